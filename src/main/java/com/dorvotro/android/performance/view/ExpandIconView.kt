package com.dorvotro.android.performance.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.dorvotro.android.performance.R

/**
 * A chevron that points down (MORE: the section can be expanded) or up (LESS: it can be
 * collapsed), and can animate between the two.
 */
class ExpandIconView : View {

    enum class State {
        MORE,
        LESS
    }

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mPath = Path()
    private var mState = State.MORE
    // 0 draws the down chevron, 1 the up chevron; values in between tilt the arms.
    private var mFraction = 0f
    private var mAnimator: ValueAnimator? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeCap = Paint.Cap.ROUND
        mPaint.strokeJoin = Paint.Join.ROUND
        mPaint.strokeWidth = 2 * resources.displayMetrics.density
        mPaint.color = ContextCompat.getColor(context, R.color.default_client_color)
    }

    fun setColors(color: Int) {
        mPaint.color = color
        invalidate()
    }

    /**
     * Moves the chevron to the given state, animating when asked to. Setting the current state
     * again does nothing.
     */
    fun setState(state: State, animate: Boolean) {
        if (state == mState && mAnimator?.isRunning != true) {
            mFraction = if (state == State.LESS) 1f else 0f
            invalidate()
            return
        }
        mState = state
        val target = if (state == State.LESS) 1f else 0f
        mAnimator?.cancel()
        if (animate) {
            mAnimator = ValueAnimator.ofFloat(mFraction, target).apply {
                duration = ANIMATION_DURATION
                addUpdateListener {
                    mFraction = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            mFraction = target
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = (width - paddingLeft - paddingRight).toFloat()
        val h = (height - paddingTop - paddingBottom).toFloat()
        val cx = paddingLeft + w / 2f
        val cy = paddingTop + h / 2f
        val halfWidth = w * 0.3f
        // The arm height goes from +quarter (down) to -quarter (up) as the fraction rises.
        val armHeight = h * 0.15f * (1 - 2 * mFraction)

        mPath.reset()
        mPath.moveTo(cx - halfWidth, cy - armHeight)
        mPath.lineTo(cx, cy + armHeight)
        mPath.lineTo(cx + halfWidth, cy - armHeight)
        canvas.drawPath(mPath, mPaint)
    }

    companion object {
        private const val ANIMATION_DURATION = 150L
    }
}
