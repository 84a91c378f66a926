/*
 * Adds one abstract submit-click hook to PerformanceFragment.
 */
package com.dorvotro.android.performance.ui.base.fragments

abstract class BaseCartFragment : PerformanceFragment() {

    abstract fun onSubmitClicked()
}
