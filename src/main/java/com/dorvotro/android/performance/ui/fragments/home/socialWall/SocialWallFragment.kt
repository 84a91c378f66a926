/*
 * Shows one kind of social wall feed in a paged list and keeps the cached ProfileState in step
 * with what it loads. onViewCreated reads the ProfileState, sets up the adapter and list, then
 * requests the first feed page chosen by mPageViewType and the recent recognition history. Each
 * page goes through mFeedsCallback into updateSocialEvents, which fills the adapter, caches people
 * and events, and starts per-event requests whose results call mAdapter.update. mCurrentPage,
 * mLastPage and mLoading are shared by the feed callbacks, swipe refresh and the pagination scroll
 * listener. Like and follow actions call the service, change local state, and post or handle
 * EventBus events.
 */
package com.dorvotro.android.performance.ui.fragments.home.socialWall

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.extensions.getNominator
import com.dorvotro.android.performance.extensions.getRecipient
import com.dorvotro.android.performance.extensions.like
import com.dorvotro.android.performance.extensions.unlike
import com.dorvotro.android.performance.module.delegate.UserInfoDelegate
import com.dorvotro.android.performance.network.model.eproduct.EProduct
import com.dorvotro.android.performance.network.model.eproduct.UploadedEProductDetailsResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.user.FollowUserRequest
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.wall.Appreciations
import com.dorvotro.android.performance.network.model.wall.CommentsResponse
import com.dorvotro.android.performance.network.model.wall.FollowSocialEvent
import com.dorvotro.android.performance.network.model.wall.SocialEvent
import com.dorvotro.android.performance.network.model.wall.WallFeedsResponse
import com.dorvotro.android.performance.network.model.wall.WallHistoryResponse
import com.dorvotro.android.performance.services.RxApiService
import com.dorvotro.android.performance.ui.activities.home.socialwall.SocialWallDetailsActivity
import com.dorvotro.android.performance.ui.adapters.RecognitionHistoryAdapter
import com.dorvotro.android.performance.ui.adapters.SocialWallAdapter
import com.dorvotro.android.performance.ui.adapters.SocialWallViewPagerAdapter.PageViewType
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.ui.listeners.PaginationScrollListener
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.Utils
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.errorhandling.RetrofitException
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.text.TextUtil

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.Objects

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_social_wall.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Display all social events from Social Wall service. Show feed from user's corporate
 */

class SocialWallFragment : PerformanceFragment(), SocialWallAdapter.SocialWallListener, View.OnClickListener {

    /**
     * Represents loaded Users, Cards, Cards Categories, Social Events,...
     * Used to speed up the loading
     */
    private var mProfileState: ProfileState? = null

    /**
     * List of all social wall events
     */
    private val mSocialEvents = ArrayList<SocialEvent>()

    /**
     * Created once in initAdapter with this fragment as its listener. The network callbacks below
     * update rows through it, several with !!, so it must be set before the first request is made.
     */
    private var mAdapter: SocialWallAdapter? = null

    /**
     * Layout manger for recycler views
     */
    private val mLinearLayoutManager = LinearLayoutManager(context)

    /**
     * Manages the loading state
     */
    private var mLoading = false // loading state indicator


    /**
     * Current feeds page number
     */
    private var mCurrentPage: Int = 0

    /**
     * Last page check
     * Prevents from loading next page
     */
    private var mLastPage = false

    //User filter in the EmployeeSearch...
    var mFilteredUser = ""
    // Viewtype-Fragment
    var mPageViewType = PageViewType.COWORKERS

    /**
     * The title, description and icon getters read straight from mPageViewType, so they follow
     * whatever newInstance set.
     */
    val pageTitle: Int get() {
        return mPageViewType.title
    }

    val pageDescription: Int get() {
        return mPageViewType.description
    }

    val pageIcon: Int get() {
        return mPageViewType.icon
    }

    fun scrollToTop() {
        // Guarded because the synthetic view reference is null when no fragment view is present,
        // for example before onCreateView has run.
        if (social_wall_recycler_view != null) {
            social_wall_recycler_view!!.scrollToPosition(0)
        }
    }

    /**
     * Used only for the like and unlike calls; every other request goes through rxApiService. It
     * is filled by DependencyInjection.inject in onCreateView, so reading it before then throws as
     * an uninitialized lateinit.
     */
    @Inject
    lateinit var mRxApiService: RxApiService

