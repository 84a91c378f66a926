/*
 * Holds an access-token response that Gson fills from JSON keys, and lets it move between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same field
 * order. mock() returns a filled sample instance.
 */
package com.dorvotro.android.performance.network.model.pair

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UcatPairResponse(
        @SerializedName("access_token")
        var accessToken: String? = null,
        @SerializedName("expires_in")
        var expiresIn: Long = 0,
        @SerializedName("token_type")
        private var tokenType: String? = null,
        @SerializedName("scope")
        private var scope: String? = null
) : Parcelable {
    /**
     * Reads fields in writeToParcel's order (token, expiry as long, type, scope); any mismatch
     * would put values into the wrong fields.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readLong(),
            source.readString(),
            source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(accessToken)
        writeLong(expiresIn)
        writeString(tokenType)
        writeString(scope)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UcatPairResponse> = object : Parcelable.Creator<UcatPairResponse> {
            override fun createFromParcel(source: Parcel): UcatPairResponse = UcatPairResponse(source)
            override fun newArray(size: Int): Array<UcatPairResponse?> = arrayOfNulls(size)
        }

        fun mock(): UcatPairResponse {
            val mock = UcatPairResponse()
            mock.accessToken = "token_mockaccesstoken"
            mock.expiresIn = 120000
            mock.tokenType = "Bearer"
            mock.scope = "oob"

            return mock
        }
    }
}
