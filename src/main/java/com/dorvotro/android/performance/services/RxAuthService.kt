/*
 * Wraps device pairing, auth configuration lookups, refresh-token revocation, the minimum-version
 * check and access-token retrieval as RxJava Observables over the injected auth API and the
 * Android AccountManager. The token path runs from getAuthTokenOrRefresh, which blocks on
 * getAuthTokenOrRefreshObservable. That method reads the stored expiry through
 * needsToRefreshAccessToken and then either returns the AccountManager's cached token or calls
 * refreshTokenObservable. refreshTokenObservable picks a federated, core-auth or plain API refresh
 * by the saved profile state and writes non-blank results back with updateAccount. Every method
 * reads the endpoint preference, and the refresh flows also read the client id and secret held on
 * AccountAuthenticator.
 */
package com.dorvotro.android.performance.services

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings

import com.dorvotro.android.performance.network.Api
import com.dorvotro.android.performance.network.ApiEndpoint
import com.dorvotro.android.performance.network.auth.AccountAuthenticator
import com.dorvotro.android.performance.network.model.ClientSecret
import com.dorvotro.android.performance.network.model.auth.ConfigResponse
import com.dorvotro.android.performance.network.model.auth.ConfigResponseResult
import com.dorvotro.android.performance.network.model.auth.SettingsJsonResponse
import com.dorvotro.android.performance.network.model.pair.PairRequest
import com.dorvotro.android.performance.network.model.pair.PairResponse
import com.dorvotro.android.performance.network.model.pair.RefreshTokenRequest
import com.dorvotro.android.performance.network.model.user.CoreSearchTermRequest
import com.dorvotro.android.performance.network.model.user.RevokeRefreshTokenRequest
import com.dorvotro.android.performance.network.model.user.SearchTermRequest
import com.dorvotro.android.performance.util.AppAuthUtils
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.Utils
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.prefs.EnumPreference
import com.dorvotro.android.performance.util.prefs.ObjectPreference

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import java.io.IOException

import javax.inject.Inject
import javax.inject.Named

