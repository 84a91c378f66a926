package com.dorvotro.android.performance.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.ui.adapters.viewholders.SocialWallLikedUsersViewHolder
import com.dorvotro.android.performance.util.ArrayUtils

import java.util.ArrayList

/**
 * Holds plain strings, so matching is string equality: with duplicate entries, update and remove
 * act on the first one.
 */
class SocialWallLikedUsersAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<SocialWallLikedUsersViewHolder> {

    private val mSocialWallLikedUsers: ArrayList<String> = ArrayList()

    /**
     * Copies the entries into the adapter's own list.
     */
    constructor(socialWallLikedUsers: List<String>) {
        addAll(socialWallLikedUsers)
    }

    /**
     * Returns whether the adapter is empty.

     * @return true if the adapter contains no items, false otherwise.
     */
    fun isEmpty() = itemCount == 0

    /**
     * Adds a new [String] item to this adapter and notifies
     * listeners that the item has been inserted at the bottom of the list.

     * @param socialWallLikedUser for a post
     */
    fun add(socialWallLikedUser: String) {
        mSocialWallLikedUsers.add(socialWallLikedUser)
        // Position of the appended entry; with 2 entries already held, the new one is at 2.
        notifyItemInserted(mSocialWallLikedUsers.size - 1)
    }

    /**
     * Adds a new [String] item to this adapter and notifies
     * listeners that the item has been inserted at the top of the list.

     * @param socialWallLikedUser for a post
     */
    fun push(socialWallLikedUser: String) {
        // Inserting at 0 shifts every existing position, so the whole list is redrawn.
        mSocialWallLikedUsers.add(0, socialWallLikedUser)
        notifyDataSetChanged()
    }

    /**
     * Updates a [String] item in this adapter and notifies
     * listeners that the item has been updated in the list.

     * @param socialWallLikedUser for a post
     */
    fun update(socialWallLikedUser: String) {
        // Only sends a change notice for the first equal entry; nothing stored is replaced.
        notifyItemChanged(mSocialWallLikedUsers.indexOf(socialWallLikedUser), socialWallLikedUser)
    }

    /**
     * Adds a list of [String] items to this adapter and notifies
     * listeners that the items have been inserted at the bottom of the list.

     * @param socialWallLikedUsers for a post
     */
    fun addAll(socialWallLikedUsers: List<String>) {
        // An empty list leaves the adapter unchanged and sends no notice.
        if (!ArrayUtils.isEmpty(socialWallLikedUsers)) {
            mSocialWallLikedUsers.addAll(socialWallLikedUsers)
            notifyDataSetChanged()
        }
    }

    /**
     * Removes a [String] item from this adapter and notifies
     * listeners that the item has been removed from the list.

     * @param socialWallLikedUser for a post
     */
    fun remove(socialWallLikedUser: String) {
        val indexOf = mSocialWallLikedUsers.indexOf(socialWallLikedUser)

        if (indexOf > -1) {
            // Removes only the first equal string.
            mSocialWallLikedUsers.removeAt(indexOf)
            notifyItemRemoved(indexOf)
        }
    }

    /**
     * Removes all items from this adapter and notifies listeners.
     */
    fun clear() {
        // getItem is declared nullable, so each head entry is checked before it is removed.
        while (itemCount > 0) {
            val item = getItem(0)
            if (item != null) {
                remove(item)
            }
        }
    }

    /**
     * Returns an item for the requested position.

     * @return social wall item for a given position
     */
    fun getItem(position: Int): String? = mSocialWallLikedUsers[position]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialWallLikedUsersViewHolder {
        return SocialWallLikedUsersViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_social_wall_likes, parent, false))
    }

    override fun onBindViewHolder(holder: SocialWallLikedUsersViewHolder, position: Int) {
        val item = getItem(position)
        // Rows whose entry is null are left without render being called.
        if (item != null) {
            holder.render(item)
        }
    }

    override fun getItemCount() = mSocialWallLikedUsers.size

    override fun getItemViewType(position: Int) = super.getItemViewType(position)
}
