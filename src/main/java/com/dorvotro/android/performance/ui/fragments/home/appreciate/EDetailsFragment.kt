/*
 * A wizard step shows the chosen product and lets the user go on. A stock product is shown in the
 * card view by its video and image URLs. A custom product is a local content path: a GIF is shown
 * in the card view, and any other image is loaded into a crop view with three ratio choices. The
 * next button goes straight on for stock products and GIFs, but other images go through crop, then
 * JPEG save, then gotoNextScreen. That last step stores the product in the shared state and the
 * stored ProfileState, then ends the activity with RESULT_OK.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IdRes

import com.isseiaoki.simplecropview.CropImageView
import com.isseiaoki.simplecropview.callback.CropCallback
import com.isseiaoki.simplecropview.callback.LoadCallback
import com.isseiaoki.simplecropview.callback.SaveCallback
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.getUrl
import com.dorvotro.android.performance.extensions.gone
import com.dorvotro.android.performance.extensions.visible
import com.dorvotro.android.performance.network.model.WizardAppreciate
import com.dorvotro.android.performance.network.model.eproduct.GetEItemsResponse
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseAppreciateFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.FileUtil
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.objects.StateGiveFlow

import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_video.*

import java.io.File

class EDetailsFragment : BaseAppreciateFragment() {

    companion object {
        const val VIEW_LAYOUT = R.layout.fragment_video
        val TAG = EDetailsFragment::class.java.simpleName
        private const val KEY_PRODUCT = "KEY_PRODUCT"

        /**
         * The product is also kept in the arguments, from which onCreate reads it back when the
         * system recreates the fragment.
         */
        fun newInstance(product: GetEItemsResponse.EProductId.Option? = null) =
                EDetailsFragment().also {
                    it.product = product
                    it.arguments = Bundle().apply { putParcelable(KEY_PRODUCT, product) }
                }
    }

    /**
     * Read from the stored ProfileState in onViewCreated and written back in gotoNextScreen; null
     * when no ProfileState is stored or its state is null.
     */
    var stateGiveFlow: StateGiveFlow? = null
    /**
     * Must be non-null by onViewCreated and by any button tap, since both dereference it with !!.
     */
    var product: GetEItemsResponse.EProductId.Option? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a non-null argument overwrites the field, so a value set directly by newInstance
        // survives when the arguments hold none.
        arguments?.getParcelable<GetEItemsResponse.EProductId.Option>(KEY_PRODUCT)?.let { product = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Injection runs here, before onViewCreated reads profileStatePref.
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        hideProgressIndicator()

        stateGiveFlow = profileStatePref.`object`?.state

        ecardView.visibility = View.VISIBLE
        // Custom products take the local-file path below; all others are loaded from URLs into the
        // card view.
        if (product!!.isCustomEProduct) {
            product!!.customEProductPath?.let {
                setCustomEProductView(it)
            }
            ecardView.setCustomEcard(true)
        } else {
            ecardView.setVideoUrl(product!!.videoUrl)
            ecardView.setImageUrl(product?.getUrl())
            ecardView.setCustomEcard(false)
        }

        // The starting mode is 4:3, which matches the landscape label highlighted on the next
        // line.
        crop_image_view.cropMode = CropImageView.CropMode.RATIO_4_3
        setPrimaryColorToSelectedRatio(R.id.tvLandscape)
        onAspectRatioClick()
        onLandscapeClick()
        onPortraitClick()
        nextPageButtonOnClick()
    }

    private fun setCustomEProductView(mCustomEProductPath: String) {
        video_title.visibility = View.GONE
        ecardView.visibility = View.GONE
        ecardView.invalidate()
        customEProductLayout!!.visibility = View.VISIBLE
        customEProductLayout!!.invalidate()
        // The content URI is resolved to a file path only to test whether it is a GIF; the crop
        // view and card view get the URI itself.
        val mFile = File(FileUtil.getPath(activity!!, Uri.parse(mCustomEProductPath)))
        val mUrlToCheck = mFile.absolutePath
        if (!ViewUtils.checkIfUrlTypeIsGif(mUrlToCheck)) {
            showCroppingAsImageIsSelected(Uri.parse(mCustomEProductPath))
        } else {
            // For a GIF the card view is shown again with the path as its image, but the title
            // hidden above stays gone.
            customEProductLayout.gone()
            ecardView.visible()
            ecardView.setImageUrl(mCustomEProductPath)
        }
    }

    private fun showCroppingAsImageIsSelected(mUri: Uri) {
        next_page_button.text = getString(R.string.crop_and_continue)
        previewLayout.setBackgroundColor(resources.getColor(R.color.black))
        // Loading is asynchronous, and both callbacks only log, so a failed load leaves an empty
        // crop view.
        crop_image_view.load(mUri)
                .useThumbnail(true)
                .execute(object : LoadCallback {
                    override fun onSuccess() {
                        DLog.i("Successfully saved the images")
                    }

                    override fun onError(e: Throwable) {
                        DLog.e(e, "Error while saving image...")
                    }
                })
        onLandscapeClick()
        showWebView(false)
    }

    /**
     * Shows either the web view or the crop layout, never both.
     */
    private fun showWebView(showWebView: Boolean) {
        customEcardWebView!!.visibility = if (showWebView) View.VISIBLE else View.GONE
        cropCustomImageLayout!!.visibility = if (showWebView) View.GONE else View.VISIBLE
    }

    private fun nextPageButtonOnClick() {
        next_page_button.setOnClickListener {
            // The dialog and disabled button block repeat taps while cropping and saving run. Only
            // the crop and save error callbacks undo them, because every success path finishes the
            // activity.
            showProgressDialog("Cropping Image, please wait...")
            next_page_button.isEnabled = false
            if (product!!.isCustomEProduct) {
                val mFileForUri = File(FileUtil.getPath(activity!!, Uri.parse(product!!.customEProductPath)))
                // GIFs are passed on as they are, other images are cropped first
                if (ViewUtils.checkIfUrlTypeIsGif(mFileForUri.absolutePath)) {
                    gotoNextScreen()
                } else {
                    // Cropping reads the original URI at the current crop mode, and the result
                    // arrives in mCropCallback.
                    crop_image_view.crop(Uri.parse(product!!.customEProductPath)).execute(mCropCallback)
                }
            } else {
                gotoNextScreen()
            }
            // This is recorded as soon as the tap is handled, before any asynchronous crop
            // finishes or fails.
            recordNavigation("Navigation", next_page_button.text.toString(), "Clicked")
        }
    }

    /**
     * The same product object goes into both state holders, including any cropped path written by
     * mSaveCallback.
     */
    private fun gotoNextScreen() {
        state.eProduct = product
        stateGiveFlow?.eproductData = product
        setProfileData(stateGiveFlow)

        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * This is the first callback of the crop chain. On success it hands the bitmap to a JPEG save
     * that reports to mSaveCallback.
     */
    private val mCropCallback = object : CropCallback {
        override fun onSuccess(cropped: Bitmap) {
            // The result may arrive after the activity is finishing or the fragment is detached,
            // when touching views or context!! would fail, so the result is dropped then.
            if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                crop_image_view.save(cropped)
                        .compressFormat(Bitmap.CompressFormat.JPEG)
                        .execute(FileUtil.getCapturedImageOutputFileUri(stateGiveFlow?.customEcardName
                                ?: state.customEcardName, context!!), mSaveCallback)
            }
        }

        override fun onError(e: Throwable) {
            DLog.e(e, "Error while saving cropped picture")
            // The screen is given back, so the user can tap next again or pick another image.
            if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                hideDialogs()
                next_page_button.isEnabled = true
            }
        }
    }

    /**
     * This is the last step of the crop chain, run after the JPEG is written.
     */
    private val mSaveCallback = object : SaveCallback {
        override fun onSuccess(outputUri: Uri) {
            if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                DLog.i(outputUri.toString())
                FileUtil.refreshGallery(outputUri, activity!!)
                // The product's path is replaced with the saved JPEG's URI, so later steps use the
                // cropped image rather than the original.
                product!!.customEProductPath = outputUri.toString()
                gotoNextScreen()
            }
        }

        override fun onError(e: Throwable) {
            DLog.e(e, "Error while saving cropped picture")
            // As after a failed crop, the screen is given back.
            if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                hideDialogs()
                next_page_button.isEnabled = true
            }
        }
    }

    /**
     * Identifies this page to the base wizard as EDETAILS.
     */
    override val wizardPage: WizardAppreciate get() {
        return WizardAppreciate.EDETAILS
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Does nothing when no ProfileState is stored; otherwise the stored object is read, its state
     * replaced, then written back.
     */
    fun setProfileData(stateGiveFlow: StateGiveFlow?) {
        // This writes null into the stored state when stateGiveFlow is null.
        var mProfileState: ProfileState = profileStatePref.`object` ?: return
        mProfileState.state = stateGiveFlow
        profileStatePref.`object` = mProfileState
    }

    /**
     * This listener and the two below follow one pattern: set the crop mode, highlight the
     * matching label, and record the tap.
     */
    private fun onAspectRatioClick() {
        tvAspect.setOnClickListener {
            crop_image_view.cropMode = CropImageView.CropMode.SQUARE
            setPrimaryColorToSelectedRatio(R.id.tvAspect)
            recordNavigation("Navigation", tvAspect.text.toString(), "Clicked")
        }
    }

    private fun onLandscapeClick() {
        tvLandscape.setOnClickListener {
            crop_image_view.cropMode = CropImageView.CropMode.RATIO_4_3
            setPrimaryColorToSelectedRatio(R.id.tvLandscape)
            recordNavigation("Navigation", tvLandscape.text.toString(), "Clicked")
        }
    }

    private fun onPortraitClick() {
        tvPortrait.setOnClickListener {
            crop_image_view.cropMode = CropImageView.CropMode.RATIO_3_4
            setPrimaryColorToSelectedRatio(R.id.tvPortrait)
            recordNavigation("Navigation", tvPortrait.text.toString(), "Clicked")
        }
    }

    /**
     * Exactly one of the three labels gets the primary colour and the other two turn black. An id
     * outside the three changes nothing, and a null primaryColor throws.
     */
    private fun setPrimaryColorToSelectedRatio(@IdRes textViewId: Int) {
        when (textViewId) {
            R.id.tvAspect -> {
                tvAspect!!.setTextColor(Constants.SETTINGS.primaryColor!!)
                tvLandscape!!.setTextColor(resources.getColor(R.color.black))
                tvPortrait!!.setTextColor(resources.getColor(R.color.black))
            }
            R.id.tvLandscape -> {
                tvAspect!!.setTextColor(resources.getColor(R.color.black))
                tvLandscape!!.setTextColor(Constants.SETTINGS.primaryColor!!)
                tvPortrait!!.setTextColor(resources.getColor(R.color.black))
            }
            R.id.tvPortrait -> {
                tvAspect!!.setTextColor(resources.getColor(R.color.black))
                tvLandscape!!.setTextColor(resources.getColor(R.color.black))
                tvPortrait!!.setTextColor(Constants.SETTINGS.primaryColor!!)
            }
        }
    }

    /**
     * Nothing is kept from the subscription.
     */
    override fun doOnSubscribe(disposable: Disposable) {}
}
