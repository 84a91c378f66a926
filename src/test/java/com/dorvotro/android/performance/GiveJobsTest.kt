/*
 * Drives the app's recognition-giving screens end to end under Robolectric, through the unified
 * give flow and the older appreciate flow, and checks what a local test server stored afterwards.
 * Each test signs in through AppDriver and walks screens by tapping views found by text or id.
 * Under Robolectric a screen started for a result is only recorded, so each one is launched from
 * its intent by hand. Its result is then handed back to the host through returnResult. Server
 * state is read back either over HTTP with serverGet, which first pairs a device for the given
 * user, or directly from the server's state object through event.
 */
package com.dorvotro.android.performance

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.ui.activities.home.MainActivity
import com.dorvotro.android.performance.ui.activities.home.appreciate.AppreciateActivity
import com.dorvotro.android.performance.ui.activities.home.appreciate.RecognitionLevelDescriptionActivity
import com.dorvotro.android.performance.ui.activities.home.appreciate.WizardActivity
import com.dorvotro.android.performance.ui.activities.home.unifiedgiveflow.AppreciateActivityGive
import com.dorvotro.android.performance.ui.activities.home.unifiedgiveflow.AwardLevelActivityGive
import com.dorvotro.android.performance.ui.activities.home.unifiedgiveflow.RecognitionScreenActivityGive
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseApproverFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChoosePresentersFragment
import com.dorvotro.android.performance.view.PeopleView
import com.dorvotro.android.performance.view.ReviewOptionView
import com.dorvotro.android.performance.view.clipview.PerformanceChipEditText
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Robolectric runs the framework on the JVM, so the main looper, activity lifecycles and dialogs
 * are shadows that the helpers below step and query by hand.
 */
@RunWith(RobolectricTestRunner::class)
class GiveJobsTest {
    /**
     * AppDriver is started before every test and stopped after it, so each test begins by signing
     * in again.
     */
    @Before fun setUp() { AppDriver.start() }
    @After fun tearDown() { AppDriver.stop() }

    /** J15: a two-step nomination with a presenter; the approver is changed and a thank-you note added. */
    @Test fun giveNominationThroughUnifiedFlow() {
        // Signs in and taps the home quick action; chooseLevel then goes through the give screen
        // and the levels screen to the recognition screen for the level named here.
        AppDriver.click(AppDriver.signIn(), R.id.appreciateQuickAction)
        val screen = chooseLevel("Trophy")
        // The prefilled program, approver and presenter are checked first, so the later approver
        // assertion shows that the change took effect rather than a default.
        assertTrue(AppDriver.texts(screen).containsAll(listOf("Program: Service Excellence", "Approver: Emery Walsh", "Presenter: Casey Morgan")))
        AppDriver.click(screen, R.id.approver_text_view)
        // The approver row starts a picker for a result; startedForResult launches it from the
        // recorded intent and keeps that intent for returnResult.
        val (pickIntent, pick) = startedForResult<FragmentActivity>()
        person(pick, "Devon").performClick()
        // Submit in the picker works only once its fragment reports buttonEnabled, which happens
        // after the person tap has been handled, so the state is polled before submit is clicked.
        AppDriver.waitFor { pick.supportFragmentManager.fragments.filterIsInstance<ChooseApproverFragment>().first().buttonEnabled }
        AppDriver.click(pick, R.id.submit)
        // Waits for the picker to finish, then hands its result code and intent to the recognition
        // screen.
        returnResult(screen, pickIntent, pick)
        AppDriver.type(screen, R.id.message_edit_text, "Blair kept the release on track")
        AppDriver.click(screen, R.id.thank_you_note_text_view)
        val (noteIntent, note) = startedForResult<Activity>()
        AppDriver.type(note, R.id.description, "Thank you, Blair!")
        // The note screen saves through its options menu item rather than a button, so the shadow
        // clicks that item directly.
        shadowOf(note).clickMenuItem(R.id.menu_item_done)
        returnResult(screen, noteIntent, note)
        assertTrue(AppDriver.texts(screen).containsAll(listOf("Approver: Devon Patel", "Thank You Note: Thank you, Blair!")))
        AppDriver.click(screen, R.id.submit_button)
        // submitted follows to the reopened main screen and waits for its dialog; the dialog must
        // name the level and the recipient.
        assertTrue(dialogTexts(submitted()).containsAll(listOf("Your recognition is on its way", "Trophy", "Blair Chen")))
        // The nomination waits for Devon's approval, and Casey presents it afterwards.
        val task = json(serverGet("1004", "/api/give/nominationTasks")).getAsJsonArray("nominations")
        // Read as user 1004, who is the approver picked above; exactly one nomination task must
        // wait for that user.
        assertEquals(1, task.size())
        // The task's nominationId is looked up straight in server state to read the stored
        // nominee.
        val nominee = event(task[0].asJsonObject.get("nominationId").asLong).getAsJsonArray("nominees")[0].asJsonObject
        // Compared in order: nominee user, status, first approval step's approver, and presenter,
        // all turned into strings because the server holds them as JSON values.
        assertEquals(listOf("1002", "pending", "1004", "1003"), listOf(nominee.get("userId"), nominee.get("status"),
            nominee.getAsJsonArray("steps")[0].asJsonObject.get("approverId"), nominee.get("presenterId")).map { it.asString })
    }

