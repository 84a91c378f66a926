/*
 * Switch that recolors its thumb and track with color filters each time setChecked runs. When
 * checked, the track is darkened with the settings primary color; when unchecked, the track is
 * darkened with a gray resource and the thumb is reset.
 */
package com.dorvotro.android.performance.view.colored

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.Switch
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.util.Constants

class ColoredSwitch : Switch {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        changeColor(checked)
    }

    private fun changeColor(checked: Boolean) {
        try {
            // Does nothing until both drawables exist; any exception while applying filters is
            // swallowed, leaving the colors as they were.
            if (this.thumbDrawable != null && this.trackDrawable != null) {
                // Multiplying by white keeps the thumb's own colors while replacing any earlier
                // filter, such as the gray one set below.
                this.thumbDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)

                if (checked) {
                    // With no primary color set, the checked track keeps whatever filter it
                    // already had and the thumb is grayed instead.
                    if (Constants.SETTINGS.primaryColor != null)
                        this.trackDrawable.setColorFilter(Constants.SETTINGS.primaryColor!!,
                                PorterDuff.Mode.DARKEN)
                    else
                        this.thumbDrawable.setColorFilter(resources.getColor(R.color.tanner_gray_500),
                                PorterDuff.Mode.MULTIPLY)
                }

                if (!checked) {
                    this.thumbDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY)
                    this.trackDrawable.setColorFilter(context.resources.getColor(R.color.tanner_gray_500),
                            PorterDuff.Mode.DARKEN)
                }
            }
        } catch (ex: Exception) {
        }

    }
}
