/*
 * Reads every response body fully into a string, then returns a response with a new body built
 * from that string. For paths containing "/api/translations" whose body is a non-empty JSON
 * object, the new body also gains a "specialfields" key. A body that is not a JSON object is
 * logged and passed on unchanged.
 */
package com.dorvotro.android.performance.network.auth

import com.dorvotro.android.performance.util.DLog
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

class ClientStringsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        val response = chain.proceed(request)

        val path = request.url.encodedPath
        // string() consumes the body stream, so each return below must attach a fresh body made
        // from json rather than reuse the original.
        var json = response.body!!.string()

        if (path.contains("/api/translations")) {
            try {
                val jsonObject = JSONObject(json)
                if (jsonObject.length() > 0) {
                    val newJsonObject = refactorJson(json)
                    return response.newBuilder().body(ResponseBody.create(response.body!!.contentType(), newJsonObject.toString())).build()
                }
            } catch (e: JSONException) {
                DLog.e(e, "Error converting Client strings to valid json: ")
            }

        }
        return response.newBuilder().body(ResponseBody.create(response.body!!.contentType(), json)).build()
    }

    // Adds the whole translation object as a string under "specialfields"
    private fun refactorJson(jsonObject: String): JSONObject {
        val obj = JSONObject(jsonObject)
        // The string is taken before put, so it excludes itself: {"a":"b"} becomes
        // {"a":"b","specialfields":"{\"a\":\"b\"}"}.
        obj.put("specialfields", obj.toString())
        return obj
    }
}
