/*
 * Callback contract with one hook, handleNoShippingAddressError, that implementers override to
 * react to that case.
 */
package com.dorvotro.android.performance.network.model

interface PerformanceErrorHandler {
    fun handleNoShippingAddressError()
}
