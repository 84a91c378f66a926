/*
 * Holds one customer property record with optional numeric ids and a code/value pair, read from
 * JSON by Gson and passed between Android components as a Parcelable.
 */
package com.dorvotro.android.performance.network.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CustomerProperty(
        @field:SerializedName("id")
        var id: Long? = null,

        @field:SerializedName("customerId")
        var customerId: Long? = null,

        @field:SerializedName("propertyCode")
        var propertyCode: String? = null,

        @field:SerializedName("propertyValue")
        var propertyValue: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable Long is preceded by a 1 or 0 flag so the reader can tell a missing id from
        // a stored value.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id!!)
        } else {
            parcel.writeInt(0)
        }

        if (customerId != null) {
            parcel.writeInt(1)
            parcel.writeLong(customerId!!)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(propertyCode)
        parcel.writeString(propertyValue)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerProperty> = object : Parcelable.Creator<CustomerProperty> {
            // Arguments are evaluated left to right, so each flag is read immediately before its
            // Long, matching the write order; a 0 flag skips the Long read entirely.
            override fun createFromParcel(source: Parcel): CustomerProperty = CustomerProperty(
                    if (source.readInt() != 0) source.readLong() else null,
                    if (source.readInt() != 0) source.readLong() else null,
                    source.readString(),
                    source.readString()
            )

            override fun newArray(size: Int): Array<CustomerProperty?> = arrayOfNulls(size)
        }
    }

}
