/*
 * Order request body built from cart lines and a chosen address, mapped to JSON by Gson and
 * Parcelable for passing between components. fromCartAndAddress turns each cart line into a
 * CartAndAddress entry. writeToParcel and CREATOR must keep the same order: taxId, catalogId,
 * presence flag, count, then each entry in CartAndAddress's own layout.
 */
package com.dorvotro.android.performance.network.model.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RequestOrder(
        @field:SerializedName("taxId")
        var taxId: String? = null,

        @field:SerializedName("catalogId")
        var catalogId: String? = null,

        @field:SerializedName("cartLines")
        var list: MutableList<CartAndAddress>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(taxId)
        parcel.writeString(catalogId)

        // A null list writes only the 0 flag; a present list writes 1, its size and each element,
        // so an empty list writes 1 then 0 and reads back as an empty list rather than null.
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list!!.size)
            for (singleList in list!!) {
                // Entries are written inline with no separators, so CartAndAddress.CREATOR must
                // read back exactly what this call writes.
                singleList.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequestOrder> = object : Parcelable.Creator<RequestOrder> {
            override fun createFromParcel(parcel: Parcel): RequestOrder {
                var entries: MutableList<CartAndAddress>? = null

                val taxId = parcel.readString()
                val catalogId = parcel.readString()
                // Mirrors writeToParcel: with a count of 2, two CartAndAddress entries are read in
                // sequence.
                if (parcel.readInt() != 0) {
                    val count = parcel.readInt()
                    entries = ArrayList(count)

                    var i = count
                    while (i != 0) {
                        entries.add(CartAndAddress.CREATOR.createFromParcel(parcel))
                        i--
                    }
                }

                return RequestOrder(taxId, catalogId, entries)
            }

            override fun newArray(size: Int): Array<RequestOrder?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A null mCartLines yields a RequestOrder with every field null; a null addressResponse
         * leaves each entry's postalAddressId unset. Once mCartLines exists, its cartLines list is
         * asserted non-null.
         */
        fun fromCartAndAddress(addressResponse: CatalogAddress?, mCartLines: CartLines?, taxId: String?): RequestOrder {
            val mRequestOrder = RequestOrder()
            val mCartAndAddressList = mutableListOf<CartAndAddress>()

            mCartLines?.let {
                for (cartLine in mCartLines.cartLines!!) {
                    val mCartAndAddress = CartAndAddress()

                    val mProduct = CartAndAddress.Product(cartLine)
                    mCartAndAddress.product = mProduct

                    addressResponse?.let {
                        val postalAddressId = addressResponse.id
                        mCartAndAddress.postalAddressId = postalAddressId
                    }

                    mCartAndAddress.quantity = cartLine.quantity
                    mCartAndAddress.option = cartLine.option
                    mCartAndAddressList.add(mCartAndAddress)
                }
                // taxId and catalogId are assigned only inside this block, so they stay null when
                // there is no cart.
                mRequestOrder.list = mCartAndAddressList
                mRequestOrder.taxId = taxId
                mRequestOrder.catalogId = mCartLines.catalogId
            }

            return mRequestOrder
        }

    }
}
