package com.dorvotro.android.performance.util.errorhandling

import io.reactivex.Observable

import java.io.IOException
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.HttpException
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * A call adapter that handles call errors
 */
class RxErrorHandlingCallAdapterFactory
/**
 * Constructor
 */
private constructor() : CallAdapter.Factory() {

    private val original: RxJava2CallAdapterFactory = RxJava2CallAdapterFactory.create()


    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): RxCallAdapterWrapper {
        val adapterWrapper = original.get(returnType, annotations, retrofit)
        // Throws NullPointerException for return types the RxJava2 factory does not adapt, rather
        // than returning null.
        return adapterWrapper?.let { RxCallAdapterWrapper(retrofit, it) }!!
    }



    /**
     * A call adapter that wraps the original call adapter
     */
    class RxCallAdapterWrapper(
            private val retrofit: Retrofit,
            private val wrapped: CallAdapter<*, *>) : CallAdapter<Observable<*>, Any> {

        override fun responseType(): Type {
            // Delegates so Retrofit picks the body converter for the type the RxJava2 adapter
            // expects.
            return wrapped.responseType()
        }

        /**
         * An HttpException with a response maps to httpError carrying the request URL, and one
         * without a response gives null. An IOException maps to networkError, and any other
         * throwable maps to unexpectedError.
         */
        private fun asRetrofitException(throwable: Throwable): RetrofitException? {

            // We had non-200 http error
            if (throwable is HttpException) {
                val response = throwable.response()
                return if (response != null) RetrofitException.httpError(response.raw().request.url.toString(), response, retrofit) else null
            }
            // A network error happened, otherwise an unexpected error occurred creating the request or decoding the response
           return if (throwable is IOException) {
                RetrofitException.networkError(throwable)
            } else RetrofitException.unexpectedError(throwable)
        }

        override fun adapt(call: Call<Observable<*>>): Any {
            return call
        }
    }

    companion object {

        /**
         * Creates a new instance of the call adapter
         *
         * @return the call adapter
         */
        fun create(): CallAdapter.Factory {
            // The constructor is private, so this is the only way to obtain an instance.
            return RxErrorHandlingCallAdapterFactory()
        }
    }
}
