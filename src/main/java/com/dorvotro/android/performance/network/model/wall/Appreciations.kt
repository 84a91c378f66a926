/*
 * Carries an appreciation count, a string list and an optional nested WallFeedsResponse.Next. Gson
 * fills it from JSON and Android components pass it as a Parcel, so the write order and the read
 * order must match.
 */
package com.dorvotro.android.performance.network.model.wall

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Appreciations(
        @SerializedName("count")
        var count: Int = 0,
        @SerializedName("liked")
        var liked: MutableList<String>? = null,
        @SerializedName("unappreciate")
        var unappreciate: WallFeedsResponse.Next? = null) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(count)
            writeStringList(liked)
            // A 1 or 0 flag before the nested object tells the reader whether to decode it.
            if (unappreciate != null) {
                writeInt(1)
                unappreciate?.writeToParcel(this, 0)
            } else
                writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Appreciations> = object : Parcelable.Creator<Appreciations> {
            override fun createFromParcel(source: Parcel): Appreciations = with(source) {
                // Arguments are evaluated left to right, matching the write order: count, list,
                // flag, then the nested object.
                Appreciations(readInt(), createStringArrayList(),
                        if (0 != readInt()) kotlinx.parcelize.parcelableCreator<WallFeedsResponse.Next>().createFromParcel(source) else null)
            }

            override fun newArray(size: Int): Array<Appreciations?> {
                return arrayOfNulls(size)
            }
        }
    }
}
