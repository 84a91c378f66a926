/*
 * Drives the app's start-up journeys under Robolectric against the test server that AppDriver
 * holds: the landing screen, pairing, the pairing code by email, the pairing guide, and the
 * bootstrap after pairing. Each test launches the splash screen, follows the started activities to
 * the screen it needs, and checks the UI as well as what the server state recorded. Tests can
 * change server settings or user JSON through the state property before pairing, then read flags
 * back afterwards. The helpers build the shared first steps: reaching the landing screen, reaching
 * the pairing screen with landing stopped, and draining started intents until one matches.
 */
package com.dorvotro.android.performance

import android.accounts.AccountManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
import com.dorvotro.android.performance.ui.activities.LandingScreenActivity
import com.dorvotro.android.performance.ui.activities.SplashActivity
import com.dorvotro.android.performance.ui.activities.auth.PairActivity
import com.dorvotro.android.performance.ui.activities.auth.PairCodeActivity
import com.dorvotro.android.performance.ui.activities.auth.PairGuideActivity
import com.dorvotro.android.performance.ui.activities.home.ForceUpdateActivity
import com.dorvotro.android.performance.ui.activities.home.MainActivity
import com.dorvotro.android.performance.ui.activities.home.MaintenanceActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.HttpURLConnection
import java.net.URL

