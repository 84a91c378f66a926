/*
 * Holds one award level's ids, recognition type, name and sort order, mapped from JSON by Gson and
 * passed between Android components as a Parcel. writeToParcel and createFromParcel share a fixed
 * field order. Each nullable number travels as an int presence flag, followed by the value only
 * when the flag is 1. Strings go directly.
 */
package com.dorvotro.android.performance.network.model.award

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorvotro.android.align.model.AwardLevelModel

data class AwardLevels(
    @SerializedName("awardLevelId")
    val awardLevelId: Long?,
    @SerializedName("programId")
    var programId: Long?,
    @SerializedName("recognitionType")
    var recognitionType: String?,
    @SerializedName("awardName")
    var awardName: String?,
    @SerializedName("awardSortOrder")
    var awardSortOrder: Int?
) : AwardLevelModel(), Parcelable {

    /**
     * The write order is awardLevelId, programId, recognitionType, awardName, awardSortOrder. For
     * example, awardLevelId = 42 writes 1 then 42, while a null writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            when {
                awardLevelId != null -> {
                    writeInt(1)
                    writeLong(awardLevelId)
                }
                else -> writeInt(0)
            }
            when {
                programId != null -> {
                    writeInt(1)
                    // programId is a var, so Kotlin will not smart-cast it after the null check,
                    // and !! reads it again as non-null.
                    writeLong(programId!!)
                }
                else -> writeInt(0)
            }

            // Strings need no flag, because Parcel's string methods write and read null as null.
            writeString(recognitionType)
            writeString(awardName)

            when {
                awardSortOrder != null -> {
                    writeInt(1)
                    writeInt(awardSortOrder!!)
                }
                else -> writeInt(0)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AwardLevels> {
        /**
         * Reads must follow the write order exactly: any nonzero flag means a value follows. A
         * mismatch would shift every later read onto the wrong bytes.
         */
        override fun createFromParcel(parcel: Parcel): AwardLevels {
            return with(parcel) {
                AwardLevels(

                    awardLevelId = if (readInt() != 0) {
                        readLong()
                    } else {
                        null
                    },

                    programId = if (readInt() != 0) {
                        readLong()
                    } else {
                        null
                    },

                    recognitionType = readString(),
                    awardName = readString(),

                    awardSortOrder = if (readInt() != 0) {
                        readInt()
                    } else {
                        null
                    }


                )
            }
        }

        override fun newArray(size: Int): Array<AwardLevels?> {
            return arrayOfNulls(size)
        }
    }
}
