/*
 * Wraps a mutable list of CatalogGroup objects so that it can pass through an Android Parcel.
 * writeToParcel writes the group count and then each group in list order. CREATOR reads the count
 * back and rebuilds that many groups with the parcelize creator for CatalogGroup, so both sides
 * must keep the same order.
 */
package com.dorvotro.android.performance.network.model.catalog

import android.os.Parcel
import android.os.Parcelable

import kotlin.jvm.JvmField

data class CatalogGroups(var mCatalogGroups: MutableList<CatalogGroup> = mutableListOf())
    : Parcelable {
    /**
     * Returns the same list object as mCatalogGroups, so changes made through mCatalogGroups show
     * up here.
     */
    val catalogGroups: List<CatalogGroup>
        get() = mCatalogGroups

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so that createFromParcel knows how many groups follow; an empty
        // list writes 0 and reads back as an empty list.
        parcel.writeInt(mCatalogGroups.size)
        mCatalogGroups.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR = object : Parcelable.Creator<CatalogGroups> {
            override fun createFromParcel(input: Parcel) = CatalogGroups(
                    mutableListOf<CatalogGroup>().apply {
                        with(input.readInt()) {
                            for(i in 0 until this ) {
                                add(kotlinx.parcelize.parcelableCreator<CatalogGroup>().createFromParcel(input))
                            }
                        }
                    })
            override fun newArray(size: Int) = arrayOfNulls<CatalogGroups>(size)
        }
    }
}
