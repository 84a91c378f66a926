/*
 * Central place for moving between screens: most functions build an Intent for one target activity
 * and start it, usually through Anko's intentFor, startActivity and startActivityForResult
 * helpers, which turn "key" to value pairs into Intent extras. Most take a nullable
 * FragmentActivity and use safe calls, so passing null skips the start step. Screens started for a
 * result report back to the caller's onActivityResult under a request code from ActivityRequests,
 * and the target screens must read extras under the same string keys used here. Launches that
 * restart navigation (splash, main) go through TaskStackBuilder with CLEAR_TASK and NEW_TASK so
 * the new screen heads a fresh task. Smaller helpers cover guarded starts, fragment adding and
 * checks on whether an activity is still alive.
 */
package com.dorvotro.android.performance.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast

import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.crashlytics.android.Crashlytics
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.model.NavTab
import com.dorvotro.android.performance.model.SuccessDialogType
import com.dorvotro.android.performance.network.model.ActionWithTaskItem
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.approval.ApprovalResponse
import com.dorvotro.android.performance.network.model.award.ProgramAwardLevelDetails
import com.dorvotro.android.performance.network.model.catalog.CartLines
import com.dorvotro.android.performance.network.model.catalog.CatalogAddress
import com.dorvotro.android.performance.network.model.catalog.CatalogItem
import com.dorvotro.android.performance.network.model.catalog.CatalogRequest
import com.dorvotro.android.performance.network.model.catalog.filter.FilterWrapper
import com.dorvotro.android.performance.network.model.eproduct.GetEItemsResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.team.Team
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserCheckedTemporary
import com.dorvotro.android.performance.network.model.wall.Notification
import com.dorvotro.android.performance.network.model.wall.SocialEvent
import com.dorvotro.android.performance.network.model.wall.WallEvent
import com.dorvotro.android.performance.network.model.wizard.WizardResponse
import com.dorvotro.android.performance.ui.activities.CultureCloudLaunchActivity
import com.dorvotro.android.performance.ui.activities.LandingScreenActivity
import com.dorvotro.android.performance.ui.activities.LoginErrorActivity
import com.dorvotro.android.performance.ui.activities.SplashActivity
import com.dorvotro.android.performance.ui.activities.auth.PairActivity
import com.dorvotro.android.performance.ui.activities.auth.PairCodeActivity
import com.dorvotro.android.performance.ui.activities.auth.PairGuideActivity
import com.dorvotro.android.performance.ui.activities.home.MainActivity
import com.dorvotro.android.performance.ui.activities.home.RecognitionReminderActivity
import com.dorvotro.android.performance.ui.activities.home.SettingsActivity
import com.dorvotro.android.performance.ui.activities.home.appreciate.AddNoteActivity
import com.dorvotro.android.performance.ui.activities.home.appreciate.AddPointsActivity
import com.dorvotro.android.performance.ui.activities.home.appreciate.AppreciateActivity
import com.dorvotro.android.performance.ui.activities.home.appreciate.AwardLevelActivity
import com.dorvotro.android.performance.ui.activities.home.appreciate.ChooseReviewerOptionActivity
import com.dorvotro.android.performance.ui.activities.home.appreciate.ChooseUserOptionActivity
import com.dorvotro.android.performance.ui.activities.home.appreciate.CoreValueActivity
import com.dorvotro.android.performance.ui.activities.home.appreciate.EDetailsActivity
import com.dorvotro.android.performance.ui.activities.home.appreciate.EProductActivity
import com.dorvotro.android.performance.ui.activities.home.appreciate.EditCcListActivity
import com.dorvotro.android.performance.ui.activities.home.appreciate.RecipientsActivity
import com.dorvotro.android.performance.ui.activities.home.appreciate.RecognitionLevelDescriptionActivity
import com.dorvotro.android.performance.ui.activities.home.appreciate.WizardActivity
import com.dorvotro.android.performance.ui.activities.home.catalog.BankCountryActivity
import com.dorvotro.android.performance.ui.activities.home.catalog.CartPaymentActivity
import com.dorvotro.android.performance.ui.activities.home.catalog.CatalogActivity
import com.dorvotro.android.performance.ui.activities.home.catalog.FilterActivity
import com.dorvotro.android.performance.ui.activities.home.catalog.ShippingAddressesActivity
import com.dorvotro.android.performance.ui.activities.home.notifications.NotificationsActivity
import com.dorvotro.android.performance.ui.activities.home.peoplesearch.PeopleSearchActivity
import com.dorvotro.android.performance.ui.activities.home.peoplesearch.PeopleSearchDetailsActivity
import com.dorvotro.android.performance.ui.activities.home.reward.ClaimCodeActivity
import com.dorvotro.android.performance.ui.activities.home.socialwall.AwardLikesActivity
import com.dorvotro.android.performance.ui.activities.home.socialwall.SocialWallDetailsActivity
import com.dorvotro.android.performance.ui.activities.home.tasks.decline.DeclineAwardActivity
import com.dorvotro.android.performance.ui.activities.home.tasks.details.PreparePresentationActivity
import com.dorvotro.android.performance.ui.activities.home.tasks.details.TaskDetailsActivity
import com.dorvotro.android.performance.ui.activities.home.unifiedgiveflow.AppreciateActivityGive
import com.dorvotro.android.performance.ui.activities.home.unifiedgiveflow.ApproversPresentersActivity
import com.dorvotro.android.performance.ui.activities.home.unifiedgiveflow.AwardLevelActivityGive
import com.dorvotro.android.performance.ui.activities.home.unifiedgiveflow.NotesActivityGive
import com.dorvotro.android.performance.ui.activities.home.unifiedgiveflow.RecognitionScreenActivityGive
import com.dorvotro.android.performance.ui.activities.home.unifiedgiveflow.WizardActivityGive
import com.dorvotro.android.performance.ui.base.activities.ExoPlayerActivity
import com.dorvotro.android.performance.ui.base.activities.ImageViewerActivity
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseUserOptionFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.DescriptionFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.wizard.WizardMoreInformationActivity
import com.dorvotro.android.performance.ui.fragments.home.catalog.BankCountrySelectionActivity
import com.dorvotro.android.performance.ui.fragments.home.manager.DashboardDetailsActivity

