/*
 * Builds and sends the last step of the give flow from a StateGiveFlow kept in profileStatePref.
 * onViewCreated loads that state, wires the controls, draws it and, if needed, fetches the program
 * name; the option and notes screens change the stored copy, which onActivityResult reads back
 * while keeping the typed message. Submitting checks the message and core value, assigns a
 * transaction id and saves the state, then branches: nominations fetch approver info before
 * ApproversPresentersConsumer takes over, and eProducts first upload a custom image (after storage
 * permissions) when one is used. eProduct requests reuse the transaction id of a recent identical
 * success through validateDuplicateEProduct, and both success callbacks flag the remembered
 * request before returning to the main screen.
 */
package com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.extensions.checkEProductContents
import com.dorvotro.android.performance.extensions.checkIfWithInDuplicationNominationInterval
import com.dorvotro.android.performance.extensions.checkNominationContents
import com.dorvotro.android.performance.network.model.Models
import com.dorvotro.android.performance.network.model.SubmitResponse
import com.dorvotro.android.performance.network.model.UserOption
import com.dorvotro.android.performance.network.model.approvers.ApproverResponse
import com.dorvotro.android.performance.network.model.approvers.Note
import com.dorvotro.android.performance.network.model.award.CorporateValues
import com.dorvotro.android.performance.network.model.award.ProgramAwardLevelDetails
import com.dorvotro.android.performance.network.model.eproduct.SubmitEProductRequest
import com.dorvotro.android.performance.network.model.eproduct.SubmitEProductResponse
import com.dorvotro.android.performance.network.model.eproduct.UploadEProductResponse
import com.dorvotro.android.performance.network.model.errors.SubmitNominationResponce
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.nomination.SubmitNominationRequest
import com.dorvotro.android.performance.network.model.nomination.SubmitNominationResponse
import com.dorvotro.android.performance.network.model.programs.ProgramsRequest
import com.dorvotro.android.performance.network.model.programs.ProgramsResponse
import com.dorvotro.android.performance.network.model.user.UserCheckedTemporary
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseUserOptionFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.DescriptionFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DialogUtils
import com.dorvotro.android.performance.util.FileUtil
import com.dorvotro.android.performance.util.errorhandling.RetrofitException
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.objects.StateGiveFlow
import com.dorvotro.android.performance.view.ECardView
import io.paperdb.Paper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Calendar
import java.util.Locale
import java.util.UUID
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Last screen of the give flow. It shows what was chosen for the selected award level, lets the
 * message, media, notes, approver, presenter and core value be changed, and submits an eProduct
 * or a nomination. The flow state lives in profileStatePref; every change is written back there.
 */
class RecognitionScreenFragmentGive : PerformanceFragment() {

    /**
     * Award level details per program; programDetails picks the entry whose programId matches the
     * selected award level.
     */
    var programAwardLevelDetails: ArrayList<ProgramAwardLevelDetails> = ArrayList()
    /**
     * Used for the recipient line only when the stored state has no recipients.
     */
    var receivers: ArrayList<UserCheckedTemporary> = ArrayList()
    /**
     * Working copy of the flow. Edits land here first and reach the preference through
     * setProfileData, which runs on submit, before the notes screen opens and in onPause.
     */
    var state: StateGiveFlow? = null

    /**
     * Held only here, not in StateGiveFlow, so reloading the state in onActivityResult leaves it
     * as it was.
     */
    private var corporateValueSelected: CorporateValues? = null

    /**
     * A duplicate answer only warns; any other answer ends the flow on the main screen, where
     * SuccessDialogGive reads the saved state and then clears it.
     */
    val mOnNominationSubmitAction = Consumer<SubmitNominationResponse> { response ->
        recognitionSubmitted(response) {
            // The success flag goes on the request remembered in the stored ProfileState, so the
            // preference is read and written again instead of using the state field.
            profileStatePref.`object`?.let { profileState ->
                profileState.submitNominationRequest?.successState = true
                profileStatePref.`object` = profileState
            }
        }
    }

