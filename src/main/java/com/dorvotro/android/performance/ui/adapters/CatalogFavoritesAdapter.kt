package com.dorvotro.android.performance.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.network.model.catalog.CatalogItem
import com.dorvotro.android.performance.network.model.catalog.CatalogType
import com.dorvotro.android.performance.view.CatalogFavoriteView
import javax.inject.Inject

class CatalogFavoritesAdapter @Inject constructor() : RecyclerView.Adapter<CatalogFavoritesAdapter.CatalogFavoritesViewHolder>() {

    private val mItems: MutableList<CatalogItem> = ArrayList()
    var catalogType: CatalogType? = null
    var itemsUnitsTitle: String? = null
    var onFavoriteSelectedListener: CatalogFavoriteView.OnFavoriteSelectedListener? = null

    /**
     * Called when RecyclerView needs a new [CatalogFavoritesViewHolder] of the given type to represent
     * an item.
     *
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     *
     *
     * The new ViewHolder will be used to display items of the adapter using
     * [.onBindViewHolder]. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary [View.findViewById] calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see .getItemViewType
     * @see .onBindViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CatalogFavoritesViewHolder {
        // Listener, units and catalog type are passed to each view only here, so set them before
        // the first views are created; later changes reach only views created afterwards.
        val view = CatalogFavoriteView(parent.context)
        view.onFavoriteSelectedListener = onFavoriteSelectedListener
        view.units = itemsUnitsTitle
        view.catalogType = catalogType
        return CatalogFavoritesViewHolder(view)
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [CatalogFavoritesViewHolder.itemView] to reflect the item at the given
     * position.
     *
     *
     * Note that unlike [android.widget.ListView], RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the `position` parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use [CatalogFavoritesViewHolder.getAdapterPosition] which will
     * have the updated adapter position.
     *
     * Override [.onBindViewHolder] instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: CatalogFavoritesViewHolder, position: Int) {
        holder.renderView(getItem(position))
    }

    private fun getItem(position: Int): CatalogItem {
        // Throws for a position outside 0 until the item count.
        return mItems[position]
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        return mItems.size
    }

    /**
     * Null is ignored. Only the first equal item is removed, and the list is redrawn even when
     * nothing matched.
     */
    fun removeItem(mCatalogItem: CatalogItem?) {
        if (mCatalogItem != null) {
            mItems.remove(mCatalogItem)
            notifyDataSetChanged()
        }
    }

    fun addItems(items: Collection<CatalogItem>?) {
        // Null or empty input leaves the list untouched and sends no change notice.
        if (items != null && !items.isEmpty()) {
            for (item in items) {
                // Each item is checked against the growing list, so duplicates inside the batch
                // are dropped too, and the order of first appearance is kept.
                if (!mItems.contains(item)) {
                    mItems.add(item)
                }
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Empties the list and redraws; listener, units and catalog type keep their values.
     */
    fun clear() {
        mItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Lets callers write `item in adapter`; matching uses the item's equals.
     */
    operator fun contains(item: CatalogItem): Boolean {
        return mItems.contains(item)
    }

    /**
     *  Simple Holder to support a view for rendering
     *
     */
    class CatalogFavoritesViewHolder(rootView: CatalogFavoriteView) : RecyclerView.ViewHolder(rootView) {

        fun renderView(item: CatalogItem) {
            // The constructor only accepts a CatalogFavoriteView, so this cast cannot fail.
            val catalogFavoriteView = itemView as CatalogFavoriteView
            catalogFavoriteView.renderView(item)
        }
    }
}
