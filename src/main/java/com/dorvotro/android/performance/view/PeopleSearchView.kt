/*
 * A search bar made of a text field, a clear control and a cancel button, inflated from
 * people_search_layout and wired in initView. A query reaches the OnEnterPressedListener either
 * through the keyboard's search action or through a newline typed into the field. Every text
 * change is forwarded to the OnPeopleSearchListener, and the clear control's visibility is updated
 * alongside it. Clear and cancel empty the field and then notify that same listener, so it must be
 * set before either control is tapped.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.util.KeyboardUtil
import kotlinx.android.synthetic.main.people_search_layout.view.*

class PeopleSearchView : LinearLayout, View.OnClickListener {
    private var onEnterPressedListener: OnEnterPressedListener? = null
    private var onPeopleSearchListener: OnPeopleSearchListener? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.people_search_layout, this)
        // Makes the field clickable and focusable on touch so taps reach onClick, which shows the
        // keyboard.
        description.isClickable = true
        description.isFocusableInTouchMode = true
        description.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // The search action is reported as handled even for empty text; other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(description.text)) {
                        onEnterPressed(description.text.toString())
                    }
                    return true
                }
                return false

            }
        })
        initListener()
    }

    private fun initListener() {
        searchClear.setOnClickListener(this)
        description.setOnClickListener(this)
        cancel_button.setOnClickListener(this)
        description.addTextChangedListener(EditTextListener())

    }

    // Both submit paths end here; empty text or a missing listener makes this a no-op.
    private fun onEnterPressed(text: String) {
        if (!TextUtils.isEmpty(text) && onEnterPressedListener != null) {
            onEnterPressedListener!!.onEnterPressed(text)
        }
    }

    fun onDescriptionClick() {
        description.isCursorVisible = true
    }

    // setText fires the text watcher at once, so the listener receives onTextChanged with empty
    // text before onCancelPeopleSearch.
    fun onCancelPeopleSearch() {
        description.setText("")
        onPeopleSearchListener!!.onCancelPeopleSearch()
    }

    // Same order as cancel: the emptied text is forwarded and the clear control hidden before
    // onClearSearchResults.
    fun onClearSearchResults() {
        description.setText("")
        onPeopleSearchListener!!.onClearSearchResults()
    }

    fun setOnEnterPressedListener(onEnterPressedListener: OnEnterPressedListener?) {
        this.onEnterPressedListener = onEnterPressedListener
    }

    fun setOnPeopleSearchListener(onPeopleSearchListener: OnPeopleSearchListener?) {
        this.onPeopleSearchListener = onPeopleSearchListener
    }

    private fun setClearViewState(mText: String) {
        // The clear control is shown only while the field has text.
        searchClear.visibility = if (TextUtils.isEmpty(mText)) GONE else VISIBLE
    }

    // Takes a View visibility constant such as VISIBLE or GONE.
    fun setCancelButtonState(visible: Int) {
        cancel_button.visibility = visible
    }

    override fun onClick(view: View?) {
        // Dispatches by id among the three views registered in initListener.
        when (view?.id) {
            R.id.searchClear -> onClearSearchResults()
            R.id.cancel_button -> onCancelPeopleSearch()
            R.id.description -> {
                KeyboardUtil.showKeyboard(description)
                onDescriptionClick()
            }
        }
    }

    private inner class EditTextListener : TextWatcher {
        /**
         * Set when one change inserts more than one character, treated as a paste, so the next
         * afterTextChanged skips newline handling once.
         */
        private var mIsPasteTextChange: Boolean = false

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // count is the number of characters inserted; e.g. typing a letter gives 1, pasting ab
            // gives 2.
            if (count > 1) mIsPasteTextChange = true
        }

        override fun afterTextChanged(editable: Editable) {
            // A typed newline submits the search; pasted text is left as is
            if (mIsPasteTextChange) mIsPasteTextChange = false else if (editable.toString().contains("\n")) {
                // Removes every newline, then collapses runs of spaces; e.g. a, three spaces, b
                // and a newline become a b with one space.
                var str: String = editable.toString().replace("\n".toRegex(), "")
                while (str.contains("  ")) {
                    str = str.replace("  ", " ")
                }
                // clear and append each re-enter this watcher, so the listener sees the empty text
                // and then the cleaned text before this outer call forwards it again.
                editable.clear()
                editable.append(str)
                // A lone newline only empties the field, since empty text is not submitted.
                if (str.isNotEmpty()) onEnterPressed(str)
            }
            // Without a search listener the clear control's visibility is not updated.
            if (onPeopleSearchListener != null) {
                onPeopleSearchListener!!.onTextChanged(editable)
                setClearViewState(editable.toString())
            }
        }
    }

    // Declared as a fun interface so a lambda can be passed to setOnEnterPressedListener.
    fun interface OnEnterPressedListener {
        fun onEnterPressed(text: String)
    }

    interface OnPeopleSearchListener {
        fun onTextChanged(text: CharSequence)
        fun onClearSearchResults()
        fun onCancelPeopleSearch()
    }
}
