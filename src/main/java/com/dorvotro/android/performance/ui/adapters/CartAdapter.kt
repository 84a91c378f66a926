/*
 * Shows cart entries as CartView rows, kept sorted by CartItemComparator and followed by an
 * optional footer row showing the total cost. The footer exists exactly when totalCost is
 * non-zero: getItemCount adds one slot for it, and getItemViewType marks each position past the
 * items as the footer. Before each item row is drawn, the adapter pushes its catalog,
 * catalogGroup, balance, the row position and the summed quantity into the view, so these fields
 * should be set before items are bound. Adding or updating items redraws the whole list.
 */
package com.dorvotro.android.performance.ui.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.catalog.CartItem
import com.dorvotro.android.performance.network.model.catalog.Catalog
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup
import com.dorvotro.android.performance.util.Decimal
import com.dorvotro.android.performance.util.comparator.CartItemComparator
import com.dorvotro.android.performance.view.CartView
import com.dorvotro.android.performance.view.colored.HeadingTextView
import java.util.Collections

class CartAdapter(private val mOnButtonsClickListener: CartView.OnButtonsClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: ArrayList<CartItem> = arrayListOf()
    var totalCost: Int = 0
    var catalog: Catalog? = null
    var catalogGroup: CatalogGroup? = null
    var balance: Int = 0
    /**
     * Sums the quantities of all items; for example, quantities 2 and 3 give 5. An item with a
     * null quantity makes this throw through !!.
     */
    val totalItemCount: Int
        get() {
            var result = 0
            for (item in items) result += item.quantity!!
            return result
        }

    override fun getItemCount(): Int {
        // For example, three items and a totalCost of 150 give four rows, and the fourth row is
        // the footer.
        return if (hasFooter()) items.size + 1 else items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any position at or past items.size is the footer slot.
        return if (position < items.size) TYPE_ITEM else TYPE_FOOTER
    }

    fun getItem(position: Int): CartItem {
        return items[position]
    }

    private fun hasFooter(): Boolean {
        return totalCost != 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_ITEM -> ItemViewHolder(CartView(parent.context).apply { onButtonsClickListener = mOnButtonsClickListener })
            TYPE_FOOTER -> FooterViewHolder(LayoutInflater.from(parent.context).inflate(FOOTER_LAYOUT, parent, false))
            else -> ItemViewHolder(CartView(parent.context).apply { onButtonsClickListener = mOnButtonsClickListener })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val item = getItem(position)
            holder.renderView(item)
        }

        if (holder is FooterViewHolder) {
            holder.renderView(totalCost)
        }
    }

    fun addItem(item: CartItem) {
        if (!items.contains(item)) {
            items.add(item)
        }
        // The sort runs even when the item was a duplicate and nothing was added.
        Collections.sort(this.items, CartItemComparator())
        notifyDataSetChanged()
    }

    fun addItems(list: List<CartItem>?) {
        if (list == null) return
        for (item in list) {
            if (!items.contains(item)) items.add(item)
        }
        Collections.sort(this.items, CartItemComparator())
        notifyDataSetChanged()
    }

    /**
     * Matches by product id, and when both the held and the new item carry a non-empty option, the
     * options must match too; otherwise each item with that product id takes the new quantity. For
     * example, with held P/red and P/blue, a newItem P/red with quantity 4 updates only P/red,
     * while a newItem P with no option sets both to 4. Nothing happens if newItem lacks a product
     * id or quantity.
     */
    fun updateItem(newItem: CartItem, position: Int) {
        if (newItem.product?.productId != null && newItem.quantity != null) {
            for (item in items) {
                if (item.product?.productId == newItem.product?.productId) {
                    if (!TextUtils.isEmpty(item.option) && !TextUtils.isEmpty(newItem.option)) {
                        if (item.option == newItem.option) {
                            item.quantity = newItem.quantity
                            notifyDataSetChanged()
                        }
                    } else {
                        item.quantity = newItem.quantity
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    fun clear() {
        items.clear()
        // Resetting totalCost also removes the footer row.
        totalCost = 0
        notifyDataSetChanged()
    }

    fun removeFooter() {
        // Only zeroes the total and does not notify, so the footer row is dropped on the next
        // refresh.
        totalCost = 0
    }

    fun addFooter(footer: Int) {
        totalCost = footer
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        // Ids equal positions, so an id follows the slot rather than the cart entry.
        return position.toLong()
    }

    internal inner class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun renderView(footer: Int) {
            val textView = itemView.findViewById<HeadingTextView>(R.id.footer_total_value)
            // Formats the total with Decimal and appends the group name; catalogGroup must be set
            // before a footer is bound, or !! throws.
            textView.text = Decimal.format(footer.toDouble()) + " " + catalogGroup!!.name
        }
    }

    internal inner class ItemViewHolder(view: CartView) : RecyclerView.ViewHolder(view) {

        fun renderView(item: CartItem) {
            (itemView as CartView).apply {
                this.catalog = this@CartAdapter.catalog
                this.catalogGroup = this@CartAdapter.catalogGroup
                this.balance = this@CartAdapter.balance
                // adapterPosition is the holder's adapter position at the moment of binding.
                this.position = adapterPosition
                this.totalItems = this@CartAdapter.totalItemCount
            }.renderView(item, totalCost)
        }
    }

    companion object {
        private val FOOTER_LAYOUT = R.layout.cart_list_footer

        private val TYPE_ITEM = 1
        private val TYPE_FOOTER = 2
    }
}
