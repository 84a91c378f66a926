/*
 * Backs a RecyclerView list of selectable people, each drawn by a PeopleView, with a text search
 * filter and a record of who is checked. mItems holds every known user and feeds the filter; the
 * filter's results go into filteredList, which is what rows bind to by position. mSelectedItems
 * tracks checked users separately, and most lookups across the three lists match users by id
 * through notContains, indexOf and remove. Row clicks come back through itemClicked and
 * allowCheckUser, which update the selection and defer to an optional OnItemCheckedListener.
 */
package com.dorvotro.android.performance.ui.adapters.unifiedgiveflow

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import com.dorvotro.android.performance.network.model.eproduct.EProductsSelectedResponse
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserResponse
import com.dorvotro.android.performance.view.PeopleView

import io.reactivex.Observable

import javax.inject.Inject

class ChoosePeoplesAdapterGive @Inject constructor() : RecyclerView.Adapter<ChoosePeoplesAdapterGive.PeopleViewHolder>(), PeopleView.OnItemClickedListener, Filterable {

    var isMultiSelect: Boolean = false
    val selectedList: List<UserChecked>
        get() = mSelectedItems

    /**
     * Each selected user is cast to UserResponse and converted with fromUserResponse; blockingGet
     * makes this synchronous, so the list is rebuilt on the calling thread on every read.
     */
    val selectedListAsPrePopulatedValues: List<EProductsSelectedResponse.PopulatedValue>
        get() = Observable.fromIterable(selectedList)
                .map<EProductsSelectedResponse.PopulatedValue> { userChecked -> EProductsSelectedResponse.PopulatedValue.fromUserResponse(userChecked as UserResponse) }
                .toList()
                .blockingGet()


    internal var mChoosedListener: OnItemCheckedListener? = null
    private var mItems = ArrayList<UserChecked>()
    private var filteredList = ArrayList<UserChecked>()
    private var mSelectedItems = ArrayList<UserChecked>()
    private var mLastSelectedUser: UserChecked? = null

    /**
     * Handed to each row when it is bound; publishResults sets it to the latest filter constraint.
     */
    var highlightSearchText = ""
    private lateinit var mContext:Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeopleViewHolder {
        mContext = parent.context
        return PeopleViewHolder(PeopleView(mContext))
    }

    override fun onBindViewHolder(holder: PeopleViewHolder, position: Int) {
        holder.renderView(getItem(position), isMultiSelect, highlightSearchText)
        // The listener is set again on every bind, so recycled views always report clicks to this
        // adapter.
        holder.setCheckedListener(this)
    }

    private fun getItem(position: Int): UserChecked {
        return filteredList[position]
    }

    override fun getItemCount(): Int {
        return if (filteredList == null) 0 else filteredList.size
    }

    /**
     * The selection list changes at once. Setting the checked flag and refreshing the row are
     * posted to a Handler on the calling thread's Looper, so they run after this call returns. The
     * match in mItems uses equals rather than id, and the notify uses the index in mItems.
     */
    private fun changeItem(contact: UserChecked, select: Boolean) {
        if (select) {
            if (notContains(contact, mSelectedItems)) {
                    mSelectedItems.add(contact)
            }
        } else {
            mSelectedItems = remove(contact, mSelectedItems)
        }

        Handler().post {
            for (i in 0 until mItems.size) {
                val checked = mItems[i]

                if (checked == contact) {
                    checked.setChecked(select)
                    notifyItemChanged(i)
                }
            }
        }
    }

    fun savePeopleSearchSelectedUser(mLastSelectedUser: UserChecked) {
        this.mLastSelectedUser = mLastSelectedUser
    }

