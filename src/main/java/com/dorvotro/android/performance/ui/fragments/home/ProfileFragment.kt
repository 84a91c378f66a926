/*
 * Runs the profile screen. It shows the stored user's name, avatar, points and the claim-code and
 * redeem buttons from injected preferences. It makes network calls for pending history, avatars,
 * user settings and catalog groups, and handles picking, cropping and uploading a profile picture.
 * A picked image goes from onActivityResult to cropPicture. A PROFILE_PIC_CROPPED event then leads
 * to onBitMapCaptured, the upload, getAvatars and onUserAvatarsRetrieved, which updates
 * mUserInfoPref and reloads the image. Injection in onCreateView must come before onViewCreated,
 * because the lateinit preferences are read there. profileUri holds the local cropped file until
 * the upload finishes or fails.
 */
package com.dorvotro.android.performance.ui.fragments.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ClipDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.google.android.material.appbar.AppBarLayout
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.model.NavTab
import com.dorvotro.android.performance.model.Role
import com.dorvotro.android.performance.network.model.catalog.Catalog
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse
import com.dorvotro.android.performance.network.model.eproduct.UploadEProductResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.user.UserAvatar
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.wall.WallHistoryResponse
import com.dorvotro.android.performance.ui.adapters.RecognitionHistoryAdapter
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.ui.fragments.home.history.RecognitionHistoryTabsFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.Decimal
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DialogUtils
import com.dorvotro.android.performance.util.FileUtil
import com.dorvotro.android.performance.util.KeyboardUtil
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.view.imageview.CircleImageView
import com.squareup.picasso.Picasso

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.io.File

import javax.inject.Inject
import javax.inject.Named

import kotlinx.android.synthetic.main.fragment_profile.*

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage

class ProfileFragment : PerformanceFragment() {

    companion object {
        val TAG: String = ProfileFragment::class.java.simpleName
        private val VIEW_LAYOUT = R.layout.fragment_profile
    }

    /**
     * Written by setCatalogItems when a group's id equals the response's default group. Read by
     * initAppreciationPoints for the points value and the currency name.
     */
    @Inject
    @field:Named("pref_catalog_group")
    lateinit var mCatalogGroupPref: ObjectPreference<CatalogGroup>

    /**
     * Overwritten with the whole response on every successful fetch, but only while the activity
     * is not finishing and the fragment is added.
     */
    @Inject
    @field:Named("pref_catalog_groups_response")
    lateinit var mCatalogGroupsResponsePref: ObjectPreference<CatalogGroupsResponse>

    /**
     * Set from rxApiService.getCatalogFromCountry for a catalog of the default group whose title
     * matches that group's default country, ignoring case.
     */
    @Inject
    @field:Named("pref_catalog")
    lateinit var mCatalogPref: ObjectPreference<Catalog>

    @Inject
    lateinit var mPicasso: Picasso

    /**
     * Stays null until the pending-history call returns, so moveToTop uses a safe call and only
     * expands the app bar before then.
     */
    private var mRecognitionHistoryTabsFragment: RecognitionHistoryTabsFragment? = null

    /**
     * Decides whether the points text, the claim-code button and the redeem button are shown.
     */
    @Inject
    @field:Named("pref_role_status")
    lateinit var mRolePref: ObjectPreference<Role>

    /**
     * Several methods read this with !!, so a user info object must already be stored before the
     * view is created.
     */
    @Inject
    @field:Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>

    override fun doOnSubscribe(disposable: Disposable) {
        // Do nothing
    }

    /**
     * Holds the last cropped image Uri. It stays Uri.EMPTY until onBitMapCaptured runs, and the
     * local file is deleted after the upload succeeds or fails.
     */
    var profileUri = Uri.EMPTY

    /**
     * Triggered by the PROFILE_POINTS_UPDATE event. Success goes to setCatalogItems. Failure posts
     * CATALOG_FETCHED with false and logs, but only while the activity is not finishing.
     */
    private fun getCatalogGroupsResponseSubscription() {
        val catalogGroupsResponse: Observable<CatalogGroupsResponse>? = super.rxApiService.catalogGroupsObservable
        if (catalogGroupsResponse != null) {
            val subscription: Disposable? = bind(catalogGroupsResponse, Consumer { groupsResponse ->
                setCatalogItems(groupsResponse)
            }, Consumer { throwable ->
                if (activity?.let { ActivityUtil.isNotFinishing(it) } == true) {
                    EventBus.getDefault().post(Event(Event.Action.CATALOG_FETCHED, false))
                    DLog.e(throwable, "Error while fetching catalog groups.")
                }
            })
            // bind may return null, so only a real disposable is handed to subscribe for tracking.
            subscription?.let { subscribe(it) }
        }
    }

