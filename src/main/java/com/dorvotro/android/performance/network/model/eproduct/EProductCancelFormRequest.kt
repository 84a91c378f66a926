/*
 * Gson body for cancelling an eProduct recipient, with an optional reason and custom reason; the
 * id defaults to 0.
 */
package com.dorvotro.android.performance.network.model.eproduct

import com.google.gson.annotations.SerializedName

data class EProductCancelFormRequest(
    @SerializedName("eProductRecipientId") var eProductRecipientId: Long = 0,
    @SerializedName("reason") var reason: String? = null,
    @SerializedName("customReason") var customReason: String? = null
)
