/*
 * Models a code field with a type, a value, and required and disabled flags, mapped by Gson to the
 * JSON names shown. Its parcel form is two nullable strings followed by two ints, and
 * createFromParcel must read them in exactly that order.
 */
package com.dorvotro.android.performance.network.model.reward

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Code(
        @SerializedName("type") var type: String? = null,
        @SerializedName("value") var value: String? = null,
        @SerializedName("required") var required: Boolean = false,
        @SerializedName("disabled") var disabled: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(value)
        // Booleans are written as 1 or 0, and reading maps any nonzero int to true.
        dest.writeInt((if (required) 1 else 0))
        dest.writeInt((if (disabled) 1 else 0))
    }

    class Creator : Parcelable.Creator<Code> {
        override fun createFromParcel(source: Parcel): Code = Code(
                source.readString(),
                source.readString(),
                0 != source.readInt(),
                0 != source.readInt()
        )

        override fun newArray(size: Int): Array<Code?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Code> = Creator()
    }
}
