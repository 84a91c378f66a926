/*
 * Lists CatalogGroup entries as BankView rows and keeps a check state stored on the groups
 * themselves in their isChecked flag. The adapter registers itself as each row's click listener. A
 * click clears all flags, sets the flag on each group equal to the clicked one, reports it to
 * onBankViewCheckListener and then redraws. selectedItem reads the state back as the first checked
 * group. addItem and addItems skip groups that are already held, judged by equality.
 */
package com.dorvotro.android.performance.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.view.BankView

class BankAdapter : RecyclerView.Adapter<BankAdapter.ViewHolder>(), BankView.OnBankViewClickListener {
    var onBankViewCheckListener: OnBankViewCheckListener? = null
    internal var mItems: ArrayList<CatalogGroup> = arrayListOf()

    /**
     * Returns null when nothing is checked. If several groups are checked, for example after
     * checkItem(groupId) without uncheckItems, the earliest in list order is returned.
     */
    val selectedItem: CatalogGroup?
        get() = mItems.firstOrNull { it.isChecked }

    override fun getItemCount(): Int = mItems.size

    fun getItem(position: Int): CatalogGroup = mItems[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val view = BankView(context)
        view.onBankViewClickListener = this
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.renderItem(getItem(position))
    }

    /**
     * A null group equals no item, so nothing gets checked, but the list is still redrawn.
     */
    private fun checkItem(group: CatalogGroup?) {
        for (item in mItems)
            if (item == group) {
                item.isChecked = true
                onBankViewCheckListener?.onItemChecked(item)
            }
        notifyDataSetChanged()
    }

    /**
     * Unlike a click, this does not clear other flags first; every group with this id is checked
     * and reported.
     */
    fun checkItem(groupId: String) {
        for (item in mItems)
            if (item.groupId == groupId) {
                item.isChecked = true
                onBankViewCheckListener?.onItemChecked(item)
            }
        notifyDataSetChanged()
    }

    /**
     * Changes the flags without notifying; in onItemClick the redraw comes from the checkItem call
     * that follows.
     */
    fun uncheckItems() {
        if (!ArrayUtils.isEmpty(mItems))
            for (item in mItems)
                item.isChecked = false
    }

    fun addItem(item: CatalogGroup) {
        if (!mItems.contains(item))
            mItems.add(item)
        notifyDataSetChanged()
    }

    fun addItems(items: List<CatalogGroup>) {
        if (!ArrayUtils.isEmpty(items))
            for (item in items)
                if (item != null && !mItems.contains(item))
                    mItems.add(item)
        notifyDataSetChanged()
    }

    /**
     * Copies only the check flag onto the held group equal to newItem; no other field of newItem
     * is taken.
     */
    fun updateItem(newItem: CatalogGroup) {
        for (item in mItems)
            if (item == newItem)
                item.isChecked = newItem.isChecked
        notifyDataSetChanged()
    }

    override fun onItemClick(item: CatalogGroup?) {
        uncheckItems()
        checkItem(item)
    }


    class ViewHolder(internal var mBankView: BankView) : RecyclerView.ViewHolder(mBankView) {

        fun renderItem(item: CatalogGroup) {
            mBankView.renderItem(item)
        }
    }

    interface OnBankViewCheckListener {
        fun onItemChecked(item: CatalogGroup)
    }

}
