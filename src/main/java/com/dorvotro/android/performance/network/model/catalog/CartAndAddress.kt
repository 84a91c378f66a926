/*
 * Pairs a cart quantity, postal address id, option and product into one body for Gson and one
 * Parcelable. Each nullable number or object goes into the parcel behind an int flag, 1 for
 * present and 0 for absent. The parcel constructor reads each flag before deciding whether to read
 * the value, so writes and reads must keep the same field order. The nested Product wraps a
 * CartItem and parcels only that item.
 */
package com.dorvotro.android.performance.network.model.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CartAndAddress(
    @SerializedName("quantity") var quantity: Int? = null,
    @SerializedName("postalAddressId") var postalAddressId: Long? = null,
    @SerializedName("option") var option: String? = null,
    @SerializedName("product") var product: CartAndAddress.Product? = null
) : Parcelable {

    /**
     * Arguments are evaluated left to right, matching the write order: a quantity flag of 0 yields
     * null, and the next int read is the postal address flag.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
        if (parcel.readInt() != 0) Product.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (quantity != null) {
            parcel.writeInt(1)
            parcel.writeInt(quantity!!)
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
        if (product != null) {
            parcel.writeInt(1)
            product!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Product(
        @SerializedName("item") val item: CartItem
    ) : Parcelable {

        /**
         * Derived from the item on every construction, including the parcel path, so it is never
         * written to the parcel itself; Gson still emits it under productId.
         */
        @SerializedName("productId")
        private val productId = item.product?.productId

        constructor(parcel: Parcel) : this(
            kotlinx.parcelize.parcelableCreator<CartItem>().createFromParcel(parcel)
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            item.writeToParcel(parcel, 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Product> {
            override fun createFromParcel(parcel: Parcel): Product {
                return Product(parcel)
            }

            override fun newArray(size: Int): Array<Product?> {
                return arrayOfNulls(size)
            }
        }

    }

    companion object CREATOR : Parcelable.Creator<CartAndAddress> {
        override fun createFromParcel(parcel: Parcel): CartAndAddress {
            return CartAndAddress(parcel)
        }

        override fun newArray(size: Int): Array<CartAndAddress?> {
            return arrayOfNulls(size)
        }
    }
}
