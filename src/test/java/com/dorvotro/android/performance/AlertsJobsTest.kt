/*
 * Robolectric tests drive the app's alert flows from sign-in to server-side effect: the
 * notifications list, approval tasks with their note, decline, award-level and next-approver
 * steps, award presentation, and push messages. Each test clicks real views, waits with
 * AppDriver.waitFor until the screen settles, and then checks both the texts on screen and the
 * JSON that the driver's server keeps. Screens the app starts are not run on their own here. A
 * test takes the next started intent from AppDriver, sends it through a Parcel and launches it,
 * and returns activity results by hand with deliverResult. Push tests build a RemoteMessage, hand
 * it to the messaging service, and fire the content intent of the notification it posts.
 */
package com.dorvotro.android.performance

import android.app.Activity
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.view.*
import android.widget.*
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.*
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.services.PerformanceFirebaseMessagingService
import com.dorvotro.android.performance.ui.activities.home.MainActivity
import com.dorvotro.android.performance.ui.activities.home.appreciate.AppreciateActivity
import com.dorvotro.android.performance.ui.activities.home.notifications.NotificationsActivity
import com.dorvotro.android.performance.ui.activities.home.tasks.decline.DeclineAwardActivity
import com.dorvotro.android.performance.ui.activities.home.tasks.details.*
import com.dorvotro.android.performance.ui.fragments.home.eproduct.EProductCancelReasonFragment
import com.dorvotro.android.performance.ui.fragments.home.notifications.ECardDetailsFragment
import com.dorvotro.android.performance.ui.fragments.home.notifications.PendingAwardDetailsFragment
import com.dorvotro.android.performance.ui.fragments.home.tasks.SpecialInstructionsFragment
import com.dorvotro.android.performance.ui.fragments.home.tasks.decline.SelectReasonFragment
import com.dorvotro.android.performance.ui.fragments.home.tasks.decline.UpdateAwardLevelFragment
import com.dorvotro.android.performance.ui.fragments.home.tasks.details.*
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Alerts: notifications, tasks and approvals, push messages (J18-J23, J37). */
@RunWith(RobolectricTestRunner::class)
class AlertsJobsTest {
    /**
     * Every test runs between a start of the driver here and a stop in tearDown, so `state` and
     * `signIn` are only valid inside a test body.
     */
    @Before fun setUp() { AppDriver.start() }
    /**
     * Paired with setUp; a test that stops the server itself, as failedCancelClosesTheReasons
     * does, still ends with this call.
     */
    @After fun tearDown() { AppDriver.stop() }

    /**
     * A getter, so every use asks the server for its state again rather than keeping one snapshot;
     * the `!!` fails when no server was started.
     */
    private val state get() = AppDriver.server!!.state()

    /**
     * The sign-in data gives one task and two unread notifications, so the badge must reach 3
     * before the notifications tab is expected to list two rows.
     */
    @Test fun notificationsListOpensOneNotification() { // J18
        val main = AppDriver.signIn()
        // alertsBadge reads the number on the Alerts item of the bottom bar and treats a missing
        // badge as 0, so this waits until the count has arrived.
        assertTrue("badge: 1 task + 2 unread", AppDriver.waitFor { alertsBadge(main) == 3 })
        // Tab 1 is the notifications list; openAlerts returns only once its adapter has two items
        // and both are laid out as children, which row needs to find them.
        val list = openAlerts(main, 1, R.id.notification_recycler_view, 2)
        assertTrue(AppDriver.texts(row(list, "Spot Award - Bronze")).contains("Devon onboarded three new colleagues this month."))
        val eCard = row(list, "eCard")
        assertTrue(AppDriver.texts(eCard).contains("From Blair Chen"))
        // The click starts NotificationsActivity as an intent only; openNext below launches it by
        // hand.
        eCard.performClick()
        val details = openNext(NotificationsActivity::class.java)
        fragment<ECardDetailsFragment>(details, ECardDetailsFragment.TAG)
        val texts = AppDriver.texts(details)
        assertTrue(texts.toString(), texts.contains("Blair Chen") && texts.contains("Thanks for covering the release night, Alex!"))
        // The check runs on the server: the first nominee of event 8001 must become viewed once
        // the details are shown.
        assertTrue(AppDriver.waitFor { nominee(8001)["viewed"].asBoolean }) // opened by its recipient
    }

