/*
 * Presents a claim code as fourteen single-character input fields inflated from a layout, and
 * reads them back as one string. When a field ends up holding two characters, the second is pushed
 * into the next field. After every text change, and whenever a field gains focus, the view moves
 * focus to the last field holding exactly one character, or to the first field if none does.
 * ButterKnife wires the text handlers and setFocusListener wires the focus handler, both inside
 * initView after inflation, because every field lookup goes through findViewById on this view.
 * mPairEdits holds the same fields in order and is what pairingCode and updateFocus index.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import butterknife.ButterKnife
import butterknife.OnTextChanged
import com.dorvotro.android.performance.R

/**
 * Acts as the focus listener for all fourteen fields, so focus landing on any field triggers a
 * refocus.
 */
class ClaimCodeView : LinearLayout, View.OnFocusChangeListener {

    /**
     * Fields in on-screen order, index i holding pair_edit_(i+1). It is filled by setupFields
     * during construction, so reading it any earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mPairEdits: MutableList<EditText>

    /**
     * Field count. pairingCode and updateFocus index mPairEdits from 0 to SIZE - 1, so it must
     * match the number of fields added in setupFields.
     */
    private val SIZE = 14

    val pairingCode: String
        get() {
            // Joins every field's text in order, and empty fields add nothing. With only fields 1
            // to 3 holding A, B and C the result is ABC, and a field still holding two characters
            // contributes both.
            var claimCode = ""
            for (i in 0 until SIZE) {
                claimCode += mPairEdits[i].text.toString()
            }
            return claimCode
        }

    companion object {
        /**
         * Exposed as a static field so Java callers can read the layout id without going through
         * Companion.
         */
        @JvmField
        val VIEW_LAYOUT = R.layout.view_claim_code
    }

    /**
     * Both constructors take an AttributeSet, as used when the view is inflated from XML, and both
     * run the same setup.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    private fun initView(context: Context) {
        val mInflater = LayoutInflater.from(context)
        // Attaches the inflated children directly to this layout, which is what lets findViewById
        // on this view reach the fields.
        mInflater.inflate(VIEW_LAYOUT, this, true)
        // Must follow inflation, because it attaches the @OnTextChanged handlers below to the
        // already inflated fields by id.
        ButterKnife.bind(this)
        // Builds mPairEdits before any focus listener is set, since every focus callback calls
        // updateFocus, which reads that list.
        setupFields()
        setFocusListener()
    }

    /**
     * Registers this view on every field. Each cast throws ClassCastException if the layout
     * supplies a plain EditText instead of PairingDigitEditText.
     */
    private fun setFocusListener() {
        (findViewById<EditText>(R.id.pair_edit_1) as PairingDigitEditText).onFocusChangeListener = this
        (findViewById<EditText>(R.id.pair_edit_2) as PairingDigitEditText).onFocusChangeListener = this
        (findViewById<EditText>(R.id.pair_edit_3) as PairingDigitEditText).onFocusChangeListener = this
        (findViewById<EditText>(R.id.pair_edit_4) as PairingDigitEditText).onFocusChangeListener = this
        (findViewById<EditText>(R.id.pair_edit_5) as PairingDigitEditText).onFocusChangeListener = this
        (findViewById<EditText>(R.id.pair_edit_6) as PairingDigitEditText).onFocusChangeListener = this
        (findViewById<EditText>(R.id.pair_edit_7) as PairingDigitEditText).onFocusChangeListener = this
        (findViewById<EditText>(R.id.pair_edit_8) as PairingDigitEditText).onFocusChangeListener = this
        (findViewById<EditText>(R.id.pair_edit_9) as PairingDigitEditText).onFocusChangeListener = this
        (findViewById<EditText>(R.id.pair_edit_10) as PairingDigitEditText).onFocusChangeListener = this
        (findViewById<EditText>(R.id.pair_edit_11) as PairingDigitEditText).onFocusChangeListener = this
        (findViewById<EditText>(R.id.pair_edit_12) as PairingDigitEditText).onFocusChangeListener = this
        (findViewById<EditText>(R.id.pair_edit_13) as PairingDigitEditText).onFocusChangeListener = this
        (findViewById<EditText>(R.id.pair_edit_14) as PairingDigitEditText).onFocusChangeListener = this
    }

