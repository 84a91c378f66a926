/*
 * Shows the profile page of a person picked from people search, built from the UserChecked handed
 * to newInstance: avatar, name, department, an appreciate button, a follow toggle and that
 * person's social wall hosted as a child fragment. initViews runs the setup once the view exists,
 * and the follow icon's state comes from the followed-user list in ProfileState. Each onResume
 * resolves a fuller UserInfo, either from the employees cached in ProfileState or from the API,
 * and writes fetched results back into the preference. Follow taps are posted on the default
 * EventBus, and while resumed the fragment listens for FOLLOW_SOCIAL_EVENT to recolour its own
 * icon and for MOVE_TO_TOP.
 */
package com.dorvotro.android.performance.ui.fragments.home.peoplesearch

import android.graphics.PorterDuff
import android.graphics.drawable.ClipDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.appbar.AppBarLayout
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.extensions.fromUserInfo
import com.dorvotro.android.performance.extensions.gone
import com.dorvotro.android.performance.extensions.visible
import com.dorvotro.android.performance.network.ApiEndpoint
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.wall.FollowSocialEvent
import com.dorvotro.android.performance.ui.activities.home.appreciate.AppreciateActivity
import com.dorvotro.android.performance.ui.adapters.SocialWallViewPagerAdapter
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.ui.fragments.home.history.RecognitionHistoryTabsFragment
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.KeyboardUtil
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.prefs.EnumPreference
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.view.imageview.CircleImageView

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject
import javax.inject.Named

import kotlinx.android.synthetic.main.fragment_people_search_detailpage.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the click listener for moveToTopQuickAction; the follow icon gets its own lambda in
 * initViews, so the follow branch of onClick runs only if this listener is set on that icon
 * elsewhere.
 */
class PeopleSearchDetailsFragment : PerformanceFragment(), View.OnClickListener {
    private lateinit var mSocialWallFragment: SocialWallFragment
    private lateinit var mProfileState: ProfileState
    /**
     * Assigned directly by newInstance rather than through arguments; readers mostly use safe
     * calls, so a null value skips loading details and fetching user info.
     */
    var mUserChecked: UserChecked? = null
    /**
     * Full UserInfo of the viewed person, filled by createUserInfoObj or the fetch callback; while
     * it is still null, followButtonOnClick builds one from mUserChecked.
     */
    private var mSelectedUserInfo: UserInfo? = null

    @Inject
    @Named("pref_api_endpoint")
    lateinit var mApiEndpointPref: EnumPreference<ApiEndpoint>

    /**
     * Holds the signed-in user; its id is compared with mUserChecked.id to hide the appreciate
     * button and the follow icon on the user's own profile. Both injected fields are set in
     * onCreateView, so reading them earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    @Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo?>

    companion object {
        private val VIEW_LAYOUT = R.layout.fragment_people_search_detailpage
        val TAG = PeopleSearchDetailsFragment::class.java.simpleName
        fun newInstance(mUserChecked: UserChecked?): PeopleSearchDetailsFragment {
            val fragment = PeopleSearchDetailsFragment()
            fragment.mUserChecked = mUserChecked
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection must come before onViewCreated, because initViews reads mUserInfoPref through
        // loadUserDetails and checkFollowUnfollowViewVisibility.
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideProgressIndicator()
        isAppBarLayoutVisible = true
        initViews()
    }

    private fun initViews() {
        appreciateOrRedeemButton.setText(getString(R.string.appreciate))
        ivFollowUnFollow.setOnClickListener { followButtonOnClick() }
        profile_claim_code_button.visibility = View.GONE
        // The unchecked cast fails if the preference holds null or another type; mProfileState
        // must be set here before the follow checks below and before onResume uses getEmployee.
        mProfileState = profileStatePref.getObject() as ProfileState
        loadUserDetails()
        checkFollowUnfollowViewVisibility()
        // Has to run before moveToTop, which reads the lateinit mSocialWallFragment created here;
        // swapping the order throws UninitializedPropertyAccessException.
        initRecongintionHistory()
        setViewColors()
        setUpAppBarScrollListener()
        moveToTop()
        moveToTopQuickAction.setOnClickListener(this)
        // Only registers the click listener; navigation happens when the button is tapped.
        appreciateButtonOnClick()
    }

    private fun setUpAppBarScrollListener() {
        profileAppBarlayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                // The offset is 0 when fully expanded and grows negative while collapsing. With a
                // totalScrollRange of 300, an offset of -300 shows the quick action, 0 hides it,
                // and -150 leaves it as it was.
                when {
                    i == 0 -> {
                        isAppBarVisible = true
                        setQuickActionsState(false)
                    }
                    Math.abs(i) >= appBarLayout.totalScrollRange -> {
                        isAppBarVisible = false
                        setQuickActionsState(true)
                    }
                    else -> {
                    }
                }
            }
        })
    }

    private fun setQuickActionsState(visibility: Boolean) {
        moveToTopQuickAction.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    /**
     * Also called once from initViews during setup, so a navigation record is logged then too,
     * labelled with the view's toString text.
     */
    fun moveToTop() {
        profileAppBarlayout.setExpanded(true)
        mSocialWallFragment.scrollToTop()
        recordNavigation("Navigation", moveToTopQuickAction.toString(), "Clicked")
    }

