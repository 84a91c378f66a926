/*
 * Holds the href and id of a wall feed from JSON and parcels both strings in a fixed order. Unlike
 * SocialEvent, it keeps the data-class equals, so both fields count.
 */
package com.dorvotro.android.performance.network.model.wall

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WallFeed(@SerializedName("href") var href: String? = null, @SerializedName("id") val id: String? = null) : Parcelable {

    /**
     * Reads href and then id, the same order writeToParcel uses. Swapping either side would
     * exchange the two values.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(href)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WallFeed> {
        override fun createFromParcel(parcel: Parcel): WallFeed {
            return WallFeed(parcel)
        }

        override fun newArray(size: Int): Array<WallFeed?> {
            return arrayOfNulls(size)
        }
    }
}