    /**
     * Losing focus is ignored; only a field gaining focus is acted on.
     */
    override fun onFocusChange(pairEdit: View, focused: Boolean) {
        when (pairEdit.id) {
            // Any field gaining focus sends focus back to the last filled field, so tapping field
            // 9 while fields 1 to 4 are filled moves focus to field 4. That refocus fires this
            // callback again for field 4, but updateFocus finds it already focused and stops.
            R.id.pair_edit_1, R.id.pair_edit_2, R.id.pair_edit_3, R.id.pair_edit_4, R.id.pair_edit_5, R.id.pair_edit_6, R.id.pair_edit_7, R.id.pair_edit_8, R.id.pair_edit_9, R.id.pair_edit_10, R.id.pair_edit_11, R.id.pair_edit_12, R.id.pair_edit_13, R.id.pair_edit_14 -> if (focused) {
                updateFocus(false)
            }
        }
    }

    private fun setupFields() {
        mPairEdits = ArrayList<EditText>()
        mPairEdits.add(0, findViewById<EditText>(R.id.pair_edit_1) as PairingDigitEditText)
        mPairEdits.add(1, findViewById<EditText>(R.id.pair_edit_2) as PairingDigitEditText)
        mPairEdits.add(2, findViewById<EditText>(R.id.pair_edit_3) as PairingDigitEditText)
        mPairEdits.add(3, findViewById<EditText>(R.id.pair_edit_4) as PairingDigitEditText)
        mPairEdits.add(4, findViewById<EditText>(R.id.pair_edit_5) as PairingDigitEditText)
        mPairEdits.add(5, findViewById<EditText>(R.id.pair_edit_6) as PairingDigitEditText)
        mPairEdits.add(6, findViewById<EditText>(R.id.pair_edit_7) as PairingDigitEditText)
        mPairEdits.add(7, findViewById<EditText>(R.id.pair_edit_8) as PairingDigitEditText)
        mPairEdits.add(8, findViewById<EditText>(R.id.pair_edit_9) as PairingDigitEditText)
        mPairEdits.add(9, findViewById<EditText>(R.id.pair_edit_10) as PairingDigitEditText)
        mPairEdits.add(10, findViewById<EditText>(R.id.pair_edit_11) as PairingDigitEditText)
        mPairEdits.add(11, findViewById<EditText>(R.id.pair_edit_12) as PairingDigitEditText)
        mPairEdits.add(12, findViewById<EditText>(R.id.pair_edit_13) as PairingDigitEditText)
        mPairEdits.add(13, findViewById<EditText>(R.id.pair_edit_14) as PairingDigitEditText)
    }

