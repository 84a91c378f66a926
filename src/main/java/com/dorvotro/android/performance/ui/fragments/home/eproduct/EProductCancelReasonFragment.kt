/*
 * Shows a dialog where the user picks a reason for cancelling an e-product and sends it to the
 * server. newInstance stores the recipient id and reason list, and onCreate reloads both from the
 * arguments. onViewCreated disables submit, fills the spinner, colours the layout, then wires the
 * submit and close buttons in that order. On submit, the request goes through
 * rxApiService.cancelEProduct. The result goes out as an EventBus event, and the dialog closes on
 * success or on a failed call.
 */
package com.dorvotro.android.performance.ui.fragments.home.eproduct

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.eproduct.EProductCancelFormRequest
import com.dorvotro.android.performance.network.model.eproduct.SubmitEProductResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.ui.base.fragments.PerformanceDialogFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.view.OptionSpinner
import com.dorvotro.android.performance.view.colored.ColoredEditText
import com.dorvotro.android.performance.view.colored.ColoredStrokeButton

import io.reactivex.functions.Consumer

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus

class EProductCancelReasonFragment : PerformanceDialogFragment() {

    /**
     * Must be set through newInstance before the view is created; setupDeclineReasons reads it,
     * and an unset lateinit throws there. onCreate replaces it with a copy of the list in the
     * arguments, so the prompt that setupDeclineReasons inserts stays out of the saved arguments.
     */
    lateinit var mReasons: ArrayList<String>
    /**
     * Recipient id sent as eProductRecipientId in the cancel form; newInstance sets it and
     * onCreate reloads it from the arguments, defaulting to 0.
     */
    var mEProductRecipientId: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mEProductRecipientId = it.getLong(KEY_RECIPIENT_ID)
            it.getStringArrayList(KEY_REASONS)?.let { reasons -> mReasons = ArrayList(reasons) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Submit starts disabled; it is enabled only after the spinner reports a selection other
        // than the prompt at position 0.
        updateSubmitButtonState(false)
        setupDeclineReasons()
        context?.let { ViewUtils.setPrimaryColor(it, requireView().findViewById(R.id.declineReasonLayout)) }
        submitDeclineReason()
        onClose()
    }

    private fun setupDeclineReasons() {
        // Inserts the prompt at index 0 of mReasons, so real reasons start at position 1.
        mReasons.add(0, getString(R.string.decline_select_reason))
        requireView().findViewById<OptionSpinner>(R.id.declineAwardSpinner).setSpinnerOptions(mReasons)
        requireView().findViewById<OptionSpinner>(R.id.declineAwardSpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                updateSubmitButtonState(position != 0)
                // The last option asks for a custom reason
                if (position == requireView().findViewById<OptionSpinner>(R.id.declineAwardSpinner).adapter.count - 1) {
                    requireView().findViewById<ColoredEditText>(R.id.declineAwardOtherField).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<ColoredEditText>(R.id.declineAwardOtherField).visibility = View.GONE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                updateSubmitButtonState(false)
            }
        }
    }

    private fun updateSubmitButtonState(enabled: Boolean) {
        requireView().findViewById<ColoredStrokeButton>(R.id.submitDeclineReason).isEnabled = enabled
    }

    fun submitDeclineReason() {
        requireView().findViewById<ColoredStrokeButton>(R.id.submitDeclineReason).setOnClickListener {
            // Uses the same last-position test as the selection listener, so custom text is
            // required only when the free-text option is chosen.
            val selected = requireView().findViewById<OptionSpinner>(R.id.declineAwardSpinner).selectedItemPosition
            if (selected == requireView().findViewById<OptionSpinner>(R.id.declineAwardSpinner).adapter.count - 1) {
                if (TextUtils.isEmpty(requireView().findViewById<ColoredEditText>(R.id.declineAwardOtherField).text)) {
                    // An empty custom reason shows a snackbar and stops here, so no request is
                    // sent.
                    showSnackBar(R.string.type_your_message)
                    return@setOnClickListener
                } else {
                    requireView().findViewById<ColoredEditText>(R.id.declineAwardOtherField).text.toString()
                }
            }
            // The reason is the spinner's label, including for the last option; any typed text
            // travels separately as customReason.
            val reason = requireView().findViewById<OptionSpinner>(R.id.declineAwardSpinner).selectedItem.toString()
            val cancelForm = EProductCancelFormRequest()
            cancelForm.eProductRecipientId = mEProductRecipientId
            cancelForm.reason = reason

            // Checks the field's text, not the selected position, so text typed earlier is sent
            // even after another option is picked and the field is hidden.
            if (!TextUtils.isEmpty(requireView().findViewById<ColoredEditText>(R.id.declineAwardOtherField).text)) {
                cancelForm.customReason = requireView().findViewById<ColoredEditText>(R.id.declineAwardOtherField).text.toString()
            }

            // Success goes to onEcardCancelled; a failed call posts the failure event with its
            // throwable and closes the dialog. The answer may come after the state is saved.
            subscribe(bind(rxApiService.cancelEProduct(cancelForm), Consumer { onEcardCancelled(it) }, Consumer { throwable ->
                PerformanceApplication.getEmbrace().logError(throwable)
                EventBus.getDefault().post(Event(Event.Action.ECARD_CANCELLATION_FAILED, throwable))
                dismissAllowingStateLoss()
                DLog.e(throwable, "call: Exception " + throwable.message)
            }))
        }
    }

    /**
     * Receives the parsed response of a call that did not fail; the dialog stays open when the
     * status is not 200.
     */
    internal fun onEcardCancelled(response: SubmitEProductResponse) {
        // Only status 200 posts the success event and closes the dialog; any other status posts
        // nothing.
        if (response.status == 200) {
            EventBus.getDefault().post(Event(Event.Action.ECARD_CANCELLED_SUCCESSFULLY))
            dismissAllowingStateLoss()
        }
    }

    /**
     * Override of the base error hook; unlike the failure consumer in submitDeclineReason, the
     * event posted here carries no throwable.
     */
    override fun doOnError(throwable: Throwable) {
        super.doOnError(throwable)
        EventBus.getDefault().post(Event(Event.Action.ECARD_CANCELLATION_FAILED))
        dismissAllowingStateLoss()
        DLog.e(throwable, "call: Exception " + throwable.message)
    }

    internal fun onClose() {
        // Dismisses only while the activity is not finishing and the fragment is still added, so a
        // tap during teardown does nothing.
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener { if (ActivityUtil.isNotFinishing(activity) && isAdded) dismiss() }
    }

    companion object {
        /**
         * Simple class name, usable as the tag when the dialog is shown.
         */
        val TAG = EProductCancelReasonFragment::class.java.simpleName
        private val VIEW_LAYOUT = R.layout.fragment_eproduct_cancellation_reason
        private const val KEY_RECIPIENT_ID = "KEY_RECIPIENT_ID"
        private const val KEY_REASONS = "KEY_REASONS"

        /**
         * The id defaults to 0 when omitted. The given list is stored both in the field and in the
         * arguments bundle, so onCreate can restore it after recreation and then replace the field
         * with a copy.
         */
        fun newInstance(mEProductRecipientId: Long = 0, mReasons: ArrayList<String>): EProductCancelReasonFragment {
            val f = EProductCancelReasonFragment()
            f.mEProductRecipientId = mEProductRecipientId
            f.mReasons = mReasons
            f.arguments = Bundle().apply {
                putLong(KEY_RECIPIENT_ID, mEProductRecipientId)
                putStringArrayList(KEY_REASONS, mReasons)
            }
            return f
        }
    }

}
