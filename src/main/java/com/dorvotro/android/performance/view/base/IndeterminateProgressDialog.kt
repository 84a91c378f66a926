package com.dorvotro.android.performance.view.base

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import com.dorvotro.android.performance.util.ViewUtils

/**
 * A spinning, non-cancelable progress dialog with the given message, its spinner in the client's
 * primary color.
 */
class IndeterminateProgressDialog(context: Context, message: String?) : ProgressDialog(context) {

    init {
        isIndeterminate = true
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setMessage(message)
    }

    /**
     * The progress view exists only after super.onCreate, so it is colored after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<View>(android.R.id.progress)?.let {
            if (it is ProgressBar) ViewUtils.setPrimaryColor(context, it)
        }
    }
}
