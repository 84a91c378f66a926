/*
 * Gson model of a named subcategory; the id defaults to 0.
 */
package com.dorvotro.android.performance.network.model.catalog

import com.google.gson.annotations.SerializedName

data class Subcategory(
    @SerializedName("name")
    var name: String? = null,

    @SerializedName("id")
    var id: Long = 0
)
