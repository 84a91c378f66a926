/*
 * Parses an error response body into type with a new Gson each call. It returns null, after
 * printing the stack trace, if reading or parsing fails.
 */
package com.dorvotro.android.performance.network.auth

import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.ResponseBody
import java.io.IOException

object RetrofitErrorUtil {
    fun <T> errorToJson(responseBody: ResponseBody, type: Class<T>): T? {
        val gson = Gson()
        var json: T? = null
        try {
            // Reading string() consumes the body, so a given ResponseBody can be parsed only once.
            json = gson.fromJson(responseBody.string(), type)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JsonParseException) {
            e.printStackTrace()
        }

        return json
    }
}
