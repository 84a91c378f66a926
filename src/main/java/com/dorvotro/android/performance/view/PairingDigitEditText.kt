/*
 * Edit text for a pairing digit that blocks pasting, text suggestions and the selection action
 * bar, and keeps the cursor off position zero. Each constructor stores the context and calls init.
 * init installs a callback whose onCreateActionMode returns false, so no selection menu starts,
 * and turns off long clicks.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatEditText

class PairingDigitEditText : AppCompatEditText {
    private lateinit var mContext: Context

    constructor(contextPairingDigitEditText: Context) : super(contextPairingDigitEditText) {
        mContext = contextPairingDigitEditText
        init()
    }

    constructor(contextPairingDigitEditText: Context, attrs: AttributeSet?) : super(contextPairingDigitEditText, attrs) {
        mContext = contextPairingDigitEditText
        init()
    }

    constructor(contextPairingDigitEditText: Context, attrs: AttributeSet?, defStyle: Int) : super(contextPairingDigitEditText, attrs, defStyle) {
        mContext = contextPairingDigitEditText
        init()
    }


    /**
     * Once the field has text, a cursor placed at 0 is moved to 1. For example, tapping before the
     * digit "5" leaves the cursor after it. An empty field keeps its cursor at 0.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        if (text!!.length > 0 && selStart == 0) {
            setSelection(1)
        }
    }

    private fun init() {
        customSelectionActionModeCallback = ActionModeCallbackInterceptor()
        isLongClickable = false
    }

    fun canPaste(): Boolean {
        return false
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // Both paste ids return false without reaching the superclass, so no clipboard text is
        // inserted. All other menu ids keep the default handling.
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            return false
        }
        return super.onTextContextMenuItem(id)
    }

    override fun isSuggestionsEnabled(): Boolean {
        return false
    }

    private class ActionModeCallbackInterceptor : ActionMode.Callback {
        private val TAG = PairingDigitEditText::class.java.simpleName

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            return false
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {}
    }
}
