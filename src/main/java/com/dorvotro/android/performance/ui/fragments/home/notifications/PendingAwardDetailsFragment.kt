/*
 * Shows the details of one wall notification, picking a layout from the status of the event it
 * carries: an award waiting for approval, an award waiting to be presented, or a scheduled eCard.
 * newInstance stores the Notification. onViewCreated copies its details into mWallEvent, and
 * initView then calls displayAwardDetails or displayECardDetails. For a scheduled eCard, the image
 * comes from the custom product, from the embedded EProduct, or from a network request whose
 * Consumers fill the ECardView. A delete action in the menu, revealed once isECard is set, passes
 * the event id to getEProductCancelForm, and cancellation outcomes come back as EventBus Events
 * handled by onEvent and checkErrorType.
 */
package com.dorvotro.android.performance.ui.fragments.home.notifications

import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.eproduct.EProduct
import com.dorvotro.android.performance.network.model.eproduct.UploadedEProductDetailsResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.wall.Notification
import com.dorvotro.android.performance.network.model.wall.WallEvent
import com.dorvotro.android.performance.network.model.wall.WallEvent.StatusType
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DateUtil
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.Utils
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.util.errorhandling.RetrofitException
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.util.text.TextUtil
import com.dorvotro.android.performance.view.ECardView
import com.dorvotro.android.performance.view.imageview.CircleImageView
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Consumer
import java.io.IOException
import java.net.SocketTimeoutException
import javax.inject.Inject
import javax.inject.Named
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.HttpException

class PendingAwardDetailsFragment : PerformanceFragment() {

    /**
     * Set by newInstance before the fragment is shown; when it is null or has no details,
     * onViewCreated leaves the inflated layout untouched.
     */
    var mNotification: Notification? = null

    private var mWallEvent: WallEvent? = null
    private var mVideoUrl: String? = null
    /**
     * Becomes true only in the SCHEDULED branch of initView; the deferred menu block reads it to
     * decide whether to reveal the delete item.
     */
    internal var isECard = false


    /**
     * Filled by DependencyInjection.inject in onCreateView, so it is ready before onViewCreated
     * leads to displayAwardDetails or displayECardDetails reading it.
     */
    @Inject
    @Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        DependencyInjection.inject(this)

