package com.dorvotro.android.performance.network.model.pair

import com.google.gson.annotations.SerializedName

/**
 * Asks the token endpoint for a new access token with the account's refresh token.
 */
class RefreshTokenRequest(
    @SerializedName("client_id")
    var clientId: String,

    @SerializedName("client_secret")
    var clientSecret: String,

    @SerializedName("refresh_token")
    var refreshToken: String,

    @SerializedName("grant_type")
    var grantType: String = "refresh_token"
)
