package com.dorvotro.android.performance.network.auth

import android.content.Context
import com.dorvotro.android.performance.services.AccountService
import com.dorvotro.android.performance.services.RxAuthService
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import javax.inject.Inject

/**
 * Answers a 401 by refreshing the account's token, which the server no longer takes, and retrying
 * once with the new one. A second 401, or no token, gives up.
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
            // Marked due unless another request has refreshed the token meanwhile.
            synchronized(RxAuthService::class.java) {
                if (response.request.header("Authorization") == "Bearer " + rxAuthService.accountManager.peekAuthToken(account, AccountService.ACCOUNT_TYPE)) {
                    rxAuthService.accountManager.setUserData(account, "expires_in", "0")
                }
            }
            val token = rxAuthService.getAuthTokenOrRefresh(account)
            if (token.isBlank()) null
            else response.request.newBuilder().header("Authorization", "Bearer $token").build()
        } catch (e: NoSuchElementException) {
            DLog.e(e, "No account to authenticate with")
            null
        }
    }
}
