/*
 * Names one identity provider of a customer, mapped from JSON by Gson, and parcels its three
 * strings in declaration order. CREATOR reads them back in that same order.
 */
package com.dorvotro.android.performance.network.model.auth

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IdentityProvider(
    @SerializedName("customerId")
    var customerId: String,
    @SerializedName("id")
    var id: String,
    @SerializedName("name")
    var name: String
) : Parcelable {
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<IdentityProvider> = object : Parcelable.Creator<IdentityProvider> {
            override fun createFromParcel(parcel: Parcel): IdentityProvider {
                // All three properties are non-null, so each string read back is asserted with !!.
                // A null in the parcel throws NullPointerException here instead of building the
                // object.
                return IdentityProvider(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<IdentityProvider?> {
                return arrayOfNulls(size)
            }
        }

        fun mock(): Array<IdentityProvider> {
            return arrayOf(IdentityProvider("Example Migration IDP", "12345", "7160d1fa"))
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(customerId)
        dest.writeString(id)
        dest.writeString(name)
    }
}
