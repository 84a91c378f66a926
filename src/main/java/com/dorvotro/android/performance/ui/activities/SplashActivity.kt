/*
 * Runs the splash screen. On create it injects dependencies. For a logged-in user it also flags
 * the stored profile state to show the migrate page and starts a role fetch. It then either hands
 * off to secondary authorization or starts three steps: the minimum-version check, the timed
 * progress bar and the GDPR session token check. A fetched role is saved to a preference, and that
 * triggers a configuration fetch whose catalog flag is written back onto the saved role. An
 * accepted token leads to fetchUserData. A rejected or null answer, or removal of the account,
 * sends the user to the landing screen and finishes this activity.
 */
package com.dorvotro.android.performance.ui.activities

import android.accounts.Account
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.Toast

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.model.ConfigurationResult
import com.dorvotro.android.performance.model.Role
import com.dorvotro.android.performance.network.model.gdpr.GdprSessionTokenResponse
import com.dorvotro.android.performance.network.model.theme.Theme
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.util.AccountUtils
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.AppAuthUtils
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.FileUtil
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.prefs.ObjectPreference

import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import rx.Subscription

class SplashActivity : BaseActivity() {

    private var mProgressSubscription: Subscription? = null
    lateinit var progressObservable: Observable<Long>

    @field:[Inject Named("pref_current_user_info")]
    lateinit var mCurrentUser: ObjectPreference<UserInfo>

    /**
     * Interval ticks start at 0, so the +1 makes the first tick show 1 and the last of max ticks
     * show max.
     */
    private val onAddProgressObservable = Consumer<Long> {
        findViewById<RoundCornerProgressBar>(R.id.round_corner_loading_progress_bar).setProgress((it + 1).toFloat())
    }

    /**
     * Runs once the timed tick stream has emitted all of its ticks.
     */
    private val onCompleteProgress = Action {
        completeLoading()
    }

    /**
     * The role is stored before configurations are requested, because saveCatalogResult reads the
     * role back from the same preference and would otherwise find the old role or none. Customer
     * properties are fetched only when a current user is stored.
     */
    private var saveRoleStatus = Consumer<Role> { role ->
        mRolePref!!.setObject(role)
        subscribe(bind(rxApiService.configurations, saveCatalogResult, onError))
        mCurrentUser.`object`?.let { userInfo ->
            fetchCustomerProperties(userInfo)
        }
    }

    /**
     * Reads the saved role, sets hasRedeem from catalog availability and writes the role back. If
     * no role is stored, nothing is written.
     */
    private var saveCatalogResult = Consumer<ConfigurationResult> { result ->
        mRolePref.getObject()?.apply {
            hasRedeem = result.isCatalogAvailable()
        }?.let {
            mRolePref.setObject(it)
        }
    }

