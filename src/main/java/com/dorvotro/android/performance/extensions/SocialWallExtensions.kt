/*
 * Derives display and identity values for wall events, comments and appreciations, and changes
 * their like and comment state in place. Event-level helpers hand off to the nested appreciation
 * or comments response, so SocialEvent.like and addComment end in Appreciations.like and
 * CommentsResponse.addComment, which change the list and its count together. Users and products
 * are found by taking an id from an href with TextUtil.getIdFromUrl and looking it up in
 * ProfileStateDelegate.profileState. That state must be non-null whenever such a link or id is
 * present, or the !! throws. Count strings choose a string resource by the count value.
 */
package com.dorvotro.android.performance.extensions

import android.content.Context
import android.text.TextUtils
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.module.delegate.ProfileStateDelegate
import com.dorvotro.android.performance.module.delegate.UserInfoDelegate
import com.dorvotro.android.performance.network.model.eproduct.EProduct
import com.dorvotro.android.performance.network.model.eproduct.UploadedEProductDetailsResponse
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.wall.Appreciations
import com.dorvotro.android.performance.network.model.wall.Comment
import com.dorvotro.android.performance.network.model.wall.CommentsResponse
import com.dorvotro.android.performance.network.model.wall.SocialEvent
import com.dorvotro.android.performance.network.model.wall.WallFeedsResponse
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.text.TextUtil
import java.util.ArrayList

/**
 * Uses the href of the first recipient only, and gives null when ArrayUtils.isEmpty reports the
 * recipients empty.
 */
val SocialEvent.recipientLink: String?
    get() = if (!ArrayUtils.isEmpty(recipients)) {
        recipients!![0].href
    } else null

/**
 * Returns false with no change when the event has no appreciation, otherwise the result of
 * Appreciations.unlike, which updates both the liked list and the count.
 */
fun SocialEvent.unlike(user: String?): Boolean =
    if (appreciation != null) appreciation!!.unlike(user) else false

fun SocialEvent.like(user: String?): Boolean =
    if (appreciation != null) appreciation!!.like(user) else false

val SocialEvent.isLiked: Boolean
    get() = if (appreciation != null) appreciation!!.isCurrentUserLiked else false
val SocialEvent.isLikeAllowed: Boolean
    get() = appreciations != null

/**
 * Returns true whenever commentsResponse exists, even when comment is null and nothing is added,
 * and false only when there is no comments response.
 */
fun SocialEvent.addComment(comment: Comment?): Boolean {
    if (commentsResponse != null) {
        if (comment != null) {
            commentsResponse!!.addComment(comment)
        }
        return true
    }
    return false
}

val SocialEvent.isCommentAllowed: Boolean
    get() = comments != null
/**
 * Looks up the loaded card by eProductId, and profileState must be non-null whenever an id is set.
 */
val SocialEvent.eProduct: EProduct?
    get() = if (eProductId != null) ProfileStateDelegate.profileState!!.getLoadedCard(eProductId!!) else null
val SocialEvent.customEProduct: UploadedEProductDetailsResponse?
    get() = if (userUploadedImageId != null) ProfileStateDelegate.profileState!!.getLoadedCustomECard(userUploadedImageId!!) else null

/**
 * Gives null when the nominator or its href is missing. getIdFromUrl must return an id, or the !!
 * throws.
 */
fun SocialEvent.getNominator(): UserInfo? {
    return if (nominator != null && !TextUtils.isEmpty(nominator!!.href)) {
        ProfileStateDelegate.profileState!!.getEmployee(TextUtil.getIdFromUrl(nominator!!.href!!)!!)
    } else null
}

/**
 * Same lookup as getNominator, applied to the first recipient link.
 */
fun SocialEvent.getRecipient(): UserInfo? {
    val recipientLink: String? = this.recipientLink
    return if (!TextUtils.isEmpty(recipientLink)) ProfileStateDelegate.profileState!!.getEmployee(TextUtil.getIdFromUrl(recipientLink!!)!!) else null
}

/*Comment*/

val Comment.isCurrentUserCommented: Boolean
    get() = getAuthor()?.equals(UserInfoDelegate.currentUser) ?: false

/**
 * Same lookup as getNominator. isCurrentUserCommented compares this result with
 * UserInfoDelegate.currentUser, so a null author counts as not commented.
 */
fun Comment.getAuthor(): UserInfo? {
    return if (author != null && !TextUtils.isEmpty(author!!.href)) ProfileStateDelegate.profileState!!.getEmployee(TextUtil.getIdFromUrl(author!!.href!!)!!) else null
}

/**
 * True for any non-null href that does not contain personal, and false when href is null.
 */
val WallFeedsResponse.isWallOfFameConfigured: Boolean
    get() = href != null && !href!!.contains("personal")
/**
 * Stops at the first comment by the current user, and is false for an empty collection.
 */