/** The start of the app: login-method choice, pairing, pairing code, guide, and the bootstrap after login. */
@RunWith(RobolectricTestRunner::class)
// Native graphics: after login, Splash and ForceUpdate show the client logo the app saved as a PNG,
// which the legacy graphics shadows cannot decode again.
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class StartJobsTest {
    /**
     * start() runs before every test and stop() after it, so each test begins from the driver's
     * own setup rather than from another test's screens.
     */
    @Before fun setUp() { AppDriver.start() }
    @After fun tearDown() { AppDriver.stop() }

    /**
     * A getter, so the server's state is fetched again on each use; the !! throws while AppDriver
     * has no server.
     */
    private val state get() = AppDriver.server!!.state()

    /**
     * Launches the splash screen and waits until it hands off to the landing screen, which every
     * login journey below starts from.
     */
    private fun landing(): LandingScreenActivity {
        AppDriver.launch(SplashActivity::class.java)
        return AppDriver.followTo(LandingScreenActivity::class.java)
    }

    /**
     * The pairing screen, with the landing screen under it stopped as the system would stop it (so
     * only the pairing screen answers the new account).
     */
    private fun pairingAlone(): PairActivity {
        val landing = landing()
        AppDriver.type(landing, R.id.identityEditText, "alex.rivera@dorvotro-demo.example")
        AppDriver.click(landing, R.id.next_page_button)
        val pair = AppDriver.followTo(PairActivity::class.java)
        // Pause comes before stop, as in the real lifecycle, so the landing screen ends up stopped
        // and only the pairing screen stays active.
        InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(landing); callActivityOnStop(landing) }
        return pair
    }

    /** The next started intent that [match]es, skipping others. */
    private fun startedMatching(match: (Intent) -> Boolean): Intent {
        // Intents that don't match are discarded, so the loop ends only by returning a match or by
        // the AssertionError thrown when nextStarted(20000) returns null.
        while (true) {
            val intent = AppDriver.nextStarted(20000) ?: throw AssertionError("no matching intent was started")
            if (match(intent)) return intent
        }
    }

    /**
     * Looks up the Material snackbar's text view in the window; null means no snackbar is showing
     * yet, which callers poll for.
     */
    private fun snackbarText(activity: android.app.Activity): String? =
        activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    /**
     * Counts the accounts of the app's account type: 1 after a successful pairing, 0 after a
     * refused one.
     */
    private fun accounts() = AccountManager.get(AppDriver.context()).getAccountsByType("com.dorvotro.performance")

    // ---------------------------------------------------------------- J1 company email, login method

    @Test fun companyEmailPicksPairing() {
        // Next must follow the email field: off while empty, on once filled, off again when
        // cleared; submitting then leads to pairing and stores a profile flag.
        val landing = landing()
        val next = landing.findViewById<View>(R.id.next_page_button)
        assertFalse("Next is off while the email is empty", next.isEnabled)
        AppDriver.type(landing, R.id.identityEditText, "alex.rivera@dorvotro-demo.example")
        assertTrue(next.isEnabled)
        AppDriver.type(landing, R.id.identityEditText, "")
        assertFalse(next.isEnabled)
        AppDriver.type(landing, R.id.identityEditText, "alex.rivera@dorvotro-demo.example")
        AppDriver.click(landing, R.id.next_page_button)
        AppDriver.followTo(PairActivity::class.java)
        // The profile is stored as a JSON string in the "prefs" file, and the test matches an
        // exact fragment, so any change of key or spacing breaks it.
        val profile = AppDriver.context().getSharedPreferences("prefs", 0).getString("pref_profile_state", "")!!
        assertTrue(profile, profile.contains("\"pairing_code\":true"))
    }

    @Test fun companyNobodyKnowsFallsBackToPairing() {
        // The server refuses an unknown company with 422; the code then offers pairing.
        val landing = landing()
        AppDriver.type(landing, R.id.identityEditText, "someone@unknown-company.example")
        AppDriver.click(landing, R.id.next_page_button)
        AppDriver.followTo(PairActivity::class.java)
    }

    @Test fun serverOutOfReachShowsTheNetworkMessage() {
        val landing = landing()
        // The production endpoint's host is one no name server knows: the request never leaves.
        AppDriver.context().getSharedPreferences("prefs", 0).edit().putString("pref_api_endpoint", "PRODUCTION").commit()
        AppDriver.type(landing, R.id.identityEditText, "alex.rivera@dorvotro-demo.example")
        AppDriver.click(landing, R.id.next_page_button)
        // Polls for up to 30000 for any snackbar before comparing its text, because the failed
        // request reports back asynchronously.
        assertTrue(AppDriver.waitFor(30000) { snackbarText(landing) != null })
        assertEquals(landing.getString(R.string.network_error), snackbarText(landing))
    }

    // ---------------------------------------------------------------- J4 pairing, J7 bootstrap

    @Test fun pairingEndsInMain() {
        // signIn runs the whole login path and returns the main screen; a single stored account
        // afterwards shows that pairing saved it.
        val main = AppDriver.signIn()
        assertTrue(AppDriver.texts(main).contains("Hi, Alex"))
        assertEquals(1, accounts().size)
    }

    /**
     * A refused code must leave things as before: a pairing_error toast, Pair now enabled again
     * for another try, and no account stored.
     */
    @Test fun wrongPairingCodeShowsPairingError() {
        val pair = AppDriver.toPairing("alex.rivera@dorvotro-demo.example")
        AppDriver.pair(pair, "111111")
        AppDriver.waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(pair.getString(R.string.pairing_error), ShadowToast.getTextOfLatestToast())
        assertTrue("Pair now is offered again", pair.findViewById<View>(R.id.pair_now).isEnabled)
        assertEquals(0, accounts().size)
    }

    // ---------------------------------------------------------------- J5 pairing code by email

    @Test fun pairCodeRequestSendsACodeThatPairs() {
        val pair = AppDriver.toPairing("alex.rivera@dorvotro-demo.example")
        AppDriver.click(pair, R.id.ivPair)
        val codeScreen = AppDriver.followTo(PairCodeActivity::class.java)
        val send = codeScreen.findViewById<View>(R.id.btnPairCode)
        AppDriver.type(codeScreen, R.id.edtMailId, "alex.rivera@dorvotro-demo.example")
        // A two-character login id keeps the send button off, and the seven-character one below
        // turns it on.
        AppDriver.type(codeScreen, R.id.edtLoginId, "ar")
        assertFalse("a login id under 3 characters is refused", send.isEnabled)
        AppDriver.type(codeScreen, R.id.edtLoginId, "arivera")
        assertTrue(send.isEnabled)
        AppDriver.click(codeScreen, R.id.btnPairCode)
        AppDriver.waitFor { snackbarText(codeScreen) != null }
        val sent = snackbarText(codeScreen)!!
        assertTrue(sent, sent.startsWith("A pairing code was sent to alex.rivera@dorvotro-demo.example"))
        assertTrue("the screen closes after showing it", AppDriver.waitFor(8000) { codeScreen.isFinishing })
        // The snackbar carries the code as six digits in parentheses, and group 1 takes only the
        // digits, e.g. "(123456)" gives 123456.
        val code = Regex("\\((\\d{6})\\)").find(sent)!!.groupValues[1]
        // The pairing screen is still open beneath the closed code screen, so the emailed code is
        // entered there.
        AppDriver.pair(pair, code)
        AppDriver.followTo(MainActivity::class.java, 30000)
    }

    /**
     * With an unknown login id, the server's message shows as a snackbar, the send button is off,
     * the email field is emptied, and the screen stays open.
     */
    @Test fun pairCodeForUnknownUserShowsServerMessage() {
        val pair = AppDriver.toPairing("alex.rivera@dorvotro-demo.example")
        AppDriver.click(pair, R.id.ivPair)
        val codeScreen = AppDriver.followTo(PairCodeActivity::class.java)
        AppDriver.type(codeScreen, R.id.edtMailId, "alex.rivera@dorvotro-demo.example")
        AppDriver.type(codeScreen, R.id.edtLoginId, "nobody")
        AppDriver.click(codeScreen, R.id.btnPairCode)
        AppDriver.waitFor { snackbarText(codeScreen) == "No user matches this email and login ID" }
        assertEquals("No user matches this email and login ID", snackbarText(codeScreen))
        assertFalse(codeScreen.findViewById<View>(R.id.btnPairCode).isEnabled)
        assertEquals("", codeScreen.findViewById<TextView>(R.id.edtMailId).text.toString())
        assertFalse(codeScreen.isFinishing)
    }

    // ---------------------------------------------------------------- J6 pairing guide

    @Test fun pairingGuidePagesThroughAndCloses() {
        val pair = AppDriver.toPairing("alex.rivera@dorvotro-demo.example")
        AppDriver.click(pair, R.id.i_do_not_have_paring_code)
        val guide = AppDriver.followTo(PairGuideActivity::class.java)
        val pager = guide.findViewById<ViewPager>(R.id.pair_guide_pager)
        // The pager's page fragments are attached asynchronously, and pageView fails until at
        // least one exists.
        AppDriver.waitFor { guide.supportFragmentManager.fragments.isNotEmpty() }
        assertEquals(guide.getString(R.string.pair_guide_title_page1), pageView(pager).findViewById<TextView>(R.id.guide_title_text_view).text.toString())
        pageView(pager).findViewById<View>(R.id.next).performClick()
        // Idles the main looper so the page change settles before currentItem and the new page's
        // texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        assertEquals(guide.getString(R.string.pair_guide_title_page2), pageView(pager).findViewById<TextView>(R.id.guide_title_text_view).text.toString())
        assertFalse(guide.isFinishing)
        pageView(pager).findViewById<View>(R.id.next).performClick()
        assertTrue("the last page's button closes the guide", guide.isFinishing)

        AppDriver.click(pair, R.id.i_do_not_have_paring_code)
        val opened = AppDriver.followTo(PairGuideActivity::class.java)
        AppDriver.waitFor { opened.supportFragmentManager.fragments.isNotEmpty() }
        // Turned, the screen is rebuilt with its pages, and the first still shows its texts.
        val again = AppDriver.recreate(opened)
        assertEquals(guide.getString(R.string.pair_guide_title_page1), pageView(again.findViewById(R.id.pair_guide_pager)).findViewById<TextView>(R.id.guide_title_text_view).text.toString())
        pageView(again.findViewById(R.id.pair_guide_pager)).findViewById<View>(R.id.pairCodeHintCloseButton).performClick()
        assertTrue("the close button closes it on the first page", again.isFinishing)
    }

    /** The current page's view. */
    private fun pageView(pager: ViewPager): View {
        // The pager's context is the guide activity; the page whose isMenuVisible is true is taken
        // as the current one, first throws if there is none, and requireView throws if its view is
        // not built yet.
        val guide = pager.context as PairGuideActivity
        return guide.supportFragmentManager.fragments.first { it.isMenuVisible }.requireView()
    }

    // ---------------------------------------------------------------- J7 force update, maintenance, GDPR

    @Test fun minimumVersionAboveInstalledForcesUpdate() {
        val pair = AppDriver.toPairing("alex.rivera@dorvotro-demo.example")
        // Raising appMinVersion in the server settings before pairing sends the bootstrap to the
        // force-update screen instead of main.
        state.settings().addProperty("appMinVersion", "2393")
        AppDriver.pair(pair, "482915")
        val update = AppDriver.followTo(ForceUpdateActivity::class.java, 30000)
        AppDriver.click(update, R.id.btDownloadButton)
        // Other started intents are skipped until the store VIEW intent; its data must be the
        // market link for this package, and the update screen then finishes.
        val store = startedMatching { it.action == Intent.ACTION_VIEW }
        assertEquals("market://details?id=" + update.packageName, store.dataString)
        assertTrue(update.isFinishing)
    }

    @Test fun maintenanceShowsMaintenancePage() {
        val pair = AppDriver.toPairing("alex.rivera@dorvotro-demo.example")
        // Turning maintenance on before pairing routes the bootstrap to the maintenance screen,
        // whose web view must have loaded the server's /maintenance page.
        state.settings().addProperty("maintenanceEnabled", true)
        AppDriver.pair(pair, "482915")
        val maintenance = AppDriver.followTo(MaintenanceActivity::class.java, 30000)
        val web = maintenance.findViewById<WebView>(R.id.maintenance_web_view)
        assertEquals(AppDriver.server!!.baseUrl() + "/maintenance", shadowOf(web).lastLoadedUrl)
    }

    @Test fun gdprConsentThenBackToMain() {
        // The user is marked as not having accepted GDPR before pairing, so the bootstrap opens
        // the consent page, and pairingAlone leaves only the pairing screen to receive the
        // callback.
        state.userJson("1001")!!.addProperty("gdprAccepted", false)
        val pair = pairingAlone()
        AppDriver.pair(pair, "482915")
        // The consent page is a VIEW intent whose URL contains /gdpr/consent/, and the session
        // extra shows it was opened as a Custom Tab.
        val tab = startedMatching { it.action == Intent.ACTION_VIEW && it.dataString?.contains("/gdpr/consent/") == true }
        assertTrue("a Custom Tab", tab.hasExtra(CustomTabsIntent.EXTRA_SESSION))
        // The user accepts in the browser, which is sent back to greatworkgdpr://gdpr_callback.
        val conn = URL(tab.dataString + "/accept").openConnection() as HttpURLConnection
        // Redirects are not followed, so the server's redirect is kept and its Location header can
        // be read instead of being requested.
        conn.instanceFollowRedirects = false
        val back = conn.getHeaderField("Location")
        assertEquals("greatworkgdpr://gdpr_callback", back)
        // Delivers the callback link to the pairing screen as a new intent, as the system would;
        // the app then goes through splash to main, and the server records the acceptance.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(pair, Intent(Intent.ACTION_VIEW, Uri.parse(back)))
        AppDriver.followTo(SplashActivity::class.java)
        val main = AppDriver.followTo(MainActivity::class.java, 30000)
        assertTrue(AppDriver.texts(main).contains("Hi, Alex"))
        assertEquals(true, state.userJson("1001")!!.get("gdprAccepted").asBoolean)
    }
}
