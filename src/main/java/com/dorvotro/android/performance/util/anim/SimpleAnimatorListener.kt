package com.dorvotro.android.performance.util.anim

import android.animation.Animator

/**
 * This class is for simplifying the usage of [Animator.AnimatorListener]:
 * subclasses override only the callbacks they need.
 */
open class SimpleAnimatorListener : Animator.AnimatorListener {
	/**
	 * Every callback is empty, so events a subclass does not override are silently ignored.
	 */
	override fun onAnimationStart(animation: Animator) {

	}

	override fun onAnimationEnd(animation: Animator) {

	}

	override fun onAnimationCancel(animation: Animator) {

	}

	override fun onAnimationRepeat(animation: Animator) {

	}
}
