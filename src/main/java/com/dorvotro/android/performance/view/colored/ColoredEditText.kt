/*
 * Edit text whose hint takes a fixed gray resource and whose cursor color is chosen from a
 * contrast value read through ViewUtils. Every constructor runs the same setup, and the layout
 * editor skips it.
 */
package com.dorvotro.android.performance.view.colored

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.ViewUtils

open class ColoredEditText : AppCompatEditText {
    constructor(context: Context) : super(context) {
        initColor(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initColor(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initColor(context)
    }

    private fun initColor(context: Context) {
        if (isInEditMode)
            return

        setHintTextColor(context.resources.getColor(R.color.tanner_gray_400))

        // A contrast of 2.0 or more uses the settings primary color, which must be non-null or the
        // !! throws; below that, e.g. 1.5, the default client color resource is used.
        if (ViewUtils.getColorContrast(context) >= 2.0)
            ViewUtils.setCursorColor(this, Constants.SETTINGS.primaryColor!!)
        else
            ViewUtils.setCursorColor(this, context.resources.getColor(R.color.default_client_color))
    }
}
