/*
 * Binds one WallEvent into a row of a recognition-history list. render stores the event, then
 * setData copies what the row needs into the fields, and the render* methods read those fields to
 * fill the views, so setData has to run first. The HistoryType decides who goes in which slot. For
 * received rows the left slot (mName, mProfileUrl) holds the sender and the right slot (mYouName,
 * mYouProfileUrl) holds the current user; for given and pending rows the left slot holds the
 * current user and the right slot holds the recipient. Card, arrow and "view more" taps go to
 * onCardViewClick, and recipient taps go to onUserClicked.
 */
package com.dorvotro.android.performance.ui.adapters.viewholders

import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.fromUserInfo
import com.dorvotro.android.performance.network.model.ClientStrings
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.wall.WallEvent
import com.dorvotro.android.performance.ui.adapters.RecognitionHistoryAdapter.HistoryType
import com.dorvotro.android.performance.ui.adapters.RecognitionHistoryAdapter.WallHistoryListener
import com.dorvotro.android.performance.util.DateUtil
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.util.text.TextUtil
import com.dorvotro.android.performance.view.ECardView
import com.dorvotro.android.performance.view.ViewMoreTextView
import com.dorvotro.android.performance.view.colored.SubHeadingTextView
import com.dorvotro.android.performance.view.imageview.CircleImageView
import com.squareup.picasso.Picasso

import javax.inject.Inject
import javax.inject.Named

/**
 * The holder is injected in init, before anything reads the lateinit preference or Picasso fields,
 * and it listens for its own view clicks and "view more" taps.
 */