    private fun setViewColors() {
        ViewUtils.setPrimaryColorToButtonBackground(context, appreciateOrRedeemButton)
        context?.let {
            ViewUtils.setColor(it, Constants.SETTINGS.primaryColor, moveToTopQuickAction)
        }
    }

    private fun setAppbarLayoutCard() {
        val background = profileAppBarlayout.background
        background.level = 6000
        (profileAppBarlayout.background as ClipDrawable).setColorFilter(
            Constants.SETTINGS.primaryColor!!,
                PorterDuff.Mode.SRC_IN)
    }

    /**
     * The displayed name falls back from fullName to name to first plus last name, so with both of
     * the first two null, firstName "X" and lastName "Y" show "X Y". The avatar loads only when a
     * profile image URL exists, with a placeholder drawn from the same full name.
     */
    private fun loadUserDetails() {
        mUserChecked?.let {
            val profileImageUrl = it.getProfileImageUrl()
            if (profileImageUrl != null) {
                val builder = CircleImageView.ImageBuilder.builder(profileImageUrl, it.firstName + " " + it.lastName)
                        .setPlaceholder(DrawableHelper.getDrawableForName(it.firstName + " " + it.lastName))
                builder?.let { imageBuilder ->
                    awardDetailsProfileIcon.loadImage(imageBuilder)
                }
            }
            profile_name_text_view.text = it.fullName
                    ?: it.name ?: (it.firstName + " " + it.lastName)
            department_text_view.text = it.department

            if (it.id == mUserInfoPref.`object`?.id) {
                appreciateOrRedeemButton.gone()
            } else
                appreciateOrRedeemButton.visible()
        }
    }

    /**
     * load the selected user's social wall
     */
    private fun initRecongintionHistory() = loadReceivedHistoryFragment()

    /**
     * show follow button only for other users when following is allowed,
     * hide it for own record
     */
    private fun checkFollowUnfollowViewVisibility() {
        // The icon is shown only for another user when ProfileState allows following;
        // toggleFollowButton still sets its selection and tint even when it is hidden.
        if (mUserChecked?.id != mUserInfoPref.`object`?.id) {
            if (mProfileState.isFollowingAllowed) {
                ivFollowUnFollow.visibility = View.VISIBLE
            } else {
                ivFollowUnFollow.visibility = View.GONE
            }
        } else {
            ivFollowUnFollow.visibility = View.GONE
        }
        toggleFollowButton()
    }

