/*
 * Shows a list of ResponseOption values in a RecyclerView, with one AwardTypeView per row set up
 * with the ClientStrings given at construction. Items come in through setOptions, which replaces
 * the list; addItems, which appends only entries not already held; or addOption, which puts a new
 * entry at the top. Each change refreshes the whole list. The click listener set on the adapter is
 * handed to each holder on bind and then on to its view, so setOnItemClickListener must be called
 * before the first bind.
 */
package com.dorvotro.android.performance.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.network.model.ClientStrings
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.view.AwardTypeView
import io.reactivex.Observable

class AwardTypeAdapter(private val mClientStrings: ClientStrings) :
        RecyclerView.Adapter<AwardTypeAdapter.AwardViewHolder>() {

    /**
     * Because this is lateinit, reading it in onBindViewHolder before setOnItemClickListener has
     * run throws UninitializedPropertyAccessException.
     */
    private lateinit var mOnItemClickListener: OnItemClickListener
    internal var mItems: MutableList<ResponseOption> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AwardViewHolder {
        return AwardViewHolder(AwardTypeView(parent.context).apply {
            setClientStrings(mClientStrings)
        })
    }

    override fun onBindViewHolder(holder: AwardViewHolder, position: Int) {
        holder.setOnItemClickListener(mOnItemClickListener)
        holder.renderView(getItem(position))
    }

    private fun getItem(position: Int): ResponseOption {
        return mItems[position]
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    fun addItems(response: List<ResponseOption>) {
        // Each entry is checked against mItems as it stood before this call, so with mItems [A]
        // and response [A, B, B] the result is [B, B]. blockingGet returns on the caller's thread
        // because fromIterable is given no scheduler.
        val noContainList = Observable.fromIterable(response)
                .filter { !mItems.contains(it) }
                .toList()
                .blockingGet()
        mItems.addAll(noContainList)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * A null list leaves the current items untouched, while an empty list clears them.
     */
    fun setOptions(options: List<ResponseOption>?) {
        if (options != null) {
            mItems.clear()
            mItems.addAll(options)
            notifyDataSetChanged()
        }
    }

    fun addOption(option: ResponseOption) {
        if (!mItems.contains(option)) {
            // Index 0 puts the new option first; an option that is already present is ignored and
            // nothing is refreshed.
            mItems.add(0, option)
            notifyDataSetChanged()
        }
    }

    class AwardViewHolder(private val mAwardTypeView: AwardTypeView) : RecyclerView.ViewHolder(mAwardTypeView) {

        private var mOnItemClickListener: OnItemClickListener? = null

        /**
         * The listener is copied onto the view on every bind, so a recycled view takes the
         * listener from its latest bind.
         */
        fun renderView(item: ResponseOption) {
            mAwardTypeView.renderView(item)
            mAwardTypeView.onItemClickListener = mOnItemClickListener
        }

        fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
            mOnItemClickListener = onItemClickListener
        }
    }

    interface OnItemClickListener {
        fun onItemClick(userResponse: ResponseOption)
    }
}
