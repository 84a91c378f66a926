/*
 * Gson-mapped app section of a device registration body, with optional identifier and token.
 */
package com.dorvotro.android.performance.network.model.device

import com.google.gson.annotations.SerializedName

class AppDetails {
    @SerializedName("identifier")
    var mIdentifier: String? = null

    @SerializedName("token")
    var mToken: String? = null
}
