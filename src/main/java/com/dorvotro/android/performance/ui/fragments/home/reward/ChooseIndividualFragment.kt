/*
 * Lets the user pick one person, either a reward recipient or a nominator, while claiming a reward
 * code, and then moves the claim flow to its next screen. Text typed into the chips view goes into
 * a PublishSubject and is debounced for one second. It then runs as a user search, and the results
 * are added to the list adapter. Checking a list item replaces the single chip, stores the user in
 * mSelectedUser and enables the submit button. On submit, the chosen id is written into
 * claimCodeRequest, and an EventBus event picks the next step from the form's input flags. person
 * must be set before the view is created, because onViewCreated and onStart read it.
 */
package com.dorvotro.android.performance.ui.fragments.home.reward

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.reward.AchievementDescription
import com.dorvotro.android.performance.network.model.reward.ClaimCodeRequest
import com.dorvotro.android.performance.network.model.reward.ClaimCodeResponse
import com.dorvotro.android.performance.network.model.reward.Input
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.user.UserResponse
import com.dorvotro.android.performance.ui.adapters.ChoosePeoplesAdapter
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DividerItemDecoration
import com.dorvotro.android.performance.util.KeyboardUtil
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.util.text.TextUtil
import com.dorvotro.android.performance.view.clipview.Chip
import com.dorvotro.android.performance.view.clipview.PerformanceChipsView
import com.dorvotro.android.performance.view.colored.ColoredButton
import com.dorvotro.android.performance.view.colored.ColoredTextView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named

import org.greenrobot.eventbus.EventBus

/**
 * The fragment is the listener for adapter check changes, for the Enter key in the chips view and
 * for chip add and delete events, so every selection input comes back to this class.
 */
