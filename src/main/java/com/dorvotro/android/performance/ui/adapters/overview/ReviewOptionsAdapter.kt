/*
 * Shows ReviewOption items in a sectioned list with three sections, indexed by the
 * ReviewOption.RequiredType values NONE, REQUIRED and OPTIONAL. All items sit in one flat list,
 * and getItemCount and getItemFromSection build each section by filtering that list on
 * requiredType, so rows within a section follow insertion order. OPTIONAL items can be moved to a
 * side list and restored later, and every mutating call rebinds the whole list. The nullable click
 * and header listeners are handed to each view on bind.
 */
package com.dorvotro.android.performance.ui.adapters.overview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.sectionedrecyclerview.SectionedRecyclerViewAdapter
import com.dorvotro.android.performance.util.objects.review.ReviewOption
import com.dorvotro.android.performance.view.ReviewHeaderOptionView
import com.dorvotro.android.performance.view.ReviewOptionView
import io.reactivex.Observable
import javax.inject.Inject

class ReviewOptionsAdapter @Inject constructor() : SectionedRecyclerViewAdapter<RecyclerView.ViewHolder>() {

    var onReviewOptionClickListener: OnReviewOptionClickListener? = null
    var onHeaderOptionCheckedChangedListener: OnHeaderOptionCheckedChangedListener? = null

