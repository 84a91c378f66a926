/*
 * Drives the app under Robolectric through its profile, team dashboard, claim-code, settings and
 * weekly-reminder screens, and checks both what the screens show and what the app stores. Each
 * test seeds or reads the server state that AppDriver holds, signs in, and reaches its screen
 * through private helpers. Those helpers search the live view tree for visible views by class or
 * exact text, run the main looper after each tap, and wait on conditions before asserting. Results
 * are also checked in the "prefs" shared preferences and in Paper storage. FakeMediaStore takes
 * the place of the media provider for the avatar upload.
 */
package com.dorvotro.android.performance

import android.Manifest
import android.app.*
import android.content.*
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup
import android.widget.*
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.network.model.Alarm
import com.dorvotro.android.performance.services.LoadAlarmsService
import com.dorvotro.android.performance.ui.adapters.dashboard.DashBoardPulseViewAdapter
import com.dorvotro.android.performance.ui.activities.home.*
import com.dorvotro.android.performance.ui.activities.home.reward.ClaimCodeActivity
import com.dorvotro.android.performance.ui.activities.home.unifiedgiveflow.AppreciateActivityGive
import com.dorvotro.android.performance.ui.adapters.RecognitionHistoryAdapter
import com.dorvotro.android.performance.ui.fragments.home.history.RecognitionHistoryFragment
import com.dorvotro.android.performance.ui.fragments.home.manager.*
import com.dorvotro.android.performance.ui.fragments.home.reward.*
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.view.clipview.PerformanceChipEditText
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import io.paperdb.Paper
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    /**
     * Every test reads AppDriver.server and signs in through AppDriver, so start must run before
     * each test and stop after it.
     */
    @Before fun setUp() { AppDriver.start() }
    @After fun tearDown() { AppDriver.stop() }

    /**
     * This card's text proves the team wall has loaded, and it also locates the row whose arrow
     * opens the card's details.
     */
    private val blairCard = "Great pairing session today, thank you."

    // J24: the team's members (two, then all after "see all"), what they received, one recognition's details, the search.
    @Test fun managerDashboardShowsTeamAndOpensARecognition() {
        val main = AppDriver.signIn()
        AppDriver.click(main, R.id.dashboardFragment)
        // The received page appears only once the dashboard fragments attach, so the wait covers
        // both the page and the card inside it; on failure the message lists every text on screen.
        assertTrue("no team wall: " + AppDriver.texts(main), AppDriver.waitFor { receivedPage(main)?.let { textView(it, blairCard) } != null })
        val page = receivedPage(main)!!
        val members = page.findViewById<RecyclerView>(R.id.pulse_view_holder)
        // A lambda, so each call reads the adapter's current items; the list changes after "see
        // all" is tapped.
        val names = { (members.adapter as DashBoardPulseViewAdapter).let { a -> (0 until a.itemCount).map { a.getItem(it).userInfo?.name } } }
        // Before "see all", only two of the three members listed later are shown.
        assertEquals(2, names().size)
        // Idling the main looper lets the work posted by the click finish before the names are
        // read again.
        page.findViewById<View>(R.id.see_all_employees).performClick().also { idle() }
        assertEquals(setOf("Blair Chen", "Casey Morgan", "Devon Patel"), names().toSet())
        assertEquals(View.GONE, page.findViewById<View>(R.id.see_all_employees).visibility)
        var row: View = textView(page, blairCard)!!
        // Climbs from the card's text view to the first ancestor that contains an arrow_icon,
        // which is the card's row.
        while (row.findViewById<View>(R.id.arrow_icon) == null) row = row.parent as View
        row.findViewById<View>(R.id.arrow_icon).performClick()
        // Follows the started intents until the details screen is running, and returns it.
        val details = AppDriver.followTo(DashboardDetailsActivity::class.java)
        assertTrue(AppDriver.texts(details).contains(blairCard))
        assertEquals(details.getString(R.string.ecard_details), details.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals("Blair Chen", details.findViewById<TextView>(R.id.tvRecipientName).text.toString())
        // The sender shown is user 1004's name, matching the seeded card.
        assertEquals("Devon Patel", details.findViewById<TextView>(R.id.tvAwardSenderName).text.toString())

        // The search narrows the wall by name; nobody found shows the empty text.
        val devon = "Devon onboarded three new colleagues this month."
        page.findViewById<View>(R.id.searchQuickAction).performClick()
        // "Dev" matches only one member's name, so only that member's message should stay and the
        // first card should disappear.
        search(page, "Dev")
        assertTrue("Dev: " + AppDriver.texts(page), AppDriver.waitFor { textView(page, devon) != null && textView(page, blairCard) == null })
        // A query that matches no name leaves no cards, and the empty view shows the no-results
        // text.
        search(page, "Zed")
        assertTrue("Zed: " + AppDriver.texts(page), AppDriver.waitFor { textView(page, devon) == null &&
            page.findViewById<TextView>(R.id.team_wall_empty_view).text.toString() == str(R.string.empty_member_search_results) })
    }

    // J25: points, received and pending history, avatar upload and removal.
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // the upload decodes the picture with ImageDecoder
    @Test fun profileShowsPointsHistoryAndChangesAvatar() {
        // The server state is read live, so changes the app makes there show up in later checks.
        val st = AppDriver.server!!.state()
        // Seeds a pending nomination from 1001 to 1003 that waits on approver 1002; this is what
        // gives the signed-in user's profile a third history tab.
        st.addEvent(JsonParser.parseString("""{"type": "Nomination", "senderId": "1001", "recipientIds": ["1003"], "programId": 2001,
            "awardLevelId": 3001, "daysAgo": 0, "status": "pending", "approverIds": ["1002"], "message": "Casey mentored the interns."}""").asJsonObject)
        val main = AppDriver.signIn()
        openProfile(main)
        // The points are shown with a thousands separator, and startsWith allows text that follows
        // the number.
        assertTrue(AppDriver.waitFor { main.findViewById<TextView>(R.id.profile_points_text_view).text.toString().startsWith("12,500") })
        assertTrue(AppDriver.waitFor { textView(main.window.decorView, "Thanks for covering the release night, Alex!") != null })
        // Alex has a nomination waiting: a third tab lists it.
        assertTrue(AppDriver.waitFor { find(main.window.decorView, TabLayout::class.java) { it.tabCount == 3 } != null })
        // Tab index 2 is the third tab, the pending one that only exists because of the seeded
        // nomination.
        find(main.window.decorView, TabLayout::class.java) { it.tabCount == 3 }!!.getTabAt(2)!!.select()
        assertTrue(AppDriver.waitFor { textView(main.window.decorView, "Casey mentored the interns.") != null })

        // With the camera and media permissions already granted, the picker flow starts without
        // asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.ACCESS_MEDIA_LOCATION)
        // Registers FakeMediaStore under the "media" authority that MediaStore uses, so the
        // upload's inserts, queries and file opens land in it.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        assertTrue(AppDriver.waitFor { main.findViewById<View>(R.id.ebEditProfilePic).visibility == View.VISIBLE })
        AppDriver.click(main, R.id.ebEditProfilePic)
        // Opens the edit dialog's gallery option, then confirms the AlertDialog that follows,
        // which leads to the picker intent.
        dialogView(R.id.ltGallery).performClick().also { idle() }
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick().also { idle() }
        // The picker's intent is needed again to answer it with a result.
        val pick = nextScreen()
        val picture = File(main.cacheDir, "picked.png")
        // A 40 by 30 PNG is written to the cache, so the app has a real, decodable picture to
        // crop.
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picked file is delivered as the result of the picker request, exactly as a gallery
        // would return it.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        idle()
        val crop = ShadowDialog.getLatestDialog()
        // The crop dialog's image loads after decoding, and only then can the selection be
        // confirmed.
        assertTrue(AppDriver.waitFor { crop.findViewById<ImageView>(R.id.ivCropView).drawable != null })
        crop.findViewById<View>(R.id.btSelect).performClick()
        val me = st.userJson("1001")
        // The server sets avatarVersion to 1 on the first upload; the JsonObject is the live
        // state, so the wait sees the change.
        assertTrue("avatar not uploaded", AppDriver.waitFor { me.get("avatarVersion")?.asLong == 1L })
        // The profile keeps (and shows) the uploaded picture.
        assertTrue(AppDriver.waitFor { prefs().getString("pref_current_user_info", "")!!.contains("avatar-1001-original-v1") })

        // The condition never holds, so this only lets up to 1000 ms pass for the upload's work to
        // settle before the dialog opens again.
        AppDriver.waitFor(1000) { false }
        AppDriver.click(main, R.id.ebEditProfilePic)
        dialogView(R.id.ltRemovePhoto).performClick()
        // Removing the photo clears hasAvatar in the server state.
        assertTrue("avatar not deleted", AppDriver.waitFor { !me.get("hasAvatar").asBoolean })
        assertTrue(AppDriver.waitFor { snackbarShows(main, str(R.string.remove_photo_success)) })
        // Back to the default picture: nothing left to remove.
        AppDriver.waitFor(1000) { false }
        AppDriver.click(main, R.id.ebEditProfilePic)
        // With no avatar left, the dialog hides the remove option.
        assertEquals(View.GONE, dialogView(R.id.ltRemovePhoto).visibility)
    }

    // J25: the received history fetches its next page when the list is scrolled to its end, not before.
    @Test fun receivedHistoryLoadsItsNextPageAtTheEnd() {
        // Twelve extra received eCards from 1002 to 1001 give the received history enough rows for
        // a further page to exist.
        for (i in 1..12) AppDriver.server!!.state().addEvent(JsonParser.parseString("""{"type": "eCard", "senderId": "1002", "recipientIds": ["1001"],
            "programId": 2002, "awardLevelId": 3012, "eProductId": 5001, "daysAgo": 4, "message": "Thanks for the review, round $i."}""").asJsonObject)
        val main = AppDriver.signIn()
        openProfile(main)
        // The received page's list, looked up each time: the profile may rebuild its pages.
        val rows = { fragments(main.supportFragmentManager).filterIsInstance<RecognitionHistoryFragment>()
            .firstOrNull { it.mHistoryType == RecognitionHistoryAdapter.HistoryType.received && it.view != null }?.requireView()?.findViewById<RecyclerView>(R.id.notification_recycler_view) }
        // Counts 0 while the list or its adapter is missing, so the waits that follow keep trying.
        val count = { rows()?.adapter?.itemCount ?: 0 }
        assertTrue(AppDriver.waitFor { count() > 0 })
        val firstPage = count()
        AppDriver.waitFor(2000) { false }
        // Two seconds without scrolling must leave the row count unchanged; an earlier fetch would
        // fail here.
        assertEquals("the next page came before the end was reached", firstPage, count())
        // The paused Choreographer may leave the list unlaid: lay it out, then scroll to its end.
        assertTrue("no next page: ${count()} rows", AppDriver.waitFor {
            // Measures the window at its current size with EXACTLY specs, then lays it out, so the
            // RecyclerView has children to scroll through.
            main.window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)); layout(left, top, right, bottom) }
            // A scroll far past any content size lands at the end of the list, which should
            // trigger the next-page request.
            rows()?.scrollBy(0, 100000)
            count() > firstPage
        })
    }

    // J26: a code claimed for oneself, with a corporate value and a description, credits its points once.
    @Test fun claimCodeForMyselfAddsItsPoints() {
        val main = AppDriver.signIn()
        val claim = startClaim(main, "THX100")
        // Choosing "for myself" leads to the corporate-value step; choosing a value leads to the
        // description step.
        pickOption(claim, str(R.string.for_myself), CorporateValueFragment::class.java)
        pickOption(claim, "Teamwork", ClaimCodeDescriptionFragment::class.java)
        assertFalse(claim.findViewById<View>(R.id.next_page_button).isEnabled)   // no description yet
        AppDriver.type(claim, R.id.description, "Stayed late to fix the release.")
        AppDriver.click(claim, R.id.next_page_button)
        // Submitting starts MainActivity; launching that intent runs the screen that shows the
        // success dialog.
        AppDriver.launch<MainActivity>(startedMainAfterSubmit())
        val st = AppDriver.server!!.state()
        // The expected total is 12,600, which is 12,500 starting points plus 100 from the code; a
        // second credit would give 12,700.
        assertEquals(12600L, st.userJson("1001").get("points").asLong)
        // The server marks the code as claimed, so it cannot be used again.
        assertTrue(st.rewardCode("THX100")!!.get("claimed").asBoolean)
        assertTrue(AppDriver.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dialog_submit_button) != null })
    }

    // J26 errors: an unknown code, a too-short one and a used one are all refused.
    @Test fun wrongShortOrUsedCodeIsRefused() {
        val main = AppDriver.signIn()
        val claim = startClaim(main, "NOPE42")
        val next = claim.findViewById<View>(R.id.next_page_button)
        // An unknown code brings back the enabled button together with the invalid-code snackbar.
        assertTrue(AppDriver.waitFor { next.isEnabled && snackbarShows(claim, str(R.string.invalid_claim_code)) })
        AppDriver.type(claim, R.id.claim_code_view, "GW")
        // Two characters are too few, so the button stays disabled without asking the server.
        assertFalse(next.isEnabled)
        // Marks a valid code as already claimed on the server, so the next attempt is refused for
        // being used.
        AppDriver.server!!.state().rewardCode("GW7K2P")!!.addProperty("claimed", true)
        AppDriver.type(claim, R.id.claim_code_view, "GW7K2P")
        AppDriver.click(claim, R.id.next_page_button)
        assertTrue(AppDriver.waitFor { next.isEnabled && snackbarShows(claim, str(R.string.invalid_claim_code)) })
        // After refusals the flow stays on the first step.
        assertTrue(current(claim) is ClaimCodeFragment)
    }

    // J26 for someone else, then J36: the third completed task asks for a rating, but not again within twenty days.
    @Test fun claimForColleagueThenRatingPromptRules() {
        val main = AppDriver.signIn()
        // Two tasks were already completed and the user was never asked, so this claim is the
        // third completed task.
        setReviewConfig(count = 2, requestedAgoMs = -1)
        val claim = startClaim(main, "GW7K2P")
        pickOption(claim, str(R.string.for_someone_else), CorporateValueFragment::class.java)
        pickOption(claim, "Innovation", ChooseIndividualFragment::class.java)
        // Typing into the chip field starts the colleague search; results arrive after its
        // debounce.
        find(claim.window.decorView, PerformanceChipEditText::class.java)!!.setText("Blair")
        assertTrue(AppDriver.waitFor(30000) { textView(claim.window.decorView, "Blair Chen") != null })   // after a 1 s debounce
        clickText(claim.window.decorView, "Blair Chen")
        assertTrue(AppDriver.waitFor { claim.findViewById<View>(R.id.submit).isEnabled })
        AppDriver.click(claim, R.id.submit)
        assertTrue(AppDriver.waitFor { current(claim) is ClaimCodeDescriptionFragment })
        AppDriver.type(claim, R.id.description, "Blair rescued the demo.")
        AppDriver.click(claim, R.id.next_page_button)
        val intent = startedMainAfterSubmit()
        // 1002 gets 500 points from the code on top of 3,200 starting points.
        assertEquals(3200L + 500L, AppDriver.server!!.state().userJson("1002").get("points").asLong)

        // A fresh MainActivity built from a copy of the submit intent shows the success dialog;
        // tapping it finishes the task and brings up the rating prompt.
        tapSuccessButton(AppDriver.launch(Intent(intent)))
        val rating = ShadowDialog.getLatestDialog()
        assertNotNull(rating.findViewById<View>(R.id.appRatingBar))
        assertTrue(rating.isShowing)
        // "Not now" closes the prompt and sets the completed-task counter back to 0.
        rating.findViewById<View>(R.id.tvAppRatingNotNow).performClick().also { idle() }
        assertFalse(rating.isShowing)
        assertEquals(0, reviewConfig().get("no_of_tasks_completed").asInt)

        // Asked one hour ago (3,600,000 ms), which is well inside twenty days, so a third task
        // must not bring up the prompt.
        setReviewConfig(count = 2, requestedAgoMs = 3_600_000L)
        tapSuccessButton(AppDriver.launch(Intent(intent)))
        val latest = ShadowDialog.getLatestDialog()
        // Either no dialog is shown, the latest dialog is not the rating one, or it is already
        // closed.
        assertTrue(latest == null || latest.findViewById<View>(R.id.appRatingBar) == null || !latest.isShowing)
        // Without a prompt the counter still counts the task: 2 + 1 = 3.
        assertEquals(3, reviewConfig().get("no_of_tasks_completed").asInt)
    }

    // J26: the claim steps keep the code's form when the system recreates the screen.
    @Test fun claimStepsSurviveRecreation() {
        val first = startClaim(AppDriver.signIn(), "GW7K2P")
        // Waiting for the first step's options makes sure the code was accepted before the screen
        // is recreated.
        assertTrue(AppDriver.waitFor { textView(first.window.decorView, str(R.string.for_someone_else)) != null })
        val claim = AppDriver.recreate(first)
        pickOption(claim, str(R.string.for_someone_else), CorporateValueFragment::class.java)
        pickOption(claim, "Innovation", ChooseIndividualFragment::class.java)
        // A second recreation happens at the colleague step, so the chosen form and value must
        // survive it as well.
        val again = AppDriver.recreate(claim)
        find(again.window.decorView, PerformanceChipEditText::class.java)!!.setText("Blair")
        assertTrue(AppDriver.waitFor(30000) { textView(again.window.decorView, "Blair Chen") != null })
        clickText(again.window.decorView, "Blair Chen")
        AppDriver.click(again, R.id.submit)
        assertTrue(AppDriver.waitFor { current(again) is ClaimCodeDescriptionFragment })
        AppDriver.type(again, R.id.description, "Blair rescued the demo.")
        AppDriver.click(again, R.id.next_page_button)
        startedMainAfterSubmit()
        assertEquals(3200L + 500L, AppDriver.server!!.state().userJson("1002").get("points").asLong)
    }

    // J33: help mail with the logs, share, rate, and the device lock switched on after the system settings.
    @Test fun settingsHelpShareRateAndSecurity() {
        val main = AppDriver.signIn()
        val settings = openSettings(main)
        AppDriver.click(settings, R.id.helpAndSupport)
        clickText(bottomSheet(), str(R.string.help_and_feedback))
        // Help starts a chooser whose EXTRA_INTENT is the mail itself; nextScreen skips the main
        // screen's starts from signing in.
        val mail = nextScreen().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(str(R.string.support_mail_title), mail.getStringExtra(Intent.EXTRA_SUBJECT))
        assertNotNull(mail.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // The attachment holds the app's log, with the line the app logs at its start, beside the device data.
        val log = java.util.zip.ZipFile(File(File(settings.cacheDir, "logs"), "gw_logs.zip")).use { zip ->
            assertEquals(listOf("DeviceLogs.json", "greatwork-log-latest.html"), zip.entries().toList().map { it.name }.sorted())
            zip.getInputStream(zip.getEntry("greatwork-log-latest.html")).reader().readText()
        }
        assertTrue(log.contains("PerformanceApplication onCreate: started"))
        AppDriver.click(settings, R.id.share)
        // The share text ends with the store id of this package.
        assertTrue(nextScreen().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("id=" + settings.packageName))
        AppDriver.click(settings, R.id.rate_us)
        assertEquals("market://details?id=" + settings.packageName, nextScreen().dataString)

        AppDriver.click(settings, R.id.securityLayout)
        val security = nextScreen()
        assertEquals(android.provider.Settings.ACTION_SECURITY_SETTINGS, security.action)
        // The device now reports a secure lock, as if the user had set one in the system settings.
        shadowOf(settings.getSystemService(android.app.KeyguardManager::class.java)).setIsKeyguardSecure(true)
        // Returning from the security settings makes the screen check the lock again and switch
        // secondary auth on.
        shadowOf(settings).receiveResult(security, Activity.RESULT_OK, null)
        idle()
        assertTrue(settings.findViewById<CompoundButton>(R.id.swSecondaryAuth).isChecked)
        // The switch state is also written into the stored user info, so it holds beyond this
        // screen.
        val user = JsonParser.parseString(prefs().getString("pref_current_user_info", "{}")).asJsonObject
        assertTrue(user.get("is_secondary_auth_enabled").asBoolean)
    }

    // J33: the help sheet open while settings is recreated (a rotation) keeps its heading and options.
    @Test fun helpSheetKeepsItsOptionsWhenSettingsIsRecreated() {
        val main = AppDriver.signIn()
        val settings = openSettings(main)
        AppDriver.click(settings, R.id.helpAndSupport)
        // Waits until the sheet has listed its options before recreating, so the recreation
        // happens with the sheet open.
        bottomSheet()
        AppDriver.recreate(settings)
        val sheet = bottomSheet()
        assertNotNull(textView(sheet, str(R.string.contact_us_heading)))
        assertNotNull(textView(sheet, str(R.string.help_and_feedback)))
    }

    // J35: Monday 9:30 is stored and scheduled; the alarm's notification opens giving and books the next week.
    @Test fun weeklyReminderFiresAndOpensGiving() {
        val reminder = openReminder()
        // Position 1 is Monday, because the row of days starts with Sunday.
        day(reminder, 1).performClick().also { idle() }   // Monday
        AppDriver.click(reminder, R.id.tvTime)
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        // Sets 9:30 on the picker; the positive button then hands that time to the screen.
        picker.updateTime(9, 30)
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick().also { idle() }
        // The time label uses 12-hour format with AM/PM.
        assertEquals("9:30 AM", reminder.findViewById<TextView>(R.id.tvTime).text.toString())
        val stored = Paper.book("recognitionReminder").read<Alarm>("recognitionReminder")!!
        // getDay returns 1 for a day that is switched on.
        assertEquals(1, stored.getDay(stored.MON))
        val am = shadowOf(AppDriver.context().getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val alarm = am.peekNextScheduledAlarm()!!
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        // The alarm is read in local time: Monday, 9 hours and 30 minutes.
        assertEquals(listOf(Calendar.MONDAY, 9, 30), listOf(at.get(Calendar.DAY_OF_WEEK), at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)))
        // The next Monday 9:30 always falls within the coming seven days.
        assertTrue(alarm.triggerAtTime in System.currentTimeMillis()..System.currentTimeMillis() + 7 * 24 * 3600_000L)

        am.fireAlarm(alarm)
        val nm = shadowOf(AppDriver.context().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue("no notification", AppDriver.waitFor { nm.allNotifications.isNotEmpty() })
        // The notification's PendingIntent keeps the intent it opens; it must lead to the give
        // screen.
        val open = shadowOf(nm.allNotifications[0].contentIntent).savedIntent
        assertEquals(AppreciateActivityGive::class.java.name, open.component!!.className)
        // Opening the give screen from the reminder books the next weekly alarm, which is again a
        // Monday and not earlier than the one that fired.
        AppDriver.launch<AppreciateActivityGive>(open)
        val next = Calendar.getInstance().apply { timeInMillis = am.peekNextScheduledAlarm()!!.triggerAtTime }
        assertEquals(Calendar.MONDAY, next.get(Calendar.DAY_OF_WEEK))
        assertTrue(next.timeInMillis >= alarm.triggerAtTime)
    }

    // J35 rule: a day switched on and off again leaves nothing scheduled.
    @Test fun reminderWithNoDaySchedulesNothing() {
        val reminder = openReminder()
        // Two taps on Sunday switch it on and then off, so no day is left on.
        repeat(2) { day(reminder, 0).performClick(); idle() }
        val stored = Paper.book("recognitionReminder").read<Alarm>("recognitionReminder")!!
        assertEquals(0, stored.getDay(stored.SUN))
        // With no day chosen, nothing is scheduled at all.
        assertNull(shadowOf(AppDriver.context().getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm())
    }

    // ------------------------------------------------------------------ driving helpers

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    /**
     * Looks in the most recent dialog only; this throws if no dialog has been shown.
     */
    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)
    private fun str(id: Int) = AppDriver.context().getString(id)
    /**
     * The same private "prefs" file the app writes its state to.
     */
    private fun prefs() = AppDriver.context().getSharedPreferences("prefs", Context.MODE_PRIVATE)

    /** The next screen the app started, past repeated starts of the main screen left from signing in. */
    private fun nextScreen(): Intent = generateSequence { AppDriver.nextStarted() ?: throw AssertionError("nothing was started") }
        .first { it.component?.className != MainActivity::class.java.name || it.hasExtra("appreciateSubmitted") }

    /**
     * Checks that the intent returned is the main screen started by a submit, not some other
     * screen.
     */
    private fun startedMainAfterSubmit() = nextScreen().also { assertEquals(MainActivity::class.java.name, it.component?.className) }

    /**
     * Depth-first, parent before children; only the matched view itself must be VISIBLE, so a
     * match under a hidden parent still counts, and an invisible view's children are still
     * searched.
     */
    private fun <T : View> find(root: View, cls: Class<T>, test: (T) -> Boolean = { true }): T? {
        if (cls.isInstance(root) && root.visibility == View.VISIBLE && test(cls.cast(root)!!)) return cls.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), cls, test)?.let { return it }
        return null
    }

    /**
     * Each fragment comes before its child fragments, so nested pages are found as well.
     */
    private fun fragments(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * Matches the whole text exactly; a partial match is not found.
     */
    private fun textView(root: View, text: String): TextView? = find(root, TextView::class.java) { it.text.toString() == text }

    /** Taps the row showing [text]: the nearest view from it upwards that reacts to a tap. */
    private fun clickText(root: View, text: String) {
        var v: View? = textView(root, text) ?: throw AssertionError("No \"$text\" in ${AppDriver.texts(root)}")
        // Climbs to the nearest ancestor with a click listener; if none has one, v ends as null
        // and the !! below throws.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick().also { idle() }
    }

    private fun snackbarShows(activity: Activity, text: String) =
        find(activity.window.decorView, TextView::class.java) { it.id == com.google.android.material.R.id.snackbar_text && it.text.toString() == text } != null

    private fun bottomSheet(): View {
        // Waits until the sheet's options list has children; when the wait runs out, the decor
        // view is still returned, or an exception is thrown if no dialog exists.
        AppDriver.waitFor { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.bottomSheetOptions)?.childCount ?: 0 > 0 }
        return ShadowDialog.getLatestDialog().window!!.decorView
    }

    private fun openProfile(main: MainActivity) {
        AppDriver.click(main, R.id.profileFragment)
        // The profile is taken as open once the signed-in user's name appears.
        assertTrue(AppDriver.waitFor { main.findViewById<TextView>(R.id.profile_name_text_view)?.text?.toString() == "Alex Rivera" })
    }

    private fun openSettings(main: MainActivity): SettingsActivity {
        openProfile(main)
        // A tap before the icon gets its listener would do nothing, so the wait comes first.
        assertTrue(AppDriver.waitFor { main.findViewById<View>(R.id.settingsImage)?.hasOnClickListeners() == true })
        main.findViewById<View>(R.id.settingsImage).performClick()
        return AppDriver.followTo(SettingsActivity::class.java)
    }

    /** Settings, weekly reminder: the screen with its seven days, after the service it starts has run. */
    private fun openReminder(): RecognitionReminderActivity {
        // Signs in itself, so callers must not already be signed in.
        AppDriver.click(openSettings(AppDriver.signIn()), R.id.weeklyReminder)
        val reminder = AppDriver.followTo(RecognitionReminderActivity::class.java)
        var started: Intent
        do {
            // Discards other started services until the alarms loader; an empty queue fails the
            // test.
            started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService ?: throw AssertionError("LoadAlarmsService was not started")
        } while (started.component?.className != LoadAlarmsService::class.java.name)
        // Robolectric only records started services, so the loader is built and run here with the
        // intent the screen sent.
        Robolectric.buildService(LoadAlarmsService::class.java, started).create().startCommand(0, 1)
        // The days appear once the service has delivered the stored reminder.
        assertTrue(AppDriver.waitFor { reminder.findViewById<RecyclerView>(R.id.recyclerViewDays).adapter!!.itemCount == 7 })
        return reminder
    }

    /** The day at [position] in the reminder's row of days (Sunday first). */
    private fun day(reminder: Activity, position: Int): View {
        val days = reminder.findViewById<RecyclerView>(R.id.recyclerViewDays)
        // The wait's result is not checked; if the holder never appears, the !! below throws.
        AppDriver.waitFor { days.findViewHolderForAdapterPosition(position) != null }
        return days.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Null until the tabs fragment and its received DashboardFragment are attached and have a
     * view.
     */
    private fun receivedPage(main: MainActivity): View? =
        main.supportFragmentManager.fragments.filterIsInstance<DashboardTabsFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<DashboardFragment>()
            ?.firstOrNull { it.recognitionType == Constants.RecognitionType.RECEIVED }?.view

    /** Types [text] in the dashboard's search field and presses the keyboard's search key. */
    private fun search(page: View, text: String) = page.findViewById<EditText>(R.id.search_edit_text)
        .apply { setText(text) }.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH).also { idle() }

    /**
     * The claim flow's current step is the fragment in its container.
     */
    private fun current(claim: ClaimCodeActivity) = claim.supportFragmentManager.findFragmentById(R.id.container)

    /**
     * Only submits the code; callers wait for the outcome themselves.
     */
    private fun startClaim(main: MainActivity, code: String): ClaimCodeActivity {
        openProfile(main)
        AppDriver.click(main, R.id.profile_claim_code_button)
        val claim = AppDriver.followTo(ClaimCodeActivity::class.java)
        AppDriver.type(claim, R.id.claim_code_view, code)
        AppDriver.click(claim, R.id.next_page_button)
        return claim
    }

    /** Waits for the option [text] on the current step, taps it and waits for the step [next]. */
    private fun pickOption(claim: ClaimCodeActivity, text: String, next: Class<*>) {
        // Waits for the option before tapping it, and fails if the step named by next never
        // becomes current.
        assertTrue("no \"$text\": " + AppDriver.texts(claim), AppDriver.waitFor { textView(claim.window.decorView, text) != null })
        clickText(claim.window.decorView, text)
        assertTrue("not at ${next.simpleName}", AppDriver.waitFor { next.isInstance(current(claim)) })
    }

    private fun tapSuccessButton(@Suppress("UNUSED_PARAMETER") main: MainActivity) {
        // The success dialog's button appears after the activity has started, so it is waited for
        // before the tap.
        assertTrue(AppDriver.waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.dialog_submit_button) != null })
        dialogView(R.id.dialog_submit_button).performClick().also { idle() }
    }

    private fun reviewConfig() =
        JsonParser.parseString(prefs().getString("pref_profile_state", "{}")).asJsonObject.getAsJsonObject("app_review_config")

    /** The rating counters as an earlier session left them; [requestedAgoMs] < 0: never asked. */
    private fun setReviewConfig(count: Int, requestedAgoMs: Long) {
        val state = JsonParser.parseString(prefs().getString("pref_profile_state", "{}")).asJsonObject
        // Creates the config object and adds it to the state when an earlier session left none.
        val config = state.getAsJsonObject("app_review_config") ?: com.google.gson.JsonObject().also { state.add("app_review_config", it) }
        config.addProperty("no_of_tasks_completed", count)
        // A negative value stores 0, meaning never asked; 3,600,000 stores the time exactly one
        // hour ago.
        config.addProperty("app_rating_requested_time", if (requestedAgoMs < 0) 0L else System.currentTimeMillis() - requestedAgoMs)
        // commit writes synchronously, so the app reads these values on its next check.
        prefs().edit().putString("pref_profile_state", state.toString()).commit()
    }
}

