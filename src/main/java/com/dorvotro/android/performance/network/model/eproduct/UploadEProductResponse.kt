/*
 * Holds the result of an image upload, with its id, an optional URL and a deleted flag, which Gson
 * fills from the JSON keys. It is Parcelable so it can be sent through a Parcel. writeToParcel and
 * Creator.createFromParcel must keep the same field order: long, then string, then int.
 */
package com.dorvotro.android.performance.network.model.eproduct

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UploadEProductResponse(
        @SerializedName("imageId")
        var imageId: Long = 0,

        @SerializedName("imageUrl")
        var imageUrl: String? = null,

        @SerializedName("deleted")
        var deleted: Boolean = false

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(imageId)
        parcel.writeString(imageUrl)
        // The flag is written as 1 or 0, and createFromParcel treats any nonzero value as true.
        parcel.writeInt(if (deleted) 1 else 0)
    }

    class Creator : Parcelable.Creator<UploadEProductResponse> {
        override fun createFromParcel(source: Parcel): UploadEProductResponse {
            return UploadEProductResponse(source.readLong(), source.readString(), source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<UploadEProductResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UploadEProductResponse> = Creator()

        fun mock(): UploadEProductResponse {
            return UploadEProductResponse().apply {
                imageId = 1
                imageUrl = ""
                deleted = false
            }
        }
    }
}
