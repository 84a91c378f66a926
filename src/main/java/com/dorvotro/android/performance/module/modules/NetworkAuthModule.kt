/*
 * Mirrors the main API module for the authentication service. It reads the selected endpoint,
 * builds or reuses a per-endpoint auth service on that endpoint's auth host, and hands it to
 * RxAuthService and AccountAuthenticator. The auth Retrofit uses the API OkHttp client, so its
 * calls pass through the same interceptors and authenticator.
 */
package com.dorvotro.android.performance.module.modules

import android.content.Context

import com.google.gson.Gson
import com.dorvotro.android.performance.module.annotations.ForApplication
import com.dorvotro.android.performance.network.Api
import com.dorvotro.android.performance.network.ApiEndpoint
import com.dorvotro.android.performance.network.auth.AccountAuthenticator
import com.dorvotro.android.performance.services.RxAuthService
import com.dorvotro.android.performance.util.prefs.EnumPreference

import dagger.Module
import dagger.Provides

import java.util.HashMap

import javax.inject.Named

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
class NetworkAuthModule {
    private val mServices = HashMap<ApiEndpoint, Api.PerformanceAuthService>(ApiEndpoint.values().size)

    fun buildAuthRetrofit(endpoint: ApiEndpoint, gson: Gson?, okHttpClient: OkHttpClient?): Retrofit {
        // Retrofit consults converter factories in the order they were added, so scalar types such
        // as String bodies go to the scalars converter and everything else falls through to Gson.
        return Retrofit.Builder()
                .baseUrl(endpoint.authHost)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //rx
                .addConverterFactory(GsonConverterFactory.create(gson)) //json
                .build()
    }

    @Provides
    @Named(KEY_AUTH_API)
    fun providesPerformanceAuthService(
            @Named("pref_api_endpoint") apiEndpointPref: EnumPreference<ApiEndpoint>,
            @Named("LOWER_CASE_WITH_UNDERSCORES") gson: Gson?,
            @Named(OkHttpClientModule.KEY_API_OKHTTPCLIENT) okHttpClient: OkHttpClient?): Api.PerformanceAuthService {
        val apiEndpoint = apiEndpointPref.get()
        // Cache lookup keyed by endpoint; a miss builds the service once and stores it for later
        // injections.
        var service: Api.PerformanceAuthService? = mServices[apiEndpoint]
        if (service == null) {
            service = Api.getAuthenticationApi(buildAuthRetrofit(apiEndpoint, gson, okHttpClient))
            mServices[apiEndpoint] = service
        }
        return service!!
    }

    @Provides
    fun providesAuthenticationService(@ForApplication context: Context?,
                                      @Named(KEY_AUTH_API) authenticationApi: Api.PerformanceAuthService?): RxAuthService {
        var mRxAuthService: RxAuthService? = null
        // If either argument is null, the variable stays null and the !! below throws
        // NullPointerException instead of returning.
        if (context != null && authenticationApi != null) {
            mRxAuthService = RxAuthService(context, authenticationApi)
        }
        return mRxAuthService!!
    }

    @Provides
    fun providesAccountAuthenticator(context: Context?,
                                     @Named(KEY_AUTH_API) authenticationApi: Api.PerformanceAuthService?): AccountAuthenticator {
        // Unlike the provider above, this passes possibly null values straight through, and its
        // context is not qualified.
        return AccountAuthenticator(context, authenticationApi)
    }

    companion object {
        const val KEY_AUTH_API = "AUTH_API"
    }
}