    /**
     * Example: defaultGroup "g2" and groups [g1, g2]. Only g2 matches. If its defaultCountry is
     * "France" and a catalog is titled "france", that catalog is stored, g2 is stored, and the
     * points are redrawn. If defaultGroup or catalogGroups is null, only the response and the
     * success event are saved, and the points are not redrawn.
     */
    private fun setCatalogItems(groupsResponse: CatalogGroupsResponse) {
        if (activity?.let { ActivityUtil.isNotFinishing(it) } == true && isAdded) {
            EventBus.getDefault().post(Event(Event.Action.CATALOG_FETCHED, true))
            mCatalogGroupsResponsePref.setObject(groupsResponse)
            // Need to set Default Country - Default Group and set points.
            val defaultGroup = groupsResponse.defaultGroup
            val catalogGroups = groupsResponse.catalogGroups
            if (defaultGroup != null && catalogGroups != null) {
                for (i in catalogGroups.indices) {
                    val group: CatalogGroup = catalogGroups[i]
                    // Every matching group overwrites the stored group, so if several groups share
                    // the id, the last one wins.
                    if (group.groupId.equals(defaultGroup)) {
                        // To set the Default group.
                        val catalogDefaultCountry = group.defaultCountry
                        if (catalogDefaultCountry != null) {
                            // Every catalog whose title matches overwrites mCatalogPref, so the
                            // last match in list order is kept.
                            for (j in group.catalogs.indices) {
                                // To set the Default Country.
                                val catalog: Catalog = group.catalogs.get(j)
                                if (catalogDefaultCountry.equals(catalog.title, true)) {
                                    mCatalogPref.setObject(super.rxApiService.getCatalogFromCountry(catalog))
                                }
                            }
                        }
                        // The group is stored even when it has no default country. In that case
                        // mCatalogPref keeps its earlier value.
                        mCatalogGroupPref.setObject(group)
                    }
                }
                initAppreciationPoints()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu would not be called and the settings action would
        // never be tinted or wired.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection must happen before onViewCreated, where initViews reads the lateinit
        // preferences. Reading them earlier would throw UninitializedPropertyAccessException.
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    /**
     * initViews draws only from stored preferences. The calls after it start network requests
     * whose callbacks refresh the same views later.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(NavTab.Profile.getTitleId())
        setPrimaryColorToToolbar()
        isAppBarLayoutVisible = true
        initViews()
        moveToTopQuickAction.setOnClickListener { moveToTop() }
        getPendingData()
        onProfileIconClick()
        getAvatars()
        getUserSettings()
    }

    /**
     * The response only decides whether pending entries exist. mPendingHistoryListCallback turns
     * that into the isPendingDataAvailable flag for the history tabs.
     */
    private fun getPendingData() {
        subscribe(
                subscribe(bind(rxApiService.getHistory(RecognitionHistoryAdapter.HistoryType.pending.name, 0, 1),
                        mPendingHistoryListCallback, onError)))
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the screen, and EventBus throws if the same subscriber
        // registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // Unregistering in onDestroy rather than onPause keeps events, such as a finished crop,
        // arriving while the fragment is paused or stopped.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun hideProgressIndicator() {
        super.hideProgressIndicator()
    }

    @Subscribe
    fun onEvent(event: Event?) {
        // A null event and any action not listed are ignored. PROFILE_PIC_CROPPED expects
        // event.object to be a Uri, and the cast throws otherwise.
        if (event != null) {
            when (event.action) {
                Event.Action.MOVE_TO_TOP -> moveToTop()
                Event.Action.REMOVE_PROFILE_PIC -> {
                    showProgressDialog(R.string.loading)
                    removeProfilePic()
                }
                Event.Action.PROFILE_PIC_CROPPED -> onBitMapCaptured(event.`object` as Uri)
                Event.Action.PROFILE_POINTS_UPDATE -> getCatalogGroupsResponseSubscription()
                else -> {
                }
            }
        }
    }

    /**
     * The order matters only for how the first frame looks. Each step reads preferences
     * independently, and the app bar listener is attached last.
     */
    private fun initViews() {
        loadImage()
        initName()
        initAppreciationPoints()
        initClaimCode()
        initRedeemButton()
        setViewColors()
        setUpAppBarScrollListener()
    }

    private fun setUpAppBarScrollListener() {
        profileAppBarlayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            // Offset 0 means fully expanded, so the move-to-top button is hidden. Example: with a
            // total scroll range of 300, an offset of -300 means fully collapsed and shows it.
            // Offsets in between leave the state as it is.
            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                if (i == 0) {
                    isAppBarLayoutVisible = true
                    setQuickActionsState(false)
                } else {
                    val scrollRange = Math.abs(i)
                    if (scrollRange >= appBarLayout.getTotalScrollRange()) {
                        isAppBarLayoutVisible = false
                        setQuickActionsState(true)
                    }
                }
            }
        })
    }

