/*
 * Holds one filter option as a title, a numeric type and a checked flag, and flattens it to a
 * Parcel. Subclasses inherit this writer, so each Creator must read the fields back in the same
 * order: the title, then the presence flag with the type, then the checked flag.
 */
package com.dorvotro.android.performance.network.model.catalog.filter

import android.os.Parcel
import android.os.Parcelable

open class FilterItem(
    open var title: String?,
    open var type: Long?,
    open var isChecked: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        // A leading 1 marks a present type, 0 a null one
        val type = this.type
        if (type != null) {
            parcel.writeInt(1)
            parcel.writeLong(type)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (isChecked) 1 else 0)
    }
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<FilterItem> {
        override fun newArray(size: Int): Array<FilterItem?> = arrayOfNulls(size)
        /**
         * Example: title, 1, 5L, 1 reads back as type 5, checked; title, 0, 0 gives a null type,
         * unchecked.
         */
        override fun createFromParcel(`in`: Parcel): FilterItem = FilterItem(
            title = `in`.readString(),
            type = if (`in`.readInt() != 0) `in`.readLong() else null,
            isChecked = `in`.readInt() != 0
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterItem> = Creator()
    }
}
