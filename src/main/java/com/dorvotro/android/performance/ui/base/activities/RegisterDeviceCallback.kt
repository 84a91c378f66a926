/*
 * Logs a fixed info message when the device registration request responds; it does not read the
 * response status or body.
 */
package com.dorvotro.android.performance.ui.base.activities

import com.dorvotro.android.performance.util.DLog

import io.reactivex.functions.Consumer

import retrofit2.Response

object RegisterDeviceCallback : Consumer<Response<Void?>> {
    override fun accept(response: Response<Void?>) {
        DLog.i("Response from registerdevice: ")
    }
}
