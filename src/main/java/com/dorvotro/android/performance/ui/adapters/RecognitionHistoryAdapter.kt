/*
 * Holds a RecyclerView list of WallEvent cards for one HistoryType, rendered by HistoryViewHolder
 * with the shared WallHistoryListener. Bulk loading through addAll filters out declined events and
 * ids already present. The remove and update methods find events by equality and send per-item
 * notifications.
 */
package com.dorvotro.android.performance.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.wall.WallEvent
import com.dorvotro.android.performance.network.model.wall.WallEvent.StatusType
import com.dorvotro.android.performance.ui.adapters.viewholders.HistoryViewHolder

class RecognitionHistoryAdapter(private val mWallHistoryListener: WallHistoryListener, private val mHistoryType: HistoryType) : RecyclerView.Adapter<HistoryViewHolder>() {

    private val mWallEvents: ArrayList<WallEvent>

    val isEmpty: Boolean
        get() = itemCount == 0

    enum class HistoryType{
        given,
        received,
        pending
    }

    init {
        mWallEvents = ArrayList()
    }

    fun add(wallEvent: WallEvent) {
        mWallEvents.add(wallEvent)
        notifyItemInserted(mWallEvents.size - 1)
    }

    fun addAll(wallEvents:List<WallEvent>?) {
        // A null or empty list returns without any notification.
        if (wallEvents != null && !wallEvents.isEmpty()) {
            for (wallEvent in wallEvents) {
                // Example: holding ids 1 and 2, an incoming batch of id 2, a DECLINED id 3 and an
                // id 4 with another status adds only id 4.
                if (StatusType.getType(wallEvent.status) != StatusType.DECLINED
                        && StatusType.getType(wallEvent.status) != StatusType.BUDGET_DECLINED
                        && notContains(wallEvent))
                    mWallEvents.add(wallEvent)
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Compares by id, not equality, and scans the whole list for each incoming event.
     */
    private fun notContains(wallEvent: WallEvent): Boolean {
        for (event in mWallEvents) {
            if (wallEvent.id == event.id)
                return false
        }
        return true
    }

    fun remove(wallEvent: WallEvent) {
        // Looks the event up with equals, unlike the id check in addAll; an absent event is
        // ignored.
        val position = mWallEvents.indexOf(wallEvent)
        if (position > -1) {
            mWallEvents.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun clear() {
        // Removes from the front one at a time so each row gets its own removal notification; the
        // loop ends when itemCount reaches zero.
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    fun update(wallEvent: WallEvent) {
        // Only replaces an element equal to the given one; otherwise nothing happens.
        val index = mWallEvents.indexOf(wallEvent)
        if (index >= 0) {
            mWallEvents[index] = wallEvent
            notifyItemChanged(index, wallEvent)
        }
    }

    fun getItem(position: Int): WallEvent {
        return mWallEvents[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_recognition_history, parent, false)
        // Every holder gets the same listener and history type that were given to the adapter.
        return HistoryViewHolder(view, mWallHistoryListener, mHistoryType)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.render(mWallEvents[position])
    }

    override fun getItemCount(): Int {
        return mWallEvents.size
    }

    interface WallHistoryListener {

        fun onCardViewClick(wallEvent: WallEvent)

        fun onUserClicked(userChecked: UserChecked)

        fun onCancelCardClicked(wallEvent: WallEvent)
    }

    companion object {
        private const val NORMAL_VIEW = 0
        private const val PENDING_VIEW = 1
    }
}
