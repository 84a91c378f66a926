/*
 * Gson-mapped request body naming the recognizer, recipients, program, recognition type and chosen
 * e-product; every field is nullable and defaults to null.
 */
package com.dorvotro.android.performance.network.model.eproduct

import com.google.gson.annotations.SerializedName

data class EProductsSelectedRequest(
    @SerializedName("recognizerId")
    var recognizerId: String? = null,

    @SerializedName("recipientIds")
    var recipientIds: String? = null,

    @SerializedName("programId")
    var programId: String? = null,

    @SerializedName("recognitionType")
    var recognitionType: String? = null,

    @SerializedName("eProductId")
    var eProductId: String? = null
)
