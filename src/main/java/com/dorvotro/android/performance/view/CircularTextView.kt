/*
 * Draws a badge: a circle in strokeColor under a smaller circle in fillColor, with the text
 * centred on top. init takes the colors from the settings' primaryColor or a default resource,
 * onMeasure squares the view, and onDraw paints both circles before the superclass draws the text.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.ViewUtils

/**
 * Text drawn centred on a filled circle (a badge). The circle is filled with the client's primary
 * color and outlined with a white stroke of strokeWidth pixels.
 */
open class CircularTextView : AppCompatTextView {

    /**
     * Changing the ring width redraws at once; strokeColor and fillColor do not invalidate, so
     * changes to them show only at the next draw.
     */
    var strokeWidth: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    var strokeColor: Int = 0
    var fillColor: Int = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    private fun init(context: Context) {
        gravity = Gravity.CENTER
        strokeColor = ContextCompat.getColor(context, R.color.white)
        fillColor = Constants.SETTINGS.primaryColor ?: ContextCompat.getColor(context, R.color.default_client_color)
        // The text color changes only when a primary color is set, and never in the layout
        // preview.
        if (!isInEditMode && Constants.SETTINGS.primaryColor != null) {
            setTextColor(ViewUtils.getTextColor(context))
        }
    }

    /**
     * Keeps the view square, using the larger side, so the circle is never cut off.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val size = Math.max(measuredWidth, measuredHeight)
        setMeasuredDimension(size, size)
    }

    override fun onDraw(canvas: Canvas) {
        val radius = Math.min(width, height) / 2f
        val cx = width / 2f
        val cy = height / 2f

        paint.style = Paint.Style.FILL
        paint.color = strokeColor
        canvas.drawCircle(cx, cy, radius, paint)

        // The ring comes from overdraw: in a 40 px view with strokeWidth 3, the white disc has
        // radius 20 and the fill disc 17, leaving a 3 px rim.
        paint.color = fillColor
        canvas.drawCircle(cx, cy, radius - strokeWidth, paint)

        super.onDraw(canvas)
    }
}
