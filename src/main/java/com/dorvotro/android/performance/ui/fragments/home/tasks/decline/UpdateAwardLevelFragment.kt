/*
 * Shows the award levels an approver may switch a pending approval to, and submits the chosen
 * level as an approval. onViewCreated reads mApproval back from the arguments, disables submit and
 * asks the API for changeable levels once per pending nominee. Each reply is stored in awardLevels
 * for a single nominee or in intersectingAwards for a group. Once every request has completed,
 * awardLevelsFetched fills the spinner. Picking a real entry enables submit, whose click maps the
 * chosen name back to its awardLevelId, posts the request, then returns the updated approval as
 * the result and finishes.
 */
package com.dorvotro.android.performance.ui.fragments.home.tasks.decline

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView

import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.approval.ApprovalResponse
import com.dorvotro.android.performance.network.model.approval.ChangeAwardLevelRequest
import com.dorvotro.android.performance.network.model.approval.ChangeAwardLevelResponse
import com.dorvotro.android.performance.network.model.approval.SubmitApprovalRequest
import com.dorvotro.android.performance.network.model.approval.SubmitApprovalResponse
import com.dorvotro.android.performance.ui.activities.home.tasks.details.TaskDetailsActivity
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.view.OptionSpinner
import com.dorvotro.android.performance.view.colored.ColoredStrokeButton
import com.dorvotro.android.performance.view.colored.ContrastColoredTextView

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import org.parceler.Parcels

class UpdateAwardLevelFragment : PerformanceFragment() {

    /**
     * Read by getAwardLevels during onViewCreated, so it must be set by then, either through
     * newInstance or from the arguments, or access throws UninitializedPropertyAccessException.
     */
    lateinit var mApproval: ApprovalResponse
    /**
     * Spinner entry i+1 shows awardLevels[i], and the submit click finds the id by matching the
     * selected text against awardLevelName.
     */
    val awardLevels: java.util.ArrayList<ChangeAwardLevelResponse.AwardDetails> = ArrayList()
    /**
     * Holds one whole collection per nominee reply; because List equality compares contents, two
     * nominees with identical level lists collapse into one entry.
     */
    private val intersectingAwards:HashSet<List<ChangeAwardLevelResponse.AwardDetails>> =HashSet()

