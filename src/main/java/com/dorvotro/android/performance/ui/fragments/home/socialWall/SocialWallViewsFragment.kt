/*
 * Runs the social wall home screen: after injection and inflation, it shows a role- and
 * locale-gated campaign banner and the user header, then starts two independent requests on
 * RxApiService. The feeds response picks the layout: with a wall of fame it shows a history
 * selector, commits a coworkers SocialWallFragment into flSocialWall and then fetches days since
 * the last recognition; without one it shows a fixed header with an appreciate button. The
 * catalog-groups response is written into several injected preferences, and a CATALOG_FETCHED
 * event reports success or failure. Between onResume and onPause the fragment listens on EventBus
 * for scroll-to-top and people-search actions, and app bar collapse toggles floating quick
 * actions.
 */
package com.dorvotro.android.performance.ui.fragments.home.socialWall

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.dorvotro.android.culturecloud.modules.glide.GlideApp
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.extensions.getLocale
import com.dorvotro.android.performance.extensions.gone
import com.dorvotro.android.performance.extensions.visible
import com.dorvotro.android.performance.model.Role
import com.dorvotro.android.performance.network.ApiEndpoint
import com.dorvotro.android.performance.network.model.catalog.Catalog
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse
import com.dorvotro.android.performance.network.model.catalog.GiveResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.wall.WallFeedsResponse
import com.dorvotro.android.performance.services.PerformanceFirebaseMessagingService
import com.dorvotro.android.performance.services.RxApiService
import com.dorvotro.android.performance.ui.activities.home.appreciate.AppreciateActivity
import com.dorvotro.android.performance.ui.adapters.SocialWallViewPagerAdapter
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.ui.base.manager.FullStoryManager
import com.dorvotro.android.performance.ui.fragments.home.peoplesearch.PeopleSearchFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.util.errorhandling.RetrofitException
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.prefs.EnumPreference
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.view.imageview.CircleImageView
import com.squareup.picasso.Picasso

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject
import javax.inject.Named

import kotlinx.android.synthetic.main.fragment_social_wall_view_pager.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Acts as the click listener for every tappable view it wires, and requires its host context to
 * implement BottomNavigationClickListener.
 */
