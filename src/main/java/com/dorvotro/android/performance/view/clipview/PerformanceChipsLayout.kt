/*
 * Lays chips out in a single horizontal row. update stores the flow flag and sets the matching top
 * padding. onChipsChanged then rebuilds the row from the chip list, passing the flag to each chip
 * before its view is built.
 */
package com.dorvotro.android.performance.view.clipview

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout

import com.dorvotro.android.performance.view.clipview.PerformanceChipsView.Companion.SPACING_TOP

class PerformanceChipsLayout : LinearLayout {

    var newFlow: Boolean = false

    constructor(context: Context) : super(context) {
        init()
    }

    private fun init() {
        orientation = HORIZONTAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        setPadding(0, 0, 0, 0)
    }

    fun update(newFlow: Boolean) {
        this.newFlow = newFlow
        if (newFlow == false)
            // Only the old flow gets SPACING_TOP above the chips. The new flow has no padding.
            setPadding(0, SPACING_TOP, 0, 0)
        else
            setPadding(0, 0, 0, 0)
    }

    fun onChipsChanged(chips: List<Chip>) {
        // The row is cleared and rebuilt in list order on every change.
        removeAllViews()
        for (chip in chips) {
            // The flag has to be assigned before getView, because a chip reads it only when it
            // first inflates its view.
            chip.isNewFlow = newFlow
            addView(chip.getView())
        }
    }
}
