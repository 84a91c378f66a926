/*
 * Carries the system user id to follow, sent as JSON under systemUserId and parcelable as a single
 * string.
 */
package com.dorvotro.android.performance.network.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FollowUserRequest(
        @field:SerializedName("systemUserId")
        var systemUserId: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.systemUserId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FollowUserRequest> = object : Parcelable.Creator<FollowUserRequest> {
            // The parcel holds only the id string; the !! assertion throws NullPointerException if
            // a null string is read.
            override fun createFromParcel(source: Parcel): FollowUserRequest = FollowUserRequest(source.readString()!!)
            override fun newArray(size: Int): Array<FollowUserRequest?> = arrayOfNulls(size)
        }
    }
}
