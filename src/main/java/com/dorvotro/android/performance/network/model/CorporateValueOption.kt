/*
 * Extends HasId with the text to display for a corporate value option.
 */
package com.dorvotro.android.performance.network.model

interface CorporateValueOption : HasId {
    fun getDisplayText(): String
}
