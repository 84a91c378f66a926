/*
 * Holds optional primary and secondary colors, and both start as null.
 */
package com.dorvotro.android.performance.model

class UserSettings {
    var primaryColor: Int? = null
    var secondaryColor: Int? = null
}
