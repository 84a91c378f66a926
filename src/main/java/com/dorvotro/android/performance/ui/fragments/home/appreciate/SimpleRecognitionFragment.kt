/*
 * Drives the review step of a give flow from the shared `state` object, which the option screens
 * also edit. When the view is created it loads the programs of the recognition type if none are
 * held, then draws the recipients and options and, in the eProduct flow, fetches the program's
 * settings. Option taps open other screens for a result. On return the stored state is read back
 * into `state` and redrawn, and a newly chosen award level triggers the approvers request. Submit
 * checks the message and the required options, then sends a nomination or an eProduct, and success
 * clears the state and opens the main screen.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.model.SuccessDialogType
import com.dorvotro.android.performance.network.model.ActionWithPerson
import com.dorvotro.android.performance.network.model.Models
import com.dorvotro.android.performance.network.model.UserOption
import com.dorvotro.android.performance.network.model.WizardAppreciate
import com.dorvotro.android.performance.network.model.approvers.ApproverRequest
import com.dorvotro.android.performance.network.model.approvers.ApproverResponse
import com.dorvotro.android.performance.network.model.eproduct.EProductProgramInfoRequest
import com.dorvotro.android.performance.network.model.eproduct.EProductProgramInfoResponse
import com.dorvotro.android.performance.network.model.eproduct.SubmitEProductRequest
import com.dorvotro.android.performance.network.model.eproduct.SubmitEProductResponse
import com.dorvotro.android.performance.network.model.eproduct.UploadEProductResponse
import com.dorvotro.android.performance.network.model.errors.SubmitNominationResponce
import com.dorvotro.android.performance.network.model.nomination.SubmitNominationRequest
import com.dorvotro.android.performance.network.model.nomination.SubmitNominationResponse
import com.dorvotro.android.performance.network.model.programs.ProgramsRequest
import com.dorvotro.android.performance.network.model.programs.ProgramsResponse
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.ui.activities.home.appreciate.AwardLevelActivity
import com.dorvotro.android.performance.ui.adapters.overview.RecipientAdapter
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseAppreciateFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.FileUtil
import com.dorvotro.android.performance.util.Utils
import com.dorvotro.android.performance.util.errorhandling.RetrofitException
import com.dorvotro.android.performance.util.objects.State
import com.dorvotro.android.performance.util.objects.review.ReviewOption
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.view.OptionsView
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * Review-and-submit step of the older give flow. It shows the recipients, the message and the
 * chosen options, lets each option be changed, and submits either a nomination or an eProduct
 * depending on state.flow.
 */
