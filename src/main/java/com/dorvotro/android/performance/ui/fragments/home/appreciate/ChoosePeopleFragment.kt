/*
 * Shows a checkable list of people to pick for an appreciation, filled in one of four ways chosen
 * by mChooseType: recommended users from the API, followed users or recently appreciated users
 * read from the cached profile state, or server search results driven by SEARCH_USER events.
 * Checking a row goes through allowCheckUser and itemCheckChanged, which posts USER_CHECKED on the
 * EventBus, while USER_UPDATED events push changes back into the adapter. During each network load
 * the adapter's check listener is detached and only reattached after results or an error arrive.
 * The profile state preference also serves as a cache of recent recipients and employee details,
 * which the history callback fills.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.extensions.fromUserInfo
import com.dorvotro.android.performance.network.model.WizardAppreciate
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.user.RecommendedUsersResponse
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.wall.WallHistoryResponse
import com.dorvotro.android.performance.ui.adapters.ChoosePeoplesAdapter
import com.dorvotro.android.performance.ui.adapters.RecognitionHistoryAdapter
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseAppreciateFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DividerItemDecoration
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.view.RecyclerViewEmptySupport
import com.dorvotro.android.performance.view.clipview.PerformanceChipsView

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject
import javax.inject.Named

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the adapter's check listener, so rows are wired back to itemCheckChanged and
 * allowCheckUser.
 */
class ChoosePeopleFragment : BaseAppreciateFragment(), ChoosePeoplesAdapter.OnItemCheckedListener {

    @Inject
    lateinit var mChoosePeoplesAdapter: ChoosePeoplesAdapter

    @Inject
    @Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>

    /**
     * Read in onViewCreated, setEmptyView and onEvent, so it has to be set before the view is
     * created, as newInstance does.
     */
    var mChooseType = ChooseType.Suggested

    /**
     * Snapshots of the lists last read from the profile state by the generate methods.
     */
    private var mRecentUsers: List<UserInfo>? = null
    private var mFollowedUsers: List<UserInfo>? = null

