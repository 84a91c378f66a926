/*
 * Row for one ResponseOption. It inflates the option layout and registers itself as click listener
 * on the option_item container. renderView stores the option and shows or hides indicator views
 * from its flags. A tap on the container passes the option last given to renderView to
 * onOptionClickListener, so a click before any renderView call delivers null.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.ui.adapters.OptionsAdapter
import com.dorvotro.android.performance.view.colored.ColoredImageView
import com.dorvotro.android.performance.view.colored.ColoredTextView
import com.dorvotro.android.performance.view.colored.SubHeadingTextView

/**
 * View used in options list
 */
class OptionView(context: Context) : LinearLayout(context), View.OnClickListener {

    companion object {
        @JvmField
        val VIEW_LAYOUT = R.layout.view_option
    }

    private var mResponseOption: ResponseOption? = null
    var onOptionClickListener: OptionsAdapter.OnOptionClickListener? = null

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
        val layout = findViewById<ConstraintLayout>(R.id.option_item)
        layout.setOnClickListener(this)

    }

    fun renderView(item: ResponseOption, hideRightArrow: Boolean?) {
        mResponseOption = item
        findViewById<ColoredTextView>(R.id.option_title).text = item.text

        // Two different flags drive two different views: isSuggestedOption shows the
        // selected_option label, while isSelectedOption shows option_arrow.
        if (item.isSuggestedOption) {
            findViewById<SubHeadingTextView>(R.id.selected_option).visibility = View.VISIBLE
        } else {
            findViewById<SubHeadingTextView>(R.id.selected_option).visibility = View.GONE
        }
        if (item.isSelectedOption) {
            findViewById<ColoredImageView>(R.id.option_arrow).visibility = View.VISIBLE
        } else {
            findViewById<ColoredImageView>(R.id.option_arrow).visibility = View.GONE
        }
        // A null hideRightArrow leaves ivRightArrow in whatever state the layout or an earlier
        // renderView call left it. true hides it and false shows it.
        hideRightArrow?.let {
            if(hideRightArrow) {
                findViewById<AppCompatImageView>(R.id.ivRightArrow).visibility = View.GONE
            }else {
                findViewById<AppCompatImageView>(R.id.ivRightArrow).visibility = View.VISIBLE
            }
        }
    }

    override fun onClick(v: View) {
        handleClick(v)
    }

    private fun handleClick(v: View) {
        // With no listener set the click is dropped.
        onOptionClickListener?.onResponseOptionClick(mResponseOption)
    }

}
