/*
 * Runs the recipient-picking step of a give flow, where a chips view holds the chosen people and
 * is fed by tab pages, a company search pane and EventBus events. Typed text waits one second and
 * is searched only when longer than two characters, with the company pane shown in place of the
 * main layout. Adding or removing a chip marks its user checked or unchecked, rebroadcasts the
 * user and, while any chips remain, fetches award levels for the whole set; each nomination
 * program in the result then gets its own wizard request. The next button stays dimmed and
 * unclickable until people are chosen, levels have arrived, no fetch is pending and every
 * nomination program has wizard data. Pressing it saves levels, wizard data and recipients into
 * the profile state preference and opens the award level screen.
 */
package com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.GridLayoutManager
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.auth.RetrofitErrorUtil
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.WizardAppreciate
import com.dorvotro.android.performance.network.model.award.AwardLevels
import com.dorvotro.android.performance.network.model.award.AwardLevelsResponse
import com.dorvotro.android.performance.network.model.award.ProgramAwardLevelDetails
import com.dorvotro.android.performance.network.model.award.ProgramAwardLevelRequest
import com.dorvotro.android.performance.network.model.award.ProgramAwardLevels
import com.dorvotro.android.performance.network.model.errors.ErrorResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserCheckedTemporary
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.wizard.WizardRequest
import com.dorvotro.android.performance.network.model.wizard.WizardResponse
import com.dorvotro.android.performance.ui.adapters.AwardTypeAdapter
import com.dorvotro.android.performance.ui.adapters.ChoosePeoplePagerAdapter
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.ui.base.manager.FullStoryManager
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseAppreciateFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.KeyboardUtil
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.objects.State
import com.dorvotro.android.performance.util.objects.StateGiveFlow
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.view.clipview.Chip
import com.dorvotro.android.performance.view.clipview.PerformanceChipsView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import java.net.SocketTimeoutException
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlinx.android.synthetic.main.fragment_choose_people_tabs_give_flow.*
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.HttpException

/**
 * Also serves as the chips view's enter listener, the award type list's item listener and the next
 * button's click listener.
 */
