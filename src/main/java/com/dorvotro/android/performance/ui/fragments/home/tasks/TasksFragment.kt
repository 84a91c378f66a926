/*
 * Shows the signed-in user's pending award tasks and lets them act on each one. A load asks
 * rxApiService for one page of nominations and derives the page count from the response. It then
 * starts one detail request per nomination whose status is Approval or Presentation. Each detail
 * response is appended to mTasks, and myHandler pushes the whole list into the adapter. Swipe
 * refresh, the refresh menu item, EventBus events and results from the details screen all reload
 * through updateTasks, which the shared isLoading flag blocks while a load is running. After a
 * success dialog is submitted, the fragment may ask the user to rate the app.
 */
package com.dorvotro.android.performance.ui.fragments.home.tasks

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.model.SuccessDialogType
import com.dorvotro.android.performance.network.model.ActionWithTaskItem
import com.dorvotro.android.performance.network.model.approval.ApprovalResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.nomination.NominationTaskResponse
import com.dorvotro.android.performance.network.model.presentation.MarkPresentationResponse
import com.dorvotro.android.performance.network.model.presentation.PresentationResponse
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.services.PerformanceFirebaseMessagingService
import com.dorvotro.android.performance.ui.activities.home.tasks.details.TaskDetailsActivity
import com.dorvotro.android.performance.ui.adapters.tasks.TasksAdapter
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.ui.fragments.home.alerts.AlertsFragment
import com.dorvotro.android.performance.ui.fragments.home.catalog.SuccessDialog
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.SingleAwardDetailsFragment
import com.dorvotro.android.performance.ui.listeners.PaginationScrollListener
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DialogUtils
import com.dorvotro.android.performance.util.objects.review.AppReviewConfig
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.view.CatalogEmptyView
import com.dorvotro.android.performance.view.RecyclerViewEmptySupport
import io.embrace.android.embracesdk.ViewSwazzledHooks
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.parceler.Parcels

