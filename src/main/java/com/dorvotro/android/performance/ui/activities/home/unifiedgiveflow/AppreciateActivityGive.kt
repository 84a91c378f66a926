/*
 * Runs a multi-step appreciation wizard in one activity, swapping fragments into a single
 * container and keeping the toolbar title and a read-only progress bar in step with the fragment
 * on top. On a fresh start it sends entry analytics, reads an optional recipient and action from
 * the intent extras, and clears the shared nomination state. It then seeds that state's recipients
 * and shows the choose-people step, either directly, after a user-search lookup, or after an
 * optional secondary-auth check. Later steps arrive as EventBus posts of Recipients or Event, and
 * each one commits a new fragment onto the back stack. Back navigation pops that stack, restores
 * title and progress from the new top fragment, and finishes the activity once the container is
 * empty.
 */
package com.dorvotro.android.performance.ui.activities.home.unifiedgiveflow

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.extensions.fromUserInfoList
import com.dorvotro.android.performance.network.model.EProductType
import com.dorvotro.android.performance.network.model.WizardAppreciate
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserCheckedTemporary
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.ui.activities.home.appreciate.AppreciateActivity
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.base.manager.FullStoryManager
import com.dorvotro.android.performance.ui.fragments.home.appreciate.AwardTypeFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.SimpleRecognitionFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseAppreciateFragment
import com.dorvotro.android.performance.ui.fragments.home.eproduct.EProductCategoryFragment
import com.dorvotro.android.performance.ui.fragments.home.eproduct.EProductTabsFragment
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.ChoosePeopleTabsFragmentGive
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.AppAuthUtils
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.KeyboardUtil
import com.dorvotro.android.performance.util.Utils
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.objects.Recipients
import com.dorvotro.android.performance.util.objects.State
import com.dorvotro.android.performance.util.objects.StateGiveFlow
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Date
import javax.inject.Inject
import javax.inject.Named
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AppreciateActivityGive : BaseActivity() {

    /**
     * Team members used only for the APPRECIATE_TEAM action; checkAndLoadTeamSearch copies them
     * into the nomination recipients.
     */
    @Inject
    @Named("pref_team_details")
    lateinit var mTeamUserInfos: ObjectPreference<ArrayList<UserInfo>>

    /**
     * Shared nomination state: emptied on a fresh start, then given its recipients list before the
     * choose-people step is shown.
     */
    @Inject
    @Named("pref_nomination_state")
    lateinit var nominationStatePref: ObjectPreference<State>

    /**
     * Recipient from the intent, converted from UserCheckedTemporary; it is also handed to
     * ChoosePeopleTabsFragmentGive.
     */
    var userChecked: UserChecked? = null
    /**
     * Set once in onCreate and passed to the choose-people fragment with the recipient.
     */
    var timeStarted: Date? = null
    /**
     * Optional action from the intent; only APPRECIATE_TEAM changes behaviour in this class.
     */
    var action: Event.Action? = null

    /**
     * Search-result handler. For each result whose id matches the intent recipient, it copies the
     * result's manager onto that recipient, makes it the sole nomination recipient and shows the
     * choose-people step. If no result matches, no fragment is shown. If several results match,
     * the step is committed once per match.
     */
    private val mOnUsersFindAction = Consumer<List<UserChecked>> { userChecked ->
        for (user in userChecked) {
            // Checked per result so a late callback does nothing on an activity that is already
            // finishing.
            if (ActivityUtil.isNotFinishing(this@AppreciateActivityGive)) {
                val userCheckedSelectedUser = this@AppreciateActivityGive.userChecked
                if (userCheckedSelectedUser != null && userCheckedSelectedUser.id == user.id) {
                    if (user.manager != null) {
                        userCheckedSelectedUser.manager = user.manager
                    } else {
                        userCheckedSelectedUser.manager = null
                    }
                    val nominationState = nominationStatePref.`object`
                    nominationState?.recipients = mutableListOf(userCheckedSelectedUser)
                    setChoosePeopleFragment()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VEIW_LAYOUT)
        // Maps the Flow_Entered extra to an analytics label; any enum value not listed is reported
        // as appDelegate. The cast throws if the extra is of another type.
        val flowEntered = intent.extras?.get("Flow_Entered")
        if (flowEntered != null) {
            val givenFlow = flowEntered as AppreciateActivity.GWRecognitionFlowEntered
            val checkedData = mutableMapOf<String, String>()
            when (givenFlow) {
                AppreciateActivity.GWRecognitionFlowEntered.employeeProfile -> {
                    checkedData["FlowEnteredFrom"] = "employeeProfile"
                    FullStoryManager.sendEvent("GWRecognitionFlowEntered", checkedData)
                }
                AppreciateActivity.GWRecognitionFlowEntered.appreciateViewController -> {
                    checkedData["FlowEnteredFrom"] = "appreciateViewController"
                    FullStoryManager.sendEvent("GWRecognitionFlowEntered", checkedData)
                }
                AppreciateActivity.GWRecognitionFlowEntered.managerDashboard -> {
                    checkedData["FlowEnteredFrom"] = "managerDashboard"
                    FullStoryManager.sendEvent("GWRecognitionFlowEntered", checkedData)
                }
                else -> {
                    checkedData["FlowEnteredFrom"] = "appDelegate"
                    FullStoryManager.sendEvent("GWRecognitionFlowEntered", checkedData)
                }
            }
        }
        timeStarted = Date()
        FullStoryManager.sendEvent("GWRecognitionBegan", null)

        // The extra must be a UserCheckedTemporary, or the cast throws.
        val userCheckedData = intent.extras?.get(USER_CHECKED_KEY)
        if (userCheckedData != null) {
            userChecked = UserChecked.fromUserCheckedTemporary(userCheckedData as UserCheckedTemporary)
        }

        val actionData = intent.extras?.get(ACTION_KEY)
        if (actionData != null) {
            action = actionData as Event.Action
        }

        // Injection happens before any injected preference is read; the lateinit fields would
        // throw UninitializedPropertyAccessException if read earlier.
        removeToolbarElevation()
        DependencyInjection.inject(this)
        // Registers for Recipients and Event posts; onDestroy unregisters.
        EventBus.getDefault().register(this)
        setupPageProgress()
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setBackgroundColor(Color.WHITE)
        // Only on a fresh start: after recreation the fragment manager restores the back stack
        // itself, so no step is committed again.
        if (savedInstanceState == null) {
            if (nominationStatePref.`object` != null) {
                // Clear any state left over from an earlier flow.
                nominationStatePref.`object`?.emptyObject()
            }
            // A recipient was passed in with the intent.
            if (userChecked != null) {
                // Without a manager the recipient is looked up first, and the step is shown from
                // mOnUsersFindAction. With a manager it is used as is.
                if (userChecked!!.manager == null) {
                    fetchSelectedUserFromSearchApi(userChecked!!)
                } else {
                    val nominationState = nominationStatePref.`object`
                    nominationState?.recipients = mutableListOf(this.userChecked!!)
                    setChoosePeopleFragment()
                }
            } else {
                // If no user info is stored, no fragment is committed and the container stays
                // empty.
                val userInfo = mUserInfoPref.`object`
                if (userInfo != null) {
                    // Secondary auth is asked for only when the intent has an action and the user
                    // has it enabled. onActivityResult then continues with checkAndLoadTeamSearch
                    // on OK, or finishes on cancel.
                    if (intent != null && intent.action != null && userInfo.isSecondaryAuthEnabled) {
                        if (AppAuthUtils.isSystemSecurityEnabled(this)) {
                            AppAuthUtils.showSecondaryAuthorization(this)
                            return
                        }
                    }
                    checkAndLoadTeamSearch()
                }
            }
        }
    }

    /**
     * Replaces the recipients with the team list only for APPRECIATE_TEAM with a non-empty team.
     * Otherwise the recipients stay as they were, and the choose-people step is shown in every
     * case.
     */
    private fun checkAndLoadTeamSearch() {
        if (action != null && action == Event.Action.APPRECIATE_TEAM) {
            if (!ArrayUtils.isEmpty(mTeamUserInfos.`object`)) {
                val nominationState = nominationStatePref.`object`
                nominationState?.recipients = mTeamUserInfos.`object`?.fromUserInfoList()
            }
        }
        setChoosePeopleFragment()
    }

    /**
     * The bar is display-only: the touch listener returns true, so it consumes touches and the
     * user cannot drag it. Max is 8, so a page id of 4 shows as half full, and SeekBar clamps
     * larger values to 8.
     */
    private fun setupPageProgress() {
        findViewById<SeekBar>(R.id.appreciate_page_progress_view)
                .setOnTouchListener { _, _ -> true }
        val primaryColor = Constants.SETTINGS.primaryColor
        if (primaryColor != null) {
            findViewById<SeekBar>(R.id.appreciate_page_progress_view).setBackgroundColor(primaryColor)
        }
        findViewById<SeekBar>(R.id.appreciate_page_progress_view)
                .progressDrawable.setColorFilter(ViewUtils.getTextColor(this), PorterDuff.Mode.SRC_IN)
        findViewById<SeekBar>(R.id.appreciate_page_progress_view).max = 8
    }

    /**
     * Posted by a later step with the chosen recipients; moves the wizard on to award-type
     * selection.
     */
    @Subscribe
    fun onReceiveRecipients(recipients: Recipients) {
        setAwardTypeFragment(recipients)
    }

    /**
     * Only OPEN_SIMPLE_RECOGNITION is acted on; posts that arrive while finishing are ignored.
     */
    @Subscribe
    fun onReceiveEvent(event: Event) {
        if (ActivityUtil.isNotFinishing(this)) {
            when (event.action) {
                Event.Action.OPEN_SIMPLE_RECOGNITION -> setSimpleRecognitionFragment()
                else -> {
                }
            }
        }
    }

    /**
     * The animated setProgress(int, boolean) exists only from API 24, so older devices set the
     * value without animation.
     */
    private fun setPageProgress(progress: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<SeekBar>(R.id.appreciate_page_progress_view)
                    .setProgress(progress, true)
        } else {
            findViewById<SeekBar>(R.id.appreciate_page_progress_view)
                    .progress = progress
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun doOnSubscribe(disposable: Disposable) {}
    private fun setChoosePeopleFragment() {
        val fragment = ChoosePeopleTabsFragmentGive.newInstance(userChecked, timeStarted)
        commitFragment(fragment, ChoosePeopleTabsFragmentGive.TAG)
    }

    /**
     * Searches by employee id only when the name is missing, and by name otherwise. With neither
     * set, no request is made and no step is shown.
     */
    private fun fetchSelectedUserFromSearchApi(userChecked: UserChecked) {
        if (userChecked.name == null && userChecked.employeeId != null) {
            subscribe(bind(rxApiService.userSearch(userChecked.employeeId!!), mOnUsersFindAction, onError))

        } else if (userChecked.name != null) {
            val disposable = bind(rxApiService.userSearch(userChecked.name!!), mOnUsersFindAction, onError)
            if (disposable != null) {
                subscribe(disposable)
            }

        }
    }

    /**
     * A network failure shows the network message and also calls doOnCompleted; any other error
     * shows the server message.
     */
    override fun doOnError(throwable: Throwable) {
        super.doOnError(throwable)
        hideDialogs()
        if (Utils.isNetworkFailure(throwable)) {
            showSnackBar(R.string.network_error)
            doOnCompleted()
            DLog.e(throwable, "Error while connecting to network")
        } else {
            showSnackBar(R.string.server_error)
            DLog.e(throwable, "Error on our end")

        }
    }

    /**
     * Reports the user as logged in in every case.
     */
    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    /**
     * Three pages take their title from client-configured labels, which may be null. The rest use
     * the page's string resource, and every page sets progress to its pageId.
     */
    private fun updatePageTitle(wizardPage: WizardAppreciate) {
        when (wizardPage) {
            WizardAppreciate.AWARDLEVEL -> setTitle(clientStrings?.awardLevelLabel)
            WizardAppreciate.COREVALUE -> setTitle(clientStrings?.corporateValueLabel)
            WizardAppreciate.PROGRAM -> setTitle(clientStrings?.programLabel)
            else -> setTitle(wizardPage.titleId)
        }
        setPageProgress(wizardPage.pageId)
    }

    private fun setAwardTypeFragment(recipients: Recipients) {
        val awardTypeFragment = AwardTypeFragment.newInstance(recipients)
        commitFragment(awardTypeFragment, AwardTypeFragment.TAG)
    }

    private fun setSimpleRecognitionFragment() {
        val recognitionFragment = SimpleRecognitionFragment()
        commitFragment(recognitionFragment, SimpleRecognitionFragment.TAG)
        setTitle(R.string.recognition_details)
    }

    /**
     * Each step replaces the container and is added to the back stack under its own tag, so every
     * step is one back entry. The title is updated straight away even though commit runs
     * asynchronously.
     */
    private fun commitFragment(fragment: BaseAppreciateFragment, tag: String) {
        KeyboardUtil.hideKeyboard(this)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(FRAGMENT_CONTAINER, fragment, tag)
        transaction.addToBackStack(tag)
        transaction.commit()
        val wizardPage: WizardAppreciate? = fragment.wizardPage
        if (wizardPage != null) {
            updatePageTitle(wizardPage)
        }
    }

    override fun onBackPressed() {
        KeyboardUtil.hideKeyboard(this)
        handleBackPressed()
    }

    /**
     * While more than one entry exists, the top one is popped synchronously, so findFragmentById
     * below sees the new top. Otherwise the default back handling runs.
     */
    private fun handleBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStackImmediate()
        } else {
            super.onBackPressed()
        }
        val currentFragment = supportFragmentManager.findFragmentById(FRAGMENT_CONTAINER)
        // An empty container means the wizard was left: the abandon event is sent, the activity
        // finishes and the profile give-flow state is cleared.
        if (currentFragment == null) {
            FullStoryManager.sendEvent("GWRecognitionAbandoned", null)
            finish()
            setProfileData(null)
        } else if (currentFragment is BaseAppreciateFragment) {
            val wizardPage = currentFragment.wizardPage
            // E-product steps take their title from the product type instead of updatePageTitle;
            // other product types keep the current title. Progress still follows the wizard page.
            if (currentFragment is EProductCategoryFragment) {
                val eProductType = currentFragment.eProductType
                when (eProductType) {
                    EProductType.EBUTTON -> setTitle(R.string.e_button)
                    EProductType.ECARD -> setTitle(clientStrings?.ecardLabel
                            ?: PerformanceApplication.context.getString(R.string.ecard))
                    else -> {
                    }
                }
                if (wizardPage != null) {
                    setPageProgress(wizardPage.pageId)
                }
            } else if (currentFragment is EProductTabsFragment) {
                val eProductType = currentFragment.eProductType
                when (eProductType) {
                    EProductType.EBUTTON -> setTitle(R.string.e_button)
                    EProductType.ECARD -> setTitle(clientStrings?.ecardLabel
                            ?: PerformanceApplication.context.getString(R.string.ecard))
                    else -> {
                    }
                }
                if (wizardPage != null) {
                    setPageProgress(wizardPage.pageId)
                }
            } else {
                if (wizardPage != null) {
                    updatePageTitle(wizardPage)
                }
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only the secondary-auth request code: OK resumes the team and recipient setup,
        // cancel closes the wizard.
        if (resultCode == Activity.RESULT_OK &&
                Constants.ActivityResultCodes.getResultCodeEnum(requestCode) === Constants.ActivityResultCodes.SECONDARY_AUTH_REQUEST_CODE) {
            checkAndLoadTeamSearch()
        } else if (resultCode == Activity.RESULT_CANCELED &&
                Constants.ActivityResultCodes.getResultCodeEnum(requestCode) === Constants.ActivityResultCodes.SECONDARY_AUTH_REQUEST_CODE) {
            finish()
        }
        val currentFragment = supportFragmentManager.findFragmentById(FRAGMENT_CONTAINER)
        // Every result is also forwarded to the fragment currently in the container.
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_with_close, menu)
        // Tints the close item with the primary colour.
        ViewUtils.setPrimaryColorToMenuItems(menu.findItem(R.id.menu_item_close))
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            // Close finishes directly, without the abandon event or the profile-state reset that
            // back navigation performs.
            R.id.menu_item_close -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Throws if no profile state is stored. Otherwise it sets the give-flow state and writes the
     * object back so the preference keeps the change.
     */
    fun setProfileData(stateGiveFlow: StateGiveFlow?) {
        val profileState: ProfileState = mProfileStatePref.`object`!!
        profileState.state = stateGiveFlow
        mProfileStatePref.`object` = profileState

    }

    companion object {

        private val TAG = AppreciateActivityGive::class.java.simpleName
        const val USER_CHECKED_KEY = "UserChecked"
        const val ACTION_KEY = "Action"
        /**
         * Layout and container ids shared by onCreate, commitFragment and the back and result
         * handlers.
         */
        val VEIW_LAYOUT = R.layout.activity_appreciate
        val FRAGMENT_CONTAINER = R.id.container
    }
}
