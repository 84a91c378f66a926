/*
 * Callbacks for product grid events: onDataFiltered fires after each filter result is applied, and
 * the others report selection, a favorite-ribbon click with a favorite flag, and opening details.
 */
package com.dorvotro.android.performance.ui.adapters.eproduct.expandable

import com.dorvotro.android.performance.network.model.eproduct.GetEItemsResponse

interface OnProductClickListener {
    fun onDataFiltered()
    fun onProductSelected(product: GetEItemsResponse.EProductId.Option)
    fun onFavRibbonClick(product: GetEItemsResponse.EProductId.Option, isFavorite: Boolean)
    fun goToProductDetailsView(product: GetEItemsResponse.EProductId.Option)
}
