package com.dorvotro.android.performance.network.model

/**
 * Common view of an item shown with a person's name and image.
 */
interface ActionWithPerson {
    fun getName(): String
    fun getPersonSmallImageUrl(): String
    fun getExtraInfo(): String
}
