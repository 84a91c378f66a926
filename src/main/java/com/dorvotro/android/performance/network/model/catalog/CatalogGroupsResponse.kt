/*
 * Holds the catalog groups and the default group name, filled by Gson from the JSON keys shown,
 * and carries them across a Parcel. The parcel holds defaultGroup, then a presence flag, then the
 * list size and each group in order, with the size and groups written only when the list is not
 * null. createFromParcel reads the same fields in the same order. mock builds a fixed response of
 * four groups and leaves defaultGroup null.
 */
package com.dorvotro.android.performance.network.model.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class CatalogGroupsResponse(

        @SerializedName("defaultGroup")
        var defaultGroup: String? = null,

        @SerializedName("catalogGroups")
        var catalogGroups: ArrayList<CatalogGroup>? = null

) : Parcelable {
    /**
     * Returns true for a missing list and for an empty list alike, so callers cannot tell the two
     * cases apart from this value.
     */
    val isEmpty: Boolean
        get() = catalogGroups == null || catalogGroups!!.isEmpty()

    override fun toString(): String {
        return "CatalogGroupsResponse{" +
                "catalogGroups=" + catalogGroups +
                ", defaultGroup='" + defaultGroup +
                "'}"
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(defaultGroup)
        // The 1/0 flag keeps a null list and an empty list apart in the parcel: null writes only
        // 0, and an empty list writes 1 followed by a size of 0.
        if (catalogGroups != null) {
            parcel.writeInt(1)
            parcel.writeInt(catalogGroups!!.size)
            for (catalogGroup in catalogGroups!!) {
                catalogGroup.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {

        const val CATALOG_GROUPS = "catalogGroups"

        @JvmField
        val CREATOR: Parcelable.Creator<CatalogGroupsResponse> = object : Parcelable.Creator<CatalogGroupsResponse> {
            override fun createFromParcel(parcel: Parcel): CatalogGroupsResponse {
                val defaultGroup = parcel.readString()
                val catalogGroups: ArrayList<CatalogGroup>?
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    catalogGroups = ArrayList<CatalogGroup>(size).apply {
                        repeat(size) {
                            add(kotlinx.parcelize.parcelableCreator<CatalogGroup>().createFromParcel(parcel))
                        }
                    }
                } else {
                    catalogGroups = null
                }
                return CatalogGroupsResponse(defaultGroup, catalogGroups)
            }
            override fun newArray(size: Int) = arrayOfNulls<CatalogGroupsResponse>(size)
        }

        @JvmStatic
        fun mock(): CatalogGroupsResponse =
                CatalogGroupsResponse().apply {
                    catalogGroups = arrayListOf()
                    catalogGroups!!.add(CatalogGroup.mock("3216701","Points", 1))
                    catalogGroups!!.add(CatalogGroup.mock("3216702","Redeem", 2))
                    catalogGroups!!.add(CatalogGroup.mock("3216703","Rewards", 3))
                    catalogGroups!!.add(CatalogGroup.mock("3216704","Money", 4))
                }
    }
}
