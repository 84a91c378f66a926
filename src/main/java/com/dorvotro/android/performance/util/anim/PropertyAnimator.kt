package com.dorvotro.android.performance.util.anim

import android.animation.Animator
import android.animation.ObjectAnimator

/**
 * A chainable wrapper around [ObjectAnimator]: every setter returns this animator, so a fade can
 * be built and started in one expression and kept for a later [cancel].
 */
class PropertyAnimator private constructor(private val mAnimator: ObjectAnimator) {

    fun setDuration(duration: Long): PropertyAnimator {
        mAnimator.duration = duration
        return this
    }

    fun addListener(listener: Animator.AnimatorListener): PropertyAnimator {
        mAnimator.addListener(listener)
        return this
    }

    fun start(): PropertyAnimator {
        mAnimator.start()
        return this
    }

    /**
     * Stops the animation where it is; listeners get onAnimationCancel and then onAnimationEnd.
     */
    fun cancel() {
        mAnimator.cancel()
    }

    companion object {
        @JvmStatic
        fun ofFloat(target: Any, propertyName: String, vararg values: Float): PropertyAnimator {
            return PropertyAnimator(ObjectAnimator.ofFloat(target, propertyName, *values))
        }
    }
}
