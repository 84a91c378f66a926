/*
 * Shows one kind of recognition history (given, received or pending) as a list that pages in from
 * the server, newest first within each page. Each reload resets to page 0 and fetches one page
 * through getRecognitionHistory, whose callback fills the adapter. Each event is then enriched:
 * missing sender and recipient details and the event's card details are fetched and cached in the
 * ProfileState, and the adapter redraws that row. The scroll listener reads the shared paging
 * fields (mLoading, mLastPage, mCurrentPage, mTotalPages) to ask for further pages. Reloads come
 * from view creation, resume, becoming visible and pull-to-refresh, and EventBus delivers e-card
 * cancellation results while the fragment is registered.
 */
package com.dorvotro.android.performance.ui.fragments.home.history

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.eproduct.EProduct
import com.dorvotro.android.performance.network.model.eproduct.UploadedEProductDetailsResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.events.Event.Action.ECARD_CANCELLATION_FAILED
import com.dorvotro.android.performance.network.model.events.Event.Action.ECARD_CANCELLED_SUCCESSFULLY
import com.dorvotro.android.performance.network.model.events.Event.Action.PROFILE_POINTS_UPDATE
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.wall.WallEvent
import com.dorvotro.android.performance.network.model.wall.WallHistoryResponse
import com.dorvotro.android.performance.ui.activities.home.appreciate.AppreciateActivity.GWRecognitionFlowEntered
import com.dorvotro.android.performance.ui.adapters.RecognitionHistoryAdapter
import com.dorvotro.android.performance.ui.adapters.RecognitionHistoryAdapter.HistoryType
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.ui.listeners.PaginationScrollListener
import com.dorvotro.android.performance.util.ActivityUtil.goToAppreciateActivity
import com.dorvotro.android.performance.util.ActivityUtil.goToNotificationsActivity
import com.dorvotro.android.performance.util.ActivityUtil.goToPeopleSearchDetailsActivity
import com.dorvotro.android.performance.util.ActivityUtil.isNotFinishing
import com.dorvotro.android.performance.util.ArrayUtils.isEmpty
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.errorhandling.RetrofitException
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.view.RecyclerViewEmptySupport
import com.dorvotro.android.performance.view.colored.ColoredButton

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RecognitionHistoryFragment : PerformanceFragment(), RecognitionHistoryAdapter.WallHistoryListener {

    /**
     * The same instance is handed to the pagination listener and attached to the list, so both see
     * one scroll position.
     */
    private var mLinearLayoutManager: LinearLayoutManager = LinearLayoutManager(context)
    private var mLoading: Boolean = false
    private var mLastPage: Boolean = false
    private var mCurrentPage: Int = 0
    private var mTotalPages: Int = 0
    /**
     * Decides the adapter's mode, the request's type name and the empty-state text; newInstance
     * sets it before the view exists.
     */
    var mHistoryType = HistoryType.given
    private var mAdapter: RecognitionHistoryAdapter? = null
    /**
     * Holds only the most recently loaded page, not every page shown, and initAdapter replays it
     * when a new view is built.
     */
    private var mWallEvents: List<WallEvent>? = null
    private var mProfileState: ProfileState? = null
    /**
     * Set true by the first handled history response and never reset here, so visibility changes
     * stop triggering reloads after that.
     */
    private var areSocialFeedsLoaded = false
    /**
     * Remembers the last visibility hint so onViewCreated can start the first load if the hint
     * arrived before the view existed.
     */
    private var isVisibleToUser = false
    /**
     * Handles each history page: rows are sorted by date within the page only, the adapter is
     * cleared only on page 0, and the paging state is updated for the scroll listener.
     */
    private val mHistoryListCallback = Consumer<WallHistoryResponse> { response ->
        if (isNotFinishing(activity)) {
            areSocialFeedsLoaded = true
            hideProgressIndicator()
            mWallEvents = response?.collection?.sortedByDescending { it.date }
            if (!isEmpty(mWallEvents)) {
                if (mCurrentPage == PAGE_START) {
                    mAdapter?.clear()
                }
                mAdapter?.addAll(mWallEvents)
                mAdapter?.notifyDataSetChanged()
                updateCardAndEmployees(mWallEvents)

                try {
                    // Integer division: a count of 25 gives 25 / 10 = 2, so pages 0, 1 and 2 are
                    // fetched and paging stops once page 2 arrives. A null count throws inside the
                    // try and leaves 0 pages.
                    mTotalPages = response?.count?.toInt()!! / PAGE_SIZE
                } catch (e: Exception) {
                    mTotalPages = 0
                }

                // Runs only when the page had events; an empty page clears mLoading but leaves
                // mLastPage unchanged.
                if (mCurrentPage == mTotalPages)
                    mLastPage = true
            }
            // Cleared even for an empty page so the scroll listener may ask again.
            mLoading = false
            view!!.findViewById<RecyclerViewEmptySupport>(R.id.notification_recycler_view).dataWasLoaded()
            enableRefreshActions(true)
        }
    }

    private val mPendingHistoryListCallback = Consumer<WallHistoryResponse> { response ->
        if (isNotFinishing(activity)) {
            hideProgressIndicator()
            val wallEvents = response?.collection?.sortedByDescending { it.date }
            if (!isEmpty(wallEvents)) {
                mAdapter?.addAll(wallEvents)
                mAdapter?.notifyDataSetChanged()
                updateCardAndEmployees(wallEvents)
            }
            view!!.findViewById<RecyclerViewEmptySupport>(R.id.notification_recycler_view).dataWasLoaded()
            enableRefreshActions(true)
        }
    }

    /**
     * The listener reads these getters live, so the callback's updates to the paging fields take
     * effect without re-registering it.
     */
    private val mPaginationScrollListener = object : PaginationScrollListener(mLinearLayoutManager) {
        override fun loadMoreItems() {
            // Loading is flagged and the page advanced before the request, so further scrolling
            // cannot ask for the same page twice.
            mLoading = true
            mCurrentPage++
            loadNextPage()
        }

        override val totalPageCount: Int get() = mTotalPages

        override val isLastPage: Boolean get() = mLastPage

        override val isLoading: Boolean get() = mLoading
    }

    val pageTitle: Int
        get() {
            // With no arguments, or any type other than received, the title falls back to
            // R.string.sent.
            if (arguments != null) {
                val passedHistoryType = arguments!!.get("historyType") as HistoryType
                when (passedHistoryType) {
                    RecognitionHistoryAdapter.HistoryType.received -> return R.string.received
                    else -> {}
                }
            }
            return R.string.sent
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        DependencyInjection.inject(this)

        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the cached employees and cards that updateCardAndEmployees looks up before
        // fetching.
        mProfileState = profileStatePref.`object`

        // The adapter must exist first because initRecyclerView attaches mAdapter to the list.
        initAdapter()
        initRecyclerView()
        initSwipeRefreshView()
        // Covers the case where setUserVisibleHint(true) came before the view was created and so
        // could not load.
        if (isVisibleToUser && !areSocialFeedsLoaded) {
            reloadTotalData()
        }
        appreciateNowButtonClicked()
    }

    override fun onResume() {
        super.onResume()
        val eventBus = EventBus.getDefault()
        // The check keeps repeated resumes from registering twice; unregistering happens only in
        // onDestroy.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }

        // Reloads on every resume while attached, regardless of areSocialFeedsLoaded.
        if (isAdded) {
            reloadTotalData()
        }
    }

    override fun onDestroyView() {
        // The layout manager outlives the view; a later view of this fragment attaches it again.
        view?.findViewById<RecyclerViewEmptySupport>(R.id.notification_recycler_view)?.layoutManager = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Uses EventBus's default delivery, so it runs on the posting thread; that is why the delayed
     * work is posted to the main looper.
     */
    @Subscribe
    fun onEvent(event: Event) {
        if (isNotFinishing(activity)) {
            when (event.action) {
                ECARD_CANCELLED_SUCCESSFULLY -> {
                    // The refresh and snack bar run on the main thread after 5 seconds, if the view
                    // still exists then. Only the given and pending types refresh, but the snack
                    // bar shows for every type.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (view == null) return@postDelayed
                        when (mHistoryType) {
                            HistoryType.given -> updateData()
                            HistoryType.pending -> updateData()
                            else -> {}
                        }
                        showSnackBar(R.string.scheduled_ecard_cancelled_successfully)
                    }, 5_000)
                }
                // A failure shows its message at once, with no delay and no refresh.
                ECARD_CANCELLATION_FAILED -> showSnackBar(R.string.scheduled_ecard_cancel_failed)
                else -> {}
            }
        }
    }

    private fun initRecyclerView() {
        // The pagination listener reads this layout manager, so the list must use the same one.
        val llm = mLinearLayoutManager
        // Lets the layout manager measure its children when the list sizes itself.
        llm.isAutoMeasureEnabled = true
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.notification_recycler_view).adapter = mAdapter
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.notification_recycler_view).layoutManager = llm
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.notification_recycler_view).setHasFixedSize(true)
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.notification_recycler_view).addOnScrollListener(mPaginationScrollListener)
        activity?.let {
            ViewUtils.setPrimaryColor(it, (requireView().findViewById(R.id.btEmptyAppreciate) as ColoredButton))
        }
        activity?.let {
            (requireView().findViewById(R.id.btEmptyAppreciate) as ColoredButton).setTextColor(ViewUtils.getTextColor(it))
        }
        // The given type offers the appreciate button, received hides it, and any other type keeps
        // the layout's own text and button state.
        when (mHistoryType) {
            HistoryType.given -> {
                (requireView().findViewById(R.id.tvEmptyFeedText) as TextView).text = getString(R.string.history_given_empty_value)
                (requireView().findViewById(R.id.btEmptyAppreciate) as ColoredButton).visibility = View.VISIBLE
            }
            HistoryType.received -> {
                (requireView().findViewById(R.id.tvEmptyFeedText) as TextView).text = getString(R.string.history_received_empty_value)
                (requireView().findViewById(R.id.btEmptyAppreciate) as ColoredButton).visibility = View.GONE
            }
            else -> {}
        }



        requireView().findViewById<RecyclerViewEmptySupport>(R.id.notification_recycler_view).setEmptyView(requireView().findViewById<LinearLayout>(R.id.empty_view))
    }

    private fun appreciateNowButtonClicked() {
        // A click opens the appreciate flow with no preselected person, entered as
        // employeeProfile, and records the navigation under the button's visible text.
        requireView().findViewById<ColoredButton>(R.id.btEmptyAppreciate).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {

                goToAppreciateActivity(activity, null, GWRecognitionFlowEntered.employeeProfile)
                val appreciateButton = requireView().findViewById<ColoredButton>(R.id.btEmptyAppreciate)
                recordNavigation("Navigation", appreciateButton.text.toString(), "Clicked")
            }
        })
    }

    private fun initAdapter() {
        // Built with the current history type, so mHistoryType must be final before onViewCreated.
        mAdapter = RecognitionHistoryAdapter(this, mHistoryType)
        // When the fragment instance outlived its old view, the last page is shown at once instead
        // of waiting for the reload.
        if (!mWallEvents.isNullOrEmpty()) {
            hideProgressIndicator()
            mAdapter?.clear()
            mAdapter?.addAll(mWallEvents)
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun doOnSubscribe(disposable: Disposable) {
        // Do nothing
    }

    private fun initSwipeRefreshView() {
        // Pull-to-refresh runs the same full reload as resume, starting again from page 0.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener { reloadTotalData() }
        ViewUtils.setCancelSwipeRefreshIconListener(requireView().findViewById(R.id.swipe_refresh))
    }

    private fun reloadTotalData() {
        // The progress indicator stays up until a history response hides it.
        showProgressIndicator()
        updateData()
    }

    private fun updateData() {
        if (mProfileState != null) {
            // Saves the cache first, so cards and employees loaded so far persist across the
            // reload.
            profileStatePref.setObject(mProfileState)
        }
        val layout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        if (layout != null) {
            // The pull spinner is stopped at once; the progress indicator shown by reloadTotalData
            // marks the ongoing load instead.
            layout.setRefreshing(false)
        }
        refreshRecognitionHistory()

        // Posted right away, not after the history arrives. This fragment receives its own post
        // too, but onEvent ignores this action.
        EventBus.getDefault().post(Event(PROFILE_POINTS_UPDATE, true))
    }

    @Synchronized
    private fun getRecognitionHistory() {
        val view = view?.findViewById<RecyclerViewEmptySupport?>(R.id.notification_recycler_view)
        view?.dataIsLoading()
        // Blocks scroll-triggered paging, and pull-to-refresh is disabled until the callback or
        // doOnError turns it back on.
        mLoading = true
        enableRefreshActions(false)
        // Requests the current page with PAGE_SIZE rows; a success goes to mHistoryListCallback
        // and a failure to onError.
        subscribe(subscribe(rxApiService.getHistory(mHistoryType.name, mCurrentPage,
                PAGE_SIZE).bind(mHistoryListCallback, onError)))
    }

    private fun updateCardAndEmployees(wallEvents: List<WallEvent>?) {
        if (wallEvents == null) return
        // Each event starts with a redraw from the cache; every network answer below stores its
        // result and asks the adapter to redraw that event again.
        for (wallEvent in wallEvents) {
            if (wallEvent.sender != null) {
                val id = wallEvent.sender!!.id
                // A sender with a null id, or no ProfileState, counts as not cached;
                // loadEmployeeDetails then skips a null id.
                val employee = if (id != null && mProfileState != null)
                    mProfileState!!.getEmployee(id)
                else
                    null
                if (employee == null) {
                    loadEmployeeDetails(wallEvent, wallEvent.sender)
                }
            }

            var employee: UserInfo? = null
            wallEvent.recipient?.let { user ->
                user.id?.let { id ->
                    employee = mProfileState?.getEmployee(id)
                }
                if (employee == null) {
                    loadEmployeeDetails(wallEvent, wallEvent.recipient)
                }
            }
            // An uploaded image takes precedence; the stock e-product is fetched only when there
            // is no uploaded image.
            if (wallEvent.userUploadedImageId == null && wallEvent.eProductId != null) {
                subscribe(rxApiService.getEProduct(wallEvent.eProductId)
                    .bind<EProduct>(Consumer { eProduct: EProduct ->
                        if (isNotFinishing(activity)) {
                            mAdapter?.update(wallEvent)
                            mProfileState?.setLoadedCard(eProduct)
                        }
                    }, onError))
            } else if (wallEvent.userUploadedImageId != null) {
                subscribe(rxApiService.getUploadedCustomEProductDetails(wallEvent.userUploadedImageId!!)
                    .bind<UploadedEProductDetailsResponse>(Consumer { eProductResponse: UploadedEProductDetailsResponse ->
                        if (isNotFinishing(activity)) {
                            mAdapter?.update(wallEvent)
                            mProfileState?.setLoadedCustomECard(eProductResponse)
                        }
                    }, onError))
            }

            mAdapter?.update(wallEvent)
        }
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        // Loads only once per fragment, and only when attached; otherwise onViewCreated starts the
        // load using the stored flag.
        if (isVisibleToUser && isAdded && !areSocialFeedsLoaded) {
            reloadTotalData()
        }
    }

    private fun loadEmployeeDetails(wallEvent: WallEvent, user: UserInfo?) {
        if (user?.id != null) {
            // The fetched user goes into the cache, if there is one, so later events with the same
            // id skip the request.
            subscribe(rxApiService.getUserInfo(user.id!!).bind(Consumer<UserInfo> { employee: UserInfo ->
                if (mProfileState != null) {
                    mProfileState!!.setLoadedEmployee(employee)
                }
                mAdapter?.update(wallEvent)
            }, onError))
        }
    }

    private fun enableRefreshActions(enabled: Boolean) {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh) != null) {
            (requireView().findViewById(R.id.swipe_refresh) as SwipeRefreshLayout).isEnabled = enabled
        }
    }

    override fun doOnError(throwable: Throwable) {
        enableRefreshActions(true)
        // HTTP errors show a message and finish through the base completion path; every other kind
        // goes to the base error handler. Both are logged.
        if (throwable is RetrofitException && throwable.kind == RetrofitException.Kind.HTTP) {
            showSnackBar(R.string.failed_load_awards)
            super.doOnCompleted()
            DLog.e(throwable, "Error while fetching recognition history: ")
        } else {
            super.doOnError(throwable)
            DLog.e(throwable, "Error while fetching recognition history: ")
        }
    }

    override fun onCardViewClick(wallEvent: WallEvent) {
        goToNotificationsActivity(activity, wallEvent)
    }

    override fun onUserClicked(userChecked: UserChecked) {
        goToPeopleSearchDetailsActivity(activity, userChecked)
    }

    override fun onCancelCardClicked(wallEvent: WallEvent) {
        // Events without a cached recipient id are ignored, so no cancel form opens for them.
        if (wallEvent.cachedRecipient != null && wallEvent.cachedRecipient?.id != null) {
            getEProductCancelForm(wallEvent.id!!)
        }
    }

    private fun loadNextPage() {
        // The page number was already advanced by the scroll listener.
        getRecognitionHistory()
    }

    private fun resetRecyclerView() {
        // Back to page 0 with paging re-enabled; mTotalPages stays as is until the next response
        // replaces it.
        mCurrentPage = 0
        mLastPage = false
        mAdapter?.run {
            // Locks on the adapter itself while it empties.
            synchronized(this) { this.clear() }
        }
    }

    @Synchronized
    private fun refreshRecognitionHistory() {
        // Reset must come first so the request asks for page 0, and the callback then clears the
        // adapter again before adding rows.
        resetRecyclerView()
        getRecognitionHistory()
    }

    override fun onPause() {
        if (mProfileState != null) {
            // Keeps cards and employees loaded while the fragment was shown.
            profileStatePref.setObject(mProfileState)
        }
        super.onPause()
    }

    /**
     * Public so the host can jump the list back to the newest entry.
     */
    fun scrollToTop() {
        if (requireView().findViewById<RecyclerViewEmptySupport>(R.id.notification_recycler_view) != null) {
            requireView().findViewById<RecyclerViewEmptySupport>(R.id.notification_recycler_view).scrollToPosition(0)
        }
    }

    companion object {

        const val VIEW_LAYOUT = R.layout.fragment_recognition_history
        val TAG: String = RecognitionHistoryFragment::class.java.simpleName

        /**
         * Used both as the request size and as the divisor for mTotalPages.
         */
        private const val PAGE_SIZE = 10
        private const val PENDING_PAGE_SIZE = 100
        /**
         * Matches the page that resetRecyclerView returns to, and only this page clears the
         * adapter in the callback.
         */
        private const val PAGE_START = 0

        fun newInstance(mHistoryType: HistoryType): RecognitionHistoryFragment {
            val recognitionHistoryFragment = RecognitionHistoryFragment()

            // The field, not the argument, decides what the adapter and the requests use.
            recognitionHistoryFragment.mHistoryType = mHistoryType
            // pageTitle reads the type from the arguments.
            recognitionHistoryFragment.arguments = Bundle().apply { putSerializable("historyType", mHistoryType) }

            return recognitionHistoryFragment
        }
    }
}
