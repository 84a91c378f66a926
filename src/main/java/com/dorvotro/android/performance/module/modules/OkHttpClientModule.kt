/*
 * Creates the two OkHttp clients the graph uses. The singleton API client has logging, 60-second
 * timeouts, a bearer-token authenticator and a chain of header and OAuth interceptors. The image
 * client is a bare default client. The API client is shared by the main and auth Retrofit
 * services.
 */
package com.dorvotro.android.performance.module.modules

import android.content.Context

import com.fullstory.instrumentation.InstrumentInjector
import com.dorvotro.android.performance.network.auth.BearerTokenAuthenticator
import com.dorvotro.android.performance.network.auth.CatalogsGroupsInterceptor
import com.dorvotro.android.performance.network.auth.ClientStringsInterceptor
import com.dorvotro.android.performance.network.auth.DefaultHeadersInterceptor
import com.dorvotro.android.performance.network.auth.OAuthInterceptor
import com.dorvotro.android.performance.network.auth.OAuthPairDeviceInterceptor
import com.dorvotro.android.performance.network.auth.OAuthRefreshTokenInterceptor
import com.dorvotro.android.performance.util.DLog

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
class OkHttpClientModule {
    @Provides
    @Singleton
    @Named(KEY_API_OKHTTPCLIENT)
    fun providesOkHttpClient(context: Context?): OkHttpClient {
        //Setup network logging
        val loggingInterceptor = HttpLoggingInterceptor(DLog())
        // BASIC logs only request and response lines, without headers or bodies.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        val mOkHttpClient = OkHttpClient.Builder()
        InstrumentInjector.okhttp_addNetworkInterceptor(mOkHttpClient)

        //NOTE: Order of interceptors IS important!!
        mOkHttpClient.connectTimeout(60, TimeUnit.SECONDS)
        mOkHttpClient.readTimeout(60, TimeUnit.SECONDS)
        mOkHttpClient.writeTimeout(60, TimeUnit.SECONDS)

        // Without a context, the client keeps only the timeouts and whatever InstrumentInjector
        // added; no authenticator, headers or OAuth handling are set.
        if (context != null) {
            // OkHttp calls the authenticator when a response is 401, letting it supply a retried
            // request.
            mOkHttpClient.authenticator(BearerTokenAuthenticator(context))
            mOkHttpClient.addInterceptor(DefaultHeadersInterceptor(context))
            mOkHttpClient.addInterceptor(CatalogsGroupsInterceptor())
            mOkHttpClient.addInterceptor(ClientStringsInterceptor())
            mOkHttpClient.addInterceptor(OAuthRefreshTokenInterceptor(context))
            mOkHttpClient.addInterceptor(OAuthPairDeviceInterceptor(context))
            mOkHttpClient.addInterceptor(OAuthInterceptor(context))
            // Added last among the application interceptors, so it logs each request after all
            // earlier ones have modified it.
            mOkHttpClient.addInterceptor(loggingInterceptor)
        }
        return mOkHttpClient.build()
    }

    @Provides
    @Singleton
    @Named(KEY_PICASSO_OKHTTPCLIENT)
    fun providesPicassoOkHttpClient(): OkHttpClient {
        // Has no interceptors or authenticator, so image requests carry none of the API headers or
        // tokens.
        return OkHttpClient()
    }

    companion object {
        const val KEY_API_OKHTTPCLIENT = "API_OKHTTPCLIENT"
        const val KEY_PICASSO_OKHTTPCLIENT = "PICASSO_OKHTTPCLIENT"
    }
}
