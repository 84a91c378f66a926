/*
 * Shows the detail screen for one notification, reached either with a Notification in the extras
 * or through a push-style intent action that carries only its id. A notification without details
 * is fetched from RxApiService, after secondary authorization when that is enabled. The fetched or
 * passed notification then picks one of three detail fragments by status, then by event type. Each
 * shown notification that is unread is marked read. Every detail fragment sits on the back stack,
 * so the activity finishes once back empties the container. If the notification came from a push
 * or had to be fetched, the activity first posts OPEN_ALERTS_TAB.
 */
package com.dorvotro.android.performance.ui.activities.home.notifications

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.model.contracts.NotificationType
import com.dorvotro.android.performance.network.model.errors.ErrorResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.wall.Notification
import com.dorvotro.android.performance.network.model.wall.NotificationRequest
import com.dorvotro.android.performance.network.model.wall.WallEvent
import com.dorvotro.android.performance.services.PerformanceFirebaseMessagingService
import com.dorvotro.android.performance.services.RxApiService
import com.dorvotro.android.performance.ui.base.activities.SmoothBarActivity
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.ui.fragments.home.notifications.AwardDetailsFragment
import com.dorvotro.android.performance.ui.fragments.home.notifications.ECardDetailsFragment
import com.dorvotro.android.performance.ui.fragments.home.notifications.PendingAwardDetailsFragment
import com.dorvotro.android.performance.util.AppAuthUtils
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.KeyboardUtil
import com.dorvotro.android.performance.util.errorhandling.RetrofitException
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import retrofit2.Response

class NotificationsActivity : SmoothBarActivity() {

    /**
     * This holds either the Notification passed in the extras or a bare one with only the id
     * parsed from a push intent. After a fetch, the full notification returned by the API replaces
     * it.
     */
    private var mNotification: Notification? = null
    /**
     * Set when the screen came from a push action or had to fetch its notification; onBackPressed
     * reads it to post OPEN_ALERTS_TAB on leaving.
     */
    private var reLaunchNotificationTab: Boolean = false

    @Inject
    lateinit var mRxApiService: RxApiService

    /**
     * Success handler for getNotification: stores the full notification and shows its details,
     * which also marks it read if needed.
     */
    private val mNotificationCallback = Consumer { result: Notification ->
        hideProgressIndicator()
        DLog.i("Response from notification details: ")

        if (result != null) {
            mNotification = result
            loadDetailedFragments()

        }
    }

