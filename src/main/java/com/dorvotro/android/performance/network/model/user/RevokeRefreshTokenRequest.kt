/*
 * Request body whose three required strings Gson serializes under snake_case JSON keys.
 */
package com.dorvotro.android.performance.network.model.user

import com.google.gson.annotations.SerializedName

class RevokeRefreshTokenRequest(
    @SerializedName("client_id")
    var clientId: String,

    @SerializedName("token")
    var token: String,

    @SerializedName("token_type_hint")
    var tokenTypeHint: String
)
