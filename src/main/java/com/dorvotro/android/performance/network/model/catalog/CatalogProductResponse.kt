/*
 * Holds one catalog product parsed from JSON by Gson, with each SerializedName giving the JSON
 * key, and lets it cross Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor must handle the same fields in the same order. Each nullable non-string value is
 * preceded by an int flag, 1 or 0. Nested options go through CatalogItemOptions' own writeToParcel
 * and CREATOR.
 */
package com.dorvotro.android.performance.network.model.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class CatalogProductResponse(
    @SerializedName("shortDesc") var title: String? = null,
    @SerializedName("largeImageUrl") var largeImageUrl: String? = null,
    @SerializedName("mediumImageUrl") var mediumImageUrl: String? = null,
    @SerializedName("thumbnail") var smallImageUrl: String? = null,
    @SerializedName("detailedDesc") var description: String? = null,
    @SerializedName("redemptionLocationAward") var withLocation: Boolean = false,
    @SerializedName("productId") var productId: Long? = null,
    @SerializedName("points") var points: Int = 0,
    @SerializedName("partNum") var partNum: String? = null,
    @SerializedName("options") var options: List<CatalogItemOptions>? = null,
    @SerializedName("specifications") var specifications: String? = null

) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change on one side must be
     * mirrored on the other or every later field reads the wrong bytes. A 0 flag restores
     * productId or options as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            ArrayList<CatalogItemOptions>().apply {
                // The count written before the list decides how many options are rebuilt, so a
                // non-null empty list comes back empty rather than null.
                repeat(parcel.readInt()) {
                    this.add(
                        CatalogItemOptions.CREATOR.createFromParcel(parcel)
                    )
                }
            }
        } else null,
        parcel.readString()
    )

    /**
     * Falls back from large to medium to thumbnail. With only mediumImageUrl set, it returns that
     * URL, and with none set it returns an empty string.
     */
    fun getImageUrl(): String =
        largeImageUrl ?: mediumImageUrl ?: smallImageUrl ?: ""

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(largeImageUrl)
        parcel.writeString(mediumImageUrl)
        parcel.writeString(smallImageUrl)
        parcel.writeString(description)
        parcel.writeInt(if (withLocation) 1 else 0)
        // Copying the var into a local lets Kotlin smart-cast it to non-null for writeLong.
        // Options below get the same treatment.
        val productId = productId
        if (productId != null) {
            parcel.writeInt(1)
            parcel.writeLong(productId)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(points)
        parcel.writeString(partNum)
        val options = options
        if (options != null) {
            parcel.writeInt(1)
            parcel.writeInt(options.size)
            // Each option writes itself right after the count, matching the constructor's
            // createFromParcel loop.
            options.forEach { it.writeToParcel(parcel, 0) }
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(specifications)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<CatalogProductResponse> {
        override fun createFromParcel(parcel: Parcel): CatalogProductResponse {
            return CatalogProductResponse(parcel)
        }

        override fun newArray(size: Int): Array<CatalogProductResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CatalogProductResponse> = Creator()

        /**
         * Builds a sample instance with every field set, including options from
         * CatalogItemOptions.mock().
         */
        fun mock(): CatalogProductResponse = CatalogProductResponse().also {
            it.title = "StormTech Ladies H2X-Dry Sport Polo Shirt"
            it.largeImageUrl = "https:\\/\\/qa.assets.catalog.example\\/lineitems\\/odw\\/l\\/non_dangle\\/47010531_rgb_l.jpg"
            it.mediumImageUrl = "https:\\/\\/qa.assets.catalog.example\\/lineitems\\/odw\\/m\\/non_dangle\\/47010531_rgb_m.jpg"
            it.smallImageUrl = "https:\\/\\/qa.assets.catalog.example\\/lineitems\\/odw\\/s\\/non_dangle\\/47010531_rgb_s.jpg"
            it.description = "StormTech develops highly technical outdoor performance apparel that is made to accommodate a wide range" +
                    " of activities and lifestyles. StormTech ladies H2X-dry sport polo shirt features STORMTECH H2X-dry moisture wicking" +
                    " fabric , three-button placket , and side hem slits ."
            it.withLocation = false
            it.productId = 14514040
            it.points = 208
            it.partNum = "000000000047010531"
            it.options = CatalogItemOptions.mock()
        }
    }

}