    private fun setQuickActionsState(visibility: Boolean) {
        // The synthetic view can be null once the view is gone, so the listener quietly stops.
        val fab = moveToTopQuickAction
                ?: return
        if (visibility) {
            fab.visibility = View.VISIBLE
        } else {
            fab.visibility = View.GONE
        }
    }

    /**
     * Reached from the button click and from the MOVE_TO_TOP event.
     */
    fun moveToTop() {
        profileAppBarlayout.setExpanded(true)
        mRecognitionHistoryTabsFragment?.scrollFragmentToTop()
    }

    private fun setAppbarLayoutCard() {
        val appBarLayout = profileAppBarlayout
        val gradientDrawable = appBarLayout!!.background
        gradientDrawable.level = 6000
        val card = profileAppBarlayout!!.background as ClipDrawable
        val primaryColorInt = Constants.SETTINGS.getPrimaryColor()
        card.setColorFilter(primaryColorInt!!, PorterDuff.Mode.SRC_IN)
    }

    private fun setViewColors() {
        // Both controls take the primary color from Constants.SETTINGS.
        ViewUtils.setPrimaryColorToButtonBackground(context, appreciateOrRedeemButton)

        activity?.let {ViewUtils.setColor(it, Constants.SETTINGS.getPrimaryColor(), moveToTopQuickAction)}
    }

    private fun loadImage() {
        // Nothing is loaded unless both the small image URL and the name are present, because the
        // builder needs the name for its placeholder drawable.
        val userInfo = mUserInfoPref.`object`!!
        val imageUrl = userInfo.personSmallImageUrl
        if (imageUrl != null) {
            val name = userInfo.name
            var imageBuilder: CircleImageView.ImageBuilder? = null
            if (name != null) {
                imageBuilder = CircleImageView.ImageBuilder.builder(imageUrl, name).setPlaceholder(DrawableHelper.getDrawableForName(name))
            }
            if (imageBuilder != null) {
                awardDetailsProfileIcon!!.loadImage(imageBuilder)
            }
        }
    }

    /**
     * The !! throws if no user info is stored.
     */
    private fun initName() = run { profile_name_text_view!!.text = mUserInfoPref.`object`!!.name }

    private fun initDepartment() {
        department_text_view!!.text = if (mUserInfoPref.`object`!!.department != null) if (mUserInfoPref.`object`!!.department?.title != null) mUserInfoPref.`object`!!.department?.title else "" else ""
        department_text_view!!.visibility = if (mUserInfoPref.`object`!!.department != null && mUserInfoPref.`object`!!.department?.title != null) View.VISIBLE else View.GONE
    }

    /**
     * Example: 1500 points and the name "Stars" give Decimal.format("1500") followed by a space
     * and "Stars". Zero or negative points show only the name. With no role, or a role without
     * redeem, the text is hidden. With redeem but no stored group, the visibility is left
     * unchanged.
     */
    private fun initAppreciationPoints() {
        val catalogGroup = mCatalogGroupPref.`object`
        val role = mRolePref.`object`
        if (role != null && role.hasRedeem()) {
            if (catalogGroup != null) {
                val points = catalogGroup.points
                var currencyName = catalogGroup.name
                if (currencyName == null) {
                    currencyName = ""
                }
                if (points > 0) profile_points_text_view!!.text = String.format("%s %s", Decimal.format(points.toString()), currencyName) else profile_points_text_view!!.text = currencyName
                profile_points_text_view!!.visibility = View.VISIBLE
            }
        } else {
            profile_points_text_view!!.visibility = View.GONE
        }
    }