import java.util.ArrayList

import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.startActivityForResult

/**
 * Stateless singleton; every member can be called from any screen, and from Java through
 * ActivityUtil.INSTANCE.
 */
object ActivityUtil {

  /**
   * Starts the pairing guide with a custom slide animation in place of the system default.
   */
  fun launchPairGuideActivity(activity: FragmentActivity?) {
    val intent = Intent(activity, PairGuideActivity::class.java)
    activity?.startActivity(intent)
    // overridePendingTransition only affects the transition that was just requested, so it has to
    // come right after startActivity; called earlier it would have nothing to apply to.
    activity?.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_nowhere)
  }

  fun launchPairCodeActivity(activity: FragmentActivity?) {
    val intent = Intent(activity, PairCodeActivity::class.java)
    activity?.startActivity(intent)
    activity?.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_nowhere)
  }

  /**
   * Restarts the app at SplashActivity, discarding whatever screens the user had open.
   */
  fun goToLogoActivity(activity: Activity) {
    val intent = Intent(activity, SplashActivity::class.java)
    val taskStackBuilder = TaskStackBuilder.create(activity)
    // addNextIntentWithParentStack puts the manifest-declared parents of SplashActivity below it,
    // so index 0 is the root of the synthesized stack, not necessarily the splash intent itself.
    taskStackBuilder.addNextIntentWithParentStack(intent)
    // Assigning flags replaces any flags already on the root intent; CLEAR_TASK together with
    // NEW_TASK makes the started stack replace the current task, so Back cannot return to earlier
    // screens. The !! throws only if the builder holds no intent, which the add above rules out.
    taskStackBuilder.editIntentAt(0)!!.flags =
      Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    taskStackBuilder.startActivities()
  }

  @JvmOverloads fun launchMainActivity(activity: Activity, defaultNavTab: NavTab? = null) {
    val intent = activity.intentFor<MainActivity>("defaultNavTab" to defaultNavTab)
    val taskStackBuilder = TaskStackBuilder.create(activity)
    taskStackBuilder.addNextIntentWithParentStack(intent)
    // The safe call here skips the flags rather than throwing if index 0 held no intent; the other
    // two MainActivity launchers use !! at the same point.
    taskStackBuilder.editIntentAt(0)?.flags =
      Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    taskStackBuilder.startActivities()
  }

  /**
   * Resets to MainActivity while passing "appreciateSubmitted" and "successDialogType", which
   * MainActivity has to read under exactly these keys.
   */
  fun launchMainActivity(
    activity: Activity, appreciateSubmitted: Boolean, dialogType: SuccessDialogType
  ) {
    val intent = activity.intentFor<MainActivity>(
      "appreciateSubmitted" to appreciateSubmitted, "successDialogType" to dialogType
    )
    val taskStackBuilder = TaskStackBuilder.create(activity)
    taskStackBuilder.addNextIntentWithParentStack(intent)
    taskStackBuilder.editIntentAt(0)!!.flags =
      Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    taskStackBuilder.startActivities()
  }

  /**
   * Same reset as above, but with no dialog type and a fixed "newFlowGive" = true marking that the
   * return comes from the Give screens.
   */
  fun launchMainActivityGive(activity: Activity, appreciateSubmitted: Boolean) {
    val intent = activity.intentFor<MainActivity>(
      "appreciateSubmitted" to appreciateSubmitted, "newFlowGive" to true
    )
    val taskStackBuilder = TaskStackBuilder.create(activity)
    taskStackBuilder.addNextIntentWithParentStack(intent)
    taskStackBuilder.editIntentAt(0)!!.flags =
      Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
    taskStackBuilder.startActivities()
  }

  /**
   * The decline screen reports back under REQUEST_DECLINE_AWARD. Anko's helper only accepts value
   * types it can put into an Intent (such as Serializable or Parcelable); any other type makes it
   * throw at launch.
   */
  fun goToDeclineAwardActivityForResult(
    activity: FragmentActivity?, mApproval: ApprovalResponse, mAction: Event.Action
  ) {
    activity?.startActivityForResult<DeclineAwardActivity>(
      ActivityRequests.REQUEST_DECLINE_AWARD, "Approval" to mApproval, "EventAction" to mAction
    )
  }

  fun goToAddPointsActivityForResult(activity: FragmentActivity?) {
    activity?.startActivityForResult<AddPointsActivity>(ActivityRequests.REQUEST_SELECTED_POINTS)
  }

  /**
   * Chooser screens opened through this and the next two functions all use REQUEST_UPDATE_STATE,
   * so a caller opening more than one of them must tell their results apart from the returned
   * data, not from the request code. Position is forwarded unchanged.
   */
  fun goToChoosePresenterActivityForResult(
    activity: FragmentActivity?,
    chooseType: ChooseUserOptionFragment.ChooseType,
    isDefaultPresenterAvailable: Boolean,
    position: Int
  ) {
    activity?.startActivityForResult<ChooseUserOptionActivity>(
      ActivityRequests.REQUEST_UPDATE_STATE, "ChooseType" to chooseType,
      "IsDefaultPresenter" to isDefaultPresenterAvailable, "Position" to position
    )
  }

  fun goToChooseReviewersActivityForResult(
    activity: FragmentActivity?, chooseType: ChooseUserOptionFragment.ChooseType
  ) {
    activity?.startActivityForResult<ChooseReviewerOptionActivity>(
      ActivityRequests.REQUEST_UPDATE_STATE,
      "ChooseType" to chooseType
    )
  }

  /**
   * Despite the name, this also starts for a result, under the shared REQUEST_UPDATE_STATE.
   */
  fun goToApproversPresentersActivity(
    activity: FragmentActivity?, chooseType: ChooseUserOptionFragment.ChooseType
  ) {
    activity?.startActivityForResult<ApproversPresentersActivity>(
      ActivityRequests.REQUEST_UPDATE_STATE,
      "ChooseType" to chooseType
    )
  }

  /**
   * The task details screen returns under REQUEST_SUBMIT_AWARD; the action value tells it which
   * task operation it was opened for.
   */
  fun goToTaskDetailsActivityForApproval(
    activity: FragmentActivity?, actionWithTaskItem: ActionWithTaskItem,
    action: TaskDetailsActivity.TaskDetailsAction
  ) {
    activity?.startActivityForResult<TaskDetailsActivity>(
      ActivityRequests.REQUEST_SUBMIT_AWARD, "TaskDetailsAction" to action,
      "ActionWithTaskItem" to actionWithTaskItem
    )
  }

  /**
   * Fire-and-forget launch: no result comes back to the caller.
   */
  fun goToSocialWallDetailsActivity(
    activity: FragmentActivity?, socialEvent: SocialEvent, pageType: SocialWallDetailsActivity.PageType
  ) {
    activity?.startActivity<SocialWallDetailsActivity>("SocialEvent" to socialEvent, "PageType" to pageType)
  }

  /**
   * A null teamRecognition is still put into the extras, as a null value under "TeamRecognition".
   */
  fun goToDashboardDetailsActivity(
    activity: FragmentActivity?,
    teamRecognition: Team.TeamRecognition?
  ) {
    activity?.startActivity<DashboardDetailsActivity>("TeamRecognition" to teamRecognition)
  }

  fun goToAwardLikesActivity(activity: FragmentActivity?, socialEvent: SocialEvent?) {
    activity?.startActivity<AwardLikesActivity>("SocialEvent" to socialEvent)
  }

  /**
   * Copies the user into a UserCheckedTemporary, the type sent as the extra. A null userChecked
   * reaches the !! and throws a NullPointerException before anything starts; the safe call on the
   * line before it does not prevent this.
   */
  fun goToPeopleSearchDetailsActivity(
    activity: FragmentActivity?, userChecked: UserChecked?
  ) {
    val userCheckedTemporary = UserCheckedTemporary(
      userChecked?.id,
      userChecked!!.isChecked,
      userChecked.firstName,
      userChecked.lastName,
      userChecked.employeeId,
      userChecked.middleName,
      userChecked.preferName,
      userChecked.customerId,
      userChecked.department,
      userChecked.extraInfo,
      userChecked.status,
      userChecked.preferName,
      userChecked.fullName,
      userChecked.avatar,
      userChecked.businessUnit,
      userChecked.managerId,
      userChecked.manager
    )
    activity?.startActivity<PeopleSearchDetailsActivity>("UserChecked" to userCheckedTemporary)
  }

  fun goToPeopleSearchActivity(activity: FragmentActivity?) {
    activity?.startActivity<PeopleSearchActivity>()
  }

  fun goToCultureCloudLaunchActivity(activity: FragmentActivity?) {
    activity?.startActivity<CultureCloudLaunchActivity>()
  }

  /**
   * The flag travels under the key "isWizardFlow", not under the parameter's name, and the target
   * reads it from there.
   */
  fun goToEditCcListActivityForResult(activity: FragmentActivity?, giveFlow: Boolean) {
    activity?.startActivityForResult<EditCcListActivity>(
      ActivityRequests.REQUEST_UPDATE_STATE,
      "isWizardFlow" to giveFlow
    )
  }

  /**
   * Both wizard launchers share REQUEST_UPDATE_WIZARD. Here "Program" carries a whole
   * ResponseOption, while in openWizard it carries a Long id, so each target must read the key
   * with its own type.
   */
  fun openWizardForResult(
    activity: FragmentActivity?, wizardResponse: WizardResponse,
    program: ResponseOption
  ) {
    activity?.startActivityForResult<WizardActivity>(
      ActivityRequests.REQUEST_UPDATE_WIZARD, "WizardResponse" to wizardResponse,
      "Program" to program
    )
  }

  /**
   * Starts the Give-flow wizard for a result; HelpMeChoose is forwarded unchanged to the wizard
   * screen.
   */
  fun openWizard(
    activity: FragmentActivity?,
    wizardResponse: WizardResponse,
    programId: Long,
    isHelpMeChoose: Boolean
  ) {
    activity?.startActivityForResult<WizardActivityGive>(
      ActivityRequests.REQUEST_UPDATE_WIZARD, "WizardResponse" to wizardResponse,
      "Program" to programId, "HelpMeChoose" to isHelpMeChoose
    )
  }

  /**
   * Takes a non-null Activity, so unlike most launchers here it cannot silently do nothing.
   */
  fun goToPairActivity(activity: Activity) {
    activity.startActivity<PairActivity>()
  }

  fun gotoLandingScreenActivity(activity: Activity) {
    activity.startActivity<LandingScreenActivity>()
  }

  /**
   * The caller chooses the request code, and onActivityResult must match that same value.
   * UserPoints may be null and is sent as a null extra.
   */
  fun goToFilterActivityForResult(
    activity: FragmentActivity?, filterWrapper: FilterWrapper,
    request: CatalogRequest, userPointsValue: Int?, requestCode: Int
  ) {
    activity?.startActivityForResult<FilterActivity>(
      requestCode, "FilterWrapper" to filterWrapper,
      "CatalogRequest" to request, "UserPoints" to userPointsValue
    )
  }

  fun goToBankCountryActivityForResult(activity: FragmentActivity?, requestCode: Int) {
    activity?.startActivityForResult<BankCountryActivity>(requestCode)
  }

  /**
   * SINGLE_TOP makes Android reuse the reminder screen through onNewIntent when it is already on
   * top of the stack, instead of stacking a second copy.
   */
  fun goToRecognitionReminderActivity(activity: FragmentActivity) {
    val intent = Intent(activity, RecognitionReminderActivity::class.java)
      .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    activity.startActivity(intent)
  }

  /**
   * The caller supplies the request code; a null mCartLines is still sent as a null "CartLines"
   * extra.
   */
  fun goToCartActivityForResult(
    activity: FragmentActivity?, requestCode: Int, mPageType: CartPaymentActivity.CartPageType,
    mCartLines: CartLines?
  ) {
    activity?.startActivityForResult<CartPaymentActivity>(
      requestCode, "PageType" to mPageType, "CartLines" to mCartLines
    )
  }

  /**
   * A null address is sent as a null "AddressResponse" extra.
   */
  fun goToAddressActivityForResult(
    activity: FragmentActivity?, catalogAddress: CatalogAddress?, requestCode: Int
  ) {
    activity?.startActivityForResult<ShippingAddressesActivity>(
      requestCode, "AddressResponse" to catalogAddress
    )
  }

  /**
   * Converts the user into UserCheckedTemporary when present; with no user, the "UserChecked"
   * extra is null and the screen opens without a preselected person.
   */
  fun goToAppreciateActivity(activity: FragmentActivity?, userChecked: UserChecked?,
                             flowEntered: AppreciateActivity.GWRecognitionFlowEntered) {
    val userCheckedTemporary = if (userChecked != null) UserCheckedTemporary(
      userChecked.id,
      userChecked.isChecked,
      userChecked.firstName,
      userChecked.lastName,
      userChecked.employeeId,
      userChecked.middleName,
      userChecked.preferName,
      userChecked.customerId,
      userChecked.department,
      userChecked.extraInfo,
      userChecked.status,
      userChecked.preferName,
      userChecked.fullName,
      userChecked.avatar,
      userChecked.businessUnit,
      userChecked.managerId,
      userChecked.manager
    ) else null
    activity?.startActivity<AppreciateActivity>("UserChecked" to userCheckedTemporary, "Flow_Entered" to flowEntered)
  }

  /**
   * Same conversion as goToAppreciateActivity, but it starts the Give-flow version of the screen.
   */
  fun goToAppreciateActivityGive(activity: FragmentActivity?, userChecked: UserChecked?, flowEntered: AppreciateActivity.GWRecognitionFlowEntered) {
    val userCheckedTemporary = if (userChecked != null) UserCheckedTemporary(
      userChecked.id,
      userChecked.isChecked,
      userChecked.firstName,
      userChecked.lastName,
      userChecked.employeeId,
      userChecked.middleName,
      userChecked.preferName,
      userChecked.customerId,
      userChecked.department,
      userChecked.extraInfo,
      userChecked.status,
      userChecked.preferName,
      userChecked.fullName,
      userChecked.avatar,
      userChecked.businessUnit,
      userChecked.managerId,
      userChecked.manager
    ) else null
    activity?.startActivity<AppreciateActivityGive>("UserChecked" to userCheckedTemporary, "Flow_Entered" to flowEntered)
  }

  /**
   * Unlike goToAppreciateActivityGive, this passes the original UserChecked, not a temporary copy,
   * under the same "UserChecked" key, so AppreciateActivityGive can receive either type there.
   */
  fun goToAppreciateActivityTeam(
    activity: FragmentActivity?, userChecked: UserChecked?,
    mAction: Event.Action
  ) {
    activity?.startActivity<AppreciateActivityGive>(
      "UserChecked" to userChecked,
      "Action" to mAction
    )
  }

  fun openWizardMoreInformationActivity(
    activity: FragmentActivity?, program: ResponseOption?
  ) {
    activity?.startActivity<WizardMoreInformationActivity>("Program" to program)
  }

  /**
   * Both note editors share "DESCRIPTION_INPUT" and REQUEST_UPDATE_STATE; only the target screen
   * differs.
   */
  fun goToAddNoteActivityForResult(
    activity: FragmentActivity?,
    input: DescriptionFragment.DescriptionInput
  ) {
    activity?.startActivityForResult<AddNoteActivity>(
      ActivityRequests.REQUEST_UPDATE_STATE,
      "DESCRIPTION_INPUT" to input
    )
  }

  fun goToNotesActivityForResult(activity: FragmentActivity?, input: DescriptionFragment.DescriptionInput) {
    activity?.startActivityForResult<NotesActivityGive>(
      ActivityRequests.REQUEST_UPDATE_STATE,
      "DESCRIPTION_INPUT" to input
    )
  }

  /**
   * The chosen product option is handed over under "Product"; the result returns under
   * REQUEST_UPDATE_STATE.
   */
  fun goToEDetailsActivityForResult(activity: FragmentActivity?, product: GetEItemsResponse.EProductId.Option) {
    activity?.startActivityForResult<EDetailsActivity>(ActivityRequests.REQUEST_UPDATE_STATE, "Product" to product)
  }

  fun goToEProductActivityForResult(activity: FragmentActivity?, isGiveFlow: Boolean) {
    activity?.startActivityForResult<EProductActivity>(
      ActivityRequests.REQUEST_UPDATE_STATE,
      "isWizardFlow" to isGiveFlow
    )
  }

  /**
   * hideRightArrow is forwarded unchanged for the target screen to read under the same key.
   */
  fun goToCoreValueActivityForResult(activity: FragmentActivity?, hideRightArrow: Boolean) {
    activity?.startActivityForResult<CoreValueActivity>(
      ActivityRequests.REQUEST_UPDATE_STATE,
      "hideRightArrow" to hideRightArrow
    )
  }

  /**
   * Converts each recipient in order into a UserCheckedTemporary; an empty list still opens the
   * screen, with an empty "Recipients" extra. The result returns under its own
   * REQUEST_RECIPIENTS_UPDATED code.
   */
  fun goToRecipientsActivityForResult(
    activity: FragmentActivity?, recipients: ArrayList<UserChecked>
  ) {
    // A fresh list is built, so the caller's recipients list is left unchanged.
    val usersTemporary = ArrayList<UserCheckedTemporary>()
    for (checked in recipients) {
      usersTemporary.add(
        UserCheckedTemporary(
          checked.id,
          checked.isChecked,
          checked.firstName,
          checked.lastName,
          checked.employeeId,
          checked.middleName,
          checked.preferName,
          checked.customerId,
          checked.department,
          checked.extraInfo,
          checked.status,
          checked.preferName,
          checked.fullName,
          checked.avatar,
          checked.businessUnit,
          checked.managerId,
          checked.manager
        )
      )
    }
    activity?.startActivityForResult<RecipientsActivity>(
      ActivityRequests.REQUEST_RECIPIENTS_UPDATED,
      "Recipients" to usersTemporary
    )
  }

  /**
   * The result returns under REQUEST_SELECTED_AWARD_LEVEL; PageType chooses which
   * AwardLevelActivity.VIEW the screen shows.
   */
  fun goToAwardLevelActivityForResult(
    activity: FragmentActivity?, view: AwardLevelActivity.VIEW, hideRightArrow: Boolean
  ) {
    activity?.startActivityForResult<AwardLevelActivity>(
      ActivityRequests.REQUEST_SELECTED_AWARD_LEVEL, "PageType" to view,
      "hideRightArrow" to hideRightArrow
    )
  }

  /**
   * Sends the same two extras as goToRecognitionActivity; only the target screen differs, and
   * neither returns a result.
   */
  fun goToAwardLevelActivity(
    activity: FragmentActivity?,
    programAwardLevelDetails: ArrayList<ProgramAwardLevelDetails>,
    checkedUsers: ArrayList<UserCheckedTemporary>
  ) {
    activity?.startActivity<AwardLevelActivityGive>(
      "awardLevelDetails" to programAwardLevelDetails,
      "awardReceivers" to checkedUsers
    )
  }

  fun goToRecognitionActivity(
    activity: FragmentActivity?,
    programAwardLevelDetails: ArrayList<ProgramAwardLevelDetails>,
    checkedUsers: ArrayList<UserCheckedTemporary>
  ) {
    activity?.startActivity<RecognitionScreenActivityGive>(
      "awardLevelDetails" to programAwardLevelDetails,
      "awardReceivers" to checkedUsers
    )
  }

  fun goToSettingsActivity(activity: FragmentActivity?) {
    activity?.startActivity<SettingsActivity>()
  }

  fun goToPreparePresentationActivity(activity: FragmentActivity?, actionWithTaskItem: ActionWithTaskItem) {
    activity?.startActivity<PreparePresentationActivity>("Presentation" to actionWithTaskItem)
  }

  /**
   * Resolves the message resource and delegates; an unknown id makes getString throw
   * Resources.NotFoundException before any start is tried.
   */
  fun tryToStartActivity(activity: Activity, intent: Intent, errorMessageId: Int) {
    tryToStartActivity(activity, intent, activity.getString(errorMessageId))
  }

  /**
   * Guards launches of intents that may have no handler on the device.
   */
  private fun tryToStartActivity(activity: Activity, intent: Intent, errorMessage: String) {
    try {
      // Only ActivityNotFoundException is caught, the case where no installed app can take the
      // intent; any other exception still reaches the caller.
      activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
      Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show()
      // The failure is logged to Crashlytics as a breadcrumb rather than reported as a crash, and
      // the toast is the only thing the user sees.
      Crashlytics.log("Error starting Activity: ${e.javaClass.name}: ${e.message}")
    }
  }

  fun goToClaimCodeActivity(activity: FragmentActivity?) {
    activity?.startActivity<ClaimCodeActivity>()
  }

  fun goToNotificationsActivity(
    activity: FragmentActivity?,
    notification: Notification
  ) {
    activity?.startActivity<NotificationsActivity>("Notification" to notification)
  }

  /**
   * Wraps the wall event in a fresh Notification carrying the event's type, so
   * NotificationsActivity always receives a Notification under the "Notification" key.
   */
  fun goToNotificationsActivity(activity: FragmentActivity?, wallEvent: WallEvent) {
    val notification = Notification()
    notification.details = wallEvent
    notification.type = wallEvent.type
    goToNotificationsActivity(activity, notification)
  }

  /**
   * The fragment is tagged with its simple class name, so findFragmentByTag with that name finds
   * it; adding two fragments of the same class gives two entries with the same tag.
   */
  fun addFragment(activity: FragmentActivity, fragment: Fragment) {
    val fm = activity.supportFragmentManager
    val ft = fm.beginTransaction()
    // The activity's layout must contain the R.id.fragment_container view, or the commit fails
    // when it runs.
    ft.add(FRAGMENT_CONTAINER, fragment, fragment.javaClass.simpleName)
    // commitAllowingStateLoss lets this run after onSaveInstanceState without an
    // IllegalStateException, but the add may be lost if the activity is later restored from saved
    // state.
    ft.commitAllowingStateLoss()
  }

  fun launchVideoPlayer(context: Context, url: String) {
    if(!TextUtils.isEmpty(url)) {
      val intent = Intent(Intent.ACTION_VIEW)
      val uri = Uri.parse(url)
      intent.setDataAndType(uri, "video/*")
      context.startActivity(intent)
    }
  }

  fun goToImageViewerActivity(
      context: Context, url: String, isCustomCard: Boolean,
      isLocalFile: Boolean
  ) {
    // Extra keys must match what ImageViewerActivity reads; the two flags are forwarded unchanged.
    context.startActivity<ImageViewerActivity>(
        "ImageUrl" to url, "IsCustomEcard" to isCustomCard,
        "IsLocalFile" to isLocalFile
    )
  }

  fun goToExoPlayerActivity(context: Context, url: String) {
    context.startActivity<ExoPlayerActivity>("VideoUrl" to url)
  }

  /**
   * Initialized when the object is first used; addFragment reads it through the object, so its
   * position after addFragment does not matter.
   */
  val FRAGMENT_CONTAINER = R.id.fragment_container

  /**
   * True only for a live activity, the inverse of isFinishing.
   */
  fun isNotFinishing(activity: Activity?): Boolean {
    return !isFinishing(activity);
  }

  fun isFinishing(activity: Activity?): Boolean {
    // Counts a null activity as finishing, so callers can run one check before touching UI after
    // async work; isDestroyed needs API 17 or later.
    return activity == null || activity.isFinishing || activity.isDestroyed;
  }

  fun goToCatalogActivity(
    activity: FragmentActivity?, mCartLines: CartLines?,
    mCatalogItem: CatalogItem?, mPageType: CatalogActivity.CatalogPageType, requestCode: Int
  ) {
    if (mCartLines != null) {
      CartLines()
    }
    // A null item or null cart lines go into the extras as null values; the caller supplies the
    // request code.
    activity?.startActivityForResult<CatalogActivity>(
      requestCode, "CatalogItem" to mCatalogItem, "CartLines" to mCartLines,
      "PageType" to mPageType
    )
  }

  fun goToBankCountrySelectionActivity(activity: FragmentActivity?) {
    activity?.startActivity<BankCountrySelectionActivity>()
  }

  fun launchPlayStore(mActivity: Activity) {
    val uri = Uri.parse("market://details?id=" + mActivity.packageName)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    try {
      mActivity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
      Toast.makeText(mActivity, R.string.no_play_market, Toast.LENGTH_SHORT).show()
    }

  }

  /**
   * Takes a non-null Activity and adds no extras or flags, so the current screen stays on the back
   * stack.
   */
  fun launchLoginErrorActivity(activity : Activity) {
    activity.startActivity<LoginErrorActivity>()
  }

  fun goToRecognitionLevelDescriptionActivity(activity: FragmentActivity?) {
    activity?.startActivity<RecognitionLevelDescriptionActivity>()
  }

  fun hasExtras(mIntent: Intent?): Boolean {
    // False both for a null intent and for an intent that has no extras Bundle.
    return mIntent != null && mIntent.extras != null
  }

  /**
   * Request codes are unique within 100 to 116, so one onActivityResult can tell launches apart
   * unless several share a code (REQUEST_UPDATE_STATE is shared). FragmentActivity only accepts
   * request codes that fit in 16 bits, and all of these do.
   */
  object ActivityRequests {

    const val REQUEST_CODE_UPDATE_FILTER = 100
    const val REQUEST_CODE_UPDATE_BANK = 101
    const val REQUEST_RELOAD_CART = 102
    const val REQUEST_CODE_UPDATE_ADDRESS = 103
    const val REQUEST_CODE_ADD_ADDRESS = 104
    /**
     * Not const: from Java it is read through a getter on INSTANCE rather than as a static
     * constant, so Java cannot use it as a switch label; the same holds for
     * REQUEST_DECLINE_CHANGE_AWARD_LEVEL.
     */
    val REQUEST_UPDATE_AWARD = 105
    /**
     * Shared by many launches above, among them the choosers, the note editors, core value,
     * e-product and CC list screens.
     */
    const val REQUEST_UPDATE_STATE = 106
    const val REQUEST_UPDATE_WIZARD = 107
    const val REQUEST_SUBMIT_AWARD = 108
    const val REQUEST_DECLINE_AWARD = 109
    const val REQUEST_CHANGE_AWARD_LEVEL = 110
    val REQUEST_DECLINE_CHANGE_AWARD_LEVEL = 111
    const val REQUEST_RELOAD_TASKS = 112
    const val REQUEST_SUBMIT_PRESENTATION = 113
    const val REQUEST_SELECTED_POINTS = 114
    const val REQUEST_SELECTED_AWARD_LEVEL = 115
    const val REQUEST_RECIPIENTS_UPDATED = 116

    //Results codes used by activity results
    const val RESULT_PROGRAM_CHANGED = 100
  }
}
