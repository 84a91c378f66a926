package com.dorvotro.android.performance.view.colored

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.dorvotro.android.performance.util.Constants

class ColoredImageView : AppCompatImageView {
    constructor(context: Context) : super(context) {
        initColor()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initColor()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initColor()
    }

    /**
     * The filter is set on the view, not on a drawable, so images set later are tinted too. With no
     * primaryColor yet the images keep their own colors.
     */
    private fun initColor() {
        if (isInEditMode)
            return
        Constants.SETTINGS.primaryColor?.let { setColorFilter(it) }
    }
}
