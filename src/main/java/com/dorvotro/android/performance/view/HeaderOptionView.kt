/*
 * Inflates the header option layout into itself, binds its title with ButterKnife, and lays itself
 * out as a full-width horizontal row. renderView only sets the title text.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.dorvotro.android.performance.R

/**
 * View used in options list for the header
 */
class HeaderOptionView(context: Context) : LinearLayout(context) {

    companion object {
        @JvmField
        val VIEW_LAYOUT = R.layout.view_header_option
    }

    @JvmField
    @BindView(R.id.title)
    var mTitle: TextView? = null

    init {
        initView()
        initLayout()
    }

    private fun initLayout() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.HORIZONTAL
    }

    private fun initView() {
        View.inflate(context, VIEW_LAYOUT, this)
        // Binding runs after inflate because the title view exists only once the layout is
        // attached to this view.
        ButterKnife.bind(this)
    }

    fun renderView(text: String?) {
        // mTitle is asserted non-null, so this throws if binding did not find R.id.title.
        mTitle!!.text = text
    }

}
