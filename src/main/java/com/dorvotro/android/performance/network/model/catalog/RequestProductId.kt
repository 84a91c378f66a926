/*
 * Nullable product id that Gson writes as a nested productId object.
 */
package com.dorvotro.android.performance.network.model.catalog

import com.google.gson.annotations.SerializedName

data class RequestProductId(

    @SerializedName("productId")
    var productId: Long? = null
)
