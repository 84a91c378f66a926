/*
 * Edits one of three notes in a give flow (thank-you note, note to the approver or tax note),
 * chosen by mInput, and writes the text back into the persisted profile state. newInstance puts
 * the choice into the arguments, and onCreate reads it back. onViewCreated then calls restoreText,
 * which loads the StateGiveFlow from profileStatePref, fills the field and hint and sets
 * characterLimit before the TextWatcher is attached. The watcher keeps the counter, the red
 * overflow and the Done item in step with the text. Tapping Done routes through
 * nextPageButtonOnClick to a save method, which writes into the shared stateGiveFlow, persists it,
 * returns RESULT_OK and finishes.
 */
package com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow

import android.app.Activity
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatEditText

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.WizardAppreciate
import com.dorvotro.android.performance.network.model.approvers.Note
import com.dorvotro.android.performance.ui.base.manager.FullStoryManager
import com.dorvotro.android.performance.ui.fragments.home.appreciate.DescriptionFragment.DescriptionInput
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseAppreciateFragment
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.KeyboardUtil
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.objects.StateGiveFlow

import io.reactivex.disposables.Disposable

class NotesFragmentGive : BaseAppreciateFragment() {
    /**
     * Maximum length for the current note, taken from the note's max in restoreText; it stays 0
     * when the chosen note is absent from the state, so then any non-empty text gives a negative
     * counter and disables Done.
     */
    private var characterLimit = 0
    /**
     * Set only in onCreateOptionsMenu; until then validateAndEnableDoneButton's safe calls leave
     * the menu untouched.
     */
    private var mDoneMenuItem: MenuItem? = null

    var mInput: DescriptionInput? = null
    /**
     * Loaded in restoreText and mutated by the save methods; setProfileData writes this same
     * object back into the stored ProfileState.
     */
    var stateGiveFlow: StateGiveFlow? = null

    companion object {
        val TAG: String = NotesFragmentGive::class.java.simpleName

        @LayoutRes
        val VIEW_LAYOUT: Int = R.layout.fragment_notes_body

        private const val KEY_INPUT = "KEY_INPUT"

        /**
         * mInput is held in a field and in the arguments Bundle, from which onCreate reads it
         * back when the system recreates the fragment; when it is null no note is restored and
         * Done saves nothing.
         */
        fun newInstance(mInput: DescriptionInput? = null): NotesFragmentGive {
            val fragment = NotesFragmentGive()
            fragment.mInput = mInput
            fragment.arguments = Bundle().apply { putSerializable(KEY_INPUT, mInput) }
            return fragment
        }
    }

