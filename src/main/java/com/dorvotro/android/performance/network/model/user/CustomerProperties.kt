/*
 * Answers feature-flag questions from a customer's property list.
 */
package com.dorvotro.android.performance.network.model.user

data class CustomerProperties(
        val properties: List<CustomerProperty>
) {

    fun isUniversalCatalogEnabled(): Boolean {
        return isFeatureEnabled("HYBRIS_NAV")
    }

    private fun isFeatureEnabled(featureName: String): Boolean {
        // Uses the first matching code; a missing property or value gives false, and only "true"
        // in any letter case gives true.
        return properties.find { it.propertyCode == featureName }?.propertyValue?.toBoolean() ?: false
    }
}
