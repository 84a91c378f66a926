/*
 * Displays one review option as a row with a title, hint text, an optional icon and an arrow, and
 * turns taps on the row into option clicks. renderView stores the option and fills the row from
 * its fields. A required option that is not yet filled gets a localized "required" suffix on its
 * hint. Clicks on the whole row go through onClick to handleOnClick. That path forwards the stored
 * option to the listener only if the option is editable.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.ui.adapters.overview.ReviewOptionsAdapter
import com.dorvotro.android.performance.util.objects.review.AddECardImageOption
import com.dorvotro.android.performance.util.objects.review.ReviewOption
import com.dorvotro.android.performance.util.text.TextUtil

class ReviewOptionView(context: Context) : LinearLayout(context), View.OnClickListener {

    var onOptionClickListener: ReviewOptionsAdapter.OnReviewOptionClickListener? = null

    private var mReviewOption: ReviewOption? = null
      internal var padding = 15
    internal var paddingTop = 12

    init {
        initView()
        initLayout()
    }

    // region initLayout
    private fun initLayout() {
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.HORIZONTAL
    }
    // endregion

    // region initView
    private fun initView() {
        View.inflate(context, VIEW_LAYOUT, this)

        // The whole row is the click target. This listener stays in place for non-editable
        // options, and handleOnClick filters those out.
        setOnClickListener(this)
    }
    // endregion

    // region render View
    fun renderView(item: ReviewOption) {
        this.mReviewOption = item

        findViewById<TextView>(R.id.option_title).text = item.hint
        // The text field's hint, not its text, holds the option's HTML-rendered text. The required
        // suffix below is appended to that hint.
        findViewById<TextView>(R.id.option_text).hint = TextUtil.fromHtml(item.text)

        if (item.isShowIcon) {
            findViewById<ImageView>(R.id.option_icon).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.option_icon).setImageResource(item.icon)
        } else {
            findViewById<ImageView>(R.id.option_icon).visibility = View.GONE
        }
        // The arrow is made INVISIBLE rather than GONE, so it keeps its space and the row keeps
        // its alignment. Non-editable options and AddECardImageOption items both lose the arrow.
        if (!item.isEditable) {
            findViewById<ImageView>(R.id.option_arrow).visibility = View.INVISIBLE
        }

        if (item is AddECardImageOption) {
            findViewById<ImageView>(R.id.option_arrow).visibility = View.INVISIBLE
        }

        // For example, a hint "Message" on a required, unfilled option becomes "Message (" + the
        // required_option_title string + ")". The suffix is built from the hint already set above.
        if (item.requiredType == ReviewOption.RequiredType.REQUIRED && !item.isFilled()) {
            findViewById<TextView>(R.id.option_text).hint = findViewById<TextView>(R.id.option_text).hint.toString() + " (" + context.getText(R.string.required_option_title).toString() + ")"
        }

    }
    // endregion

    // region handle
    private fun handleOnClick(v: View) {
        // Assumes renderView has stored an option before any click.
        val item = mReviewOption!!
        if (!item.isEditable)
            return

        if (onOptionClickListener != null) {
            onOptionClickListener!!.onReviewOptionClick(item)
        }
    }
    // endregion

    // region companion object
    companion object {
        const val VIEW_LAYOUT = R.layout.view_review_option
    }
    // endregion

    override fun onClick(v: View) {
        handleOnClick(v)
    }

}
