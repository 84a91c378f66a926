/*
 * Gates a ViewPager's swiping on one flag, read by both touch overrides on each event.
 */
package com.dorvotro.android.performance.view.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose touch handling (and so swiping between pages) can be turned off.
 */
class CustomViewPager(context: Context?, attrs: AttributeSet?) : ViewPager(context!!, attrs) {

    var enable: Boolean = true

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false while disabled leaves the event unconsumed, so drags never turn pages.
        return if (enable)
            super.onTouchEvent(event)
        else
            false
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // False here keeps gestures going to child views instead of the pager.
        return if (enable)
            super.onInterceptTouchEvent(event)
        else
            false
    }

    fun setPagingEnabled(enabled: Boolean) {
        this.enable = enabled
    }
}
