/*
 * Runs the shared start-up, login and logout flow for every screen that extends this abstract
 * activity, on top of injected preference stores. onCreate must run first: it injects the
 * preferences, caps the font scale and builds the debounced account stream that onResume
 * subscribes to. After login, a subclass calls loadAccountInformationAndRegisterDevice, which
 * starts a chain of callbacks: theme, user and role are loaded together, then the device is
 * registered and the version settings are checked, followed by the GDPR request, core
 * configuration and finally the main screen. Logout runs the chain in reverse: unregister the
 * device, revoke the refresh token, then wipe the preferences and remove the account. Most steps
 * read, change and write back the single stored ProfileState, so they assume it is present.
 */
package com.dorvotro.android.performance.ui.base.activities

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.accounts.OnAccountsUpdateListener
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentActivity

import com.dorvotro.android.performance.BuildConfig
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.model.ConfigurationResult
import com.dorvotro.android.performance.model.Role
import com.dorvotro.android.performance.module.modules.PreferenceModule
import com.dorvotro.android.performance.network.ApiEndpoint
import com.dorvotro.android.performance.network.model.ClientStrings
import com.dorvotro.android.performance.network.model.auth.ConfigResponseResult
import com.dorvotro.android.performance.network.model.auth.SettingsJsonResponse
import com.dorvotro.android.performance.network.model.catalog.Catalog
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.gdpr.GdprRequest
import com.dorvotro.android.performance.network.model.gdpr.GdprResponse
import com.dorvotro.android.performance.network.model.team.Team
import com.dorvotro.android.performance.network.model.theme.Theme
import com.dorvotro.android.performance.network.model.user.CurrentUserFollowingResponse
import com.dorvotro.android.performance.network.model.user.CustomerProperties
import com.dorvotro.android.performance.network.model.user.CustomerProperty
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.wall.WallFeedsResponse
import com.dorvotro.android.performance.network.model.wall.WallHistoryResponse
import com.dorvotro.android.performance.services.RxAuthService
import com.dorvotro.android.performance.ui.activities.home.ForceUpdateActivity
import com.dorvotro.android.performance.ui.activities.home.MaintenanceActivity
import com.dorvotro.android.performance.ui.adapters.RecognitionHistoryAdapter
import com.dorvotro.android.performance.ui.base.manager.FullStoryManager
import com.dorvotro.android.performance.util.AccountUtils
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.ActivityUtil.isNotFinishing
import com.dorvotro.android.performance.util.AppAuthUtils
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DialogUtils
import com.dorvotro.android.performance.util.FileUtil
import com.dorvotro.android.performance.util.Utils
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.objects.State
import com.dorvotro.android.performance.util.prefs.ColorPreference
import com.dorvotro.android.performance.util.prefs.EnumPreference
import com.dorvotro.android.performance.util.prefs.GdprSessionTokenPreference
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.squareup.picasso.Picasso

import io.paperdb.Paper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function3
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import retrofit2.Response

/**
 * Subclasses decide whether a user is logged in, and only then does this class listen to
 * AccountManager changes, from onResume until onPause.
 */
abstract class BaseActivity : PerformanceActivity(), OnAccountsUpdateListener {

    /**
     * Every lateinit injected field below is filled by DependencyInjection.inject in onCreate, so
     * reading any of them earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mRxAuthService: RxAuthService

    @field:Inject
    @field:Named("pref_primary_color")
    lateinit var mPrimaryColorPref: ColorPreference

    @field:Inject
    @field:Named("pref_secondary_color")
    lateinit var mSecondaryColorPref: ColorPreference

    @field:Inject
    @field:Named("pref_profile_state")
    lateinit var mProfileStatePref: ObjectPreference<ProfileState>

    @field:Inject
    @field:Named("pref_current_user_info")
    lateinit var mCurrentUserInfoPref: ObjectPreference<UserInfo>

    @field:Inject
    @field:Named("pref_recent_recipients")
    lateinit var mRecentRecipientsPref: ObjectPreference<Set<UserChecked>>

    @field:Inject
    @field:Named("pref_nomination_state")
    lateinit var mNominationStatePref: ObjectPreference<State>

    @field:Inject
    @field:Named("pref_api_endpoint")
    lateinit var mApiEndpointPref: EnumPreference<ApiEndpoint>

    @field:Inject
    @field:Named("pref_client_strings")
    lateinit var mClientString: ObjectPreference<ClientStrings>

    @field:Inject
    @field:Named("pref_role_status")
    lateinit var mRolePref: ObjectPreference<Role>

    @field:Inject
    @field:Named("pref_team_details")
    lateinit var mTeamDetails: ObjectPreference<ArrayList<UserInfo>>

    @field:Inject
    @field:Named("pref_team_recognitions")
    lateinit var mTeamRecognitions: ObjectPreference<java.util.ArrayList<Team.TeamRecognition>>

    @field:Inject
    @field:Named("pref_team_list")
    lateinit var mTeamList: ObjectPreference<Team>

    /**
     * This field is requested under the same name as mCurrentUserInfoPref; some methods read the
     * user through one field and some through the other.
     */
    @field:Inject
    @field:Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>

    @field:Inject
    @field:Named("pref_catalog")
    lateinit var mCatalogPref: ObjectPreference<Catalog>

    @field:Inject
    @field:Named("pref_catalog_groups_response")
    lateinit var mCatalogGroupsResponsePref: ObjectPreference<CatalogGroupsResponse>

    @field:Inject
    @field:Named("pref_catalog_group")
    lateinit var mCatalogGroupPref: ObjectPreference<CatalogGroup>

    @field:Inject
    lateinit var mPicasso: Picasso

    @field:Inject
    @field:Named("gdpr_session_token")
    lateinit var mGdprSessionTokenPreference: GdprSessionTokenPreference

