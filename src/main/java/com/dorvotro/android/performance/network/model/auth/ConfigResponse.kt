package com.dorvotro.android.performance.network.model.auth

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Representation of a Config Response.
 */
class ConfigResponse : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ConfigResponse> {
            // Reads back the single marker int written by writeToParcel. A nonzero marker gives a
            // new instance whose fields keep their defaults, and zero gives null.
            override fun createFromParcel(parcel: Parcel): ConfigResponse? =
                if (parcel.readInt() != 0) {
                    ConfigResponse()
                } else {
                    null
                }

            override fun newArray(size: Int): Array<ConfigResponse?> = arrayOfNulls(size)
        }

        fun mock(): ConfigResponse {
            val response = ConfigResponse()
            response.authService = "common"
            response.customerId = "12345"
            response.federated = true
            return response
        }
    }

    @SerializedName("customerId")
    var customerId: String? = null

    @SerializedName("auth_service")
    var authService: String? = null

    @SerializedName("isFederated")
    var federated: Boolean? = null

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only this marker goes into the parcel, and createFromParcel expects exactly one int.
        dest.writeInt(1)
    }
}
