/*
 * Gson fills code and state from the JSON keys of the same names, which are defined as private
 * constants.
 */
package com.dorvotro.android.performance.network.model.pair

import com.google.gson.annotations.SerializedName

class CoreAuthTokenResponse(
    @SerializedName(CODE)
    var code: String,

        @SerializedName(STATE)
    var state: String
) {
    companion object {
        private const val CODE = "code"
        private const val STATE = "state"
    }
}
