/*
 * Runs a manager dashboard with two lists: a pulse list of stored detailed user records and a
 * social wall of team recognitions that grows in pages of ten as the outer ScrollView reaches its
 * bottom. On view creation the adapters and lists are set up and the pulse list is filled from
 * preferences. GetRecognitionsTask then gathers received or sent recognitions, chosen by
 * recognitionType, and sorts them off the main thread. The result goes through MyHandler into
 * totalTeamRecognitions and updateWallFeeds, which resets paging and shows the first page. Search
 * text filters both adapters, while cancelling or clearing the search rebuilds the wall from
 * totalTeamRecognitions.
 */
package com.dorvotro.android.performance.ui.fragments.home.manager

import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.fromUserInfo
import com.dorvotro.android.performance.model.NavTab
import com.dorvotro.android.performance.model.manager.DetailedUserInfo
import com.dorvotro.android.performance.network.ApiEndpoint
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.team.Team
import com.dorvotro.android.performance.network.model.team.Team.TeamRecognition
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.ui.activities.home.appreciate.AppreciateActivity
import com.dorvotro.android.performance.ui.adapters.dashboard.DashBoardPulseViewAdapter
import com.dorvotro.android.performance.ui.adapters.dashboard.DashboardSocialWallAdapter
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.Constants.RecognitionType
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.prefs.EnumPreference
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.view.RecyclerViewEmptySupport
import com.dorvotro.android.performance.view.SearchView
import com.dorvotro.android.performance.view.quickaction.MovableFloatingActionButton
import com.squareup.picasso.Picasso

import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.Collections
import java.util.Comparator

import javax.inject.Inject
import javax.inject.Named

import org.parceler.Parcels

/**
 * Receives callbacks from both dashboard adapters: appreciate and user clicks from the pulse list,
 * and card clicks, filter results and search results from the wall.
 */
class DashboardFragment : PerformanceFragment(), DashBoardPulseViewAdapter.DashboardAppreciateClickListener, DashboardSocialWallAdapter.DashboardSocialWallFilterListener {

    @Inject
    @field:Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>

    /**
     * Stored team record. A non-null value with null teamIds is treated as having no direct
     * reports, and teamIds also decide whether the team quick action is shown.
     */
    @Inject
    @field:Named("pref_team_list")
    lateinit var mTeamList: ObjectPreference<Team>

    @Inject
    lateinit var mPicasso: Picasso

    /**
     * Source for both the pulse list entries and, through GetRecognitionsTask, the recognitions on
     * the wall.
     */
    @Inject
    @field:Named("pref_team_detailed_user_info")
    lateinit var mDetailedUserInfos: ObjectPreference<ArrayList<DetailedUserInfo>>

    /**
     * User records keyed by recipient id. They are passed to the wall adapter and used to break
     * date ties by name when sorting.
     */
    @Inject
    @field:Named("pref_dashboard_user_details")
    lateinit var mAvailableUserInfos: ObjectPreference<Map<String, UserInfo>>

    @Inject
    @field:Named("pref_api_endpoint")
    lateinit var mApiEndpointPref: EnumPreference<ApiEndpoint>

    private var mPulseViewLayoutManager: LinearLayoutManager? = null
    private var mSocialWallLayoutManager: LinearLayoutManager? = null
    /**
     * Kept so onDestroyView can cancel a task that is still running.
     */
    private var mGetRecognitionsTask: GetRecognitionsTask? = null
    /**
     * Kept so each updateWallFeeds call can remove the previous listener before adding a new one.
     * Otherwise listeners would pile up, and one bottom-reach would load several pages.
     */
    private var mScrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    var userInfo: DetailedUserInfo? = null

    /**
     * Chooses whether received or sent recognitions feed the wall. newInstance sets it before the
     * views exist, and it is read when the adapters are built.
     */
    var recognitionType = RecognitionType.RECEIVED

    private var mPulseViewAdapter: DashBoardPulseViewAdapter? = null
    private var mSocialWallAdapter: DashboardSocialWallAdapter? = null

    /**
     * Index of the next wall page loadNextRecords will add, starting at 0.
     */
    private var mCurrentPage: Int = 0
    /**
     * Highest page index the scroll listener may load, equal to size / PAGE_LENGTH with integer
     * division. For 25 recognitions it is 2, so pages 0, 1 and 2 (holding 10, 10 and 5 items) can
     * load.
     */
    private var mLastPage: Double = 0.toDouble()

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. Task
     * results go through it as messages, and onDestroyView removes any that are still pending.
     */
    private val myHandler = MyHandler()

