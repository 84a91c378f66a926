/*
 * Holds a note field's settings, which Gson maps by name and Android can pass between components
 * as a Parcelable. writeToParcel writes the six properties in constructor order, and CREATOR
 * rebuilds a Note by reading them back in that same order.
 */
package com.dorvotro.android.performance.network.model.approvers

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Note(

        @SerializedName("type")
        var type: String? = null,

        @SerializedName("required")
        var required: Boolean = false,

        @SerializedName("disabled")
        var disabled: Boolean = false,

        @SerializedName("max")
        var max: Long = 0,

        var text: String? = null,

        @SerializedName("title")
        var title: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(type)
        // Booleans are written as ints, 1 for true and 0 for false; on reading, any nonzero int
        // becomes true.
        writeInt((if (required) 1 else 0))
        writeInt((if (disabled) 1 else 0))
        writeLong(max)
        writeString(text)
        writeString(title)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Note> = object : Parcelable.Creator<Note> {
            // The Parcel stores values by position, so these reads must match the write order
            // exactly; swapping two reads would shift every later field.
            override fun createFromParcel(source: Parcel): Note = Note(
                    source.readString(),
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readLong(),
                    source.readString(),
                    source.readString()
            )
            override fun newArray(size: Int): Array<Note?> = arrayOfNulls(size)
        }
    }
}
