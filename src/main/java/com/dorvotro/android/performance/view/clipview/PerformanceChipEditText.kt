/*
 * Provides the text field typed into beside the chips. Only the constructor that takes an
 * input-connection wrapper runs init. That step gives the field chip-row sizing, a transparent
 * background and search and email input settings. Fields built by the other two constructors keep
 * the base ColoredEditText settings. When a wrapper interface is present, each connection the
 * keyboard requests is passed through it first.
 */
package com.dorvotro.android.performance.view.clipview

import android.content.Context
import android.graphics.Color
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.LinearLayout

import com.doodle.android.chips.views.ChipsEditText
import com.dorvotro.android.performance.view.clipview.PerformanceChipsView.Companion.CHIP_HEIGHT
import com.dorvotro.android.performance.view.clipview.PerformanceChipsView.Companion.SPACING_BOTTOM
import com.dorvotro.android.performance.view.clipview.PerformanceChipsView.Companion.SPACING_TOP
import com.dorvotro.android.performance.view.colored.ColoredEditText

class PerformanceChipEditText : ColoredEditText {

    /**
     * When this is null, onCreateInputConnection returns the default connection unchanged.
     */
    private var mInputConnectionWrapperInterface: ChipsEditText.InputConnectionWrapperInterface? = null

    /**
     * {@inheritDoc}
     */
    constructor(context: Context?) : super(context!!)

    /**
     * {@inheritDoc}
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs!!)

    /**
     * Used for adding user input delegates
     *
     * @param context                         The current context
     * @param inputConnectionWrapperInterface The creator object for the input connection wrappers
     */
    constructor(context: Context?, inputConnectionWrapperInterface: ChipsEditText.InputConnectionWrapperInterface?) : super(context!!) {
        this.mInputConnectionWrapperInterface = inputConnectionWrapperInterface
        init()
    }

    private fun init() {
        // The field takes only the width it needs but fills the row's height. It is centred
        // vertically, with top and bottom margins from the chips view.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
        params.topMargin = SPACING_TOP
        params.bottomMargin = SPACING_BOTTOM
        params.gravity = Gravity.CENTER_VERTICAL
        layoutParams = params
        setPadding(0, 0, 0, 0)
        // The multiplier stretches each line to the chip height. For example, a 96 px chip with a
        // 48 px font line gives 2.0. lineHeight is read at this point, so it reflects the text
        // size already applied.
        setLineSpacing(0f, CHIP_HEIGHT.toFloat() / lineHeight)
        val transparent = Color.argb(0, 0, 0, 0)
        // A fully transparent colour replaces the default background, so the field blends into the
        // chip row.
        setBackgroundColor(transparent)
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        // The keyboard shows a search action and the email-address text variation.
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        // A minimum width of one chip height keeps the empty field wide enough to tap.
        minimumWidth = CHIP_HEIGHT
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {

        return if (mInputConnectionWrapperInterface != null)
            // The wrapper receives the default connection and returns the one the keyboard will
            // actually use.
            mInputConnectionWrapperInterface!!.getInputConnection(super.onCreateInputConnection(outAttrs))
        else
            super.onCreateInputConnection(outAttrs)!!

    }

}
