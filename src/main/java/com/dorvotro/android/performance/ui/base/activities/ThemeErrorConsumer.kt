/*
 * Logs any error from loading or saving the theme and takes no other action.
 */
package com.dorvotro.android.performance.ui.base.activities

import com.dorvotro.android.performance.util.DLog

import io.reactivex.functions.Consumer

object ThemeErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        DLog.e(t, "Error while loading or saving theme")
    }
}
