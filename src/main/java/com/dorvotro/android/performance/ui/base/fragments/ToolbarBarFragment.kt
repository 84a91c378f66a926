/*
 * Base fragment that, once its view exists, installs the layout's toolbar as the hosting
 * activity's support action bar, with home and title display turned off, and then offers helpers
 * that adjust it later. setTitle and setToolbarColor write straight to the toolbar views.
 * showBackButtonOnToolbar and modifyToolBar turn on an up arrow through the action bar and attach
 * a toolbar navigation listener that hides the arrow again before calling the activity's
 * onBackPressed. The action bar helpers rely on initActionBar having run first, and every helper
 * calls requireView, so they may only be used while the fragment's view exists.
 */
package com.dorvotro.android.performance.ui.base.fragments

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.PerformanceErrorHandler
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.util.ViewUtils

abstract class ToolbarBarFragment : BaseRxFragment(), HasDialogs, PerformanceErrorHandler {

    companion object {
        private val TAG = ToolbarBarFragment::class.java.simpleName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the subclass layout's views can be looked up; a layout without a
        // toolbar view leaves the activity's action bar untouched.
        initActionBar()
    }

    private fun initActionBar() {

        if(requireView().findViewById<Toolbar>(R.id.toolbar) == null){
           return

        }
        val activity = activity

        if (isFinishing(activity)) return

        // The host must be a BaseActivity or null; any other activity type makes this cast throw.
        val baseActivity = activity as BaseActivity?
        baseActivity?.setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))

        if (baseActivity != null) {
            if (baseActivity.supportActionBar != null) {
                baseActivity.supportActionBar!!.setHomeButtonEnabled(false)
                baseActivity.supportActionBar!!.setDisplayShowHomeEnabled(false)
                baseActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
                // The action bar's own title is hidden, and setTitle shows text in the separate
                // toolbar_title view instead.
                baseActivity.supportActionBar!!.setDisplayShowTitleEnabled(false)
            }
        }

    }

    fun setTitle(@StringRes title: Int){
        val toolbarTitle = getString(title)
        setTitle(toolbarTitle)
    }

    /**
     * Does nothing when the layout has no toolbar_title view.
     */
    fun setTitle(title: CharSequence) {
        if(requireView().findViewById<AppCompatTextView>(R.id.toolbar_title) != null){
            val toolbar = requireView().findViewById<AppCompatTextView>(R.id.toolbar_title)
            toolbar.text = title
        }
    }

    fun setToolbarColor(@ColorInt color: Int){
        if(requireView().findViewById<Toolbar>(R.id.toolbar) != null){
            val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
            toolbar.setBackgroundColor(color)
        }
    }

    fun showBackButtonOnToolbar(){
        val activity = activity

        if (isFinishing(activity)) return

        val baseActivity = activity as BaseActivity?

        baseActivity?.supportActionBar?.run {

            // These flags change on the action bar even when the lookup below finds no toolbar, in
            // which case the arrow shows without this fragment's click listener.
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            val upArrowDrawable = resources.getDrawable(R.drawable.ic_backarrow)
            ViewUtils.setPrimaryColor(upArrowDrawable)
            setHomeAsUpIndicator(upArrowDrawable)
            setHomeActionContentDescription(getString(R.string.go_back))

        }

        if(requireView().findViewById<Toolbar>(R.id.toolbar) == null){
            return
        }

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)


        // A tap first hides the up arrow, then hands off to the activity's back handling.
        toolbar.setNavigationOnClickListener {
            hideBackButtonOnToolbar()
            baseActivity?.onBackPressed()

        }
    }

    fun modifyToolBar(@StringRes title: Int) {
        val activity = activity

        if (isFinishing(activity)) return

        val baseActivity = this.activity as BaseActivity?

        baseActivity?.supportActionBar?.run {

            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            val upArrowDrawable = resources.getDrawable(R.drawable.ic_backarrow)
            ViewUtils.setPrimaryColor(upArrowDrawable)
            setHomeAsUpIndicator(upArrowDrawable)
            setHomeActionContentDescription(getString(R.string.go_back))
            val sS = SpannableString(getString(title))
            // Colors the whole title from index 0 to its length; INCLUSIVE_INCLUSIVE also colors
            // text later inserted at either end of the span.
            sS.setSpan(ForegroundColorSpan(resources.getColor(R.color.tanner_gray_200)), 0, sS.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            baseActivity.title = sS
            baseActivity.changeTitleSize(16.toFloat())
            setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.tanner_gray_500)))
        }

        if(requireView().findViewById<Toolbar>(R.id.toolbar) == null){
            return
        }

        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)


        toolbar.setNavigationOnClickListener {
                hideBackButtonOnToolbar()
                baseActivity?.onBackPressed()

        }
    }


    /**
     * Turns off only the two display flags; the custom up indicator and the navigation listener
     * stay in place for a later show call.
     */
    private fun hideBackButtonOnToolbar(){
        val activity = activity

        if (isFinishing(activity)) return

        val baseActivity = activity as BaseActivity?

        baseActivity?.supportActionBar?.run {

            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)

        }

    }

    fun setPrimaryColorToToolbar() {
        //no-op
    }

}
