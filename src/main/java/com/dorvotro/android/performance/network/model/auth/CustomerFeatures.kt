/*
 * Describes one feature attached to a customer, mapped from JSON by Gson, and parcels itself field
 * by field in declaration order. Each nullable Int field travels as a presence flag followed by
 * its value, so writeToParcel and createFromParcel must stay in step on both the flags and the
 * order.
 */
package com.dorvotro.android.performance.network.model.auth

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CustomerFeatures(
    @SerializedName("customerFeatureId")
    val customerFeatureId: Int? = null,
    @SerializedName("customerId")
    val customerId: String? = null,
    @SerializedName("featureId")
    val featureId: Int? = null,
    @SerializedName("featureCode")
    val featureCode: String? = null,
    @SerializedName("effectiveOn")
    val effectiveOn: String? = null,
    @SerializedName("expiresOn")
    val expiresOn: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomerFeatures> {
            override fun createFromParcel(parcel: Parcel): CustomerFeatures {
                // Each nullable Int is rebuilt by reading its flag first: 1 means the next int is
                // the value, and 0 means null, with nothing more read for that field.
                return CustomerFeatures(
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }
            override fun newArray(size: Int): Array<CustomerFeatures?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null id writes only 0, while an id of 42 writes 1 and then 42. The strings need no
        // flag because Parcel's writeString and readString carry null themselves.
        customerFeatureId?.let {
            dest.writeInt(1)
            dest.writeInt(customerFeatureId)
        } ?: dest.writeInt(0)
        dest.writeString(customerId)
        featureId?.let {
            dest.writeInt(1)
            dest.writeInt(featureId)
        } ?: dest.writeInt(0)
        dest.writeString(featureCode)
        dest.writeString(effectiveOn)
        dest.writeString(expiresOn)
    }
}