    /**
     * Drives the search view. Cancel hides it and restores the full lists, a search filters both
     * adapters, and clearing restores the lists while the view stays open.
     */
    private val searchViewClickListener = object: SearchView.SearchViewClickListener {
        override fun onClickCancelButton() {
            showSearchView(false)
            // Clears the pulse query. The wall is not filtered back but rebuilt from the full list
            // on the next line, which also resets its paging.
            mPulseViewAdapter!!.filter?.filter("")

            updateWallFeeds(totalTeamRecognitions)
            hideKeyBoard()

            val pulseView = requireView().findViewById<TextView>(R.id.pulse_view_empty_view)
            pulseView.text = resources.getString(R.string.no_direct_reports)

            // A team record with null teamIds gets the no-direct-reports text; otherwise the
            // empty-wall text is set only when the wall adapter holds no items.
            val teamList = mTeamList.getObject()
            if (teamList != null && teamList.teamIds == null) {
                val teamWall = requireView().findViewById<TextView>(R.id.team_wall_empty_view)
                teamWall.text = resources.getString(R.string.no_direct_reports)
            } else  {
                if (mSocialWallAdapter?.itemCount as Int <= 0) {
                    if (activity != null && isAdded) {
                        val teamWall = requireView().findViewById<TextView>(R.id.team_wall_empty_view)
                        teamWall.text = resources.getString(R.string.empty_message_wall_feeds)
                    }
                }
            }
        }

        // A null text does nothing. Any non-null text goes to both adapter filters, and the wall's
        // filtered recognitions come back through onSearchComplete.
        override fun onClickSearch(text: CharSequence?) {
            if (text != null) {
                mPulseViewAdapter!!.filter?.filter(text)
                mSocialWallAdapter!!.filter?.filter(text)
                // Only a non-empty query switches both empty views to the no-results text and
                // scrolls the outer ScrollView to the top, so the first matches are in view.
                if ((text.length) > 0) {
                    if (activity != null && isAdded) {
                        val pulseView = requireView().findViewById<TextView>(R.id.pulse_view_empty_view)
                        pulseView.setText(resources.getString(R.string.empty_member_search_results))

                        val teamWall = requireView().findViewById<TextView>(R.id.team_wall_empty_view)
                        teamWall.text = resources.getString(R.string.empty_member_search_results)

                        requireView().findViewById<ScrollView>(R.id.nested_scroll_view).scrollTo(0, 0)
                    }
                }
                hideKeyBoard()
            }
        }

        // Restores the same lists as cancel but leaves the search view open and the empty-view
        // texts unchanged.
        override fun searchCleared() {
            mPulseViewAdapter!!.filter?.filter("")
            updateWallFeeds(totalTeamRecognitions)
        }
    }

