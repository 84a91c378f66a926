/*
 * Hosts the signed-in home screen: a bottom navigation bar whose five items swap fragments into
 * one container, plus an alerts badge and the dialogs shown after a submission. onCreate reads
 * intent extras, injects dependencies, styles and wires the bar, then loadFragment shows menu
 * items per role, opens any success dialog, and routes a default tab or deep link through openTab.
 * Every tab change goes through openTab, which replaces the container fragment and empties the
 * back stack; the Catalog tab instead waits for a customer-properties request before its fragment
 * is chosen. Task and notification counts from requests and EventBus events all merge in the
 * shared data map that updateBadges reads and republishes.
 */
package com.dorvotro.android.performance.ui.activities.home

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.model.NavTab
import com.dorvotro.android.performance.model.Role
import com.dorvotro.android.performance.model.SuccessDialogType
import com.dorvotro.android.performance.network.model.ActionWithTaskItem
import com.dorvotro.android.performance.network.model.ClientStrings
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.nomination.NominationTaskResponse
import com.dorvotro.android.performance.network.model.user.CustomerProperties
import com.dorvotro.android.performance.network.model.user.CustomerProperty
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.wall.NotificationsResponse
import com.dorvotro.android.performance.services.RxApiService
import com.dorvotro.android.performance.ui.activities.home.appreciate.AppreciateActivity
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.fragments.home.CatalogFragment
import com.dorvotro.android.performance.ui.fragments.home.ProfileFragment
import com.dorvotro.android.performance.ui.fragments.home.UniversalCatalogFragment
import com.dorvotro.android.performance.ui.fragments.home.alerts.AlertsFragment
import com.dorvotro.android.performance.ui.fragments.home.catalog.SuccessDialog
import com.dorvotro.android.performance.ui.fragments.home.manager.DashboardFragment
import com.dorvotro.android.performance.ui.fragments.home.manager.DashboardTabsFragment
import com.dorvotro.android.performance.ui.fragments.home.notifications.NotificationsFragment
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallViewsFragment
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.SuccessDialogGive
import com.dorvotro.android.performance.util.AccountUtils
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DialogUtils
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import io.embrace.android.embracesdk.ViewSwazzledHooks
import io.paperdb.Paper
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import javax.inject.Named
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Implements the button callbacks of both success dialogs, the wall fragment's navigation
 * callback, and the rating bar and click listeners, so dialogs and popups built with this activity
 * report back to it.
 */
