/*
 * Response carrying one status text, parcelable so it can pass between Android components. The
 * parcel holds only that nullable string, written by writeToParcel and read back by Creator. mock
 * returns a sample whose status is success.
 */
package com.dorvotro.android.performance.network.model.eproduct

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EProductFavoriteResponse(
    @SerializedName("statusText")
    var statusText: String? = null
) : Parcelable {
    companion object {
        fun mock(): EProductFavoriteResponse {
            val data = EProductFavoriteResponse()
            data.statusText = "success"
            return data
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EProductFavoriteResponse> = Creator()
    }

    class Creator : Parcelable.Creator<EProductFavoriteResponse> {
        /**
         * Reads back the single string that writeToParcel wrote, so a null statusText comes back
         * as null.
         */
        override fun createFromParcel(parcel: Parcel) = EProductFavoriteResponse(
            parcel.readString()
        )

        override fun newArray(size: Int): Array<EProductFavoriteResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(statusText)
    }
}