class SimpleRecognitionFragment : BaseAppreciateFragment(), OptionsView.OnOptionsViewListener,
        RecipientAdapter.OnRecipientClickListener {

    /**
     * After a success this is handed to Utils.recentRecipients together with its current set, or
     * an empty HashSet when it holds none.
     */
    @Inject
    @field:Named("pref_recent_recipients")
    lateinit var mRecentRecipientsPref: ObjectPreference<Set<UserChecked>>

    /**
     * Its click listener is set in onViewCreated, so a recipient tap reaches onRecipientClick.
     */
    @Inject
    lateinit var mRecipientAdapter: RecipientAdapter

    /**
     * Program info already loaded, by program id, kept in the state that Add Points reads. Filled by
     * ProgramInfoStoringFunction.
     */
    val mProgramInfoMap: HashMap<String, EProductProgramInfoResponse>?
        get() = state.eProductProgramInfoMap ?: LinkedHashMap<String, EProductProgramInfoResponse>().also { state.eProductProgramInfoMap = it }

    /**
     * Success: remembers the recipients as recent ones, clears the flow state and opens the main
     * screen with the nomination success dialog.
     */
    val mOnNominationSubmitAction = Consumer<SubmitNominationResponse> {
        // recognitionSubmitted does nothing once the activity is finishing or the fragment is
        // detached.
        recognitionSubmitted(SuccessDialogType.SuccessNomination)
    }

    private val mOnEProductSubmitAction = Consumer<SubmitEProductResponse> {
        // Any non-null scheduleDate picks the scheduled eCard dialog; without one the plain eCard
        // dialog is used.
        recognitionSubmitted(if (state.scheduleDate != null) SuccessDialogType.SuccessScheduledECard else SuccessDialogType.SuccessECard)
    }

    /**
     * A readable server message is shown as a snackbar; everything else goes to doOnError.
     */
    val onNominationSubmitError = Consumer<Throwable> { throwable ->
        DLog.e(throwable, "Error while submitting recognition")
        // This consumer also serves the image upload, the eProduct submit and the approver
        // lookups, so every failed submit path gives back the progress state and the button before
        // reporting.
        hideProgressIndicator()
        enableSubmitButton(true)
        val messageId = getSubmitErrorMessageId(throwable)
        // Zero is getSubmitErrorMessageId's answer when no readable message could be read from the
        // error.
        if (messageId != 0) {
            showSnackBar(messageId)
        } else {
            doOnError(throwable)
        }
    }

    override val wizardPage: WizardAppreciate
        get() = WizardAppreciate.REVIEW

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The base class injected itself as a BaseNominationFragment; this fills the two fields
        // declared here as well.
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears any indicator still showing when the view is built.
        hideProgressIndicator()

        mRecipientAdapter.onRecipientClickListener = this
        requireView().findViewById<RecyclerView>(R.id.recipients_recycler_view).apply {
            // Recipients scroll sideways in one row.
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mRecipientAdapter
        }
        requireView().findViewById<OptionsView>(R.id.options_view).setOnOptionViewListener(this)

        val messageView = requireView().findViewById<EditText>(R.id.message_edit_text)
        // The stored message is put in before the watcher is added, so filling the field does not
        // run afterTextChanged.
        messageView.setText(state.message ?: "")
        messageView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Every edit goes straight into state.message, which submit reads; the field
                // itself is never read at submit time.
                state.message = s.toString()
            }
        })

        val submitButton = requireView().findViewById<Button>(R.id.submit_button)
        submitButton.setOnClickListener {
            submit()
            // Recorded on every click, even when submit stops early on a check.
            recordNavigation("Navigation", submitButton.text.toString(), "Clicked")
        }

        // An empty list counts as loaded, so only a null programs list causes a request.
        if (state.programs == null) loadPrograms() else {
            renderState()
            loadProgramInfo()
        }
    }

    /**
     * The options (and the eCard screens) name a program: the programs of the recognition type are
     * loaded once, and the first one stands until another is picked.
     */
    private fun loadPrograms() {
        // Without a logged-in user id an empty string is sent.
        val request = ProgramsRequest(loginUserId() ?: "", Models.getIdCSV(state.recipients), state.recognitionType)
        subscribe(rxApiService.getPrograms(request).bind(Consumer<ProgramsResponse> { response ->
            if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                // Any missing level of the response gives an empty list.
                val programs = response.selectProgram?.input?.programId?.options ?: ArrayList()
                state.programs = programs
                // A program already chosen is kept. With no programs at all, program stays null
                // and loadProgramInfo returns early.
                if (state.program == null) programs.firstOrNull()?.let { state.program = it }
                renderState()
                loadProgramInfo()
            }
        }, onError))
    }

    private fun renderState() {
        mRecipientAdapter.addItems(state.recipients ?: ArrayList<UserChecked>())
        // The options view is rebuilt from state on every change, which is why each step here ends
        // with renderState.
        requireView().findViewById<OptionsView>(R.id.options_view).setupOptionsRecyclerView(state)
    }

    //
    // Program info (eProduct flow)
    //

    /**
     * The eProduct flow needs the program's settings (schedule, cc users, message limit). Each
     * program is requested once; later visits use mProgramInfoMap.
     */
    private fun loadProgramInfo() {
        val program = state.program
        // Runs only in the eProduct flow and only when a program with an id is chosen.
        if (state.flow != State.FlowMode.EPRODUCT_FLOW || program?.id == null) return

        val cached = mProgramInfoMap?.get(program.id!!)
        // A cached answer is applied right away and no request is made.
        if (cached != null) {
            applyProgramInfo(cached)
            return
        }
        val request = EProductProgramInfoRequest(null, Models.getIdCSV(state.recipients), program.id)
        // Failures go to ProgramInfoErrorLogger, not onError.
        subscribe(rxApiService.eProductProgramInformation(request)
                .flatMap(ProgramInfoStoringFunction(program, this))
                .bind(Consumer { info -> applyProgramInfo(info) }, ProgramInfoErrorLogger))
    }

    private fun applyProgramInfo(info: EProductProgramInfoResponse) {
        // The response may arrive after the user has left, so it is dropped then.
        if (!ActivityUtil.isNotFinishing(activity) || !isAdded) return
        val input = info.eProductProgInfo?.input
        // A missing flag counts as disabled, so scheduling stays off unless the program says
        // otherwise.
        state.isScheduledDeliveryDateDisabled = input?.scheduledDeliverDate?.disabled ?: true
        state.isEcardUploadPhotoEnabled = info.ecardUploadPhotoEnabled
        state.isPrivateRecognitionEnabled = info.privateRecognitionEnabled
        // A missing message limit becomes 0.
        state.descriptionLimit = input?.message?.max?.toInt() ?: 0
        input?.ccUserIds?.let {
            // Cc users are taken only when the program uses them; otherwise the earlier values in
            // state stay.
            if (it.used) {
                state.prePopulatedValues = it.prePopulatedValues
                state.isCcUsersEditable = it.editable
            }
        }
        renderState()
    }

    //
    // Approvers, presenters and notes (nomination flow)
    //

    /**
     * A nomination's form (core values, approvers, presenters, notes, cc users) depends on the
     * program and the level, so it is asked for each time a level is picked.
     */
    private fun loadApprovers() {
        val programId = state.program?.id
        val levelId = state.awardLevel?.id
        // Runs only in the recognition flow and only when both a program and an award level carry
        // ids.
        if (state.flow != State.FlowMode.RECOGNITION_FLOW || programId == null || levelId == null) return
        val request = ApproverRequest(null, Models.getIdCSV(state.recipients), state.recognitionType, programId, levelId, null, null)
        subscribe(rxApiService.approvers(request).bind(Consumer<ApproverResponse> { response -> applyApprovers(response) }, onError))
    }

    private fun applyApprovers(response: ApproverResponse) {
        // Dropped once the activity is finishing or the fragment is detached.
        if (!ActivityUtil.isNotFinishing(activity) || !isAdded) return
        val input = response.selectApproversAndPresenters?.input
        state.approverResponse = response
        state.approvers = input?.approverIds
        // Presenters that are also recipients are left out.
        state.presenters = input?.presenterIds?.also { getPresenters(state, it) }
        state.coreValues = input?.corporateValueId?.options
        // A missing required flag means the core value is optional.
        state.isCoreValueRequired = input?.corporateValueId?.required ?: false
        state.thankYouNote = input?.thankYouNote
        state.noteToApprover = input?.noteToApprover
        state.taxNote = input?.boiLabelLine1OverrideField
        state.isPrivateRecognitionEnabled = response.privateRecognitionEnabled
        // As in applyProgramInfo, cc users change only when the form marks them as used.
        input?.ccUserIds?.let {
            if (it.used) {
                state.prePopulatedValues = it.prePopulatedValues
                state.isCcUsersEditable = it.editable
            }
        }
        renderState()
    }

    //
    // Submit
    //

    private fun submit() {
        val message = state.message
        val optionsFilled = requireView().findViewById<OptionsView>(R.id.options_view).isAllRequiredFieldsFilled
        // A null message or one of only whitespace stops the submit before the options are
        // checked.
        if (TextUtils.isEmpty(message?.trim())) {
            showSnackBar(R.string.type_your_message)
            return
        }
        if (!optionsFilled) {
            showSnackBar(R.string.please_fill_fields)
            return
        }
        hideKeyBoard()
        // The button stays disabled until an error consumer turns it back on; success leaves the
        // screen instead.
        enableSubmitButton(false)
        showProgressIndicator()
        // Every flow other than the eProduct flow is sent as a nomination.
        if (state.flow == State.FlowMode.EPRODUCT_FLOW) {
            submitEProduct()
        } else {
            submitNomination()
        }
    }

    /**
     * Approver ids resolve first, then presenter ids (ApproverIdsConsumer and
     * PresenterIdsConsumer), and only then is the nomination sent.
     */
    private fun submitNomination() {
        val request = SubmitNominationRequest()
        request.recognizerId = loginUserId()
        request.recipientIds = Models.getIdCSV(state.recipients)
        request.programId = state.program?.id
        request.awardLevelId = state.awardLevel?.id
        request.recommendedAwardLevelId = state.recommendedAwardLevel?.id
        request.corporateValueId = state.coreValue?.id
        request.message = state.message
        request.thankYouNote = state.thankYouNote?.text
        request.noteToApprover = state.noteToApprover?.text
        request.taxNote = state.taxNote?.text
        request.transactionId = state.transactionId
        request.recognitionType = state.recognitionType
        // Answers and cc entries without an id or value are dropped, not sent as nulls.
        request.answerIds = state.answers?.mapNotNull { it.id }
        request.ccUserIds = state.prePopulatedValues?.mapNotNull { it.value }
        request.isPrivateRecognition = state.isPrivateRecognition

        // The option screens check the person picked (an entry's own id is the server's default):
        // each entry goes on with its checked options only, which retrieveUsersInfoObservable reads.
        val approvers = state.approvers.orEmpty().map { ApproverResponse.Approver(required = true, options = checked(it.options)) }
        val presenters = ArrayList(state.presenters.orEmpty().map { ApproverResponse.Presenter(required = true, options = checked(it.options)) })
        subscribe(rxApiService.retrieveUsersInfoObservable(approvers, true)
                .bind(ApproverIdsConsumer(this, request, presenters), onNominationSubmitError))
    }

    /**
     * Always builds a new list, so the option lists in state are left unchanged; a null list gives
     * an empty one.
     */
    private fun checked(options: List<UserOption>?) = ArrayList(options.orEmpty().filter { it.isChecked })

    private fun submitEProduct() {
        val product = state.eProduct
        val customPath = product?.customEProductPath
        // The upload path needs the custom flag and a path together; otherwise the chosen
        // eProduct's own value is sent.
        if (product != null && product.isCustomEProduct && customPath != null) {
            // A custom image is uploaded first; its id then stands in for the eProduct id.
            val part = getCustomEProductPart(customPath)
            // A null part means the file could not be read, so the submit is undone here without
            // any request.
            if (part == null) {
                hideProgressIndicator()
                enableSubmitButton(true)
                showSnackBar(R.string.file_not_found_message)
                return
            }
            subscribe(rxApiService.uploadCustomEProduct(part).bind(Consumer<UploadEProductResponse> { response ->
                sendEProduct(response.imageId.toString())
            }, onNominationSubmitError))
        } else {
            sendEProduct(null)
        }
    }

    private fun sendEProduct(imageId: String?) {
        val request = SubmitEProductRequest(
                recognitionType = state.recognitionType,
                recipientIds = Models.getIdCSV(state.recipients),
                corporateValueId = state.coreValue?.id,
                eProductId = if (imageId == null) state.eProduct?.value else null,
                imageId = imageId,
                message = state.message,
                programId = state.program?.id,
                awardLevelId = state.awardLevel?.id,
                ccUserIds = state.prePopulatedValues?.mapNotNull { it.value },
                scheduledDeliverDate = state.scheduleDate,
                privateRecognition = state.isPrivateRecognition)
        subscribe(rxApiService.submitEProduct(request).bind(mOnEProductSubmitAction, onNominationSubmitError))
    }

    private fun getCustomEProductPart(path: String): MultipartBody.Part? {
        return try {
            val uri = Uri.parse(path)
            // The file is compressed first and the compressed copy is what gets uploaded.
            val file = FileUtil.compressFileFromUri(requireContext(), uri)
            val mediaType = FileUtil.getMimeTypeFromUri(requireContext(), uri).toMediaTypeOrNull()
            // Sent as the form field named image. Any exception above, from parsing through
            // compression, turns into a null part.
            MultipartBody.Part.createFormData("image", file.name, RequestBody.create(mediaType, file))
        } catch (e: Exception) {
            DLog.e(e, "Error while reading the custom eProduct")
            null
        }
    }

    private fun recognitionSubmitted(dialogType: SuccessDialogType) {
        val currentActivity = activity
        // The success may land after the user has left; then nothing is cleared or launched.
        if (!ActivityUtil.isNotFinishing(currentActivity) || !isAdded) return
        hideProgressIndicator()
        // This runs before emptyObject, so it gets the state as it was submitted.
        Utils.recentRecipients(mRecentRecipientsPref.`object` ?: HashSet(), mRecentRecipientsPref, state)
        state.emptyObject()
        // The emptied state is stored so the next give flow starts from it.
        nominationStatePref.`object` = state
        // The main screen starts on a cleared task and shows the success dialog for dialogType.
        ActivityUtil.launchMainActivity(currentActivity!!, true, dialogType)
    }

    private fun getSubmitErrorMessageId(throwable: Throwable): Int {
        // Only Retrofit errors carry a body to read. A body that fails to parse also gives 0.
        if (throwable !is RetrofitException) return 0
        return try {
            throwable.getErrorBodyAs(SubmitNominationResponce::class.java)?.friendlyResponseStringId ?: 0
        } catch (e: Exception) {
            0
        }
    }

    private fun enableSubmitButton(enabled: Boolean) {
        // The view may already be gone when a late error arrives, and then nothing happens.
        view?.findViewById<Button>(R.id.submit_button)?.isEnabled = enabled
    }

    //
    // Results from the option screens
    //

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The option screens save their changes into the stored state, so it is read back and
        // the screen redrawn.
        when (requestCode) {
            ActivityUtil.ActivityRequests.REQUEST_UPDATE_STATE,
            ActivityUtil.ActivityRequests.REQUEST_SELECTED_POINTS,
            ActivityUtil.ActivityRequests.REQUEST_SELECTED_AWARD_LEVEL,
            ActivityUtil.ActivityRequests.REQUEST_RECIPIENTS_UPDATED -> {
                // The state is replaced only when the preference holds one. The result code is
                // ignored here, so a cancelled screen still redraws.
                nominationStatePref.`object`?.let { state = it }
                // A result can arrive while there is no view, and then only the state is taken.
                if (view != null) {
                    renderState()
                    loadProgramInfo()
                    // Only a confirmed award level brings new approvers, since the nomination form
                    // depends on the level.
                    if (requestCode == ActivityUtil.ActivityRequests.REQUEST_SELECTED_AWARD_LEVEL && resultCode == Activity.RESULT_OK) loadApprovers()
                }
            }
        }
    }

    override fun onRecipientClick(person: ActionWithPerson, position: Int) {
        // The recipients screen gets a copy of the list, not the list in state.
        ActivityUtil.goToRecipientsActivityForResult(activity, ArrayList(state.recipients ?: ArrayList<UserChecked>()))
    }

    override fun choosePresenterOnClick(presenter: ApproverResponse.Presenter) {
        // indexOf gives -1 for a presenter not in the list and a null list gives 0; maxOf turns -1
        // into 0, so position is never negative.
        val position = state.presenters?.indexOf(presenter) ?: 0
        ActivityUtil.goToChoosePresenterActivityForResult(activity, ChooseUserOptionFragment.ChooseType.fromPresenters,
                presenter.type == ApproverResponse.Presenter.PresenterType.select, maxOf(position, 0))
    }

    override fun chooseApproverOnClick(approver: ApproverResponse.Approver, selectionType: Boolean) {
        // Same clamping as for presenters: a missing approver opens at position 0.
        val position = state.approvers?.indexOf(approver) ?: 0
        ActivityUtil.goToChoosePresenterActivityForResult(activity, ChooseUserOptionFragment.ChooseType.fromApprovers,
                selectionType, maxOf(position, 0))
    }

    override fun addPointsOnClick() {
        ActivityUtil.goToAddPointsActivityForResult(activity)
    }

    /**
     * The picked date is kept as yyyy-MM-dd and sent as the scheduled delivery date.
     */
    override fun scheduleECardOnClick() {
        val calendar = Calendar.getInstance()
        val dialog = DatePickerDialog(requireContext(), { _, year, month, day ->
            state.scheduleDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)
            renderState()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        // Days before today cannot be picked.
        dialog.datePicker.minDate = calendar.timeInMillis
        dialog.show()
    }

    override fun addImageECardOnClick() {
        val product = state.eProduct
        // With an eProduct already chosen its details open; otherwise the product list does.
        if (product != null) {
            ActivityUtil.goToEDetailsActivityForResult(activity, product)
        } else {
            ActivityUtil.goToEProductActivityForResult(activity, false)
        }
    }

    override fun addCcUsersOnClick() {
        ActivityUtil.goToEditCcListActivityForResult(activity, false)
    }

    override fun addNoteOnClick(reviewOptionType: Int) {
        val input = when (reviewOptionType) {
            ReviewOption.ReviewOptionType.THANK_YOU_MESSAGE -> DescriptionFragment.DescriptionInput.THANKS_NOTE
            ReviewOption.ReviewOptionType.NOTE_TO_APPROVER -> DescriptionFragment.DescriptionInput.APPROVER_NOTE
            ReviewOption.ReviewOptionType.TAX_NOTE -> DescriptionFragment.DescriptionInput.TAX_NOTE
            else -> return
        }
        ActivityUtil.goToAddNoteActivityForResult(activity, input)
    }

    override fun selectCoreValueOnClick() {
        ActivityUtil.goToCoreValueActivityForResult(activity, true)
    }

    override fun selectAwardLevelOnClick() {
        ActivityUtil.goToAwardLevelActivityForResult(activity, AwardLevelActivity.VIEW.AWARD_LEVEL, true)
    }

    override fun selectProgramOnClick() {
        ActivityUtil.goToAwardLevelActivityForResult(activity, AwardLevelActivity.VIEW.PROGRAM, true)
    }

    override fun toggleAdditionalOptionsChange(show: Boolean) {
        // The options view updates its own list; nothing else on this screen depends on it.
    }

    override fun doOnSubscribe(disposable: Disposable) {}

    companion object {
        /**
         * Tag for finding this fragment in the fragment manager.
         */
        val TAG: String = SimpleRecognitionFragment::class.java.simpleName
        val VIEW_LAYOUT = R.layout.fragment_simple_recognition
    }
}
