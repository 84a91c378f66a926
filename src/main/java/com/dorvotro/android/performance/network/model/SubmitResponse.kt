/*
 * A JsonResponce subclass whose getErrorMessageResId returns 0 for every message.
 */
package com.dorvotro.android.performance.network.model

import com.dorvotro.android.performance.network.model.errors.JsonResponce

open class SubmitResponse : JsonResponce() {

    override fun getErrorMessageResId(lowerCaseMessage: String): Int {
        return 0
    }
}
