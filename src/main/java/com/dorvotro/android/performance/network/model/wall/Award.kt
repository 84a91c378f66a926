/*
 * Wraps a single nullable award title, named "title" in JSON, and parcels it as one string.
 */
package com.dorvotro.android.performance.network.model.wall

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Award(
        @SerializedName("title")
        var title: String? = null) : Parcelable {
    /**
     * Only the title is written, so the creator reads back exactly one string, and a null title
     * comes back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Award> = object : Parcelable.Creator<Award> {
            override fun createFromParcel(source: Parcel): Award = with(source) {
                Award(readString())
            }

            override fun newArray(size: Int): Array<Award?> {
                return arrayOfNulls(size)
            }
        }
    }
}
