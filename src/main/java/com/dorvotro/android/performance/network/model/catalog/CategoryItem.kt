/*
 * Gson-mapped category record with a name, a numeric id and an optional list of Subcategory
 * entries, plus a companion builder that returns fixed sample data.
 */
package com.dorvotro.android.performance.network.model.catalog

import com.google.gson.annotations.SerializedName

data class CategoryItem(@field:SerializedName("name")
                                                  var name: String? = null,
                                                  @field:SerializedName("id")
                                                  var id: Long = 0,
                                                  @field:SerializedName("subcategories")
                                                  var subcategories: MutableList<Subcategory>? = null){

companion object {
    /**
     * Builds ten categories with ids 0 to 9; for i = 3 the category is named "3CategoryItem Name"
     * and holds one Subcategory with id 3 named "3Subcategory Name".
     */
    fun mock() : MutableList<CategoryItem>{
        var list = mutableListOf<CategoryItem>()
        for(i in 0..9){
            val mCategoryItem = CategoryItem()
            mCategoryItem.id = i.toLong()
            mCategoryItem.name = i.toString() + "CategoryItem Name"
            list.add(mCategoryItem)

            val mSubcategory = Subcategory()
            mSubcategory.id = i.toLong()
            mSubcategory.name = i.toString() + "Subcategory Name"

            // Each category gets a fresh list, so the non-null assertion on the next line cannot
            // fail.
            mCategoryItem.subcategories = mutableListOf()
            mCategoryItem.subcategories!!.add(mSubcategory)
        }
        return list
    }
}



}
