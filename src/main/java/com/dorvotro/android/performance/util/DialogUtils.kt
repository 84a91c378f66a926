/*
 * Builds and shows the app's Android dialogs: retry prompts, single-choice pickers, message boxes,
 * media previews, an image-source bottom sheet and a crop editor. Each function makes a new
 * AlertDialog or BottomSheetDialog from a builder and wires its buttons to listeners passed in by
 * the caller or to local dismiss actions. It then either shows the dialog or returns it for the
 * caller to show. Button colors are set in OnShowListener callbacks because the buttons only exist
 * once the dialog is shown. Results leave through the supplied listeners, ActivityUtil navigation
 * calls, or Event objects posted on the default EventBus.
 */
package com.dorvotro.android.performance.util

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.Window
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.isseiaoki.simplecropview.CropImageView
import com.isseiaoki.simplecropview.callback.CropCallback
import com.isseiaoki.simplecropview.callback.LoadCallback
import com.isseiaoki.simplecropview.callback.SaveCallback
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.ApiEndpoint
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.approval.ApprovalResponse
import com.dorvotro.android.performance.network.model.approval.ChangeAwardLevelResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.ui.base.manager.FullStoryManager
import com.dorvotro.android.performance.view.colored.ColoredButton
import com.dorvotro.android.performance.view.colored.ColoredStrokeButton
import com.dorvotro.android.performance.view.colored.HeadingTextView
import com.squareup.picasso.Picasso
import org.greenrobot.eventbus.EventBus
import pl.aprilapps.easyphotopicker.EasyImage

object DialogUtils {
    /**
     * Builds a retry prompt without showing it. The positive (try again) and negative (cancel)
     * buttons both report to the same listener, which tells them apart by its `which` argument:
     * BUTTON_POSITIVE or BUTTON_NEGATIVE. No message is set here; showIfNecessary supplies it just
     * before showing.
     */
    @Synchronized
    fun createAlertDialog(
        context: Context,
        clickListener: DialogInterface.OnClickListener,
        onCancelListener: DialogInterface.OnCancelListener?,
    ): AlertDialog {
        val dialog =
            AlertDialog.Builder(context, R.style.AppTheme_Dialog)
                .setPositiveButton(R.string.try_again, clickListener)
                .setNegativeButton(R.string.cancel, clickListener)
                .create()
        // A back press or an outside touch does not go through the button listener, so cancel is
        // reported through this separate listener, which may be null.
        dialog.setOnCancelListener(onCancelListener)

        return dialog
    }

    /**
     * Meant for a dialog from createAlertDialog that the caller keeps and passes in on each
     * failure. While the dialog is already on screen, the call does nothing, so repeated errors
     * neither stack dialogs nor replace the message shown first.
     */
    @Synchronized
    fun showIfNecessary(
        alertDialog: AlertDialog,
        messageResId: Int,
    ) {
        if (!alertDialog.isShowing) {
            // The text is looked up through the dialog's own context, so messageResId must name a
            // string resource that resolves there.
            alertDialog.setMessage(alertDialog.context.getText(messageResId))
            alertDialog.show()
        }
    }

    /**
     * Shows an info dialog built from a custom layout. Cancel by back press or outside touch is
     * turned off, so the user can leave it only through its OK button or its close icon.
     */
    @Synchronized
    fun showLandingScreenDialog(context: Activity) {
        val builder = AlertDialog.Builder(context)
        val inflater = context.layoutInflater
        val dialogView = inflater.inflate(R.layout.what_are_we_looking_for, null)
        builder.setView(dialogView)
        val dialog = builder.create()
        val button = dialogView.findViewById<Button>(R.id.btOkay)
        val close = dialogView.findViewById<ImageView>(R.id.ivGWClose)

        // The close icon and the OK button both just dismiss; neither reports anything back to the
        // caller.
        close.setOnClickListener {
            dialog.dismiss()
        }

        button.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(false)

        dialog.show()
    }

