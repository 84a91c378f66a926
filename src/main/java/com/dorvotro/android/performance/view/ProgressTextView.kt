/*
 * A text view that shows three dots jumping in a staggered wave as a loading indicator. init
 * builds a "..." spannable that gives each dot its own JumpingSpan, which draws that character
 * shifted by its translationY, and doubles the dots' size. Three ObjectAnimators write those
 * offsets through the "translationY" setter. Only the first animator invalidates the view, and
 * that redraw repaints all three dots. showProgress(true) sets the text and starts the set with
 * infinite repeats. showProgress(false) sets the repeat counts to zero, so the animators stop
 * repeating rather than being cancelled, and the dots text stays in place.
 */
package com.dorvotro.android.performance.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.ReplacementSpan
import android.util.AttributeSet
import android.widget.TextView

import butterknife.BindColor
import butterknife.ButterKnife

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.view.colored.ColoredTextView

/**
 * A null context throws at the `!!`; the default style is the platform text view style.
 */
class ProgressTextView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle) : ColoredTextView(context!!, attrs, defStyle) {
    @BindColor(R.color.default_orange_1)
    @JvmField
    var mActiveTextColor: Int = 0

    @BindColor(R.color.black)
    @JvmField
    var mPassiveTextColor: Int = 0
    val isHideDots = true
    private var mJumpHeight: Int = 0

    /**
     * One jump cycle in milliseconds; the second and third dots start 100 ms and 200 ms after the
     * first.
     */
    private val PERIOD = 600

    private var mSpannable: SpannableString? = null
    private var mDotOne: JumpingSpan? = null
    private var mDotTwo: JumpingSpan? = null
    private var mDotThree: JumpingSpan? = null
    private val mAnimatorSet = AnimatorSet()

    init {
        init()
    }

    fun init() {
        ButterKnife.bind(this)
        // Taken from the base text size before the 2x span applies, e.g. 42 px text gives a 14 px
        // jump.
        mJumpHeight = (textSize / 3).toInt()
        mDotOne = JumpingSpan()
        mDotTwo = JumpingSpan()
        mDotThree = JumpingSpan()
        mSpannable = SpannableString("...")
        mSpannable!!.setSpan(mDotOne, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mSpannable!!.setSpan(mDotTwo, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mSpannable!!.setSpan(mDotThree, 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mSpannable!!.setSpan(RelativeSizeSpan(2f), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        val dotOneAnimator = createDotJumpAnimator(mDotOne!!, 0)
        // A single listener is enough, because invalidate() redraws the whole view, moving every
        // dot's current offset.
        dotOneAnimator.addUpdateListener { invalidate() }

        val dotTwoAnimator = createDotJumpAnimator(mDotTwo!!, (PERIOD / 6).toLong())

        val dotThreeAnimator = createDotJumpAnimator(mDotThree!!, (2 * PERIOD / 6).toLong())

        mAnimatorSet.playTogether(dotOneAnimator, dotTwoAnimator, dotThreeAnimator)
    }

    fun showProgress(show: Boolean) {
        if (show) {
            setText(mSpannable, TextView.BufferType.SPANNABLE)
            showAndPlay()
        } else {
            hideAndStop()
        }
    }

    /**
     * -1 equals ObjectAnimator.INFINITE; it has to be restored here because stop() sets the counts
     * to zero.
     */
    fun startProgress() {
        setAllAnimationsRepeatCount(-1)
        mAnimatorSet.start()
    }

    /**
     * The property name is resolved to JumpingSpan.setTranslationY. The evaluator returns
     * sin(2π·fraction) clamped at zero, times (end − start): at fraction 0.25 the dot sits at
     * −mJumpHeight (its peak), and from 0.5 to 1.0 it rests at 0. The result is not offset by the
     * start value, which is correct only because the start is 0.
     */
    private fun createDotJumpAnimator(jumpingSpan: JumpingSpan, delay: Long): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(jumpingSpan,
                "translationY", 0f, -mJumpHeight.toFloat())
        // Positive half of a sine wave: the dot jumps up and rests for the second half of the period
        animator.setEvaluator(TypeEvaluator<Any> { fraction, startValue, endValue ->
            val value = Math.max(0.0, Math.sin(fraction.toDouble() * Math.PI * 2))
            value * (endValue as Float - startValue as Float)
        })
        animator.duration = PERIOD.toLong()
        animator.startDelay = delay
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.RESTART
        return animator
    }

    /**
     * Does not cancel the animators; each one ends once its current repetition finishes.
     */
    fun stop() {
        setAllAnimationsRepeatCount(0)
    }

    private fun setAllAnimationsRepeatCount(repeatCount: Int) {
        for (animator in mAnimatorSet.childAnimations) {
            if (animator is ObjectAnimator) {
                animator.repeatCount = repeatCount
            }
        }
    }

    fun showAndPlay() {
        startProgress()
    }

    fun hideAndStop() {
        stop()
    }

    /**
     * getSize ignores the font metrics, so the jump offset never changes the line height.
     */
    internal inner class JumpingSpan : ReplacementSpan() {

        private var translationY: Float = 0.toFloat()
        private var translationX: Float = 0.toFloat()

        override fun getSize(paint: Paint, text: CharSequence?,
                             start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
            return paint.measureText(text, start, end).toInt()
        }

        override fun draw(canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float,
                          top: Int, y: Int, bottom: Int, paint: Paint) {
            // Draws the character at the baseline shifted by the offsets; a negative translationY
            // moves it up.
            canvas.drawText(text, start, end, x + translationX, y + translationY, paint)
        }

        fun setTranslationY(translationY: Float) {
            this.translationY = translationY
        }

        fun setTranslationX(translationX: Float) {
            this.translationX = translationX
        }
    }
}
