/*
 * A comment-entry row that inflates a layout with a text field and a post button, tints the button
 * while the user types and hands the text to a listener when the button is tapped. The watcher
 * attached in initView greys the button while the trimmed text is empty and applies the primary
 * color otherwise. A tap strips tag-like spans and whitespace only to decide whether to post. The
 * listener then gets the raw field text, plus the field itself. With no listener set, taps do
 * nothing.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.KeyboardTrackingEditText
import com.dorvotro.android.performance.util.ViewUtils

class PostCommentView : LinearLayout {

    /**
     * Receives posted comments; while null, post-button taps are silently ignored.
     */
    private var mListener: OnPostCommentListener? = null

    interface OnPostCommentListener {
        fun onPostComment(comment: String, description: KeyboardTrackingEditText)
    }

    fun setOnPostCommentListener(listener: OnPostCommentListener?) {
        mListener = listener
    }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    /**
     * Shared by every constructor; inflating must come first because each lookup below searches
     * the inflated children. A failure inside the try is logged and swallowed, but the click
     * bindings after it still run.
     */
    private fun initView() {
        inflate(context, R.layout.post_comment_layout, this)

        try {
            val description = findViewById<KeyboardTrackingEditText>(R.id.description)

            description.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                // Recomputes the button tint on every edit from a trimmed copy of the text,
                // leaving the field itself untouched.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val value = s.toString()

                    // Strip leading and trailing control/space characters
                    var startIndex = 0
                    // Trace for " hi\n": startIndex moves from 0 to 1, then endIndex drops from 3
                    // to 2, giving "hi". For "  ", startIndex passes endIndex and the slice (2, 2)
                    // is empty. For "", endIndex is -1 and the loop never runs.
                    var endIndex = value.length - 1
                    var startFound = false
                    while (startIndex <= endIndex) {
                        val index = if (!startFound) startIndex else endIndex
                        // Every character at or below the space code point counts as trimmable,
                        // control characters included.
                        val match = value[index] <= ' '
                        if (!startFound) {
                            if (!match) {
                                startFound = true
                            } else {
                                startIndex++
                            }
                        } else {
                            if (match) {
                                endIndex--
                            } else {
                                break
                            }
                        }
                    }
                    val trimmedValue = value.subSequence(startIndex, endIndex + 1).toString()
                    // Highlight the post button only when there is text to post
                    if (!TextUtils.isEmpty(trimmedValue)) {
                        ViewUtils.setPrimaryColor(context, findViewById<View>(R.id.post_button))
                    } else {
                        ViewUtils.setColor(context, resources.getColor(R.color.tanner_gray_400), findViewById(R.id.post_button))
                    }
                }

                override fun afterTextChanged(s: Editable) {

                }
            })
            // The watcher fires only on changes, so the grey starting state has to be applied once
            // here.
            ViewUtils.setColor(context, resources.getColor(R.color.tanner_gray_400), findViewById(R.id.post_button))
        } catch (ex: Exception) {
            DLog.e(ex, "Unable to bindviews")
        }

        postComment()

        onDescriptionClick()
    }

    private fun postComment() {
        findViewById<ImageView>(R.id.post_button).setOnClickListener {
            val text = findViewById<KeyboardTrackingEditText>(R.id.description).text.toString()
            // The non-greedy pattern removes each "<...>" span separately, so "<b></b> " cleans to
            // an empty string and nothing is posted.
            val cleanedText = text.replace("<.*?>".toRegex(), "").trim()

            if (cleanedText.isNotEmpty()) {
                // The uncleaned text is sent, and text of exactly one character gets a trailing
                // space appended, so "a" is posted as "a ".
                mListener?.onPostComment(
                    if (findViewById<KeyboardTrackingEditText>(R.id.description).text.toString()
                            .length == 1
                    )
                        findViewById<KeyboardTrackingEditText>(R.id.description).text.toString() + " " else findViewById<KeyboardTrackingEditText>(
                        R.id.description
                    ).text.toString(),
                    findViewById<KeyboardTrackingEditText>(R.id.description)
                )
            }
        }
    }

    /**
     * Tapping the field makes its cursor visible; nothing in this class hides it again.
     */
    private fun onDescriptionClick() {
        findViewById<KeyboardTrackingEditText>(R.id.description).setOnClickListener {
            findViewById<KeyboardTrackingEditText>(R.id.description).isCursorVisible = true
        }
    }
}
