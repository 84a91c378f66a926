/*
 * Shows a prompt that either launches another app by its package name or opens its store page when
 * no launch intent exists. onCreate sets the layout, fills both texts, registers one listener for
 * both buttons and labels the action button from the install check. onButtonClicked repeats the
 * check at tap time, so the action follows the app's current state. Analytics events mark show,
 * dismiss and each button choice, and onDestroy clears showMigrateToCCPage in the stored profile
 * state.
 */
package com.dorvotro.android.performance.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.base.manager.FullStoryManager

/**
 * Prompts the user to open the Culture Cloud app, or to get it from the store
 * when it is not installed.
 */
class CultureCloudLaunchActivity : BaseActivity(), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VIEW_LAYOUT)
        showCloseButtonOnToolbar()
        setTitle(R.string.culture_cloud)
        renderTitle()
        initClickListener()
        renderActionButton()
    }

    private fun renderTitle() {
        findViewById<AppCompatTextView>(R.id.cultureCloudDescription).text = getString(R.string.ccm_app_available_description, getString(R.string.culture_cloud))
        findViewById<AppCompatTextView>(R.id.cultureCloudTitle).text = getString(R.string.ccm_app_available, getString(R.string.culture_cloud))
    }

    private fun renderActionButton() {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, which selects the store label.
        if (PerformanceApplication.getContext().packageManager?.getLaunchIntentForPackage("com.dorvotro.android.culturecloud") != null) {
            findViewById<AppCompatButton>(R.id.btnViewInStore).text = getString(R.string.open_culture_cloud, getString(R.string.culture_cloud))
        } else {
            findViewById<AppCompatButton>(R.id.btnViewInStore).text = getString(R.string.view_in_store)
        }
    }

    private fun onButtonClicked() {
        // Non-null opens the installed app; null sends the user to the store page instead.
        val launchIntent = PerformanceApplication.getContext().packageManager?.getLaunchIntentForPackage("com.dorvotro.android.culturecloud")
        if (launchIntent != null) {
            FullStoryManager.sendEvent("GWCCPromptOpenedApp", null)
            // The activity is started from the application context, not this activity, so
            // FLAG_ACTIVITY_NEW_TASK is required.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            PerformanceApplication.getContext().startActivity(launchIntent)
        } else {
            FullStoryManager.sendEvent("GWCCPromptOpenedAppStore", null)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Uri.parse("market://details?id=com.dorvotro.android.culturecloud")
            PerformanceApplication.getContext().startActivity(intent)
        }
    }

    private fun initClickListener() {
        findViewById<AppCompatButton>(R.id.btnViewInStore).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.tvContinueInGw).setOnClickListener(this)
    }

    override fun onBackPressed() {
        // The dismiss event is sent after the base class has handled back.
        super.onBackPressed()
        FullStoryManager.sendEvent("GWCCPromptDismissed", null)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, so the shown event can fire more than
        // once per instance.
        FullStoryManager.sendEvent("GWCCPromptShown", null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Requires a stored profile state; the !! throws if none exists. Runs on every destroy,
        // whichever button or back ended the screen.
        val profileState = mProfileStatePref.`object`!!
        profileState.showMigrateToCCPage = false
        mProfileStatePref.`object` = profileState
    }

    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    /**
     * Both views share this listener; the view id picks the action.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnViewInStore -> {
                // The recorded label is the button's current text, so it differs between the open
                // and store variants.
                recordNavigation("Navigation", findViewById<AppCompatButton>(R.id.btnViewInStore).text.toString(), "Clicked")
                onButtonClicked()
            }
            R.id.tvContinueInGw -> {
                FullStoryManager.sendEvent("GWCCPromptDismissed", null)
                finish()
            }
        }
    }

    companion object {
        val TAG = CultureCloudLaunchActivity::class.java.simpleName
        @LayoutRes const val VIEW_LAYOUT: Int =  R.layout.activity_navigate_to_culturecloud
    }

}
