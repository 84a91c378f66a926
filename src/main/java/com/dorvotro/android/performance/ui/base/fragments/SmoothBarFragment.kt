/*
 * Fragment base that drives an optional top SmoothProgressBar from the Rx lifecycle: subscription
 * shows it, and error or completion hides it. Each method looks up R.id.top_progress_bar in the
 * fragment's view and skips its work when the layout has none. On show, the bar is colored black
 * when ViewUtils.getColorContrast(activity) is below 2, and otherwise with
 * Constants.SETTINGS.primaryColor. The ProgressBarHelper is created in onViewCreated only when the
 * bar exists; until then it is null and show and hide are no-ops.
 */
package com.dorvotro.android.performance.ui.base.fragments

import android.os.Bundle
import android.view.View

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.PerformanceErrorHandler
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.actionbar.ProgressBarHelper
import com.dorvotro.android.performance.util.actionbar.ProgressIndicator

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar

import io.reactivex.disposables.Disposable

/**
 * Fragment which handles the visibility and lifecycle of any displayed progress indicator.

 */
abstract class SmoothBarFragment : ToolbarBarFragment(), HasDialogs, PerformanceErrorHandler {

    private val mProgressIndicator = ProgressIndicator()
    private var mProgressBarHelper: ProgressBarHelper? = null

    /**
     * view!! throws if called before the view is created or after it is destroyed.
     */
    private fun hasProgressIndicator(): Boolean {
        return getView()!!.findViewById<View>(R.id.top_progress_bar) as SmoothProgressBar? != null
    }

    /**
     * Does nothing when the layout has no top progress bar.
     */
    fun setProgressBarColor(color: Int) {
        if (view!!.findViewById<View>(R.id.top_progress_bar) as SmoothProgressBar? != null) {
            (view!!.findViewById<View>(R.id.top_progress_bar) as SmoothProgressBar).setSmoothProgressDrawableColor(color)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (getView()!!.findViewById<View>(R.id.top_progress_bar) as SmoothProgressBar? != null) {
            if (ViewUtils.getColorContrast(activity) < 2) {
                resources.getColor(R.color.black)
            } else {
                val color = Constants.SETTINGS.primaryColor
                if (color != null) {
                    (getView()!!.findViewById<View>(R.id.top_progress_bar) as SmoothProgressBar).setSmoothProgressDrawableColor(color)
                }
            }

            // The helper takes its animation speed from an integer resource, and the indicator is
            // shown as soon as the view is ready.
            mProgressBarHelper = ProgressBarHelper(getResources().getInteger(R.integer.progress_animation_speed))
            showProgressIndicator()
        }

    }

    override fun doOnSubscribe(disposable: Disposable) {
        showProgressIndicator()
    }

    override fun doOnError(throwable: Throwable) {
        hideProgressIndicator()
    }

    override fun doOnCompleted() {
        hideProgressIndicator()
    }

    /**
     * The color is recomputed on every show, so a change to the contrast result or the primary
     * color applies on the next show.
     */
    open fun showProgressIndicator() {
        if (view!!.findViewById<View>(R.id.top_progress_bar) as SmoothProgressBar? != null) {
            if (ViewUtils.getColorContrast(activity) < 2) {
                val color = resources.getColor(R.color.black)
                (view!!.findViewById<View>(R.id.top_progress_bar) as SmoothProgressBar).setSmoothProgressDrawableColor(color)
            } else {
                val color = Constants.SETTINGS.primaryColor
                if (color != null) {
                    (view!!.findViewById<View>(R.id.top_progress_bar) as SmoothProgressBar).setSmoothProgressDrawableColor(color)
                }
            }
        }

        if (hasProgressIndicator()) {
            mProgressBarHelper?.show(view!!.findViewById(R.id.top_progress_bar))
        }
    }

    /**
     * Hands the bar to the helper's hideNow, and does nothing before the helper exists.
     */
    protected open fun hideProgressIndicator() {
        if (hasProgressIndicator()) {
            mProgressBarHelper?.hideNow(view!!.findViewById(R.id.top_progress_bar))
        }
    }

    companion object {

        private val TAG = SmoothBarFragment::class.java.simpleName
    }
}