    @OnTextChanged(value = intArrayOf(R.id.pair_edit_1), callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun pairEdit1Changed(editable: Editable) {
        val s = editable.toString()
        // With more than one character, the second character moves to field 2 and the first stays
        // here; anything after the second character is dropped. Typing 7 after the 3 already in
        // field 1 gives 37, leaving 3 in field 1 and 7 in field 2. Field 2 is written first, so
        // its own change callback and this field's repeated callback both see it filled and leave
        // focus there.
        if (s.length > 1) {
            (findViewById<EditText>(R.id.pair_edit_2) as PairingDigitEditText).setText(s.substring(1, 2))
            (findViewById<EditText>(R.id.pair_edit_1) as PairingDigitEditText).setText(s.substring(0, 1))
        }
        // Runs for every change, including deletions and the repeated call caused by the setText
        // above.
        updateFocus(false)
    }

    @OnTextChanged(value = intArrayOf(R.id.pair_edit_2), callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun pairEdit2Changed(editable: Editable) {
        val s = editable.toString()
        // Same split as field 1, passing the overflow to field 3.
        if (s.length > 1) {
            (findViewById<EditText>(R.id.pair_edit_3) as PairingDigitEditText).setText(s.substring(1, 2))
            (findViewById<EditText>(R.id.pair_edit_2) as PairingDigitEditText).setText(s.substring(0, 1))
        }
        updateFocus(false)
    }

    @OnTextChanged(value = intArrayOf(R.id.pair_edit_3), callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun pairEdit3Changed(editable: Editable) {
        val s = editable.toString()
        // Same split, overflow to field 4.
        if (s.length > 1) {
            (findViewById<EditText>(R.id.pair_edit_4) as PairingDigitEditText).setText(s.substring(1, 2))
            (findViewById<EditText>(R.id.pair_edit_3) as PairingDigitEditText).setText(s.substring(0, 1))
        }
        updateFocus(false)
    }

    @OnTextChanged(value = intArrayOf(R.id.pair_edit_4), callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun pairEdit4Changed(editable: Editable) {
        val s = editable.toString()
        // Same split, overflow to field 5.
        if (s.length > 1) {
            (findViewById<EditText>(R.id.pair_edit_5) as PairingDigitEditText).setText(s.substring(1, 2))
            (findViewById<EditText>(R.id.pair_edit_4) as PairingDigitEditText).setText(s.substring(0, 1))
        }
        updateFocus(false)
    }

    @OnTextChanged(value = intArrayOf(R.id.pair_edit_5), callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun pairEdit5Changed(editable: Editable) {
        val s = editable.toString()
        // Same split, overflow to field 6.
        if (s.length > 1) {
            (findViewById<EditText>(R.id.pair_edit_6) as PairingDigitEditText).setText(s.substring(1, 2))
            (findViewById<EditText>(R.id.pair_edit_5) as PairingDigitEditText).setText(s.substring(0, 1))
        }
        updateFocus(false)
    }

    @OnTextChanged(value = intArrayOf(R.id.pair_edit_6), callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun pairEdit6Changed(editable: Editable) {
        val s = editable.toString()
        // Same split, overflow to field 7.
        if (s.length > 1) {
            (findViewById<EditText>(R.id.pair_edit_7) as PairingDigitEditText).setText(s.substring(1, 2))
            (findViewById<EditText>(R.id.pair_edit_6) as PairingDigitEditText).setText(s.substring(0, 1))
        }
        updateFocus(false)
    }

    @OnTextChanged(value = intArrayOf(R.id.pair_edit_7), callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun pairEdit7Changed(editable: Editable) {
        val s = editable.toString()
        // Same split, overflow to field 8.
        if (s.length > 1) {
            (findViewById<EditText>(R.id.pair_edit_8) as PairingDigitEditText).setText(s.substring(1, 2))
            (findViewById<EditText>(R.id.pair_edit_7) as PairingDigitEditText).setText(s.substring(0, 1))
        }
        updateFocus(false)
    }

    @OnTextChanged(value = intArrayOf(R.id.pair_edit_8), callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun pairEdit8Changed(editable: Editable) {
        val s = editable.toString()
        // Same split, overflow to field 9.
        if (s.length > 1) {
            (findViewById<EditText>(R.id.pair_edit_9) as PairingDigitEditText).setText(s.substring(1, 2))
            (findViewById<EditText>(R.id.pair_edit_8) as PairingDigitEditText).setText(s.substring(0, 1))
        }
        updateFocus(false)
    }

    @OnTextChanged(value = intArrayOf(R.id.pair_edit_9), callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun pairEdit9Changed(editable: Editable) {
        val s = editable.toString()
        // Same split, overflow to field 10.
        if (s.length > 1) {
            (findViewById<EditText>(R.id.pair_edit_10) as PairingDigitEditText).setText(s.substring(1, 2))
            (findViewById<EditText>(R.id.pair_edit_9) as PairingDigitEditText).setText(s.substring(0, 1))
        }
        updateFocus(false)
    }

    @OnTextChanged(value = intArrayOf(R.id.pair_edit_10), callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun pairEdit10Changed(editable: Editable) {
        val s = editable.toString()
        // Same split, overflow to field 11.
        if (s.length > 1) {
            (findViewById<EditText>(R.id.pair_edit_11) as PairingDigitEditText).setText(s.substring(1, 2))
            (findViewById<EditText>(R.id.pair_edit_10) as PairingDigitEditText).setText(s.substring(0, 1))
        }
        updateFocus(false)
    }

    @OnTextChanged(value = intArrayOf(R.id.pair_edit_11), callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun pairEdit11Changed(editable: Editable) {
        val s = editable.toString()
        // Same split, overflow to field 12.
        if (s.length > 1) {
            (findViewById<EditText>(R.id.pair_edit_12) as PairingDigitEditText).setText(s.substring(1, 2))
            (findViewById<EditText>(R.id.pair_edit_11) as PairingDigitEditText).setText(s.substring(0, 1))
        }
        updateFocus(false)
    }

    @OnTextChanged(value = intArrayOf(R.id.pair_edit_12), callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun pairEdit12Changed(editable: Editable) {
        val s = editable.toString()
        // Same split, overflow to field 13.
        if (s.length > 1) {
            (findViewById<EditText>(R.id.pair_edit_13) as PairingDigitEditText).setText(s.substring(1, 2))
            (findViewById<EditText>(R.id.pair_edit_12) as PairingDigitEditText).setText(s.substring(0, 1))
        }
        updateFocus(false)
    }

    @OnTextChanged(value = intArrayOf(R.id.pair_edit_13), callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun pairEdit13Changed(editable: Editable) {
        val s = editable.toString()
        // Same split, overflow to field 14.
        if (s.length > 1) {
            (findViewById<EditText>(R.id.pair_edit_14) as PairingDigitEditText).setText(s.substring(1, 2))
            (findViewById<EditText>(R.id.pair_edit_13) as PairingDigitEditText).setText(s.substring(0, 1))
        }
        updateFocus(false)
    }

    @OnTextChanged(value = intArrayOf(R.id.pair_edit_14), callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun pairEdit14Changed(editable: Editable) {
        // The last field has nothing after it, so there is no split. If it holds two characters,
        // updateFocus skips it, since it only matches fields with exactly one.
        updateFocus(false)
    }

    // Focuses the last filled field, or the first field when none is filled.
    fun updateFocus(showKeyboard: Boolean) {
        var foundFilledEdit = false
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Scans backwards, so the highest-index field with one character wins even when there are
        // gaps. With fields 2 and 6 filled, field 6 gets focus.
        for (i in SIZE - 1 downTo 0) {
            // Skips both empty fields and fields holding two characters in the middle of a split.
            if (mPairEdits[i].text.length != 1) {
                continue
            }

            foundFilledEdit = true
            // The hasFocus check ends the loop with onFocusChange: once the target already has
            // focus, no new focus event is raised.
            if (!mPairEdits[i].hasFocus()) {
                mPairEdits[i].requestFocus()
                // Puts the cursor after the character, so the next keystroke appends and produces
                // the two-character text the split handlers act on.
                mPairEdits[i].setSelection(mPairEdits[i].length())
            }

            if (showKeyboard) {
                // Flags 0 requests the keyboard with no extra options; this runs only when the
                // caller asks for it.
                imm.showSoftInput(mPairEdits[i], 0)
            }

            break
        }

        // No field holds exactly one character, for example after all are cleared, so focus goes
        // to field 1 without moving its cursor.
        if (!foundFilledEdit) {
            if (!(findViewById<EditText>(R.id.pair_edit_1) as PairingDigitEditText).hasFocus()) {
                (findViewById<EditText>(R.id.pair_edit_1) as PairingDigitEditText).requestFocus()
            }

            if (showKeyboard) {
                imm.showSoftInput(findViewById<EditText>(R.id.pair_edit_1) as PairingDigitEditText, 0)
            }
        }
    }
}
