/*
 * Holds an optional catalog URL that can be passed through a Parcel. writeToParcel and the Parcel
 * constructor write and read the single string in the same order.
 */
package com.dorvotro.android.performance.model

import android.os.Parcel
import android.os.Parcelable

class UniversalCatalog() : Parcelable {
    var url: String? = null

    constructor(parcel: Parcel) : this() {
        url = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the Parcelable creator through the static CREATOR field, which this named
     * companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<UniversalCatalog> {
        override fun createFromParcel(parcel: Parcel): UniversalCatalog {
            return UniversalCatalog(parcel)
        }

        override fun newArray(size: Int): Array<UniversalCatalog?> {
            return arrayOfNulls(size)
        }
    }


}