    override fun doOnSubscribe(disposable: Disposable) {
        // no progress handling on subscribe
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection runs before the layout is inflated, so mRxApiService is set before
        // onViewCreated and any click handler can reach it.
        DependencyInjection.inject(this)

        // Inflate the layout for this fragment
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Order matters in this method: mProfileState must be read before loadSocialFeeds and
        // setEmptyView, which both dereference it with !!.
        super.onViewCreated(view, savedInstanceState)
        // get profileState
        mProfileState = profileStatePref!!.getObject()

        // put current user to profile state
        UserInfoDelegate.currentUser?.let { mProfileState!!.setLoadedEmployee(it) }

        // init the adapter
        initAdapter()

        // init recycler view
        initRecyclerView()

        // init swipe refresh layout
        initSwipeRefreshView()
        // The adapter is attached after initRecyclerView has set the layout manager and scroll
        // listener, and before the first load, so the first page has rows to fill.
        social_wall_recycler_view!!.adapter = mAdapter

        // load social feeds
        loadSocialFeeds()

        // Runs alongside the feed request; its callback saves a recent-give list and prefetches
        // recipients missing from the cache.
        loadRecentUsersList()

        // Reads mProfileState.followedUsers once here; the empty view is not rebuilt later when
        // follows change in this fragment.
        setEmptyView()
    }

    fun loadRecentUsersList() {
        // Asks for the "given" history with the arguments 0 and 20; results go to
        // mHistoryListCallback and failures to onError.
        subscribe(rxApiService.getHistory(RecognitionHistoryAdapter.HistoryType.given.name, 0, 20)
                .bind(mHistoryListCallback, onError))
    }

    /**
     * Load employee details
     *
     * @param user employee base info
     */
    private fun loadEmployeeDetails(user: UserInfo?) {
        if (user == null)
            return

        // A user without an id needs no request. The fetched UserInfo goes into the ProfileState
        // returned by profileStatePref.getObject() rather than through mProfileState, and no row
        // is updated afterwards.
        val id = user.id ?: return
        rxApiService.getUserInfo(id).bind(Consumer<UserInfo> { userInfo ->
            profileStatePref!!.getObject()!!.setLoadedEmployee(userInfo)
        }, onError)
                ?.let { subscribe(it) }

    }

    /**
     * Init recycler view
     */
    private fun initRecyclerView() {
        // set layout manager to recycler view
        social_wall_recycler_view!!.setLayoutManager(mLinearLayoutManager)

        // set has fixed size to optimize recycler view scrolling
        social_wall_recycler_view!!.setHasFixedSize(true)

        // set pagination scroll listener
        social_wall_recycler_view!!.addOnScrollListener(mPaginationScrollListener)

        // Change animations are switched off and given zero duration, so the many mAdapter.update
        // calls made as comments, appreciations and cards arrive redraw a row in place. The cast
        // relies on the default RecyclerView animator, which extends SimpleItemAnimator.
        val itemAnimator = social_wall_recycler_view!!
                .itemAnimator
                as SimpleItemAnimator

        itemAnimator.supportsChangeAnimations = false
        itemAnimator.changeDuration = 0

        // Empty Support
        social_wall_recycler_view!!.setEmptyView(empty_view)

    }

    /**
     * Init social wall adapter class, set the listener interface
     */
    private fun initAdapter() {
        // Create new instance of social wall adapter and pass the listener interface
        mAdapter = SocialWallAdapter(this)
    }

