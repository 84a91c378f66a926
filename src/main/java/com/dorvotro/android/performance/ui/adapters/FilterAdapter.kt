/*
 * Supplies radio-style filter rows, inflated from filter_item, to a list view. Each row's
 * ViewHolder is kept in the view's tag so it can be reused, and it stores the row's latest
 * position. On every bind it sets a click handler on the row root. When isEnabled is true, a click
 * unchecks every item, checks the item at that position and refreshes the list. updateItem, by
 * contrast, picks which items to check by type, not by equality, and selectedItem returns the
 * first item that is checked.
 */
package com.dorvotro.android.performance.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.catalog.filter.FilterItem
import com.dorvotro.android.performance.network.model.catalog.filter.FilterItemCategory
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.view.colored.ColoredCheckBox
import com.dorvotro.android.performance.view.colored.HeadingTextView

class FilterAdapter : BaseAdapter() {

    private val mFilterItems = ArrayList<FilterItem>()

    /**
     * Blocks only row clicks; rows still render. It is read when the click happens, so a change
     * through setItemEnabled also applies to rows that are already shown.
     */
    private var isEnabled = true

    val selectedItem: FilterItem?
        get() = mFilterItems.firstOrNull { it.isChecked }

    override fun getCount(): Int {
        return mFilterItems.size
    }

    override fun getItem(position: Int): Any {
        return mFilterItems[position]
    }

    /**
     * The id is just the position, so it follows the row's place and not the item.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }



    /**
     * A recycled view brings its holder in its tag, and a new view gets a fresh holder. The tag is
     * set after rendering so the view carries its holder the next time it is reused.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var v = convertView
        val holder: ViewHolder
        if (v == null) {
            v = LayoutInflater.from(parent.context).inflate(R.layout.filter_item, parent, false)
            holder = ViewHolder(v)
        } else {
            holder = v.tag as ViewHolder
        }
        holder.renderItem(position, getItem(position) as FilterItem, parent.context)
        // Here v cannot be null: it is either convertView or the view just inflated.
        v!!.tag = holder
        return v
    }

    /**
     * Sets the flag and refreshes the list. The click handler calls uncheckItems first so that
     * only one item stays checked.
     */
    private fun checkItem(context: Context, pos: Int) {
        (getItem(pos) as FilterItem).isChecked = true
        notifyDataSetChanged()
    }

    /**
     * Does not refresh the list; checkItem or updateItem does that afterwards.
     */
    private fun uncheckItems() {
        mFilterItems.forEach { it.isChecked = false }
    }

    fun addItem(filterItem: FilterItem) {
        if (!mFilterItems.contains(filterItem)) {
            mFilterItems.add(filterItem)
        }
        notifyDataSetChanged()
    }

    /**
     * Items already stored as equal FilterItems are skipped. The rest are added in order and
     * stored as FilterItems.
     */
    fun addItems(filterItems: List<FilterItemCategory>) {
        filterItems
                .filter { !mFilterItems.contains(it) }
                .forEach { mFilterItems.add(it) }
        notifyDataSetChanged()
    }

    /**
     * Unchecks everything, then copies newItem.isChecked to every entry with the same type. For
     * example, with entries of types A and B and a checked newItem of type B, only B ends up
     * checked. If newItem is unchecked, nothing stays checked.
     */
    fun updateItem(newItem: FilterItem) {
        uncheckItems()
        mFilterItems
            .filter { it.type == newItem.type }
            .forEach { it.isChecked = newItem.isChecked }
        notifyDataSetChanged()
    }

    fun setItemEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    /**
     * Declared inner so the click handler can reach isEnabled, uncheckItems and checkItem on the
     * adapter.
     */
    inner class ViewHolder(val view: View) : View.OnClickListener {
        /**
         * Updated on every bind so that a reused row's click acts on the position it now shows.
         */
        internal var mPosition: Int = 0

        fun renderItem(position: Int, item: FilterItem, mContext: Context) {
            mPosition = position

            // The background and primary colors are set again on each bind, because recycled rows
            // go through this path too.
            view.findViewById<ColoredCheckBox>(R.id.filter_item_check_box).background = ContextCompat.getDrawable(mContext,R.drawable.radio_button_selector)
            ViewUtils.setPrimaryColor(mContext, view.findViewById<ColoredCheckBox>(R.id.filter_item_check_box))
            ViewUtils.setPrimaryColorToButtonBackground(mContext, view.findViewById(R.id.filter_item_check_box))


            view.findViewById<HeadingTextView>(R.id.filter_item_title).text = item.title
            view.findViewById<ColoredCheckBox>(R.id.filter_item_check_box).isChecked = item.isChecked
            // Attaches the click listener to the row's root layout
            onClick(view)
        }

        /**
         * Handles no click itself. It installs the handler on filter_item_root_view, so the view
         * passed in must be the row that contains that layout.
         */
        override fun onClick(view: View) {
            view.findViewById<LinearLayout>(R.id.filter_item_root_view).setOnClickListener {
                if (isEnabled) {
                    uncheckItems()
                    checkItem(view.context, mPosition)
                }
            }
        }
    }
}
