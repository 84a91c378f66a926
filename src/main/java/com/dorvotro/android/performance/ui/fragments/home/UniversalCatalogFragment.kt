/*
 * Shows the universal catalog in a WebView. When the view is created it fetches the catalog
 * groups, stores them in a preference and takes the program id from them. It then gets a
 * client-credentials token and asks the gateway for the catalog URL, which the WebView loads.
 * Core-auth users also fetch their core token on the way. The progress indicator goes up before
 * the chain starts and comes down when a page finishes loading. Injection happens in onCreateView,
 * so every field is set by the time onViewCreated starts the chain, and a retry runs the whole
 * chain again.
 */
package com.dorvotro.android.performance.ui.fragments.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.extensions.getProgramId
import com.dorvotro.android.performance.network.ApiEndpoint
import com.dorvotro.android.performance.network.model.catalog.Catalog
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse
import com.dorvotro.android.performance.network.model.catalog.UniversalCatalogGatewayRequest
import com.dorvotro.android.performance.network.model.pair.UcatPairResponse
import com.dorvotro.android.performance.network.model.user.CustomerProperties
import com.dorvotro.android.performance.services.RxApiService
import com.dorvotro.android.performance.services.RxAuthService
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.prefs.EnumPreference
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import okhttp3.Credentials

/**
 * The catalog tab when the customer has the universal catalog. It asks the gateway for the
 * catalog address of the user's program and shows that page.
 */
class UniversalCatalogFragment : PerformanceFragment() {

    /**
     * Overwritten with every groups response before the gateway call is made, so it holds the new
     * groups even when that call then fails.
     */
    @Inject
    @field:Named("pref_catalog_groups_response")
    lateinit var mCatalogGroupsResponsePref: ObjectPreference<CatalogGroupsResponse>

    /**
     * Only its countryCode is read; with no stored catalog the gateway gets a null country code.
     */
    @Inject
    @field:Named("pref_catalog")
    lateinit var mCatalogPref: ObjectPreference<Catalog>

    @Inject
    @field:Named("pref_catalog_group")
    lateinit var mCatalogGroupPref: ObjectPreference<CatalogGroup>

    @Inject
    lateinit var mRxAuthService: RxAuthService

    @Inject
    @field:Named("pref_api_endpoint")
    lateinit var mApiEndpointPref: EnumPreference<ApiEndpoint>

    @Inject
    lateinit var mRxApiService: RxApiService

    /**
     * Decides which gateway path is used. A missing object counts as not core auth.
     */
    @Inject
    @field:Named("pref_profile_state")
    lateinit var mProfileStatePref: ObjectPreference<ProfileState>

    @Inject
    @field:Named("pref_customer_info")
    lateinit var mCustomerInfoPref: ObjectPreference<CustomerProperties>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Must run before onViewCreated, which reads the injected services and preferences through
        // loadUniversalCatalog.
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.catalog)
        setPrimaryColorToToolbar()
        initWebView()
        loadUniversalCatalog()
    }

    private fun initWebView() {
        val webView = requireView().findViewById<WebView>(R.id.universal_catalog_web_view)
        // JavaScript and DOM storage are turned on for the catalog page.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // Catalog pages stay inside this view rather than opening a browser.
        webView.webViewClient = object : WebViewClient() {
            // Called for every page that finishes, including later navigation inside the catalog.
            // The isAdded check skips the call once the fragment has left its activity.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (isAdded) {
                    hideProgressIndicator()
                }
            }
        }
    }

    /**
     * Fetches the catalog groups (kept for the rest of the catalog screens), takes the program id
     * from them and asks the gateway for the catalog address.
     */
    private fun loadUniversalCatalog() {
        // When the service has no groups observable, nothing is shown or loaded and the progress
        // indicator never appears.
        val groupsObservable = mRxApiService.catalogGroupsObservable ?: return
        showProgressIndicator()
        // These values are read once, before subscribing, and the later lambdas use the captured
        // copies rather than the fragment.
        val endpoint = mApiEndpointPref.get()
        val appName = getString(R.string.app_name)
        val countryCode = mCatalogPref.`object`?.countryCode
        val isCoreAuth = mProfileStatePref.`object`?.isCoreAuth == true
        subscribe(groupsObservable
                .flatMap { response ->
                    mCatalogGroupsResponsePref.`object` = response
                    // The gateway request runs only after the groups response has been stored.
                    getGatewayKeyObservable(endpoint, response.getProgramId(), countryCode, appName, isCoreAuth)
                }
                .bind(mGatewayKeyAction, onError))
    }

    /**
     * Users signed in through core auth send their core token in the request body; paired users
     * send only the universal catalog token, as a bearer header.
     */
    private fun getGatewayKeyObservable(endpoint: ApiEndpoint, programId: String?, countryCode: String?,
                                        appName: String, isCoreAuth: Boolean): Observable<String> {
        // The default locale as its toString gives it, for example en_US.
        val locale = Locale.getDefault().toString()
        return getUcatAccessTokenObservable(endpoint).flatMap { ucat ->
            if (isCoreAuth) {
                // The account comes first, then its core auth token, and only then the gateway
                // request that carries both tokens.
                mRxAuthService.getAccount()
                        .flatMap { account -> mRxAuthService.getAuthTokenOrRefreshObservable(account) }
                        .flatMap { coreToken ->
                            mRxApiService.getUniversalCatalogGatewayKeyForCore(UniversalCatalogGatewayRequest(
                                    context = endpoint.coreAuth,
                                    programId = programId,
                                    countryCode = countryCode,
                                    accessToken = ucat.accessToken,
                                    refererUrl = endpoint.serviceHost,
                                    locale = locale,
                                    appName = appName,
                                    coreAccessToken = coreToken))
                        }
            } else {
                // The header value is the word Bearer, a space, then the token.
                mRxApiService.getUniversalCatalogGatewayKeyForPairCode(programId, endpoint.authHost, true,
                        locale, "Bearer " + ucat.accessToken, endpoint.serviceHost)
            }
        }
    }

    /**
     * A client-credentials token for the universal catalog, from the federated token endpoint.
     */
    private fun getUcatAccessTokenObservable(endpoint: ApiEndpoint): Observable<UcatPairResponse> {
        // Posts to fedAuthHost with /token appended. OkHttp's Credentials.basic builds a Basic
        // authorization header from the client id and secret.
        return mRxAuthService.mAuthenticationApi.accessTokenForUcat(endpoint.fedAuthHost + "/token",
                Credentials.basic(endpoint.clientId, endpoint.fedAuthClientSecret), GRANT_TYPE)
    }

    /**
     * The URL is trimmed before loading. Nothing loads once the activity is finishing or the
     * fragment is detached, since requireView would throw there.
     */
    private val mGatewayKeyAction = Consumer<String> { url ->
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            requireView().findViewById<WebView>(R.id.universal_catalog_web_view).loadUrl(url.trim())
        }
    }

    override fun onRetryRequest() {
        // Fetches the groups again as well, not just the gateway URL.
        loadUniversalCatalog()
    }

    companion object {
        val TAG: String = UniversalCatalogFragment::class.java.simpleName

        @JvmField
        val VIEW_LAYOUT = R.layout.fragment_universal_catalog

        /**
         * Grant type sent with the token request.
         */
        private const val GRANT_TYPE = "client_credentials"
    }
}
