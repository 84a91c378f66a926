/*
 * Sorts failures into connectivity-type errors and authentication token errors.
 */
package unnamed

import com.dorvotro.android.performance.util.errorhandling.RetrofitException

import java.net.UnknownHostException

import retrofit2.HttpException

fun Throwable.checkThrowable(): Boolean {
    if (this is RetrofitException) {
        val e = this as RetrofitException
        // Other kinds fall through to the final check.
        if (e.kind == RetrofitException.Kind.UNEXPECTED || e.kind == RetrofitException.Kind.NETWORK) {
            return true
        }
    }
    return this is UnknownHostException
}

fun Throwable.checkForTokenError(): Boolean {
    // True for a message mentioning refresh token, or an HTTP 401 response.
    return (message != null && message!!.contains("refresh token") ||
            this is HttpException && code() == 401)
}
