/*
 * Shows the award levels a user can pick for the give flow, grouped under program headers, and
 * once a level is picked it fetches whatever the next step needs. newInstance hands in the program
 * details and receivers, and onViewCreated reads the shared StateGiveFlow from profileStatePref,
 * flattens the programs with formAwardLevelModel and fills the adapter. A tap on a level goes
 * through itemClicked to getRequiredData: nomination levels request approvers and presenters,
 * choose defaults and post AWARD_LEVEL_SELECTED through validateAndSend once both flags are set;
 * other levels fetch e-products, cache them with Paper, pick a default product and fetch program
 * info before posting the same event. Every callback writes into state, and setProfileData saves
 * it back to profileStatePref. Wizard results arrive in onActivityResult, which sets a suggested
 * level and replays the tap.
 */
package com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorvotro.android.align.model.AwardLevelHeader
import com.dorvotro.android.align.model.AwardLevelModel
import com.dorvotro.android.culturecloud.ui.home.adapter.AwardLevelAdapter
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.Models
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.UserOption
import com.dorvotro.android.performance.network.model.approvers.ApproverRequest
import com.dorvotro.android.performance.network.model.approvers.ApproverResponse
import com.dorvotro.android.performance.network.model.award.AwardLevels
import com.dorvotro.android.performance.network.model.award.NextApproverPresenterRequest
import com.dorvotro.android.performance.network.model.award.ProgramAwardLevelDetails
import com.dorvotro.android.performance.network.model.award.WizardHeader
import com.dorvotro.android.performance.network.model.eproduct.EProductProgramInfoRequest
import com.dorvotro.android.performance.network.model.eproduct.EProductProgramInfoResponse
import com.dorvotro.android.performance.network.model.eproduct.GetEItemsRequest
import com.dorvotro.android.performance.network.model.eproduct.GetEItemsResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserCheckedTemporary
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.ui.base.manager.FullStoryManager
import com.dorvotro.android.performance.ui.fragments.home.appreciate.wizard.RecommendedAwardLevelFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.objects.StateGiveFlow
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.view.colored.ColoredTextView

import io.paperdb.Paper
import io.reactivex.functions.Consumer

import javax.inject.Inject
import javax.inject.Named

import org.greenrobot.eventbus.EventBus

/**
 * Acts as the adapter's click listener, so rows call back into itemClicked, helpMeChooseClicked
 * and awardNominationClicked here.
 */
class AwardLevelFragmentGive : PerformanceFragment(), AwardLevelAdapter.OnItemClickedListener {

    /**
     * Assigned only in initRecyclerView, so itemClicked, clearData and handleWizardResult throw
     * UninitializedPropertyAccessException if they run before onViewCreated.
     */
    private lateinit var awardLevelAdapter: AwardLevelAdapter
    /**
     * Set only from a wizard result; findAwardLevel matches its id against each level's
     * awardLevelId turned into a string.
     */
    private var mRecommendedOption: ResponseOption? = null
    /**
     * Filled by DependencyInjection.inject in onCreateView and read by formAwardLevelModel, so the
     * list can only be built after onCreateView.
     */
    @Inject
    @field:Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>
    /**
     * Program the wizard answered for, read from the PROGRAM_ID extra (0 when the extra is
     * absent); findAwardLevel and findEcard keep only levels with this programId.
     */
    var programId: Long? = null
    /**
     * Flat rows for the adapter (headers, levels, wizard rows), always rebuilt from awardLevels
     * rather than edited in place.
     */
    var awardLevelsModel: ArrayList<AwardLevelModel>? = null
    /**
     * Raw program details set by newInstance; findAwardLevel may append a recommended level to one
     * program's awardLevelDetails.
     */
    var awardLevels: ArrayList<ProgramAwardLevelDetails>? = null
    /**
     * Level picked on this screen; restored from the saved state in onViewCreated and replaced in
     * itemClicked, and getRequiredData branches on its recognitionType.
     */
    var awardLevelSelected: AwardLevels? = null
    /**
     * Shared give-flow state that every response handler writes into; setProfileData stores it so
     * other screens see the same object.
     */
    var state: StateGiveFlow? = null
    /**
     * Recipients whose ids Models.getIdCSV joins into a comma list for the e-product, program info
     * and approver requests.
     */
    var receivers = ArrayList<UserCheckedTemporary>()
    /**
     * This flag and isPresentersFetched must both be true before validateAndSend posts; clearData
     * resets both on each new pick.
     */
    var isApproversFetched: Boolean = false
    var isPresentersFetched: Boolean = false
    /**
     * Keeps validateAndSend to a single post per selection even though several callbacks call it.
     */
    private var isAwardLevelPosted: Boolean = false

