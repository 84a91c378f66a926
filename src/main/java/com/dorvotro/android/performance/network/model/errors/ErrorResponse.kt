package com.dorvotro.android.performance.network.model.errors

import com.google.gson.annotations.SerializedName

/**
 * The body of a failed call: {"error": {"code", "message", "errorType"}}.
 */
class ErrorResponse(
    @SerializedName("error")
    var error: Error? = null
)
