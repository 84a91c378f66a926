/*
 * Lists the navigation tabs, each tying a view id to its title, description and icon resources,
 * and finds a tab from a view id. Enum constants are single shared instances, so the checked flag
 * is seen by every user of a constant.
 */
package com.dorvotro.android.performance.model

import com.dorvotro.android.performance.R

enum class NavTab(private val id: Int, private val titleId: Int,private val descriptionId: Int,private val iconId: Int) {
    Appreciate(R.id.appreciate, R.string.appreciate, R.string.appreciate, R.drawable.ic_appreciate),
    Catalog(R.id.catalog, R.string.catalog, R.string.catalog, R.drawable.ic_catalog),
    Dashboard(R.id.dashboard, R.string.dashboard, R.string.dashboard, R.drawable.ic_dashboard),
    Profile(R.id.profile, R.string.profile, R.string.profile, R.drawable.ic_profile),
    Alerts(R.id.alerts, R.string.alerts, R.string.alerts, R.drawable.ic_notifications);

    fun getDescriptionId() = descriptionId

    fun getIconId() = iconId

    fun getId() = id

    fun getTitleId() = titleId

    var isChecked: Boolean = false
        set(value) {
            field = value
        }

    /**
     * Returns the same constant so that calls can be chained.
     */
    fun setChecked(checked: Boolean): NavTab {
        isChecked = checked
        return this
    }

    companion object {
        /**
         * Scans the values in declaration order and returns the first matching id, or null if none
         * matches.
         */
        @JvmStatic fun getById(viewId: Int): NavTab? {
            values().forEach {
                if (it.getId() == viewId) {
                    return it
                }
            }
            return null
        }
    }
}
