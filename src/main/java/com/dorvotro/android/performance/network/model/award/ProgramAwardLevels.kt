/*
 * Holds a program's award level details and recognition type, named for Gson's JSON mapping and
 * passed between Android components as a Parcelable. The parcel layout is the list size, then each
 * detail's own parcel data, then the recognition type, and the parcel constructor reads them back
 * in that same order.
 */
package com.dorvotro.android.performance.network.model.award

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProgramAwardLevels(
    @SerializedName("programAwardLevelDetails") val programAwardLevelDetails: MutableList<ProgramAwardLevelDetails>,
    @SerializedName("recognitionType") val recognitionType: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        MutableList(parcel.readInt()) { ProgramAwardLevelDetails.CREATOR.createFromParcel(parcel) },
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size must come first so the parcel constructor knows how many details to read before
        // the recognition type.
        parcel.writeInt(programAwardLevelDetails.size)
        for (details in programAwardLevelDetails) {
            details.writeToParcel(parcel, 0)
        }
        parcel.writeString(recognitionType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProgramAwardLevels> {
        override fun createFromParcel(parcel: Parcel): ProgramAwardLevels {
            return ProgramAwardLevels(parcel)
        }

        override fun newArray(size: Int): Array<ProgramAwardLevels?> {
            return arrayOfNulls(size)
        }
    }
}