    /**
     * A non-null argument replaces mInput, so the choice survives recreation, where the field set
     * by newInstance would be lost.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (arguments?.getSerializable(KEY_INPUT) as DescriptionInput?)?.let { mInput = it }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_done, menu)
        mDoneMenuItem = menu.findItem(R.id.menu_item_done)
        ViewUtils.setPrimaryColorToMenuItemDone(menu)
    }

    /**
     * Done triggers the save, but the method still returns the superclass result rather than true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_done) {
            nextPageButtonOnClick()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Options are requested here, so the Done item may be created after restoreText has
        // already run its validation.
        setHasOptionsMenu(true)
        hideProgressIndicator()

        // Runs before the watcher is attached, so its setText calls don't trigger
        // afterTextChanged; restoreText updates the counter itself for that reason.
        restoreText()

        requireView().findViewById<AppCompatEditText>(R.id.description).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Example: with a limit of 10 and 12 typed characters, the counter shows -2 and
                // characters 10 to 11 are coloured red.
                val availableCharacters = characterLimit - s.toString().length
                requireView().findViewById<TextView>(R.id.characterCounter).text = availableCharacters.toString()

                if (availableCharacters < 0) {
                    // Colour the overflowing part red without re-triggering this watcher
                    requireView().findViewById<AppCompatEditText>(R.id.description).removeTextChangedListener(this)
                    requireView().findViewById<AppCompatEditText>(R.id.description).setText(
                        colorMyText(s.toString(), characterLimit, s.toString().length, Color.RED))
                    requireView().findViewById<AppCompatEditText>(R.id.description).text?.length?.let { editTextLength ->
                        requireView().findViewById<AppCompatEditText>(R.id.description).setSelection(editTextLength)
                    }
                    requireView().findViewById<AppCompatEditText>(R.id.description).addTextChangedListener(this)
                }
                validateAndEnableDoneButton()
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }
        })
    }

    /**
     * Enables Done in the primary colour when the length is within characterLimit, otherwise
     * disables it in gray. Both branches rebuild the title from its plain string, which drops any
     * earlier spans. Example: a limit of 0 and empty text give 0 <= 0, so Done is enabled.
     */
    private fun validateAndEnableDoneButton() {
        if ("${requireView().findViewById<AppCompatEditText>(R.id.description).text}".length <= characterLimit) {
            val spannableStringDone = SpannableStringBuilder("${mDoneMenuItem?.title}")
            spannableStringDone.setSpan(
                Constants.SETTINGS.primaryColor?.let { ForegroundColorSpan(it) },
                0, spannableStringDone.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            spannableStringDone.setSpan(
                StyleSpan(Typeface.BOLD), 0,
                spannableStringDone.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            mDoneMenuItem?.setTitle(spannableStringDone)
            mDoneMenuItem?.setEnabled(true)
        } else {
            val spannableStringDone = SpannableStringBuilder("${mDoneMenuItem?.title}")
            spannableStringDone.setSpan(ForegroundColorSpan(resources.getColor(R.color.tanner_gray_700)), 0,
                spannableStringDone.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableStringDone.setSpan(StyleSpan(Typeface.BOLD), 0,
                spannableStringDone.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mDoneMenuItem?.setTitle(spannableStringDone)
            mDoneMenuItem?.setEnabled(false)
        }
    }

    /**
     * The span is exclusive at both ends, so it covers indices startIndex up to endIndex - 1,
     * which are the characters past the limit when called from the watcher.
     */
    private fun colorMyText(inputText: String, startIndex: Int, endIndex: Int, textColor: Int): Spannable {
        val lastText: Spannable = SpannableString(inputText)
        lastText.setSpan(ForegroundColorSpan(textColor), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return lastText
    }

    /**
     * Clears the field first, then for the selected note type copies in the stored text only when
     * it is non-empty. It sets the matching hint and takes the limit from the note's max. A null
     * mInput or a missing note leaves the field empty and the limit unchanged.
     */
    private fun restoreText() {
        stateGiveFlow = profileStatePref.getObject()?.state
        requireView().findViewById<AppCompatEditText>(R.id.description).setText("")

        mInput?.also { input ->
            when (input) {
                DescriptionInput.THANKS_NOTE -> {
                    if (stateGiveFlow?.thankYouNote != null && !TextUtils.isEmpty(stateGiveFlow?.thankYouNote!!.text)) {
                        requireView().findViewById<AppCompatEditText>(R.id.description)
                            .setText(stateGiveFlow?.thankYouNote?.text)
                    }
                    requireView().findViewById<AppCompatEditText>(R.id.description)
                        .setHint(getString(R.string.add_a_thank_you_note))

                    var thankyouNote: Note? = null
                    if (stateGiveFlow?.thankYouNote != null) {
                        thankyouNote = stateGiveFlow?.thankYouNote
                        // max is converted to Int here and becomes the limit used by the watcher
                        // and the Done check.
                        characterLimit = thankyouNote!!.max.toInt()
                    }
                }
                DescriptionInput.APPROVER_NOTE -> {
                    if (stateGiveFlow?.noteToApprover != null && !TextUtils.isEmpty(stateGiveFlow?.noteToApprover?.text)) {
                        requireView().findViewById<AppCompatEditText>(R.id.description)
                            .setText(stateGiveFlow?.noteToApprover!!.text)
                    }
                    requireView().findViewById<AppCompatEditText>(R.id.description)
                        .setHint(getString(R.string.add_a_note_to_the_approver))

                    var charactersMax: Note? = null
                    if (stateGiveFlow?.noteToApprover != null) {
                        charactersMax = stateGiveFlow?.noteToApprover
                        characterLimit = charactersMax?.max?.toInt() ?: 0
                    }
                }
                DescriptionInput.TAX_NOTE -> {
                    if (stateGiveFlow?.taxNote != null && !TextUtils.isEmpty(stateGiveFlow?.taxNote!!.text)) {
                        requireView().findViewById<AppCompatEditText>(R.id.description)
                            .setText(stateGiveFlow?.taxNote?.text)
                    }
                    requireView().findViewById<AppCompatEditText>(R.id.description)
                        .setHint(getString(R.string.cost_center_id))

                    var charactersMax: Note? = null
                    if (stateGiveFlow?.taxNote != null) {
                        charactersMax = stateGiveFlow?.taxNote
                        characterLimit = charactersMax?.max?.toInt() ?: 0
                    }
                }
                else -> {
                }
            }
        }

        // Computed directly because the watcher is not attached yet; with an empty field the
        // counter shows the full limit.
        val characters = characterLimit - "${requireView().findViewById<AppCompatEditText>(R.id.description).text}".length
        requireView().findViewById<TextView>(R.id.characterCounter).text = characters.toString()
        validateAndEnableDoneButton()
    }

    /**
     * The description step of the appreciate wizard, used by the base fragment to identify this
     * page.
     */
    override val wizardPage: WizardAppreciate get() {
        return WizardAppreciate.DESCRIPTION
    }

    /**
     * Reads the current text and hands it to the save method for the mInput type; with a null
     * mInput nothing is saved and the screen stays open.
     */
    fun nextPageButtonOnClick() {
        val description = requireView().findViewById<AppCompatEditText>(R.id.description).text!!
            .toString()

        mInput?.also { input ->
            when (input) {
                DescriptionInput.THANKS_NOTE -> {
                    saveThankYouNote(description)
                }
                DescriptionInput.APPROVER_NOTE -> {
                    saveNoteToApprover(description)
                }
                DescriptionInput.TAX_NOTE -> {
                    saveTaxNote(description)
                }
                else -> {
                }
            }
        }
    }

    private fun checkActivityAndHideKeyboard() {
        // Hides the keyboard only while the fragment is attached to an activity.
        activity?.also { KeyboardUtil.hideKeyboard(it) }
    }

    /**
     * Returns early when the activity is finishing. The text is written only if the state already
     * holds a thank-you note, because of the safe calls, yet the state is still persisted and
     * RESULT_OK returned either way.
     */
    private fun saveThankYouNote(text: String) {
        if (isFinishing(activity)) return
        checkActivityAndHideKeyboard()
        stateGiveFlow?.thankYouNote?.text = text

        val thankWordCount = getWordCount(text)
        FullStoryManager.sendEvent("GWRecognitionAddedThankYouNote", mutableMapOf("wordCount" to thankWordCount))

        setProfileData()
        setResult(Activity.RESULT_OK)
        finish()
    }

    // Buckets the note length (in characters) for analytics
    private fun getWordCount(text: String): String {
        val charLen = text.length
        return if (charLen in 0..2) {
            "0-2"
        } else if (charLen in 3..15) {
            "3-15"
        } else if (charLen in 15..50) {
            "15-50"
        } else if (charLen in 50..100) {
            "50-100"
        } else if (charLen in 100..200) {
            "100-200"
        } else if (charLen in 200..500) {
            "200-500"
        } else {
            "500+"
        }
    }

    /**
     * Reads the stored ProfileState, swaps in this fragment's stateGiveFlow and saves it, so the
     * edited note outlives the fragment.
     */
    fun setProfileData(){
        val profileState = profileStatePref.getObject() as ProfileState
        profileState.state = stateGiveFlow
        profileStatePref.setObject(profileState)

    }
    /**
     * Same sequence as saveThankYouNote but for noteToApprover, with its own analytics event and a
     * length bucket.
     */
    private fun saveNoteToApprover(text: String) {
        if (isFinishing(activity)) return
        checkActivityAndHideKeyboard()
        stateGiveFlow?.noteToApprover?.text = text
        val noteWordCount = getWordCount(text)
        FullStoryManager.sendEvent("GWRecognitionAddedNoteToApprover", mutableMapOf("wordCount" to noteWordCount))

        setProfileData()
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun saveTaxNote(text: String) {
        if (isFinishing(activity)) return
        checkActivityAndHideKeyboard()
        stateGiveFlow?.taxNote?.text = text

        // Unlike the other two notes, the tax note event carries no properties, so no length
        // bucket is sent.
        FullStoryManager.sendEvent("GWRecognitionAddedBillOnIssuance", null)

        setProfileData()
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun doOnSubscribe(disposable: Disposable) {
        // Nothing to do
    }
}
