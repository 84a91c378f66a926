/*
 * Snackbar contract: show a message from a resource id or as text, with an optional nullable view,
 * and hide it.
 */
package com.dorvotro.android.performance.ui.base.fragments

import android.view.View

interface HasSnackBar {
    fun hideSnackBar()
    fun showSnackBar(messageResId: Int)
    fun showSnackBar(message: CharSequence)
    fun showSnackBar(messageResId: Int, view: View?)
    fun showSnackBar(message: CharSequence, view: View?)
}
