/*
 * Feeds a RecyclerView with team recognitions for a social wall and lets them be searched by a
 * person's name. It keeps two lists: recognitions holds the full set given by setRecognitions and
 * is what the filter searches, while mFilteredRecognitions holds the rows actually shown and is
 * changed only by add, addAll, remove, clear and publishResults. Filter matches are not placed
 * into the shown list; they are handed to the listener's onSearchComplete, and the caller decides
 * what to show next. Each bound row is rendered with the recipient's and the sender's UserInfo,
 * looked up in mUserDetails by id.
 */
package com.dorvotro.android.performance.ui.adapters.dashboard

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.team.Team
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.ui.adapters.viewholders.dashboard.DashBoardSocialWallViewHolder
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.Constants

class DashboardSocialWallAdapter(private val mContext: Activity,
                                 private val mUserDetails: Map<String, UserInfo>?,
                                 mRecognitionType: Constants.RecognitionType,
                                 private val mDashboardSocialWallFilterListener: DashboardSocialWallAdapter.DashboardSocialWallFilterListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Decides whose name a search matches: RECEIVED searches by the recipient, every other type by
     * the sender.
     */
    private var recognitionType: Constants.RecognitionType = mRecognitionType
    var recognitions = ArrayList<Team.TeamRecognition>()
    private val mFilteredRecognitions = ArrayList<Team.TeamRecognition>()

    /**
     * Passed into every view holder; of these callbacks, only onSearchComplete is called from this
     * class itself.
     */
    interface DashboardSocialWallFilterListener {
        fun onSearchComplete(filteredRecognitions: ArrayList<Team.TeamRecognition>)
        fun onCardViewClick(recognition: Team.TeamRecognition)
        fun onUserClicked(userChecked: UserChecked)
    }

    val isEmpty: Boolean
        get() = itemCount == 0

    /**
     * Null and any recognition already shown (by equals) are ignored, so repeated adds never
     * duplicate a row; the position is looked up after appending, so it is the last index.
     */
    fun add(teamRecognition: Team.TeamRecognition?) {
        teamRecognition?.run {
            if (!mFilteredRecognitions.contains(this)) {
                mFilteredRecognitions.add(this)
                notifyItemInserted(mFilteredRecognitions.indexOf(this))
            }
        }
    }

    /**
     * Replaces only the searchable source list; the shown rows and the RecyclerView are not
     * notified, and only the next filter run sees the new data.
     */
    fun setRecognitions(totalTeamRecognitions: List<Team.TeamRecognition>) {
        this.recognitions.clear()
        this.recognitions.addAll(totalTeamRecognitions)
    }

    /**
     * An empty list does nothing; otherwise each item goes through add, so nulls and duplicates
     * are dropped and each new row sends its own insert notification.
     */
    fun addAll(teamRecognitions: List<Team.TeamRecognition>) {
        teamRecognitions.takeUnless { ArrayUtils.isEmpty(it) }
                ?.let {
                    for (i in 0 until it.size) {
                        add(it[i])
                    }
                }
    }

    fun remove(teamRecognition: Team.TeamRecognition) {
        val position = mFilteredRecognitions.indexOf(teamRecognition)
        if (position > -1) {
            mFilteredRecognitions.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Removes the front row one at a time, so each removal sends its own notifyItemRemoved(0)
     * rather than one data-set change.
     */
    fun clear() {
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    fun getItem(postion: Int): Team.TeamRecognition {
        return mFilteredRecognitions[postion]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashBoardSocialWallViewHolder {
        val li = LayoutInflater.from(parent.context)
        return DashBoardSocialWallViewHolder(mContext, li.inflate(R.layout.dashboard_social_wall_item_new, parent, false), mDashboardSocialWallFilterListener)
    }

    /**
     * When mUserDetails is null, render is never called and the holder keeps whatever it showed
     * before; an id missing from the map passes a null UserInfo to render.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        mUserDetails?.let {
            (holder as DashBoardSocialWallViewHolder).render(getItem(position), mUserDetails[getItem(position).recipientId], mUserDetails[getItem(position).senderId])
        }
    }


    override fun getItemCount(): Int {
        return mFilteredRecognitions.size
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun getFilter(): Filter {
        return DashboardFeedSearch()
    }

    private inner class DashboardFeedSearch : Filter() {
        override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
            val results = Filter.FilterResults()

            // We implement here the filter logic
            val filteredItems: ArrayList<Team.TeamRecognition> = ArrayList()
            if (constraint == null || constraint.isEmpty()) {
                // No filter implemented we return all the list
                filteredItems.addAll(recognitions)
            } else {
                // We perform filtering operation
                for (teamRecognition in recognitions) {
                    teamRecognition.run {
                        mUserDetails?.let {
                            // The user id depends on the recognition type given to the
                            // constructor, not on the row being bound.
                            val userId: String? = if (this@DashboardSocialWallAdapter.recognitionType == Constants.RecognitionType.RECEIVED) this.recipientId else this.senderId
                            val userInfo: UserInfo? = mUserDetails[userId]
                            userInfo?.let {
                                val recipientName = userInfo.name
                                // Both sides are lowercased and trimmed of characters up to a
                                // space before a substring test, so the constraint " Ann " matches
                                // the name "Joanna"; recognitions whose user or name is missing
                                // are skipped.
                                if (recipientName?.toLowerCase()?.trim { it <= ' ' }?.contains(constraint.toString().toLowerCase().trim { it <= ' ' }) == true && !filteredItems.contains(this)) {
                                    filteredItems.add(this)
                                }
                            }
                        }
                    }
                }
            }

            results.values = filteredItems
            results.count = filteredItems.size
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence, results: Filter.FilterResults?) {
            // The shown list is emptied, and the matches go only to the listener; the results list
            // is cleared right after the call, so a listener that keeps it must copy it first.
            mFilteredRecognitions.clear()
            if (results != null && results.values != null) {
                mDashboardSocialWallFilterListener.onSearchComplete(results.values as ArrayList<Team.TeamRecognition>)
                (results.values as ArrayList<*>).clear()
            }
        }
    }
}
