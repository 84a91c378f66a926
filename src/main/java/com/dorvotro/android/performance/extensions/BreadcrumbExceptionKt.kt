package com.dorvotro.android.performance.extensions

import io.reactivex.Observable
import io.reactivex.exceptions.CompositeException

/**
 * Wraps a branch of Observable for error handling that is skipped when successfully executed.
 *
 * When the branch gets run, this will drop into the CompositeException as a breadcrumb indicating
 * which branch threw the exception
 */
fun <T: Any> Observable<T>.dropBreadcrumb(): Observable<T> {
    // Built at assembly time, so its stack trace shows where dropBreadcrumb was called, not where
    // the error arose.
    val breadcrumb = BreadcrumbException()
    return this.onErrorResumeNext { error: Throwable ->
        // throw composite of actual error plus breadcrumb for tracking purposes
        throw CompositeException(error, breadcrumb)
    }
}
