/*
 * Wraps a search field with a cancel button, a clear icon and a clickable root, and reports
 * search, cancel and cleared-text events to searchViewClickListerner. Every constructor calls
 * init, which inflates the layout and wires all the listeners. The clear icon shows while the
 * field has text. Emptying the field triggers searchCleared, the keyboard's search action triggers
 * onClickSearch, and losing focus hides the soft keyboard. Moving focus to rootLayout after a
 * search or a cancel therefore also hides the keyboard, through the focus listener.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import com.dorvotro.android.performance.R
import kotlinx.android.synthetic.main.layout_search_view.view.*

class CatalogSearchView : LinearLayout, View.OnClickListener {

    // This listener is assigned from outside after construction. It must be set before the user
    // can search or cancel, because those paths dereference it with !!.
    var searchViewClickListerner: SearchView.SearchViewClickListener? = null

    // Returns the field's current text, or an empty string when the layout has no search field.
    fun getSearchText(): String {
        return if (search_edit_text != null) search_edit_text!!.text!!.toString() else ""
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(VIEW_LAYOUT, this)
        cancel_button.setOnClickListener(this)
        search_edit_text?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // This runs after every edit that leaves the field empty, including the clears
                // done in onClick, so cancelling also produces searchCleared.
                if (s.isEmpty()) {
                    if (searchViewClickListerner != null) {
                        searchViewClickListerner!!.searchCleared()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    ivClearText.visibility = View.VISIBLE
                } else {
                    ivClearText.visibility = View.GONE
                }
            }
        })

        search_edit_text?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchViewClickListerner!!.onClickSearch(search_edit_text!!.text)
                // Moving focus to rootLayout takes it off the field, which hides the keyboard
                // through the focus listener below.
                rootLayout.requestFocus()
                true
            } else {
                false
            }
        }

        search_edit_text?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                val imm = getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Flags of 0 hide the keyboard no matter how it was shown.
                imm.hideSoftInputFromWindow(search_edit_text.windowToken, 0)
            }
        }
        rootLayout.setOnClickListener(this)
        ivClearText.setOnClickListener(this)
    }

    fun gainFocus() {
        if (search_edit_text != null) {
            search_edit_text.requestFocus()
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT makes this a non-explicit request, so the system may decline to show
            // the keyboard.
            imm.showSoftInput(search_edit_text, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cancel_button -> {
                // Clearing the text first hides the clear icon and fires searchCleared through the
                // watcher. Only after that is onClickCancelButton reported.
                search_edit_text.setText(null)
                search_edit_text.clearFocus()
                rootLayout.requestFocus()
                searchViewClickListerner!!.onClickCancelButton()
            }

            // This empties the text but leaves focus on the field, so the keyboard stays up.
            // searchCleared still fires through the watcher.
            R.id.ivClearText -> search_edit_text.setText("")
            // A tap anywhere on the root row focuses the field and asks for the keyboard.
            R.id.rootLayout -> gainFocus()
        }
    }

    interface SearchViewClickListerner {
        fun onClickCancelButton()
        fun onClickSearch(text: CharSequence?)
        fun searchCleared()
    }

    companion object {
        private val VIEW_LAYOUT = R.layout.layout_search_view
    }

}
