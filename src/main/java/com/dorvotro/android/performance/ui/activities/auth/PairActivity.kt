/*
 * Pairs an account from a code typed into a PairFragment, and also handles endpoint switching and
 * a pending GDPR session token. The pair button sends the code through
 * mRxAuthService.loginObservable; on success the refresh token goes into the stored profile state
 * and the account is updated, while failures come back through onPairError or doOnError. The
 * isLoading flag is set when pairing starts and cleared on failure, and it blocks the back button
 * while set. Between onResume and onPause the activity is registered on the EventBus, so fragment
 * events can enable or disable the pair button. A stored GDPR session token is checked on every
 * fragment resume and on a matching deep link; if the server reports it accepted, SplashActivity
 * is opened.
 */
package com.dorvotro.android.performance.ui.activities.auth

import android.accounts.Account
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.ApiEndpoint
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.gdpr.GdprSessionTokenResponse
import com.dorvotro.android.performance.network.model.pair.PairResponse
import com.dorvotro.android.performance.ui.activities.SplashActivity
import com.dorvotro.android.performance.ui.base.activities.SmoothBarActivity
import com.dorvotro.android.performance.ui.fragments.auth.PairFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.KeyboardUtil
import com.dorvotro.android.performance.view.colored.ColoredButton
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.adapter.rxjava2.HttpException

class PairActivity : SmoothBarActivity() {
    companion object {
        private val VIEW_LAYOUT = R.layout.activity_pair

        val TAG = PairActivity::class.java.simpleName
    }

    private var isLoading: Boolean = false

    /**
     * Does nothing if the activity is finishing. Otherwise it keeps isLoading true after success,
     * so back presses stay ignored while the account is updated.
     */
    private var mOnSuccessPairAction = Consumer<PairResponse> { response ->
        if (!ActivityUtil.isNotFinishing(this)) return@Consumer

        KeyboardUtil.hideKeyboard(this)

        isLoading = true

        val state = mProfileStatePref.`object`!!
        state.mTokenResponse = response.refreshToken
        mProfileStatePref.`object` = state

        // Turns the relative lifetime into an absolute time on createdAt's scale, scaling it by
        // 1000. For example, createdAt 1,000,000 and expiresIn 3600 give 4,600,000.
        response.expiresIn = response.createdAt + response.expiresIn * 1000

        val hasUpdated = mRxAuthService.updateAccount(response)
        DLog.i("pairing done and updated account " + hasUpdated)
        if (!hasUpdated) {
            DLog.e(Exception("Error while adding account: $response"), "")
            PerformanceApplication.embrace.logError("Error while adding account: $response")
        }
    }

    /**
     * Re-enables the pair button and clears the loading state, so the user can send the code again
     * after a failed login.
     */
    val onPairError: Consumer<Throwable> = Consumer { e ->
        updatePairNowButtonState(true)

        isLoading = false
        hideProgressIndicator()
        Toast.makeText(applicationContext, getString(R.string.pairing_error), Toast.LENGTH_LONG).show()
        PerformanceApplication.embrace.logError(e)
    }

    var gdprSessionTokenResponse = Consumer<GdprSessionTokenResponse> { response ->
        if (response != null) {
            if (response.mAccepted!!) {
                val intent = Intent(this@PairActivity, SplashActivity::class.java)
                startActivity(intent)
            }
        } else {
            // the local override is empty, so the base handling is used here
            super@PairActivity.handleInvalidAccount()
        }
        // The token is cleared after any response, so a later resume or deep link does not send it
        // again.
        mGdprSessionTokenPreference.set("")
    }

    private val pairFragment: PairFragment?
        get() = supportFragmentManager.findFragmentByTag(PairFragment.TAG) as PairFragment?

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DependencyInjection.inject(this)
        this.setContentView(VIEW_LAYOUT)
        this.setTitle(R.string.pair_your_account)
        this.showBackButtonOnToolbar()

        val textButtonString = findViewById<TextView>(R.id.endpoint_text_view)
        textButtonString.visibility = View.GONE
        findViewById<TextView>(R.id.endpoint_text_view).text = getString(R.string.endpoint_select, mApiEndpointPref!!.get().friendlyName)

        // The fragment is added only on first creation. After recreate() or a configuration
        // change, the fragment manager restores it, and adding it again would create a duplicate.
        if (savedInstanceState == null) {
            addPairFragment()
        }
        changeEndpoint()

