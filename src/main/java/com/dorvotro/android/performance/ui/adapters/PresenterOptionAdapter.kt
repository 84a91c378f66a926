/*
 * Backs a RecyclerView of UserOption rows drawn by UserOptionView, and each option stores its own
 * checked flag. Callers add options, change checks through the unselect and select methods, and
 * read the checked subset from selectedList. The RxJava pipelines here end in blockingGet, so they
 * run synchronously on the caller's thread.
 */
package com.dorvotro.android.performance.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.network.model.UserOption
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.view.UserOptionView
import io.reactivex.Observable
import javax.inject.Inject

class PresenterOptionAdapter @Inject constructor() : RecyclerView.Adapter<PresenterOptionAdapter.PresenterOptionViewHolder>() {

    internal var mItems: MutableList<UserOption> = ArrayList()

    /**
     * Every bind reads this, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onItemCheckedListener: OnItemCheckedListener


    val selectedList: List<UserOption>
        get() = Observable.fromIterable(mItems)
                .filter { it.isChecked }.toList().blockingGet()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresenterOptionViewHolder {
        val mUserOptionView = UserOptionView(parent.context)

        return PresenterOptionViewHolder(mUserOptionView)
    }

    override fun onBindViewHolder(holder: PresenterOptionViewHolder, position: Int) {
        holder.renderView(getItem(position))
        holder.setCheckedListener(onItemCheckedListener)
    }

    private fun getItem(position: Int): UserOption {
        return mItems[position]
    }

    override fun getItemCount(): Int {
        return mItems.size
    }

    fun addItems(list: List<UserOption>) {
        // Each incoming option is tested with contains against the items held before this call, so
        // equal entries within the same batch are both added.
        mItems.addAll(Observable.fromIterable(list)
                .filter { i -> !mItems.contains(i) }.toList().blockingGet())
        notifyDataSetChanged()
    }

    /**
     * Matching uses UserChecked.equals against each option, so whether a row matches depends on
     * that equals; each match is unchecked and refreshed individually.
     */
    fun unselectItem(contact: UserChecked) {
        for (i in 0 until mItems.size)
            with(getItem(i)) {
                if (contact.equals(this)) {
                    this.isChecked = false
                    notifyItemChanged(i)
                }
            }
    }

    fun clearUnselected() {
        // Options to remove are collected first because removing from mItems while iterating it
        // would throw ConcurrentModificationException.
        val removalList = mutableListOf<UserOption>()
        for (option in mItems) {
            if (!option.isChecked) {
                removalList.add(option)
            }
        }
        mItems.removeAll(removalList.toList())
        notifyDataSetChanged()
    }

    fun unselectAll() {
        // The map only mutates each option; blockingGet is what makes the cold Observable run, and
        // the resulting list is discarded.
        Observable.fromIterable(mItems)
                .map {
                    it.isChecked = false
                    it
                }
                .toList()
                .blockingGet()
        notifyDataSetChanged()
    }

    fun setItemSelected(userOption: UserOption, isChecked: Boolean) {
        // Every option equal to userOption gets the new state; with no match nothing changes, but
        // the whole list is still rebound.
        Observable.fromIterable(mItems)
                .filter{ it== userOption}
                .map{
                    it.isChecked = isChecked
                    it
                }
                .toList().blockingGet()
        notifyDataSetChanged()
    }

    fun clearItems() {
        mItems.clear()
        notifyDataSetChanged()
    }

    class PresenterOptionViewHolder(private val mUserOptionView: UserOptionView) : RecyclerView.ViewHolder(mUserOptionView) {

        fun renderView(item: UserOption) {
            mUserOptionView.renderView(item)
        }

        fun setCheckedListener(checkedListener: OnItemCheckedListener) {
            mUserOptionView.onItemCheckedListener = checkedListener
        }
    }

    interface OnItemCheckedListener {
        fun itemCheckChanged(presenterOption: UserOption, isChecked: Boolean)
    }
}
