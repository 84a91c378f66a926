/*
 * Request body naming a program and product plus a favorite flag, usable both as Gson JSON and as
 * an Android Parcelable. writeToParcel and Creator.createFromParcel must handle the same fields in
 * the same order: programId, eProductName, then isFavorite as an int. mock builds a filled sample.
 */
package com.dorvotro.android.performance.network.model.eproduct

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EProductFavoriteRequest(
    @SerializedName("programId")
    var programId: String? = null,
    @SerializedName("eProductName")
    var eProductName: String? = null,
    @SerializedName("isFavorite")
    var isFavorite: Boolean = false
) : Parcelable {
    companion object {
        fun mock(): EProductFavoriteRequest {
            val data = EProductFavoriteRequest()
            data.programId = "14704750"
            data.eProductName = "Air Conditioner"
            data.isFavorite = true
            return data
        }

        @JvmField
        val CREATOR: Parcelable.Creator<EProductFavoriteRequest> = Creator()
    }

    class Creator : Parcelable.Creator<EProductFavoriteRequest> {
        override fun createFromParcel(parcel: Parcel) = EProductFavoriteRequest(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<EProductFavoriteRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(programId)
        parcel.writeString(eProductName)
        // The flag is stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (isFavorite) 1 else 0)
    }
}
