/*
 * Fades a SmoothProgressBar in and out, starting or stopping its indeterminate drawable around the
 * fade. show and hide run on the view's message queue and share one animation field. Each call
 * therefore cancels any fade still running and continues from the current alpha. hideNow skips
 * animation entirely.
 */
package com.dorvotro.android.performance.util.actionbar

import android.animation.Animator
import android.view.View

import com.dorvotro.android.performance.util.anim.PropertyAnimator
import com.dorvotro.android.performance.util.anim.SimpleAnimatorListener

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar
import fr.castorflex.android.smoothprogressbar.SmoothProgressDrawable

class ProgressBarHelper(private val mAnimDuration: Int) {

  /**
   * Last fade started by show or hide, kept so the next call can cancel it.
   */
  private var mAnimation: PropertyAnimator? = null

  fun show(progressBarView: SmoothProgressBar?) {
    if (progressBarView != null) {
      progressBarView.visibility = View.VISIBLE

      progressBarView.post {
        if (mAnimation != null) mAnimation?.cancel()

        val progressBarAlpha = progressBarView.alpha
        val alphaDifference = 1 - progressBarAlpha
        // Duration scales with the alpha still to cover, so an interrupted fade keeps a constant
        // speed. For example, mAnimDuration 300 at alpha 0.4 gives 180 ms.
        val showAnimDuration = (mAnimDuration * alphaDifference).toLong()

        val indeterminateProgressBarDrawable = progressBarView.indeterminateDrawable as SmoothProgressDrawable
        indeterminateProgressBarDrawable.start()

        mAnimation = PropertyAnimator.ofFloat(progressBarView, "alpha", progressBarAlpha, 1f).setDuration(showAnimDuration).start()
      }
    }
  }

  fun hide(progressBarView: SmoothProgressBar?) {
    if (progressBarView != null) {
      progressBarView.post {
        if (mAnimation != null) mAnimation?.cancel()

        val progressBarAlpha = progressBarView.alpha
        // Fades from the current alpha to 0 in proportional time, so alpha 0.5 with 300 takes 150
        // ms. Visibility is left unchanged, and the drawable is stopped only when the animation
        // ends.
        val hideAnimDuration = (mAnimDuration * progressBarAlpha).toLong()

        mAnimation = PropertyAnimator.ofFloat(progressBarView, "alpha", progressBarAlpha, 0f).setDuration(hideAnimDuration).addListener(object : SimpleAnimatorListener() {
          override fun onAnimationEnd(animation: Animator) {
            val indeterminateProgressBarDrawable = progressBarView.indeterminateDrawable as SmoothProgressDrawable
            indeterminateProgressBarDrawable.stop()
          }
        }).start()
      }
    }
  }

  /**
   * Runs at once rather than posted: sets GONE and zero alpha immediately and stops the drawable.
   */
  fun hideNow(progressBarView: SmoothProgressBar?) {
    if (progressBarView != null) {
      progressBarView.visibility = View.GONE
      progressBarView.alpha = 0f
      val indeterminateProgressBarDrawable = progressBarView.indeterminateDrawable as SmoothProgressDrawable
      indeterminateProgressBarDrawable.stop()
    }
  }
}