class ChooseIndividualFragment : PerformanceFragment(), ChoosePeoplesAdapter.OnItemCheckedListener,
    PerformanceChipsView.OnEnterPressedListener, PerformanceChipsView.ChipsListener {

    /**
     * The mode decides which request field the selection fills: INDIVIDUAL sets the recipient and
     * NOMINATOR sets recognizerId. It also changes the hint, the title and the submit label.
     */
    enum class PERSON {
        INDIVIDUAL, NOMINATOR
    }

    /**
     * Defaults to INDIVIDUAL. onSaveInstanceState saves it and onCreate restores it, so the mode
     * survives recreation even though it is not in the arguments.
     */
    var person: PERSON = PERSON.INDIVIDUAL

    @Inject
    lateinit var mChoosePeoplesAdapter: ChoosePeoplesAdapter

    @Inject
    @Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>
    /**
     * Created in setupSearchView. onTextChanged dereferences it with !!, so the chips view
     * listeners must not fire before onViewCreated has run.
     */
    private var searchPeoplePublishSubject: PublishSubject<CharSequence>? = null
    private var mIsSelectionTypeIsSelect = false
    /**
     * Holds the single chosen user. It stays null until the first check, and a submit made before
     * then writes null ids into the request.
     */
    private var mSelectedUser: UserChecked? = null
    private var mCheckUserSubscription: Disposable? = null
    /**
     * Set by newInstance, or restored from the arguments in onCreate. The submit handler reads the
     * form from this response and passes it along with each navigation event.
     */
    var claimCodeResponse: ClaimCodeResponse? = null
    var claimCodeRequest: ClaimCodeRequest? = null

    private val nextApproversList: ArrayList<UserChecked>
        get() = ArrayList()

    /**
     * Injection must run first, because the lateinit adapter and preference are used by every
     * later lifecycle step.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DependencyInjection.inject(this)
        mIsSelectionTypeIsSelect = isSelectionTypeIsSelect
        arguments?.getParcelable<ClaimCodeResponse>(KEY_CLAIM_CODE_RESPONSE)?.let { claimCodeResponse = it }
        arguments?.getParcelable<ClaimCodeRequest>(KEY_CLAIM_CODE_REQUEST)?.let { claimCodeRequest = it }
        // The cast holds because only a PERSON value is ever stored under KEY_PERSON.
        savedInstanceState?.getSerializable(KEY_PERSON)?.let { person = it as PERSON }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // person is set by the caller after newInstance, so it is kept here rather than in the
        // arguments.
        outState.putSerializable(KEY_PERSON, person)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when (person) {
            PERSON.NOMINATOR -> {
                val textView = requireView().findViewById<ColoredTextView>(R.id.hint_for_select_individual)
                textView.text = context?.getString(R.string.who_is_your_nominator)
            }
            else -> {}
        }

        // The order matters: the search subject must exist before the chips listeners can push
        // text, the adapter gets its listener before the RecyclerView is attached, and submit is
        // disabled before any restored selection re-enables it.
        setupSearchView()
        setupAdapter()
        setupRecyclerView()
        setupChipsView()
        setupSubmitButton()

        // When the view is recreated while the fragment instance lives, for example on return from
        // the back stack, the earlier selection is shown again as a chip and a checked item.
        if (mSelectedUser != null) {
            newUserChecked(mSelectedUser!!)
        }

        // Only installs the click handler; nothing is submitted here.
        onSubmitClick()
    }

    private fun setupSearchView() {
        searchPeoplePublishSubject = PublishSubject.create()
        // Debounced on the main thread. Typing "a", "an" and "ann" within a second leads to a
        // single search for "ann" one second after the last keystroke, and that search is handled
        // on the main thread, where the adapter can be changed.
        val debounceFilter =
            searchPeoplePublishSubject!!.debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
        subscribe(
            bind(debounceFilter, { charSequence -> searchPeople(charSequence) }, onError)
        )
    }

    private fun searchPeople(charSequence: CharSequence) {
        // An empty query is ignored, so clearing the text leaves the current list on screen.
        if (TextUtils.isEmpty(charSequence)) {
            return
        }
        // For the API path the search only starts here, and its results arrive later.
        // clearUnselected therefore runs before the new items are added, which keeps the checked
        // entry and drops the old matches.
        getUserCheckedListObservable(charSequence)
        mChoosePeoplesAdapter.clearUnselected()
        ViewUtils.collapse(requireView().findViewById<ColoredTextView>(R.id.hint_is_approver_valid))
    }

    private fun getUserCheckedListObservable(charSequence: CharSequence) {
        //  noinspection ConstantConditions,ConstantIfStatement
        if (mIsSelectionTypeIsSelect) {
            mChoosePeoplesAdapter.addItems(
                userSearchFromNextApproverList(
                    charSequence.toString()
                )
            )
        } else {
            fetchUserSearchData(charSequence.toString())
        }
    }

    private fun fetchUserSearchData(charSequence: String) {
        // Results go to mOnUserDataFetched, which appends them to the adapter.
        subscribe(
            bind(rxApiService!!.userSearch(charSequence), mOnUserDataFetched, onError)
        )
    }

    private fun userSearchFromNextApproverList(text: String): List<UserChecked> {
        val nextApproversList = nextApproversList
        return Observable.fromIterable(nextApproversList)
            .filter { userResponse -> TextUtil.containsIgnoreCase(userResponse.name!!, text) }.toList()
            .blockingGet()
    }

    private fun setupAdapter() {
        mChoosePeoplesAdapter.setOnItemCheckedListener(this)
        // noinspection ConstantConditions,ConstantIfStatement
        if (mIsSelectionTypeIsSelect) {
            mChoosePeoplesAdapter.setPeople(nextApproversList)
        }
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.choose_people_recycler_view).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.choose_people_recycler_view).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.choose_people_recycler_view).addItemDecoration(
            DividerItemDecoration(activity, R.drawable.divider)
        )
        requireView().findViewById<RecyclerView>(R.id.choose_people_recycler_view).adapter = mChoosePeoplesAdapter
    }

    private fun setupChipsView() {
        requireView().findViewById<PerformanceChipsView>(R.id.chips_view).setOnEnterPressedListener(this)
        requireView().findViewById<PerformanceChipsView>(R.id.chips_view).setChipsListener(this)
        requireView().findViewById<PerformanceChipsView>(R.id.chips_view).onFocusChangeListener =
            View.OnFocusChangeListener { _: View?, hasFocus: Boolean ->
                hideHintForSelect(
                    hasFocus
                )
            }
    }

    private fun hideHintForSelect(hasFocus: Boolean) {
        if (hasFocus) {
            val hintForSelect = requireView().findViewById<ColoredTextView>(R.id.hint_for_select_individual)
            if (hintForSelect.visibility == View.VISIBLE) {
            }
        }
    }

    private fun setupSubmitButton() {
        // Submit stays disabled until a person is chosen.
        updateSubmitButtonState(false)
    }

    private fun updateSubmitButtonState(state: Boolean) {
        requireView().findViewById<ColoredButton>(R.id.submit).isEnabled = state
    }

    /**
     * The title and button text are reset on every start. For NOMINATOR mode the block below
     * overrides the defaults set just above it.
     */
    override fun onStart() {
        super.onStart()
        hideProgressIndicator()
        activity?.setTitle(R.string.select_an_individual)
        requireView().findViewById<ColoredButton>(R.id.submit).setText(R.string.next)
        when (person) {
            PERSON.NOMINATOR -> {
                activity?.setTitle(R.string.select_nominator)
                requireView().findViewById<ColoredButton>(R.id.submit).setText(R.string.submit)
            }
            else -> {}
        }
    }

    override fun onChipAdded(chip: Chip) {}
    /**
     * Deleting a chip unchecks the matching list item. Submit is locked again only when the
     * adapter has no selection left.
     */
    override fun onChipDeleted(chip: Chip) {
        if (chip != null && chip.user != null) {
            mChoosePeoplesAdapter.unselectItem(chip.user!!)
        }
        hideHintAndLockSubmitButton()
    }

    /**
     * Every text change is pushed into the subject, and the debounce decides when a search
     * actually runs.
     */
    override fun onTextChanged(text: CharSequence) {
        if (text != null) {
            searchPeoplePublishSubject!!.onNext(text)
        }
    }

    /**
     * Enter goes through the same debounced path, so the search still waits one second. Enter also
     * hides the keyboard.
     */
    override fun onEnterPressed(text: String) {
        onTextChanged(text)
        if (activity != null) KeyboardUtil.hideKeyboard(activity!!)
    }

    override fun itemCheckChanged(user: UserChecked, isChecked: Boolean) {
        if (isChecked) {
            newUserChecked(user)
        } else {
            userUnchecked(user)
        }
    }

    /**
     * Compares the row's id with the signed-in user's id from preferences and rejects a
     * self-selection with a snackbar. The stored UserInfo must be present because of the !!.
     */
    override fun allowCheckUser(userResponse: UserChecked): Boolean {
        if (mUserInfoPref.`object`!!.id == userResponse.id) {
            showSnackBar(R.string.error_select_yourself)
            return false
        }
        return true
    }

    /**
     * The approver hint is always collapsed, but submit is only locked when nothing at all is
     * selected.
     */
    private fun hideHintAndLockSubmitButton() {
        ViewUtils.collapse(requireView().findViewById<ColoredTextView>(R.id.hint_is_approver_valid))
        if (mChoosePeoplesAdapter.selectedList.isEmpty()) {
            updateSubmitButtonState(false)
        }
    }

    /**
     * The listener is removed while the adapter is changed from code, so that unSelectAllItems and
     * selectItem do not call back into itemCheckChanged. It is attached again through post, after
     * the current pass of the message queue.
     */
    private fun newUserChecked(user: UserChecked) {
        mChoosePeoplesAdapter.setOnItemCheckedListener(null)
        mSelectedUser = user
        addToChipsView(user)
        updateSubmitButtonState(true)
        // Re-attach the listener after the list has processed the selection change
        requireView().findViewById<RecyclerView>(R.id.choose_people_recycler_view).post {
            mChoosePeoplesAdapter.setOnItemCheckedListener(this@ChooseIndividualFragment)
        }
    }

    /**
     * Keeps a single selection: if A is chosen and then B is checked, all chips and adapter
     * selections are cleared first, and only B is left as both chip and checked item.
     */
    private fun addToChipsView(user: UserChecked) {
        requireView().findViewById<PerformanceChipsView>(R.id.chips_view).removeAllChips()
        mChoosePeoplesAdapter.unSelectAllItems()
        requireView().findViewById<PerformanceChipsView>(R.id.chips_view).addChip(user)
        mChoosePeoplesAdapter.selectItem(user)
    }

    /**
     * Removes the chip, hides progress and disposes of a pending user-check subscription if one is
     * set. mSelectedUser keeps its value.
     */
    private fun userUnchecked(user: UserChecked) {
        removeFromChipsView(user)
        hideProgressIndicator()
        if (mCheckUserSubscription != null) {
            unsubscribe(mCheckUserSubscription!!)
        }
    }

    private fun removeFromChipsView(user: UserChecked) {
        // The cast needs the runtime object to be a UserResponse; otherwise Kotlin throws
        // ClassCastException.
        requireView().findViewById<PerformanceChipsView>(R.id.chips_view).removeChipBy(user as UserResponse)
    }

    /**
     * On click, the selection is written and navigation happens only when the response form has an
     * input section. The navigation analytics call runs even when there is no form.
     */
    fun onSubmitClick() {
        requireView().findViewById<ColoredButton>(R.id.submit).setOnClickListener { view: View? ->
            val responseForm = claimCodeResponse?.rewardCodeForm
            if (responseForm != null && responseForm.input != null) {
                val input = responseForm.input!!
                when (person) {
                    PERSON.INDIVIDUAL -> {
                        claimCodeRequest?.recipientUserInfo = mSelectedUser
                        claimCodeRequest?.recipientId = mSelectedUser?.id
                        doNextIndividualAction(input)
                    }
                    PERSON.NOMINATOR -> {
                        claimCodeRequest?.recognizerId = mSelectedUser?.id
                        doNextNominatorAction(input)
                    }
                }
            }

            recordNavigation(
                "Navigation",
                requireView().findViewById<ColoredButton>(R.id.submit).text.toString(),
                "Clicked"
            )
        }
    }

    /**
     * The next screen depends on which fields are enabled. An enabled description opens the
     * description screen, whatever recognizerId says. With the description absent or disabled, an
     * enabled recognizerId opens the nominator screen, and otherwise the perform screen opens.
     */
    private fun doNextIndividualAction(input: Input) {
        val achievementDescription: AchievementDescription? = input.achievementDescription
        val recognizerId = input.recognizerId
        if (achievementDescription == null || achievementDescription.disabled) {
            if (recognizerId == null || recognizerId.disabled) {
                EventBus.getDefault()
                    .post(Event(Event.Action.OPEN_CLAIM_PERFORM, claimCodeResponse))
            } else {
                EventBus.getDefault()
                    .post(Event(Event.Action.OPEN_CLAIM_NOMINATOR, claimCodeResponse))
            }
        } else {
            EventBus.getDefault()
                .post(Event(Event.Action.OPEN_CLAIM_DESCRIPTION, claimCodeResponse))
        }
    }

    /**
     * After a nominator is chosen, the flow always goes on to the perform screen.
     */
    private fun doNextNominatorAction(input: Input) {
        EventBus.getDefault().post(Event(Event.Action.OPEN_CLAIM_PERFORM, claimCodeResponse))
    }

    override fun doOnSubscribe(disposable: Disposable) {}
    private val isSelectionTypeIsSelect: Boolean
        private get() = false

    var userCheckedResponse: Consumer<List<UserChecked>> = object: Consumer<List<UserChecked>> {
        override fun accept(t: List<UserChecked>) {
            mChoosePeoplesAdapter.addItems(t)
        }
    }

    /**
     * Appends search results to the adapter. Together with clearUnselected in searchPeople, the
     * checked user stays in the list across searches.
     */
    val mOnUserDataFetched: Consumer<List<UserChecked>> = object: Consumer<List<UserChecked>> {
            override fun accept(t: List<UserChecked>) {
                mChoosePeoplesAdapter.addItems(t)
            }
        }

    companion object {
        val TAG = ChooseIndividualFragment::class.java.simpleName

        val VIEW_LAYOUT = R.layout.fragment_claim_individual
        private const val MAX_LINES_IN_HINT_FOR_SELECTING_NEXT_APPROVER = 2
        private const val KEY_CLAIM_CODE_REQUEST = "KEY_CLAIM_CODE_REQUEST"
        private const val KEY_CLAIM_CODE_RESPONSE = "KEY_CLAIM_CODE_RESPONSE"
        private const val KEY_PERSON = "KEY_PERSON"
        /**
         * person is not put into the arguments, so the caller sets it on the returned fragment
         * before it is shown.
         */
        fun newInstance(claimCodeRequest: ClaimCodeRequest, claimCodeResponse: ClaimCodeResponse): ChooseIndividualFragment {

            // The request and response are kept in fields and in the arguments Bundle, from which
            // onCreate restores them when the system recreates the fragment.
            val fragment = ChooseIndividualFragment()
            fragment.claimCodeResponse = claimCodeResponse
            fragment.claimCodeRequest = claimCodeRequest
            // The arguments Bundle lets onCreate restore both objects after the system recreates
            // the fragment.
            fragment.arguments = Bundle().apply {
                putParcelable(KEY_CLAIM_CODE_REQUEST, claimCodeRequest)
                putParcelable(KEY_CLAIM_CODE_RESPONSE, claimCodeResponse)
            }
            return fragment
        }
    }
}
