/*
 * Pairs an optional title with an optional link and makes the pair Parcelable. The title is
 * written before the link and read back in the same order.
 */
package com.dorvotro.android.performance.model

import android.os.Parcel
import android.os.Parcelable

data class Link(
        val title: String?,
        val link: String?) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This named companion serves as the CREATOR that rebuilds Link values, and
     * ConfigurationResult calls it directly.
     */
    companion object CREATOR : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel): Link {
            return Link(parcel)
        }

        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }
}
