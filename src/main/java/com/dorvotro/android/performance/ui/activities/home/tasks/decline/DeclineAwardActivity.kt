/*
 * Hosts the decline-award flow. onCreate reads an ApprovalResponse and a requested Event.Action
 * from the intent, then loadAwardInfo shows a decline, select-reason or update-award-level
 * fragment in the single container. Later screens arrive as EventBus events in onEvent, which
 * mostly stack fragments on the back stack. The activity is registered on the default EventBus in
 * onCreate and unregistered in onDestroy. doOnError still shows the award screens when the error
 * body reports an insufficient budget.
 */
package com.dorvotro.android.performance.ui.activities.home.tasks.decline

import android.os.Bundle

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.approval.ApprovalResponse
import com.dorvotro.android.performance.network.model.errors.ApprovalsPresentationsError
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.services.RxApiService
import com.dorvotro.android.performance.ui.base.activities.SmoothBarActivity
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.ui.fragments.home.tasks.decline.DeclineAwardFragment
import com.dorvotro.android.performance.ui.fragments.home.tasks.decline.SelectReasonFragment
import com.dorvotro.android.performance.ui.fragments.home.tasks.decline.UpdateAwardLevelFragment
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.errorhandling.RetrofitException

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Suppress("PrivatePropertyName")
class DeclineAwardActivity : SmoothBarActivity() {

