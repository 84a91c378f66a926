/*
 * Shows a multi-select list of people to choose as recipients in a give wizard, filled according
 * to a ChooseType. Recent and Following build rows from lists cached in the profile-state
 * preference, while MyCompany rows come from a server search started by SEARCH_USER events on the
 * EventBus. Each check or uncheck is posted back to the bus, and USER_UPDATED events refresh
 * single rows. The chips view of a parent ChoosePeopleTabsFragmentGive holds the current picks and
 * is read to pre-check rows. Before each reload the adapter's checked listener is set to null, and
 * it is set again once the new rows are in.
 */
package com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import com.dorvotro.android.performance.ui.adapters.RecognitionHistoryAdapter
import com.dorvotro.android.performance.ui.adapters.unifiedgiveflow.ChoosePeoplesAdapterGive
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseAppreciateFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.view.RecyclerViewEmptySupport
import com.dorvotro.android.performance.view.clipview.PerformanceChipsView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import javax.inject.Inject
import javax.inject.Named

/**
 * Acts as the adapter's OnItemCheckedListener, so every row toggle goes through allowCheckUser and
 * itemCheckChanged.
 */
class ChoosePeopleFragmentGive : BaseAppreciateFragment(), ChoosePeoplesAdapterGive.OnItemCheckedListener {

    /**
     * Shared by every list flow. It is filled only by DependencyInjection.inject in onCreateView,
     * so nothing may touch it before that call.
     */
    @Inject
    lateinit var mChoosePeoplesAdapter: ChoosePeoplesAdapterGive
    /**
     * The signed-in user's info, used both as the id for recommended users and to stop that user
     * from picking themselves.
     */
    @Inject
    @Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>

    /**
     * Set through newInstance, and kept in the arguments for a recreated fragment. Suggested and
     * MyCompany fill nothing in setupPeopleList; MyCompany gets items only from searchPeople.
     */
    var mChooseType = ChooseType.Suggested
    /**
     * Recent list last read by generateRecentGiveList; when the preference holds none, that method
     * starts a history fetch instead.
     */
    private var mRecentUsers: List<UserInfo>? = null
    private var mFollowedUsers: List<UserInfo>? = null

    /**
     * Runs once for each prior recipient: it refreshes the matching row, sets the listener again,
     * and reposts the check through itemCheckChanged so that listeners on the bus see the
     * recipient as checked.
     */
    internal var onGetUserCheckedAction = Consumer<UserChecked> { checked ->
        mChoosePeoplesAdapter.update(checked)
        mChoosePeoplesAdapter.setOnItemCheckedListener(this@ChoosePeopleFragmentGive)
        itemCheckChanged(checked, true)
    }

    // Marks every recipient already held in the wizard state as checked.
    fun getUserCheckedSubscription(): Disposable? {
        // With no recipients in the wizard state, nothing is subscribed and null is returned.
        return if (state.recipients != null) {
            subscribe(bind(Observable.just(state.recipients)
                    .filter { userCheckeds -> true }
                    .flatMap<UserChecked> { userCheckeds -> Observable.fromIterable(userCheckeds) }
                    .map { userChecked ->
                        userChecked.isChecked = true
                        // The flag is set on the objects held in state.recipients themselves,
                        // before they reach the adapter.
                        userChecked
                    }, onGetUserCheckedAction, onError))
        } else null
    }