    companion object {
        val TAG: String = SplashActivity::class.java.simpleName
        val VIEW_LAYOUT = R.layout.activity_splash
        /**
         * Milliseconds between progress ticks. With a bar maximum of 100, the bar fills in about
         * 100 × 50 = 5000 ms.
         */
        val UPDATE_INTERVAL = 50
        val TIME_UNIT = TimeUnit.MILLISECONDS
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VIEW_LAYOUT)
        DependencyInjection.inject(this@SplashActivity)
        // The secondary-auth check below dereferences this with !!, so the preference must hold a
        // value here even when no user is logged in.
        val userInfo = mUserInfoPref.`object`
        if (isUserLoggedIn()) {
            // For a logged-in user the profile state must already be stored. The flag is saved
            // back so the change persists.
            val data: ProfileState = mProfileStatePref.`object`!!
            data.showMigrateToCCPage=true;
            mProfileStatePref.`object` = data;
            // Launched without waiting, so the role fetch runs alongside the steps below.
            GlobalScope.launch {
                fetchUserRoles()
            }
        }
        // Secondary authorization is used only when the user enabled it and the device has system
        // security. Its result comes back through onActivityResult, which then runs the same three
        // steps as the else branch.
        if (userInfo!!.isSecondaryAuthEnabled && AppAuthUtils.isSystemSecurityEnabled(this)) {
            AppAuthUtils.showSecondaryAuthorization(this)
        } else {
            checkForAppUpdate()
            showProgress()
            validateGdprSessionToken()
        }
    }

    override fun doOnSubscribe(d: Disposable) { }

    override fun doOnCompleted() { }

    private fun checkForAppUpdate() {
        DLog.i(TAG + " checkForAppUpdate: started")
        subscribe(bind(mRxAuthService.getMinimumVersion(), mSettingsJsonAction, onErrorSettingsJson,
            onCompleteSettingsJson, onSubscribe))


        // The client logo is skipped when the stored colors mark the app data for deletion.
        if (!checkForAppDataDeletion()) setClientLogoIfAvailable()
        progressObservable = Observable.interval(UPDATE_INTERVAL.toLong(), TIME_UNIT)
                .take(resources.getInteger(R.integer.round_corner_loading_progress_bar_max).toLong())
    }

    /**
     * Cancels the stored subscription if one is set, then forces the bar to 100 whatever its
     * configured maximum is.
     */
    private fun completeLoading() {
        mProgressSubscription?.let {
            it.unsubscribe()
        }
        findViewById<RoundCornerProgressBar>(R.id.round_corner_loading_progress_bar).progress = 100f
    }

    /**
     * There are three cases. A saved logo file is shown directly. No theme at all triggers
     * loadTheme. A theme with a loading logo URL starts a download. A theme without that URL does
     * nothing.
     */
    private fun setClientLogoIfAvailable() {
        val data: ProfileState = mProfileStatePref.`object`!!;
        val theme: Theme? = data.theme;
        val clientLogoFile = FileUtil.getClientLogoFilePath(this@SplashActivity)
        if (clientLogoFile.exists()) {
            val imageView = findViewById<ImageView>(R.id.client_logo)
            imageView.setImageURI(Uri.fromFile(clientLogoFile))
        } else if (theme == null || theme.mLoadingLogoUrl == null) {
            if(theme == null){
                loadTheme()
            }
        } else {
            FileUtil.downloadClientLogo(this@SplashActivity, theme, mPicasso)
        }
    }

    private fun showProgress() {
        // Ticks pass through a Flowable with LATEST backpressure and come back as an Observable.
        // take limits them to the bar maximum, after which onCompleteProgress fires.
        subscribe(bind(Observable.interval(UPDATE_INTERVAL.toLong(), TIME_UNIT)
            .toFlowable(BackpressureStrategy.LATEST)
            .toObservable()
            .take(resources.getInteger(R.integer.round_corner_loading_progress_bar_max).toLong()),
            onAddProgressObservable, onError, onCompleteProgress, onSubscribe))
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        checkIntent(intent)
    }

    /**
     * Only a data URI with the scheme "greatworkgdpr" triggers the token check. A null intent,
     * missing data, an empty scheme or any other scheme is ignored.
     */
    private fun checkIntent(intent: Intent?) {
        intent?.run {
            data?.run {
                val scheme = scheme
                if (!TextUtils.isEmpty(scheme)) {
                    when (scheme) {
                        "greatworkgdpr" -> validateGdprSessionToken()
                    }
                }
            }
        }
    }

    /**
     * A null or blank stored token skips the request entirely.
     */
    private fun validateGdprSessionToken() {
        val session = mGdprSessionTokenPreference.get()
        session?.takeIf { it.isNotBlank() }?.let {
            subscribe(bind(rxApiService.getGdprSessionTokenResponse(it),
                object : Consumer<GdprSessionTokenResponse> {
                    override fun accept(t: GdprSessionTokenResponse?) {
                        if (t != null) {
                            // mAccepted is dereferenced with !!, so a response with no accepted
                            // value throws here.
                            if (t.mAccepted!!) {
                                fetchUserData()
                            } else {
                                super@SplashActivity.handleInvalidAccount()
                            }
                        } else {
                            super@SplashActivity.handleInvalidAccount()
                        }
                        // The token is cleared after each answer, so the blank check above stops
                        // it from being sent again. The error path leaves it in place.
                        mGdprSessionTokenPreference.set("")
                    }
                }, onError))
        }
    }

    private fun fetchUserRoles(){
        subscribe(bind(rxApiService.roleObservable, saveRoleStatus, onError))
    }

    /**
     * When the stored colors mark deletion, the account is removed and the user logged out.
     * Otherwise the update check and logo setup run again.
     */
    override fun handleValidAccount(account: Account) {
        if(checkForAppDataDeletion()) {
            AccountUtils.removeAccountAndLogout(this@SplashActivity, AccountManagerCallback<Boolean> { future ->
                removeExistingAccount(future)
            })
        } else {
            checkForAppUpdate()
        }
    }

    /**
     * Returns true only when both stored colors equal this fixed pair. If either value is missing
     * or different, the result is false.
     */
    private fun checkForAppDataDeletion(): Boolean{
        val deletionPrimaryColor = -1872090
        val deletionSecondaryColor = -538200

        val primaryColor = mPrimaryColorPref!!.get()
        if (primaryColor != null && primaryColor == deletionPrimaryColor) {
            val secondaryColor = mSecondaryColorPref!!.get()
            if (secondaryColor != null && secondaryColor == deletionSecondaryColor) {
                return true
            }
        }
        return false
    }

    private fun removeExistingAccount(future: AccountManagerFuture<Boolean>) {
        // A failed removal only shows a toast. The user is sent to the landing screen either way.
        if(!AccountUtils.wasAccountRemoved(future))
            Toast.makeText(this@SplashActivity, R.string.error_while_removing_account, Toast.LENGTH_SHORT).show()
        handleInvalidAccount()
    }

    override fun handleInvalidAccount() {
        ActivityUtil.gotoLandingScreenActivity(this@SplashActivity)
        finish()
    }

    override fun checkIfUserIsLoggedIn() = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the secondary-auth request code is handled. RESULT_OK resumes the three startup
        // steps, and RESULT_CANCELED kills the app. Any other code or result falls through without
        // action.
        when {
            resultCode == Activity.RESULT_OK
                    && Constants.ActivityResultCodes.getResultCodeEnum(requestCode)
                    == Constants.ActivityResultCodes.SECONDARY_AUTH_REQUEST_CODE -> {
                checkForAppUpdate()
                showProgress()
                validateGdprSessionToken()
            }

            resultCode == Activity.RESULT_CANCELED
                    && Constants.ActivityResultCodes.getResultCodeEnum(requestCode)
                    == Constants.ActivityResultCodes.SECONDARY_AUTH_REQUEST_CODE -> {
                killApp()
            }
        }
    }
}
