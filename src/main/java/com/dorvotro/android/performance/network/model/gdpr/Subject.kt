/*
 * Gson model for the subject object of GdprRequest; each of its ids may be null.
 */
package com.dorvotro.android.performance.network.model.gdpr

import com.google.gson.annotations.SerializedName

class Subject {
    @SerializedName("stp")
    var mStp: String? = null

    @SerializedName("employeeId")
    var mEmployeeId: String? = null

    @SerializedName("clientId")
    var mClientId: String? = null
}
