/*
 * Lists user roles with uppercase keys and maps each role to a localized label.
 */
package com.dorvotro.android.performance.network.model

import android.content.Context
import com.dorvotro.android.performance.R

enum class UserType(key: String) {
    RECIPIENT("RECIPIENT"),
    APPROVER("APPROVER"),
    PRESENTER("PRESENTER");

    var key: String = ""

    init {
        this.key = key
    }

    @Throws(IllegalStateException::class)
    fun getLocalName(context: Context): String {
        return when (this) {
            RECIPIENT -> context.getString(R.string.recipient)
            APPROVER -> context.getString(R.string.approver)
            PRESENTER -> context.getString(R.string.presenter)
        }
    }

    companion object {
        @Throws(Throwable::class)
        fun getType(key: String?): UserType? {
            if (key != null) {
                for (type in values()) {
                    if (key == type.key) {
                        return type
                    }
                }
            }
            throw IllegalArgumentException("No constant with key:\"$key\" was found")
        }
    }
}