    /**
     * Injection runs before inflation so mUserInfoPref is ready when onViewCreated calls
     * formAwardLevelModel.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        DependencyInjection.inject(this)

        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // State must be read before formAwardLevelModel, which adds level rows only when
        // state.wizardData is set; swapping these lines would leave just the headers.
        state = profileStatePref.getObject()?.state
        awardLevelsModel = awardLevels?.let { formAwardLevelModel(it) }
        // A missing saved state leaves no level selected, so the adapter shows nothing as checked.
        awardLevelSelected = profileStatePref.getObject()?.state?.awardLevelSelected
        initRecyclerView()
    }

    /**
     * Wires the RecyclerView to a new adapter and loads the current rows, passing the selection,
     * wizard data and suggestion so the adapter can mark rows.
     */
    private fun initRecyclerView() {
        view?.findViewById<ColoredTextView>(R.id.help_view)?.visibility =  View.GONE
        hideProgressIndicator()

        awardLevelAdapter = AwardLevelAdapter(this@AwardLevelFragmentGive)
        val linearLayoutManager =
            LinearLayoutManager(context)
        linearLayoutManager.isAutoMeasureEnabled = true
        view?.findViewById<RecyclerView>(R.id.award_level_recycler_view)?.layoutManager =
            linearLayoutManager
        view?.findViewById<RecyclerView>(R.id.award_level_recycler_view)?.setHasFixedSize(
            true)
        view?.findViewById<RecyclerView>(R.id.award_level_recycler_view)?.adapter =
            awardLevelAdapter

        // When newInstance never set awardLevels, awardLevelsModel is null and the list stays
        // empty.
        awardLevelsModel?.let {
            awardLevelAdapter.clear()
            awardLevelAdapter.addItems(it, awardLevelSelected, state?.wizardData, state?.suggestedAwardLevel)
        }
    }

    /**
     * Builds the flat adapter list from the program details. Programs are sorted by
     * programSortOrder, and ties are kept in programName order because the second sort is stable.
     * Levels are added only when state.wizardData is set. Example: programs A(seq 2) and B(seq 1)
     * come out as header B, B's levels, header A, A's levels.
     */
    fun formAwardLevelModel(programAwardLevelDetails: List<ProgramAwardLevelDetails>): ArrayList<AwardLevelModel> {
        val awardLevels = ArrayList<AwardLevelModel>()
        var tempProgramAwardLevelDetails = programAwardLevelDetails

        // Empty input skips the filter and sort and returns an empty list.
        if (tempProgramAwardLevelDetails.isNotEmpty()) {
            // This customer only sees two specific programs
            if (mUserInfoPref.getObject()?.customer?.performanceStp == "0002537562") {
                tempProgramAwardLevelDetails =
                tempProgramAwardLevelDetails.filter { details: ProgramAwardLevelDetails -> details.programId?.toString() == "4511335" || details.programId?.toString() == "4511229" }
                .toCollection(ArrayList())
            }
            // The second sort decides the final order. The name sort before it only breaks ties
            // between equal programSortOrder values.
            tempProgramAwardLevelDetails =
                tempProgramAwardLevelDetails?.sortedWith((compareBy({ programAwardLevelDetails -> programAwardLevelDetails?.programName })))
                    ?.sortedWith(compareBy { it.programSortOrder })!!
                    .toCollection(ArrayList())
            // A header is added only when the name differs from the previous non-null name, so
            // entries named A, A, B give the headers A and B; a null name gets no header and does
            // not reset previousProgramName.
            var previousProgramName = ""
            for (programAwardLevelDetails in tempProgramAwardLevelDetails) {
                val programName = programAwardLevelDetails.programName
                if (programName != null && programName.compareTo(previousProgramName) != 0) {
                    val programHeader = AwardLevelHeader()
                    programHeader.programName = programAwardLevelDetails.programName
                    programHeader.programId = programAwardLevelDetails.programId
                    awardLevels.add(programHeader)
                }

                // Without wizard data no level rows are added at all, only the program headers.
                if(state?.wizardData!=null){

                    // The type of a program's first level decides the branch, compared ignoring
                    // case; for eCard programs every level is listed.
                    if (programAwardLevelDetails.awardLevelDetails.isNotEmpty() && programAwardLevelDetails.awardLevelDetails[0].recognitionType?.toUpperCase() ==
                        "Ecard".toUpperCase()) {
                        for (i in 0 until programAwardLevelDetails.awardLevelDetails.size) {
                            awardLevels.add(programAwardLevelDetails.awardLevelDetails[i])
                        }
                    }  else if (state?.wizardData!![programAwardLevelDetails.programId] == ChoosePeopleTabsFragmentGive.WIZARD_DATA.WIZARD_REQUIRED) {

                        // In programs whose wizard is required, levels appear only after a
                        // suggestion exists, and a WizardHeader row always follows them so the
                        // adapter can show the wizard entry.
                        if (state != null && state?.suggestedAwardLevel != null) {
                            for (i in 0 until programAwardLevelDetails.awardLevelDetails.size) {
                                awardLevels.add(programAwardLevelDetails.awardLevelDetails[i])
                            }
                        }
                        val wizardHeader = WizardHeader()
                        wizardHeader.programId = programAwardLevelDetails.programId
                        awardLevels.add(wizardHeader)
                    } else {
                        // Remaining programs list their levels only when the first one is a
                        // nomination; otherwise the program shows just its header.
                        if (programAwardLevelDetails.awardLevelDetails.isNotEmpty() && programAwardLevelDetails.awardLevelDetails[0].recognitionType?.toUpperCase() == "Nomination".toUpperCase()) {
                            for (i in 0 until programAwardLevelDetails.awardLevelDetails.size) {
                                awardLevels.add(programAwardLevelDetails.awardLevelDetails[i])
                            }
                        }
                    }
                }

                // Updated after the header check, so the comparison above always sees the name of
                // the entry before.
                programAwardLevelDetails.programName?.let { previousProgramName = it }
            }
        }

        return awardLevels
    }

