/*
 * Drives an OAuth authorization-code sign-in through the AppAuth library and adds device-lock
 * checks. doAuth sends the user to the authorization endpoint and asks for the result to come back
 * to LandingScreenActivity as a PendingIntent. handleAuthorizationResponse then reads that intent
 * and exchanges the code for tokens through CONFIGURATION. It stores the client secret and refresh
 * token, updates the system account and reports the refresh token through the signInWithCoreToken
 * callback. getPairResponse copies token and client data into a PairResponse for that account
 * update, and the two keyguard methods stand apart and need only an Activity.
 */
package com.dorvotro.android.performance.util

import android.app.Activity
import android.app.KeyguardManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.module.delegate.ClientSecretDelegate
import com.dorvotro.android.performance.network.model.ClientSecret
import com.dorvotro.android.performance.network.model.auth.AuthorizationConfig
import com.dorvotro.android.performance.network.model.pair.PairResponse
import com.dorvotro.android.performance.services.RxAuthService
import com.dorvotro.android.performance.ui.activities.LandingScreenActivity
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.prefs.ObjectPreference

import kotlin.jvm.JvmStatic

import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenResponse
import net.openid.appauth.connectivity.DefaultConnectionBuilder

import java.net.HttpURLConnection
import java.net.URL

object AppAuthUtils {


    const val USED_INTENT = "USED_INTENT"

    /**
     * AppAuth opens https connections only. The stand-in server of the LOCAL endpoint answers
     * plain http on this machine, so loopback http is let through as well. Token requests use it.
     */
    @JvmField
    val CONFIGURATION: AppAuthConfiguration = AppAuthConfiguration.Builder().setConnectionBuilder { uri ->
        if (uri.scheme == "http" && uri.host == "127.0.0.1") URL(uri.toString()).openConnection() as HttpURLConnection
        else DefaultConnectionBuilder.INSTANCE.openConnection(uri)
    }.build()

    /**
     * Do the authorisation
     */
    fun doAuth(context: Context?, authorizationConfig: AuthorizationConfig, customerId: String?) {

        val serviceConfig = AuthorizationServiceConfiguration(
                Uri.parse(authorizationConfig.authorizationUri),  /* authorization endpoint */
                Uri.parse(authorizationConfig.tokenUri))

        // Asks for response type "code" with a custom-scheme redirect, so the code comes back to
        // the app rather than to a web page.
        val authRequest = AuthorizationRequest.Builder(
                serviceConfig,
                authorizationConfig.clientId,
                "code",
                Uri.parse("com.dorvotro.android.performance.auth://auth_callback")
        )
        val map = HashMap<String?, String?>()
        // customer_id is sent only when non-blank; otherwise the empty map adds no extra
        // parameters.
        if (!customerId.isNullOrBlank()) {
            map["customer_id"] = customerId
        }
        authRequest.setAdditionalParameters(map)
        val request = authRequest.build()
        val authorizationService = AuthorizationService(context!!)

        val intent = Intent(context, LandingScreenActivity::class.java)
        intent.action = "com.dorvotro.android.performance.auth.HANDLE_AUTHORIZATION_RESPONSE"
        // Using request.hashCode() as the request code gives each request its own PendingIntent.
        // FLAG_MUTABLE lets AppAuth add the authorization response to the intent before it reaches
        // LandingScreenActivity.
        authorizationService.performAuthorizationRequest(request, PendingIntent.getActivity(context, request.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE))
        // The service is disposed as soon as the request is launched; the response comes back
        // through the PendingIntent, not through this instance.
        authorizationService.dispose()

    }

    /**
     * Handle the authorization response
     */
    fun handleAuthorizationResponse(context: Context?, intent: Intent, clientSecret: ClientSecret, rxAuthService: RxAuthService?,
                                    mProfilePref: ObjectPreference<ProfileState?>, signInWithCoreToken: (String?) -> Unit) {
        val response = AuthorizationResponse.fromIntent(intent)
        // An intent with no authorization response is ignored, and signInWithCoreToken is never
        // called for it.
        if (response != null) {
            val service = AuthorizationService(context!!, CONFIGURATION)
            // The client secret travels as an extra parameter of the token request;
            // getClientSecret()!! throws if it is null.
            val billMap = HashMap<String?, String?>().apply {
                put("client_secret", clientSecret.getClientSecret()!!)
            }
            service.performTokenRequest(response.createTokenExchangeRequest(billMap), object : AuthorizationService.TokenResponseCallback {
                override fun onTokenRequestCompleted(tokenResponse: TokenResponse?,
                                                     ex: AuthorizationException?) {
                    // Disposing first releases the service on both paths, now that its only
                    // request has completed.
                    service.dispose()
                    if (ex != null) {
                        // Token Request failed
                        DLog.e(Exception("Token Exchange failed  ${ex.message}"), ex.message)
                        // Failure is reported by calling signInWithCoreToken with null.
                        signInWithCoreToken(null)
                    } else {
                        // Token Request succeeded
                        tokenResponse?.let {
                            // On success, the client secret and the refresh token are persisted
                            // before the account update; p!! below throws if no profile is stored.
                            ClientSecretDelegate.get().clientSecretPrefLazy.`object` = clientSecret
                            val p = mProfilePref.`object`
                            p!!.mTokenResponse = tokenResponse.refreshToken
                            mProfilePref.`object` = p
                            // signInWithCoreToken is called only when rxAuthService is non-null; a
                            // failed account update is logged but does not stop sign-in.
                            rxAuthService?.apply {
                                val pairResponse = getPairResponse(tokenResponse, clientSecret)
                                val isAdded = updateAccount(pairResponse)
                                if (!isAdded) {
                                    DLog.e(Exception("Error while adding account: $pairResponse"), "")
                                }
                                signInWithCoreToken(tokenResponse.refreshToken)
                            }
                        }
                    }
                }

            })
        }
    }


    /**
     * Get Pair Response
     */
    @JvmStatic
    fun getPairResponse(tokenResponse: TokenResponse?, clientSecret: ClientSecret?): PairResponse {
        // Fields are filled only when both clientSecret and tokenResponse are non-null; otherwise
        // a PairResponse with its defaults is returned.
        return PairResponse().apply {
            clientSecret?.let {
                with(clientSecret) {
                    tokenResponse?.let {
                        this@apply.clientId = getClientId()
                        this@apply.clientSecret = getClientSecret()
                        tokenResponse.let {
                            refreshToken = it.refreshToken
                            accessToken = it.accessToken
                            // accessTokenExpirationTime!! throws when the token response carries
                            // no expiry.
                            expiresIn = it.accessTokenExpirationTime!!
                        }
                    }
                }
            }
        }
    }

    fun showSecondaryAuthorization(mActivity: Activity) {
        val km = mActivity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // The same text serves as both title and description of the lock-screen prompt.
        val title = mActivity.getString(R.string.unlock) + " " + mActivity.getString(R.string.great_work_brand)
        // Needs a secure lock screen: without one the returned intent is null, which
        // isSystemSecurityEnabled can detect beforehand.
        val authIntent = km.createConfirmDeviceCredentialIntent(title, title)
        // The request code is the ordinal of SECONDARY_AUTH_REQUEST_CODE, so the result reaches
        // the activity's onActivityResult under that number.
        mActivity.startActivityForResult(authIntent, Constants.ActivityResultCodes.SECONDARY_AUTH_REQUEST_CODE.ordinal)
    }

    fun isSystemSecurityEnabled(mActivity: Activity): Boolean {
        val km = mActivity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // True when a PIN, pattern, password or SIM lock is set.
        return km.isKeyguardSecure
    }


}
