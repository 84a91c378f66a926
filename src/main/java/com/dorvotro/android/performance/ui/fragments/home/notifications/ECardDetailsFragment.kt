/*
 * Shows the details of an e-card taken from a notification's wall event: recipient, sender,
 * message, time, award level, points and the card image or video. newInstance stores the
 * notification, onViewCreated copies its details into mWallEvent, and initView fills the views
 * when that event exists. For the card artwork, initView picks in order a custom uploaded image,
 * an attached EProduct, or a network fetch whose Consumer callbacks update ecardView. When the
 * signed-in user is the recipient, the e-card is reported as viewed. Cancelling a scheduled card
 * starts from btCancelEcard, and its outcome arrives as an EventBus Event between onResume and
 * onDestroy.
 */
package com.dorvotro.android.performance.ui.fragments.home.notifications

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.eproduct.EProduct
import com.dorvotro.android.performance.network.model.eproduct.UploadedEProductDetailsResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.wall.Notification
import com.dorvotro.android.performance.network.model.wall.WallEvent
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DateUtil
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.util.text.TextUtil
import com.dorvotro.android.performance.view.imageview.CircleImageView
import com.squareup.picasso.Picasso

import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Consumer

import javax.inject.Inject
import javax.inject.Named

import kotlinx.android.synthetic.main.fragment_ecard_details_new.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.Response

/**
 * The injected fields are filled by DependencyInjection.inject in onCreateView, before
 * onViewCreated and initView read them.
 */
class ECardDetailsFragment : PerformanceFragment() {

    @Inject
    lateinit var mPicasso: Picasso

    @Inject
    @Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>

    /**
     * newInstance sets this field directly instead of passing it through arguments.
     */
    var mNotification: Notification? = null

    companion object {
        val TAG: String = ECardDetailsFragment::class.java.simpleName
        @JvmField
        val VIEW_LAYOUT = R.layout.fragment_ecard_details_new

        /**
         * A null notification is accepted; mWallEvent then stays null and initView is skipped.
         */
        fun newInstance(notification: Notification?): ECardDetailsFragment {
            val ecardFragment = ECardDetailsFragment()
            ecardFragment.mNotification = notification
            return ecardFragment
        }
    }

    /**
     * Holds the last non-blank video URL passed to ecardView.
     */
    private var mVideoUrl: String? = null
    private var mWallEvent: WallEvent? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        DependencyInjection.inject(this)
        val clientStrings = clientStrings
        if (clientStrings != null) {
            // With a client label, the title is the label plus a space plus the details string;
            // for example, label "Kudos" and details "Details" give "Kudos Details".
            activity?.title = (clientStrings.ecardLabel
                    ?: PerformanceApplication.getContext().getString(R.string.ecard)) + " " + getString(R.string.details)
        } else {
            activity?.setTitle(R.string.ecard_details_title)
        }
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mWallEvent = mNotification?.details

        if (mWallEvent != null) {
            initView()
        }

