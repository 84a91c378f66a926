/*
 * Shows a group award task that holds an approval, a presentation or both. It fills a horizontal
 * recipient row, a pending nominee list and, for presentations, a second list of the other
 * entries. newInstance sets the inputs as plain fields; onViewCreated reads them after
 * onCreateView has injected the recipient adapter and the current-user preference. A tap on a
 * recipient or a list item narrows the task to one nominee and posts an Event for the hosting
 * activity. The group buttons post approval events, start preparation, or mark every pending
 * presentation at once and return the updated presentation as the activity result.
 */
package com.dorvotro.android.performance.ui.fragments.home.tasks.details

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.ActionWithPerson
import com.dorvotro.android.performance.network.model.ActionWithTaskItem
import com.dorvotro.android.performance.network.model.AwardListItemInterface
import com.dorvotro.android.performance.network.model.approval.ApprovalResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.presentation.MarkPresentationResponse
import com.dorvotro.android.performance.network.model.presentation.PresentationResponse
import com.dorvotro.android.performance.network.model.user.TaskUserInfo
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.user.UserResponse
import com.dorvotro.android.performance.ui.activities.home.tasks.details.TaskDetailsActivity
import com.dorvotro.android.performance.ui.adapters.overview.RecipientAdapter
import com.dorvotro.android.performance.ui.adapters.tasks.AwardNomineesListAdapter
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DateUtil
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DialogUtils
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.util.text.TextUtil
import com.dorvotro.android.performance.view.colored.ColoredButton
import com.dorvotro.android.performance.view.colored.ColoredStrokeButton
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import javax.inject.Named
import org.greenrobot.eventbus.EventBus
import org.parceler.Parcels

/**
 * Details of a task with several nominees. The nominees are shown in a row at the top and the
 * pending ones in a list; the buttons act on all of them at once, and tapping one opens its own
 * SingleAwardDetailsFragment through the activity.
 */