    /**
     * DependencyInjection.inject fills this in onCreate; it is lateinit, so reading it before then
     * throws.
     */
    @Inject
    lateinit var mRxApiService: RxApiService
    /**
     * The screen the caller asked for through the EventAction extra; loadAwardInfo and doOnError
     * branch on it.
     */
    lateinit var mFragmentToBeShown: Event.Action
    /**
     * Starts as an empty ApprovalResponse, so it still has a value when the Approval extra is
     * absent.
     */
    var mApproval: ApprovalResponse = ApprovalResponse()

    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VIEW_LAYOUT)
        val bundle = intent.extras
        if (bundle != null) {
            // The Approval extra must be an ApprovalResponse; the cast below fails for any other
            // type.
            val approval = bundle[Approval]
            if (approval != null) {
                mApproval = approval as ApprovalResponse
            }
        }
        // The EventAction extra is required: if it is missing, casting null to the non-null
        // Event.Action throws.
        mFragmentToBeShown = intent.getSerializableExtra(EventAction) as Event.Action
        title = getString(R.string.decline_confirmation_title)
        showBackButtonOnToolbar()
        DependencyInjection.inject(this)
        // Paired with unregister in onDestroy, so onEvent receives events only while the activity
        // exists.
        EventBus.getDefault().register(this)
        // Runs after mApproval and mFragmentToBeShown are set, because it branches on both.
        loadAwardInfo()
        hideProgressIndicator()
    }

    /**
     * OPEN_UPDATE_AWARD_LEVEL shows the update screen and OPEN_SELECT_REASON shows the reason
     * screen. Any other action shows the decline screen. The last two need pendingNominees and
     * show nothing when it is null; for example, OPEN_SELECT_REASON with nominees present shows
     * SelectReasonFragment.
     */
    private fun loadAwardInfo() {
        if (mApproval != null && (mFragmentToBeShown.equals(Event.Action.OPEN_UPDATE_AWARD_LEVEL))) {
            setUpdateAwardFragment(mApproval!!)
        } else if (mFragmentToBeShown.equals(Event.Action.OPEN_SELECT_REASON)) {
            mApproval?.pendingNominees?.let { nominees -> addSelectReasonFragment(mApproval!!, nominees) }
        } else {
            mApproval?.pendingNominees?.let { nominees -> setDeclineAwardFragment(mApproval!!, nominees) }
        }
    }

    override fun doOnError(throwable: Throwable) {
        try {
            // Only a RetrofitException supplies an error body; any other throwable fails this
            // cast, is caught below and falls through to the base error handling.
            val responseErrorBody = (throwable as RetrofitException).getErrorBodyAs(ApprovalsPresentationsError::class.java)
            // An insufficient budget still shows the award screens instead of the error
            if (responseErrorBody!!.errorType?.contains("InsufficientBudget")!!) {
                // Same choice as loadAwardInfo, except that OPEN_SELECT_REASON gets the decline
                // screen here.
                if (mApproval != null && (mFragmentToBeShown.equals(Event.Action.OPEN_UPDATE_AWARD_LEVEL))) {
                    setUpdateAwardFragment(mApproval!!)
                } else {
                    mApproval?.pendingNominees?.let { nominees -> setDeclineAwardFragment(mApproval!!, nominees) }
                }
                // Reports completion instead of the error and returns, so the base error handling
                // and the log line are skipped.
                super.doOnCompleted()
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached when the error is not an insufficient budget or when reading the body failed.
        super.doOnError(throwable)
        DLog.e(throwable, "Error getting ApprovalDetails: ")
    }

    override fun onRetryRequest() {
        loadAwardInfo()
    }

    @Subscribe
    @SuppressWarnings("unused")
    fun onEvent(event: Event) {
        if (event.action == Event.Action.OPEN_SELECT_REASON) {
            // Stacks the reason screen only when the container already holds a fragment.
            mApproval?.pendingNominees?.let { addSelectReasonFragment(mApproval!!, it) }
        } else if (event.action == Event.Action.OPEN_UPDATE_AWARD_LEVEL) {
            // Always pushed onto the back stack, unlike the initial update screen placed by
            // setUpdateAwardFragment.
            addUpdateAwardLevelFragment(mApproval!!)
        }
    }

    companion object {
        @IdRes
        const val FRAGMENT_CONTAINER = R.id.container

        @LayoutRes
        private const val VIEW_LAYOUT = R.layout.activity_decline_award
        /**
         * Intent extra keys read in onCreate.
         */
        const val Approval = "Approval"
        const val EventAction = "EventAction"
    }

    private fun setDeclineAwardFragment(approval: ApprovalResponse, mApprovals: ArrayList<ApprovalResponse.Approval>) {
        title = getString(R.string.decline_confirmation_title)
        val fragment = DeclineAwardFragment.newInstance(approval, mApprovals)
        val tag = DeclineAwardFragment.TAG
        commitFragment(fragment, tag)
    }

    private fun setUpdateAwardFragment(approval: ApprovalResponse) {
        title = getString(R.string.update_award_level)
        val fragment = UpdateAwardLevelFragment.newInstance(approval)
        val tag = UpdateAwardLevelFragment.TAG
        commitFragment(fragment, tag)
    }

    private fun addSelectReasonFragment(approval: ApprovalResponse, mApprovals: ArrayList<ApprovalResponse.Approval>) {
        title = resources.getString(R.string.decline_award_details_title)
        val fragment = SelectReasonFragment.newInstance(approval, mApprovals)
        val tag = SelectReasonFragment.TAG
        // With an empty container there is nothing to go back to, so the fragment is placed
        // without a back-stack entry.
        if (supportFragmentManager.findFragmentById(FRAGMENT_CONTAINER) != null) {
            commitAndAddToBackStack(fragment, tag)
        } else {
            commitFragment(fragment, tag)
        }
    }

    private fun addUpdateAwardLevelFragment(approval: ApprovalResponse) {
        title = getString(R.string.update_award_level)
        val fragment = UpdateAwardLevelFragment.newInstance(approval)
        val tag = UpdateAwardLevelFragment.TAG
        commitAndAddToBackStack(fragment, tag)
    }

    /**
     * Replaces the container without a back-stack entry, so Back does not restore the replaced
     * fragment.
     */
    private fun commitFragment(fragment: PerformanceFragment, tag: String) {
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(FRAGMENT_CONTAINER, fragment, tag)
        ft.commit()
    }

    /**
     * Same replace, recorded on the back stack under tag, so Back restores the previous fragment.
     */
    private fun commitAndAddToBackStack(fragment: PerformanceFragment, tag: String) {
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(FRAGMENT_CONTAINER, fragment, tag)
        ft.addToBackStack(tag)
        ft.commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this)
    }
}
