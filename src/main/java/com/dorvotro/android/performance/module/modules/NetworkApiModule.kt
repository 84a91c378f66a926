/*
 * Builds the Retrofit-backed main service for whichever endpoint the preference currently selects,
 * and wraps it in an RxApiService. The provider is unscoped, so each injection reads the
 * preference again. Services are cached per endpoint inside the module, so switching back to an
 * earlier endpoint reuses its instance.
 */
package com.dorvotro.android.performance.module.modules

import android.content.Context

import com.google.gson.Gson
import com.dorvotro.android.performance.module.annotations.ForApplication
import com.dorvotro.android.performance.network.Api
import com.dorvotro.android.performance.network.ApiEndpoint
import com.dorvotro.android.performance.services.RxApiService
import com.dorvotro.android.performance.util.prefs.EnumPreference

import dagger.Module
import dagger.Provides

import java.util.HashMap

import javax.inject.Named

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
class NetworkApiModule {
    /**
     * Lives as long as this module instance; presized to the number of endpoints, which is the
     * most it can hold.
     */
    private val mServices = HashMap<ApiEndpoint, Api.PerformanceService>(ApiEndpoint.values().size)

    @Provides
    @Named(KEY_API)
    fun providesPerformanceService(
            @Named("pref_api_endpoint") apiEndpointPref: EnumPreference<ApiEndpoint>,
            @Named("LOWER_CASE_WITH_UNDERSCORES") gson: Gson?,
            @Named(OkHttpClientModule.KEY_API_OKHTTPCLIENT) okHttpClient: OkHttpClient?): Api.PerformanceService {
        val apiEndpoint = apiEndpointPref.get()
        var service: Api.PerformanceService? = mServices[apiEndpoint]
        // Example: the first request for endpoint A builds and stores a service; a second request
        // for A returns that service and ignores the gson and client passed that time.
        if (service == null) {
            service = Api.getPerformanceServiceApi(Retrofit.Builder()
                    .baseUrl(apiEndpoint.serviceHost)
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build())
            mServices.put(apiEndpoint, service)
        }
        return service!!
    }

    @Provides
    fun providesRxApiService(@ForApplication context: Context?,
                             @Named(KEY_API) performanceServiceApi: Api.PerformanceService?): RxApiService {
        // Throws NullPointerException if either dependency is null.
        return RxApiService(context!!, performanceServiceApi!!)
    }

    companion object {
        const val KEY_API = "API"
    }
}
