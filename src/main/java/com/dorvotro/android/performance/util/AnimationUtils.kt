/*
 * Builds a 1.5-second pulse for a view: it scales to 1.6, then to 0.8, then back to normal size on
 * both axes. The three animators sit in one parallel set, each lasting 500 ms. Start delays of 0,
 * 500 and 1000 ms turn them into back-to-back steps.
 */
package com.dorvotro.android.performance.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View

object AnimationUtils {


    fun createPulseAnimator(view: View?): AnimatorSet {

        val animatorSet = AnimatorSet()

        val growXAnim = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 1.6f), PropertyValuesHolder.ofFloat("scaleY", 1.6f))
        growXAnim.duration = 500
        growXAnim.startDelay = 0

        val shrinkXAnim = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 0.8f), PropertyValuesHolder.ofFloat("scaleY", 0.8f))
        shrinkXAnim.duration = 500
        shrinkXAnim.startDelay = 0 + 500

        val growXAnim2 = ObjectAnimator.ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 1f), PropertyValuesHolder.ofFloat("scaleY", 1f))
        growXAnim2.startDelay = 0 + 1000
        growXAnim2.duration = 500

        animatorSet.playTogether(growXAnim, shrinkXAnim, growXAnim2)
        return animatorSet
    }


}
