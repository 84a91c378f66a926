/*
 * Carries four nullable strings and an eligible flag and round-trips them through an Android
 * Parcel: writeToParcel writes the fields in declaration order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.dorvotro.android.performance.network.model.user

import android.os.Parcel
import android.os.Parcelable

data class IsSomeoneResponse(
    var systemUserId: String? = null,
    var programId: String? = null,
    var awardLevelId: String? = null,
    var activity: String? = null,
    var eligible: Boolean = false
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(systemUserId)
        parcel.writeString(programId)
        parcel.writeString(awardLevelId)
        parcel.writeString(activity)
        // The flag is stored as an int, 1 for true and 0 for false, and the constructor turns any
        // nonzero int back into true.
        parcel.writeInt(if (eligible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IsSomeoneResponse> {
        override fun createFromParcel(parcel: Parcel): IsSomeoneResponse {
            return IsSomeoneResponse(parcel)
        }

        override fun newArray(size: Int): Array<IsSomeoneResponse?> {
            return arrayOfNulls(size)
        }
    }
}
