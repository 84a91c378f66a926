/*
 * Shows one image from the ImageUrl extra, with a placeholder drawable, in an image view, while
 * the web view beside it stays hidden. For a remote custom ecard, a download menu item triggers
 * FileUtil.downloadFile. It first checks storage permissions and requests them if missing. The
 * permission result for request code 100 either retries the download, asks again after a rationale
 * dialog, or sends the user to the app's system settings page.
 */
package com.dorvotro.android.performance.ui.base.activities

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityCompat
import com.fullstory.instrumentation.InstrumentInjector
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.loadUrl
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DialogUtils
import com.dorvotro.android.performance.util.FileUtil
import com.dorvotro.android.performance.util.ViewUtils

class ImageViewerActivity : BaseActivity() {
    companion object {
        /**
         * Extra keys; the two Boolean flags default to false when absent.
         */
        const val ImageUrl = "ImageUrl"
        const val IsCustomEcard = "IsCustomEcard"
        const val IsLocalFile = "IsLocalFile"

        private val TAG = ImageViewerActivity::class.java.simpleName
        @JvmField
        val VIEW_LAYOUT = R.layout.activity_image_viewer
    }

    var mImageUrl: String? = null
    var isCustomEcard: Boolean = false
    var isLocalFile: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_image_viewer)

        mImageUrl = intent.getStringExtra(ImageUrl)
        isCustomEcard = intent.getBooleanExtra(IsCustomEcard, false)
        isLocalFile = intent.getBooleanExtra(IsLocalFile, false)

        setTitle(R.string.details)

        showBackButtonOnToolbar()

        loadImage()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The download item appears only for remote custom ecards; local files and other images
        // get no menu entries from here.
        if (!isLocalFile && isCustomEcard) {
            menuInflater.inflate(R.menu.menu_download, menu)
            ViewUtils.setPrimaryColorToMenuItems(menu.findItem(R.id.menu_item_download))
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_download -> {
                // Without permissions the request goes out, and the download resumes from
                // onRequestPermissionsResult if they are granted.
                if (FileUtil.hasPermissions(this)) {
                    onDownloadButtonClick()
                } else {
                    FileUtil.requestMissingPermissionsFromActivity(this)
                }
                // Returns true in both branches so the click is not passed on to super.
                return true
            }

            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun loadImage() {
        try {
            val imageViewFromSource: AppCompatImageView = findViewById(R.id.image_view)
            // The placeholder is shown while the URL loads; a null mImageUrl is handed on to the
            // loadUrl extension as it is.
            imageViewFromSource.loadUrl(
                mImageUrl,
                drawable = InstrumentInjector.Resources_getDrawable(
                    PerformanceApplication.context,
                    R.drawable.ic_ecard_placeholder
                ),
                isPlaceHolderShown = true
            )
            // Keeps the image view visible and the web view gone, whatever the image load does.
            showWebView(false)
        }
        catch (e: Exception) {
            // Any failure, such as a missing view, is logged and leaves the screen without an
            // image rather than crashing.
            DLog.e(e, "Error while loading image on preview screen")
        }
    }

    private fun loadWebViewWithUrl(url: String?) {
        val customEcardWebView = findViewById<WebView>(R.id.customEcardWebView)
        if (url != null) {
            customEcardWebView.loadUrl(url)
        }
        customEcardWebView.settings.loadWithOverviewMode = true
        customEcardWebView.settings.useWideViewPort = true
        customEcardWebView.settings.setAllowContentAccess(true)
        customEcardWebView.settings.setAllowFileAccess(true)
        customEcardWebView.setBackgroundColor(resources.getColor(R.color.tanner_gray_200))
    }

    private fun showWebView(showWebView: Boolean) {
        findViewById<WebView>(R.id.customEcardWebView).visibility = if (showWebView) View.VISIBLE else View.GONE
        findViewById<AppCompatImageView>(R.id.image_view).visibility = if (showWebView) View.GONE else View.VISIBLE
    }

    private fun onDownloadButtonClick() {
        // Title is the client's ecard label or the ecard string; description is the loading
        // string; the file name comes from the URL, so a path ending in card.png yields card.png.
        FileUtil.downloadFile(applicationContext,
                mImageUrl, clientStrings?.ecardLabel
                ?: PerformanceApplication.context.getString(
                    R.string.ecard
                ), getString(
                R.string.loading
            ), URLUtil.guessFileName(mImageUrl, null, null)
        )
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code used when the permissions were requested
        if (requestCode == 100) {
            if (!FileUtil.hasPermissions(this)) {
                // True only when the system would show a rationale for both CAMERA and
                // READ_EXTERNAL_STORAGE; if either returns false, the code takes the settings
                // branch.
                val showCameraPermissionsRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA) && ActivityCompat.shouldShowRequestPermissionRationale(
                        this,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                if (showCameraPermissionsRationale) {
                    // Runtime permissions and their rationale exist only from Android M onward, so
                    // below M no dialog is shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        DialogUtils.showSimpleMessageDialog(this,
                                resources.getString(R.string.emptystring),
                                resources.getString(R.string.permission_error_message),
                                DialogInterface.OnClickListener { dialog, which ->
                                    FileUtil.requestMissingPermissionsFromActivity(
                                        this@ImageViewerActivity
                                    )
                                })
                    }
                } else {
                    // Here asking again is not expected to help, so the dialog's button opens this
                    // app's details page in system settings.
                    DialogUtils.showSimpleMessageDialog(this,
                            getString(R.string.permissions_title),
                            getString(R.string.permissions_message),
                            DialogInterface.OnClickListener { dialog, which ->
                                val intent = Intent(
                                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", packageName, null)
                                )
                                // NEW_TASK launches the settings screen as its own task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            })
                }
            } else {
                // All permissions are now held, so the download the user asked for goes ahead
                // without another tap.
                onDownloadButtonClick()
            }
        }
    }

    /**
     * Overrides the BaseActivity hook to answer true without any check.
     */
    override fun checkIfUserIsLoggedIn(): Boolean = true

}