class TasksFragment : PerformanceFragment(), TasksAdapter.OnTaskClickListener, View.OnClickListener, RatingBar.OnRatingBarChangeListener,
    SuccessDialog.onButtonsClickListener {

    /**
     * Kotlin runs property initializers in declaration order, and mPaginationScrollListener below
     * is built from this instance, so this field has to stay declared above it.
     */
    internal var mLinearLayoutManager = LinearLayoutManager(context)
    private var mAdapter: TasksAdapter? = null
    private var mMenuItemRefresh: MenuItem? = null

    private var mTotalPages: Int = 0
    private var mCurrentPage = PAGE_START
    private var isLastPage = false
    private var isLoading = false
    /**
     * True while a mark-as-presented request runs. While it is set, detail responses and the
     * handler leave the parent's progress indicator showing until that request succeeds or fails.
     */
    private var isSubmitClick = false

    /**
     * Set only by myHandler once detail items arrive. It gates the first load, so a list response
     * with no nominations leaves it false and the next visibility change loads again.
     */
    private var areTasksLoaded = false
    private var isVisibleToUser = false

    /**
     * Detail items collected for the current load. Both getTasksSubscription and
     * getTasksDetailsSubscription clear it, and myHandler hands the whole list to the adapter each
     * time.
     */
    private val mTasks = ArrayList<ActionWithTaskItem>()

    /**
     * Pagination stops once mCurrentPage reaches the last page, mTotalPages - 1 (pages count from
     * 0). mTotalPages stays 0 until the first non-empty response arrives.
     */
    private val mPaginationScrollListener: PaginationScrollListener = object : PaginationScrollListener(mLinearLayoutManager) {
        override val totalPageCount: Int get() {
            return mTotalPages
        }

        override val isLastPage: Boolean get() {
            return mCurrentPage >= mTotalPages - 1
        }

        override val isLoading: Boolean get() {
            return this@TasksFragment.isLoading
        }

        // isLoading is set before the request so that the listener's isLoading check blocks
        // further calls while the next page is being fetched.
        override fun loadMoreItems() {
            this@TasksFragment.isLoading = true
            mCurrentPage += 1
            loadNextPage()
        }
    }

    companion object {
        private const val classIdValue = 2385456954L
        val TAG: String = TasksFragment::class.java.simpleName
        val VIEW_LAYOUT = R.layout.fragment_tasks
        private const val PAGE_START = 0
        /**
         * Used only to turn the response's total count into a page count. The request itself sends
         * just the page index.
         */
        private const val PAGE_SIZE = 10
    }

    @Inject
    @Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>
    private var mAppRatingDialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    /**
     * EventBus's default thread mode calls this on the thread that posted the event, so the reload
     * is moved onto the UI thread because it touches views.
     */
    @Subscribe
    fun onEvent(event: Event) {
        when (event.action) {
            Event.Action.UPDATE_BADGE_ALERTS -> {
                cancelNotifications()
                activity?.runOnUiThread {
                    updateTasks()
                }
            }

            Event.Action.REFRESH_ALERTS -> {
                cancelNotifications()
                activity?.runOnUiThread {
                    updateTasks()
                }
            }
            else -> {}
        }
    }

    /**
     * Handler() with no argument binds to the looper of the thread that creates the fragment.
     * Every detail response sends one message, so the adapter receives the full list once per
     * arriving item. The activity and isAdded check drops messages that arrive after the fragment
     * has left its activity.
     */
    internal var myHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                mAdapter?.setTasks(mTasks)
                isLoading = false
                areTasksLoaded = true
                if (!isSubmitClick) {
                    hideProgressIndicator()
                }
                requireView().findViewById<RecyclerViewEmptySupport>(R.id.tasks_recycler_view).dataWasLoaded()
                enableRefreshActions(true)
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Requires mUserInfoPref to be injected first, in onCreateView, because initAdapter reads it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecyclerView()
        initAdapter()
        view.findViewById<RecyclerViewEmptySupport>(R.id.tasks_recycler_view).setAdapter(mAdapter)
        cancelNotifications()

        // Covers a visibility hint that arrived before the view existed. setUserVisibleHint
        // handles a hint that arrives afterwards.
        if (isVisibleToUser && !areTasksLoaded) {
            getTasksSubscription()
        }

        initSwipeRefreshView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (isVisibleToUser && isAdded && !areTasksLoaded) {
            getTasksSubscription()
        }
    }

    /**
     * onResume can run many times, so registration is guarded. Unregistering happens only in
     * onDestroy, so events still arrive while the fragment is paused or stopped.
     */
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.tasks_recycler_view).apply {
            layoutManager = mLinearLayoutManager
            setHasFixedSize(true)
            addOnScrollListener(mPaginationScrollListener)
            val emptyView = requireView().findViewById<CatalogEmptyView>(R.id.empty_view)
            setEmptyView(emptyView)
        }
    }

    /**
     * The adapter is created only when the stored user info has an id. Otherwise mAdapter stays
     * null: the safe-call uses skip silently, while the !! uses throw.
     */
    private fun initAdapter() {
        val userInfo = mUserInfoPref.`object`
        mAdapter = userInfo?.id?.let { TasksAdapter(it) }
        mAdapter?.onTaskClickListener = this
    }

    private fun initSwipeRefreshView() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            // The swipe spinner is hidden at once, and the parent's progress indicator shows the
            // reload instead.
            override fun onRefresh() {
                showProgressIndicator()
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
                updateTasks()
            }
        })
    }

    /**
     * Refresh actions stay disabled until tasksObtained, the detail phase or onTasksError enables
     * them again. The page requested is whatever mCurrentPage holds at call time.
     */
    private fun getTasksSubscription() {
        isLoading = true
        mTasks.clear()
        enableRefreshActions(false)
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.tasks_recycler_view).dataIsLoading()
        val disposable = bind(
            rxApiService.getPendingTasks(mCurrentPage),
            Consumer<NominationTaskResponse> { response -> tasksObtained(response) },
            onTasksError
        )
        subscribe(disposable)
    }

    /**
     * Progress is shown only through a parent AlertsFragment. Under any other parent these
     * overrides do nothing.
     */
    override fun hideProgressIndicator() {
        val parentFragment: Fragment? = parentFragment
        if (parentFragment is AlertsFragment) {
            parentFragment.hideProgressIndicator()
        }
    }

    override fun showProgressIndicator() {
        val parentFragment: Fragment? = parentFragment
        if (parentFragment is AlertsFragment) {
            parentFragment.showProgressIndicator()
        }
    }

    /**
     * Shared by the list, detail and mark-as-presented requests, so it resets the flags for all of
     * them. It leaves areTasksLoaded alone, so a later visibility change retries the load.
     */
    val onTasksError: Consumer<Throwable> = object : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            super@TasksFragment.doOnError(throwable)
            hideProgressIndicator()
            isSubmitClick = false
            enableRefreshActions(true)
            isLoading = false
        }
    }

    private fun tasksObtained(nominationTaskResponse: NominationTaskResponse?) {
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            // A non-null response is expected to have a non-null nominations list, because !!
            // throws otherwise. The empty case ends the load here, since no detail request will
            // follow.
            if (nominationTaskResponse == null || nominationTaskResponse.nominations!!.isEmpty()) {
                isLoading = false
                enableRefreshActions(true)
                requireView().findViewById<RecyclerViewEmptySupport>(R.id.tasks_recycler_view).dataWasLoaded()
                hideProgressIndicator()
                return
            }
            // The page count is the count divided by PAGE_SIZE, rounded up. A count of 23 gives
            // 2.3, which rounds to 3 pages (last index 2); a count of 20 gives exactly 2.
            mTotalPages =
                BigDecimal(nominationTaskResponse.count).divide(BigDecimal(PAGE_SIZE), RoundingMode.UP).toInt()
            getTasksDetailsSubscription(nominationTaskResponse)
        }
    }

    /**
     * Statuses are compared ignoring case, and nominations with any other status are skipped. An
     * Approval item with a null nominationId throws at approvalDetails!!, whereas a Presentation
     * item without an id is skipped.
     */
    private fun getTasksDetailsSubscription(nominationTaskResponse: NominationTaskResponse) {
        isLoading = true
        mTasks.clear()
        enableRefreshActions(false)
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.tasks_recycler_view).dataIsLoading()
        var requested = false
        for (task in nominationTaskResponse.nominations!!) {
            if (task.status.equals("Approval", ignoreCase = true)) {
                val approvalDetails = task.nominationId?.let { rxApiService.getApprovalDetailsObservable(it) }
                val disposable = bind(
                    approvalDetails!!,
                    Consumer<ApprovalResponse> { r -> taskDetailsObtained(r) },
                    onTasksError
                )
                subscribe(disposable)
                requested = true
            } else if (task.status.equals("Presentation", ignoreCase = true)) {
                task.nominationId?.let {
                    val presentationDetails = rxApiService.getPresentationDetailsObservable(it)
                    val disposable = bind(
                        presentationDetails,
                        Consumer<PresentationResponse> { r -> taskDetailsObtained(r) },
                        onTasksError
                    )
                    disposable?.let { subscribe(it) }
                    requested = true
                }
            }
        }
        // If no detail request was started, no callback will finish the load, so it is finished
        // here.
        if (!requested) {
            isLoading = false
            requireView().findViewById<RecyclerViewEmptySupport>(R.id.tasks_recycler_view).dataWasLoaded()
            enableRefreshActions(true)
            hideProgressIndicator()
        }
    }

    /**
     * Items are appended in the order the responses arrive, which need not match the order of the
     * nominations.
     */
    private fun taskDetailsObtained(actionWithTaskItem: ActionWithTaskItem?) {
        if (actionWithTaskItem != null) {
            if (!isSubmitClick) {
                hideProgressIndicator()
            }
            mTasks.add(actionWithTaskItem)
            myHandler.sendEmptyMessage(0)
        } else {
            hideProgressIndicator()
        }
    }

    private fun enableRefreshActions(enable: Boolean) {
        // The menu item is null until onCreateOptionsMenu has run, so it is only touched when it
        // exists.
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh) != null) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isEnabled = enable
        }
        if (mMenuItemRefresh != null) {
            mMenuItemRefresh!!.isEnabled = enable
        }
    }

    private fun loadNextPage() {
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.tasks_recycler_view).dataIsLoading()
        getTasksSubscription()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_refresh, menu)
        mMenuItemRefresh = menu.findItem(R.id.menu_item_refresh)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_refresh) {
            updateTasks()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the page index and the adapter are reset here. mTasks is cleared later, by the reload
     * itself.
     */
    private fun resetRecyclerView() {
        mCurrentPage = PAGE_START
        isLastPage = false
        if (mAdapter != null) {
            synchronized(mAdapter!!) {
                mAdapter!!.clear()
            }
        }
    }

    /**
     * The branch is chosen by resultCode, which carries the outcome from the details screen.
     * Submit and change-level results require data, while a decline without data is ignored. A
     * submitted presentation removes its item and shows the dialog without reloading.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (resultCode) {
            ActivityUtil.ActivityRequests.REQUEST_SUBMIT_AWARD ->
                approvalSubmitted(getUpdatedApproval(data!!))

            ActivityUtil.ActivityRequests.REQUEST_CHANGE_AWARD_LEVEL ->
                approvalSubmitted(getUpdatedApproval(data!!))

            ActivityUtil.ActivityRequests.REQUEST_DECLINE_AWARD -> {
                data ?: return
                approvalDeclined(getUpdatedApproval(data))
            }

            ActivityUtil.ActivityRequests.REQUEST_RELOAD_TASKS -> updateTasks()

            ActivityUtil.ActivityRequests.REQUEST_SUBMIT_PRESENTATION -> {
                val updatedPresentation = getUpdatedPresentation(data!!)
                val updatedTaskItem = getUpdatedTaskItem(data)
                updatedTaskItem?.let { mAdapter?.remove(it) }
                showAwardDialog(SuccessDialogType.AwardPresented, updatedPresentation)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * A refresh requested while a load is running is dropped, not queued.
     */
    private fun updateTasks() {
        if (isLoading) {
            return
        }
        resetRecyclerView()
        getTasksSubscription()
    }

    /**
     * The extras are Parceler-wrapped, so they are unwrapped with Parcels. A missing extra gives a
     * null result.
     */
    private fun getUpdatedApproval(data: Intent): ApprovalResponse? {
        return Parcels.unwrap(data.getParcelableExtra(TaskDetailsActivity.KEY_UPDATED_APPROVAL))
    }

    private fun getUpdatedPresentation(data: Intent): PresentationResponse? {
        return Parcels.unwrap(data.getParcelableExtra(TaskDetailsActivity.KEY_UPDATED_PRESENTATION))
    }

    private fun getUpdatedTaskItem(data: Intent): ActionWithTaskItem? {
        return Parcels.unwrap(data.getParcelableExtra(TaskDetailsActivity.KEY_UPDATED_ACTION_TASK_ITEM))
    }

    /**
     * Shows the dialog first and then reloads from page 0. This reload goes through
     * saveApprovalAndUpdateAdapter, which does not check isLoading.
     */
    private fun approvalSubmitted(approvalResponse: ApprovalResponse?) {
        showAwardDialog(SuccessDialogType.AwardApproved, approvalResponse)
        saveApprovalAndUpdateAdapter(approvalResponse)
    }

    /**
     * The overloads differ only in which slot of newInstance carries the response. The listener is
     * attached after show, and its submit callback arrives in onSubmitClicked.
     */
    private fun showAwardDialog(awardDialogType: SuccessDialogType) {
        val dialog = SuccessDialog.newInstance(awardDialogType, null, null, null)
        val fragmentManager = activity?.supportFragmentManager
        fragmentManager?.let { dialog.show(it, SuccessDialog.TAG) }
        dialog.setButtonsListener(this)
    }

    private fun showAwardDialog(nominationDialogType: SuccessDialogType, approvalResponse: ApprovalResponse?) {
        val dialog = SuccessDialog.newInstance(nominationDialogType, null, null, approvalResponse)
        val fragmentManager = activity?.supportFragmentManager
        fragmentManager?.let { dialog.show(it, SuccessDialog.TAG) }
        dialog.setButtonsListener(this)
    }

    private fun showAwardDialog(nominationDialogType: SuccessDialogType, presentationResponse: PresentationResponse?) {
        val dialog = SuccessDialog.newInstance(nominationDialogType, null, presentationResponse, null)
        val fragmentManager = activity?.supportFragmentManager
        fragmentManager?.let { dialog.show(it, SuccessDialog.TAG) }
        dialog.setButtonsListener(this)
    }

    /**
     * Reloads from the first page without checking isLoading.
     */
    private fun saveApprovalAndUpdateAdapter(approvalResponse: ApprovalResponse?) {
        mAdapter!!.clear()
        mCurrentPage = PAGE_START
        getTasksSubscription()
    }

    private fun approvalDeclined(approvalResponse: ApprovalResponse?) {
        showNominationDialog(SuccessDialogType.NominationDeclined, approvalResponse)
        updateTasks()
    }

    private fun showNominationDialog(nominationDialogType: SuccessDialogType, approvalResponse: ApprovalResponse?) {
        val dialog = SuccessDialog.newInstance(nominationDialogType, null, null, approvalResponse)
        val fragmentManager = activity?.supportFragmentManager
        fragmentManager?.let { dialog.show(it, SuccessDialog.TAG) }
        dialog.setButtonsListener(this)
    }

    /**
     * Notifications are cancelled on every task action, as the user is now dealing with the tasks
     * those notifications announced.
     */
    override fun onTaskClick(task: ActionWithTaskItem) {
        cancelNotifications()
        goToTaskDeTailsActivityForResult(
            task,
            TaskDetailsActivity.TaskDetailsAction.SHOW_DETAILS
        )
    }

    private fun <T : ActionWithTaskItem> goToTaskDeTailsActivityForResult(
        actionWithTaskItem: T,
        taskDetailsAction: TaskDetailsActivity.TaskDetailsAction
    ) {
        ActivityUtil.goToTaskDetailsActivityForApproval(activity, actionWithTaskItem, taskDetailsAction)
    }

    override fun onDeclineClick(approval: ApprovalResponse) {
        cancelNotifications()
        activity?.let { DialogUtils.showDeclineDialog(it, approval) }
    }

    override fun onApproveClick(approval: ApprovalResponse) {
        cancelNotifications()
        goToTaskDeTailsActivityForResult(approval, TaskDetailsActivity.TaskDetailsAction.APPROVE)
    }

    override fun onPrepareClick(presentation: PresentationResponse) {
        cancelNotifications()
        ActivityUtil.goToPreparePresentationActivity(activity, presentation)
    }

    /**
     * isSubmitClick is set before the request so that any detail responses still arriving do not
     * hide the indicator while marking is in progress.
     */
    override fun onPresentedClick(presentation: PresentationResponse) {
        cancelNotifications()
        isSubmitClick = true
        showProgressIndicator()

        val disposable = bind(
            getMarkAsPresentedObservable(presentation),
            Consumer<MarkPresentationResponse> { taskMarkedAsPresented(presentation) },
            onTasksError
        )
        subscribe(disposable)
    }

    /**
     * Requires stored user info, because the !! throws when it is absent. The request is built
     * from the presentation's pending entries for the current user's id.
     */
    fun getMarkAsPresentedObservable(presentation: PresentationResponse): Observable<MarkPresentationResponse> {
        return rxApiService.markAsPresented(
            SingleAwardDetailsFragment.getPresentationsRequest(presentation.getPendingPresentations(mUserInfoPref.`object`!!.id))
        )
    }

    /**
     * The item is removed from the adapter at once. The following updateTasks returns early if
     * another load is still running.
     */
    private fun taskMarkedAsPresented(presentationResponse: PresentationResponse) {
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            showAwardDialog(SuccessDialogType.AwardPresented, presentationResponse)
            hideProgressIndicator()
            isSubmitClick = false
            mAdapter!!.remove(presentationResponse)
            updateTasks()
        }
    }

    /**
     * No extra action is taken when a request is subscribed.
     */
    override fun doOnSubscribe(disposable: Disposable) {

    }

    /**
     * Restarts from the first page and reloads, without the isLoading guard that updateTasks
     * applies.
     */
    override fun onRetryRequest() {
        mAdapter!!.clear()
        mCurrentPage = PAGE_START
        getTasksSubscription()
    }

    private fun cancelNotifications() {
        context?.let { PerformanceFirebaseMessagingService.cancelAllNotification(it) }
    }

    /**
     * Counts a completed task and may show the rating popup. For example, a stored count of 2
     * becomes 3, which meets the threshold; the popup then appears if no request time was ever
     * stored (0) or at least 20 days (1,728,000,000 ms) have passed. The incremented count is
     * saved whether or not the popup is shown.
     */
    private fun checkAndAskForAppRating() {
        val profileState = profileStatePref.getObject()
        val appReviewConfig = profileState?.appReviewConfig
        if (profileState != null && appReviewConfig != null && !appReviewConfig.isAppRated) {
            val currentTaskCompleted = appReviewConfig.noOfTasksCompleted + 1
            val delta = System.currentTimeMillis() - appReviewConfig.appRatingRequestedTime
            if (currentTaskCompleted >= 3 && (appReviewConfig.appRatingRequestedTime == 0L || delta >= TimeUnit.DAYS.toMillis(
                    20
                ))
            ) {
                activity?.let {
                    mAppRatingDialog =
                        DialogUtils.showAppRatingPopup(it, this as View.OnClickListener, this)
                    mAppRatingDialog!!.show()
                    mAppRatingDialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
                }

            }
            appReviewConfig.noOfTasksCompleted = currentTaskCompleted
            profileState.appReviewConfig = appReviewConfig
        }
        if (profileState != null) {
            profileStatePref.setObject(profileState)
        }
    }

    /**
     * "Not now" records a rating of 0. That keeps the app unrated but resets the counter and the
     * request time, so another prompt needs three more completed tasks and 20 more days.
     */
    private fun handleClick(view: View) {
        when (view.id) {
            R.id.tvAppRatingNotNow -> updateAppReviewConfig(0f)
        }
    }

    /**
     * Runs the Embrace SDK's pre-click hook before routing the click. A null view throws at
     * view!!.
     */
    override fun onClick(view: View?) {
        if (classId != classIdValue) {
            handleClick(view!!)
            return
        }
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view)
        handleClick(view!!)
    }

    val classId: Long
        get() = classIdValue

    /**
     * Requires a stored profile state, because the !! throws otherwise. A rating of 4 or more
     * marks the app as rated and stops all further prompts; 3.5, for example, does not. In every
     * case the request time and the task counter are reset.
     */
    private fun updateAppReviewConfig(rating: Float): AppReviewConfig {
        val profileState = profileStatePref.getObject()
        val appReviewConfig = profileState!!.appReviewConfig
        appReviewConfig.isAppRated = rating >= 4
        appReviewConfig.appRatingRequestedTime = System.currentTimeMillis()
        appReviewConfig.noOfTasksCompleted = 0
        profileState.appReviewConfig = appReviewConfig
        if (mAppRatingDialog != null) {
            mAppRatingDialog!!.dismiss()
        }
        profileStatePref.setObject(profileState)
        return appReviewConfig
    }

    /**
     * Only changes made by the user count. The Play Store is opened whatever the rating was.
     */
    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        if (fromUser) {
            updateAppReviewConfig(rating)
            activity?.let { ActivityUtil.launchPlayStore(it) }
        }
    }

    override fun onSubmitClicked() {
        checkAndAskForAppRating()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }
}