/** The device's media store, as far as the picture upload uses it: rows of files in the cache. */
class FakeMediaStore : ContentProvider() {
    /**
     * Keeps files keyed by row id in insertion order; there is one file for each inserted row.
     */
    private val rows = LinkedHashMap<Long, File>()
    override fun onCreate() = true
    /**
     * Every row is reported as JPEG, whatever the uri.
     */
    override fun getType(uri: Uri) = "image/jpeg"
    /**
     * Reports one updated row and changes nothing.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
    /**
     * Returns 1 only if a row with the uri's id was held.
     */
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = if (rows.remove(ContentUris.parseId(uri)) != null) 1 else 0
    override fun insert(uri: Uri, values: ContentValues?): Uri {
        // Ids count the rows currently held, starting at 1.
        val id = rows.size + 1L
        // The file lives under cache/media and is named from _display_name, or media plus the id
        // when no name is given.
        rows[id] = File(File(context!!.cacheDir, "media").apply { mkdirs() }, values?.getAsString("_display_name") ?: "media$id")
        return ContentUris.withAppendedId(uri, id)
    }
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
        val cursor = MatrixCursor(arrayOf("_id", "_data"))
        // With a selection, rows match when their file path equals the first argument, whatever
        // the selection text is; without one, rows match on the uri's id.
        val hits = if (selection != null) rows.filter { it.value.absolutePath == args?.get(0) } else rows.filter { it.key == ContentUris.parseId(uri) }
        hits.forEach { cursor.addRow(arrayOf(it.key, it.value.absolutePath)) }
        return cursor
    }
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        // An unknown id throws FileNotFoundException; a known row's file is created on first open,
        // so writing can begin at once.
        val file = rows[ContentUris.parseId(uri)] ?: throw java.io.FileNotFoundException(uri.toString())
        if (!file.exists()) file.createNewFile()
        // The mode string, such as "w" or "rw", becomes the descriptor's open flags.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode))
    }
}
