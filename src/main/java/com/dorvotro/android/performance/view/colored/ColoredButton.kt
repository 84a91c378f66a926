package com.dorvotro.android.performance.view.colored

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.dorvotro.android.performance.util.ViewUtils

class ColoredButton : AppCompatButton {
    constructor(context: Context) : super(context) {
        initColor(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initColor(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initColor(context)
    }

    /**
     * Fills the button with primaryColor and picks white or black text for contrast. Nothing is
     * tinted while primaryColor is null, or in the layout preview.
     */
    private fun initColor(context: Context) {
        if (isInEditMode)
            return
        ViewUtils.setPrimaryColorToButtonBackground(context, this)
        setTextColor(ViewUtils.getTextColor(context))
    }

    /**
     * A disabled button is drawn at 60% alpha; enabling it again restores full opacity.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1.0f else 0.6f
    }
}
