/*
 * Shows an e-card image in a frame, with an optional play badge for video and an alternative web
 * view, and opens a full-screen viewer or player when the image is tapped. The init block reads
 * the fixed card size before any constructor body calls initView, which inflates the layout,
 * injects dependencies, hides the play badge and installs the tap handler. Callers then set the
 * custom-card flag, the image URL and the video URL. setImageUrl chooses how to load from the URL
 * type and the flag, and the tap handler reads the stored URLs later to pick a destination.
 */
package com.dorvotro.android.performance.view

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.fullstory.instrumentation.InstrumentInjector
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.gone
import com.dorvotro.android.performance.extensions.loadUrl
import com.dorvotro.android.performance.extensions.visible
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.ViewUtils
import kotlinx.android.synthetic.main.view_ecard.view.*

class ECardView : FrameLayout {

    // Read again on every tap, so the latest setImageUrl value decides what the viewer opens.
    private var mImageUrl: String? = null
    private var mCustomCardUri: String? = null
    // Read by setImageUrl at load time, so setCustomEcard must be called first to change the
    // sizing.
    private var isCustomEcard: Boolean = false
    private var mVideoUrl: String? = null
    private var mViewWidth = 0
    private var mViewHeight = 0

    private var mRoundedCorner: Boolean = false

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initView()
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initView()
    }

    // Kotlin runs this block before the body of each secondary constructor, so the sizes are set
    // before initView uses the view.
    init {
        mViewWidth = resources.getDimensionPixelSize(R.dimen.social_wall_ecard_size_width)
        mViewHeight = resources.getDimensionPixelSize(R.dimen.social_wall_ecard_size_height)
        mRoundedCorner = true
    }

    private fun initView() {
        View.inflate(context, R.layout.view_ecard, this)
        DependencyInjection.inject(this)
        ViewUtils.setPrimaryColor(context, play_image)
        play_image!!.visibility = View.GONE

        // Returning false for every event leaves scrolling and taps to the web view itself;
        // ACTION_MOVE returns early, while ACTION_UP installs the image click handler again.
        customEcardWebView!!.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_MOVE) {
                return@setOnTouchListener false
            } else if (event.action == MotionEvent.ACTION_UP) {
                // Telling view to do the full screen for image instead of web page
                showFullScreenImage()
            }
            return@setOnTouchListener false
        }

        // Installs the image tap handler at creation, so taps work before the web view is ever
        // touched.
        showFullScreenImage()
    }

    /**
     * Set the image url to the view
     *
     * @param url - The url to be set
     */
    fun setImageUrl(url: String?, contentDescription: String? = null) {
        mImageUrl = url
        if (contentDescription?.isNotBlank() == true) {
            (findViewById<View>(R.id.image_view) as AppCompatImageView)
                    .contentDescription = contentDescription
        }
        // A blank URL shows the placeholder drawable, and a GIF URL goes through loadGifInGlide,
        // which also shows the image and hides the web view. Any other URL is loaded at a set
        // size.
        if (mImageUrl.isNullOrBlank() || ViewUtils.checkIfUrlTypeIsGif(url)) {
            if (url.isNullOrBlank()) {
                (findViewById<View>(R.id.image_view) as AppCompatImageView).setImageDrawable(InstrumentInjector.Resources_getDrawable(resources, R.drawable.ic_ecard_placeholder))
            } else {
                loadGifInGlide(url)
            }
        } else {
            if (isCustomEcard) {
                // Requires the context to be an Activity; any other context makes this cast throw
                // ClassCastException.
                val display = (context as Activity).windowManager.defaultDisplay
                val size = Point()
                display.getSize(size)
                // Custom cards pass the screen width and a height of 0, for example 1080 and 0 on
                // a display 1080 pixels wide, instead of the fixed card dimensions.
                image_view.loadUrl(mImageUrl, size.x, 0, true, InstrumentInjector.Resources_getDrawable(PerformanceApplication.getContext(), R.drawable.ic_ecard_placeholder))
            } else {
                image_view.loadUrl(mImageUrl, mViewWidth, mViewHeight, true, InstrumentInjector.Resources_getDrawable(PerformanceApplication.getContext(), R.drawable.ic_ecard_placeholder))
            }

            showWebView(false)
        }

    }

    private fun loadGifInGlide(url: String?) {
        image_view.visible()
        customEcardWebView.gone()
        image_view.loadUrl(url, isPlaceHolderShown = true,
                drawable = InstrumentInjector.Resources_getDrawable(PerformanceApplication.getContext(),
                        R.drawable.ic_ecard_placeholder))
    }

    /**
     * To set whether the image is ecard or normal image custom card
     * @param isCustomCard
     */
    fun setCustomEcard(isCustomCard: Boolean) {
        isCustomEcard = isCustomCard
    }

    private fun showWebView(decision: Boolean) {
        // The web view and the image are always given opposite visibility.
        customEcardWebView!!.visibility = (if (decision) View.VISIBLE else View.GONE)
        image_view!!.visibility = (if (decision) View.GONE else View.VISIBLE)
    }

    /**
     * Set the video url to show the play button over the image
     *
     * @param videoUrl url for playing video.
     */
    fun setVideoUrl(videoUrl: String?) {
        mVideoUrl = videoUrl
        // The play badge shows only for a non-empty URL that is not an image type; a null, empty
        // or image URL hides it.
        if (videoUrl != null && !TextUtils.isEmpty(videoUrl) && !ViewUtils.checkIfUrlTypeIsImage(videoUrl)) {
            (findViewById<View>(R.id.play_image) as AppCompatImageView).visibility = View.VISIBLE
        } else {
            (findViewById<View>(R.id.play_image) as AppCompatImageView?)?.visibility = View.GONE
        }

    }

    private fun showFullScreenImage() {
        (findViewById<View>(R.id.image_view) as AppCompatImageView).setOnClickListener {
            // Checks the video first, then the image URL, then the custom card URI; a failed
            // launch is logged instead of propagating.
            try {
                if (!mVideoUrl.isNullOrEmpty() && !ViewUtils.checkIfUrlTypeIsImage(mVideoUrl!!)) {
                    ActivityUtil.goToExoPlayerActivity(context, mVideoUrl!!)
                } else if (!mImageUrl.isNullOrEmpty()) {
                    ActivityUtil.goToImageViewerActivity(context, mImageUrl!!, isCustomEcard, isLocalFile = false)
                } else if (!mCustomCardUri.isNullOrEmpty()) {
                    // Only this branch marks the path as a local file.
                    ActivityUtil.goToImageViewerActivity(context, mCustomCardUri!!, isCustomEcard, isLocalFile = true)
                }
            } catch (e: Exception) {
                DLog.e(e, "Unable to launch player")
            }
        }
    }

    fun setRoundedCorner(roundedCorner: Boolean) {
        this.mRoundedCorner = roundedCorner
    }
}
