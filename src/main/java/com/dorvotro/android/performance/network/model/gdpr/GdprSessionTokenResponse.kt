/*
 * Holds Gson-parsed acceptance data for a GDPR session token; acceptedOn stays a raw unparsed
 * string.
 */
package com.dorvotro.android.performance.network.model.gdpr

import com.google.gson.annotations.SerializedName

class GdprSessionTokenResponse {

    @SerializedName("accepted")
    var mAccepted: Boolean? = null

    @SerializedName("acceptedOn")
    var mAcceptedOn: String? = null

    @SerializedName("state")
    var mState: GdprState? = null

}
