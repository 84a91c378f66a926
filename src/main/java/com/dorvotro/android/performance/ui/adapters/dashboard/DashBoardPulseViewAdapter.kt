/*
 * Keeps a master list of users and a separate filtered list, and the RecyclerView shows only the
 * filtered list. `add` and `addAll` append new items to both lists. The search filter rebuilds the
 * filtered list from the master list, tells the listener, and redraws every row. Every bind
 * re-sorts the filtered list by the warning zone that `mTypeFilter` selects, so call `setFilters`
 * before the next bind for the new values to reach both the sort and the render.
 */
package com.dorvotro.android.performance.ui.adapters.dashboard

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.model.manager.DetailedUserInfo
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.ui.adapters.viewholders.dashboard.DashboardPulseViewHolder
import com.dorvotro.android.performance.util.ArrayUtils
import java.util.Collections
import java.util.Comparator
import java.util.Locale

class DashBoardPulseViewAdapter(
    private val mContext: Activity,
    private val mDashboardAppreciateClickListener: DashboardAppreciateClickListener
) :
        RecyclerView.Adapter<DashboardPulseViewHolder>(), Filterable {

    /**
     * Master list that the search filter reads; positions always index into `filteredList`
     * instead.
     */
    private val mUsers: ArrayList<DetailedUserInfo> = ArrayList()

    private var mTimeFilter: Int = 0

    /**
     * 0 sorts and renders by received warning zone; any other value uses the sent zone.
     */
    private var mTypeFilter: Int = 0

    private val filteredList: ArrayList<DetailedUserInfo> = ArrayList()

    /**
     * Page counter for `getItemCount`: with `num` = 3 and 10 filtered items, 6 rows are shown.
     */
    var num = 1

    val isEmpty: Boolean
        get() = itemCount == 0

    init {
        // At construction `filteredList` is still empty, so this sort reorders nothing.
        this.setSortedListAdapter()
    }

    // Sorts by warning zone, then by name when the zones are equal
    private fun setSortedListAdapter() {
        Collections.sort(this.filteredList, object : Comparator<DetailedUserInfo> {
            override fun compare(source: DetailedUserInfo, destination: DetailedUserInfo): Int {


                var result = 0
                val sourceValue: Long
                val destinationValue: Long

                try {
                    // A null zone on either side throws at `!!`, and the catch then reports
                    // `source` as the smaller item.
                    sourceValue = (if (mTypeFilter == 0)
                        source.receivedWarningZone!!
                    else
                        source.sentWarningZone!!).toLong()

                    destinationValue = (if (mTypeFilter == 0)
                        destination.receivedWarningZone!!
                    else
                        destination.sentWarningZone!!).toLong()
                } catch (e: Exception) {
                    return -1
                }

                // Ascending by zone: zone 1 against zone 3 gives -1.
                result = if (sourceValue < destinationValue) -1 else if (sourceValue == destinationValue) 0 else 1
                if (result == 0 && source.userInfo != null && destination.userInfo != null
                    && source.userInfo!!.name != null && destination.userInfo!!.name != null
                ) {
                    // The tie-break uses `String.compareTo`, which is case-sensitive, so every
                    // uppercase initial sorts before any lowercase one.
                    val nameResult: Int? =
                        if (destination.userInfo!!.name != null && source.userInfo!!.name != null) source.userInfo!!.name!!.compareTo(
                            destination.userInfo!!.name!!
                        ) else
                            null
                    // A non-zero name result decides the order; equal names fall through and
                    // return 0.
                    if (nameResult == null || nameResult != 0) {
                        return nameResult!!
                    }
                }

                return result


            }

        })
    }

    fun setFilters(timeFilter: Int, typeFilter: Int) {
        this.mTimeFilter = timeFilter
        this.mTypeFilter = typeFilter
    }

    fun add(item: DetailedUserInfo) {


        // `contains` compares with `equals`, and each list drops duplicates on its own.
        if (!this.mUsers.contains(item)) {
            this.mUsers.add(item)
        }
        if (!this.filteredList.contains(item)) {
            this.filteredList.add(item)
            // The insert is announced only when the new last index lies inside the visible cap.
            // With `num` = 1, growing to 3 items leaves `itemCount` at 2, so nothing is announced.
            if (this.filteredList.size <= this.itemCount) {
                this.notifyItemInserted(this.filteredList.size - 1)
            }
        }
    }

    fun addAll(items: List<DetailedUserInfo>) {

        // Each item goes through `add`, so the same duplicate and notification rules apply.
        if (!ArrayUtils.isEmpty(items)) {
            val size = items.size
            for (counter in 0 until size) {
                this.add(items[counter])
            }
        }

    }

    fun remove(item: DetailedUserInfo) {
        // Removes only from `filteredList`; `mUsers` keeps the item, so the next filter run can
        // show it again. An absent item does nothing.
        val position = this.filteredList.indexOf(item)
        if (position > -1) {
            this.filteredList.removeAt(position)
            this.notifyItemRemoved(position)
        }
    }

    fun clear() {
        // Displayed rows stay until the next filter publish replaces `filteredList`.
        this.mUsers.clear()
    }

    fun getItem(position: Int): DetailedUserInfo {
        return this.filteredList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DashboardPulseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return DashboardPulseViewHolder(mContext, inflater.inflate(R.layout.dashboard_pulse_view_individual, parent, false), this.mDashboardAppreciateClickListener)
    }

    override fun onBindViewHolder(holder: DashboardPulseViewHolder, position: Int) {
        // Re-sorts the whole list before each bind so `position` follows the current type filter's
        // order.
        setSortedListAdapter()
        holder.render(this.getItem(position), this.mTimeFilter, this.mTypeFilter)
    }

    // Shows at most num * 2 items of the filtered list
    override fun getItemCount(): Int {
        return if (num * 2 > filteredList.size) filteredList.size else num * 2
    }

    fun size(): Int {
        // Full filtered count, unlike `getItemCount`, which stops at `num` * 2.
        return this.filteredList.size
    }

    override fun getItemViewType(position: Int): Int {
        return super.getItemViewType(position)
    }

    override fun getFilter(): Filter {
        // Returns a new filter instance on every call.
        return PulseviewSearchFilter()
    }

    private inner class PulseviewSearchFilter : Filter() {

        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            val filteredItems = java.util.ArrayList<DetailedUserInfo>()
            // A null or empty query copies every user.
            if (constraint == null || constraint.isEmpty()) {
                val count = this@DashBoardPulseViewAdapter.mUsers.size
                for (counter in 0 until count) {
                    filteredItems.add(this@DashBoardPulseViewAdapter.mUsers[counter])
                }
            } else {
                val total = this@DashBoardPulseViewAdapter.mUsers.size
                for (counter in 0 until total) {
                    if (this@DashBoardPulseViewAdapter.mUsers[counter].userInfo != null) {
                        // A user matches when the first, last or full name, lowercased in the
                        // default locale and trimmed of characters up to space, starts with the
                        // query treated the same way. For example, the query " AB" becomes "ab"
                        // and matches the first name "Abc". Users with null `userInfo` never
                        // match.
                        if (this@DashBoardPulseViewAdapter.mUsers[counter].userInfo!!.firstName?.lowercase(Locale.getDefault())?.trim { it <= ' ' }?.startsWith(constraint.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }) == true ||
                            this@DashBoardPulseViewAdapter.mUsers[counter].userInfo!!.lastName?.lowercase(Locale.getDefault())?.trim { it <= ' ' }?.startsWith(constraint.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }) == true ||
                            this@DashBoardPulseViewAdapter.mUsers[counter].userInfo!!.name?.lowercase(Locale.getDefault())?.trim { it <= ' ' }?.startsWith(constraint.toString().lowercase(Locale.getDefault()).trim { it <= ' ' }) == true
                        ) {

                            // Skips a user already collected, compared with `equals`.
                            if (!filteredItems.contains(this@DashBoardPulseViewAdapter.mUsers[counter])) {
                                filteredItems.add(this@DashBoardPulseViewAdapter.mUsers[counter])
                            }

                        }
                    }
                }
            }
            results.values = filteredItems
            results.count = filteredItems.size
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            this@DashBoardPulseViewAdapter.filteredList.clear()
            // Copies the results into `filteredList`, then empties the results list. The listener
            // hears about it before the full redraw.
            this@DashBoardPulseViewAdapter.filteredList.addAll(results.values as java.util.ArrayList<DetailedUserInfo>)
            (results.values as java.util.ArrayList<DetailedUserInfo>).clear()
            this@DashBoardPulseViewAdapter.mDashboardAppreciateClickListener.onDataFiltered()
            this@DashBoardPulseViewAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The adapter itself calls only `onDataFiltered`; the same listener is handed to each view
     * holder.
     */
    interface DashboardAppreciateClickListener {
        fun onDataFiltered()

        fun onAppreciateClick(detailedUserInfo: DetailedUserInfo)

        fun onUserClicked(userInfo: UserInfo)

    }
}
