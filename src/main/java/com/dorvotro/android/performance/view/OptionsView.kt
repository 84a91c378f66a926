/*
 * Shows the review options for a recognition or e-product flow as a vertical list, and routes taps
 * on those options to a host listener. setupOptionsRecyclerView clears the injected
 * ReviewOptionsAdapter, reads the State and adds one option object per applicable field, marking
 * each as required, optional or neither. Then isAllRequiredFieldsFilled can check completeness
 * against the same adapter items. The adapter calls back into this view for item clicks and for
 * the header checkbox, which hides or restores optional items. The adapter is only injected
 * outside edit mode, so the setup methods depend on that injection having run.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.ClientStrings
import com.dorvotro.android.performance.network.model.approvers.ApproverResponse
import com.dorvotro.android.performance.ui.adapters.overview.ReviewOptionsAdapter
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.objects.State
import com.dorvotro.android.performance.util.objects.review.AddECardImageOption
import com.dorvotro.android.performance.util.objects.review.ApproverReviewOption
import com.dorvotro.android.performance.util.objects.review.AwardLevelOption
import com.dorvotro.android.performance.util.objects.review.CcUsersReviewOption
import com.dorvotro.android.performance.util.objects.review.CoreValueOption
import com.dorvotro.android.performance.util.objects.review.NoteReviewOption
import com.dorvotro.android.performance.util.objects.review.PointsReviewOption
import com.dorvotro.android.performance.util.objects.review.PresenterReviewOption
import com.dorvotro.android.performance.util.objects.review.ProgramOption
import com.dorvotro.android.performance.util.objects.review.ReviewOption
import com.dorvotro.android.performance.util.objects.review.ScheduleECardOption
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import javax.inject.Inject
import javax.inject.Named

class OptionsView : LinearLayout, ReviewOptionsAdapter.OnReviewOptionClickListener, ReviewOptionsAdapter.OnHeaderOptionCheckedChangedListener {

    companion object {
        /**
         * Inflated into this view itself by initView, so the layout's children, including the
         * recycler view, become children of this LinearLayout.
         */
        const val VIEW_LAYOUT = R.layout.view_options
    }

    /**
     * Stays null until setOnOptionViewListener is called; until then onReviewOptionClick ignores
     * taps and header toggles notify no one.
     */
    private var onOptionsViewListener: OnOptionsViewListener? = null

    @Inject
    lateinit var mReviewOptionsAdapter: ReviewOptionsAdapter
    @Inject
    @Named("pref_client_strings")
    lateinit var clientStringPref: ObjectPreference<ClientStrings>

    /**
     * Read from the preference on each access rather than cached, so it reflects whatever is
     * stored at the moment a note option is built.
     */
    private val clientStrings: ClientStrings?
        get() = clientStringPref.`object`

    /**
     * Check if all required fields are filled.
     *
     * @return If all required fields are not filled, returns `false`
     */
    val isAllRequiredFieldsFilled: Boolean
        get() {
            // Starts true, so an empty or null item list counts as complete; only REQUIRED options
            // can turn it false, and null entries are skipped.
            var allRequiredFieldsFilled = true
            // Only items currently in the adapter are checked, so optional items removed by the
            // header toggle do not affect the result.
            val reviewOptions = mReviewOptionsAdapter.getItems()
            if (reviewOptions != null && reviewOptions.size > 0) {
                for (option in reviewOptions) {
                    if (option != null && option.requiredType == ReviewOption.RequiredType.REQUIRED) {
                        if (!option.isFilled()) {
                            allRequiredFieldsFilled = false
                        }
                    }
                }
            }
            return allRequiredFieldsFilled
        }

    constructor(context: Context) : super(context) {
        initView()
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
        initLayout()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
        initLayout()
    }

    private fun initLayout() {
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL
    }

    private fun initView() {
        // Inflation comes before injection so the layout exists even in the editor preview, where
        // injection is skipped.
        View.inflate(context, VIEW_LAYOUT, this)
        // In edit mode the lateinit adapter is never assigned, so any later access to it there
        // would throw UninitializedPropertyAccessException.
        if (!isInEditMode) {
            DependencyInjection.inject(this)
            mReviewOptionsAdapter.onReviewOptionClickListener = this
            mReviewOptionsAdapter.onHeaderOptionCheckedChangedListener = this
            // Headers start visible; setupOptionsRecyclerView later recomputes this once the items
            // are known.
            mReviewOptionsAdapter.shouldShowHeadersForEmptySections(true)
        }
    }

    fun setOnOptionViewListener(onOptionsViewListener: OnOptionsViewListener) {
        this.onOptionsViewListener = onOptionsViewListener
    }

    /**
     * Initializes the Recycler view.
     *
     * @param state
     */
    fun setupOptionsRecyclerView(state: State) {
        // Clearing first lets this method run again for a new State without duplicating options.
        mReviewOptionsAdapter.clear()

        // The recycler view is looked up by id in the inflated layout on each use; its own context
        // supplies the layout manager.
        findViewById<RecyclerView>(R.id.options_recycler_view).layoutManager = LinearLayoutManager(findViewById<RecyclerView>(R.id.options_recycler_view).context)
        findViewById<RecyclerView>(R.id.options_recycler_view).adapter = mReviewOptionsAdapter

        val flow = state.flow

        // Each flow adds its options in a fixed order, which is the order the rows appear in; a
        // flow matching neither branch leaves the list empty.
        if (flow == State.FlowMode.EPRODUCT_FLOW) {
            setAddEcardImageToAdapter(state)
            // Points from eproduct
            setAddPointsToAdapterOrHideViewIfPointsAreEmpty(state)
            setCoreValueToAdapter(state)
            // Schedule e-card date option, unless scheduled delivery is disabled
            setScheduleECardOption(state)
            setCcUsersToAdapter(state)
        } else if (flow == State.FlowMode.RECOGNITION_FLOW) {
            setProgramToAdapter(state)
            setAwardLevelToAdapter(state)

            setCoreValueToAdapter(state)
            setPresentersToAdapter(state)
            setApproversToAdapter(state)
            setAddThanksNoteToAdapter(state)
            setAddApproverNoteToAdapter(state)
            setCcUsersToAdapter(state)
            setAddTaxNoteToAdapter(state)
        }
        // Section headers stay visible only when at least one optional item was added; with only
        // required or NONE items they are hidden.
        if (mReviewOptionsAdapter.hasOptionalItems()) {
            mReviewOptionsAdapter.shouldShowHeadersForEmptySections(true)
        } else {
            mReviewOptionsAdapter.shouldShowHeadersForEmptySections(false)
        }
    }

    private fun setProgramToAdapter(state: State) {
        val requiredType = ReviewOption.RequiredType.REQUIRED
        val programName = state.program
        val programs = state.programs
        // The program is editable only when there is a choice: with one program the option is
        // fixed, with two or more it can be changed. Requires state.programs to be non-null,
        // otherwise the !! throws.
        val isEditable = programs!!.size > 1
        val programOption = ProgramOption(requiredType, programName, isEditable, false)
        mReviewOptionsAdapter.addItem(programOption)
    }

    private fun setAwardLevelToAdapter(state: State) {
        val requiredType = ReviewOption.RequiredType.REQUIRED

        // Requires a program to be chosen before the recognition flow is shown; a null program
        // throws here.
        val programName = state.program!!
        val hasAwardLevel = state.awardLevel

        val awardLevelOption = AwardLevelOption(requiredType, programName, hasAwardLevel, false, true)
        mReviewOptionsAdapter.addItem(awardLevelOption)
    }

    /**
     * Set Core Value to Recycler View to show.
     *
     * @param state
     */
    private fun setCoreValueToAdapter(state: State) {
        // No core value row is shown when there is nothing to choose from, whether the list is
        // null or empty.
        if (state.coreValues == null || state.coreValues!!.isEmpty()) {
            return
        }
        // When core values exist, isCoreValueRequired must be set, because the !! throws on null.
        val requiredType =
                if (state.isCoreValueRequired!!)
                    ReviewOption.RequiredType.REQUIRED
                else
                    ReviewOption.RequiredType.OPTIONAL
        val coreValueOption = CoreValueOption(requiredType, state.coreValue, false, true)
        mReviewOptionsAdapter.addItem(coreValueOption)
    }

    /**
     * Adds the optional points option for the award level.
     *
     * @param state Contains award level.
     */
    private fun setAddPointsToAdapterOrHideViewIfPointsAreEmpty(state: State) {
        // Always added in the e-product flow as optional, with the current award level; nothing
        // here hides a view or checks for empty points.
        val requiredType = ReviewOption.RequiredType.OPTIONAL
        val pointsOption = PointsReviewOption(requiredType, state.awardLevel, false, true)
        mReviewOptionsAdapter.addItem(pointsOption)
    }

    /**
     * Handle image.
     *
     * @param state
     */
    private fun setAddEcardImageToAdapter(state: State) {
        // The e-card image is the one required option in the e-product flow, so
        // isAllRequiredFieldsFilled stays false until it is filled.
        val requiredType = ReviewOption.RequiredType.REQUIRED
        val addECardImageOption = AddECardImageOption(requiredType, state.eProduct, false, true)
        mReviewOptionsAdapter.addItem(addECardImageOption)
    }

    /**
     * Add Schedule ECard Delivery.
     *
     * @param state
     */
    private fun setScheduleECardOption(state: State) {
        // Added only when scheduled delivery is allowed; otherwise the row is absent rather than
        // disabled.
        if (!state.isScheduledDeliveryDateDisabled) {
            val scheduleECardOption = ScheduleECardOption(ReviewOption.RequiredType.OPTIONAL, state.scheduleDate, false, true)
            mReviewOptionsAdapter.addItem(scheduleECardOption)
        }
    }

    /**
     * Populate cc users.
     * Only added when pre-populated values exist; the option is optional if the user can edit it, otherwise it is
     * not required.
     *
     * @param state
     */
    private fun setCcUsersToAdapter(state: State) {
        // Added only when pre-populated values exist. If editable, the option is OPTIONAL;
        // otherwise it is NONE, so it is never required and the header toggle need not remove it.
        if (state.prePopulatedValues != null) {
            val isEditable = state.isCcUsersEditable
            val ccUsersReviewOption = CcUsersReviewOption(
                    if (isEditable)
                        ReviewOption.RequiredType.OPTIONAL
                    else
                        ReviewOption.RequiredType.NONE,
                    state.prePopulatedValues,
                    isEditable,
                    false
            )
            mReviewOptionsAdapter.addItem(ccUsersReviewOption)
        }
    }

    /**
     * Populate approver to optional list.
     *
     * @param state
     */
    private fun setApproversToAdapter(state: State) {
        // Adds at most one approver row: the first approver whose type is select or text. Entries
        // with a null or other type are skipped, and the full list is passed along with the chosen
        // one.
        if (state.approvers == null)
            return
        val approvers = state.approvers!!
        for (approver in approvers) {
            if (approver.type == null)
                continue
            if (approver.type === ApproverResponse.Approver.ApproverType.select || approver.type === ApproverResponse.Approver.ApproverType.text) {
                val approverRequiredType =
                        if (approver.isRequired())
                            ReviewOption.RequiredType.REQUIRED
                        else
                            ReviewOption.RequiredType.OPTIONAL
                val approverReviewOption = ApproverReviewOption(approverRequiredType, approver, approvers, false, true)
                mReviewOptionsAdapter.addItem(approverReviewOption)
                break
            }
        }
    }

    /**
     * Tax note setup.
     *
     * @param state
     */
    private fun setAddTaxNoteToAdapter(state: State) {
        // The title comes from the tax note itself, while the other two note types take their
        // labels from the client strings.
        if (state.taxNote == null)
            return
        val taxNote = state.taxNote!!
        val requiredType =
                if (taxNote.required)
                    ReviewOption.RequiredType.REQUIRED
                else
                    ReviewOption.RequiredType.OPTIONAL
        val message = taxNote.text
        // A null note text is shown as an empty string rather than null.
        val noteMessage = if (message == null) "" else message
        val taxNoteOption = NoteReviewOption(requiredType, ReviewOption.ReviewOptionType.TAX_NOTE, noteMessage, taxNote.title, true)
        // The option is built even for a disabled tax note, but only enabled notes reach the
        // adapter.
        if (!taxNote.disabled) {
            mReviewOptionsAdapter.addItem(taxNoteOption)
        }
    }

    /**
     * Set up presenter to adapter.
     *
     * @param state
     */
    private fun setPresentersToAdapter(state: State) {
        if (state.presenters == null)
            return
        val presenters = state.presenters!!
        for (presenterIter in presenters) {
            // Skips null entries and presenters typed hidden; a presenter with a null type is not
            // skipped, because the second clause needs a non-null type. At most one presenter row
            // is added, the first one not skipped.
            if (presenterIter == null || presenterIter.type != null && (presenterIter.type == null || presenterIter.type === ApproverResponse.Presenter.PresenterType.hidden))
                continue
            val requiredType =
                    if (presenterIter.isRequired())
                        ReviewOption.RequiredType.REQUIRED
                    else
                        ReviewOption.RequiredType.OPTIONAL
            val presenterReviewOption = PresenterReviewOption(requiredType, presenterIter, presenters, false, true)
            mReviewOptionsAdapter.addItem(presenterReviewOption)
            break
        }
    }

    /**
     * Send note to approver setup.
     *
     * @param state
     */
    private fun setAddApproverNoteToAdapter(state: State) {
        if (state.noteToApprover == null)
            return
        val noteToApprover = state.noteToApprover!!
        val requiredType: Int
        requiredType = if (noteToApprover.required)
            ReviewOption.RequiredType.REQUIRED
        else
            ReviewOption.RequiredType.OPTIONAL
        val message = noteToApprover.text
        val noteMessage = if (TextUtils.isEmpty(message)) "" else message
        // Requires client strings to be stored in the preference; the !! throws if none are
        // present.
        val noteToApproverOption = NoteReviewOption(requiredType, ReviewOption.ReviewOptionType.NOTE_TO_APPROVER, noteMessage, clientStrings!!.additionalNotesLabel, true)
        // Disabled approver notes are not shown, though the option is still constructed.
        if (!noteToApprover.disabled) {
            mReviewOptionsAdapter.addItem(noteToApproverOption)
        }
    }

    /**
     * Add thank you note setup.
     *
     * @param state
     */
    private fun setAddThanksNoteToAdapter(state: State) {
        // Unlike the tax and approver notes, no disabled flag is read here, so the thank-you note
        // row is added whenever the note exists.
        if (state.thankYouNote == null)
            return
        val thankYouNote = state.thankYouNote!!
        val requiredType =
                if (thankYouNote.required)
                    ReviewOption.RequiredType.REQUIRED
                else
                    ReviewOption.RequiredType.OPTIONAL
        val message = thankYouNote.text
        val noteMessage = if (TextUtils.isEmpty(message)) "" else message
        // Its label comes from the stored client strings, which must be present, because the !!
        // throws on null.
        val addThanksNoteOption = NoteReviewOption(requiredType, ReviewOption.ReviewOptionType.THANK_YOU_MESSAGE, noteMessage, clientStrings!!.thankYouNoteLabel, true)
        mReviewOptionsAdapter.addItem(addThanksNoteOption)
    }

    /**
     * Passes the click to the listener, chosen by the type of the reviewOption.
     *
     * @param reviewOption
     */
    override fun onReviewOptionClick(reviewOption: ReviewOption) {
        // With no host listener the tap is dropped before the type is examined.
        if (onOptionsViewListener == null) {
            return
        }
        // Dispatches on the option's type. Each type is matched to the callback for it, and a type
        // with no branch is silently ignored.
        val type = reviewOption?.reviewOptionType
        if (type != null && type == ReviewOption.ReviewOptionType.PRESENTER) {
            // The cast relies on every PRESENTER-typed option being a PresenterReviewOption; a
            // different class with this type would throw ClassCastException.
            val presenterReviewOption = reviewOption as PresenterReviewOption?
            val presenter = presenterReviewOption!!.presenter
            if (presenter != null) {
                onOptionsViewListener?.choosePresenterOnClick(presenter)
            }
        } else if (type != null && type == ReviewOption.ReviewOptionType.APPROVER) {
            val approverReviewOption = reviewOption as ApproverReviewOption?
            val approver = approverReviewOption!!.approver
            if (approver != null) {
                // Elvis binds tighter than ===, so this compares the approver type with select:
                // true for a select approver, false for text or any other type.
                val isSelectApprover = approverReviewOption.approver?.type
                        ?: null === ApproverResponse.Approver.ApproverType.select
                onOptionsViewListener?.chooseApproverOnClick(approver, isSelectApprover)
            }
        } else if (type != null && type == ReviewOption.ReviewOptionType.ADD_POINTS) {
            onOptionsViewListener?.addPointsOnClick()
        } else if (type != null && type == ReviewOption.ReviewOptionType.SCHEDULE_ECARD) {
            onOptionsViewListener?.scheduleECardOnClick()
        } else if (type != null && type == ReviewOption.ReviewOptionType.ADD_ECARD_IMAGE) {
            onOptionsViewListener?.addImageECardOnClick()
        } else if (type != null && type == ReviewOption.ReviewOptionType.CC_USER) {
            onOptionsViewListener?.addCcUsersOnClick()
        } else if (type != null && (type == ReviewOption.ReviewOptionType.THANK_YOU_MESSAGE || type == ReviewOption.ReviewOptionType.NOTE_TO_APPROVER || type == ReviewOption.ReviewOptionType.TAX_NOTE)) {
            // All three note types share one callback, and the type is passed so the host can tell
            // which note to edit.
            onOptionsViewListener?.addNoteOnClick(type)
        } else if (type != null && type == ReviewOption.ReviewOptionType.CORE_VALUE) {
            onOptionsViewListener?.selectCoreValueOnClick()
        } else if (type != null && type == ReviewOption.ReviewOptionType.AWARD_LEVEL) {
            onOptionsViewListener?.selectAwardLevelOnClick()
        } else if (type != null && type == ReviewOption.ReviewOptionType.PROGRAM) {
            onOptionsViewListener?.selectProgramOnClick()
        }
    }

    /**
     * When checked, the optional items are removed; when unchecked, they are restored.
     */
    override fun OnHeaderOptionCheckedChanged(checked: Boolean) {
        // Checking the header removes the optional items from the adapter; unchecking restores
        // them, so the two calls are meant to alternate.
        if (checked) {
            mReviewOptionsAdapter.deleteOptionalItems()
        } else {
            mReviewOptionsAdapter.undoDeletedOptionalItems()
        }
        // The host hears about the toggle only after the adapter has changed, and receives the
        // same checked value.
        onOptionsViewListener?.toggleAdditionalOptionsChange(checked)
    }

    /**
     * Listener for Options launch. If host implements this, it will receive events for specific options when clicked.
     */
    interface OnOptionsViewListener {
        fun choosePresenterOnClick(presenter: ApproverResponse.Presenter)
        /**
         * selectionType is true when the tapped approver is of the select type, and false when it
         * is of the text type.
         */
        fun chooseApproverOnClick(approver: ApproverResponse.Approver, selectionType: Boolean)
        fun addPointsOnClick()
        fun scheduleECardOnClick()
        fun addImageECardOnClick()
        fun addCcUsersOnClick()
        /**
         * Receives THANK_YOU_MESSAGE, NOTE_TO_APPROVER or TAX_NOTE, the only types routed here.
         */
        fun addNoteOnClick(reviewOptionType: Int)
        fun selectCoreValueOnClick()
        fun selectAwardLevelOnClick()
        fun selectProgramOnClick()
        fun toggleAdditionalOptionsChange(show: Boolean)
    }

}
