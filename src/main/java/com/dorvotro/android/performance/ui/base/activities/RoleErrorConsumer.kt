/*
 * Logs any error from loading or saving the role and takes no other action.
 */
package com.dorvotro.android.performance.ui.base.activities

import com.dorvotro.android.performance.util.DLog

import io.reactivex.functions.Consumer

object RoleErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        DLog.e(t, "Error while loading or saving role")
    }
}