        return inflater.inflate(VIEW_LAYOUT, container, false)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the framework never calls onCreateOptionsMenu and the delete action never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_pending_award_details, menu)
        // The menu setup is posted to a later main-thread message so it reads isECard after the
        // current work finishes; the block rechecks that the activity is not finishing and the
        // fragment is still added, because either may have changed by the time it runs.
        val handler = Handler()
        handler.post {
            val isAlive = ActivityUtil.isNotFinishing(activity as Activity?) && isAdded
            if (isAlive) {
                val deleteItem = menu.findItem(R.id.menu_item_delete)

                // When this is not an eCard, the item keeps whatever visibility the menu resource
                // gives it.
                if (isECard) {
                    deleteItem.isVisible = true
                    deleteItem.isEnabled = true
                }

                /**
                 * get the action view of the delete item
                 */
                val actionView = deleteItem.actionView
                if (actionView != null) {

                    /**
                     * get the imageView from the actionView
                     */
                    val deleteImage = actionView.findViewById<ImageView>(R.id.deleteImage)
                    if (deleteImage != null) {
                        //apply the color to the imageView
                        deleteImage.imageTintList = ColorStateList.valueOf(Constants.SETTINGS.primaryColor!!)
                    }
                }

                // The click is attached to the image inside the custom action view, so a tap there
                // goes straight to onCancelEcardClicked.
                if (actionView != null) {
                    val deleteImage = actionView.findViewById<ImageView>(R.id.deleteImage)
                    deleteImage?.setOnClickListener {
                        this.onCancelEcardClicked()
                    }
                }
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is rendered from the notification when it has no details, and no branch of
        // initView runs.
        if (mNotification?.details != null) {
            mWallEvent = mNotification?.details
            mWallEvent?.let {
                initView()
            }
        }
    }

    private fun initView() {

        // The vertical line is hidden for every status, before the status is inspected.
        requireView().findViewById<View>(R.id.viewVerticalLine).visibility = View.GONE
        // Notifications from the alerts list (with an id) and from the history (without one) are
        // rendered alike.
        if (mWallEvent != null) {
            if (mWallEvent!!.status != null) {
                // A status that getType does not map, or one that maps to a value not listed
                // below, leaves the view as inflated and isECard false.
                if (StatusType.getType(mWallEvent!!.status) != null) {
                    StatusType.getType(mWallEvent!!.status)?.let {
                        when (it) {
                            StatusType.PRESENTATION, StatusType.PRESENTATION_IN_PROGRESS -> {
                                displayAwardDetails()
                                modifyToolBar(R.string.waiting_to_be_presented)
                            }

                            StatusType.PENDING, StatusType.AWAITING_OTHERS -> {
                                displayAwardDetails()
                                modifyToolBar(R.string.pending_approval)
                            }

                            // For example, a SCHEDULED event gets the eCard layout and sets
                            // isECard, which the posted menu block later uses to show the delete
                            // item.
                            StatusType.SCHEDULED -> {
                                displayECardDetails()
                                isECard = true
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }

    private fun displayAwardDetails() {
        //populate the data here
        val currentUserInfo = mUserInfoPref.`object`
        //recipient info
        mWallEvent?.cachedRecipient?.let {
            val recipientUserName = it.name
            // With no profile avatar the URL is empty, and the ImageBuilder placeholder drawn from
            // the recipient's name is used instead.
            val imageUrl = it.avatar?.profile?.let {"${it.src}"} ?: ""
            requireView().findViewById<CircleImageView>(R.id.recipient_image).loadImage(CircleImageView.ImageBuilder.builder(imageUrl,recipientUserName!!)
                    .setPlaceholder(DrawableHelper.getDrawableForName(it.name)))
            // Compares the recipient id with the stored current user: another user gives the
            // "to_s" text with their name, and a match gives "to you".
            if (currentUserInfo?.id != it.id) {
                requireView().findViewById<TextView>(R.id.to_recipients_text_view).text = getString(R.string.to_s, it.name)
            } else {
                requireView().findViewById<TextView>(R.id.to_recipients_text_view).setText(R.string.to_you)

            }
        }
        // The points label is shown only for initiative notifications with more than zero points;
        // the award title below may overwrite it.
        if ((mNotification?.type == getString(R.string.initiative)) && mWallEvent?.award?.points!! > 0) {
            requireView().findViewById<TextView>(R.id.tvAwardLevelName).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvAwardLevelName).text = context?.getString(R.string.points, mWallEvent?.award?.points)
        }
        // sender info
        mWallEvent?.cachedSender?.let {
            requireView().findViewById<TextView>(R.id.fromTextView).setTextColor(resources.getColor(R.color.tanner_gray_900))
            requireView().findViewById<TextView>(R.id.tvSenderName).setTextColor(resources.getColor(R.color.tanner_gray_900))
            requireView().findViewById<TextView>(R.id.tvSenderName).text = it.name
        } ?: run {
            requireView().findViewById<View>(R.id.fromDetailsLayout).visibility = View.GONE
        }

        // The eCard view belongs only to the scheduled layout, so award statuses hide it.
        requireView().findViewById<ECardView>(R.id.ecardView).visibility = View.GONE
        // The message is rendered as HTML; a null or empty message shows an empty text.
        requireView().findViewById<TextView>(R.id.tvDescriptionOfAchievement).text = if (!TextUtils.isEmpty(mWallEvent!!.message)) TextUtil.fromHtml(mWallEvent!!.message) else ""
        // A non-empty title replaces the points text set above; for example, 50 points and the
        // title " Gold " end up showing "Gold".
        mWallEvent?.award?.takeIf { it.title.isNullOrEmpty().not() }?.let {
            requireView().findViewById<TextView>(R.id.tvAwardLevelName).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvAwardLevelName).text = it.title?.trim() ?: ""
        }
    }

    private fun displayECardDetails() {

        requireView().findViewById<TextView>(R.id.tvAwardStatus).visibility = View.VISIBLE
        // The scheduled date is formatted as a short date inside the scheduled_on string, and the
        // first character of the result is capitalized.
        requireView().findViewById<TextView>(R.id.tvAwardStatus).text = getString(R.string.scheduled_on, DateUtil.getShortDate(mWallEvent!!.scheduledDate, context)).capitalize()
        activity?.title = getString(R.string.ecard_details)
        requireView().findViewById<ECardView>(R.id.ecardView).visibility = View.VISIBLE
        // These views belong to the award layout; the recipient line moves to its eCard-specific
        // TextView, which is made visible below.
        requireView().findViewById<TextView>(R.id.tvAwardLevelName).visibility = View.GONE
        requireView().findViewById<View>(R.id.fromDetailsLayout).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvAwardDetails).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvDescriptionOfAchievement).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.to_recipients_text_view).visibility = View.GONE
        val currentUserInfo = mUserInfoPref.`object`
        //recipient info
        val recipient = mWallEvent!!.cachedRecipient
        requireView().findViewById<TextView>(R.id.to_recipients_text_view_eCard).visibility = View.VISIBLE
        recipient?.let {
            val recipientUserName = it.name
            val imageUrl = it.avatar?.profile?.let {"${it.src}"} ?: ""
            requireView().findViewById<CircleImageView>(R.id.recipient_image).loadImage(CircleImageView.ImageBuilder.builder(imageUrl,recipientUserName!!)
                    .setPlaceholder(DrawableHelper.getDrawableForName(it.name)))
            if (currentUserInfo?.id != it.id) {
                requireView().findViewById<TextView>(R.id.to_recipients_text_view_eCard).text = getString(R.string.to_s, it.name)
            } else {
                requireView().findViewById<TextView>(R.id.to_recipients_text_view_eCard).setText(R.string.to_you)
            }
        }

        requireView().findViewById<TextView>(R.id.tvProgramDetails).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvProgramDetails).text = getString(R.string.programs, mWallEvent!!.programName)
        requireView().findViewById<TextView>(R.id.tvDescriptionOfAchievementEcard).text = if (!TextUtils.isEmpty(mWallEvent!!.message)) TextUtil.fromHtml(mWallEvent!!.message) else ""
        requireView().findViewById<TextView>(R.id.tvCreatedOn).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvCreatedOn).text = getString(R.string.created_on, DateUtil.getShortDate(mWallEvent!!.createdDate, context))
        val url = mWallEvent!!.eProduct
        val customEProduct = mWallEvent!!.customEProduct
        // The custom flag is reset first and set to true only when a custom large image is used.
        requireView().findViewById<ECardView>(R.id.ecardView).setCustomEcard(false)
        // Image source priority: the custom product's large URL, then the embedded EProduct, and
        // only when neither exists a request through loadProductDetails.
        if (customEProduct?.urls != null && customEProduct.urls?.largeUrl != null) {
            requireView().findViewById<ECardView>(R.id.ecardView).setCustomEcard(true)
            requireView().findViewById<ECardView>(R.id.ecardView).setImageUrl(customEProduct.urls?.largeUrl, null)
        } else if (url != null) {
            setVideoView(url)
        } else {
            loadProductDetails()
        }
    }


    private fun setVideoView(eproduct: EProduct) {
        val videoUrl = eproduct.videoUrl
        // A video URL is passed on only when it is non-empty, but the image and name are always
        // set, so a product without video still shows its picture.
        if (!TextUtils.isEmpty(videoUrl)) {
            this.mVideoUrl = videoUrl
            requireView().findViewById<ECardView>(R.id.ecardView).setVideoUrl(mVideoUrl)
        }
        requireView().findViewById<ECardView>(R.id.ecardView).setImageUrl(eproduct.imageUrl, eproduct.name)
    }

    private fun loadProductDetails() {


        // Every branch ends the progress indicator: the two requests through their callbacks or
        // error handler, and the fallback branch directly.
        showProgressIndicator()
        when {
            // An uploaded image id takes precedence over eProductId, and its response goes to the
            // eProduct Consumer rather than mEProductsDetailsCallback.
            mWallEvent!!.userUploadedImageId != null -> mWallEvent?.userUploadedImageId?.let {
                subscribe(rxApiService.getUploadedCustomEProductDetails(it).bind(eProduct, onError))
            }
            mWallEvent!!.eProductId != null -> subscribe(rxApiService.getEProduct(mWallEvent!!.eProductId).bind(mEProductsDetailsCallback, onError))
            else -> hideProgressIndicator()
        }

    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, and EventBus rejects registering the
        // same subscriber twice, so registration happens only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering only here means cancellation events are still delivered while the fragment
        // is paused or stopped.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    @Throws(IOException::class)
    fun onEvent(event: Event) {
        // Events that arrive while the activity is finishing are ignored.
        if (ActivityUtil.isNotFinishing(activity)) {
            when (event.action) {
                Event.Action.ECARD_CANCELLED_SUCCESSFULLY -> {
                    showSnackBar(R.string.scheduled_ecard_cancelled_successfully)
                    finish()
                }

                Event.Action.ECARD_CANCELLATION_FAILED -> {
                    // The failure event is expected to carry a Throwable in its object field;
                    // anything else makes this cast throw.
                    checkErrorType(event.`object` as Throwable)
                }
                else -> {}
            }
        }
    }

    /**
     * Declares IOException because reading an HTTP error body can throw it.
     */
    @Throws(IOException::class)
    private fun checkErrorType(throwable: Throwable) {

        // A network failure shows its own message and ends the operation without inspecting the
        // error any further.
        val isNetworkIssue = Utils.isNetworkFailure(throwable)
        if (isNetworkIssue) {
            showSnackBar(R.string.network_error)
            doOnCompleted()
            DLog.e(throwable, "Error while connecting to network")
        } else {
            // Only a CompositeException is examined, and only its first inner exception chooses
            // the message; any other throwable, or a first cause of another type, just hides the
            // progress indicator and is logged.
            if (throwable is CompositeException) {
                val errors = throwable

                if (errors.exceptions[0] is IllegalArgumentException) {
                    val dataStatus = errors.exceptions[0] as IllegalArgumentException
                    val message = dataStatus.message
                    if (message == null || message.isBlank()) {
                        showSnackBar(R.string.server_error)
                    } else {
                        showSnackBar(message)
                    }
                } else if (errors.exceptions[0] is SocketTimeoutException) {
                    showSnackBar(R.string.connection_time_out)
                } else if (errors.exceptions[0] is HttpException) {

                    val error = errors.exceptions[0] as HttpException
                    // The server's error body is shown with its "requirement failed: " prefix
                    // removed, so "requirement failed: already sent" becomes "already sent"; with
                    // no body, the generic cancel-failed string is used.
                    val message = error.response()?.errorBody()?.string()?.replace("requirement failed: ", "") ?: getString(R.string.scheduled_ecard_cancel_failed)

                    showSnackBar(message)
                }
            }
            hideProgressIndicator()
            DLog.e(throwable, "Error on our end")
        }
    }

    /**
     * Receives failures from the detail requests: a RetrofitException shows a load-failure message
     * and completes through the base class, and every other error is passed to the base handler.
     */
    override fun doOnError(throwable: Throwable) {
        hideProgressIndicator()
        if (throwable is RetrofitException) {

            showSnackBar(R.string.failed_load_item_details)
            super.doOnCompleted()
            DLog.e(throwable, "Error while getting ecard details: ")
        } else {
            super.doOnError(throwable)
            DLog.e(throwable, "Error while getting ecard details: ")
        }


    }

    override fun onStart() {
        super.onStart()
        // Hides any indicator still showing each time the fragment starts again.
        hideProgressIndicator()
    }

    /**
     * Handles the getEProduct response by reusing setVideoView, so video and image are set exactly
     * as for an embedded product.
     */
    private val mEProductsDetailsCallback = Consumer<EProduct> {
        hideProgressIndicator()
        DLog.i("Response from ecard details: ")
        it?.let { setVideoView(it) }
    }

    /**
     * Handles the uploaded-image response; only its large URL is used, and only while the fragment
     * is attached, because the response may arrive after the user has left.
     */
    private val eProduct = Consumer<UploadedEProductDetailsResponse> {
        hideProgressIndicator()
        val url = it?.urls
        val isAlive = ActivityUtil.isNotFinishing(activity) && isAdded
        if (isAlive) {
            if (url?.largeUrl != null) {

                val eCardView = requireView().findViewById<ECardView>(R.id.ecardView)

                eCardView.setImageUrl(url?.largeUrl, null)

            }
        }
    }

    internal fun onCancelEcardClicked() {
        // When the event has no id, the tap does nothing.
        mWallEvent?.id?.let { getEProductCancelForm(it) }
    }

    /**
     * Overridden with an empty body, so subscribing here adds no extra handling.
     */
    override fun doOnSubscribe(disposable: Disposable) {}

    companion object {

        val TAG: String = PendingAwardDetailsFragment::class.java.simpleName
        val VIEW_LAYOUT = R.layout.fragment_pending_details

        /**
         * Stores the notification directly in the field and returns the fragment; nothing is
         * written to the fragment's arguments.
         */
        fun newInstance(mNotification: Notification?): PendingAwardDetailsFragment {
            val fragment = PendingAwardDetailsFragment()
            fragment.mNotification = mNotification
            return fragment
        }
    }


}
