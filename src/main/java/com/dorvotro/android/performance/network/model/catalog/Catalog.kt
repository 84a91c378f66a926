/*
 * Models a catalog entry whose title, id and country code come from JSON under the keys held in
 * the companion constants, plus an isChecked flag. equals and hashCode rest on id alone and ignore
 * title, country code and isChecked, while sorting uses title instead. The Parcelable path writes
 * the four fields positionally, and Creator passes them straight into the constructor in that same
 * order.
 */
package com.dorvotro.android.performance.network.model.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Catalog(
    @SerializedName(TITLE) var title: String? = null,
    @SerializedName(ID) var id: String? = null,
    @SerializedName(COUNTRY_CODE) var countryCode: String? = null,
    var isChecked: Boolean = false
) : Parcelable, Comparable<Any> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val catalog = other as Catalog
        // A catalog whose id is null equals only itself, since the same-instance check above is
        // then the only way to return true.
        return id != null && id == catalog.id
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, which stays consistent with equals because a null-id catalog
        // never equals another instance.
        return if (id != null) id.hashCode() else 0
    }

    override fun toString(): String {
        return "Catalog{" +
                "id = '" + id + '\'' +
                ", title = '" + title + '\'' +
                ", country_code = '" + countryCode + '\'' +
                '}'
    }

    override fun compareTo(other: Any): Int {
        // Any argument that is not a Catalog throws ClassCastException here.
        other as Catalog
        // By title; a null title sorts before any other.
        return compareValues(title, other.title)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(title)
        parcel.writeString(id)
        parcel.writeString(countryCode)
        // isChecked is a non-null Boolean, so it is stored as 1 or 0 with no presence flag.
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    class Creator : Parcelable.Creator<Catalog> {
        override fun createFromParcel(parcel: Parcel): Catalog {
            // Kotlin evaluates arguments left to right, so the reads follow the write order of
            // title, id, countryCode and isChecked.
            return Catalog(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0)
        }

        override fun newArray(i: Int): Array<Catalog?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        const val TITLE = "title"
        const val ID = "id"
        const val COUNTRY_CODE = "country_code"
        @JvmField val CREATOR: Parcelable.Creator<Catalog> = Creator()
        /**
         * Only title and id are set; countryCode stays null and isChecked stays false.
         */
        fun mock(title: String?, id: String?): Catalog {
            return Catalog().apply {
                this.title = title
                this.id = id
            }
        }
    }
}
