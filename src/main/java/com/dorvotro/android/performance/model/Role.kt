/*
 * Holds feature flags read from JSON by Gson under the SerializedName keys, and turns them into
 * the list of navigation tabs. The flags are plain mutable properties, and getNavTabs only reads
 * them.
 */
package com.dorvotro.android.performance.model

import com.google.gson.annotations.SerializedName

class Role {
    @SerializedName("give")
    var hasGive: Boolean = false
    @SerializedName("redeem")
    var hasRedeem: Boolean = false
    @SerializedName("tasks")
    var hasTasks: Boolean = false
    @SerializedName("claimCode")
    var hasClaimCode: Boolean = false
    @SerializedName("managerDashboard")
    var hasDashboard: Boolean = false

    @SerializedName("universalCatalog")
    var isUniversalCatalogEnabled: Boolean = false

    @SerializedName("androidForceUpdate")
    var isAndroidForceUpdate: Boolean = false

    @SerializedName("catalogAvailable")
    var catalogAvailable: Boolean = true

    @SerializedName("campaignBannerEnabled")
    var campaignBannerEnabled: Boolean = false

    override fun toString(): String {
        return "give: $hasGive, redeem: $hasRedeem, tasks: $hasTasks, claimCode: $hasClaimCode"
    }

    /**
     * Alerts and Profile are always added, and Alerts is never passed to setChecked. Dashboard is
     * checked whenever give is off, Catalog when give and tasks are off, and Profile when give,
     * tasks and redeem are all off. hasTasks adds no tab of its own. For example, give false,
     * dashboard true, redeem true and tasks true give Dashboard(true), Alerts, Catalog(false),
     * Profile(false).
     */
    fun getNavTabs(): List<NavTab> {
        val navTabList = ArrayList<NavTab>()
        if (hasGive) {
            navTabList.add(NavTab.Appreciate.setChecked(true))
        }
        if (hasDashboard) {
            navTabList.add(NavTab.Dashboard.setChecked(!hasGive))
        }
        navTabList.add(NavTab.Alerts)
        if (hasRedeem) {
            navTabList.add(NavTab.Catalog.setChecked(!hasGive && !hasTasks))
        }
        navTabList.add(NavTab.Profile.setChecked(!hasGive && !hasTasks && !hasRedeem))
        return navTabList
    }

    fun hasClaimCode(): Boolean {
        return hasClaimCode
    }

    fun hasRedeem(): Boolean {
        return hasRedeem
    }

    fun hasTasks(): Boolean {
        return hasTasks
    }

    companion object {

        /**
         * Only these five flags are set, and the rest keep their field defaults, so
         * catalogAvailable is true.
         */
        fun defaultRole(): Role {
            val role = Role()
            role.hasGive = false
            role.hasRedeem = false
            role.hasTasks = false
            role.hasClaimCode = false
            role.campaignBannerEnabled = false
            return role
        }
    }
}
