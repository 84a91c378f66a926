package com.dorvotro.android.performance.network.auth

import android.content.Context
import com.dorvotro.android.performance.network.Api
import okhttp3.Interceptor
import okhttp3.Response

/**
 * A device is paired without a user's token: a pairing request goes out with no Authorization
 * header, whatever an earlier account left.
 */
class OAuthPairDeviceInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.url.encodedPath.endsWith(Api.PerformanceAuthService.PAIR_DEVICE)) {
            return chain.proceed(request.newBuilder().removeHeader("Authorization").build())
        }
        return chain.proceed(request)
    }
}