    @Test fun pendingAwardNotificationShowsTheAward() { // J18; the approver opens the notice of a nomination that waits
        // Tapping the pending-award notice must open the details of the nomination that waits, not
        // an eCard.
        row(openAlerts(AppDriver.signIn(), 1, R.id.notification_recycler_view, 2), "Spot Award - Bronze").performClick()
        val details = openNext(NotificationsActivity::class.java)
        val texts = AppDriver.texts(fragment<PendingAwardDetailsFragment>(details, PendingAwardDetailsFragment.TAG).requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("To Devon Patel", "Blair Chen", "Devon onboarded three new colleagues this month.")))
    }

    /**
     * Picks the last spinner entry, "Other" per the method comment, and submits without text,
     * which must show the type_your_message snackbar and leave the eCard scheduled. Then entry 2
     * must cancel it with its reason and close the screen.
     */
    @Test fun cancelScheduledECardNeedsAReason() { // J19; "Other" without a text is refused
        val (id, details) = openScheduledECardCancel()
        val dialog = fragment<EProductCancelReasonFragment>(details, EProductCancelReasonFragment.TAG).requireView()
        val spinner = dialog.findViewById<Spinner>(R.id.declineAwardSpinner)
        // count - 1 is the last entry whatever the number of reasons the server sends.
        select(spinner, spinner.adapter.count - 1)
        dialog.findViewById<View>(R.id.submitDeclineReason).performClick()
        assertEquals(details.getString(R.string.type_your_message), snackbar(dialog))
        assertEquals("scheduled", nominee(id)["status"].asString)
        // Entry 2 is the reason that the server must then record as "Sent by mistake".
        select(spinner, 2)
        dialog.findViewById<View>(R.id.submitDeclineReason).performClick()
        assertTrue(AppDriver.waitFor { nominee(id)["status"].asString == "cancelled" })
        assertEquals("Sent by mistake", nominee(id)["reason"].asString)
        assertTrue(AppDriver.waitFor { details.isFinishing })
    }

    /**
     * Stopping the server before the submit makes the cancel request fail. The reasons dialog must
     * still go away, and the server must keep the event scheduled.
     */
    @Test fun failedCancelClosesTheReasons() { // J19 offline: the cancel fails and the reasons close
        val (id, details) = openScheduledECardCancel()
        val dialog = fragment<EProductCancelReasonFragment>(details, EProductCancelReasonFragment.TAG).requireView()
        select(dialog.findViewById(R.id.declineAwardSpinner), 2)
        AppDriver.server!!.stop()
        dialog.findViewById<View>(R.id.submitDeclineReason).performClick()
        // The fragment is looked up by tag, so null means the reasons fragment was removed from
        // the manager, not merely hidden.
        assertTrue("reasons still shown", AppDriver.waitFor { details.supportFragmentManager.findFragmentByTag(EProductCancelReasonFragment.TAG) == null })
        assertEquals("scheduled", nominee(id)["status"].asString)
    }

    /**
     * Recreating the screen while the reasons show must bring back the same number of reasons, and
     * a submit from the new instance must still cancel.
     */
    @Test fun cancelReasonsSurviveRecreation() { // J19 after the system recreates the screen with the reasons shown
        val (id, details) = openScheduledECardCancel()
        val count = fragment<EProductCancelReasonFragment>(details, EProductCancelReasonFragment.TAG).requireView()
            .findViewById<Spinner>(R.id.declineAwardSpinner).adapter.count
        // AppDriver.recreate returns a new activity, and every later lookup goes through `again`,
        // because the old instance's fragments are no longer the ones shown.
        val again = AppDriver.recreate(details)
        val dialog = fragment<EProductCancelReasonFragment>(again, EProductCancelReasonFragment.TAG).requireView()
        val spinner = dialog.findViewById<Spinner>(R.id.declineAwardSpinner)
        assertEquals(count, spinner.adapter.count)
        select(spinner, 2)
        dialog.findViewById<View>(R.id.submitDeclineReason).performClick()
        assertTrue(AppDriver.waitFor { nominee(id)["status"].asString == "cancelled" })
        assertEquals("Sent by mistake", nominee(id)["reason"].asString)
    }

    /**
     * After a cancel the user goes to another tab before the history refreshes; the main screen
     * must keep working.
     */
    @Test fun leavingTheHistoryRightAfterACancelKeepsTheAppRunning() { // J19; another tab before the history's refresh
        val (id, details, main) = openScheduledECardCancel()
        val dialog = fragment<EProductCancelReasonFragment>(details, EProductCancelReasonFragment.TAG).requireView()
        select(dialog.findViewById(R.id.declineAwardSpinner), 2)
        dialog.findViewById<View>(R.id.submitDeclineReason).performClick()
        assertTrue(AppDriver.waitFor { details.isFinishing })
        assertEquals("cancelled", nominee(id)["status"].asString)
        // Switches the bottom bar to the home tab while the Given history that the cancel came
        // from would still be refreshing.
        main.findViewById<View>(R.id.homeFragment).performClick()
        // Running the main looper six seconds ahead lets any delayed work posted by the cancel or
        // the history run after the history has been left.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))
        // The home screen's options view being found shows that the main screen still lays out its
        // home tab.
        assertTrue(AppDriver.waitFor { main.findViewById<View>(R.id.llAppreciateHistoryOptions) != null })
    }

    /**
     * Follows one approval end to end: row texts, details, special instructions, note and submit.
     * The note's submit stays disabled until text is typed, and the nominee's points must rise by
     * the Bronze cost of 100.
     */
    @Test fun pendingTaskApprovedWithANoteCompletesTheAward() { // J20, J21; an empty note cannot be submitted
        val main = AppDriver.signIn()
        val list = openTasks(main, 1)
        val task = row(list, "Devon Patel")
        // The three row fields must show the level, the pending description and the "Decline"
        // label for this single-approver task.
        assertEquals(listOf("Bronze", "An award for Devon Patel is waiting for your approval.", "Decline"),
            listOf(R.id.awardLevel, R.id.description, R.id.decline_or_prepare).map { task.findViewById<TextView>(it).text.toString() })
        task.performClick()
        // startedScreen keeps the started intent as well, because deliverResult must pass that
        // same intent back to main.
        val (started, details) = startedScreen<TaskDetailsActivity>()
        val single = fragment<SingleAwardDetailsFragment>(details, SingleAwardDetailsFragment.TAG).requireView()
        assertTrue(AppDriver.texts(single).containsAll(listOf("Devon Patel", "From Blair Chen", "Program: Spot Award",
            "Devon onboarded three new colleagues this month.")))
        single.findViewById<View>(R.id.special_instructions).performClick()
        val instructions = fragment<SpecialInstructionsFragment>(details, SpecialInstructionsFragment.TAG).requireView()
        assertEquals("Check that the award level matches the impact described.", instructions.findViewById<TextView>(R.id.instructions).text.toString())
        // Back pops the instructions so that the single-award details fragment is on top again
        // before approve is pressed.
        details.onBackPressed()
        fragment<SingleAwardDetailsFragment>(details, SingleAwardDetailsFragment.TAG).requireView().findViewById<View>(R.id.approve_or_presented).performClick()
        val note = fragment<TaskNoteFragment>(details, TaskNoteFragment.TAG).requireView()
        val submit = note.findViewById<View>(R.id.btSubmit)
        // An empty note keeps submit disabled; the check before and after setText shows the text
        // change alone enables it.
        assertFalse(submit.isEnabled)
        note.findViewById<EditText>(R.id.etNotes).setText("Well earned, Devon.")
        assertTrue(submit.isEnabled)
        val pointsBefore = points("1004")
        submit.performClick()
        // TaskDetailsActivity was started for a result, so main only refreshes its list once the
        // result is handed back here.
        deliverResult(main, started, details)
        assertEquals("complete", nominee(8004)["status"].asString)
        // The note is stored on the first approval step of the nominee's steps array.
        assertEquals("Well earned, Devon.", nominee(8004).getAsJsonArray("steps")[0].asJsonObject["note"].asString)
        assertEquals(pointsBefore + 100, points("1004"))
        // The approved task must drop out of the tasks list that was opened before the details.
        assertTrue(AppDriver.waitFor { list.adapter!!.itemCount == 0 })
    }

    /**
     * Recreating the screen while special instructions show must still leave the award details
     * with the nominee's name, as the comment below explains.
     */
    @Test fun specialInstructionsKeepTheirApprovalWhenRecreated() { // J21; a rotation while the instructions show
        row(openTasks(AppDriver.signIn(), 1), "Devon Patel").performClick()
        val details = startedScreen<TaskDetailsActivity>().second
        fragment<SingleAwardDetailsFragment>(details, SingleAwardDetailsFragment.TAG).requireView().findViewById<View>(R.id.special_instructions).performClick()
        // Waits until the instructions fragment is resumed, so the recreation happens with it on
        // screen.
        fragment<SpecialInstructionsFragment>(details, SpecialInstructionsFragment.TAG)
        // The screen puts its first step back over the restored one.
        assertTrue(AppDriver.texts(fragment<SingleAwardDetailsFragment>(AppDriver.recreate(details), SingleAwardDetailsFragment.TAG).requireView()).contains("Devon Patel"))
    }

    /**
     * Approve on the row itself opens the details straight on the note fragment; recreation there
     * must keep the nominee's name and still allow the submit.
     */
    @Test fun noteKeepsItsApprovalWhenRecreated() { // J21; a rotation while the note is written
        val main = AppDriver.signIn()
        row(openTasks(main, 1), "Devon Patel").findViewById<View>(R.id.approve_or_presented).performClick()
        val (started, approve) = startedScreen<TaskDetailsActivity>()
        fragment<TaskNoteFragment>(approve, TaskNoteFragment.TAG)
        val again = AppDriver.recreate(approve)
        val note = fragment<TaskNoteFragment>(again, TaskNoteFragment.TAG).requireView()
        assertEquals("Devon Patel", note.findViewById<TextView>(R.id.tvPersonName).text.toString())
        note.findViewById<EditText>(R.id.etNotes).setText("Well earned, Devon.")
        note.findViewById<View>(R.id.btSubmit).performClick()
        // The result comes from the recreated instance `again`, but it answers the intent that
        // main originally started.
        deliverResult(main, started, again)
        assertEquals("complete", nominee(8004)["status"].asString)
    }

    /**
     * A budget of 50 below the Bronze cost of 100 must make the approval stop at a budget-limit
     * dialog and charge nothing. Its negative button leads to the decline screen, where "Other"
     * without text is refused and a typed reason declines the nomination.
     */
    @Test fun approvalBeyondTheBudgetIsDeclinedWithItsReason() { // J21 budget limit, J22; "Other" without a text is refused
        state.approvalBudgets["1001"] = 50L // Bronze costs 100
        val main = AppDriver.signIn()
        val list = openTasks(main, 1)
        row(list, "Devon Patel").findViewById<View>(R.id.approve_or_presented).performClick()
        val (started, details) = startedScreen<TaskDetailsActivity>()
        // Skip submits the approval without a note, which is what reaches the budget check.
        fragment<TaskNoteFragment>(details, TaskNoteFragment.TAG).requireView().findViewById<View>(R.id.btSkip).performClick()
        var dialog: AlertDialog? = null
        // The dialog is found among all shown AlertDialogs by its budget message and kept through
        // the assignment inside the lambda; lastOrNull picks the newest match.
        assertTrue(AppDriver.waitFor { dialog = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { d ->
            d.isShowing && AppDriver.texts(d.window!!.decorView).contains(details.getString(R.string.budget_limit_message)) }; dialog != null })
        assertEquals("pending", nominee(8004)["status"].asString)
        // The budget value must be unchanged after the refused approval.
        assertEquals(50L, state.approvalBudgets["1001"])
        dialog!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val (declineStarted, decline) = startedScreen<DeclineAwardActivity>()
        assertTrue(AppDriver.waitFor { decline.findViewById<View>(R.id.declineAwardSpinner)?.isShown == true })
        val spinner = decline.findViewById<Spinner>(R.id.declineAwardSpinner)
        val submit = decline.findViewById<View>(R.id.submitDeclineReason)
        // Submit starts disabled on the decline screen until a reason entry is chosen.
        assertFalse(submit.isEnabled)
        select(spinner, spinner.adapter.count - 1)
        submit.performClick()
        assertEquals(decline.getString(R.string.type_your_message), snackbar(decline.window.decorView))
        decline.findViewById<EditText>(R.id.declineAwardOtherField).setText("Already rewarded last month")
        submit.performClick()
        // Results go back in order, from the decline screen to the details and then from the
        // details to main, because each started the next one for a result.
        deliverResult(details, declineStarted, decline)
        deliverResult(main, started, details)
        assertEquals("declined", nominee(8004)["status"].asString)
        assertEquals("Already rewarded last month", nominee(8004)["reason"].asString)
        assertTrue(AppDriver.waitFor { list.adapter!!.itemCount == 0 })
    }

    /**
     * Adds a group nomination with two recipients and one approver, so the tasks list has two
     * rows. Approving must ask for a next approver, and picking one of the nominees must be
     * refused with a snackbar. Both nominees must then wait with approver "1005" on their second
     * step.
     */
    @Test fun groupNominationApprovedMovesOnToTheChosenApprover() { // J21; a nominee cannot approve
        val id = state.addEvent(json("""{"type":"Nomination","senderId":"1002","recipientIds":["1003","1004"],"programId":2003,
            "awardLevelId":3021,"status":"pending","approverIds":["1001"],"message":"Casey and Devon rescued the launch."}"""))
        val main = AppDriver.signIn()
        val list = openTasks(main, 2)
        row(list, "Casey Morgan and Devon Patel").performClick()
        val (started, details) = startedScreen<TaskDetailsActivity>()
        val group = fragment<GroupAwardDetailsFragment>(details, GroupAwardDetailsFragment.TAG).requireView()
        // This wait is not asserted: the texts check on the next line fails if the two nominee
        // rows never appear.
        AppDriver.waitFor { group.findViewById<RecyclerView>(R.id.pending_recycler_view).childCount == 2 }
        assertTrue(AppDriver.texts(group).containsAll(listOf("Casey Morgan", "Devon Patel")))
        group.findViewById<View>(R.id.approve_or_presented).performClick()
        val next = fragment<NextApproverFragment>(details, NextApproverFragment.TAG).requireView()
        val people = next.findViewById<RecyclerView>(R.id.choose_people_recycler_view)
        for (name in listOf("Casey Morgan", "Emery Walsh")) {
            // editIn finds the first EditText inside the chips view, and only the first name is
            // typed so that the people search has to match it.
            editIn(next.findViewById(R.id.chips_view))!!.setText(name.substringBefore(' '))
            assertTrue(AppDriver.waitFor { rowIn(people, name) != null })
            rowIn(people, name)!!.performClick()
            // Choosing a nominee as approver must show approver_in_nominees_list with that name;
            // the loop then goes on to choose a second person.
            if (name == "Casey Morgan") assertEquals(details.getString(R.string.approver_in_nominees_list, name), snackbar(details.window.decorView))
        }
        val submit = next.findViewById<View>(R.id.submit)
        assertTrue(AppDriver.waitFor { submit.isEnabled })
        AppDriver.waitFor(1000) { false } // the check runs once per nominee: let the last answer in
        submit.performClick()
        fragment<TaskNoteFragment>(details, TaskNoteFragment.TAG).requireView().findViewById<View>(R.id.btSkip).performClick()
        deliverResult(main, started, details)
        // Reads nominees 0 and 1 of the new event; each must still be pending, and each must have
        // "1005" as the approver of its second step.
        assertEquals(List(2) { "pending" to "1005" }, (0..1).map { nominee(id, it) }.map { it["status"].asString to it.getAsJsonArray("steps")[1].asJsonObject["approverId"].asString })
        // Of the two tasks only the one that was not acted on stays in the list.
        assertTrue(AppDriver.waitFor { list.adapter!!.itemCount == 1 })
    }

    /**
     * Approve on the group row opens the next-approver step directly; after recreation, searching,
     * choosing and submitting from the new instance must still set "1005" on both nominees.
     */
    @Test fun nextApproverKeepsItsApprovalWhenRecreated() { // J21; a rotation while the next approver is chosen
        val id = state.addEvent(json("""{"type":"Nomination","senderId":"1002","recipientIds":["1003","1004"],"programId":2003,
            "awardLevelId":3021,"status":"pending","approverIds":["1001"],"message":"Casey and Devon rescued the launch."}"""))
        val main = AppDriver.signIn()
        row(openTasks(main, 2), "Casey Morgan and Devon Patel").findViewById<View>(R.id.approve_or_presented).performClick()
        val details = startedScreen<TaskDetailsActivity>().second
        fragment<NextApproverFragment>(details, NextApproverFragment.TAG)
        val again = AppDriver.recreate(details)
        val next = fragment<NextApproverFragment>(again, NextApproverFragment.TAG).requireView()
        editIn(next.findViewById(R.id.chips_view))!!.setText("Emery")
        assertTrue(AppDriver.waitFor { rowIn(next.findViewById(R.id.choose_people_recycler_view), "Emery Walsh") != null })
        rowIn(next.findViewById(R.id.choose_people_recycler_view), "Emery Walsh")!!.performClick()
        assertTrue(AppDriver.waitFor { next.findViewById<View>(R.id.submit).isEnabled })
        AppDriver.waitFor(1000) { false }
        next.findViewById<View>(R.id.submit).performClick()
        fragment<TaskNoteFragment>(again, TaskNoteFragment.TAG).requireView().findViewById<View>(R.id.btSkip).performClick()
        // No result is delivered here; the test only checks that the screen finishes and that the
        // server recorded the approver.
        assertTrue(AppDriver.waitFor { again.isFinishing })
        assertEquals(List(2) { "1005" }, (0..1).map { nominee(id, it).getAsJsonArray("steps")[1].asJsonObject["approverId"].asString })
    }

    /**
     * On a final approval, decline asks whether to decline or change the level, and the negative
     * button chooses the level change. Entry 3 of the four levels is "Gold", and it must move the
     * award to level 3003 and add 500 points.
     */
    @Test fun changedAwardLevelChangesThePoints() { // J22
        val main = AppDriver.signIn()
        val list = openTasks(main, 1)
        row(list, "Devon Patel").findViewById<View>(R.id.decline_or_prepare).performClick()
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE) // a final approval asks: decline, or change the level
        val (started, decline) = startedScreen<DeclineAwardActivity>()
        var spinner: Spinner? = null
        // The spinner is assigned inside the condition so that the instance found when the adapter
        // reaches four entries is the one used afterwards.
        assertTrue(AppDriver.waitFor { spinner = decline.findViewById(R.id.updateAwardLevelSpinner); spinner?.adapter?.count == 4 })
        select(spinner!!, 3)
        assertEquals("Gold", spinner!!.selectedItem.toString())
        val pointsBefore = points("1004")
        decline.findViewById<View>(R.id.submitUpdatedAwardLevel).performClick()
        deliverResult(main, started, decline)
        assertEquals(3003, nominee(8004)["awardLevelId"].asLong)
        assertEquals(pointsBefore + 500, points("1004"))
        assertTrue(AppDriver.waitFor { list.adapter!!.itemCount == 0 })
    }

    /**
     * The level screen is recreated before a level is chosen; the new instance must still submit
     * level 3003 to the server.
     */
    @Test fun awardLevelChangeKeepsItsApprovalWhenRecreated() { // J22; a rotation while the level is chosen
        val main = AppDriver.signIn()
        row(openTasks(main, 1), "Devon Patel").findViewById<View>(R.id.decline_or_prepare).performClick()
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE)
        val (started, decline) = startedScreen<DeclineAwardActivity>()
        fragment<UpdateAwardLevelFragment>(decline, UpdateAwardLevelFragment.TAG)
        val again = AppDriver.recreate(decline)
        var spinner: Spinner? = null
        assertTrue(AppDriver.waitFor { spinner = again.findViewById(R.id.updateAwardLevelSpinner); spinner?.adapter?.count == 4 })
        select(spinner!!, 3)
        again.findViewById<View>(R.id.submitUpdatedAwardLevel).performClick()
        deliverResult(main, started, again)
        assertEquals(3003, nominee(8004)["awardLevelId"].asLong)
    }

    /**
     * The positive button picks decline. After recreating the screen, back must return to the
     * restored reasons spinner, and entry 2 must decline the nomination.
     */
    @Test fun declineReasonKeepsItsApprovalWhenRecreated() { // J22; a rotation while the reason is chosen, then back to the restored reasons
        val main = AppDriver.signIn()
        row(openTasks(main, 1), "Devon Patel").findViewById<View>(R.id.decline_or_prepare).performClick()
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        val (_, decline) = startedScreen<DeclineAwardActivity>()
        fragment<SelectReasonFragment>(decline, SelectReasonFragment.TAG)
        val again = AppDriver.recreate(decline)
        again.onBackPressed()
        var spinner: Spinner? = null
        assertTrue(AppDriver.waitFor { spinner = again.findViewById(R.id.declineAwardSpinner); spinner?.isShown == true })
        select(spinner!!, 2)
        again.findViewById<View>(R.id.submitDeclineReason).performClick()
        assertTrue(AppDriver.waitFor { nominee(8004)["status"].asString == "declined" })
    }

    /**
     * Adds a nomination that waits for presentation by the signed-in approver. Prepare opens a
     * screen with the nominee and level, and "presented" on the row must complete the award and
     * add 2500 points.
     */
    @Test fun presentationPreparedThenMarkedPresented() { // J23
        val id = state.addEvent(json("""{"type":"Nomination","senderId":"1002","recipientIds":["1003"],"programId":2003,
            "awardLevelId":3022,"corporateValueId":4004,"status":"presentation","presenterId":"1001","message":"Casey kept our biggest customer."}"""))
        val main = AppDriver.signIn()
        val list = openTasks(main, 2)
        val task = row(list, "Casey Morgan")
        assertEquals("An award for Casey Morgan is waiting for your presentation.", task.findViewById<TextView>(R.id.description).text.toString())
        task.findViewById<View>(R.id.decline_or_prepare).performClick()
        // openNext skips any other started intents until PreparePresentationActivity.
        val prepare = openNext(PreparePresentationActivity::class.java)
        assertEquals("To Casey Morgan", prepare.findViewById<TextView>(R.id.tvName).text.toString())
        assertEquals("Trophy", prepare.findViewById<TextView>(R.id.award_level).text.toString())
        val pointsBefore = points("1003")
        // The row is looked up again in the main screen's list, since opening the prepare screen
        // does not take main's views away in this setup.
        row(list, "Casey Morgan").findViewById<View>(R.id.approve_or_presented).performClick()
        assertTrue(AppDriver.waitFor { nominee(id)["status"].asString == "complete" })
        assertEquals(pointsBefore + 2500, points("1003"))
        // One of the two tasks remains after the presented one leaves.
        assertTrue(AppDriver.waitFor { list.adapter!!.itemCount == 1 })
    }

    /**
     * Covers each push kind: an approval opened by nomination id, an eCard notice opened by
     * notification id, a prompt that targets AppreciateActivity, and an unknown action that shows
     * nothing. It also checks a plain title and body, a data-only badge update, and a group
     * approval that goes on to the next-approver step.
     */
    @Test fun pushMessagesOpenTheScreensTheyName() { // J37
        val main = AppDriver.signIn()
        assertTrue(AppDriver.waitFor { alertsBadge(main) == 3 })
        // The approval push carries only a nomination id, and the screen must load the nomination
        // from it.
        val approval = open<TaskDetailsActivity>(tapPush("gw.approval", "nominationId" to "8004")) // fetched by the nomination id
        assertTrue(AppDriver.texts(fragment<SingleAwardDetailsFragment>(approval, SingleAwardDetailsFragment.TAG).requireView()).contains("Devon Patel"))
        // The notification id is read from the server's first notice of event 8001, so the push
        // names a notice that exists.
        val noticeId = state.eventJson(8001).getAsJsonArray("notices")[0].asJsonObject["id"].asString
        val notification = open<NotificationsActivity>(tapPush("gw.notification.ecard", "notificationId" to noticeId))
        fragment<ECardDetailsFragment>(notification, ECardDetailsFragment.TAG)
        assertTrue(AppDriver.texts(notification).contains("Thanks for covering the release night, Alex!"))
        assertTrue(AppDriver.waitFor { state.eventJson(8001).getAsJsonArray("notices")[0].asJsonObject["read"].asBoolean })
        // Pausing and resuming main is what the test relies on for the badge to be read again
        // after the notice was marked read.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().run { callActivityOnPause(main); callActivityOnResume(main) }
        assertTrue(AppDriver.waitFor { alertsBadge(main) == 2 }) // read now: the badge drops by one
        // Only the target of the started intent is checked; the activity is not launched.
        assertEquals(AppreciateActivity::class.java.name, tapPush("gw.prompt.give").component!!.className)
        assertTrue(deliver("gw.unknown").isEmpty()) // an unknown click_action shows nothing
        // A push with a plain title and body, without localization keys, shows them.
        val plain = deliver("gw.prompt.give", "gcm.n.title" to "New approval", "gcm.n.body" to "Blair Chen nominated Devon", localized = false).single()
        assertEquals("Blair Chen nominated Devon", plain.extras.getCharSequence(android.app.Notification.EXTRA_TEXT).toString())
        // With no click action, deliver adds no notification keys, so the message carries only the
        // badge counts; 4 tasks plus 5 notifications must give a badge of 9.
        deliver(null, MainActivity.KEY_BADGE_TASKS to "4", MainActivity.KEY_BADGE_NOTIFICATIONS to "5") // a data message only updates the badge
        assertTrue(AppDriver.waitFor { alertsBadge(main) == 9 })
        // A program whose next approver is searched for asks for one before the note.
        val group = state.addEvent(json("""{"type":"Nomination","senderId":"1002","recipientIds":["1003","1004"],"programId":2003,
            "awardLevelId":3021,"status":"pending","approverIds":["1001"],"message":"Casey and Devon rescued the launch."}"""))
        // The id of the event added above is passed as text, as push data values are strings.
        val groupApproval = open<TaskDetailsActivity>(tapPush("gw.approval", "nominationId" to group.toString()))
        fragment<GroupAwardDetailsFragment>(groupApproval, GroupAwardDetailsFragment.TAG).requireView().findViewById<View>(R.id.approve_or_presented).performClick()
        fragment<NextApproverFragment>(groupApproval, NextApproverFragment.TAG)
    }

    /**
     * The shown notification's channel must exist in the NotificationManager, as the comment on
     * this test explains.
     */
    @Test fun pushMessagesShowOnAChannel() { // J37; from Android 8 a notification without a channel of the app is not shown
        AppDriver.signIn()
        val shown = deliver("gw.prompt.give").single()
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        // A null channel id gives null through `let`, so both a missing id and an unknown channel
        // fail the check.
        assertNotNull("channel ${shown.channelId}", shown.channelId?.let { manager.getNotificationChannel(it) })
    }

    /**
     * The first push is delivered but not tapped; tapping the second one must open the group
     * nomination, not event 8004.
     */
    @Test fun laterPushOpensItsOwnApproval() { // J37; two approval pushes arrive, the later one is tapped
        AppDriver.signIn()
        val group = state.addEvent(json("""{"type":"Nomination","senderId":"1002","recipientIds":["1003","1004"],"programId":2003,
            "awardLevelId":3021,"status":"pending","approverIds":["1001"],"message":"Casey and Devon rescued the launch."}"""))
        deliver("gw.approval", "nominationId" to "8004")
        val approval = open<TaskDetailsActivity>(tapPush("gw.approval", "nominationId" to group.toString()))
        fragment<GroupAwardDetailsFragment>(approval, GroupAwardDetailsFragment.TAG)
    }

    // ------------------------------------------------------------------ helpers

    /** Schedules an eCard from the user, opens it from the Given history and taps delete; returns the event, the screen and the main screen. */
    private fun openScheduledECardCancel(): Triple<Long, NotificationsActivity, MainActivity> {
        // The eCard is scheduled three days ahead, so it can still be cancelled from the Given
        // history.
        val id = state.addEvent(json("""{"type":"eCard","senderId":"1001","recipientIds":["1003"],"programId":2002,
            "awardLevelId":3011,"eProductId":5002,"scheduledInDays":3,"message":"Happy work anniversary, Casey!"}"""))
        val main = AppDriver.signIn()
        // The profile tab holds the history tabs used below.
        main.findViewById<View>(R.id.profileFragment).performClick()
        // The elvis applies before the comparison, so a missing tab layout counts as 0 tabs; the
        // wait is not asserted, and select on the next line fails if the tabs never came.
        AppDriver.waitFor { main.findViewById<TabLayout>(R.id.tab_layout)?.tabCount ?: 0 >= 2 }
        // Tab 1 is the Given history, per the method comment.
        main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        assertTrue(AppDriver.waitFor { rowIn(main.window.decorView, "Happy work anniversary, Casey!") != null })
        rowIn(main.window.decorView, "Happy work anniversary, Casey!")!!.performClick()
        val details = openNext(NotificationsActivity::class.java)
        // The delete icon shows only once the eCard details are loaded.
        assertTrue(AppDriver.waitFor { details.findViewById<View>(R.id.deleteImage)?.isShown == true })
        details.findViewById<View>(R.id.deleteImage).performClick()
        return Triple(id, details, main)
    }

    /**
     * Parses a JSON object literal for the server's addEvent.
     */
    private fun json(text: String): JsonObject = JsonParser.parseString(text).asJsonObject
    /**
     * Index picks the nominee within the event; a missing event or index throws, which fails the
     * test.
     */
    private fun nominee(eventId: Long, index: Int = 0): JsonObject = state.eventJson(eventId).getAsJsonArray("nominees")[index].asJsonObject
    private fun points(userId: String) = state.userJson(userId)["points"].asLong
    /**
     * Returns 0 while the Alerts item has no badge, so waits compare against a plain number.
     */
    private fun alertsBadge(main: MainActivity): Int = main.findViewById<BottomNavigationView>(R.id.bottom_nav_bar).getBadge(R.id.alertsFragment)?.number ?: 0

    /** The Alerts tab's [tab] once its list [listId] shows [count] rows. */
    private fun openAlerts(main: MainActivity, tab: Int, listId: Int, count: Int): RecyclerView {
        // Opens the Alerts tab through the bottom bar item.
        main.findViewById<View>(R.id.alertsFragment).performClick()
        // The Alerts screen must show exactly two tabs before one is selected: 0 for tasks, 1 for
        // notifications.
        assertTrue(AppDriver.waitFor { main.findViewById<TabLayout>(R.id.tab_layout)?.tabCount == 2 })
        main.findViewById<TabLayout>(R.id.tab_layout).getTabAt(tab)!!.select()
        var list: RecyclerView? = null
        // Both the adapter count and the laid-out child count must match, since rowIn only
        // searches the children that exist on screen.
        assertTrue("rows: ${list?.let { AppDriver.texts(it) }}", AppDriver.waitFor { list = main.findViewById(listId); list?.adapter?.itemCount == count && list?.childCount == count })
        return list!!
    }

    /**
     * Tab 0 holds the tasks list.
     */
    private fun openTasks(main: MainActivity, count: Int) = openAlerts(main, 0, R.id.tasks_recycler_view, count)

    /** The row showing [text] in the shown lists under [parent]. */
    private fun rowIn(parent: View, text: String): View? = when {
        // For a shown RecyclerView the whole child row is returned when any text in it contains
        // [text] as a substring, so a short name can match a longer one.
        parent is RecyclerView && parent.isShown -> (0 until parent.childCount).map { parent.getChildAt(it) }.firstOrNull { r -> AppDriver.texts(r).any { it.contains(text) } }
        // Other shown groups are searched depth first, and the first match wins; hidden views and
        // plain views give null.
        parent is ViewGroup && parent.isShown -> (0 until parent.childCount).asSequence().mapNotNull { rowIn(parent.getChildAt(it), text) }.firstOrNull()
        else -> null
    }

    /**
     * Fails with the list's texts so a missing row shows what was listed.
     */
    private fun row(list: RecyclerView, text: String): View = rowIn(list, text) ?: throw AssertionError("no row with $text in ${AppDriver.texts(list)}")
    /**
     * Depth first: the view itself when it is an EditText, else the first EditText among its
     * descendants, else null.
     */
    private fun editIn(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().mapNotNull { editIn(g.getChildAt(it)) }.firstOrNull() }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Fragment> fragment(activity: FragmentActivity, tag: String): T {
        // Waits until the fragment with this tag is resumed and has a view; the cast is unchecked,
        // so a wrong T fails only where the result is used.
        assertTrue("$tag not shown", AppDriver.waitFor { activity.supportFragmentManager.findFragmentByTag(tag)?.let { it.isResumed && it.view != null } == true })
        return activity.supportFragmentManager.findFragmentByTag(tag) as T
    }

    /** Picks a spinner entry as a user would; the listener runs on the next layout. */
    private fun select(spinner: Spinner, position: Int) = spinner.setSelection(position, false).also { AppDriver.waitFor(500) { false } }

    /**
     * Searches the root view of [root], which reaches a snackbar shown anywhere in that window;
     * gives null when none appears within the wait.
     */
    private fun snackbar(root: View): String? = root.rootView.let { r -> AppDriver.waitFor { r.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null }
        r.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString() }

    private fun clickDialogButton(which: Int) {
        // Waits for the newest dialog, which must be an AlertDialog for the cast on the next line.
        assertTrue(AppDriver.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).performClick()
        // Running the main looper after the click lets the dialog's handler start its screen
        // before startedScreen is called.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** An intent as the system hands it to another screen: its extras marshalled through a Parcel. */
    private fun marshalled(intent: Intent): Intent = Parcel.obtain().run {
        // The try ensures the Parcel is recycled even when writing or reading fails.
        try {
            // Writes the whole intent, extras included, the way the system passes it between
            // screens.
            intent.writeToParcel(this, 0)
            // Rewinds to the start, because createFromParcel reads from the current position.
            setDataPosition(0)
            // Parcelable extras are read back with the test's class loader, so the app's own
            // classes can be unmarshalled.
            Intent.CREATOR.createFromParcel(this).apply { setExtrasClassLoader(this@AlertsJobsTest.javaClass.classLoader) }
        } finally { recycle() }
    }

    /**
     * Every launched screen gets a marshalled copy of its intent, so extras that cannot survive a
     * Parcel fail here as they would on a device.
     */
    private fun <T : Activity> open(intent: Intent): T = AppDriver.launch(marshalled(intent))

    /**
     * Fails when the app started no screen; the raw intent is returned too for use in
     * deliverResult.
     */
    private fun <T : Activity> startedScreen(): Pair<Intent, T> = AppDriver.nextStarted()!!.let { it to open(it) }

    /** Follows the screens the app starts until one of [cls], and opens it. */
    private fun <T : Activity> openNext(cls: Class<T>): T =
        open(generateSequence { AppDriver.nextStarted() }.firstOrNull { it.component?.className == cls.name } ?: throw AssertionError("${cls.simpleName} not started"))

    /** Hands a finished screen's result back to the screen that started it for a result. */
    private fun deliverResult(caller: Activity, started: Intent, finished: Activity) {
        // A result exists only once the finished screen calls finish.
        assertTrue(AppDriver.waitFor { finished.isFinishing })
        // The started intent must be the one the caller used, so the shadow can route the code and
        // marshalled data to the matching request.
        shadowOf(caller).receiveResult(started, shadowOf(finished).resultCode, shadowOf(finished).resultIntent?.let { marshalled(it) })
        // Lets the caller handle the result before the next assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Hands a message to the messaging service as the system does (a notification when it names a click action); returns what it shows. */
    private fun deliver(clickAction: String?, vararg data: Pair<String, String>, localized: Boolean = true): List<android.app.Notification> {
        // The builder is given a destination address; only the data added below shapes how the
        // service handles the message.
        val message = RemoteMessage.Builder("app@fcm.googleapis.com").apply {
            if (clickAction != null) addData("gcm.n.e", "1").addData("gcm.n.click_action", clickAction)
            if (clickAction != null && localized) addData("gcm.n.title_loc_key", "award_details")
                .addData("gcm.n.body_loc_key", "from_s").addData("gcm.n.body_loc_args", "[\"Blair Chen\"]")
            data.forEach { addData(it.first, it.second) } }.build()
        // A new service instance is created for each delivery, so no state carries over between
        // messages.
        val service = Robolectric.buildService(PerformanceFirebaseMessagingService::class.java).create().get()
        // Clearing the manager first makes the returned list hold only what this message posted;
        // laterPushOpensItsOwnApproval relies on it when the earlier push is followed by a tap.
        val manager = service.getSystemService(NotificationManager::class.java).apply { cancelAll() }
        // Called directly, as the system would call it on arrival.
        service.onMessageReceived(message)
        // Lets posted work that builds the notification finish before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Reads every notification the shadow manager holds, which after cancelAll is only this
        // message's.
        return shadowOf(manager).allNotifications
    }

    /** Delivers a push, then taps the notification it shows; returns the screen it starts. */
    private fun tapPush(clickAction: String, vararg data: Pair<String, String>): Intent {
        // Drains screens already started before the push, waiting up to 300 ms each, so the intent
        // returned below is the one the tap starts.
        while (AppDriver.nextStarted(300) != null) Unit // screens started before the push
        // single fails unless exactly one notification was shown; sending its content intent is
        // the same as the user tapping it.
        deliver(clickAction, *data).single().contentIntent.send()
        // The intent is returned unlaunched, so callers can check its target or pass it to open.
        return AppDriver.nextStarted()!!
    }
}