import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ClientSecretPost
import net.openid.appauth.TokenRequest

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RxAuthService(var mContext: Context, var mAuthenticationApi: Api.PerformanceAuthService) : AccountService(mContext) {

    companion object {
        private val TAG = RxAuthService::class.java.simpleName
    }


    /**
     * Selected endpoint whose coreAuth, fedAuthHost and minAppVerAPI strings are the base URLs. It
     * is read again on each call, so a changed endpoint applies from the next request.
     */
    @Inject
    @Named("pref_api_endpoint")
    lateinit var mApiEndpointPref: EnumPreference<ApiEndpoint>
    /**
     * Saved profile state. Its isFederated and isCoreAuth flags pick the refresh flow, and its
     * pairingCode flag decides whether expirationTime is copied into expiresIn.
     */
    @Inject
    @Named("pref_profile_state")
    lateinit var profileStatePref: ObjectPreference<ProfileState>

    /**
     * Runs the injection call at construction, before any method can read the two lateinit
     * preferences above.
     */
    init {
        DependencyInjection.inject(this)
    }

    /**
     * The request carries an upper-cased "manufacturer model" name and the ANDROID_ID. A null code
     * sends a null request body instead of a PairRequest.
     */
    fun loginObservable(paringCode: String?): Observable<PairResponse> {

        // For example, MANUFACTURER "google" and MODEL "Pixel 7" give "GOOGLE PIXEL 7".
        // toUpperCase uses the default locale.
        val deviceName = "${Build.MANUFACTURER} ${Build.MODEL}".toUpperCase()
        val deviceId = Settings.Secure.getString(mContext.contentResolver, Settings.Secure.ANDROID_ID)

        return mAuthenticationApi.pairDevice(paringCode?.let { PairRequest(it, deviceName, deviceId) })
    }

    /**
     * Posts to coreAuth + "/authflow". A null searchTerm sends a null body.
     */
    fun getConfig(searchTerm: String?): Observable<ConfigResponse> {
        val endpoint = mApiEndpointPref.get()
        return mAuthenticationApi.getConfig(endpoint.coreAuth + "/authflow", searchTerm?.let { SearchTermRequest(it) })
    }

    /**
     * Posts to coreAuth + "/identity-providers/search", with an empty string as the second request
     * field.
     */
    fun getCoreConfigData(searchTerm: String): Observable<ConfigResponseResult> {
        return mAuthenticationApi.getCoreConfigData(mApiEndpointPref.get().coreAuth + "/identity-providers/search", CoreSearchTermRequest(searchTerm, ""))
    }

    /**
     * Posts to coreAuth + "/oauth/revoke" with the "refresh_token" hint. A null refreshToken or
     * unset client id throws NullPointerException at call time, before any Observable is returned.
     */
    fun revokeRefreshToken(refreshToken: String?): Observable<Response<Void>> {
        val endpoint = mApiEndpointPref.get()
        return mAuthenticationApi.revokeRefreshToken(endpoint.coreAuth + "/oauth/revoke", RevokeRefreshTokenRequest(AccountAuthenticator.client!!,
                refreshToken!!, "refresh_token"))
    }

    fun getMinimumVersion(): Observable<SettingsJsonResponse> {
        // Passes the endpoint's minAppVerAPI string through as the request URL.
        return mAuthenticationApi.getMinimumVersion(mApiEndpointPref?.get()?.minAppVerAPI)
    }

    //Refreshes the access token from the server when it has expired and the network is available, otherwise reads it from the AccountManager
    fun getAuthTokenOrRefreshObservable(lastAccount: Account): Observable<String> {
        // If no account exists, needsToRefreshAccessToken completes empty, so this Observable also
        // completes without a value.
        return needsToRefreshAccessToken().flatMap {
            if (it && Utils.isNetworkAvailable()) {
                DLog.i("getAuthTokenOrRefreshObservable : refreshTokenObservable: $it")
                return@flatMap refreshTokenObservable(lastAccount)
            } else {
                DLog.i("getAuthTokenOrRefreshObservable : getAuthTokenFromAccount: $it")
                return@flatMap getAuthTokenFromAccount(lastAccount)
            }
        }
    }

    //Synchronized on the class so that concurrent callers do not refresh the token at the same time
    fun getAuthTokenOrRefresh(lastAccount: Account): String {
        // The lock is the class object, so it is shared by every RxAuthService instance.
        // blockingLast waits for the final token and throws NoSuchElementException if the chain
        // completes empty, for example when there is no account or the refresh response had no
        // body.
        synchronized(RxAuthService::class.java) {
            return getAuthTokenOrRefreshObservable(lastAccount).blockingLast()
        }
    }

    /**
     * Reads the refresh token stored as the account password, exchanges it by one of three flows,
     * and emits the new access token.
     */
    internal fun refreshTokenObservable(lastAccount: Account): Observable<String> {
        return getRefreshTokenFromAccount(lastAccount).flatMap {
            // isFederated is checked first, so a profile with both flags set takes the federated
            // flow. A null profile state falls through to refreshAuthTokenObservable.
            if (profileStatePref.getObject() != null && profileStatePref.getObject()!!.isFederated) {
                return@flatMap getRefreshTokenFromFedAuth(it)
            } else {
                if (profileStatePref.getObject() != null && profileStatePref.getObject()!!.isCoreAuth) {
                    return@flatMap getRefreshTokenFromCoreAuth(it)
                } else {
                    return@flatMap refreshAuthTokenObservable(it)
                }
            }
        }.flatMap {
            // Store the expiration time for paired logins
            if (profileStatePref.getObject()?.pairingCode == true)
                // The copy happens before updateAccount, so the stored expires_in becomes the
                // value that needsToRefreshAccessToken reads on the next call.
                it.expiresIn = it.expirationTime

            // accessToken must be non-null here or `!!` throws. A blank token is still emitted but
            // is not saved, so the account keeps its old data.
            when (!it.accessToken!!.isBlank()) {
                true -> {
                    updateAccount(it)
                    Observable.just(it.accessToken)
                }
                else -> {
                    Observable.just(it.accessToken)
                }
            }
        }
    }

    /**
     * Uses Retrofit's asynchronous enqueue, so the result arrives on Retrofit's callback thread.
     * Transport failures become onError.
     */
    private fun refreshAuthTokenObservable(refreshToken: String): Observable<PairResponse> {
        return Observable.create { emitter ->

            if (!emitter.isDisposed) {
                mAuthenticationApi.refreshTokenCall(
                        RefreshTokenRequest(
                                AccountAuthenticator.client!!,
                                AccountAuthenticator.secret!!,
                                refreshToken))
                        .enqueue(object : Callback<PairResponse> {
                            override fun onFailure(call: Call<PairResponse>, t: Throwable) {
                                emitter.onError(t)
                            }

                            override fun onResponse(call: Call<PairResponse>, response: Response<PairResponse>) {
                                // A response without a body, such as a non-2xx reply, completes
                                // without emitting. That leaves refreshTokenObservable empty.
                                response.body()?.let { emitter.onNext(it) }
                                emitter.onComplete()
                            }

                        })
            }
        }
    }

    /**
     * Emits only the first account of type "com.dorvotro.performance". With no accounts it just
     * completes.
     */
    fun getAccount(): Observable<Account> {
        return Observable.create { emitter: ObservableEmitter<Account> ->
            if (!emitter.isDisposed) {
                val accounts = accountManager.getAccountsByType("com.dorvotro.performance")
                if (accounts.isNotEmpty()) {
                    emitter.onNext(accounts[0])
                    emitter.onComplete()
                }
                // When an account was emitted, this second onComplete comes after the terminal
                // event, and the create emitter drops it.
                emitter.onComplete()
            }
        }
    }

    /**
     * Emits false when expires_in is missing or reading the user data throws, so callers fall back
     * to the cached token instead of refreshing.
     */
    private fun needsToRefreshAccessToken(): Observable<Boolean> {
        return getAccount().flatMap { account ->
            try {
                // createdAt is only logged. The refresh decision uses expires_in alone.
                val createdAt = accountManager.getUserData(account, "createdAt")
                val expiresIn = accountManager.getUserData(account, "expires_in")
                DLog.i("Token created at:$createdAt expiresIn: $expiresIn")
                return@flatMap if (expiresIn != null) {
                    // The stored expires_in string is passed to
                    // PairResponse.needsToRefreshAccessToken, which makes the decision.
                    Observable.just(PairResponse.needsToRefreshAccessToken(expiresIn))
                } else {
                    return@flatMap Observable.just(false)
                }
            } catch (e: Exception) {
                DLog.e(e, "Error getting account UserData:")
                return@flatMap Observable.just(false)
            }
        }
    }

    /**
     * Removes only the first matching account. It emits true as soon as removal is requested,
     * because no callback is given and the result is not awaited.
     */
    fun removeAccountObservable(): Observable<Boolean> {
        return Observable.create { emitter: ObservableEmitter<Boolean> ->
            if (!emitter.isDisposed) {
                val accountManager = this.accountManager
                val accounts = accountManager.getAccountsByType("com.dorvotro.performance")
                if (accounts.isNotEmpty()) {
                    accountManager.removeAccount(accounts[0], null, null)
                    emitter.onNext(true)
                } else {
                    emitter.onNext(false)
                }
                emitter.onComplete()
            }
        }
    }

    /**
     * Asks AccountManager for the cached token with notifyAuthFailure set to true. A null handler
     * means the callback runs on the main thread.
     */
    private fun getAuthTokenFromAccount(account: Account): Observable<String> {
        return Observable.create { emitter: ObservableEmitter<String> ->
            accountManager.getAuthToken(
                    account,
                    "com.dorvotro.performance",  //Auth token type
                    Bundle(), //Options
                    true, //Notify the user if authentication fails
                    { future ->
                        var bundle: Bundle? = null
                        // Cancellation, IO and authenticator failures are only logged. They leave
                        // bundle null and do not reach the subscriber as errors.
                        try {
                            bundle = future.result
                        } catch (e: OperationCanceledException) {
                            DLog.e(e, "Error getting AuthToken From Account: ")
                        } catch (e: IOException) {
                            DLog.e(e, "Error getting AuthToken From Account: ")
                        } catch (e: AuthenticatorException) {
                            DLog.e(e, "Error getting AuthToken From Account: ")
                        }
                        // A missing bundle or missing KEY_AUTHTOKEN yields "", which flows on as
                        // an empty token.
                        val accessToken = bundle?.getString(AccountManager.KEY_AUTHTOKEN).orEmpty()
                        emitter.onNext(accessToken)
                        emitter.onComplete()
                    },
                    null
            )
        }.doOnError { t: Throwable -> t.printStackTrace() }
    }

    private fun getRefreshTokenFromAccount(account: Account): Observable<String> {
        return Observable.create { emitter: ObservableEmitter<String> ->
            if (!emitter.isDisposed) {
                // The refresh token is stored as the account password. If it is null, RxJava 2's
                // emitter turns onNext(null) into a NullPointerException error.
                val refreshToken = accountManager.getPassword(account)
                emitter.onNext(refreshToken)
                emitter.onComplete()
            }
        }.doOnError { t: Throwable -> t.printStackTrace() }
    }

    /**
     * Exchanges the refresh token by using AppAuth against fedAuthHost + "/authorization" and
     * "/token". Every outcome, including exchange failures, completes with one PairResponse;
     * failures produce the empty auth response instead of an error.
     */
    private fun getRefreshTokenFromFedAuth(refreshToken: String): Observable<PairResponse> {
        return Observable.create { emitter: ObservableEmitter<PairResponse> ->
            if (!emitter.isDisposed) {
                val secret = ClientSecret()
                secret.setClientId(AccountAuthenticator.client)
                secret.setClientSecret(AccountAuthenticator.secret)
                val service = AuthorizationService(mContext, AppAuthUtils.CONFIGURATION)
                val tokenUri = mApiEndpointPref.get().fedAuthHost + "/token"
                // The `!!` throws if fedAuthHost + "/authorization" is not a valid http or https
                // URL.
                var builder = (mApiEndpointPref.get().fedAuthHost + "/authorization").toHttpUrlOrNull()!!.newBuilder()
                var configuration = AuthorizationServiceConfiguration(Uri.parse(builder.build().toString()), Uri.parse(tokenUri))
                // The builder exists only when a client id is set. The let below fills in the
                // refresh_token grant, redirect URI, client id and token.
                val tokenRequestBuilder = if (AccountAuthenticator.client != null) TokenRequest.Builder(configuration, AccountAuthenticator.client!!) else null
                AccountAuthenticator.client?.let { clientId ->
                    tokenRequestBuilder?.setGrantType("refresh_token")
                            ?.setRedirectUri(Uri.parse("com.dorvotro.android.performance.auth://auth_callback"))
                            ?.setClientId(clientId)
                            ?.setRefreshToken(refreshToken)
                }

                val clientSecretPost = if (AccountAuthenticator.secret != null) ClientSecretPost(AccountAuthenticator.secret!!) else null
                // The token request is made only when both client id and secret are set. Otherwise
                // an empty auth response is emitted.
                if (tokenRequestBuilder != null && clientSecretPost != null) {
                    // The callback emits exactly one value, then completes, then disposes the
                    // AuthorizationService created for this request.
                    service.performTokenRequest(tokenRequestBuilder.build(), AuthorizationService.TokenResponseCallback { response, exception ->
                        when {
                            exception != null -> {
                                DLog.e(Exception("Token Exchange failed  " + exception.message), exception.message)
                                emitter.onNext(PairResponse.emptyAuthResponse())
                            }
                            response != null -> {
                                // Builds the PairResponse from the AppAuth token response together
                                // with the ClientSecret holding the current client id and secret.
                                val pairResponse = AppAuthUtils.getPairResponse(response, secret)
                                emitter.onNext(pairResponse)
                            }
                            else -> {
                                emitter.onNext(PairResponse.emptyAuthResponse())
                            }
                        }
                        emitter.onComplete()
                        service.dispose()
                    })
                } else {
                    // The service is disposed on this path too, because no request was started.
                    service.dispose()
                    emitter.onNext(PairResponse.emptyAuthResponse())
                    emitter.onComplete()
                }
            }
        }
    }

    /**
     * Same exchange as the federated flow, but against coreAuth + "/oauth/authorize" and
     * "/oauth/token", with no redirect URI. Only the client id is required.
     */
    private fun getRefreshTokenFromCoreAuth(refreshToken: String): Observable<PairResponse> {
        return Observable.create { emitter: ObservableEmitter<PairResponse> ->
            if (!emitter.isDisposed) {
                val secret = ClientSecret()
                secret.setClientId(AccountAuthenticator.client)
                secret.setClientSecret(AccountAuthenticator.secret)
                val service = AuthorizationService(mContext, AppAuthUtils.CONFIGURATION)
                val tokenUri = mApiEndpointPref?.get()?.coreAuth + "/oauth" + "/token"
                var builder = (mApiEndpointPref?.get()?.coreAuth + "/oauth" + "/authorize").toHttpUrlOrNull()!!.newBuilder()
                var configuration = AuthorizationServiceConfiguration(Uri.parse(builder.build().toString()), Uri.parse(tokenUri))
                val clientId = AccountAuthenticator.client
                clientId?.let { client ->
                    if (client.isNotBlank()) {
                        val tokenRequestBuilder = TokenRequest.Builder(configuration, client)
                        tokenRequestBuilder.setGrantType("refresh_token")?.setClientId(client)?.setRefreshToken(refreshToken)
                        tokenRequestBuilder.build()?.let {
                            // The request is made only when a request can be built. Errors and
                            // missing responses both map to the empty auth response.
                            service.performTokenRequest(tokenRequestBuilder.build(), AuthorizationService.TokenResponseCallback { response, exception ->
                                when {
                                    exception != null -> {
                                        DLog.e(Exception("Token Exchange failed  " + exception.message), exception.message)
                                        emitter.onNext(PairResponse.emptyAuthResponse())
                                    }
                                    response != null -> {
                                        val pairResponse = AppAuthUtils.getPairResponse(response, secret)
                                        emitter.onNext(pairResponse)
                                    }
                                    else -> {
                                        emitter.onNext(PairResponse.emptyAuthResponse())
                                    }
                                }
                                emitter.onComplete()
                                service.dispose()
                            })
                        }
                    } else {
                        service.dispose()
                        emitter.onNext(PairResponse.emptyAuthResponse())
                        emitter.onComplete()
                    }
                }
                // A null client id skips the let block above, so this branch emits the empty
                // response and disposes the service.
                if (clientId == null) {
                    service.dispose()
                    emitter.onNext(PairResponse.emptyAuthResponse())
                    emitter.onComplete()
                }
            }
        }
    }
}