    /**
     * Works like the nomination action but flags the remembered eProduct request, which
     * validateDuplicateEProduct then checks for its next duplicate.
     */
    private val mOnEProductSubmitAction = Consumer<SubmitEProductResponse> { response ->
        recognitionSubmitted(response) {
            profileStatePref.`object`?.let { profileState ->
                profileState.submitEProductRequest?.successState = true
                profileStatePref.`object` = profileState
            }
        }
    }

    /**
     * A readable server message is shown as a snackbar; everything else goes to doOnError.
     */
    val onRecognitionError = Consumer<Throwable> { throwable ->
        DLog.e(throwable, "Error while submitting the recognition")
        // The progress indicator is hidden and submit is enabled again before the message is
        // chosen, so the user can retry in either case.
        hideProgressIndicator()
        enableSubmitButton(true)
        // A result of 0 means there is no usable server message; see getSubmitErrorMessageId.
        val messageId = getSubmitErrorMessageId(throwable)
        if (messageId != 0) {
            showSnackBar(messageId)
        } else {
            doOnError(throwable)
        }
    }

    /**
     * With no state or no award level, the receiver of equals is null and the result is false.
     */
    private val isNomination: Boolean
        get() = state?.awardLevelSelected?.recognitionType.equals("Nomination", ignoreCase = true)