    override fun onResume() {
        super.onResume()
        // The guard avoids double registration across repeated resumes; createUserInfoObj then
        // runs on every resume, so a person missing from the cache is fetched again each time.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
        createUserInfoObj()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: Event?) {
        if (event != null) {
            when (event.action) {
                Event.Action.MOVE_TO_TOP -> {
                    moveToTop()
                }
                Event.Action.FOLLOW_SOCIAL_EVENT -> {
                    val eventData = event.`object` as FollowSocialEvent
                    val eventUserInfo = eventData.userInfo
                    mUserChecked?.let { checked ->
                        if (checked.id == eventUserInfo?.fromUserInfo()?.id) {
                            if (eventData.isFollowing) {
                                ivFollowUnFollow.contentDescription = getString(R.string.follow)
                                ivFollowUnFollow.isSelected = false
                                context?.let {
                                    it.resources?.let { resources ->
                                        val color = resources.getColor(R.color.transparent)
                                        ivFollowUnFollow.setColorFilter(color)
                                    }
                                }

                            } else {
                                ivFollowUnFollow.contentDescription = getString(R.string.unfollow)
                                ivFollowUnFollow.isSelected = true
                                ivFollowUnFollow.setColorFilter(Constants.SETTINGS.primaryColor!!)
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Returns false for a null user or an empty followed list; otherwise converts to UserInfo and
     * matches on id alone.
     */
    private fun isUserFollowed(userChecked: UserChecked?): Boolean {
        if (userChecked != null) {
            return if (ArrayUtils.isEmpty(mProfileState.followedUsers)) {
                false
            } else {
                val info = UserInfo.fromUserChecked(userChecked)
                contains(info, mProfileState.followedUsers)
            }
        }
        return false
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Linear scan that returns true on the first entry with the same id; a null list yields false.
     */
    private fun contains(info: UserInfo?, followedUsers: java.util.ArrayList<UserInfo>?): Boolean {
        followedUsers?.let {
            for (t in it) {
                if (t.id == info!!.id) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Selected state plus primary tint means followed, while unselected plus transparent tint
     * means not followed. followButtonOnClick later reads isSelected to decide which event to
     * post.
     */
    private fun toggleFollowButton() {
        if (isUserFollowed(mUserChecked)) {
            ivFollowUnFollow.isSelected = true
            ivFollowUnFollow.setColorFilter(Constants.SETTINGS.primaryColor!!)
        } else {
            ivFollowUnFollow.isSelected = false
            context?.let {
                it.resources?.let { resources ->
                    val color = resources.getColor(R.color.transparent)
                    ivFollowUnFollow.setColorFilter(color)
                }
            }
        }
    }

    /**
     * create user info object
     * using selected user checked object
     */
    private fun createUserInfoObj() {
        // Looks the person up by id in the employees cached in ProfileState; a null id skips both
        // this lookup and the fetch, leaving mSelectedUserInfo null.
        mSelectedUserInfo = mUserChecked?.id?.let {
            mProfileState.getEmployee(it)
        }
        if (mSelectedUserInfo == null) {
            fetchSelectedUserInfoObj()
        } else {
            toggleFollowButton()
        }
    }

    /**
     * fetch selected user info object from BE
     */
    private fun fetchSelectedUserInfoObj() {
        mUserChecked?.id?.let {
            // The result goes to the userInfo consumer below and failures go to the inherited
            // onError.
            subscribe(rxApiService.getUserInfo(it).bind(userInfo, onError))
        }
    }

    /**
     * Stores the fetched info, refreshes the icon, then saves the employee into mProfileState and
     * writes that object back to the preference, so the next createUserInfoObj finds it without a
     * network call.
     */
    private val userInfo: Consumer<UserInfo> = object : Consumer<UserInfo> {
        override fun accept(info: UserInfo?) {
            mSelectedUserInfo = info
            toggleFollowButton()
            with(mProfileState) {
                setLoadedEmployee(info!!)
                profileStatePref.`object` = this
            }
        }
    }

    /**
     * appreciate button on click to
     * goto appreciate activity to appreciate selected user
     */
    private fun appreciateButtonOnClick() {
        appreciateOrRedeemButton.setOnClickListener {
            // mUserChecked is passed as is, even when null.
            ActivityUtil.goToAppreciateActivityGive(activity, mUserChecked, AppreciateActivity.GWRecognitionFlowEntered.appreciateViewController)
            recordNavigation("Navigation", appreciateOrRedeemButton.text.toString(), "Clicked")
        }
    }

    private fun followButtonOnClick() {
        var followUnfollowEventData = FollowSocialEvent()
        // If the fetch started in onResume has not returned yet, the info is built from mUserChecked.
        followUnfollowEventData.userInfo = mSelectedUserInfo ?: mUserChecked?.let { UserInfo.fromUserChecked(it) }
        followUnfollowEventData.selectedView = ivFollowUnFollow
        followUnfollowEventData.adapter = null
        followUnfollowEventData.userChecked = mUserChecked
        // A selected icon means the person is currently followed, so the event carries isFollowing
        // true with the follow text, and onEvent turns that into the unfollowed look.
        if (ivFollowUnFollow.isSelected) {
            // follow
            followUnfollowEventData.isFollowing = true
            followUnfollowEventData.followUnfollowText = getString(R.string.follow)
        } else {
            followUnfollowEventData.isFollowing = false
            followUnfollowEventData.followUnfollowText = getString(R.string.unfollow)
        }
        // Both events share one payload; the follow event is posted first so listeners update
        // follow state before REFRESH_PEOPLE_SEARCH is handled.
        EventBus.getDefault().post(Event(Event.Action.FOLLOW_SOCIAL_EVENT, followUnfollowEventData))
        EventBus.getDefault().post(Event(Event.Action.REFRESH_PEOPLE_SEARCH, followUnfollowEventData))
        recordNavigation("Navigation", ivFollowUnFollow.toString(), "Clicked")
    }

    /**
     * load recognition history
     */
    private fun loadReceivedHistoryFragment() {
        // A null id becomes an empty string passed to SocialWallFragment.
        val userId = mUserChecked?.id ?: ""
        mSocialWallFragment = SocialWallFragment.newInstance(userId, SocialWallViewPagerAdapter.PageViewType.SEARCHUSER)
        // The wall fragment is committed under RecognitionHistoryTabsFragment.TAG, which serves as
        // both its fragment tag and its back stack name.
        commitFragment(mSocialWallFragment, RecognitionHistoryTabsFragment.TAG)
    }

    /**
     * commit fragment into the recognition history container
     */
    private fun commitFragment(fragment: PerformanceFragment?, tag: String) {
        // The keyboard is hidden before the container content changes.
        activity?.let {
            KeyboardUtil.hideKeyboard(it)
        }
        val transaction = childFragmentManager.beginTransaction()
        // With a null fragment nothing is replaced, but the transaction is still added to the back
        // stack and committed.
        fragment?.let {
            transaction.replace(R.id.recognition_history_container, it, tag)
        }
        transaction.addToBackStack(tag)
        transaction.commit()
    }

    override fun showProgressIndicator() {
        super.showProgressIndicator()
    }

    override fun hideProgressIndicator() {
        super.hideProgressIndicator()
    }

    override fun doOnSubscribe(disposable: Disposable) {
    }

    /**
     * Dispatches on view id; clicks from other views are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivFollowUnFollow -> {
                followButtonOnClick()
            }
            R.id.moveToTopQuickAction -> {
                moveToTop()
            }
        }
    }

}
