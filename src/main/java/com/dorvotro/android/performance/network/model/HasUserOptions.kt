package com.dorvotro.android.performance.network.model

/**
 * Exposes the options offered to the user and whether a choice is required.
 */
interface HasUserOptions {
    fun getUserOptions(): List<UserOption>
    fun isRequired(): Boolean
}
