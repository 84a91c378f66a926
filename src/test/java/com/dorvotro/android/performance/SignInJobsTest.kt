package com.dorvotro.android.performance

import android.accounts.Account
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.app.Activity
import android.app.KeyguardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dorvotro.android.performance.network.ApiEndpoint
import com.dorvotro.android.performance.network.auth.AccountAuthenticatorService
import com.dorvotro.android.performance.ui.activities.LandingScreenActivity
import com.dorvotro.android.performance.ui.activities.SplashActivity
import com.dorvotro.android.performance.ui.activities.auth.PairActivity
import com.dorvotro.android.performance.ui.activities.home.MainActivity
import com.dorvotro.android.performance.ui.activities.home.SettingsActivity
import com.dorvotro.android.performance.util.FileUtil
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

/** Sign-in through the federated and the core OAuth servers, the device lock, logging out, the account and its tokens. */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {
    private val ctx: Context get() = AppDriver.context()
    private val running = LinkedHashMap<String, ActivityController<Activity>>()
    private val resumed = HashSet<ActivityController<Activity>>()

    @Before fun setUp() {
        AppDriver.start()
        installBrowser()
    }

    @After fun tearDown() { AppDriver.stop() }

    // ---------------------------------------------------------------- J2, J3

    @Test fun federatedSignInEndsInMain() {
        AppDriver.server!!.state().userJson("1004").addProperty("gdprAccepted", true)
        val main = signInThroughBrowser("devon.patel@fed.dorvotro-demo.example", MainActivity::class.java)
        assertEquals("1004", whoIs(token()))
        assertEquals(ApiEndpoint.LOCAL.clientId, AccountManager.get(ctx).getUserData(account(), "client_id"))
        assertFalse(main.isFinishing)
    }

    @Test fun federatedSignInTurnedAwayShowsFailedLogin() {
        AppDriver.server!!.state().userJson("1004").addProperty("active", false)
        val landing = signInThroughBrowser("devon.patel@fed.dorvotro-demo.example", LandingScreenActivity::class.java)
        assertTrue(AppDriver.waitFor { snackbar(landing) == landing.getString(R.string.failed_login) })
        assertNull(account())
    }

    @Test fun coreSignInEndsInMain() {
        signInThroughBrowser("casey.morgan@core.dorvotro-demo.example", MainActivity::class.java)
        assertEquals("1003", whoIs(token()))
        assertEquals(ApiEndpoint.LOCAL.coreAuthClientId, AccountManager.get(ctx).getUserData(account(), "client_id"))
    }

    @Test fun coreSignInTurnedAwayStartsOver() {
        AppDriver.server!!.state().userJson("1003").addProperty("active", false)
        val first = signInThroughBrowser("casey.morgan@core.dorvotro-demo.example", LandingScreenActivity::class.java)
        val again = follow(LandingScreenActivity::class.java)
        assertTrue(first.isFinishing)
        assertEquals("", again.findViewById<TextView>(R.id.identityEditText).text.toString())
        assertNull(account())
    }

    // ---------------------------------------------------------------- J8

    @Test fun deviceLockAsksAtStartOnceEnabled() {
        secureDevice()
        signIn()
        val popup = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.btAuthEnable) != null }
        popup.findViewById<View>(R.id.btAuthEnable).performClick()
        assertFalse(popup.isShowing)
        // Cancelling the device credential closes the app.
        val splash = restart()
        val ask = shadowOf(splash).nextStartedActivityForResult
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, ask.intent.action)
        shadowOf(splash).receiveResult(ask.intent, Activity.RESULT_CANCELED, null)
        assertTrue(splash.isFinishing)
        // Unlocked, the start goes on to the main screen.
        val again = restart()
        shadowOf(again).receiveResult(shadowOf(again).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        follow(MainActivity::class.java)
    }

    @Test fun settingsSwitchWithoutLockGoesToSecuritySettings() {
        val settings = openSettings(signIn())
        AppDriver.click(settings, R.id.securityLayout)
        val ask = shadowOf(settings).nextStartedActivityForResult
        assertEquals(android.provider.Settings.ACTION_SECURITY_SETTINGS, ask.intent.action)
        secureDevice() // the user sets a screen lock there and comes back
        shadowOf(settings).receiveResult(ask.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings.findViewById<android.widget.CompoundButton>(R.id.swSecondaryAuth).isChecked)
        // The next start asks for the device credential.
        val splash = restart()
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, shadowOf(splash).nextStartedActivityForResult.intent.action)
    }

    // ---------------------------------------------------------------- J34

    @Test fun logoutFromSettingsEndsOnLanding() {
        val settings = openSettings(signIn())
        val access = token()
        val refresh = AccountManager.get(ctx).getPassword(account())
        AppDriver.click(settings, R.id.logout)
        follow(LandingScreenActivity::class.java)
        assertNull(account())
        assertEquals(null, whoIs(access))
        // Started again, the app holds nothing of that sign-in.
        restart()
        follow(LandingScreenActivity::class.java)
        val profile = ctx.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("pref_profile_state", "")!!
        assertFalse(profile, profile.contains(refresh))
    }

    @Test fun logoutWithoutTheServerStillEndsOnLanding() { // J34 offline: unregistering and revoking fail, the logout goes on
        val settings = openSettings(signIn())
        AppDriver.server!!.stop()
        AppDriver.server = null
        AppDriver.click(settings, R.id.logout)
        follow(LandingScreenActivity::class.java)
        assertNull(account())
    }

    // ---------------------------------------------------------------- token refresh, the account authenticator

    @Test fun expiredAccessTokenIsRefreshed() {
        val main = signIn()
        val old = token()
        AppDriver.server!!.state().expireAccessTokens()
        AppDriver.click(main, R.id.profileFragment)
        assertTrue(AppDriver.waitFor { token() != old })
        assertEquals("1001", whoIs(token()))
    }

    @Test fun refusedRefreshTokenLogsOut() {
        val main = signIn()
        post("/core/oauth/revoke", """{"token": "${AccountManager.get(ctx).getPassword(account())}"}""")
        AppDriver.click(main, R.id.profileFragment)
        // Logged out: the app starts over from its logo screen, without the account.
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertTrue(AppDriver.waitFor(30000) { generateSequence { app.nextStartedActivity }.any { it.component?.className == SplashActivity::class.java.name } })
        assertNull(account())
    }

    @Test fun accountAuthenticatorGivesTheSystemAFreshToken() {
        signIn()
        val old = token()
        AccountManager.get(ctx).invalidateAuthToken("com.dorvotro.performance", old)
        val fresh = systemToken()
        assertNotEquals(old, fresh)
        assertEquals("1001", whoIs(fresh))
    }

    @Test fun accountAuthenticatorRefreshesACoreAccountThroughCoreOAuth() {
        signInThroughBrowser("casey.morgan@core.dorvotro-demo.example", MainActivity::class.java)
        val old = token()
        AccountManager.get(ctx).invalidateAuthToken("com.dorvotro.performance", old)
        val fresh = systemToken()
        assertNotEquals(old, fresh)
        assertEquals("1003", whoIs(fresh))
    }

    /** The system binds the authenticator of the account type and asks it, on a binder thread, for a token. */
    private fun systemToken(): String? {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCOUNT_MANAGER")
        val bind = Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)
        val binder = Robolectric.buildService(AccountAuthenticatorService::class.java, bind).create().get().onBind(bind)
        var result: Bundle? = null
        Thread {
            IAccountAuthenticator.Stub.asInterface(binder).getAuthToken(object : IAccountAuthenticatorResponse.Stub() {
                override fun onResult(value: Bundle) { result = value }
                override fun onRequestContinued() {}
                override fun onError(errorCode: Int, errorMessage: String?) { throw AssertionError(errorMessage) }
            }, account(), "com.dorvotro.performance", Bundle())
        }.start()
        assertTrue(AppDriver.waitFor(20000) { result != null })
        return result!!.getString(AccountManager.KEY_AUTHTOKEN)
    }

    // ---------------------------------------------------------------- driving

    /** From the app's start, paired with Alex Rivera's code as AppDriver.signIn does, every screen's lifecycle kept. */
    private fun signIn(): MainActivity {
        AppDriver.pair(signInThroughBrowser("alex.rivera@dorvotro-demo.example", PairActivity::class.java), "482915")
        return follow(MainActivity::class.java)
    }

    /** From the app's start: the company email on the landing screen, the browser's sign-in, on to [target]. */
    private fun <T : Activity> signInThroughBrowser(email: String, target: Class<T>): T {
        open(Intent(ctx, SplashActivity::class.java))
        val landing = follow(LandingScreenActivity::class.java)
        AppDriver.type(landing, R.id.identityEditText, email)
        AppDriver.click(landing, R.id.next_page_button)
        return follow(target)
    }

    /** Follows what the app starts: its screens run, the browser answers from the server, its redirect goes where the system sends it. */
    private fun <T : Activity> follow(target: Class<T>, timeoutMs: Long = 30000): T {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            var intent = AppDriver.nextStarted(end - System.currentTimeMillis()) ?: break
            if (intent.`package` == BROWSER) intent = redirect(browse(intent.data!!))
            if (intent.component == null) continue
            val activity = open(intent)
            if (target.isInstance(activity)) return target.cast(activity)
        }
        throw AssertionError("${target.simpleName} was not reached")
    }

    /**
     * Starts the activity, or hands the intent to the running one as its launch mode has it. As on
     * a device, the screens it covers stop, finished ones and those of a cleared task are destroyed.
     */
    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity {
        val name = intent.component!!.className
        // Logging out forgets the chosen endpoint too; this device stays pointed at the stand-in
        // server, also for what the screens being closed still send.
        val splash = name == SplashActivity::class.java.name
        if (splash) pointAtStandIn()
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) running.values.toList().forEach { end(it) }
        val launchMode = ctx.packageManager.getActivityInfo(ComponentName(ctx, name), 0).launchMode
        val reuse = running[name]?.takeIf { !it.get().isFinishing &&
                (launchMode != ActivityInfo.LAUNCH_MULTIPLE || intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0) }
        running.values.toList().filter { it !== reuse }.forEach { if (it.get().isFinishing) end(it) else if (resumed.remove(it)) it.pause().stop() }
        shadowOf(Looper.getMainLooper()).idle()
        if (splash) pointAtStandIn()
        val controller = when {
            reuse == null -> Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup()
            resumed.remove(reuse) -> reuse.pause().newIntent(intent).resume()
            else -> reuse.newIntent(intent).restart().resume()
        }
        running[name] = controller
        resumed.add(controller)
        shadowOf(Looper.getMainLooper()).idle()
        return controller.get()
    }

    private fun end(controller: ActivityController<Activity>) {
        if (resumed.remove(controller)) controller.pause().stop()
        controller.destroy()
        running.values.remove(controller)
    }

    private fun pointAtStandIn() {
        ctx.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putString("pref_api_endpoint", "LOCAL").commit()
    }

    private fun openSettings(main: Activity): SettingsActivity {
        AppDriver.click(main, R.id.profileFragment)
        AppDriver.waitFor { main.findViewById<View>(R.id.settingsImage)?.hasOnClickListeners() == true }
        AppDriver.click(main, R.id.settingsImage)
        return follow(SettingsActivity::class.java)
    }

    /**
     * The app started again from the launcher. Robolectric cannot decode an image from a file
     * descriptor (ImageView.setImageURI), so the client logo saved at sign-in is left out.
     */
    private fun restart(): Activity {
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) { }
        running.values.toList().forEach { end(it) }
        FileUtil.getClientLogoFilePath(ctx).delete()
        return open(Intent(ctx, SplashActivity::class.java))
    }

    // ---------------------------------------------------------------- the host's part: browser, lock screen

    /** A browser on the device, so AppAuth has one to send the sign-in page to. */
    private fun installBrowser() {
        val pm = shadowOf(ctx.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = BROWSER
            applicationInfo = ApplicationInfo().apply { packageName = BROWSER }
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("00"))
        })
        val activity = ComponentName(BROWSER, "$BROWSER.Browser")
        pm.addActivityIfNotPresent(activity)
        pm.addIntentFilterForActivity(activity, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    /** The browser loads the sign-in page; the server answers with the redirect back to the app. */
    private fun browse(page: Uri): Uri {
        val c = URL(page.toString()).openConnection() as HttpURLConnection
        c.instanceFollowRedirects = false
        assertEquals(302, c.responseCode)
        return Uri.parse(c.getHeaderField("Location"))
    }

    /** The browser opens the redirect: the system picks the activity whose filter takes it. */
    private fun redirect(uri: Uri): Intent {
        val view = Intent(Intent.ACTION_VIEW, uri).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = ctx.packageManager.resolveActivity(view, 0)!!.activityInfo
        return view.setClassName(target.packageName, target.name)
    }

    /** The device gets a screen lock. */
    private fun secureDevice() {
        val keyguard = shadowOf(ctx.getSystemService(KeyguardManager::class.java))
        keyguard.setIsKeyguardSecure(true)
        keyguard.setIsDeviceSecure(true)
    }

    // ---------------------------------------------------------------- what the account and the server hold

    private fun account(): Account? = AccountManager.get(ctx).getAccountsByType("com.dorvotro.performance").firstOrNull()

    private fun token(): String? = account()?.let { AccountManager.get(ctx).peekAuthToken(it, "com.dorvotro.performance") }

    /** The user the server signs in with this access token, or null when it refuses it. */
    private fun whoIs(token: String?): String? {
        val c = URL(AppDriver.server!!.baseUrl() + "/api/users/current").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        if (c.responseCode != 200) return null
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject.get("id").asString
    }

    private fun post(path: String, json: String): Int {
        val c = URL(AppDriver.server!!.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(json.toByteArray()) }
        return c.responseCode
    }

    private fun snackbar(activity: Activity): String? =
            activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    companion object {
        const val BROWSER = "org.example.browser"
    }
}