    /** J15: the thank-you note screen recreated (a rotation) keeps what the note is, and Done still saves the text. */
    @Test fun thankYouNoteKeepsItsTypeWhenRecreated() {
        AppDriver.click(AppDriver.signIn(), R.id.appreciateQuickAction)
        val screen = chooseLevel("Trophy")
        AppDriver.click(screen, R.id.thank_you_note_text_view)
        val (noteIntent, note) = startedForResult<Activity>()
        AppDriver.type(note, R.id.description, "Thank you, Blair!")
        // recreate stands in for a rotation and returns the new instance; the rest of the test
        // works on that instance.
        val again = AppDriver.recreate(note)
        // The same description field also takes the notes to the approver in the older flow, so
        // the hint string is what shows that the recreated screen is still the thank-you note.
        assertEquals(again.getString(R.string.add_a_thank_you_note), again.findViewById<TextView>(R.id.description).hint.toString())
        shadowOf(again).clickMenuItem(R.id.menu_item_done)
        // The original start intent is passed with the recreated child, because the host matches
        // the result to that intent.
        returnResult(screen, noteIntent, again)
        assertTrue(AppDriver.texts(screen).contains("Thank You Note: Thank you, Blair!"))
    }

    /** J15: the screen of people to notify, recreated (a rotation), stays in the give flow: its button still reads Save. */
    @Test fun notifyScreenKeepsItsFlowWhenRecreated() {
        AppDriver.click(AppDriver.signIn(), R.id.appreciateQuickAction)
        val screen = chooseLevel("Trophy")
        AppDriver.click(screen, R.id.cc_users_text_view)
        // The notify screen is recreated right after launch, before anything on it is touched.
        val again = AppDriver.recreate(startedForResult<FragmentActivity>().second)
        // A button reading Save shows that the recreated screen kept the give-flow mode; the
        // result of waitFor is asserted, so a timeout fails the test.
        assertTrue(AppDriver.waitFor { again.findViewById<TextView>(R.id.next_page_button)?.text == again.getString(R.string.save) })
    }

    /** J15 wizard: the answers recommend a level; the message and the required core value are checked before sending. */
    @Test fun wizardRecommendsLevelAndSubmitNeedsMessageAndCoreValue() {
        AppDriver.click(AppDriver.signIn(), R.id.appreciateQuickAction)
        val levels = openLevels()
        // On the levels screen, this entry starts the wizard for a result instead of choosing a
        // level.
        clickText(levels, "Award Nomination")
        val (wizardIntent, wizard) = startedForResult<Activity>()
        clickText(wizard, "The whole company")
        clickText(wizard, "A few hours")
        // The Done item becomes visible only once both answers are in, so its visibility is
        // awaited before the click.
        AppDriver.waitFor { shadowOf(wizard).optionsMenu?.findItem(R.id.menu_item_done)?.isVisible == true }
        shadowOf(wizard).clickMenuItem(R.id.menu_item_done)
        returnResult(levels, wizardIntent, wizard)
        // After the wizard's result, the levels screen moves on by itself to the recognition
        // screen, which is followed here.
        val screen = AppDriver.followTo(RecognitionScreenActivityGive::class.java)
        assertTrue(AppDriver.texts(screen).containsAll(listOf("Silver", "Program: Spot Award")))
        AppDriver.click(screen, R.id.submit_button)
        // An empty message is reported before a missing core value, so the first submit shows the
        // message error.
        assertEquals("Please type your message.", snackbar(screen))
        AppDriver.type(screen, R.id.message_edit_text, "Blair rebuilt onboarding")
        AppDriver.click(screen, R.id.submit_button)
        assertEquals("Select a Core Value", snackbar(screen))
        // While validation fails, nothing reaches the server: the sender's pending count stays at
        // "0".
        assertEquals("0", json(serverGet("1001", "/api/wall/history/pending")).get("count").asString)
        AppDriver.click(screen, R.id.core_value_text_view)
        // The core value sheet is a DialogFragment one level down, in the child managers of the
        // screen's fragments. It is a lambda so each call sees the fragments as they are at that
        // moment.
        val sheets = { screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>() }
        // The sheet's dialog exists only once the fragment has shown it, so its creation is
        // awaited before the window is used.
        AppDriver.waitFor { sheets().any { it.dialog != null } }
        val sheet = sheets().first()
        clickText(sheet.dialog!!.window!!.decorView, "Teamwork")
        assertTrue(AppDriver.texts(screen).contains("Core Value: Teamwork"))
        AppDriver.click(screen, R.id.submit_button)
        assertTrue(dialogTexts(submitted()).containsAll(listOf("Silver", "Blair Chen")))
        val pending = json(serverGet("1001", "/api/wall/history/pending")).getAsJsonArray("collection")
        assertEquals(1, pending.size())
        // The stored nominee must carry the level that the wizard recommended, which links the
        // answers to what was sent.
        assertEquals(3002L, event(pending[0].asJsonObject.get("id").asLong).getAsJsonArray("nominees")[0].asJsonObject.get("awardLevelId").asLong)
    }

