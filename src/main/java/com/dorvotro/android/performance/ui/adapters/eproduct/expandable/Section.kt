/*
 * Models a collapsible group of product options with a title, optional subtitle and product type;
 * every section starts collapsed and toggle flips that state. The one-argument constructor leaves
 * optionList uninitialized, so reading it on such a section throws.
 */
package com.dorvotro.android.performance.ui.adapters.eproduct.expandable

import com.dorvotro.android.performance.network.model.EProductType
import com.dorvotro.android.performance.network.model.eproduct.GetEItemsResponse

class Section {
    var title: String? = null
    var isExpanded: Boolean = false
    var subTitle: String? = null
    lateinit var optionList: ArrayList<GetEItemsResponse.EProductId.Option>
    var productType: EProductType? = null


    constructor(title: String) {
        this.title = title
        this.isExpanded = false
    }

    constructor(title: String, subTitle: String, optionList: ArrayList<GetEItemsResponse.EProductId.Option>, eProductType: EProductType) {
        this.title = title
        this.subTitle = subTitle
        this.optionList = optionList
        this.productType = eProductType
        this.isExpanded = false
    }

    fun toggle() {
        this.isExpanded = !this.isExpanded
    }
}