class HistoryViewHolder(itemView: View, private val mWallHistoryListener: WallHistoryListener,
                        private val mHistoryType: HistoryType) : RecyclerView.ViewHolder(itemView), ViewMoreTextView.ViewMoreTextListener, View.OnClickListener {

    /**
     * Holds the signed-in user, read again on every setData call so it fills whichever slot the
     * HistoryType gives it.
     */
    @Inject
    @field:Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>

    @Inject
    lateinit var mPicasso: Picasso

    /**
     * Gives the client-specific eCard label that replaces some award titles.
     */
    @Inject
    @field:Named("pref_client_strings")
    lateinit var mClientStringPref: ObjectPreference<ClientStrings>

    /**
     * Per-row state, rewritten by setData on each render. The card image, name and video fields
     * are only rewritten for ECARD events; renderCardImage ignores them for other types.
     */
    private var mAwardTitle: String? = null
    private var mName: String? = null
    private var mCoreCompetency: String? = null
    private var mCardImageUrl: String? = null
    private var mCardImageName: String? = null
    private var mVideoUrl: String? = null
    /**
     * The right-hand profile slot, shown by renderYouProfile.
     */
    private var mYouName: String? = null
    private var mYouProfileUrl: String? = null
    private var mProfileUrl: String? = null
    /**
     * Set by render; the item click listener from init reads it, so render must run before the row
     * can be tapped.
     */
    private lateinit var mWallEvent: WallEvent
    private var mEventTime: String? = null
    private var mEventType: WallEvent.EventType? = null
    private var mSender: UserInfo? = null
    private var mRecipient: UserInfo? = null

    /**
     * Injection must come first because setData and the listeners rely on the injected fields.
     */
    init {
        DependencyInjection.inject(this)
        setOnCardViewClickListener()
    }

    private fun setOnCardViewClickListener() {
        itemView.setOnClickListener {
            mWallHistoryListener.onCardViewClick(mWallEvent)
        }
    }

    /**
     * Resolves the title, the two people, the core competency and the eCard media for mWallEvent
     * without touching the views, except for the pending background colors.
     */
    private fun setData() {
        val eProduct =  mWallEvent.eProduct
        var customEProduct =  mWallEvent.customEProduct
        mEventType = WallEvent.EventType.getType(mWallEvent.type)
        mEventTime = mWallEvent.date
        // Award titles containing "Points" are replaced by the eCard label (or the raw title as a fallback)
        when {
            // Example: award "Gold Star" is used as is; award "500 Points" fails this
            // case-sensitive check and falls through, becoming the eCard label if the event has an
            // eProduct or customEProduct and client strings are loaded, or else the raw "500
            // Points"; no award at all gives "".
            mWallEvent.award != null && !TextUtils.isEmpty(mWallEvent.award?.title) && !mWallEvent.award!!.title!!.contains("Points") -> mAwardTitle = mWallEvent.award?.title
            (eProduct != null || customEProduct != null) && mClientStringPref.`object` != null -> {
                // A null ecardLabel falls back to the app's own eCard string resource.
                mAwardTitle = mClientStringPref.`object`?.ecardLabel ?: PerformanceApplication.getContext().getString(R.string.ecard)
            }
            else -> {
                mAwardTitle = mWallEvent.award?.title ?: ""
            }
        }

        val userInfo = mUserInfoPref.`object`
        mSender = mWallEvent.cachedSender
        mRecipient = mWallEvent.cachedRecipient
        mCoreCompetency = mWallEvent.corporateValue
        when (mHistoryType) {
            HistoryType.received ->{
                mSender?.let {
                    // A set name wins; otherwise first and last names are joined with a space,
                    // e.g. "Ann" and "Lee" give "Ann Lee".
                    mName = if(it.name != null) it.name else it.firstName + " " + it.lastName
                    mProfileUrl = it.personSmallImageUrl
                } ?: run {
                    // Empty strings, not null, make the render methods hide the left slot
                    // (renderFrom) while still letting renderProfileImage pass them to the loader.
                    mName = ""
                    mProfileUrl = ""
                }

                userInfo?.let {
                    mYouName = if (it.name != null) it.name else it.firstName + " " + it.lastName
                    mYouProfileUrl = it.personSmallImageUrl + ""
                } ?: run {
                    mYouName = ""
                    mYouProfileUrl = ""
                }

            }
            HistoryType.given -> {
                mRecipient?.let {
                    mYouName = if (it.name != null) it.name else it.firstName + " " + it.lastName
                    mYouProfileUrl = it.personSmallImageUrl + ""
                } ?: run {
                    mYouName = ""
                    mYouProfileUrl = ""
                }

                userInfo?.let {
                    mName = if (it.name != null) it.name else it.firstName + " " + it.lastName
                    mProfileUrl = it.personSmallImageUrl
                } ?: run {
                    mName = ""
                    mProfileUrl = ""
                }

            }
            // Pending rows get a gray background on both the row layout and the card; the received
            // and given branches set no background.
            HistoryType.pending -> {
                val layout = itemView.findViewById<ConstraintLayout>(R.id.list_item_social_wall_view)
                layout.setBackgroundColor(PerformanceApplication.getContext().resources.getColor(R.color.tanner_gray_200))
                val cardView = itemView.findViewById<androidx.cardview.widget.CardView>(R.id.card_view)
                cardView.setBackgroundColor(PerformanceApplication.getContext().resources.getColor(R.color.tanner_gray_200))
                mRecipient?.let {
                    mYouName = if (it.name != null) it.name else it.firstName + " " + it.lastName
                    mYouProfileUrl = it.personSmallImageUrl + ""
                } ?: run {
                    mYouName = ""
                    mYouProfileUrl = ""
                }

                userInfo?.let {
                    mName = if(it.name != null) it.name else it.firstName + " " + it.lastName
                    mProfileUrl = it.personSmallImageUrl
                } ?: run {
                    mName = ""
                    mProfileUrl = ""
                }
            }
        }

        // The custom flag is reset to false first, so a row reused from a custom eCard does not
        // keep that style.
        if (mEventType != null && mEventType == WallEvent.EventType.ECARD) {
            itemView.findViewById<ECardView>(R.id.ecardView).setCustomEcard(false)
            // A custom eCard with an image takes precedence over the catalog eProduct
            customEProduct?.let {
                if (customEProduct.urls != null && customEProduct.urls!!.imageUrl != null) {
                    itemView.findViewById<ECardView>(R.id.ecardView).setCustomEcard(true)
                    mCardImageUrl = customEProduct.urls!!.imageUrl
                    mVideoUrl = null
                    mCardImageName = null
                    // Returning leaves setData at once; this is safe only because the eCard block
                    // is its last step.
                    return
                }
            }
            // With no usable custom image, the catalog eProduct gives image, name and video; with
            // neither, all three are cleared.
            eProduct?.let {
                mCardImageUrl = eProduct.imageUrl
                mCardImageName = eProduct.name
                mVideoUrl = eProduct.videoUrl
            } ?: run {
                mCardImageUrl = null
                mCardImageName = null
                mVideoUrl = null
            }
        }
    }

    /**
     * The like/comment area is always hidden in this list. Each render* call reads fields set by
     * setData, so this order must be kept.
     */
    fun render(wallEvent: WallEvent) {
        mWallEvent = wallEvent
        itemView.findViewById<View>(R.id.like_comment_layout).visibility = View.GONE
        setData()
        renderYouProfile()
        renderProfileImage()
        renderTitle()
        renderDescription()
        renderTime()
        renderFrom()
        renderCorporateValue()
        renderCardImage()
        setClickListeners()
        // The arrow tint is applied on every bind.
        itemView.findViewById<ImageView>(R.id.arrow_icon).setColorFilter(itemView.context.resources.getColor(R.color.tanner_gray_800))
    }

    /**
     * Listeners are attached again on every bind; all of them go to onClick. ivSenderImage has no
     * branch there, so its taps do nothing.
     */
    private fun setClickListeners() {
        itemView.findViewById<CircleImageView>(R.id.ivSenderImage).setOnClickListener(this)
        itemView.findViewById<CircleImageView>(R.id.ivRecipientImage).setOnClickListener(this)
        itemView.findViewById<ConstraintLayout>(R.id.clParent).setOnClickListener(this)
        itemView.findViewById<AppCompatTextView>(R.id.tvRecipientName).setOnClickListener(this)
        itemView.findViewById<ImageView>(R.id.arrow_icon).setOnClickListener(this)
    }

    /**
     * Both views are made visible first because a reused row may have left them GONE. The image
     * loads only when both URL and name are non-null, with a placeholder made from the name. A
     * blank name such as "  " passes isEmpty, so the image loads, but isNullOrBlank then hides the
     * name text.
     */
    private fun renderYouProfile() {
        itemView.findViewById<CircleImageView>(R.id.ivRecipientImage).visibility = View.VISIBLE
        itemView.findViewById<AppCompatTextView>(R.id.tvRecipientName).visibility = View.VISIBLE
        if (!TextUtils.isEmpty(mYouName)) {
            if (mYouProfileUrl != null && mYouName != null) {
                itemView.findViewById<CircleImageView>(R.id.ivRecipientImage).loadImage(
                        CircleImageView.ImageBuilder
                                .builder(mYouProfileUrl!!, mYouName!!)
                                .setPlaceholder(DrawableHelper.getDrawableForName(mYouName!!))
                )
            }
            if (!mYouName.isNullOrBlank()) {
                itemView.findViewById<AppCompatTextView>(R.id.tvRecipientName).text = mYouName
            } else {
                itemView.findViewById<AppCompatTextView>(R.id.tvRecipientName).visibility = View.GONE
            }
        } else {
            itemView.findViewById<CircleImageView>(R.id.ivRecipientImage).visibility = View.GONE
            itemView.findViewById<AppCompatTextView>(R.id.tvRecipientName).visibility = View.GONE
        }
    }

    /**
     * REWARD and RULES events use INVISIBLE rather than GONE, so the image keeps its layout space
     * but shows nothing.
     */
    private fun renderProfileImage() {
        itemView.findViewById<CircleImageView>(R.id.ivSenderImage).visibility = View.VISIBLE
        when (mEventType) {
            WallEvent.EventType.REWARD, WallEvent.EventType.RULES -> {
                itemView.findViewById<CircleImageView>(R.id.ivSenderImage).visibility = View.INVISIBLE
                return
            }
            else -> Unit
        }
        // Both values must be non-null; the empty strings setData uses for a missing user still
        // pass and reach the loader.
        mProfileUrl?.let {
            mName?.let {
                itemView.findViewById<CircleImageView>(R.id.ivSenderImage).loadImage(
                        CircleImageView.ImageBuilder
                                .builder(mProfileUrl!!, mName!!)
                                .setPlaceholder(DrawableHelper.getDrawableForName(mName!!))
                )
            }
        }
    }

    private fun renderTime() {
        // Shows the event date as relative time, with timezone handling left to DateUtil.
        itemView.findViewById<SubHeadingTextView>(R.id.tvTimeOfNomination).text = DateUtil.getTimeAgoFromDateWithTimeZone(mEventTime)
    }

    private fun renderTitle() {
        // Titles longer than 32 characters keep their first 31 plus "...", so 40 characters become
        // 34, while exactly 32 are left as is. The field is changed in place, but setData sets it
        // again on the next render.
        if (mAwardTitle != null && mAwardTitle!!.length > 32) {
            mAwardTitle = mAwardTitle!!.substring(0, 31) + "..."
        }
        // Visibility is judged on the untrimmed title, and the text shown is trimmed.
        itemView.findViewById<AppCompatTextView>(R.id.tvAwardLevelName).visibility = if (TextUtils.isEmpty(mAwardTitle)) View.GONE else View.VISIBLE
        itemView.findViewById<AppCompatTextView>(R.id.tvAwardLevelName).text = mAwardTitle?.trim() ?: ""
    }

    /**
     * The message is parsed as HTML; a null or empty message gives an empty span.
     */
    private fun renderDescription() {
        itemView.findViewById<ViewMoreTextView>(R.id.tvDescriptionOfAchievement)
                .setText(SpannableString(if (!TextUtils.isEmpty(mWallEvent.message))
                    TextUtil.fromHtml(mWallEvent.message)
                    else ""))
        // Routes the "view more" tap back to this holder, which opens the card.
        itemView.findViewById<ViewMoreTextView>(R.id.tvDescriptionOfAchievement).onViewMoreTextClickListener = this
    }

    private fun renderFrom() {
        // A null or blank name hides the sender name and its "from" label together, so the label
        // is never left alone.
        if (mName.isNullOrBlank() || mName == null) {
            itemView.findViewById<TextView>(R.id.tvSenderName).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.fromTextView).visibility = View.GONE
        } else {
            itemView.findViewById<TextView>(R.id.tvSenderName).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.fromTextView).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tvSenderName).text = mName
        }
    }

    private fun renderCorporateValue() {
        itemView.findViewById<AppCompatTextView>(R.id.tvCoreCompetency).visibility = View.VISIBLE
        mCoreCompetency?.let {
            // Example: "Teamwork" is shown as " • Teamwork"; a null value hides the view.
            itemView.findViewById<AppCompatTextView>(R.id.tvCoreCompetency).text = " " + '\u2022' + " " + mCoreCompetency!!
        } ?: run {
            itemView.findViewById<AppCompatTextView>(R.id.tvCoreCompetency).visibility = View.GONE
        }
    }

    private fun renderCardImage() {
        when{
            mEventType != null && mEventType == WallEvent.EventType.ECARD -> {
                itemView.findViewById<ECardView>(R.id.ecardView).visibility = View.VISIBLE
                itemView.findViewById<ECardView>(R.id.ecardView).setImageUrl(mCardImageUrl, mCardImageName)
                itemView.findViewById<ECardView>(R.id.ecardView).setVideoUrl(mVideoUrl)
            }else -> {
                // Non-eCard rows clear the media URLs as well as hiding the view, so a reused row
                // drops the earlier eCard's media.
                itemView.findViewById<ECardView>(R.id.ecardView).setImageUrl(null, null)
                itemView.findViewById<ECardView>(R.id.ecardView).setVideoUrl(null)
                itemView.findViewById<ECardView>(R.id.ecardView).visibility = View.GONE
            }
        }
    }

    override fun onViewMoreClicked() {
        // "View more" acts like a tap on the card itself.
        mWallHistoryListener.onCardViewClick(mWallEvent)
    }

    override fun onFullTextClicked() {
    }

    override fun onClick(v: View) {
        when(v.id) {
            // Recipient targets call onUserClicked only when a recipient exists and isActive is
            // true, passing it through fromUserInfo; otherwise the tap does nothing. This holds
            // for every HistoryType, including received rows, where the right slot shows the
            // current user.
            R.id.ivRecipientImage, R.id.clParent, R.id.tvRecipientName -> if(mRecipient != null && mRecipient!!.isActive)mWallHistoryListener.onUserClicked(fromUserInfo(mRecipient!!))
            R.id.arrow_icon -> mWallHistoryListener.onCardViewClick(mWallEvent)
        }
    }
}