    /**
     * Shows progress and starts the fetch chain for the new level; the nomination path ends in
     * validateAndSend, the other in mEProductProgramInfoCompleteAction.
     */
    private fun getRequiredData() {
        showProgressIndicator()

        if((awardLevelSelected?.recognitionType?.toUpperCase() == "Nomination".toUpperCase())){
            getAwardApproverResponse()
        } else {
            // With no selected level the type becomes empty and the program id becomes the text
            // "null", since toString on a null Long gives that.
            val recognitionType = awardLevelSelected?.recognitionType ?: ""
            val programID = awardLevelSelected?.programId.toString()
            val userIds = Models.getIdCSV(receivers)

            val getEItemsRequest = GetEItemsRequest(programID, userIds, recognitionType)
            // The response goes to mEproductListAction and errors go to onError.
            subscribe(bind(rxApiService.getEProducts(getEItemsRequest), mEproductListAction, onError))
        }

    }
    /**
     * Edits the given presenter list in place and returns that same list: any option whose id
     * equals a recipient id, ignoring case, is removed, so a recipient "u1" removes an option
     * "U1".
     */
    protected fun getPresenters(state: StateGiveFlow?, mPresenters: ArrayList<ApproverResponse.Presenter> ) : ArrayList<ApproverResponse.Presenter>{
        val recipients : ArrayList<UserCheckedTemporary>? = state?.recipients

        // Recipients cannot also be presenters
        for( presenter in mPresenters)
            if (presenter.options != null) {
                // Removal goes through the iterator because removing from the list inside the loop
                // would throw ConcurrentModificationException; the options list must therefore be
                // mutable.
                val iterator = presenter.options!!.iterator()
                while (iterator.hasNext()) {
                    val option = iterator.next()
                    for (recipient in recipients!!) {
                        if (recipient.id.equals(option.id, true)) {
                            iterator.remove()
                        }
                    }
                }
            }

        return mPresenters
    }
    /**
     * Skips the response when the activity is finishing or the fragment is detached, so no view or
     * state is touched after the screen is gone.
     */
    private val mApproversCallback = Consumer { response: ApproverResponse ->
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            hideProgressIndicator()
            // The response is stored first because setNominationProgramInfo reads everything from
            // state.approverResponse.
            state?.approverResponse = response
            setNominationProgramInfo()
        }
    }

    /**
     * Marks favorites, caches the response, picks a default product, then saves the product
     * options and requests program info, in that order.
     */
    var mEproductListAction: Consumer<GetEItemsResponse> = Consumer { response: GetEItemsResponse ->
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            var selectedEProduct: GetEItemsResponse.EProductId.Option? = null
            val inputData = response?.selectEProduct?.input

            if (inputData?.programId != null && inputData.eProductId?.options != null) {
                // Favorite flags are set before the write so the cached copy keeps them.
                val book = Paper.book("eproducts")
                inputData.eProductId?.options?.forEach { option ->
                    inputData.favoriteEproducts?.let { favorites ->
                        option.isFavorite = favorites.contains(option.eproductName)
                    }
                }
                // Cached under the program id's value; setSelectedProducts reads it back with
                // awardLevelSelected.programId as text, so both must give the same key.
                book.write(inputData.programId?.value!!, response)
            }

            // Preferred default product: "bravo", then "thank", then the first one
            inputData?.eProductId?.options?.forEach {
                // Matching is a case-insensitive substring test and the loop never stops early, so
                // the last match wins: options "Bravo A" and "Bravo B" select "Bravo B".
                if (it.text!!.toLowerCase().trim().contains("bravo".toLowerCase().trim())) {
                    selectedEProduct = it
                }

            }

            // Tried only when no option matched the first word; here too the last match wins.
            if (selectedEProduct == null) {
                inputData?.eProductId?.options?.forEach {
                    if (it.text!!.toLowerCase().trim().contains("thank".toLowerCase().trim())) {
                        selectedEProduct = it
                    }

                }
            }

            // Falls back to the first option; with no options eproductData ends up null.
            if(selectedEProduct==null)
                if(inputData?.eProductId?.options!=null && inputData?.eProductId?.options!!.isNotEmpty()){
                    selectedEProduct=inputData?.eProductId?.options!![0]
                }

            state?.eproductData = selectedEProduct
            // Must run after the Paper write above, because it reads the cached response back.
            setSelectedProducts()
            getProgramDetails()
        }
    }

    /**
     * Asks for the program settings of the selected level for all receivers; the response goes to
     * mEProductProgramInfoCompleteAction.
     */
    private fun getProgramDetails() {
        val recipients = Models.getIdCSV(receivers)

        val eproductProgramInformationRequest = EProductProgramInfoRequest(null, recipients, awardLevelSelected?.programId.toString())

        subscribe(bind(rxApiService.eProductProgramInformation(eproductProgramInformationRequest), mEProductProgramInfoCompleteAction, onError))
    }

    /**
     * Ends the non-nomination path by posting AWARD_LEVEL_SELECTED directly; the approver and
     * presenter flags play no part here.
     */
    var mEProductProgramInfoCompleteAction: Consumer<EProductProgramInfoResponse> = Consumer { response: EProductProgramInfoResponse ->
        DLog.i("mEProductProgramInfoCompleteAction  -- completed")
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            hideProgressIndicator()

            state?.eProductProgramInfo = response

            setProgramInfo()
            EventBus.getDefault().post(Event(Event.Action.AWARD_LEVEL_SELECTED, state))
        }
    }

    /**
     * Copies program settings from the cached program info into state and saves it. Missing fields
     * default to scheduled delivery disabled, everything else off, and a message limit of 0.
     */
    private fun setProgramInfo() {
        state?.eProductProgramInfo?.let {
            val programInfo = it
            val eProductProgInfo = programInfo.eProductProgInfo
            val input = eProductProgInfo?.input
            state?.isScheduledDeliveryDateDisabled = input?.scheduledDeliverDate?.disabled?: true
            state?.isPrivateRecognitionEnabled = programInfo.privateRecognitionEnabled
            state?.isEcardUploadPhotoEnabled = programInfo.ecardUploadPhotoEnabled
            state?.description = input?.message
            state?.descriptionMessageLimit = input?.message?.max?.toInt() ?: 0
            state?.ccUsed = eProductProgInfo?.input?.ccUserIds?.used ?: false
            state?.mPrePopulatedValues= eProductProgInfo?.input?.ccUserIds?.prePopulatedValues
            state?.isCcUsersEditable = eProductProgInfo?.input?.ccUserIds?.editable ?: false
            state?.isCoreValueRequired = eProductProgInfo?.input?.corporateValueId?.required ?: false

            setProfileData(state)
        }
    }
    /**
     * Copies the approver response into state, saves it, then picks default approvers and
     * presenters. With no response or input both lists stay null, so each default method sets its
     * flag at once and the event is posted.
     */
    private fun setNominationProgramInfo() {
        state?.approverResponse?.let {
            val programInfo = it
            val selectApproversAndPresenters = programInfo.selectApproversAndPresenters
            selectApproversAndPresenters?.let {
                val input = selectApproversAndPresenters.input
                input?.let {
                    state?.approvers = input.approverIds
                    // Presenter options go through getPresenters so recipients cannot be chosen as
                    // presenters.
                    state?.presenters = input.presenterIds?.let { presenterIds -> getPresenters(state, presenterIds) }
                    state?.thankYouNote = input.thankYouNote
                    state?.noteToApprover = input.noteToApprover
                    state?.taxNote = input.boiLabelLine1OverrideField
                    state?.isPrivateRecognitionEnabled = programInfo.privateRecognitionEnabled
                    // The message limit is set only when the response has a message, so a limit
                    // from an earlier level stays otherwise.
                    input?.message?.let { it ->
                        state?.description = it
                        state?.descriptionMessageLimit = it.max.toInt()
                    }
                    state?.mPrePopulatedValues = input?.ccUserIds?.prePopulatedValues
                    state?.isCcUsersEditable = input?.ccUserIds?.editable ?: false
                    state?.ccUsed = input?.ccUserIds?.used ?: false
                    state?.isCoreValueRequired = input?.corporateValueId?.required ?: false
                }
            }
        }
        setProfileData(state)
        getDefaultApproverData()
        getDefaultPresenterData()
    }

    /**
     * Marks presenters done when there are none; otherwise each typed presenter is handled by
     * type: select picks a default, text checks prepopulated users with canPresent, and any other
     * type is marked done at once.
     */
    private fun getDefaultPresenterData() {
        if (state?.presenters.isNullOrEmpty()) {
            isPresentersFetched = true
            validateAndSend()
        }
        state?.presenters?.let { presenters ->
            for (i in presenters.indices) {
                val presenter = presenters[i]
                if (presenter.type == null)
                    continue

                if (presenter.type == ApproverResponse.Presenter.PresenterType.select) {
                    // Preselect a prepopulated user if one of the options matches
                    state?.mPrePopulatedValues?.let { prePopulatedValues ->
                        for (value in prePopulatedValues) {
                            presenter.options?.forEachIndexed { index, option ->
                                if (option.id!! == value?.value.toString()) {
                                    presenter.options?.forEach {
                                        it.checked = false
                                    }
                                    presenter.options!![index].checked = true
                                    val selectedPresenter = ApproverResponse.Presenter()
                                    selectedPresenter.type = ApproverResponse.Presenter.PresenterType.select
                                    selectedPresenter.required = true
                                    selectedPresenter.name = option.name?:option.text
                                    selectedPresenter.options = presenter.options
                                    state?.selectedPresenter = selectedPresenter
                                }
                            }
                        }
                    }

                    // Otherwise fall back to the first option
                    if (state?.selectedPresenter == null) {
                        if (presenter.options?.isNotEmpty() == true) {
                            presenters[i].options!![0].checked = true
                            val selectedId = presenters[i].options!![0]
                            val selectedPresenter = ApproverResponse.Presenter()
                            selectedPresenter.type = ApproverResponse.Presenter.PresenterType.select
                            selectedPresenter.required = true
                            selectedPresenter.name = selectedId.name?:selectedId.text
                            selectedPresenter.options = presenters[i].options
                            state?.selectedPresenter = selectedPresenter
                        }
                    }
                    isPresentersFetched = true
                    validateAndSend()
                } else if (presenter.type == ApproverResponse.Presenter.PresenterType.text) {
                    val prePopulatedValues = state?.mPrePopulatedValues
                    if (!prePopulatedValues.isNullOrEmpty()) {
                        repeat(prePopulatedValues.size) {
                            checkIsValidPresenter(i)
                        }
                    } else {
                        isPresentersFetched = true
                    }
                    validateAndSend()
                } else {
                    isPresentersFetched = true
                    validateAndSend()
                }
            }
        }
    }

    /**
     * Mirrors getDefaultPresenterData for approvers, except that a chosen select approver also
     * gets selectionTypeValue "provided".
     */
    private fun getDefaultApproverData() {
        if (state?.approvers.isNullOrEmpty()) {
            isApproversFetched = true
            validateAndSend()
        }
        state?.approvers?.let { approvers ->
            for (i in approvers.indices) {
                val approver = approvers[i]
                if (approver.type == null)
                    continue

                if (approver.type == ApproverResponse.Approver.ApproverType.select) {
                    // Preselect a prepopulated user if one of the options matches
                    state?.mPrePopulatedValues?.let { prePopulatedValues ->
                        for (value in prePopulatedValues) {
                            approver.options?.forEachIndexed { index, option ->
                                if (option.id!! == value?.value.toString()) {
                                    approver.options?.forEach {
                                        it.checked = false
                                    }
                                    approver.options!![index].checked = true
                                    val selectedApprover = ApproverResponse.Approver()
                                    selectedApprover.type = ApproverResponse.Approver.ApproverType.select
                                    selectedApprover.required = true
                                    selectedApprover.name = option.name?:option.text
                                    selectedApprover.selectionTypeValue = "provided"
                                    selectedApprover.options = approver.options
                                    state?.selectedApprover = selectedApprover
                                }
                            }
                        }
                    }

                    // Otherwise fall back to the first option
                    if (state?.selectedApprover == null) {
                        if (approver.options?.isNotEmpty() == true) {
                            approvers[i].options!![0].checked = true
                            val selectedId = approvers[i].options!![0]
                            val selectedApprover = ApproverResponse.Approver()
                            selectedApprover.type = ApproverResponse.Approver.ApproverType.select
                            selectedApprover.required = true
                            selectedApprover.name = selectedId.name?:selectedId.text
                            selectedApprover.selectionTypeValue = "provided"
                            selectedApprover.options = approvers[i].options
                            state?.selectedApprover = selectedApprover
                        }
                    }
                    isApproversFetched = true
                    validateAndSend()
                } else if (approver.type == ApproverResponse.Approver.ApproverType.text) {
                    val prePopulatedValues = state?.mPrePopulatedValues
                    if (!prePopulatedValues.isNullOrEmpty()) {
                        repeat(prePopulatedValues.size) {
                            checkIsValidApprover(i)
                        }
                    } else {
                        isApproversFetched = true
                    }
                    validateAndSend()
                } else {
                    isApproversFetched = true
                    validateAndSend()
                }
            }
        }
    }
    /**
     * Requests approvers and presenters for the selected program and award level; with no selected
     * level nothing is sent.
     */
    private fun getAwardApproverResponse() {
        awardLevelSelected?.let {
            showProgressIndicator()

            val approverRequest = ApproverRequest(null,
                    Models.getIdCSV(receivers), null, it.programId.toString(), it.awardLevelId.toString(), null, null)

            subscribe(bind(rxApiService.approvers(approverRequest), mApproversCallback, onError))
        }
    }

    /**
     * Reads back the response mEproductListAction cached for this program and saves its options in
     * the default book under "selected_section"; a cache miss leaves any earlier entry in place.
     */
    private fun setSelectedProducts() {
        val book = Paper.book("eproducts")
        val getEItemsResponse = book?.read<GetEItemsResponse>(awardLevelSelected?.programId.toString())

        if (getEItemsResponse?.selectEProduct?.input?.eProductId?.options != null) {
            Paper.book().write("selected_section", getEItemsResponse.selectEProduct?.input?.eProductId?.options!!)
        }
    }
    /**
     * Requires profileStatePref to already hold a ProfileState, since the cast fails otherwise; it
     * replaces only the state field and writes the object back.
     */
    fun setProfileData(stateGiveFlow: StateGiveFlow?) {
        val state = (profileStatePref.getObject() as ProfileState)
        state.state = stateGiveFlow
        profileStatePref.setObject(state)
    }
    /**
     * Acts only on a successful wizard result that says which mode it recommends.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == ActivityUtil.ActivityRequests.REQUEST_UPDATE_WIZARD && data != null && data.hasExtra("RECOMMENDED_MODE")) {
            handleWizardResult(data)
        }
    }

    /**
     * Award-level mode records the recommended option and program, finds or adds the matching
     * level, rebuilds the rows (the suggestion may now reveal levels in wizard-required programs)
     * and selects it. eCard mode only looks up an eCard level and refreshes the adapter without
     * rebuilding.
     */
    private fun handleWizardResult(data: Intent) {
        if (data.getSerializableExtra("RECOMMENDED_MODE") === RecommendedAwardLevelFragment.RecommendedMode.AwardLevel) {
            if (!data.hasExtra("RECOMMENDED_OPTION")) {
                return
            }
            (data.extras?.get("RECOMMENDED_OPTION") as ResponseOption?)?.let {
                mRecommendedOption = it
            }

            programId = data.getLongExtra("PROGRAM_ID", 0)

            // Must run before the rebuild, because formAwardLevelModel checks suggestedAwardLevel
            // when it decides which levels to list.
            state?.suggestedAwardLevel = findAwardLevel()

            awardLevelsModel =
                awardLevels?.let { formAwardLevelModel(it) }

            awardLevelsModel?.let {
                awardLevelAdapter.clear()
                awardLevelAdapter.addItems(it, awardLevelSelected, state?.wizardData, state?.suggestedAwardLevel)
            }

            // Replaying the tap clears the old selection and starts the fetch chain for the
            // suggested level.
            state?.suggestedAwardLevel?.let { itemClicked(it) }

            setProfileData(state)
        }else if (data.getSerializableExtra("RECOMMENDED_MODE") === RecommendedAwardLevelFragment.RecommendedMode.eCard){
            programId = data.getLongExtra("PROGRAM_ID", 0)
            state?.suggestedAwardLevel = findEcard()
            awardLevelsModel?.let {
                awardLevelAdapter.clear()
                awardLevelAdapter.addItems(it, awardLevelSelected, state?.wizardData, state?.suggestedAwardLevel)
            }

            state?.suggestedAwardLevel?.let { itemClicked(it) }

            setProfileData(state)
        }
    }

    /**
     * Returns the first program's matching eCard levels, taking the second when there is more than
     * one, so levels L1, L2, L3 give L2. A snack bar is shown for each program scanned before a
     * match that has no such levels.
     */
    private fun findEcard(): AwardLevels? {
        awardLevels?.let { awardLevels ->
            for (ps in awardLevels) {
                val awardLevel = ps.awardLevelDetails
                val ecardLevels = awardLevel.filter { it.programId == programId && it.recognitionType?.toUpperCase() == "Ecard".toUpperCase() }

                if (ecardLevels.isNotEmpty()) {
                    val ecardLevel = if (ecardLevels.size > 1) {
                        ecardLevels[1]
                    } else {
                        ecardLevels[0]
                    }

                    return ecardLevel
                } else {
                    showSnackBar("Based on the answers you provided, it is recommended that you send an eCard instead of submitting a nomination.")
                }
            }
        }
        return null
    }

    /**
     * Sends one canApprove request per prepopulated value and counts replies, ignoring their
     * content; the flag is set when the count reaches the list size. Errors go to onError and are
     * not counted, so after a failure the flag stays false and nothing is posted.
     */
    private fun checkIsValidApprover(p: Int) {
        val mPrePopulatedValues = state?.mPrePopulatedValues
        if (mPrePopulatedValues != null && mPrePopulatedValues.isNotEmpty()) {
            var repeatCount = 0

            for (value in mPrePopulatedValues) {
                val request = NextApproverPresenterRequest()
                // The ids come from state.awardLevelSelected, which itemClicked sets before any
                // approver request starts.
                request.awardLevelId = state?.awardLevelSelected?.awardLevelId.toString()
                request.programId = state?.awardLevelSelected?.programId.toString()
                request.systemUserId = value?.value.toString()

                showProgressIndicator()

                subscribe(bind(rxApiService.canApprove(request), Consumer { _ ->
                    repeatCount++
                    if (repeatCount == mPrePopulatedValues.size) {
                        hideProgressIndicator()
                        isApproversFetched = true
                        validateAndSend()
                    }
                }, onError))
            }
        } else {
            isApproversFetched = true
            validateAndSend()
        }
    }
    /**
     * Same counting scheme as checkIsValidApprover but with canPresent, and it clears
     * isPresentersFetched before each request so no post happens while replies are still due.
     */
    private fun checkIsValidPresenter(p: Int) {
        val mPrePopulatedValues = state?.mPrePopulatedValues
        if (mPrePopulatedValues != null && mPrePopulatedValues.isNotEmpty()) {
            var repeatCount = 0

            for (value in mPrePopulatedValues) {
                val request = NextApproverPresenterRequest()
                request.awardLevelId = state?.awardLevelSelected?.awardLevelId.toString()
                request.programId = state?.awardLevelSelected?.programId.toString()
                request.systemUserId = value?.value.toString()

                showProgressIndicator()
                isPresentersFetched = false
                subscribe(bind(rxApiService.canPresent(request), Consumer { _ ->
                    repeatCount++
                    if (repeatCount == mPrePopulatedValues.size) {
                        hideProgressIndicator()
                        isPresentersFetched = true
                        validateAndSend()
                    }
                }, onError))
            }
        } else {
            isPresentersFetched = true
            validateAndSend()
        }
    }
    /**
     * Posts AWARD_LEVEL_SELECTED only once, after both approvers and presenters are settled; early
     * calls from either side just return.
     */
    fun validateAndSend() {
        if(isApproversFetched&& isPresentersFetched && !isAwardLevelPosted){
            isAwardLevelPosted = true

            setProfileData(state)
            EventBus.getDefault().post(Event(Event.Action.AWARD_LEVEL_SELECTED, state))
        }
    }

    /**
     * Wraps a chosen user as an already checked option, using the user's name as its text.
     */
    fun checkedUserOptionOf(userChecked: UserChecked): UserOption {
        val useroption = UserOption()
        useroption.id = userChecked.id
        useroption.checked = true
        useroption.text = userChecked.name
        return useroption
    }
    /**
     * First looks for an existing level in the wizard's program whose id matches the recommended
     * option. Failing that, it appends a new nomination level to the first program that is a
     * nomination or is the wizard's program with no levels, and returns it.
     */
    private fun findAwardLevel(): AwardLevels? {
        awardLevels?.let { awardLevels ->
            for (ps in awardLevels) {
                val awardLevel = ps.awardLevelDetails
                val programLevels =
                    awardLevel.filter { levels: AwardLevels -> levels.programId == programId }
                val recommendedLevels =
                    programLevels.filter { levels: AwardLevels -> levels.awardLevelId.toString() == mRecommendedOption?.id }

                if (recommendedLevels.isNotEmpty()) {
                    return recommendedLevels[0]
                }
            }
        }

        // No existing level matches: add the recommended one to the nomination program
        awardLevels?.let { awardLevels ->
            for (ps in awardLevels) {
                if (ps.recognitionType?.toUpperCase() == "Nomination".toUpperCase() ||
                    (ps.programId == programId && ps.awardLevelDetails.isEmpty())
                ) {
                    val awardLevelDetails = ps.awardLevelDetails

                    // toLong throws NumberFormatException when the recommended id is not numeric;
                    // a null id gives a null awardLevelId.
                    val recommendedLevel = AwardLevels(
                        mRecommendedOption?.id?.toLong(),
                        programId,
                        "Nomination",
                        mRecommendedOption?.text,
                        10000
                    )
                    // Changes awardLevels itself, so the added level survives the rebuild in
                    // handleWizardResult; awardLevelDetails must be mutable.
                    awardLevelDetails.add(recommendedLevel)
                    return recommendedLevel
                }

            }
        }

        return null
    }

    /**
     * Sends one of two analytics events, a change or a first pick depending on whether state
     * already had a selection, typed Nomination or ECard. Then it clears earlier data, saves the
     * new pick, refreshes the rows and starts fetching.
     */
    override fun itemClicked(itemSelected: AwardLevels) {
        awardLevelSelected = itemSelected

        // Checked before clearData runs, which does not reset state.awardLevelSelected, so this
        // tells a first pick from a change.
        if(state?.awardLevelSelected != null){
            val eventProperties: MutableMap<String, String> = LinkedHashMap()
            if((awardLevelSelected?.recognitionType?.toUpperCase() == "Nomination".toUpperCase())){
                eventProperties["type"] = "Nomination"

            }else{
                eventProperties["type"] = "ECard"
            }
            FullStoryManager.sendEvent("GWRecognitionChangedAwardLevel", eventProperties)
        }else {
            val eventProperties: MutableMap<String, String> = LinkedHashMap()
            if((awardLevelSelected?.recognitionType?.toUpperCase() == "Nomination".toUpperCase())){
                eventProperties["type"] = "Nomination"
            }else{
                eventProperties["type"] = "ECard"
            }
            FullStoryManager.sendEvent("GWRecognitionTypeSelected", eventProperties)
        }

        // Clears the previous level's approvers, presenters and flags before the new fetch, so
        // defaults are chosen again and validateAndSend can post once more.
        clearData()
        state?.awardLevelSelected = itemSelected

        awardLevelAdapter.awardLevelSelected = itemSelected
        awardLevelAdapter.suggestedAwardLevel = state?.suggestedAwardLevel
        // notifyDataSetChanged redraws every row so the old selection mark disappears.
        awardLevelAdapter.notifyDataSetChanged()
        getRequiredData()
    }
    /**
     * Also resets isApproversFetched and isPresentersFetched.
     */
    fun clearData(){
        isApproversFetched = false
        isPresentersFetched = false
        // Resetting this lets the next level post its own AWARD_LEVEL_SELECTED event.
        isAwardLevelPosted = false
        awardLevelAdapter.awardLevelSelected = null
        // The default pickers fall back to the first option only when these are null, so they must
        // be cleared here.
        state?.selectedApprover = null
        state?.selectedPresenter = null
        state?.approvers = null
        state?.presenters = null
    }
    /**
     * Opens the wizard with the stored wizard response for this program, passing true where
     * awardNominationClicked passes false; state must exist and hold a response for programId, or
     * the !! throws.
     */
    override fun helpMeChooseClicked(programId: Long) {
        ActivityUtil.openWizard(activity, state!!.wizardResponse[programId]!!, programId, true)
    }
    override fun awardNominationClicked(programId: Long) {
        ActivityUtil.openWizard(activity, state!!.wizardResponse[programId]!!, programId, false)
    }

    companion object {
        /**
         * JvmField exposes the layout id as a plain static field for Java callers.
         */
        @JvmField
        val VIEW_LAYOUT = R.layout.fragment_award_level_body
        val TAG: String = AwardLevelFragmentGive::class.java.simpleName

        /**
         * Sets the fields directly instead of through an arguments Bundle, so these values exist
         * only on this instance.
         */
        fun newInstance(
            programAwardLevelDetails: ArrayList<ProgramAwardLevelDetails>,
            awardReceivers: ArrayList<UserCheckedTemporary>
        ): AwardLevelFragmentGive {
            val fragment = AwardLevelFragmentGive()

            fragment.awardLevels = programAwardLevelDetails

            fragment.receivers = awardReceivers

            return fragment
        }
    }
}
