/*
 * Holds a catalog's cart lines plus its tax-ID settings, read from JSON through Gson's
 * SerializedName keys and passed between Android components as a Parcelable. writeToParcel
 * flattens the fields in a fixed order, and Creator.createFromParcel reads them back in that same
 * order, so the two must change together. The nullable list, Boolean and Long fields are each
 * preceded by a presence flag int so that null survives the round trip, while strings go through
 * writeString, which carries null itself.
 */
package com.dorvotro.android.performance.network.model.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CartLines(
    @SerializedName("cartLines") var cartLines: ArrayList<CartItem>? = null,
    @SerializedName("catalogId") var catalogId: String? = null,
    @SerializedName("taxIdRequired") var isTaxIdRequired: Boolean? = null,
    @SerializedName("taxIdLabelStringId") var taxIdLabelStringId: Long? = null,
    @SerializedName("taxId") var taxId: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        // The list is written as flag 1, then the count, then each item; a null list writes only
        // 0. For two items the stream is 1, 2, item, item.
        if (cartLines != null) {
            parcel.writeInt(1)
            parcel.writeInt(this.cartLines!!.size)
            for (cartItem in this.cartLines!!) {
                cartItem.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(this.catalogId)
        if (this.isTaxIdRequired != null) {
            parcel.writeInt(1)
            // The Boolean becomes 1 or 0 after its flag, so true writes 1, 1, false writes 1, 0
            // and null writes a single 0.
            parcel.writeInt(if (isTaxIdRequired!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (this.taxIdLabelStringId != null) {
            parcel.writeInt(1)
            parcel.writeLong(taxIdLabelStringId!!.toLong())
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(taxId)
    }

    class Creator : Parcelable.Creator<CartLines> {
        override fun createFromParcel(parcel: Parcel): CartLines {
            var cartLines: ArrayList<CartItem>? = null
            if (parcel.readInt() != 0) {
                var count = parcel.readInt()
                val items = ArrayList<CartItem>(count)
                // The loop counts down from the written size, so a count of 0 still yields an
                // empty, non-null list.
                while (count != 0) {
                    // Each item is rebuilt by CartItem's Parcelable creator, which must consume
                    // exactly what CartItem.writeToParcel wrote or every later field is misread.
                    items.add(kotlinx.parcelize.parcelableCreator<CartItem>().createFromParcel(parcel))
                    count--
                }
                cartLines = items
            }
            val catalogId = parcel.readString()
            var isTaxIdRequired: Boolean? = null
            if (parcel.readInt() != 0) {
                isTaxIdRequired = parcel.readInt() != 0
            }
            var taxIdLabelStringId: Long? = null
            if (parcel.readInt() != 0) {
                taxIdLabelStringId = parcel.readLong()
            }
            // taxId is read last because it was written last.
            return CartLines(cartLines, catalogId, isTaxIdRequired, taxIdLabelStringId, parcel.readString())
        }

        override fun newArray(i: Int): Array<CartLines?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CartLines> = Creator()
        /**
         * Only isTaxIdRequired and cartLines are set; catalogId, taxIdLabelStringId and taxId stay
         * null.
         */
        fun mock(): CartLines {
            return CartLines().apply {
                this.isTaxIdRequired = true
                this.cartLines = CartItem.mockList()
            }
        }
    }
}