val CommentsResponse.isCurrentUserCommented: Boolean
    get() {
        if (!ArrayUtils.isEmpty(collection)) {
            for (comment in collection!!) {
                if (comment.isCurrentUserCommented) {
                    return true
                }
            }
        }
        return false
    }

/**
 * Count 1 gives one_comment, 2 gives number_of_comments with 2, and 5 gives view_all_comments with
 * 5. Zero or less gives an empty string.
 */
fun CommentsResponse.getRelativeCommentsString(context: Context): String {

    return if (count == 1) {
        context.getString(R.string.one_comment)
    } else if (count == 2) {
        context.getString(R.string.number_of_comments, "" + count.toString())
    } else if (count > 1) {
        context.getString(R.string.view_all_comments, "" + count.toString())
    } else ""
}

/**
 * Unlike the relative form, zero still gives number_of_comments with 0, and only a negative count
 * gives an empty string.
 */
fun CommentsResponse.getTotalCommentsCount(context: Context): String {
    return if (count == 0) {
        context.getString(R.string.number_of_comments, "" + 0)
    } else if (count == 1) {
        context.getString(R.string.one_comment)
    } else if (count > 1) {
        context.getString(R.string.number_of_comments, "" + count.toString())
    } else ""
}

/**
 * Also replaces an empty list, then appends and increments count, so count grows by one per
 * addition whatever its starting value.
 */
fun CommentsResponse.addComment(comment: Comment) {
    if (ArrayUtils.isEmpty(collection)) {
        collection = ArrayList<Comment>()
    }
    collection!!.add(comment)
    count = count+1
}

/*Appreciations*/
val Appreciations.isCurrentUserLiked: Boolean
    get() = !ArrayUtils.isEmpty(liked) && (liked!!.contains(UserInfoDelegate.name) || unappreciate != null)

/**
 * isCurrentUserLiked is also true when liked is non-empty and unappreciate is set. For counts
 * above one, the current user or the first liker is named and count minus one is passed as the
 * others, so count 4 passes 3.
 */
fun Appreciations.getRelativeLikesString(context: Context): String {
    return if (count == 0) {
        ""
    } else if (count == 1) {
        if (isCurrentUserLiked) context.getString(R.string.you_like_this) else if (!ArrayUtils.isEmpty(liked)) context.getString(R.string.other_like_this, liked!![0]) else context.getString(R.string.one_like)
    } else {
        if (isCurrentUserLiked) context.getString(R.string.you_other_like, (count - 1).toString() + "") else if (!ArrayUtils.isEmpty(liked)) context.getString(R.string.other_like_number_of_liked, liked!![0], (count - 1).toString() + "") else context.getString(R.string.number_of_likes, count.toString() + "")
    }
}

/**
 * Count 0 still shows number_of_likes with 0, and a negative count gives an empty string.
 */
fun Appreciations.getLikesCountString(context: Context): String {
    return if (count == 0) context.getString(R.string.number_of_likes, "" + 0) else if (count == 1) context.getString(R.string.one_like) else if (count > 1) context.getString(R.string.number_of_likes, "" + count.toString()) else ""
}

/**
 * Acts only on a non-empty liked list. It removes user if present and clears unappreciate so
 * isCurrentUserLiked loses that fallback. It then lowers count with a floor of 0.
 */
fun Appreciations.unlike(user: String?): Boolean {
    if (!ArrayUtils.isEmpty(liked)) {
        liked!!.remove(user)
        unappreciate = null
        count = if (count > 0) count-1 else 0
        return true
    }
    return false
}

/**
 * Creates the list when empty, appends without checking for duplicates and increments count. user
 * must be non-null or the !! throws.
 */
fun Appreciations.like(user: String?): Boolean {
    if (!ArrayUtils.isEmpty(liked)) {
        liked!!.add(user!!)
        count= count+1
    } else if (ArrayUtils.isEmpty(liked)) {
        liked = ArrayList()
        liked!!.add(user!!)
        count= count+1
    } else {
        return false
    }
    return true
}

/*Function forms*/

@JvmName("eProductOf")
fun SocialEvent.getEProduct(): EProduct? = eProduct

/**
 * JvmName gives each function form its own JVM name, because otherwise it would compile to the
 * same static signature as the property getter or extension of the same name.
 */
@JvmName("customEProductOf")
fun SocialEvent.getCustomEProduct(): UploadedEProductDetailsResponse? = customEProduct

@JvmName("nominatorOf")
fun getNominator(socialEvent: SocialEvent): UserInfo? = socialEvent.getNominator()

@JvmName("recipientOf")
fun getRecipient(socialEvent: SocialEvent): UserInfo? = socialEvent.getRecipient()

@JvmName("authorOf")
fun getAuthor(comment: Comment): UserInfo? = comment.getAuthor()
