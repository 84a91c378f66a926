/*
 * A search bar that inflates layout_search_view into itself and routes edits, the keyboard search
 * action and taps to a SearchViewClickListener. A TextWatcher shows the clear icon while there is
 * text and reports empty text as searchCleared. It sends non-empty text as a search only when auto
 * search is on; otherwise searches go out only through the IME search action. Losing focus in the
 * field hides the soft keyboard, so every step that moves focus to rootLayout also dismisses it,
 * while tapping rootLayout does the reverse through gainFocus.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.view.colored.ColoredEditText

class SearchView : LinearLayout, View.OnClickListener {
    /**
     * When true, every non-empty edit triggers onClickSearch; it starts false, so by default only
     * the keyboard search action searches.
     */
    private var mAutoSearch = false

    /**
     * Reads the current field text, or an empty string if no search_edit_text is found in the
     * hierarchy.
     */
    fun getSearchText(): String{
        return if (findViewById<ColoredEditText>(R.id.search_edit_text) != null){
            findViewById<ColoredEditText>(R.id.search_edit_text).getText().toString()
        }else
            ""
    }
    /**
     * Must be set before the keyboard search action or the cancel button is used, since those
     * paths dereference it with !!; only the text watcher path checks it for null.
     */
    var searchViewClickListerner: SearchViewClickListener? = null

    interface SearchViewClickListener {
        fun searchCleared()
        fun onClickCancelButton()
        fun onClickSearch(text: CharSequence?)
    }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    fun setAutoSearch(autoSearch: Boolean) {
        mAutoSearch = autoSearch
    }

    companion object {
        private val VIEW_LAYOUT = R.layout.layout_search_view
    }

    /**
     * Each constructor calls this once, so the listeners are attached a single time per instance.
     */
    private fun init(context: Context) {
        LayoutInflater.from(context).inflate(VIEW_LAYOUT, this)
        (findViewById<View>(R.id.cancel_button) as TextView).setOnClickListener(this)
        (findViewById<View>(R.id.cancel_button) as TextView).visibility = View.VISIBLE
        (findViewById<View>(R.id.search_edit_text) as ColoredEditText).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.isNotEmpty()) {
                        findViewById<ImageView>(R.id.ivClearText).visibility = View.VISIBLE
                    } else {
                        findViewById<ImageView>(R.id.ivClearText).visibility = View.GONE
                    }
                }

                // Clearing the text by any route, including the cancel button and the clear icon,
                // ends up here and reports searchCleared.
                override fun afterTextChanged(s: Editable) {
                    if (searchViewClickListerner != null) {
                        if (s.isNotEmpty()) {
                            if (mAutoSearch) {
                                searchViewClickListerner!!.onClickSearch(s)
                            }
                        } else {
                            searchViewClickListerner!!.searchCleared()
                        }
                    }
                }
            })
        (findViewById<View>(R.id.search_edit_text) as ColoredEditText).setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(
                view: TextView?,
                i: Int,
                event: KeyEvent?
            ): Boolean {
                // Only IME_ACTION_SEARCH is consumed; returning false for other actions leaves
                // them to the editor's default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    val text =
                        (findViewById<View>(R.id.search_edit_text) as ColoredEditText).text
                    searchViewClickListerner!!.onClickSearch(text)
                    // Moving focus to rootLayout makes the field lose focus, which triggers the
                    // focus listener below to hide the keyboard.
                    findViewById<ConstraintLayout>(R.id.rootLayout).requestFocus()
                    return true
                }
                return false
            }
        })
        (findViewById<View>(R.id.search_edit_text) as ColoredEditText).onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (!hasFocus) {
                    val imm =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        (findViewById<View>(R.id.search_edit_text) as ColoredEditText).windowToken,
                        0
                    )
                }
            }
        (findViewById<View>(R.id.rootLayout) as ConstraintLayout).setOnClickListener(this)
        (findViewById<View>(R.id.ivClearText) as ImageView).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Emptying the text fires the watcher first, so the listener receives searchCleared
            // before onClickCancelButton; clearing focus also hides the keyboard through the focus
            // listener.
            R.id.cancel_button -> {
                (findViewById<View>(R.id.search_edit_text) as ColoredEditText).setText(null)
                (findViewById<View>(R.id.search_edit_text) as ColoredEditText).clearFocus()
                findViewById<ConstraintLayout>(R.id.rootLayout).requestFocus()
                searchViewClickListerner!!.onClickCancelButton()
            }
            // Only empties the field; the watcher then hides this icon and reports searchCleared.
            R.id.ivClearText -> {
                (findViewById<View>(R.id.search_edit_text) as ColoredEditText).setText("")
            }
            R.id.rootLayout -> {
                gainFocus()
            }
        }
    }

    /**
     * Focuses the field and asks the input method to show the keyboard with SHOW_IMPLICIT; reached
     * from a rootLayout tap and callable from outside.
     */
    fun gainFocus(){
        if (findViewById<ColoredEditText>(R.id.search_edit_text) != null){
            findViewById<ColoredEditText>(R.id.search_edit_text).requestFocus()
            val imm = context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(
                findViewById<ColoredEditText>(R.id.search_edit_text),
                InputMethodManager.SHOW_IMPLICIT
            )
        }
    }
}
