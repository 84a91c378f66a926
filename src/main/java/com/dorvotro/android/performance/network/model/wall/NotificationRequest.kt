/*
 * Carries a request's read value as a nullable String and round-trips it through a Parcel.
 */
package com.dorvotro.android.performance.network.model.wall

import android.os.Parcel
import android.os.Parcelable

data class NotificationRequest(
    var read: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so this single field needs no presence flag, and
        // createFromParcel reads it back directly.
        parcel.writeString(read)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationRequest> {
        override fun createFromParcel(parcel: Parcel): NotificationRequest {
            return NotificationRequest(parcel.readString())
        }

        override fun newArray(size: Int): Array<NotificationRequest?> {
            return arrayOfNulls(size)
        }
    }
}
