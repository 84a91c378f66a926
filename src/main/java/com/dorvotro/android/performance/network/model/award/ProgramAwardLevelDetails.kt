/*
 * Groups one program's recognition type, award levels, corporate values and program fields, mapped
 * by Gson and sent through Parcels. writeToParcel writes each list as a count followed by each
 * element's own parcel form. createFromParcel reads that count and rebuilds that many elements
 * through the element creators. Nullable numbers go as a presence flag plus value, strings go
 * directly, and both methods must keep the same field order.
 */
package com.dorvotro.android.performance.network.model.award

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ProgramAwardLevelDetails(
    @SerializedName("recognitionType")
    var recognitionType: String?,
    @SerializedName("awardLevelDetails")
    var awardLevelDetails: ArrayList<AwardLevels> = ArrayList(),
    @SerializedName("corporateValueDetails")
    val corporateValueDetails: ArrayList<CorporateValues> = ArrayList(),
    @SerializedName("programId")
    val programId: Long?,
    @SerializedName("programName")
    val programName: String?,
    @SerializedName("programSortOrder")
    val programSortOrder: Int?,
    @SerializedName("programType")
    val programType: String?
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(recognitionType)
            // The count comes first so the reader knows how many AwardLevels records follow. For
            // example, two levels write 2 and then two records.
            writeInt(awardLevelDetails.size)
            awardLevelDetails.forEach {
                // Elements are written inline rather than with writeParcelable, so no class name
                // precedes them. The reader must therefore call AwardLevels.CREATOR directly.
                it.writeToParcel(parcel, 0)
            }
            writeInt(corporateValueDetails.size)
            corporateValueDetails.forEach {
                it.writeToParcel(parcel, 0)
            }
            when {
                programId != null -> {
                    writeInt(1)
                    writeLong(programId)
                }
                else -> writeInt(0)
            }
            writeString(programName)
            when {
                programSortOrder != null -> {
                    writeInt(1)
                    writeInt(programSortOrder)
                }
                else -> writeInt(0)
            }
            writeString(programType)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProgramAwardLevelDetails> {
        /**
         * Each read consumes the next value in the write sequence. Any field added, removed or
         * reordered on one side must be changed on the other as well.
         */
        override fun createFromParcel(parcel: Parcel): ProgramAwardLevelDetails {
            return with(parcel) {
                ProgramAwardLevelDetails(
                    recognitionType = readString(),
                    awardLevelDetails = arrayListOf<AwardLevels>().apply {
                        // repeat calls readInt once to get the count, and a count of 0 leaves the
                        // list empty. Each createFromParcel call moves past one full AwardLevels
                        // record, including its own flags.
                        repeat(readInt()) {
                            add(AwardLevels.CREATOR.createFromParcel(parcel))
                        }
                    },
                    corporateValueDetails = arrayListOf<CorporateValues>().apply {
                        repeat(readInt()) {
                            add(CorporateValues.CREATOR.createFromParcel(parcel))
                        }
                    },
                    programId = if (readInt() != 0) {
                        readLong()
                    } else {
                        null
                    },
                    programName = readString(),
                    programSortOrder = if (readInt() != 0) {
                        readInt()
                    } else {
                        null
                    },
                    programType = readString()


                )
            }
        }

        override fun newArray(size: Int): Array<ProgramAwardLevelDetails?> {
            return arrayOfNulls(size)
        }
    }
}
