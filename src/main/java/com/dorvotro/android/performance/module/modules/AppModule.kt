/*
 * Supplies application-wide objects to the dependency graph: the application itself, its private
 * shared preferences, shared data, claim-code request and response objects, and an image loader.
 * Singleton-scoped providers yield one instance per component. The plain context provider runs on
 * each injection, but it returns the same application object every time. The image loader is wired
 * to the OkHttp client named by OkHttpClientModule.KEY_PICASSO_OKHTTPCLIENT.
 */
package com.dorvotro.android.performance.module.modules

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri

import com.jakewharton.picasso.OkHttp3Downloader
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.module.annotations.ForApplication
import com.dorvotro.android.performance.network.model.reward.ClaimCodeRequest
import com.dorvotro.android.performance.network.model.reward.ClaimCodeResponse
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.objects.SharedData
import com.squareup.picasso.Picasso

import dagger.Module
import dagger.Provides

import java.util.concurrent.Executors

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

@Module
class AppModule(private val mApplication: PerformanceApplication) {
    // Shared Preference name
    companion object {
        const val SHARED_PREFS_NAME = "prefs"
        const val SHARED_PERMISSION_PREFS_NAME = "permissionprefs"
    }

    @Provides
    @Singleton
    fun provideApplication(): Application {
        // Bound as a singleton.
        return mApplication
    }

    @Provides
    fun provideContext(): Context {
        return mApplication
    }

    @Provides
    @Singleton
    fun providesSharedPreferences(@ForApplication context: Context): SharedPreferences {
        // Opened in private mode under SHARED_PREFS_NAME, so every injection site shares one file
        // and one instance.
        return context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
    }

    @Provides
    @Singleton
    fun providesSharedData(): SharedData {
        return SharedData()
    }

    @Provides
    @Singleton
    fun providesClaimCodeRequest(): ClaimCodeRequest {
        // Being a singleton, every injection site shares this one request object.
        return ClaimCodeRequest()
    }

    @Provides
    @Singleton
    fun providesClaimCodeResponse(): ClaimCodeResponse {
        return ClaimCodeResponse()
    }

    @Provides
    @Singleton
    fun providesPicasso(@ForApplication context: Context,
                        @Named(OkHttpClientModule.KEY_PICASSO_OKHTTPCLIENT) okHttpClient: OkHttpClient?): Picasso {

        // Load failures are only logged, and the single-thread executor makes downloads run one at
        // a time.
        return Picasso.Builder(context)
                .listener(object : Picasso.Listener {
                    override fun onImageLoadFailed(picasso: Picasso, uri: Uri?, exception: Exception) {
                        // uri may be null, in which case the message ends with the text null.
                        DLog.i("Picasso onImageLoadFailed" + exception.message + ": " + uri.toString())
                    }
                })
                .downloader(OkHttp3Downloader(okHttpClient))
                .executor(Executors.newSingleThreadExecutor())
                .build()
    }
}
