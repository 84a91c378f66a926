/*
 * Lets the user pick one approver for a nomination, either by filtering a fixed list of options or
 * by searching users through the API, and writes the choice back into the shared nomination state.
 * Text typed in the chips view goes into a PublishSubject that is debounced for one second on the
 * main thread. The debounced text then either filters nextApproversList locally or calls
 * rxApiService.userSearch. Checking a person in the adapter replaces any chip with that person and
 * asks canApprove, whose answer either enables submit or unchecks the user. On submit the choice
 * is stored in state and stateGiveFlow, stateGiveFlow is saved to profileStatePref, and the screen
 * finishes.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate

import android.app.Activity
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
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.extensions.fromUserOption
import com.dorvotro.android.performance.extensions.gone
import com.dorvotro.android.performance.extensions.visible
import com.dorvotro.android.performance.network.model.UserOption
import com.dorvotro.android.performance.network.model.approvers.ApproverResponse
import com.dorvotro.android.performance.network.model.award.NextApproverPresenterRequest
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.user.IsSomeoneResponse
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.ui.adapters.ChoosePeoplesAdapter
import com.dorvotro.android.performance.ui.adapters.unifiedgiveflow.ChoosePeoplesAdapterGive
import com.dorvotro.android.performance.ui.base.manager.FullStoryManager
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.KeyboardUtil
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.objects.StateGiveFlow
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.util.text.TextUtil
import com.dorvotro.android.performance.view.clipview.Chip
import com.dorvotro.android.performance.view.clipview.PerformanceChipsView
import com.dorvotro.android.performance.view.colored.ColoredButton
import com.dorvotro.android.performance.view.colored.ColoredTextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named

import org.greenrobot.eventbus.EventBus

/**
 * Serves as the check listener for both adapter interfaces and as the enter-key and chip listener
 * of the chips view, so every selection path runs through this fragment's own callbacks.
 */
