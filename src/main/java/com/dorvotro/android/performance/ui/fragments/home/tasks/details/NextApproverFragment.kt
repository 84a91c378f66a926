/*
 * Lets a user choose the next approver for a pending approval. Text typed into the chips view is
 * debounced, then either matched locally against the approver options carried by the approval
 * (SELECT mode) or sent to the user search API, and the results fill a checkable people list.
 * Checking a person replaces any chip already shown, then one eligibility request per pending
 * nominee asks the server whether that person can be next approver; only replies for the
 * still-selected user are handled, and an eligible one enables submit. Submitting writes the
 * chosen id into every pending nominee's next approver and posts an event that opens the task
 * note.
 */
package com.dorvotro.android.performance.ui.fragments.home.tasks.details

import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.extensions.fromUserOption
import com.dorvotro.android.performance.extensions.UserExtensions
import com.dorvotro.android.performance.network.model.SelectionType
import com.dorvotro.android.performance.network.model.UserOption
import com.dorvotro.android.performance.network.model.approval.ApprovalResponse
import com.dorvotro.android.performance.network.model.approvers.ApproverResponse
import com.dorvotro.android.performance.network.model.award.NextApproverPresenterRequest
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.user.IsSomeoneResponse
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.ui.adapters.ChoosePeoplesAdapter
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DividerItemDecoration
import com.dorvotro.android.performance.util.KeyboardUtil
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.util.text.TextUtil
import com.dorvotro.android.performance.view.clipview.Chip
import com.dorvotro.android.performance.view.clipview.PerformanceChipsView
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlinx.android.synthetic.main.fragment_next_approver.*
import org.greenrobot.eventbus.EventBus

/**
 * Implements the adapter's check callbacks and the chips view's enter, text and chip callbacks;
 * setupAdapter and setupChipsView register this fragment as those listeners, so user input reaches
 * it only through these overrides.
 */
