/*
 * Builds the JSON body for a GDPR request: the loose constructor ids are grouped into nested
 * subject and state objects, and returnTo stays at the top level.
 */
package com.dorvotro.android.performance.network.model.gdpr

import com.google.gson.annotations.SerializedName

class GdprRequest(
        stp: String?,
        employeeId: String?,
        clientId: String?,
        letterId: String?,
        @SerializedName("returnTo")
        var mReturnTo: String
) {
    @SerializedName("subject")
    var mSubject: Subject

    @SerializedName("state")
    var mState: State

    /**
     * Both properties have no initializer, so they must be assigned here before the object is
     * usable.
     */
    init {
        mSubject = Subject().apply {
            mStp = stp
            mEmployeeId = employeeId
            mClientId = clientId
        }
        mState = State().apply {
            mLetterId = letterId
        }
    }
}
