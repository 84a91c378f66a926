/*
 * Describes one option of a catalog item by part number and description, which Gson reads from
 * partNumber and desc. Equality and hashing look only at partNumber. The parcel holds the two
 * strings in field order, and CREATOR reads them back in that order. mock builds ten sample
 * options.
 */
package com.dorvotro.android.performance.network.model.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

data class CatalogItemOptions(

        @SerializedName("partNumber")
        var partNumber: String? = null,

        @SerializedName("desc")
        var desc: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Replaces the data-class equality so that desc is ignored; two options that both have a null
     * partNumber compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        val item = other as CatalogItemOptions?

        return partNumber == item?.partNumber
    }

    override fun hashCode(): Int {
        return partNumber?.hashCode() ?: 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(partNumber)
        dest.writeString(desc)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CatalogItemOptions> = object : Parcelable.Creator<CatalogItemOptions> {
            override fun createFromParcel(parcel: Parcel) =
                    CatalogItemOptions(parcel.readString(),parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<CatalogItemOptions>(size)
        }

        @JvmStatic
        fun mock(): List<CatalogItemOptions> {
            val list: ArrayList<CatalogItemOptions> = arrayListOf()
            (0..9).forEach {
                list.add(CatalogItemOptions().apply {
                    // Appends the loop index 0 to 9 to a fixed prefix, so the ten options get
                    // distinct part numbers and none of them compare equal.
                    partNumber = "000000000001068263" + it
                    desc = "Option №"+it
                })
            }
            return list
        }
    }
}
