/*
 * Gson request body for programs, with mutable fields that callers can set after construction.
 */
package com.dorvotro.android.performance.network.model.programs

import com.google.gson.annotations.SerializedName

/**
 * By default Gson leaves out null fields, so unset recipientIds and recognitionType do not appear
 * in the JSON.
 */
data class ProgramsRequest(
        @SerializedName("recognizerId")
        var recognizerId: String = "",
        @SerializedName("recipientIds")
        var recipientIds: String? = null,
        @SerializedName("recognitionType")
        var recognitionType: String? = null
)
