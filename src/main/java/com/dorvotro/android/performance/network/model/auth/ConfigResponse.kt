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
            // Reads back the marker int and fields written by writeToParcel. A nonzero marker gives a
            // new instance with the fields restored, and zero gives null.
            override fun createFromParcel(parcel: Parcel): ConfigResponse? =
                if (parcel.readInt() != 0) {
                    ConfigResponse().apply {
                        customerId = parcel.readString()
                        authService = parcel.readString()
                        federated = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
                    }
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
        // A marker goes into the parcel first, followed by the fields in the order createFromParcel reads them.
        dest.writeInt(1)
        dest.writeString(customerId)
        dest.writeString(authService)
        dest.writeValue(federated)
    }
}
