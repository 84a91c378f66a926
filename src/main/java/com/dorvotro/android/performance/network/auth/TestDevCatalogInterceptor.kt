/*
 * For requests to the vision-dev host whose encoded path contains either catalog path, the first
 * response is closed and a copy is resent with the plain dev host and the original headers. Every
 * other response is returned unchanged, so matching calls reach the network twice and the caller
 * sees only the second response.
 */
@file:Suppress("DEPRECATION_ERROR") // OkHttp 3 call forms, kept as OkHttp 4 still runs them

package com.dorvotro.android.performance.network.auth

import android.content.Context

import java.io.IOException
import java.net.URI

import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class TestDevCatalogInterceptor(private val context: Context): Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // This proceeds before the host check, so even redirected calls hit the vision-dev host
        // once.
        val response = chain.proceed(request)

        val baseUrl = request.url().host()
        val path = request.url().encodedPath()
        if (baseUrl.contains("vision-dev.recognition.example")) {
            if ((path.contains("/api/catalog/p4509473_US"))
                || (path.contains("/api/usercatalog/p4509473_US/cartlines/"))) {
                val original = chain.request()
                var url = original.url().toString()
                // Redirect catalog calls from the vision dev host to the plain dev host
                url = url.replace("https://vision-dev.recognition.example/", "https://dev.recognition.example/")
                val newUrl = HttpUrl.parse(URI.create(url).toString())?.newBuilder()?.build()
                val newRequest = newUrl?.let {
                    original.newBuilder()
                        .url(it)
                        .headers(original.headers())
                        .build()
                }
                // Closing frees the first response's body and connection before the second
                // proceed.
                response.close()
                // If HttpUrl.parse returns null, the !! throws NullPointerException instead of
                // falling back.
                return chain.proceed(newRequest!!)
            }
        }
        return response
    }
}
