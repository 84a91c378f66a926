package com.dorvotro.android.performance.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.wall.Comment
import com.dorvotro.android.performance.ui.adapters.viewholders.SocialWallCommentsViewHolder
import com.dorvotro.android.performance.util.ArrayUtils

import java.util.ArrayList

/**
 * Keeps comments in an ArrayList in insertion order, with no sorting or duplicate check.
 */
class SocialWallCommentsAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<SocialWallCommentsViewHolder> {

    private val mSocialWallComments: ArrayList<Comment> = ArrayList()

    /**
     * Copies the entries into the adapter's own list, so later changes to the passed list are not
     * seen.
     */
    constructor(comments: List<Comment>) {
        addAll(comments)
    }

    /**
     * Returns whether the adapter is empty.

     * @return true if the adapter contains no items, false otherwise.
     */
    fun isEmpty() = itemCount == 0

    /**
     * Adds a new [Comment] item to this adapter and notifies
     * listeners that the item has been inserted at the bottom of the list.

     * @param socialWallComment comments for a post
     */
    fun add(socialWallComment: Comment) {
        mSocialWallComments.add(socialWallComment)
        // The new comment is last, so its position is size - 1; the third comment lands at 2.
        notifyItemInserted(mSocialWallComments.size - 1)
    }

    /**
     * Adds a new [Comment] item to this adapter and notifies
     * listeners that the item has been inserted at the top of the list.

     * @param socialWallComment comment for a post
     */
    fun push(socialWallComment: Comment) {
        // Inserting at 0 shifts every existing position by one, so the whole list is redrawn.
        mSocialWallComments.add(0, socialWallComment)
        notifyDataSetChanged()
    }

    /**
     * Updates a [Comment] item in this adapter and notifies
     * listeners that the item has been updated in the list.

     * @param socialWallComment comment for a post
     */
    fun update(socialWallComment: Comment) {
        // Only sends a change notice; the stored comment is not replaced, so the argument must
        // equal one already held.
        notifyItemChanged(mSocialWallComments.indexOf(socialWallComment), socialWallComment)
    }

    /**
     * Adds a list of [Comment] items to this adapter and notifies
     * listeners that the items have been inserted at the bottom of the list.

     * @param socialWallComments comments for a post
     */
    fun addAll(socialWallComments: List<Comment>) {
        if (!ArrayUtils.isEmpty(socialWallComments)) {
            mSocialWallComments.addAll(socialWallComments)
            notifyDataSetChanged()
        }
    }

    /**
     * Removes a [Comment] item from this adapter and notifies
     * listeners that the item has been removed from the list.

     * @param socialWallComment comment for a post
     */
    fun remove(socialWallComment: Comment) {
        // Only the first comment that equals the argument is removed.
        val indexOf = mSocialWallComments.indexOf(socialWallComment)

        if (indexOf > -1) {
            mSocialWallComments.removeAt(indexOf)
            notifyItemRemoved(indexOf)
        }
    }

    /**
     * Removes all items from this adapter and notifies listeners.
     */
    fun clear() {
        // Removes the head repeatedly, sending one removal notice per comment.
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    /**
     * Returns an item for the requested position.

     * @return social wall item for a given position
     */
    fun getItem(position: Int): Comment {
        return mSocialWallComments[position]
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialWallCommentsViewHolder {
        return SocialWallCommentsViewHolder(LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_social_wall_comment, parent, false))
    }

    override fun onBindViewHolder(holder: SocialWallCommentsViewHolder, position: Int) {
        holder.render(getItem(position))
    }

    override fun getItemCount() = mSocialWallComments.size

    override fun getItemViewType(position: Int) = super.getItemViewType(position)
}
