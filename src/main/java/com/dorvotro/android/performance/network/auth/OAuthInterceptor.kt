/*
 * Adds a Bearer token from RxAuthService to each request, unless it carries a "No-Authorization"
 * header or its path starts with "/token". Each call injects the service, blocks for the last
 * account emitted, and gets or refreshes that account's token. A blank token or a failed account
 * lookup posts a LOG_OUT event, and the request still proceeds without a token.
 */
package com.dorvotro.android.performance.network.auth

import android.content.Context
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.services.RxAuthService
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import java.util.NoSuchElementException
import javax.inject.Inject

class OAuthInterceptor(private val context: Context) : Interceptor {
    /**
     * Null until DependencyInjection.inject(this) runs inside intercept, so the !! dereferences
     * below depend on that injection.
     */
    @Inject @JvmField
    var rxAuthService: RxAuthService? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()
        if (request.header("No-Authorization") == null) {

            val path = request.url.encodedPath
            if (!path.startsWith("/token")) {
                DependencyInjection.inject(this)
                try {
                    // blockingLast waits for the stream to complete and throws
                    // NoSuchElementException if it emitted nothing; that case is caught below.
                    val account = rxAuthService!!.getAccount().blockingLast()
                    if (account != null) {
                        val token = rxAuthService!!.getAuthTokenOrRefresh(account)
                        DLog.i("new bearer token : ")
                        // Both a null token and one that is only whitespace are treated as logged
                        // out.
                        if (token == null || token.isBlank()) {
                            EventBus.getDefault().post(Event(Event.Action.LOG_OUT, true))
                        } else {
                            requestBuilder.header("Authorization", "Bearer $token")
                            return chain.proceed(requestBuilder.build())
                        }
                    }

                } catch (e: NoSuchElementException) {
                    DLog.e(e, "Error while getting account")
                    EventBus.getDefault().post(Event(Event.Action.LOG_OUT, true))
                } catch (e: IllegalArgumentException) {
                    DLog.e(e, "Error while getting account")
                    EventBus.getDefault().post(Event(Event.Action.LOG_OUT, true))
                }
            }
        }
        return chain.proceed(requestBuilder.build())
    }
}
