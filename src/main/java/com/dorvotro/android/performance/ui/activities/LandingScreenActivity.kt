/*
 * Landing screen where the user types an identity, asks the server which sign-in flow applies to
 * it, and starts that flow. Tapping next disables the button, starts the object returned by
 * getEmbrace, and fetches a config for the trimmed identity. The response picks the federated
 * flow, the core flow or pairing, and the matching ProfileState flags are written to mProfilePref
 * before the flow starts. Auth redirects come back through onNewIntent, where checkIntent hands
 * them to the auth helpers by URI scheme and then checks any stored GDPR session token, as
 * onResume also does. Five quick taps on the logo open a dialog that switches the API endpoint,
 * re-injects and recreates the activity.
 */
package com.dorvotro.android.performance.ui.activities

import android.accounts.Account
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.view.MotionEventCompat

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.ApiEndpoint
import com.dorvotro.android.performance.network.model.ClientSecret
import com.dorvotro.android.performance.network.model.auth.AuthorizationConfig
import com.dorvotro.android.performance.network.model.auth.ConfigResponse
import com.dorvotro.android.performance.network.model.gdpr.GdprSessionTokenResponse
import com.dorvotro.android.performance.ui.base.activities.SmoothBarActivity
import com.dorvotro.android.performance.ui.fragments.home.AlertDialogFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.AppAuthUtils
import com.dorvotro.android.performance.util.CoreAuthUtils
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DialogUtils
import com.dorvotro.android.performance.util.FileUtil
import com.dorvotro.android.performance.util.Utils
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.prefs.EnumPreference
import com.dorvotro.android.performance.util.prefs.ObjectPreference

import io.reactivex.exceptions.CompositeException
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject
import javax.inject.Named

import kotlinx.android.synthetic.main.fragment_landing.*

import net.openid.appauth.AuthorizationException

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import retrofit2.adapter.rxjava2.HttpException

/**
 * Of the listener interfaces implemented here, only onTouch and the DialogInterface onClick do any
 * work; the view click and animation callbacks are empty.
 */
class LandingScreenActivity : SmoothBarActivity(), View.OnClickListener, Animation.AnimationListener, DialogInterface.OnClickListener, View.OnTouchListener {

    companion object {
        /**
         * Used as the fragment tag when the description dialog is shown.
         */
        val TAG = LandingScreenActivity::class.java.simpleName
        val VIEW_LAYOUT = R.layout.fragment_landing
    }

    /**
     * Selected environment; supplies the hosts, client ids, client secret and app id used below,
     * and is replaced by the endpoint dialog.
     */
    @Inject
    @field:Named("pref_api_endpoint")
    lateinit var mApiEndpoint: EnumPreference<ApiEndpoint>

    /**
     * Number of ACTION_DOWN taps on the logo in the current three-second window; set back to 0 by
     * mResetCounter or on the fifth tap.
     */
    private var mCounter: Int = 0

    /**
     * Stored profile whose pairingCode, isFederated and isCoreAuth flags record which flow was
     * chosen; each flow writes it before starting.
     */
    @field:[Inject Named("pref_profile_state")]
    lateinit var mProfilePref: ObjectPreference<ProfileState?>

    /**
     * The Auth Service Types
     */
    enum class AuthService {
        // Lowercase constant names matter: checkAndSetAuthorizationStatus compares their
        // toString() with the server's authService string, so renaming one stops it matching.
        common, core, pairing
    }

    /**
     * Declaring necessary components
     */
    private val mHandler = Handler()
    /**
     * Posted on the first tap and cancelled on the fifth; it runs on the thread of mHandler, so
     * the counter is only touched there and in onTouch.
     */
    private val mResetCounter = Runnable {
        mCounter = 0
    }

    /**
     * Returns true unconditionally to the base class.
     */
    override fun checkIfUserIsLoggedIn(): Boolean = true

