/*
 * After a failed feed request, reports the error through the activity, then in a background
 * coroutine sets isFollowingAllowed false on the stored profile state.
 */
package com.dorvotro.android.performance.ui.base.activities


import io.reactivex.functions.Consumer

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FollowingFeedsErrorConsumer(val activity: BaseActivity) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        activity.doOnError(t)
        GlobalScope.launch {
            val profileState = activity.mProfileStatePref.`object`!!
            profileState.isFollowingAllowed = false
        }
    }
}
