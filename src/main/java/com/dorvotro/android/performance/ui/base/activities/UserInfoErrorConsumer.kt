/*
 * Logs any error from loading or saving the current user and takes no other action.
 */
package com.dorvotro.android.performance.ui.base.activities

import com.dorvotro.android.performance.util.DLog

import io.reactivex.functions.Consumer

object UserInfoErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        DLog.e(t, "Error while loading or saving current user")
    }
}
