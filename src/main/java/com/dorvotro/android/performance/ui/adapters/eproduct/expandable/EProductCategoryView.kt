/*
 * A horizontal row view that shows a Section's title and subtitle and reports taps to a listener.
 * The layout is inflated into the view when it is built. renderView stores the section and fills
 * the two text fields, and onClick hands that stored section to onOptionClickListener.
 */
package com.dorvotro.android.performance.ui.adapters.eproduct.expandable

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.view.colored.ColoredTextView
import com.dorvotro.android.performance.view.colored.SubHeadingTextView

import androidx.constraintlayout.widget.ConstraintLayout

class EProductCategoryView(context: Context) : LinearLayout(context), View.OnClickListener {
    var onOptionClickListener: EProductCategoryAdapter.OnOptionClickListener? = null
    private var mItem: Section? = null

    init {
        initView()
        initLayout()
    }

    private fun initLayout() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
    }

    /**
     * Only the option_item container listens for clicks, so taps elsewhere in the row are not
     * reported.
     */
    private fun initView() {
        inflate(context,
                VIEW_LAYOUT, this)
        findViewById<ConstraintLayout>(R.id.option_item)
                .setOnClickListener(this)
    }

    fun renderView(item: Section) {
        mItem = item
        //Set Title
        val optionTitle = findViewById<ColoredTextView>(R.id.option_title)
        optionTitle.text = item.title
        //Set SubTitle
        val selectedOption = findViewById<SubHeadingTextView>(R.id.selected_option)
        selectedOption.text = item.subTitle
    }

    /**
     * A click with no listener is ignored; once a listener is set, renderView must already have
     * run, because a null mItem makes !! throw.
     */
    override fun onClick(v: View) {
        if (onOptionClickListener != null) {
            onOptionClickListener!!.onSectionClick(mItem!!)
        }
    }

    companion object {
        val VIEW_LAYOUT: Int = R.layout.view_option
    }
}