    /**
     * A null role shows the button. Only a stored role that lacks claim-code access hides it.
     */
    private fun initClaimCode() {
        val role = mRolePref.`object`
        if (role != null && !role.hasClaimCode()) {
            profile_claim_code_button!!.visibility = View.GONE
        } else {
            profile_claim_code_button!!.visibility = View.VISIBLE
            claimACodeButtonOnClick()
        }
    }

    /**
     * A null role shows the button. A stored role hides it when it lacks redeem or when no catalog
     * is available.
     */
    private fun initRedeemButton() {
        val role = mRolePref.`object`
        if (role != null && (!role.hasRedeem() || !role.catalogAvailable)) {
            appreciateOrRedeemButton!!.visibility = View.GONE
        } else {

            appreciateOrRedeemButton!!.visibility = View.VISIBLE
            redeemButtonOnClick()
        }
    }

    private fun initRecognitionHistory(isPendingDataAvailable: Boolean) {
        loadReceivedHistoryFragment(isPendingDataAvailable)
    }

    /**
     * The click posts SELECT_REDEEM_TAB for another screen to handle, and records the button's
     * current label as the navigation target.
     */
    fun redeemButtonOnClick() = run {
        appreciateOrRedeemButton!!.setOnClickListener {
            EventBus.getDefault().post(Event(Event.Action.SELECT_REDEEM_TAB))
            recordNavigation("Navigation", appreciateOrRedeemButton!!.text.toString(), "Clicked")
        }
    }

