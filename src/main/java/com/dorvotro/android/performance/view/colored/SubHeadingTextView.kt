/*
 * Text view that takes its text color from the sub_heading_text_color resource at construction;
 * the layout editor skips this.
 */
package com.dorvotro.android.performance.view.colored

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dorvotro.android.performance.R

class SubHeadingTextView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        initColor(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initColor(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initColor(context)
    }

    private fun initColor(context: Context) {
        if (isInEditMode) {
            return
        }
        // Set after the super constructor has applied XML attributes, so it overrides any
        // textColor given in the layout for this view.
        setTextColor(context.resources.getColor(R.color.sub_heading_text_color))
    }
}
