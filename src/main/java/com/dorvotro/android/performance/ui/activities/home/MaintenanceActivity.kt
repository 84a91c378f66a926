package com.dorvotro.android.performance.ui.activities.home

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.ui.base.activities.BaseActivity

/**
 * Shown instead of the app while the settings report maintenance. It shows the maintenance page
 * the settings point at, or the default maintenance URL when none is stored.
 */
class MaintenanceActivity : BaseActivity() {

    companion object {

        @JvmField
        val VIEW_LAYOUT = R.layout.layout_maintenance

        val TAG = MaintenanceActivity::class.java.simpleName
    }

    /**
     * Lifecycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(VIEW_LAYOUT)

        showMaintenancePage()
    }

    /**
     * Reports no login requirement for this screen.
     */
    override fun checkIfUserIsLoggedIn(): Boolean {
        return false
    }

    /**
     * Helpers
     */

    private fun showMaintenancePage() {
        val settings = mProfileStatePref.getObject()?.settingsJson
        val url = settings?.maintenancePage ?: getString(R.string.maintenanceUrl)

        val webView = findViewById<WebView>(R.id.maintenance_web_view)
        // Links open inside this screen rather than in an outside browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(url)
    }
}
