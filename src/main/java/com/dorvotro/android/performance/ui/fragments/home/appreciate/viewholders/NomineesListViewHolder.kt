/*
 * Fills one nominee row with an avatar image and the nominee's name and department. When the user
 * is null, the row's views are left as they were.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate.viewholders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.view.colored.HeadingTextView
import com.dorvotro.android.performance.view.imageview.CircleImageView

class NomineesListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun render(userInfo: UserChecked?) {
        if (userInfo != null) {
            renderUserImage(userInfo)
            renderFollowingStateImage(userInfo)
        }
    }

    private fun renderUserImage(userInfo: UserChecked) {
        // When name is null, the name comes from first and last name. It is used both as the
        // image's label and to pick the placeholder drawable.
        val name = userInfo.name ?: userInfo.firstName + " " + userInfo.lastName
        // An empty URL is passed when there is no image, so the placeholder built from the name is
        // shown.
        val imageUrl = userInfo.personSmallImageUrl ?: ""
        itemView.findViewById<CircleImageView>(R.id.people_avatar_image)
                .loadImage(CircleImageView.ImageBuilder.builder(imageUrl, name).setPlaceholder(DrawableHelper.getDrawableForName(name)))
    }

    private fun renderFollowingStateImage(userInfo: UserChecked) {
        // Text priority is fullName, then name, then first plus last name. The avatar above skips
        // fullName.
        itemView.findViewById<HeadingTextView>(R.id.people_name)
                .text = if (userInfo.fullName != null) userInfo.fullName else (if (userInfo.name != null) userInfo.name else userInfo.firstName + " " + userInfo.lastName)
        // An empty string is set instead of null, so a reused row clears any department left from
        // earlier.
        itemView.findViewById<HeadingTextView>(R.id.people_manager_text_view)
                .text = if (userInfo.department != null) userInfo.department else ""
    }
}
