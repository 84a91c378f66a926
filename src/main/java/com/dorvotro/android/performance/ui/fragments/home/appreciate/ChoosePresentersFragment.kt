/*
 * Lets the user pick one presenter for a recognition flow and writes that choice back into the
 * shared appreciation state. In select mode (mType is select), the candidates are the presenter
 * options already stored at index mPosition, and search filters them locally. In other modes,
 * typed text is debounced for one second and sent to the user-search API. Checking a user replaces
 * any existing chip and selection, then asks canPresent whether that user may present; a negative
 * answer removes the chip and keeps submit blocked. Submit updates state and stateGiveFlow, sets
 * RESULT_OK and finishes.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.extensions.fromUserOption
import com.dorvotro.android.performance.extensions.gone
import com.dorvotro.android.performance.extensions.visible
import com.dorvotro.android.performance.network.model.UserOption
import com.dorvotro.android.performance.network.model.WizardAppreciate
import com.dorvotro.android.performance.network.model.approvers.ApproverResponse
import com.dorvotro.android.performance.network.model.approvers.ApproverResponse.Presenter.PresenterType
import com.dorvotro.android.performance.network.model.award.NextApproverPresenterRequest
import com.dorvotro.android.performance.network.model.user.IsSomeoneResponse
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.user.UserResponse
import com.dorvotro.android.performance.ui.adapters.ChoosePeoplesAdapter
import com.dorvotro.android.performance.ui.base.manager.FullStoryManager
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseAppreciateFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.KeyboardUtil
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.objects.StateGiveFlow
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.util.text.TextUtil
import com.dorvotro.android.performance.view.clipview.Chip
import com.dorvotro.android.performance.view.clipview.PerformanceChipsView.ChipsListener
import com.dorvotro.android.performance.view.clipview.PerformanceChipsView.OnEnterPressedListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import kotlinx.android.synthetic.main.fragment_choose_people.*
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

/**
 * Receives row check events from the adapter and Enter presses from the chips view; both paths end
 * in the same selection and search logic.
 */
