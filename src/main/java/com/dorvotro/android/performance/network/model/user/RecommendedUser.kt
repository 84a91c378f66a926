/*
 * Pairs a user id and integer score with an optional nested UserInfo, and parcels all three by
 * handing the nested object to UserInfo's own writeToParcel and CREATOR.
 */
package com.dorvotro.android.performance.network.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RecommendedUser(
    @SerializedName("userId")
    var userId: String? = null,
    @SerializedName("score")
    var score: Int = 0,
    @SerializedName("user")
    var user: UserInfo? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else UserInfo.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeInt(score)
        // A 1 or 0 marker records whether user is present. The constructor reads it and only then
        // calls UserInfo.CREATOR, so the marker must sit directly before the nested data.
        user?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendedUser> {
        override fun createFromParcel(parcel: Parcel): RecommendedUser {
            return RecommendedUser(parcel)
        }

        override fun newArray(size: Int): Array<RecommendedUser?> {
            return arrayOfNulls(size)
        }
    }
}
