/*
 * Holds a list of Catalog entries with no two equal ones and shows them in a RecyclerView. Each
 * row is a CountryView that reports clicks back to this adapter. A click clears every entry's
 * isChecked flag, then sets it on the entry equal to the clicked one, tells the check listener and
 * redraws the list. The checked state is stored on the Catalog objects themselves, which are kept
 * by reference, so any other holder of those objects sees the same flags.
 */
package com.dorvotro.android.performance.ui.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorvotro.android.performance.network.model.catalog.Catalog
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.view.CountryView
import com.dorvotro.android.performance.view.CountryView.OnCountryViewClickListener

class CountryAdapter : RecyclerView.Adapter<CountryAdapter.ViewHolder>(), OnCountryViewClickListener {

    /**
     * Called once for each entry that checkItem marks; unchecking never triggers it.
     */
    var onCountryViewCheckListener: OnCountryViewCheckListener? = null

    private val mItems = ArrayList<Catalog>()

    /**
     * Returns the first entry whose isChecked is true, or null when none is. Because onItemClick
     * unchecks everything first and the list has no equal entries, a click leaves at most one
     * entry checked.
     */
    val selectedItem: Catalog?
        get() = mItems.firstOrNull { it.isChecked }

    override fun getItemCount(): Int {
        return mItems.size
    }

    fun getItem(position: Int): Catalog {
        return mItems[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val countryView = CountryView(context)
        // Every row sends its clicks to onItemClick, so all selection logic stays in this adapter.
        countryView.onCountryViewClickListener = this
        return ViewHolder(countryView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.renderItem(getItem(position))
    }

    /**
     * Checks only the entries equal to catalog and leaves the others as they are. A null catalog
     * matches nothing, but the list is still refreshed.
     */
    fun checkItem(catalog: Catalog?) {
        mItems
            .filter { catalog != null && it == catalog }
            .forEach {
                it.isChecked = true
                onCountryViewCheckListener?.onItemChecked(it)
            }
        notifyDataSetChanged()
    }

    /**
     * Does not refresh the list; onItemClick relies on the refresh that checkItem does right
     * after.
     */
    fun uncheckItems() {
        mItems.forEach { it.isChecked = false }
    }

    fun addItem(item: Catalog) {
        // contains compares with equals, so if an equal entry is already stored, it keeps its
        // place and state and the new object is dropped.
        if (!mItems.contains(item)) {
            mItems.add(item)
        }
        notifyDataSetChanged()
    }

    fun addItems(items: List<Catalog>) {
        items
                .filter { !mItems.contains(it) }
                .forEach { mItems.add(it) }
        notifyDataSetChanged()
    }

    /**
     * Copies only isChecked onto the stored entry equal to newItem; no other field of newItem is
     * applied.
     */
    fun updateItem(newItem: Catalog) {
        mItems
            .filter { it == newItem }
            .forEach { it.isChecked = newItem.isChecked }
        notifyDataSetChanged()
    }

    fun clear() {
        // Does not refresh a list that is already empty.
        if (!ArrayUtils.isEmpty(mItems)) {
            mItems.clear()
            notifyDataSetChanged()
        }
    }

    override fun onItemClick(item: Catalog?) {
        uncheckItems()
        checkItem(item)
    }

    class ViewHolder(internal var mCountryView: CountryView) : RecyclerView.ViewHolder(mCountryView) {

        fun renderItem(item: Catalog) {
            mCountryView.renderItem(item)
        }

    }

    interface OnCountryViewCheckListener {
        fun onItemChecked(item: Catalog)
    }
}
