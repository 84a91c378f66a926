/*
 * Holds whether a submitted claim code was claimed, filled by Gson from the JSON key "claimed" and
 * passed between Android components as a Parcelable whose whole parcel form is one int.
 */
package com.dorvotro.android.performance.network.model.reward

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

// Result of submitting a claim code
data class ClaimCodeSubmitResponse(
        @SerializedName("claimed") var claimed: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        dest.writeInt((if (claimed) 1 else 0))
    }

    class Creator : Parcelable.Creator<ClaimCodeSubmitResponse> {
        override fun createFromParcel(source: Parcel): ClaimCodeSubmitResponse = ClaimCodeSubmitResponse(
                0 != source.readInt()
        )

        override fun newArray(size: Int): Array<ClaimCodeSubmitResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClaimCodeSubmitResponse> = Creator()
    }
}
