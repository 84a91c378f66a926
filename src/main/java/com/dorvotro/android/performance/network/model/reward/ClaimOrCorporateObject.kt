/*
 * Describes a form field with a type, required and disabled flags, and a list of Option choices,
 * read from JSON by Gson and copied through a Parcel. writeToParcel lays the values out in
 * declaration order, and Creator.createFromParcel reads them back in that same order, so the two
 * methods must change together. Each Option is written and read through Option's own parcel
 * methods.
 */
package com.dorvotro.android.performance.network.model.reward

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ClaimOrCorporateObject(
        @SerializedName("type") var type: String? = null,
        @SerializedName("required") var required: Boolean = false,
        @SerializedName("disabled") var disabled: Boolean = false,
        @SerializedName("options") var options: Array<Option> = arrayOf()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeInt((if (required) 1 else 0).toInt())
        dest.writeInt((if (disabled) 1 else 0).toInt())
        // Options are written as a count followed by each element, without null markers
        dest.writeInt(options.size)
        for (option in options) {
            // Each nested write passes 0 as flags instead of forwarding the caller's flags.
            option.writeToParcel(dest, 0)
        }
    }

    class Creator : Parcelable.Creator<ClaimOrCorporateObject> {
        override fun createFromParcel(source: Parcel): ClaimOrCorporateObject = ClaimOrCorporateObject(
                source.readString(),
                0 != source.readInt(),
                0 != source.readInt(),
                Array(source.readInt()) { Option.CREATOR.createFromParcel(source) }
        )

        override fun newArray(size: Int): Array<ClaimOrCorporateObject?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClaimOrCorporateObject> = Creator()
    }
}
