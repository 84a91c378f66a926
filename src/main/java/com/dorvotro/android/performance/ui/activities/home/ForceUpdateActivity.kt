/*
 * Shows a screen whose single button opens the Play Store and then closes it. While it is created,
 * the screen also shows a client logo. A logo file already on disk is displayed directly. Without
 * one, a download is started only when the stored profile theme has a loading logo URL. The layout
 * must be set and injection done before the logo step, because that step looks up views and uses
 * the injected preference and image loader.
 */
package com.dorvotro.android.performance.ui.activities.home

import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.FileUtil
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.view.colored.ColoredStrokeButton
import io.reactivex.disposables.Disposable

class ForceUpdateActivity : BaseActivity() {

    companion object {

        @JvmField
        val VIEW_LAYOUT = R.layout.layout_force_app_update

        val TAG = ForceUpdateActivity::class.java.simpleName
    }

    /**
     * Lifecycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(VIEW_LAYOUT)

        // Must run before setClientLogoIfAvailable, which reads mProfileStatePref and mPicasso.
        DependencyInjection.inject(this)

        setClientLogoIfAvailable()

        // Only attaches the click listener; nothing is launched until the button is tapped.
        onDownloadUpdateClick()
    }

    override fun checkIfUserIsLoggedIn(): Boolean {
        return false
    }

    override fun doOnSubscribe(disposable: Disposable) {

    }


    /**
     * Helpers
     */

    private fun setClientLogoIfAvailable() {

        // The cast throws if the stored object is null or not a ProfileState.
        val profileState = mProfileStatePref.getObject() as ProfileState
        val theme = profileState.theme
        mProfileStatePref.setObject(profileState)


        val clientLogoFile = FileUtil.getClientLogoFilePath(this)

        // A logo file already on disk wins. If there is none and no theme logo URL exists either,
        // the layout's own image is left as is.
        if (clientLogoFile.exists()) {
            val myImageView = findViewById<ImageView>(R.id.client_logo)
            myImageView.setImageURI(Uri.fromFile(clientLogoFile))
        } else if (theme != null && theme.mLoadingLogoUrl != null) {
            FileUtil.downloadClientLogo(this, theme, mPicasso)
        }
    }


    /**
     * Events
     */

    fun onDownloadUpdateClick() {

        findViewById<ColoredStrokeButton>(R.id.btDownloadButton).setOnClickListener {

            val button = findViewById<ColoredStrokeButton>(R.id.btDownloadButton)
            // The button's visible label is recorded before leaving the screen.
            recordNavigation("Navigation", button.text.toString(), "Clicked")

            ActivityUtil.launchPlayStore(this)
            // Closing here means returning from the store does not land back on this screen.
            finish()
        }
    }
}