    @field:Inject
    @field:Named("pref_customer_info")
    lateinit var mCustomerInfoPref: ObjectPreference<CustomerProperties>

    /**
     * This is a debounced view of onAccountsUpdatedSubject. A burst of account updates within one
     * second reaches handleValidAccount as the last account only.
     */
    private var mSearchObservable: Observable<Account>? = null

    private lateinit var mAccountManager: AccountManager

    /**
     * Created in onCreate; onAccountsUpdated pushes each matching account into it.
     */
    private var onAccountsUpdatedSubject: PublishSubject<Account>? = null

    /**
     * isUserLoggedIn caches the token here, and revokeRefreshToken sends it, so a logout revokes
     * whatever token the most recent login check saw.
     */
    private var mTokenResponse: String? = null

    /**
     * The dialog is kept so that dismissAuthDialog can close it from either a button click or
     * onActivityResult.
     */
    private var mAuthorizationDialog: AlertDialog? = null

    /**
     * Returns true once the activity is finishing or already destroyed.
     */
    protected fun isFinished(): Boolean {
        return isFinishing || isDestroyed
    }

    /**
     * Applies a copy of the configuration with fontScale forced to 1.0 as an override. This has to
     * happen while the base context is attached, before the activity first uses its resources, so
     * that layouts ignore the system font size.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        val configuration = Configuration(newBase.resources.configuration).apply {
            fontScale = 1.0f
        }
        applyOverrideConfiguration(configuration)
    }

    /**
     * The close icon is rasterised from a vector drawable and asserted non-null, so
     * R.drawable.ic_close must resolve or building the tab throws.
     */
    private fun getDefaultCustomTabsIntentBuilder(): CustomTabsIntent.Builder {
        val closeIcon = getBitmapFromVectorDrawable(R.drawable.ic_close)
        return CustomTabsIntent.Builder()
                .addDefaultShareMenuItem()
                .setShowTitle(true)
                .setCloseButtonIcon(closeIcon!!)
    }

    /**
     * Injection must come before anything reads the preferences, and the subject must exist before
     * onResume subscribes to mSearchObservable.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adjustFontScale(resources.configuration)
        DependencyInjection.inject(this)

        mAccountManager = AccountManager.get(this)
        onAccountsUpdatedSubject = PublishSubject.create()
        // Debouncing on the main-thread scheduler delivers accounts to handleValidAccount on the
        // UI thread.
        mSearchObservable = onAccountsUpdatedSubject!!.debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
        recordActiveScreen(this.javaClass.simpleName)
    }

    /**
     * Caps the live font scale at 0.9 and recomputes scaledDensity to match. For example,
     * fontScale 1.3 with density 2.0 becomes 0.9 and scaledDensity 1.8. Scales of 0.9 or less are
     * left untouched.
     */
    private fun adjustFontScale(configuration: Configuration) {
        if (configuration.fontScale > 0.9f) {
            DLog.i("fontScale=" + configuration.fontScale)
            DLog.i("font too big. scale down...")
            configuration.fontScale = 0.9f
            val metrics = resources.displayMetrics
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = configuration.fontScale * metrics.density
            resources.updateConfiguration(configuration, metrics)
        }
    }