class GroupAwardDetailsFragment : PerformanceFragment(), RecipientAdapter.OnRecipientClickListener,
        AwardNomineesListAdapter.OnAwardItemClickListener {

    /**
     * Injected instance that holds the recipient row; its positions line up with mNominees because
     * renderRecipients fills both from the same list.
     */
    @Inject
    lateinit var mRecipientAdapter: RecipientAdapter

    /**
     * Stored current user; its id decides which presentations count as pending for this user and
     * is handed to both nominee adapters.
     */
    @Inject
    @field:Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>

    /**
     * Set by newInstance and not read while rendering; it is only sent back in the result after a
     * presentation is marked.
     */
    var mActionWithTaskItem: ActionWithTaskItem? = null
    /**
     * onViewCreated renders each of these that is non-null; if both are set, the presentation is
     * drawn second and its header texts and button labels replace the approval's.
     */
    var mApproval: ApprovalResponse? = null
    var mPresentation: PresentationResponse? = null

    /**
     * Created in initRecyclerViews, so they are null until the view exists; the render methods
     * reach them through safe calls.
     */
    private var mPendingAdapter: AwardNomineesListAdapter? = null
    private var mOthersAdapter: AwardNomineesListAdapter? = null

    /**
     * Nominee per recipient row, in the same order as the recipient adapter.
     */
    private val mNominees = ArrayList<TaskUserInfo?>()

    /**
     * Null when no user info is stored; the adapters and the pending and other filters then
     * receive null.
     */
    private val currentUserId: String?
        get() = mUserInfoPref.`object`?.id

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection must precede onViewCreated, which uses the adapter and mUserInfoPref.
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The indicator stays hidden while rendering; it is shown again only while markAsPresented
        // runs.
        hideProgressIndicator()
        initRecyclerViews()
        // Rendering needs the adapters, so initRecyclerViews must run first.
        mApproval?.let { renderApproval(it) }
        mPresentation?.let { renderPresentation(it) }
    }

    /**
     * The recipient adapter is the injected instance, so its click listener is set again on each
     * view creation rather than once.
     */
    private fun initRecyclerViews() {
        mRecipientAdapter.onRecipientClickListener = this
        requireView().findViewById<RecyclerView>(R.id.recipients_recycler_view).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mRecipientAdapter
        }

        // Both lists use the same adapter class and differ only in nomination state; the others
        // list is filled only for presentations.
        mPendingAdapter = createNomineesAdapter(Constants.NominationState.PENDING)
        requireView().findViewById<RecyclerView>(R.id.pending_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mPendingAdapter
        }
        mOthersAdapter = createNomineesAdapter(Constants.NominationState.OTHERS)
        requireView().findViewById<RecyclerView>(R.id.others_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mOthersAdapter
        }
    }

    /**
     * currentUserId is read once here, so the adapters keep the id that was stored when the view
     * was created.
     */
    private fun createNomineesAdapter(nominationState: Constants.NominationState): AwardNomineesListAdapter {
        val adapter = AwardNomineesListAdapter(requireContext())
        adapter.nominationState = nominationState
        adapter.currentUserId = currentUserId
        adapter.onAwardItemClickListener = this
        return adapter
    }

    //
    // Approval
    //

    private fun renderApproval(approval: ApprovalResponse) {
        // An approval without a description of achievement shows its message instead.
        renderCommon(approval.awardLevel, approval.nominator?.name, approval.nominationDate, approval.program,
                approval.descriptionOfAchievement ?: approval.message)
        renderRecipients(approval.nomineesList)
        // Approvals fill only the pending list, and the others section is hidden.
        mPendingAdapter?.setTasks(approval.pendingApprovals)
        setOthersVisible(false)

        val declineButton = requireView().findViewById<ColoredStrokeButton>(R.id.decline_or_prepare)
        declineButton.setText(R.string.decline_all)
        declineButton.setOnClickListener {
            // The dialog receives the whole approval, so declining applies to every nominee in it.
            activity?.let { DialogUtils.showDeclineDialog(it, approval) }
            recordNavigation("Navigation", declineButton.text.toString(), "Clicked")
        }
        val approveButton = requireView().findViewById<ColoredButton>(R.id.approve_or_presented)
        approveButton.setText(R.string.approve_all)
        approveButton.setOnClickListener {
            // A final approval, or one whose next approver is already known, opens the task note;
            // otherwise the next approver must be picked first. Both go to the hosting activity
            // over EventBus.
            val action = if (approval.isFinalApprovalOrNextApproverProvided()) Event.Action.OPEN_TASK_NOTE
            else Event.Action.OPEN_NEXT_APPROVER
            EventBus.getDefault().post(Event(action, approval))
            recordNavigation("Navigation", approveButton.text.toString(), "Clicked")
        }
    }

    //
    // Presentation
    //

    private fun renderPresentation(presentation: PresentationResponse) {
        // The award level name is preferred; awardLevelNames is the fallback.
        val awardLevel = presentation.awardLevel ?: presentation.awardLevelNames
        renderCommon(awardLevel, presentation.nominator?.name, presentation.createdOn, presentation.programName,
                presentation.descriptionOfAchievement)
        renderRecipients(presentation.getNomineesList())
        // Pending and other entries are both filtered by the current user's id, so the same
        // presentation splits differently for different users.
        val pending = presentation.getPendingPresentations(currentUserId)
        mPendingAdapter?.setTasks(pending)
        val others = presentation.getOtherPresentations(currentUserId)
        mOthersAdapter?.setTasks(others)
        // The others heading and list appear only when at least one other entry exists.
        setOthersVisible(others.isNotEmpty())

        val prepareButton = requireView().findViewById<ColoredStrokeButton>(R.id.decline_or_prepare)
        prepareButton.setText(R.string.prepare_award)
        prepareButton.setOnClickListener {
            ActivityUtil.goToPreparePresentationActivity(activity, presentation)
            recordNavigation("Navigation", prepareButton.text.toString(), "Clicked")
        }
        val presentedButton = requireView().findViewById<ColoredButton>(R.id.approve_or_presented)
        // Two or more pending entries get the plural label; one or none gets the singular.
        presentedButton.setText(if (pending.size > 1) R.string.mark_all_as_presented else R.string.mark_as_presented)
        presentedButton.setOnClickListener {
            // Disabling the button first keeps a second tap from sending the same list again while
            // the request runs.
            presentedButton.isEnabled = false
            showProgressIndicator()
            // The request uses the pending list captured when the screen was rendered, not one
            // recomputed at tap time.
            subscribe(rxApiService.markAsPresented(SingleAwardDetailsFragment.getPresentationsRequest(pending))
                    .bind(Consumer<MarkPresentationResponse> { presentationMarked(presentation) }, onError))
            recordNavigation("Navigation", presentedButton.text.toString(), "Clicked")
        }
    }

    /**
     * Same result as SingleAwardDetailsFragment: 113 with the presentation and the task item.
     */
    private fun presentationMarked(presentation: PresentationResponse) {
        // The response can arrive after the user left; nothing happens unless the activity is
        // still running and the fragment is attached.
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            hideProgressIndicator()
            val intent = Intent()
            intent.putExtra(TaskDetailsActivity.KEY_UPDATED_PRESENTATION, Parcels.wrap(presentation))
            // When no task item was given, the presentation itself is sent under the task item
            // key.
            intent.putExtra(TaskDetailsActivity.KEY_UPDATED_ACTION_TASK_ITEM, Parcels.wrap(mActionWithTaskItem ?: presentation))
            setResult(ActivityUtil.ActivityRequests.REQUEST_SUBMIT_PRESENTATION, intent)
            finish()
        }
    }

    /**
     * The heading and its list are toggled together; GONE also frees their space.
     */
    private fun setOthersVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.others_heading).visibility = visibility
        requireView().findViewById<RecyclerView>(R.id.others_recycler_view).visibility = visibility
    }

    //
    // Shared rendering
    //

    private fun renderCommon(awardLevel: String?, nominatorName: String?, date: String?, program: String?, description: String?) {
        // A null field shows as empty text, so a partial response still renders.
        requireView().findViewById<TextView>(R.id.award_level_name).text = awardLevel ?: ""
        requireView().findViewById<TextView>(R.id.nominator_name).text =
                if (nominatorName != null) getString(R.string.from_s, nominatorName) else ""
        requireView().findViewById<TextView>(R.id.submission_time).text =
                if (date != null) DateUtil.getRelativeTimeSpanString(date) else ""
        val programView = requireView().findViewById<TextView>(R.id.program_name)
        // A null or empty program hides the whole program row.
        programView.visibility = if (TextUtils.isEmpty(program)) View.GONE else View.VISIBLE
        programView.text = program?.let { getString(R.string.programs, it) }
        // The description is parsed as HTML; a null or empty one clears the view.
        requireView().findViewById<TextView>(R.id.description_of_achievement).text =
                if (!TextUtils.isEmpty(description)) TextUtil.fromHtml(description) else ""
    }

    private fun renderRecipients(nominees: List<TaskUserInfo?>) {
        // mNominees is replaced wholesale so its indices match the rows given to the recipient
        // adapter.
        mNominees.clear()
        mNominees.addAll(nominees)
        // Each nominee becomes a UserResponse carrying only id, name and thumbnail; a null nominee
        // gives a row with all three null.
        mRecipientAdapter.addItems(nominees.map { nominee ->
            UserResponse(id = nominee?.systemUserId, name = nominee?.name,
                    avatar = UserResponse.Avatar(thumb = nominee?.imageThumbUrl))
        })
    }

    //
    // Listeners
    //

    /**
     * Selects the tapped nominee and opens its pending item, if the current user has one.
     */
    override fun onRecipientClick(person: ActionWithPerson, position: Int) {
        // The adapter gets the tapped position first, even when the lookup below returns early.
        mRecipientAdapter.resetAllViews(position)
        // Stops when the position is out of range or the nominee has no system user id.
        val nomineeId = mNominees.getOrNull(position)?.systemUserId ?: return
        // Both lookups run. Matching is by systemUserId, so if one nominee has several pending
        // entries, only the first one opens.
        mApproval?.pendingNominees?.firstOrNull { it.nominee?.systemUserId == nomineeId }?.let {
            onAwardItemClick(it)
        }
        mPresentation?.getPendingPresentations(currentUserId)?.firstOrNull { it.nominee?.systemUserId == nomineeId }?.let {
            onAwardItemClick(it)
        }
    }

    /**
     * A pending entry opens on its own: the task is copied with that entry as its only pending
     * nominee, so approving or presenting from there acts on that nominee alone.
     */
    override fun <T : AwardListItemInterface?> onAwardItemClick(task: T) {
        when (task) {
            is ApprovalResponse.Approval -> mApproval?.let { approval ->
                val single = approval.clone()
                // clone keeps the rest of the approval and only the pending list is replaced; for
                // example, with three pending nominees, tapping the second posts a copy whose list
                // holds just that one.
                single.pendingNominees = arrayListOf(task)
                EventBus.getDefault().post(Event(Event.Action.OPEN_APPROVAL_TASK_DETAILS, single))
            }
            is PresentationResponse.Presentation -> mPresentation?.let { presentation ->
                if (presentation.getPendingPresentations(currentUserId).contains(task)) {
                    // If the copy is null, nothing is posted.
                    val single = copyOf(presentation)
                    single?.nominationNominees = arrayListOf(task)
                    single?.let { EventBus.getDefault().post(Event(Event.Action.OPEN_PRESENTATION_TASK_DETAILS, it)) }
                }
            }
        }
    }

    /**
     * PresentationResponse.clone() is not public, so the copy goes through its Parcelable form.
     */
    private fun copyOf(presentation: PresentationResponse): PresentationResponse? {
        // The parcel is written, rewound to position 0 so reading starts at the beginning, then
        // recycled in finally so it goes back to the pool even if reading throws.
        val parcel = Parcel.obtain()
        return try {
            presentation.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            PresentationResponse.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    /**
     * The award level of a group is changed per nominee, on that nominee's own details screen.
     */
    override fun <T : AwardListItemInterface?> onEditAwardClick(task: T) {
        onAwardItemClick(task)
    }

    override fun doOnSubscribe(disposable: Disposable) {}

    companion object {
        val TAG: String = GroupAwardDetailsFragment::class.java.simpleName
        val VIEW_LAYOUT = R.layout.fragment_group_award_details

        /**
         * The values are kept in fields, not in the arguments bundle, so they must be set here
         * before the view is created.
         */
        fun newInstance(actionWithTaskItem: ActionWithTaskItem, approval: ApprovalResponse?,
                        presentation: PresentationResponse?): GroupAwardDetailsFragment {
            // Only the task item is required; approval and presentation may each be null.
            val fragment = GroupAwardDetailsFragment()
            fragment.mActionWithTaskItem = actionWithTaskItem
            fragment.mApproval = approval
            fragment.mPresentation = presentation
            return fragment
        }
    }
}
