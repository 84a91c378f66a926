/*
 * Shows a list of Section items, each in its own EProductCategoryView, and routes a tap on a row
 * to onOptionClickListener. The sections live in mItems, which setOptions replaces as a whole.
 * Each bind first gives the holder the listener, then has the holder render the section and pass
 * the listener on to its view.
 */
package com.dorvotro.android.performance.ui.adapters.eproduct.expandable

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

class EProductCategoryAdapter @Inject constructor() : RecyclerView.Adapter<EProductCategoryAdapter.CategoryViewHolder>() {
    private val mItems: MutableList<Section>

    init {
        mItems = ArrayList()
    }

    /**
     * Must be assigned before the first bind, because onBindViewHolder reads it and an unset
     * lateinit property throws.
     */
    lateinit var onOptionClickListener: OnOptionClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(EProductCategoryView(parent.context))
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.setOnOptionClickListener(onOptionClickListener)
        holder.bindView(getItem(position))
    }

    /**
     * A null list is ignored and keeps the current rows; any non-null list, even an empty one,
     * replaces them and redraws everything.
     */
    fun setOptions(options: List<Section>?) {
        if (options != null) {
            mItems.clear()
            mItems.addAll(options)
            notifyDataSetChanged()
        }
    }

    fun getItem(position: Int): Section {
        return mItems[position]
    }

    /**
     * Ids come from the section's hashCode, so equal sections share an id.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).hashCode().toLong()
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    interface OnOptionClickListener {
        fun onSectionClick(section: Section)
    }

    class CategoryViewHolder(private val mOptionView: EProductCategoryView) : RecyclerView.ViewHolder(mOptionView) {
        private var mOnOptionClickListener: OnOptionClickListener? = null

        fun setOnOptionClickListener(onOptionClickListener: OnOptionClickListener) {
            mOnOptionClickListener = onOptionClickListener
        }

        /**
         * Renders the section before attaching the listener.
         */
        fun bindView(item: Section) {
            mOptionView.renderView(item)
            mOptionView.onOptionClickListener = mOnOptionClickListener
        }

    }
}
