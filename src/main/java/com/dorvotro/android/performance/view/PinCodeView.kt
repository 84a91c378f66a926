/*
 * Collects a six-character code typed one character per field across six EditText fields and tells
 * a listener whether the code is complete. The constructors inflate the layout, bind the annotated
 * handlers with ButterKnife and then store the fields in order in mPairEdits, which pairingCode,
 * clear and updateFocus index by position. After each edit, a field's own handler moves any second
 * character into the next field and then refocuses. The shared onTextChanged handler reports
 * isCodeEntered to the listener.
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
import butterknife.OnFocusChange
import butterknife.OnTextChanged

import com.dorvotro.android.performance.R

import java.util.ArrayList

class PinCodeView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs,
        defStyleAttr)
     {
        initView(context)
    }

    /**
     * Holds the six fields in on-screen order, indexes 0 to 5, and is filled by setupFields during
     * construction.
     */
    lateinit var mPairEdits: MutableList<EditText>
    private var mCodeChangeListener: CodeChangeListener? = null

    /**
     * Joins the fields' text in order, so fields "1","2","","4","5","6" give "12456".
     */
    val pairingCode: String
        get() {
            val sb = StringBuilder()
            for (i in 0 until CODE_LENGTH)
                sb.append(mPairEdits[i].text.toString())
            return sb.toString()
        }

    /**
     * Each setText also runs the bound handlers; the explicit call makes sure the listener hears
     * the final empty state.
     */
    fun clear() {
        for (i in 0 until CODE_LENGTH)
            mPairEdits[i].setText("")
        this.onTextChanged()
    }

    /**
     * This is true only when the joined text has exactly CODE_LENGTH characters, which with one
     * character per field means every field is filled.
     */
    fun isCodeEntered(): Boolean {
        return pairingCode.length == CODE_LENGTH
    }

    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(VIEW_LAYOUT, this, true)
        ButterKnife.bind(this)
        setupFields()
    }

    private fun setupFields() {
        mPairEdits = ArrayList()
        mPairEdits.add(0, findViewById(R.id.pair_edit_1))
        mPairEdits.add(1, findViewById(R.id.pair_edit_2))
        mPairEdits.add(2, findViewById(R.id.pair_edit_3))
        mPairEdits.add(3, findViewById(R.id.pair_edit_4))
        mPairEdits.add(4, findViewById(R.id.pair_edit_5))
        mPairEdits.add(5, findViewById(R.id.pair_edit_6))
    }

    /**
     * The immediate call gives a new listener the current state at once; passing null stops
     * notifications.
     */
    fun setCodeChangeListener(listener: CodeChangeListener?) {
        this.mCodeChangeListener = listener
        onTextChanged()
    }

    fun interface CodeChangeListener {
        fun onCodeChange(isEntered: Boolean)
    }

    @OnFocusChange(
        R.id.pair_edit_1,
        R.id.pair_edit_2,
        R.id.pair_edit_3,
        R.id.pair_edit_4,
        R.id.pair_edit_5,
        R.id.pair_edit_6
    )
    /**
     * Any field gaining focus is sent back to the last filled one, so with fields 1 to 4 filled,
     * tapping field 2 moves focus to field 4.
     */
    fun pairEditFocusChanged(pairEdit: View, focused: Boolean) {
        if (focused) updateFocus()
    }

    // When a field receives more than one character, the second one moves to the next field
    @OnTextChanged(value = [R.id.pair_edit_1], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun pairEdit1Changed(editable: Editable) {
        // With field 1 holding "3" and "7" typed after it, the text is "37": field 2 gets "7" and
        // field 1 is reset to "3". Characters after the second are dropped. Resetting to one
        // character re-enters this handler without splitting again.
        val text = editable.toString()
        if (text.length > 1) {
            findViewById<EditText>(R.id.pair_edit_2).setText(text.substring(1, 2))
            findViewById<EditText>(R.id.pair_edit_1).setText(text.substring(0, 1))
        }
        updateFocus()
    }

    @OnTextChanged(value = [R.id.pair_edit_2], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun pairEdit2Changed(editable: Editable) {
        val text = editable.toString()
        if (text.length > 1) {
            findViewById<EditText>(R.id.pair_edit_3).setText(text.substring(1, 2))
            findViewById<EditText>(R.id.pair_edit_2).setText(text.substring(0, 1))
        }
        updateFocus()
    }

    @OnTextChanged(value = [R.id.pair_edit_3], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun pairEdit3Changed(editable: Editable) {
        val text = editable.toString()
        if (text.length > 1) {
            findViewById<EditText>(R.id.pair_edit_4).setText(text.substring(1, 2))
            findViewById<EditText>(R.id.pair_edit_3).setText(text.substring(0, 1))
        }
        updateFocus()
    }

    @OnTextChanged(value = [R.id.pair_edit_4], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun pairEdit4Changed(editable: Editable) {
        val text = editable.toString()
        if (text.length > 1) {
            findViewById<EditText>(R.id.pair_edit_5).setText(text.substring(1, 2))
            findViewById<EditText>(R.id.pair_edit_4).setText(text.substring(0, 1))
        }
        updateFocus()
    }

    @OnTextChanged(value = [R.id.pair_edit_5], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun pairEdit5Changed(editable: Editable) {
        val text = editable.toString()
        if (text.length > 1) {
            findViewById<EditText>(R.id.pair_edit_6).setText(text.substring(1, 2))
            findViewById<EditText>(R.id.pair_edit_5).setText(text.substring(0, 1))
        }
        updateFocus()
    }

    @OnTextChanged(value = [R.id.pair_edit_6], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    fun pairEdit6Changed(editable: Editable) {
        // There is no field after the sixth, so nothing is split here.
        updateFocus()
    }

    // Focuses the last filled field, or the first field when none is filled
    fun updateFocus() {
        // Because focus rests on the last filled field, the next keystroke makes it two
        // characters, which that field's handler moves forward.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var isLastFieldFilled = false
        for (i in CODE_LENGTH - 1 downTo 0) {
            // This scans from the sixth field down and stops at the first field holding exactly
            // one character. That field keeps its cursor at the end and gets the soft keyboard.
            if (mPairEdits[i].text.length == 1) {
                if (!mPairEdits[i].hasFocus()) {
                    mPairEdits[i].requestFocus()
                    mPairEdits[i].setSelection(mPairEdits[i].length())
                    imm.showSoftInput(mPairEdits[i], 0)
                }
                isLastFieldFilled = true
                break
            }
        }
        // When no field holds exactly one character, the first field takes focus.
        if (!isLastFieldFilled && !findViewById<EditText>(R.id.pair_edit_1).hasFocus()) {
            findViewById<EditText>(R.id.pair_edit_1).requestFocus()
            imm.showSoftInput(findViewById(R.id.pair_edit_1), 0)
        }
    }

    @OnTextChanged(
        value = [R.id.pair_edit_1, R.id.pair_edit_2, R.id.pair_edit_3,
            R.id.pair_edit_4, R.id.pair_edit_5, R.id.pair_edit_6], callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED
    )
    /**
     * This runs after every edit in any field, and is also called directly by clear and
     * setCodeChangeListener.
     */
    fun onTextChanged() {
        if (mCodeChangeListener != null) mCodeChangeListener!!.onCodeChange(isCodeEntered())
    }

    companion object {
        val VIEW_LAYOUT = R.layout.view_pin_code
        /**
         * This must match the six field ids that setupFields collects.
         */
        val CODE_LENGTH = 6
    }
}
