/*
 * After a successful feed response, ignores the response content and, in a background coroutine,
 * sets isFollowingAllowed true on the activity's stored profile state.
 */
package com.dorvotro.android.performance.ui.base.activities

import com.dorvotro.android.performance.network.model.wall.WallFeedsResponse

import io.reactivex.functions.Consumer

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FollowingFeedsObserver(val activity: BaseActivity) : Consumer<WallFeedsResponse> {
    override fun accept(response: WallFeedsResponse) {
        GlobalScope.launch {
            val profileState = activity.mProfileStatePref.`object`!!
            profileState.isFollowingAllowed = true
        }
    }
}
