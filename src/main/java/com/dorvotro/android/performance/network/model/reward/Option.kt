/*
 * Represents one choice with a text and a value, read from the matching JSON keys and parcelled as
 * two nullable strings in that order, which createFromParcel mirrors.
 */
package com.dorvotro.android.performance.network.model.reward

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Option(
        @SerializedName("text") var text: String? = null,
        @SerializedName("value") var value: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(value)
    }

    class Creator : Parcelable.Creator<Option> {
        override fun createFromParcel(source: Parcel): Option = Option(
                source.readString(),
                source.readString()
        )

        override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Option> = Creator()
    }
}
