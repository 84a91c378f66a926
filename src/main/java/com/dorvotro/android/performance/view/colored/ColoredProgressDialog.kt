/*
 * Progress dialog that colors its built-in progress bar through ViewUtils.setPrimaryColor once the
 * dialog's views exist.
 */
package com.dorvotro.android.performance.view.colored

import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import com.dorvotro.android.performance.util.ViewUtils

class ColoredProgressDialog : ProgressDialog {

    constructor(context: Context?) :  super(context)

    constructor(context: Context?, theme: Int) : super(context, theme)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Must follow super.onCreate, which builds the dialog layout; before that the progress
        // view is not there to find.
        super.onCreate(savedInstanceState)
        initColor()
    }

    private fun initColor() {
        // Throws if the layout holds no ProgressBar under android.R.id.progress.
        val bar = this.findViewById<View>(android.R.id.progress) as ProgressBar
        ViewUtils.setPrimaryColor(context, bar)
    }

}
