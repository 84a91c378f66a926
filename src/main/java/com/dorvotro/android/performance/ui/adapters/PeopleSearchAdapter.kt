/*
 * Shows people search results in a RecyclerView split into two sections, followed users first and
 * then everyone else. Section lists mFollowingUsersList and mNormalUsersList are filled by
 * addItems, showFollowingList or refreshList. reorderArray then joins them, in the order given by
 * mSortOrderList, into mOrderedPeopleSearch, which backs position lookups. reorderArray also
 * repoints mPeopleSearchMap at the current lists, and onBindViewHolder hands those lists to the
 * holders. Each public mutator rebuilds the order and notifies the view, and row clicks go back
 * through this adapter to the listener set with setOnItemClickListener.
 */
package com.dorvotro.android.performance.ui.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.wall.FollowSocialEvent
import com.dorvotro.android.performance.ui.adapters.viewholders.PeopleSearchFollowingViewHolder
import com.dorvotro.android.performance.ui.adapters.viewholders.PeopleSearchNormalViewHolder
import com.dorvotro.android.performance.view.PeopleSearchListItemView
import javax.inject.Inject

class PeopleSearchAdapter @Inject constructor() : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    PeopleSearchListItemView.OnItemClickedListener {

    /**
     * Outside listener that gets the clicks the holders report to this adapter; it may be null,
     * and then clicks are dropped.
     */
    private var mChoosedListener: OnItemClickedListener? = null
    private val mOrderedPeopleSearch = ArrayList<UserChecked>()
    /**
     * Keyed by SectionType name; reorderArray must reassign it after any section list is replaced,
     * or it keeps pointing at the old list.
     */
    private val mPeopleSearchMap = HashMap<String, List<UserChecked>>()
    private var mFollowingUsersList = ArrayList<UserChecked>()
    private var mNormalUsersList = ArrayList<UserChecked>()
    private var disableHeaders: Boolean = false
    private var mFollowedUsersFromPref: List<UserChecked>? = null

    /**
     * Section order for mOrderedPeopleSearch: following rows come before normal rows, and
     * updateItem relies on that when it computes positions.
     */
    private val mSortOrderList =
        listOf<Enum<*>>(SectionType.following, SectionType.normal)

    interface OnItemClickedListener {
        fun itemClicked(userResponse: UserChecked)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_FOLLOWING ->
                PeopleSearchFollowingViewHolder(
                    PeopleSearchListItemView(parent.context)
                )
            VIEW_TYPE_NORMAL ->
                PeopleSearchNormalViewHolder(
                    PeopleSearchListItemView(parent.context)
                )
            else -> throw RuntimeException("there is no type that matches the type $viewType + make sure your using types correctly")
        }

    /**
     * The holder gets the whole list of its section as well as its item, so it can render with
     * section context.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is PeopleSearchNormalViewHolder -> {
                mPeopleSearchMap[SectionType.normal.toString()]?.apply {
                    holder.renderView(item, this, disableHeaders)
                }
                holder.setClickListener(this)
            }
            is PeopleSearchFollowingViewHolder -> {
                mPeopleSearchMap[SectionType.following.toString()]?.apply {
                    holder.renderView(item, this, disableHeaders)
                }
                holder.setClickListener(this)
            }
        }
    }

    /**
     * The type comes from the item's isChecked flag, not from the list it sits in, so a checked
     * user in the normal list still gets a following holder.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position).isChecked)
            VIEW_TYPE_FOLLOWING
        else
            VIEW_TYPE_NORMAL

    /**
     * Puts the stored followed users in the following section and empties the normal one;
     * mPeopleSearchMap only sees the new content after reorderArray.
     */
    fun showFollowingList(mFollowedUsersFromPref: List<UserChecked>, disableHeaders: Boolean) {
        this.disableHeaders = disableHeaders
        this.mFollowedUsersFromPref = mFollowedUsersFromPref
        mFollowingUsersList.clear()
        mNormalUsersList.clear()
        mFollowingUsersList.addAll(mFollowedUsersFromPref)
        reorderArray()
        notifyDataSetChanged()
    }

    /**
     * Moves one user between sections: isChecked becomes the opposite of isFollowing, and the user
     * leaves whichever section held it. remove returns a new list, so the fields are reassigned
     * here and reorderArray must run afterwards to refresh mPeopleSearchMap.
     */
    fun refreshList(selectedUser: FollowSocialEvent) {
        val userChecked = selectedUser.userChecked
        userChecked?.apply {
            isChecked = !selectedUser.isFollowing
        }
        userChecked?.apply {
            // An id counts as following only if it is in mFollowingUsersList and no entry in
            // mNormalUsersList has the same id, because of notContainsId.
            if (fetchTotalFollowedUserIds(mFollowingUsersList).contains(userChecked.id)) {
                mFollowingUsersList = remove(userChecked, mFollowingUsersList)
                mNormalUsersList.add(userChecked)
            } else {
                mFollowingUsersList.add(userChecked)
                mNormalUsersList = remove(userChecked, mNormalUsersList)
            }
        }
        reorderArray()
        notifyDataSetChanged()
    }

    private fun getItem(position: Int): UserChecked = mOrderedPeopleSearch[position]

    override fun getItemCount(): Int = mOrderedPeopleSearch.size

