package com.dorvotro.android.performance.network.auth

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.os.Bundle
import com.dorvotro.android.performance.module.delegate.ClientSecretDelegate
import com.dorvotro.android.performance.network.Api
import com.dorvotro.android.performance.services.AccountService
import com.dorvotro.android.performance.services.RxAuthService
import com.dorvotro.android.performance.util.DLog

/**
 * The authenticator of the app's account type. The account's password is the refresh token; an
 * auth token is the stored access token, or a new one got with the refresh token.
 */
class AccountAuthenticator(private val context: Context?,
                           private val authenticationApi: Api.PerformanceAuthService?) : AbstractAccountAuthenticator(context) {

    override fun getAuthToken(response: AccountAuthenticatorResponse?, account: Account, authTokenType: String?,
                              options: Bundle?): Bundle {
        val accountManager = AccountManager.get(context)
        var token = accountManager.peekAuthToken(account, AccountService.ACCOUNT_TYPE)
        val refreshToken = accountManager.getPassword(account)
        if (token.isNullOrEmpty() && !refreshToken.isNullOrEmpty() && context != null && authenticationApi != null) {
            // The app's own refresh, chosen by how the account signed in (paired, federated or core
            // OAuth), which stores the new tokens in the account. It answers on the main thread for
            // OAuth accounts: the system calls this on a binder thread.
            try {
                token = RxAuthService(context, authenticationApi).refreshTokenObservable(account).blockingFirst("")
            } catch (e: RuntimeException) {
                DLog.e(e, "Error refreshing the access token")
            }
        }
        return Bundle().apply {
            putString(AccountManager.KEY_ACCOUNT_NAME, account.name)
            putString(AccountManager.KEY_ACCOUNT_TYPE, account.type)
            putString(AccountManager.KEY_AUTHTOKEN, token.orEmpty())
        }
    }

    override fun editProperties(response: AccountAuthenticatorResponse?, accountType: String?): Bundle? = null

    override fun addAccount(response: AccountAuthenticatorResponse?, accountType: String?, authTokenType: String?,
                            requiredFeatures: Array<out String>?, options: Bundle?): Bundle? = null

    override fun confirmCredentials(response: AccountAuthenticatorResponse?, account: Account?, options: Bundle?): Bundle? = null

    override fun getAuthTokenLabel(authTokenType: String?): String? = authTokenType

    override fun updateCredentials(response: AccountAuthenticatorResponse?, account: Account?, authTokenType: String?,
                                   options: Bundle?): Bundle? = null

    override fun hasFeatures(response: AccountAuthenticatorResponse?, account: Account?, features: Array<out String>?): Bundle =
            Bundle().apply { putBoolean(AccountManager.KEY_BOOLEAN_RESULT, false) }

    companion object {
        /** The OAuth client id kept in pref_client_secret at pairing or sign-in. */
        val client: String?
            get() = ClientSecretDelegate.get().clientSecretPrefLazy.getObject()?.clientId

        /** The OAuth client secret kept in pref_client_secret at pairing or sign-in. */
        val secret: String?
            get() = ClientSecretDelegate.get().clientSecretPrefLazy.getObject()?.clientSecret
    }
}
