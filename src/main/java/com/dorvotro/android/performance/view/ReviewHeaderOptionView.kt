/*
 * Draws the header row above the review options. Only the OPTIONAL type shows anything: an
 * "additional options" title and a toggle. The NONE and REQUIRED types hide the inner layout. The
 * toggle forwards its checked state to an externally set
 * ReviewOptionsAdapter.OnHeaderOptionCheckedChangedListener.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ToggleButton

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.ui.adapters.overview.ReviewOptionsAdapter
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.objects.review.ReviewOption

class ReviewHeaderOptionView(context: Context) : LinearLayout(context) {
    /**
     * The listener is read when the toggle changes, not when the view renders, so it can be set
     * before or after renderView.
     */
    var onHeaderOptionCheckedChangedListener: ReviewOptionsAdapter.OnHeaderOptionCheckedChangedListener? = null


    init {
        // The layout is inflated before the params and orientation are set. Those apply to this
        // LinearLayout itself, not to the inflated children.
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
    }
    // endregion

    // region render View
    fun renderView(item: Int) {

        when (item) {
            ReviewOption.RequiredType.NONE -> findViewById<LinearLayout>(R.id.layout).visibility = View.GONE
            ReviewOption.RequiredType.OPTIONAL -> {
                findViewById<TextView>(R.id.option_header_title).text = context.getString(R.string.additional_options)
                findViewById<ToggleButton>(R.id.option_header_toggle_title).visibility = View.VISIBLE
                // Each render replaces the previous checked-change listener, so repeated renders
                // do not stack callbacks.
                findViewById<ToggleButton>(R.id.option_header_toggle_title).setOnCheckedChangeListener { _, b ->
                    if (onHeaderOptionCheckedChangedListener != null) {
                        onHeaderOptionCheckedChangedListener!!.OnHeaderOptionCheckedChanged(b)
                    }
                }
                // The toggle text uses the darkened client color from ViewUtils rather than a
                // fixed resource color.
                val color = ViewUtils.getDarkenedClientColor(context)
                findViewById<ToggleButton>(R.id.option_header_toggle_title).setTextColor(color)
            }
            ReviewOption.RequiredType.REQUIRED -> findViewById<LinearLayout>(R.id.layout).visibility = View.GONE
        }
    }
    // endregion

    // region companion object
    companion object {
        const val VIEW_LAYOUT = R.layout.view_review_header_option
    }
    // endregion

}
