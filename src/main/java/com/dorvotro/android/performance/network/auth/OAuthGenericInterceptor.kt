/*
 * Sets the Authorization header on each request. Paths starting with "/oauth" get Basic auth with
 * the constructor token. Any other path looks up the stored credentials row whose ID equals api
 * and sends its access token as a Bearer token. If there is no row, or the token is empty, the
 * request goes on without the header.
 */
package com.dorvotro.android.performance.network.auth

import android.text.TextUtils
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.model.contracts.OAuthCreds
import com.dorvotro.android.performance.model.contracts.OAuthCredsRecord
import okhttp3.Interceptor
import okhttp3.Response

class OAuthGenericInterceptor(private val api: String, private val token: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        if (request.url.encodedPath.startsWith("/oauth")) {
            builder.header("Authorization", "Basic $token")
        } else {
            // This query runs synchronously on the calling thread for every request that is not an
            // "/oauth" request.
            val cursor = PerformanceApplication.get().contentResolver.query(OAuthCreds.CONTENT_URI, null, OAuthCreds.ID + "=?", arrayOf(api), null)
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    val oAuthCredsRecord = OAuthCredsRecord.wrapCursor(cursor)
                    val accessToken = oAuthCredsRecord.accessToken()
                    if (!TextUtils.isEmpty(accessToken)) {
                        builder.header("Authorization", "Bearer $accessToken")
                        return chain.proceed(builder.build())
                    }
                }
            } finally {
                // The finally block closes the cursor on every path, including the early return
                // with the Bearer header.
                cursor?.close()
            }
        }

        return chain.proceed(builder.build())
    }
}