class ChoosePeopleTabsFragmentGive : BaseAppreciateFragment(), PerformanceChipsView.OnEnterPressedListener,
    AwardTypeAdapter.OnItemClickListener, View.OnClickListener {

    /**
     * Injected in onCreateView; its stored user's id is the first argument of every award level
     * request.
     */
    @Inject
    @Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>

    private var mAdapter: ChoosePeoplePagerAdapter<*>? = null
    /**
     * Created in setupSearchView; non-empty chips text is pushed here and reaches searchPeople
     * only after a one-second pause.
     */
    private var searchPeoplePublishSubject: PublishSubject<CharSequence>? = null


    /**
     * Set by newInstance; when present it becomes a chip once the view exists.
     */
    var mUserChecked: UserChecked? = null
    var timeStarted: Date? = null


    /**
     * Pages for the view pager, rebuilt by addEligibleFragments so labels and pages stay in step.
     */
    private val fragments: ArrayList<PerformanceFragment> = ArrayList()

    /**
     * Wizard responses keyed by program id, filled by mInitialQuestionCallback and handed to
     * stateGiveFlow when next is pressed.
     */
    var wizardResponse: HashMap<Long, WizardResponse> = HashMap()
    /**
     * Ids of the nomination programs in the latest award level response; isAllWizardDataAcquired
     * checks wizardData against them.
     */
    var programIds: ArrayList<Long> = ArrayList()
    var stateGiveFlow: StateGiveFlow? = null

    private var mAwardTypeAdapter: AwardTypeAdapter? = null
    private var mGridLayoutManager: GridLayoutManager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh flow state per view, stamped with the start time passed to newInstance.
        stateGiveFlow = StateGiveFlow()
        stateGiveFlow?.timeStarted = timeStarted
        // Must run before setupChipsView, because the text listener dereferences the subject it
        // creates.
        setupSearchView()
        setTabs()
        setupMyCompanyView()
        setupChipsView()
        onDoneClick()
        // The button starts disabled; setUpViewsFromActivity runs last so its chips go through the
        // installed listener and start an award level fetch.
        disableNextButton()
        setUpViewsFromActivity()
    }

    /**
     * Seeds chips from the user passed to newInstance and from recipients already held in state.
     */
    private fun setUpViewsFromActivity() {
        mUserChecked?.let {
            chips_view.addChip(it)
        }
        // Recipients the activity chose beforehand (the whole team) start as chips too.
        state.recipients?.forEach { chips_view.addChip(it) }
    }

    override fun onStart() {
        super.onStart()
        hideProgressIndicator()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the screen, so registration is guarded; only onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(event: Event) {
        when (event.action) {
            Event.Action.USER_CHECKED -> {
                // A missing or null payload ends handling here.
                val user = event.`object` as UserChecked? ?: return
                if (user.isChecked) {
                    chips_view?.addChip(user)
                } else {
                    chips_view?.removeChipBy(user)
                }
            }
            // Toggles by id rather than by the user's flag: a user already among the chips is
            // removed, otherwise added, and the main layout returns afterwards.
            Event.Action.USER_CHECKED_SEARCH -> {
                val user = event.`object` as UserChecked?
                if (user != null) {
                    if (!getTemp(user)) {
                        chips_view?.addChip(user)
                    } else {
                        chips_view?.removeChipBy(user)
                    }
                }
                onDoneClick()
            }
            else -> {
            }
        }
    }

    /**
     * True when the user's id equals a chip user's id; with chips "a" and "b", user "b" gives true
     * and user "c" false.
     */
    fun getTemp(user: UserChecked): Boolean {
        val listMatchUser = getCheckedUserIds()
        var isTemp = false
        for (items in listMatchUser) {
            if (items == user.id) {
                isTemp = true
                break
            }
        }

        return isTemp
    }

    /**
     * Shows the progress indicator, which onStart or the first search hides.
     */
    private fun setupSearchView() {
        showProgressIndicator()
        searchPeoplePublishSubject = PublishSubject.create()
        // Debounced on the main thread: typing "a", "an", "ann" within one second emits only "ann"
        // one second after the last keystroke.
        val debouncePublishSubject: Observable<CharSequence> = searchPeoplePublishSubject!!.debounce(1, TimeUnit.SECONDS,
            AndroidSchedulers.mainThread());
        subscribe(bind(debouncePublishSubject,
            Consumer { searchPeople(it) },
            onError))
    }

    private fun setTabs() {
        // Tabs are linked to the pager first; addEligibleFragments then adds labels matching the
        // pages it creates.
        tab_layout.setupWithViewPager(pager)

        addEligibleFragments()
        activity?.let { tab_layout.setCustomViews(it) }

        mAdapter = childFragmentManager?.let { ChoosePeoplePagerAdapter(it, fragments) }
        pager.adapter = mAdapter
        pager.setPagingEnabled(false)
    }

    /**
     * Recent is always present; Following is added, with a second tab label, only when the stored
     * profile state allows following.
     */
    private fun addEligibleFragments() {
        fragments.clear()
        fragments.add(ChoosePeopleFragmentGive.newInstance(ChoosePeopleFragmentGive.ChooseType.Recent))
        if (profileStatePref.`object` != null && profileStatePref.`object`!!.isFollowingAllowed) {
            fragments.add(ChoosePeopleFragmentGive.newInstance(ChoosePeopleFragmentGive.ChooseType.Following))
            tab_layout.addTabs(R.string.recent, R.string.following)
        } else {
            tab_layout.addTab(R.string.recent)
        }
    }

    /**
     * The company list sits in my_company_layout, which is visible only while a search is showing.
     */
    private fun setupMyCompanyView() {
        val fragment = ChoosePeopleFragmentGive.newInstance(ChoosePeopleFragmentGive.ChooseType.MyCompany)
        commitFragment(fragment, ChoosePeopleFragmentGive.TAG)
    }

    private fun setupChipsView() {
        chips_view.update(true)
        chips_view.setOnEnterPressedListener(this@ChoosePeopleTabsFragmentGive)
        chips_view.setChipsListener(mChipsActionsListener)
    }

    /**
     * Both chip callbacks disable the button before refetching, so it cannot be pressed against
     * levels for the old recipient set.
     */
    private val mChipsActionsListener: PerformanceChipsView.ChipsListener = object : PerformanceChipsView.ChipsListener {
        override fun onChipAdded(chip: Chip) {
            // The count is taken after the chip change, so adding a third recipient sends 3.
            val params: MutableMap<String, Int> = mutableMapOf(
                "count" to chips_view.getChips().size)
            FullStoryManager.sendEvent("GWRecognitionRecipientsSelected", params)
            disableNextButton()
            getAwardLevels()
            chip?.user?.isChecked = true
            // Rebroadcasts the user with its new check state so other subscribers can update.
            EventBus.getDefault()?.post(Event(Event.Action.USER_UPDATED, chip?.user))
        }

        override fun onChipDeleted(chip: Chip) {
            val params: MutableMap<String, Int> = mutableMapOf(
                "count" to chips_view.getChips().size)
            FullStoryManager.sendEvent("GWRecognitionRecipientsSelected", params)
            disableNextButton()
            getAwardLevels()
            chip?.user?.isChecked = false
            EventBus.getDefault()?.post(Event(Event.Action.USER_UPDATED, chip?.user))
        }

        // Empty text closes the search at once; anything else goes through the debounce.
        override fun onTextChanged(text: CharSequence) {
            if (TextUtils.isEmpty(text)) {
                onDoneClick()
            } else {
                searchPeoplePublishSubject!!.onNext(text!!)
            }
        }
    }


    /**
     * Enter feeds the same path as typing, so it does not skip the one-second wait.
     */
    override fun onEnterPressed(text: String) {
        mChipsActionsListener.onTextChanged(text)
        KeyboardUtil.hideKeyboard(activity!!)
    }

    /**
     * Latest award level data, reshaped by setProgramLevels and cleared at the start of each
     * fetch.
     */
    var programAwardLevelDetails: java.util.ArrayList<ProgramAwardLevels> = arrayListOf()
    /**
     * Runs only while the activity is alive and the fragment attached: "ab" shows the
     * minimum-length toast, "abc" opens the company pane and posts a SEARCH_USER event.
     */
    private fun searchPeople(text: CharSequence) {
        hideProgressIndicator()
        disableNextButton()
        if (ActivityUtil.isNotFinishing(activity)) {
            if (isAdded) {
                if (text.length > 2) {
                    toggleCompanyLayouts(true)
                    chips_view.requestEditTextFocus()
                    EventBus.getDefault().post(Event(Event.Action.SEARCH_USER, text.toString()))
                } else {
                    Toast.makeText(context, getString(R.string.minimum_characters_hint), Toast.LENGTH_SHORT).show()
                }
            }

        }
    }

    /**
     * True shows the company pane and hides the main layout; false does the reverse.
     */
    private fun toggleCompanyLayouts(toggle: Boolean) {
        main_layout.visibility = if (toggle) View.GONE else View.VISIBLE
        my_company_layout.visibility = if (toggle) View.VISIBLE else View.GONE
    }

    private fun onDoneClick() {
        hideKeyBoard()
        toggleCompanyLayouts(false)

    }


    override val wizardPage: WizardAppreciate get() {
        return WizardAppreciate.ADDPEOPLE
    }


    /**
     * Same chip toggle as the USER_CHECKED event, for callers holding a direct reference.
     */
    fun itemCheckChanged(user: UserChecked, isChecked: Boolean) {
        if (isChecked) {
            chips_view.addChip(user)
        } else {
            chips_view.removeChipBy(user)
        }
    }


    /**
     * Requests the wizard setup for one program for the current chips; a null id or an empty chip
     * list sends nothing.
     */
    private fun getWizard(programId: Long?) {
        if (programId != null) {
            val programId = programId.toLong()
            if (getUsersData().isNotEmpty()) {
                var request = WizardRequest(getUsersData(), null, null)
                request.programId = programId.toString()
                showProgressIndicator()
                subscribe(bind(rxApiService.eWizard(request), mInitialQuestionCallback(programId), Consumer { e ->
                    PerformanceApplication.embrace.logError(e)
                    fetchingApiData = false
                    // A failed request counts as not configured, so that program cannot keep the
                    // button disabled.
                    wizardData.put(programId, WIZARD_DATA.WIZARD_NOT_CONFIGURED)
                    enableNextButton()

                }))
            }
        }
    }


    /**
     * Acts only when the response reports success.
     */
    val onAwardResponse = Consumer<AwardLevelsResponse> {
        if (it.success) {
            hideProgressIndicator()
            setProgramLevels(it)
        }
    }


    /**
     * Starts true and is set again by getAwardLevels; only a wizard reply, a wizard error or a
     * level response without nominations sets it false.
     */
    var fetchingApiData: Boolean = true
    enum class WIZARD_DATA {
        WIZARD_REQUIRED, WIZARD_OPTIONAL, WIZARD_NOT_CONFIGURED
    }

    val wizardData: HashMap<Long, WIZARD_DATA> = HashMap()

    /**
     * Ignored once the activity is finishing; otherwise stores the raw response and classifies the
     * program as required, optional or not configured.
     */
    private fun mInitialQuestionCallback(programId: Long): Consumer<WizardResponse> {
        return Consumer { response ->
            if (!isFinishing(activity)) {
                hideProgressIndicator()
                wizardResponse.put(programId, response)
                if (response.hasWizard()) {
                    if (response.isWizardRequired()) {
                        wizardData.put(programId, WIZARD_DATA.WIZARD_REQUIRED)
                    } else {
                        wizardData.put(programId, WIZARD_DATA.WIZARD_OPTIONAL)
                    }
                } else {
                    wizardData.put(programId, WIZARD_DATA.WIZARD_NOT_CONFIGURED)
                }

                // Set false after the first reply even if other programs are pending;
                // isAllWizardDataAcquired keeps the button off until all have answered.
                fetchingApiData = false
                enableNextButton()
            }
        }
    }

    /**
     * Looks at the first inner error of a CompositeException: an argument error shows its message
     * or a server error text, a timeout shows the timeout text, an HTTP error shows the message
     * parsed from its body, and anything else goes to doOnError.
     */
    val onAwardTypeError = Consumer<Throwable> { e ->
        PerformanceApplication.embrace.logError(e)
        if (e is CompositeException) {
            if (e.exceptions[0] is IllegalArgumentException) {
                val message = (e.exceptions[0] as IllegalArgumentException).message
                if (message == null || message.isBlank()) {
                    showSnackBar(R.string.server_error)
                } else {
                    showSnackBar(message)
                }
            } else if (e.exceptions[0] is SocketTimeoutException) {
                showSnackBar(R.string.connection_time_out)
            } else if (e.exceptions[0] is HttpException) {
                val errorbody: ResponseBody? =
                    (e.exceptions[0] as HttpException).response()?.errorBody()
                val error = RetrofitErrorUtil.errorToJson(errorbody!!, ErrorResponse::class.java)?.error

                if (error != null) {
                    error.message?.let { it1 -> showSnackBar(it1) }
                }

            } else {
                doOnError(e)
            }
        } else {
            doOnError(e)
            DLog.e(e, "Error starting get of AwardTypes: ")
        }
        // Every failure empties the award type options.
        mAwardTypeAdapter?.setOptions(ArrayList())
    }


    override fun doOnSubscribe(disposable: Disposable) {
    }

    override fun onRetryRequest() {
    }

    /**
     * With program ids 7 and 9 and wizard data only for 7, one key matches against two ids and the
     * result is false until 9 arrives; without nomination programs it is always true.
     */
    private fun isAllWizardDataAcquired(): Boolean {
        val isNominationTypeExist: Boolean = programAwardLevelDetails.any { it.recognitionType?.uppercase() == "Nomination".uppercase() }
        if (!isNominationTypeExist) return true
        if (programIds.isEmpty()) return true
        return wizardData.keys.filter { programIds.contains(it) }.size == programIds.size
    }

    /**
     * Copies the recognition type and program id down to every award level, so later screens can
     * work from the flat list that getProgramAwardLevels returns.
     */
    fun setProgramLevels(recognitionProgramLevelsResult: AwardLevelsResponse) {
        programIds.clear()
        for (recognitionProgramLevel in recognitionProgramLevelsResult.data) {
            for (program in recognitionProgramLevel.programAwardLevelDetails) {
                program.recognitionType = recognitionProgramLevel.recognitionType
                if (program.recognitionType?.uppercase() == "Nomination".uppercase()) {
                    // The id is recorded before the request so the program counts as pending while
                    // it runs.
                    programIds.add(program.programId!!)
                    getWizard(program.programId)
                }
                val formatList: java.util.ArrayList<AwardLevels> = arrayListOf()
                for (awardLevel in program.awardLevelDetails) {
                    awardLevel.programId = program.programId
                    awardLevel.recognitionType = recognitionProgramLevel.recognitionType
                    formatList.add(awardLevel)
                }
                // Ecard programs get an extra level labelled from the client strings, or the
                // default resource text when none is stored.
                if (program.recognitionType?.uppercase() == "Ecard".uppercase()) {
                    val ecard = AwardLevels(null, program.programId, recognitionProgramLevel.recognitionType,
                        mClientStringPref.`object`?.ecardLabel ?: PerformanceApplication.context.getString(R.string.ecard), -1)
                    formatList.add(ecard)
                }
                if (formatList.size > 1) {
                    // Orders levels by awardSortOrder; a list of zero or one needs no sort.
                    formatList.sortBy { it.awardSortOrder }
                }
                program.awardLevelDetails = formatList
            }
        }
        programAwardLevelDetails = recognitionProgramLevelsResult.data

        val isNominationTypeExist: Boolean = programAwardLevelDetails.any { it.recognitionType?.uppercase() == "Nomination".uppercase() }
        // With no nomination programs no wizard reply will arrive, so the fetch is finished here.
        if (!isNominationTypeExist) {
            fetchingApiData = false
            enableNextButton()
        }
    }

    private fun commitFragment(fragment: BaseAppreciateFragment, TAG: String) {
        val fragmentTransaction: FragmentTransaction = childFragmentManager
            .beginTransaction()
        // Replace keeps a single company list in the container.
        fragmentTransaction.replace(R.id.my_company_layout, fragment, TAG)
        fragmentTransaction.commit()
    }


    /**
     * Stores the chips as recipients and the chosen option as the recognition type; "ECard" and
     * "EButton" switch to the product flow, every other id to the recognition flow.
     */
    override fun onItemClick(item: ResponseOption) {
        state.recipients = chips_view.checkedUsers.toMutableList()
        state.recognitionType = item.id
        when (item.id) {
            "ECard", "EButton" -> {
                state.flow = State.FlowMode.EPRODUCT_FLOW
            }
            else -> {
                state.flow = State.FlowMode.RECOGNITION_FLOW
            }
        }
        gotoSimpleRecognition()
    }

    /**
     * Always restyles, but attaches the click listener and full opacity only when chips exist,
     * levels are loaded, no fetch is pending and all wizard data is in.
     */
    fun enableNextButton() {
        if (context != null) {
            ViewUtils.setPrimaryColor(context!!,
                next_page_button)
        }

        next_page_button.setTextColor(Color.WHITE)
        if (chips_view.checkedUsers.isNotEmpty()
            && programAwardLevelDetails.isNotEmpty()
            && !fetchingApiData && isAllWizardDataAcquired()) {
            next_page_button.background.alpha = 255
            next_page_button.alpha = 1f
            next_page_button.setOnClickListener(this)
        }
    }

    /**
     * Dims the button and removes the listener, so taps do nothing until enableNextButton passes
     * its checks.
     */
    fun disableNextButton() {
        if (context != null) {
            ViewUtils.setPrimaryColor(context!!,
                next_page_button)
        }
        next_page_button.setTextColor(Color.WHITE)
        next_page_button.background.alpha = 120
        next_page_button.alpha = .3f
        next_page_button.setOnClickListener(null)
    }

    /**
     * Chip users without an id are left out.
     */
    fun getCheckedUserIds(): ArrayList<String> {
        val userIds: ArrayList<String> = ArrayList()
        chips_view?.checkedUsers?.forEach { user ->
            user.id?.let { userIds.add(it) }
        }
        return userIds
    }

    /**
     * Clears earlier levels, program ids and wizard status first, so stale results cannot let the
     * button enable for a new recipient set; with no chips nothing is sent.
     */
    fun getAwardLevels() {
        if (chips_view.checkedUsers.isNotEmpty()) {
            fetchingApiData = true
            showProgressIndicator()
            programAwardLevelDetails.clear()
            programIds.clear()
            wizardData.clear()
            subscribe(bind(rxApiService.getAwardLevels(ProgramAwardLevelRequest(mUserInfoPref.`object`?.id,
                getCheckedUserIds())), onAwardResponse, onAwardTypeError))
        }
    }

    /**
     * Flattens every recognition type's program details into one list.
     */
    fun getProgramAwardLevels(): ArrayList<ProgramAwardLevelDetails> {
        val programLevels = ArrayList<ProgramAwardLevelDetails>()
        for (program in programAwardLevelDetails) {
            programLevels.addAll(program.programAwardLevelDetails)
        }
        return programLevels
    }

    fun getUsersData(): ArrayList<UserCheckedTemporary> {
        val userCheckedTemporary: ArrayList<UserCheckedTemporary> = ArrayList()
        chips_view.checkedUsers.forEach { user ->
            userCheckedTemporary.add(UserCheckedTemporary.fromUserCheckedData(user))
        }
        return userCheckedTemporary
    }

    override fun onClick(v: View?) {
        handleClick(v)
    }

    /**
     * Requires a stored profile state; the flow state is saved back through the preference before
     * the award level screen opens with the same levels and recipients.
     */
    fun setProfileData() {
        val profileState = profileStatePref.`object`!!
        stateGiveFlow?.programAwardLevels = getProgramAwardLevels()
        stateGiveFlow?.wizardData = wizardData
        stateGiveFlow?.wizardResponse = wizardResponse
        stateGiveFlow?.recipients = getUsersData()

        profileState.state = stateGiveFlow
        profileStatePref.`object` = profileState

        ActivityUtil.goToAwardLevelActivity(activity, getProgramAwardLevels(), getUsersData())
    }


    private fun handleClick(view: View?) {
        when (view?.id) {
            R.id.next_page_button -> {
                setProfileData()
            }
        }
    }


    companion object {
        const val VIEW_LAYOUT = R.layout.fragment_choose_people_tabs_give_flow

        val TAG: String = ChoosePeopleTabsFragmentGive::class.java.simpleName

        /**
         * Arguments are kept in fields rather than a Bundle, and are read in onViewCreated.
         */
        fun newInstance(
            mUserChecked: UserChecked?,
            timeStarted: Date?,
        ): ChoosePeopleTabsFragmentGive {
            val fragment = ChoosePeopleTabsFragmentGive()
            fragment.mUserChecked = mUserChecked
            fragment.timeStarted = timeStarted
            return fragment
        }
    }
}
