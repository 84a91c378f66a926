/*
 * Progress bar that passes itself to ViewUtils.setPrimaryColor from each of its four constructors,
 * so it is colored alike whether built in code or inflated with attributes, a style attribute or a
 * style resource.
 */
package com.dorvotro.android.performance.view.colored

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import com.dorvotro.android.performance.util.ViewUtils

/**
 * Use this to color progress bars with the primary color.
 */
class ColoredProgressBar : ProgressBar {

    constructor(context: Context) : super(context) {
        initColor(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initColor(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initColor(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initColor(context)
    }


    /**
     * Returns early in the layout editor, so previews never call into ViewUtils.
     */
    private fun initColor(context: Context) {
        if (isInEditMode)
            return
        ViewUtils.setPrimaryColor(context, this)
    }

}