    /**
     * Every layout set by resource id gets its toolbar wired up right away, so subclasses need no
     * extra call.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        initActionBar()
    }

    /**
     * Returns quietly for layouts without R.id.toolbar. The action bar's own title and home icons
     * are turned off because titles go into the separate toolbar_title view.
     */
    private fun initActionBar() {
        if (findViewById<Toolbar>(R.id.toolbar) == null) {
            return
        }
        setSupportActionBar(findViewById<View>(R.id.toolbar) as Toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setHomeButtonEnabled(false)
            supportActionBar!!.setDisplayShowHomeEnabled(false)
            supportActionBar!!.setDisplayHomeAsUpEnabled(false)
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        setPrimaryColorToToolbar()
    }

    /**
     * Hides the toolbar with GONE, so it takes no layout space; does nothing if the layout has no
     * toolbar.
     */
    fun hideActionBar() {
        if (findViewById<Toolbar>(R.id.toolbar) == null) {
            return
        }
        findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
    }

    private fun setPrimaryColorToToolbar() {
    }

    /**
     * Goes through the title property, which routes to the CharSequence overload below, so titles
     * set by resource id also end up in toolbar_title.
     */
    override fun setTitle(titleResId: Int) {
        title = getString(titleResId)
    }

    fun setToolbarColor(color: Int) {
        if (findViewById<Toolbar>(R.id.toolbar) != null)
            findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(color)
    }

    fun removeToolbarElevation() {
        if (findViewById<Toolbar>(R.id.toolbar) != null)
            findViewById<Toolbar>(R.id.toolbar).elevation = 0f
    }

    /**
     * Writes into the custom toolbar_title view instead of the action bar; when that view is
     * absent the title is silently dropped.
     */
    override fun setTitle(title: CharSequence?) {
        if (findViewById<AppCompatTextView>(R.id.toolbar_title) != null) {
            findViewById<AppCompatTextView>(R.id.toolbar_title).text = title
        }
    }

    fun changeTitleSize(size: Float) {
        if (findViewById<AppCompatTextView>(R.id.toolbar_title) != null) {
            findViewById<AppCompatTextView>(R.id.toolbar_title).setTextSize(size)
        }
    }

    /**
     * The cast to Toolbar.LayoutParams only works while toolbar_title is a direct child of a
     * Toolbar; otherwise it throws ClassCastException.
     */
    fun setTitleGravity(gravity: Int) {
        if (findViewById<AppCompatTextView>(R.id.toolbar_title) != null) {
            val layout = findViewById<AppCompatTextView>(R.id.toolbar_title).layoutParams as Toolbar.LayoutParams
            layout.gravity = gravity
            findViewById<AppCompatTextView>(R.id.toolbar_title).layoutParams = layout
        }
    }

    /**
     * Reads the token from the stored ProfileState, or from an empty ProfileState if none is
     * stored, and caches it in mTokenResponse as a side effect. Logged in means only that the
     * token is non-null.
     */
    open fun isUserLoggedIn(): Boolean {
        mTokenResponse = (mProfileStatePref.getObject() ?: ProfileState()).mTokenResponse
        return mTokenResponse != null
    }

    /**
     * Returns the stored current user, which may be null.
     */
    fun loginUser(): UserInfo? {
        return mCurrentUserInfoPref.`object`
    }

    fun loginUserId(): String? {
        return mCurrentUserInfoPref.`object`?.id
    }

    /**
     * The debounced account stream is subscribed again on every resume, so valid-account handling
     * only happens while the activity is in the foreground.
     */
    override fun onResume() {
        super.onResume()
        mSearchObservable?.let {
            subscribe(bind<Account>(it,
                    Consumer { account ->
                        if (isNotFinishing(this@BaseActivity)) {
                            handleValidAccount(account)
                        }
                    }, onError))
        }
        // Registration depends on the subclass's own login check; onPause removes the listener
        // under the same check.
        if (checkIfUserIsLoggedIn()) {
            DLog.i("$TAG onResume: logged in TRUE")
            addOnAccountsUpdatedListener()
        } else {
            DLog.i("$TAG onResume: logged in FALSE")
        }
        // Checks rooted device
        if (Utils.checkForRootedDevice()) {
            Toast.makeText(this, getString(R.string.app_not_support_on_rooted_device_message), Toast.LENGTH_SHORT).show()
            // On a rooted device a logged-in user goes through the full logout chain, while a
            // logged-out one just has the task's activities finished.
            if (isUserLoggedIn()) {
                doLogout()
            } else {
                killApp()
            }
        }
    }

    /**
     * method to check if the user has logged in
     */
    protected abstract fun checkIfUserIsLoggedIn(): Boolean

    /**
     * This hook does nothing by default; subclasses override it to react to the debounced valid
     * account.
     */
    protected open fun handleValidAccount(account: Account) {}

    /**
     * Fetches the minimum-version settings. mSettingsJsonAction stores them, and
     * onCompleteSettingsJson makes the force-update decision once the stream completes.
     */
    private fun checkForAppUpdate() {
        DLog.i("$TAG checkForAppUpdate: started")
        subscribe(bind(mRxAuthService.getMinimumVersion(), mSettingsJsonAction, onErrorSettingsJson, onCompleteSettingsJson, onSubscribe))
    }

    /**
     * Returns true only when the installed version is below appMinVersion. For example, installed
     * 120 against "125" gives true, and a missing appMinVersion becomes 0. When maintenance is on,
     * it starts MaintenanceActivity, finishes and returns false. Any exception, such as a missing
     * ProfileState or a non-numeric version, is logged and returns false.
     */
    fun isForceUpdateRequired(): Boolean {
        try {
            val profileState = mProfileStatePref.getObject()
            val response = profileState!!.settingsJson
            return if (response != null) {
                if (response.maintenanceEnabled == true) {
                    startActivity(Intent(this@BaseActivity, MaintenanceActivity::class.java))
                    finish()
                    false
                } else {
                    // QA builds compare against a fake installed version, others against the installed one
                    val currentApplicationVersion = if (mApiEndpointPref.get().name == "QA") mProfileStatePref.`object`!!.fakeInstalledAppVersion else BuildConfig.BITRISE_BUILD_NUMBER.toInt()
                    val minimumAppVersion = response.appMinVersion?.toInt() ?: 0
                    currentApplicationVersion < minimumAppVersion
                }
            } else {
                false
            }
        } catch (e: Exception) {
            DLog.e(e, "Error while validating the version")
        }
        return false
    }

    /**
     * Stores the whole settings response in ProfileState; this requires a stored ProfileState,
     * because of the non-null assertion.
     */
    private fun checkAndSetMinimumVersion(mSettingsJson: SettingsJsonResponse) {
        val profileState = mProfileStatePref.getObject()
        profileState!!.settingsJson = mSettingsJson
        mProfileStatePref.setObject(profileState)
    }

    /**
     * Removing first keeps the listener from being registered twice when several steps call this.
     * Passing true asks AccountManager to call onAccountsUpdated right away with the current
     * accounts, and the null handler means callbacks run on the main thread.
     */
    protected fun addOnAccountsUpdatedListener() {
        mAccountManager.removeOnAccountsUpdatedListener(this)
        mAccountManager.addOnAccountsUpdatedListener(this, null, true)
    }

    override fun onPause() {
        super.onPause()
        if (checkIfUserIsLoggedIn()) {
            mAccountManager.removeOnAccountsUpdatedListener(this)
        }
    }

    /**
     * The first account of type "com.dorvotro.performance" wins. If no account has that type, the
     * user is logged out and sent to the logo screen.
     */
    override fun onAccountsUpdated(accounts: Array<Account>) {
        DLog.i("$TAG checking accounts $accounts")
        for (account in accounts) {
            if ("com.dorvotro.performance" == account.type) {
                DLog.i("$TAG found valid account $account")
                // Only the first matching account is pushed; the debounce then passes it on after
                // one quiet second.
                onAccountsUpdatedSubject!!.onNext(account)
                return
            }
        }
        DLog.i("$TAG valid account NOT found")
        handleInvalidAccount()
    }

    /**
     * When no account is valid, the user is logged out, sent to the logo screen, and this activity
     * is finished.
     */
    protected open fun handleInvalidAccount() {
        doLogout()
        ActivityUtil.goToLogoActivity(this)
        finish()
    }

    /**
     * Tints the back arrow with the client's primary colour. The click listener is set only when a
     * toolbar exists, and then it behaves like the system back action.
     */
    fun showBackButtonOnToolbar() {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            val icon = resources.getDrawable(R.drawable.ic_backarrow)
            ViewUtils.setPrimaryColor(icon)
            actionBar.setHomeAsUpIndicator(icon)
            actionBar.setHomeActionContentDescription(getString(R.string.go_back))
        }
        if (findViewById<Toolbar>(R.id.toolbar) == null) {
            return
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Works like showBackButtonOnToolbar but uses the close icon; the accessibility description is
     * still the "go back" string.
     */
    protected fun showCloseButtonOnToolbar() {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            val icon = resources.getDrawable(R.drawable.ic_close)
            ViewUtils.setPrimaryColor(icon)
            actionBar.setHomeAsUpIndicator(icon)
            actionBar.setHomeActionContentDescription(getString(R.string.go_back))
        }
        if (findViewById<Toolbar>(R.id.toolbar) == null) {
            return
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Fetches the theme and stores its colours, theme object and logo through saveTheme.
     */
    fun loadTheme() {
        subscribe(bind<Theme>(rxApiService.getThemeObservable(),
                Consumer<Theme> { theme -> this@BaseActivity.saveTheme(theme) }, onError))
    }

    /**
     * Each source saves its own result in doOnNext. The zip emits one combined value once all
     * three have emitted, and its function always returns true, so only the timing matters. The
     * empty doOnError consumers add nothing, and errors still reach onError. The completion action
     * then calls checkForAppUpdate.
     */
    protected fun loadAccountInformationAndRegisterDevice() {
        DLog.i("loadingThemeAndCurrentUser: ")
        val themeObservable = rxApiService.getThemeObservable()
                .doOnNext(Consumer<Theme> { theme -> this@BaseActivity.saveTheme(theme) })
                .doOnError(Consumer<Throwable> { })
        val userInfoObservable = rxApiService.getCurrentUserInfoObservable()
                .doOnNext(Consumer { userInfo -> saveCurrentUser(userInfo) })
                .doOnError(Consumer<Throwable> { })
        val roleStatusObservable = rxApiService.roleObservable
                .doOnNext(Consumer { role -> this@BaseActivity.saveRoleStatus(role) })
                .doOnError(Consumer<Throwable> { })


        val zip = Observable.zip(
                themeObservable,
                userInfoObservable,
                roleStatusObservable,
                Function3<Theme, UserInfo, Role, Boolean>
                { theme, userInfo, rolegroupsResponse ->
                    this@BaseActivity.accountInformationLoadedAndDeviceRegistered(theme, userInfo, rolegroupsResponse)
                }
        )
        subscribe(bind(zip, mLoadingAccountInformationAndRegisterDeviceObserver, onError,
                mLoadingAccountInformationAndRegisterDeviceObserverComplete, onSubscribe))
    }

    /**
     * The coroutine only makes the subscribe call on a background dispatcher. A user without a
     * customerId triggers no request.
     */
    fun fetchCustomerProperties(userInfo: UserInfo) {
        GlobalScope.launch {

            (userInfo.customerId)?.let {
                subscribe(bind<List<CustomerProperty>?>(rxApiService.getCustomerProperties(it),
                        onCustomerPropertiesRetrieved, onError))
            }
        }
    }

    /**
     * Customer properties are stored wrapped in CustomerProperties, and only then are catalog
     * groups fetched, so the catalog load always follows this step.
     */
    private var onCustomerPropertiesRetrieved = Consumer<List<CustomerProperty>> { customerPropertiesResponse ->
        mCustomerInfoPref.setObject(CustomerProperties(customerPropertiesResponse))
        fetchCatalogGroups()
    }

    /**
     * A null catalogGroupsObservable means no request at all. The error consumer posts
     * CATALOG_FETCHED with false; the success path posts true from saveCatalogGroupsResponse.
     */
    fun fetchCatalogGroups() {
        rxApiService
                .catalogGroupsObservable?.let {
            val disposable = bind(it,
                    saveCatalogGroupsResponse,
                    Consumer {
                        if (isNotFinishing(this@BaseActivity))
                            EventBus.getDefault().post(Event(Event.Action.CATALOG_FETCHED, false))
                    }
            )
            disposable?.let { subscribe(it) }
        }
    }

    /**
     * Runs when the zip emits. It registers the device under the stored user id parsed as a Long;
     * a non-numeric id throws NumberFormatException, which is caught and logged.
     */
    private var mLoadingAccountInformationAndRegisterDeviceObserver = Consumer<Boolean> {

        if (isNotFinishing(this@BaseActivity)) {
            try {
                if (mCurrentUserInfoPref.`object` != null) {
                    val userId = mCurrentUserInfoPref.`object`!!.id?.toLong()
                    if (userId != null) {
                        subscribe(bind(rxApiService.registerDevice(userId),
                                mRegisterDeviceCallback, onError))
                    }
                }
            } catch (e: Exception) {
                DLog.e(e, "Unable to register device")
            }
        }
    }

    /**
     * Moves on to the version check once the zipped stream completes, but only if the activity is
     * still alive.
     */
    val mLoadingAccountInformationAndRegisterDeviceObserverComplete = Action {
        if (isNotFinishing(this@BaseActivity)) {
            checkForAppUpdate()
        }
    }

    private var mRegisterDeviceCallback: Consumer<Response<Void>> = Consumer { }

    private var mRegisterDeviceError = Consumer<Throwable> { throwable ->
        if (isNotFinishing(this@BaseActivity)) {
            PerformanceApplication.embrace.logError(throwable)
            launchLoginErrorActivity()
        }
    }

    /**
     * The arguments are already stored by the doOnNext steps; the constant true only gives the zip
     * something to emit.
     */
    private fun accountInformationLoadedAndDeviceRegistered(theme: Theme, userInfo: UserInfo, rolegroupsResponse: Role): Boolean {
        return true
    }

    /**
     * Colours are saved before the theme is written into ProfileState, which must already exist.
     * The client logo is downloaded only when the theme carries a loading-logo URL.
     */
    private fun saveTheme(theme: Theme) {
        DLog.i("Saving theme $theme")
        saveColors(theme)
        val profileState: ProfileState = mProfileStatePref.`object`!!
        profileState.theme = theme
        mProfileStatePref.setObject(profileState)
        if (theme.mLoadingLogoUrl != null) {
            updateClientLogo(theme)
        }
    }

    /**
     * The primary colour is stored from "#" plus the hex value, then read back and replaced by its
     * darkened form; for example, "1A2B3C" is stored as "#1A2B3C" and then overwritten with the
     * darkened colour. The secondary colour is kept as sent.
     */
    private fun saveColors(theme: Theme) {
        mPrimaryColorPref.set("#" + theme.mPrimaryHexColor)
        mPrimaryColorPref.set(mPrimaryColorPref.get()?.let { ViewUtils.getDarkenedClientColor(this.applicationContext, it) })
        mSecondaryColorPref.set("#" + theme.mSecondaryHexColor)
    }

    /**
     * The second logout step: any unregister answer leads on to revoking the refresh token.
     */
    private var mUnRegisterDeviceCallback: Consumer<Response<Void>> = Consumer<Response<Void>>
    { response ->
        DLog.i("Response from unRegisterdevice: ")
        revokeRefreshToken()
    }

    private fun updateClientLogo(theme: Theme) {
        FileUtil.downloadClientLogo(this, theme, mPicasso)
    }

    /**
     * The user's identity is passed to the monitoring integrations before the user is persisted.
     */
    private fun saveCurrentUser(userInfo: UserInfo) {
        integrateEmbrace(userInfo)
        integrateFullStory(userInfo)
        mCurrentUserInfoPref.setObject(userInfo)
    }

    private fun integrateEmbrace(userInfo: UserInfo) {
        PerformanceApplication.embrace.setUserIdentifier(userInfo.id)
        PerformanceApplication.embrace.setUsername(userInfo.customer?.performanceStp)
    }

    private fun integrateFullStory(userInfo: UserInfo) {
        FullStoryManager.loginUserFs(userInfo, mApiEndpointPref.get())
    }

    /**
     * Stores the role, then fetches configurations, which saveCatalogResult turns into hasRedeem.
     * Customer properties are fetched only if a current user is already stored at that moment.
     */
    private fun saveRoleStatus(role: Role) {
        mRolePref.setObject(role)
        subscribe(bind(rxApiService.configurations, saveCatalogResult, onError))
        mCurrentUserInfoPref.`object`?.let { fetchCustomerProperties(it) }
    }

    /**
     * Stores the recent-give list derived from the history, then fetches details for each
     * recipient not yet cached in ProfileState. Because the cache fills only when each response
     * arrives, recipients [A, B, B] with only A cached trigger two requests for B.
     */
    private var mHistoryListCallback: Consumer<WallHistoryResponse> = Consumer { result ->
        if (isNotFinishing(this@BaseActivity)) {
            val profileState = mProfileStatePref.`object`
            profileState!!.recentGiveList = result.collection?.let { ArrayUtils.getRecentGiveList(it) }
            mProfileStatePref.setObject(profileState)
            if (result.collection != null) {
                var i = 0
                val length = result.collection!!.size
                while (i < length) {
                    val recipient = result.collection!![i].recipient
                    if (recipient != null) {
                        val recipientStp = recipient.id
                        var employee: UserInfo? = null
                        if (recipientStp != null) employee = mProfileStatePref.`object`!!.getEmployee(recipientStp)
                        if (employee == null) {
                            loadEmployeeDetails(result.collection!![i].recipient)
                        }
                    }
                    i++
                }
            }
        }

    }

    /**
     * Both following-feed handlers are empty, so checkIfFollowingAllowed drops its result.
     */
    private var mFollowingFeedsObserver: Consumer<WallFeedsResponse> = Consumer { }

    private var mFollowingFeedsError: Consumer<Throwable> = Consumer { }

    /**
     * A null last-login time counts as now, so nothing changes. When the stored time is not today,
     * it is reset to now and isRefreshData is set. The user object is written back either way and
     * must exist.
     */
    protected fun checkAndUpdateLastLoggedinTime() {
        val userInfo = mUserInfoPref.`object`
        if (!DateUtils.isToday(userInfo!!.lastLoggedInTime
                        ?: System.currentTimeMillis())) {
            userInfo.lastLoggedInTime = System.currentTimeMillis()
            userInfo.isRefreshData = true
        }
        mUserInfoPref.setObject(userInfo)
    }

    /**
     * Asserts that a user is stored and returns its customer's performanceStp, which may be null.
     */
    protected fun getPerformanceCustomerStp(): String? {
        val userInfo = mUserInfoPref.`object`
        return userInfo!!.customer?.performanceStp
    }

    /**
     * The third logout step: a revoke answer leads to the local cleanup.
     */
    private var revokeRefreshTokenCallback: Consumer<Response<Void>> = Consumer { response ->
        DLog.i("Response from revoke refresh token ")
        cleanAppLevelDependencies()
    }

    /**
     * Stores the settings only while the activity is alive; the decision waits for completion.
     */
    var mSettingsJsonAction: Consumer<SettingsJsonResponse> = Consumer { result ->
        if (isNotFinishing(this@BaseActivity)) {
            checkAndSetMinimumVersion(result)
        }
    }

    /**
     * A failed settings fetch does not block login. After the base error handling and a network
     * toast, the flow still goes on to the GDPR step and account listening.
     */
    val onErrorSettingsJson = Consumer<Throwable> { error ->
        if (isNotFinishing(this@BaseActivity)) {
            super@BaseActivity.doOnError(error)
            if (Utils.isNetworkFailure(error)) {
                Toast.makeText(this@BaseActivity.applicationContext, R.string.network_error, Toast.LENGTH_LONG).show()
                DLog.e(error, "Error while connecting to network")
            }
            getGdprSubscription()
            addOnAccountsUpdatedListener()
        }
    }

    /**
     * On the QA endpoint, a fake version below 9980 is reset to 9970 before the check. If an
     * update is then forced, it is raised to 9980, so the next run keeps it, because 9980 is not
     * below 9980. getGdprSubscription runs in both branches, even after finish.
     */
    val onCompleteSettingsJson = Action {
        if (isNotFinishing(this@BaseActivity)) {
            if (mApiEndpointPref.get().name == "QA") {
                val profileState = mProfileStatePref.`object`
                if (profileState!!.fakeInstalledAppVersion < 9980) {
                    updateFakeInstalledAppVersion(9970)
                }
            }

            if (isForceUpdateRequired()) {
                if (mApiEndpointPref.get().name == "QA") {
                    updateFakeInstalledAppVersion(9980)
                }
                updateForceUpdateStatus(true)
                val intent = Intent(this@BaseActivity, ForceUpdateActivity::class.java)
                startActivity(intent)
                finish()
            } else {
                addOnAccountsUpdatedListener()
            }
            getGdprSubscription()
        }
    }

    /**
     * Users with a stored email go straight to core configuration. Otherwise the current user is
     * fetched, saved and checked again. If still no email is found, the migrate flag is set and
     * the main screen is launched. A non-null result from subscribe ends the method at that point.
     */
    fun fetchUserData() {
        val userEmail = mUserInfoPref.`object`?.email
        if (userEmail != null) {
            if (subscribe(bind(mRxAuthService.getCoreConfigData(userEmail), checkAndSetAuthorizationStatus, onError)) != null) return
        }
        subscribe(bind<UserInfo>(rxApiService
                .getCurrentUserInfoObservable(), object : Consumer<UserInfo> {
            @Throws(Exception::class)
            override fun accept(userInfo: UserInfo) {
                this@BaseActivity.saveCurrentUser(userInfo)
                val savedEmail = mUserInfoPref.`object`?.email
                if (savedEmail != null) {
                    if (subscribe(bind(mRxAuthService.getCoreConfigData(savedEmail), checkAndSetAuthorizationStatus, onError)) != null) return
                }
                val profileState = mProfileStatePref.`object`
                profileState!!.showMigrateToCCPage = true
                mProfileStatePref.setObject(profileState)
                this@BaseActivity.launchMainActivity()
            }
        }, onError))
    }

    /**
     * Only a configuration with a customerId is stored and sets showMigrateToCCPage. In every case
     * the flow ends in launchMainActivity.
     */
    private val checkAndSetAuthorizationStatus = Consumer<ConfigResponseResult> { configResponse ->
        if (configResponse != null && configResponse.customerId != null) {
            val profileState = mProfileStatePref.`object`
            if (profileState != null) {
                profileState.configResponse = configResponse
            }
            if (profileState != null) {
                profileState.showMigrateToCCPage = true
            }
            if (profileState != null) {
                mProfileStatePref.setObject(profileState)
            }
        }
        launchMainActivity()
    }


    /**
     * Opens the main screen only with a token and no force update triggered; otherwise it logs
     * out. The ProfileState assertion is evaluated only when the token check passes.
     */
    private fun launchMainActivity() {
        if (isUserLoggedIn() && !mProfileStatePref.`object`!!.isForceUpdateTriggered) {
            ActivityUtil.launchMainActivity(this)
            finish()
        } else doLogout()
    }

    protected fun launchLoginErrorActivity() {
        ActivityUtil.launchLoginErrorActivity(this)
        finish()
    }

    /**
     * The GDPR request needs both an employee id and a customer stp, and without them the flow
     * skips to fetchUserData. The client id comes from the current endpoint; the app name and
     * callback URI are fixed strings.
     */
    protected fun getGdprSubscription() {
        val employeeId = if (mCurrentUserInfoPref.`object` != null) mCurrentUserInfoPref.`object`!!.employeeId else null
        val performanceCustomerStp = getPerformanceCustomerStp()
        if (employeeId != null && performanceCustomerStp != null) {
            val apiEndpoint = mApiEndpointPref.get()
            val request = GdprRequest(performanceCustomerStp, employeeId, apiEndpoint.clientId, "GreatWorkAndroidApp", "greatworkgdpr://gdpr_callback")
            subscribe(bind(rxApiService.postGdprRequest(request), onGdprResponse, onGdprSessionTokenError))
        } else {
            fetchUserData()
        }
    }

    /**
     * When redirect is true, the session token is saved and the destination is opened in a Custom
     * Tab, with no fetchUserData call here. Otherwise the token is reset and the flow continues. A
     * null redirect throws NullPointerException inside the consumer.
     */
    private var onGdprResponse = Consumer<GdprResponse> { response ->
        if (isNotFinishing(this@BaseActivity)) {
            if (response.redirect!!) {
                mGdprSessionTokenPreference.set(response.sessionToken)
                getDefaultCustomTabsIntentBuilder()
                        //animations configuration
                        .setStartAnimations(this@BaseActivity, R.anim.slide_in_right, R.anim.slide_out_left)
                        .setExitAnimations(this@BaseActivity, R.anim.slide_in_left, R.anim.slide_out_right)
                        //build custom tabs intent
                        .build()
                        //launch the url
                        .launchUrl(this@BaseActivity, Uri.parse(response.destination))

            } else {
                mGdprSessionTokenPreference.set("")
                fetchUserData()
            }
        }
    }

    /**
     * Errors are logged even if the activity is finishing. A token error logs out; any other error
     * shows a toast on network failure and continues with fetchUserData.
     */
    private val onGdprSessionTokenError = Consumer<Throwable> { result ->
        PerformanceApplication.embrace.logError(result)
        if (isNotFinishing(this@BaseActivity)) {
            if (Utils.isTokenError(result)) {
                doLogout()
            } else {
                if (Utils.isNetworkFailure(result)) {
                    Toast.makeText(this@BaseActivity.applicationContext, R.string.network_error, Toast.LENGTH_LONG).show()
                    DLog.e(result, "Error while connecting to network")
                }
                fetchUserData()
            }
        }
    }

    /**
     * Rasterises the drawable at its intrinsic size as ARGB_8888 and returns null when the id does
     * not resolve. createBitmap throws for drawables without a positive intrinsic size.
     */
    private fun getBitmapFromVectorDrawable(drawableId: Int): Bitmap? {
        val icon = AppCompatResources.getDrawable(this, drawableId)
        if (icon != null) {
            val bitmap = Bitmap.createBitmap(icon.intrinsicWidth, icon.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            icon.setBounds(0, 0, canvas.width, canvas.height)
            icon.draw(canvas)
            return bitmap
        }
        return null
    }

    /**
     * Logged-in users go through unregister, then revoke, then cleanup, and each step's error path
     * still moves on to the next. Logged-out users go straight to cleanup.
     */
    fun doLogout() {
        if (isUserLoggedIn()) {
            unRegisterDevice()
        } else {
            cleanAppLevelDependencies()
        }
    }

    /**
     * Order matters here: the user id is read for the monitoring logout before the preferences are
     * reset. After that, injected preferences are reset, the preference module and Paper storage
     * are cleared, and finally the account is removed, with logout reporting the result.
     */
    private fun cleanAppLevelDependencies() {
        FullStoryManager.logoutUserFs(loginUserId())
        hideDialogs()
        clearInjectedSingletones()
        PreferenceModule.clear(applicationContext)
        Paper.book().destroy()
        AccountUtils.removeAccountAndLogout(this,
                AccountManagerCallback { future -> logout(future) })
    }

    /**
     * Sends the token cached by the latest isUserLoggedIn call. A failure is logged and cleanup
     * still runs, so logout always reaches the local wipe.
     */
    private fun revokeRefreshToken() {
        subscribe(bind(mRxAuthService.revokeRefreshToken(mTokenResponse), revokeRefreshTokenCallback, Consumer<Throwable> { error ->
            DLog.e(error, "Unable to revoke token")
            cleanAppLevelDependencies()
        }))
    }

    /**
     * Only a non-empty id that parses as a Long is sent. Without a push token the call is empty
     * (no device was registered), and the logout goes on as after an answer.
     */
    private fun unRegisterDevice() {
        val userInfo = mCurrentUserInfoPref.`object`
        if (userInfo != null && !TextUtils.isEmpty(userInfo.id)) {
            val userId = userInfo.id?.toLong()
            if (userId != null) {
                subscribe(bind(rxApiService.unRegisterDevice(userId).defaultIfEmpty(Response.success(null)), mUnRegisterDeviceCallback, Consumer<Throwable> { error ->
                    DLog.e(error, "Unable to unregister device")
                    revokeRefreshToken()
                }))
                return
            }
        }
        revokeRefreshToken()
    }

    /**
     * Only reports a failed account removal with a toast; nothing else is triggered here.
     */
    private fun logout(future: AccountManagerFuture<Boolean>) {
        if (!AccountUtils.wasAccountRemoved(future)) {
            Toast.makeText(this, R.string.error_while_removing_account, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Resets each injected preference to an empty or default instance instead of removing it, so
     * later reads that assert non-null still find an object. The colours are reset first and then
     * copied into Constants.SETTINGS, so both stay in step.
     */
    fun clearInjectedSingletones() {
        mCatalogPref.setObject(Catalog())
        mCatalogGroupPref.setObject(CatalogGroup())
        mPrimaryColorPref.set(-1872090)
        mSecondaryColorPref.set(-538200)
        Constants.SETTINGS.primaryColor = mPrimaryColorPref.get()
        Constants.SETTINGS.secondaryColor = mSecondaryColorPref.get()
        mRecentRecipientsPref.setObject(HashSet())
        mNominationStatePref.setObject(State())
        mCurrentUserInfoPref.setObject(UserInfo())
        mClientString.setObject(ClientStrings())
        mRolePref.setObject(Role.defaultRole())
        mProfileStatePref.setObject(ProfileState())
        mTeamList.setObject(Team())
        mTeamDetails.setObject(ArrayList())
        mTeamRecognitions.setObject(java.util.ArrayList())
        FileUtil.clearClientLogo(this)
    }

    /**
     * Requests "given" history with arguments 0 and 20; mHistoryListCallback stores and expands
     * the result.
     */
    fun loadRecentUsersList() {
        subscribe(bind<WallHistoryResponse>(rxApiService.getHistory(RecognitionHistoryAdapter.HistoryType.given.name, 0, 20), mHistoryListCallback, onError))
    }

    /**
     * A non-empty list of active followed users is stored as an ArrayList; an empty or null result
     * stores null instead.
     */
    fun loadFollowingList() {
        subscribe(bind<CurrentUserFollowingResponse>(rxApiService.getCurrentUserFollowingObservable(), Consumer { followingResponse ->
            if (isNotFinishing(this@BaseActivity)) {
                val followedEmployees = followingResponse.getActiveFollowingUsers(loginUserId())
                val profileState = mProfileStatePref.`object`
                if (!ArrayUtils.isEmpty(followedEmployees)) {
                    profileState!!.followedUsers = followedEmployees as ArrayList<UserInfo>
                } else {
                    profileState!!.followedUsers = null
                }
                mProfileStatePref.setObject(profileState)
            }
        }, onError))
    }

    /**
     * Caches one employee's details in ProfileState through setLoadedEmployee; a null user or id
     * sends no request.
     */
    private fun loadEmployeeDetails(user: UserInfo?) {
        if (user != null) {
            val id = user.id
            if (id != null) {
                val disposable = bind<UserInfo>(rxApiService.getUserInfo(id), Consumer { userDetails ->
                    val profileState = mProfileStatePref.`object`
                    profileState!!.setLoadedEmployee(userDetails)
                    mProfileStatePref.setObject(profileState)
                }, onError)
                if (disposable != null) subscribe(disposable)
            }
        }
    }

    /**
     * This is a read-modify-write of ProfileState, which must already be stored.
     */
    fun updateForceUpdateStatus(isTriggered: Boolean) {
        val profileState = mProfileStatePref.`object`!!
        profileState.isForceUpdateTriggered = isTriggered
        mProfileStatePref.setObject(profileState)
    }

    /**
     * Used only on the QA endpoint path to set the version that isForceUpdateRequired compares
     * against.
     */
    fun updateFakeInstalledAppVersion(version: Int) {
        val profileState = mProfileStatePref.`object`!!
        profileState.fakeInstalledAppVersion = version
        mProfileStatePref.setObject(profileState)
    }

    /**
     * Launches a first-page feeds request from GlobalScope; both of its handlers are empty
     * consumers.
     */
    fun checkIfFollowingAllowed() {
        GlobalScope.launch {
            subscribe(bind(rxApiService.getFeedsFollowing(0), mFollowingFeedsObserver, mFollowingFeedsError))

        }
    }

    /**
     * The success event is posted before the preferences are written. The group whose id equals
     * defaultGroup is stored, along with the catalog in it whose title matches defaultCountry
     * regardless of case. For example, defaultGroup "g2" with defaultCountry "us" and catalogs
     * "US" and "CA" stores the converted "US" catalog and group g2; without a match the stored
     * catalog stays unchanged.
     */
    internal var saveCatalogGroupsResponse = Consumer<CatalogGroupsResponse> { result ->
        EventBus.getDefault().post(Event(Event.Action.CATALOG_FETCHED, true))
        mCatalogGroupsResponsePref.setObject(result)
        var defaultGroup = result.defaultGroup
        var catalogGroups = result.catalogGroups
        if (defaultGroup != null && catalogGroups != null) {
            for (group in catalogGroups) {
                if (group.groupId == defaultGroup) {
                    var defaultGroupCountry = group.defaultCountry
                    if (defaultGroupCountry != null) {
                        for (catalog in group.catalogs) {
                            if (defaultGroupCountry.equals(catalog.title, ignoreCase = true)) {
                                mCatalogPref.setObject(rxApiService.getCatalogFromCountry(catalog))
                            }
                        }
                    }
                    mCatalogGroupPref.setObject(group)
                }

            }
        }

    }

    /**
     * Sets hasRedeem on the stored role from catalog availability; when no role is stored, nothing
     * is written.
     */
    private var saveCatalogResult = Consumer<ConfigurationResult> { result ->
        var role = mRolePref.`object`
        role?.hasRedeem = result.isCatalogAvailable()
        role?.let { mRolePref.setObject(role) }
    }
    /*
        Authorization Methods Start
     */

    protected fun checkAndShowSecondaryAuthDialog() {
        val userInfo = mUserInfoPref.`object`
        if (!userInfo!!.isAuthDialogShowed) {
            userInfo.isAuthDialogShowed = true
            mUserInfoPref.setObject(userInfo)

            mAuthorizationDialog = DialogUtils.showAuthorizationPopup(this as FragmentActivity, View.OnClickListener {
                when (it.id) {
                    R.id.btAuthEnable -> {
                        if (AppAuthUtils.isSystemSecurityEnabled(this@BaseActivity)) {
                            dismissAuthDialog(true)
                        } else {
                            val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
                            startActivityForResult(intent, Constants.ActivityResultCodes.SECURITY_SETTINGS_REQUEST_CODE.ordinal)
                        }
                    }
                    R.id.tvAuthSkip -> {
                        dismissAuthDialog(false)
                    }
                }
            })
            mAuthorizationDialog!!.show()
        }
    }

    /**
     * Saves the user's choice before closing the dialog, so the choice is stored even if no dialog
     * is held.
     */
    private fun dismissAuthDialog(isAuthEnabled: Boolean) {
        val userInfo = mUserInfoPref.`object`
        userInfo!!.isSecondaryAuthEnabled = isAuthEnabled
        mUserInfoPref.setObject(userInfo)
        if (mAuthorizationDialog != null) {
            mAuthorizationDialog!!.dismiss()
        }
    }

    /**
     * When returning from the security settings, the enabled flag is recomputed from the device's
     * actual state; other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (Constants.ActivityResultCodes.getResultCodeEnum(requestCode)) {
            Constants.ActivityResultCodes.SECURITY_SETTINGS_REQUEST_CODE -> dismissAuthDialog(AppAuthUtils.isSystemSecurityEnabled(this@BaseActivity))
            else -> {}
        }
    }

    /*
        Authorization Methods Ends
     */
    fun killApp() {
        finishAffinity()
    }

    companion object {

        /**
         * Prefix used for the log lines in onResume and the account callbacks.
         */
        val TAG = BaseActivity::class.java.simpleName

        private val REQUEST_WRITE_STORAGE = 112
    }
}
