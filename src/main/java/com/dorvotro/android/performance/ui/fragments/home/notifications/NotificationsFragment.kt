/*
 * Shows a paged list of wall notifications, loading one page at a time from the API and appending
 * each page to a NotificationsAdapter. A load starts from a visibility hint, a swipe, the refresh
 * menu item, an EventBus event or the scroll listener reaching the end. Every load goes through
 * notifications(), whose success consumer fills the adapter and whose error consumer skips ahead a
 * page. The fields mCurrentPage, mTotalPages, isLoading and isLastPage are shared by the
 * callbacks, the scroll listener and refreshNotifications(), which resets them to the first page
 * before loading.
 */
package com.dorvotro.android.performance.ui.fragments.home.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.model.NavTab
import com.dorvotro.android.performance.model.Role
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.wall.Notification
import com.dorvotro.android.performance.network.model.wall.NotificationsResponse
import com.dorvotro.android.performance.network.model.wall.WallEvent
import com.dorvotro.android.performance.services.PerformanceFirebaseMessagingService
import com.dorvotro.android.performance.ui.adapters.NotificationsAdapter
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.ui.fragments.home.alerts.AlertsFragment
import com.dorvotro.android.performance.ui.listeners.PaginationScrollListener
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.view.CatalogEmptyView
import com.dorvotro.android.performance.view.RecyclerViewEmptySupport

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject
import javax.inject.Named

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class NotificationsFragment : PerformanceFragment(), NotificationsAdapter.NotificationListener {

    /**
     * Filled by DependencyInjection.inject in onCreateView, so it can be read only after that
     * call, as onViewCreated does.
     */
    @Inject
    @Named(value = "pref_role_status")
    lateinit var mRolePref: ObjectPreference<Role>

    lateinit var mMenuItemRefresh: MenuItem

    /**
     * Index of the last page, taken from the server's total count; the zero-based mCurrentPage is
     * compared against it.
     */
    private var mTotalPages: Int = 0
    private var mCurrentPage: Int = 0
    private var isLoading: Boolean = false
    private var isLastPage: Boolean = false
    /**
     * Together with areNotificationsLoaded, keeps the first load to once, whichever of
     * setUserVisibleHint or onViewCreated runs last.
     */
    private var isVisibleToUser = false
    private var areNotificationsLoaded = false
    /**
     * Holds only the most recently fetched page, after filtering, not every page loaded so far.
     */
    private var mNotifications: List<Notification>? = null

    private lateinit var mAdapter: NotificationsAdapter

    /**
     * Kept as a field and reused across view recreations, which is why onDestroyView detaches it
     * from the old RecyclerView.
     */
    private val mLinearLayoutManager = LinearLayoutManager(context)
    /**
     * Success handler for notifications(): on the first page it replaces the adapter contents, and
     * on later pages it appends to them.
     */
    private val mNotificationsCallback = object : Consumer<NotificationsResponse> {
        override fun accept(response: NotificationsResponse?) {
            areNotificationsLoaded = true
            DLog.i("Response from notifications details: ")
            if (response != null && !ArrayUtils.isEmpty(response.notifications)) {

                // keep only notifications of a known event type
                mNotifications = response.notifications?.filter { WallEvent.EventType.getType(it.type) != null }

                // Page 0 means a refresh or first load, so the rows from earlier pages are dropped
                // before the new ones are added.
                if (mCurrentPage == 0) {
                    mAdapter.clear()
                }
                mNotifications?.let { mAdapter.addAll(it) }

                // Integer division: 25 notifications with PAGE_SIZE 10 give 2, so pages 0, 1 and 2
                // can be requested and page 2 sets isLastPage.
                response.totalNotifications?.let { mTotalPages = (it / PAGE_SIZE) }

                if (mCurrentPage == mTotalPages) {
                    isLastPage = true
                }

                // Stored in the companion object, so the unread count is shared by every instance
                // of this fragment.
                sUnRead = response.unRead!!
            }

            // Reset even when the response is empty, so the scroll listener and
            // refreshNotifications() can start a new load.
            isLoading = false

            requireView().findViewById<RecyclerViewEmptySupport>(R.id.notification_recycler_view).dataWasLoaded()
            enableRefreshActions(true)
            hideProgressIndicator()
        }
    }

    /**
     * The page number is advanced before the request, so notifications() asks for the next page.
     * The listener reads its state through the getters below, so it always sees the fragment's
     * current flags.
     */
    private val mPaginationScrollListener = object : PaginationScrollListener(mLinearLayoutManager) {

        override fun loadMoreItems() {
            this@NotificationsFragment.isLoading = true

            mCurrentPage++

            loadNextPage()
        }

        override val totalPageCount: Int get() {
            return mTotalPages
        }

        override val isLastPage: Boolean get() {
            return this@NotificationsFragment.isLastPage
        }

        override val isLoading: Boolean get() {
            return this@NotificationsFragment.isLoading
        }
    }

    companion object {
        val TAG: String = NotificationsFragment::class.java.simpleName
        const val VIEW_LAYOUT = R.layout.fragment_notifications
        private const val PAGE_SIZE = 10
        private const val PAGE_START = 0
        /**
         * Mutable and shared across instances; updated by each successful non-empty response.
         */
        var sUnRead: Int = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onResume() {
        super.onResume()

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroyView() {
        // Detaching the reused layout manager lets it be attached to the RecyclerView of the next
        // view; a LayoutManager cannot belong to two RecyclerViews at once.
        view?.findViewById<RecyclerViewEmptySupport>(R.id.notification_recycler_view)?.layoutManager = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Registration happens in onResume but removal only here, so events keep arriving while
        // the fragment is paused.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter has to exist before the RecyclerView is given it and before any load
        // callback calls clear or addAll on it.
        initAdapter()
        initRecyclerView()
        initSwipeRefreshView()

        requireView().findViewById<RecyclerViewEmptySupport>(R.id.notification_recycler_view).adapter = mAdapter


        cancelNotifications()

        // Covers the case where the visibility hint arrived before the view existed and
        // setUserVisibleHint skipped the load.
        if (isVisibleToUser && !areNotificationsLoaded) {
            refreshNotifications()
        }

        showProgressIndicator()

        var role = mRolePref.`object`

        // A role with no tasks gets its own title and toolbar colour. For any other role, and when
        // no role is stored, this fragment's toolbar and progress layout are hidden.
        if (role != null && !role.hasTasks()) {
            setTitle(NavTab.Alerts.getTitleId())

            setPrimaryColorToToolbar()

        } else {
            val view: View = requireView().findViewById(R.id.toolbar)
            view.setVisibility(View.GONE)

            val layout: LinearLayout = requireView().findViewById(R.id.progressBarLayout)
            layout.setVisibility(View.GONE)

        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        this.isVisibleToUser = isVisibleToUser

        // isAdded keeps the load from running before the fragment is attached; onViewCreated
        // repeats this check for the opposite order.
        if (isVisibleToUser && isAdded && !areNotificationsLoaded) {
            refreshNotifications()
        }
    }

    @Subscribe
    fun onEvent(event: Event) {

        when (event.action) {
            Event.Action.UPDATE_BADGE_ALERTS, Event.Action.REFRESH_ALERTS -> {
                cancelNotifications()
                // Posted to the UI thread because refreshing touches views and the adapter, while
                // EventBus may deliver on the posting thread.
                activity?.runOnUiThread { refreshNotifications() }
            }
            else -> {}
        }
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.notification_recycler_view).layoutManager = mLinearLayoutManager
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.notification_recycler_view).setHasFixedSize(true)
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.notification_recycler_view).addOnScrollListener(mPaginationScrollListener)
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.notification_recycler_view).setEmptyView(requireView().findViewById<CatalogEmptyView>(R.id.empty_view))
    }

    private fun initAdapter() {
        // Null on first creation. After the view is recreated, only the last fetched page is shown
        // until the next load.
        mAdapter = NotificationsAdapter(mNotifications?.toMutableList(), this)
    }

    private fun initSwipeRefreshView() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(
                object : SwipeRefreshLayout.OnRefreshListener {
                    override fun onRefresh() {
                        // The swipe spinner is stopped at once; the progress indicator shows
                        // loading instead.
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
                        showProgressIndicator()
                        refreshNotifications()
                    }
                }
        )
    }

    /**
     * Turns off swipe-to-refresh and the progress layout while a request is in flight, so a second
     * load cannot start from them.
     */
    private fun enableRefreshActions(enable: Boolean) {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh) != null) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isEnabled = enable
        }
        if (requireView().findViewById<LinearLayout>(R.id.progressBarLayout) != null) {
            requireView().findViewById<LinearLayout>(R.id.progressBarLayout).isEnabled = enable
        }
    }

    @Synchronized
    private fun notifications() {
        (parentFragment as? AlertsFragment)?.showProgressIndicator()
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.notification_recycler_view).dataIsLoading()

        isLoading = true

        enableRefreshActions(false)

        showProgressIndicator()

        // The request uses mCurrentPage as it stands; callers set or advance it beforehand.
        subscribe(bind(rxApiService.getNotifications(mCurrentPage), mNotificationsCallback, object : Consumer<Throwable> {
            override fun accept(throwable: Throwable) {
                hideProgressIndicator()
                enableRefreshActions(true)
                // on failure, skip to the next page until the last one is reached
                if (!isLastPage && mCurrentPage < mTotalPages) {
                    // On failure the next page is requested, and this repeats until the last known
                    // page is reached. isLoading stays true through the retries.
                    mCurrentPage++
                    notifications()
                } else {
                    // Reached when the failing page is the last known one, or when no total is
                    // known yet (mTotalPages is 0).
                    isLoading = false
                    showSnackBar(R.string.failed_load_notifications)
                    super@NotificationsFragment.doOnCompleted()
                    DLog.e(throwable, "Error while getting notifications : ")
                }
            }
        }))
    }

    override fun hideProgressIndicator() {
        val view = parentFragment

        // When nested in an AlertsFragment, the parent's indicator is hidden instead of this
        // fragment's own.
        when (view) {
            is AlertsFragment -> view.hideProgressIndicator()
            else -> super.hideProgressIndicator()
        }
    }

    /**
     * Left empty; failures of the notifications request are handled by the error consumer passed
     * in notifications().
     */
    override fun doOnSubscribe(disposable: Disposable) {}

    override fun doOnError(throwable: Throwable) {}

    override fun onCardViewClick(notification: Notification) {
        cancelNotifications()
        // Copies the notification's date into its details before they are passed on to the
        // notifications activity.
        notification.details?.date = notification.date
        ActivityUtil.goToNotificationsActivity(activity, notification)
        // Marked read after the activity is launched; nothing here redraws the row.
        notification.read = true
    }

    private fun loadNextPage() {
        notifications()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_refresh, menu)
        // Kept so the refresh item can be referenced after the menu is built.
        mMenuItemRefresh = menu!!.findItem(R.id.menu_item_refresh)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_refresh) {
            refreshNotifications()
        }

        // The refresh item still falls through to the base handling after the reload starts.
        return super.onOptionsItemSelected(item)

    }

    /**
     * Back to page 0 so the next success callback clears the adapter instead of appending.
     */
    private fun resetRecyclerView() {
        mCurrentPage = PAGE_START
        isLastPage = false
        // Locks on the adapter, not on the fragment that the @Synchronized methods lock on.
        synchronized(mAdapter) {
            mAdapter.clear()
        }
    }

    @Synchronized
    private fun refreshNotifications() {
        // Ignored while any load or error retry is in progress, so a refresh cannot reset the page
        // number in the middle of a load.
        if (isLoading) return

        resetRecyclerView()
        notifications()
    }

    private fun cancelNotifications() {
        // context is null when the fragment is detached, and then no system notifications are
        // cancelled.
        context?.let { PerformanceFirebaseMessagingService.cancelAllNotification(it) }
    }
}