    /**
     * Runs once, after all per-nominee requests finish; the finishing/isAdded guard stops it
     * touching views of a fragment that has gone while the requests were in flight.
     */
    private val awardLevelsFetched = Consumer<Boolean> {
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            hideProgressIndicator()

            // For a group, awardLevels is cleared here and setupAwardOptions never filled it, so
            // the else branch gives the spinner null options.
            if (isGroupNomination()) {
                updateIntersectingAwardLevels()
            }

            if (awardLevels.size > 0) {
                // Position 0 is the prompt, which onItemSelected treats as no choice; levels
                // [Gold, Silver] become [prompt, Gold, Silver].
                val awardLevelNames: ArrayList<String> = ArrayList()
                awardLevelNames.add(getString(com.dorvotro.android.performance.R.string.select_an_award_level))
                for (award in awardLevels) {
                    // A null awardLevelName from the server throws here.
                    awardLevelNames.add(award.awardLevelName!!)
                    // Set inside the loop with the growing list, so the spinner ends with every
                    // name once the last iteration runs.
                    requireView().findViewById<OptionSpinner>(com.dorvotro.android.performance.R.id.updateAwardLevelSpinner)
                            .setSpinnerOptions(awardLevelNames)
                }
            } else {
                requireView().findViewById<OptionSpinner>(com.dorvotro.android.performance.R.id.updateAwardLevelSpinner)
                        .setSpinnerOptions(null)
            }
        }
    }

    /**
     * Two or more pending nominees count as a group; a null list or a single nominee does not.
     */
    private fun isGroupNomination(): Boolean {
        return mApproval.pendingNominees != null && mApproval.pendingNominees!!.size > 1
    }

    /**
     * Parceler wraps mApproval under TaskDetailsActivity.KEY_UPDATED_APPROVAL so the caller can
     * read the updated approval from the result.
     */
    private fun getIntentWithApproval(): Intent {
        val intent = Intent()
        intent.putExtra(TaskDetailsActivity.KEY_UPDATED_APPROVAL, Parcels.wrap(mApproval))
        return intent
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(
                VIEW_LAYOUT,
                container,
                false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without the key in the arguments, mApproval keeps whatever newInstance assigned.
        arguments?.getParcelable<ApprovalResponse>(KEY_APPROVAL)?.let { mApproval = it }

        activity?.apply {
            setProgressBarColor(ViewUtils.getTextColor(this))
        }
        // Submit stays disabled until the spinner holds a real selection.
        updateSubmitButtonState(false)
        getAwardLevels()

        requireView().findViewById<ContrastColoredTextView>(com.dorvotro.android.performance.R.id.updateAwardMessage).apply {
            text = getString(com.dorvotro.android.performance.R.string.this_change_will_automatically_update_award_level)
        }

        requireView().findViewById<OptionSpinner>(com.dorvotro.android.performance.R.id.updateAwardLevelSpinner).apply {
            this.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onNothingSelected(parent: AdapterView<*>?) {
                    updateSubmitButtonState(false)
                }

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    val selectionIndex = position
                    // Only the prompt at position 0 is invalid; every later position maps to
                    // awardLevels[position - 1].
                    val isValidSelection = selectionIndex != 0
                    updateSubmitButtonState(isValidSelection)
                }
            }
        }

        activity?.apply {
            ViewUtils.setPrimaryColor(this, requireView().findViewById(com.dorvotro.android.performance.R.id.updateAwardLevelLayout))
        }

        // The click handler fetches the button itself and ignores the passed view.
        sumbmitAwardLevelUpdate(requireView().findViewById(com.dorvotro.android.performance.R.id.submitUpdatedAwardLevel))
    }


    /**
     * Builds one request per pending nominee; with none, only a snackbar shows and no progress
     * indicator appears.
     */
    private fun getAwardLevels() {
        if (mApproval.pendingNominees != null && mApproval.pendingNominees!!.size > 0) {
            val awardLevelTasks = mutableListOf<Observable<ChangeAwardLevelResponse>>()
            for (approval in mApproval.pendingNominees!!) {
                awardLevelTasks.add(rxApiService
                        .getChangeableAwardLevels(getChangeAwardLevelRequest(approval))
                        .doOnNext {
                            // Stores the data as a side effect, because whenAllAwardLevelsFetched
                            // throws the responses away and reports only completion.
                            setupAwardOptions(it)
                        }
                        .doOnError { DLog.e(it, "Error while getting award levels") })
            }
            showProgressIndicator()
            subscribe(
                    bind(whenAllAwardLevelsFetched(awardLevelTasks),
                         awardLevelsFetched,
                         onError))
        } else {
            showSnackBar(com.dorvotro.android.performance.R.string.unknown_error)
        }
    }

    /**
     * flatMap merges all requests and toList waits until each has completed, then one true is
     * emitted. An empty task list still emits true; a single failed request errors the whole
     * stream instead.
     */
    fun whenAllAwardLevelsFetched(tasks: List<Observable<ChangeAwardLevelResponse>>): Observable<Boolean> {
        return Observable.fromIterable(tasks)
                .flatMap { task ->
                    task.observeOn(Schedulers.computation())
                }
                .toList()
                .map { true }
                .toObservable()
    }

    private fun getChangeAwardLevelRequest(approval: ApprovalResponse.Approval): ChangeAwardLevelRequest {
        val req = ChangeAwardLevelRequest()
        // A missing approver or nominee is sent as an empty id rather than skipping the request.
        req.approverId = if (approval.currentApprover != null) approval.currentApprover!!.systemUserId else ""
        req.nomineeId = if (approval.nominee != null) approval.nominee!!.systemUserId else ""
        req.programId = mApproval.programId
        return req
    }

    private fun updateSubmitButtonState(enabled: Boolean) {
        requireView().findViewById<ColoredStrokeButton>(com.dorvotro.android.performance.R.id.submitUpdatedAwardLevel).apply {
            isEnabled = enabled
        }
    }

    /**
     * A null collection adds nothing. For a group the whole list is kept as one set entry;
     * otherwise its items are appended to awardLevels.
     */
    private fun setupAwardOptions(changeAwardLevelResponse: ChangeAwardLevelResponse) {
        if (isGroupNomination()) {
            changeAwardLevelResponse.collection?.apply {
                intersectingAwards.add(changeAwardLevelResponse.collection!!)
            }
        }else{
            changeAwardLevelResponse.collection?.apply{
                awardLevels.addAll(changeAwardLevelResponse.collection!!)
            }
        }
    }

    private fun updateIntersectingAwardLevels() {
        awardLevels.clear()
    }

     /**
      * Registers the submit click. Because the lookup matches by name, duplicate names resolve to
      * the first match, and no match leaves awardLevelId as the emptystring resource.
      */
     fun sumbmitAwardLevelUpdate(view: View) {
        requireView().findViewById<ColoredStrokeButton>(com.dorvotro.android.performance.R.id.submitUpdatedAwardLevel).apply {
            setOnClickListener {
                showProgressIndicator()


                val selectedAwardLevel = requireView().findViewById<OptionSpinner>(com.dorvotro.android.performance.R.id.updateAwardLevelSpinner).selectedItem.toString()
                var awardLevelId = getString(com.dorvotro.android.performance.R.string.emptystring)
                for (award in awardLevels) {
                    if (selectedAwardLevel == award.awardLevelName) {
                        awardLevelId = award.awardLevelId!!
                        break
                    }
                }
                val sendApproval = SubmitApprovalRequest()
                // A null pendingNominees leaves approvals null.
                sendApproval.approvals = mApproval?.pendingNominees?.let { SelectReasonFragment.getApprovalList(it) }
                // Sent as APPROVE with the chosen level and a blank reason and note.
                sendApproval.action = SubmitApprovalRequest.SubmitType.APPROVE
                sendApproval.awardLevelId = awardLevelId
                sendApproval.declineCustomReason = ""
                sendApproval.noteFromApprover = ""

                subscribe(
                        bind(rxApiService.submitApproval(sendApproval),
                             Consumer<SubmitApprovalResponse> { onDeclineApproval(it) },
                             onError))
            }
        }
    }

    /**
     * On success returns REQUEST_CHANGE_AWARD_LEVEL with the wrapped approval, under the same
     * guard as awardLevelsFetched.
     */
    fun onDeclineApproval(response: SubmitApprovalResponse) {
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            hideProgressIndicator()
            setResult(ActivityUtil.ActivityRequests.REQUEST_CHANGE_AWARD_LEVEL, getIntentWithApproval())
            finish()
        }
    }

    override fun doOnSubscribe(disposable: Disposable) {
        // not needed
    }

    companion object {
        private val VIEW_LAYOUT = com.dorvotro.android.performance.R.layout.fragment_update_award_level
        val TAG = UpdateAwardLevelFragment::class.java.simpleName
        /**
         * Key shared by newInstance when writing the bundle and onViewCreated when reading it.
         */
        private const val KEY_APPROVAL = "KEY_APPROVAL"

        /**
         * mApproval is lateinit and set here, and kept in the arguments bundle, from which
         * onViewCreated reads it back when the system recreates the fragment.
         */
        fun newInstance(mApproval: ApprovalResponse): UpdateAwardLevelFragment {
            val fragment = UpdateAwardLevelFragment()
            fragment.mApproval = mApproval
            fragment.arguments = Bundle().apply { putParcelable(KEY_APPROVAL, mApproval) }
            return fragment
        }
    }
}