    fun claimACodeButtonOnClick() = run {
        // Opens the claim-code activity and records the button's label.
        profile_claim_code_button!!.setOnClickListener {
            ActivityUtil.goToClaimCodeActivity(activity)
            recordNavigation("Navigation", profile_claim_code_button!!.text.toString(), "Clicked")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_profile, menu)

        // Tint the settings action view and wire its click once the menu is laid out.
        Handler().post {
            // The posted block runs later, so the fragment may have been detached or the activity
            // may be finishing by then. Both are checked before views are touched.
            if (activity?.let { ActivityUtil.isNotFinishing(it) } == true && isAdded) {
                val menuItem = menu!!.findItem(R.id.menu_item_settings)
                val actionView: View? = menuItem.actionView
                if (actionView != null) {
                    val mSettingsIv = actionView.findViewById<ImageView>(R.id.settingsImage)
                    if (mSettingsIv != null) {
                        val primaryColorInt: Int? = Constants.SETTINGS.getPrimaryColor()
                        // The !! throws if no primary color is configured.
                        mSettingsIv.imageTintList = ColorStateList.valueOf(primaryColorInt!!)
                    }
                    if (actionView != null) {
                        val iconView = actionView.findViewById<ImageView>(R.id.settingsImage)
                        if (iconView != null) {
                            iconView.setOnClickListener {
                                // The click is set on the image inside the action view, so taps
                                // reach this listener rather than the usual menu item selection.
                                ActivityUtil.goToSettingsActivity(activity)
                            }
                        }
                    }
                }
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun loadReceivedHistoryFragment(isPendingDataAvailable: Boolean) {
        // A new child fragment is created each time, and commitFragment replaces any earlier one
        // in the container.
        mRecognitionHistoryTabsFragment = RecognitionHistoryTabsFragment.newInstance(isPendingDataAvailable)
        commitFragment(mRecognitionHistoryTabsFragment!!, RecognitionHistoryTabsFragment.TAG)

    }

    private fun commitFragment(fragment: PerformanceFragment, tag: String) {
        // The !! throws if the fragment is no longer attached when the pending-history callback
        // arrives.
        KeyboardUtil.hideKeyboard(activity!!)
        val fragmentManager = childFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(R.id.recognition_history_container, fragment, tag)
        fragmentTransaction.addToBackStack(tag)
        // The commit happens from a network callback, possibly after the state is saved.
        // commitAllowingStateLoss avoids the exception a normal commit would throw, but the change
        // may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss()
    }

    /**
     * The upload response is not read. Success simply fetches the avatars again, and
     * onUserAvatarsRetrieved then hides the dialog and deletes the local file.
     */
    private val mOnProfilePicUploadedAction: io.reactivex.functions.Consumer<UploadEProductResponse> = Consumer {
        getAvatars()
    }

    private val mOnProfilePicDeleteAction: io.reactivex.functions.Consumer<UploadEProductResponse> = Consumer { response ->
        if (activity?.let { ActivityUtil.isNotFinishing(it) } == true) {
            // The response's deleted flag chooses the success or failure message. The avatars are
            // fetched again in both cases.
            showSnackBar(if (response.deleted) R.string.remove_photo_success else R.string.remove_photo_failure)
            getAvatars()
        }
    }


    fun onProfileIconClick() {

        // The edit button starts hidden or shown according to onUserSettingsRetreived, which sets
        // it from canEditImage.
        ebEditProfilePic.setOnClickListener {
            val imageName: String = capturedImageName
            var defaultImage = false
            if (mUserInfoPref.`object`?.personSmallImageUrl != null) {
                val userInfo = mUserInfoPref.`object`!!
                // The small image URL is known to be present here.
                val profileUrl = userInfo.personSmallImageUrl!!

                val isProfilePictureValidUrl: Boolean = FileUtil.doesImageUrlContainDefaultPath(profileUrl)
                // defaultImage is the negation of doesImageUrlContainDefaultPath. It stays false
                // when no user info or small image URL is stored.
                defaultImage = !isProfilePictureValidUrl

            }
            // defaultImage is true only when a small image URL exists and
            // FileUtil.doesImageUrlContainDefaultPath returns false for it.
            checkAndShowImageChooserList(imageName, true, defaultImage)
            recordNavigation("Navigation", ebEditProfilePic.toString(), "Clicked")

        }
    }

    /**
     * Uploads the image received with the PROFILE_PIC_CROPPED event as the profile picture.
     *
     * @param picUri Uri
     */
    private fun onBitMapCaptured(picUri: Uri) {
        // Any failure while resolving, compressing or uploading is only logged. The user gets no
        // message in that case.
        try {
            profileUri = picUri
            val file: File
            // Android Q and later resolve the file path with getRealPathFromURI. Older versions
            // use getPath.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val path = picUri?.let {
                    FileUtil.getRealPathFromURI(it, activity!!)
                }
                file = File(path)
            } else {
                val path = picUri?.let { FileUtil.getPath(activity!!, it) }
                file = File(path)
            }

            // It will compress the image
            val compressedImage = FileUtil.compressFileFromUri(activity as Context, Uri.fromFile(file))
            // If the compressed image still hasn't compressed below the size, then showing a snackbar.
            if (compressedImage.length() > 6144000L) {
                // The size is checked on the compressed file, in bytes from File.length. Nothing
                // is uploaded in this branch and no progress dialog is shown.
                showSnackBar(R.string.file_size_is_too_large)
            } else {
                // The dialog is hidden by onUserAvatarsRetrieved after success, or by
                // onProfilePictureUploadError.
                showProgressDialog(R.string.loading)
                // The MIME type comes from the original picUri, not from the compressed file.
                val mediaType = activity?.let { FileUtil.getMimeTypeFromUri(it, picUri).toMediaTypeOrNull() }
                val requestBody = RequestBody.create(mediaType, compressedImage)
                // The server receives the compressed file under the form field "avatar", with the
                // compressed file's own name.
                val photoToSend = MultipartBody.Part.createFormData("avatar", compressedImage.name, requestBody)
                this.subscribe(bind(rxApiService.uploadProfilePic(photoToSend), mOnProfilePicUploadedAction, onProfilePictureUploadError))
            }
        } catch (e: Exception) {
            DLog.e(e, "Error while getting profile image selected from local memory.")
        }

    }

    /**
     * Captures the image selected via gallery or camera.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are dropped before EasyImage sees them.
        if (resultCode == Activity.RESULT_OK) {
            EasyImage.handleActivityResult(requestCode, resultCode, data, activity, object : DefaultCallback() {

                override fun onImagesPicked(list: List<File>, imageSource: EasyImage.ImageSource, type: Int) {
                    // Only the first selected image is used.

                    if (!ArrayUtils.isEmpty(list)) {
                        // GIF files are converted to a JPEG file first, so the crop dialog always
                        // gets a still image.
                        if (ViewUtils.checkIfUrlTypeIsGif(list.get(0).absolutePath)) {
                            var jpegFile: File = FileUtil.convertGifToJpeg(list.get(0))
                            cropPicture(Uri.fromFile(jpegFile))
                        } else {
                            cropPicture(Uri.fromFile(list[0]))
                        }
                    }
                }

                // Errors are left to DefaultCallback's handling.
                override fun onImagePickerError(e: Exception, source: EasyImage.ImageSource, type: Int) {
                    super.onImagePickerError(e, source, type)
                }
            })
        }
    }

    /**
     * Delete the profile pic
     *
     */
    private fun removeProfilePic() {
        // Started from the REMOVE_PROFILE_PIC event after the loading dialog is shown.
        this.subscribe(bind(rxApiService.deleteProfilePic(), mOnProfilePicDeleteAction, onError))
    }

    /**
     * Runs when the view is created, after a successful upload and after a deletion. Each response
     * goes through onUserAvatarsRetrieved.
     */
    private fun getAvatars() {
        this.subscribe(bind(rxApiService.getProfilePic(), onUserAvatarsRetrieved, onError))
    }

    private fun getUserSettings() {
        // The response controls whether the edit-picture button is shown.
        subscribe(bind(rxApiService.getUserSettings(), onUserSettingsRetreived, onError))

    }

    /**
     * Shows the crop dialog for the selected image.
     *
     * @param picUri Uri of the image.
     */
    private fun cropPicture(picUri: Uri) {
        // Nothing is uploaded here. onBitMapCaptured runs only when a PROFILE_PIC_CROPPED event
        // carrying a Uri arrives. If the fragment is detached, no dialog is shown.
        activity?.let { DialogUtils.showCropViewDialog(it, picUri) }
    }


    /**
     * Only canEditImage is copied into the stored user, so the other stored fields are kept.
     * requireView throws if the view has already been destroyed.
     */
    private val onUserSettingsRetreived: io.reactivex.functions.Consumer<UserInfo> = Consumer { userInfo ->

        if (activity?.let { ActivityUtil.isNotFinishing(it) } == true) {
            val user = mUserInfoPref.`object`!!
            user.canEditImage = userInfo.canEditImage
            mUserInfoPref.setObject(user)
            val editProfilePic = requireView().findViewById<ImageView>(R.id.ebEditProfilePic)
            editProfilePic.visibility = if (userInfo.canEditImage) View.VISIBLE else View.GONE
        }
    }

    private val onUserAvatarsRetrieved: io.reactivex.functions.Consumer<UserAvatar> = Consumer { response ->

        if (activity?.let { ActivityUtil.isNotFinishing(it) } == true && response.user != null) {
            val user = response.user!!
            if (user.avatars != null) {
                val userInfo = mUserInfoPref.`object`
                // All three entries take the original URL from the response. The second argument
                // of each is null.
                val original = UserInfo.Avatar.Info(user.avatars?.original, null)
                val profile = UserInfo.Avatar.Info(user.avatars?.original, null)
                val thumb = UserInfo.Avatar.Info(user.avatars?.original, null)
                val userAvatars = UserInfo.Avatar(original, profile, thumb)
                userInfo!!.avatar = userAvatars
                mUserInfoPref.setObject(userInfo)
                loadImage()
                hideDialogs()
                // profileUri is not reset afterwards, so later avatar fetches pass the same Uri to
                // deleteImage again.
                if (profileUri != Uri.EMPTY) {
                    FileUtil.deleteImage(profileUri)
                }
            }
        }
    }


    /**
     * Example: a null or empty collection builds the history tabs with false, and one or more
     * entries builds them with true. Nothing is built if the activity is finishing.
     */
    private val mPendingHistoryListCallback: io.reactivex.functions.Consumer<WallHistoryResponse> = Consumer { wallHistoryResponse ->
        if (activity?.let { ActivityUtil.isNotFinishing(it) } == true) {
            if (ArrayUtils.isEmpty(wallHistoryResponse?.collection)) {
                initRecognitionHistory(false)
            } else {
                initRecognitionHistory(true)
            }
        }
    }


    /**
     * Logs the error through PerformanceApplication, hides the dialog and deletes the local
     * cropped file when one was recorded.
     */
    var onProfilePictureUploadError: io.reactivex.functions.Consumer<Throwable> = Consumer {
        PerformanceApplication.embrace.logError(it)
        hideDialogs()
        if (profileUri != Uri.EMPTY) {
            FileUtil.deleteImage(profileUri)
        }
    }
}