    /**
     * Init swipe refresh layout view
     */
    private fun initSwipeRefreshView() {
        // On a pull, the profile state is saved first so details cached so far are kept, the swipe
        // spinner is hidden at once in favour of the fragment's own progress indicator, and
        // refreshSocialFeeds restarts at page 0.
        swipe_refresh!!.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {

                showProgressIndicator()

                // save profile state
                mProfileState?.let { profileStatePref!!.setObject(it) }

                // hide refresh indicator
                swipe_refresh!!.isRefreshing = false

                // load social feeds
                refreshSocialFeeds()

            }
        })

        // Set no icon when swipe initialized
        ViewUtils.setCancelSwipeRefreshIconListener(swipe_refresh!!)
    }


    /**
     * Synchronized on the fragment instance, like refreshSocialFeeds, so the two never run at the
     * same time on this fragment.
     */
    @Synchronized
    private fun loadSocialFeeds() {
        // mProfileState must be set here, since the !! throws when it is null. When the wall is
        // disabled nothing is requested and mLastPage is set, so the scroll listener's isLastPage
        // reports true and no further page is asked for.
        val socialWallEnabled = mProfileState?.isSocialWallEnabled!!
        if (!socialWallEnabled) {
            social_wall_recycler_view!!.dataWasLoaded()
            hideProgressIndicator()
            mLastPage = true
            return
        }

        // set recycler view state to loading
        social_wall_recycler_view!!.dataIsLoading()

        // set loading state
        mLoading = true

        // disable refresh actions
        enableRefreshActions(false)

        // Each page type picks a request: COWORKERS asks for the corporate feed without a filter,
        // SEARCHUSER passes mFilteredUser as the filter, and FOLLOWING asks for the followed
        // users' feed. All pass mCurrentPage and share mFeedsCallback and onFeedsError, which are
        // the places that reset mLoading and re-enable refresh.
        when (mPageViewType) {
            PageViewType.COWORKERS -> {
                rxApiService.getCorporateFeeds(mCurrentPage, null).bind(mFeedsCallback, onFeedsError).also {
                    subscribe(it)
                }
            }
            PageViewType.SEARCHUSER -> {
                rxApiService.getCorporateFeeds(mCurrentPage, mFilteredUser).bind(mFeedsCallback, onFeedsError).also {
                    subscribe(it)
                }
            }
            PageViewType.FOLLOWING -> {
                rxApiService.getFeedsFollowing(mCurrentPage).bind(mFeedsCallback, onFeedsError).also {
                    subscribe(it)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Load more social events from service: recon / givecard
     *@param feeds received from service
     *
     */
    private fun updateSocialEvents(feeds: List<SocialEvent>) {

        // An empty list adds nothing and leaves the progress indicator alone; mFeedsCallback only
        // calls here with a non-empty collection anyway.
        if (!ArrayUtils.isEmpty(feeds)) {

            hideProgressIndicator()

            // Events are added in the order given, which mFeedsCallback has sorted newest first.
            // The sort covers one page only, so each later page is appended after the earlier
            // ones.
            for (socialEvent in feeds) {
                mAdapter!!.add(socialEvent)

                // put nominator to profile state
                if (socialEvent.mNominator != null) {
                    mProfileState!!.setLoadedEmployee(socialEvent.mNominator!!)
                }

                // Every recipient is cached as a loaded employee; a null recipient list is
                // skipped.
                if (socialEvent.recipients != null) {
                    for (userInfo in socialEvent.recipients!!) {
                        mProfileState!!.setLoadedEmployee(userInfo)
                    }
                }

                // nominator is cached separately from mNominator above; when both are set, both
                // calls run.
                if (socialEvent.nominator != null) {
                    mProfileState!!.setLoadedEmployee(socialEvent.nominator!!)
                }

                // load appreciations and comments
                loadCommentsAppreciations(socialEvent)

                // load card details
                loadCardDetails(socialEvent)

                //update profileState
                mProfileState!!.setLoadedSocialEvent(socialEvent)

                //Set recyclerview to been loaded
                social_wall_recycler_view!!.dataWasLoaded()

            }
        }
    }

    /**
     * Load comments and appreciations
     *
     * @param socialEvent
     */
    private fun loadCommentsAppreciations(socialEvent: SocialEvent) {
        // Each detail request runs only when the event carries a non-empty href for it. The href
        // itself is not passed on; the requests go by the event id.
        if (socialEvent.comments != null && !TextUtils.isEmpty(socialEvent.comments!!.href)) {
            loadComments(socialEvent)
        }
        if (socialEvent.appreciations != null && !TextUtils.isEmpty(socialEvent.appreciations!!.href)) {
            loadAppreciations(socialEvent)
        }
        // The list is marked loaded and refresh re-enabled for each event, before its detail
        // requests answer, so the user can pull to refresh while details are still arriving.
        social_wall_recycler_view!!.dataWasLoaded()
        enableRefreshActions(true)
    }

    private fun loadCardDetails(socialEvent: SocialEvent) {
        // The uploaded custom image takes precedence: a standard e-product is fetched only when
        // there is no uploaded image id. For example, an event with eProductId set and
        // userUploadedImageId null takes this branch, while one with both set takes the
        // uploaded-image branch. With neither set, nothing is requested.
        if (socialEvent.userUploadedImageId == null && socialEvent.eProductId != null) {
            subscribe(rxApiService.getEProduct(socialEvent.eProductId!!)
                    .bind(object : Consumer<EProduct> {
                        override fun accept(eProduct: EProduct) {
                            // Results arriving once the activity is finishing are dropped, so the
                            // cache and adapter are left alone then.
                            if (ActivityUtil.isNotFinishing(activity)) {
                                mProfileState!!.setLoadedCard(eProduct)
                                mAdapter?.update(socialEvent)
                            }
                        }
                    }, onError))
        } else if (socialEvent.userUploadedImageId != null) {
            // Fetched custom card details are cached through setLoadedCustomECard and the event's
            // row is redrawn.
            subscribe(rxApiService.getUploadedCustomEProductDetails(socialEvent.userUploadedImageId!!.toLong())
                    .bind(object : Consumer<UploadedEProductDetailsResponse> {
                                @Throws(Exception::class)
                                override fun accept(uploadedEProductDetailsResponse: UploadedEProductDetailsResponse) {
                                    if (ActivityUtil.isNotFinishing(activity)) {
                                        mProfileState!!.setLoadedCustomECard(uploadedEProductDetailsResponse)
                                        mAdapter?.update(socialEvent)
                                    }
                                }
                            }, onError))
        }
    }

    private fun loadEmployeeDetails(socialEvent: SocialEvent, id: String?) {
        // A null or empty id means no author id was extracted, so no request is made.
        if (id == null || id.length <= 0)
            return

        subscribe(
                rxApiService.getUserInfo(id).bind(object : Consumer<UserInfo> {
                    override fun accept(userInfo: UserInfo) {
                        if (ActivityUtil.isNotFinishing(activity)) {
                            mProfileState!!.setLoadedEmployee(userInfo)
                            // The row is redrawn after each author loads, so an event with three
                            // comment authors is updated three times here on top of the comments
                            // update.
                            mAdapter!!.update(socialEvent)
                        }
                    }
                }, onError))
    }

    //load comments from service
    private fun loadComments(socialEvent: SocialEvent) {
        // Without an event id no comments can be requested.
        if (socialEvent.id == null) {
            return
        }
        subscribe(rxApiService.getEventComments(socialEvent.id!!)
                .bind(object : Consumer<CommentsResponse> {
                    override fun accept(commentsResponse: CommentsResponse) {
                        if (ActivityUtil.isNotFinishing(activity)) {
                            // The response is stored on the event whether or not its collection is
                            // empty; an empty collection only skips the author lookups.
                            socialEvent.commentsResponse = commentsResponse
                            if (!ArrayUtils.isEmpty(commentsResponse.collection)) {
                                for (comment in commentsResponse.collection!!) {
                                    var userId: String? = null
                                    // Comments that are null or have no author href are skipped;
                                    // for the rest, the author id is taken from the href through
                                    // TextUtil.getIdFromUrl and looked up.
                                    if (comment?.author != null && !TextUtils.isEmpty(comment.author!!.href)) {
                                        userId = TextUtil.getIdFromUrl(comment.author!!.href!!)
                                        loadEmployeeDetails(socialEvent, userId)
                                    }
                                }
                            }
                            // The row is updated with the comments right away, without waiting for
                            // any author details.
                            mAdapter!!.update(socialEvent)
                        }
                    }
                }, onError))
    }

    //load appreciations from service
    private fun loadAppreciations(socialEvent: SocialEvent) {
        // Without an event id no appreciations can be requested.
        if (socialEvent.id == null)
            return

        subscribe(rxApiService.getEventAppreciations(socialEvent.id!!)
                .bind(object : Consumer<Appreciations> {
                    override fun accept(appreciations: Appreciations) {
                        if (ActivityUtil.isNotFinishing(activity)) {
                            // The fetched appreciations replace what the event held, then the row
                            // is redrawn.
                            socialEvent.appreciation = appreciations
                            mAdapter!!.update(socialEvent)
                        }
                    }
                }, onError))

    }

    /**
     * Enables / disables swipe refresh functionality
     *
     * @param enable
     */
    private fun enableRefreshActions(enable: Boolean) {
        // Guarded because the synthetic swipe layout reference is null when no fragment view is
        // present.
        if (swipe_refresh != null) {
            swipe_refresh!!.isEnabled = enable
        }
    }

    /**
     * Overrides the base error handling. It acts only while the activity is not finishing and the
     * fragment is added, and re-enables refresh before either branch.
     */
    override fun doOnError(throwable: Throwable) {
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            // enable refresh actions
            enableRefreshActions(true)
            // A RetrofitException not matched by Utils.isNetworkFailure shows the feed-failure
            // snackbar and is finished as completed. Every other error goes to the base error
            // handling.
            if (!Utils.isNetworkFailure(throwable) && throwable is RetrofitException) {
                // super.doOnCompleted is called instead of super.doOnError, so the snackbar takes
                // the place of the base error handling for this case.
                showSnackBar(R.string.failed_load_feed)
                super.doOnCompleted()
                DLog.e(throwable, "Error while fetching social wall events ")
            } else {
                super.doOnError(throwable)
                DLog.e(throwable, "Error while fetching social wall events ")
            }
        }
    }

    /**
     * Callback
     *
     *
     * Callback is called when data fetched from API will be  received successfully
     */
    private val mFeedsCallback = Consumer<WallFeedsResponse> { wallFeedsResponse ->
        if (ActivityUtil.isNotFinishing(activity)) {

            mSocialEvents.clear()

            // A null or empty collection is treated as the end of the feed: the else branch marks
            // the last page.
            if (wallFeedsResponse != null && !ArrayUtils.isEmpty(wallFeedsResponse.collection)) {
                // Page 0 is either the first load or a refresh, so existing rows are cleared and
                // replaced; any later page is appended.
                if (mCurrentPage == 0) {
                    mAdapter?.clear()
                }

                // update social events
                updateSocialEvents(wallFeedsResponse.collection
                        .sortedByDescending { obj -> obj.date })

                // add social events to adapter
                mAdapter?.addAll(mSocialEvents)

                // The next page number is read from next.input.page.value; if any link on that
                // path is null, the new Page() is used instead. A null value makes requireNonNull
                // throw and a non-numeric one makes parseInt throw; either way the catch marks the
                // last page. For example, a value "2" sets mCurrentPage to 2 for the next scroll
                // load, while a missing value ends paging.
                var page = WallFeedsResponse.Page()
                wallFeedsResponse.next?.input?.page?.let { page = it }

                try {
                    mCurrentPage = Integer.parseInt(Objects.requireNonNull(page.value, "Variable VALUE should not be null"))
                } catch (e: Exception) {
                    social_wall_recycler_view!!.dataWasLoaded()
                    hideProgressIndicator()
                    mLastPage = true
                }

            } else {
                social_wall_recycler_view!!.dataWasLoaded()
                hideProgressIndicator()
                mLastPage = true
            }

            // set loading state
            mLoading = false

            // enable refresh actions
            enableRefreshActions(true)

        }// if activity is not finishing
    }

    /**
     * Callback
     *
     *
     * Callback is called when loading the feeds fails
     */
    private val onFeedsError = Consumer<Throwable> { error ->
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            // Calls the base class doOnError directly, skipping this class's override and its
            // snackbar branch. Paging then stops through mLastPage until a refresh resets it.
            super@SocialWallFragment.doOnError(error)
            social_wall_recycler_view!!.dataWasLoaded()
            hideProgressIndicator()
            mLastPage = true
            mLoading = false
            enableRefreshActions(true)
        }// if activity is not finishing
    }

    /**
     * Social wall paging scroll listener class
     */
    private val mPaginationScrollListener = object : PaginationScrollListener(mLinearLayoutManager) {
        // mLoading is set before loadNextPage, so another scroll callback arriving before the
        // request starts sees a load in progress and does nothing.
        override fun loadMoreItems() {
            if (!mLoading) {
                mLoading = true
                loadNextPage()
            }
        }

        // mCurrentPage holds the next page number parsed from the last response, not a count of
        // pages loaded so far.
        override val totalPageCount: Int
            get() = mCurrentPage

        override val isLastPage: Boolean
            get() = mLastPage

        override val isLoading: Boolean
            get() = mLoading
    }

    /**
     * Load next page called from pagination scroll listener class
     */
    private fun loadNextPage() {
        // Uses the mCurrentPage set by the last successful response, so it continues from where
        // that page left off.
        loadSocialFeeds()
    }

    /**
     * reset recycler view to show new data
     */
    private fun resetRecyclerView() {
        // Returns to the first page and allows paging again. The adapter is cleared while holding
        // its monitor.
        mCurrentPage = 0
        mLastPage = false
        if (mAdapter != null) {
            synchronized(mAdapter!!) {
                mAdapter!!.clear()
            }
        }
    }

    /**
     * When new recognitions / card given occurred refresh social wall
     */
    @Synchronized
    private fun refreshSocialFeeds() {
        // The reset must come before the load: loadSocialFeeds sends mCurrentPage, and
        // mFeedsCallback clears the adapter only when that page is 0.
        resetRecyclerView()
        loadSocialFeeds()
    }

    override fun onPause() {
        // make sure to update loaded data to profileState
        if (mProfileState != null) {
            // Writes the in-memory ProfileState, with everything cached since onViewCreated, back
            // to its preference on every pause.
            profileStatePref!!.setObject(mProfileState!!)
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Registration starts in onResume and lasts until onDestroy, so events are still handled
        // while paused. The isRegistered check keeps repeated resumes from registering twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    //Set EmptyView
    private fun setEmptyView() {
        // The click listener is cleared first because only the FOLLOWING case with no followed
        // users sets one.
        ivEmptyFeedImage.setOnClickListener(null)
        when (mPageViewType) {
            PageViewType.COWORKERS -> {
                tvEmptyFeedTitle.visibility = View.VISIBLE
                ivEmptyFeedImage.setImageResource(R.drawable.ic_emptyfeed_coworkers)
                tvEmptyFeedText.text = getString(R.string.coworkers_havent_received_awards)
            }
            PageViewType.FOLLOWING -> {
                tvEmptyFeedTitle.visibility = View.VISIBLE
                // With no cached follows the image becomes clickable; onClick then posts
                // SHOW_PEOPLE_SEARCH.
                if (ArrayUtils.isEmpty(mProfileState!!.followedUsers)) {
                    ivEmptyFeedImage.setImageResource(R.drawable.ic_emptyfeed_following)
                    ivEmptyFeedImage.setOnClickListener(this)
                    tvEmptyFeedText.text = getString(R.string.you_dont_follow_anyone_yet)
                } else {
                    ivEmptyFeedImage.setImageResource(R.drawable.ic_emptyfeed_coworkers)
                    tvEmptyFeedText.text = getString(R.string.followed_user_havent_received_awards)
                }
            }
            PageViewType.SEARCHUSER -> {
                // The search view hides the title and leaves the image as set in the layout.
                tvEmptyFeedTitle.visibility = View.GONE
                tvEmptyFeedText.text = getString(R.string.recognize_someone_message)
            }
            else -> {
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivEmptyFeedImage -> EventBus.getDefault().post(Event(Event.Action.SHOW_PEOPLE_SEARCH))
        }
    }

    @Subscribe
    fun onEvent(event: Event?) {
        // Null events are ignored, as are actions other than the two handled here.
        if (event != null) {
            when (event.action) {
                // This fragment itself posts UPDATE_SOCIAL_EVENT after each like or unlike call,
                // so those results come back here and update both the cache and the row.
                Event.Action.UPDATE_SOCIAL_EVENT -> {
                    if (event.`object` != null && mAdapter != null) {
                        val socialEvent = event.`object` as SocialEvent
                        mProfileState!!.setLoadedSocialEvent(socialEvent)
                        mAdapter!!.update(socialEvent)
                    }
                }
                Event.Action.FOLLOW_SOCIAL_EVENT -> {
                    if (event.`object` != null) {
                        val followSocialEvent = event.`object` as FollowSocialEvent
                        val userInfo = followSocialEvent.userInfo
                        val isFollowing = followSocialEvent.isFollowing
                        val view = followSocialEvent.selectedView

                        // The tapped view is disabled until updateFollowView re-enables it after
                        // the service answers.
                        if (null != view) {
                            view.isEnabled = false
                        }

                        // No request is built for a user without an id. isFollowing describes the
                        // current state, so true leads to an unfollow and false to a follow.
                        val followUserRequest = if (userInfo?.id != null) FollowUserRequest(userInfo.id!!) else null
                        if (isFollowing) {
                            followUserRequest?.let {
                                unfollowSubscription(it, followSocialEvent)
                            }
                        } else {
                            followUserRequest?.let {
                                followSubscription(it, followSocialEvent)
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun followSubscription(request: FollowUserRequest, followSocialEvent: FollowSocialEvent) {
        rxApiService.followUserObservable(
                request).bind(Consumer {
            if (ActivityUtil.isNotFinishing(activity)) {
                val followedUser = followSocialEvent.userInfo
                // The change is made on the ProfileState read from the preference, creating its
                // followedUsers list when absent, and saved back at once.
                val state = profileStatePref!!.getObject() as ProfileState
                var followedUsers = state.followedUsers
                if (followedUsers == null) {
                    followedUsers = ArrayList()
                    state.followedUsers = followedUsers
                }
                followedUser?.let { followedUsers!!.add(it) }
                profileStatePref!!.setObject(state)
                updateFollowView(followSocialEvent)
            }
        }, onError).also {
            subscribe(it)
        }
    }

    private fun updateFollowView(followSocialEvent: FollowSocialEvent) {
        // Refreshes the user in the adapter carried by the event, not mAdapter, and re-enables the
        // tapped view; each step is skipped when its object is null.
        val adapter = followSocialEvent.adapter
        val view = followSocialEvent.selectedView
        val userInfo = followSocialEvent.userInfo
        if (userInfo != null && adapter != null) {
            adapter.update(userInfo)
        }
        if (null != view) {
            view.isEnabled = true
        }
    }

    private fun unfollowSubscription(request: FollowUserRequest, followSocialEvent: FollowSocialEvent) {
        rxApiService.unFollowUserObservable(
                request).bind(Consumer {
            if (ActivityUtil.isNotFinishing(activity)) {
                val unFollowedUser = followSocialEvent.userInfo
                // Removal goes by equality with the event's user. When the stored state or its
                // list is null nothing is removed or saved, and the view is still re-enabled.
                val state = profileStatePref!!.getObject()
                val followedUsers = state?.followedUsers
                followedUsers?.remove(unFollowedUser)
                state?.let { profileStatePref!!.setObject(it) }
                updateFollowView(followSocialEvent)
            }
        }, onError).also {
            subscribe(it)
        }
    }

    //SocialWallAdapterListener implementation
    override fun onCardViewClick(socialEvent: SocialEvent) {
        // Card, comment and view-more taps all open the details activity and differ only in the
        // page type passed.
        ActivityUtil.goToSocialWallDetailsActivity(activity, socialEvent, SocialWallDetailsActivity.PageType.AWARDDETAILS)
    }

    override fun onUserClicked(userChecked: UserChecked) {
        ActivityUtil.goToPeopleSearchDetailsActivity(activity, userChecked)
    }

    override fun onCommentClick(socialEvent: SocialEvent) {
        ActivityUtil.goToSocialWallDetailsActivity(activity, socialEvent, SocialWallDetailsActivity.PageType.COMMENT)
    }

    override fun onFullTextClicked(socialEvent: SocialEvent) {
        // Only the flag on the event changes; no adapter update is made here.
        socialEvent.viewMoreStatus = false
    }

    override fun onViewMoreClicked(socialEvent: SocialEvent) {
        ActivityUtil.goToSocialWallDetailsActivity(activity, socialEvent, SocialWallDetailsActivity.PageType.AWARDDETAILS)
    }

    override fun onFollowsDropDownClick(socialEvent: SocialEvent) {
        // Collects the recipient and the nominator when present, then removes
        // UserInfoDelegate.currentUser from the list by equality before showing the dialog.
        val users = ArrayList<UserInfo>()
        if (getRecipient(socialEvent) != null) {
            users.add(getRecipient(socialEvent)!!)
        }
        if (socialEvent.nominator != null) {
            users.add(getNominator(socialEvent)!!)
        }
        users.remove(UserInfoDelegate.currentUser)

        val fragment = SocialWallFollowDialogFragment.Companion.newInstance(users)
        activity?.supportFragmentManager?.let {
            fragment.show(it, SocialWallFollowDialogFragment.Companion.TAG)
        }
        fragment.isCancelable = true
    }

    override fun onLikeClick(socialEvent: SocialEvent, liked: Boolean, button: ImageView) {
        // The row changes before the request is sent: liked true unlikes locally and sends a
        // delete, liked false likes locally and sends a post. like and unlike return whether
        // anything changed, and only then is the row redrawn. The button stays disabled and the
        // progress shown until the call answers.
        button.isEnabled = false
        showProgressIndicator()
        if (liked) {
            if (socialEvent.unlike(UserInfoDelegate.name)) {
                mAdapter!!.update(socialEvent)
            }
            createUnlikeEventSubscription(socialEvent, button)
        } else {
            if (socialEvent.like(UserInfoDelegate.name)) {
                mAdapter!!.update(socialEvent)
            }
            createLikeEventSubscription(socialEvent, button)
        }

    }

    private fun createUnlikeEventSubscription(socialEvent: SocialEvent, button: ImageView) {
        // socialEvent.id must be non-null, since the !! throws otherwise. On success the button is
        // re-enabled only if the activity is alive; on failure the like is put back locally and
        // the row redrawn. Both paths post UPDATE_SOCIAL_EVENT, which onEvent turns into a cache
        // and row update.
        mRxApiService.deleteEventAppreciations(socialEvent.id!!)
                .bind(Consumer {
                    hideProgressIndicator()
                    if (ActivityUtil.isNotFinishing(activity)) {
                        button.isEnabled = true
                    }
                    EventBus.getDefault().post(Event(Event.Action.UPDATE_SOCIAL_EVENT, socialEvent))
                }, Consumer {
                    if (socialEvent.like(UserInfoDelegate.name)) {
                        mAdapter!!.update(socialEvent)
                    }
                    button.isEnabled = true
                    hideProgressIndicator()
                    EventBus.getDefault().post(Event(Event.Action.UPDATE_SOCIAL_EVENT, socialEvent))
                }).also {
                    subscribe(it)
                }
    }

    private fun createLikeEventSubscription(socialEvent: SocialEvent, button: ImageView) {
        // Mirrors the unlike call: a failed post removes the local like again, and socialEvent.id
        // must be non-null here too.
        mRxApiService.postEventAppreciations(socialEvent.id!!)
                .bind(Consumer {
                    if (ActivityUtil.isNotFinishing(activity)) {
                        button.isEnabled = true
                    }
                    hideProgressIndicator()
                    EventBus.getDefault().post(Event(Event.Action.UPDATE_SOCIAL_EVENT, socialEvent))
                }, Consumer {
                    if (socialEvent.unlike(UserInfoDelegate.name)) {
                        mAdapter!!.update(socialEvent)
                    }
                    button.isEnabled = true
                    hideProgressIndicator()
                    EventBus.getDefault().post(Event(Event.Action.UPDATE_SOCIAL_EVENT, socialEvent))
                }).also {
                    subscribe(it)
                }
    }

    /**
     * Saves a recent-give list built from the history, or null when the history has no collection,
     * then prefetches each recipient that the stored ProfileState does not already hold.
     * Recipients without an id are passed on too, and loadEmployeeDetails returns early for them.
     */
    private val mHistoryListCallback = Consumer<WallHistoryResponse> { wallHistoryResponse ->
        if (ActivityUtil.isNotFinishing(activity)) {
            val profileState = profileStatePref!!.getObject()

            profileState!!.recentGiveList = wallHistoryResponse.collection?.let { ArrayUtils.getRecentGiveList(it) }
            profileStatePref!!.setObject(profileState)

            if (wallHistoryResponse.collection != null) {
                for (i in wallHistoryResponse.collection!!.indices) {
                    val event = wallHistoryResponse.collection!!.get(i)

                    var loadEmployeeRequired = true
                    if (null != event.recipient) {
                        val id = event.recipient!!.id
                        if (id != null) {
                            val state = profileStatePref!!.getObject()
                            if (null != state!!.getEmployee(id)) {
                                loadEmployeeRequired = false
                            }
                        }

                        if (loadEmployeeRequired) {
                            loadEmployeeDetails(event.recipient)
                        }
                    }
                }
            }
        }// if activity is not finishing
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration made in onResume.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    companion object {

        val TAG = SocialWallFragment::class.java.simpleName

        const val VIEW_LAYOUT = R.layout.fragment_social_wall

        /**
         * Static 'factory' on initial Page
         *
         * @param mFilteredUser for spezific user feed
         */
        fun newInstance(mFilteredUser: String = "", mPageViewType: PageViewType = PageViewType.COWORKERS): SocialWallFragment {
            // The defaults give the unfiltered COWORKERS feed; mFilteredUser is only sent for
            // SEARCHUSER. Both values are set on fields directly rather than in the arguments
            // bundle.
            val fragment = SocialWallFragment()
            fragment.mFilteredUser = mFilteredUser
            fragment.mPageViewType = mPageViewType
            return fragment
        }

        /**
         * Social wall pagination params
         */
        private val PAGE_START = 0
    }
}