    /**
     * Handles recommended users: a non-empty response is converted and added, and the listener is
     * reattached in a post to the recycler view, so it runs after the current message has been
     * handled. After either branch, reading userCheckedSubscription re-marks the chosen
     * recipients.
     */
    private val mOnSuggestedUsersFindAction = Consumer<RecommendedUsersResponse> {
        if (ActivityUtil.isNotFinishing(activity)) {

            if ((null != it) && !ArrayUtils.isEmpty(it.getUsers())) {
                mChoosePeoplesAdapter.addItems(getCheckedUsers(it.getUsers()))
                requireView().findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view)?.post {
                    mChoosePeoplesAdapter.setOnItemCheckedListener(this)
                }
            } else {
                mChoosePeoplesAdapter.addItems(null)
                mChoosePeoplesAdapter.setOnItemCheckedListener(this)
            }

            // Reading this property subscribes as a side effect; the returned disposable is not
            // kept here.
            userCheckedSubscription
        }
    }

    /**
     * Handles search results by dropping users already chosen before adding the rest, then tells
     * the recycler view that loading has ended.
     */
    internal var mOnUsersFindAction = Consumer<List<UserChecked>> {
        if (ActivityUtil.isNotFinishing(activity)) {
            hideProgressIndicator()

            if (!ArrayUtils.isEmpty(it)) {
                // The cast matters because getUncheckedUsers removes entries in place through the
                // list's iterator.
                mChoosePeoplesAdapter.addItems(getUncheckedUsers(it as MutableList<UserChecked>))
                requireView().findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).post {
                    mChoosePeoplesAdapter.setOnItemCheckedListener(this)
                }
            } else {
                mChoosePeoplesAdapter.addItems(null)
                mChoosePeoplesAdapter.setOnItemCheckedListener(this)
            }

            requireView().findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).dataWasLoaded()
        }
    }

    /**
     * Runs once per already chosen recipient: refreshes its row, reattaches the listener and
     * rebroadcasts it as checked.
     */
    internal var onGetUserCheckedAction: Consumer<UserChecked> = Consumer {
        mChoosePeoplesAdapter.update(it)
        mChoosePeoplesAdapter.setOnItemCheckedListener(this)
        itemCheckChanged(it, true)
    }

    /**
     * Handles the given-recognition history: stores the derived recent list in the profile state,
     * starts a detail fetch for each recipient missing from the employee cache, then rebuilds the
     * list from the cache. Those detail fetches are asynchronous, so recipients still being
     * fetched are skipped by this rebuild, because generateRecentGiveList drops users without a
     * cached employee.
     */
    private val mHistoryListCallback = Consumer<WallHistoryResponse> {
        if (ActivityUtil.isNotFinishing(activity)) {
            val profileState = profileStatePref.getObject()!!
            profileState.recentGiveList = if (it.collection != null) ArrayUtils.getRecentGiveList(it.collection!!) else null
            profileStatePref.setObject(profileState)

            if (it.collection != null) {
                for (i in 0 until it.collection!!.size) {
                    val event = it.collection!![i]
                    if (event.recipient != null) {
                        val recipientId = event.recipient!!.id
                        val this_user = if (recipientId != null) profileStatePref.getObject()!!.getEmployee(recipientId) else null
                        if (this_user == null) {
                            loadEmployeeDetails(event.recipient)
                        }
                    }
                }
                mChoosePeoplesAdapter.addItems(generateRecentGiveList())
                hideProgressIndicator()

                // Reapplies the chips already selected in the parent tabs fragment, so the checked
                // state survives the list reload.
                mChoosePeoplesAdapter.updateChipsData(checkedUsers)
                requireView().findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).dataWasLoaded()
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection comes before inflation because the lateinit adapter and preference are first
        // used in onViewCreated.
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideProgressIndicator()
        setupRecyclerView()
        setupPeopleList()
    }

    /**
     * Fills the adapter according to mChooseType; MyCompany adds nothing here and gets its rows
     * only from SEARCH_USER events.
     */
    private fun setupPeopleList() {
        showProgressIndicator()
        when (mChooseType) {
            ChooseType.Suggested -> {
                // Reading the property starts the request, so the next two lines run at once,
                // before any response arrives.
                suggestedPeople
                hideProgressIndicator()
                requireView().findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).dataWasLoaded()
            }
            ChooseType.Following -> {
                mChoosePeoplesAdapter.addItems(generateFollowingUsersList())
                hideProgressIndicator()
                requireView().findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).dataWasLoaded()
            }
            ChooseType.Recent -> {
                mChoosePeoplesAdapter.addItems(generateRecentGiveList())
                hideProgressIndicator()
                requireView().findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).dataWasLoaded()
            }

            else -> {
            }
        }
        // Sets the empty-view message through setEmptyView, which picks it by mode.
        val displayedNoResultsTextView = getString(R.string.emptystring)
        setEmptyView(displayedNoResultsTextView)
    }

    /**
     * Detaches the listener, clears unselected rows and marks the list loading before requesting
     * recommendations for the current user. On error the listener is reattached before the error
     * is passed on. If the stored user has no id, no request is made.
     */
    private val suggestedPeople:
            Unit
        get() {
            mChoosePeoplesAdapter.setOnItemCheckedListener(null)
            mChoosePeoplesAdapter.clearUnselected()
            requireView().findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).dataIsLoading()
            val id = mUserInfoPref.getObject()!!.id
            if (id != null) {
                bind(rxApiService.getRecommendedUsersObservable(id, false), mOnSuggestedUsersFindAction, Consumer<Throwable> { error ->
                    mChoosePeoplesAdapter.setOnItemCheckedListener(this)
                    onError.accept(error)
                })?.let { subscribe(it) }
            }
        }

    /**
     * Matches by id rather than by object equality; an empty list yields true.
     */
    private fun notContains(user: UserChecked, mNormalUsersList: ArrayList<UserChecked>): Boolean {
        for (checked in mNormalUsersList) {
            if (checked.id == user.id) {
                return false
            }
        }
        return true
    }

    /**
     * Maps each cached recent recipient to its cached employee and skips those not yet loaded; for
     * example, recent [A, B] with only B cached gives [B]. With no cached recent list it starts
     * the history request and returns an empty list, which mHistoryListCallback later replaces.
     */
    private fun generateRecentGiveList(): ArrayList<UserChecked> {
        val list = ArrayList<UserChecked>()
        val recentUsers = profileStatePref.getObject()?.recentGiveList
        mRecentUsers = recentUsers
        if (recentUsers != null) {
            for (user in recentUsers) {
                val userId = user.id
                val employee = if (userId != null) profileStatePref.getObject()?.getEmployee(userId) else null
                val checked = if (employee != null) fromUserInfo(employee) else null
                if (checked != null) {
                    list.add(checked)
                }
            }
        } else {
            // Nothing cached yet: fetch the given-recognition history
            loadRecentUsersList()
        }
        return ArrayUtils.sortUsersAlphabetically(list)
    }

    /**
     * The history response is delivered to mHistoryListCallback.
     */
    fun loadRecentUsersList() {
        subscribe(bind(rxApiService.getHistory(RecognitionHistoryAdapter.HistoryType.given.name, 0, 20), mHistoryListCallback, onError))
    }

    /**
     * Reads the chips currently selected in the parent tabs fragment; it is empty when the parent
     * is another type or has no chips view.
     */
    private val checkedUsers:
            List<UserChecked>
        get() {
            var users = emptyList<UserChecked>()
            val parent = parentFragment
            if (parent is ChoosePeopleTabsFragment) {
                val cloud = parent.view!!.findViewById<PerformanceChipsView>(R.id.chips_view)
                if (cloud != null) {
                    users = cloud.checkedUsers
                }
            }

            return users
        }

    /**
     * Fetches one user and adds them to the cached employees with a read, modify, write of the
     * profile state preference. Null users or ids are ignored.
     */
    private fun loadEmployeeDetails(user: UserInfo?) {
        if (user != null) {
            val userId = user.id
            if (userId != null) {
                bind(rxApiService.getUserInfo(userId), Consumer<UserInfo> { userInfo ->
                    val profileState = profileStatePref.getObject()!!
                    profileState.setLoadedEmployee(userInfo)
                    profileStatePref.setObject(profileState)
                }, onError)?.let { subscribe(it) }
            }
        }
    }

    /**
     * Converts and sorts the followed users from the profile state; no network call is made.
     */
    private fun generateFollowingUsersList(): ArrayList<UserChecked> {
        val profileState = profileStatePref.getObject()!!
        mFollowedUsers = profileState.followedUsers
        return ArrayUtils.sortUsersAlphabetically(getCheckedUsers(mFollowedUsers))
    }

    /**
     * Converts the users in order; null input gives an empty list.
     */
    internal fun getCheckedUsers(users: List<UserInfo>?): ArrayList<UserChecked> {
        val checkedUserArrayList = ArrayList<UserChecked>()
        if (users != null) {
            for (user in users) {
                checkedUserArrayList.add(fromUserInfo(user))
            }
        }
        return checkedUserArrayList
    }

    /**
     * Empty text means no search is active, so a mode-specific message is shown, and MyCompany
     * keeps its current text. Non-empty text shows the empty-search header and forces the view
     * visible.
     */
    private fun setEmptyView(text: String) {
        if (ActivityUtil.isNotFinishing(activity)) {
            if (TextUtils.isEmpty(text)) {
                when (mChooseType) {
                    ChooseType.Suggested -> view!!.findViewById<TextView>(R.id.empty_view).setText(R.string.no_suggested_users)
                    ChooseType.Recent -> {
                        view!!.findViewById<TextView>(R.id.empty_view).text = getString(R.string.no_recent_activity)
                    }
                    ChooseType.Following -> {
                        view!!.findViewById<TextView>(R.id.empty_view).text = getString(R.string.you_dont_follow_anyone_yet)
                    }
                    else -> {
                    }
                }
            } else {
                view!!.findViewById<TextView>(R.id.empty_view).text = getString(R.string.catalog_empty_search_header)
                view!!.findViewById<TextView>(R.id.empty_view).visibility = View.VISIBLE
            }
        }
    }


    /**
     * Identifies this page to the appreciate wizard base class.
     */
    override val wizardPage: WizardAppreciate
        get() = WizardAppreciate.ADDPEOPLE

    override fun onStart() {
        super.onStart()
        hideProgressIndicator()
    }

    /**
     * onResume runs on every return to the foreground, so the check avoids registering twice.
     */
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Unregistering only here means events are still delivered while the fragment is paused or
     * stopped.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * The casts assume USER_UPDATED carries a UserChecked and SEARCH_USER carries a String.
     */
    @Subscribe
    fun onEvent(event: Event) {
        when (event.action) {
            Event.Action.USER_UPDATED -> {
                val userResponse = event.`object` as UserChecked

                mChoosePeoplesAdapter.update(userResponse)
                // When a user is unchecked, the list scrolls back to the top.
                if (!userResponse.isChecked) {
                    val recyclerView = requireView().findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view)
                    if (recyclerView != null) {
                        recyclerView.smoothScrollToPosition(0)
                    }
                }
            }
            Event.Action.SEARCH_USER -> {
                val text = event.`object` as String

                // Only MyCompany mode reacts to search text; the other modes ignore it.
                when (mChooseType) {
                    ChooseType.MyCompany -> searchPeople(text)
                    else -> {
                    }
                }

            }
            else -> {
            }
        }
    }

    /**
     * Filters the rows already in the adapter locally, with no request, then updates the
     * empty-view message for the text.
     */
    private fun searchRecentOrFollowingList(text: String) {
        val usersFilter = mChoosePeoplesAdapter.filter!!
        usersFilter.filter(text)
        setEmptyView(text)
    }


    /**
     * The empty view is attached before the adapter, so the recycler view can toggle it once data
     * arrives. isMultiSelect lets several people be checked at once.
     */
    private fun setupRecyclerView() {
        requireView().findViewById<CoordinatorLayout>(R.id.coordinatorLayoutRecent).setBackgroundColor(resources.getColor(R.color.tasks_background))
        requireView().findViewById<CoordinatorLayout>(R.id.coordinatorLayoutRecent).setPadding(0, 0, 0, 0)
        requireView().findViewById<RelativeLayout>(R.id.relativeLayoutRecent).setBackgroundColor(resources.getColor(R.color.tasks_background))
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).addItemDecoration(DividerItemDecoration(activity, R.drawable.divider))
        mChoosePeoplesAdapter.setOnItemCheckedListener(this)
        mChoosePeoplesAdapter.isMultiSelect = true
        activity?.let { ViewUtils.setPrimaryColor(it, requireView().findViewById<TextView>(R.id.empty_view)) }
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).setEmptyView(requireView().findViewById<TextView>(R.id.empty_view))
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).adapter = mChoosePeoplesAdapter
    }

    override fun doOnSubscribe(d: Disposable) {

    }

    /**
     * Empty text hides the empty view and keeps the current rows without a request. Otherwise the
     * listener is detached and unselected rows are cleared before the search, and the listener
     * comes back in mOnUsersFindAction or in the error consumer.
     */
    private fun searchPeople(text: CharSequence) {
        if (TextUtils.isEmpty(text)) {
            requireView().findViewById<TextView>(R.id.empty_view).visibility = View.GONE
            return
        }

        setEmptyView(text.toString())
        mChoosePeoplesAdapter.setOnItemCheckedListener(null)
        mChoosePeoplesAdapter.clearUnselected()
        // The query is kept on the adapter as highlightSearchText.
        mChoosePeoplesAdapter.highlightSearchText = text.toString()
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).dataIsLoading()

        showProgressIndicator()

        subscribe(bind(rxApiService.userSearch(text.toString()), mOnUsersFindAction, Consumer<Throwable> { error ->
            mChoosePeoplesAdapter.setOnItemCheckedListener(this)
            onError.accept(error)
        }))
    }

    /**
     * Starts from the wizard state's recipients and uses the parent's chips instead when they are
     * available. Every user contained in that list is removed from the given list in place, and
     * that same list is returned; for example, users [A, B, C] with chips [B] give [A, C].
     */
    internal fun getUncheckedUsers(users: MutableList<UserChecked>): MutableList<UserChecked> {

        var checkedUsers: List<UserChecked>? = state.recipients

        val parent = parentFragment
        if (parent is ChoosePeopleTabsFragment) {
            val cloud = parent.view!!.findViewById<PerformanceChipsView>(R.id.chips_view)
            if (cloud != null) {
                checkedUsers = cloud.checkedUsers
            }
        }

        if (ArrayUtils.isNotEmpty(checkedUsers) && ArrayUtils.isNotEmpty(users)) {
            val iter = users.iterator()
            while (iter.hasNext()) {
                // contains relies on UserChecked equality, unlike notContains, which compares ids.
                if (checkedUsers != null && checkedUsers.contains(iter.next()))
                    iter.remove()
            }
        }
        return users
    }


    override fun onRetryRequest() {

    }


    /**
     * Broadcasting USER_CHECKED lets other EventBus subscribers track the selection; the flag is
     * set on the shared object first.
     */
    override fun itemCheckChanged(userResponse: UserChecked, isChecked: Boolean) {
        userResponse.isChecked = isChecked
        hideKeyBoard()
        EventBus.getDefault().post(Event(Event.Action.USER_CHECKED, userResponse))
    }

    /**
     * Rejects the current user by id and shows a snackbar; any other user may be checked.
     */
    override fun allowCheckUser(userResponse: UserChecked): Boolean {
        if (mUserInfoPref.getObject()!!.id == userResponse.id) {
            showSnackBar(R.string.error_select_yourself)
            return false
        }
        return true
    }

    // Re-marks the already chosen recipients as checked in the adapter
    private val userCheckedSubscription: Disposable?
        get() {
            // Emits each recipient separately and sets isChecked on the recipient objects
            // themselves before handing them to onGetUserCheckedAction; the filter lets every list
            // through. With no recipients nothing is subscribed and null is returned.
            return if (state.recipients != null) {
                subscribe(bind(Observable.just(state.recipients).filter { userCheckeds -> true }
                        .flatMap { userCheckeds -> Observable.fromIterable(userCheckeds) }
                        .map { userChecked ->
                            userChecked.isChecked = true
                            userChecked
                        } as Observable<UserChecked>, onGetUserCheckedAction, onError))
            } else {
                null
            }
        }

    companion object {

        val TAG = ChoosePeopleFragment::class.java.simpleName
        /**
         * Sets the mode before the fragment is attached, which setupPeopleList depends on.
         */
        fun newInstance(mChooseType: ChooseType = ChooseType.Suggested): ChoosePeopleFragment {
            val fragment = ChoosePeopleFragment()
            fragment.mChooseType = mChooseType
            return fragment
        }

        /**
         * Inflated by onCreateView.
         */
        const val VIEW_LAYOUT = R.layout.fragment_choose_people_recent
    }

    /**
     * Selects how setupPeopleList fills the list and which empty message setEmptyView shows.
     */
    enum class ChooseType {
        Suggested,
        Recent,
        Following,
        MyCompany
    }
}
