/*
 * Collects an optional approver note and submits one or more pending approvals as approved.
 * newInstance stores the approval and its list both in fields and in the arguments bundle, and
 * onCreate reads them back from that bundle. onViewCreated fills in the heading and nominee
 * details and wires the note field and both buttons. Skip and Submit both go through
 * submitAndAddNote, which sends a SubmitApprovalRequest whose response is handled by
 * mOnSubmitedAction: success ends the screen with a result, and any other status posts a
 * budget-limit event. The soft-input mode is changed in onCreate, and onDestroy sets it to
 * ADJUST_RESIZE.
 */
package com.dorvotro.android.performance.ui.fragments.home.tasks.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.approval.ApprovalResponse
import com.dorvotro.android.performance.network.model.approval.SubmitApprovalRequest
import com.dorvotro.android.performance.network.model.approval.SubmitApprovalResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.ui.activities.home.tasks.details.TaskDetailsActivity
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment
import com.dorvotro.android.performance.ui.fragments.home.tasks.decline.SelectReasonFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.view.imageview.CircleImageView
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_task_note.*
import org.greenrobot.eventbus.EventBus
import org.parceler.Parcels

class TaskNoteFragment : PerformanceFragment() {


    lateinit var mApproval: ApprovalResponse
    lateinit var mApprovals: ArrayList<ApprovalResponse.Approval>
    /**
     * Handles the submit response, which arrives asynchronously, so the guard skips all UI work
     * once the activity is finishing or the fragment is no longer added. It re-enables both
     * buttons that the click handlers disabled. A status of 200 completes the screen, and any
     * other status, such as 400, posts OPEN_BUDGET_LIMIT with mApproval.
     */
    private val mOnSubmitedAction = Consumer<SubmitApprovalResponse> { result ->
        val currentActivity = activity
        if (ActivityUtil.isNotFinishing(currentActivity) && isAdded) {
            hideProgressIndicator()
            btSubmit.isEnabled = true
            btSkip.isEnabled = true
            if (result.status == 200) {
                awardSubmitted()
            } else {
                postEvent(Event.Action.OPEN_BUDGET_LIMIT)
            }
        }
    }

