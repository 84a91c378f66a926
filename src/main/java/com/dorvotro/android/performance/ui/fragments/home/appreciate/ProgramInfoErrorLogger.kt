/*
 * Error handler that logs a failure to load program details through DLog and does nothing else.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate

import com.dorvotro.android.performance.util.DLog
import io.reactivex.functions.Consumer

internal object ProgramInfoErrorLogger : Consumer<Throwable> {

    override fun accept(e: Throwable) {
        DLog.e(e, "Error while loading program details")
    }
}