    /**
     * Does nothing to the lists unless a user with the same id is already in mItems. In that case
     * it copies isChecked onto the stored instance and adds or removes the id in mSelectedItems.
     * The dataset refresh runs either way.
     */
    fun update(userChecked: UserChecked) {
        if (!notContains(userChecked, mItems)) {
            val loc = indexOf(userChecked, mItems)
            val user = mItems[loc]
            user.setChecked(userChecked.isChecked)

            if (userChecked.isChecked) {
                if (notContains(userChecked, mSelectedItems)) {
                    mSelectedItems.add(userChecked)
                }
            } else {
                mSelectedItems = remove(userChecked, mSelectedItems)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Builds a new list without any entry sharing the id, so every duplicate of that id is
     * dropped. The input list is not modified, which is why callers reassign mSelectedItems to the
     * result.
     */
    fun remove(userChecked: UserChecked, filteredList: ArrayList<UserChecked>): ArrayList<UserChecked> {
        val result = ArrayList<UserChecked>()
        for (item in filteredList) {
            if (item.id != userChecked.id) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * Inserts or updates by id in both mItems and filteredList. A new id is appended; an existing
     * id is replaced in place by the new instance. For example, with ids [3, 7], adding id 7
     * replaces slot 1 and the size stays 2.
     */
    fun add(userChecked: UserChecked) {
        if (notContains(userChecked, mItems)) {
            mItems.add(userChecked)
        } else if (indexOf(userChecked, mItems) >= 0) {
            mItems[indexOf(userChecked, mItems)] = userChecked
        }

        if (notContains(userChecked, filteredList)) {
            filteredList.add(userChecked)
        } else if (indexOf(userChecked, filteredList) >= 0) {
            filteredList[indexOf(userChecked, filteredList)] = userChecked
        }

        notifyDataSetChanged()
    }

    /**
     * Linear scan that returns the first position whose id matches, or -1. A null argument
     * compares each id against null.
     */
    fun indexOf(userChecked: UserChecked?, mItems: ArrayList<UserChecked>): Int {
        val ret = -1

        var i = 0
        for (user in mItems) {
            if (user.id == userChecked?.id) {
                return i
            }

            i++
        }

        return ret
    }

    /**
     * A null response is ignored. Checked users are added to the selection first, then every user
     * is upserted through add, which notifies on each call, followed by one final notify.
     */
    fun addItems(response: List<UserChecked>?) {
        if (response == null) {
            return
        }

        for (user in response) {
            if (user.isChecked) {
                if (notContains(user, mSelectedItems)) {
                    mSelectedItems.add(user)
                }
            }
        }

        for (user in response) {
            add(user)
        }
        notifyDataSetChanged()
    }

    /**
     * Returns false at the first id match; an empty list gives true.
     */
    private fun notContains(contact: UserChecked, items: ArrayList<UserChecked>): Boolean {
        for (contactItem in items) {
            if (contactItem.id == contact.id) {
                return false
            }
        }

        return true
    }

    fun setOnItemCheckedListener(onItemCheckedListener: OnItemCheckedListener?) {
        this.mChoosedListener = onItemCheckedListener
    }

    fun unselectItem(contact: UserChecked) {
        changeItem(contact, false)
    }

    fun selectItem(contact: UserChecked) {
        changeItem(contact, true)
    }

    /**
     * unselects all users
     */
    fun unSelectAllItems() {
        // Clears the checked flag on every user in the full list and empties the selection. The
        // refresh is posted rather than run immediately.
        for (contact in mItems!!) {
            contact.setChecked(false)
        }

        mSelectedItems.clear()
        Handler().post(Runnable { notifyDataSetChanged() })
    }

    fun clearUnselected() {
        // Collects the unchecked users in filteredList and removes them by equals. The remaining
        // checked users are copied into mSelectedItems by id, then filteredList is emptied, so no
        // rows are shown.
        val unselected = Observable.fromIterable(filteredList).filter { user -> !user.isChecked }.toList().blockingGet()
        filteredList.removeAll(unselected)

        for (user in filteredList) {
            if (notContains(user, mSelectedItems)) {
                mSelectedItems.add(user)
            }
        }
        filteredList.clear()
        notifyDataSetChanged()
    }

    /**
     * The same list instance becomes both the full list and the shown list.
     */
    fun setPeople(people: ArrayList<UserChecked>) {
        mItems = people
        filteredList = people
        notifyDataSetChanged()
    }

    fun clear() {
        setPeople(ArrayList())
    }

    /**
     * Row callback. The selection is updated by id, then the change is forwarded only when both
     * the listener and the user are non-null.
     */
    override fun itemClicked(userResponse: UserChecked?, isChecked: Boolean) {
        if (isChecked) {
            if ((userResponse != null) && notContains(userResponse, mSelectedItems!!)) {
                mSelectedItems!!.add(userResponse)
            }
        } else {
            if (userResponse != null) {
                mSelectedItems = remove(userResponse, mSelectedItems)
            }
        }

        if ((mChoosedListener != null) && (userResponse != null)) {
            mChoosedListener!!.itemCheckChanged(userResponse, isChecked)
        }
    }

    /**
     * Without a listener, every check is allowed. With a listener, a null user is refused and any
     * other user is decided by the listener.
     */
    override fun allowCheckUser(userResponse: UserChecked?): Boolean {
        if (mChoosedListener != null) {
            if (userResponse != null) {
                return mChoosedListener!!.allowCheckUser(userResponse)
            } else {
                return false
            }
        } else {
            return true
        }
    }

    override fun getFilter(): Filter {
        // A new filter instance is returned on each call.
        return UserSearchFilter()
    }

    /**
     * Only users whose id is not yet selected go to update, which in turn skips ids that are
     * absent from mItems.
     */
    fun updateChipsData(checkedUsers: List<UserChecked>) {
        for (user in checkedUsers) {
            if (notContains(user, mSelectedItems!!)) {
                update(user)
            }
        }
    }

    /**
     * itemCheckChanged is told of each row toggle after the selection has changed; allowCheckUser
     * answers the adapter's allowCheckUser for non-null users.
     */
    interface OnItemCheckedListener {
        fun itemCheckChanged(userResponse: UserChecked, isChecked: Boolean)

        fun allowCheckUser(userResponse: UserChecked): Boolean
    }

    class PeopleViewHolder(private val mPeopleView: PeopleView) : RecyclerView.ViewHolder(mPeopleView) {

        @JvmOverloads
        fun renderView(item: UserChecked, isMultiCheck: Boolean, highlightSearchText: String = "") {
            mPeopleView.renderView(item, isMultiCheck, highlightSearchText)
        }

        fun setCheckedListener(checkedListener: PeopleView.OnItemClickedListener) {
            mPeopleView.setCheckedListener(checkedListener)
        }
    }

    private inner class UserSearchFilter : Filter() {
        // Matches the search term against the full, first and last name of each user
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val result = FilterResults()
            val tempResult = ArrayList<UserChecked>()

            // A null or empty constraint keeps every user. Otherwise the term is lowercased and
            // trimmed of characters up to space. A user is kept when their name, firstName or
            // lastName, each lowercased and trimmed the same way, contains the term. For example,
            // " Ann" becomes "ann" and matches firstName "Joanne".
            if (constraint == null || constraint.isEmpty()) {
                tempResult.addAll(mItems)
            } else {
                val lowercaseTerm = constraint.toString().toLowerCase().trim({ it <= ' ' }).toString()

                for (i in mItems.indices) {
                    val item = mItems[i]

                    if (!TextUtils.isEmpty(item.name) && item.name!!.toLowerCase().trim { it <= ' ' }.contains(lowercaseTerm) ||
                            !TextUtils.isEmpty(item.firstName) && item.firstName!!.toLowerCase().trim { it <= ' ' }.contains(lowercaseTerm) ||
                            !TextUtils.isEmpty(item.lastName) && item.lastName!!.toLowerCase().trim { it <= ' ' }.contains(lowercaseTerm)) {
                        // The equals check stops the same user from being added twice.
                        if (!tempResult.contains(item)) {
                            tempResult.add(item)
                        }
                    }
                }
            }

            result.values = tempResult
            result.count = tempResult.size

            return result
        }

        /**
         * Copies the results into filteredList in place, then clears the temporary result list;
         * the constraint is kept for highlighting.
         */
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            filteredList.clear()

            filteredList.addAll(results.values as ArrayList<UserChecked>)

            (results.values as ArrayList<UserChecked>).clear()

            highlightSearchText = constraint.toString()

            notifyDataSetChanged()
        }
    }
}
