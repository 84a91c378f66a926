package com.dorvotro.android.performance.network.auth

import android.content.Context
import com.dorvotro.android.performance.services.RxAuthService
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import javax.inject.Inject

/**
 * Answers a 401 by asking for the account's token again (refreshed when it is due) and retrying
 * once with it. A second 401, or no token, gives up.
 */
class BearerTokenAuthenticator(private val context: Context) : Authenticator {

    @Inject
    lateinit var rxAuthService: RxAuthService

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.request.header("No-Authorization") != null || response.priorResponse != null) {
            return null
        }
        return try {
            DependencyInjection.inject(this)
            val account = rxAuthService.getAccount().blockingLast()
            val token = rxAuthService.getAuthTokenOrRefresh(account)
            if (token.isBlank()) null
            else response.request.newBuilder().header("Authorization", "Bearer $token").build()
        } catch (e: NoSuchElementException) {
            DLog.e(e, "No account to authenticate with")
            null
        }
    }
}