    /** A nomination sent again right after it went through keeps its transaction id: the server refuses the copy, the user stays. */
    @Test fun sameNominationResentIsRefusedAsDuplicate() {
        // Local helper: the levels screen, then "Trophy", a message and submit, so both sends take
        // exactly the same steps.
        fun send(): RecognitionScreenActivityGive {
            val screen = chooseLevel("Trophy")
            AppDriver.type(screen, R.id.message_edit_text, "Blair kept the release on track")
            AppDriver.click(screen, R.id.submit_button)
            return screen
        }
        AppDriver.click(AppDriver.signIn(), R.id.appreciateQuickAction)
        send()
        val home = submitted()
        // The success dialog's "Recognize someone else" restarts the give flow, so the second send
        // begins where the first one did.
        clickText(dialogs(home).first(), "Recognize someone else")
        val again = send()
        // A refused copy shows a snackbar, leaves submit enabled and does not finish the screen,
        // so the user can still act.
        assertTrue(snackbar(again) != null && again.findViewById<View>(R.id.submit_button).isEnabled && !again.isFinishing)
        // The task list read as user 1005 still holds one nomination after both sends.
        assertEquals(1, json(serverGet("1005", "/api/give/nominationTasks")).getAsJsonArray("nominations").size())
    }

    /** J16: the dashboard's "recognize team" fills in the whole team; an eCard goes to each of them. */
    @Test fun recognizeWholeTeamFromDashboard() {
        val main = AppDriver.signIn()
        // Setting selectedItemId goes through the same navigation as tapping the bottom bar item.
        main.findViewById<BottomNavigationView>(R.id.bottom_nav_bar).selectedItemId = R.id.dashboardFragment
        // The team action appears only after team details are saved in the "prefs" preferences, so
        // both conditions are awaited together.
        assertTrue("no team", AppDriver.waitFor { AppDriver.context().getSharedPreferences("prefs", 0)
            .getString("pref_team_details", null) != null && main.findViewById<View>(R.id.appreciateTeamQuickAction) != null })
        AppDriver.click(main, R.id.appreciateTeamQuickAction)
        val give = AppDriver.followTo(AppreciateActivityGive::class.java)
        // Next gets its click listener only once the recipients are in place; hasOnClickListeners
        // is polled as the sign of that.
        assertTrue("Next stays off", AppDriver.waitFor { give.findViewById<View>(R.id.next_page_button).hasOnClickListeners() })
        AppDriver.click(give, R.id.next_page_button)
        clickText(AppDriver.followTo(AwardLevelActivityGive::class.java), "High five")
        val screen = AppDriver.followTo(RecognitionScreenActivityGive::class.java)
        AppDriver.type(screen, R.id.message_edit_text, "High five, team!")
        AppDriver.click(screen, R.id.submit_button)
        // The dialog joins every team member's name with ", ".
        assertTrue(dialogTexts(submitted()).containsAll(listOf("High five", "Blair Chen, Casey Morgan, Devon Patel")))
        // The newest recognition one team member received; its nominees must be all three team
        // members, in this order.
        val sent = lastReceived("1003")
        assertEquals("eCard", sent.get("type").asString)
        assertEquals(listOf("1002", "1003", "1004"), sent.getAsJsonArray("nominees").map { it.asJsonObject.get("userId").asString })
    }