    /**
     * A null list leaves the adapter as it was, except that disableHeaders is still updated.
     */
    fun addItems(userCheckedList: List<UserChecked>?, disableHeaders: Boolean) {
        this.disableHeaders = disableHeaders
        userCheckedList?.apply {
            buildArrayOfPeople(this)
            reorderArray()
            notifyDataSetChanged()
        }
    }

    /**
     * Only the displayed list is emptied; the section lists and mPeopleSearchMap keep their
     * contents until the next rebuild.
     */
    fun clear() {
        mOrderedPeopleSearch.clear()
        notifyDataSetChanged()
    }

    /**
     * Every result goes into the normal section, deduplicated by id, and the following section is
     * left empty. mNormalUsersList is cleared before the followed ids are fetched, so
     * notContainsId passes each one, and every non-null id from mFollowedUsersFromPref marks its
     * matching result as checked.
     */
    private fun buildArrayOfPeople(mUserCheckedList: List<UserChecked>) {
        mFollowingUsersList.clear()
        mNormalUsersList.clear()
        mPeopleSearchMap.clear()
        val followedUserIds = fetchTotalFollowedUserIds(mFollowedUsersFromPref)
        mUserCheckedList.forEach { userChecked ->
            userChecked.isChecked = followedUserIds.contains(userChecked.id)
            if (notContains(userChecked, mNormalUsersList)) {
                mNormalUsersList.add(userChecked)
            }
        }
        mOrderedPeopleSearch.clear()
        mOrderedPeopleSearch.addAll(mNormalUsersList)
    }

    private fun notContains(user: UserChecked, mNormalUsersList: ArrayList<UserChecked>): Boolean {
        var absent = true
        for (users in mNormalUsersList) {
            if (users.id == user.id) {
                absent = false
                break
            }
        }
        return absent
    }

    /**
     * Replaces a user in place in the normal section and in the displayed list. Following rows
     * come first, so with 2 following users and a match at normal index 1 the row is at position
     * 3. The bounds check skips the view update if the displayed list is shorter.
     */
    fun updateItem(userChecked: UserChecked) {
        for (users in mNormalUsersList) {
            if (users.id == userChecked.id) {
                val index = indexOf(users, mNormalUsersList)
                mNormalUsersList[index] = userChecked
                val position = mFollowingUsersList.size + index
                if (position < mOrderedPeopleSearch.size) {
                    mOrderedPeopleSearch[position] = userChecked
                    notifyItemChanged(position)
                }
            }
        }
    }

    private fun indexOf(item: UserChecked, mNormalUsersList: ArrayList<UserChecked>): Int {
        var position: Int = -1
        for ((index, users) in mNormalUsersList.withIndex()) {
            if (users.id == item.id) {
                position = index
                break
            }
        }
        return position
    }

    private fun remove(item: UserChecked, mNormalUsersList: ArrayList<UserChecked>): ArrayList<UserChecked> {
        val arrayToBeSent = ArrayList<UserChecked>()
        for (users in mNormalUsersList) {
            if (users.id != item.id) {
                arrayToBeSent.add(users)
            }
        }
        return arrayToBeSent
    }

    /**
     * Returns ids from the given list, leaving out null users, null ids and ids found in
     * mNormalUsersList; a null list gives an empty result.
     */
    private fun fetchTotalFollowedUserIds(
        mTotalFollowedUsers: List<UserChecked>?
    ): List<String> {
        val totalFollowedUserIds = ArrayList<String>()
        mTotalFollowedUsers?.forEach { user ->
            if (user != null && notContainsId(user.id, mTotalFollowedUsers)) {
                user.id?.apply {
                    totalFollowedUserIds.add(this)
                }
            }
        }
        return totalFollowedUserIds
    }

    /**
     * The mTotalFollowedUsers argument is not read; absence is checked only against
     * mNormalUsersList.
     */
    private fun notContainsId(id: String?, mTotalFollowedUsers: List<UserChecked>?): Boolean {
        var absent = true
        for (users in mNormalUsersList) {
            if (users.id == id) {
                absent = false
                break
            }
        }
        return absent
    }

    /**
     * Example: following [A] and normal [B, C] produce [A, B, C]. The cast holds because both map
     * values are always set to ArrayList fields just above.
     */
    private fun reorderArray() {
        mOrderedPeopleSearch.clear()
        mPeopleSearchMap[SectionType.following.toString()] = mFollowingUsersList
        mPeopleSearchMap[SectionType.normal.toString()] = mNormalUsersList

        for (index in 0 until mSortOrderList.size) {

            if (mPeopleSearchMap.containsKey(mSortOrderList[index].toString())) {
                for (userChecked in mPeopleSearchMap[mSortOrderList[index].toString()] as ArrayList<UserChecked>) {
                    mOrderedPeopleSearch.add(userChecked)
                }
            }
        }
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickedListener?) {
        mChoosedListener = onItemClickListener
    }

    /**
     * Called by the row views; forwards only when both the outside listener and the user are
     * non-null.
     */
    override fun itemClicked(userResponse: UserChecked?) {
        mChoosedListener?.apply {
            userResponse?.apply {
                mChoosedListener!!.itemClicked(this)
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_FOLLOWING = 0
        private const val VIEW_TYPE_NORMAL = 1
    }

    enum class SectionType {
        following, normal
    }
}
