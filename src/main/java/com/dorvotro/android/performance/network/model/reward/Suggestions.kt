/*
 * Wraps a single optional href from JSON and parcels it as one string. RecipientObject embeds this
 * data right after its presence flag.
 */
package com.dorvotro.android.performance.network.model.reward

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Suggestions(@SerializedName("href")
                       var href: String? = null):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null href is written as a null string, which the reader gets back as null.
        parcel.writeString(this.href)
    }
    class Creator :Parcelable.Creator<Suggestions>{
        override fun createFromParcel(parcel: Parcel): Suggestions {
            return Suggestions(parcel.readString())
        }

        override fun newArray(size: Int): Array<Suggestions?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Suggestions> = Creator()
    }

}
