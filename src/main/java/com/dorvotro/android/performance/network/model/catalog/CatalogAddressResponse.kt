/*
 * Gson-mapped, parcelable response that pairs a user id and a catalog id with a list of catalog
 * addresses. The companion builds fixed sample data. mock() fills the address list by calling
 * mock(Int) with 1, 2 and 3 in that order, and mock(Int) returns one preset CatalogAddress per
 * index. The two overloads must therefore change together when a sample entry is added.
 */
package com.dorvotro.android.performance.network.model.catalog

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * As a data class, its equals and hashCode cover all three constructor properties. Every property
 * defaults to null, so Kotlin also generates a no-argument constructor, which mock() starts from.
 */
@Parcelize
data class CatalogAddressResponse(
        @SerializedName("systemUserId")
        var systemUserId: String? = null,
        @SerializedName("catalogId")
        var catalogId: String? = null,
        @SerializedName("addresses")
        var addresses: MutableList<CatalogAddress>? = null
) : Parcelable {
    companion object {

        fun mock(): CatalogAddressResponse = CatalogAddressResponse().apply {
            // The list is a mutable ArrayList, so callers can add or remove addresses on the
            // returned mock afterwards.
            this.addresses = ArrayList<CatalogAddress>().apply {
                add(mock(1))
                add(mock(2))
                add(mock(3))
            }
            this.catalogId = "p4509608_IN"
            this.systemUserId = "13715829"
        }

        /**
         * Indexes 1 to 3 give distinct ids and postal codes but share the same addressType. Any
         * other index, such as 0 or 4, falls to the else branch and returns a CatalogAddress with
         * nothing set by this method.
         */
        fun mock(i: Int): CatalogAddress = when (i) {
            1 -> {
                CatalogAddress().apply {
                    this.id = 21844225
                    this.addressLine1 = "123 Example Street"
                    this.addressLine2 = null
                    this.addressLine3 = null
                    this.city = "Salt Lake City"
                    this.county = null
                    this.postalCode = "84111"
                    this.state = "UT"
                    this.country = "US"
                    this.taxJurisdictionCode = null
                    this.name = "Home"
                    this.recipientFirstName = "Dana"
                    this.recipientLastName = "Sample"
                    this.addressType = 5
                }
            }
            2 -> {
                CatalogAddress().apply {
                    this.id = 21844212
                    this.addressLine1 = "Back to the Future"
                    this.addressLine2 = null
                    this.addressLine3 = null
                    this.city = "New York City"
                    this.county = null
                    this.postalCode = "84112"
                    this.state = "UT"
                    this.country = "US"
                    this.taxJurisdictionCode = null
                    this.name = "Home"
                    this.recipientFirstName = "Emmett Lathrop"
                    this.recipientLastName = "Brown"
                    this.addressType = 5
                }
            }
            3 -> {
                CatalogAddress().apply {
                    this.id = 21844315
                    this.addressLine1 = "Back to the Future 2"
                    this.addressLine2 = null
                    this.addressLine3 = null
                    this.city = "Salt Lake City"
                    this.county = null
                    this.postalCode = "84113"
                    this.state = "UT"
                    this.country = "US"
                    this.taxJurisdictionCode = null
                    this.name = "Home"
                    this.recipientFirstName = "Marty"
                    this.recipientLastName = "McFly"
                    this.addressType = 5
                }
            }
            else -> {
                CatalogAddress()
            }
        }
    }
}
