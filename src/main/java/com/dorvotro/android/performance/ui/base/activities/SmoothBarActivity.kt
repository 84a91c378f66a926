/*
 * Base activity that ties a top SmoothProgressBar to the Rx subscription lifecycle: doOnSubscribe
 * shows the bar, while doOnCompleted and both error paths hide it. setContentView(layoutResID)
 * must run first, because it builds the ProgressBarHelper that show and hide dereference with !!.
 * Each time the layout is set and each time the bar is shown, the bar is tinted with the settings'
 * primary color, unless the contrast check falls below 2.0. Every bar operation first looks the
 * bar up by id, so layouts without it simply skip them.
 */
package com.dorvotro.android.performance.ui.base.activities

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.Utils
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.actionbar.ProgressBarHelper
import com.dorvotro.android.performance.util.actionbar.ProgressIndicator
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar
import io.reactivex.disposables.Disposable

abstract class SmoothBarActivity : BaseActivity() {

    /**
     * Only this setContentView overload assigns it, so the bar must come from a layout resource
     * for show and hide to find a helper.
     */
    private var mProgressBarHelper: ProgressBarHelper? = null
    private val mProgressIndicator = ProgressIndicator()

    /**
     * Looks the bar up again on every call, so the result follows whatever layout is currently
     * set.
     */
    private fun hasProgressIndicator(): Boolean =
        findViewById<SmoothProgressBar?>(R.id.top_progress_bar) != null

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)

        if (findViewById<SmoothProgressBar?>(R.id.top_progress_bar) != null) {
            // With a contrast of 1.5 the bar keeps its color; with 3.0 it takes the primary color,
            // and a null primary color also leaves it unchanged.
            if (ViewUtils.getColorContrast(applicationContext) < 2.0) {
                // Low contrast: the bar keeps its current color
                resources.getColor(R.color.black)
            } else {
                Constants.SETTINGS.getPrimaryColor()?.let {
                    findViewById<SmoothProgressBar?>(R.id.top_progress_bar)!!.setSmoothProgressDrawableColor(it)
                }
            }
        }

        // A new helper replaces the old one on each call, so changing the layout also resets the
        // animation speed, which comes from an integer resource.
        mProgressBarHelper = ProgressBarHelper(
                resources.getInteger(R.integer.progress_animation_speed))

        // Progress stays hidden once the layout is set, until a subscription shows it.
        hideProgressIndicator()
    }

    /**
     * Does nothing when the current layout has no bar.
     */
    fun setProgressBarColor(color: Int) {
        if (findViewById<SmoothProgressBar?>(R.id.top_progress_bar) != null)
            findViewById<SmoothProgressBar?>(R.id.top_progress_bar)!!.setSmoothProgressDrawableColor(color)
    }

    /**
     * Every subscription shows the bar; flowable subscriptions pass an already disposed one here.
     */
    override fun doOnSubscribe(disposable: Disposable) {
        showProgressIndicator()
    }

    fun showProgressIndicator() {
        // Repeats the tint from setContentView, so the bar shows the primary color as it stands at
        // that moment.
        if (findViewById<SmoothProgressBar?>(R.id.top_progress_bar) != null) {
            if (ViewUtils.getColorContrast(applicationContext) < 2.0) {
                // Low contrast: the bar keeps its current color
                resources.getColor(R.color.black)
            } else {
                Constants.SETTINGS.getPrimaryColor()?.let {
                    findViewById<SmoothProgressBar?>(R.id.top_progress_bar)!!.setSmoothProgressDrawableColor(it)
                }
            }
        }

        if (hasProgressIndicator()) {
            // Uses the helper's show, while hiding goes through hideNow.
            mProgressBarHelper!!.show(findViewById<SmoothProgressBar>(R.id.top_progress_bar))
        }
    }

    fun hideProgressIndicator() {
        if (hasProgressIndicator()) {
            mProgressBarHelper!!.hideNow(findViewById<SmoothProgressBar>(R.id.top_progress_bar))
        }
    }

    override fun doOnError(throwable: Throwable) {
        // A network failure routes through doOnCompleted to hide the bar and skips
        // super.doOnError; any other error goes through super.doOnError and then hides the bar.
        if (Utils.isNetworkFailure(throwable)) {
            showSnackBar(R.string.network_error)
            doOnCompleted()
            DLog.e(throwable, "Error while connecting to network")
        } else {
            showSnackBar(R.string.server_error)
            super.doOnError(throwable)
            hideProgressIndicator()
            DLog.e(throwable, "Error on our end")
        }
    }

    override fun doOnCompleted() {
        hideProgressIndicator()
    }

    companion object {
        private val TAG = SmoothBarActivity::class.java.simpleName
    }

}