    /** J17: from an empty history, the older flow sends an eCard picked from the eCard library, with points its program offers. */
    @Test fun giveThroughOlderFlow() {
        // olderFlow returns the older give screen with the recipient already chosen and "ECard"
        // picked.
        val give = olderFlow("ECard")
        clickText(give, "Add an image")
        // The eCard library runs for a result; picking a category and then a card finishes it.
        val (libraryIntent, library) = startedForResult<Activity>()
        clickText(library, "All Categories")
        clickText(library, "Thank you balloons")
        returnResult(give, libraryIntent, library)
        // tapOption returns the start intent and the running points screen, with the give screen
        // paused behind it.
        val points = tapOption(give, "Add Points")
        // The points screen loads its levels asynchronously; the failure message lists what it did
        // show.
        assertTrue("${AppDriver.texts(points.second)}", AppDriver.waitFor { AppDriver.texts(points.second).containsAll(listOf("Thanks", "High five")) })
        clickText(points.second, "High five")
        returnResult(give, points.first, points.second)
        // shown reads each row's hint, which is where the chosen value appears.
        assertEquals("High five", shown(give)["Add Points"])
        AppDriver.type(give, R.id.message_edit_text, "Thanks for the onboarding guide")
        AppDriver.click(give, R.id.submit_button)
        // In this flow the main screen comes back with a "successDialogType" extra instead of the
        // default one.
        assertTrue(dialogTexts(submitted("successDialogType")).contains("Your eCard is on its way"))
        val sent = lastReceived("1002")
        assertEquals("eCard", sent.get("type").asString)
        val nominee = sent.getAsJsonArray("nominees")[0].asJsonObject
        // The stored eCard carries the recipient and the id of the points level that was chosen.
        assertEquals(listOf("1002", "3012"), listOf(nominee.get("userId"), nominee.get("awardLevelId")).map { it.asString })
    }

