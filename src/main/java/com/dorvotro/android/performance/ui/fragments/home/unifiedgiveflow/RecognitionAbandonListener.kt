/*
 * Abandons the in-progress recognition on a dialog click: the fragment clears e-card data and the
 * saved give-flow state, then the app's task is closed, the main activity is relaunched, and an
 * abandonment event is logged.
 */
package com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow

import android.content.DialogInterface
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.dorvotro.android.performance.ui.base.manager.FullStoryManager
import com.dorvotro.android.performance.util.ActivityUtil

/**
 * Abandons the recognition: clears the saved state and returns to the main activity.
 */
internal class RecognitionAbandonListener(private val activity: FragmentActivity?,
                                          private val give: RecognitionScreenFragmentGive) : DialogInterface.OnClickListener {

  override fun onClick(dialogInterface: DialogInterface, i: Int) {
    give.clearEcardData()
    give.setProfileData(null)
    // finishAffinity only schedules finishing, so the same activity can still launch the main
    // activity on the next line; a null activity throws.
    ActivityCompat.finishAffinity(activity!!)
    ActivityUtil.launchMainActivity(activity)
    FullStoryManager.sendEvent("GWRecognitionAbandoned", null)
  }
}
