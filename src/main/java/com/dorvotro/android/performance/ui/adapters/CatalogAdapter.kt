/*
 * Shows CatalogItem entries as CatalogView rows and offers add, update, clear and contains over
 * its list, with item identity decided by equals. The listener, unit title and catalog type are
 * public fields copied into each view both when it is created and again on each bind, so changes
 * to them reach recycled rows on their next bind. updateItem notifies a single row, whereas
 * addItems refreshes everything. The adapter is built through an injectable constructor with no
 * arguments.
 */
package com.dorvotro.android.performance.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.network.model.catalog.CatalogItem
import com.dorvotro.android.performance.network.model.catalog.CatalogType
import com.dorvotro.android.performance.view.CatalogView
import javax.inject.Inject

class CatalogAdapter @Inject
constructor() : RecyclerView.Adapter<CatalogAdapter.CatalogViewHolder>() {
    private val mItems: MutableList<CatalogItem>

    var itemsUnitsTitle: String? = null
    var onItemSelectedListener: CatalogView.OnItemSelectedListener? = null
    var catalogType: CatalogType? = null

    init {
        mItems = mutableListOf()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogViewHolder {
        return CatalogViewHolder(CatalogView(parent.context).apply {
            onItemSelectedListener = this@CatalogAdapter.onItemSelectedListener
            units = this@CatalogAdapter.itemsUnitsTitle
            catalogType = this@CatalogAdapter.catalogType
        })
    }

    override fun onBindViewHolder(holder: CatalogViewHolder, position: Int) {
        holder.renderView(getItem(position), onItemSelectedListener, catalogType, itemsUnitsTitle)
    }

    private fun getItem(position: Int): CatalogItem {
        return mItems[position]
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    // An equal item is replaced in place by the new instance, so its newer field values get drawn,
    // and the index lookup after the set finds the same slot. A new item is appended instead; for
    // example, with four items held it lands at index 4.
    fun updateItem(mCatalogItem: CatalogItem) {
        if (mItems.contains(mCatalogItem)) {
            mItems[mItems.indexOf(mCatalogItem)] = mCatalogItem
            notifyItemChanged(mItems.indexOf(mCatalogItem))
        } else {
            mItems.add(mCatalogItem)
            notifyItemInserted(mItems.size - 1)
        }
    }

    fun addItems(items: Collection<CatalogItem>?) {
        // Null or empty input returns early without notifying.
        if (items == null || items.isEmpty()) return
        for (item in items) {
            if (!mItems.contains(item))
                mItems.add(item)
        }
        notifyDataSetChanged()
    }

    fun clear() {
        mItems.clear()
        notifyDataSetChanged()
    }

    fun contains(item: CatalogItem): Boolean {
        return mItems.contains(item)
    }

    class CatalogViewHolder(rootView: CatalogView) : RecyclerView.ViewHolder(rootView) {

        fun renderView(item: CatalogItem, mOnItemSelectedListener: CatalogView.OnItemSelectedListener?
                       , mCatalogType: CatalogType?, mItemsUnitsTitle: String?) {
            (itemView as CatalogView).apply {
                // Overwrites the values set at creation, since the adapter's fields may have
                // changed since this view was made.
                onItemSelectedListener = mOnItemSelectedListener
                units = mItemsUnitsTitle
                catalogType = mCatalogType
            }.renderView(item)
        }
    }
}