        pairNow()
        generatePairCode()
    }

    private fun generatePairCode() {
        // Clears any code already typed into the fragment before opening the pair code activity.
        findViewById<ColoredButton>(R.id.ivPair).setOnClickListener {
            (supportFragmentManager.findFragmentById(R.id.fragment_container) as? PairFragment)?.apply {
                resetPairCode()
            }

            ActivityUtil.launchPairCodeActivity(this)
        }
    }

    private fun addPairFragment() {
        val fragment = PairFragment()
        ActivityUtil.addFragment(this, fragment)
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        hideProgressIndicator()
        updatePairNowButton()
        // Runs on every fragment resume, so a token saved while the user was elsewhere is checked
        // when they return.
        validateGdprSessionToken()
    }

    private fun updatePairNowButton() {
        val fragment = pairFragment
        // The button is enabled only when the fragment exists and reports a code entered. With no
        // fragment it stays disabled.
        updatePairNowButtonState(fragment != null && fragment.isCodeEntered())
    }

    private fun updatePairNowButtonState(enabled: Boolean) {
        supportActionBar?.setHomeButtonEnabled(enabled)
        val pairedBtn = findViewById<View>(R.id.pair_now) as ColoredButton
        pairedBtn.isEnabled = enabled
    }

    protected override fun onResume() {
        super.onResume()
        // This registration is balanced by the unregister in onPause, so bus events only reach a
        // resumed activity.
        EventBus.getDefault().register(this)
    }

    private fun changeEndpoint() {

        findViewById<TextView>(R.id.endpoint_text_view).setOnClickListener {
            if (mApiEndpointPref == null) return@setOnClickListener
            // cycle to the next endpoint
            val list = ApiEndpoint.values()
            val selectedTag = mApiEndpointPref.get()
            // Wraps past the last endpoint back to the first one. With three endpoints, index 2
            // gives (2 + 1) % 3 = 0. An endpoint not found in the list gives -1 + 1 = 0.
            val index = (list.indexOf(selectedTag) + 1) % list.size

            mApiEndpointPref.set(list[index])

            val selectedTagName = resources.getString(R.string.endpoint_select, mApiEndpointPref!!.get().friendlyName)
            findViewById<TextView>(R.id.endpoint_text_view).text = selectedTagName
            // Re-injects and recreates the activity so that injected services use the newly
            // selected endpoint. Because the recreated activity has saved state, the fragment is
            // not added a second time.
            DependencyInjection.inject(this)
            recreate()
        }
    }

    @Subscribe
    fun onBusEvent(event: Event) {
        when (event.action) {
            Event.Action.UPDATE_PAIR_NOW_BUTTON_STATE -> {
                // The event payload must be a Boolean for this action; the cast fails for any
                // other type.
                val enabled = event.`object` as Boolean
                updatePairNowButtonState(enabled)
            }
            else -> {}
        }

    }

    private fun pairNow() {
        findViewById<ColoredButton>(R.id.pair_now).setOnClickListener {
            pairFragment?.apply {
                // prevent starting a second pairing while one is running
                updatePairNowButtonState(false)
                val pairingCode = this.getPairingCode()
                performPairing(pairingCode)
            }

            // The click is recorded even when no PairFragment is found and no pairing starts.
            recordNavigation("Navigation",
                    findViewById<ColoredButton>(R.id.pair_now).text.toString(),
                    "Clicked")
        }
    }

    private fun performPairing(pairingCode: String?) {
        // Set before the request is subscribed, so back presses are ignored from the moment the
        // request starts.
        isLoading = true

        DLog.i("performPairing for code")

        showProgressIndicator()
        subscribe(bind(mRxAuthService.loginObservable(pairingCode), mOnSuccessPairAction,
                onPairError))
    }

    override fun handleValidAccount(account: Account) {
        // Loads the account information and registers the device once the base activity reports a
        // valid account.
        loadAccountInformationAndRegisterDevice()
    }

    /**
     * With this empty, an invalid account leaves the user on the pairing screen.
     */
    override fun handleInvalidAccount() {
        // do nothing
    }

    override fun doOnError(throwable: Throwable) {
        // This runs for errors passed to the base error handling, so the button is re-enabled here
        // as well as in onPairError.
        updatePairNowButtonState(true)

        PerformanceApplication.embrace.logError(throwable)
        isLoading = false
        // A 401 shows the pairing error and completes normally instead of taking the base error
        // path. bind hands the error on inside a breadcrumb.
        val error = (throwable as? CompositeException)?.exceptions?.first() ?: throwable
        if (error is HttpException && error.code() == 401) {
            Toast.makeText(applicationContext, getString(R.string.pairing_error), Toast.LENGTH_LONG).show()
            super.doOnCompleted()
        } else {
            super.doOnError(throwable)
            DLog.e(throwable, "Error while pairing account: ")
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.checkIntent(intent)
    }

    /**
     * Only the greatworkgdpr scheme triggers the token check; a null, empty or other scheme is
     * ignored.
     */
    private fun checkIntent(intent: Intent?) {
        intent?.data?.let {
            val uri = intent.data
            val scheme = uri!!.scheme
            if (!TextUtils.isEmpty(scheme) && scheme != null) {
                when (scheme) {
                    "greatworkgdpr" -> validateGdprSessionToken()
                }
            }
        }
    }

    private fun validateGdprSessionToken() {
        val sessionToken = mGdprSessionTokenPreference.get()
        // Null and empty tokens are skipped, so no request is made after the token is cleared in
        // the response handler.
        if (sessionToken != null && sessionToken.isNotEmpty()) {
            subscribe(bind(rxApiService.getGdprSessionTokenResponse(sessionToken), gdprSessionTokenResponse, onError))
        }
    }

    override fun onRetryRequest() {
        // Retrying repeats the account load and device registration, not the pairing request.
        loadAccountInformationAndRegisterDevice()
    }

    override fun doOnSubscribe(disposable: Disposable) {

    }


    override fun onPause() {
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    override fun onBackPressed() {
        // While a pairing or account update is in progress, back presses are ignored.
        if (isLoading) return

        super.onBackPressed()
    }

    override fun checkIfUserIsLoggedIn(): Boolean {
        // Returns true for every call.
        return true
    }
}
