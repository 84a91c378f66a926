/*
 * Gson-mapped request body with program, recipients, recognition type and recognizer; every field
 * is non-null and defaults to an empty string.
 */
package com.dorvotro.android.performance.network.model.eproduct

import com.google.gson.annotations.SerializedName

data class GetEItemsRequest(
    @SerializedName("programId")
    var programId: String = "",
    @SerializedName("recipientIds")
    var recipientIds: String = "",
    @SerializedName("recognitionType")
    var recognitionType: String = "",
    @SerializedName("recognizerId")
    var recognizerId: String = ""
)
