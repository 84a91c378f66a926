/*
 * Answers a dialog button by opening the system's app details settings screen for this package,
 * started through the give fragment.
 */
package com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import androidx.fragment.app.FragmentActivity

/**
 * Opens the app's system settings page from the permission dialog
 */
internal class OpenAppSettingsListener(private val activity: FragmentActivity?,
                                       private val give: RecognitionScreenFragmentGive) : DialogInterface.OnClickListener {

  override fun onClick(dialogInterface: DialogInterface, i: Int) {
    // Builds a "package:" URI from this app's package name; a null activity throws here.
    val packageUri = Uri.fromParts("package", activity!!.packageName, null)
    val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS, packageUri)
    // Opens settings in a separate task instead of stacking it on the app's own.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    give.startActivity(intent)
  }
}