    /**
     * Lets the user pick an API endpoint from a single-choice list. The OK listener is not given
     * the chosen row, so it has to read the checked position from the dialog's list, whose order
     * matches `values`.
     */
    fun showEndPointDialog(
        context: Context,
        mOnClickListener: DialogInterface.OnClickListener,
        values: Array<ApiEndpoint>,
        mCurrentEndPoint: ApiEndpoint,
    ) {
        val builder = AlertDialog.Builder(context)
        builder.setIcon(R.drawable.ic_gw_icon)
        builder.setTitle("Select End Point:")
        val endpointNames = mutableListOf<String>()
        for (value in values) {
            endpointNames.add(value.friendlyName)
        }

        // The current endpoint is preselected by matching friendlyName. If no entry has that name,
        // indexOf returns -1 and no row starts checked; if names repeat, the first match is
        // checked.
        val checkedItem = endpointNames.indexOf(mCurrentEndPoint.friendlyName)
        // With a null item listener, tapping a row only moves the check mark. Nothing is reported
        // until OK is pressed.
        builder.setSingleChoiceItems(endpointNames.toTypedArray<CharSequence>(), checkedItem, null)
        builder.setPositiveButton("OK", mOnClickListener)
        builder.setNegativeButton("Cancel", null)
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Single-choice picker of core values. Options whose text is null are left out of the list, so
     * a row position can differ from the option's position in `values`. A listener that maps the
     * checked row back to an option has to allow for this.
     */
    fun showCoreValuesDialog(
        context: Context,
        mOnClickListener: DialogInterface.OnClickListener,
        values: List<ResponseOption>?,
        selected: ResponseOption?,
    ) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.getString(R.string.select_a_core_value))
        val coreValues = mutableListOf<String>()
        // A null list produces an empty picker with only the OK and Cancel buttons.
        if (values != null) {
            for (value in values) {
                value.text?.let { coreValues.add(it) }
            }
        }
        // Example: option texts ["Integrity", null, "Teamwork"] produce rows ["Integrity",
        // "Teamwork"]. A selected option with text "Teamwork" checks row 1. A null selection, or
        // text that matches no row, gives -1, so no row is checked.
        val checkedItem =
            if (selected != null) {
                coreValues.indexOf(selected.text)
            } else {
                -1
            }
        builder.setSingleChoiceItems(coreValues.toTypedArray<CharSequence>(), checkedItem, null)
        builder.setPositiveButton(context.getString(R.string.ok), mOnClickListener)
        builder.setNegativeButton(context.getString(R.string.cancel), null)
        builder.setCancelable(false)
        val dialog = builder.create()
        // Runs after the dialog is laid out, so the list rows exist as child views. The check
        // drawables of each CheckedTextView child present at that moment are tinted with the
        // darkened client color.
        dialog.setOnShowListener {
            val listView = dialog.listView
            for (i in 0..<listView.childCount) {
                val view = dialog.listView.getChildAt(i)
                if (view is CheckedTextView) {
                    ViewUtils.setColor(
                        ViewUtils.getDarkenedClientColor(context),
                        true,
                        *view.compoundDrawables,
                    )
                }
            }
            // getButton returns the buttons only once show has created them, which is why the text
            // colors are set inside this listener.
            dialog.getButton(BUTTON_NEGATIVE).setTextColor(context.resources.getColor(R.color.black))
            dialog.getButton(BUTTON_POSITIVE).setTextColor(context.resources.getColor(R.color.black))
        }
        dialog.show()
    }

    /**
     * Builds a rating prompt without showing it. The dialog cannot be cancelled and has no
     * built-in buttons, so the caller's "not now" click listener and rating-change listener are
     * the only ways out. The caller must dismiss the dialog from one of them.
     */
    @Synchronized
    fun showAppRatingPopup(
        context: FragmentActivity,
        mOnClickListener: OnClickListener,
        mOnRatingBarChangeListener: RatingBar.OnRatingBarChangeListener,
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
        val inflater = context.layoutInflater
        val dialogView = inflater.inflate(R.layout.layout_app_rating_popup, null)
        builder.setView(dialogView)
        val dialog = builder.create()
        dialogView.findViewById<TextView>(R.id.tvAppRatingNotNow).setOnClickListener(mOnClickListener)
        val rating = dialogView.findViewById<RatingBar>(R.id.appRatingBar)
        rating.onRatingBarChangeListener = mOnRatingBarChangeListener
        // Tints the rating bar with the app's primary color, as the image chooser does for its
        // icons.
        ViewUtils.setPrimaryColor(context, rating)
        dialog.setCancelable(false)

        return dialog
    }

    /**
     * Builds, without showing, a preview of one item as either a looping video or an image. Select
     * goes to the caller's listener, and Cancel only dismisses.
     */
    @Synchronized
    fun getImagePreviewDialog(
        mContext: Context,
        url: String,
        mPicasso: Picasso,
        showVideo: Boolean,
        mTitle: String,
        mOnClickListener: OnClickListener,
    ): AlertDialog {
        val builder = AlertDialog.Builder(mContext)
        val dialogView = LayoutInflater.from(mContext).inflate(R.layout.ecard_preview_dialog, null)
        builder.setView(dialogView)
        val dialog = builder.create()
        val ivImage = dialogView.findViewById<ImageView>(R.id.ivPreviewImage)
        val tvTitle = dialogView.findViewById<HeadingTextView>(R.id.tvPreviewTitle)
        val btSelect = dialogView.findViewById<ColoredButton>(R.id.btSelect)
        val btCancel = dialogView.findViewById<ColoredStrokeButton>(R.id.btCancel)
        val videoPreview = dialogView.findViewById<VideoView>(R.id.vvPreviewVideo)

        tvTitle.text = mTitle
        btSelect.setOnClickListener(mOnClickListener)
        btCancel.setOnClickListener {
            dialog.dismiss()
        }
        // Exactly one of the two media views is set VISIBLE and the other GONE, so the layout
        // reserves space only for the media being previewed.
        if (showVideo) {
            videoPreview.setVideoURI(Uri.parse(url))
            // Playback is requested at once. The prepared listener turns on looping when the media
            // player is ready, so the clip restarts each time it ends.
            videoPreview.start()
            videoPreview.setOnPreparedListener { mp -> mp.isLooping = true }
            ivImage.visibility = View.GONE
            videoPreview.visibility = View.VISIBLE
        } else {
            // Picasso loads in the background and fills the ImageView when the image arrives, so
            // the dialog can appear before the image does.
            mPicasso.load(url).into(ivImage)
            ivImage.visibility = View.VISIBLE
            videoPreview.visibility = View.GONE
        }
        dialog.setCancelable(true)

        return dialog
    }

    /**
     * Unlike the builder-style functions, this one shows its dialog itself. It is a cancelable
     * preview of the user's small profile image, with an icon that closes it.
     */
    @Synchronized
    fun getProfilePicPreview(
        mContext: FragmentActivity,
        mUserInfo: UserInfo,
        mPicasso: Picasso,
    ) {
        val builder = AlertDialog.Builder(mContext)
        val dialogView = LayoutInflater.from(mContext).inflate(R.layout.profile_pic_preview_dialog, null)
        builder.setView(dialogView)
        val dialog = builder.create()
        val ivImage = dialogView.findViewById<ImageView>(R.id.ivPreviewImage)
        val dismiss = dialogView.findViewById<ImageView>(R.id.ivProfileInfoButton)
        dismiss.setOnClickListener {
            dialog.dismiss()
        }
        // A null image URL is replaced before loading. The target size comes from dimension
        // resources truncated to whole pixels; for example, 120.7 px becomes 120.
        mPicasso
            .load(mUserInfo.personSmallImageUrl ?: "")
            .resize(
                mContext.resources.getDimension(R.dimen.profile_pic_width).toInt(),
                mContext.resources.getDimension(R.dimen.profile_pic_height).toInt(),
            )
            .into(ivImage)
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Confirmation with OK (the caller's listener) and Cancel (dismiss only). Back press and
     * outside touch are disabled, so one of the two must be chosen. An empty title or message is
     * skipped rather than set.
     */
    @Synchronized
    fun showSimpleMessageDialog(
        context: FragmentActivity,
        title: String,
        message: String,
        okListener: DialogInterface.OnClickListener,
    ) {
        val builder = AlertDialog.Builder(context)
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title)
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message)
        }
        builder.setPositiveButton(context.resources.getString(R.string.ok), okListener)
        builder.setNegativeButton(context.resources.getString(R.string.cancel)) { di, _ -> di.dismiss() }
        val dialog = builder.create()
        // Both buttons get red text once they exist.
        dialog.setOnShowListener {
            dialog.getButton(BUTTON_NEGATIVE).setTextColor(context.resources.getColor(R.color.red))
            dialog.getButton(BUTTON_POSITIVE).setTextColor(context.resources.getColor(R.color.red))
            dialog.findViewById<TextView>(android.R.id.message)
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Same structure as showSimpleMessageDialog, but the buttons are labelled leave and stay. The
     * caller's listener runs on Leave; Stay only closes the dialog.
     */
    @Synchronized
    fun showSimpleMessageDialogRecognize(
        context: FragmentActivity,
        title: String,
        message: String,
        okListener: DialogInterface.OnClickListener,
    ) {
        val builder = AlertDialog.Builder(context)
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title)
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message)
        }
        builder.setPositiveButton(context.getString(R.string.leave), okListener)
        builder.setNegativeButton(context.getString(R.string.stay)) { di, _ -> di.dismiss() }
        val dialog = builder.create()
        dialog.setOnShowListener {
            dialog.getButton(BUTTON_NEGATIVE).setTextColor(context.resources.getColor(R.color.red))
            dialog.getButton(BUTTON_POSITIVE).setTextColor(context.resources.getColor(R.color.red))
            dialog.findViewById<TextView>(android.R.id.message)
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Decline flow for an approval. When isFinalApprovalAndCanChangeAward() is true, a cancelable
     * dialog offers two choices. Change level opens the decline activity with
     * OPEN_UPDATE_AWARD_LEVEL, and Decline opens it with OPEN_SELECT_REASON. Otherwise no dialog
     * appears and the activity opens straight away with OPEN_SELECT_REASON.
     */
    @Synchronized
    fun showDeclineDialog(
        context: FragmentActivity,
        mApproval: ApprovalResponse,
    ) {
        if (mApproval.isFinalApprovalAndCanChangeAward()) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(context.resources.getString(R.string.group_award_decline_message))
            builder.setMessage(context.resources.getString(R.string.declination_alert_message))
            builder.setNegativeButton(context.resources.getString(R.string.change_level)) { di, _ ->
                di.dismiss()
                ActivityUtil.goToDeclineAwardActivityForResult(context, mApproval, Event.Action.OPEN_UPDATE_AWARD_LEVEL)
            }
            builder.setPositiveButton(context.resources.getString(R.string.decline)) { di, _ ->
                di.dismiss()
                ActivityUtil.goToDeclineAwardActivityForResult(context, mApproval, Event.Action.OPEN_SELECT_REASON)
            }
            val dialog = builder.create()
            dialog.setOnShowListener {
                dialog.getButton(BUTTON_NEGATIVE).setTextColor(context.resources.getColor(R.color.black))
                dialog.getButton(BUTTON_POSITIVE).setTextColor(context.resources.getColor(R.color.black))
            }
            dialog.setCancelable(true)
            dialog.show()
        } else {
            ActivityUtil.goToDeclineAwardActivityForResult(context, mApproval, Event.Action.OPEN_SELECT_REASON)
        }
    }

    /**
     * Single-choice list of award level names with the current one preselected. OK goes to the
     * caller's listener, which reads the checked row. Each row index equals its index in
     * awardLevels, because every level keeps its slot even when its name is null.
     */
    @Synchronized
    fun showEditAwardDialog(
        context: FragmentActivity,
        awardLevels: ArrayList<ChangeAwardLevelResponse.AwardDetails>,
        onClickListener: DialogInterface.OnClickListener,
        selectedAwardName: String,
    ) {
        // The match ignores case. The loop keeps overwriting selectedIndex, so the last match
        // wins, and with no match row 0 is preselected. Example: levels ["Gold", "Silver",
        // "silver"] and selectedAwardName "SILVER" give selectedIndex 2.
        var index = 0
        var selectedIndex = 0
        // The array is sized to the number of levels; a level with a null name leaves a null entry
        // in its slot.
        val awardsToShow = arrayOfNulls<CharSequence>(awardLevels.size)
        while (index < awardLevels.size) {
            awardsToShow[index] = awardLevels[index].awardLevelName
            if (awardLevels[index].awardLevelName != null &&
                selectedAwardName.equals(awardLevels[index].awardLevelName, ignoreCase = true)
            ) {
                selectedIndex = index
            }
            ++index
        }

        val awardLevelDialog = AlertDialog.Builder(context)
        awardLevelDialog.setSingleChoiceItems(awardsToShow, selectedIndex, null)
        awardLevelDialog.setTitle(context.getString(R.string.change_level))
        awardLevelDialog.setPositiveButton(R.string.ok, onClickListener)
        awardLevelDialog.setNegativeButton(R.string.cancel) { dialogInterface, _ -> dialogInterface.dismiss() }

        val dialog = awardLevelDialog.create()
        dialog.setOnShowListener {
            dialog.getButton(BUTTON_NEGATIVE).setTextColor(context.resources.getColor(R.color.black))
            dialog.getButton(BUTTON_POSITIVE).setTextColor(context.resources.getColor(R.color.black))
        }
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Budget-limit choice for an approval. Hold in tasks closes the hosting activity, and Decline
     * opens the decline activity with OPEN_SELECT_REASON. The dialog is cancelable, so a back
     * press leaves the user on the current screen with nothing done.
     */
    @Synchronized
    fun showBudgetLimitDialog(
        context: FragmentActivity,
        mApproval: ApprovalResponse,
    ) {
        val alertDialog = AlertDialog.Builder(context)
        alertDialog.setTitle(context.resources.getString(R.string.budget_limit_title))
        alertDialog.setMessage(context.resources.getString(R.string.budget_limit_message))
        alertDialog.setPositiveButton(context.resources.getString(R.string.hold_in_tasks)) { dialogInterface, _ ->
            dialogInterface.dismiss()
            // finish() ends the whole hosting activity, not just the dialog.
            context.finish()
        }
        alertDialog.setNegativeButton(context.resources.getString(R.string.decline)) { dialogInterface, _ ->
            dialogInterface.dismiss()
            ActivityUtil.goToDeclineAwardActivityForResult(context, mApproval, Event.Action.OPEN_SELECT_REASON)
        }
        val dialog = alertDialog.create()
        dialog.setOnShowListener {
            dialog.getButton(BUTTON_NEGATIVE).setTextColor(context.resources.getColor(R.color.black))
            dialog.getButton(BUTTON_POSITIVE).setTextColor(context.resources.getColor(R.color.black))
        }
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Show file not found error dialog.
     */
    @Synchronized
    fun showFileNotFoundDialog(
        context: FragmentActivity,
        okListener: DialogInterface.OnClickListener,
    ) {
        // Discard finishes the hosting activity, and Change image goes to the caller's listener.
        // The dialog cannot be cancelled, so the user must take one of these two paths.
        val builder = AlertDialog.Builder(context)
        builder.setTitle(context.resources.getString(R.string.file_not_found_title))
        builder.setMessage(context.resources.getString(R.string.file_not_found_message))
        builder.setPositiveButton(context.resources.getString(R.string.discard)) { di, _ ->
            di.dismiss()
            context.finish()
        }
        builder.setNegativeButton(context.resources.getString(R.string.change_image), okListener)
        val dialog = builder.create()
        dialog.setOnShowListener {
            val negativeButton = dialog.getButton(BUTTON_NEGATIVE)
            val positiveButton = dialog.getButton(BUTTON_POSITIVE)
            negativeButton.setTextColor(context.resources.getColor(R.color.black))
            positiveButton.setTextColor(context.resources.getColor(R.color.black))
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Show ImagePicker dialog for selecting image from gallery & camera
     */
    @JvmOverloads
    fun showImageChooserDialog(
        mFragment: Fragment,
        mContext: Activity,
        isProfilePic: Boolean,
        hasProfilePic: Boolean,
        showECardOption: Boolean = false,
    ) {
        // Bottom sheet offering camera, gallery, e-card library and remove photo. @JvmOverloads
        // gives Java callers an overload without showECardOption, which then defaults to false.
        // Remove photo is shown only when hasProfilePic is true, and e-card only when
        // showECardOption is true. The line3 separator is INVISIBLE rather than GONE for
        // non-profile images, so it still takes up its space.
        val dialog = BottomSheetDialog(mContext)
        val contentView = mContext.layoutInflater.inflate(R.layout.layout_image_chooser, null)
        val ltCamera = contentView.findViewById<LinearLayout>(R.id.ltCamera)
        val ltGallery = contentView.findViewById<LinearLayout>(R.id.ltGallery)
        val ltECard = contentView.findViewById<LinearLayout>(R.id.ltECard)
        val ltRemovePhoto = contentView.findViewById<LinearLayout>(R.id.ltRemovePhoto)
        ltRemovePhoto.visibility = if (hasProfilePic) View.VISIBLE else View.GONE
        ltECard.visibility = if (showECardOption) View.VISIBLE else View.GONE
        val ivCamera = contentView.findViewById<ImageView>(R.id.ivCamera)
        val ivGallery = contentView.findViewById<ImageView>(R.id.ivGallery)
        val ivECard = contentView.findViewById<ImageView>(R.id.ivECard)
        val line3 = contentView.findViewById<View>(R.id.line3)
        line3.visibility = if (isProfilePic) View.VISIBLE else View.INVISIBLE
        // Camera and gallery each log a media-change event through FullStoryManager and then ask
        // the user to accept the terms-of-use disclaimer. Only the disclaimer's OK starts the
        // picker and closes the sheet; its Cancel leaves the sheet open. If the fragment has no
        // activity at tap time, the event is logged but nothing is shown.
        ltCamera.setOnClickListener {
            val fullStoryProperties: MutableMap<String, String> = LinkedHashMap()
            fullStoryProperties["type"] = "Camera"
            FullStoryManager.sendEvent("GWRecognitionChangedMedia", fullStoryProperties)
            mFragment.activity?.let { fragmentActivity ->
                showSimpleMessageDialog(
                    fragmentActivity,
                    mContext.resources.getString(R.string.custom_eproduct_terms_of_use_title),
                    mContext.resources.getString(R.string.custom_ecard_disclaimer),
                ) { di, _ ->
                    di.dismiss()
                    // The picker is started from the fragment, so its result comes back through
                    // mFragment rather than through mContext.
                    EasyImage.openCamera(mFragment, 0)
                    dialog.dismiss()
                }
            }
        }

        ltGallery.setOnClickListener {
            val fullStoryProperties: MutableMap<String, String> = LinkedHashMap()
            fullStoryProperties["type"] = "Photo Library"
            FullStoryManager.sendEvent("GWRecognitionChangedMedia", fullStoryProperties)
            mFragment.activity?.let { fragmentActivity ->
                showSimpleMessageDialog(
                    fragmentActivity,
                    mContext.resources.getString(R.string.custom_eproduct_terms_of_use_title),
                    mContext.resources.getString(R.string.custom_ecard_disclaimer),
                ) { di, _ ->
                    di.dismiss()
                    EasyImage.openGallery(mFragment, 0)
                    dialog.dismiss()
                }
            }
        }

        // The e-card path skips the disclaimer. It opens the e-product screen from the fragment's
        // activity and closes the sheet at once.
        ltECard.setOnClickListener {
            val fullStoryProperties: MutableMap<String, String> = LinkedHashMap()
            fullStoryProperties["type"] = "Ecard Library"
            FullStoryManager.sendEvent("GWRecognitionChangedMedia", fullStoryProperties)
            ActivityUtil.goToEProductActivityForResult(mFragment.activity, false)
            dialog.dismiss()
        }

        // The photo is not removed here. A REMOVE_PROFILE_PIC event goes on the default EventBus
        // for a subscriber to act on, and the sheet closes.
        ltRemovePhoto.setOnClickListener {
            EventBus.getDefault().post(Event(Event.Action.REMOVE_PROFILE_PIC))
            dialog.dismiss()
        }

        ViewUtils.setPrimaryColor(mContext, ivCamera, ivGallery, ivECard)
        dialog.setContentView(contentView)
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Single-button variant: OK goes to the caller's listener, and because the dialog cannot be
     * cancelled, OK is the only way out.
     */
    @Synchronized
    fun showSimpleMessageDialogWithOneButton(
        context: FragmentActivity,
        title: String,
        message: String,
        okListener: DialogInterface.OnClickListener,
    ) {
        val builder = AlertDialog.Builder(context)
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title)
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message)
        }
        builder.setPositiveButton(context.resources.getString(R.string.ok), okListener)
        val dialog = builder.create()
        dialog.setOnShowListener {
            dialog.getButton(BUTTON_POSITIVE).setTextColor(context.resources.getColor(R.color.red))
            dialog.findViewById<TextView>(android.R.id.message)
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Cancel is added as the neutral button, not the negative one, so the gray text that matters
     * for it is the BUTTON_NEUTRAL line.
     */
    @Synchronized
    fun showSimpleMessageDialogWithOkCancelButtons(
        context: FragmentActivity,
        title: String,
        message: String,
        okListener: DialogInterface.OnClickListener,
    ) {
        val builder = AlertDialog.Builder(context)
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title)
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message)
        }
        builder.setPositiveButton(context.resources.getString(R.string.ok), okListener)
        builder.setNeutralButton(context.resources.getString(R.string.cancel)) { di, _ -> di.dismiss() }
        val dialog = builder.create()
        dialog.setOnShowListener {
            dialog.getButton(BUTTON_POSITIVE).setTextColor(context.resources.getColor(R.color.red))
            dialog.getButton(BUTTON_NEUTRAL).setTextColor(context.resources.getColor(R.color.tanner_gray_800))
            dialog.getButton(BUTTON_NEGATIVE).setTextColor(context.resources.getColor(R.color.tanner_gray_800))
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Method to show crop view dialog
     */
    fun showCropViewDialog(
        mContext: Activity,
        picUri: Uri,
    ) {
        // Full-screen crop editor. The image at picUri is loaded into a CropImageView with a
        // free-form frame. Crop then cuts the image, saves it as JPEG to an output URI from
        // FileUtil, refreshes the gallery, posts PROFILE_PIC_CROPPED with that URI and closes. A
        // failed load, crop or save is only logged, and the dialog stays open.
        val builder = AlertDialog.Builder(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val inflater = LayoutInflater.from(mContext)
        val dialogView = inflater.inflate(R.layout.item_profile_crop_view, null)
        builder.setView(dialogView)
        val dialog = builder.create()
        val cropImageView = dialogView.findViewById<CropImageView>(R.id.ivCropView)
        // FREE lets the user drag the crop frame to any aspect ratio.
        cropImageView.setCropMode(CropImageView.CropMode.FREE)
        cropImageView
            .load(picUri)
            .useThumbnail(true)
            .execute(
                object : LoadCallback {
                    override fun onSuccess() {
                        DLog.i("Successfully loaded the image")
                    }

                    override fun onError(e: Throwable) {
                        DLog.e(e, "Error while loading the image...")
                    }
                },
            )
        val btCancel = dialogView.findViewById<ColoredStrokeButton>(R.id.btCancel)
        val btCrop = dialogView.findViewById<ColoredButton>(R.id.btSelect)
        btCancel.setOnClickListener {
            dialog?.dismiss()
        }
        btCrop.setOnClickListener {
            cropImageView
                .crop(picUri)
                .execute(
                    object : CropCallback {
                        override fun onSuccess(cropped: Bitmap) {
                            // The output file name is fetched only after the crop succeeds, so no
                            // file is named when cropping fails.
                            cropImageView
                                .save(cropped)
                                .compressFormat(Bitmap.CompressFormat.JPEG)
                                .execute(
                                    FileUtil.getCapturedImageOutputFileUri(
                                        FileUtil.getFileName(),
                                        mContext,
                                    ),
                                    object : SaveCallback {
                                        override fun onSuccess(outputUri: Uri) {
                                            // Saving finishes in the background, so the activity
                                            // may be finishing by then. In that case the gallery
                                            // is not refreshed, no event is posted and the dialog
                                            // is left as it is.
                                            if (ActivityUtil.isNotFinishing(mContext)) {
                                                DLog.i(outputUri.toString())
                                                FileUtil.refreshGallery(outputUri, mContext)
                                                // Subscribers receive the saved file's URI in the
                                                // event and can use it as the new profile picture.
                                                EventBus.getDefault().post(Event(Event.Action.PROFILE_PIC_CROPPED, outputUri))
                                                dialog?.dismiss()
                                            }
                                        }

                                        override fun onError(e: Throwable) {
                                            DLog.e(e, "Error while saving cropped picture")
                                        }
                                    },
                                )
                        }

                        override fun onError(e: Throwable) {
                            DLog.e(e, "Error while saving cropped picture")
                        }
                    },
                )
        }
        // Back press or an outside touch closes the editor without cropping, and then no event is
        // posted.
        dialog!!.setCancelable(true)
        dialog.show()
    }

    /**
     * Builds a cancelable authorization prompt without showing it. The Skip text and the Enable
     * button share one listener, which has to tell them apart by the clicked view's id (tvAuthSkip
     * or btAuthEnable) and dismiss the dialog itself.
     */
    @Synchronized
    fun showAuthorizationPopup(
        context: FragmentActivity,
        mOnClickListener: OnClickListener,
    ): AlertDialog {
        val builder = AlertDialog.Builder(context)
        val inflater = context.layoutInflater
        val dialogView = inflater.inflate(R.layout.layout_app_authorization_popup, null)
        builder.setView(dialogView)
        val dialog = builder.create()
        dialogView.findViewById<TextView>(R.id.tvAuthSkip).setOnClickListener(mOnClickListener)
        dialogView
            .findViewById<ColoredButton>(R.id.btAuthEnable)
            .setOnClickListener(mOnClickListener)
        dialog.setCancelable(true)

        return dialog
    }
}
