/*
 * Binds one wall comment to a recycled list row. render stores the comment, then fills in the
 * profile image, the message text, the relative time and the author name, in that order. Each step
 * looks up its view by id and either fills it and makes it visible or hides it with GONE, so a row
 * reused for another comment never keeps the earlier comment's content. The holder is also the
 * listener of its expandable text view. It writes the expanded state back onto the stored comment,
 * so the state is applied again when that comment is bound.
 */
package com.dorvotro.android.performance.ui.adapters.viewholders

import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.getAuthor
import com.dorvotro.android.performance.network.model.wall.Comment
import com.dorvotro.android.performance.util.DateUtil
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.view.ViewMoreTextView
import com.dorvotro.android.performance.view.ViewMoreTextView.ViewMoreTextListener
import com.dorvotro.android.performance.view.colored.HeadingTextView
import com.dorvotro.android.performance.view.colored.SubHeadingTextView
import com.dorvotro.android.performance.view.imageview.CircleImageView
import com.dorvotro.android.performance.view.imageview.CircleImageView.ImageBuilder

class SocialWallCommentsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    ViewMoreTextListener {

  /**
   * Set by render. The view-more callbacks dereference it with !!, so they must not fire before
   * the first render.
   */
  private var mSocialWallComment: Comment? = null

  fun render(socialWallComment: Comment) {
    mSocialWallComment = socialWallComment
    if (null != mSocialWallComment) {
      renderAuthorProfileImage()
      renderDescription()
      renderTime()
      renderAuthorName()
    }
  }

  /**
   * Shows the image only when the comment has an author whose name and small image URL are both
   * non-empty; otherwise the view is hidden.
   */
  private fun renderAuthorProfileImage() {
    // Reset to visible first, because this row may have been hidden while it was bound to an
    // earlier comment.
    itemView.findViewById<View>(R.id.author_profile_image)
        .visibility = View.VISIBLE
    if (null != mSocialWallComment?.author && !TextUtils.isEmpty(getAuthor(
            mSocialWallComment!!
        )?.name) && !TextUtils.isEmpty(getAuthor(
            mSocialWallComment!!
        )!!.personSmallImageUrl)
    ) {
      getAuthor(mSocialWallComment!!)!!.personSmallImageUrl?.let {
        // The placeholder drawable is chosen from the author's name.
        getAuthor(mSocialWallComment!!)!!.name?.let { it1 ->
          val imageBuilder: ImageBuilder = ImageBuilder.builder(it, it1)
              .setPlaceholder(
                  DrawableHelper.getDrawableForName(
                      getAuthor(
                          mSocialWallComment!!
                      )!!.name
                  )
              )
          itemView.findViewById<CircleImageView>(R.id.author_profile_image)
              .loadImage(imageBuilder)
        }
      }
    } else {
      itemView.findViewById<View>(R.id.author_profile_image)
          .visibility = View.GONE
    }
  }

  private fun renderTime() {
    // A null or empty date hides the time view; otherwise DateUtil turns the stored date into the
    // text shown.
    if (!TextUtils.isEmpty(mSocialWallComment!!.date)) {
      itemView.findViewById<View>(R.id.tvTimeOfNomination)
          .visibility = View.VISIBLE
      (itemView.findViewById<View>(R.id.tvTimeOfNomination) as SubHeadingTextView).text =
        DateUtil.getTimeAgoFromDateWithTimeZone(mSocialWallComment!!.date)
    } else {
      itemView.findViewById<View>(R.id.tvTimeOfNomination)
          .visibility = View.GONE
    }
  }

  private fun renderDescription() {

    // Strip HTML tags from the comment text
    val message: String? = mSocialWallComment?.message?.let { Regex("<.*?>").replace(it, "") }

    // Emptiness is checked after stripping, so a message made only of tags, such as "<br/>",
    // becomes "" and hides the view.
    if (!TextUtils.isEmpty(message)) {
      itemView.findViewById<View>(R.id.commentDescription)
          .visibility = View.VISIBLE

      (itemView.findViewById<View>(R.id.commentDescription) as ViewMoreTextView).setText(SpannableString(if (!TextUtils.isEmpty(message)) message else ""))
      (itemView.findViewById<View>(R.id.commentDescription) as ViewMoreTextView).onViewMoreTextClickListener =
          this
      // A stored true puts the text back in its expanded state; null or false shows the collapsed
      // view-more form. The listener set just above lets later clicks record the new state on this
      // comment.
      if (mSocialWallComment!!.viewMoreStatus != null && mSocialWallComment!!.viewMoreStatus!!) {
        (itemView.findViewById<View>(R.id.commentDescription) as ViewMoreTextView).onViewMoreClick()
      } else {
        (itemView.findViewById<View>(R.id.commentDescription) as ViewMoreTextView).showViewMore()
      }
    } else {
      itemView.findViewById<View>(R.id.commentDescription)
          .visibility = View.GONE
    }
  }

  private fun renderAuthorName() {
    itemView.findViewById<View>(R.id.author_text_view)
        .visibility = View.VISIBLE
    // Visibility was reset just above, so a missing author or an empty name hides the view again.
    if (null != mSocialWallComment?.author && !TextUtils.isEmpty(getAuthor(mSocialWallComment!!)?.name)) {
      (itemView.findViewById<View>(R.id.author_text_view) as HeadingTextView).text =
        getAuthor(mSocialWallComment!!)!!.name
    } else {
      itemView.findViewById<View>(R.id.author_text_view)
          .visibility = View.GONE
    }
  }

  /**
   * Collapsing the text records false on the comment and onViewMoreClicked records true.
   * renderDescription reads the value back on the next bind.
   */
  override fun onFullTextClicked() {
    mSocialWallComment!!.viewMoreStatus = false
  }

  override fun onViewMoreClicked() {
    mSocialWallComment!!.viewMoreStatus = true
  }
}