class SocialWallViewsFragment : PerformanceFragment(), View.OnClickListener,
    AppBarLayout.OnOffsetChangedListener {

    /**
     * Stays null until renderSocialWallAdapter builds it, which is why moveToTop and
     * onOffsetChanged check for null before using it.
     */
    private var mAdapter: SocialWallViewPagerAdapter? = null
    /**
     * These lateinit preferences are filled by DependencyInjection.inject in onCreateView, so
     * reading them any earlier throws.
     */
    @Inject
    @field:Named("pref_catalog_group")
    lateinit var mCatalogGroupPref: ObjectPreference<CatalogGroup>

    @Inject
    @field:Named("pref_catalog_groups_response")
    lateinit var mCatalogGroupsResponsePref: ObjectPreference<CatalogGroupsResponse>

    @Inject
    @field:Named("pref_catalog")
    lateinit var mCatalogPref: ObjectPreference<Catalog>

    @Inject
    @field:Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>

    /**
     * Read once in onViewCreated; the feed callbacks, doOnError and the followingFeeds getter then
     * change flags on this same object.
     */
    private var mProfileState: ProfileState? = null

    @Inject
    @field:Named("pref_role_status")
    lateinit var mRolePref: ObjectPreference<Role>

    @Inject
    lateinit var mRxApiService: RxApiService

    @Inject
    @field:Named("pref_api_endpoint")
    lateinit var mApiEndpointPref: EnumPreference<ApiEndpoint>

    @Inject
    lateinit var mPicasso: Picasso
    /**
     * Pages handed to SocialWallViewPagerAdapter; its size also becomes the pager's offscreen page
     * limit.
     */
    private val fragments: MutableList<PerformanceFragment> = ArrayList()

    /**
     * Refilled from R.array.historyOptions each time the history bottom sheet opens.
     */
    var historyOptions = arrayOf<String>()

    /**
     * Assigned in onAttach and used only to forward banner clicks.
     */
    private var listener: BottomNavigationClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection runs before inflation, so every @Inject field is ready by the time
        // onViewCreated calls setUpViews.
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mProfileState = profileStatePref.getObject()
        isAppBarLayoutVisible = true
        // Views are set up before click listeners are attached; both rely on the synthetic view
        // properties, which are available only once the view exists.
        setUpViews()
        initializeListeners()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Checking the host at attach time surfaces a missing interface right away instead of at
        // the first banner click.
        if (context is BottomNavigationClickListener)
            listener = context
        else
            throw ClassCastException("$context must implement BottomNavigationClickListener")

    }

    private fun initializeListeners() {
        searchQuickAction.setOnClickListener(this)
        appreciateQuickAction.setOnClickListener(this)
        appreciate_now_button.setOnClickListener(this)
        moveToTopQuickAction.setOnClickListener(this)
        llPeopleSearch.setOnClickListener(this)
        llAppreciateHistoryOptions.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view has no id, so it falls through to the empty else branch.
        when (v?.id) {
            R.id.searchQuickAction -> {
                EventBus.getDefault().post(Event(Event.Action.SHOW_PEOPLE_SEARCH))
            }
            R.id.appreciateQuickAction,
            R.id.appreciate_now_button -> {
                ActivityUtil.goToAppreciateActivityGive(
                    activity, null,
                    AppreciateActivity.GWRecognitionFlowEntered.appreciateViewController
                )
            }
            R.id.moveToTopQuickAction -> moveToTop()
            R.id.llPeopleSearch -> ActivityUtil.goToPeopleSearchActivity(activity)
            R.id.llAppreciateHistoryOptions -> selectHistoryOptionClicked()
            // The banner gets this fragment as its click listener only when verifyCampaignBanner
            // makes it visible.
            R.id.ivCampaignBanner -> {
                FullStoryManager.sendEvent(
                    FullStoryManager.Companion.GW_EVENTS.GWClickedRevenueBanner.toString(),
                    null
                )
                openCatalogTabClicked()
            }
            else -> {
            }
        }
    }

    private fun selectHistoryOptionClicked() {
        // Inflated with no parent because setContentView on the BottomSheetDialog supplies the
        // container.
        val view = layoutInflater.inflate(R.layout.layout_history_options, null)
        //init typeDialog and show
        val typeDialog = BottomSheetDialog(requireContext())
        typeDialog.setContentView(view)

        historyOptions =
            resources.getStringArray(R.array.historyOptions)
        view.findViewById<ListView>(R.id.lvHistoryOptions).run {
            adapter = object : ArrayAdapter<String?>(
                requireContext(),
                R.layout.simple_item_list,
                historyOptions
            ) {
                // Reuses the row built by super.getView and only recolors and centers its text, so
                // recycled rows keep the same styling.
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view = super.getView(position, convertView, parent)
                    val textView = view.findViewById<View>(R.id.itemTv) as TextView
                    ViewUtils.setPrimaryColor(activity!!, textView)
                    textView.gravity = Gravity.CENTER
                    return view
                }
            }
            onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                val selectedHistoryOption = (view as AppCompatTextView).text.toString()
                if (selectedHistoryOption.equals(
                        getString(R.string.people_i_work_with),
                        ignoreCase = true
                    )
                ) {
                    tvHistoryOptionSelected.text = getString(R.string.coworkers)
                    renderCoworkersFragment()
                } else if (selectedHistoryOption.equals(
                        getString(R.string.following),
                        ignoreCase = true
                    )
                ) {
                    tvHistoryOptionSelected.text = getString(R.string.following)
                    renderFollowingFragment()
                } else if (selectedHistoryOption.equals(getString(R.string.search), ignoreCase = true)
                ) {
                    ActivityUtil.goToPeopleSearchActivity(activity)
                }
                typeDialog?.dismiss()
            }
        }
        typeDialog.show()
        view.findViewById<AppCompatTextView>(R.id.tvDeclineOptionsCancel).run {
            setOnClickListener { typeDialog?.dismiss() }
            ViewUtils.setPrimaryColor(requireActivity(), this)
        }
    }

    private fun renderFollowingFragment() {
        // Coworkers and following share SocialWallFragment.TAG, so each switch replaces the page
        // in flSocialWall and pushes one more back stack entry.
        commitFragment(followingFeeds, SocialWallFragment.TAG)
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here pairs with the guarded register in onResume, so events arrive only
        // while the fragment is resumed.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        appreciate_now_button.setOnClickListener(this)
        // The isRegistered check is needed because EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Posted after registering, so this fragment receives the event too; onEvent ignores it
        // through its else branch.
        EventBus.getDefault().post(Event(Event.Action.ENABLE_APPRECIATE_NOW_OPTION))
    }

    override fun createDisposables(): List<Disposable> {
        // No disposables are created up front; requests are added later through subscribe as
        // setUpViews and the feed callback start them.
        return emptyList()
    }

    /**
     * Only MOVE_TO_TOP and SHOW_PEOPLE_SEARCH are handled; null events and other actions are ignored.
     */
    @Subscribe
    fun onEvent(event: Event?) {
        if (event != null) {
            when (event.action) {
                Event.Action.MOVE_TO_TOP -> moveToTop()
                Event.Action.SHOW_PEOPLE_SEARCH -> ActivityUtil.goToPeopleSearchActivity(activity)
                else -> {
                }
            }
        }
    }

    /**
     * The feeds request and the catalog request in getData run independently, and neither callback
     * waits for the other.
     */
    private fun setUpViews() {
        verifyCampaignBanner()
        loadUserDetails()
        setUpAppBarScrollListener()
        cancelNotifications()
        // The feed result goes to mFeedsUrlCallback, which picks the layout, and errors go to
        // onFeedsError, which falls back to the layout without a wall of fame.
        subscribe(
            bind(
                rxApiService.getFeeds(),
                mFeedsUrlCallback,
                onFeedsError
            )
        )
        setColorsToViews()
        getData()
    }

    private fun verifyCampaignBanner() {
        val role = mRolePref.getObject()
        // All four role conditions must hold; otherwise the banner is hidden.
        if (role != null && role.hasRedeem() && role.catalogAvailable && role.campaignBannerEnabled) {
            val locale = getLocale().toLanguageTag()
            // Only a tag with a region passes this prefix check: "en-US" shows the English GIF,
            // while a bare "en" fails here and then fails the fr-CA check, so it is hidden.
            // "fr-FR" is hidden as well.
            if (locale.startsWith("en-")){
                ivCampaignBanner.visible()
                // Loading through the application context ties the Glide request to the
                // application rather than to this fragment's lifecycle.
                GlideApp
                    .with(PerformanceApplication.context)
                    .asGif()
                    .load(R.raw.campaignbanner)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(ivCampaignBanner)
                ivCampaignBanner.setOnClickListener(this)
            }
            else if (getLocale().toLanguageTag().equals("fr-CA", ignoreCase = true)) {
                ivCampaignBanner.visible()
                GlideApp
                    .with(PerformanceApplication.context)
                    .asGif()
                    .load(R.raw.campaignbanner_french)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(ivCampaignBanner)
                ivCampaignBanner.setOnClickListener(this)
            } else {
                ivCampaignBanner.gone()
            }
        } else {
            ivCampaignBanner.gone()
        }
    }

    private fun openCatalogTabClicked() {
        listener?.onCatalogClicked()
    }

    private fun getData() {
        // When the observable is null, nothing is requested and no CATALOG_FETCHED event is
        // posted.
        val o = rxApiService.catalogGroupsObservable
        if (o != null) {
            val disposable = bind(
                o, saveCatalogGroupsResponse,
                Consumer { e ->
                    if (ActivityUtil.isNotFinishing(activity)) {
                        EventBus.getDefault()
                            .post(Event(Event.Action.CATALOG_FETCHED, false))
                        DLog.e(e, "Error while fetching catalog groups.")
                    }
                })
            // bind can return null, and only a non-null disposable is handed to subscribe.
            if (disposable != null) {
                subscribe(disposable)
            }
        }
    }

    private fun setUpAppBarScrollListener() {
        // Only the two end positions act: offset 0, fully expanded, hides the quick actions, and
        // |offset| >= totalScrollRange, fully collapsed, shows them. With a range of 300, an
        // offset of -150 changes nothing and -300 counts as collapsed.
        appreciateAppBarlayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (verticalOffset == 0) {
                    isAppBarVisible = true
                    setQuickActionsState(false)
                } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                    // Collapsed
                    isAppBarVisible = false
                    setQuickActionsState(true)
                }
            }
        })
    }

    /**
     * Uses the same expanded and collapsed test as the listener in setUpAppBarScrollListener, but
     * updates isAppBarLayoutVisible and, on collapse, keeps the quick actions hidden when the
     * current pager page is a PeopleSearchFragment.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {

        if (verticalOffset == 0) {
            isAppBarLayoutVisible = true
            setQuickActionsState(false)
        } else if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
            // Collapsed
            isAppBarLayoutVisible = false
            if (mAdapter != null && view_pager != null) {
                if (mAdapter!!.getItem(view_pager.currentItem) !is PeopleSearchFragment) {
                    setQuickActionsState(true)
                }
            }
        }
    }

    /**
     * true shows the move-to-top and appreciate quick actions, and false hides them;
     * searchQuickAction is set to GONE for either value.
     */
    private fun setQuickActionsState(visibility: Boolean) {
        moveToTopQuickAction?.visibility = if (visibility) View.VISIBLE else View.GONE
        appreciateQuickAction?.visibility = if (visibility) View.VISIBLE else View.GONE
        searchQuickAction?.visibility = if (visibility) View.GONE else View.GONE
    }

    private fun updateViewWithWallofFame() {
        llAppreciateHistoryOptions.visibility = View.VISIBLE
        user_details.visibility = View.GONE
        // Chooses coworkers as the default history view, so the wall layout always starts with
        // that feed committed.
        initHistoryOptions()
        appreciateTrophyIcon.visibility = View.GONE
    }

    private fun initHistoryOptions() {
        tvHistoryOptionSelected.text = getString(R.string.coworkers)
        renderCoworkersFragment()
    }

    private fun renderCoworkersFragment() {
        commitFragment(getCoworkersFeeds(), SocialWallFragment.TAG)
    }

    private fun commitFragment(
        fragment: PerformanceFragment,
        tag: String
    ) {
        val childFragmentManager = childFragmentManager
        val tx = childFragmentManager.beginTransaction()
        // replace drops whatever fragment currently fills flSocialWall.
        tx.replace(R.id.flSocialWall, fragment, tag)
        tx.addToBackStack(tag)
        // commitAllowingStateLoss keeps the commit from throwing when an async callback runs after
        // the state is saved; a transaction made then may be lost if the state is restored.
        tx.commitAllowingStateLoss()
    }

    /**
     * The layout without a wall of fame hides the feed container and history selector and shows
     * the header, the appreciate button and people search.
     */
    private fun updateViewWithOutWallofFame() {
        user_details.visibility = View.VISIBLE
        appreciate_now_button.visibility = View.VISIBLE
        llPeopleSearch.visibility = View.VISIBLE
        appreciateTrophyIcon.visibility = View.VISIBLE
        flSocialWall.visibility = View.GONE
        llAppreciateHistoryOptions.visibility = View.GONE
        // The cast requires appreciateToolBar to sit directly in an AppBarLayout.
        // SCROLL_FLAG_NO_SCROLL pins the toolbar so it no longer collapses with content.
        val toolbarLayoutParams = appreciateToolBar.layoutParams
        (toolbarLayoutParams as AppBarLayout.LayoutParams).scrollFlags =
            AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
    }

    private fun loadUserDetails() {
        val userInfo = mUserInfoPref.getObject()
        // The header is filled only when first name, last name and small image URL are all
        // present; otherwise the layout's defaults stay. The avatar label falls back from fullName
        // to name to an empty string.
        if (userInfo?.firstName != null && userInfo.lastName != null && userInfo.personSmallImageUrl != null) {
            user_pic.loadImage(
                CircleImageView.ImageBuilder.builder(
                    userInfo.personSmallImageUrl!!,
                    userInfo.fullName ?: userInfo.name ?: ""
                ).setPlaceholder(DrawableHelper.getDrawableForName(userInfo.firstName!!, userInfo.lastName!!))
            )
            user_name.text = resources.getString(
                R.string.main_screen_nameplate,
                userInfo.firstName
            )
        }

    }

    private fun cancelNotifications() {
        // When the fragment is detached the context is null, and clearing notifications is
        // skipped.
        context?.let { PerformanceFirebaseMessagingService.cancelAllNotification(it) }
    }

    private fun setColorsToViews() {
        ViewUtils.setPrimaryColor(
            requireActivity(),
            tvHistoryOptionSelected
        )

        ViewUtils.setColor(
            requireContext(),
            Constants.SETTINGS.primaryColor,
            searchQuickAction,
            appreciateQuickAction,
            moveToTopQuickAction
        )
        appreciateTrophyIcon.imageTintList = ColorStateList.valueOf(
            ViewUtils.getDarkenedClientColor(requireActivity())
        )
        // The !! throws if Constants.SETTINGS.primaryColor has not been set.
        ivSpinnerArrow.imageTintList = ColorStateList.valueOf(
            Constants.SETTINGS.primaryColor!!
        )
    }

    /**
     * A RetrofitException carrying HTTP 403 marks following as not allowed, builds the pager and
     * reports completion instead of an error. A RetrofitException with another code or no raw
     * response gets no handling here, and any other throwable goes to the base handler and is
     * logged.
     */
    override fun doOnError(throwable: Throwable) {
        if (throwable is RetrofitException) {
            val response = throwable.response
            if (response != null) {
                val raw = response.raw()
                if (raw != null) {
                    val httpCode = raw.code
                    if (httpCode == 403) {
                        mProfileState!!.isFollowingAllowed = false //403
                        renderSocialWallAdapter()
                        super.doOnCompleted()
                    }
                }
            }
        } else {
            super.doOnError(throwable)
            DLog.e(throwable, "Error while fetching social wall events ")
        }
    }

    /**
     * Builds the pager adapter from [fragments] and wires it to the tab layout.
     */
    private fun renderSocialWallAdapter() {
        // With no context the adapter stays null and the pager is given a null adapter.
        mAdapter = getContext()?.let {
            SocialWallViewPagerAdapter(
                childFragmentManager,
                it,
                fragments
            )
        }
        view_pager.adapter = mAdapter
        // Setting the limit to the page count keeps every page alive while swiping; with two pages
        // the limit is 2.
        view_pager.setOffscreenPageLimit(fragments.size)
        context?.let {
            tab_layout.setSelectedTabIndicatorColor(
                ViewUtils.getTextColor(
                    it
                )
            )
        }
        // A height of 0 hides the selection bar entirely.
        tab_layout.setSelectedTabIndicatorHeight(0)
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views must be
        // set after this call.
        tab_layout.setupWithViewPager(view_pager)
        for (i in 0 until  tab_layout.tabCount) {
            tab_layout.getTabAt(i)!!.customView = mAdapter!!.getTabView(i)
        }
        context?.let { ViewUtils.setTransparentTabSeparator(tab_layout.getChildAt(0), ViewUtils.getTextColor(it)) }
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // This runs on every tab change regardless of app bar state, and shows the quick
                // actions unless the newly current page is a PeopleSearchFragment.
                setQuickActionsState(mAdapter!!.getItem(view_pager.currentItem) !is PeopleSearchFragment)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {}

        })

    }

    fun getCoworkersFeeds(): PerformanceFragment {
        return SocialWallFragment.newInstance(
            "",
            SocialWallViewPagerAdapter.PageViewType.COWORKERS
        )
    }

    private val followingFeeds: PerformanceFragment
        /**
         * Each read has a side effect: it sets isFollowingAllowed to true and returns a new
         * fragment instance.
         */
        private get() {
            mProfileState!!.isFollowingAllowed = true
            return SocialWallFragment.newInstance(
                "",
                SocialWallViewPagerAdapter.PageViewType.FOLLOWING
            )
        }

    /**
     * The page is added only while the activity is not finishing.
     */
    private fun addSearchUserFragment() {
        if (ActivityUtil.isNotFinishing(activity)) {
            fragments.add(PeopleSearchFragment())
        }
    }

    private val setLastTime =
        Consumer<GiveResponse> { response ->
            val days = response.daysFromLastRecognition
            if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                if (days == null) {
                    view!!.findViewById<AppCompatTextView>(R.id.appreciate_last_time_text_view).setText(
                        R.string.list_time_not_def
                    )
                } else if (days == 0) {
                    view!!.findViewById<AppCompatTextView>(R.id.appreciate_last_time_text_view).text =
                        getString(R.string.list_time_today)
                } else if (days == 1) {
                    view!!.findViewById<AppCompatTextView>(R.id.appreciate_last_time_text_view).text =
                        getString(R.string.list_time_yesterday)
                } else {
                    view!!.findViewById<AppCompatTextView>(R.id.appreciate_last_time_text_view).text =
                        getString(R.string.list_time_s, Integer.toString(days))
                }
            }
        }
    private val saveCatalogGroupsResponse =
        Consumer<CatalogGroupsResponse> { response ->
            if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                // The success event is posted before the response and the derived group and
                // catalog are written to preferences.
                EventBus.getDefault().post(
                    Event(
                        Event.Action.CATALOG_FETCHED,
                        true
                    )
                )
                mCatalogGroupsResponsePref.setObject(response)
                val defaultGroup = response.defaultGroup
                val catalogGroups = response.catalogGroups
                if (defaultGroup != null && catalogGroups != null) {
                    for (group in catalogGroups) {
                        // The group whose groupId equals defaultGroup is saved. If defaultGroup is
                        // 7 and the group with id 7 has defaultCountry "Canada", every catalog
                        // titled "canada" in any case is converted and stored, and the last match
                        // wins. The group is stored even when it has no default country.
                        if (defaultGroup == group.groupId) {
                            val defaultCountry = group.defaultCountry
                            if (defaultCountry != null) {
                                // catalogs must be non-null whenever a default country is set, or
                                // the !! throws.
                                val catalogs = group.catalogs!!
                                for (catalog in catalogs) {
                                    if (defaultCountry.equals(catalog.title, ignoreCase = true)) {
                                        mCatalogPref.setObject(
                                            rxApiService!!.getCatalogFromCountry(
                                                catalog
                                            )
                                        )
                                    }
                                }
                            }
                            mCatalogGroupPref.setObject(group)
                        }
                    }
                }
            }
        }

    private val onFeedsError =
        Consumer<Throwable> { e ->
            if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                // super.doOnError calls the base handler directly, so the 403 branch of this
                // class's doOnError is not applied to feed errors.
                super.doOnError(e)
                mProfileState?.isSocialWallEnabled = false
                updateViewWithOutWallofFame()
            }
        }
    private val mFeedsUrlCallback =
        Consumer<WallFeedsResponse> { response ->
            if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                if (response.isWallOfFameConfigured()) {
                    mProfileState?.isSocialWallEnabled = true
                    updateViewWithWallofFame()
                    // The days-since-recognition request starts only once the wall of fame is
                    // confirmed, and its errors go to the inherited onError.
                    subscribe(
                        bind(
                            rxApiService!!.getDaysFromRecognition(),
                            setLastTime,
                            onError
                        )
                    )
                } else {
                    mProfileState?.isSocialWallEnabled = false
                    updateViewWithOutWallofFame()
                }
            }
        }

    private val mLoadingCoworkersAndFollowingUsersObserver =
        Consumer<Boolean> {
            // Rebuilds the pager each time it emits and ignores the emitted value.
            renderSocialWallAdapter()
        }

    /**
     * Subscriptions need no extra handling here, so this override does nothing.
     */
    override fun doOnSubscribe(disposable: Disposable) {}

    fun moveToTop() {
        // Moving focus to appreciate_layout and expanding the app bar brings the header back, then
        // the adapter scrolls the current page to its top.
        view!!.findViewById<View>(R.id.appreciate_layout).requestFocus()
        appreciateAppBarlayout.setExpanded(true)
        if (mAdapter != null && view_pager != null) {
            mAdapter!!.scrollFragment(view_pager.currentItem)
        }
    }

    /**
     * Implemented by the host context, which receives the campaign banner clicks.
     */
    interface BottomNavigationClickListener{
        fun onCatalogClicked()
    }

    companion object {
        @JvmField
        val VIEW_LAYOUT = R.layout.fragment_social_wall_view_pager
        private const val PAGE_START = 0
        val TAG: String = SocialWallViewsFragment::class.java.simpleName
    }
}
