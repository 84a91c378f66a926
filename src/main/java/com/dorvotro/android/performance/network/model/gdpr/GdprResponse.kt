/*
 * Holds a Gson-parsed GDPR response; each field stays null when its key is missing from the JSON.
 */
package com.dorvotro.android.performance.network.model.gdpr

import com.google.gson.annotations.SerializedName

class GdprResponse {
    @SerializedName("destination")
    var destination: String? = null

    @SerializedName("redirect")
    var redirect: Boolean? = null

    @SerializedName("sessionToken")
    var sessionToken: String? = null
}
