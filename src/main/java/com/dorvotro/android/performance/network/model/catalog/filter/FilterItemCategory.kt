/*
 * Category filter option whose data-class properties override the base ones, so the inherited
 * writeToParcel writes them and this Creator reads the same layout back.
 */
package com.dorvotro.android.performance.network.model.catalog.filter

import android.os.Parcel
import android.os.Parcelable

import com.dorvotro.android.performance.network.model.catalog.CategoryItem

data class FilterItemCategory(
    override var title: String? = null,
    override var type: Long? = 0L,
    override var isChecked: Boolean = false
) : FilterItem(title, type, isChecked), Parcelable {
    class Creator : Parcelable.Creator<FilterItemCategory> {
        override fun newArray(size: Int): Array<FilterItemCategory?> = arrayOfNulls(size)
        override fun createFromParcel(`in`: Parcel): FilterItemCategory = FilterItemCategory(
            title = `in`.readString(),
            type = if (`in`.readInt() != 0) `in`.readLong() else null,
            isChecked = `in`.readInt() != 0
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterItemCategory> = Creator()

        @JvmField
        var TYPE_ALL_CATEGORIES = -1L

        /**
         * Builds an unchecked option from a CategoryItem, taking its name as the title and its id
         * as the type.
         */
        fun fromCategoryItem(item: CategoryItem) = FilterItemCategory(
            item.name,
            item.id
        )
    }
}
