/*
 * Lets the user pick a reason for declining approvals from a spinner, submits a decline request to
 * the API, and returns the approval to the calling activity as a result. newInstance stores the
 * approval and the list of approvals both in fields and in the arguments bundle, and onViewCreated
 * reads them back from the arguments. onViewCreated also sets up the spinner and installs the
 * submit click handler. That handler builds a SubmitApprovalRequest whose nested entries come from
 * getApprovalList and subscribes to submitApproval. On success, onDeclineApproval sets the result
 * and finishes.
 */
package com.dorvotro.android.performance.ui.fragments.home.tasks.decline

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.approval.ApprovalResponse
import com.dorvotro.android.performance.network.model.approval.SubmitApprovalRequest
import com.dorvotro.android.performance.network.model.approval.SubmitApprovalResponse
import com.dorvotro.android.performance.ui.activities.home.tasks.details.TaskDetailsActivity
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.ViewUtils

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.ArrayList

import kotlinx.android.synthetic.main.fragment_select_reason.view.*

import org.parceler.Parcels

class SelectReasonFragment : PerformanceFragment() {
    /**
     * Set through newInstance, or from the arguments when the system recreates the fragment; read
     * once submit is tapped.
     */
    lateinit var mApproval: ApprovalResponse
    /**
     * The approvals being declined; at submit time getApprovalList turns each one into one nested
     * request entry.
     */
    lateinit var mApprovals: ArrayList<ApprovalResponse.Approval>

    /**
     * Empty, so nothing is done with the subscription when a request starts.
     */
    override fun doOnSubscribe(disposable: Disposable) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading both values from the arguments keeps them available after the system recreates
        // the fragment; if a key is missing, that lateinit field stays unset and reading it later
        // throws.
        arguments?.getParcelable<ApprovalResponse>(KEY_APPROVAL)?.let { mApproval = it }
        arguments?.getParcelableArrayList<ApprovalResponse.Approval>(KEY_APPROVALS)?.let { mApprovals = it }

        hideProgressIndicator()

        // The button starts disabled, and only the spinner listener can enable it.
        updateSubmitButtonState(false)

        context?.let {
            ViewUtils.setContrastColor(it, requireView().icon_image_view.drawable)
        }
        requireView().declineAwardSpinner.setSpinnerOptions(R.array.decline_option_array)
        requireView().declineAwardSpinner.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, l: Long) {
                // Position 0 counts as no choice, so with three options only positions 1 and 2
                // enable submit.
                updateSubmitButtonState(position != 0)
                // The last option reveals the free-text reason field
                if (position == requireView().declineAwardSpinner.adapter.count - 1) {
                    requireView().declineAwardOtherField.visibility = View.VISIBLE
                } else {
                    requireView().declineAwardOtherField.visibility = View.GONE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                updateSubmitButtonState(false)
            }
        })

        context?.let {
            ViewUtils.setPrimaryColor(it, requireView().declineReasonLayout)
        }

        // Only installs the click listener; no request is sent until the button is tapped.
        submitDeclineReason()
    }

    private fun updateSubmitButtonState(enabled: Boolean) {
        requireView().submitDeclineReason.isEnabled = enabled
    }

    fun submitDeclineReason() {
        requireView().submitDeclineReason.setOnClickListener({
            showProgressIndicator()
            val position = requireView().declineAwardSpinner.selectedItemPosition
            // For the last option, typed text is required: an empty field shows a snackbar and
            // returns before any request is built, hiding the progress indicator shown just
            // before.
            if (position == requireView().declineAwardSpinner.adapter.count - 1) {
                if (TextUtils.isEmpty(requireView().declineAwardOtherField.text)) {
                    showSnackBar(R.string.type_your_message)
                    hideProgressIndicator()
                    return@setOnClickListener
                } else {
                    requireView().declineAwardOtherField.text.toString()
                }
                recordNavigation("Navigation", requireView().submitDeclineReason!!.text.toString(), "Clicked")
            }

            // The spinner's label text is always sent as declineReason, including for the last
            // option, whose typed text travels separately in declineCustomReason.
            val declineReason = requireView().declineAwardSpinner.selectedItem.toString()

            val declineApproval = SubmitApprovalRequest().apply {
                approvals = getApprovalList(mApprovals)
                action = SubmitApprovalRequest.SubmitType.DECLINE
                this.declineReason = declineReason
                // Defaults to an empty string and is overwritten whenever the field has text,
                // whichever option is selected.
                declineCustomReason = ""
                noteFromApprover = ""
                if (!TextUtils.isEmpty(requireView().declineAwardOtherField.text)) {
                    declineCustomReason = requireView().declineAwardOtherField.text.toString()
                }
            }

            // Success goes to onDeclineApproval, and failures go to the inherited onError handler.
            subscribe(
                    bind(rxApiService.submitApproval(declineApproval),
                            Consumer<SubmitApprovalResponse> { response ->
                                onDeclineApproval(response)
                            },
                            onError))
        })
    }

    internal fun onDeclineApproval(response: SubmitApprovalResponse) {
        // The response can arrive after the activity is finishing or the fragment has detached; in
        // that case nothing happens, and the progress indicator is not hidden.
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            hideProgressIndicator()
            // The result code is REQUEST_DECLINE_AWARD, and the extras carry the approval passed
            // in at creation.
            setResult(ActivityUtil.ActivityRequests.REQUEST_DECLINE_AWARD, intentWithApproval)
            finish()
        }
    }

    /**
     * Builds a new Intent on each access, wrapping mApproval with Parcels under
     * TaskDetailsActivity.KEY_UPDATED_APPROVAL.
     */
    private val intentWithApproval: Intent
        get() {
            val returnIntent = Intent()
            returnIntent.putExtra(TaskDetailsActivity.KEY_UPDATED_APPROVAL, Parcels.wrap(mApproval))
            return returnIntent
        }

    companion object {
        val TAG: String = SelectReasonFragment::class.java.simpleName

        private val VIEW_LAYOUT = R.layout.fragment_select_reason
        private const val KEY_APPROVAL = "KEY_APPROVAL"
        private const val KEY_APPROVALS = "KEY_APPROVALS"

        /**
         * Sets the fields so they can be used at once and also saves them in the arguments so that
         * onViewCreated can restore them.
         */
        fun newInstance(mApproval: ApprovalResponse, mApprovals: ArrayList<ApprovalResponse.Approval>): SelectReasonFragment {
            val fragment = SelectReasonFragment()
            fragment.mApproval = mApproval
            fragment.mApprovals = mApprovals
            fragment.arguments = Bundle().apply {
                putParcelable(KEY_APPROVAL, mApproval)
                putParcelableArrayList(KEY_APPROVALS, mApprovals)
            }
            return fragment
        }

        /**
         * Maps each Approval to one entry holding its approval id and a next approver id, and
         * returns an empty list for empty input.
         */
        fun getApprovalList(mApprovals: ArrayList<ApprovalResponse.Approval>): ArrayList<SubmitApprovalRequest> {
            val approvals = ArrayList<SubmitApprovalRequest>()
            for (approval in mApprovals) {
                val submitApproval = SubmitApprovalRequest().apply {
                    nominationApprovalId = approval.approvalId
                    // Uses the next approver's id, falls back to its value when the id is null,
                    // and uses an empty string when there is no next approver at all. For example,
                    // an approver with a null id and value "A" gives "A".
                    nextApproverId = if (approval.nextApprover != null) approval.nextApprover!!.run { id ?: value } else ""
                }
                approvals.add(submitApproval)
            }
            return approvals
        }

    }
}