    /**
     * Called when activity is created
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opens the keyboard on entry and resizes the window around it so the identity field and
        // button stay on screen.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setContentView(VIEW_LAYOUT)
        // Fills mApiEndpoint and mProfilePref, which the click, touch and dialog handlers read;
        // the endpoint dialog repeats this after changing the endpoint.
        DependencyInjection.inject(this)
        initViews()
    }

    /**
     * Instantiate all the views for user login screen
     */
    private fun initViews() {
        // Falls back to the second drawable if the logo cannot be loaded.
        mPicasso!!.load(R.drawable.ic_login)
            .error(R.drawable.ic_gw_icon)
            .into(findViewById<View>(R.id.greatwork_imageview) as ImageView)
        hideProgressIndicator()
        identityEditText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                val isEmpty = s.toString().isEmpty()

                // Any non-empty text enables the button, including only spaces, although the value
                // is trimmed before it is sent.
                next_page_button!!.isEnabled = !isEmpty
            }
        })
        // On DONE with text, the listener clicks next and returns false, leaving the event
        // unconsumed; every other action, including DONE on empty text, returns true and is
        // consumed.
        identityEditText!!.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE && identityEditText!!.text!!.toString().isNotEmpty()) {
                identityEditText!!.clearFocus()
                next_page_button!!.requestFocus()
                // Goes through the listener set in submitCompanyEmailAddress, so a keyboard submit
                // behaves exactly like a tap.
                next_page_button!!.performClick()
                return@setOnEditorActionListener false
            }
            true
        }
        setAppVersion()
        showDescription()
        submitCompanyEmailAddress()

        // Makes the logo the target of the hidden five-tap gesture handled in onTouch.
        findViewById<View>(R.id.greatwork_imageview).setOnTouchListener(this)
    }

    /**
     * Sets the app version number
     */
    private fun setAppVersion() {
        findViewById<TextView>(R.id.homeScreenAppVersion).text = FileUtil.getAppVersion(applicationContext)
    }

    /**
     * Calls a fragment which describes what to do on this screen
     */
    private fun showDescription() {
        what_are_we_looking_for!!.setOnClickListener {
            AlertDialogFragment().show(supportFragmentManager, TAG)
            recordNavigation("Navigation", what_are_we_looking_for.text.toString(), "Clicked")
        }
    }

    /**
     * Sets up the next button to start Embrace and check the entered identity for authorization
     */
    private fun submitCompanyEmailAddress() {
        next_page_button!!.setOnClickListener {
            // The app id comes from the endpoint selected at the time of the tap, and is set
            // before start is called.
            PerformanceApplication.getEmbrace().setAppId(mApiEndpoint.get().embraceToken())

            PerformanceApplication.getEmbrace().start(this)
            // Stays disabled while the config request runs; doOnError, onResume and the auth
            // redirects set it again from whether the field has text.
            next_page_button!!.isEnabled = false
            checkForAuthorization()
            recordNavigation("Navigation", next_page_button.text.toString(), "Clicked")
        }
    }

    /**
     * Checks if user is authorized to login.
     */
    private fun checkForAuthorization() {
        showProgressIndicator()
        // Success goes to checkAndSetAuthorizationStatus and failures to onError, both wrapped by
        // bind and run through the base class subscribe.
        subscribe(bind(mRxAuthService!!.getConfig(identityEditText!!.text.toString().trim()),
            checkAndSetAuthorizationStatus,
            onError))
    }

    /**
     * Starts the auth flow named by the config response, or pairing when there is none
     */
    private val checkAndSetAuthorizationStatus = Consumer<ConfigResponse?> { response ->
        hideProgressIndicator()
        // A null response falls back to pairing; an authService matching none of the three names
        // starts no flow.
        if (null != response) {
            val authServiceToUse = response.authService
            if (authServiceToUse == AuthService.common.toString()) {
                configureCommonAuth(response.customerId)
            } else if (authServiceToUse == AuthService.core.toString()) {
                configureCoreAuth(response.customerId)
            } else if (authServiceToUse == AuthService.pairing.toString()) {
                // Flags are stored before navigation so the pairing screen sees pairingCode set.
                setPairingCodeInPreferences()
                ActivityUtil.goToPairActivity(this@LandingScreenActivity)
            }
        } else {
            ActivityUtil.goToPairActivity(this@LandingScreenActivity)
        }
    }

    /**
     * Sets the pairing code
     */
    private fun setPairingCodeInPreferences() {

        // Reuses the stored profile if present, otherwise starts from a new ProfileState.
        var profileState = mProfilePref.`object`
        profileState = profileState ?: ProfileState()

        // Exactly one of the three flags is left true; the federated and core setters follow the
        // same rule.
        profileState?.pairingCode = true
        profileState?.isFederated = false
        profileState?.isCoreAuth = false

        mProfilePref.`object` = profileState
    }

    /**
     * Runs to authenticate user
     */
    private fun configureCommonAuth(customerId: String?) {
        setFedAuthInPreferences()

        val tokenEndPoint = mApiEndpoint.get().fedAuthHost + "/token"
        // Parsing through toHttpUrlOrNull and rebuilding gives the normalised URL string; the !!
        // throws if fedAuthHost plus the path does not parse.
        val authEndPoint = (mApiEndpoint.get().fedAuthHost + "/authorization").toHttpUrlOrNull()!!.newBuilder().build().toString()

        val authorizationConfig = AuthorizationConfig(
            authEndPoint,
            mApiEndpoint.get().clientId,
            tokenEndPoint)

        // The button's context is this activity, which receives the redirect later in onNewIntent.
        AppAuthUtils.doAuth(next_page_button!!.context, authorizationConfig, customerId)
    }

    /**
     * Runs to do core auth
     */
    private fun configureCoreAuth(customerId: String?) {
        setCoreAuthInPreferences()

        val tokenEndPoint = mApiEndpoint.get().coreAuth + "/oauth" + "/token"
        val authEndPoint = (mApiEndpoint.get().coreAuth + "/oauth" + "/authorize").toHttpUrlOrNull()?.newBuilder()?.build().toString()

        val authorizationConfig = AuthorizationConfig(
            authEndPoint,
            mApiEndpoint.get().coreAuthClientId,
            tokenEndPoint)

        // Unlike the federated flow, the core helper also receives mProfilePref.
        CoreAuthUtils.doAuth(next_page_button!!.context, authorizationConfig, mProfilePref, customerId)
    }

    /**
     * Sets fed auth in shared prefs
     */
    private fun setFedAuthInPreferences() {

        // Same read-or-create pattern as pairing, marking only the federated flow as active.
        var profileState = mProfilePref.`object`
        profileState = profileState ?: ProfileState()
        profileState?.isFederated = true
        profileState?.isCoreAuth = false
        profileState?.pairingCode = false
        mProfilePref.`object` = profileState
    }

    /**
     * Sets core auth in shared pref
     */
    private fun setCoreAuthInPreferences() {
        var profileState = mProfilePref.`object`
        profileState = profileState ?: ProfileState()

        // The three flags are written together, so only core auth is marked as active.
        profileState?.isCoreAuth = true
        profileState?.isFederated = false
        profileState?.pairingCode = false
        mProfilePref.`object` = profileState
    }

    /**
     * Re-enables the next button and reports the error
     */
    override fun doOnError(throwable: Throwable) {
        // Every failure first restores the form: progress hidden, button state recomputed, dialogs
        // closed.
        hideProgressIndicator()
        next_page_button!!.isEnabled = identityEditText!!.text!!.toString().isNotEmpty()
        hideDialogs()
        // Network failures show a toast and a snackbar. HTTP 422 or 500 sends the user to pairing.
        // Any other error shows the server error. bind hands the error on inside a breadcrumb.
        val error = (throwable as? CompositeException)?.exceptions?.first() ?: throwable
        // The network check looks at the raw throwable, while the HTTP check uses the unwrapped
        // error; a CompositeException whose first entry is an HTTP 500 therefore goes to pairing.
        if (Utils.isNetworkFailure(throwable)) {
            Toast.makeText(applicationContext, resources.getString(R.string.network_error), Toast.LENGTH_SHORT).show()
            showSnackBar(R.string.network_error, findViewById<View>(R.id.scroll_view))
            // Ends the request the same way as the super.doOnCompleted call in the HTTP branch.
            doOnCompleted()
            DLog.e(throwable, "Error while connecting to network")
        } else if (error is HttpException && (error.code() == 422 || error.code() == 500)) {
            ActivityUtil.goToPairActivity(this)
            super.doOnCompleted()
        } else {
            showSnackBar(R.string.server_error, findViewById<View>(R.id.scroll_view))
            hideProgressIndicator()
            DLog.e(throwable, "Error while checking for authorization: ")
        }
    }

    /**
     * Leaves the subscribe hook empty for this screen.
     */
    @Override
    public override fun doOnSubscribe(disposable: Disposable) {

    }

    @Override
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        checkIntent(intent)
    }

    /**
     * Handles the auth redirects and the GDPR deep link
     */
    private fun checkIntent(intent: Intent?) {
        // Intents without data, and data without a scheme, are ignored.
        if (null != intent && null != intent.data) {
            val scheme = intent.data!!.getScheme()
            if (!TextUtils.isEmpty(scheme) && null != scheme) {
                when (scheme) {
                    "greatworkgdpr" -> {
                        // The GDPR deep link only triggers the token check; it reads the token
                        // from preferences, not from the intent.
                        validateGdprSessionToken()
                    }
                    "com.dorvotro.android.performance.auth" -> {
                        // USED_INTENT is put on the intent once a response is handed on, so the
                        // same intent object is not handled twice; the error branch does not set
                        // it.
                        if (!intent.hasExtra("USED_INTENT")) {
                            next_page_button!!.isEnabled = !(identityEditText!!.text!!.toString().isEmpty() || false)
                            // The federated token exchange needs the client id and secret from the
                            // current endpoint; the core path passes mApiEndpoint instead.
                            val secret = ClientSecret()
                            secret.clientId = mApiEndpoint.get().clientId
                            secret.clientSecret = mApiEndpoint.get().fedAuthClientSecret

                            // Null means the redirect carries no authorization error.
                            val ex = AuthorizationException.fromIntent(intent)
                            if (ex == null) {
                                showLoading()
                                // The helper reports back through signInWithCoreToken with a
                                // refresh token, possibly null.
                                AppAuthUtils.handleAuthorizationResponse(this@LandingScreenActivity, intent, secret, mRxAuthService!!,
                                    mProfilePref, this::signInWithCoreToken)
                                intent.putExtra("USED_INTENT", true)
                            } else {
                                DLog.e(ex, "Unable to do fed auth login")
                                showSnackBar(R.string.failed_login, findViewById(R.id.scroll_view))
                            }
                        }
                        // Runs whether or not the redirect was already used.
                        validateGdprSessionToken()
                    }
                    "com.dorvotro.android.performance.coreauth" -> {
                        if (!intent.hasExtra("USED_INTENT")) {
                            next_page_button!!.isEnabled = !(identityEditText!!.text!!.toString().isEmpty() || false)
                            val ex = AuthorizationException.fromIntent(intent)
                            if (ex == null) {
                                showLoading()
                                CoreAuthUtils.handleAuthorizationResponse(this@LandingScreenActivity, intent, mRxAuthService!!,
                                    mProfilePref, mApiEndpoint,
                                    this::signInWithCoreToken)
                                intent.putExtra("USED_INTENT", true)
                            } else {
                                DLog.e(ex, "Unable to do core auth login")
                                showSnackBar(R.string.failed_login, findViewById(R.id.scroll_view))
                            }
                        }
                        validateGdprSessionToken()
                    }
                }
            }
        }
    }

    /**
     * Only a null token acts; a non-null one does nothing in this class.
     */
    private fun signInWithCoreToken(refreshToken: String?){
        if(refreshToken == null){
            // Calls the base class version directly, because this class overrides
            // handleInvalidAccount with an empty body.
            super.handleInvalidAccount()
        }
    }

    /**
     * Hides the form and shows an animated loading title
     */
    private fun showLoading() {
        // Hides the whole form so only the loading title is visible while the token exchange runs.
        next_page_button!!.visibility = View.GONE
        what_are_we_looking_for!!.visibility = View.GONE
        homeScreenAppVersion!!.visibility = View.GONE
        identityEditText!!.visibility = View.GONE
        messageTitle!!.visibility = View.GONE
        greatWorkTitleLayout!!.visibility = View.GONE

        greatWorkTitle!!.text = getString(R.string.loading)
        ViewUtils.doAnimation(greatWorkTitle!!, this@LandingScreenActivity, -1)
        // The size is given in pixels, since getDimension already converts the dimension resource
        // to pixels.
        greatWorkTitle!!.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_s4))
    }

    /**
     * Validates the stored gdpr session token: fetches the user data if it was accepted,
     * otherwise handles the account as invalid, then clears the token.
     */
    private fun validateGdprSessionToken() {
        // Token kept in a preference inherited from the base class.
        val gdprSessionToken = mGdprSessionTokenPreference.get()
        // Null or blank tokens skip the request; since the token is set to "" after a response,
        // later calls do nothing until a new token is stored.
        if (gdprSessionToken != null && !gdprSessionToken.isBlank()) {
            subscribe(
                bind(rxApiService.getGdprSessionTokenResponse(gdprSessionToken),
                    Consumer<GdprSessionTokenResponse?> { response ->
                        if (null != response) {
                            // Accepted means the user's data is loaded; any other answer goes to
                            // the base class invalid-account handling.
                            if (response.mAccepted!!) {
                                fetchUserData()
                            } else {
                                super@LandingScreenActivity.handleInvalidAccount()
                            }
                        } else {
                            super@LandingScreenActivity.handleInvalidAccount()
                        }
                        // Cleared after any response, accepted or not; on error onError runs
                        // instead and the token is kept, so the next onResume tries again.
                        mGdprSessionTokenPreference.set("")
                    },
                    onError
                )
            )
        }
    }

    /**
     * Handle valid user data
     */
    override fun handleValidAccount(account: Account) {
        // Valid and retried accounts both lead to the same account loading and device
        // registration.
        loadAccountInformationAndRegisterDevice()
    }

    /**
     * Handle empty user data
     */
    override fun handleInvalidAccount() { }

    /**
     * Retry the network call
     */
    override fun onRetryRequest() {
        // Retries the same load as handleValidAccount.
        loadAccountInformationAndRegisterDevice()
    }

    override fun onClick(view: View) {}
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {}

    /**
     * Called when activity resumes, calls validateGdprSessionToken
     */
    @Override
    override fun onResume() {
        super.onResume()
        next_page_button!!.isEnabled = identityEditText!!.text!!.toString().isNotEmpty()
        validateGdprSessionToken()
    }

    /**
     * Five taps on the logo within three seconds open the endpoint selection dialog
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // The masked action drops the pointer index, so only the kind of touch is compared below.
        @SuppressLint("RestrictedApi") val action = MotionEventCompat.getActionMasked(event)

        when (action) {

            MotionEvent.ACTION_DOWN -> {
                if (mCounter == 0) {
                    // Only the first tap of a window posts the reset, so the three seconds count
                    // from that tap.
                    mHandler.postDelayed(mResetCounter, 3000) // after 3 seconds
                }

                // Taps at 0, 0.5, 1, 1.5 and 2 seconds open the dialog; four taps in three seconds
                // are discarded when mResetCounter runs.
                if (++mCounter == 5) {
                    mHandler.removeCallbacks(mResetCounter)
                    mCounter = 0
                    // This activity is both the context and the click listener, and the current
                    // endpoint is passed as the preselected entry.
                    DialogUtils.showEndPointDialog(this, this, ApiEndpoint.values(), mApiEndpoint.get())
                }
            }
            else -> return super.onTouchEvent(event)
        }
        // ACTION_DOWN is reported as not consumed.
        return false
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (mApiEndpoint == null) return

        // Maps the checked row back by position, relying on the dialog listing
        // ApiEndpoint.values() in the same order.
        val env = ApiEndpoint.values()[(dialog as AlertDialog).listView.checkedItemPosition]
        mApiEndpoint.set(env)
        // Injection is redone after the endpoint changes, and recreate then rebuilds the screen
        // with it.
        DependencyInjection.inject(this)
        this.recreate()
    }
}