class NextApproverFragment : BaseNominationFragment(),
        ChoosePeoplesAdapter.OnItemCheckedListener,
        PerformanceChipsView.OnEnterPressedListener, PerformanceChipsView.ChipsListener {

    companion object {
        val TAG: String = NextApproverFragment::class.java.simpleName

        val VIEW_LAYOUT: Int = R.layout.fragment_next_approver

        /**
         * Line count handed to TextUtil.addViewMoreToTheEndOfTextView for the special-instructions
         * hint, together with the tappable viewMoreSpanned text.
         */
        private const val MAX_LINES_IN_HINT_FOR_SELECTING_NEXT_APPROVER = 2
        /**
         * Bundle key under which newInstance parcels the approval and onCreate reads it back.
         */
        private const val KEY_APPROVAL = "KEY_APPROVAL"

        /**
         * Approval is assigned to a field and kept in the arguments bundle, from which onCreate
         * reads it back when the system recreates the fragment; onCreate reads mApproval straight
         * away.
         */
        fun newInstance(mApproval: ApprovalResponse): NextApproverFragment {
            val fragment = NextApproverFragment()
            fragment.mApproval = mApproval
            fragment.arguments = Bundle().apply { putParcelable(KEY_APPROVAL, mApproval) }
            return fragment
        }
    }

    @Inject
    lateinit var mChoosePeoplesAdapter: ChoosePeoplesAdapter

    @field:[Inject Named("pref_current_user_info")]
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>

    /**
     * Every getter below dereferences this field, so it must be assigned before onCreate computes
     * mIsSelectionTypeIsSelect; reading an unassigned lateinit throws.
     */
    lateinit var mApproval: ApprovalResponse
    /**
     * With several pending nominees each eligibility request overwrites this, so it holds only the
     * most recently started check.
     */
    private var mCheckUserSubscription: Disposable? = null
    /**
     * The user currently shown as a chip; eligibility replies are acted on only when their user is
     * this same instance (reference equality), so replies for an earlier pick are dropped.
     */
    private var mSelectedUser: UserChecked? = null
    /**
     * Cached once in onCreate so that setupAdapter and userCheckedListObservable agree on local
     * filtering versus server search.
     */
    private var mIsSelectionTypeIsSelect: Boolean = false

    /**
     * Created in setupSearchView; onTextChanged dereferences it with !!, so text events before
     * onViewCreated would throw.
     */
    private var searchPeopleSubject: PublishSubject<CharSequence>? = null

    private val selectionTypeIsSelect: Boolean
        get() {
            // Only the first pending nominee is consulted; a null or empty list or a missing
            // nextApprover leaves NONE and the result is false. Example: first nominee's
            // selectionType SELECT gives true.
            var selectionType: SelectionType? = SelectionType.NONE

            val pendingNominees = mApproval.pendingNominees
            if (pendingNominees != null && pendingNominees.size > 0 && pendingNominees[0].nextApprover != null) {
                selectionType = pendingNominees[0].nextApprover!!.selectionType
            }

            return selectionType == SelectionType.SELECT
        }

    private val nomineeName: String
        get() {
            // Empty string when there are no pending nominees; otherwise the first nominee's name,
            // with the nominee asserted non-null.
            var nomineeName = getString(R.string.emptystring)
            val pendingNominees = mApproval.pendingNominees

            if (pendingNominees != null && pendingNominees.size > 0) {
                nomineeName = pendingNominees[0].nominee!!.name.toString()
            }

            return nomineeName
        }

    private val specialInstructionsText: Spanned?
        get() {
            // Looks up instructions by the state's program id first, then by the approval's
            // programId; null results from both lookups mean no instructions.
            val clientStrings = clientStrings
            //If state.program is null we should use mApproval's programId
            if (clientStrings != null && state.program != null) {
                val instructionsBody = state.program?.id?.let { clientStrings.getSpecialField(it)?.instructionsBody }
                if (instructionsBody != null) {
                    return Html.fromHtml(instructionsBody)
                }
            }

            if (clientStrings != null
                    && mApproval.programId != null
                    && clientStrings.getSpecialField(mApproval.programId) != null) {
                return if (clientStrings.getSpecialField(mApproval.programId)!!.instructionsBody != null) {
                    Html.fromHtml(clientStrings.getSpecialField(mApproval.programId)!!.instructionsBody)
                } else {
                    null
                }
            }

            return null
        }

    private val viewMoreSpanned: Spanned
        get() {
            val viewMoreText = context?.getString(R.string.view_more)
            val stringBuilder = SpannableString(viewMoreText)
            // The whole "view more" text gets the primary color; primaryColor is asserted
            // non-null, so an unset color throws here.
            val primaryColor = Constants.SETTINGS.primaryColor
            stringBuilder.setSpan(
                    ForegroundColorSpan(primaryColor!!), 0,
                    stringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            return stringBuilder
        }
    private val nextApproversList: ArrayList<UserChecked>
        get() {
            // Rebuilt on every access: each deduplicated option becomes a UserChecked via
            // fromUserOption, in the same order.
            val nextApproversList = usersList
            val nextApproversHashSet = ArrayList<UserChecked>()
            for (userOption in nextApproversList) {
                nextApproversHashSet.add(fromUserOption(userOption))
            }

            return nextApproversHashSet
        }

    private val usersList: List<UserOption>
        get() {
            val nextApproversList = ArrayList<UserOption>()
            // Gathers options from all pending nominees; pendingNominees is asserted non-null.
            // Example: options [A, B] and [B, C] yield [A, B, C] when UserOption equality treats
            // both Bs as equal.
            for (pendingNominee in mApproval.pendingNominees!!) {
                if (pendingNominee.nextApprover != null
                        && pendingNominee.nextApprover!!.options != null) {
                    pendingNominee.nextApprover!!.options?.let { nextApproversList.addAll(it) }
                }
            }

            // Drop duplicates while keeping the original order
            val nextApproversHashSet = LinkedHashSet(nextApproversList)

            return ArrayList<UserOption>(nextApproversHashSet)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When arguments exist the parceled copy replaces the field set by newInstance, so a
        // recreated fragment works on the restored approval.
        arguments?.getParcelable<ApprovalResponse>(KEY_APPROVAL)?.let { mApproval = it }
        // Injection has to precede any use of mChoosePeoplesAdapter or mUserInfoPref, which
        // setupAdapter and allowCheckUser rely on.
        DependencyInjection.inject(this)
        mIsSelectionTypeIsSelect = selectionTypeIsSelect
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupHint()
        setupSearchView()
        // The adapter is given its listener and initial people before setupRecyclerView attaches
        // it to the list.
        setupAdapter()
        setupRecyclerView()
        setupChipsView()
        setupSubmitButton()
        // Only installs the click listener; submit stays disabled from setupSubmitButton until an
        // eligible reply arrives.
        onSubmitClick()
    }

    private fun setupHint() {
        if (mApproval.isGroupNomination) {
            setupHintForGroup()
        } else {
            setupHintForSingle()
        }
    }

    private fun setupHintForSingle() {
        hint_for_select_approver.visibility = View.VISIBLE
        hint_for_select_approver.text = getString(R.string.select_next_person_to_approve_single)
    }

    private fun setupHintForGroup() {
        hint_for_select_approver.visibility = View.VISIBLE
        hint_for_select_approver.text = getString(R.string.select_next_person_to_approve_group)
    }

    private fun setupHintForSearch() {
        val specialInstructionsText = specialInstructionsText
        if (specialInstructionsText != null) {
            hint_for_search_approver.visibility = View.VISIBLE
            hint_for_search_approver.text = specialInstructionsText
            hint_for_search_approver.isClickable = true
            hint_for_search_approver.movementMethod = LinkMovementMethod.getInstance()
            TextUtil.addViewMoreToTheEndOfTextView(hint_for_search_approver,
                    MAX_LINES_IN_HINT_FOR_SELECTING_NEXT_APPROVER,
                    viewMoreSpanned,
                    { onViewMoreClick() })
        } else {
            setupHintForSingle()
        }
    }

    private fun onViewMoreClick() {
        EventBus.getDefault().post(Event(Event.Action.OPEN_SPECIAL_INSTRUCTIONS, mApproval))
    }

    private fun setupSearchView() {
        // This indicator is hidden again by onStart, by an empty search text, or when results
        // arrive.
        showProgressIndicator()
        searchPeopleSubject = PublishSubject.create()
        // Emits only the last text after one second without new input, on the main thread.
        // Example: "an", "ann", "anna" typed within a second trigger a single search for "anna".
        val disposable = bind(
                searchPeopleSubject!!
                        .debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .toFlowable(BackpressureStrategy.LATEST)
                        .toObservable(),
                Consumer { text -> searchPeople(text) }, onError)
        subscribe(disposable)

    }

    private fun searchPeople(text: CharSequence) {
        // Empty text only hides the indicator; the current list is left as it is.
        if (TextUtils.isEmpty(text)) {
            hideProgressIndicator()
            return
        }
        mChoosePeoplesAdapter.clearUnselected()
        // Collapses the validity hint while a new search runs.
        ViewUtils.collapse(hint_is_approver_valid)
        userCheckedListObservable(text)
    }

    private fun userCheckedListObservable(text: CharSequence) {
        // SELECT mode filters the approval's own options synchronously and shows them at once;
        // otherwise the query goes to the server asynchronously.
        if (mIsSelectionTypeIsSelect) {
            hideProgressIndicator()
            mChoosePeoplesAdapter.addItems(userSearchFromNextApproverList(text.toString()))
        } else {
            fetchUserSearchData(text.toString())
        }
    }

    private fun fetchUserSearchData(text: String) {
        val disposable = bind(
                rxApiService.userSearch(text),
                mOnUserDataFetched, this.onError)
        subscribe(disposable)
    }

    private fun userSearchFromNextApproverList(text: String): List<UserChecked> {
        // The source is an in-memory list, so blockingGet returns immediately; each option's name
        // is asserted non-null before the case-insensitive match.
        return Observable.fromIterable(nextApproversList)
                .filter { userChecked -> TextUtil.containsIgnoreCase(userChecked.name!!, text) }
                .toList()
                .blockingGet()
    }

    /**
     * Success handler for the server search: hides the indicator and hands the result list to the
     * adapter.
     */
    val mOnUserDataFetched: Consumer<List<UserChecked>> =
            Consumer({ userList ->
                hideProgressIndicator()
                mChoosePeoplesAdapter.addItems(userList)
            })

    private fun setupAdapter() {
        mChoosePeoplesAdapter.setOnItemCheckedListener(this)
        // In SELECT mode the full option list is shown before anything is typed; otherwise the
        // list starts empty.
        if (mIsSelectionTypeIsSelect) {
            mChoosePeoplesAdapter.setPeople(nextApproversList)
        }
    }

    private fun setupRecyclerView() {
        choose_people_recycler_view.layoutManager = LinearLayoutManager(activity)
        choose_people_recycler_view.addItemDecoration(
                DividerItemDecoration(activity, R.drawable.divider))
        choose_people_recycler_view.adapter = mChoosePeoplesAdapter
    }

    private fun setupChipsView() {
        chips_view.setOnEnterPressedListener(this)
        chips_view.setChipsListener(this)
        // The first focus gain while the select hint is visible collapses it; later focus changes
        // find it no longer visible.
        chips_view.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            hideHintForSelect(
                    hasFocus)
        }
    }

    private fun hideHintForSelect(hasFocus: Boolean) {
        if (hasFocus && hint_for_select_approver.visibility == View.VISIBLE) {
            ViewUtils.collapse(hint_for_select_approver)
        }
    }

    private fun setupSubmitButton() {
        // Starts disabled; the only call that enables it is in canApproveResponseReceived with an
        // eligible reply.
        updateSubmitButtonState(false)
    }

    private fun updateSubmitButtonState(enabled: Boolean) {
        submit.isEnabled = enabled
    }

    override fun doOnSubscribe(disposable: Disposable) {

    }

    override fun onStart() {
        super.onStart()
        // Hides the indicator that setupSearchView showed.
        hideProgressIndicator()
        activity?.setTitle(R.string.next_approver)
    }

    override fun onChipAdded(chip: Chip) {
    }

    override fun onChipDeleted(chip: Chip) {
        // Disables submit and collapses the validity hint before unselecting the deleted chip's
        // row in the adapter.
        hideHintAndLockSubmitButton()
        val user = chip?.user
        if (user != null) {
            mChoosePeoplesAdapter.unselectItem(user)
        }
    }

    override fun onTextChanged(text: CharSequence) {
        if (text != null) {
            // Every change goes through the debounced subject rather than searching directly.
            searchPeopleSubject!!.onNext(text)
        }
    }

    override fun onEnterPressed(text: String) {
        // Enter feeds the same debounced path, so the search still fires after the one-second
        // pause.
        onTextChanged(text)
        activity?.let { KeyboardUtil.hideKeyboard(it) }
    }

    override fun itemCheckChanged(user: UserChecked, isChecked: Boolean) {
        if (isChecked) {
            newUserChecked(user)
        } else {
            userUnchecked(user)
        }
    }

    /**
     * Returning false stops the row from being checked: the signed-in user and any pending nominee
     * are refused with a snackbar. The current user and the candidate id are both asserted
     * non-null.
     */
    override fun allowCheckUser(userResponse: UserChecked): Boolean {
        //check we are not trying to select nominee of the award or ourselves
        val id = userResponse.id

        val currentUser = mUserInfoPref.getObject()
        if (currentUser!!.id == id) {
            showSnackBar(R.string.error_select_yourself)
            return false
        }

        val inNominees = checkInNominees(id!!)
        if (inNominees) {
            val name = userResponse.name
                    ?: with(UserExtensions) { userResponse.userName() }
            showSnackBar(getString(R.string.approver_in_nominees_list, name))
            return false
        }
        return true
    }

    /**
     * Compares the id against every nominee's systemUserId and keeps scanning after a match;
     * nominees without a nominee object are skipped.
     */
    private fun checkInNominees(selectedUserId: String): Boolean {
        var inNominees = false
        for (pendingNominee in mApproval.pendingNominees!!) {
            if (pendingNominee.nominee != null && pendingNominee.nominee!!.systemUserId == selectedUserId) {
                inNominees = true
            }
        }
        return inNominees
    }


    private fun hideHintAndLockSubmitButton() {
        ViewUtils.collapse(hint_is_approver_valid)
        updateSubmitButtonState(false)
    }

    private fun newUserChecked(user: UserChecked) {
        // Set before the request is sent so that the reply filter in checkIsValidApprover compares
        // against this user.
        mSelectedUser = user
        addToChipsView(user)
        checkIsValidApprover(user)
    }

    private fun addToChipsView(user: UserChecked) {
        // Enforces a single choice: all chips and adapter selections are cleared before this user
        // is added to both.
        chips_view.removeAllChips()
        mChoosePeoplesAdapter.unSelectAllItems()
        chips_view.addChip(user)
        mChoosePeoplesAdapter.selectItem(user)
    }

    private fun checkIsValidApprover(user: UserChecked) {
        // One request per pending nominee, all for the same user and award level; each reply is
        // handled on its own, so with two nominees an eligible first reply enables submit and an
        // ineligible second one disables it and removes the chip.
        for (approval in mApproval.pendingNominees!!) {
            showProgressIndicator()
            val nextApproverPresenterRequest = NextApproverPresenterRequest();
            nextApproverPresenterRequest.awardLevelId = mApproval.awardLevelId
            nextApproverPresenterRequest.nominationApprovalId = approval.approvalId
            nextApproverPresenterRequest.systemUserId = user.id

            mCheckUserSubscription = subscribe(bind(
                    rxApiService.canBeNextApprover(nextApproverPresenterRequest),
                    Consumer { response -> if (user === mSelectedUser) canApproveResponseReceived(response) },
                    this.onError))
        }
    }

    private fun canApproveResponseReceived(response: IsSomeoneResponse) {
        hideProgressIndicator()
        // An ineligible reply shows the snackbar, disables submit, disposes the last started
        // check, removes the chip and clears the selection.
        val approveIsValid = response.eligible
        val hintText = getHintTextIsApproverValid(approveIsValid)
        if (hintText != null) {
            showSnackBar(hintText)
        }
        updateSubmitButtonState(approveIsValid)
        if (!approveIsValid) {
            mCheckUserSubscription?.let { unsubscribe(it) }
            userUnchecked(mSelectedUser)
            mSelectedUser = null
        }
    }

    private fun getHintTextIsApproverValid(isValid: Boolean): String? {
        // Null when no user is selected; a valid result names the user, falling back to userName()
        // when name is null.
        mSelectedUser ?: return null
        return if (isValid) {
            var text = mSelectedUser?.name
            if (text == null) {
                text = with(UserExtensions) { mSelectedUser!!.userName() }
            }
            getString(R.string.is_valid_approver, text)
        } else {
            getString(R.string.is_not_valid_approver)
        }
    }

    private fun userUnchecked(user: UserChecked?) {
        // Only removes the chip; adapter selection is left unchanged by this path.
        removeFromChipsView(user)
    }

    private fun removeFromChipsView(user: UserChecked?) {
        if (user != null)
            chips_view.removeChipBy(user)
    }

    /**
     * Called once from onViewCreated to register the listener.
     */
    fun onSubmitClick() {
        val clickListener = object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Runs before the event is posted, so the approval that receivers of
                // OPEN_TASK_NOTE get already carries the chosen approver.
                updateNextApprover()
                EventBus.getDefault().post(Event(Event.Action.OPEN_TASK_NOTE, mApproval))
                recordNavigation("Navigation", submit.text.toString(), "Clicked")
            }

        }
        submit.setOnClickListener(clickListener)
    }

    private fun updateNextApprover() {
        val nextApprover = ApproverResponse.Approver()
        // mSelectedUser is asserted non-null; submit is enabled only by an eligible reply for the
        // selected user.
        nextApprover.id = mSelectedUser!!.id

        for (approval in mApproval.pendingNominees!!) {
            // The same Approver instance is assigned to every pending nominee.
            approval.nextApprover = nextApprover
        }
    }
}