    /**
     * The single store behind all three sections. addItem keeps equal duplicates out of it.
     */
    private val mList: MutableList<ReviewOption> = ArrayList()
    /**
     * Holds the OPTIONAL items taken out by deleteOptionalItems until undoDeletedOptionalItems
     * puts them back.
     */
    private val mDeletedList: MutableList<ReviewOption> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // -2 is the section header view type
        return if (viewType == -2) {
            HeaderViewHolder(ReviewHeaderOptionView(parent.context))
        } else {
            ReviewOptionViewHolder(ReviewOptionView(parent.context))
        }
    }

    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder,
                                        section: Int) {
        // The cast holds because onCreateViewHolder builds a HeaderViewHolder for the header view
        // type.
        val headerViewHolder = viewHolder as HeaderViewHolder

        headerViewHolder.renderView(section)
        headerViewHolder.setOnHeaderOptionCheckedChangedListener(onHeaderOptionCheckedChangedListener)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder,
                                  section: Int,
                                  relativePosition: Int,
                                  absolutePosition: Int) {
        val reviewOptionViewHolder = viewHolder as ReviewOptionViewHolder

        reviewOptionViewHolder.renderView(getItemFromSection(section, relativePosition))
        reviewOptionViewHolder.setOnReviewOptionClickListener(onReviewOptionClickListener)
    }

    /**
     * Returns the item at a given position within a section by filtering mList. For example, with
     * mList [REQUIRED a, OPTIONAL b, REQUIRED c], section REQUIRED and position 1 give c. A
     * section with no items yields null, and getItemCount reports 0 rows for such a section.
     */
    private fun getItemFromSection(section: Int, position: Int): ReviewOption? {
        return if (hasNoneItems() && hasRequiredItems() && hasOptionalItems()) {
            if (section == ReviewOption.RequiredType.NONE) {
                mList.filter { it.requiredType == ReviewOption.RequiredType.NONE }.toList()[position]
            } else if (section == ReviewOption.RequiredType.REQUIRED) {
                mList.filter { it.requiredType == ReviewOption.RequiredType.REQUIRED }.toList()[position]
            } else if (section == ReviewOption.RequiredType.OPTIONAL) {
                mList.filter { it.requiredType == ReviewOption.RequiredType.OPTIONAL }.toList()[position]
            } else null
        } else if (section == ReviewOption.RequiredType.NONE && hasNoneItems()) {
            mList.filter { it.requiredType == ReviewOption.RequiredType.NONE }.toList()[position]
        } else if (section == ReviewOption.RequiredType.REQUIRED && hasRequiredItems()) {
            mList.filter { it.requiredType == ReviewOption.RequiredType.REQUIRED }.toList()[position]
        } else if (section == ReviewOption.RequiredType.OPTIONAL && hasOptionalItems()) {
            mList.filter { it.requiredType == ReviewOption.RequiredType.OPTIONAL }.toList()[position]
        } else null
    }

    private fun getItem(position: Int): ReviewOption {
        return mList[position]
    }

    /**
     * Counts a section's items with a blocking RxJava filter that runs on the calling thread. For
     * example, with two REQUIRED items, one OPTIONAL item and no NONE item, the first test fails
     * and the later branches give REQUIRED 2, OPTIONAL 1 and NONE 0. An unknown section index
     * gives 0.
     */
    override fun getItemCount(section: Int): Int {
        return if (hasRequiredItems() && hasOptionalItems() && hasNoneItems())
            when (section) {
                ReviewOption.RequiredType.NONE -> Observable.fromIterable(mList).filter { it.requiredType == ReviewOption.RequiredType.NONE }.toList().blockingGet().size
                ReviewOption.RequiredType.REQUIRED -> Observable.fromIterable(mList).filter { it.requiredType == ReviewOption.RequiredType.REQUIRED }.toList().blockingGet().size
                ReviewOption.RequiredType.OPTIONAL -> Observable.fromIterable(mList).filter { it.requiredType == ReviewOption.RequiredType.OPTIONAL }.toList().blockingGet().size
                else -> 0
            }
        else if (section == ReviewOption.RequiredType.NONE && hasNoneItems()) {
            Observable.fromIterable(mList).filter { it.requiredType == ReviewOption.RequiredType.NONE }.toList().blockingGet().size
        } else if (section == ReviewOption.RequiredType.REQUIRED && hasRequiredItems()) {
            Observable.fromIterable(mList).filter { it.requiredType == ReviewOption.RequiredType.REQUIRED }.toList().blockingGet().size
        } else if (section == ReviewOption.RequiredType.OPTIONAL && hasOptionalItems()) {
            Observable.fromIterable(mList).filter { it.requiredType == ReviewOption.RequiredType.OPTIONAL }.toList().blockingGet().size
        } else
            0
    }

    /**
     * Fixed at three, one section per RequiredType value, even when a section has no items.
     */
    override fun getSectionCount(): Int {
        return 3
    }

    /**
     * An option equal to one already present is ignored, and the rebind is skipped for it.
     */
    fun addItem(reviewOption: ReviewOption) {
        if (notContains(reviewOption)) {
            mList.add(reviewOption)
            notifyDataSetChanged()
        }
    }

    /**
     * Kotlin's == calls equals, so duplicate detection depends on how ReviewOption defines
     * equality.
     */
    private fun notContains(reviewOption: ReviewOption): Boolean {
        mList.forEach {
            if (it == reviewOption) {
                return false
            }
        }

        return true
    }

    /**
     * Each has* check stops at the first match and returns false on an empty list.
     */
    private fun hasNoneItems(): Boolean {
        mList.forEach {
            if (it != null && it.requiredType == ReviewOption.RequiredType.NONE) {
                return true
            }
        }

        return false
    }

    private fun hasRequiredItems(): Boolean {
        mList.forEach {
            if (it != null && it.requiredType == ReviewOption.RequiredType.REQUIRED) {
                return true
            }
        }

        return false
    }

    fun hasOptionalItems(): Boolean {
        mList.forEach {
            if (it != null && it.requiredType == ReviewOption.RequiredType.OPTIONAL) {
                return true
            }
        }

        return false
    }

    /**
     * Leaves mDeletedList as it is, so a later undo still restores the OPTIONAL items deleted
     * before the clear.
     */
    fun clear() {
        mList.clear()
        notifyDataSetChanged()
    }

    fun deleteOptionalItems() {
        try {
            // The matches are first collected into a separate list, so removing them from mList
            // inside the loop does not disturb the iteration. Any exception is swallowed, and the
            // rebind still runs.
            Observable.fromIterable(mList).filter { it.requiredType == ReviewOption.RequiredType.OPTIONAL }.toList().blockingGet().forEach {
                mDeletedList.add(it)
                mList.remove(it)
            }
        } catch (e: Exception) {
        }
        notifyDataSetChanged()
    }

    /**
     * Restored items are appended to the end of mList, so they come after any OPTIONAL items added
     * since the delete. The iterator empties mDeletedList as it goes, and addItem's duplicate
     * check is not applied here.
     */
    fun undoDeletedOptionalItems() {
        try {
            val iterator = mDeletedList.iterator()

            while (iterator.hasNext()) {
                val value = iterator.next()
                mList.add(value)
                iterator.remove()
            }
        } catch (e: Exception) {
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, so later changes made by the adapter show through it.
     */
    fun getItems(): List<ReviewOption> {
        return mList
    }

    class ReviewOptionViewHolder(itemView: ReviewOptionView) : RecyclerView.ViewHolder(itemView) {

        fun renderView(item: ReviewOption?) {
            val reviewOptionView = itemView as ReviewOptionView
            reviewOptionView.renderView(item!!)
        }

        fun setOnReviewOptionClickListener(listener: OnReviewOptionClickListener?) {
            val reviewOptionView = itemView as ReviewOptionView
            // Reassigned on every bind, so a recycled view picks up the adapter's current
            // listener.
            reviewOptionView.onOptionClickListener = listener
        }

    }

    class HeaderViewHolder(itemView: ReviewHeaderOptionView) : RecyclerView.ViewHolder(itemView) {

        fun renderView(item: Int) {
            val reviewHeaderOptionView = itemView as ReviewHeaderOptionView
            reviewHeaderOptionView.renderView(item)
        }

        fun setOnHeaderOptionCheckedChangedListener(listener: OnHeaderOptionCheckedChangedListener?) {
            val reviewHeaderOptionView = itemView as ReviewHeaderOptionView
            reviewHeaderOptionView.onHeaderOptionCheckedChangedListener = listener
        }

    }

    interface OnReviewOptionClickListener {
        fun onReviewOptionClick(reviewOption: ReviewOption)
    }

    interface OnHeaderOptionCheckedChangedListener {
        fun OnHeaderOptionCheckedChanged(checked: Boolean)
    }

}