    /** J17: a picked picture for a custom eCard that cannot be cropped gives its screen back: no progress left up, next can be tapped again. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // pictures are decoded for real, so a file that is no picture fails to crop
    @Test fun customECardThatCannotBeCroppedCanBeTriedAgain() {
        // The picked file holds plain text, so decoding it for cropping fails once Next is tapped.
        val next = pickCustomECard { it.writeText("not a picture") }.findViewById<TextView>(R.id.next_page_button)
        next.performClick()
        // Recovery means Next is enabled again and no ProgressDialog is still showing; both are
        // checked in one wait.
        assertTrue("still cropping", AppDriver.waitFor { next.isEnabled && ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing } })
    }

    /** J17: the custom eCard's crop screen recreated (a rotation) shows the picked picture again, ready to crop. */
    @Test fun customECardCropScreenKeepsItsPictureWhenRecreated() {
        // A real 40 by 30 JPEG is written, so the crop screen has a picture it can decode.
        val library = pickCustomECard { f -> f.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, it) } }
        val again = AppDriver.recreate(library)
        // The recreated screen's button reads the crop label only when the picked picture was
        // restored.
        assertTrue(AppDriver.waitFor { again.findViewById<TextView>(R.id.next_page_button)?.text == again.getString(R.string.crop_and_continue) })
    }


    /**
     * J17 nomination: the program, then a level of it (beside the program's description), each from its screen; a level is
     * required first. The level brings its form: a required core value (checked before sending), approver, presenter and notes.
     */
    @Test fun nominateThroughOlderFlowOptionScreens() {
        // Sets corporateValueRequired on a program in server state before the flow loads, so that
        // the program's form requires a core value.
        AppDriver.server!!.state().setProgramField(2003, "corporateValueRequired", true)
        val give = olderFlow("Nomination")
        AppDriver.type(give, R.id.message_edit_text, "Blair rebuilt onboarding")
        // A default program fills the row asynchronously after the award type is picked.
        assertTrue(AppDriver.waitFor { shown(give)["Program"] == "Spot Award" })
        AppDriver.click(give, R.id.submit_button)
        // Submitting with no level yet reports the missing fields in the snackbar.
        assertEquals("Please fill in these fields:", snackbar(give))
        val programs = tapOption(give, "Program")
        clickText(programs.second, "Service Excellence")
        returnResult(give, programs.first, programs.second)
        val levels = tapOption(give, "Recognition Level")
        // The level is scrolled into view before help_view opens the program's description.
        showText(levels.second.window.decorView, "Trophy")
        AppDriver.click(levels.second, R.id.help_view)
        // The description is a plain start, not one for a result, so followTo launches it.
        val about = AppDriver.followTo(RecognitionLevelDescriptionActivity::class.java)
        assertTrue(AppDriver.waitFor { AppDriver.texts(about).any { it.contains("approved by the manager and a second approver") } })
        // Back on the levels screen, which is still running, picking the level finishes it with
        // its result.
        clickText(levels.second, "Trophy")
        returnResult(give, levels.first, levels.second)
        // The level's form rows appear asynchronously; all five titles are awaited.
        assertTrue(AppDriver.waitFor { options(give).keys.containsAll(listOf("Core Value", "Presenter", "Approver", "Notes to the approver", "CC Users")) })
        assertEquals(mapOf("Program" to "Service Excellence", "Recognition Level" to "Trophy"), shown(give).filterKeys { it == "Program" || it == "Recognition Level" })
        AppDriver.click(give, R.id.submit_button)
        assertEquals("Please fill in these fields:", snackbar(give))
        // While the core value is still missing, the pending count read as user 1005 stays at "0".
        assertEquals("0", json(serverGet("1005", "/api/wall/history/pending")).get("count").asString)
        val values = tapOption(give, "Core Value")
        clickText(values.second, "Customer focus")
        returnResult(give, values.first, values.second)
        val approver = tapOption(give, "Approver")
        person(approver.second, "Devon").performClick()
        // As in the unified flow, the picker's submit works only once its fragment enables the
        // button.
        AppDriver.waitFor { approver.second.supportFragmentManager.fragments.filterIsInstance<ChooseApproverFragment>().first().buttonEnabled }
        AppDriver.click(approver.second, R.id.submit)
        returnResult(give, approver.first, approver.second)
        val presenter = tapOption(give, "Presenter")
        person(presenter.second, "Casey").performClick()
        AppDriver.waitFor { presenter.second.supportFragmentManager.fragments.filterIsInstance<ChoosePresentersFragment>().first().buttonEnabled }
        // The presenter picker confirms through next_page_button, where the approver picker uses
        // submit.
        AppDriver.click(presenter.second, R.id.next_page_button)
        returnResult(give, presenter.first, presenter.second)
        val note = tapOption(give, "Notes to the approver")
        AppDriver.type(note.second, R.id.description, "Blair also wrote the new runbook.")
        AppDriver.click(note.second, R.id.next_page_button)
        returnResult(give, note.first, note.second)
        // Checked after all four results are back, so a later result could not have wiped the core
        // value.
        assertEquals("Customer focus", shown(give)["Core Value"])
        AppDriver.click(give, R.id.submit_button)
        // Only waits for the reopened main screen; its dialog texts are not checked here.
        submitted()
        // Devon approves (not Blair's manager, the default), Casey presents.
        val task = json(serverGet("1004", "/api/give/nominationTasks")).getAsJsonArray("nominations")
        val id = task[0].asJsonObject.get("nominationId").asLong
        val nominee = event(id).getAsJsonArray("nominees")[0].asJsonObject
        assertEquals(listOf("1002", "3022", "pending", "1004", "1003"), listOf(nominee.get("userId"), nominee.get("awardLevelId"), nominee.get("status"),
            nominee.getAsJsonArray("steps")[0].asJsonObject.get("approverId"), nominee.get("presenterId")).map { it.asString })
        // The approval details, read as the approver, hold the chosen core value and the note.
        val approval = json(serverGet("1004", "/api/give/nominationApprovals/$id"))
        assertEquals(listOf("Customer focus", "Blair also wrote the new runbook."), listOf(approval.get("corporateValue"), approval.get("noteToApprover")).map { it.asString })
    }

    /** J17: the levels screen's wizard steps back to the question before, and back on the first question leaves it. */
    @Test fun olderFlowWizardBackShowsThePreviousQuestion() {
        val give = olderFlow("Nomination")
        assertTrue(AppDriver.waitFor { shown(give)["Program"] == "Spot Award" })
        val levels = tapOption(give, "Recognition Level")
        AppDriver.click(levels.second, R.id.help_view)
        // Here the levels screen's help opens the wizard, which starts as a plain activity.
        val wizard = AppDriver.followTo(WizardActivity::class.java)
        clickText(wizard, "The whole company")
        assertTrue(AppDriver.waitFor { AppDriver.texts(wizard).contains("A few hours") })
        wizard.onBackPressed()
        // Idling the main looper lets the back handling run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse("back left the wizard", wizard.isFinishing)
        assertTrue(AppDriver.waitFor { AppDriver.texts(wizard).contains("The whole company") })
        wizard.onBackPressed()
        // A second back, this time on the first question, finishes the wizard.
        assertTrue(wizard.isFinishing)
    }

    // ------------------------------------------------------------------ driving helpers

    /** As Emery, from the empty "Sent" history: the older flow with Blair chosen and the award type [type] picked. */
    private fun olderFlow(type: String): AppreciateActivity {
        // Signs in with a code and address of its own rather than signIn's defaults.
        val main = AppDriver.signIn("615370", "emery.walsh@dorvotro-demo.example")
        main.findViewById<BottomNavigationView>(R.id.bottom_nav_bar).selectedItemId = R.id.profileFragment
        selectTab(main.window.decorView, "Sent")
        // Looked up anew on each call, because the empty Sent history renders asynchronously.
        val empty = { find(main.window.decorView, View::class.java) { it.id == R.id.btEmptyAppreciate } }
        assertTrue(AppDriver.waitFor { empty() != null })
        empty()!!.performClick()
        val give = AppDriver.followTo(AppreciateActivity::class.java)
        // Typing into the chip field searches for people; the PeopleView that matches is then
        // tapped.
        find(give.window.decorView, PerformanceChipEditText::class.java)!!.setText("Blair")
        person(give, "Blair").performClick()
        AppDriver.click(give, R.id.done_button)
        clickText(give, type)
        // The message field appears only once the award type has loaded its form.
        assertTrue(AppDriver.waitFor { give.findViewById<View>(R.id.message_edit_text) != null })
        return give
    }

    /** As [olderFlow] with an eCard: the eCard library's custom eCard, its picture picked from the gallery as [picture] writes it, shown to crop. */
    private fun pickCustomECard(picture: (File) -> Unit): FragmentActivity {
        clickText(olderFlow("ECard"), "Add an image")
        val library = startedForResult<FragmentActivity>().second
        // Granting camera and media permissions up front keeps runtime permission prompts out of
        // the picker steps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.ACCESS_MEDIA_LOCATION)
        assertTrue(AppDriver.waitFor { library.findViewById<View>(R.id.customEProductCardView)?.visibility == View.VISIBLE })
        // shown returns the last dialog still showing; accept presses that dialog's positive
        // button and fails unless the dialog then closes.
        val shown = { ShadowDialog.getShownDialogs().last { it.isShowing } }
        val accept = { shown().let { (it as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick(); assertTrue(AppDriver.waitFor { !it.isShowing }) } }
        AppDriver.click(library, R.id.customEProductCardView)
        // One confirmation follows the tap on the custom card, and another follows the gallery
        // entry.
        accept()
        shown().findViewById<View>(R.id.ltGallery).performClick()
        accept()
        // The caller writes the picture into a cache file, so each test decides whether it
        // decodes.
        val file = File(library.cacheDir, "picked.jpg").also(picture)
        // Started intents are taken until one with ACTION_CHOOSER; if nextStarted returns null
        // first, the sequence ends and first throws NoSuchElementException.
        val gallery = generateSequence { AppDriver.nextStarted() }.first { it.action == Intent.ACTION_CHOOSER }
        // The file's Uri is delivered as the gallery's OK result to the library screen.
        shadowOf(library).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertTrue(AppDriver.waitFor { library.findViewById<TextView>(R.id.next_page_button)?.text == library.getString(R.string.crop_and_continue) })
        return library
    }

    /** The option rows of the older flow's review screen, scrolled through: title -> what the row shows. */
    private fun options(activity: Activity): Map<String, ReviewOptionView> {
        val list = activity.findViewById<RecyclerView>(R.id.options_recycler_view)
        val out = LinkedHashMap<String, ReviewOptionView>()
        // Every adapter position is scrolled to, because a RecyclerView binds only rows near the
        // visible area; with no adapter the loop runs zero times.
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(i)
            // The paused Choreographer may leave the layout a result asked for pending: lay it out.
            activity.window.decorView.run { measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)); layout(left, top, right, bottom) }
            // The test returns false, so find visits the whole tree and collects every row. A
            // repeated title replaces the earlier view but keeps its place in the LinkedHashMap.
            find(list, ReviewOptionView::class.java) { out[it.findViewById<TextView>(R.id.option_title).text.toString()] = it; false }
        }
        return out
    }

    /**
     * Maps each title to its row's hint, for example "Program" to "Spot Award".
     */
    private fun shown(activity: Activity) = options(activity).mapValues { it.value.findViewById<TextView>(R.id.option_text).hint.toString() }

    /** Taps the option row titled [title]; the screen it starts for a result runs, with [host] paused behind it. */
    private fun tapOption(host: FragmentActivity, title: String): Pair<Intent, FragmentActivity> {
        assertTrue("no option $title", AppDriver.waitFor { options(host)[title] != null })
        options(host)[title]!!.performClick()
        val intent = AppDriver.nextStarted()!!
        // Pausing leaves the host in STARTED, which is how returnResult knows it must resume the
        // host after delivering the result.
        AppDriver.controller(host).pause()
        return intent to AppDriver.launch(intent)
    }


    /** On the give screen the app opened: Blair as recipient, then Next to the award levels. */
    private fun openLevels(): AwardLevelActivityGive {
        val give = AppDriver.followTo(AppreciateActivityGive::class.java)
        find(give.window.decorView, PerformanceChipEditText::class.java)!!.setText("Blair")
        person(give, "Blair").performClick()
        // Next stays without a listener until a recipient is chosen, so the listener is awaited
        // before the tap.
        assertTrue("Next stays off", AppDriver.waitFor { give.findViewById<View>(R.id.next_page_button).hasOnClickListeners() })
        AppDriver.click(give, R.id.next_page_button)
        return AppDriver.followTo(AwardLevelActivityGive::class.java)
    }

    /**
     * Opens the levels screen, taps the level named [level] and follows to the recognition screen
     * it starts.
     */
    private fun chooseLevel(level: String): RecognitionScreenActivityGive {
        clickText(openLevels(), level)
        return AppDriver.followTo(RecognitionScreenActivityGive::class.java)
    }

    /** Follows to the main screen a submit reopens (the one with [extra]), once it shows its dialog. */
    private fun submitted(extra: String = "appreciateSubmitted"): MainActivity {
        var home: MainActivity? = null
        while (home == null) {
            // Intents without [extra] are skipped; if nothing more is started within 20000 ms, the
            // loop ends with an AssertionError.
            val intent = AppDriver.nextStarted(20000) ?: throw AssertionError("the main screen was not reopened")
            if (intent.hasExtra(extra)) home = AppDriver.launch(intent)
        }
        // The wait's result is ignored, so a missing dialog shows up later as a failing assertion
        // in the caller.
        AppDriver.waitFor { dialogTexts(home).isNotEmpty() }
        return home
    }

    /**
     * DialogFragments whose dialog or window is not created yet are dropped by mapNotNull.
     */
    private fun dialogs(activity: FragmentActivity): List<View> = activity.supportFragmentManager.fragments
        .filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }

    private fun dialogTexts(activity: FragmentActivity): List<String> = dialogs(activity).flatMap { AppDriver.texts(it) }

    private fun snackbar(activity: Activity): String? {
        // Matched by resource entry name because the id belongs to the material library; the NO_ID
        // check keeps getResourceEntryName from throwing on views without an id.
        val bar = { find(activity.window.decorView, TextView::class.java) { it.id != View.NO_ID && it.resources.getResourceEntryName(it.id) == "snackbar_text" } }
        AppDriver.waitFor(3000) { bar() != null }
        // Returns null if no snackbar text appears within 3000 ms.
        return bar()?.text?.toString()
    }

    private fun selectTab(root: View, text: String) {
        // A tab matches by its own text or by a TextView inside its view that shows the text.
        val match = { tb: TabLayout.Tab -> tb.text == text || textView(tb.view, text) != null }
        // Uses the first TabLayout holding a matching tab, and in it the first matching tab.
        val tab = { find(root, TabLayout::class.java) { t -> (0 until t.tabCount).any { match(t.getTabAt(it)!!) } }?.let { t -> (0 until t.tabCount).map { t.getTabAt(it)!! }.first(match) } }
        assertTrue("no tab $text", AppDriver.waitFor { tab() != null })
        tab()!!.select()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screen the app just started for a result, running. */
    private fun <T : Activity> startedForResult(): Pair<Intent, T> = AppDriver.nextStarted()!!.let { it to AppDriver.launch<T>(it) }

    /** Hands what [child] finished with back to [host], which started it for a result. */
    private fun returnResult(host: Activity, started: Intent, child: Activity) {
        assertTrue("${child.javaClass.simpleName} did not finish", AppDriver.waitFor { child.isFinishing })
        // A host paused behind its screen (tapOption) gets the result once that screen has paused, then resumes.
        val paused = (host as? FragmentActivity)?.lifecycle?.currentState == Lifecycle.State.STARTED
        if (paused) AppDriver.controller(child).pause()
        // The result code and intent are the ones the child set before finishing.
        shadowOf(host).receiveResult(started, shadowOf(child).resultCode, shadowOf(child).resultIntent)
        if (paused) AppDriver.controller(host).resume()
        // Idling runs the work that handling the result posted to the main thread before the
        // caller goes on.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Throws if the text is not a JSON object.
     */
    private fun json(text: String): JsonObject = JsonParser.parseString(text).asJsonObject

    /**
     * Read straight from server state, with no HTTP call and no sign-in.
     */
    private fun event(id: Long): JsonObject = AppDriver.server!!.state().eventJson(id)

    /** The recognition [userId] received last, as the server holds it. */
    private fun lastReceived(userId: String): JsonObject =
        event(json(serverGet(userId, "/api/wall/history/received")).getAsJsonArray("collection")[0].asJsonObject.get("id").asLong)

    /** What the server answers [userId] on [path] (GET), signed in through a pairing code of its own. */
    private fun serverGet(userId: String, path: String): String {
        val server = AppDriver.server!!
        // Each user gets a pairing code of their own: "1004" gives 100000 + 1004, that is
        // "101004".
        val code = (100000 + userId.toInt()).toString()
        server.state().addPairingCode(code, userId)
        // With a token, call makes a GET with a bearer header; without one, it POSTs the code as
        // client_id to pair a device.
        fun call(p: String, token: String?) = (java.net.URL(server.baseUrl() + p).openConnection() as java.net.HttpURLConnection).run {
            if (token != null) setRequestProperty("Authorization", "Bearer $token") else {
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("Content-Type", "application/json")
                outputStream.use { it.write("{\"client_id\":\"$code\"}".toByteArray()) }
            }
            // getInputStream throws IOException on an error status, which fails the test with that
            // error.
            inputStream.use { String(it.readBytes()) }
        }
        // Pairs first, then uses the access token from that answer for the real request.
        return call(path, json(call("/pair_device", null)).get("access_token").asString)
    }

    private fun <T : View> find(root: View, cls: Class<T>, test: (T) -> Boolean = { true }): T? {
        // Returns the first visible match in depth-first pre-order. A view that is not visible is
        // skipped, but its children are still searched.
        if (cls.isInstance(root) && root.visibility == View.VISIBLE && test(cls.cast(root)!!)) return cls.cast(root)
        // A test that always returns false turns find into a visitor over the whole tree, as
        // options and showText use it.
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), cls, test)?.let { return it }
        return null
    }

    /**
     * Matches only a TextView whose whole text equals [text].
     */
    private fun textView(root: View, text: String): TextView? = find(root, TextView::class.java) { it.text.toString() == text }

    /** The view showing [text], scrolling the lists of the screen to it when it is not on screen. */
    private fun showText(root: View, text: String): TextView {
        // Waits up to 3000 ms for the text as the screen is before scrolling anything.
        if (AppDriver.waitFor(3000) { textView(root, text) != null }) return textView(root, text)!!
        val lists = ArrayList<RecyclerView>()
        // Collects every RecyclerView under [root], in the order find visits them.
        find(root, RecyclerView::class.java) { lists.add(it); false }
        for (list in lists) for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(i)
            // Each position gets 200 ms to bind and show the text before the next one is tried.
            if (AppDriver.waitFor(200) { textView(root, text) != null }) return textView(root, text)!!
        }
        // The failure message lists every text that is on screen.
        throw AssertionError("No \"$text\" in ${AppDriver.texts(root)}")
    }

    private fun clickText(activity: Activity, text: String) = clickText(activity.window.decorView, text)

    /** Taps the row showing [text]: the nearest view from it upwards that reacts to a tap. */
    private fun clickText(root: View, text: String) {
        var v: View? = showText(root, text)
        // Walks up the parents to the first view with a click listener; if none has one, the
        // following line throws a NullPointerException.
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
        // Idling runs what the click posted before the caller continues.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun person(activity: Activity, name: String): PeopleView {
        // startsWith lets a first name match the full name the view shows.
        val match = { v: PeopleView -> v.mName.text.startsWith(name) }
        assertTrue("nobody called $name", AppDriver.waitFor { find(activity.window.decorView, PeopleView::class.java, match) != null })
        return find(activity.window.decorView, PeopleView::class.java, match)!!
    }
}
