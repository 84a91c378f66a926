/*
 * Contract for models offering nullable UserOption lists and a required flag.
 */
package com.dorvotro.android.performance.network.model

interface HasUserOptions {
    val userOptions: List<UserOption>?
    fun isRequired(): Boolean
}
