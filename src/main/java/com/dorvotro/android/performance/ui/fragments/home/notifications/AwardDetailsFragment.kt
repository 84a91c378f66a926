/*
 * Shows the details of an award notification. A caller builds the fragment with newInstance, which
 * stores the Notification. onCreateView injects dependencies, sets the activity title and inflates
 * the layout. onViewCreated then takes the notification's details as the WallEvent and hands off
 * to initView, which fills the recipient, sender, message, time, award and status views. Injection
 * must happen before initView runs, because initView reads the lateinit preference.
 */
package com.dorvotro.android.performance.ui.fragments.home.notifications

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.wall.Notification
import com.dorvotro.android.performance.network.model.wall.WallEvent
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.DateUtil
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.util.text.TextUtil
import com.dorvotro.android.performance.view.ECardView
import com.dorvotro.android.performance.view.colored.HeadingTextView
import com.dorvotro.android.performance.view.imageview.CircleImageView
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Named

class AwardDetailsFragment : PerformanceFragment() {

    /**
     * Assigned by DependencyInjection.inject in onCreateView; reading it earlier throws because
     * the property is lateinit.
     */
    @field:[Inject Named("pref_current_user_info")]
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>

    private var mWallEvent: WallEvent? = null
    /**
     * Set through newInstance; if it is null or has no details, the views keep their layout
     * defaults.
     */
    var mNotification: Notification? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        DependencyInjection.inject(this)
        activity?.setTitle(R.string.award_details)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs only when details is non-null, after it is copied into mWallEvent.
        mNotification?.details?.let {
            mWallEvent = it
            initView()
        }
    }

    private fun initView() {
        val userInfo = mUserInfoPref.getObject()

        // mWallEvent is assigned just before initView is called, so the !! assertions in this
        // method hold.
        val recipient = mWallEvent!!.cachedRecipient
        if (recipient != null) {
            // With no profile image the URL stays empty, and the placeholder drawable derived from
            // the recipient's name is shown instead.
            var imageUrl = ""
            if (recipient.profileImageUrl != null) {
                imageUrl = recipient.profileImageUrl!!.toString()
            }
            requireView().findViewById<CircleImageView>(R.id.recipient_image)
                .loadImage(CircleImageView.ImageBuilder.builder(imageUrl, recipient.name!!)
                    .setPlaceholder(DrawableHelper.getDrawableForName(recipient.name)))
            requireView().findViewById<AppCompatTextView>(R.id.to_recipients_text_view).text =
                recipient.name
        }
        val coreValueNameView =
            requireView().findViewById<AppCompatTextView>(R.id.coreValueName)
        // A null recipient or department passes null to setText, which leaves the view empty.
        coreValueNameView.setText(mWallEvent!!.cachedRecipient?.department?.title)

        val sender = mWallEvent!!.cachedSender
        if (sender != null) {
            requireView().findViewById<AppCompatTextView>(R.id.from_sender_text_view).text =
                sender.name
        } else {
            // When there is no sender, both the "from" label and the sender name are hidden.
            requireView().findViewById<TextView>(R.id.fromTextView).visibility = View.GONE
            requireView().findViewById<AppCompatTextView>(R.id.from_sender_text_view).visibility =
                View.GONE
        }

        val ecardView = requireView().findViewById<ECardView>(R.id.ecardView)
        // The e-card view is hidden unconditionally on this screen.
        ecardView.visibility = View.GONE

        val descriptionView =
            requireView().findViewById<HeadingTextView>(R.id.tvDescriptionOfAchievement)
        // The message is rendered as HTML through TextUtil.fromHtml; a null or empty message
        // yields empty text.
        val message = if (!TextUtils.isEmpty(mWallEvent!!.message)) TextUtil.fromHtml(mWallEvent!!.message) else ""
        descriptionView.text = message

        val timeView = requireView().findViewById<AppCompatTextView>(R.id.tvTime)
        timeView.text = if (mWallEvent!!.date != null) DateUtil.getTimeAgoFromDateWithTimeZone(
            mWallEvent!!.date
        ) else ""

        val award = mWallEvent!!.award
        // The award level appears only when the title is non-empty, and it is trimmed, so " Gold "
        // displays as "Gold".
        if (award != null && !TextUtils.isEmpty(award.title)) {
            requireView().findViewById<AppCompatTextView>(R.id.tvAwardLevelName).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tvAwardLevelName).text =
                if (award.title != null) award.title!!.trim() else ""
        }

        // The status appears only when the notification has no id. PRESENTATION and
        // PRESENTATION_IN_PROGRESS map to the waiting text, PENDING and SCHEDULED to pending
        // approval, and any other type hides it. A null or unrecognised status skips the block,
        // leaving the view visible with its layout text.
        if (mNotification?.id == null) {
            val statusView = requireView().findViewById<TextView>(R.id.tvAwardStatus)
            statusView.visibility = View.VISIBLE
            if (mWallEvent!!.status != null && WallEvent.StatusType.getType(mWallEvent!!.status) != null) {
                WallEvent.StatusType.getType(mWallEvent!!.status)?.let {
                    when (it) {
                        WallEvent.StatusType.PRESENTATION, WallEvent.StatusType.PRESENTATION_IN_PROGRESS -> statusView.setText(
                            R.string.waiting_to_be_presented
                        )
                        WallEvent.StatusType.PENDING, WallEvent.StatusType.SCHEDULED -> statusView.setText(R.string.pending_approval)
                        else -> statusView.visibility = View.GONE
                    }
                } ?: run {
                    statusView.visibility = View.GONE
                }
            }
        }

        // For initiative notifications, the award name and award message replace the title and
        // description set above; this runs last, so it wins. A null type compares unequal.
        if (mNotification?.type.equals(getString(R.string.initiative))) {
            requireView().findViewById<AppCompatTextView>(R.id.tvAwardLevelName).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tvAwardLevelName).text =
                mWallEvent?.award?.name
            val descriptionView =
                requireView().findViewById<HeadingTextView>(R.id.tvDescriptionOfAchievement)
            descriptionView.text = mWallEvent?.award?.message
        }
    }


    /**
     * Nothing is subscribed here, so there is nothing to track.
     */
    override fun doOnSubscribe(d: Disposable) {
    }

    override fun onStart() {
        super.onStart()
        // No data is loaded, so any progress indicator is cleared on start.
        hideProgressIndicator()
    }

    companion object {
        val TAG: String = AwardDetailsFragment::class.java.simpleName
        @JvmField
        val VIEW_LAYOUT = R.layout.fragment_ecard_details_new
        /**
         * The notification is stored as a plain field and is not placed in the fragment arguments.
         */
        fun newInstance(notification: Notification?): AwardDetailsFragment {
            val fragment = AwardDetailsFragment()
            fragment.mNotification = notification
            return fragment
        }
    }
}
