/*
 * Lays out the bottom navigation as a horizontal radio group with one custom button per nav tab of
 * the current role. Assigning `role` clears the group and rebuilds every button from that role's
 * tabs. Each button takes its tab's id as its view id, so selection by tab id works through the
 * radio group's own `check`.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup

import com.dorvotro.android.performance.model.Role
import com.dorvotro.android.performance.util.DLog

class BottomNavBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RadioGroup(context, attrs) {
    var role: Role = Role.defaultRole()
        set(role) {
            DLog.i("Setting Role: ")
            field = role
            setupButtons()
        }

    init {
        orientation = HORIZONTAL
        // A `ViewGroup` skips its own drawing by default; this turns that drawing on.
        this.setWillNotDraw(false)
        setupButtons()
    }

    fun setupButtons() {
        DLog.i("Setting up buttons for role: ")
        // Clearing first keeps a repeated role assignment from stacking a second set of buttons.
        removeAllViews()
        addAllButtons()
    }

    private fun addAllButtons() {
        for (tab in role.getNavTabs()) {
            addButton(tab.getId(), tab.getTitleId(), tab.getDescriptionId(), tab.getIconId(), tab.isChecked)
        }
    }

    private fun addButton(id: Int, textId: Int, descriptionId: Int, imageRes: Int, selected: Boolean) {
        val navButton = getNavButton(id, textId, descriptionId, imageRes, selected)
        addView(navButton)
    }

    private fun getNavButton(id: Int, textId: Int, descriptionId: Int, imageRes: Int, selected: Boolean): BottomNavButton {
        val navButton = BottomNavButton(context)
        // A zero width with weight 1 gives every tab an equal share, e.g. four tabs on a 1080px
        // bar get 270px each.
        val params = RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1f)
        navButton.layoutParams = params
        // The tab id becomes the view id so `setNavTabSelected` can find the button.
        navButton.id = id
        navButton.setText(textId)
        navButton.contentDescription = getContext().getString(descriptionId)
        navButton.imageRes = imageRes
        navButton.isChecked = selected
        return navButton
    }

    fun setNavTabSelected(id: Int) {
        // `id` must be a tab id given to a button in `getNavButton`.
        this.check(id)
    }
}
