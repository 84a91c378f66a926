/*
 * Binds one pending recognition event to a swipeable card row and sends taps to the adapter's
 * WallHistoryListener. render stores the event, and setData copies its status, date and cached
 * recipient into fields. The three render steps then read those fields, so setData has to run
 * first. Click handlers are attached once in init and read mWallEvent and mRecipient only when
 * tapped, so they act on whichever event was rendered last. A card or cancel tap before the first
 * render reaches an uninitialized lateinit property. Swipe, which reveals the cancel action, is
 * enabled only for scheduled events.
 */
package com.dorvotro.android.performance.ui.adapters.viewholders

import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.daimajia.swipe.SwipeLayout
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.fromUserInfo
import com.dorvotro.android.performance.network.model.ClientStrings
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.wall.WallEvent
import com.dorvotro.android.performance.ui.adapters.RecognitionHistoryAdapter
import com.dorvotro.android.performance.util.DateUtil
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.view.colored.HeadingTextView
import com.dorvotro.android.performance.view.imageview.CircleImageView

import javax.inject.Inject
import javax.inject.Named

class PendingHistoryViewHolder(itemView: View, private val mWallHistoryListener: RecognitionHistoryAdapter.WallHistoryListener) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    /**
     * DependencyInjection.inject in init fills this before any render, and the clientStrings
     * getter reads it again on every access.
     */
    @Inject
    @Named("pref_client_strings")
    lateinit var clientStringPref: ObjectPreference<ClientStrings>

    /**
     * These hold per-render copies of the bound event's values. setData resets the recipient
     * fields to null on each render, so a recycled holder does not keep the previous row's
     * recipient.
     */
    private var mDateTime: String? = null
    private var mProfileUrl: String? = null
    private var mRecipientName: String? = null
    private var mRecipient: UserInfo? = null
    private lateinit var mWallEvent: WallEvent
    private lateinit var mStatusType: WallEvent.StatusType

    protected val clientStrings: ClientStrings?
        get() = clientStringPref.`object`

    init {
        DependencyInjection.inject(this)
        setOnCardViewClickListener()
    }

    /**
     * The card body closes the swipe and reports the whole event itself. The avatar and the cancel
     * button go through this holder's onClick.
     */
    private fun setOnCardViewClickListener() {
        itemView.findViewById<ConstraintLayout>(R.id.clPendingItemView).setOnClickListener(null)
        itemView.findViewById<CircleImageView>(R.id.ivSenderImage).setOnClickListener(null)
        itemView.findViewById<TextView>(R.id.tvCancel).setOnClickListener(null)
        itemView.findViewById<ConstraintLayout>(R.id.clPendingItemView).setOnClickListener {
            itemView.findViewById<SwipeLayout>(R.id.slPendingItem).close()
            mWallHistoryListener.onCardViewClick(mWallEvent)
        }
        itemView.findViewById<CircleImageView>(R.id.ivSenderImage).setOnClickListener(this)
        itemView.findViewById<TextView>(R.id.tvCancel).setOnClickListener(this)

    }

    private fun setData() {
        // The status has to map to a StatusType; if getType returns null, this throws
        // NullPointerException before anything is drawn.
        mStatusType = WallEvent.StatusType.getType(mWallEvent.status)!!
        mDateTime = mWallEvent.date
        mRecipient = null
        mRecipientName = null
        mProfileUrl = null
        if (mWallEvent.cachedRecipient != null) {
            val userInfo = mWallEvent.cachedRecipient
            if (userInfo != null) {
                mRecipient = userInfo
                // The full name is preferred; otherwise first and last name are joined with a
                // space, so "Ann" and "Lee" give "Ann Lee". A missing small image URL becomes an
                // empty string, so renderProfileImage still takes its loading branch with the
                // name-based placeholder.
                mRecipientName = userInfo.name ?: "${userInfo.firstName} ${userInfo.lastName}"
                mProfileUrl = userInfo.personSmallImageUrl ?: ""
            }
        }
    }

    /**
     * The adapter calls this for each bind. The order is fixed because every render step reads the
     * fields that setData has just filled.
     */
    fun render(wallEvent: WallEvent) {
        mWallEvent = wallEvent
        setData()
        renderProfileImage()
        renderDescription()
        renderTime()
    }

    private fun renderProfileImage() {
        // Both values are only set from cachedRecipient, so an event without a cached recipient
        // loads no image and the previous one is cleared.
        if (mProfileUrl != null && mRecipientName != null) {
            itemView.findViewById<CircleImageView>(R.id.ivSenderImage).loadImage(CircleImageView.ImageBuilder
                    .builder(mProfileUrl!!, mRecipientName!!)
                    .setPlaceholder(DrawableHelper.getDrawableForName(mRecipientName!!)))
        } else {
            itemView.findViewById<CircleImageView>(R.id.ivSenderImage).setImageDrawable(null)
        }
    }

    private fun renderTime() {
        // The time text is written only when a date is present. With an empty or null date, the
        // view keeps whatever text it already had.
        if (!TextUtils.isEmpty(mDateTime)) {
            itemView.findViewById<HeadingTextView>(R.id.tvTimeOfNomination).text = DateUtil.getRelativeTimeSpanString(mDateTime, "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
        }
    }

    private fun renderDescription() {
        var descriptionRes = ""
        // Swipe is turned off first and turned back on only in the SCHEDULED branch, so a recycled
        // row never keeps the swipe state of an earlier scheduled event.
        itemView.findViewById<SwipeLayout>(R.id.slPendingItem).isSwipeEnabled = false
        when (mStatusType) {
            WallEvent.StatusType.PENDING -> descriptionRes = itemView.context.getString(R.string.award_pending_approval, mRecipientName)
            WallEvent.StatusType.PRESENTATION, WallEvent.StatusType.PRESENTATION_IN_PROGRESS -> descriptionRes = itemView.context.getString(R.string.award_pending_presented, mRecipientName)
            WallEvent.StatusType.SCHEDULED -> {
                itemView.findViewById<SwipeLayout>(R.id.slPendingItem).isSwipeEnabled = true
                // When no client ecard label is stored, the app's own ecard string is used, and
                // the scheduled date is formatted as a short date.
                descriptionRes = itemView.context.getString(R.string.pending_scheduled_ecard, clientStrings?.ecardLabel ?: PerformanceApplication.context.getString(R.string.ecard), mRecipientName, DateUtil.getShortDate(mWallEvent.scheduledDate, itemView.context))
            }
            else -> descriptionRes = ""
        }

        // The recipient name is colored with the darkened client color, starting at its first
        // occurrence in the text. Statuses that are not listed give an empty description, which
        // fails the length check, so the field is set to empty text.
        if (!TextUtils.isEmpty(mRecipientName) && descriptionRes.length > mRecipientName!!.length) {
            val dsciptionSpannableString = SpannableString(descriptionRes)
            val color = ForegroundColorSpan(ViewUtils.getDarkenedClientColor(itemView.context))
            dsciptionSpannableString.setSpan(color, descriptionRes.indexOf(mRecipientName!!), descriptionRes.indexOf(mRecipientName!!) + mRecipientName!!.length + 1, 0)
            itemView.findViewById<HeadingTextView>(R.id.tvDescriptionOfAchievement).text = dsciptionSpannableString
        } else {
            itemView.findViewById<HeadingTextView>(R.id.tvDescriptionOfAchievement).text = descriptionRes
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivSenderImage -> {
                itemView.findViewById<SwipeLayout>(R.id.slPendingItem).close()
                // The avatar opens a profile only when a recipient is cached and active. Either
                // way the swipe closes first.
                if (mRecipient != null && mRecipient!!.isActive) {
                    mWallHistoryListener.onUserClicked(fromUserInfo(mRecipient!!))
                }
            }
            // Cancel always closes the swipe and passes the currently bound event to the listener.
            R.id.tvCancel -> {
                itemView.findViewById<SwipeLayout>(R.id.slPendingItem).close()
                mWallHistoryListener.onCancelCardClicked(mWallEvent)
            }
        }
    }
}
