package com.dorvotro.android.performance.network.auth

import com.google.gson.annotations.SerializedName

/**
 * The tokens of a sign-in, as the token endpoint returns them.
 */
class LoginResponse(
    @SerializedName("access_token")
    var accessToken: String? = null,
    @SerializedName("token_type")
    var tokenType: String? = null,
    @SerializedName("expires_in")
    var expiresIn: Long? = null,
    @SerializedName("refresh_token")
    var refreshToken: String? = null,
    @SerializedName("scope")
    var scope: String? = null,
    @SerializedName("user_id")
    var userId: String? = null
)
