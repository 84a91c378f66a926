/*
 * Adds a nullable program id to an award level model and carries it across a Parcel. Only
 * programId is written, with writeValue so a null id survives the trip and is read back as null
 * through the safe cast.
 */
package com.dorvotro.android.performance.network.model.award

import android.os.Parcel
import android.os.Parcelable

import com.dorvotro.android.align.model.AwardLevelModel

class WizardHeader() : AwardLevelModel(), Parcelable {

    var programId: Long? = null

    constructor(parcel: Parcel) : this() {
        programId = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(programId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WizardHeader> {
        override fun createFromParcel(parcel: Parcel): WizardHeader {
            return WizardHeader(parcel)
        }

        override fun newArray(size: Int): Array<WizardHeader?> {
            return arrayOfNulls(size)
        }
    }
}
