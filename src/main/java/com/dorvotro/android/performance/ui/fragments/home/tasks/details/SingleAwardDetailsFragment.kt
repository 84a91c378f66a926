package com.dorvotro.android.performance.ui.fragments.home.tasks.details

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.ActionWithTaskItem
import com.dorvotro.android.performance.network.model.approval.ApprovalResponse
import com.dorvotro.android.performance.network.model.approval.ChangeAwardLevelRequest
import com.dorvotro.android.performance.network.model.approval.ChangeAwardLevelResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.presentation.MarkPresentationRequest
import com.dorvotro.android.performance.network.model.presentation.MarkPresentationResponse
import com.dorvotro.android.performance.network.model.presentation.PresentationResponse
import com.dorvotro.android.performance.network.model.user.TaskUserInfo
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.ui.activities.home.tasks.details.TaskDetailsActivity
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DateUtil
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DialogUtils
import com.dorvotro.android.performance.util.Utils
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.util.text.TextUtil
import com.dorvotro.android.performance.view.colored.ColoredButton
import com.dorvotro.android.performance.view.colored.ColoredStrokeButton
import com.dorvotro.android.performance.view.imageview.CircleImageView
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import javax.inject.Named
import org.greenrobot.eventbus.EventBus
import org.parceler.Parcels

/**
 * Details of a task for one nominee: an approval (approve, decline, change the award level) or a
 * presentation (prepare, mark as presented). Exactly one of mApproval and mPresentation is set.
 */
class SingleAwardDetailsFragment : PerformanceFragment() {

    @Inject
    @field:Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>

    var mActionWithTaskItem: ActionWithTaskItem? = null
    var mApproval: ApprovalResponse? = null
    var mPresentation: PresentationResponse? = null