    /**
     * Reads the type from the arguments so that a fragment recreated by the system keeps it; when
     * the key is absent the cast gives null and the current value stays.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getSerializable(KEY_CHOOSE_TYPE) as ChooseType?)?.let { mChooseType = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection runs after super and before any view setup, because setupRecyclerView and
        // setupPeopleList both rely on the injected adapter.
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideProgressIndicator()
        // The adapter must be attached before setupPeopleList adds rows and calls dataWasLoaded on
        // the same recycler.
        setupRecyclerView()
        setupPeopleList()
    }

    /**
     * Fills the list synchronously from preferences for Recent and Following, and then sets the
     * empty-view text.
     */
    private fun setupPeopleList() {
        showProgressIndicator()
        when (mChooseType) {
            ChooseType.Recent -> {
                // When no recent list is stored yet, this returns an empty list and starts a
                // fetch, and mHistoryListCallback adds the rows later.
                mChoosePeoplesAdapter.addItems(generateRecentGiveList())
                hideProgressIndicator()
                view!!.findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).dataWasLoaded()
                // Passes the parent's current chips so that the rows show who is already picked.
                mChoosePeoplesAdapter.updateChipsData(getCheckedUsers())
            }
            ChooseType.Following -> {
                mChoosePeoplesAdapter.addItems(generateFollowingUsersList())
                hideProgressIndicator()
                view!!.findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).dataWasLoaded()
                mChoosePeoplesAdapter.updateChipsData(getCheckedUsers())
            }
            else -> {
            }
        }
        // If this resource text is empty, setEmptyView picks the message for the current type;
        // otherwise it shows the search header.
        setEmptyView(getString(R.string.emptystring))
    }

    /**
     * Needs stored user info, since the !! throws without it. The listener is set to null and
     * unselected rows are cleared before the request; a null user id sends no request.
     */
    private fun getSuggestedPeople() {
        mChoosePeoplesAdapter.setOnItemCheckedListener(null)
        mChoosePeoplesAdapter.clearUnselected()
        view!!.findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).dataIsLoading()
        val userInfo = mUserInfoPref.`object`!!
        val id = userInfo.id
        if (id != null) {
            val disposable = bind(super.rxApiService.getRecommendedUsersObservable(id, false),
                    mOnSuggestedUsersFindAction, onError)
            if (disposable != null) {
                subscribe(disposable)
            }
        }
    }

    /**
     * Ignored once the activity is finishing. In both branches the prior recipients are then
     * re-applied through getUserCheckedSubscription.
     */
    private var mOnSuggestedUsersFindAction: Consumer<RecommendedUsersResponse> = Consumer { response ->
        if (ActivityUtil.isNotFinishing(activity)) {
            if (response != null && !ArrayUtils.isEmpty(response.getUsers())) {
                mChoosePeoplesAdapter.addItems(getCheckedUsers(response.getUsers()))
                val support = view!!.findViewById<RecyclerViewEmptySupport?>(R.id.choose_people_recycler_view)
                // The listener is set again in a posted runnable, so it runs after the work
                // already queued on the recycler.
                support?.post { mChoosePeoplesAdapter.setOnItemCheckedListener(this) }
            } else {
                mChoosePeoplesAdapter.addItems(null)
            }
            getUserCheckedSubscription()
        }
    }

    /**
     * Requests the history of type "given" and hands it to mHistoryListCallback.
     */
    fun loadRecentUsersList() {

        subscribe(bind(this.rxApiService.getHistory(RecognitionHistoryAdapter.HistoryType.given.name, 0, 20),
                mHistoryListCallback, this@ChoosePeopleFragmentGive.onError))
    }

    /**
     * Stores the recent-give list derived from the history, then requests details for each
     * recipient missing from the employee cache. Those requests finish later, so their users are
     * absent from the rows built at the end of this callback.
     */
    private var mHistoryListCallback: Consumer<WallHistoryResponse> = Consumer { response ->

        if (ActivityUtil.isNotFinishing(activity)) {
            val profileState = profileStatePref.`object`!!
            profileState.recentGiveList = response.collection?.let { ArrayUtils.getRecentGiveList(it) }
            // The changed object is assigned back so that the preference holds the new recent
            // list.
            profileStatePref.`object` = profileState

            if (response.collection != null) {
                val size = response.collection!!.size
                for (i in 0 until size) {
                    val event = response.collection!![i]
                    val recipient = event.recipient
                    if (recipient != null) {
                        val id = recipient.id

                        var employee: UserInfo? = null
                        if (id != null) {
                            // Reads the preference again rather than reusing profileState.
                            employee = profileStatePref.`object`!!.getEmployee(id)
                        }

                        if (employee == null) {
                            loadEmployeeDetails(event.recipient)
                        }
                    }
                }

                mChoosePeoplesAdapter.addItems(generateRecentGiveList())
                hideProgressIndicator()
                view!!.findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).dataWasLoaded()
                mChoosePeoplesAdapter.updateChipsData(getCheckedUsers())
            }
        }
    }

    /**
     * Fetches one user's details and stores them in the profile state with setLoadedEmployee; a
     * null user or id sends no request.
     */
    private fun loadEmployeeDetails(user: UserInfo?) {
        if (user != null) {
            val id = user.id
            if (id != null) {
                val disposable = bind(this@ChoosePeopleFragmentGive.rxApiService.getUserInfo(id), Consumer { info ->
                    val state = profileStatePref.`object`!!
                    state.setLoadedEmployee(info)
                }, onError)
                if (disposable != null) {
                    subscribe(disposable)
                }
            }
        }
    }

    /**
     * Keeps only recent users whose employee record is cached and active, sorted alphabetically.
     * For example, recent [A, B, C] with B not cached and C inactive gives [A].
     */
    private fun generateRecentGiveList(): ArrayList<UserChecked> {
        val list = ArrayList<UserChecked>()
        val profileState = profileStatePref.`object`
        mRecentUsers = profileState?.recentGiveList

        if (mRecentUsers != null) {
            for (u in mRecentUsers!!) {
                var employee: UserInfo? = null
                val id = u.id
                var currentProfileState : ProfileState? = null
                if (id != null) {
                     currentProfileState = profileStatePref.`object`
                }

                if (id != null && currentProfileState != null) {
                    employee =  currentProfileState.getEmployee(id)
                }

                if (employee != null && employee.isActive) {
                    val checked = employee.fromUserInfo()
                    if (checked != null) {
                        list.add(checked)
                    }
                }
            }
        } else {
            // With no stored list, the history fetch is started and an empty list is returned for
            // now.
            loadRecentUsersList()
        }
        return ArrayUtils.sortUsersAlphabetically(list)
    }

    /**
     * Matches users by id with a linear scan; a null list always gives false.
     */
    private fun contains(user: UserChecked, mNormalUsersList: List<UserChecked>?): Boolean {
        if (mNormalUsersList != null) {
            for (checked in mNormalUsersList) if (checked.id == user.id) return true
        }
        return false
    }

    /**
     * Requires a stored profile state because of the !!; a null followedUsers list gives an empty
     * result.
     */
    private fun generateFollowingUsersList(): ArrayList<UserChecked> {
        val profileState = profileStatePref.`object`!!
        mFollowedUsers = profileState.followedUsers
        return ArrayUtils.sortUsersAlphabetically(getCheckedUsers(mFollowedUsers))
    }

    /**
     * Converts each UserInfo with fromUserInfo, so the checked flag is whatever that conversion
     * sets; null input gives an empty list.
     */
    private fun getCheckedUsers(users: List<UserInfo>?): ArrayList<UserChecked> {
        val list = ArrayList<UserChecked>()
        if (users != null) {
            for (u in users) {
                list.add(u.fromUserInfo())
            }
        }
        return list
    }

    /**
     * Handles search results. A non-empty result replaces all rows, with already-picked users
     * marked checked, and the listener is set again in a posted runnable. An empty result calls
     * addItems(null) and sets the listener at once. Both branches end with dataWasLoaded.
     */
    internal var mOnUsersFindAction: Consumer<List<UserChecked>> = Consumer { list ->
        if (ActivityUtil.isNotFinishing(activity)) {
            hideProgressIndicator()
            if (!ArrayUtils.isEmpty(list)) {
                mChoosePeoplesAdapter.clear()
                mChoosePeoplesAdapter.addItems(getUncheckedUsers(list!!))
                view!!.findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).post { mChoosePeoplesAdapter.setOnItemCheckedListener(this@ChoosePeopleFragmentGive) }
            } else {
                mChoosePeoplesAdapter.addItems(null)
                mChoosePeoplesAdapter.setOnItemCheckedListener(this@ChoosePeopleFragmentGive)
            }
            view!!.findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).dataWasLoaded()
        }
    }

    /**
     * Empty text selects the message for the current type, and MyCompany gets no message.
     * Non-empty text shows the search header and forces the view visible.
     */
    private fun setEmptyView(mText: String) {
        if (ActivityUtil.isNotFinishing(activity)) {
            if (TextUtils.isEmpty(mText)) {
                when (mChooseType) {
                    ChooseType.Recent -> view!!.findViewById<TextView>(R.id.empty_view).text = getString(R.string.no_recent_activity)
                    ChooseType.Following -> view!!.findViewById<TextView>(R.id.empty_view).text = getString(R.string.you_dont_follow_anyone_yet)
                    ChooseType.Suggested -> view!!.findViewById<TextView>(R.id.empty_view).setText(R.string.no_suggested_users)
                    else -> {
                    }
                }
            } else {
                view!!.findViewById<TextView>(R.id.empty_view).text = getString(R.string.catalog_empty_search_header)
                view!!.findViewById<TextView>(R.id.empty_view).visibility = View.VISIBLE
            }
        }
    }

    override fun onStart() {
        super.onStart()
        hideProgressIndicator()
    }

    override fun onResume() {
        super.onResume()
        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onPause() {
        // Unregistered while paused, so bus events are handled only between onResume and onPause.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    /**
     * Casts event.object to the type expected for each action, so a mismatched payload throws a
     * ClassCastException.
     */
    @Subscribe
    fun onEvent(event: Event) {
        when (event.action) {
            Event.Action.USER_UPDATED -> {
                val checked = event.`object` as UserChecked
                mChoosePeoplesAdapter.update(checked)
                // An unchecked update scrolls the list back to the top.
                if (!checked.isChecked) {
                    val support = view!!.findViewById<RecyclerViewEmptySupport?>(R.id.choose_people_recycler_view)
                    support?.smoothScrollToPosition(0)
                }
            }
            Event.Action.SEARCH_USER -> {
                val s = event.`object` as String
                when (mChooseType) {
                    // Search events start a server search only in the MyCompany tab.
                    ChooseType.MyCompany -> searchPeople(s)
                    else -> {
                    }
                }
            }
            else -> {
            }
        }
    }

    /**
     * Filters the current rows with the adapter's filter instead of calling the server, and then
     * updates the empty-view text.
     */
    private fun searchRecentOrFollowingList(mText: String) {
        val filter = mChoosePeoplesAdapter.filter!!
        filter.filter(mText)
        setEmptyView(mText)
    }

    /**
     * Relies on the created view because of the view!! calls. The recycler gets a linear layout,
     * multi-select mode, the empty view to toggle, and finally the adapter.
     */
    private fun setupRecyclerView() {
        val support = view!!.findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view)
        support.layoutManager = LinearLayoutManager(activity)
        mChoosePeoplesAdapter.setOnItemCheckedListener(this)
        mChoosePeoplesAdapter.isMultiSelect = true
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            ViewUtils.setPrimaryColor(fragmentActivity, view!!.findViewById<TextView>(R.id.empty_view))
        }
        view!!.findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).setEmptyView(view!!.findViewById<TextView>(R.id.empty_view))
        val recyclerView = view!!.findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view)
        recyclerView.adapter = mChoosePeoplesAdapter
    }

    /**
     * Empty text only hides the empty view and leaves the current rows in place. Otherwise it
     * clears unselected rows, highlights the query in the rows, and starts a user search.
     */
    private fun searchPeople(text: CharSequence) {
        if (TextUtils.isEmpty(text)) {
            view!!.findViewById<TextView>(R.id.empty_view).visibility = View.GONE
            return
        } else {
            setEmptyView(text.toString())
        }
        mChoosePeoplesAdapter.setOnItemCheckedListener(null)
        mChoosePeoplesAdapter.clearUnselected()
        mChoosePeoplesAdapter.highlightSearchText = text.toString()
        view!!.findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).dataIsLoading()
        showProgressIndicator()
        subscribe(bind(this.rxApiService.userSearch(text.toString()), mOnUsersFindAction, Consumer<Throwable> { error ->
            mChoosePeoplesAdapter.setOnItemCheckedListener(this)
            onError.accept(error)
        }))
    }

    /**
     * Returns the parent's chips selection, or an empty list when the parent is not
     * ChoosePeopleTabsFragmentGive or has no chips view.
     */
    private fun getCheckedUsers(): List<UserChecked> {
        var users = emptyList<UserChecked>()
        val parentFragment = parentFragment

        if (parentFragment is ChoosePeopleTabsFragmentGive) {
            val chipsView = parentFragment.view!!.findViewById<PerformanceChipsView?>(R.id.chips_view)
            if (chipsView != null) {
                users = chipsView.checkedUsers
            }
        }
        return users
    }


    override val wizardPage: WizardAppreciate get() {
        return WizardAppreciate.ADDPEOPLE
    }

    /**
     * Sets the flag on the row object itself, hides the keyboard, and posts the search variant of
     * the event in the MyCompany tab.
     */
    override fun itemCheckChanged(userResponse: UserChecked, isChecked: Boolean) {
        userResponse.isChecked = isChecked
        hideKeyBoard()
        if (mChooseType == ChooseType.MyCompany) {
            EventBus.getDefault().post(Event(Event.Action.USER_CHECKED_SEARCH, userResponse))
        } else {
            EventBus.getDefault().post(Event(Event.Action.USER_CHECKED, userResponse))
        }
    }

    /**
     * Refuses a row whose id equals the signed-in user's id and shows a snackbar instead.
     */
    override fun allowCheckUser(userResponse: UserChecked): Boolean {
        val userInfo = mUserInfoPref.`object`!!
        if (userInfo.id == userResponse.id) {
            showSnackBar(R.string.error_select_yourself)
            return false
        }
        return true
    }


    /**
     * Marks as checked each user already picked, preferring the parent's chips over
     * state.recipients, and returns the same list it was given after changing it. For example,
     * users [A, B] with chips [B] set B.isChecked to true and leave A as it was.
     */
    internal fun getUncheckedUsers(users: List<UserChecked>): List<UserChecked> {
        var recipients = state.recipients

        val parentFragment = parentFragment
        if (parentFragment is ChoosePeopleTabsFragmentGive) {
            val chipsView = parentFragment.view!!.findViewById<PerformanceChipsView?>(R.id.chips_view)
            if (chipsView != null) { recipients = chipsView.checkedUsers.toMutableList() }
        }

        if (ArrayUtils.isNotEmpty(recipients) && ArrayUtils.isNotEmpty(users)) {
            for (checked in users) {
                if (contains(checked, recipients)) {
                    checked.isChecked = true
                }
            }
        }
        return users
    }

    override fun onRetryRequest() {

    }

    override fun doOnSubscribe(disposable : Disposable) {

    }

    enum class ChooseType {
        Suggested,
        Recent,
        Following,
        MyCompany
    }

    companion object {

        val TAG = ChoosePeopleFragmentGive::class.java
                .simpleName
        const val VIEW_LAYOUT = R.layout.fragment_choose_people_recent
        private const val KEY_CHOOSE_TYPE = "KEY_CHOOSE_TYPE"

        /**
         * Stores the type in the arguments as well as the field, because onCreate restores it from
         * there after recreation.
         */
        fun newInstance(mChooseType: ChooseType = ChooseType.Suggested): ChoosePeopleFragmentGive {

            val fragment = ChoosePeopleFragmentGive()
            fragment.mChooseType = mChooseType
            fragment.arguments = Bundle().apply { putSerializable(KEY_CHOOSE_TYPE, mChooseType) }
            return fragment
        }
    }
}
