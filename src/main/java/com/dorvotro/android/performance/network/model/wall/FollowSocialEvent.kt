/*
 * Bundles the user, selection state, tapped view, adapter and label text of one follow or unfollow
 * action, with every field optional and mutable.
 */
package com.dorvotro.android.performance.network.model.wall

import android.view.View
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.ui.adapters.SocialWallFollowAdapter

data class FollowSocialEvent(

    var userInfo: UserInfo? = null,
    var userChecked: UserChecked? = null,
    var isFollowing: Boolean = false,
    var selectedView: View? = null,
    var adapter: SocialWallFollowAdapter? = null,
    var followUnfollowText: String? = null
)
