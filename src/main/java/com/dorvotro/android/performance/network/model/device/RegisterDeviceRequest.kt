/*
 * Builds a Gson request body from constructor arguments: a name plus nested hardware and app
 * objects, which init creates fresh and fills in.
 */
package com.dorvotro.android.performance.network.model.device

import com.google.gson.annotations.SerializedName

class RegisterDeviceRequest(mName: String, identifier: String?, token: String?, packageName: String?) {
    @SerializedName("name")
    var mName: String

    @SerializedName("hardware")
    var mHardwareDetails: HardwareDetails

    @SerializedName("app")
    var mAppDetails: AppDetails

    init {
        this.mName = mName
        mHardwareDetails = HardwareDetails()
        mHardwareDetails.mIdentifier = identifier
        mAppDetails = AppDetails()
        mAppDetails.mToken = token
        // The package name goes into the app's "identifier" field, apart from the hardware
        // identifier.
        mAppDetails.mIdentifier = packageName
    }
}
