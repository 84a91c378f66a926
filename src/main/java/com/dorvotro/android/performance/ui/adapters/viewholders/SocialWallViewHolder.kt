/*
 * Binds one SocialEvent into a social-wall card row and routes the row's taps back to
 * SocialWallAdapter.SocialWallListener. render stores the event and calls setData, which turns it
 * into display strings and flags held in fields. The render methods then only read those fields
 * and push them into views they look up by id, and render reattaches the like and comment
 * listeners last. Every click handler reads mSocialEvent when the tap happens, so render must run
 * before any tap. The fields live as long as the holder and are overwritten on each bind as
 * RecyclerView recycles rows.
 */
package com.dorvotro.android.performance.ui.adapters.viewholders

import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.fromUserInfo
import com.dorvotro.android.performance.extensions.getCustomEProduct
import com.dorvotro.android.performance.extensions.getEProduct
import com.dorvotro.android.performance.extensions.getRecipient
import com.dorvotro.android.performance.extensions.getRelativeCommentsString
import com.dorvotro.android.performance.extensions.getRelativeLikesString
import com.dorvotro.android.performance.extensions.isCommentAllowed
import com.dorvotro.android.performance.extensions.isCurrentUserLiked
import com.dorvotro.android.performance.extensions.isLikeAllowed
import com.dorvotro.android.performance.network.model.ClientStrings
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.wall.Appreciations
import com.dorvotro.android.performance.network.model.wall.SocialEvent
import com.dorvotro.android.performance.ui.adapters.SocialWallAdapter
import com.dorvotro.android.performance.ui.adapters.SocialWallCommentsAdapter
import com.dorvotro.android.performance.util.DateUtil
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.SocialWallUtils
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.util.text.TextUtil
import com.dorvotro.android.performance.view.ECardView
import com.dorvotro.android.performance.view.ViewMoreTextView
import com.dorvotro.android.performance.view.colored.HeadingTextView
import com.dorvotro.android.performance.view.colored.SubHeadingTextView
import com.dorvotro.android.performance.view.imageview.CircleImageView
import javax.inject.Inject
import javax.inject.Named

/**
 * Acts as the ViewMoreTextView listener and as the shared click listener for the header views, so
 * both kinds of event arrive here and are forwarded with the bound event.
 */
