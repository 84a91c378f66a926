/*
 * Shows SocialEvent rows in a RecyclerView from a SortedList kept in descending numeric-id order.
 * The constructor builds that list before anything else, so the later `!!` accesses rely on it
 * being set. Each view holder gets the listener passed to the constructor, and getItem maps a
 * sorted position back to its event.
 */
package com.dorvotro.android.performance.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.wall.SocialEvent
import com.dorvotro.android.performance.ui.adapters.viewholders.SocialWallViewHolder
import com.dorvotro.android.performance.util.ArrayUtils

import java.util.ArrayList

class SocialWallAdapter : androidx.recyclerview.widget.RecyclerView.Adapter<SocialWallViewHolder> {

    /**
     * Overwritten in every onCreateViewHolder call, so it only ever refers to the most recently
     * created holder.
     */
    lateinit var viewHolder: SocialWallViewHolder

    private var mSocialEvents: androidx.recyclerview.widget.SortedList<SocialEvent>? = null
    private val mSocialWallListener: SocialWallListener

    constructor(mSocialWallListener: SocialWallListener) {
        this.mSocialWallListener = mSocialWallListener
        setSortedListAdapter()
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }

    private fun setSortedListAdapter() {
        // SortedListAdapterCallback(this) forwards the SortedList's insert, remove, move and
        // change events to this adapter's notify methods.
        mSocialEvents = androidx.recyclerview.widget.SortedList<SocialEvent>(SocialEvent::class.java, object : androidx.recyclerview.widget.SortedListAdapterCallback<SocialEvent>(this) {

            // Orders by numeric id, highest first; unparsable or missing ids sort as "less"
            override fun compare(o1: SocialEvent, o2: SocialEvent): Int {
                val id1 = o1.id?.toLongOrNull()
                val id2 = o2.id?.toLongOrNull()
                if (id1 != null && id2 != null) {
                    return when {
                        // For example, ids "5" and "3" give id2 < id1, so the result is -1 and "5"
                        // sorts ahead of "3".
                        id2 < id1 -> -1
                        id2 == id1 -> 0
                        else -> 1
                    }
                }
                // Numeric ids come before missing or non-numeric ones, which tie with each other.
                if (id1 != null) return -1
                if (id2 != null) return 1

                // Reached when neither id is numeric; SortedList then tells such items apart with
                // areItemsTheSame.
                return 0
            }

            override fun areContentsTheSame(oldItem: SocialEvent, newItem: SocialEvent): Boolean {
                // Both this check and areItemsTheSame rest on SocialEvent.equals, so what counts
                // as the same or unchanged item depends on how that class defines equality.
                return oldItem == newItem
            }

            override fun areItemsTheSame(item1: SocialEvent, item2: SocialEvent): Boolean {
                return item1 == item2
            }
        })
    }

    fun add(socialEvent: SocialEvent) {
        mSocialEvents!!.add(socialEvent)
        notifyDataSetChanged()
    }

    fun update(socialEvent: SocialEvent) {
        // SortedList.indexOf returns -1 when the event is absent, so unknown events are ignored
        // rather than added.
        if (mSocialEvents!!.indexOf(socialEvent) >= 0) {
            mSocialEvents!!.updateItemAt(mSocialEvents!!.indexOf(socialEvent), socialEvent)
            notifyItemChanged(mSocialEvents!!.indexOf(socialEvent), socialEvent)
        }
    }

    /**
     * A linear scan by id over the given list, not the adapter's list; a null userChecked matches
     * the first entry whose id is null, and -1 means no match.
     */
    fun indexOf(userChecked: UserChecked?, mItems: ArrayList<UserChecked>): Int {
        var i = 0
        for (checked in mItems) {
            if (checked.id == userChecked?.id){
                return i
            }
            i++
        }
        return -1
    }

    fun addAll(socialEvents: List<SocialEvent>) {
        if (!ArrayUtils.isEmpty(socialEvents)) {
            // Each event goes through add, so it is placed in sorted order one at a time.
            for (i in 0 until socialEvents.size) {
                add(socialEvents.get(i))
            }

        }
    }

    fun remove(socialEvent: SocialEvent) {
        val indexOf = mSocialEvents!!.indexOf(socialEvent)

        // A negative index means the event is not in the list, so nothing is removed or notified.
        if (indexOf > -1) {
            mSocialEvents!!.removeItemAt(indexOf)
            notifyItemRemoved(indexOf)
        }
    }

    fun clear() {
        // Removes index 0 until the list is empty, with one removal notice per item.
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    fun getItem(position: Int): SocialEvent {
        return mSocialEvents!![position]

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialWallViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_social_wall, parent, false)
        viewHolder = SocialWallViewHolder(view, mSocialWallListener)
        return viewHolder
    }

    override fun onBindViewHolder(holder: SocialWallViewHolder, position: Int) {
        holder.render(getItem(position))
    }

    override fun getItemCount(): Int {
        // Reports 0 while mSocialEvents has not been set yet.
        return if (mSocialEvents == null) 0 else mSocialEvents!!.size()
    }

    interface SocialWallListener {
        fun onCommentClick(socialEvent: SocialEvent)

        fun onViewMoreClicked(socialEvent: SocialEvent)

        fun onFullTextClicked(socialEvent: SocialEvent)

        fun onLikeClick(socialEvent: SocialEvent, liked: Boolean, button: ImageView)

        fun onUserClicked(userChecked: UserChecked)

        fun onFollowsDropDownClick(socialEvent: SocialEvent)

        fun onCardViewClick(socialEvent: SocialEvent)
    }
}
