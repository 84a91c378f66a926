/*
 * Wraps a nullable href link, which Comment uses for its event and author references, and parcels
 * it as a single string.
 */
package com.dorvotro.android.performance.network.model.wall

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DetailsLink(
        @SerializedName("href")
        var href: String? = null) : Parcelable {
    /**
     * Comment writes a presence flag before calling this, so only the href string goes here and
     * createFromParcel reads exactly one string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(href)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailsLink> = object : Parcelable.Creator<DetailsLink> {
            override fun createFromParcel(source: Parcel): DetailsLink = with(source) {
                DetailsLink(readString())
            }

            override fun newArray(size: Int): Array<DetailsLink?> {
                return arrayOfNulls(size)
            }
        }
    }
}
