/*
 * Renders a flat list of PointOption entries in which an entry with a null option is a header row
 * and every other entry is a selectable option row. setOptions replaces the whole list, and
 * getItemViewType picks the holder type per entry. Option holders get the adapter's
 * onOptionClickListener before each bind and pass it on to their view.
 */
package com.dorvotro.android.performance.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.network.model.PointOption
import com.dorvotro.android.performance.view.HeaderOptionView
import com.dorvotro.android.performance.view.PointOptionView
import javax.inject.Inject

class PointOptionsAdapter @Inject constructor() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be set before any option row binds; reading it while unset throws.
     */
    lateinit var onOptionClickListener: OnOptionClickListener

    private val mItems = ArrayList<PointOption>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            HeaderViewHolder(HeaderOptionView(parent.context))
        } else {
            PointViewHolder(PointOptionView(parent.context))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.bindView(getItem(position))
        } else {
            (holder as PointViewHolder).setOnOptionClickListener(onOptionClickListener)
            holder.bindView(getItem(position))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).option == null) TYPE_HEADER else TYPE_ITEM
    }

    /**
     * A null argument keeps the current items; an empty list clears them.
     */
    fun setOptions(options: List<PointOption>?) {
        options?.apply {
            mItems.clear()
            mItems.addAll(options)
            notifyDataSetChanged()
        }
    }

    fun getItem(position: Int): PointOption {
        return mItems[position]
    }

    /**
     * The id comes from the item's hashCode, so equal items share an id.
     */
    override fun getItemId(position: Int) = getItem(position).hashCode().toLong()

    override fun getItemCount(): Int = mItems.size

    class PointViewHolder(private val mOptionView: PointOptionView) :
        RecyclerView.ViewHolder(mOptionView) {

        private var mOnOptionClickListener: OnOptionClickListener? = null

        /**
         * The listener is assigned even when the item is null, so the view never keeps an earlier
         * listener.
         */
        fun bindView(item: PointOption?) {
            item?.let {
                mOptionView.renderView(item)
            }
            mOptionView.onOptionClickListener = mOnOptionClickListener
        }

        fun setOnOptionClickListener(onOptionClickListener: OnOptionClickListener) {
            mOnOptionClickListener = onOptionClickListener
        }
    }

    class HeaderViewHolder(private val mOptionView: HeaderOptionView) :
        RecyclerView.ViewHolder(mOptionView) {

        fun bindView(item: PointOption?) {
            // Falls back to an empty title when the program or its text is null, so renderView
            // always gets a non-null string.
            val title = if (item?.program != null) {
                val header = item.program
                if (header?.text != null) header.text else ""
            } else ""
            mOptionView.renderView(title!!)
        }
    }

    companion object {
        private val TYPE_HEADER = 0
        private val TYPE_ITEM = 1
    }

    interface OnOptionClickListener {
        fun onResponseOptionClick(responseOption: PointOption)
    }
}