    /**
     * Builds a new result Intent on each read, with mApproval wrapped by Parceler under
     * TaskDetailsActivity.KEY_UPDATED_APPROVAL.
     */
    private val intentWithApproval: Intent
        get() {
            val intent = Intent()
            intent.putExtra(TaskDetailsActivity.KEY_UPDATED_APPROVAL, Parcels.wrap(mApproval))
            return intent
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the values that newInstance put in the arguments back into the lateinit fields, so
        // a fragment the system recreates without newInstance has them before onViewCreated reads
        // mApprovals.
        arguments?.getParcelable<ApprovalResponse>(KEY_APPROVAL)?.let { mApproval = it }
        arguments?.getParcelableArrayList<ApprovalResponse.Approval>(KEY_APPROVALS)?.let { mApprovals = it }
        // Sets the soft-input mode for as long as this fragment exists, and onDestroy sets
        // ADJUST_RESIZE again.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts with the progress indicator hidden, and submitAndAddNote shows it again.
        hideProgressIndicator()
        setTitleMessage()
        renderUserDetails()
        etNotes.setHint(R.string.type_your_message_here)
        etNotes.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (!hasFocus) {
                // Hides the keyboard when the note field loses focus. The token comes from
                // btSubmit, which is a view in the same window.
                val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(btSubmit.windowToken, 0)
            }
        }
        etNotes.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Enables Submit only while the note is non-empty. Typing "a" enables it and
                // deleting back to "" disables it, and whitespace such as " " counts as non-empty.
                // Skip is unaffected and sends an empty note.
                val isEmpty = s.toString().length == 0
                btSubmit.isEnabled = !isEmpty
            }
        })
        skipButtonClick()
        sumbitButtonOnClick()
    }

    /**
     * Picks the heading by approval count: exactly one gives the singular text, more than one
     * gives the group text, and an empty list leaves the layout's text.
     */
    private fun setTitleMessage() {
        if (mApprovals.size == 1) {
            tvNotesHeading.text = resources.getString(R.string.add_a_note_for)
        } else if (mApprovals.size > 1) {
            tvNotesHeading.setText(R.string.add_a_note_for_group)
        }
    }

    /**
     * For a single approval, the nominee image loads only when both the thumbnail URL and the name
     * are non-null, with a placeholder drawn from the name. For several approvals, the name and
     * image are hidden.
     */
    private fun renderUserDetails() {
        var imageUrl: String? = null
        var name: String? = null
        if (mApprovals.size == 1) {
            mApprovals[0].nominee?.also {
                imageUrl = it.imageThumbUrl
                name = it.name
                imageUrl?.also { url ->
                    name?.also { name ->
                        ivPersonImage.loadImage(
                            CircleImageView.ImageBuilder
                                .builder(
                                    url,
                                    name
                                ).setPlaceholder(
                                    DrawableHelper.getDrawableForName(
                                        name
                                    )
                                )
                        )
                    }
                }
            }
            // Shows the name even when no image was loaded, and a null nominee leaves the name
            // null here.
            tvPersonName.text = name
        } else if (mApprovals.size > 1) {
            tvPersonName.visibility = View.GONE
            ivPersonImage.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // Sets the activity title on every start.
        activity?.setTitle(R.string.add_note)
    }

    override fun doOnSubscribe(d: Disposable) {
    }

    fun skipButtonClick() {
        // Disables Skip at once so repeated taps during the request are ignored, and
        // mOnSubmitedAction re-enables it. Skip submits the same approve request with an empty
        // note.
        btSkip.setOnClickListener {
            btSkip.isEnabled = false
            hideKeyBoard()
            submitAndAddNote("")
            recordNavigation("Navigation",
                btSkip.text.toString(),
                "Clicked")
        }
    }

    fun sumbitButtonOnClick() {
        // Works like Skip, but sends the text typed in the note field.
        btSubmit.setOnClickListener {
            btSubmit.isEnabled = false
            hideKeyBoard()
            submitAndAddNote(etNotes.getText().toString())
            recordNavigation("Navigation",
                btSubmit.text.toString(),
                "Clicked")
        }

    }

    private fun submitAndAddNote(notes: String) {
        showProgressIndicator()
        // Both branches send an APPROVE request with empty decline reasons and the given note.
        // When the award level was edited and the list is non-empty, awardLevelId is taken from
        // the first approval, so a group of three is sent with mApprovals[0]'s level.
        if (mApproval.isAwardLevelEdited && !ArrayUtils.isEmpty(mApprovals)) {
            val request = SubmitApprovalRequest()
            request.approvals = SelectReasonFragment.getApprovalList(mApprovals)
            request.action = SubmitApprovalRequest.SubmitType.APPROVE
            request.declineReason = ""
            request.awardLevelId = mApprovals[0].awardLevelId
            request.declineCustomReason = ""
            request.noteFromApprover = notes
            // The response goes to mOnSubmitedAction and failures go to onError.
            subscribe(bind(rxApiService.submitApproval(request), mOnSubmitedAction, onError))
        } else {
            val request = SubmitApprovalRequest()
            request.approvals = SelectReasonFragment.getApprovalList(mApprovals)
            request.action = SubmitApprovalRequest.SubmitType.APPROVE
            request.declineReason = ""
            request.declineCustomReason = ""
            request.noteFromApprover = notes
            subscribe(bind(rxApiService.submitApproval(request), mOnSubmitedAction, onError))
        }

    }

    private fun awardSubmitted() {
        // Reports REQUEST_SUBMIT_AWARD with the intent carrying mApproval, then finishes.
        setResult(ActivityUtil.ActivityRequests.REQUEST_SUBMIT_AWARD, intentWithApproval)
        finish()
    }

    private fun postEvent(action: Event.Action) {
        // Posts an Event pairing the action with mApproval on the default EventBus for whichever
        // subscribers are registered.
        val eventBus = EventBus.getDefault()
        eventBus.post(Event(action, mApproval))
    }

    override fun onDestroy() {
        // Sets the window back to ADJUST_RESIZE before the fragment is torn down.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onDestroy()
    }

    companion object {

        private val VIEW_LAYOUT = R.layout.fragment_task_note
        val TAG: String = TaskNoteFragment::class.java.simpleName
        /**
         * These keys name the argument bundle entries written by newInstance and read in onCreate.
         */
        private const val KEY_APPROVAL = "KEY_APPROVAL"
        private const val KEY_APPROVALS = "KEY_APPROVALS"

        /**
         * Both values are stored in fields and in the arguments bundle, from which onCreate reads
         * them back when the system recreates the fragment, since onViewCreated reads mApprovals.
         */
        fun newInstance(mApproval: ApprovalResponse, mApprovals: ArrayList<ApprovalResponse.Approval>): TaskNoteFragment {
            return TaskNoteFragment().apply {
                this.mApproval = mApproval
                this.mApprovals = mApprovals
                arguments = Bundle().apply {
                    putParcelable(KEY_APPROVAL, mApproval)
                    putParcelableArrayList(KEY_APPROVALS, mApprovals)
                }
            }
        }
    }
}