class MainActivity : BaseActivity(), SuccessDialog.onButtonsClickListener, View.OnClickListener,
    SocialWallViewsFragment.BottomNavigationClickListener, RatingBar.OnRatingBarChangeListener,
    SuccessDialogGive.onButtonsClickListener {

    companion object {
        val TAG = MainActivity::class.java.simpleName

        val VIEW_LAYOUT = R.layout.activity_main
        val FRAGMENT_CONTAINER = R.id.fragment_container
        /**
         * Keys of the shared badge map; both values are stored as decimal strings, which
         * updateBadges parses with toInt.
         */
        val KEY_BADGE_TASKS = "badge_tasks"
        val KEY_BADGE_NOTIFICATIONS = "badge_notifications"
        /**
         * Intent extra keys read once in onCreate; callers launching this activity must use these
         * exact names.
         */
        const val AppreciateSubmitted = "appreciateSubmitted"
        const val GiveNewFlow = "newFlowGive"
        const val SuccessDialogType = "successDialogType"
        const val DefaultNavTab = "defaultNavTab"
        const val TabToOpen = "tabToOpen"
    }

    /**
     * Filled by DependencyInjection.inject in onCreate under the given qualifier name; being
     * lateinit, any read before that call throws.
     */
    @Inject
    @field:Named("pref_catalog_groups_response")
    lateinit var mCatalogGroupPrefResponse: ObjectPreference<CatalogGroupsResponse>

    /**
     * Injected in onCreate; only the onResume-driven loaders use it, so it is always set by the
     * time they run.
     */
    @Inject
    lateinit var mRxApiService: RxApiService

    private var mTasksCount: Int = 0
    private var mCurrentPage: Int = 0

    /**
     * Receives the pending-tasks response, writes its count as a string under KEY_BADGE_TASKS, and
     * merges it into the badge. A null response leaves the badge as it was, and any exception is
     * logged rather than passed to the stream.
     */
    var taskItemsObtained: Consumer<NominationTaskResponse?> =
        Consumer { nominationTaskResponse ->
            try {
                if (nominationTaskResponse != null) {
                    data[KEY_BADGE_TASKS] = nominationTaskResponse.currentTasksCount.toString()
                    updateBadges(data)
                }
            } catch (e: Exception) {
                DLog.e(e, "Unable to update tasks badge")
            }
        }

    /**
     * Set from intent extras in onCreate; getBooleanExtra returns false for a missing extra, so
     * after onCreate these two are never null.
     */
    var appreciateSubmitted: Boolean? = null
    var successDialogType: SuccessDialogType? = null
    var defaultNavTab: NavTab? = null
    var tabToOpen: String? = null
    /**
     * Sum of pending tasks and unread notifications, recomputed on each updateBadges call.
     */
    private var alertsCount = 0
    var giveFlow: Boolean? = null
    /**
     * Kept so the not-now click and the rating callback can hand the open popup to
     * AccountUtils.updateAppReviewConfig.
     */
    private var mAppRatingDialog: AlertDialog? = null
    /**
     * Updated by setFragment for every tab it builds except Catalog, whose fragment is created
     * later in loadCatalogFragment.
     */
    var lastSelectedTab: Enum<*> = NavTab.Appreciate

    /**
     * Shared badge map; updateBadges replaces the reference with whatever map it is given, so
     * after an UPDATE_BADGE_ALERTS event this is the event's map, not the original HashMap.
     */
    private var data: MutableMap<String, String> = HashMap()

    /*
     * Override methods
     * */

    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    /**
     * Left empty, so subscriptions started from this activity get no extra handling when they
     * subscribe.
     */
    override fun doOnSubscribe(disposable: Disposable) {}
    /*
     * Lifecycle events
     * */

    override fun onCreate(savedInstanceState: Bundle?) {
        DLog.i(TAG + " onCreate: started")
        super.onCreate(savedInstanceState)
        // Extras are read before setContentView so setDefaultTab and loadFragment below can rely
        // on them.
        appreciateSubmitted = intent.getBooleanExtra(AppreciateSubmitted, false)
        giveFlow = intent.getBooleanExtra(GiveNewFlow, false)
        // getSerializableExtra yields null when the extra is absent, hence the nullable casts.
        successDialogType = intent.getSerializableExtra(SuccessDialogType) as SuccessDialogType?
        defaultNavTab = intent.getSerializableExtra(DefaultNavTab) as NavTab?
        tabToOpen = intent.getStringExtra(TabToOpen)
        // The layout must be set before any bottom_nav_bar access, and injection must come before
        // setNavigationView, which reads the role preference and opens a first tab.
        setContentView(VIEW_LAYOUT)
        DependencyInjection.inject(this)
        // setNavigationView already opens Appreciate or Profile; loadFragment may then replace it
        // with a default tab or a deep-link tab.
        setNavigationView()
        // Must run before loadFragment, which opens defaultNavTab when set.
        setDefaultTab()
        clearUserInfos()
        clearEProducts()
        loadFragment()

        // The migration check runs last, after the home screen is built, and only when the stored
        // profile state asks for it.
        val profileState: ProfileState? = mProfileStatePref!!.getObject()
        if (profileState != null && profileState.showMigrateToCCPage) {
            verifyIfUserMigratedToCC()
        }
    }

    /**
     * Leaves for the other launch activity only when all hold: the stored customer is flagged as
     * migrated, a config response exists, and that response reports mobile enabled; any missing
     * link along the chain keeps the user here.
     */
    private fun verifyIfUserMigratedToCC() {
        val userInfo: UserInfo? = mUserInfoPref!!.getObject()
        var customer = userInfo?.customer
        val isccMigratedCustomer = customer?.isCcMigratedCustomer ?: false
        if (isccMigratedCustomer) {
            val profileState: ProfileState? = mProfileStatePref!!.getObject()
            if (profileState != null) {
                val response = profileState.configResponse
                if (response != null) {
                    val mobileEnabled = response.isMobileEnabled()
                    if (mobileEnabled) {
                        ActivityUtil.goToCultureCloudLaunchActivity(this)
                    }
                }
            }
        }
    }


    /**
     * Precondition: a non-empty tabToOpen must equal a NavTab constant name exactly, including
     * case, since valueOf throws IllegalArgumentException otherwise. For example "Alerts" sets
     * NavTab.Alerts and overrides any DefaultNavTab extra.
     */
    private fun setDefaultTab() {
        if (tabToOpen == null || tabToOpen!!.length == 0) return
        defaultNavTab = NavTab.valueOf(tabToOpen!!)
    }


    /**
     * Requires a stored profile state; it drops the employees info loaded in earlier sessions each
     * time the activity is created.
     */
    private fun clearUserInfos() {
        val profileState: ProfileState = mProfileStatePref!!.getObject()!!
        profileState.clearLoadedEmployeesInfo()
    }

    /**
     * Destroys the whole "eproducts" Paper book on every creation; a failure is only logged and
     * creation continues.
     */
    private fun clearEProducts() {
        try {
            Paper.book("eproducts").destroy()
        } catch (e: Exception) {
            DLog.e(e, "Unable to delete eproducts from paper cache.")
        }
    }

    /**
     * Replaces the role preference that setNavigationView, setRoles, the Alerts tab and the
     * CATALOG_FETCHED handler read.
     */
    fun setmMobileStatusPref(mRolePref: ObjectPreference<Role>) {
        DLog.i("Setting status pref: ")
        this.mRolePref = mRolePref
    }

    /**
     * Makes visible the menu items for each tab in the role's list, by index: 0 Appreciate, 1
     * Dashboard, 2 Catalog, 3 Alerts, 4 Profile. Items are only switched on here, except Catalog,
     * which follows catalogAvailable either way; tabs missing from the list keep their existing
     * visibility.
     */
    private fun setRoles() {
        val role = mRolePref!!.getObject()
        DLog.i("Setting nav role from onCreate as: ")

        // Only for the log line; a role with Appreciate and Profile produces " : Appreciate :
        // Profile".
        var strNavTabs = ""
        val navTabs = role?.getNavTabs()
        if (role != null && navTabs != null) {
            var navTab: NavTab
            for (i in 0 until navTabs.size) {
                navTab = navTabs.get(i)

                strNavTabs += " : " + navTab.name
                when (navTab) {
                    NavTab.Dashboard -> bottom_nav_bar.getMenu()
                        .getItem(1).isVisible = true
                    NavTab.Appreciate -> bottom_nav_bar.getMenu()
                        .getItem(0).isVisible = true
                    NavTab.Profile -> bottom_nav_bar.getMenu()
                        .getItem(4).isVisible = true
                    NavTab.Alerts -> bottom_nav_bar.getMenu()
                        .getItem(3).isVisible = true
                    // Visibility follows the stored catalogAvailable flag, which the
                    // CATALOG_FETCHED event later rewrites.
                    NavTab.Catalog -> bottom_nav_bar.getMenu()
                        .getItem(2).isVisible = role!!.catalogAvailable
                    else -> {
                    }
                }
            }
        }
        DLog.i(TAG + " onCreate: bottomNavBar created for " + strNavTabs)
    }

    private fun loadFragment() {
        try {

            // Menu visibility is settled before any tab is opened below.
            setRoles()

            // The give-flow dialog takes precedence; the typed success dialog is used only when
            // the give flow is not set and a type was passed.
            if (appreciateSubmitted != null) {
                if (appreciateSubmitted!!) {
                    if (giveFlow != null && giveFlow!!) {
                        showSuccessDialogGive()
                    } else if (successDialogType != null) {
                        showSuccessDialog(successDialogType!!)
                    }
                }
                // Removes the flag from the intent so a later read of this intent sees no pending
                // submission.
                if (intent.extras != null) {
                    intent.removeExtra(AppreciateSubmitted)
                }
            }

            // Runs after the dialog is shown, replacing the tab setNavigationView opened.
            if (defaultNavTab != null) {
                openTab(defaultNavTab!!)
            }

            val activityIntent = intent
            if (activityIntent != null && activityIntent.dataString != null) {
                val data = activityIntent.data
                // Opaque, non-hierarchical URIs are ignored, leaving the current tab in place.
                if (data == null || !data.isHierarchical) {
                    return
                }

                val url = activityIntent.dataString

                // Deep links into the wall or the redeem catalog
                if (url.equals(
                        "https://www.recognition.example/wall",
                        ignoreCase = true
                    ) || url.equals(
                        "recognition://open/wall",
                        ignoreCase = true
                    )
                ) {
                    openTab(NavTab.Appreciate)
                } else if (url.equals(
                        "https://www.recognition.example/redeem",
                        ignoreCase = true
                    ) || url.equals(
                        "recognition://open/redeem",
                        ignoreCase = true
                    )
                ) {
                    openTab(NavTab.Catalog)
                }
            }
        } catch (e: Exception) {

            DLog.e(e, TAG + "Something wrong ")
        }

    }

    /**
     * Called from every onResume while logged in, so each return to this screen refetches all five
     * sets of data.
     */
    private fun loadRequiredDataOnAppLoad() {
        loadRecentUsersList()
        loadFollowingList()
        checkIfFollowingAllowed()
        loadNotifications(0)
        loadPendingTasks()
    }

    /**
     * Its button presses come back to this activity through the listener set just after show.
     */
    private fun showSuccessDialog(type: SuccessDialogType) {
        val fragment = SuccessDialog.newInstance(
            type
        )
        fragment.show(supportFragmentManager, SuccessDialog.TAG)
        fragment.setButtonsListener(this)
    }

    private fun showSuccessDialogGive() {
        val fragment = SuccessDialogGive()
        fragment.show(
            supportFragmentManager,
            SuccessDialogGive.TAG
        )
        fragment.setButtonsListener(this)
    }

    /**
     * Skipped when no stp value is available; a successful response is saved to the client strings
     * preference and errors go to the shared onError handler.
     */
    private fun loadClientStrings() {
        val stp = getPerformanceCustomerStp()
        if (stp != null) {
            bind(
                mRxApiService.getClientStrings(stp),
                Consumer { clientStrings -> setCustomerStrings(clientStrings) },
                onError
            )
        }
    }

    private fun setCustomerStrings(clientStrings: ClientStrings) {
        mClientStringPref.setObject(clientStrings)
    }

    /**
     * Errors are logged to Embrace; page 0 failing requests page 1, and a page 1 failure stops
     * there because 1 < 1 is false, so at most two requests go out per call.
     */
    private fun loadNotifications(pageNumber: Int) {
        val disposable = bind(
            mRxApiService.getNotifications(pageNumber),
            Consumer { notificationResponse -> updateNotificationBadge(notificationResponse) },
            Consumer { error ->
                PerformanceApplication.embrace.logError(error as Throwable)
                // Retry once with the next page
                if (pageNumber < 1) {
                    loadNotifications(pageNumber + 1)
                }
            }
        )
        subscribe(disposable)
    }

    /**
     * Whether the notification list is empty or not, the response's unRead count is what gets
     * stored, e.g. unRead 4 becomes "4"; the list's items themselves are never read.
     */
    private fun updateNotificationBadge(notificationsResponse: NotificationsResponse?) {
        if (notificationsResponse != null && !notificationsResponse.notifications!!.isEmpty()) {
            try {

                data[KEY_BADGE_NOTIFICATIONS] = notificationsResponse.unRead.toString()
                updateBadges(data)
            } catch (e: Exception) {

                DLog.e(e, "Unable to update notification badge")
            }

            return
        }

        if (notificationsResponse!!.notifications!!.isEmpty()) {
            try {

                data[KEY_BADGE_NOTIFICATIONS] = notificationsResponse.unRead.toString()
                updateBadges(data)
            } catch (e: Exception) {
                DLog.e(e, "Unable to update notification badge")
            }

        }
    }

    /**
     * The response goes through taskItemsObtained, which merges the count into the badge map.
     */
    private fun loadPendingTasks() {
        val disposable =
            bind(mRxApiService.getPendingTasksCount(), taskItemsObtained, onError)
        subscribe(disposable)
    }

    public override fun onResume() {
        super.onResume()

        // onResume repeats, so the registration is guarded; it is undone only in onDestroy,
        // meaning events still arrive while paused or stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        checkAndUpdateLastLoggedinTime()
        checkAndShowSecondaryAuthDialog()
        if (getPerformanceCustomerStp() != null) {
            loadClientStrings()
        }

        // Badge and list data are reloaded on each resume so counts reflect changes made on other
        // screens.
        if (isUserLoggedIn()) {
            loadRequiredDataOnAppLoad()

        }
    }

    public override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /*
     * Event Handlers
     * */
    @Subscribe
    fun onEvent(event: Event) {
        // Routes bus events to tab switches, logout or badge updates; actions not listed,
        // including the ALERTS_COUNT_RETRIEVED this activity posts itself, fall to the empty
        // branch, so republishing does not loop back here.
        when (event.action) {
            Event.Action.LOG_OUT -> doLogout()
            Event.Action.SELECT_REDEEM_TAB, Event.Action.OPEN_CATALOG -> openTab(
                NavTab.Catalog
            )
            Event.Action.OPEN_ALERTS_TAB -> openTab(NavTab.Alerts)
            Event.Action.OPEN_DASHBOARD_TAB -> openTab(NavTab.Dashboard)
            Event.Action.OPEN_PROFILE_TAB -> openTab(NavTab.Profile)
            Event.Action.UPDATE_BADGE_ALERTS -> {

                // The event object must be a MutableMap<String, String>; a null object is ignored,
                // and the map becomes the new shared badge map.
                val eventObj = event.`object` ?: return
                updateBadges(eventObj)
            }
            Event.Action.OPEN_APPRECIATE -> {
                val `object` = event.`object`
                // The object must be a non-null NavTab naming the tab to open.
                val openNavTab = `object` as NavTab?
                openTab(openNavTab!!)
            }
            Event.Action.CATALOG_FETCHED -> {
                // The object must be a Boolean; it is saved into the stored role so setRoles uses
                // it on the next creation, and menu index 2 (Catalog) is shown or hidden at once.
                // Without a stored role nothing changes.
                var catalogReady = event.`object` as Boolean
                val role = mRolePref!!.getObject()
                if (role != null) {
                    role!!.catalogAvailable = catalogReady
                    mRolePref!!.setObject(role)

                    bottom_nav_bar.getMenu().getItem(2).setVisible(catalogReady)
                }
            }
            else -> {
            }
        }
    }

    private fun setPrimaryColor() {
        // ColorStateList takes the first matching state, so checked items get the primary color
        // and every other item black.
        val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))

        // Constants.SETTINGS.primaryColor must already be set before this screen is built.
        val colors = intArrayOf(Constants.SETTINGS.primaryColor!!, Color.BLACK)
        val myList = ColorStateList(states, colors)
        bottom_nav_bar.setItemTextColor(myList)
        bottom_nav_bar.setItemIconTintList(myList)
    }

    /*
     * UI Event handlers
     * */

    private fun setNavigationView() {
        setPrimaryColor()
        val role = mRolePref!!.getObject()
        if (role!!.hasGive) {
            bottom_nav_bar.getMenu().getItem(0).setIcon(R.drawable.ic_active_trophy)
            openTab(NavTab.Appreciate)
        } else {
            bottom_nav_bar.getMenu().getItem(4).setIcon(R.drawable.ic_active_profile)
            openTab(NavTab.Profile)
        }
        bottom_nav_bar.setOnNavigationItemSelectedListener(object :
            BottomNavigationView.OnNavigationItemSelectedListener {
            // Each branch sets the active icon on the chosen index and inactive icons on the other
            // four, then opens the matching tab; homeFragment maps to Appreciate. Returning true
            // marks the item as selected.
            override fun onNavigationItemSelected(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.dashboardFragment -> {
                        bottom_nav_bar.getMenu().getItem(0)
                            .setIcon(R.drawable.ic_inactive_trophy)
                        bottom_nav_bar.getMenu().getItem(1)
                            .setIcon(R.drawable.ic_active_dashboard)
                        bottom_nav_bar.getMenu().getItem(2)
                            .setIcon(R.drawable.ic_inactive_cart)
                        bottom_nav_bar.getMenu().getItem(3)
                            .setIcon(R.drawable.ic_inactive_bell)
                        bottom_nav_bar.getMenu().getItem(4)
                            .setIcon(R.drawable.ic_inactive_profile)
                        openTab(NavTab.Dashboard)
                    }
                    R.id.alertsFragment -> {
                        bottom_nav_bar.getMenu().getItem(0)
                            .setIcon(R.drawable.ic_inactive_trophy)
                        bottom_nav_bar.getMenu().getItem(1)
                            .setIcon(R.drawable.ic_inactive_dashboard)
                        bottom_nav_bar.getMenu().getItem(2)
                            .setIcon(R.drawable.ic_inactive_cart)
                        bottom_nav_bar.getMenu().getItem(3)
                            .setIcon(R.drawable.ic_active_bell)
                        bottom_nav_bar.getMenu().getItem(4)
                            .setIcon(R.drawable.ic_inactive_profile)
                        openTab(NavTab.Alerts)
                    }
                    R.id.catalogFragment -> {
                        bottom_nav_bar.getMenu().getItem(0)
                            .setIcon(R.drawable.ic_inactive_trophy)
                        bottom_nav_bar.getMenu().getItem(1)
                            .setIcon(R.drawable.ic_inactive_dashboard)
                        bottom_nav_bar.getMenu().getItem(2)
                            .setIcon(R.drawable.ic_active_cart)
                        bottom_nav_bar.getMenu().getItem(3)
                            .setIcon(R.drawable.ic_inactive_bell)
                        bottom_nav_bar.getMenu().getItem(4)
                            .setIcon(R.drawable.ic_inactive_profile)
                        openTab(NavTab.Catalog)
                    }
                    R.id.homeFragment -> {
                        bottom_nav_bar.getMenu().getItem(0)
                            .setIcon(R.drawable.ic_active_trophy)
                        bottom_nav_bar.getMenu().getItem(1)
                            .setIcon(R.drawable.ic_inactive_dashboard)
                        bottom_nav_bar.getMenu().getItem(2)
                            .setIcon(R.drawable.ic_inactive_cart)
                        bottom_nav_bar.getMenu().getItem(3)
                            .setIcon(R.drawable.ic_inactive_bell)
                        bottom_nav_bar.getMenu().getItem(4)
                            .setIcon(R.drawable.ic_inactive_profile)
                        openTab(NavTab.Appreciate)
                    }
                    R.id.profileFragment -> {
                        bottom_nav_bar.getMenu().getItem(0)
                            .setIcon(R.drawable.ic_inactive_trophy)
                        bottom_nav_bar.getMenu().getItem(1)
                            .setIcon(R.drawable.ic_inactive_dashboard)
                        bottom_nav_bar.getMenu().getItem(2)
                            .setIcon(R.drawable.ic_inactive_cart)
                        bottom_nav_bar.getMenu().getItem(3)
                            .setIcon(R.drawable.ic_inactive_bell)
                        bottom_nav_bar.getMenu().getItem(4)
                            .setIcon(R.drawable.ic_active_profile)
                        openTab(NavTab.Profile)
                    }
                }
                return true
            }
        })
    }

    /**
     * Every tab change replaces the container fragment and then pops the whole back stack, so back
     * never returns to an earlier tab.
     */
    private fun openTab(navTab: NavTab) {
        bottom_nav_bar.invalidate()
        setFragment(navTab)
        clearBackStack()
    }

    /**
     * Builds a new fragment instance on every call, even for the tab already shown; the tags set
     * here are what onBackPressed uses to find the wall and profile fragments.
     */
    private fun setFragment(navTab: NavTab?) {

        try {
            var tag: String? = null
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            var fragment: Fragment? = null

            if (navTab != null) {
                when (navTab) {
                    NavTab.Profile -> {
                        fragment = ProfileFragment()
                        DLog.i("$TAG: setFragment: " + navTab.name + " fragment created")
                        tag = ProfileFragment.TAG
                        lastSelectedTab = NavTab.Profile
                    }
                    NavTab.Appreciate -> {
                        fragment = SocialWallViewsFragment()
                        DLog.i("$TAG: setFragment: " + navTab.name + " fragment created")
                        tag = SocialWallViewsFragment.TAG
                        lastSelectedTab = NavTab.Appreciate
                    }
                    NavTab.Dashboard -> {
                        fragment = DashboardTabsFragment()
                        DLog.i("$TAG: setFragment: " + navTab.name + " fragment created")
                        tag =
                            DashboardFragment.TAG
                        lastSelectedTab = NavTab.Dashboard
                    }
                    // No fragment is set in this branch, so the transaction below commits nothing
                    // and the old fragment stays until loadCatalogFragment replaces it.
                    NavTab.Catalog -> {
                        // The catalog fragment is chosen once the customer properties are loaded
                        val userInfo = mCurrentUserInfoPref!!.getObject()
                        if (userInfo != null) {
                            fetchCustomerPropertiesNew(userInfo)
                        }
                    }
                    NavTab.Alerts -> {
                        val role = mRolePref!!.getObject()

                        // Task-enabled roles get the combined alerts screen with counts taken from
                        // the badge map, each defaulting to "0"; with notifications "3" and no
                        // task entry it receives ("3", "0"). Others get the plain notifications
                        // list.
                        if (role != null && role!!.hasTasks()) {
                            val unReadNotifications = if (checkForBadgeData(
                                    data,
                                    KEY_BADGE_NOTIFICATIONS
                                )
                            )
                                if (data!![KEY_BADGE_NOTIFICATIONS] != null) data!![KEY_BADGE_NOTIFICATIONS]
                            else
                                "0"
                            else
                                "0"
                            val pendingTasks =
                                if (checkForBadgeData(data, KEY_BADGE_TASKS)) if (data!![KEY_BADGE_TASKS] != null) data!![KEY_BADGE_TASKS] else "0" else "0"
                            fragment =
                                AlertsFragment.newInstance(
                                    unReadNotifications!!,
                                    pendingTasks!!
                                )
                            DLog.i("$TAG: setFragment: " + navTab.name + " fragment created")
                            tag = AlertsFragment.TAG

                        } else {
                            fragment = NotificationsFragment()
                            DLog.i("$TAG: setFragment: " + navTab.name + " fragment created")
                            tag = NotificationsFragment.TAG
                            fragment!!.userVisibleHint = true
                        }
                        lastSelectedTab = NavTab.Alerts
                    }
                    else -> return
                }

                if (fragment != null) {
                    fragmentTransaction.replace(FRAGMENT_CONTAINER, fragment, tag)
                }
                // commitAllowingStateLoss lets tab switches from bus events or async callbacks
                // commit even after the state is saved, where commit would throw.
                fragmentTransaction.commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            DLog.e(e,"Error creation fragment")
        }

    }


    /**
     * Only starts the request; with a null customerId nothing is requested and the catalog tab
     * never loads.
     */
    fun fetchCustomerPropertiesNew(userInfo: UserInfo) {
        GlobalScope.launch {
            val customerId = userInfo.customerId
            customerId?.let {

                val disposable = bind(
                    rxApiService.getCustomerProperties(customerId),
                    onCustomerPropertiesRetrieved,
                    onCustomerPropertiesError
                )
                subscribe(disposable)

            }


        }
    }

    /**
     * Saves the returned properties, then picks the catalog fragment from them.
     */
    private var onCustomerPropertiesRetrieved =
        Consumer<List<CustomerProperty>> {
            mCustomerInfoPref!!.setObject(CustomerProperties(it))

            loadCatalogFragment()
        }


    /**
     * On error the catalog is still loaded, using whatever properties an earlier success stored.
     */
    private val onCustomerPropertiesError =
        Consumer<Throwable> { error ->
            PerformanceApplication.embrace.logError(error as Throwable)
            loadCatalogFragment()
        }

    /**
     * Universal-catalog customers get UniversalCatalogFragment, everyone else CatalogFragment;
     * both commits allow state loss because this runs after an async response.
     */
    private fun loadCatalogFragment() {
        var fragment: Fragment
        var tag: String
        val customerProperties = mCustomerInfoPref!!.getObject()
        if (customerProperties!!.isUniversalCatalogEnabled()) {

            val fragmentManager = getSupportFragmentManager()
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragment = UniversalCatalogFragment()
            tag = UniversalCatalogFragment.Companion.TAG
            fragmentTransaction.replace(FRAGMENT_CONTAINER, fragment, tag)
            fragmentTransaction.commitAllowingStateLoss()
        } else {
            val fragmentManager = getSupportFragmentManager()
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragment = CatalogFragment()
            tag = CatalogFragment.Companion.TAG
            fragmentTransaction.replace(FRAGMENT_CONTAINER, fragment, tag)
            fragmentTransaction.commitAllowingStateLoss()
        }

    }


    /**
     * True only when the map exists and holds a value under the key.
     */
    private fun checkForBadgeData(data: Map<String, String>?, key: String): Boolean {
        return !(data == null || data[key] == null)
    }

    private fun clearBackStack() {
        try {

            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry; failures are logged at
            // info level and ignored.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } catch (e: Exception) {
            DLog.i(e.message,"Unable to clear backstack" )
        }

    }

    /*
     * Utility functions
     *
     * */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards results to whichever fragment currently occupies the container, so fragments
        // that started activities receive their results.
        val fragment = supportFragmentManager.findFragmentById(FRAGMENT_CONTAINER)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Adopts the given map as the shared badge map, then sums tasks and notifications: "2" and "5"
     * give 7, and 1200 is shown as 999. A total of 0 removes the badge. A non-numeric value
     * throws, the outer catch logs it, and nothing is posted. Nothing happens when both values are
     * empty or missing.
     */
    private fun updateBadges(newData: Any?) {

        try {
            data = newData as MutableMap<String, String>
            val tasks = data[KEY_BADGE_TASKS]
            val notifications = data[KEY_BADGE_NOTIFICATIONS]
            if (!TextUtils.isEmpty(notifications) || !TextUtils.isEmpty(tasks)) {
                if (tasks != null) {
                    alertsCount = (tasks!!.toInt())
                } else {
                    alertsCount = 0
                }
                if (notifications != null) {
                    alertsCount = alertsCount + (notifications!!.toInt())
                }
                if (alertsCount > 0) {
                    // Badge views are changed on the UI thread because callers include network
                    // callbacks; runOnUiThread runs at once when already on that thread.
                    this.runOnUiThread {
                        bottom_nav_bar
                            .getOrCreateBadge(R.id.alertsFragment)
                            .setBadgeTextColor(Color.WHITE)
                        if (alertsCount > 999) {
                            bottom_nav_bar.getOrCreateBadge(R.id.alertsFragment).number = 999
                        } else {
                            bottom_nav_bar.getOrCreateBadge(R.id.alertsFragment).number = alertsCount!!
                        }
                    }
                } else {
                    bottom_nav_bar.removeBadge(R.id.alertsFragment)
                }
                try {
                    // A missing or non-numeric notification value leaves the previous static count
                    // in place, since the exception is swallowed.
                    NotificationsFragment.sUnRead = Integer.parseInt(notifications!!)
                } catch (e: Exception) {
                }

                // Republishes the merged map so other subscribers receive the current counts.
                EventBus.getDefault().post(Event(Event.Action.ALERTS_COUNT_RETRIEVED, data))
            }
        } catch (e: Exception) {

            DLog.e(e, "Unable to parse badge_tasks")
        }
    }


    /**
     * While the wall or profile fragment is visible with its app bar hidden, back scrolls it to
     * the top via MOVE_TO_TOP; once the bar shows, back behaves normally.
     */
    override fun onBackPressed() {
        val wallFragment =
            supportFragmentManager.findFragmentByTag(SocialWallViewsFragment.TAG) as SocialWallViewsFragment?
        val profileFragment =
            supportFragmentManager.findFragmentByTag(ProfileFragment.TAG) as ProfileFragment?

        if (wallFragment != null && wallFragment!!.isVisible && !wallFragment!!.isAppBarLayoutVisible || profileFragment != null && profileFragment!!.isVisible && !profileFragment!!.isAppBarLayoutVisible
        ) {
            EventBus.getDefault().post(Event(Event.Action.MOVE_TO_TOP))
        } else {
            super.onBackPressed()
        }

    }

    override fun onRecognizeSomeOneElseClicked() {
        ActivityUtil.goToAppreciateActivityGive(
            this,
            null,
            AppreciateActivity.GWRecognitionFlowEntered.appreciateViewController
        )
    }

    /**
     * Counts one more completed task per call and prompts once the count reaches 3, if no request
     * time is stored yet or at least 1728000000 ms have passed since it. A stored count of 1
     * becomes 2 with no prompt; the next call makes 3 and may prompt. The count is saved even when
     * the prompt shows.
     */
    private fun checkAndAskForAppRating() {
        val profileState = mProfileStatePref!!.getObject()

        if (profileState != null && profileState.appReviewConfig != null && !profileState.appReviewConfig.isAppRated) {
            val config = profileState.appReviewConfig
            val noOfTasks = config.noOfTasksCompleted + 1
            val timeDiff = System.currentTimeMillis() - config.appRatingRequestedTime
            if (noOfTasks >= 3) {
                if (config.appRatingRequestedTime == 0L || timeDiff >= 1728000000L) {
                    mAppRatingDialog = DialogUtils.showAppRatingPopup(this, this, this)
                    mAppRatingDialog!!.show()
                    val window = mAppRatingDialog!!.getWindow()
                    // The window is available only after show, so the transparent background is
                    // applied afterwards.
                    window!!.setBackgroundDrawableResource(android.R.color.transparent)
                }
            }
            config.noOfTasksCompleted = noOfTasks
            profileState.appReviewConfig = config

        }
        // Saved whenever a profile state exists, so the incremented task count persists.
        if (profileState != null) {
            mProfileStatePref!!.setObject(profileState)
        }
    }

    private fun handleClick(v: View) {
        val id = v.id
        // Only the not-now view is handled; it records a rating of 0 and hands over the open
        // popup.
        if (id == R.id.tvAppRatingNotNow) {
            AccountUtils.updateAppReviewConfig(0f, mProfileStatePref, mAppRatingDialog)
        }
    }

    override fun onRatingChanged(ratingBar: RatingBar, rating: Float, fromUser: Boolean) {
        // Ignores rating changes made in code; a user rating is recorded before leaving for the
        // store listing.
        if (fromUser) {
            AccountUtils.updateAppReviewConfig(rating, mProfileStatePref, mAppRatingDialog)
            ActivityUtil.launchPlayStore(this)
        }
    }

    /**
     * After a submission the recent users list is refreshed and the rating prompt is considered.
     */
    override fun onSubmitClicked() {
        loadRecentUsersList()
        checkAndAskForAppRating()
    }

    override fun onCatalogClicked() {
        // setSelectedItemId runs the navigation listener, which switches the icons and opens the
        // catalog tab.
        bottom_nav_bar.setSelectedItemId(R.id.catalogFragment)
    }

    override fun onClick(v: View) {
        // Embrace click tracking hook
        ViewSwazzledHooks.OnClickListener._preOnClick(this, v)
        // The hook runs before the activity's own click handling.
        handleClick(v)
    }
}
