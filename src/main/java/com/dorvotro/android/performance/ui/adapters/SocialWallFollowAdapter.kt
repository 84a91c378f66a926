package com.dorvotro.android.performance.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.ui.adapters.viewholders.SocialWallFollowViewHolder
import com.dorvotro.android.performance.util.ArrayUtils

import java.util.ArrayList

/**
 * Keeps users in an ArrayList in insertion order and passes the listener to every row.
 */
class SocialWallFollowAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<SocialWallFollowViewHolder> {


    private val mFollowUsers: ArrayList<UserInfo> = ArrayList()
    private val mSocialWallFollowListener: SocialWallFollowListener

    /**
     * The listener is set before any row exists, so every holder created by onCreateViewHolder
     * receives it.
     */
    constructor(userInfos: List<UserInfo>, mSocialWallFollowListener: SocialWallFollowListener) {
        this.mSocialWallFollowListener = mSocialWallFollowListener
        addAll(userInfos)
    }

    /**
     * Returns whether the adapter is empty.

     * @return true if the adapter contains no items, false otherwise.
     */
    fun isEmpty() = itemCount == 0

    /**
     * Adds a new [UserInfo] item to this adapter and notifies
     * listeners that the item has been inserted at the bottom of the list.

     * @param userInfo for a post
     */
    fun add(userInfo: UserInfo) {
        mFollowUsers.add(userInfo)
        // Position of the appended user; with 4 users already held, the new one is at 4.
        notifyItemInserted(mFollowUsers.size - 1)
    }

    /**
     * Updates a [UserInfo] item in this adapter and notifies
     * listeners that the item has been updated in the list.

     * @param userInfo for a post
     */
    fun update(userInfo: UserInfo) {
        // Only sends a change notice; the stored user is not replaced, so the argument must equal
        // an entry already held.
        notifyItemChanged(mFollowUsers.indexOf(userInfo), userInfo)
    }

    /**
     * Adds a list of [UserInfo] items to this adapter and notifies
     * listeners that the items have been inserted at the bottom of the list.

     * @param userInfos for a post
     */
    fun addAll(userInfos: List<UserInfo>) {
        // An empty list leaves the adapter unchanged and sends no notice.
        if (!ArrayUtils.isEmpty(userInfos)) {
            mFollowUsers.addAll(userInfos)
            notifyDataSetChanged()
        }
    }

    /**
     * Removes a [UserInfo] item from this adapter and notifies
     * listeners that the item has been removed from the list.

     * @param userInfo for a post
     */
    fun remove(userInfo: UserInfo) {
        val indexOf = mFollowUsers.indexOf(userInfo)

        if (indexOf > -1) {
            // Only the first user that equals the argument is removed.
            mFollowUsers.removeAt(indexOf)
            notifyItemRemoved(indexOf)
        }
    }

    /**
     * Removes all items from this adapter and notifies listeners.
     */
    fun clear() {
        // Removes the head repeatedly, sending one removal notice per user.
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    /**
     * Returns an item for the requested position.

     * @return social wall item for a given position
     */
    fun getItem(position: Int): UserInfo {
        return mFollowUsers[position]

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialWallFollowViewHolder {
        return SocialWallFollowViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_social_wall_follow, parent, false), mSocialWallFollowListener)
    }

    override fun onBindViewHolder(holder: SocialWallFollowViewHolder, position: Int) {
        holder.render(getItem(position))
    }

    override fun getItemCount() = mFollowUsers.size

    override fun getItemViewType(position: Int) = super.getItemViewType(position)

    /**
     * Reports a follow toggle on a row, together with its state and the view that was tapped.
     */
    interface SocialWallFollowListener {
        fun onFollowViewClick(userInfo: UserInfo, isFollowed: Boolean, view: View)

    }
}
