/*
 * Holds a program's name and id as a header entry among award level models and flattens them to a
 * Parcel. The Parcel constructor must read the fields in the same order writeToParcel writes them:
 * programName first, then programId.
 */
package com.dorvotro.android.align.model

import android.os.Parcel
import android.os.Parcelable

class AwardLevelHeader constructor() : AwardLevelModel(), Parcelable {
    var programName: String? = null
    var programId: Long? = null

    constructor(parcel: Parcel) : this() {
        // Read back with readValue to match the tagged values written in writeToParcel
        programName = parcel.readValue(String::class.java.classLoader) as? String
        programId = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(programName)
        // writeValue tags each value, so a null programId survives the round trip and reads back
        // as null rather than zero.
        parcel.writeValue(programId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AwardLevelHeader> {
        override fun createFromParcel(parcel: Parcel): AwardLevelHeader {
            return AwardLevelHeader(parcel)
        }

        override fun newArray(size: Int): Array<AwardLevelHeader?> {
            return arrayOfNulls(size)
        }
    }

}
