/*
 * Backs a RecyclerView list of people that can be searched and checked. It keeps three lists.
 * mItems holds every known user, filteredList holds the rows actually shown (positions, counts and
 * binding all read it), and mSelectedItems holds the checked users. The helper methods decide
 * membership by id. Row clicks come back from each PeopleView through itemClicked, which updates
 * the selection and forwards to the OnItemCheckedListener, while callers push changes in through
 * update, add, addItems and setPeople. Search text runs through UserSearchFilter, which rebuilds
 * filteredList from mItems and records the text that bound rows highlight.
 */
package com.dorvotro.android.performance.ui.adapters

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.network.model.eproduct.EProductsSelectedResponse
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.view.PeopleView
import io.reactivex.Observable
import javax.inject.Inject

class ChoosePeoplesAdapter @Inject constructor() : RecyclerView.Adapter<ChoosePeoplesAdapter.PeopleViewHolder>(),
        PeopleView.OnItemClickedListener, Filterable {
    private var mLastSelectedUser: UserChecked? = null
    private var mItems: ArrayList<UserChecked> = ArrayList()
    /**
     * Rows on screen; every adapter position indexes this list, not mItems.
     */
    private var filteredList: ArrayList<UserChecked> = ArrayList()
    /**
     * Every path that adds here checks notContains first, so ids stay unique; removals swap in a
     * new list built by remove().
     */
    private var mSelectedItems: ArrayList<UserChecked> = ArrayList()
    /**
     * Read only at bind time, so a change reaches rows already shown only after they are bound
     * again.
     */
    var isMultiSelect: Boolean = false
    internal var mChoosedListener: OnItemCheckedListener? = null
    private lateinit var mContext: Context
    /**
     * Set by UserSearchFilter.publishResults to the last constraint (empty for null) and handed to
     * every bound row.
     */
    var highlightSearchText: String = ""

    val selectedList: List<UserChecked>
        get() = mSelectedItems

    /**
     * Built synchronously: fromIterable over an in-memory list completes at once, so blockingGet
     * returns the mapped values in selection order without waiting on another thread.
     */
    val selectedListAsPrePopulatedValues: List<EProductsSelectedResponse.PopulatedValue>
        get() = Observable.fromIterable(selectedList)
                .map { userResponse ->
                    EProductsSelectedResponse.PopulatedValue.fromUserResponse(userResponse)
                }.toList()
                .blockingGet()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeopleViewHolder {
        // The context comes from the parent because the adapter is created by injection with no
        // context of its own.
        mContext = parent.context
        val view = PeopleView(mContext)
        return PeopleViewHolder(view)
    }

    override fun onBindViewHolder(holder: PeopleViewHolder, position: Int) {
        holder.renderView(getItem(position), isMultiSelect, highlightSearchText)
        // The adapter re-registers itself on each bind, so clicks from every row reach itemClicked
        // and allowCheckUser.
        holder.setCheckedListener(this)
    }

    private fun getItem(position: Int): UserChecked {
        return filteredList[position]
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    /**
     * Only users whose id is not yet selected go to update, which in turn ignores ids absent from
     * mItems; an already selected id is skipped even if its checked flag differs.
     */
    fun updateChipsData(checkedUsers: List<UserChecked>) {
        for (user in checkedUsers) {
            if (notContains(user, mSelectedItems)) {
                update(user)
            }
        }
    }

    /**
     * The selection changes at once, but setting the checked flag and refreshing rows are posted
     * to the Handler of the calling thread's Looper, so they run after the current message
     * finishes.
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
            for (i in mItems.indices) {
                val people = mItems[i]
                // This loop matches with ==, that is UserChecked equality, rather than by id.
                if (people == contact) {
                    people.isChecked = select
                    notifyItemChanged(i)
                }
            }
        }
    }

    fun savePeopleSearchSelectedUser(mLastSelectedUser: UserChecked) {
        this.mLastSelectedUser = mLastSelectedUser
    }

    /**
     * Does nothing unless the id is in mItems. A checked user leaves the visible rows, an
     * unchecked one returns, and the selection follows the flag. Example: with filteredList [A, B,
     * C], update(B checked) finds B at 1, rebuilds the list as [A, C] and notifies removal at 1.
     */
    fun update(userChecked: UserChecked) {
        if (!notContains(userChecked, mItems)) {
            // The stored instance receives the flag, so the argument may be a different object
            // with the same id.
            mItems[indexOf(userChecked, mItems)].isChecked = userChecked.isChecked
            if (userChecked.isChecked) {
                val indexOf = indexOf(userChecked, filteredList)
                if (indexOf >= 0) {
                    // remove returns a new list, so the reference is replaced rather than edited.
                    filteredList = remove(userChecked, filteredList)
                    this.notifyItemRemoved(indexOf)
                }
            } else {
                // An unchecked user not already shown goes back at the top of the visible list, and
                // row 0 is announced as inserted.
                if (notContains(userChecked, filteredList)) {
                    filteredList.add(0, userChecked)
                    this.notifyItemInserted(0)
                }
            }
            if (userChecked.isChecked) {
                if (notContains(userChecked, mSelectedItems)) mSelectedItems.add(userChecked)
            } else {
                mSelectedItems = remove(userChecked, mSelectedItems)
            }
        }
    }

    /**
     * Returns a new list of every entry whose id differs; the input is not changed, and all
     * entries sharing the id are dropped, not just the first.
     */
    fun remove(userChecked: UserChecked, filteredList: ArrayList<UserChecked>): ArrayList<UserChecked> {
        val list = ArrayList<UserChecked>()
        for (user in filteredList) {
            if (user.id != userChecked.id) {
                list.add(user)
            }
        }
        return list
    }

    /**
     * Upserts by id into both mItems and filteredList: an unknown id is appended, and a known one
     * has its element replaced by this instance. Each call refreshes the whole list.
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
        this.notifyDataSetChanged()
    }

    /**
     * Linear scan by id returning the first matching position, or -1 when none matches.
     */
    fun indexOf(userChecked: UserChecked?, mItems: ArrayList<UserChecked>): Int {
        var index = 0
        for (user in mItems) {
            if (user.id == userChecked?.id) {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * A null list is ignored. The first pass reconciles flags with the selection: a checked user
     * is added to it, and a user already selected by id is marked checked. Only then are users
     * upserted, so rows render with the reconciled flags.
     */
    fun addItems(response: List<UserChecked>?) {
        if (response == null) {
            return
        }
        for (user in response) {
            if (user.isChecked && notContains(user, mSelectedItems)) {
                mSelectedItems.add(user)
            } else if (!notContains(user, mSelectedItems)) {
                user.isChecked = true
            }
        }
        for (user in response) {
            add(user)
        }
        this.notifyDataSetChanged()
    }

    /**
     * Linear id comparison; an empty list always yields true.
     */
    private fun notContains(user: UserChecked, people: ArrayList<UserChecked>): Boolean {
        for (peopleUser in people) {
            if (peopleUser.id == user.id) {
                return false
            }
        }

        return true
    }

    fun setOnItemCheckedListener(onItemCheckedListener: OnItemCheckedListener?) {
        mChoosedListener = onItemCheckedListener
    }

    fun unselectItem(contact: UserChecked) {
        changeItem(contact, false)
    }

    fun selectItem(contact: UserChecked) {
        changeItem(contact, true)
    }

    /**
     * Flags and selection are cleared at once; only the redraw is posted to the calling thread's
     * Looper.
     */
    fun unSelectAllItems() {
        for (people in mItems) people.isChecked = false
        mSelectedItems.clear()
        Handler().post { this.notifyDataSetChanged() }
    }

    /**
     * Moves every still-checked visible row into the selection, then empties filteredList, so no
     * rows remain shown while mItems stays as it was. removeAll matches by UserChecked equality,
     * not by id.
     */
    fun clearUnselected() {
        val unchecked = Observable.fromIterable(filteredList)
                .filter { user -> !user.isChecked }
                .toList()
                .blockingGet()
        filteredList.removeAll(unchecked)
        for (user in filteredList) {
            if (notContains(user, mSelectedItems)) {
                mSelectedItems.add(user)
            }
        }
        filteredList.clear()
        this.notifyDataSetChanged()
    }

    fun setPeople(people: ArrayList<UserChecked>) {
        // mItems keeps the caller's list instance, so later add calls append into that same list.
        mItems = people
        // Kept as a separate list so that filtering never shrinks mItems
        filteredList = ArrayList(people)
        this.notifyDataSetChanged()
    }

    /**
     * Empties both lists; the selection and mLastSelectedUser are kept.
     */
    fun clear() {
        setPeople(ArrayList())
    }

    /**
     * The selection is updated first; the listener hears of the change only when both it and the
     * user are non-null.
     */
    override fun itemClicked(userResponse: UserChecked?, isChecked: Boolean) {
        if (isChecked) {
            userResponse?.run {
                if (notContains(userResponse, mSelectedItems)) {
                    mSelectedItems.add(userResponse)
                }
            }
        } else {
            userResponse?.run {
                mSelectedItems = remove(userResponse, mSelectedItems)
            }
        }
        mChoosedListener?.run {
            userResponse?.run {
                mChoosedListener!!.itemCheckChanged(userResponse, isChecked)
            }
        }
    }

    /**
     * Three outcomes: with no listener the check is allowed, a listener with a null user refuses
     * it, and otherwise the listener decides.
     */
    override fun allowCheckUser(userResponse: UserChecked?): Boolean {
        return mChoosedListener?.run {
            userResponse?.run {
                mChoosedListener!!.allowCheckUser(userResponse)
            } ?: false
        } ?: true
    }

    /**
     * A fresh filter is made per call; each writes into this adapter's filteredList and
     * highlightSearchText.
     */
    override fun getFilter(): Filter {
        return UserSearchFilter()
    }

    /**
     * Receives each row check change and can refuse a check through allowCheckUser.
     */
    interface OnItemCheckedListener {
        fun itemCheckChanged(userResponse: UserChecked, isChecked: Boolean)

        fun allowCheckUser(userResponse: UserChecked): Boolean
    }

    /**
     * Forwards rendering and listener wiring to its PeopleView.
     */
    class PeopleViewHolder(private val mPeopleView: PeopleView) : RecyclerView.ViewHolder(mPeopleView) {
        /**
         * JvmOverloads adds a Java overload without highlightSearchText, which then defaults to
         * empty.
         */
        @JvmOverloads
        fun renderView(item: UserChecked, isMultiCheck: Boolean, highlightSearchText: String = "") {
            mPeopleView.renderView(item, isMultiCheck, highlightSearchText)
        }

        fun setCheckedListener(checkedListener: PeopleView.OnItemClickedListener) {
            mPeopleView.setCheckedListener(checkedListener)
        }
    }

    private inner class UserSearchFilter : Filter() {
        /**
         * Runs on Filter's worker thread and reads mItems from there. A non-empty constraint keeps
         * users whose name, else firstName, else lastName contains it, case-insensitively after
         * trimming, in mItems order. Example: constraint " An " becomes "an" and matches a name
         * "Joanna".
         */
        override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
            val results = Filter.FilterResults()
            val filteredList = ArrayList<UserChecked>()
            if (constraint != null && constraint.isNotEmpty()) {
                for (i in mItems.indices) {
                    val user = mItems[i]

                    if (!TextUtils.isEmpty(user.name) && user.name!!.toLowerCase().trim()
                                    .contains(constraint.toString().toLowerCase().trim { it <= ' ' })) {
                        // The guard skips a user already collected, compared by equality, so a
                        // repeated instance in mItems appears once.
                        if (!filteredList.contains(user))
                            filteredList.add(user)
                    } else if (!TextUtils.isEmpty(user.firstName) && user.firstName!!.toLowerCase().trim()
                                    .contains(constraint.toString().toLowerCase().trim { it <= ' ' })) {
                        if (!filteredList.contains(user))
                            filteredList.add(user)
                    } else if (!TextUtils.isEmpty(user.lastName) && user.lastName!!.toLowerCase().trim()
                                    .contains(constraint.toString().toLowerCase().trim { it <= ' ' })) {
                        if (!filteredList.contains(user))
                            filteredList.add(user)
                    }
                }
            } else {
                // A null or empty constraint shows every user in mItems.
                filteredList.addAll(mItems)
            }
            results.apply {
                values = filteredList
                count = filteredList.size
            }
            return results
        }

        /**
         * Runs on the UI thread. Results are copied into the existing filteredList before the
         * result list is cleared, so clearing it cannot empty the rows.
         */
        override fun publishResults(constraint: CharSequence?, results: Filter.FilterResults) {
            this@ChoosePeoplesAdapter.filteredList.clear()
            this@ChoosePeoplesAdapter.filteredList.addAll(results.values as ArrayList<UserChecked>)
            (results.values as ArrayList<UserChecked>).clear()
            highlightSearchText = constraint?.toString() ?: ""
            notifyDataSetChanged()
        }
    }
}
