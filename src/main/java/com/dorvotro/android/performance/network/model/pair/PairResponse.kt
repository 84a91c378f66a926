/*
 * Holds the token pair and client credentials returned by pairing, and decides when the access
 * token is close enough to expiry to refresh. expirationTime turns the relative expires_in seconds
 * into an absolute millisecond time counted from createdAt. The helpers compare an expiry with the
 * current clock and allow a two-minute margin.
 */
package com.dorvotro.android.performance.network.model.pair

import com.google.gson.annotations.SerializedName
import com.dorvotro.android.performance.util.DLog

import java.util.Date

data class PairResponse(
        @SerializedName("access_token")
        var accessToken: String? = null,
        @SerializedName("refresh_token")
        var refreshToken: String? = null,
        @SerializedName("expires_in")
        var expiresIn: Long = 0,
        @SerializedName("client_id")
        var clientId: String? = null,
        @SerializedName("client_secret")
        var clientSecret: String? = null,
        @SerializedName("token_type")
        var tokenType: String? = null,
        var createdAt: Long = System.currentTimeMillis()
) {

    /**
     * Converts seconds to milliseconds and adds the creation time, so expiresIn 3600 and createdAt
     * 1000000 give 4600000, while zero or a negative value means no expiry.
     */
    val expirationTime: Long
        get() = if (expiresIn <= 0) Long.MAX_VALUE else expiresIn * 1000 + createdAt

    companion object {
        const val KEY_EXPIRES_IN = "expires_in"
        const val KEY_CLIENT_ID = "client_id"
        const val KEY_CLIENT_SECRET = "client_secret"
        const val KEY_CREATED_AT = "createdAt"

       
        fun mock(): PairResponse =
                PairResponse().apply {
                    accessToken = "token_mockaccesstoken"
                    refreshToken = "token_refreshmock"
                    clientId = "mockfoo"
                    clientSecret = "mockfoosecrethash"
                    expiresIn = 120000
                    tokenType = "Bearer"
                }

       
        fun emptyAuthResponse(): PairResponse =
                PairResponse().apply {
                    accessToken = ""
                    refreshToken = ""
                    clientId = ""
                    clientSecret = ""
                    expiresIn = 0
                    tokenType = "Bearer"
                }

       
        /**
         * Treats the string as an absolute epoch time in milliseconds, where null throws on !! and
         * non-numeric text throws NumberFormatException.
         */
        fun needsToRefreshAccessToken(expiresIn: String?): Boolean {
            return needsToRefreshAccessToken(expiresIn!!.toLong())
        }

       
        /**
         * When expiresIn is at or below zero, expirationTime is Long.MAX_VALUE, so this returns
         * false.
         */
        fun needsToRefreshAccessToken(pairResponse: PairResponse): Boolean {
            val difference = pairResponse.expirationTime - Date().time
            return difference <= 120000
        }

       
        fun needsToRefreshAccessToken(expiresIn: Long): Boolean {
            val difference = expiresIn - Date().time
            DLog.i("difference time : " + difference)
            return difference <= 120000 // 2 mins is the time before expiration to get the new token
        }
    }

}
