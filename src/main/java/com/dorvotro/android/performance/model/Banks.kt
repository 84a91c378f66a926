/*
 * Holds one bank entry as an Android Parcelable. The parcel constructor reads fields in exactly
 * the order writeToParcel writes them, so the two must change together.
 */
package com.dorvotro.android.performance.model

import android.os.Parcel
import android.os.Parcelable

data class Banks(
        val id: Long,
        val isAccessCodeBank: Boolean,
        val isCurrentBank: Boolean,
        val isPointsBank: Boolean,
        val link: String?,
        val name: String?,
        val points: Int) : Parcelable {

    /**
     * Reads the id, the three flags, link, name and points in writing order, and any nonzero int
     * becomes true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        // Each flag is stored as an int, 1 for true and 0 for false, which the constructor turns
        // back into a Boolean.
        parcel.writeInt(if (isAccessCodeBank) 1 else 0)
        parcel.writeInt(if (isCurrentBank) 1 else 0)
        parcel.writeInt(if (isPointsBank) 1 else 0)
        parcel.writeString(link)
        parcel.writeString(name)
        parcel.writeInt(points)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Banks> {
        override fun createFromParcel(parcel: Parcel): Banks {
            return Banks(parcel)
        }

        override fun newArray(size: Int): Array<Banks?> {
            return arrayOfNulls(size)
        }
    }
}