class ChooseApproverFragment : BaseNominationFragment(),
        ChoosePeoplesAdapter.OnItemCheckedListener, PerformanceChipsView.OnEnterPressedListener, PerformanceChipsView.ChipsListener, ChoosePeoplesAdapterGive.OnItemCheckedListener {

    /**
     * Created in setupSearchView; onTextChanged pushes into it with a safe call, so text typed
     * before setup is silently dropped.
     */
    private var searchPeoplePublishSubject: PublishSubject<CharSequence>? = null

    /**
     * Current user, compared in allowCheckUser to stop self-selection; its object is
     * force-unwrapped there, so a stored user must exist.
     */
    @Inject
    @Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>

    @Inject
    lateinit var mChoosePeoplesAdapter: ChoosePeoplesAdapter

    /**
     * Most recently chosen person. Every path that sets buttonEnabled to true has set this first,
     * which the submit handler's !! relies on.
     */
    private var mSelectedUser: UserChecked? = null
    /**
     * Read from profileStatePref in onViewCreated; when non-null, several views switch to their
     * give-flow behaviour and the result is also written here.
     */
    var stateGiveFlow: StateGiveFlow? = null
    /**
     * Only a flag read by the submit click: the button stays clickable and shows a snack bar while
     * this is false.
     */
    var buttonEnabled: Boolean = false
    /**
     * Pending canApprove call, cancelled before a new check and on uncheck so a late answer for an
     * earlier pick cannot enable submit.
     */
    private var mCheckUserSubscription: Disposable? = null
    /**
     * Index of the approver slot being edited; nextApproversList turns null or negative into 0,
     * and onViewCreated reads it as mPosition ?: 0.
     */
    private var mPosition: Int? = null
    private var mType: ApproverResponse.Approver.ApproverType? = null
    /**
     * Cached in onCreate from mType, which newInstance sets before the fragment is created; the
     * submit handler re-reads the getter instead.
     */
    private var mIsSelectionTypeIsSelect: Boolean = false

    private val isSelectionTypeIsSelect: Boolean
        get() = mType == ApproverResponse.Approver.ApproverType.select

    private val specialInstructionsText: Spanned?
        get() {
            var result: Spanned? = null
            // Yields null unless client strings, a program id and that program's instructions body
            // all exist; the body is parsed as HTML into styled text.
            if (clientStrings != null && state.program != null && state.program?.id != null && clientStrings!!.getSpecialField(state.program?.id) != null
                    && clientStrings!!.getSpecialField(state.program?.id) != null && clientStrings!!.getSpecialField(state.program?.id)!!.instructionsBody != null) {
                result = Html.fromHtml(clientStrings!!.getSpecialField(state.program?.id)!!.instructionsBody)
            }
            return result
        }

    private val viewMoreSpanned: Spanned
        get() {
            // Colours the whole "view more" label with the primary colour; both the context and
            // the colour are force-unwrapped.
            val viewMore = SpannableString(context!!.getString(R.string.view_more))
            val color = Constants.SETTINGS.primaryColor
            viewMore.setSpan(ForegroundColorSpan(color!!), 0, viewMore.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return viewMore
        }

    private val nextApproversList: ArrayList<UserChecked>
        get() {
            // Collects candidates from the options of slot mPosition in state.approvers and in
            // stateGiveFlow.approvers; when both lists are non-empty their options are
            // concatenated, so mPosition must be a valid index in each. Example: mPosition null
            // becomes 0, and the first slot's options are converted with fromUserOption.
            val state = state
            val approversCollection = ArrayList<UserChecked>()

            // fall back to the first approver when no valid position was given
            if (mPosition != null) {
                if (mPosition!! < 0) {
                    mPosition = 0
                }
            } else
                mPosition = 0

            if (ArrayUtils.isNotEmpty(state.approvers)) {
                val options = state.approvers!![mPosition!!].options
                for (userOption in options!!) {
                    approversCollection.add(fromUserOption(userOption))
                }
            }

            if (ArrayUtils.isNotEmpty(stateGiveFlow?.approvers)) {
                val options = stateGiveFlow?.approvers?.get(mPosition!!)?.options
                for (userOption in options!!) {
                    approversCollection.add(fromUserOption(userOption))
                }
            }

            return approversCollection
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before any injected field is used; the select-mode flag is cached
        // right after.
        DependencyInjection.inject(this)
        mIsSelectionTypeIsSelect = isSelectionTypeIsSelect
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // stateGiveFlow is loaded first because setupHint and setupChipsView branch on it, and the
        // adapter is set up before the recycler view gets it.
        stateGiveFlow = profileStatePref.`object`?.state
        setupHint()
        setupSearchView()
        setupAdapter()
        setupRecyclerView()
        setupChipsView()
        setupSubmitButton()
        onSubmitClick()
        val submitText: ColoredButton = requireView().findViewById(R.id.submit)
        submitText.text = getString(R.string.save)
        activity?.setTitle(R.string.approver)

        // Restores an earlier choice: each checked option becomes a chip, is selected in the
        // adapter, enables submit and becomes mSelectedUser, so the last checked option wins.
        stateGiveFlow?.selectedApprover?.let { approver ->
            approver.options?.forEach {
                if (it.checked) {
                    // An option without its own name or text takes the approver's name so the chip
                    // still has a label.
                    it.setName(it.name ?: approver.name)
                    it.text = it.text ?: approver.name
                    requireView().findViewById<PerformanceChipsView>(R.id.chips_view).addChip(fromUserOption(it))
                    mChoosePeoplesAdapter.selectItem(fromUserOption(it))
                    updateSubmitButtonState(true)
                    mSelectedUser = fromUserOption(it)
                }
            }
        }

        // getOrNull skips the restore when the position is outside state.approvers instead of
        // throwing.
        state.approvers?.getOrNull(mPosition ?: 0)?.let { approver ->
            approver.options?.forEach {
                if (it.checked) {
                    it.setName(it.name ?: approver.name)
                    it.text = it.text ?: approver.name
                    requireView().findViewById<PerformanceChipsView>(R.id.chips_view).addChip(fromUserOption(it))
                    mChoosePeoplesAdapter.selectItem(fromUserOption(it))
                    updateSubmitButtonState(true)
                    mSelectedUser = fromUserOption(it)
                }
            }
        }
    }

    private fun setupHint() {
        // In select mode the search row is hidden in the give flow; in search mode it is shown in
        // the give flow and the instructions hint is set up.
        if (mIsSelectionTypeIsSelect) {
            setupHintForSelect()
            if (stateGiveFlow != null) {
                val layout: LinearLayout = requireView().findViewById(R.id.llPeopleSearch)
                layout.gone()
            }
        } else {
            if (stateGiveFlow != null) {
                val layout: LinearLayout = requireView().findViewById(R.id.llPeopleSearch)
                layout.visible()
            }
            setupHintForSearch()
        }
    }

    private fun setupHintForSelect() {
        requireView().findViewById<ColoredTextView>(R.id.hint_for_select_approver).visibility = View.GONE
        requireView().findViewById<ColoredTextView>(R.id.hint_for_select_approver).setText(R.string.select_next_person_to_approve_group)

    }

    private fun setupHintForSearch() {
        val specialInstructionsText = specialInstructionsText
        // Shows instructions with clickable links via LinkMovementMethod, then truncates to
        // MAX_LINES_IN_HINT_FOR_SELECTING_NEXT_APPROVER (2) lines with a coloured "view more" that
        // triggers onViewMoreClick.
        if (specialInstructionsText != null) {
            requireView().findViewById<TextView>(R.id.hint_for_search_approver).apply {
                visibility = View.VISIBLE
                text = specialInstructionsText
                isClickable = true
                movementMethod = LinkMovementMethod.getInstance()
            }
            TextUtil.addViewMoreToTheEndOfTextView(requireView().findViewById(R.id.hint_for_search_approver), MAX_LINES_IN_HINT_FOR_SELECTING_NEXT_APPROVER, viewMoreSpanned, { onViewMoreClick() })
        }
    }

    private fun onViewMoreClick() {
        // Delivered through the default EventBus to whichever subscriber handles
        // OPEN_SPECIAL_INSTRUCTIONS.
        EventBus.getDefault().post(Event(Event.Action.OPEN_SPECIAL_INSTRUCTIONS))
    }

    private fun setupSearchView() {
        searchPeoplePublishSubject = PublishSubject.create()
        val observable = searchPeoplePublishSubject!!
                .debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
        // The indicator shown here is hidden by the first debounced search and by onStart.
        showProgressIndicator()
        val disposable = observable.bind(Consumer { text -> this.searchPeople(text) }, onError)
        subscribe(disposable)
    }

    private fun searchPeople(text: CharSequence) {
        hideProgressIndicator()

        // Empty text leaves the current list as it is.
        if (TextUtils.isEmpty(text)) {
            return
        }

        getUserCheckedListObservable(text)
    }

    private fun getUserCheckedListObservable(text: CharSequence) {
        // Select mode filters the fixed option list locally; otherwise the server is queried.
        if (mIsSelectionTypeIsSelect) {
            userSearchFromNextApproverList(text.toString())
        } else {
            fetchUser(text)
        }
    }

    private fun fetchUser(text: CharSequence) {
        val disposable = rxApiService.userSearch(text.toString()).bind(mOnUsersFindAction, onError)
        subscribe(disposable)
    }

    private fun userSearchFromNextApproverList(text: String) {
        mChoosePeoplesAdapter.clearUnselected()
        ViewUtils.collapse(requireView().findViewById(R.id.hint_is_approver_valid))
        // Keeps only candidates whose name contains the text ignoring case, so "jo" matches
        // "John", and candidates without a name are never shown.
        mChoosePeoplesAdapter.addItems(nextApproversList.filterTo(arrayListOf()) { it.name?.let { name -> TextUtil.containsIgnoreCase(name, text) } == true }.toList())
    }

    /**
     * Ignores results once the activity is finishing, otherwise replaces the list with the
     * returned users.
     */
    private val mOnUsersFindAction = Consumer<List<UserChecked>> { userResponse ->
        if (ActivityUtil.isNotFinishing(activity)) {
            mChoosePeoplesAdapter.clearUnselected()
            ViewUtils.collapse(requireView().findViewById(R.id.hint_is_approver_valid))
            mChoosePeoplesAdapter.clear()
            mChoosePeoplesAdapter.addItems(userResponse)
        }
    }

    private fun setupAdapter() {
        mChoosePeoplesAdapter.setOnItemCheckedListener(this)

        // In select mode all candidates are listed before any typing; in search mode the list
        // starts empty until a search returns.
        if (mIsSelectionTypeIsSelect) {
            mChoosePeoplesAdapter.setPeople(nextApproversList)
        }
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.choose_people_recycler_view).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.choose_people_recycler_view).adapter = mChoosePeoplesAdapter
    }

    private fun setupChipsView() {
        if (stateGiveFlow != null) {
            // Called with true only in the give flow; focus gain on the chips view collapses the
            // select hint when it is visible.
            requireView().findViewById<PerformanceChipsView>(R.id.chips_view).update(true)
        }
        requireView().findViewById<PerformanceChipsView>(R.id.chips_view).setOnEnterPressedListener(this)
        requireView().findViewById<PerformanceChipsView>(R.id.chips_view).setChipsListener(this)
        requireView().findViewById<PerformanceChipsView>(R.id.chips_view).setOnFocusChangeListener { _, hasFocus -> hideHintForSelect(hasFocus) }
    }

    private fun hideHintForSelect(hasFocus: Boolean) {
        if (hasFocus) {
            if (requireView().findViewById<ColoredTextView>(R.id.hint_for_select_approver).visibility == View.VISIBLE) {
                ViewUtils.collapse(requireView().findViewById(R.id.hint_for_select_approver))
            }
        }
    }

    private fun setupSubmitButton() {
        updateSubmitButtonState(false)
    }

    private fun updateSubmitButtonState(enable: Boolean) {
        // Records the flag only; the button's look is not changed here.
        buttonEnabled = enable
    }

    override fun onStart() {
        super.onStart()
        // Clears the indicator that setupSearchView turned on.
        hideProgressIndicator()
    }

    //region Chip and PerformanceChipsView listener's callbacks
    override fun onChipAdded(chip: Chip) {
        val properties = mutableMapOf<String, String>()
        // Analytics event carrying the approver type name, or "none" when no type was given.
        properties["type"] = (if (mType != null) mType!!.name else "none")
        FullStoryManager.sendEvent("GWRecognitionSelectedApprover", properties)
    }

    override fun onChipDeleted(chip: Chip) {
        // Removing the chip locks submit and unselects that user in the adapter; mSelectedUser is
        // left as it was.
        hideHintAndLockSubmitButton()
        if (chip != null) {
            val user = chip.user
            if (user != null) {
                mChoosePeoplesAdapter.unselectItem(user)
            }
        }
    }

    override fun onTextChanged(text: CharSequence) {
        if (text != null) {
            // Feeds the debounced search stream.
            searchPeoplePublishSubject?.onNext(text)
        }
    }

    override fun onEnterPressed(text: String) {
        // Runs the same debounced path as typing, then hides the keyboard.
        onTextChanged(text)
        activity?.let { KeyboardUtil.hideKeyboard(it) }
    }
    //endregion

    //region ChoosePeoplesAdapter listener's callbacks

    override fun itemCheckChanged(user: UserChecked, isChecked: Boolean) {
        if (isChecked) {
            newUserChecked(user)
        } else {
            userUnchecked(user)
        }
    }

    override fun allowCheckUser(userResponse: UserChecked): Boolean {
        val currentUser: UserInfo = mUserInfoPref.`object`!!
        // Rejects the signed-in user with a snack bar; returning false tells the adapter not to
        // check the row.
        if (currentUser.id == userResponse.id) {
            showSnackBar(R.string.error_select_yourself)
            return false
        }
        return true
    }

    //endregion

    private fun hideHintAndLockSubmitButton() {
        ViewUtils.collapse(requireView().findViewById(R.id.hint_is_approver_valid))
        updateSubmitButtonState(false)
    }

    private fun newUserChecked(user: UserChecked) {
        // Selection is shown at once; submit stays as it was until the eligibility answer arrives.
        mSelectedUser = user
        addToChipsView(user)
        checkIsValidApprover(user)
    }

    private fun addToChipsView(user: UserChecked) {
        // Enforces a single choice by clearing all chips and adapter selections before adding the
        // new person.
        requireView().findViewById<PerformanceChipsView>(R.id.chips_view).removeAllChips()
        mChoosePeoplesAdapter.unSelectAllItems()
        requireView().findViewById<PerformanceChipsView>(R.id.chips_view).addChip(user)
        mChoosePeoplesAdapter.selectItem(user)
    }

    private fun checkIsValidApprover(user: UserChecked) {
        val state = state
        // Cancels an earlier check so only the answer for this user can change the submit state.
        if (mCheckUserSubscription != null) {
            unsubscribe(mCheckUserSubscription!!)
        }

        val request = NextApproverPresenterRequest()
        // Award level and program ids come from state when set, otherwise from the give-flow award
        // level.
        request.awardLevelId = state.awardLevel?.id ?: stateGiveFlow?.awardLevelSelected?.awardLevelId.toString()
        request.programId = state.program?.id ?: stateGiveFlow?.awardLevelSelected?.programId.toString()
        request.systemUserId = user.id
        showProgressIndicator()

        val disposable = rxApiService.canApprove(request).bind(Consumer { this.canApproveResponseReceived(it) }, onError)
        // Kept so a later check or an uncheck can cancel this call.
        mCheckUserSubscription = subscribe(disposable)
    }

    private fun canApproveResponseReceived(response: IsSomeoneResponse) {
        val isValid = response.eligible
        // An ineligible answer shows a snack bar, keeps submit locked and removes the chip of
        // mSelectedUser; an eligible one enables submit.
        if (!isValid) {
            val status = getString(R.string.not_valid_approver)
            showSnackBar(status)
        }
        updateSubmitButtonState(isValid)

        hideProgressIndicator()

        if (!isValid) {
            if (mCheckUserSubscription != null) {
                unsubscribe(mCheckUserSubscription!!)
            }
            userUnchecked(mSelectedUser)
        }
    }

    private fun userUnchecked(user: UserChecked?) {
        // Cancels any pending check, removes the chip and hides progress; buttonEnabled is not
        // changed here.
        if (mCheckUserSubscription != null) {
            unsubscribe(mCheckUserSubscription!!)
        }
        removeFromChipsView(user)
        hideProgressIndicator()
    }

    private fun removeFromChipsView(user: UserChecked?) {
        if (user != null) {
            requireView().findViewById<PerformanceChipsView>(R.id.chips_view).removeChipBy(user)
        }
    }

    private fun onSubmitClick() {
        val submit = requireView().findViewById<ColoredButton>(R.id.submit)
        // Submit writes the choice into the shared state only when buttonEnabled is true, then
        // saves and closes the screen.
        submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!buttonEnabled) {
                    showSnackBar(getString(R.string.you_must_select_some_one))
                } else {
                    setResult(Activity.RESULT_OK)
                    val state = state
                    if (isSelectionTypeIsSelect) {
                        if (ArrayUtils.isNotEmpty(state.approvers)) {
                            // In select mode the option whose id equals the chosen id, ignoring
                            // case, becomes checked and all others unchecked; ids "A1", "b2" with
                            // a chosen "B2" mark only the second.
                            val options = state.approvers?.get(mPosition!!)
                                    ?.options

                            for (option in options!!) {
                                option.isChecked = option.id.equals(mSelectedUser!!.id,
                                        ignoreCase = true)
                            }
                        } else if (ArrayUtils.isNotEmpty(stateGiveFlow?.approvers)) {
                            val options = stateGiveFlow?.approvers?.get(mPosition!!)?.options
                            for (option in options!!) {
                                option.isChecked = option.id.equals(mSelectedUser?.id, ignoreCase = true)
                                if(option.isChecked) {
                                    val approver = ApproverResponse.Approver()
                                    approver.type = mType
                                    approver.required = true
                                    approver.name = (mSelectedUser!!.name ?: mSelectedUser?.firstName + " " + mSelectedUser?.lastName)
                                    approver.selectionTypeValue = "provided"
                                    approver.options = arrayListOf(checkedUserOptionOf(mSelectedUser!!))
                                    // In the give flow the whole slot at mPosition becomes the
                                    // selected approver.
                                    stateGiveFlow?.selectedApprover = stateGiveFlow?.approvers?.get(mPosition!!)
                                }
                            }
                        }

                    } else {
                        /**
                         * if it is doesn't exist then we must create new one
                         */
                        val approver = ApproverResponse.Approver()
                        approver.type = mType
                        approver.required = true
                        // Without a name, the label is first and last name joined by a space.
                        approver.name = (mSelectedUser!!.name ?: mSelectedUser?.firstName + " " + mSelectedUser?.lastName)
                        approver.selectionTypeValue = "provided"
                        approver.options = arrayListOf(checkedUserOptionOf(mSelectedUser!!))
                        // In search mode a new approver of type "provided" with one checked option
                        // replaces slot mPosition; with no approvers in state, the give flow's
                        // list is reset to this single approver.
                        if (ArrayUtils.isNotEmpty(state.approvers)) {
                            state.approvers!![mPosition!!] = approver
                            if(stateGiveFlow != null) {
                                stateGiveFlow?.approvers!![mPosition!!] = approver
                                stateGiveFlow?.selectedApprover = approver
                            }
                        } else {
                            if(stateGiveFlow != null){
                                stateGiveFlow?.approvers?.clear()
                                stateGiveFlow?.approvers?.add(approver)
                                stateGiveFlow?.selectedApprover = approver
                            }
                        }
                    }
                    // Saved before finishing so the next screen reads the updated give-flow state.
                    setProfileData(stateGiveFlow)
                    recordNavigation("Navigation", submit.text.toString(), "Clicked")
                    hideKeyBoard()
                    finish()
                }
            }
        })
    }

    fun setProfileData(stateGiveFlow: StateGiveFlow?) {
        // Read-modify-write on the preference; nothing is written when no ProfileState is stored.
        val profileState = profileStatePref.`object` ?: return
        profileState.state = stateGiveFlow
        profileStatePref.`object` = profileState
    }

    /**
     * Left empty so subscriptions trigger no extra action here.
     */
    override fun doOnSubscribe(disposable: Disposable) {}

    companion object {
        private const val MAX_LINES_IN_HINT_FOR_SELECTING_NEXT_APPROVER = 2
        val TAG = ChooseApproverFragment::class.java.simpleName
        @LayoutRes
        @JvmField
        val VIEW_LAYOUT = R.layout.fragment_next_approver

        /**
         * Sets the fields directly on the new instance rather than through arguments.
         */
        fun newInstance(mPosition: Int? = null, mType: ApproverResponse.Approver.ApproverType? = null): ChooseApproverFragment {
            return ChooseApproverFragment().apply {
                this.mType = mType
                this.mPosition = mPosition
            }
        }

        private fun checkedUserOptionOf(userChecked: UserChecked): UserOption {
            // Builds a checked option whose id and text come from the chosen user.
            val userOption = UserOption()
            userOption.id = userChecked.id
            userOption.isChecked = true
            userOption.text = userChecked.name
            return userOption
        }
    }
}
