/*
 * Holds one catalog product, filled by Gson, where shortDesc maps to description and thumbnail
 * maps to imageUrl. isFavorite and isCanBuy have no @SerializedName. equals and hashCode use only
 * productId, so two items with the same id but different points or flags compare equal. In the
 * parcel, each nullable number is a presence flag followed by its value, the strings are written
 * as they are, and the booleans are written as ints; CREATOR reads all of them in that same order.
 */
package com.dorvotro.android.performance.network.model.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

data class CatalogItem(

        @SerializedName("productId")
        var productId: Long? = null,

        @SerializedName("points")
        var points: Int? = null,

        @SerializedName("partNum")
        var partNum: String? = null,

        @SerializedName("shortDesc")
        var description: String? = null,

        @SerializedName("thumbnail")
        var imageUrl: String? = null,

        var isFavorite: Boolean = false,

        var isCanBuy : Boolean = false

) : Parcelable {

    override fun describeContents() = 0


    /**
     * Replaces the data-class equality so that only productId counts; this makes any two items
     * with a null productId equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val item = other as CatalogItem?

        return productId == item!!.productId
    }

    override fun hashCode(): Int {
        // Uses 0 for a null id, which stays consistent with equals, where two null ids compare
        // equal.
        return if (productId != null) productId!!.hashCode() else 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A flag goes before the long because a null Long cannot be written directly; a lone 0
        // stands for null.
        if (productId != null) {
            dest.writeInt(1)
            dest.writeLong(productId!!)
        } else {
            dest.writeInt(0)
        }

        if (points != null) {
            dest.writeInt(1)
            dest.writeInt(points!!)
        } else {
            dest.writeInt(0)
        }

        dest.writeString(partNum)
        dest.writeString(description)
        dest.writeString(imageUrl)
        dest.writeInt(if(isFavorite) 1 else 0)
        dest.writeInt(if(isCanBuy) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CatalogItem> = object : Parcelable.Creator<CatalogItem> {
            override fun createFromParcel(parcel: Parcel): CatalogItem {
                // Reads the flag first: for example, the ints 1 then 439973 give productId 439973,
                // while a 0 gives null and no long is read.
                val productId = if (parcel.readInt() == 0) null else parcel.readLong()

                val points = if (parcel.readInt() == 0) null else parcel.readInt()

                // Arguments are evaluated left to right, so the three readString calls fill
                // partNum, description and imageUrl in the order they were written, followed by
                // isFavorite and isCanBuy.
                return CatalogItem(productId, points,parcel.readString(),parcel.readString(),parcel.readString()
                        ,parcel.readInt()!= 0, parcel.readInt()!= 0)
            }

            override fun newArray(size: Int) = arrayOfNulls<CatalogItem>(size)
        }

        /**
         * Sample item for tests or previews; partNum stays null and both flags stay false.
         */
        @JvmStatic
        fun mock(): CatalogItem =
                CatalogItem().apply {
                    imageUrl = "http://i63.tinypic.com/90q5ah.jpg"
                    description = "Samsung UN43J5000 36 1080p LED TV"
                    points = 3300
                    productId = 439973
                }
    }
}
