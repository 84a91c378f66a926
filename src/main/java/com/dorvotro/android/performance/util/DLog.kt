package com.dorvotro.android.performance.util

import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/**
 * The app's log calls: they go to Timber, whose planted trees write to logcat and the log files.
 * An instance is the logger of OkHttp's logging interceptor.
 */
class DLog : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        i(message)
    }

    companion object {
        @JvmStatic
        fun i(message: String?) {
            Timber.i(message)
        }

        @JvmStatic
        fun i(tag: String?, message: String?) {
            Timber.tag(tag ?: "").i(message)
        }

        @JvmStatic
        fun e(throwable: Throwable?, message: String?) {
            Timber.e(throwable, message)
        }
    }
}
