/*
 * Shows one PointOption as a horizontal row with its text and a tick. A tap on the option item
 * passes the stored option to onOptionClickListener. Construction inflates the layout and attaches
 * the click listener. renderView stores the option that later clicks report.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.PointOption
import com.dorvotro.android.performance.ui.adapters.PointOptionsAdapter
import com.dorvotro.android.performance.view.colored.ColoredImageView
import com.dorvotro.android.performance.view.colored.HeadingTextView

import io.embrace.android.embracesdk.ViewSwazzledHooks

class PointOptionView(context: Context) : LinearLayout(context), View.OnClickListener {

    private var mResponseOption: PointOption? = null

    private fun initLayout() {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
    }

    var onOptionClickListener: PointOptionsAdapter.OnOptionClickListener? = null

    private fun initView() {
        inflate(context, VIEW_LAYOUT, this)
        findViewById<ConstraintLayout>(R.id.option_item).setOnClickListener(this)
    }

    /**
     * A null option is stored but leaves the title and tick as they were.
     */
    fun renderView(selectedResponse: PointOption?) {
        mResponseOption = selectedResponse
        if (selectedResponse != null) {
            val item = selectedResponse.option
            findViewById<HeadingTextView>(R.id.option_title).setText(item?.text)

            // The tick is removed with GONE rather than hidden, so an unselected row keeps no
            // space for it.
            if (selectedResponse.isSelected)
                findViewById<ColoredImageView>(R.id.option_tick).visibility = View.VISIBLE else findViewById<ColoredImageView>(
                R.id.option_tick
            ).visibility = View.GONE
        }
    }

    /**
     * This requires that renderView has stored a non-null option before a click reaches a set
     * listener.
     */
    private fun dispatchOptionClick(view: View) {
        if (onOptionClickListener != null)
            onOptionClickListener!!.onResponseOptionClick(mResponseOption!!)
    }

    private val classId = 3499026021L

    fun `$_getClassId`(): Long {
        return classId
    }

    override fun onClick(v: View?) {
        if (`$_getClassId`() != this.classId) {
            dispatchOptionClick(v!!)
            return
        }

        // The Embrace SDK hook gets the click before the option is dispatched.
        ViewSwazzledHooks.OnClickListener._preOnClick(this, v)

        dispatchOptionClick(v!!)
    }

    companion object {
        @JvmField
        val VIEW_LAYOUT = R.layout.view_point_option
    }

    init {

        // The layout is inflated and the option item's click listener attached before the row's
        // own layout parameters and orientation are set.
        initView()
        initLayout()
    }
}
