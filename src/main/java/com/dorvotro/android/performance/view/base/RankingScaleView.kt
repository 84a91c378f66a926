/*
 * Draws the two ends of a scale: a black vertical line at the left edge and another at twice
 * pivotX, each with a label near the top, low-appreciation on the left and high-appreciation on
 * the right. Every constructor calls init, which runs dependency injection and ButterKnife
 * binding. onDraw then calls the two draw helpers, which share one Paint.
 */
package com.dorvotro.android.performance.view.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import butterknife.ButterKnife

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.util.DependencyInjection
import com.squareup.picasso.Picasso

import javax.inject.Inject

class RankingScaleView : View {

    @Inject
    lateinit var mPicasso: Picasso

    /**
     * Both draw helpers set color, stroke width and text size before drawing, so neither depends
     * on what the other left in this shared Paint.
     */
    var mPaint = Paint()
    private val textSize: Float = 18f
    private val strokeWidth: Float = 5f

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        DependencyInjection.inject(this)
        ButterKnife.bind(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawStartLine(canvas)
        drawEndLine(canvas)
    }

    /**
     * The label baseline is (pivotY - height / 2) minus ascent. With the default centered pivot
     * the first term is 0, and ascent is negative, so an ascent of -14 puts the baseline at 14 and
     * the text's top at the view's top. The line runs from pivotY up by a full height.
     */
    private fun drawStartLine(canvas: Canvas) {
        mPaint.color = Color.BLACK
        mPaint.strokeWidth = strokeWidth
        mPaint.textSize = textSize

        //draw label
        canvas.drawText(resources.getString(R.string.low_appreciation), 0f, (pivotY - height / 2) - mPaint.ascent(), mPaint)

        //draw line
        canvas.drawLine(0f, pivotY, 0f, pivotY - height, mPaint)
    }

    private fun drawEndLine(canvas: Canvas) {
        mPaint.color = Color.BLACK
        mPaint.strokeWidth = strokeWidth
        mPaint.textSize = textSize

        //draw label
        val highLabel = resources.getString(R.string.high_appreciation)
        // pivotX * 2 equals the width while the pivot stays centered, for example 400 for a 400 px
        // wide view. Subtracting the label's measured width right-aligns the text to the end line
        // drawn below.
        canvas.drawText(highLabel, pivotX * 2 - mPaint.measureText(highLabel), (pivotY - height / 2) - mPaint.ascent(), mPaint)

        //draw line
        canvas.drawLine(pivotX * 2, pivotY, pivotX * 2, pivotY - height, mPaint)
    }
}
