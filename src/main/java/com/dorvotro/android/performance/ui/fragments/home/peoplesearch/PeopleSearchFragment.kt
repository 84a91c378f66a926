/*
 * Searches for people by name, lists the users the current user follows when no search is active,
 * and follows or unfollows users. Typed text goes into a PublishSubject, which is debounced by one
 * second on the main thread. searchPeople then clears the adapter and calls userSearch, and the
 * results reach mOnUsersFindAction, which marks followed users as checked and drops the current
 * user and non-ACTIVE accounts. The followed-user list is kept in the ProfileState held by
 * profileStatePref: loadFollowingList fills it, generateFollowingUsersList reads it for display,
 * and the follow and unfollow handlers update it and write it back. Follow toggles arrive as
 * EventBus events.
 */
package com.dorvotro.android.performance.ui.fragments.home.peoplesearch

import android.app.Activity
import android.content.Context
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
import com.dorvotro.android.performance.network.model.user.CurrentUserFollowingResponse
import com.dorvotro.android.performance.network.model.user.FollowUserRequest
import com.dorvotro.android.performance.network.model.user.FollowUserResponse
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.wall.FollowSocialEvent
import com.dorvotro.android.performance.ui.adapters.PeopleSearchAdapter
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DividerItemDecoration
import com.dorvotro.android.performance.util.KeyboardUtil
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.view.PeopleSearchView
import com.dorvotro.android.performance.view.RecyclerViewEmptySupport
import io.reactivex.BackpressureStrategy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the adapter's row-click listener and the search view's enter-key listener, so the search
 * view and adapter call back into this fragment.
 */
class PeopleSearchFragment : PerformanceFragment(), PeopleSearchAdapter.OnItemClickedListener, PeopleSearchView.OnEnterPressedListener {

    @Inject
    lateinit var mSearchPeopleAdapter: PeopleSearchAdapter

    @Inject
    @Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>

    /**
     * Created in setupSearchView; onTextChanged pushes non-empty text into it, so the search view
     * must not forward text before setupSearchView has run.
     */
    private lateinit var mSearchPeoplePublishSubject: PublishSubject<CharSequence>

    /**
     * Holds the debounced search stream so onDestroyView can stop it when the view goes away.
     */
    private var mSearchTextDisposable: Disposable? = null