class SocialWallViewHolder(itemView: View, private val mSocialWallListener: SocialWallAdapter.SocialWallListener) :
        RecyclerView.ViewHolder(itemView), ViewMoreTextView.ViewMoreTextListener, View.OnClickListener  {

    /**
     * First entry of the event's recipients, or null when there is none; onClick uses it to decide
     * whether a profile may open.
     */
    private var mRecipient: UserInfo? = null

    private var mSender: UserInfo? = null

    /**
     * Assigned only in render, so a click handler that fires before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSocialEvent: SocialEvent

    /**
     * Built in initAdapter and attached to the comments list on each bind that shows comments.
     */
    private var mCommentsAdapter: SocialWallCommentsAdapter? = null

    private var mRecipientProfileUrl: String? = null

    private var mSenderProfileUrl: String? = null

    private var mRecipientName: String? = null

    private var mSenderName: String? = null

    /**
     * Holds either the recipient's name field or "firstName lastName". It is the text handed to
     * the avatar builder and the placeholder drawable.
     */
    private var mImageInitials: String? = null

    private var mEventTime: String? = null

    private var mAwardTitle: String? = null

    private var mMessage: String? = null

    private var mComments: String? = null

    private var mLikes : String? = null

    /**
     * The like state passed to onLikeClick, so the listener knows whether a tap means like or
     * unlike.
     */
    private var mLiked: Boolean = false

    private var mCardImageUrl: String? = null

    private var mCardImageName: String? = null

    private var mVideoUrl: String? = null

    /**
     * Filled by DependencyInjection.inject in init. setData reads its ecardLabel for cards without
     * an award title.
     */
    @Inject
    @field:Named("pref_client_strings")
    lateinit var mClientStringPref: ObjectPreference<ClientStrings>

    /**
     * Read once at construction, after injection, and not refreshed on later binds.
     */
    private val mProfileState: ProfileState?

    @Inject
    @field:Named("pref_profile_state")
    lateinit var profileStatePref: ObjectPreference<ProfileState>

    /**
     * Reloaded on every like tap; this class only stores it.
     */
    private var pulseAnimation: Animation? = null

    /**
     * Captured at construction from the layout's default. renderActionButtons can then restore it
     * after a recycled row showed the "unlike" description.
     */
    private val mLikeContentDescription: CharSequence? = itemView.findViewById<ImageView>(R.id.ivLike).contentDescription

    init {
        // Injection has to come first: profileStatePref is lateinit, and reading it before inject
        // would throw.
        DependencyInjection.inject(this)
        setOnCardViewClickListener()
        mProfileState = profileStatePref.getObject()
    }

    /**
     * The whole card reports onCardViewClick. The four views below get their own listener, so a
     * tap on one of them goes to this holder's onClick and not to the card handler.
     */
    private fun setOnCardViewClickListener() {
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mSocialWallListener.onCardViewClick(mSocialEvent)
            }
        })
        itemView.findViewById<AppCompatTextView>(R.id.tvRecipientName).setOnClickListener(this)
        itemView.findViewById<com.dorvotro.android.performance.view.imageview.CircleImageView>(R.id.ivRecipientImage).setOnClickListener(this)
        itemView.findViewById<ConstraintLayout>(R.id.clParent).setOnClickListener(this)
        itemView.findViewById<ImageView>(R.id.arrow_icon).setOnClickListener(this)
    }

    /**
     * Reattached on each render. The lambda reads mSocialEvent and mLiked when tapped, so it
     * always reflects the latest bind.
     */
    private fun setOnLikeClick() {
        itemView.findViewById<ImageView>(R.id.ivLike).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                pulseAnimation = AnimationUtils.loadAnimation(itemView.context, R.anim.heart_pulse)
                mSocialWallListener.onLikeClick(mSocialEvent, mLiked, itemView.findViewById<ImageView>(R.id.ivLike))
            }
        })
    }

    /**
     * The comment icon, the comment list and the "view all" label all open the same comment flow
     * for the bound event.
     */
    private fun setOnCommentClick () {
        itemView.findViewById<ImageView>(R.id.ivComment).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mSocialWallListener.onCommentClick(mSocialEvent)
            }
        })
        itemView.findViewById<RecyclerView>(R.id.commentsList).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mSocialWallListener.onCommentClick(mSocialEvent)
            }
        })
        itemView.findViewById<SubHeadingTextView>(R.id.viewAllComments).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mSocialWallListener.onCommentClick(mSocialEvent)
            }
        })
    }

    /**
     * Derives every display value in one pass, so the render methods can read fields without
     * looking at the event again.
     */
    private fun setData() {
        if (mSocialEvent != null) {
            val eProduct = mSocialEvent!!.getEProduct()
            val customEProduct = mSocialEvent!!.getCustomEProduct()

            mEventTime = mSocialEvent!!.date

            // Title priority: a non-empty award title, trimmed (" Star " becomes "Star"). Next
            // comes the ecard label when either kind of product exists. Otherwise the title is
            // empty and renderTitle hides it.
            if (mSocialEvent!!.award != null && !TextUtils.isEmpty(mSocialEvent!!.award?.title)) {
                mAwardTitle = mSocialEvent!!.award?.title?.trim()
            } else if (eProduct != null || customEProduct != null) {
                // Uses the client's ecardLabel, falling back to R.string.ecard when that label is
                // null. If no client strings are stored, the title is empty.
                mAwardTitle = if (mClientStringPref.getObject() != null) mClientStringPref.getObject()?.ecardLabel ?: PerformanceApplication.getContext().getString(R.string.ecard) else ""
            } else {
                mAwardTitle = ""
            }

            if (mSocialEvent!!.recipients?.getOrNull(0) != null) {
                mRecipient = mSocialEvent!!.recipients?.getOrNull(0)

                // With firstName "Ana" and a blank lastName, the name field is used if present,
                // else the non-blank parts joined ("Ana"). With both parts present, both values
                // are "Ana Lee".
                if (mRecipient!!.firstName.isNullOrBlank() || mRecipient!!.lastName.isNullOrBlank()) {
                    mImageInitials = mRecipient!!.name
                    mRecipientName = mRecipient!!.name ?: listOf(mRecipient!!.firstName, mRecipient!!.lastName).filterNot { it.isNullOrBlank() }.joinToString(" ")
                } else {
                    mImageInitials = mRecipient!!.firstName + " " + mRecipient!!.lastName
                    mRecipientName = mRecipient!!.firstName + " " + mRecipient!!.lastName
                }

                mRecipientProfileUrl = mRecipient!!.personSmallImageUrl
            } else {
                mRecipient = null
                mRecipientName = ""
                mRecipientProfileUrl = null
            }

            // The nominator is the sender shown in the "from" line; no nominator means an empty
            // name, which hides that line.
            if (mSocialEvent!!.nominator != null) {
                mSender = mSocialEvent!!.nominator

                if (mSender != null) {
                    mSenderName = mSender!!.name
                    mSenderProfileUrl = mSender!!.personSmallImageUrl
                }
            } else {
                mSenderName = ""
                mSenderProfileUrl = null
            }

            // Reset before choosing, so a recycled card view does not keep the custom flag from a
            // previous event.
            itemView.findViewById<ECardView>(R.id.ecardView).setCustomEcard(false)

            // A custom product's image wins over the standard product and carries no name or
            // video. The standard product supplies the image, name and video.
            if (customEProduct?.urls?.imageUrl != null) {
                itemView.findViewById<ECardView>(R.id.ecardView).setCustomEcard(true)
                mCardImageUrl = customEProduct.urls?.imageUrl
                mCardImageName = null
                mVideoUrl = null
            } else if (eProduct != null) {
                mCardImageUrl = eProduct.imageUrl
                mCardImageName = eProduct.name
                mVideoUrl = eProduct.videoUrl
            } else {
                mCardImageUrl = null
                mCardImageName = null
                mVideoUrl = null
            }

            // A null comments response leaves mComments null, and renderComments then hides the
            // whole comments section.
            val commentsResponse = mSocialEvent!!.commentsResponse
            if (commentsResponse != null) {
                mComments = commentsResponse.getRelativeCommentsString(itemView.context)
            } else {
                mComments = null
            }

            // Without appreciation data the like count text is empty and the event counts as not
            // liked.
            val appreciation = mSocialEvent!!.appreciation
            if (appreciation != null) {
                mLiked = appreciation.isCurrentUserLiked
                mLikes = appreciation.getRelativeLikesString(itemView.context)
            } else {
                mLikes = ""
                mLiked = false
            }

            // An empty message is replaced by the R.string.say_congrats text. renderDescription
            // then parses it as HTML.
            mMessage = if (!TextUtils.isEmpty(mSocialEvent!!.message)) {
                mSocialEvent!!.message
            } else {
                itemView.context.getString(R.string.say_congrats)
            }

        }
    }

    /**
     * Order matters: setData must run first because every render step below reads the fields it
     * fills.
     */
    fun render(socialEvent: SocialEvent) {
        this.mSocialEvent = socialEvent
        setData()
        renderRecipientProfile()
        renderTitle()
        renderDescription()
        renderTime()
        renderSenderName()
        renderCardImage()
        renderLikes()
        renderComments()
        renderActionButtons()
        setOnLikeClick()
        setOnCommentClick()
        // The arrow tint is reapplied on each bind.
        itemView.findViewById<ImageView>(R.id.arrow_icon).setColorFilter(itemView.context.resources.getColor(R.color.tanner_gray_800))
    }

    private fun renderRecipientProfile() {
        // Both views are made visible first, because the else branch may have hidden them on an
        // earlier bind of this recycled view.
        itemView.findViewById<com.dorvotro.android.performance.view.imageview.CircleImageView>(R.id.ivRecipientImage).setVisibility(View.VISIBLE)
        itemView.findViewById<AppCompatTextView>(R.id.tvRecipientName).setVisibility(View.VISIBLE)

        if (!TextUtils.isEmpty(mRecipientName)) {
            // With no link or no initials the name stands in, so a recycled row's earlier avatar
            // gives way to this person's placeholder, which is derived from the initials.
            val sourceUrl = mRecipientProfileUrl ?: ""
            // Falls back to the display name when no initials text was derived.
            val initials = mImageInitials ?: mRecipientName!!

            itemView.findViewById<com.dorvotro.android.performance.view.imageview.CircleImageView>(R.id.ivRecipientImage)
                    .loadImage(
                            CircleImageView.ImageBuilder
                                    .builder(sourceUrl, initials)
                                    .setPlaceholder(DrawableHelper.getDrawableForName(initials)))

            itemView.findViewById<AppCompatTextView>(R.id.tvRecipientName).text = mRecipientName
        } else {
            itemView.findViewById<com.dorvotro.android.performance.view.imageview.CircleImageView>(R.id.ivRecipientImage).setVisibility(View.INVISIBLE)
            itemView.findViewById<AppCompatTextView>(R.id.tvRecipientName).setVisibility(View.INVISIBLE)
        }
    }

    /**
     * Shows the sender avatar, with the sender name as both initials text and placeholder source,
     * or hides the image when there is no sender name.
     */
    private fun renderSenderProfileImage() {
        itemView.findViewById<com.dorvotro.android.performance.view.imageview.CircleImageView>(R.id.ivSenderImage).setVisibility(View.VISIBLE)
        if(!TextUtils.isEmpty(mSenderName)) {
            itemView.findViewById<com.dorvotro.android.performance.view.imageview.CircleImageView>(R.id.ivSenderImage).loadImage(CircleImageView.ImageBuilder.builder(mSenderProfileUrl!!, mSenderName!!).setPlaceholder(DrawableHelper.getDrawableForName(mSenderName!!)))
        } else {
            itemView.findViewById<com.dorvotro.android.performance.view.imageview.CircleImageView>(R.id.ivSenderImage).setVisibility(View.INVISIBLE)
        }
    }

    private fun renderTime() {
        // Formats the raw event date as relative "time ago" text.
        itemView.findViewById<SubHeadingTextView>(R.id.tvTimeOfNomination).text = DateUtil.getTimeAgoFromDateWithTimeZone(mEventTime)
    }

    private fun renderTitle() {
        // An empty or null title is GONE, so it takes no space. The text is trimmed again on
        // display.
        itemView.findViewById<AppCompatTextView>(R.id.tvAwardLevelName).visibility = if (TextUtils.isEmpty(mAwardTitle)) View.GONE else View.VISIBLE
        itemView.findViewById<AppCompatTextView>(R.id.tvAwardLevelName).text = if(mAwardTitle !=null) mAwardTitle?.trim() else ""
    }

    private fun renderDescription() {
        // The message is parsed as HTML. Registering this holder lets "view more" and full-text
        // taps reach the wall listener.
        itemView.findViewById<ViewMoreTextView>(R.id.tvDescriptionOfAchievement).setText(if (!TextUtils.isEmpty(mMessage)) TextUtil.fromHtml(mMessage) else SpannableString(""))
        itemView.findViewById<ViewMoreTextView>(R.id.tvDescriptionOfAchievement).onViewMoreTextClickListener = this
    }

    /**
     * The sender name, the "from" label and the divider are shown or hidden together, so none of
     * them shows alone.
     */
    private fun renderSenderName() {
        if(!TextUtils.isEmpty(mSenderName)) {
            itemView.findViewById<TextView>(R.id.tvSenderName).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.fromTextView).visibility = View.VISIBLE
            itemView.findViewById<View>(R.id.viewVerticalLine).setVisibility(View.VISIBLE)
            itemView.findViewById<TextView>(R.id.tvSenderName).text = mSenderName
        } else {
            itemView.findViewById<TextView>(R.id.tvSenderName).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.fromTextView).visibility = View.GONE
            itemView.findViewById<View>(R.id.viewVerticalLine).setVisibility(View.GONE)
        }
    }

    private fun renderCardImage() {
        // Visibility is set per bind. The event's eProductId decides whether the card media shows
        // at all.
        itemView.findViewById<ECardView>(R.id.ecardView).setVisibility(View.VISIBLE)
        if(mSocialEvent!!.eProductId != null) {
            itemView.findViewById<ECardView>(R.id.ecardView).setImageUrl(mCardImageUrl, mCardImageName)
            itemView.findViewById<ECardView>(R.id.ecardView).setVideoUrl(mVideoUrl)
        } else {
            // Image and video are cleared before hiding, so a recycled view does not keep the
            // previous event's media.
            itemView.findViewById<ECardView>(R.id.ecardView).setImageUrl(null, null)
            itemView.findViewById<ECardView>(R.id.ecardView).setVideoUrl(null)
            itemView.findViewById<ECardView>(R.id.ecardView).setVisibility(View.GONE)
        }
    }

    private fun renderComments() {
        // An empty or null comments string hides the separator, the list and the "view all" label
        // together.
        if(TextUtils.isEmpty(mComments)) {
            itemView.findViewById<View>(R.id.viewSeparator).setVisibility(View.GONE)
            itemView.findViewById<RecyclerView>(R.id.commentsList).setVisibility(View.GONE)
            itemView.findViewById<SubHeadingTextView>(R.id.viewAllComments).visibility = View.GONE
        } else {
            itemView.findViewById<View>(R.id.viewSeparator).setVisibility(View.VISIBLE)
            itemView.findViewById<RecyclerView>(R.id.commentsList).setVisibility(View.VISIBLE)
            itemView.findViewById<SubHeadingTextView>(R.id.viewAllComments).visibility = View.VISIBLE
            loadComments()
        }
    }

    /**
     * The adapter is built before the RecyclerView attaches it, and the summary string becomes the
     * "view all" label.
     */
    private fun loadComments() {
        initAdapter()
        initRecyclerView()
        itemView.findViewById<SubHeadingTextView>(R.id.viewAllComments).text = mComments
    }

    /**
     * Auto-measure and a non-fixed size let the nested list's height follow its content inside the
     * card. Disabling nested scrolling leaves scrolling to the outer wall list. A new layout
     * manager is set on every bind.
     */
    private fun initRecyclerView() {
        val commentsLayoutManager = LinearLayoutManager(itemView.context)
        commentsLayoutManager.isAutoMeasureEnabled = true
        itemView.findViewById<RecyclerView>(R.id.commentsList).layoutManager = commentsLayoutManager
        itemView.findViewById<RecyclerView>(R.id.commentsList).setHasFixedSize(false)
        itemView.findViewById<RecyclerView>(R.id.commentsList).isNestedScrollingEnabled = false
        itemView.findViewById<RecyclerView>(R.id.commentsList).adapter = mCommentsAdapter
    }

    /**
     * Shows at most the top two comments picked by SocialWallUtils.getTopTwoComments. When the
     * collection is null or empty, the adapter from an earlier bind is left as it is.
     */
    private fun initAdapter() {
        if (mSocialEvent!!.commentsResponse != null) {
            val collection = mSocialEvent!!.commentsResponse?.collection
            if (collection != null && collection.isNotEmpty()) {
                val comments = SocialWallUtils.getTopTwoComments(collection)
                mCommentsAdapter = SocialWallCommentsAdapter(comments)
            }
        }
    }

    private fun renderLikes() {
        // Shows the relative likes string, which is empty when the event has no appreciation data.
        itemView.findViewById<HeadingTextView>(R.id.like_text_view).text = mLikes
    }

    private fun renderActionButtons() {
        // The action row shows when at least one of commenting or liking is allowed.
        if (mSocialEvent.isCommentAllowed || mSocialEvent.isLikeAllowed) {
            itemView.findViewById<View>(R.id.like_comment_layout).visibility = View.VISIBLE
        } else {
            // Neither action is allowed: hide the whole row and leave the buttons untouched
            itemView.findViewById<View>(R.id.like_comment_layout).visibility = View.GONE
            return
        }

        // The selected state drives the liked look. The content description switches between
        // "unlike" and the layout's default, so accessibility matches the state.
        if (mSocialEvent.isLikeAllowed) {
            itemView.findViewById<ImageView>(R.id.ivLike).visibility = View.VISIBLE
            val appreciation: Appreciations?
            appreciation = mSocialEvent!!.appreciation
            itemView.findViewById<ImageView>(R.id.ivLike).setColorFilter(itemView.context.resources.getColor(R.color.transparent))

            if (appreciation != null && appreciation.isCurrentUserLiked) {
                itemView.findViewById<ImageView>(R.id.ivLike).isSelected = true
                itemView.findViewById<ImageView>(R.id.ivLike).contentDescription = itemView.context.getString(R.string.unlike)
            } else {
                itemView.findViewById<ImageView>(R.id.ivLike).setColorFilter(itemView.context.resources.getColor(R.color.transparent))
                itemView.findViewById<ImageView>(R.id.ivLike).isSelected = false
                itemView.findViewById<ImageView>(R.id.ivLike).contentDescription = mLikeContentDescription
            }
            // Stops a pulse that may still be running on this recycled view from an earlier tap.
            itemView.findViewById<ImageView>(R.id.ivLike).clearAnimation()

        } else {
            itemView.findViewById<ImageView>(R.id.ivLike).visibility = View.GONE
        }
        // The comment button follows its own permission, independent of the like button.
        if (mSocialEvent.isCommentAllowed) {
            itemView.findViewById<ImageView>(R.id.ivComment).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.ivComment).visibility = View.GONE
        }

    }

    /**
     * When displayDepartment is true and a recipient exists, shows the department title after a
     * bullet separator, otherwise hides the view. If the department is null, the previous text
     * stays.
     */
    private fun renderBusinessUnitName() {
        itemView.findViewById<AppCompatTextView>(R.id.tvCoreCompetency).visibility = View.VISIBLE
        if (mSocialEvent!!.displayDepartment!! && mSocialEvent!!.getRecipient() != null) {
            val department = mSocialEvent!!.getRecipient()!!.department
            if (department != null) {
                itemView.findViewById<AppCompatTextView>(R.id.tvCoreCompetency).text = " \u2022 " + department.title
            }
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.tvCoreCompetency).visibility = View.GONE
        }
    }

    /**
     * Forwards a full-text tap from the description view, together with the bound event.
     */
    override fun onFullTextClicked() {
        mSocialWallListener.onFullTextClicked(mSocialEvent)
    }

    /**
     * Forwards the "view more" tap from the description view, together with the bound event.
     */
    override fun onViewMoreClicked() {
        mSocialWallListener.onViewMoreClicked(mSocialEvent)
    }

    /**
     * The arrow opens the follow menu of the people in the card; the recipient name, image and
     * parent layout open the profile only for a non-null, active recipient, and otherwise do
     * nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.arrow_icon -> mSocialWallListener.onFollowsDropDownClick(mSocialEvent)
            R.id.tvRecipientName, R.id.ivRecipientImage, R.id.clParent -> {
                if (mRecipient != null && mRecipient!!.isActive) {
                    mSocialWallListener.onUserClicked(mRecipient!!.fromUserInfo())
                }
            }
        }
    }

}
