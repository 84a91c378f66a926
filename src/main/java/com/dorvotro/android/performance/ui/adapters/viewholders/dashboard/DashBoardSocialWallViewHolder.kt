/*
 * Renders one team recognition card on the dashboard social wall and routes its taps to the
 * adapter's filter listener. render stores the recognition and both user infos, fills the
 * receiver, sender, date, award and message views when a recognition is present, and then attaches
 * click handlers. Taps on the arrow or on the view-more link hand the recognition to
 * onCardViewClick. Taps on the recipient avatar, the recipient name or the card body hand the
 * receiver to onUserClicked.
 */
package com.dorvotro.android.performance.ui.adapters.viewholders.dashboard

import android.app.Activity
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.team.Team
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.ui.adapters.dashboard.DashboardSocialWallAdapter
import com.dorvotro.android.performance.util.DateUtil
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.view.ViewMoreTextView
import com.dorvotro.android.performance.view.colored.SubHeadingTextView
import com.dorvotro.android.performance.view.imageview.CircleImageView

/**
 * Acts as its own listener for both the view-more text and plain view clicks, so one instance
 * serves every tapped child view.
 */
class DashBoardSocialWallViewHolder(private val mContext: Activity,
                                    itemView: View,
                                    val dashboardSocialWallFilterListener: DashboardSocialWallAdapter.DashboardSocialWallFilterListener)
    : RecyclerView.ViewHolder(itemView), ViewMoreTextView.ViewMoreTextListener, View.OnClickListener {

    /**
     * These fields let the click callbacks, which fire after render, reach the last bound
     * recognition and receiver.
     */
    private var mTeamRecognition: Team.TeamRecognition? = null
    private var mSenderInfo: UserInfo? = null
    private var mReceiverInfo: UserInfo? = null
    /**
     * Award names that match either sentinel, ignoring case, are treated as absent by
     * renderAwardName.
     */
    private val NOT_PROVIDED = "NOT PROVIDED"
    private val UNKNOWN = "UNKNOWN"
    fun render(teamRecognition: Team.TeamRecognition, receiverInfo: UserInfo?, senderInfo: UserInfo?) {
        this.mTeamRecognition = teamRecognition
        this.mSenderInfo = senderInfo
        this.mReceiverInfo = receiverInfo
        // The user infos are written onto the recognition object itself, so the object later
        // passed to onCardViewClick carries them.
        mTeamRecognition?.mSenderInfo = senderInfo
        mTeamRecognition?.mReceiverInfo = mReceiverInfo
        itemView.findViewById<View>(R.id.like_comment_layout).visibility = View.GONE
        if (mTeamRecognition != null) {
            renderReceiverDetails()
            renderSenderDetails()
            renderDate(teamRecognition.receivedDate)
            renderAwardName(teamRecognition.awardName)
            renderMessage(teamRecognition.message ?: "")
        }
        // Listeners are attached on every bind, even without a recognition, in which case
        // openDetailsPage has nothing to send.
        setClickListeners()
    }

    private fun setClickListeners() {
        itemView.findViewById<CircleImageView>(R.id.ivRecipientImage).setOnClickListener(this)
        itemView.findViewById<ConstraintLayout>(R.id.clParent).setOnClickListener(this)
        itemView.findViewById<AppCompatTextView>(R.id.tvRecipientName).setOnClickListener(this)
        itemView.findViewById<ImageView>(R.id.arrow_icon).setOnClickListener(this)
    }

    private fun renderDate(date: Long) {
        itemView.findViewById<SubHeadingTextView>(R.id.tvTimeOfNomination).text = DateUtil.getTimeAgo(date)
    }

    private fun renderAwardName(awardName: String?) {
        // Shows the award only for a non-empty name that matches no sentinel; for example
        // "Unknown" or "not provided" hide the view, while "Gold" shows it.
        if (awardName != null && !TextUtils.isEmpty(awardName) && !UNKNOWN.equals(awardName, true) && !NOT_PROVIDED.equals(awardName, true)) {
            itemView.findViewById<AppCompatTextView>(R.id.tvAwardLevelName).visibility = View.VISIBLE
            itemView.findViewById<AppCompatTextView>(R.id.tvAwardLevelName).text = awardName
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.tvAwardLevelName).visibility = View.GONE
        }
    }

    /**
     * A null receiver shows the default avatar and hides the name, a receiver whose name is empty
     * or null leaves these views untouched, and any other receiver shows the photo and the "to"
     * name.
     */
    private fun renderReceiverDetails() {
        mReceiverInfo?.run {
            if (!TextUtils.isEmpty(name)) {
                itemView.findViewById<CircleImageView>(R.id.ivRecipientImage).visibility = View.VISIBLE
                itemView.findViewById<AppCompatTextView>(R.id.tvRecipientName).visibility = View.VISIBLE
                itemView.findViewById<CircleImageView>(R.id.ivRecipientImageDefault).visibility = View.GONE
                // The builder exists only when both the small image URL and the name are non-null;
                // otherwise loadImage is not called.
                val builder = personSmallImageUrl?.run {
                    name?.run {
                        CircleImageView.ImageBuilder.builder(personSmallImageUrl!!, name!!)
                                .setPlaceholder(DrawableHelper.getDrawableForName(mReceiverInfo?.name))
                    }
                }
                builder?.run { itemView.findViewById<CircleImageView>(R.id.ivRecipientImage).loadImage(builder) }
                itemView.findViewById<AppCompatTextView>(R.id.tvRecipientName).text = mContext.getString(R.string.to_s, mReceiverInfo?.name)
            } else Unit
        } ?: run {
            itemView.findViewById<CircleImageView>(R.id.ivRecipientImage).visibility = View.INVISIBLE
            itemView.findViewById<AppCompatTextView>(R.id.tvRecipientName).visibility = View.GONE
            itemView.findViewById<CircleImageView>(R.id.ivRecipientImageDefault).visibility = View.VISIBLE
            // The default avatar is loaded with the profile-default drawable as its placeholder.
            itemView.findViewById<CircleImageView>(R.id.ivRecipientImageDefault).loadImage(builder = CircleImageView.ImageBuilder.builder("", "")
                    .setPlaceholder(mContext.getDrawable(R.drawable.ic_profile_default)))
        }
    }

    /**
     * A null sender hides the "from" line, a sender with an empty name leaves it unchanged, and
     * any other sender shows it with the sender's name.
     */
    private fun renderSenderDetails() {
        mSenderInfo?.run {
            if (!TextUtils.isEmpty(name)) {
                itemView.findViewById<View>(R.id.linearLayout).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.fromTextView).text = mContext.getString(R.string.from_s, mSenderInfo?.name)
            } else Unit
        } ?: run { itemView.findViewById<View>(R.id.linearLayout).visibility = View.GONE }
    }

    /**
     * render turns a null message into an empty string before it reaches this method, and
     * registering this holder makes the view-more link open the details page.
     */
    private fun renderMessage(message: String) {
        val spannableText = SpannableString(message)
        itemView.findViewById<ViewMoreTextView>(R.id.tvDescriptionOfAchievement).setText(spannableText)
        itemView.findViewById<ViewMoreTextView>(R.id.tvDescriptionOfAchievement).onViewMoreTextClickListener = this
    }

    override fun onViewMoreClicked() {
        openDetailsPage()
    }

    override fun onFullTextClicked() {
    }

    /**
     * Nothing happens when no recognition is bound.
     */
    private fun openDetailsPage() {
        mTeamRecognition?.run { dashboardSocialWallFilterListener.onCardViewClick(this) }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.arrow_icon -> openDetailsPage()
            R.id.ivRecipientImage, R.id.clParent,
            R.id.tvRecipientName -> {
                mReceiverInfo?.let {
                    // Only an active receiver is forwarded, after conversion to a UserChecked; a
                    // tap on an inactive or missing receiver is ignored.
                    if (it.isActive) {
                        dashboardSocialWallFilterListener.onUserClicked(UserChecked.fromUserInfo(mReceiverInfo!!))
                    }
                }
            }
        }
    }
}