    /**
     * Handles a finished user search on the main path. Both branches end by hiding the progress
     * indicator and telling the list that loading is over, which pairs with dataIsLoading in
     * searchPeople.
     */
    private var mOnUsersFindAction: Consumer<List<UserChecked>> = object : Consumer<List<UserChecked>> {

        override fun accept(userResponsesList: List<UserChecked>) {

            if (ActivityUtil.isNotFinishing(activity)) {
                if (!ArrayUtils.isEmpty(userResponsesList)) {
                    // Sets the checked flag on the result objects in place; the returned list is
                    // not used.
                    UpdateUsersFollowed(userResponsesList)
                    // Example: results [current user, A with status "active", B with status
                    // "BLOCKED"] leave only A, because the status check ignores case and the
                    // current user is matched by id.
                    mSearchPeopleAdapter.addItems(userResponsesList
                            .filter { item -> item.id != mUserInfoPref.getObject()?.id }
                            .filter { item -> item.status.equals("ACTIVE", true) }, true)

                    // The click listener removed in searchPeople is attached again through post,
                    // so it runs after messages already queued on the list view.
                    requireView().findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).post(object : Runnable {

                        override fun run() {
                            mSearchPeopleAdapter.setOnItemClickListener(this@PeopleSearchFragment)
                        }
                    })
                } else {
                    // No results: passes null to the adapter and attaches the listener at once.
                    mSearchPeopleAdapter.addItems(null, true)
                    mSearchPeopleAdapter.setOnItemClickListener(this@PeopleSearchFragment)
                }

                hideProgressIndicator()
                setEmptyView()
                requireView().findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).dataWasLoaded()
            }
        }
    }

    /**
     * Copy of the followed users, re-read from the preference each time generateFollowingUsersList
     * or UpdateUsersFollowed runs.
     */
    var mFollowedUsers: List<UserInfo>? = null

    /**
     * Receives each debounced search text and passes it to searchPeople.
     */
    val consumer: Consumer<CharSequence> = object : Consumer<CharSequence> {
        override fun accept(character: CharSequence)  {
            searchPeople(character)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection runs before the layout is returned, so the lateinit adapter and preference are
        // set before onViewCreated uses them.
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    /**
     * Order matters: the subject is created first. The cached following list is shown while
     * loadFollowingList fetches a fresh one. Listeners are attached last, once the adapter and
     * subject exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSearchView()
        loadFollowingList()
        setupFollowingList()
        setupRecyclerView()
        setupListeners()
    }

    private fun setupFollowingList() {
        // Needs a stored ProfileState because of the !!. When following is not allowed, the list
        // is left as it is.
        if (profileStatePref.getObject()!!.isFollowingAllowed) mSearchPeopleAdapter.showFollowingList(generateFollowingUsersList(), false)
    }

    fun loadFollowingList() {
        subscribe(bind(rxApiService.getCurrentUserFollowingObservable(), object : Consumer<CurrentUserFollowingResponse> {
            override fun accept(followingResponseList: CurrentUserFollowingResponse)  {
                if (ActivityUtil.isNotFinishing(activity)) {
                    val users = followingResponseList.getActiveFollowingUsers(loginUserId())
                    // An empty result is stored as null, so later readers see "no followed users"
                    // only as null.
                    if (!ArrayUtils.isEmpty(users)) profileStatePref.getObject()!!.followedUsers = users as ArrayList<UserInfo>
                    else profileStatePref.getObject()!!.followedUsers = null
                }
                // Rebuilds the following list from the ProfileState even if the guard above
                // skipped the update.
                mSearchPeopleAdapter.showFollowingList(generateFollowingUsersList(), false)
            }
        }, onError))
    }

    /**
     * Turns followed users into checked rows and keeps only the first entry for each id. Example:
     * followed [A id 1, A' id 1, B id 2] gives two rows, A and B.
     */
    private fun generateFollowingUsersList(): List<UserChecked> {
        val users = ArrayList<UserChecked>()
        mFollowedUsers = profileStatePref.getObject()?.followedUsers
        if (mFollowedUsers != null) {
            for (user in mFollowedUsers!!) {
                val userChecked = fromUserInfo(user)
                userChecked.setChecked(true)
                if (notContains(userChecked, users)) users.add(userChecked)
            }
        }
        return users
    }

    /**
     * Matches by id with a linear scan, so building n rows costs up to n² comparisons.
     */
    private fun notContains(user: UserChecked, mNormalUsersList: ArrayList<UserChecked>): Boolean {
        for (item in mNormalUsersList) if (item.id == user.id) return false
                return true
    }

    /**
     * Marks each user as checked if its UserInfo form equals a followed user under UserInfo
     * equality. If there is no followed list, the flags stay as they were. Returns the same list
     * it was given.
     */
    fun UpdateUsersFollowed(users: List<UserChecked>): List<UserChecked> {
        mFollowedUsers = profileStatePref.getObject()?.followedUsers
        for (user in users) if (mFollowedUsers != null) user.setChecked(mFollowedUsers!!.contains(UserInfo.fromUserChecked(user)));
        return users;
    }

    override fun onStart() {
        super.onStart()
        hideProgressIndicator()
    }

    override fun onResume() {
        super.onResume()
        // Listen for events
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        mSearchPeopleAdapter.notifyDataSetChanged()
        setEmptyView()
    }

    // Reacts to text changes and cancel/clear actions of the search view

    private val mPeopleSearchListener: PeopleSearchView.OnPeopleSearchListener = object : PeopleSearchView.OnPeopleSearchListener {

        // Cancel asks other screens to scroll to top, hides the keyboard, clears the results,
        // shows the following list again and hides the empty message.
        override fun onCancelPeopleSearch() {
            EventBus.getDefault().post(com.dorvotro.android.performance.network.model.events.Event(com.dorvotro.android.performance.network.model.events.Event.Action.MOVE_TO_TOP))
            if (activity != null) KeyboardUtil.hideKeyboard(activity as Activity)
            resetSearchFields()
            setupFollowingList()
            requireView().findViewById<TextView>(R.id.empty_view).setVisibility(View.GONE)
        }

        override fun onTextChanged(text: CharSequence) {
            // Empty text shows the following list instead of searching, and nothing is sent to the
            // subject.
            if (TextUtils.isEmpty(text)) {
                val profileState = profileStatePref.getObject()
                if (profileState!!.isFollowingAllowed) setupFollowingList()
                return
            }
            text?.let{mSearchPeoplePublishSubject.onNext(text)}
        }

        // Clears the results without restoring the following list.
        override fun onClearSearchResults() {
            resetSearchFields()
        }
    }

    private fun setupSearchView() {
        mSearchPeoplePublishSubject = PublishSubject.create()
        // Example: typing "a", "an", "ann" less than a second apart emits only "ann", once a
        // second passes with no new text. Going through a Flowable with LATEST keeps only the
        // newest value when the consumer falls behind.
        val textViewObservable = mSearchPeoplePublishSubject.debounce(1, TimeUnit.SECONDS,
                AndroidSchedulers.mainThread()).toFlowable(BackpressureStrategy.LATEST).toObservable()
        // The handle is kept so onDestroyView can dispose of it.
        mSearchTextDisposable = bind(textViewObservable,
                consumer, onError)
    }

    private fun searchPeople(text: CharSequence) {
        if (TextUtils.isEmpty(text)) return
        // Row clicks stay detached until the search succeeds or fails, and both paths attach the
        // listener again.
        mSearchPeopleAdapter.setOnItemClickListener(null)
        mSearchPeopleAdapter.clear()
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).dataIsLoading()
        showProgressIndicator()
        // On failure the click listener is attached again before the shared onError handler runs.
        subscribe(bind(super.rxApiService.userSearch(text.toString()), mOnUsersFindAction, Consumer<Throwable> {
            mSearchPeopleAdapter.setOnItemClickListener(this)
            onError.accept(it)
        }))
    }

    fun setEmptyView() {
        // Sets the message that the list shows as its empty view.
        requireView().findViewById<TextView>(R.id.empty_view).setText(getString(R.string.catalog_empty_search_header));
    }

    @Subscribe
    fun onEvent(event: com.dorvotro.android.performance.network.model.events.Event?) {
        if (event != null) {
            when (event.action) {
                // Passes the follow state change to the adapter so it can update its rows.
                com.dorvotro.android.performance.network.model.events.Event.Action.REFRESH_PEOPLE_SEARCH -> {
                    if (event.`object` != null) {
                        val followSocialEvent = event.`object` as FollowSocialEvent
                        mSearchPeopleAdapter.refreshList(followSocialEvent)
                    }
                }
                // isFollowing describes the current state, so true sends an unfollow request and
                // false sends a follow request. The view tied to the event is disabled before
                // either request starts. An event whose user has no id sends no request.
                com.dorvotro.android.performance.network.model.events.Event.Action.FOLLOW_SOCIAL_EVENT -> if (event.`object` != null) {
                    val followSocialEvent = event.`object` as FollowSocialEvent
                    val userResponse = followSocialEvent.userChecked
                    val isFollowing = followSocialEvent.isFollowing
                    val selectedView = followSocialEvent.selectedView
                    selectedView?.setEnabled(false);
                    var followUserRequest: FollowUserRequest? = null
                    val userId = userResponse?.id
                    if (userId != null)
                        followUserRequest = FollowUserRequest(userId)
                    if (isFollowing) {
                        if (followUserRequest != null) unfollowSubscription(followUserRequest, followSocialEvent)
                    } else {
                        if (followUserRequest != null) followSubscription(followUserRequest, followSocialEvent)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Builds a row from the user with the new checked flag and hands it to the adapter's
     * updateItem.
     */
    private fun updateFollowView(userInfo: UserInfo, isFollowing: Boolean) {
        val userChecked = fromUserInfo(userInfo)
        userChecked.setChecked(isFollowing)
        mSearchPeopleAdapter.updateItem(userChecked)
    }

    /**
     * After a successful unfollow, removes the user by id from the stored list, saves the
     * ProfileState and unchecks the row. The work is skipped if the activity is finishing.
     */
    private fun unfollowSubscription(followUserRequest: FollowUserRequest, followSocialEvent: FollowSocialEvent) {
        subscribe(bind(rxApiService.unFollowUserObservable(followUserRequest), object : Consumer<FollowUserResponse> {
            override fun accept(followUserResponse: FollowUserResponse) {
                if (ActivityUtil.isNotFinishing(activity)) {
                    val userInfo: UserInfo? = followSocialEvent.userInfo
                    val profileState = profileStatePref.getObject()
                    profileState!!.followedUsers = remove(userInfo, profileState.followedUsers)
                    profileStatePref.setObject(profileState)
                    if (userInfo != null) updateFollowView(userInfo, false)
                }
            }
        }, onError))
    }

    /**
     * Returns a new list and leaves the input unchanged; a null list gives an empty list. Example:
     * [A id 1, B id 2] with item B gives [A].
     */
    private fun remove(item: UserInfo?, mNormalUsersList: ArrayList<UserInfo>?): ArrayList<UserInfo> {
        val result = ArrayList<UserInfo>()
        if (mNormalUsersList != null) for (userInfo in mNormalUsersList) if (userInfo.id != item?.id) result.add(userInfo)
        return result
    }

    /**
     * After a successful follow, creates the stored list if it is missing and adds the user unless
     * an equal UserInfo is already there. It then saves the ProfileState and checks the row.
     */
    private fun followSubscription(followUserRequest: FollowUserRequest, followSocialEvent: FollowSocialEvent) {
        subscribe(bind(rxApiService.followUserObservable(followUserRequest), object : Consumer<FollowUserResponse> {
            override fun accept(followUserResponse: FollowUserResponse) {
                if (ActivityUtil.isNotFinishing(activity)) {
                    val userInfo: UserInfo? = followSocialEvent.userInfo
                    val profileState = profileStatePref.getObject()
                    var followedUsers = profileState!!.followedUsers
                    if (followedUsers == null) followedUsers = ArrayList()
                    if (notContains(userInfo, followedUsers) && userInfo != null) followedUsers!!.add(userInfo)
                    profileState.followedUsers = followedUsers
                    profileStatePref.setObject(profileState)
                    if (userInfo != null) updateFollowView(userInfo, true)
                }
            }
        }, onError))
    }

    /**
     * Unlike the id-based overload above, this one compares whole UserInfo objects by equality.
     */
    private fun notContains(user: UserInfo?, mList: List<UserInfo>): Boolean {
        for (userItem in mList) if (userItem == user) return false
        return true
    }

    /**
     * Sets up the list with a vertical layout, dividers and the empty-message view, and attaches
     * the click listener before the adapter is set.
     */
    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).setLayoutManager(layoutManager)
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).setHasFixedSize(true)
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).addItemDecoration(DividerItemDecoration(activity as Context, R.drawable.divider))
        mSearchPeopleAdapter.setOnItemClickListener(this)

        if (activity != null) ViewUtils.setPrimaryColor(activity as Context, requireView().findViewById<TextView>(R.id.empty_view) as View)

        requireView().findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).setEmptyView(requireView().findViewById(R.id.empty_view))
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).setAdapter(mSearchPeopleAdapter)
    }

    private fun setupListeners() {
        requireView().findViewById<PeopleSearchView>(R.id.search_view).setOnEnterPressedListener(this)
        requireView().findViewById<PeopleSearchView>(R.id.search_view).setOnPeopleSearchListener(mPeopleSearchListener)
    }

    /**
     * Enter sends the text through the same path as typing, so the search still waits out the
     * one-second debounce.
     */
    override fun onEnterPressed(text: String) {
        mPeopleSearchListener.onTextChanged(text)
        if (activity != null) KeyboardUtil.hideKeyboard(activity as Activity)
    }

    override fun onRetryRequest() {
    }

    override fun doOnSubscribe(disposable: Disposable)  {
    }

    override fun itemClicked(userResponse: UserChecked) {
        ActivityUtil.goToPeopleSearchDetailsActivity(activity, userResponse)
    }

    /**
     * Empties the adapter and hides the empty message, so a cleared search shows no text.
     */
    private fun resetSearchFields() {
        mSearchPeopleAdapter.clear()
        requireView().findViewById<TextView>(R.id.empty_view).setVisibility(View.GONE)
    }

    override fun onDestroyView() {
        // Disposes of the stream before the view is torn down, so no debounced search runs against
        // a missing view.
        mSearchTextDisposable?.dispose()
        mSearchTextDisposable = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Unregisters here, where onResume registered, so events can arrive while the fragment is
        // paused but still attached.
        EventBus.getDefault().unregister(this)
    }

    fun scrollToTop() {
        // requireView throws if the fragment has no view, so callers should use this only while
        // the view exists.
        if (requireView().findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view) != null)
            requireView().findViewById<RecyclerViewEmptySupport>(R.id.choose_people_recycler_view).scrollToPosition(0)
    }

    companion object {
        val TAG = PeopleSearchFragment::class.java.simpleName
        val VIEW_LAYOUT = R.layout.fragment_people_search
    }
}
