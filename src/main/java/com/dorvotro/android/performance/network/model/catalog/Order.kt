/*
 * Order record mapped to JSON by Gson and made Parcelable so it can be passed inside a Bundle or
 * Intent. writeToParcel and CREATOR.createFromParcel must keep the same field order: quantity,
 * points, productId, postalAddressId, then option.
 */
package com.dorvotro.android.performance.network.model.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Order(
        @field:SerializedName("quantityValue") var quantityValue: Int = 0,
        @field:SerializedName("totalPointsValue") var totalPointsValue: Int = 0,
        @field:SerializedName("productId") var productId: Long? = null,
        @field:SerializedName("postalAddressId") var postalAddressId: Long? = null,
        @field:SerializedName("option") var option: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(quantityValue)
        parcel.writeInt(totalPointsValue)
        // Each nullable Long is written as a 1/0 presence flag, followed by the value only when
        // present; for example productId = 42 writes 1 then 42, and null writes only 0.
        if (productId != null) {
            parcel.writeInt(1)
            parcel.writeLong(productId!!)
        } else {
            parcel.writeInt(0)
        }
        if (postalAddressId != null) {
            parcel.writeInt(1)
            parcel.writeLong(postalAddressId!!)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(option)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            override fun createFromParcel(parcel: Parcel): Order {
                // Kotlin evaluates arguments left to right, so the reads consume the parcel in
                // write order, and each flag read decides whether a Long follows.
                return Order(parcel.readInt(), parcel.readInt(),
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<Order?> {
                return arrayOfNulls(size)
            }
        }
    }
}
