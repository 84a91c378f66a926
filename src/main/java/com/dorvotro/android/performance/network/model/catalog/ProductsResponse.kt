/*
 * Gson wrapper mapping the JSON "products" array to catalogItemList, left null when absent.
 */
package com.dorvotro.android.performance.network.model.catalog

import com.google.gson.annotations.SerializedName

data class ProductsResponse @JvmOverloads constructor(
        @field:SerializedName("products")
        var catalogItemList: MutableList<CatalogItem>? = null)
