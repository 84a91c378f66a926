package com.dorvotro.android.performance.util

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri

import com.dorvotro.android.performance.module.delegate.ClientSecretDelegate
import com.dorvotro.android.performance.network.ApiEndpoint
import com.dorvotro.android.performance.network.model.ClientSecret
import com.dorvotro.android.performance.network.model.auth.AuthorizationConfig
import com.dorvotro.android.performance.network.model.pair.CoreAuthTokenRequest
import com.dorvotro.android.performance.services.RxAuthService
import com.dorvotro.android.performance.ui.activities.LandingScreenActivity
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.prefs.EnumPreference
import com.dorvotro.android.performance.util.prefs.ObjectPreference

import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.CodeVerifierUtil
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse

/**
 * Sign-in against the core OAuth server: an authorization-code request with PKCE, whose redirect
 * comes back to LandingScreenActivity on the coreauth scheme and is exchanged for tokens. The core
 * client has no secret, so only its id is stored with the account.
 */
object CoreAuthUtils {

    const val REDIRECT_URI = "com.dorvotro.android.performance.coreauth://auth_callback"

    /**
     * Do the authorisation. The code verifier is kept in the profile state so the token request
     * can send it when the redirect arrives.
     */
    fun doAuth(context: Context?, authorizationConfig: AuthorizationConfig, mProfilePref: ObjectPreference<ProfileState?>,
               customerId: String?) {

        val serviceConfig = AuthorizationServiceConfiguration(
                Uri.parse(authorizationConfig.authorizationUri),  /* authorization endpoint */
                Uri.parse(authorizationConfig.tokenUri))

        val codeVerifier = CodeVerifierUtil.generateRandomCodeVerifier()
        val profileState = mProfilePref.`object` ?: ProfileState()
        profileState.codeVerifier = codeVerifier
        mProfilePref.`object` = profileState

        val authRequest = AuthorizationRequest.Builder(
                serviceConfig,
                authorizationConfig.clientId,
                ResponseTypeValues.CODE,
                Uri.parse(REDIRECT_URI)
        ).setCodeVerifier(codeVerifier,
                CodeVerifierUtil.deriveCodeVerifierChallenge(codeVerifier),
                CodeVerifierUtil.getCodeVerifierChallengeMethod())

        // customer_id is sent only when it is non-blank.
        val map = HashMap<String, String>()
        if (!customerId.isNullOrBlank()) {
            map["customer_id"] = customerId
        }
        authRequest.setAdditionalParameters(map)
        val request = authRequest.build()
        // Throws if context is null.
        val authorizationService = AuthorizationService(context!!)

        val intent = Intent(context, LandingScreenActivity::class.java)
        intent.action = "com.dorvotro.android.performance.coreauth.HANDLE_AUTHORIZATION_RESPONSE"
        authorizationService.performAuthorizationRequest(request, PendingIntent.getActivity(context, request.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE))
        authorizationService.dispose()
    }

    /**
     * Handle the authorization response: the code from the redirect is exchanged at
     * coreAuth/oauth/token, and on success the account is stored. signInWithCoreToken gets the
     * refresh token, or null when the exchange fails or no code came back.
     */
    fun handleAuthorizationResponse(context: Context?, intent: Intent, rxAuthService: RxAuthService?,
                                    mProfilePref: ObjectPreference<ProfileState?>, mApiEndpoint: EnumPreference<ApiEndpoint>,
                                    signInWithCoreToken: (String?) -> Unit) {
        // The code is read from the AppAuth response, or straight from the redirect URI when it
        // reaches the activity directly.
        val response = AuthorizationResponse.fromIntent(intent)
        val code = response?.authorizationCode ?: intent.data?.getQueryParameter(CoreAuthTokenRequest.CODE)
        if (code.isNullOrBlank()) {
            DLog.e(Exception("No authorization code in core auth redirect"), "")
            signInWithCoreToken(null)
            return
        }

        val endpoint = mApiEndpoint.get()
        val serviceConfig = AuthorizationServiceConfiguration(
                Uri.parse(endpoint.coreAuth + "/oauth" + "/authorize"),
                Uri.parse(endpoint.coreAuth + "/oauth" + "/token"))
        val clientId = endpoint.coreAuthClientId
        val codeVerifier = mProfilePref.`object`?.codeVerifier ?: response?.request?.codeVerifier

        val tokenRequest = TokenRequest.Builder(serviceConfig, clientId)
                .setGrantType(GrantTypeValues.AUTHORIZATION_CODE)
                .setAuthorizationCode(code)
                .setRedirectUri(Uri.parse(REDIRECT_URI))
                .setCodeVerifier(codeVerifier)
                .build()

        val clientSecret = ClientSecret()
        clientSecret.clientId = clientId

        val service = AuthorizationService(context!!, AppAuthUtils.CONFIGURATION)
        service.performTokenRequest(tokenRequest, object : AuthorizationService.TokenResponseCallback {
            override fun onTokenRequestCompleted(tokenResponse: TokenResponse?, ex: AuthorizationException?) {
                service.dispose()
                if (ex != null || tokenResponse == null) {
                    // Token Request failed
                    DLog.e(Exception("Token Exchange failed  ${ex?.message}"), ex?.message)
                    signInWithCoreToken(null)
                    return
                }
                // The client id and refresh token are stored before the account update, and the
                // code verifier is dropped since it is good for one exchange only.
                ClientSecretDelegate.get().clientSecretPrefLazy.`object` = clientSecret
                val profileState = mProfilePref.`object` ?: ProfileState()
                profileState.mTokenResponse = tokenResponse.refreshToken
                profileState.codeVerifier = null
                mProfilePref.`object` = profileState
                rxAuthService?.apply {
                    val pairResponse = AppAuthUtils.getPairResponse(tokenResponse, clientSecret)
                    if (!updateAccount(pairResponse)) {
                        DLog.e(Exception("Error while adding account: $pairResponse"), "")
                    }
                }
                signInWithCoreToken(tokenResponse.refreshToken)
            }
        })
    }
}
