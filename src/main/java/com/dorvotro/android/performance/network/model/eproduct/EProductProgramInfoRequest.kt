/*
 * Gson request body with recognizer, recipient and program ids; recipientIds is held as one
 * string, not a list.
 */
package com.dorvotro.android.performance.network.model.eproduct

import com.google.gson.annotations.SerializedName

data class EProductProgramInfoRequest(
    @SerializedName("recognizerId")
    var recognizerId: String? = null,
    @SerializedName("recipientIds")
    var recipientIds: String? = null,
    @SerializedName("programId")
    var programId: String? = null
)
