package com.dorvotro.android.performance.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text inside a circle. The circle's border is drawn only while the view is checked.
 */
class CircularBorderTextView : AppCompatTextView {

    var isChecked: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    private var mBorderStrokeWidth: Int = 0
    private var mBorderColor: Int = 0
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Width in dp; converted to pixels with the screen density.
     */
    fun setBorderStrokeWidth(width: Int) {
        mBorderStrokeWidth = (width * resources.displayMetrics.density).toInt()
        invalidate()
    }

    fun setBorderColor(color: Int) {
        mBorderColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (isChecked && mBorderStrokeWidth > 0) {
            mPaint.color = mBorderColor
            mPaint.strokeWidth = mBorderStrokeWidth.toFloat()
            // The stroke is centred on the radius, so it is pulled in by half its width to stay
            // inside the view.
            val radius = Math.min(width, height) / 2f - mBorderStrokeWidth / 2f
            canvas.drawCircle(width / 2f, height / 2f, radius, mPaint)
        }
        super.onDraw(canvas)
    }
}
