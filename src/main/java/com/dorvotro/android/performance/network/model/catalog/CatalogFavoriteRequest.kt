/*
 * Gson-mapped, parcelable body for a favorite call, carrying a product id, a catalog id and a rand
 * value. The companion's mock() fills these with fixed sample values and the current time.
 */
package com.dorvotro.android.performance.network.model.catalog

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
class CatalogFavoriteRequest(
        @SerializedName("productId")
        var productId: Long? = null,
        @SerializedName("catalogId")
        var catalogId: String? = null,
        @SerializedName("rand")
        var rand: Long = 0
): Parcelable {
    // Requests are equal when they target the same product
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as CatalogFavoriteRequest

        // catalogId and rand are ignored, so requests built at different moments still match. Two
        // requests with a null productId are equal, and both hash to 0.
        return productId == other.productId
    }

    override fun hashCode(): Int {
        return productId?.hashCode() ?: 0
    }

    companion object {
        fun mock(): CatalogFavoriteRequest = CatalogFavoriteRequest().apply {
            this.productId = 14704750
            this.catalogId = "p4510112_IN"
            this.rand = System.currentTimeMillis()
            this.productId = 439973
        }
    }
}
