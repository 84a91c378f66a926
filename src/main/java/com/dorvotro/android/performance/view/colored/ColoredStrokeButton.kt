/*
 * Button raised to an elevation of 10, passed to ViewUtils.setPrimaryColor, and given a text color
 * chosen by contrast; disabling it lowers its opacity.
 */
package com.dorvotro.android.performance.view.colored

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.ViewUtils

class ColoredStrokeButton : AppCompatButton {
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
        elevation = 10.0f

        ViewUtils.setPrimaryColor(context, this)
        // Below a contrast of 2.0 the text takes the default client color resource; otherwise it
        // takes the primary color, and if that is null the inflated text color stays.
        if (ViewUtils.getColorContrast(context) < 2.0)
            this.setTextColor(context.resources.getColor(R.color.default_client_color))
        else
            Constants.SETTINGS.primaryColor?.let { this.setTextColor(it) }
    }

    /**
     * Enabled gives alpha 1.0 and disabled gives 0.6, so the button fades each time it is disabled
     * and returns to full opacity when enabled.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1.0f else 0.6f
    }
}