        // The listener is set even without a wall event; a click then does nothing because
        // mWallEvent?.id is null.
        onCancelEcardClicked()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, and EventBus throws if the same
        // subscriber registers twice, so the check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(event: Event) {
        // Events are ignored once the activity is finishing, so no snackbar or finish call reaches
        // a closing screen.
        if (ActivityUtil.isNotFinishing(activity)) {
            when (event.action) {
                Event.Action.ECARD_CANCELLED_SUCCESSFULLY -> {
                    showSnackBar(R.string.scheduled_ecard_cancelled_successfully)
                    finish()
                }
                Event.Action.ECARD_CANCELLATION_FAILED -> {
                    showSnackBar(R.string.scheduled_ecard_cancel_failed)
                }
                else -> {}
            }
        }
    }

    private fun initView() {
        // If no user is stored, user?.id is null and is compared with the recipient id as it is.
        val user = mUserInfoPref.`object`
        val recipient = mWallEvent!!.cachedRecipient
        if (recipient != null) {

            // The placeholder comes from the recipient name, so an empty URL still gives an
            // avatar.
            val imageUrl = if (recipient.personSmallImageUrl != null)
                recipient.personSmallImageUrl!!
            else
                ""
            recipient_image.loadImage(CircleImageView.ImageBuilder.builder(imageUrl, recipient.name!!).setPlaceholder(
                    DrawableHelper.getDrawableForName(recipient.name)))

            // The viewed status is sent only when the current user is the recipient, and it uses
            // the wall event id.
            if (user?.id != recipient.id) {
                to_recipients_text_view.text = getString(R.string.to_s, recipient.name)
            } else {
                to_recipients_text_view.setText(R.string.to_you)
                if (mWallEvent != null) {
                    val wallId = mWallEvent!!.id
                    if (wallId != null) {
                        updateEcardViewedStatus(wallId)
                    }
                }
            }

        }

        // Points appear only for initiative notifications with more than zero points; with 0 or
        // null points, tvPoints keeps its layout visibility.
        if (mNotification?.type.equals(getString(R.string.initiative))) {
            val points = mWallEvent!!.award?.points
            if (points != null && points > 0) {
                tvPoints.visibility = View.VISIBLE
                tvPoints.text = context?.getString(R.string.points, mWallEvent!!.award?.points)
            }
        }

        coreValueName.text = mWallEvent!!.cachedRecipient?.department?.title

        val sender = mWallEvent!!.cachedSender

        if (sender != null) {
            val date = if (TextUtils.isEmpty(mNotification?.date)) {
                mWallEvent!!.date
            } else {
                mNotification?.date
            }
            from_sender_text_view.text = sender.name
        } else {
            // Without a sender, both the "from" label and the name are hidden.
            fromTextView.visibility = View.GONE
            from_sender_text_view.visibility = View.GONE
        }

        // The message is rendered from HTML; an empty or null message gives an empty text.
        tvDescriptionOfAchievement.text = if (!TextUtils.isEmpty(mWallEvent!!.message))
            TextUtil.fromHtml(mWallEvent!!.message)
        else
            ""

        tvTime.text = if (mWallEvent!!.date != null)
            DateUtil.getTimeAgoFromDateWithTimeZone(mWallEvent!!.date)
        else ""

        val eProduct = mWallEvent!!.eProduct
        val customEProduct = mWallEvent!!.customEProduct

        // The custom flag is reset first so the view starts as non-custom before the artwork
        // source is chosen.
        ecardView.setCustomEcard(false)
        // A custom image with a large URL wins. The early return skips the video and fetch paths,
        // so status and level are set here as well.
        if (customEProduct?.urls != null && customEProduct.urls!!.largeUrl != null) {
            ecardView.setCustomEcard(true)
            ecardView.setImageUrl(customEProduct.urls!!.largeUrl, null)
            setAwardStatus()
            setAwardLevel()
            return
        }

        if (eProduct != null) {
            setVideoView(eProduct)
        } else {
            loadProductDetails()
        }

        setAwardStatus()
        setAwardLevel()
    }

    /**
     * initView passes the wall event id here; failures go to the shared onError handler.
     */
    private fun updateEcardViewedStatus(eProductOrderId: Long) {
        subscribe(bind(rxApiService.updateEcardViewedStatus(eProductOrderId),
                updateEcardViewedStatusCallback,
                onError
        ))
    }

    /**
     * mNotification is non-null here because initView runs only when mWallEvent came from it.
     * Types other than the four listed leave the level label hidden.
     */
    private fun setAwardLevel() {
        WallEvent.EventType.getType(mNotification!!.type)?.let {
            when (it) {
                WallEvent.EventType.NOMINATION, WallEvent.EventType.REWARD, WallEvent.EventType.RULES, WallEvent.EventType.INITIATIVE -> setAwardLevelTitle()
                else -> {
                }
            }
        }
    }

    private fun setAwardLevelTitle() {
        val award = mWallEvent!!.award
        if (award != null && !TextUtils.isEmpty(award.title)) {
            tvAwardLevelName.visibility = View.VISIBLE
            // Trims every character up to the space character at both ends; for example, "
            // Gold\n" becomes "Gold".
            tvAwardLevelName.text = award.title?.trim { it <= ' ' } ?: ""
        }
    }

    private fun setAwardStatus() {
        // The status row applies only when the notification has no id. A scheduled card shows the
        // cancel button and its short date, then returns; any other known status hides the label.
        if (mNotification?.id == null) {
            tvAwardStatus.visibility = View.VISIBLE
            if (mWallEvent!!.status != null && WallEvent.StatusType.getType(mWallEvent!!.status) != null) {
                val status = WallEvent.StatusType.getType(mWallEvent!!.status)
                status?.let {
                    when (it) {
                        WallEvent.StatusType.SCHEDULED -> {
                            btCancelEcard.visibility = View.VISIBLE
                            tvAwardStatus.text = getString(R.string.scheduled_on, DateUtil.getShortDate(mWallEvent!!.scheduledDate, context))
                            return
                        }
                        else -> {
                        }
                    }
                }
                tvAwardStatus.visibility = View.GONE
            }
        }
    }

    private fun setVideoView(eproduct: EProduct) {
        val videoUrl = eproduct.videoUrl
        // A null or blank video URL is skipped, but the image and name are always passed to
        // ecardView.
        if (!videoUrl.isNullOrBlank()) {
            mVideoUrl = videoUrl
            ecardView.setVideoUrl(mVideoUrl)
        }
        ecardView.setImageUrl(eproduct.imageUrl, eproduct.name)
    }

    private fun loadProductDetails() {
        showProgressIndicator()
        // The product is fetched by id only when there is no uploaded image id. Otherwise the
        // uploaded-image details are requested, and if both ids are null, neither request runs.
        if (mWallEvent!!.userUploadedImageId == null && mWallEvent!!.eProductId != null) {
            subscribe(bind(rxApiService
                    .getEProduct(mWallEvent!!.eProductId),
                    mEProductsDetailsCallback,
                    onECardError
            ))
            return
        }
        mWallEvent?.userUploadedImageId?.let { userImageId ->
            subscribe(bind(rxApiService.getUploadedCustomEProductDetails(userImageId),
                    eProduct,
                    onECardError
            ))
        }
    }

    /**
     * Hides the progress indicator started by loadProductDetails, then shows the product's video
     * or image.
     */
    private var mEProductsDetailsCallback=  Consumer<EProduct>{
        hideProgressIndicator()
        DLog.i("Response from ecard details: ")
        if (it != null) {
            setVideoView(it)
        }
    }

    private var updateEcardViewedStatusCallback =Consumer<Response<Void>> {
        DLog.i("Ecard viewed status updated...")
    }

    /**
     * Hides any progress indicator left showing when the fragment becomes visible.
     */
    override fun onStart() {
        super.onStart()
        hideProgressIndicator()
    }

    private fun onCancelEcardClicked() {

        // Passes the wall event id to getEProductCancelForm; the result comes back through
        // onEvent.
        btCancelEcard.setOnClickListener { view -> mWallEvent?.id?.let { getEProductCancelForm(it) } }
    }

    /**
     * The base error handling runs first. Only a CompositeException shows the snackbar and
     * completes the base flow; other errors are only logged.
     */
    val onECardError = Consumer<Throwable> {
        super.doOnError(it)
        hideProgressIndicator()
        if (it is CompositeException) {
            showSnackBar(R.string.failed_load_item_details)
            super.doOnCompleted()
            DLog.e(it, "Error while getting ecard details: ")
        } else {
            DLog.e(it, "Error while getting ecard details: ")
        }
    }

    private var eProduct = Consumer<UploadedEProductDetailsResponse> { uploadedEProduct ->
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            if (uploadedEProduct?.urls != null && uploadedEProduct.urls!!.largeUrl != null) {
                ecardView.setImageUrl(uploadedEProduct.urls!!.largeUrl, null)
            }
        }
    }

    /**
     * An empty override, so subscribing in this fragment adds no step from the base hook.
     */
    override fun doOnSubscribe(disposable: Disposable) {}
}
