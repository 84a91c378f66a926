/*
 * Provides one text-entry step of the appreciate wizard that edits one of four texts, chosen by
 * mInput. newInstance sets mInput, and onCreate restores it after recreation. onViewCreated wires
 * a watcher, then restoreText fills the field, hint and length filter from the shared state. The
 * next button sends the text to a save method for that mode. The description is stored in
 * state.message and may post an event to open the review. The three notes are written into their
 * state objects, logged to FullStory, then the activity finishes with RESULT_OK.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.WizardAppreciate
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.ui.base.manager.FullStoryManager
import com.dorvotro.android.performance.ui.fragments.home.appreciate.adapters.NomineesAdapter
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseAppreciateFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.CenterLayoutManager
import com.dorvotro.android.performance.util.KeyboardUtil
import com.dorvotro.android.performance.util.objects.State
import com.dorvotro.android.performance.util.objects.State.FlowMode

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_description_body.*

import org.greenrobot.eventbus.EventBus

class DescriptionFragment : BaseAppreciateFragment(), View.OnClickListener {

    /**
     * Selects which text this screen edits; when null, restoreText only clears the field and the
     * next button only records navigation.
     */
    var mInput: DescriptionInput? = null
    private var mAdapter: NomineesAdapter? = null

    enum class DescriptionInput {
        DESCRIPTION, THANKS_NOTE, APPROVER_NOTE, TAX_NOTE
    }

    override fun doOnSubscribe(disposable: Disposable) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the bundle only when newInstance has not already set the field; the safe cast
        // yields null if the key is absent.
        if (mInput == null) {
            mInput = savedInstanceState?.getSerializable(KEY_INPUT) as? DescriptionInput
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_INPUT, mInput)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideProgressIndicator()

        // Starts disabled; the watcher enables it once text exists, including text put in later by
        // restoreText.
        next_page_button.isEnabled = false
        description.setRawInputType(InputType.TYPE_CLASS_TEXT)

        // The watcher is added before restoreText runs, so the setText calls there also refresh
        // the counter and the button state.
        description.addTextChangedListener(object : TextWatcher {

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                updateCharacterCount()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Any non-empty text enables the button, even text that is only spaces.
                next_page_button.isEnabled = s.toString().isNotEmpty()
            }
        })

        restoreText()
        setUpNomineesList()
        updateCoreCompetency()
        nextPageButtonOnClick()
    }

    private fun updateCharacterCount() {
        // A limit of 0 means none applies; 12 characters show "12/140" with a limit of 140, or
        // just "12" without one.
        if (characterLimit > 0) {
            characterCounter!!.text = description!!.length().toString() + "/" + characterLimit
        } else {
            characterCounter!!.text = description!!.length().toString()
        }
    }

    private fun updateCoreCompetency() {
        if (state.coreValue != null) {
            tvCoreCompetency.text = (state.coreValue)?.text
        } else {
            // INVISIBLE keeps the view's layout space while hiding it.
            tvCoreCompetency.visibility = View.INVISIBLE
        }
    }

    private fun setUpNomineesList() {
        // The view-all link appears only with three or more recipients; a null list hides it.
        tvViewAll.visibility =
                if (state.recipients != null && state.recipients?.size!! > 2) View.VISIBLE
                else View.GONE
        tvViewAll.setOnClickListener(this)

        mAdapter = NomineesAdapter(state.recipients)
        rvNomineesList.adapter = mAdapter!!

        // Lays the nominees out as a horizontal row.
        rvNomineesList.layoutManager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Set only by getFilter; stays 0 when no filter is applied, which drops the "/limit" part of
     * the counter.
     */
    private var characterLimit: Int = 0

    private fun restoreText() {
        val state = state
        // Clearing first fires the watcher, so the counter resets and the button disables before
        // any saved text is restored.
        description.setText("")
        if (mInput != null) {
            when (mInput) {
                DescriptionInput.DESCRIPTION -> {
                    if (state.message != null && !TextUtils.isEmpty(state.message)) {
                        description!!.setText(state.message)
                    }
                    // The hint depends on recognitionType, which is compared to "Nomination"
                    // ignoring case.
                    description.hint = if (state.recognitionType != null && state.recognitionType.equals("Nomination", ignoreCase = true)) {
                        clientStrings?.descriptionOfAchievementLabel
                    } else {
                        clientStrings?.eProductDescriptionLabel
                    }
                    // A descriptionLimit of 0 leaves the field unfiltered.
                    if (state.descriptionLimit != 0) {
                        description!!.filters = getFilter(state.descriptionLimit)
                    }
                }
                DescriptionInput.THANKS_NOTE -> {
                    val note = state.thankYouNote
                    if (note != null) {
                        if (!TextUtils.isEmpty(note.text)) {
                            description!!.setText(note.text)
                        }
                    }
                    description.hint = clientStrings?.thankYouNoteLabel
                    // The filter and limit come from the note object, so a null note leaves the
                    // field without a limit.
                    note?.let { description.filters = getFilter(it.max.toInt()) }
                    // The note modes hide the prompt, the nominee list, the view-all link and the
                    // competency label.
                    hidePromptsAndList()
                }
                DescriptionInput.APPROVER_NOTE -> {
                    val note2approver = state.noteToApprover
                    if (note2approver != null) {
                        if (!TextUtils.isEmpty(note2approver.text)) {
                            description!!.setText(note2approver.text)
                        }
                    }
                    description.hint = clientStrings?.enterYourNoteToApprover
                    note2approver?.let { description.filters = getFilter(it.max.toInt()) }
                    hidePromptsAndList()
                }
                DescriptionInput.TAX_NOTE -> {
                    val taxNote = state.taxNote
                    if (taxNote != null) {
                        if (!TextUtils.isEmpty(taxNote.text)) {
                            description!!.setText(taxNote.text)
                        }
                    }
                    description.hint = taxNote?.title
                    taxNote?.let { description.filters = getFilter(it.max.toInt()) }
                    hidePromptsAndList()
                }
                else -> {}
            }
        }
    }

    private fun hidePromptsAndList() {
        tvPrompt.visibility = View.GONE
        rvNomineesList.visibility = View.GONE
        tvViewAll.visibility = View.GONE
        tvCoreCompetency.visibility = View.INVISIBLE
    }

    private fun getFilter(limit: Int): Array<InputFilter> {
        // Records the limit and refreshes the counter as a side effect, so the counter shows
        // "n/limit" as soon as the filter is built.
        characterLimit = limit
        updateCharacterCount()
        return arrayOf(InputFilter.LengthFilter(limit))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvViewAll -> {
            }
        }
    }

    /**
     * Reports the DESCRIPTION page for every input mode.
     */
    override val wizardPage: WizardAppreciate get() {
        return WizardAppreciate.DESCRIPTION
    }

    override fun onPause() {
        super.onPause()
    }

    fun nextPageButtonOnClick() {
        next_page_button.setOnClickListener {
            val state = state
            // Reads the field when the button is clicked, so the stored value is whatever was
            // typed last.
            val description = description.text!!.toString()

            // When mInput is null nothing is saved, but the navigation is still recorded below.
            when (mInput) {
                DescriptionInput.DESCRIPTION ->  saveMessage(state, description)
                DescriptionInput.THANKS_NOTE -> saveThankYouNote(state, description)
                DescriptionInput.APPROVER_NOTE -> saveNoteToApprover(state, description)
                DescriptionInput.TAX_NOTE -> saveTaxNote(state, description)
                else -> {}
            }

            // Runs after the save, even when the save has just called finish.
            recordNavigation("Navigation", next_page_button.text.toString(), "Clicked")
        }
    }

    private fun saveMessage(state: State, description: String) {
        state.message = description

        checkActivityAndHideKeyboard()
        // Other flows only store the message in state and post no event.
        when (state.flow) {
            FlowMode.EPRODUCT_FLOW, FlowMode.RECOGNITION_FLOW -> {
                EventBus.getDefault().post(Event(Event.Action.OPEN_EPRODUCT_REVIEW))
            }
        }
    }

    private fun checkActivityAndHideKeyboard() {
        activity?.let {
            KeyboardUtil.hideKeyboard(it)
        }
    }

    private fun saveThankYouNote(state: State, description: String) {
        // Returns before analytics and saving when isFinishing reports the activity as closing.
        if (isFinishing(activity)) {
            return
        }

        val params = LinkedHashMap<String, String>()
        // The text is logged to analytics only as a length bucket, never as content.
        params["wordCount"] = getWordCount(description)

        FullStoryManager.sendEvent("GWRecognitionAddedThankYouNote",params)

        checkActivityAndHideKeyboard()
        // If thankYouNote is null the text is dropped, yet RESULT_OK is still set.
        state.thankYouNote?.text = description
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun saveNoteToApprover(state: State, description: String) {
        if (isFinishing(activity)) {
            return
        }

        val params = LinkedHashMap<String, String>()
        params["wordCount"] = getWordCount(description)

        FullStoryManager.sendEvent("GWRecognitionAddedNoteToApprover",params)

        checkActivityAndHideKeyboard()
        // As with the thank-you note, a null noteToApprover drops the text while still reporting
        // success.
        state.noteToApprover?.text = description
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun saveTaxNote(state: State, description: String) {
        if (isFinishing(activity)) {
            return
        }

        // The tax note event carries no parameters, unlike the two other notes.
        FullStoryManager.sendEvent("GWRecognitionAddedBillOnIssuance", null)

        checkActivityAndHideKeyboard()
        // A null taxNote discards the text but the screen still finishes with RESULT_OK.
        state.taxNote?.text = description
        setResult(Activity.RESULT_OK)
        finish()
    }

    // Buckets the text length into a range label for analytics
    private fun getWordCount(description: String): String {

        // Counts characters, not words, despite the method and key names.
        val count = description.length

        // The ranges share their ends at 15, 50, 100 and 200, and the first match wins: 15 gives
        // "3-15", 50 gives "15-50", 120 gives "100-200", 501 gives "500+".
        return when (count) {
            in 0..2 -> {
                "0-2"
            }
            in 3..15 -> {
                "3-15"
            }
            in 15..50 -> {
                "15-50"
            }
            in 50..100 -> {
                "50-100"
            }
            in 100..200 -> {
                "100-200"
            }
            in 200..500 -> {
                "200-500"
            }
            else -> {
                "500+"
            }
        }
    }

    companion object {
        val TAG = DescriptionFragment::class.java.simpleName
        val VIEW_LAYOUT = R.layout.fragment_description_body
        /**
         * Bundle key used by onSaveInstanceState and onCreate to keep mInput across recreation.
         */
        private const val KEY_INPUT = "description_input"

        /**
         * Sets the field directly on the new fragment; onSaveInstanceState later saves it to the
         * bundle.
         */
        fun newInstance(mInput: DescriptionInput? = null): DescriptionFragment {
            val fragment = DescriptionFragment()
            fragment.mInput = mInput
            return fragment
        }
    }
}
