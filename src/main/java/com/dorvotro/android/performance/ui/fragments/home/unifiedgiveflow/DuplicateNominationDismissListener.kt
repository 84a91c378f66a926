package com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow

import android.content.DialogInterface

/**
 * Action listener for dismiss button on duplicate nomination warning
 */
internal object DuplicateNominationDismissListener : DialogInterface.OnClickListener {
  /**
   * Only closes the warning and takes no further action.
   */
  override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
  }
}