    /**
     * Injection runs here, before onViewCreated reads the injected preferences in initViews.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    /**
     * initViews must come first, because the click handlers wired after it use the adapters it
     * creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(NavTab.Dashboard.getTitleId())
        initViews()
        onAppreciateTeamQuickActionClick()
        onSearchQuickActionClick()
        onSeeAllEmployeesButtonClick()
    }

    /**
     * Cancelling the task and dropping queued messages keeps updateWallFeeds from running after
     * the view is gone, where requireView would throw.
     */
    override fun onDestroyView() {
        mGetRecognitionsTask?.cancel(true)
        myHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    /**
     * Calls dataWasLoaded on both lists, the counterpart of the dataIsLoading call made during
     * adapter setup.
     */
    override fun onPause() {
        super.onPause()
        setDataLoaded()
    }

    /**
     * Adapters are created before the lists so each list can be given its adapter. Filling the
     * pulse list and starting the task comes last, once the views are ready.
     */
    private fun initViews() {
        initAdapters()
        initPulseViewRecyclerView()
        initSocialWallRecyclerView()
        initSearchView()

        updateRecognitionsView(mDetailedUserInfos.getObject())

        // The team quick action shows only for a stored team whose teamIds list has at most five
        // entries. For example, three ids show it, while six ids or null teamIds hide it.
        if ((mTeamList.getObject() != null) && (mTeamList.getObject()?.teamIds != null) && ((mTeamList.getObject()?.teamIds as ArrayList<String>).size <= 5)) {
            val floatActionButton = requireView().findViewById<MovableFloatingActionButton>(R.id.appreciateTeamQuickAction)
            floatActionButton.visibility = View.VISIBLE
        } else {
            val floatActionButton = requireView().findViewById<MovableFloatingActionButton>(R.id.appreciateTeamQuickAction)
            floatActionButton.visibility = View.GONE
        }
    }

    /**
     * Skipped when the fragment is not attached, which leaves both adapters null. The pulse
     * adapter's num starts at 1 here and is set again in onDataFiltered and by the see-all button.
     */
    private fun initAdapters() {
        if (activity != null && isAdded) {
            mSocialWallAdapter = DashboardSocialWallAdapter(requireActivity(), mAvailableUserInfos.getObject(), recognitionType, this)

            mPulseViewAdapter = DashBoardPulseViewAdapter(requireActivity(), this)
            mPulseViewAdapter?.setFilters(0, recognitionType.ordinal)
            setDataLoading()

            mPulseViewAdapter?.num = 1
        }
    }

    /**
     * Attaches the listener and starts with the search view hidden and the search button visible.
     */
    private fun initSearchView() {
        val searchView = requireView().findViewById<SearchView>(R.id.dashboardSearch)
        searchView.searchViewClickListerner = searchViewClickListener
        showSearchView(false)
    }

    /**
     * Opens the team appreciation flow and logs the tap, using the button's toString() as the
     * action label.
     */
    fun onAppreciateTeamQuickActionClick() {
        val teamAppreciateQuickButton = requireView().findViewById<MovableFloatingActionButton>(R.id.appreciateTeamQuickAction)
        teamAppreciateQuickButton.setOnClickListener {
            ActivityUtil.goToAppreciateActivityTeam(activity, null, Event.Action.APPRECIATE_TEAM)
            val action = requireView().findViewById<MovableFloatingActionButton>(R.id.appreciateTeamQuickAction).toString()
            recordNavigation("Navigation", action, "Clicked")
        }
    }

    /**
     * The search button may be absent from the layout, so no click handler is attached in that
     * case.
     */
    fun  onSearchQuickActionClick() {
        val searchQuickButton = requireView().findViewById<MovableFloatingActionButton>(R.id.searchQuickAction)
        if (searchQuickButton != null) {
            searchQuickButton.setOnClickListener {
                showSearchView(true)
                val action = requireView().findViewById<MovableFloatingActionButton>(R.id.searchQuickAction).toString()
                recordNavigation("Navigation", action, "Clicked")
            }
        }
    }

    /**
     * True shows the search view, hides the search button and focuses the view. False does the
     * reverse.
     */
    private fun showSearchView(show: Boolean) {
        val searchViewQuickButton = requireView().findViewById<SearchView>(R.id.dashboardSearch)
        searchViewQuickButton?.visibility = if (show) View.VISIBLE else View.GONE
        val searchQuickButton = requireView().findViewById<MovableFloatingActionButton>(R.id.searchQuickAction)
        searchQuickButton?.visibility = if (show) View.GONE else View.VISIBLE
        if (show) {
            val searchViewQuickButton = requireView().findViewById<SearchView>(R.id.dashboardSearch)
            searchViewQuickButton.gainFocus()
        }
    }

    /**
     * Sets num to the adapter's full size() and hides the link. onDataFiltered later sets num back
     * to 1 and shows the link again when there are more than two entries.
     */
    fun onSeeAllEmployeesButtonClick() {
        requireView().findViewById<LinearLayout>(R.id.see_all_employees).setOnClickListener {
            mPulseViewAdapter!!.num = mPulseViewAdapter!!.size()
            mPulseViewAdapter!!.notifyDataSetChanged()
            val seeAllEmployees = requireView().findViewById<LinearLayout>(R.id.see_all_employees)
            seeAllEmployees.visibility = View.GONE
        }
    }

    /**
     * The parameter shadows the field of the same name. The pulse list is cleared and refilled,
     * and see-all appears only above two entries: three entries show it, two hide it.
     */
    private fun updateRecognitionsView(mDetailedUserInfos: ArrayList<DetailedUserInfo>?) {
        mPulseViewAdapter?.clear()

        if (mDetailedUserInfos != null) {
            mPulseViewAdapter?.addAll(mDetailedUserInfos)
        }
        val seeAllEmployees = requireView().findViewById<LinearLayout>(R.id.see_all_employees)
        seeAllEmployees.visibility = if (mPulseViewAdapter?.size()?.let { (it > 2) } as Boolean) View.VISIBLE else View.GONE

        // The wall is filled later, when the task posts its result through myHandler.
        if (activity != null && isAdded) {
            mGetRecognitionsTask = GetRecognitionsTask()
            mGetRecognitionsTask?.execute(0)
        }
    }

    private fun setDataLoading() {
        val loadingText = requireView().findViewById<RecyclerViewEmptySupport>(R.id.pulse_view_holder)
        loadingText.dataIsLoading()

        val loadingTextManager = requireView().findViewById<RecyclerViewEmptySupport>(R.id.manager_dash_social_wall)
        loadingTextManager.dataIsLoading()
    }

    private fun setDataLoaded() {
        val loadingText = requireView().findViewById<RecyclerViewEmptySupport>(R.id.pulse_view_holder)
        loadingText.dataWasLoaded()

        val loadingTextManager = requireView().findViewById<RecyclerViewEmptySupport>(R.id.manager_dash_social_wall)
        loadingTextManager.dataWasLoaded()
    }

    /**
     * Hands the whole list to the wall adapter as its recognitions, works out the last page index,
     * clears the shown items and adds page 0. The list may be the full set or search results.
     */
    private fun updateWallFeeds(teamRecognitions: ArrayList<TeamRecognition>) {
        resetPageCount()

        mSocialWallAdapter!!.setRecognitions(teamRecognitions)
        // For example, 37 recognitions give 37 / 10 = 3, so pages 0 to 3 may load and the last
        // page holds 7 items.
        mLastPage = (mSocialWallAdapter?.recognitions!!.size / PAGE_LENGTH).toDouble()

        mSocialWallAdapter!!.clear()

        var searchQuickButton = requireView().findViewById<MovableFloatingActionButton>(R.id.searchQuickAction)
        if (searchQuickButton != null) {
            searchQuickButton.visibility = View.VISIBLE
        }

        // With no team, the no-direct-reports text is shown and search is hidden. Otherwise the
        // empty-wall check runs after clear() and before the first page is added.
        if ((mTeamList.getObject() != null) && (mTeamList.getObject()?.teamIds == null)) {
            val teamWall = requireView().findViewById<TextView>(R.id.team_wall_empty_view)
            teamWall.text = resources.getString(R.string.no_direct_reports)
            searchQuickButton = requireView().findViewById<MovableFloatingActionButton>(R.id.searchQuickAction)
            if (searchQuickButton != null) {
                searchQuickButton.visibility = View.GONE
            }
        } else if (mSocialWallAdapter?.itemCount as Int <= 0) {
            if (activity != null && isAdded) {
                val teamWall = requireView().findViewById<TextView>(R.id.team_wall_empty_view)
                teamWall.text = resources.getString(R.string.empty_message_wall_feeds)
            }
        }
        loadNextRecords()

        // Replaces the bottom-of-scroll listener on the outer ScrollView's tree observer so later
        // pages load as the user scrolls.
        val view = requireView().findViewById<ScrollView>(R.id.nested_scroll_view)
        if (view != null) {
            val viewTreeObserver = view.viewTreeObserver
            if (viewTreeObserver != null) {
                val scrollListener = object : ViewTreeObserver.OnScrollChangedListener {
                    override fun onScrollChanged() {
                        if (!isFinishing(activity)) {
                            val view = requireView().findViewById<ScrollView>(R.id.nested_scroll_view)
                            // Distance from the bottom of the ScrollView's last child to the
                            // bottom of the visible area. With a child bottom of 2000, height 800
                            // and scrollY 1200, diff is 0 and the next page loads.
                            val diff = view.getChildAt(view.childCount - 1).bottom -
                                    (view.height + view.scrollY)

                            // Reached the bottom: load the next page if there is one
                            if (diff == 0) {
                                // Stops once every page is shown. With 25 items, pages 1 and 2
                                // load, then mCurrentPage becomes 3 and exceeds mLastPage.
                                if (mLastPage >= mCurrentPage) {
                                    loadNextRecords()
                                }
                            }
                        }
                    }
                }
                // Removes any listener from an earlier call so only one stays active.
                mScrollListener?.let { viewTreeObserver.removeOnScrollChangedListener(it) }
                mScrollListener = scrollListener
                viewTreeObserver.addOnScrollChangedListener(scrollListener)
            }
        }
    }

    private fun resetPageCount() {
        mLastPage = 0.0
        mCurrentPage = 0
    }

    /**
     * Adds recognitions from mCurrentPage * PAGE_LENGTH up to the lower of the next page boundary
     * and the list size. For 25 items, page 2 is subList(20, 25). The start must not exceed the
     * size; because mLastPage is size / PAGE_LENGTH, the scroll check keeps it in range.
     */
    private fun loadNextRecords() {
        val list = mSocialWallAdapter!!.recognitions.subList(mCurrentPage * PAGE_LENGTH,
                if ((mCurrentPage + 1) * PAGE_LENGTH > mSocialWallAdapter!!.recognitions.size)
                    mSocialWallAdapter!!.recognitions.size
                else
                    (mCurrentPage + 1) * PAGE_LENGTH)

        mSocialWallAdapter!!.addAll(list)

        mSocialWallAdapter!!.notifyDataSetChanged()

        val manager = requireView().findViewById<RecyclerViewEmptySupport>(R.id.manager_dash_social_wall)
        manager?.dataWasLoaded()

        // Advancing after the add means the next call, and the scroll check, refer to the
        // following page.
        mCurrentPage++
    }

    /**
     * When the record has no nested userInfo, the appreciate flow gets null as its recipient.
     */
    override fun onAppreciateClick(userInfo: DetailedUserInfo) {
        ActivityUtil.goToAppreciateActivityGive(
                activity, userInfo.userInfo?.let { fromUserInfo(it) },
                AppreciateActivity.GWRecognitionFlowEntered.managerDashboard)
    }

    /**
     * Pulse list user taps: the record is converted with fromUserInfo before opening the details
     * screen, unlike the UserChecked overload below.
     */
    override fun onUserClicked(userInfo: UserInfo) {
        ActivityUtil.goToPeopleSearchDetailsActivity(activity, fromUserInfo(userInfo))
    }

    /**
     * Called after the pulse filter runs. It sets num back to 1 and shows see-all again only when
     * more than two entries remain.
     */
    override fun onDataFiltered() {
        if (mPulseViewAdapter != null) {
            mPulseViewAdapter?.num = 1
        }

        val seeAllEmployees = requireView().findViewById<LinearLayout>(R.id.see_all_employees)
        if (seeAllEmployees != null)
            seeAllEmployees.visibility = if (mPulseViewAdapter?.size()?.let { (it > 2) } as Boolean) View.VISIBLE else View.GONE
    }

    /**
     * Rebuilds the wall from the recognitions given here, resetting paging to the first page.
     */
    override fun onSearchComplete(teamRecognitions: ArrayList<TeamRecognition>) {
        updateWallFeeds(teamRecognitions)
    }

    override fun onCardViewClick(teamRecognition: TeamRecognition) {
        ActivityUtil.goToDashboardDetailsActivity(activity, teamRecognition)
    }

    /**
     * Overload for UserChecked values, which are passed through without conversion.
     */
    override fun onUserClicked(userChecked: UserChecked) {
        ActivityUtil.goToPeopleSearchDetailsActivity(activity, userChecked)
    }

    /**
     * Auto-measure, a non-fixed size and disabled nested scrolling let the list grow inside the
     * outer ScrollView. That ScrollView's scroll position is what the wall paging watches.
     */
    private fun initPulseViewRecyclerView() {
        this.mPulseViewLayoutManager = LinearLayoutManager(context)
        val seeAllEmployees = requireView().findViewById<LinearLayout>(R.id.see_all_employees)
        seeAllEmployees.visibility = View.GONE
        mPulseViewLayoutManager?.setAutoMeasureEnabled(true)

        val recyclerView = requireView().findViewById<RecyclerViewEmptySupport>(R.id.pulse_view_holder)
        recyclerView.layoutManager = mPulseViewLayoutManager
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.pulse_view_holder).setHasFixedSize(false)
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.pulse_view_holder).isNestedScrollingEnabled = false
        if (activity != null) {
            ViewUtils.setPrimaryColor(requireActivity(), requireView().findViewById<TextView>(R.id.pulse_view_empty_view))
        }
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.pulse_view_holder).setEmptyView(requireView().findViewById<TextView>(R.id.pulse_view_empty_view))
        recyclerView.adapter = mPulseViewAdapter
    }

    /**
     * Same setup as the pulse list, so the wall grows in place and the outer ScrollView does the
     * scrolling.
     */
    private fun initSocialWallRecyclerView() {
        mSocialWallLayoutManager = LinearLayoutManager(context)
        mSocialWallLayoutManager?.setAutoMeasureEnabled(true)

        val recyclerView = requireView().findViewById<RecyclerViewEmptySupport>(R.id.manager_dash_social_wall)
        recyclerView.layoutManager = mSocialWallLayoutManager
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.manager_dash_social_wall).setHasFixedSize(false)
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.manager_dash_social_wall).isNestedScrollingEnabled = false
        if (activity != null) {
            ViewUtils.setPrimaryColor(requireActivity(), requireView().findViewById<TextView>(R.id.team_wall_empty_view))
        }
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.manager_dash_social_wall).setEmptyView(requireView().findViewById<TextView>(R.id.team_wall_empty_view))
        recyclerView.adapter = mSocialWallAdapter
    }

    /**
     * Full sorted list from the last task result. Search cancel and clear rebuild the wall from
     * it, and it is empty until the task has delivered.
     */
    var totalTeamRecognitions = ArrayList<TeamRecognition>()
    /**
     * Reads the list from the message bundle with Team.getOptionsFromBundle, keeps it as the full
     * list and shows it on the wall.
     */
    private inner class MyHandler : Handler() {
        override fun handleMessage(msg: Message) {
            totalTeamRecognitions = Team.getOptionsFromBundle(msg.data)!!
            updateWallFeeds(totalTeamRecognitions)
            super.handleMessage(msg)
        }
    }

    // Newest received date first; equal dates are ordered by recipient name
    private fun sortUserRecognitions(userRecognitions: ArrayList<TeamRecognition>): ArrayList<TeamRecognition> {
        Collections.sort(userRecognitions, object : Comparator<TeamRecognition> {
            override fun compare(r1: TeamRecognition, r2: TeamRecognition): Int {
                var diff: Int
                try {
                    diff = if (r2.receivedDate!! < r1.receivedDate!!) -1
                    else if (r2.receivedDate!! == r1.receivedDate!!) 0 else 1
                } catch (e: Exception) {
                    return -1
                }
                val userInfosById = mAvailableUserInfos.getObject()
                if (null != userInfosById && !userInfosById.isEmpty()) {
                    val first = userInfosById.get(r1.recipientId)
                    val second = userInfosById.get(r2.recipientId)
                    if (diff == 0 && null != first && null != second
                            && null != first.name && null != second.name) {
                        val compareResult = first.name?.compareTo(second.name as String)
                        if (compareResult != 0) {
                            diff = compareResult as Int
                        }
                    }
                }
                return diff
            }
        })

        return userRecognitions
    }

    /**
     * Collects and sorts recognitions off the main thread. A missing stored detailed-user list
     * yields no recognitions.
     */
    private inner class GetRecognitionsTask : AsyncTask<Int, Void, ArrayList<TeamRecognition>>() {
        /**
         * Only RECEIVED and SENT add recognitions; any other type adds nothing. Users whose list
         * for the chosen type is null are skipped.
         */
        override fun doInBackground(vararg params: Int?): ArrayList<TeamRecognition> {
            val userRecognitions = ArrayList<TeamRecognition>()
            for (userInfo in mDetailedUserInfos.getObject().orEmpty()) {
                when (recognitionType) {
                    RecognitionType.RECEIVED -> if (userInfo.receivedRecognitions != null)
                        userRecognitions.addAll(userInfo.receivedRecognitions!!)
                    RecognitionType.SENT -> if (userInfo.sentRecognitions != null)
                        userRecognitions.addAll(userInfo.sentRecognitions!!)
                }
            }
            return sortUserRecognitions(userRecognitions)
        }

        /**
         * Runs on the main thread after a task that was not cancelled. Wrapping the list with
         * Parcels.wrap into a message bundle means the wall updates in a later handleMessage call,
         * not in this callback.
         */
        override fun onPostExecute(userRecognitions: ArrayList<TeamRecognition>) {
            super.onPostExecute(userRecognitions)
            val message = myHandler.obtainMessage()
            val bundle = message.data
            bundle.putParcelable("teamRecognitions", Parcels.wrap(userRecognitions))
            myHandler.sendMessage(message)
        }
    }

    override fun doOnSubscribe(disposable: Disposable) {}

    companion object {
        val TAG = DashboardFragment::class.java.simpleName

        private val VIEW_LAYOUT = R.layout.dashboard_main_layout

        /**
         * Number of recognitions added to the wall per page.
         */
        private val PAGE_LENGTH = 10

        /**
         * Sets recognitionType directly on the new fragment, so it must be called before the
         * fragment's views are created.
         */
        fun newInstance(recognitionType: RecognitionType): DashboardFragment {
            val dashboardFragment = DashboardFragment()
            dashboardFragment.recognitionType = recognitionType
            return dashboardFragment
        }
    }
}
