/*
 * Runs a multi-step recognition wizard inside one fragment container. On launch it reads an
 * optional preselected user, action and entry point from the intent extras, sends FullStory events
 * and, on a fresh start only, seeds the shared nomination State before opening the choose-people
 * page. Later pages are opened from EventBus events: a Recipients object opens the award type
 * page, and an OPEN_SIMPLE_RECOGNITION event opens the simple recognition page. Every page goes
 * through commitFragment, which pushes it on the back stack and sets the toolbar title and a
 * read-only SeekBar progress from the page's wizardPage. Back navigation works out the title and
 * progress again from whichever fragment is left in the container.
 */
package com.dorvotro.android.performance.ui.activities.home.appreciate

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.SeekBar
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
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.base.manager.FullStoryManager
import com.dorvotro.android.performance.ui.fragments.home.appreciate.AwardTypeFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChoosePeopleTabsFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.SimpleRecognitionFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseAppreciateFragment
import com.dorvotro.android.performance.ui.fragments.home.eproduct.EProductCategoryFragment
import com.dorvotro.android.performance.ui.fragments.home.eproduct.EProductTabsFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.AppAuthUtils
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DialogUtils
import com.dorvotro.android.performance.util.KeyboardUtil
import com.dorvotro.android.performance.util.Utils
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.objects.Recipients
import com.dorvotro.android.performance.util.objects.State
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Date
import javax.inject.Inject
import javax.inject.Named
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AppreciateActivity : BaseActivity() {

    //region GWRecognitionFlowEntered

    enum class GWRecognitionFlowEntered { appreciateViewController, employeeProfile, managerDashboard, appDelegate
    }

    //endregion

    //region Init

    @Inject
    @Named("pref_team_details")
    lateinit var mTeamUserInfos: ObjectPreference<ArrayList<UserInfo>>

    /**
     * Shared in-progress nomination; its recipients are filled in here before the first page opens
     * and are emptied at the start of a fresh launch.
     */
    @Inject
    @Named("pref_nomination_state")
    lateinit var nominationStatePref: ObjectPreference<State>

    //endregion

    //region Fields

    var timeStarted : Date? = null

    /**
     * Preselected recipient built from a UserCheckedTemporary extra; if its manager is null, a
     * user search fills it in before any page opens.
     */
    var userChecked: UserChecked? = null
    /**
     * When this is APPRECIATE_TEAM and the stored team list is not empty, the team becomes the
     * initial recipients.
     */
    var action: Event.Action? = null

    //endregion

    //region Override Methods

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VEIW_LAYOUT)

        // Stays null when the FLOW_ENTERED extra is absent, and then no flow-entered event is
        // sent.
        var flowEntered : GWRecognitionFlowEntered? = null

        intent.extras?.let {
            flowEntered = it[AppreciateActivity.FLOW_ENTERED] as GWRecognitionFlowEntered?
        }

        if (flowEntered != null) {
            val params = mutableMapOf<String, String>()
            // The else branch covers appDelegate; for example, managerDashboard produces params
            // {"FlowEnteredFrom": "managerDashboard"}.
            when(flowEntered) {
                GWRecognitionFlowEntered.employeeProfile -> params["FlowEnteredFrom"] = "employeeProfile"
                GWRecognitionFlowEntered.appreciateViewController -> params["FlowEnteredFrom"] = "appreciateViewController"
                GWRecognitionFlowEntered.managerDashboard -> params["FlowEnteredFrom"] = "managerDashboard"
                else -> params["FlowEnteredFrom"] = "appDelegate"
            }
            FullStoryManager.sendEvent("GWRecognitionFlowEntered", params)

        }

        // Record the time the user opened the screen
        timeStarted = Date()
        // Sent on every onCreate, recreation included, because unlike the page setup below it is
        // not guarded by savedInstanceState.
        FullStoryManager.sendEvent("GWRecognitionBegan", null)

        intent.extras?.let {
            if (it[USER_CHECKED_KEY] != null) {
                (it[USER_CHECKED_KEY] as UserCheckedTemporary?)?.let { temporary ->
                    userChecked = UserChecked.fromUserCheckedTemporary(temporary)
                }
            }
        }

        intent.extras?.let {
            if (it[AppreciateActivity.ACTION_KEY] != null) {
                action = it[ACTION_KEY] as Event.Action?
            }
        }

        title = getString(R.string.select_recipients)
        removeToolbarElevation()
        showBackButtonOnToolbar()
        // Injection must come before the preference fields are read below; reading a lateinit
        // property that is not yet set throws. Registering with EventBus is undone in onDestroy.
        DependencyInjection.inject(this)
        EventBus.getDefault().register(this)

        setupPageProgress()

        // On recreation the fragment manager restores the back stack, so a page is committed only
        // on a fresh start.
        if (savedInstanceState == null) {
            // Clears recipients and other data left from an earlier nomination.
            if (nominationStatePref.getObject() != null) {
                nominationStatePref.getObject()?.emptyObject()
            }
            if (userChecked != null) {
                // A missing manager marks an incomplete record, so the first page waits for the
                // search result; otherwise it opens at once with this user as the only recipient.
                if (userChecked!!.manager == null) {
                    fetchSelectedUserFromSearchApi(userChecked as UserChecked)
                } else {
                    nominationStatePref.getObject()?.recipients = mutableListOf(userChecked!!)
                    setChoosePeopleFragment()
                }
            } else {
                val userInfo = mUserInfoPref.getObject()
                if (userInfo != null) {
                    // Secondary authorization is needed only when the intent has an action, the
                    // user has it enabled and device security is on; the first page then waits for
                    // onActivityResult. When userInfo is null, no page is committed.
                    if (intent != null && intent.action != null && userInfo.isSecondaryAuthEnabled && AppAuthUtils.isSystemSecurityEnabled(this)) {
                        AppAuthUtils.showSecondaryAuthorization(this)
                    } else {
                        checkAndLoadTeamSearch()
                    }
                }
            }
        }
    }

    private fun checkAndLoadTeamSearch() {
        // Team preselection overwrites the recipients only when the team list is not empty; the
        // choose-people page opens in either case.
        if ((action != null && action == Event.Action.APPRECIATE_TEAM && !ArrayUtils.isEmpty(mTeamUserInfos.getObject()))) {
            nominationStatePref.getObject()?.recipients = mTeamUserInfos.getObject()?.fromUserInfoList()
        }
        setChoosePeopleFragment()
    }

    private fun setupPageProgress() {
        // Returning true consumes every touch, so the user cannot drag the bar; progress changes
        // only through setPageProgress.
        findViewById<SeekBar>(R.id.appreciate_page_progress_view).setOnTouchListener { _, _ -> true }

        Constants.SETTINGS.getPrimaryColor()?.let { primaryColor ->
            findViewById<SeekBar>(R.id.appreciate_page_progress_view).setBackgroundColor(primaryColor)
        }

        findViewById<SeekBar>(R.id.appreciate_page_progress_view).progressDrawable.setColorFilter(ViewUtils.getTextColor(this), PorterDuff.Mode.SRC_IN)
        // Each page's progress is its WizardAppreciate pageId on a scale that ends at 8.
        findViewById<SeekBar>(R.id.appreciate_page_progress_view).max = 8
    }

    @Subscribe
    fun onReceiveRecipients(recipients: Recipients) {
        // Posted when recipients are chosen; moves the wizard on to the award type page.
        setAwardTypeFragment(recipients)
    }

    @Subscribe
    fun onReceiveEvent(event: Event) {
        // Events that arrive while the activity is finishing are ignored, so no fragment is
        // committed on a closing screen.
        if (ActivityUtil.isNotFinishing(this)) {
            when (event.action) {
                Event.Action.OPEN_SIMPLE_RECOGNITION -> {
                    setSimpleRecognitionFragment()
                }
                else -> {
                }
            }
        }
    }

    private fun setPageProgress(progress: Int) {
        // The animated setProgress overload exists only from API 24, so older versions set the
        // value directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            findViewById<SeekBar>(R.id.appreciate_page_progress_view).setProgress(progress, true)
        } else {
            findViewById<SeekBar>(R.id.appreciate_page_progress_view).progress = progress
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate; without it the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    private fun setChoosePeopleFragment() {
        // Hands the preselected user and the start time to the first page.
        val choosePeopleFragment = ChoosePeopleTabsFragment.newInstance(userChecked, timeStarted)
        commitFragment(choosePeopleFragment, ChoosePeopleTabsFragment.TAG)
    }

    //endregion


    //region Fetch User From Employee Id

    private val mOnUsersFindAction = Consumer<List<UserChecked>> { userCheckedList ->
        for (uc in userCheckedList) {
            // A local copy allows the null check to hold for the rest of the block. Only search
            // results whose id matches the preselected user are used; each match copies its
            // manager into that user and commits the first page. With no match, no page is opened.
            val current = userChecked
            if (ActivityUtil.isNotFinishing(this) && current != null && uc.id == current.id) {
                current.manager = uc.manager
                nominationStatePref.getObject()?.recipients = (
                    mutableListOf(
                        current
                    )
                )
                setChoosePeopleFragment()
            }
        }
    }
    
    private fun fetchSelectedUserFromSearchApi(userChecked: UserChecked) {
        // Searches by employee id when there is no name and by name otherwise; when both are null,
        // no request is made and no page opens.
        if (userChecked.name == null) {
            userChecked.employeeId?.let { employeeId ->
                subscribe(
                    bind(
                        rxApiService.userSearch(employeeId),
                        mOnUsersFindAction,
                        onError
                    )
                )
            }
        } else {
            userChecked.name?.let { userName ->
                bind(rxApiService.userSearch(userName), mOnUsersFindAction, onError)?.let { disposable ->
                    subscribe(disposable)
                }
            }
        }
    }

    /**
     * Network failures show network_error and also call doOnCompleted; any other error shows only
     * server_error.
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

    //endregion


    private fun updatePageTitle(wizardPage: WizardAppreciate) {
        // These three titles come from client strings and become null when clientStrings is null;
        // every other page uses its own titleId.
        when (wizardPage) {
            WizardAppreciate.AWARDLEVEL -> title = clientStrings
                    ?.awardLevelLabel
            WizardAppreciate.COREVALUE -> title = clientStrings
                    ?.corporateValueLabel
            WizardAppreciate.PROGRAM -> title = clientStrings
                    ?.programLabel
            else -> title = getString(wizardPage.titleId)
        }
        setPageProgress(wizardPage.pageId)
    }

    private fun setAwardTypeFragment(recipients : Recipients) {
        val awardTypeFragment = AwardTypeFragment.newInstance(recipients)
        commitFragment(awardTypeFragment, AwardTypeFragment.TAG)
    }

    private fun setSimpleRecognitionFragment() {
        val simpleRecognitionFragment = SimpleRecognitionFragment()
        commitFragment(simpleRecognitionFragment, SimpleRecognitionFragment.TAG)
        title = getString(R.string.recognition_details)
    }


    /**
     * The keyboard is hidden before the swap. Each page is added to the back stack under its tag,
     * which lets back navigation pop it. Title and progress change only when the fragment has a
     * wizardPage.
     */
    private fun commitFragment(fragment: BaseAppreciateFragment, tag : String) {
        KeyboardUtil.hideKeyboard(this)
        supportFragmentManager.beginTransaction()
            .replace(FRAGMENT_CONTAINER, fragment, tag)
            .addToBackStack(tag)
            .commit()

        val wizardPage = fragment.wizardPage
        if (wizardPage != null) {
            updatePageTitle(wizardPage)
        }
    }

    override fun onBackPressed() {
        KeyboardUtil.hideKeyboard(this)
        handleBackPressed()
    }

    private fun handleBackPressed() {
        // With more than one entry the top page is popped; otherwise the default back handling
        // runs. popBackStack is queued, not run at once, so the lookup below sees the container as
        // it stands when the pop is requested.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }

        val fragment = supportFragmentManager.findFragmentById(FRAGMENT_CONTAINER)
        // An empty container means the wizard was left, so the abandoned event is sent and the
        // activity closes.
        if (fragment == null) {
            FullStoryManager.sendEvent("GWRecognitionAbandoned", null)
            finish()
            // If on the first fragment, go back to the previous activity
        } else if (fragment is BaseAppreciateFragment) {
            val wizardPage = fragment.wizardPage

            // E-product pages take their title from the product type, with ECARD using the client
            // label or the default string. They set only the progress, not the wizard title.
            if (fragment is EProductCategoryFragment) {
                when (fragment.eProductType) {
                    EProductType.EBUTTON -> title = getString(R.string.e_button)
                    EProductType.ECARD -> {
                        title = clientStrings?.ecardLabel
                            ?: PerformanceApplication.getContext().getString(R.string.ecard)
                    }
                    else -> {
                    }
                }
                if (wizardPage != null) {
                    setPageProgress(wizardPage.pageId)
                }
            } else if (fragment is EProductTabsFragment) {
                when (fragment.eProductType) {
                    EProductType.EBUTTON -> title = getString(R.string.e_button)
                    EProductType.ECARD -> {
                        title = clientStrings?.ecardLabel
                                ?: PerformanceApplication.getContext().getString(R.string.ecard)
                    }
                    else -> {
                    }
                }
                if (wizardPage != null) {
                    setPageProgress(wizardPage.pageId)
                }
            } else if (fragment is ChoosePeopleTabsFragment) {
                // Backing onto the choose-people page closes the whole activity.
                finish()
            } else if (wizardPage != null) {
                // Any other page with a wizardPage updates the title and then commits a new
                // choose-people page, which also adds another back stack entry.
                updatePageTitle(wizardPage)
                setChoosePeopleFragment()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A successful secondary authorization opens the first page, and cancelling it closes the
        // activity. Other request codes do nothing here.
        if (resultCode == Activity.RESULT_OK) {
            when (Constants.ActivityResultCodes.getResultCodeEnum(requestCode)) {
                Constants.ActivityResultCodes.SECONDARY_AUTH_REQUEST_CODE -> checkAndLoadTeamSearch()
                else -> {
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            when (Constants.ActivityResultCodes.getResultCodeEnum(requestCode)) {
                Constants.ActivityResultCodes.SECONDARY_AUTH_REQUEST_CODE -> finish()
                else -> {
                }
            }
        }

        val fragment = supportFragmentManager.findFragmentById(FRAGMENT_CONTAINER)
        // Every result, whatever its code, is also passed to the fragment currently in the
        // container.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_with_close, menu)
        ViewUtils.setPrimaryColorToMenuItems(menu.findItem(R.id.menu_item_close))
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            R.id.menu_item_close -> {
                KeyboardUtil.hideKeyboard(this)
                // The close item only shows a discard confirmation; the activity finishes from the
                // dialog's click listener.
                DialogUtils.showSimpleMessageDialog(this, resources.getString(R.string.emptystring), resources.getString(R.string.nomination_discard_message), DialogInterface.OnClickListener{ _, _ -> finish()})
                return true
            }
            android.R.id.home -> {
                // The toolbar up button uses the same back logic as the hardware back key.
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Always reports the user as logged in, with no check.
     */
    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    /**
     * Nothing is done with the subscription here.
     */
    override fun doOnSubscribe(s: Disposable) {

    }

    companion object {
        private val TAG = AppreciateActivity::class.java.simpleName

        /**
         * Keys for the intent extras read in onCreate: the preselected user, the action and the
         * entry point.
         */
        const val USER_CHECKED_KEY = "UserChecked"
        const val ACTION_KEY = "Action"
        const val FLOW_ENTERED = "Flow_Entered"

        val VEIW_LAYOUT = R.layout.activity_appreciate
        /**
         * The single view that every wizard page replaces and that back navigation inspects.
         */
        val FRAGMENT_CONTAINER = R.id.container
    }

}
