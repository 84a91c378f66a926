/*
 * Keeps a master list of product options plus the subset currently shown, and feeds that subset to
 * a RecyclerView as EProductView rows. addItem and addAll put each option into both lists once,
 * and the search filter rebuilds the shown subset from the master list, matching text
 * case-insensitively. Counts, positions and binding all read the shown subset. The master list is
 * locked while it is changed or scanned, since filtering reads it on a worker thread.
 */
package com.dorvotro.android.performance.ui.adapters.eproduct.expandable

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import com.dorvotro.android.performance.network.model.eproduct.GetEItemsResponse
import com.dorvotro.android.performance.view.EProductView

import java.util.Locale

class EProductGridAdapter(val mOnProductClickListener: OnProductClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    val mProducts: ArrayList<GetEItemsResponse.EProductId.Option> = ArrayList()
    private val mFilteredProducts: ArrayList<GetEItemsResponse.EProductId.Option> = ArrayList()

    /**
     * Counts shown rows, so a search with no matches reports empty even when the master list has
     * items.
     */
    fun isEmpty(): Boolean {
        return itemCount == 0
    }

    fun getItems() = mProducts

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EProductViewHolder(EProductView(parent.context))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val option: GetEItemsResponse.EProductId.Option = mFilteredProducts[position]
        with(holder as EProductViewHolder) {
            setOnProductClickListener(mOnProductClickListener)
            renderView(option)
        }
    }

    override fun getItemCount(): Int {
        return mFilteredProducts.size
    }

    /**
     * Replaces the element equal to the given option with this instance in each list; only a shown
     * match refreshes its row. Null or unknown options change nothing.
     */
    fun updateItem(product: GetEItemsResponse.EProductId.Option?) {
        product?.run {
            if (mProducts.contains(this)) {
                val index = mProducts.indexOf(this)
                mProducts[index] = this
            }

            if (mFilteredProducts.contains(this)) {
                val index = mFilteredProducts.indexOf(this)
                mFilteredProducts[index] = this
                notifyItemChanged(mFilteredProducts.indexOf(this))
            }
        }
    }

    /**
     * Empties only the master list; shown rows stay until the next filter run.
     */
    fun clear() {
        synchronized(mProducts) { mProducts.clear() }
    }

    fun getItem(position: Int) = mFilteredProducts[position]


    fun removeItem(mOption: GetEItemsResponse.EProductId.Option?) {
        mOption?.run {
            synchronized(mProducts) {
                if (mProducts.contains(mOption))
                    mProducts.remove(mOption)
            }

            if (mFilteredProducts.contains(mOption))
                mFilteredProducts.remove(mOption)

            notifyDataSetChanged()
        }
    }

    /**
     * Equality checks keep each option at most once per list; every call redraws the whole list.
     */
    fun addItem(mOption: GetEItemsResponse.EProductId.Option?) {
        mOption?.run {
            synchronized(mProducts) {
                if (!mProducts.contains(mOption))
                    mProducts.add(mOption)
            }

            if (!mFilteredProducts.contains(mOption))
                mFilteredProducts.add(mOption)

            notifyDataSetChanged()
        }
    }

    /**
     * Adds one option at a time, so 5 options mean 5 full redraws.
     */
    fun addAll(mOptions: List<GetEItemsResponse.EProductId.Option>) {
        if (mOptions.isNotEmpty()) {
            mOptions.indices.forEach {
                addItem(mOptions[it])
            }
        }
    }

    override fun getFilter(): Filter {
        return EProductSearchFilter()
    }

    private inner class EProductSearchFilter : Filter() {
        /**
         * Holds the master-list lock for the whole scan. Query and option text are both lowercased
         * and trimmed: text " Gift Card" with query "CARD " gives "gift card" containing "card", a
         * match. Null text never matches a non-empty query; a null or empty query copies the full
         * master list.
         */
        override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
            val filterResults = Filter.FilterResults()
            val tempList: ArrayList<GetEItemsResponse.EProductId.Option> = ArrayList()
            synchronized(mProducts) {
            if (constraint != null && constraint.length != 0) {
                //constraint is not empty
                mProducts.indices.forEach {
                    val product = mProducts[it]
                    product.text?.run {
                        val filterPattern =
                            this.trim().toLowerCase(Locale.getDefault()).trim()
                        if (filterPattern.contains(constraint.toString().toLowerCase(Locale.getDefault()).trim())) {
                            if (!tempList.contains(product))
                                tempList.add(product)
                        }
                    }
                }
            } else {
                //constraint is null or empty
                mProducts.indices.forEach {
                    tempList.add(mProducts[it])
                }
            }
            }
            filterResults.values = tempList
            filterResults.count = tempList.size
            return filterResults
        }

        /**
         * Copies the matches into the shown list before the temporary results list is emptied,
         * then notifies the listener and redraws.
         */
        override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
            mFilteredProducts.clear()
            mFilteredProducts.addAll(results.values as ArrayList<GetEItemsResponse.EProductId.Option>)

            (results.values as ArrayList<GetEItemsResponse.EProductId.Option>).clear()
            mOnProductClickListener.onDataFiltered()
            notifyDataSetChanged()
        }

    }

}
