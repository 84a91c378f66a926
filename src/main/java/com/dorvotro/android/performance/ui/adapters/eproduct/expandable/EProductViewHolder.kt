/*
 * Wraps one EProductView as a RecyclerView row and forwards both the option to draw and the click
 * listener to that view; the grid adapter sets the listener before each render.
 */
package com.dorvotro.android.performance.ui.adapters.eproduct.expandable

import androidx.recyclerview.widget.RecyclerView

import com.dorvotro.android.performance.network.model.eproduct.GetEItemsResponse
import com.dorvotro.android.performance.view.EProductView

class EProductViewHolder(private val mEProductView: EProductView) : RecyclerView.ViewHolder(mEProductView) {
    fun renderView(name: GetEItemsResponse.EProductId.Option) {
        mEProductView.renderView(name)
    }

    fun setOnProductClickListener(onProductClickListener: OnProductClickListener) {
        mEProductView.onProductClickListener = onProductClickListener
    }
}
