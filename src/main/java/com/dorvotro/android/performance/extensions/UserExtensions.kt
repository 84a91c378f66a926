/*
 * Builds a display name from a UserChecked: name, else first and last name, else fullName, else
 * empty.
 */
package com.dorvotro.android.performance.extensions

import com.dorvotro.android.performance.network.model.user.UserChecked

object UserExtensions {
    fun UserChecked.userName(): String {
        return name ?: if (firstName != null && lastName != null) {
            "$firstName $lastName"
        } else {
            fullName ?: ""
        }
    }
}
