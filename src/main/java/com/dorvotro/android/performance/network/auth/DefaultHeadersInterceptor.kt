/*
 * Rewrites each outgoing request with a fixed Accept type, a fixed client id, a language tag and a
 * new random request id. header() replaces any value of the same name already set.
 */
package com.dorvotro.android.performance.network.auth

import android.content.Context
import com.dorvotro.android.performance.R
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale
import java.util.UUID

/**
 * Fills in all the default request headers
 */
class DefaultHeadersInterceptor(private val context: Context?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        var requestBuilder = chain.request().newBuilder()

        // Adding Response Accept header
        requestBuilder.header("Accept", "application/json")
        requestBuilder.header("Accept-Language", localCode)
        // Adding unique X-Request-ID header
        requestBuilder.header("X-Request-ID", UUID.randomUUID().toString())
        requestBuilder.header("X-Client-Id", "vision-android-3.8")

        return chain.proceed(requestBuilder.build())
    }

    /**
     * Read on every request: uses the app_language string resource when a context is present,
     * otherwise the device default locale tag, such as "en-US".
     */
    private val localCode: String
        get() = context?.resources?.getString(R.string.app_language) ?: Locale.getDefault().toLanguageTag()
}