    private val mReadNotificationCallback = Consumer<Response<Void>> {
        DLog.i("Response from readNotification: ")
    }

    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VIEW_LAYOUT)
        val extras = intent.extras
        if (extras != null) {
            val notification = extras.get("Notification")
            if (notification != null) mNotification = notification as Notification
        }
        setTitle(R.string.details)
        removeToolbarElevation()
        DependencyInjection.inject(this)
        showBackButtonOnToolbar()
        // A non-null action means a push-style launch: the action names a NotificationType whose
        // id is the extra key holding the notification id. An action that getType cannot map
        // throws through !!.
        if (intent.action != null) {
            val notificationType = NotificationType.getType(intent.action!!)!!
            val notificationId = intent.getStringExtra(notificationType.id)
            // If the id extra is missing or not numeric, Long.valueOf throws. mNotification is
            // then left as a new Notification with no id, and the flag stays false.
            try {
                mNotification = Notification()
                if (mNotification != null) {
                    mNotification!!.id = java.lang.Long.valueOf(notificationId)
                }
                reLaunchNotificationTab = true
            } catch (ex: Exception) {
                DLog.e(ex, "Unable to parse notification id$notificationId")
            }
        }
        if (mNotification != null) {
            // A notification without details must be fetched. When the user has secondary auth
            // enabled and the device has system security, loading waits for the auth result in
            // onActivityResult.
            if (mNotification!!.details == null) {
                if (mUserInfoPref.`object`!!.isSecondaryAuthEnabled && AppAuthUtils.isSystemSecurityEnabled(this)) {
                    AppAuthUtils.showSecondaryAuthorization(this)
                } else {
                    loadNotification()
                }

            } else {
                loadDetailedFragments()

            }
        } else {
            loadDetailedFragments()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears every system notification posted by the messaging service each time this screen
        // resumes.
        PerformanceFirebaseMessagingService.cancelAllNotification(this)
    }

    private fun loadDetailedFragments() {
        if (mNotification != null) {
            DLog.i("Clicked on notification card: " + mNotification!!.type)
            // Status decides first: any of the five in-progress statuses opens the pending-award
            // screen whatever the event type. For example, status SCHEDULED with type ECARD still
            // gives PendingAwardDetailsFragment. A missing or unknown status goes straight to
            // AwardDetailsFragment.
            if (mNotification!!.details?.status != null && WallEvent.StatusType.getType(mNotification!!.details?.status) != null) {
                val states = WallEvent.StatusType.getType(mNotification!!.details?.status)
                when (states) {
                    WallEvent.StatusType.PRESENTATION ->
                        loadPendingAwardDetails()

                    WallEvent.StatusType.PRESENTATION_IN_PROGRESS ->
                        loadPendingAwardDetails()
                    WallEvent.StatusType.PENDING ->
                        loadPendingAwardDetails()

                    WallEvent.StatusType.SCHEDULED ->
                        loadPendingAwardDetails()
                    WallEvent.StatusType.AWAITING_OTHERS ->
                        loadPendingAwardDetails()

                    else -> {
                        // Not a pending status: choose the details screen by event type
                        val status = WallEvent.EventType.getType(mNotification?.type)
                        // Only ECARD gets its own screen. A non-pending status with type ECARD
                        // opens ECardDetailsFragment, while NOMINATION, REWARD, RULES, INITIATIVE
                        // and any other or unknown type open AwardDetailsFragment.
                        if (status != null) {
                            when (status) {
                                WallEvent.EventType.NOMINATION ->
                                    loadAwardDetails()
                                WallEvent.EventType.REWARD ->
                                    loadAwardDetails()
                                WallEvent.EventType.ECARD ->
                                    loadEcardDetails()
                                WallEvent.EventType.RULES,
                                WallEvent.EventType.INITIATIVE ->
                                    loadAwardDetails()
                                else ->
                                    loadAwardDetails()

                            }
                        } else {
                            loadAwardDetails()
                        }
                    }
                }
            } else {
                loadAwardDetails()
            }
            // Runs after the fragment is committed, so the read request is sent only once details
            // are shown and only for unread notifications.
            if (!mNotification!!.read) {
                markNotificationRead()
            }
        }
    }

    private fun loadNotification() {
        reLaunchNotificationTab = true
        // The indicator is hidden by the success callback or by doOnError. Without an id no
        // request is made.
        showProgressIndicator()
        if (mNotification != null && mNotification!!.id != null) {
            subscribe(mRxApiService.getNotification(mNotification!!.id!!.toLong())
                    .bind(mNotificationCallback, onError))
        }
    }

    private fun markNotificationRead() {
        val request = NotificationRequest()
        // The read request carries the flag as the string "true".
        request.read = "true"
        if (mNotification != null && mNotification!!.id != null) {
            subscribe(mRxApiService.readNotification(mNotification!!.id!!.toLong(), request)
                    .bind(mReadNotificationCallback, onError))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the secondary-auth request code is handled here: approval loads the notification,
        // and cancelling closes the screen. Every result is also passed on to the fragment
        // currently in the container.
        if (resultCode == Activity.RESULT_OK && Constants.ActivityResultCodes.getResultCodeEnum(requestCode) == Constants.ActivityResultCodes.SECONDARY_AUTH_REQUEST_CODE) {
            loadNotification()
        } else if (resultCode == Activity.RESULT_CANCELED && Constants.ActivityResultCodes.getResultCodeEnum(requestCode) == Constants.ActivityResultCodes.SECONDARY_AUTH_REQUEST_CODE) {
            finish()
        }
        val f = supportFragmentManager.findFragmentById(FRAGMENT_CONTAINER)
        f?.onActivityResult(requestCode, resultCode, data)
    }

    private fun loadEcardDetails() {
        commitFragment(ECardDetailsFragment.newInstance(mNotification), ECardDetailsFragment.TAG)
    }

    private fun loadAwardDetails() {
        commitFragment(AwardDetailsFragment.newInstance(mNotification), AwardDetailsFragment.TAG)
    }

    private fun loadPendingAwardDetails() {
        commitFragment(PendingAwardDetailsFragment.newInstance(mNotification), PendingAwardDetailsFragment.TAG)
    }

    override fun doOnError(throwable: Throwable) {
        hideProgressIndicator()
        if (throwable is RetrofitException) {
            try {
                // The error body is parsed as ErrorResponse and its message, when present, is
                // shown in a snackbar. The error is then ended through doOnCompleted instead of
                // the base error handling. If parsing throws, including through !! on a missing
                // body, the catch falls back to the base handler and logs.
                val responseObj = throwable.getErrorBodyAs(ErrorResponse::class.java)
                val message = responseObj!!.error?.message
                if (message != null) {
                    showSnackBar(message)
                }
                super.doOnCompleted()
            } catch (e: Exception) {
                super.doOnError(throwable)
                DLog.e(throwable, "Error while claiming code: ")
            }

        } else {
            super.doOnError(throwable)
            DLog.e(throwable, "Error while claiming code: ")
        }
    }

    private fun commitFragment(fragment: PerformanceFragment, tag: String) {
        KeyboardUtil.hideKeyboard(this)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(FRAGMENT_CONTAINER, fragment, tag)
        // Each detail screen is its own back-stack entry under its tag, and onBackPressed relies
        // on this to see when the container has emptied.
        transaction.addToBackStack(tag)
        // commitAllowingStateLoss lets network callbacks swap fragments even after
        // onSaveInstanceState, at the cost of losing the transaction on restore.
        transaction.commitAllowingStateLoss()
    }


    override fun onBackPressed() {
        // super pops the top back-stack entry. When that leaves the container empty, the activity
        // finishes, first posting OPEN_ALERTS_TAB if the flag is set.
        super.onBackPressed()
        if (supportFragmentManager.findFragmentById(FRAGMENT_CONTAINER) == null) {
            if (reLaunchNotificationTab)
                EventBus.getDefault().post(Event(Event.Action.OPEN_ALERTS_TAB))
            finish()
        }

    }

    /**
     * Left empty, so nothing runs here when a request is subscribed.
     */
    override fun doOnSubscribe(disposable: Disposable) {

    }

    override fun onStart() {
        super.onStart()
        hideProgressIndicator()
    }

    companion object {
        private val TAG = NotificationsActivity::class.java.simpleName
        @JvmField
        val Notification = "Notification"
        @JvmField
        val VIEW_LAYOUT = R.layout.activity_notifications
        @JvmField
        val FRAGMENT_CONTAINER = R.id.container
    }


}
