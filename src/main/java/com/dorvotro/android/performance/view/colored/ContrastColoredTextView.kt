/*
 * Text view that sets its text color once, at construction, from ViewUtils.getTextColor for the
 * given context.
 */
package com.dorvotro.android.performance.view.colored

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dorvotro.android.performance.util.ViewUtils

class ContrastColoredTextView : AppCompatTextView {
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
        if (isInEditMode)
            return
        // Read only here, so any later change in what getTextColor returns shows up only in views
        // created after that change.
        setTextColor(ViewUtils.getTextColor(context))
    }
}