class ChoosePresentersFragment : BaseAppreciateFragment(),
        ChoosePeoplesAdapter.OnItemCheckedListener,
        OnEnterPressedListener {

    @Named("pref_current_user_info")
    @Inject
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>

    @Inject
    lateinit var mChoosePeoplesAdapter: ChoosePeoplesAdapter
    /**
     * Only a flag: nothing here disables the button itself. The click handler reads it and shows a
     * snackbar while it is false. A restored selection or an eligible canPresent answer sets it
     * true; a chip deletion or an ineligible answer sets it false.
     */
    var buttonEnabled: Boolean = false
    /**
     * The most recently checked user, read by submit and by the eligibility snackbar. An
     * ineligible answer removes its chip but leaves this field set, so buttonEnabled is what
     * blocks submit.
     */
    private var mSelectedUser: UserChecked? = null
    private var mType: PresenterType? = null
    /**
     * Index into the presenters lists. nextPresenterList turns null or negative into 0, while
     * other reads unwrap it with !!, which throws on null.
     */
    private var mPosition: Int? = null
    private var searchPeoplePublishSubject: PublishSubject<CharSequence>? = null
    /**
     * Copy of isSelectionTypeIsSelect taken in onCreateView, after newInstance has set mType.
     * Setup and search read this copy; the submit handler reads the live getter, which agrees as
     * long as mType is not reassigned.
     */
    private var mIsSelectionTypeIsSelect: Boolean = false
    /**
     * Holds the pending canPresent call so a newer check or an uncheck can dispose it; otherwise a
     * slow answer for an earlier user could arrive after the user has moved on.
     */
    private var mCheckUserSubscription: Disposable? = null
    var stateGiveFlow: StateGiveFlow? = null
    private val isSelectionTypeIsSelect: Boolean
        get() = mType == PresenterType.select

    private val mChipsActionsListener = object : ChipsListener {
        override fun onChipAdded(chip: Chip) {
            val attributes = LinkedHashMap<String, String>()
            // The event attribute falls back to "none" when newInstance was given no type.
            attributes["type"] = mType?.name ?: "none"

            FullStoryManager.sendEvent("GWRecognitionSelectedPresenter", attributes)
        }

        override fun onChipDeleted(chip: Chip) {
            // Deleting the chip blocks submit until another user passes the eligibility check, and
            // the adapter row is unmarked to match.
            updateSubmitButtonState(false)

            if (chip?.user != null) {
                mChoosePeoplesAdapter.unselectItem(chip.user)
            }
        }

        override fun onTextChanged(text: CharSequence) {
            // Empty text sends nothing, so the last result list stays on screen.
            if (TextUtils.isEmpty(text)) {
                return
            }

            if (text != null) {
                // Feeds the debounced stream built in setupSearchView, which onViewCreated runs
                // before registering this listener, so the subject exists by then.
                searchPeoplePublishSubject!!.onNext(text)
            }
        }
    }

    /**
     * Every row may be checked; eligibility is decided afterwards through canPresent.
     */
    override fun allowCheckUser(userResponse: UserChecked): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        DependencyInjection.inject(this)
        mIsSelectionTypeIsSelect = isSelectionTypeIsSelect
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows the base layout's next button relabelled as Save; onSubmitClick attaches its click
        // handler.
        next_page_button!!.visibility = View.VISIBLE
        next_page_button?.text = getString(R.string.save)

        val profileState = profileStatePref.getObject()
        stateGiveFlow = profileState?.state
        activity?.setTitle(R.string.presenter)

        // Order matters: the search subject must exist before the chips listener can push text,
        // and the adapter must be attached before the restore blocks below select rows in it.
        setupSearchView()
        setupRecyclerView()
        setupChipsView()
        onSubmitClick()


        // Restores a selection saved in the flow. Each checked option takes the presenter name
        // when its own name or text is missing, becomes a chip and an adapter selection, and
        // enables submit. With several checked options, the last one ends up in mSelectedUser.
        if (stateGiveFlow != null) {
            stateGiveFlow?.selectedPresenter?.run {
                options?.forEach { item ->
                    if (item.checked) {
                        item.setName(item.name ?: name)
                        item.text = item.text ?: name
                        chips_view.addChip(item.fromUserOption())
                        mChoosePeoplesAdapter.selectItem(item.fromUserOption())
                        updateSubmitButtonState(true)
                        mSelectedUser = item.fromUserOption()
                    }
                }
            }
        }


        // Same restore, from the state's presenter at mPosition. In select mode, setupRecyclerView
        // has already read nextPresenterList, which turns a null or negative mPosition into 0
        // before this index is used.
        state.presenters?.takeIf { it.isNotEmpty() }?.let { presenters ->
            val presenter2 = presenters[mPosition!!]
            presenter2.options?.forEach { item ->
                if (item.checked) {
                    item.setName(item.name ?: presenter2.name)
                    item.text = item.text ?: presenter2.name
                    chips_view.addChip(item.fromUserOption())
                    mChoosePeoplesAdapter.selectItem(item.fromUserOption())
                    updateSubmitButtonState(true)
                    mSelectedUser = item.fromUserOption()
                }
            }
        }

        // With a flow, select mode hides the search row because candidates come from the stored
        // list, and other modes show it; without a flow, the layout's own visibility stays.
        if (mIsSelectionTypeIsSelect) {
            if (stateGiveFlow != null) {
                llPeopleSearch.gone()
            }
        } else if (stateGiveFlow != null ) {
            llPeopleSearch.visible()
        }

    }

    private fun setupSearchView() {
        searchPeoplePublishSubject = PublishSubject.create()
        // Debouncing on the main thread waits until one second passes with no new text, so typing
        // "anna" quickly triggers a single search for "anna" instead of four. Results then arrive
        // on the thread that updates the adapter.
        subscribe(searchPeoplePublishSubject!!.debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).bind(object : Consumer<CharSequence> {
            override fun accept(searchText: CharSequence) {
                searchPeople(searchText)
            }
        }, onError))
    }

    private fun setEmptyView() {
        empty_view.text = getString(R.string.catalog_empty_search_header)
    }

    override fun onStart() {
        super.onStart()
        hideProgressIndicator()
    }

    private fun setupChipsView() {
        if (stateGiveFlow != null) {
            chips_view.update(true)
        }
        chips_view.setOnEnterPressedListener(this)
        chips_view.setChipsListener(mChipsActionsListener)
    }

    private fun setupRecyclerView() {
        choose_people_recycler_view.layoutManager = LinearLayoutManager(activity)
        mChoosePeoplesAdapter.setOnItemCheckedListener(this)
        activity?.run {
            ViewUtils.setPrimaryColor(this, empty_view)
        }
        choose_people_recycler_view.setEmptyView(empty_view)
        choose_people_recycler_view.setAdapter(mChoosePeoplesAdapter)

        // In select mode, the list is filled at once with the stored options, before any search.
        if (mIsSelectionTypeIsSelect) {
            mChoosePeoplesAdapter.setPeople(nextPresenterList)
        }
    }

    override fun onEnterPressed(searchText: String) {
        // Enter goes through the same debounced path as typing, so the search still starts after
        // the one-second pause; the only extra step is hiding the keyboard.
        mChipsActionsListener.onTextChanged(searchText)
        KeyboardUtil.hideKeyboard(activity!!)
    }

    override fun onRetryRequest() {

    }


    private fun searchPeople(searchText: CharSequence) {
        if (TextUtils.isEmpty(searchText)) {
            return
        }
        getUserCheckedListObservable(searchText)
    }

    override fun doOnSubscribe(disposable: Disposable) {

    }

    private fun getUserCheckedListObservable(searchText: CharSequence) {
        if (mIsSelectionTypeIsSelect) {
            // Select mode searches only the stored options; other modes query the server.
            userSearchFromNextPresenterList(searchText.toString())
        } else {
            fetchUser(searchText)
        }
    }

    private fun fetchUser(searchText: CharSequence?) {
        subscribe(rxApiService.userSearch(searchText.toString())
                .bind(mOnUsersFindAction, onError))
    }

    private val mOnUsersFindAction = object : Consumer<List<UserChecked>> {
        override fun accept(listUserChecks: List<UserChecked>) {
            // Skips the update when the activity is finishing.
            if (ActivityUtil.isNotFinishing(activity)) {
                if (listUserChecks.isNotEmpty()) {

                    // Non-empty results replace the list: unselected rows are cleared, then the
                    // whole adapter, then the new users are added. An empty result leaves the
                    // current rows in place and only marks loading done and sets the empty text.
                    mChoosePeoplesAdapter.clearUnselected()
                    choose_people_recycler_view.dataIsLoading()
                    mChoosePeoplesAdapter.clear()
                    mChoosePeoplesAdapter.addItems(listUserChecks)

                } else {
                    choose_people_recycler_view.dataWasLoaded()
                    setEmptyView()
                }

            }
        }
    }

    private fun userSearchFromNextPresenterList(searchText: String) {
        mChoosePeoplesAdapter.clearUnselected()
        // Matches case-insensitively on name, or on "first last" when name is null. For example,
        // searching "ann" keeps a user with no name, first name Joanne and last name Lee, because
        // "Joanne Lee" contains it.
        val filteredList = nextPresenterList.filter {
            var name = it.name ?: "${it.firstName} ${it.lastName}"
            TextUtil.containsIgnoreCase(name, searchText) }.toList()
        if (filteredList.isEmpty()) {
            choose_people_recycler_view.dataWasLoaded()
            setEmptyView()
        } else {

            mChoosePeoplesAdapter.addItems(filteredList)
        }
    }

    /**
     * Identifies this screen to the base wizard as the ADDPEOPLE page.
     */
    override val wizardPage: WizardAppreciate get() {
        return WizardAppreciate.ADDPEOPLE
    }

    private fun mOnUsersFindAction(userCheckedListObservable: List<UserChecked>?) {
        if (ActivityUtil.isNotFinishing(activity)) {
            if (!ArrayUtils.isEmpty(userCheckedListObservable)) {
                mChoosePeoplesAdapter.addItems(userCheckedListObservable)
                choose_people_recycler_view.post { mChoosePeoplesAdapter.setOnItemCheckedListener(this@ChoosePresentersFragment) }
            } else {
                mChoosePeoplesAdapter.addItems(null)
            }
            choose_people_recycler_view.dataWasLoaded()
            setEmptyView()
        }
    }

    override fun itemCheckChanged(user: UserChecked, isChecked: Boolean) {
        if (isChecked) {
            newUserChecked(user)
        } else {
            userUnchecked(user)
        }
    }

    private fun newUserChecked(user: UserChecked) {
        // The field is set before the check so canApproveResponseReceived can name the user. The
        // chip appears at once and is taken back if the answer is negative.
        mSelectedUser = user
        addToChipsView(user)
        checkIsValidPresenter(user)

    }

    private fun checkIsValidPresenter(user: UserChecked) {
        val it = state
        // Disposes any earlier check, so only the latest checked user's answer is handled.
        if (mCheckUserSubscription != null) {
            unsubscribe(mCheckUserSubscription!!)
        }

        val request = NextApproverPresenterRequest()
        // Award level and program prefer the state's values and fall back to the flow's selected
        // award level.
        request.awardLevelId = it.awardLevel?.id ?: stateGiveFlow?.awardLevelSelected?.awardLevelId.toString()
        request.programId =  it.program?.id ?: stateGiveFlow?.awardLevelSelected?.programId.toString()

        request.systemUserId = user.id

        // The progress indicator stays up until canApproveResponseReceived or an uncheck hides it.
        showProgressIndicator()
        mCheckUserSubscription = subscribe(rxApiService.canPresent(request).bind(Consumer { canApprove -> canApproveResponseReceived(canApprove) }, onError))
    }

    private fun canApproveResponseReceived(response: IsSomeoneResponse) {
        if (!response.eligible) {
            // The snackbar uses name when present, otherwise fullName.
            val userName = if (mSelectedUser?.name != null) mSelectedUser?.name else mSelectedUser?.fullName
            val text = getString(R.string.is_not_valid_presenter, userName)
            showSnackBar(text)
        }
        updateSubmitButtonState(response.eligible)
        hideProgressIndicator()

        // For an ineligible user, the chip is removed, but mSelectedUser keeps the user and
        // buttonEnabled stays false.
        if (!response.eligible) {
            if (mCheckUserSubscription != null) {
                unsubscribe(mCheckUserSubscription!!)
            }
            userUnchecked(mSelectedUser)
        }
    }

    private fun updateSubmitButtonState(isActive: Boolean) {
        buttonEnabled = isActive

    }

    private fun userUnchecked(user: UserChecked?) {
        if (mCheckUserSubscription != null) {
            unsubscribe(mCheckUserSubscription!!)
        }

        removeFromChipsView(user)
        hideProgressIndicator()
    }

    private fun removeFromChipsView(user: UserChecked?) {
        user?.run {
            // The cast requires the object to be a UserResponse; any other UserChecked makes it
            // throw.
            chips_view.removeChipBy(this as UserResponse)
        }
    }

    private fun addToChipsView(user: UserChecked) {
        // Keeps a single selection: if A is chosen and then B is checked, A's chip and adapter
        // mark are removed first, so only B remains.
        chips_view.removeAllChips()
        mChoosePeoplesAdapter.unSelectAllItems()
        chips_view.addChip(user)
        mChoosePeoplesAdapter.selectItem(user)
    }


    private fun onSubmitClick() {
        next_page_button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // While no eligible user is selected, the click only explains why nothing happens.
                if (!buttonEnabled) {
                    showSnackBar(getString(R.string.you_must_select_some_one))
                } else {
                    mSelectedUser?.setChecked(true)
                    setResult(Activity.RESULT_OK)


                    val currentState = state

                    if (isSelectionTypeIsSelect) {
                        // the state already holds presenter options: only mark the selected one
                        if (ArrayUtils.isNotEmpty(currentState.presenters)) {
                            // Options whose id equals the selected id, ignoring case, become
                            // checked, and all others are unchecked; the state's list takes
                            // priority over the flow's.
                            currentState.presenters?.get(mPosition!!)?.options!!.forEach {
                                it.setChecked(it.id.equals(mSelectedUser?.id, true))
                            }
                        } else if (ArrayUtils.isNotEmpty(stateGiveFlow?.presenters)) {
                            // The flow path also builds a one-option presenter for the matched
                            // item and stores it as selectedPresenter.
                            stateGiveFlow?.presenters?.get(mPosition!!)?.options!!.forEach { item ->
                                item.setChecked(item.id.equals(mSelectedUser?.id, true))

                                if (item.isChecked()) {

                                    val presenter = ApproverResponse.Presenter()
                                    presenter.type = mType
                                    presenter.required = true


                                    // The name falls back from the option's name, to its text, to
                                    // the user's name, to "first last". For an option with
                                    // neither, and a user with no name called Ann Cole, it becomes
                                    // "Ann Cole".
                                    presenter.name = item.name ?: item.text ?: mSelectedUser!!.name
                                    ?: "${mSelectedUser?.firstName} ${mSelectedUser?.lastName}"

                                    presenter.options = arrayListOf(
                                            checkedUserOptionOf(mSelectedUser!!)
                                    )

                                    stateGiveFlow?.selectedPresenter = presenter
                                }
                            }
                        }

                    } else {
                        // build a presenter from the searched user
                        val presenter = ApproverResponse.Presenter()
                        presenter.type = mType
                        presenter.required = true

                        presenter.name = mSelectedUser!!.name
                                ?: "${mSelectedUser?.firstName} ${mSelectedUser?.lastName}"

                        presenter.options = arrayListOf(
                                checkedUserOptionOf(mSelectedUser!!)
                        )

                        // When the state has presenters, the new presenter replaces the one at
                        // mPosition, and the same slot in the flow list is replaced when a flow
                        // exists.
                        if (ArrayUtils.isNotEmpty(currentState.presenters)) {
                            // replace the presenter at index mPosition with the new one
                            currentState.presenters?.set(mPosition!!, presenter)
                            if (stateGiveFlow != null) {
                                stateGiveFlow?.presenters!!.set(mPosition!!, presenter)
                                stateGiveFlow?.selectedPresenter = presenter
                            }
                        } else {
                            // no presenters in the state: the flow's list holds only the new one
                            if (stateGiveFlow != null) {
                                // Without state presenters, the flow's list is reset so it holds
                                // only the new presenter.
                                stateGiveFlow?.presenters?.clear()
                                stateGiveFlow?.presenters?.add(presenter)
                                stateGiveFlow?.selectedPresenter = presenter
                            }
                        }
                    }
                    // The keyboard is hidden before finish so it does not stay open over the next
                    // screen.
                    hideKeyBoard()
                    finish()
                }
            }
        })
    }

    private val nextPresenterList: ArrayList<UserChecked>
        get() {
            val state = state
            val userCheckedList = arrayListOf<UserChecked>()
            when {
                // Normalises the index: null or -1 both become 0, and a non-negative value is
                // kept.
                mPosition != null -> if (mPosition!! < 0) mPosition = 0
                else -> mPosition = 0
            }

            when {
                // Prefers the state's presenters over the flow's; if neither has any, the list
                // comes back empty.
                ArrayUtils.isNotEmpty(state.presenters) -> state.presenters?.get(mPosition!!)?.options!!.forEach { item ->
                    userCheckedList.add(item.fromUserOption())
                }
                ArrayUtils.isNotEmpty(stateGiveFlow?.presenters) -> stateGiveFlow?.presenters?.get(mPosition!!)?.options!!.forEach { item ->
                    userCheckedList.add(item.fromUserOption())
                }
            }

            // Each read builds a new list, so callers do not share it.
            return userCheckedList
        }


    companion object {
        @JvmField
        val VIEW_LAYOUT = R.layout.fragment_choose_people
        val TAG: String = ChoosePresentersFragment::class.java.simpleName

        /**
         * Type and position are assigned directly on the new instance; onCreateView later caches
         * the select flag from mType.
         */
        fun newInstance(mPosition: Int? = null, mType: PresenterType? = null): ChoosePresentersFragment =
                ChoosePresentersFragment().apply {
                    this.mType = mType
                    this.mPosition = mPosition
                }

        /**
         * Builds a checked option carrying the user's id, with text copied from name, which may be
         * null.
         */
        private fun checkedUserOptionOf(userChecked: UserChecked): UserOption {
            return UserOption().apply {
                id = userChecked.id
                setChecked(true)
                text = userChecked.name
            }
        }

    }
}
