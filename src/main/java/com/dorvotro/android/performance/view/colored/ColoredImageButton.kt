/*
 * Image button tinted with the settings primary color if it is enabled at construction, plus a
 * helper that installs a background and dims the button when it is disabled.
 */
package com.dorvotro.android.performance.view.colored

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.dorvotro.android.performance.util.Constants

class ColoredImageButton : AppCompatImageButton {
    constructor(context: Context) : super(context) {
        initColor()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initColor()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initColor()
    }

    private fun initColor() {
        if (isInEditMode)
            return

        // Decided once, at construction; a button disabled at that point stays untinted even if it
        // is enabled later.
        if (isEnabled)
            this.setColorFilter(Constants.SETTINGS.primaryColor!!)
    }

    /**
     * Throws ClassCastException for any drawable that is not a GradientDrawable; the alpha
     * reflects the enabled state at the time of this call only.
     */
    fun setColoredBackgroundDrawable(backgroundDrawable: Drawable) {
        val bkrnd = backgroundDrawable as GradientDrawable
        alpha = if (isEnabled) 1.0f else 0.6f
        background = bkrnd
    }
}
