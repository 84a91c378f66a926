/*
 * An OkHttp interceptor that rewrites the catalogs response body after the call returns and before
 * anything parses it.
 */
package com.dorvotro.android.performance.network.auth

import com.dorvotro.android.performance.network.Api
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The catalogs call may answer with a bare list of groups: it is wrapped as
 * {"catalogGroups": [...]} so that it reads as a CatalogGroupsResponse.
 */
class CatalogsGroupsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val body = response.body
        // Other paths and responses without a body pass through untouched.
        if (!request.url.encodedPath.endsWith(Api.PerformanceService.BASE_API_URL + Api.PerformanceService.CATALOGS) || body == null) {
            return response
        }
        // string() consumes the body, so the response has to be rebuilt with a new body below.
        val json = body.string()
        val text = try {
            // Leading whitespace is skipped. For example, " [{…}]" is wrapped under
            // CATALOG_GROUPS, while a body that starts with "{" is left as it is.
            if (json.trimStart().startsWith("[")) {
                JSONObject().put(CatalogGroupsResponse.CATALOG_GROUPS, JSONArray(json)).toString()
            } else json
        } catch (e: JSONException) {
            json
        }
        // The new body keeps the original content type.
        return response.newBuilder().body(text.toResponseBody(body.contentType())).build()
    }
}
