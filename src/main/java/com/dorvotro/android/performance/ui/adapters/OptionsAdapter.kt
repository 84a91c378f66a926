/*
 * Shows ResponseOption rows drawn by OptionView in a RecyclerView and starts with an empty list
 * when injected. setOptions replaces the whole list. setSelectedAward and setSelectedOption set
 * flags on the stored options by equality and then refresh the list. The shared click listener and
 * hideRightArrow are passed to each row only when it is bound, so a change shows on the next
 * rebind.
 */
package com.dorvotro.android.performance.ui.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.view.OptionView

import javax.inject.Inject

class OptionsAdapter @Inject
constructor() : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {

    var onOptionClickListener: OnOptionClickListener? = null

    private var mItems: MutableList<ResponseOption>? = ArrayList()
    // Passed to renderView as it is, even when null; setSelectedOption sets it together with the
    // selection.
    var hideRightArrow: Boolean? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val context = parent.context
        val optionView = OptionView(context)
        return OptionViewHolder(optionView)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        // Must come before bindView, because bindView copies the holder's listener onto the view.
        holder.setOnOptionClickListener(onOptionClickListener)
        val item = getItem(position)
        if (item != null) {
            holder.bindView(item, hideRightArrow)
        }
    }

    fun clear() {
        mItems?.clear()
        notifyDataSetChanged()
    }

    // A null list leaves the items unchanged and does not refresh; an empty list clears them.
    fun setOptions(options: List<ResponseOption>?) {
        if (options != null) {
            mItems?.clear()
            mItems?.addAll(options)
            notifyDataSetChanged()
        }
    }

    // Any stored option equal to suggestedOption gets isSuggestedOption set to true and every
    // other option gets false, so passing null clears the flag on all of them.
    fun setSelectedAward(suggestedOption: ResponseOption?) {
        for (option in mItems!!) {
            if (option != null) {
                option.isSuggestedOption = option == suggestedOption
            }
        }
        notifyDataSetChanged()
    }

    fun setSelectedOption(mSelectedOption: ResponseOption?, hideRightArrow: Boolean?) {
        this.hideRightArrow = hideRightArrow
        for (option in mItems!!) {
            if (option != null) {
                option.isSelectedOption = option == mSelectedOption
            }
        }
        notifyDataSetChanged()
    }

    fun getItem(position: Int): ResponseOption? {
        return mItems!![position]
    }

    // The id comes from the option's hashCode, and a null entry gets 0.
    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        return item?.hashCode()?.toLong() ?: 0

    }

    override fun getItemCount(): Int {
        return mItems?.size ?: 0
    }


    class OptionViewHolder(private val mOptionView: OptionView) : RecyclerView.ViewHolder(mOptionView) {
        /**
         * Stored only until bindView hands it to the row's view.
         */
        private var mOnOptionClickListener: OnOptionClickListener? = null

        fun bindView(item: ResponseOption, hideRightArrow: Boolean?) {
            mOptionView.renderView(item, hideRightArrow)
            mOptionView.onOptionClickListener = mOnOptionClickListener
        }

        fun setOnOptionClickListener(onOptionClickListener: OnOptionClickListener?) {
            mOnOptionClickListener = onOptionClickListener
        }
    }

    interface OnOptionClickListener {
        fun onResponseOptionClick(responseOption: ResponseOption?)
    }
}
