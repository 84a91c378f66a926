/*
 * Binds one user to a row of a follow list and shows whether the stored profile state already
 * follows that user. The profile-state preference is injected in init, and then a single click
 * listener is set. Each click hands the current user, the followed flag and the row view to the
 * adapter's listener. render stores the user and runs renderFollows first, which sets mFollowed.
 * The text and the state icon that depend on mFollowed are drawn after it, and the user image
 * after that.
 */
package com.dorvotro.android.performance.ui.adapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.ui.adapters.SocialWallFollowAdapter
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.view.imageview.CircleImageView
import com.dorvotro.android.performance.view.imageview.CircleImageView.ImageBuilder
import javax.inject.Inject
import javax.inject.Named

class SocialWallFollowViewHolder(
  itemView: View,
  private val mSocialWallFollowListener: SocialWallFollowAdapter.SocialWallFollowListener
) : RecyclerView.ViewHolder(itemView) {
  /**
   * Injected by DependencyInjection.inject in init. renderFollows needs both the stored
   * ProfileState and its followedUsers to be non-null, since it dereferences them with !!.
   */
  @Inject
  @field:Named("pref_profile_state")
  lateinit var profileStatePref: ObjectPreference<ProfileState>
  private lateinit var mUserInfo: UserInfo
  lateinit var mFollowedUsers: List<UserInfo>
  /**
   * Recomputed by renderFollows on every render. The click listener and renderFollowingStateImage
   * both read it, so it must be set before they run.
   */
  private var mFollowed = false
  private fun setOnFollowClickListener() {
    // Registered once per holder. The listener reads mUserInfo and mFollowed at click time, so a
    // click before the first render would touch the uninitialised lateinit user.
    itemView.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        mSocialWallFollowListener.onFollowViewClick(mUserInfo, mFollowed, itemView)
      }
    })
  }

  fun render(userInfo: UserInfo) {
    mUserInfo = userInfo
    renderFollows()
    renderUserImage()
    renderFollowingStateImage()
  }

  private fun renderFollows() {
    mFollowedUsers = profileStatePref.getObject()!!.followedUsers!!

    // An empty list gives false without scanning. Otherwise the user counts as followed when any
    // followed user has the same id.
    mFollowed = if (!ArrayUtils.isEmpty(mFollowedUsers)) {
      contains(mUserInfo, mFollowedUsers)
    } else {
      false
    }

    if (mFollowed) {
      // Followed users get the unfollow wording in the heading colour, and others get the follow
      // wording in the link colour. Both strings are formatted with the user's name.
      itemView.findViewById<TextView>(R.id.follow_text_view)
        .setText(
          itemView.context.getString(R.string.unfollow_user, mUserInfo.name)
        )
      itemView.findViewById<TextView>(R.id.follow_text_view)
        .setTextColor(
          ContextCompat.getColor(
            itemView.context,
            R.color.heading_text_color
          )
        )
    } else {
      itemView.findViewById<TextView>(R.id.follow_text_view)
        .setText(
          itemView.context.getString(R.string.follow_user, mUserInfo.name)
        )
      itemView.findViewById<TextView>(R.id.follow_text_view)
        .setTextColor(
          ContextCompat.getColor(
            itemView.context,
            R.color.link_text_color
          )
        )
    }
  }

  /**
   * Linear scan by id only, stopping at the first match. With followed ids 3 and 7, a user with id
   * 7 returns true after two comparisons.
   */
  private fun contains(userInfo: UserInfo, followedUsers: List<UserInfo>): Boolean {
    for (follewedUserInfo in followedUsers) {
      if (follewedUserInfo.id == userInfo.id) {
        return true
      }
    }
    return false
  }

  private fun renderUserImage() {
    val mImageUrl = mUserInfo.personSmallImageUrl
    val name = mUserInfo.name
    // The image loads only when both the URL and the name are present; the name also picks the
    // placeholder drawable.
    if (null != mImageUrl && null != name) {
      val imageBuilder = ImageBuilder.builder(
        mImageUrl, name
      )
        .setPlaceholder(DrawableHelper.getDrawableForName(mUserInfo.name))
      itemView.findViewById<CircleImageView>(R.id.civUserImage)
        .loadImage(imageBuilder)
    }
  }

  private fun renderFollowingStateImage() {
    // The selected state mirrors mFollowed. A followed user's icon is tinted with the configured
    // primary colour when one is set, and other users get a transparent filter.
    itemView.findViewById<ImageView>(R.id.ivFollowUnFollow)
        .setSelected(mFollowed)
    if (mFollowed) {
      if (null != Constants.SETTINGS.getPrimaryColor()) {
        itemView.findViewById<ImageView>(R.id.ivFollowUnFollow)
          .setColorFilter(
            Constants.SETTINGS.getPrimaryColor()!!
              .toInt()
          )
      }
    } else {
      itemView.findViewById<ImageView>(R.id.ivFollowUnFollow)
        .setColorFilter(
          itemView.context.resources
            .getColor(R.color.transparent)
        )
    }
  }

  /**
   * Injection must come first, because renderFollows reads profileStatePref.
   */
  init {
    DependencyInjection.inject(this)
    setOnFollowClickListener()
  }
}
