/*
 * Shows a list of UserChecked rows, each drawn by a ReviewerOptionView. A second list of
 * UserOption? values is paired with the rows by index and passed to each row on bind. Whether a
 * row is checked is stored in the item's own isChecked flag. The mutators change that flag or the
 * lists and then tell RecyclerView to redraw, and getSelectedList reads the flags back. The
 * listener and the choose type given at construction reach every row.
 */
package com.dorvotro.android.performance.ui.adapters

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.network.model.UserOption
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseUserOptionFragment
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.view.ReviewerOptionView
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Every row view gets onReviewerOptionListener, and every bind passes mChooseType to the row.
 */
class ReviewersOptionAdapter @Inject constructor(var onReviewerOptionListener: ReviewerOptionView.OnReviewerOptionListener, var mChooseType: ChooseUserOptionFragment.ChooseType) : RecyclerView.Adapter<ReviewersOptionAdapter.ReviewerOptionViewHolder>() {

    /**
     * Rows in display order; the adapter position indexes straight into this list.
     */
    private val mItems: MutableList<UserChecked> = ArrayList()

    /**
     * Entry i belongs to row i. This list may be shorter than mItems, and rows past its end are
     * bound with null.
     */
    private val mSelectedUserList: MutableList<UserOption?> = ArrayList()


    private var mActivity: FragmentActivity?=null

    /**
     * Collects the checked items in display order, blocking on the calling thread; the result is
     * empty when nothing is checked.
     */
    fun getSelectedList(): List<UserChecked> = Observable.fromIterable(mItems)
            .filter{contact -> contact.isChecked}
            .toList()
            .blockingGet()

    /**
     * The listener is attached once, when the holder is created, so rebinding a recycled holder
     * keeps it.
     */
    class ReviewerOptionViewHolder(private val mUserOptionView: ReviewerOptionView,
                                   onReviewerOptionListener: ReviewerOptionView.OnReviewerOptionListener) : RecyclerView.ViewHolder(mUserOptionView) {
        init {
            mUserOptionView.onReviewerOptionListener = onReviewerOptionListener
        }

        fun renderView(item: UserChecked, selectedUser: UserOption?, position: Int, chooseType: ChooseUserOptionFragment.ChooseType) {
            mUserOptionView.renderView(item, selectedUser, position, chooseType)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewerOptionViewHolder {
        // Each holder gets a fresh ReviewerOptionView built in code, not inflated from a layout.
        return ReviewerOptionViewHolder(ReviewerOptionView(parent.context), onReviewerOptionListener)
    }


    override fun onBindViewHolder(holder: ReviewerOptionViewHolder, position: Int) {

        holder.renderView(getItem(position), getSelectedItem(position), position, mChooseType)


    }

    private fun getSelectedItem(position: Int): UserOption? {

        // Example: with 3 paired entries, positions 0 to 2 get their entry and position 3 or
        // higher gets null.
        if (ArrayUtils.isNotEmpty(mSelectedUserList) && mSelectedUserList.size > position)
            return mSelectedUserList.get(position)

        return null
    }

    private fun getItem(position: Int): UserChecked {
        return mItems.get(position)
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    fun addItems(list: List<UserChecked>, selectedUserList:ArrayList<UserOption?>) {
        // contains uses equals, so rows already present are skipped and new ones are appended. The
        // selected list is appended whole.
        val afterList = list.filter { contact -> !mItems.contains(contact) }.toList()
        mItems.addAll(afterList)
        mSelectedUserList.addAll(selectedUserList)
        notifyDataSetChanged()
    }

    fun unselectItem(contact: UserChecked) {

        // The loop does not stop at the first match, so every equal row is unchecked and redrawn
        // on its own.
        for (position in 0 until mItems.size) {
            val current: UserChecked = getItem(position)
            if (current == contact) {
                current.isChecked = false
                notifyItemChanged(position)
            }
        }
    }

    fun clearUnselected() {
        val unselected = Observable.fromIterable(mItems)
                .filter { contact -> !contact.isChecked }
                .toList()
                .blockingGet()

        // removeAll matches by equals, so duplicates of an unchecked row are removed too.
        // mSelectedUserList drops the entries at the same indexes, so the pairing stays aligned.
        val removedIndexes = mItems.indices.filter { unselected.contains(mItems[it]) }
        for (index in removedIndexes.reversed()) {
            if (index < mSelectedUserList.size) mSelectedUserList.removeAt(index)
        }
        mItems.removeAll(unselected)
        notifyDataSetChanged()
    }

    fun unselectAll() {
        // Clears isChecked on every item and discards the list. No notify call is made, so bound
        // rows keep their old look until they are rebound.
        Observable.fromIterable(mItems)
                .map({
                    contact -> contact.isChecked = false
                    contact
                })
                .toList()
                .blockingGet()
                .lastOrNull()
    }

    fun setItemSelected(userOption: UserOption, isChecked: Boolean) {
        // Sets isChecked on every item equal to userOption, then redraws the whole list.
        Observable.fromIterable(mItems)
                .filter{it.equals(userOption)}
                .map({contact ->
                    contact.isChecked = isChecked
                    contact
                })
                .toList()
                .blockingGet()

        notifyDataSetChanged()
    }

    fun clearItems() {
        // Both lists are cleared together so the index pairing starts over empty.
        mItems.clear()
        mSelectedUserList.clear()
        notifyDataSetChanged()

    }

}
