/*
 * Binds one liked-user string to a list row: render stores the value and calls setData, which
 * writes it into the heading text and loads the profile image, passing the same string as both
 * builder arguments and using a name-derived placeholder drawable.
 */
package com.dorvotro.android.performance.ui.adapters.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.view.colored.HeadingTextView
import com.dorvotro.android.performance.view.imageview.CircleImageView

class SocialWallLikedUsersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var mSocialWallLikedUser: String? = null

    private fun setData() {
        itemView.findViewById<HeadingTextView>(R.id.author_text_view).text = mSocialWallLikedUser
        // The image load is skipped only when the stored value is null, while the heading text is
        // set in every case.
        mSocialWallLikedUser?.let {
            itemView.findViewById<CircleImageView>(R.id.author_profile_image).loadImage(
                    builder = CircleImageView.ImageBuilder.builder(it, it)
                            .setPlaceholder(DrawableHelper.getDrawableForName(it)))
        }
    }

    fun render(socialWallLikedUser: String) {
        this.mSocialWallLikedUser = socialWallLikedUser
        socialWallLikedUser?.let { setData() }
    }
}