    private val currentUserId: String?
        get() = mUserInfoPref.`object`?.id

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection must precede onViewCreated, which reads mUserInfoPref.
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideProgressIndicator()
        mApproval?.let { renderApproval(it) }
        mPresentation?.let { renderPresentation(it) }
    }

    //
    // Approval
    //

    private fun renderApproval(approval: ApprovalResponse) {
        val pending = approval.pendingNominees?.firstOrNull()
        renderNominee(pending?.nominee)
        renderProxy(pending?.currentApprover)
        renderAwardLevel(pending?.awardName ?: approval.awardLevel, pending?.isFinalApprovalAndCanChangeAward() == true)
        renderCommon(approval.nominator, approval.nominationDate, approval.program, approval.corporateValue,
                approval.descriptionOfAchievement ?: approval.message)
        renderSpecialInstructions(approval)

        val declineButton = requireView().findViewById<ColoredStrokeButton>(R.id.decline_or_prepare)
        declineButton.setText(R.string.decline)
        declineButton.setOnClickListener {
            activity?.let { DialogUtils.showDeclineDialog(it, approval) }
            recordNavigation("Navigation", declineButton.text.toString(), "Clicked")
        }
        val approveButton = requireView().findViewById<ColoredButton>(R.id.approve_or_presented)
        approveButton.setText(R.string.approve)
        approveButton.setOnClickListener {
            // The same routing as TaskDetailsActivity uses for APPROVE: the note screen when no
            // next approver has to be chosen, otherwise the next approver screen first.
            val action = if (approval.isFinalApprovalOrNextApproverProvided()) Event.Action.OPEN_TASK_NOTE
            else Event.Action.OPEN_NEXT_APPROVER
            EventBus.getDefault().post(Event(action, approval))
            recordNavigation("Navigation", approveButton.text.toString(), "Clicked")
        }
    }

    /**
     * The award level can be changed only on a final approval that allows it. The new level is
     * kept on the pending entry and sent with the approval by TaskNoteFragment.
     */
    private fun renderAwardLevel(awardLevel: String?, editable: Boolean) {
        val awardLevelView = requireView().findViewById<TextView>(R.id.award_level_name)
        awardLevelView.text = awardLevel ?: ""
        if (editable) {
            awardLevelView.append(" ")
            awardLevelView.append(getString(R.string.edit))
            awardLevelView.setOnClickListener { loadChangeableAwardLevels() }
        } else {
            awardLevelView.setOnClickListener(null)
        }
    }

    private fun loadChangeableAwardLevels() {
        val approval = mApproval ?: return
        val pending = approval.pendingNominees?.firstOrNull() ?: return
        val request = ChangeAwardLevelRequest()
        request.approverId = pending.currentApprover?.systemUserId ?: ""
        request.nomineeId = pending.nominee?.systemUserId ?: ""
        request.programId = approval.programId
        showProgressIndicator()
        subscribe(rxApiService.getChangeableAwardLevels(request).bind(Consumer { response ->
            awardLevelsObtained(response)
        }, onError))
    }

    private fun awardLevelsObtained(response: ChangeAwardLevelResponse) {
        if (!ActivityUtil.isNotFinishing(activity) || !isAdded) return
        hideProgressIndicator()
        val approval = mApproval ?: return
        val pending = approval.pendingNominees?.firstOrNull() ?: return
        val awardLevels = ArrayList(response.collection ?: emptyList())
        if (awardLevels.isEmpty()) {
            showSnackBar(R.string.no_award_changes_allowed)
            return
        }
        DialogUtils.showEditAwardDialog(requireActivity(), awardLevels, DialogInterface.OnClickListener { dialog, _ ->
            val position = (dialog as AlertDialog).listView.checkedItemPosition
            if (position in awardLevels.indices) {
                pending.awardLevelId = awardLevels[position].awardLevelId
                pending.awardName = awardLevels[position].awardLevelName
                approval.isAwardLevelEdited = true
                renderAwardLevel(pending.awardName, true)
            }
            dialog.dismiss()
        }, pending.awardName ?: "")
    }

    private fun renderSpecialInstructions(approval: ApprovalResponse) {
        val instructionsView = requireView().findViewById<TextView>(R.id.special_instructions)
        val programId = approval.programId
        // Shown only when the client strings hold instructions for this program.
        if (programId != null && Utils.getSpecialInstructionsText(programId, clientStrings) != null) {
            instructionsView.visibility = View.VISIBLE
            instructionsView.setOnClickListener {
                EventBus.getDefault().post(Event(Event.Action.OPEN_SPECIAL_INSTRUCTIONS, approval))
            }
        } else {
            instructionsView.visibility = View.GONE
        }
    }

    //
    // Presentation
    //

    private fun renderPresentation(presentation: PresentationResponse) {
        val pending = presentation.getPendingPresentations(currentUserId).firstOrNull()
        renderNominee(pending?.nominee)
        renderProxy(pending?.presenter)
        renderAwardLevel(pending?.awardLevelName ?: presentation.awardLevel ?: presentation.awardLevelNames, false)
        renderCommon(presentation.nominator, presentation.createdOn, presentation.programName,
                presentation.corporateValue, presentation.descriptionOfAchievement)
        requireView().findViewById<TextView>(R.id.special_instructions).visibility = View.GONE

        val prepareButton = requireView().findViewById<ColoredStrokeButton>(R.id.decline_or_prepare)
        prepareButton.setText(R.string.prepare_award)
        prepareButton.setOnClickListener {
            ActivityUtil.goToPreparePresentationActivity(activity, presentation)
            recordNavigation("Navigation", prepareButton.text.toString(), "Clicked")
        }
        val presentedButton = requireView().findViewById<ColoredButton>(R.id.approve_or_presented)
        presentedButton.setText(R.string.mark_as_presented)
        presentedButton.setOnClickListener {
            presentedButton.isEnabled = false
            markAsPresented(presentation)
            recordNavigation("Navigation", presentedButton.text.toString(), "Clicked")
        }
    }

    private fun markAsPresented(presentation: PresentationResponse) {
        showProgressIndicator()
        val request = getPresentationsRequest(presentation.getPendingPresentations(currentUserId))
        subscribe(rxApiService.markAsPresented(request).bind(Consumer<MarkPresentationResponse> {
            presentationMarked(presentation)
        }, onError))
    }

    /**
     * Result 113 hands the presentation and the task item back to TasksFragment, which removes the
     * task and shows the presented dialog.
     */
    private fun presentationMarked(presentation: PresentationResponse) {
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            hideProgressIndicator()
            val intent = Intent()
            intent.putExtra(TaskDetailsActivity.KEY_UPDATED_PRESENTATION, Parcels.wrap(presentation))
            intent.putExtra(TaskDetailsActivity.KEY_UPDATED_ACTION_TASK_ITEM, Parcels.wrap(mActionWithTaskItem ?: presentation))
            setResult(ActivityUtil.ActivityRequests.REQUEST_SUBMIT_PRESENTATION, intent)
            finish()
        }
    }

    //
    // Shared rendering
    //

    private fun renderNominee(nominee: TaskUserInfo?) {
        val name = nominee?.name ?: ""
        requireView().findViewById<TextView>(R.id.nominee_name).text = name
        val imageUrl = nominee?.imageThumbUrl ?: ""
        requireView().findViewById<CircleImageView>(R.id.nominee_image).loadImage(
                CircleImageView.ImageBuilder.builder(imageUrl, name)
                        .setPlaceholder(DrawableHelper.getDrawableForName(name)))
    }

    /**
     * The proxy line names the user this task belongs to when that is not the current user.
     */
    private fun renderProxy(owner: TaskUserInfo?) {
        val proxyView = requireView().findViewById<TextView>(R.id.proxy_text)
        val ownerId = owner?.systemUserId
        if (ownerId != null && !ownerId.equals(currentUserId, ignoreCase = true)) {
            proxyView.visibility = View.VISIBLE
            proxyView.text = getString(R.string.proxy_for_, owner.name)
        } else {
            proxyView.visibility = View.GONE
        }
    }

    private fun renderCommon(nominator: TaskUserInfo?, date: String?, program: String?, coreValue: String?, description: String?) {
        requireView().findViewById<TextView>(R.id.nominator_name).text =
                if (nominator?.name != null) getString(R.string.from_s, nominator.name) else ""
        requireView().findViewById<TextView>(R.id.submission_time).text =
                if (date != null) DateUtil.getRelativeTimeSpanString(date) else ""
        setOptionalText(R.id.program_name, program?.let { getString(R.string.programs, it) })
        setOptionalText(R.id.core_value, coreValue?.let { "${clientStrings?.corporateValueLabel ?: getString(R.string.core_value)}: $it" })
        requireView().findViewById<TextView>(R.id.description_of_achievement).text =
                if (!TextUtils.isEmpty(description)) TextUtil.fromHtml(description) else ""
    }

    private fun setOptionalText(viewId: Int, text: CharSequence?) {
        val textView = requireView().findViewById<TextView>(viewId)
        textView.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        textView.text = text
    }

    override fun doOnSubscribe(disposable: Disposable) {}

    companion object {
        val TAG: String = SingleAwardDetailsFragment::class.java.simpleName
        val VIEW_LAYOUT = R.layout.fragment_single_award_details

        /**
         * The values are kept in fields, not in the arguments bundle, so they must be set here
         * before the view is created.
         */
        fun newInstance(actionWithTaskItem: ActionWithTaskItem, approval: ApprovalResponse?,
                        presentation: PresentationResponse?): SingleAwardDetailsFragment {
            val fragment = SingleAwardDetailsFragment()
            fragment.mActionWithTaskItem = actionWithTaskItem
            fragment.mApproval = approval
            fragment.mPresentation = presentation
            return fragment
        }

        /**
         * Marks the given presentations as presented, by their nomination nominee ids. Entries
         * without an id are left out.
         */
        fun getPresentationsRequest(presentations: List<PresentationResponse.Presentation>): MarkPresentationRequest {
            return MarkPresentationRequest(presentations.mapNotNull { it.nominationNomineeId })
        }
    }
}
