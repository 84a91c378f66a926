/*
 * Models an OAuth-style authorization request that carries client, challenge, state and redirect
 * values, and Gson serializes each property under the key named by a companion constant.
 */
package com.dorvotro.android.performance.network.model.pair

import com.google.gson.annotations.SerializedName

class CoreAuthTokenRequest(
    @SerializedName(CoreAuthTokenRequest.CLIENT_ID)
    var clientId: String,

        @SerializedName(KEY_RESPONSE_TYPE)
    var responseType: String,

        @SerializedName(CoreAuthTokenRequest.CODE_CHALLENGE)
    var codeChallenge: String,

        @SerializedName(CoreAuthTokenRequest.CODE_CHALLENGE_METHOD)
    var codeChallengeMethod: String,

        @SerializedName(CoreAuthTokenRequest.STATE)
    var state: String,

        @SerializedName(CoreAuthTokenRequest.REDIRECT_URI)
    var redirectUri: String
) {
    /**
     * These keys are const val because annotation arguments such as SerializedName must be
     * compile-time constants, and changing a value renames the JSON field on the wire.
     */
    companion object {
        const val CLIENT_ID = "client_id"
        const val CODE_CHALLENGE = "code_challenge"
        const val CODE_CHALLENGE_METHOD = "code_challenge_method"
        const val STATE = "state"
        const val REDIRECT_URI = "redirect_uri"
        const val CODE = "code"
        const val CODE_VERIFIER = "code_verifier"
        const val KEY_RESPONSE_TYPE = "response_type"
    }
}
