/*
 * Shows a manager's dashboard of team recognitions in two pager tabs, received and sent, using
 * data from stored preferences or from a chain of three network calls. On view creation,
 * checkAndGetData uses the stored data when every piece is present and the current user is not
 * flagged for refresh. Otherwise it fetches the team, then the last 30 days of recognitions for
 * its members, then user details for everyone involved, storing each result before starting the
 * next call. The chain, and an empty team response, end in updateViews, which runs an AsyncTask to
 * build the per-user list and posts to a handler that installs a fresh pager adapter. Errors fall
 * back to the stored data under the same rule.
 */
package com.dorvotro.android.performance.ui.fragments.home.manager

import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.model.NavTab
import com.dorvotro.android.performance.model.manager.DetailedUserInfo
import com.dorvotro.android.performance.network.model.team.Team
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.ui.adapters.dashboard.DashboardPagerAdapter
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DateUtil
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.Utils
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.manager.DashboardUtils
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import javax.inject.Named
import kotlinx.android.synthetic.main.alerts_layout.*
import org.parceler.Parcels

/**
 * The injected preferences are both the cache read at start-up and where each network step writes,
 * so later steps read what earlier ones stored.
 */
class DashboardTabsFragment : PerformanceFragment() {

    /**
     * Null until onCreateOptionsMenu runs, which enableRefreshActions tolerates through ?. access.
     */
    private var mMenuItemRefresh: MenuItem? = null
    @Inject @field:Named(value = "pref_current_user_info") lateinit var mUserInfoPref: ObjectPreference<UserInfo>
    /**
     * Maps user id to UserInfo for every user in the last details response, team members and
     * outside senders or recipients alike.
     */
    @Inject @field:Named(value = "pref_dashboard_user_details") lateinit var mAvailableUserInfos: ObjectPreference<Map<String, UserInfo>>
    @Inject @field:Named(value = "pref_team_recognitions") lateinit var mTeamRecognitions: ObjectPreference<ArrayList<Team.TeamRecognition>>
    /**
     * Only the team members' UserInfo, picked by DashboardUtils from the fetched details using the
     * stored team ids.
     */
    @Inject @field:Named(value = "pref_team_details") lateinit var mTeamUserInfos: ObjectPreference<ArrayList<UserInfo>>
    /**
     * Stored team response; its teamIds are the member ids that later steps treat as the team.
     */
    @Inject @field:Named(value = "pref_team_list") lateinit var mTeamList: ObjectPreference<Team>
    /**
     * Result of the background build; emptied on each network refresh so the task recomputes
     * instead of reusing old entries.
     */
    @Inject @field:Named(value = "pref_team_detailed_user_info") lateinit var mDetailedUserInfos: ObjectPreference<ArrayList<DetailedUserInfo>>
    private var mAdapter: DashboardPagerAdapter? = null
    private var mTaskToGetUserInfo: TaskToGetUserInfo? = null
    /**
     * Handler() binds to the looper of the thread that constructs the fragment; onPostExecute
     * posts to it.
     */
    private val myHandler = MyHandler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection has to happen here because onViewCreated reads the preferences.
        DependencyInjection.inject(this)
        setHasOptionsMenu(true)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(NavTab.Dashboard.getTitleId())
        setPrimaryColorToToolbar()
        setTabs()
        // Runs after setTabs so tab_layout already has its tabs when the adapter later reads the
        // tab count.
        checkAndGetData()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_refresh, menu)
        mMenuItemRefresh = menu.findItem(R.id.menu_item_refresh)
        if (mMenuItemRefresh != null) {
            ViewUtils.setPrimaryColorToMenuItems(mMenuItemRefresh!!)
        }
        // The item is hidden right after inflation; enableRefreshActions only changes whether it
        // is enabled.
        mMenuItemRefresh!!.isVisible = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_refresh) {
            // Refresh restarts the whole three-call chain.
            getTeamList()
        }
        return super.onOptionsItemSelected(item)
    }

    @Synchronized
    private fun getTeamList() {
        // Clearing the detailed list first makes TaskToGetUserInfo rebuild from the new data
        // instead of returning the old list.
        mDetailedUserInfos.setObject(ArrayList())
        // The current user and its id are force-unwrapped, so this throws if either is missing.
        subscribe(
            bind<Team>(
                rxApiService.getTeam(mUserInfoPref.getObject()?.id!!),
                mTeamListCallback, onError
            )
        )
    }

    private fun getRecognitions(mTeamIds: ArrayList<String>) {
        // The window starts 30 days back with the time part removed and ends now; if the date
        // helper returns null, no request is made and the chain stops.
        val date = DateUtil.getDateWithoutTime(DateUtil.getPastDate(30))
        date?.let {
            subscribe(
                bind<Team>(
                    rxApiService.getTeamRecognitions(
                        mTeamIds,
                        it.time, System.currentTimeMillis()
                    ),
                    mTeamRecognitionsCallback, onError
                )
            )
        }
    }

    private fun getUserDetails(mTeamIds: ArrayList<String>) {
        // Ids go out as one comma-joined string, e.g. [a, b, c] becomes "a,b,c".
        subscribe(
            bind<ArrayList<UserInfo>>(
                rxApiService.getTeamUserDetails(TextUtils.join(",", mTeamIds)),
                mUserDetailsCallback, onError
            )
        )
    }

    /**
     * First response: a team with member ids is stored and leads to the recognitions call; a null
     * team or one without ids goes straight to updateViews, which then shows whatever is stored.
     */
    private val mTeamListCallback = Consumer<Team> { team ->
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            if (team != null && !ArrayUtils.isEmpty(team.teamIds)) {
                DLog.i("Response from notifications details: $team")
                updateTeamListPreferences(team)
                team.teamIds?.let { getRecognitions(it) }
            } else {
                updateViews()
            }
        }
    }

    /**
     * A null team is stored as an empty Team rather than null.
     */
    private fun updateTeamListPreferences(team: Team?) {
        var teamList = Team()
        if (team != null) {
            teamList = team
        }
        mTeamList.setObject(teamList)
    }

    /**
     * Second response: a null recognitions list or missing stored team ids ends the chain here
     * without reaching updateViews.
     */
    private val mTeamRecognitionsCallback = Consumer<Team> { team ->
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            if (team != null && team.recognitions != null && mTeamList.getObject() != null && mTeamList.getObject()!!.teamIds != null) {
                DLog.i("Response from notifications details: " + team.recognitions)
                // Team members plus everyone who sent or received one of the recognitions
                val list = ArrayList<String>()
                if (mTeamList.getObject()!!.teamIds != null) {
                    list.addAll(mTeamList.getObject()!!.teamIds!!)
                }
                // Example: members [a, b] with recognitions sent a to c and sent d to a give [a,
                // b, c, d]; the recipient is checked before the sender and ids already listed are
                // skipped.
                for (recognition in team.recognitions!!) {
                    if (recognition.recipientId != null && !list.contains(recognition.recipientId!!)) {
                        list.add(recognition.recipientId!!)
                    }
                    if (recognition.senderId != null && !list.contains(recognition.senderId!!)) {
                        list.add(recognition.senderId!!)
                    }
                }
                // Only this response object gets the widened list; the stored team keeps just the
                // members, which updateRecognitionType and the later steps use.
                team.teamIds = list
                team.recognitions = if (mTeamList.getObject()!!.teamIds != null)
                    DashboardUtils.updateRecognitionType(
                        mTeamList.getObject()!!.teamIds!!,
                        team.recognitions!!
                    )
                else
                    null
                updateTeamRecognitionsPreferences(team)
                getUserDetails(list)
            }
        }
    }

    /**
     * Stores only the recognitions, not the widened teamIds; a null recognitions list leaves the
     * previous stored value in place.
     */
    private fun updateTeamRecognitionsPreferences(teamRecognitions: Team?) {
        var teamRecog = Team()
        if (teamRecognitions != null) {
            teamRecog = teamRecognitions
        }
        if (teamRecog.recognitions != null) {
            mTeamRecognitions.setObject(teamRecog.recognitions)
        }
    }

    /**
     * Last response: a null or empty list stops here; otherwise both user stores are written
     * before updateViews reads them in the background task.
     */
    private val mUserDetailsCallback = Consumer<ArrayList<UserInfo>> { list ->
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            if (list != null && !ArrayUtils.isEmpty(list)) {
                DLog.i("Response from notifications details: $list")
                updateTeamDetailsPreferences(list)
                updateViews()
            }
        }
    }

    private fun updateTeamDetailsPreferences(teamDetails: ArrayList<UserInfo>?) {
        // Needs stored team ids; throws if the team preference or its ids are null.
        mTeamUserInfos.setObject(
            DashboardUtils.getTeamUserInfos(
                mTeamList.getObject()!!.teamIds!!,
                teamDetails ?: ArrayList()
            )
        )
        mAvailableUserInfos.setObject(getUserInfoMap(teamDetails ?: ArrayList()))
    }

    /**
     * A later entry with the same id replaces an earlier one; an entry with a null id throws.
     */
    private fun getUserInfoMap(teamDetails: ArrayList<UserInfo>): Map<String, UserInfo> {
        val list = HashMap<String, UserInfo>()
        for (info in teamDetails) {
            list[info.id!!] = info
        }
        return list
    }

    private fun enableRefreshActions(enabled: Boolean) {
        mMenuItemRefresh?.isEnabled = enabled
    }

    override fun onStop() {
        super.onStop()
        // Dismisses the tooltip held in SimpleTooltip's static field, if one exists, so it does
        // not stay up after the fragment stops.
        SimpleTooltip.mSimpleTooltip?.dismiss()
    }

    /**
     * updateViews clears isRefreshData, so a true flag leads to network loads until one reaches
     * updateViews.
     */
    private fun checkAndGetData() {
        val userInfo = mUserInfoPref.getObject()
        // userInfo is force-unwrapped only when the stored data is complete, because &&
        // short-circuits.
        if (checkForOfflineData() && !userInfo!!.isRefreshData) {
            updateViews()
        } else {
            getTeamList()
        }
    }

    /**
     * An empty recognitions list still counts as present, and the detailed list is not checked.
     */
    private fun checkForOfflineData(): Boolean {
        return if (mTeamUserInfos.getObject() != null && mTeamRecognitions.getObject() != null
            && mTeamList.getObject() != null && !ArrayUtils.isEmpty(mTeamList.getObject()!!.teamIds)
            && mAvailableUserInfos.getObject() != null && !mAvailableUserInfos.getObject()!!.isEmpty()
        ) {
            true
        } else false
    }

    private fun updateViews() {
        val userInfo = mUserInfoPref.getObject()!!
        // The flag is saved even when the fragment is detached and the task below is not started.
        userInfo.isRefreshData = false
        userInfo.lastLoggedInTime = System.currentTimeMillis()
        mUserInfoPref.setObject(userInfo)
        if (activity != null && isAdded) {
            mTaskToGetUserInfo = TaskToGetUserInfo()
            // 0 is the time filter position that doInBackground passes to getNoOfDays.
            mTaskToGetUserInfo!!.execute(0)
        }
    }

    /**
     * Builds the per-user list off the calling thread, then hands off to myHandler for the view
     * update.
     */
    private inner class TaskToGetUserInfo : AsyncTask<Int, Void, ArrayList<DetailedUserInfo>>() {

        override fun doInBackground(vararg params: Int?): ArrayList<DetailedUserInfo>? {
            var dashboardDetails: ArrayList<DetailedUserInfo>? = ArrayList()
            // A non-empty stored list is reused; otherwise the list is built from the three stored
            // pieces, and if one of them is missing an empty list is stored and returned.
            if (!ArrayUtils.isEmpty(mDetailedUserInfos.getObject())) {
                dashboardDetails = mDetailedUserInfos.getObject()!!
            } else if (mTeamList.getObject() != null && mTeamList.getObject()!!.teamIds != null
                && mAvailableUserInfos.getObject() != null && mTeamRecognitions.getObject() != null
            ) {
                dashboardDetails = DashboardUtils.getUserDetailedInfos(
                    mTeamList.getObject()!!.teamIds!!,
                    mAvailableUserInfos.getObject()!!,
                    mTeamRecognitions.getObject()!!, getNoOfDays(params[0] ?: 0)
                )!!
            }
            // Writing back lets the next updateViews reuse this list until getTeamList clears it.
            mDetailedUserInfos.setObject(dashboardDetails)
            return dashboardDetails
        }

        override fun onPostExecute(detailedUserInfos: ArrayList<DetailedUserInfo>) {
            super.onPostExecute(detailedUserInfos)
            val msg = myHandler.obtainMessage()
            msg.data.putParcelable("detailsUserInfos", Parcels.wrap<ArrayList<DetailedUserInfo>>(detailedUserInfos))
            myHandler.sendMessage(msg)
        }
    }

    /**
     * Looks up the enum by ordinal: CURRENT_WEEK takes its day count from DateUtil, WEEK is 7,
     * MONTH is 30, anything else 0; a position outside the enum's range throws.
     */
    private fun getNoOfDays(timeFilterPosition: Int): Int {
        return when (Constants.TimeInterval.values()[timeFilterPosition]) {
            Constants.TimeInterval.CURRENT_WEEK -> DateUtil.getNoOfDaysInCurrentWeek()
            Constants.TimeInterval.WEEK -> 7
            Constants.TimeInterval.MONTH -> 30
            else -> 0
        }
    }

    private inner class MyHandler : Handler() {

        override fun handleMessage(msg: Message) {
            updateRecognitionsView()
            super.handleMessage(msg)
        }
    }

    /**
     * Each call replaces the adapter with a new one that has as many pages as tab_layout has tabs,
     * then re-enables refresh and hides the progress indicator.
     */
    private fun updateRecognitionsView() {
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            val count = tab_layout.tabCount
            val pager = pager
            mAdapter = DashboardPagerAdapter(
                childFragmentManager,
                count
            )
            pager.adapter = mAdapter
            enableRefreshActions(true)
            hideProgressIndicator()
        }
    }

    override fun doOnSubscribe(disposable: Disposable) {}

    /**
     * Re-enables refresh and, under the same rule as checkAndGetData, shows stored data before
     * reporting the error.
     */
    override fun doOnError(throwable: Throwable) {
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            enableRefreshActions(true)
            hideDialogs()
            // This shows cached data when it is complete and no refresh was requested.
            if (checkForOfflineData() && !mUserInfoPref.getObject()!!.isRefreshData) {
                updateViews()
            }
            // Network failures get their own message and complete the request; other errors also
            // go to the base class handler.
            if (Utils.isNetworkFailure(throwable)) {
                showSnackBar(R.string.network_error)
                doOnCompleted()
                DLog.e(throwable, "Error while connecting to network")
            } else {
                showSnackBar(R.string.failed_load_manager_dashboard)
                super.doOnError(throwable)
                DLog.e(throwable, "Error on our end")
            }
        }
    }

    /**
     * The received and sent tabs come from here; custom tab views need an activity, so they are
     * skipped while detached.
     */
    private fun setTabs() {
        tab_layout.setupWithViewPager(pager)
        tab_layout.addTabs(R.string.received, R.string.sent)
        val activity = activity
        if (activity != null) {
            tab_layout.setCustomViews(activity)
        }
    }

    /**
     * Forwards each result to every child fragment so the pager's pages see results delivered to
     * this fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (fragment in childFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        /**
         * The synthetic alerts_layout import supplies tab_layout and pager from this layout.
         */
        private val VIEW_LAYOUT = R.layout.alerts_layout
    }
}
