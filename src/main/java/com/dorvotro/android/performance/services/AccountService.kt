/*
 * Stores pairing results in the Android AccountManager under one account type. The refresh token
 * becomes the account password, the access token its auth token, and the timing and client fields
 * its user data. updateAccount drives the flow, first reusing or creating the account through
 * addOrFindAccount. When a new account is made, addOrFindAccount also saves the client id and
 * secret to a preference object.
 */
package com.dorvotro.android.performance.services

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import android.text.TextUtils

import com.dorvotro.android.performance.module.delegate.ClientSecretDelegate
import com.dorvotro.android.performance.network.model.ClientSecret
import com.dorvotro.android.performance.network.model.pair.PairResponse

open class AccountService(context: Context) {
    var accountManager: AccountManager = android.accounts.AccountManager.get(context)

    fun updateAccount(body: PairResponse): Boolean {
        val account = addOrFindAccount(accountManager, ACCOUNT_NAME, body)
        if (account != null) {
            accountManager.setAuthToken(account, ACCOUNT_TYPE, body.accessToken)
            // createdAt, in epoch milliseconds, together with expires_in lets a reader work out
            // when the access token lapses; all user data is stored as strings.
            accountManager.setUserData(account, "createdAt", System.currentTimeMillis().toString())
            accountManager.setUserData(account, "expires_in", body.expiresIn.toString())
            accountManager.setUserData(account, "client_id", body.clientId)
            accountManager.setUserData(account, "client_secret", body.clientSecret)
            return true
        }
        return false
    }

    private fun saveClientSecretToPref(body: PairResponse) {
        // TextUtils.isEmpty is true for null as well as for an empty string, so nothing is saved
        // unless both values are present.
        if (!TextUtils.isEmpty(body.clientId) && !TextUtils.isEmpty(body.clientSecret)) {
            val clientSecret = ClientSecret()
            clientSecret.clientId = body.clientId
            clientSecret.clientSecret = body.clientSecret
            ClientSecretDelegate.get().clientSecretPrefLazy.setObject(clientSecret)
        }
    }

    companion object {
        const val ACCOUNT_TYPE = "com.dorvotro.performance"
        const val ACCOUNT_NAME = "dorvotro.performance"
    }

    fun addOrFindAccount(accountManager: AccountManager, name: String?, body: PairResponse): Account {
        // Only the first account of ACCOUNT_TYPE is ever used; the name argument matters only when
        // no such account exists yet.
        val accounts = accountManager.getAccountsByType(ACCOUNT_TYPE)
        var account: Account
        if (accounts.isNotEmpty()) {
            account = accounts[0]
        } else {
            account = Account(name, ACCOUNT_TYPE)
        }
        if (accounts.isEmpty()) {
            saveClientSecretToPref(body)
            accountManager.addAccountExplicitly(account, body.refreshToken, null)
        } else {
            accountManager.setPassword(accounts[0], body.refreshToken)
        }
        return account
    }
}