    /**
     * Recomputed on each read; null when no details match the selected program.
     */
    private val programDetails: ProgramAwardLevelDetails?
        get() = programAwardLevelDetails.firstOrNull { it.programId == state?.awardLevelSelected?.programId }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideProgressIndicator()
        // The state must be loaded before initListeners and renderState, which both read it.
        state = profileStatePref.`object`?.state
        initListeners()
        renderState()
        // Runs last and returns early when programDetails already supplies the name.
        loadProgramName()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return, and EventBus throws on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration spans onResume to onDestroy, so onEvent checks the activity and isAdded
        // before it touches views.
        EventBus.getDefault().unregister(this)
    }

    private fun initListeners() {
        requireView().findViewById<View>(R.id.back_button).setOnClickListener { activity?.onBackPressed() }
        requireView().findViewById<View>(R.id.close_button).setOnClickListener {
            activity?.let {
                // Discarding goes through a confirmation dialog; RecognitionAbandonListener
                // receives the activity and this fragment.
                DialogUtils.showSimpleMessageDialogRecognize(it, "", getString(R.string.nomination_discard_message),
                        RecognitionAbandonListener(it, this))
            }
        }
        // The award level is changed on the previous screen.
        requireView().findViewById<View>(R.id.award_level_text_view).setOnClickListener { activity?.onBackPressed() }
        requireView().findViewById<View>(R.id.ecard_layout).setOnClickListener {
            // Choosing another eCard happens in its own activity; the change comes back through
            // onActivityResult.
            ActivityUtil.goToEProductActivityForResult(activity, true)
        }
        requireView().findViewById<View>(R.id.schedule_date_text_view).setOnClickListener { chooseScheduleDate() }
        requireView().findViewById<View>(R.id.core_value_text_view).setOnClickListener { chooseCoreValue() }
        requireView().findViewById<View>(R.id.approver_text_view).setOnClickListener {
            ActivityUtil.goToApproversPresentersActivity(activity, ChooseUserOptionFragment.ChooseType.fromApprovers)
        }
        requireView().findViewById<View>(R.id.presenter_text_view).setOnClickListener {
            ActivityUtil.goToApproversPresentersActivity(activity, ChooseUserOptionFragment.ChooseType.fromPresenters)
        }
        requireView().findViewById<View>(R.id.thank_you_note_text_view).setOnClickListener {
            openNote(DescriptionFragment.DescriptionInput.THANKS_NOTE)
        }
        requireView().findViewById<View>(R.id.approver_note_text_view).setOnClickListener {
            openNote(DescriptionFragment.DescriptionInput.APPROVER_NOTE)
        }
        requireView().findViewById<View>(R.id.tax_note_text_view).setOnClickListener {
            openNote(DescriptionFragment.DescriptionInput.TAX_NOTE)
        }
        requireView().findViewById<View>(R.id.cc_users_text_view).setOnClickListener {
            // Taps are ignored unless the state marks the cc list as editable.
            if (state?.isCcUsersEditable == true) {
                ActivityUtil.goToEditCcListActivityForResult(activity, true)
            }
        }
        // The checkbox and the message write straight into state; they reach the preference at the
        // next setProfileData.
        requireView().findViewById<CheckBox>(R.id.private_recognition_check_box).setOnCheckedChangeListener { _, checked ->
            state?.isPrivateRecognition = checked
        }
        requireView().findViewById<EditText>(R.id.message_edit_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                state?.descriptionMessage = s.toString()
            }
        })
        val submitButton = requireView().findViewById<Button>(R.id.submit_button)
        // Navigation is recorded even when submit stops at a validation check.
        submitButton.setOnClickListener {
            submit()
            recordNavigation("Navigation", submitButton.text.toString(), "Clicked")
        }
    }

    //
    // Rendering
    //

    private fun renderState() {
        // Redraws everything from state, so it is called again after each change, such as a picked
        // date or an activity result.
        val state = state ?: return
        // Stored recipients win; receivers from newInstance are the fallback.
        val recipients = if (state.recipients.isNotEmpty()) state.recipients else receivers
        // Each recipient shows its name, or its first and last name joined by a space when the
        // name is null.
        requireView().findViewById<TextView>(R.id.recipients_text_view).text = getString(R.string.to_s,
                recipients.joinToString { it.name ?: "${it.firstName} ${it.lastName}" })
        requireView().findViewById<TextView>(R.id.award_level_text_view).text = state.awardLevelSelected?.awardName ?: ""
        programDetails?.programName?.let { setProgramName(it) }

        val messageView = requireView().findViewById<EditText>(R.id.message_edit_text)
        // setText runs only when the text differs, so the TextWatcher does not fire and the cursor
        // does not jump on every redraw.
        if (messageView.text.toString() != (state.descriptionMessage ?: "")) {
            messageView.setText(state.descriptionMessage ?: "")
        }
        // The description title, when present, serves as the hint.
        messageView.hint = state.description?.title ?: getString(R.string.type_your_message)

        renderMedia(state)
        renderCoreValue()

        val approverView = requireView().findViewById<TextView>(R.id.approver_text_view)
        // Hidden entries stand for an approval or presentation the program does not have.
        approverView.visibility = if (isNomination && state.approvers.orEmpty().any { it.type != ApproverResponse.Approver.ApproverType.hidden }) View.VISIBLE else View.GONE
        // Shows the checked option's text, then the entry's own name, then an add prompt when no
        // approver is selected.
        approverView.text = getString(R.string.approver) + ": " + (state.selectedApprover?.let { chosenName(it.options, it.name) } ?: getString(R.string.add_approver))
        val presenterView = requireView().findViewById<TextView>(R.id.presenter_text_view)
        // Presenters follow the same visibility and naming rules as approvers.
        presenterView.visibility = if (isNomination && state.presenters.orEmpty().any { it.type != ApproverResponse.Presenter.PresenterType.hidden }) View.VISIBLE else View.GONE
        presenterView.text = getString(R.string.presenter) + ": " + (state.selectedPresenter?.let { chosenName(it.options, it.name) } ?: getString(R.string.add_presenter))

        // Each note row uses one rule, given the stored note and its label.
        renderNote(R.id.thank_you_note_text_view, state.thankYouNote, getString(R.string.thank_you_note))
        renderNote(R.id.approver_note_text_view, state.noteToApprover, getString(R.string.note_to_approver))
        renderNote(R.id.tax_note_text_view, state.taxNote, getString(R.string.cost_center_id))

        val ccView = requireView().findViewById<TextView>(R.id.cc_users_text_view)
        // The cc row appears only when the state says cc is used, even if the list is empty.
        ccView.visibility = if (state.ccUsed) View.VISIBLE else View.GONE
        // Entries that are null or have neither a name nor a first name are dropped; a missing
        // last name leaves only the first name and a trailing space.
        val ccNames = state.mPrePopulatedValues?.mapNotNull { it?.name ?: it?.firstName?.let { first -> "$first ${it.lastName ?: ""}" } }
        ccView.text = getString(R.string.cc_users) + ": " + (if (ccNames.isNullOrEmpty()) getString(R.string.none) else ccNames.joinToString())

        val privateView = requireView().findViewById<CheckBox>(R.id.private_recognition_check_box)
        // The box is hidden when private recognition is not enabled, but its checked value is
        // still set from the state.
        privateView.visibility = if (state.isPrivateRecognitionEnabled) View.VISIBLE else View.GONE
        privateView.isChecked = state.isPrivateRecognition
    }

    /** The checked option is the person chosen; the entry's own name is the server's default. */
    private fun chosenName(options: List<UserOption>?, name: String?): String? =
            options?.firstOrNull { it.checked }?.text ?: name

    private fun renderMedia(state: StateGiveFlow) {
        val ecardLayout = requireView().findViewById<View>(R.id.ecard_layout)
        val scheduleView = requireView().findViewById<TextView>(R.id.schedule_date_text_view)
        // Nominations carry no eCard or delivery date, so both rows are hidden and the rest is
        // skipped.
        if (isNomination) {
            ecardLayout.visibility = View.GONE
            scheduleView.visibility = View.GONE
            return
        }
        ecardLayout.visibility = View.VISIBLE
        val ecardView = requireView().findViewById<ECardView>(R.id.ecard_view)
        val product = state.eproductData
        // A custom eCard shows its local image path with no caption; a stock one sets its video
        // and the best image available: large, then normal, then thumbnail.
        ecardView.setCustomEcard(product?.isCustomEProduct == true)
        if (product?.isCustomEProduct == true) {
            ecardView.setImageUrl(product.customEProductPath, null)
        } else if (product != null) {
            ecardView.setVideoUrl(product.videoUrl)
            ecardView.setImageUrl(product.largeUrl ?: product.normalUrl ?: product.thumbnailUrl, product.text)
        }
        // The stored date string is shown as it is, or a prompt when none is set.
        scheduleView.visibility = if (state.isScheduledDeliveryDateDisabled) View.GONE else View.VISIBLE
        scheduleView.text = state.scheduleDate ?: getString(R.string.send_at_a_later_date)
    }

    private fun renderCoreValue() {
        val coreValueView = requireView().findViewById<TextView>(R.id.core_value_text_view)
        val values = programDetails?.corporateValueDetails
        // The row is hidden when the program offers no core values.
        coreValueView.visibility = if (values.isNullOrEmpty()) View.GONE else View.VISIBLE
        // A client-specific label replaces the default one when present.
        coreValueView.text = (clientStrings?.corporateValueLabel ?: getString(R.string.core_value)) + ": " +
                (corporateValueSelected?.text ?: getString(R.string.select_core_value))
    }

    private fun renderNote(viewId: Int, note: Note?, label: String) {
        val noteView = requireView().findViewById<TextView>(viewId)
        // A note that is null or disabled hides its row; a note with empty text shows the none
        // label.
        noteView.visibility = if (note == null || note.disabled) View.GONE else View.VISIBLE
        noteView.text = label + ": " + (if (TextUtils.isEmpty(note?.text)) getString(R.string.none) else note?.text)
    }

    private fun setProgramName(programName: String) {
        requireView().findViewById<TextView>(R.id.program_text_view).text = getString(R.string.programs, programName)
    }

    /**
     * The program name normally comes with the award level details. When the selected program is
     * not among them, the name is looked up in the programs offered for these recipients.
     */
    private fun loadProgramName() {
        val state = state ?: return
        val programId = state.awardLevelSelected?.programId ?: return
        // The request is skipped when the state, the program id or an already-known name makes it
        // unnecessary.
        if (programDetails?.programName != null) return
        val request = ProgramsRequest(loginUserId() ?: "", Models.getIdCSV(state.recipients),
                state.awardLevelSelected?.recognitionType)
        subscribe(rxApiService.getPrograms(request).bind(Consumer<ProgramsResponse> { response ->
            val program = response.selectProgram?.input?.programId?.options?.firstOrNull { it.id == programId.toString() }
            // Checked after the response because the screen may have closed meanwhile; on an error
            // the failure is only logged and the program line stays as it was.
            if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                program?.text?.let { setProgramName(it) }
            }
        }, Consumer { DLog.e(it, "Error while loading programs") }))
    }

    //
    // Option screens
    //

    private fun openNote(input: DescriptionFragment.DescriptionInput) {
        // The note screen reads the stored state, so pending edits are saved first.
        setProfileData(state)
        ActivityUtil.goToNotesActivityForResult(activity, input)
    }

    private fun chooseCoreValue() {
        // Nothing opens when the program offers no core values.
        val values = programDetails?.corporateValueDetails ?: return
        // A value without text gets an empty label, so positions still match and the index sent
        // back maps to the same list.
        val names = ArrayList(values.map { it.text ?: "" })
        BottomSheetFragment.newInstance(names, BottomSheetFragment.BottomSheetOptions.CORPORATE_VALUES, corporateValueSelected)
                .show(childFragmentManager, BottomSheetFragment.TAG)
    }

    /**
     * The picked date is kept as yyyy-MM-dd and sent as the scheduled delivery date.
     */
    private fun chooseScheduleDate() {
        // The picker opens on today's date.
        val calendar = Calendar.getInstance()
        val dialog = DatePickerDialog(requireContext(), { _, year, month, day ->
            state?.scheduleDate = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day)
            // The flag marks the date as one the user picked; sendEProduct sends scheduleDate only
            // when it is true.
            state?.scheduleDateSelected = true
            renderState()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        // Today is the earliest date allowed, so past days cannot be picked.
        dialog.datePicker.minDate = calendar.timeInMillis
        dialog.show()
    }

    @Subscribe
    fun onEvent(event: Event) {
        if (!ActivityUtil.isNotFinishing(activity) || !isAdded) return
        when (event.action) {
            Event.Action.BOTTOM_SHEET_CORE_VALUE_SELECTED -> {
                val position = event.`object` as Int
                programDetails?.corporateValueDetails?.getOrNull(position)?.let {
                    corporateValueSelected = it
                    renderCoreValue()
                }
            }
            else -> {
            }
        }
    }

    /**
     * The option screens write into the stored state, so it is read back and redrawn. Local edits
     * are saved before those screens open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are left to the base class.
        if (requestCode == ActivityUtil.ActivityRequests.REQUEST_UPDATE_STATE) {
            val message = state?.descriptionMessage
            state = profileStatePref.`object`?.state
            // If the reloaded state has no message, the one typed here is put back.
            if (state?.descriptionMessage == null) state?.descriptionMessage = message
            // The result can arrive before the view is recreated; the redraw then waits for
            // onViewCreated.
            if (view != null) renderState()
        }
    }

    override fun onPause() {
        // Keeps the message and the other edits when another screen opens on top.
        if (state != null) setProfileData(state)
        super.onPause()
    }

    //
    // Submit
    //

    private fun submit() {
        // Stops silently without a state or an award level. A message that is only whitespace
        // counts as missing, and a core value is required only when the state asks for one and the
        // program offers any.
        val state = state ?: return
        val awardLevel = state.awardLevelSelected ?: return
        if (TextUtils.isEmpty(state.descriptionMessage?.trim())) {
            showSnackBar(R.string.type_your_message)
            return
        }
        if (state.isCoreValueRequired && corporateValueSelected == null && !programDetails?.corporateValueDetails.isNullOrEmpty()) {
            showSnackBar(R.string.select_a_core_value)
            return
        }
        hideKeyBoard()
        // The id is created once and kept in state, so a retry after an error reuses it; saving
        // right after keeps it across screens.
        if (state.transactionId == null) state.transactionId = UUID.randomUUID().toString()
        setProfileData(state)
        // Re-enabled by the error handler, by the duplicate answer, by a missing file or by a
        // permission refusal.
        enableSubmitButton(false)
        showProgressIndicator()
        // The same case-insensitive test as isNomination picks the branch.
        if (awardLevel.recognitionType.equals("Nomination", ignoreCase = true)) {
            submitNomination(state)
        } else {
            submitEProduct(state)
        }
    }

    /**
     * Approvers resolve first; ApproversPresentersConsumer then resolves the presenters and sends
     * the nomination.
     */
    private fun submitNomination(state: StateGiveFlow) {
        val awardLevel = state.awardLevelSelected
        // Fields come from the state; optional notes and the suggested level stay null when they
        // are not set.
        val request = SubmitNominationRequest()
        request.recognizerId = loginUserId()
        request.recipientIds = Models.getIdCSV(state.recipients)
        request.programId = awardLevel?.programId?.toString()
        request.awardLevelId = awardLevel?.awardLevelId?.toString()
        request.recommendedAwardLevelId = state.suggestedAwardLevel?.awardLevelId?.toString()
        request.corporateValueId = corporateValueSelected?.id?.toString()
        request.message = state.descriptionMessage
        request.thankYouNote = state.thankYouNote?.text
        request.noteToApprover = state.noteToApprover?.text
        request.taxNote = state.taxNote?.text
        request.transactionId = state.transactionId
        request.recognitionType = awardLevel?.recognitionType
        request.isPrivateRecognition = state.isPrivateRecognition
        request.ccUserIds = state.mPrePopulatedValues?.mapNotNull { it?.value }

        // The people chosen are the checked options: the award level and option screens check
        // the one picked (an entry's own id is the server's default, not the choice).
        val approvers = (state.selectedApprover?.let { listOf(it) } ?: state.approvers.orEmpty()).flatMap { checkedPeople(it.options) }
        // A picked presenter replaces the full list; otherwise the checked options of every entry
        // count, so two entries with one checked option each give two presenters.
        val presenters = ArrayList((state.selectedPresenter?.let { listOf(it) } ?: state.presenters.orEmpty()).flatMap { checkedPeople(it.options) })
        // Approvers are fetched one at a time, in order, and gathered into one list; the !! holds
        // because checkedPeople keeps only options with an id. With no approvers, the consumer
        // still receives an empty list.
        subscribe(Observable.fromIterable(approvers).concatMap { rxApiService.getUserInfo(it.id!!) }.toList().toObservable()
                .bind(ApproversPresentersConsumer(this, request, presenters), onRecognitionError))
    }

    /**
     * Keeps only options that are checked and have an id, turned into UserInfo with id and name.
     */
    private fun checkedPeople(options: List<UserOption>?): List<UserInfo> =
            options.orEmpty().filter { it.checked && it.id != null }.map { UserInfo(id = it.id, name = it.text) }

    private fun submitEProduct(state: StateGiveFlow) {
        // A custom eCard is uploaded first; a stock one is sent directly by its product id.
        if (state.eproductData?.isCustomEProduct == true) {
            uploadCustomEProduct()
        } else {
            sendEProduct(state, null)
        }
    }

    /**
     * Reading the custom image needs the storage permissions; the answer comes back through
     * onRequestPermissionsResult, which resumes here.
     */
    private fun uploadCustomEProduct() {
        val currentActivity = activity ?: return
        // When permission is missing, the request goes out and the flow stops here; it continues
        // in onRequestPermissionsResult.
        if (!FileUtil.hasPermissions(currentActivity)) {
            FileUtil.requestMissingPermissionsFromFragment(currentActivity, this)
            return
        }
        // Any failure while reading, compressing or typing the file gives null, which is handled
        // the same as a missing file.
        val part = try {
            val file = FileUtil.getFile(currentActivity, null, state)
            if (file.exists()) {
                val uri = Uri.fromFile(file)
                val compressed = FileUtil.compressFileFromUri(currentActivity, uri)
                val mediaType = FileUtil.getMimeTypeFromUri(currentActivity, uri).toMediaTypeOrNull()
                MultipartBody.Part.createFormData("image", compressed.name, RequestBody.create(mediaType, compressed))
            } else null
        } catch (e: Exception) {
            DLog.e(e, "Error while reading the custom eCard")
            null
        }
        // Without an image, submit is enabled again and the dialog offers to pick another eCard.
        if (part == null) {
            hideProgressIndicator()
            enableSubmitButton(true)
            DialogUtils.showFileNotFoundDialog(currentActivity, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                ActivityUtil.goToEProductActivityForResult(activity, true)
            })
            return
        }
        // The returned image id becomes the eCard sent; if the state was cleared meanwhile,
        // nothing is sent.
        subscribe(rxApiService.uploadCustomEProduct(part).bind(Consumer<UploadEProductResponse> { response ->
            state?.let { sendEProduct(it, response.imageId.toString()) }
        }, onRecognitionError))
    }

    private fun sendEProduct(state: StateGiveFlow, imageId: String?) {
        val awardLevel = state.awardLevelSelected
        // Only one of eProductId and imageId is set: the stock product id goes only when no image
        // was uploaded. A transaction id that is not a valid UUID becomes null instead of
        // throwing.
        val request = SubmitEProductRequest(
                recognitionType = awardLevel?.recognitionType,
                recipientIds = Models.getIdCSV(state.recipients),
                corporateValueId = corporateValueSelected?.id?.toString(),
                eProductId = if (imageId == null) state.eproductData?.value else null,
                imageId = imageId,
                message = state.descriptionMessage,
                programId = awardLevel?.programId?.toString(),
                awardLevelId = awardLevel?.awardLevelId?.toString(),
                ccUserIds = state.mPrePopulatedValues?.mapNotNull { it?.value },
                scheduledDeliverDate = if (state.scheduleDateSelected) state.scheduleDate else null,
                privateRecognition = state.isPrivateRecognition,
                eCardTransactionId = state.transactionId?.let { runCatching { UUID.fromString(it) }.getOrNull() })
        // The request may take the transaction id of a recent identical success before it is sent.
        subscribe(rxApiService.submitEProduct(validateDuplicateEProduct(request))
                .bind(mOnEProductSubmitAction, onRecognitionError))
    }

    /**
     * Resending the same nomination shortly after a successful one reuses that submission's
     * transaction id, so the server reports it as a duplicate instead of creating a second one.
     * The request is remembered in the profile state either way.
     */
    fun validateDuplicateNomination(request: SubmitNominationRequest): SubmitNominationRequest {
        val profileState = profileStatePref.`object`
        val last = profileState?.submitNominationRequest
        // All three conditions must hold: the last request succeeded, it falls within the
        // duplication interval and its contents match. Otherwise the new transaction id is kept.
        if (last != null && last.successState && last.triggeredTime?.checkIfWithInDuplicationNominationInterval() == true
                && request.checkNominationContents(last)) {
            request.transactionId = last.transactionId
        }
        // Stamped after the check, so the comparison uses the previous request's time.
        request.triggeredTime = System.currentTimeMillis()
        // With no stored ProfileState, the request is returned without being remembered.
        profileState?.let {
            it.submitNominationRequest = request
            profileStatePref.`object` = it
        }
        return request
    }

    private fun validateDuplicateEProduct(request: SubmitEProductRequest): SubmitEProductRequest {
        val profileState = profileStatePref.`object`
        val last = profileState?.submitEProductRequest
        // Same rule as for nominations, using the eCard transaction id and the eProduct contents
        // check.
        if (last != null && last.successState && last.triggeredTime?.checkIfWithInDuplicationNominationInterval() == true
                && request.checkEProductContents(last)) {
            request.eCardTransactionId = last.eCardTransactionId
        }
        request.triggeredTime = System.currentTimeMillis()
        profileState?.let {
            it.submitEProductRequest = request
            profileStatePref.`object` = it
        }
        return request
    }

    private fun recognitionSubmitted(response: SubmitResponse, markSucceeded: () -> Unit) {
        val currentActivity = activity
        // The response can arrive after the screen closed; it is then dropped with the progress
        // indicator untouched.
        if (!ActivityUtil.isNotFinishing(currentActivity) || !isAdded) return
        hideProgressIndicator()
        // A duplicate answer leaves the flow open with submit enabled, and nothing is marked as
        // succeeded.
        if (response.isDuplicateRequest) {
            enableSubmitButton(true)
            DialogUtils.showSimpleMessageDialogWithOneButton(currentActivity!!, "",
                    getString(R.string.duplicate_nomination_title), DuplicateNominationDismissListener)
            return
        }
        // The flag is saved before the eCard cache is cleared and the main screen opens.
        markSucceeded()
        clearEcardData()
        ActivityUtil.launchMainActivityGive(currentActivity!!, true)
    }

    private fun getSubmitErrorMessageId(throwable: Throwable): Int {
        // Only Retrofit errors carry a server body; any other error, or a body that fails to
        // parse, gives 0.
        if (throwable !is RetrofitException) return 0
        return try {
            throwable.getErrorBodyAs(SubmitNominationResponce::class.java)?.friendlyResponseStringId ?: 0
        } catch (e: Exception) {
            0
        }
    }

    private fun enableSubmitButton(enabled: Boolean) {
        // Safe calls, because a late callback may find the view already gone.
        view?.findViewById<Button>(R.id.submit_button)?.isEnabled = enabled
    }

    /**
     * Only request code 100 (FileUtil's permission request) is handled, and only as the step
     * before uploading a custom eCard.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode != 100) return
        val currentActivity = activity ?: return
        // An empty result, as when the request is interrupted, counts as refused.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            uploadCustomEProduct()
            return
        }
        hideProgressIndicator()
        enableSubmitButton(true)
        // When the system will still explain the permission, a snackbar is enough.
        if (permissions.any { shouldShowRequestPermissionRationale(it) }) {
            showSnackBar(R.string.permission_error_message)
        } else {
            // Asking again would not show the system prompt, so the user is sent to settings.
            DialogUtils.showSimpleMessageDialog(currentActivity, getString(R.string.permissions_title),
                    getString(R.string.permissions_message), OpenAppSettingsListener(currentActivity, this))
        }
    }

    /**
     * Drops the eProduct lists cached for this flow.
     */
    fun clearEcardData() {
        // Removes the whole eproducts book, but only the selected_section key of the default book.
        Paper.book("eproducts").destroy()
        Paper.book().delete("selected_section")
    }

    /**
     * profileStatePref must already hold a ProfileState. Passing null clears the flow state, here
     * too, so onPause does not write it back after the flow was abandoned.
     */
    fun setProfileData(stateGiveFlow: StateGiveFlow?) {
        // The field and the stored ProfileState end up with the same object.
        state = stateGiveFlow
        val profileState = profileStatePref.`object` as ProfileState
        profileState.state = stateGiveFlow
        profileStatePref.`object` = profileState
    }

    override fun doOnSubscribe(disposable: Disposable) {}

    companion object {
        val TAG: String = RecognitionScreenFragmentGive::class.java.simpleName
        val VIEW_LAYOUT = R.layout.fragment_recognition_screen_give

        /**
         * Sets the inputs as plain fields, like AwardLevelFragmentGive.
         */
        fun newInstance(
            programAwardLevelDetails: ArrayList<ProgramAwardLevelDetails>,
            awardReceivers: ArrayList<UserCheckedTemporary>
        ): RecognitionScreenFragmentGive {
            val fragment = RecognitionScreenFragmentGive()
            fragment.programAwardLevelDetails = programAwardLevelDetails
            fragment.receivers = awardReceivers
            return fragment
        }
    }
}
