package com.dorvotro.android.performance.network.auth

import android.content.Context
import com.dorvotro.android.performance.network.Api
import com.dorvotro.android.performance.network.model.events.Event
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

/**
 * A refresh-token request that the server refuses (400 or 401) means the account's refresh token
 * is no longer good: the user is logged out.
 */
class OAuthRefreshTokenInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (request.url.encodedPath.endsWith(Api.PerformanceAuthService.REFRESH_TOKEN)
                && (response.code == 400 || response.code == 401)) {
            EventBus.getDefault().post(Event(Event.Action.LOG_OUT, true))
        }
        return response
    }
}
