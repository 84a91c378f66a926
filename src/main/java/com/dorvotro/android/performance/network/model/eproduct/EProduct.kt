/*
 * Holds a product record that Gson reads and Android passes between components as a Parcelable.
 * imageUrl picks one of four image URLs, trying a GIF check before any non-empty value, and never
 * considers videoUrl. writeToParcel and Creator.createFromParcel must keep the same field order.
 */
package com.dorvotro.android.performance.network.model.eproduct

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorvotro.android.performance.util.ViewUtils

data class EProduct(
    @SerializedName("id") var id: Long? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("locale") var locale: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("thumbNailUrl") var thumbNailUrl: String? = null,
    @SerializedName("normalUrl") var normalUrl: String? = null,
    @SerializedName("largeUrl") var largeUrl: String? = null,
    @SerializedName("videoUrl") var videoUrl: String? = null,
    @SerializedName("gifUrl") var gifUrl: String? = null,
    @SerializedName("categories") var categories: List<String>? = null
) : Parcelable {

    /**
     * Returns the best image URL, preferring GIF URLs.
     * Order: largeUrl > normalUrl > thumbNailUrl > gifUrl, first among GIFs, then among non-empty URLs.
     */
    val imageUrl: String?
        get() = when {
            // A GIF in any slot beats a non-GIF largeUrl; for example, if only normalUrl passes
            // the check, normalUrl is returned even though largeUrl is non-empty.
            ViewUtils.checkIfUrlTypeIsGif(largeUrl) -> largeUrl
            ViewUtils.checkIfUrlTypeIsGif(normalUrl) -> normalUrl
            ViewUtils.checkIfUrlTypeIsGif(thumbNailUrl) -> thumbNailUrl
            ViewUtils.checkIfUrlTypeIsGif(gifUrl) -> gifUrl
            // Reached only when no URL passed the GIF check; returns null when all four are null
            // or empty.
            !largeUrl.isNullOrEmpty() -> largeUrl
            !normalUrl.isNullOrEmpty() -> normalUrl
            !thumbNailUrl.isNullOrEmpty() -> thumbNailUrl
            !gifUrl.isNullOrEmpty() -> gifUrl
            else -> null
        }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An int flag comes before the Long so that a null id survives the round trip; Creator
        // reads the flag and reads the long only when the flag is nonzero.
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeString(locale)
        parcel.writeString(title)
        parcel.writeString(thumbNailUrl)
        parcel.writeString(normalUrl)
        parcel.writeString(largeUrl)
        parcel.writeString(videoUrl)
        parcel.writeString(gifUrl)
        parcel.writeStringList(categories)   // nullable list, preserves null
    }

    class Creator : Parcelable.Creator<EProduct> {
        /**
         * Reads in exactly the order writeToParcel writes; reordering either side shifts every
         * later value into the wrong property.
         */
        override fun createFromParcel(`in`: Parcel): EProduct = EProduct(
            id = if (`in`.readInt() != 0) `in`.readLong() else null,
            name = `in`.readString(),
            locale = `in`.readString(),
            title = `in`.readString(),
            thumbNailUrl = `in`.readString(),
            normalUrl = `in`.readString(),
            largeUrl = `in`.readString(),
            videoUrl = `in`.readString(),
            gifUrl = `in`.readString(),
            categories = `in`.createStringArrayList()
        )

        override fun newArray(size: Int): Array<EProduct?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EProduct> = Creator()
    }
}
