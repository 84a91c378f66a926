/*
 * Holds the two nullable strings of a follow or unfollow reply, filled from JSON by Gson, and
 * carries them through an Android Parcel via writeToParcel, the Parcel constructor and CREATOR.
 */
package com.dorvotro.android.performance.network.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FollowUserResponse(
    @SerializedName("following")
    var following: String? = null,
    @SerializedName("unfollowing")
    var unfollowing: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    /**
     * Write order must match the Parcel constructor's read order: following first, then
     * unfollowing, or the values swap.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(following)
        parcel.writeString(unfollowing)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FollowUserResponse> {
        override fun createFromParcel(parcel: Parcel): FollowUserResponse {
            return FollowUserResponse(parcel)
        }

        override fun newArray(size: Int): Array<FollowUserResponse?> {
            return arrayOfNulls(size)
        }
    }
}
