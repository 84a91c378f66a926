/*
 * Shows the details of one approval or presentation task by choosing which fragment fills the
 * screen's container. Input comes from launch extras or from a notification intent; the
 * notification path may first ask for secondary authorization, then fetch the full item from the
 * API. Fetched or passed items go through loadData and loadAwardDetails to a detail, note or
 * next-approver fragment. EventBus events open further fragments on the back stack, and doOnError
 * turns two specific API errors into a budget dialog or a jump to the alerts tab.
 */
package com.dorvotro.android.performance.ui.activities.home.tasks.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.model.NavTab
import com.dorvotro.android.performance.model.TaskType
import com.dorvotro.android.performance.model.contracts.NotificationType
import com.dorvotro.android.performance.network.model.ActionWithTaskItem
import com.dorvotro.android.performance.network.model.approval.ApprovalResponse
import com.dorvotro.android.performance.network.model.errors.ErrorResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.presentation.PresentationResponse
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.services.PerformanceFirebaseMessagingService
import com.dorvotro.android.performance.services.RxApiService
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.ui.fragments.home.tasks.SpecialInstructionsFragment
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.BudgetLimitFragment
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.GroupAwardDetailsFragment
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.NextApproverFragment
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.SingleAwardDetailsFragment
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.TaskNoteFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.AppAuthUtils
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DialogUtils
import com.dorvotro.android.performance.util.errorhandling.RetrofitException

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class TaskDetailsActivity : BaseActivity() {
    /**
     * Decides which screen loadAwardDetails builds; taskDetailsObtained changes it to SHOW_DETAILS
     * once a notification's item has been fetched.
     */
    var taskDetailsAction: TaskDetailsAction? = null
    /**
     * Set by loadData only when the item's type is AWARD_APPROVAL; passed to the detail fragments
     * as the approval argument.
     */
    private var mApproval: ApprovalResponse? = null
    /**
     * Set by loadData only when the item's type is PRESENTATION; passed to the detail fragments as
     * the presentation argument.
     */
    private var mPresentation: PresentationResponse? = null
    /**
     * The task being shown: taken from extras, built from a notification, or replaced by the API
     * response.
     */
    var actionWithTaskItem: ActionWithTaskItem? = null

    /**
     * Filled by DependencyInjection.inject(this) later in onCreate, so it is not ready before that
     * call.
     */
    @Inject
    lateinit var mRxApiService: RxApiService

    //
    // Lifecycle events
    //

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The `!!` in the branch below requires stored user info whenever the activity is started
        // with an intent action.
        val userPerformanceInfo = mUserInfoPref.`object`

        // A non-null intent action marks a notification launch. When secondary auth is on and the
        // device has system security, loading waits for the auth result in onActivityResult;
        // otherwise the notification data is prepared at once.
        if (intent.action != null) {
            if (userPerformanceInfo!!.isSecondaryAuthEnabled)
                if (AppAuthUtils.isSystemSecurityEnabled(this))
                    AppAuthUtils.showSecondaryAuthorization(this)
                else
                    prepareNotificationData()
            else
                prepareNotificationData()
        }

        setContentView(VEIW_LAYOUT)

        // An action passed in extras, if any, decides the flow below; otherwise the plain loadData
        // path is used.
        val activityExtras = intent.extras
        if (activityExtras != null) {
            val action = activityExtras.get(TASK_DETAILS_ACTION)
            if (action != null) {
                taskDetailsAction = action as TaskDetailsAction
            }
        }

        val extrasForItem = intent.extras
        if (extrasForItem != null) {
            // The key is the companion's string constant named ActionWithTaskItem, not the type,
            // and this value replaces any item set by prepareNotificationData above.
            val taskItem = extrasForItem.get(ActionWithTaskItem)
            if (taskItem != null) {
                actionWithTaskItem = taskItem as ActionWithTaskItem
            }
        }

        // Runs before any data is fetched, so notification launches show the loading title until a
        // fragment sets its own.
        setupToolbarTitle()

        DependencyInjection.inject(this)
        showBackButtonOnToolbar()
        // Notification actions fetch the full item first and reach loadData through
        // taskDetailsObtained; APPROVE and SHOW_DETAILS use the item from extras directly.
        if (taskDetailsAction != null) {
            when (taskDetailsAction) {
                TaskDetailsAction.SHOW_APPROVAL_NOTIFICATION_DETAILS -> getApprovalNotificationDetails()
                TaskDetailsAction.SHOW_PRESENTATION_NOTIFICATION_DETAILS -> getPresentationNotificationDetails()
                else -> loadData()
            }
        } else {
            loadData()
        }

        // EventBus throws when the same subscriber registers twice, so registration is skipped if
        // this instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }


    override fun onResume() {
        super.onResume()
        // Clears every posted notification each time the screen comes to the front.
        PerformanceFirebaseMessagingService.cancelAllNotification(this)
    }

    /**
     * Does nothing without an item. Otherwise it stores a typed copy in mApproval or
     * mPresentation; for example, type PRESENTATION sets mPresentation and leaves mApproval as it
     * was.
     */
    private fun loadData() {
        if (actionWithTaskItem != null) {
            val taskType = actionWithTaskItem!!.type
            if (taskType == TaskType.AWARD_APPROVAL) {
                mApproval = actionWithTaskItem as ApprovalResponse?
            } else if (taskType == TaskType.PRESENTATION) {
                mPresentation = actionWithTaskItem as PresentationResponse?
            }
            loadAwardDetails()
        }
    }


    /**
     * Builds the request only when both the item and its id are non-null, so a missing id means no
     * request and no error callback.
     */
    private fun getApprovalNotificationDetails() {
        val actionId = actionWithTaskItem?.id
        var default: Observable<ApprovalResponse>? = null
        if (actionWithTaskItem != null && actionId != null) {
            default = rxApiService.getApprovalDetailsObservable(actionId)
        }
        if (default != null) {
            // Success goes to taskDetailsObtained and failures to onError; the result of bind,
            // when non-null, is passed to subscribe.
            val subscription = default.bind(Consumer { approvalResponse -> taskDetailsObtained(approvalResponse) }, onError)
            if (subscription != null) subscribe(subscription)
        }
    }

    /**
     * Same flow as the approval fetch, using the presentation endpoint and response type.
     */
    private fun getPresentationNotificationDetails() {
        val actionId = actionWithTaskItem?.id
        var default: Observable<PresentationResponse>? = null
        if (actionWithTaskItem != null && actionId != null) {
            default = rxApiService.getPresentationDetailsObservable(actionId)
        }
        if (default != null) {
            val subscription = default.bind(Consumer { presentationResponse -> taskDetailsObtained(presentationResponse) }, onError)
            if (subscription != null) subscribe(subscription)
        }
    }

    /**
     * Ignores the response if the activity is finishing or the body is null. Otherwise it switches
     * the action to SHOW_DETAILS so loadAwardDetails builds the description fragment.
     */
    private fun taskDetailsObtained(taskItem: ActionWithTaskItem?) {
        if (ActivityUtil.isNotFinishing(this) && null != taskItem) {
            taskDetailsAction = TaskDetailsAction.SHOW_DETAILS
            actionWithTaskItem = taskItem
            loadData()
        }
    }

    /**
     *
     * prepares data for api call from notification
     */
    private fun prepareNotificationData() {
        // The intent action names the notification type, and the nomination id is read from the
        // extra whose key is that type's id. Types other than approval and presentation are
        // ignored.
        if (intent != null && getIntent().action != null) {
            val type = NotificationType.getType(intent.action)
            val nominationId = intent.getStringExtra(type.id)

            when (type) {
                NotificationType.APPROVAL -> {
                    // A bare response holding only the nomination id is used to fetch the full
                    // approval.
                    actionWithTaskItem = ApprovalResponse()
                    (actionWithTaskItem as ApprovalResponse).nominationId = nominationId
                    getApprovalNotificationDetails()
                }
                NotificationType.PRESENTATION -> {
                    actionWithTaskItem = PresentationResponse()
                    (actionWithTaskItem as PresentationResponse).nominationId = nominationId
                    getPresentationNotificationDetails()
                }
                else -> {
                }
            }
        }
    }

    /**
     *
     * Load Award Details for the approval flow
     */
    private fun loadAwardDetails() {
        // APPROVE with a final approval or a provided next approver opens the note fragment for
        // the pending nominees; without either, it asks for the next approver first. SHOW_DETAILS
        // opens the description, and any other action adds no fragment.
        if (taskDetailsAction != null) {
            when (taskDetailsAction) {
                TaskDetailsAction.APPROVE -> {
                    mApproval?.let {
                        if (it.isFinalApprovalOrNextApproverProvided()) {
                            val nominees = it.pendingNominees
                            // Null pending nominees leave the container empty rather than showing
                            // an empty note screen.
                            if (nominees != null) {
                                setNoteFragment(it, nominees)
                            }
                        } else {
                            setNextApproverFragment(it)
                        }
                    }
                }
                TaskDetailsAction.SHOW_DETAILS -> {
                    actionWithTaskItem?.let {
                        setDescriptionFragment(it)
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * sets title for the Award details page
     */
    private fun setupToolbarTitle() {
        // Stays "loading" unless the action is SHOW_DETAILS and the type is known. For example,
        // SHOW_DETAILS with PRESENTATION gives presentation_details, while APPROVE keeps loading.
        var titleResourceId = R.string.loading

        if (taskDetailsAction != null && actionWithTaskItem != null) {
            when (taskDetailsAction) {
                TaskDetailsAction.SHOW_DETAILS -> if (actionWithTaskItem!!.type == TaskType.AWARD_APPROVAL)
                    titleResourceId = R.string.award_details
                else if (actionWithTaskItem!!.type == TaskType.PRESENTATION)
                    titleResourceId = R.string.presentation_details
                else {
                }
                else -> {
                }
            }
        }

        setTitle(titleResourceId)
    }

    override fun onRetryRequest() {
        // A retry rebuilds the fragments from the data already held and makes no new API call.
        loadAwardDetails()
    }

    /**
     *
     * Show Budget limit dialog when approve call fails
     */
    override fun doOnError(throwable: Throwable) {
        // Parsing the body and casting the item can throw; any exception falls back to the generic
        // error handling and logging in the catch.
        try {
            if (throwable is RetrofitException) {
                val body = throwable.getErrorBodyAs(ErrorResponse::class.java)
                if (body != null) {
                    val errorData = body!!.error
                    val errorType = errorData?.errorType
                    // A budget shortage shows the budget dialog for the current approval and
                    // finishes the request through doOnCompleted, so the generic error handling is
                    // skipped.
                    if (!TextUtils.isEmpty(errorType) && errorType!!.contains("InsufficientBudget")) {
                        DialogUtils.showBudgetLimitDialog((this as FragmentActivity?)!!, (actionWithTaskItem as ApprovalResponse))
                        super.doOnCompleted()
                        return
                    }

                    // An approval that is no longer pending has already been handled, so the user
                    // is sent to the alerts tab and this screen closes.
                    if (errorData != null &&
                            !TextUtils.isEmpty(errorData.message) &&
                            errorData.message!!.contains("Approval not in pending")) {
                        super.doOnCompleted()
                        ActivityUtil.launchMainActivity(this, NavTab.Alerts)
                        finish()
                        return
                    }
                }
            }
        } catch (e: Exception) {
            super.doOnError(throwable)
            DLog.e(throwable, "Error getting PresentationInfo or AwardInfo:")
            return
        }

        // Reached for non-Retrofit errors, empty bodies and unmatched messages.
        super.doOnError(throwable)
        DLog.e(throwable, "Error getting PresentationInfo or AwardInfo:")
    }

    //
    // Event bus events
    //

    @Suppress("unused")
    @Subscribe
    fun onEvent(event: Event) {
        // Each action casts the event's object to the type it expects. Screens opened here go on
        // the back stack, so Back returns to the screen underneath.
        when (event.action) {
            Event.Action.OPEN_APPROVAL_TASK_DETAILS, -> {
                val approvalResponse = event.`object` as ApprovalResponse
                // The same approval is passed as both the task item and the approval argument,
                // with no presentation.
                val fragment = SingleAwardDetailsFragment.newInstance(approvalResponse, approvalResponse, null)
                title = getString(R.string.award_details)
                commitAndAddToBackStack(fragment, SingleAwardDetailsFragment.TAG)
            }
            Event.Action.OPEN_PRESENTATION_TASK_DETAILS -> {
                val presentationResponse = event.`object` as PresentationResponse
                val fragment = SingleAwardDetailsFragment.newInstance(presentationResponse, null, presentationResponse)
                title = getString(R.string.award_details)
                commitAndAddToBackStack(fragment, SingleAwardDetailsFragment.TAG)
            }
            Event.Action.OPEN_TASK_NOTE -> {
                val noteApproval = event.`object` as ApprovalResponse
                // The note screen opens only when the approval has a pending-nominee list.
                val approvals = noteApproval.pendingNominees
                if (approvals != null) {
                    addNoteFragment(noteApproval, approvals)
                }
            }
            Event.Action.OPEN_NEXT_APPROVER -> addNextApproverFragment(event.`object` as ApprovalResponse)
            Event.Action.OPEN_BUDGET_LIMIT -> {
                val approval = event.`object` as ApprovalResponse
                DialogUtils.showBudgetLimitDialog((this as FragmentActivity?)!!, approval)
            }
            Event.Action.OPEN_SPECIAL_INSTRUCTIONS -> addSpecialInstructions(event.`object` as ApprovalResponse)
            else -> {
            }
        }
    }

    /**
     * Sets detail fragment
     *
     * @param actionWithTaskItem
     */
    private fun setDescriptionFragment(actionWithTaskItem: ActionWithTaskItem) {
        // Requires stored current-user info. Without pending items for this user's id, the screen
        // shows an error toast and closes.
        val userPerformanceInfo = mCurrentUserInfoPref.`object`
        if (actionWithTaskItem.hasPendingItems(userPerformanceInfo!!.id)) {
            // Group nominations use the group fragment and others the single fragment. The type is
            // read from the field, the title is set to match, and mApproval or mPresentation from
            // loadData goes in the matching slot.
            if (actionWithTaskItem.isGroupNomination) {
                val fragment: PerformanceFragment?
                if (this.actionWithTaskItem!!.type == TaskType.AWARD_APPROVAL) {
                    title = getString(R.string.award_details)
                    fragment = GroupAwardDetailsFragment.newInstance(actionWithTaskItem, mApproval, null)
                } else if (this.actionWithTaskItem!!.type == TaskType.PRESENTATION) {
                    title = getString(R.string.presentation_details)
                    fragment = GroupAwardDetailsFragment.newInstance(actionWithTaskItem, null, mPresentation)
                } else {
                    fragment = null
                }
                commitFragment(fragment, GroupAwardDetailsFragment.TAG)

            } else {
                val fragment: SingleAwardDetailsFragment?
                if (this.actionWithTaskItem!!.type == TaskType.AWARD_APPROVAL) {
                    title = getString(R.string.award_details)
                    fragment = SingleAwardDetailsFragment.newInstance(actionWithTaskItem, mApproval, null)
                } else if (this.actionWithTaskItem!!.type == TaskType.PRESENTATION) {
                    title = getString(R.string.presentation_details)
                    fragment = SingleAwardDetailsFragment.newInstance(actionWithTaskItem, null, mPresentation)
                } else {
                    fragment = null
                }
                commitFragment(fragment, SingleAwardDetailsFragment.TAG)
            }
        } else {
            Toast.makeText(applicationContext, getString(R.string.unknown_error), Toast.LENGTH_SHORT).show()
            finish()
        }
    }


    /**
     * The set* helpers replace the container's contents without a back stack entry, so they act as
     * the screen's root content.
     */
    private fun setNoteFragment(approvalResponse: ApprovalResponse, mNominees: ArrayList<ApprovalResponse.Approval>) {
        val fragment = TaskNoteFragment.newInstance(approvalResponse, mNominees)
        commitFragment(fragment, TaskNoteFragment.TAG)
    }

    private fun setNextApproverFragment(approvalResponse: ApprovalResponse) {
        val fragment = NextApproverFragment.newInstance(approvalResponse)
        commitFragment(fragment, NextApproverFragment.TAG)
    }

    private fun setBudgetLimitFragment(approvalResponse: ApprovalResponse) {
        val fragment = BudgetLimitFragment.newInstance(approvalResponse)
        commitFragment(fragment, BudgetLimitFragment.TAG)
    }

    /**
     * The add* helpers put the same fragments on the back stack, so Back returns to the previous
     * fragment.
     */
    private fun addNoteFragment(approvalResponse: ApprovalResponse, mNominees: ArrayList<ApprovalResponse.Approval>) {
        val fragment = TaskNoteFragment.newInstance(approvalResponse, mNominees)
        commitAndAddToBackStack(fragment, TaskNoteFragment.TAG)
    }

    private fun addNextApproverFragment(approvalResponse: ApprovalResponse) {
        val fragment = NextApproverFragment.newInstance(approvalResponse)
        commitAndAddToBackStack(fragment, NextApproverFragment.TAG)
    }

    private fun addBudgetLimitFragment(approvalResponse: ApprovalResponse) {
        val fragment = BudgetLimitFragment.newInstance(approvalResponse)
        commitAndAddToBackStack(fragment, BudgetLimitFragment.TAG)
    }

    private fun addSpecialInstructions(approvalResponse: ApprovalResponse) {
        val fragment = SpecialInstructionsFragment.newInstance(approvalResponse)
        commitAndAddToBackStack(fragment, SpecialInstructionsFragment.TAG)
    }

    /**
     * Requires a non-null fragment; the `!!` throws NullPointerException otherwise. The tag lets
     * the fragment be found later by tag.
     */
    private fun commitFragment(fragment: PerformanceFragment?, tag: String) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.container, fragment!!, tag)
        fragmentTransaction.commit()
    }

    /**
     * Uses the tag as the back stack entry name as well as the fragment tag.
     */
    private fun commitAndAddToBackStack(fragment: PerformanceFragment, tag: String) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.container, fragment, tag)
        fragmentTransaction.addToBackStack(tag)
        fragmentTransaction.commit()
    }


    //
    // Result codes 109 and 110 are passed back to the caller.
    // Secondary auth result: if ok, load the notification data, if cancelled, close the screen.
    //

    override public fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A decline or change-level result from a child screen is passed on to this screen's
        // caller, and this screen closes.
        if (resultCode == ActivityUtil.ActivityRequests.REQUEST_DECLINE_AWARD || resultCode == ActivityUtil.ActivityRequests.REQUEST_CHANGE_AWARD_LEVEL) {
            setResult(resultCode, data)
            finish()
        }

        // The secondary auth request code is matched against the enum constant's ordinal.
        // RESULT_OK continues the notification flow that onCreate deferred.
        if (resultCode == Activity.RESULT_OK && requestCode == Constants.ActivityResultCodes.SECONDARY_AUTH_REQUEST_CODE.ordinal) {
            prepareNotificationData()
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == Constants.ActivityResultCodes.SECONDARY_AUTH_REQUEST_CODE.ordinal) {
            finish()
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in onCreate so the event bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Always reports the user as logged in to the base class.
     */
    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    /**
     * Overrides the base hook with an empty body, so new subscriptions get no extra handling here.
     */
    override fun doOnSubscribe(disposable: Disposable) {
    }

    /**
     * APPROVE and SHOW_DETAILS work on an item passed in extras. The two notification actions
     * fetch the item by id first and then switch to SHOW_DETAILS.
     */
    enum class TaskDetailsAction {
        APPROVE,
        SHOW_DETAILS,
        SHOW_APPROVAL_NOTIFICATION_DETAILS,
        SHOW_PRESENTATION_NOTIFICATION_DETAILS
    }

    companion object {
        //
        // Constants
        //

        const val ActionWithTaskItem = "ActionWithTaskItem"
        /**
         * Class simple name used as this screen's tag.
         */
        private val TAG = TaskDetailsActivity::class.java.simpleName
        /**
         * Extras key for the TaskDetailsAction that onCreate reads.
         */
        const val TASK_DETAILS_ACTION = "TaskDetailsAction"
        val KEY_UPDATED_APPROVAL = "updated_approval"
        val KEY_UPDATED_PRESENTATION = "updated_approval"
        val KEY_UPDATED_ACTION_TASK_ITEM = "updated_task_item"

        //
        // Resources
        //

        val VEIW_LAYOUT = R.layout.activity_task_details
        /**
         * The same container id that commitFragment and commitAndAddToBackStack replace into.
         */
        val FRAGMENT_CONTAINER = R.id.container
    }

}
