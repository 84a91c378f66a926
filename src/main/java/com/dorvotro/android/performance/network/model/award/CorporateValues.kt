/*
 * Carries a corporate value's id and text, mapped by Gson and passed through Parcels as the id
 * followed by the text.
 */
package com.dorvotro.android.performance.network.model.award

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CorporateValues(
    @SerializedName("id")
    val id: Long,
    @SerializedName("text")
    val text: String?
) : Parcelable {
    /**
     * id is non-null, so it needs no presence flag. The long-then-string order must match
     * createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(id)
            writeString(text)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CorporateValues> {
        override fun createFromParcel(parcel: Parcel): CorporateValues {
            // The argument order fixes the read order: readLong runs before readString.
            return CorporateValues(parcel.readLong(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CorporateValues?> {
            return arrayOfNulls(size)
        }
    }
}
