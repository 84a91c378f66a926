/*
 * Runs a multi-step reward code claim inside one container. Every step fragment is built with the
 * same injected ClaimCodeRequest plus the server's ClaimCodeResponse. A step advances when a
 * fragment posts an Event, which onReceiveEvent maps to the next fragment, and each step goes onto
 * the back stack. The final OPEN_CLAIM_PERFORM event submits the request, and onBackPressed pops
 * one step and resets the toolbar title for the fragment now showing. EventBus registration starts
 * in onResume and ends in onDestroy.
 */
package com.dorvotro.android.performance.ui.activities.home.reward

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.model.SuccessDialogType
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.reward.ClaimCodeRequest
import com.dorvotro.android.performance.network.model.reward.ClaimCodeResponse
import com.dorvotro.android.performance.network.model.reward.ClaimCodeSubmitResponse
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.ui.fragments.home.reward.ChooseIndividualFragment
import com.dorvotro.android.performance.ui.fragments.home.reward.ClaimCodeDescriptionFragment
import com.dorvotro.android.performance.ui.fragments.home.reward.ClaimCodeFragment
import com.dorvotro.android.performance.ui.fragments.home.reward.ClaimUserTypeFragment
import com.dorvotro.android.performance.ui.fragments.home.reward.CorporateValueFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.KeyboardUtil

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ClaimCodeActivity : BaseActivity() {

    /**
     * Must be injected before any step fragment is built, since reading an uninitialised lateinit
     * throws.
     */
    @Inject
    lateinit var claimCodeRequest: ClaimCodeRequest

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VEIW_LAYOUT)

        DependencyInjection.inject(this)

        showBackButtonOnToolbar()

        // Only on first creation. After recreation the fragment manager restores the back stack
        // and the current step itself.
        if (savedInstanceState == null) {
            setClaimCodeFragment()
        }
    }

    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, and EventBus throws if the same
        // subscriber registers twice, so the guard is needed. Because unregistering happens only
        // in onDestroy, events still arrive while the activity is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_with_close, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            // The up arrow goes through onBackPressed so it pops one step and updates the title.
            // Close, below, ends the whole flow whatever the back stack holds.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.menu_item_close -> {
                KeyboardUtil.hideKeyboard(this@ClaimCodeActivity)
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun setClaimCodeFragment() {
        commitFragment(ClaimCodeFragment.newInstance(claimCodeRequest), ClaimCodeFragment.TAG)
    }

    private fun commitFragment(fragment: PerformanceFragment, fragmentTag: String) {
        KeyboardUtil.hideKeyboard(this@ClaimCodeActivity)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(FRAGMENT_CONTAINER, fragment, fragmentTag)
        // Every step, the first one included, is added to the back stack. Popping the first one
        // therefore leaves the container empty, and onBackPressed then finishes the activity.
        transaction.addToBackStack(fragmentTag)
        transaction.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on to whichever step currently fills the container, so the current
        // step fragment receives them.
        val fragment = supportFragmentManager.findFragmentById(FRAGMENT_CONTAINER)
        if (fragment != null) {
            fragment!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    @Subscribe
    fun onReceiveEvent(event: Event) {
        // Each navigation action expects event.object to be a ClaimCodeResponse, and any other
        // object fails the cast. INDIVIDUAL and NOMINATOR open the same fragment and differ only
        // in the person value. Unknown actions are ignored.
        when (event.action) {
            Event.Action.OPEN_CLAIM_USER_TYPE -> openClaimCodeUserTypeFragment(event.`object` as ClaimCodeResponse)

            Event.Action.OPEN_CLAIM_CORPORATE -> openCorporateValueFragment(event.`object` as ClaimCodeResponse)

            Event.Action.OPEN_CLAIM_DESCRIPTION -> openClaimCodeDescriptionFragment(event.`object` as ClaimCodeResponse)

            Event.Action.OPEN_CLAIM_INDIVIDUAL -> openChooseIndividualFragment(event.`object` as ClaimCodeResponse, ChooseIndividualFragment.PERSON.INDIVIDUAL)

            Event.Action.OPEN_CLAIM_NOMINATOR -> openChooseIndividualFragment(event.`object` as ClaimCodeResponse, ChooseIndividualFragment.PERSON.NOMINATOR)

            Event.Action.OPEN_CLAIM_PERFORM -> performClaim()
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    private var mClaimRewardCodeCallback = Consumer<ClaimCodeSubmitResponse> { rewardClaimCodeResponse ->
        DLog.i("Response from submit reward code: ")
        // If claimed is true, the main activity opens with the claim success dialog; if false, a
        // snackbar shows instead. Dialogs are hidden in both cases.
        if (rewardClaimCodeResponse.claimed) {
            launchDialog()
        } else {
            showSnackBar(getString(R.string.failed_to_claim_code))
        }
        hideDialogs()
    }

    override fun doOnSubscribe(disposable: Disposable) {
        // No-op
    }

    override fun doOnError(throwable: Throwable) {
        // Failure path of the claim: it hides dialogs, logs the throwable and reports the code as
        // invalid.
        hideDialogs()
        DLog.e(throwable, "Error while claiming code: ")
        showSnackBar(R.string.invalid_claim_code)
    }

    private fun performClaim() {
        // Do the claim
        var rxApiService = rxApiService
        // Submits the shared claimCodeRequest. Success goes to mClaimRewardCodeCallback and errors
        // go to the base class's onError.
        subscribe(
                rxApiService.claimRewardCode(claimCodeRequest).bind(mClaimRewardCodeCallback, onError))

    }

    private fun launchDialog() {
        ActivityUtil.launchMainActivity(this@ClaimCodeActivity, true, SuccessDialogType.ClaimCodeSuccess)
    }

    private fun openClaimCodeUserTypeFragment(claimCodeResponse: ClaimCodeResponse) {
        val fragment = ClaimUserTypeFragment.newInstance(claimCodeRequest, claimCodeResponse)
        val fragmentTag = ClaimUserTypeFragment.TAG
        commitFragment(fragment, fragmentTag)
    }

    private fun openClaimCodeDescriptionFragment(claimCodeResponse: ClaimCodeResponse) {
        val fragment = ClaimCodeDescriptionFragment.newInstance(claimCodeRequest, claimCodeResponse)
        val fragmentTag = ClaimCodeDescriptionFragment.TAG
        commitFragment(fragment, fragmentTag)
    }

    private fun openChooseIndividualFragment(claimCodeResponse: ClaimCodeResponse, person: ChooseIndividualFragment.PERSON) {
        val fragment = ChooseIndividualFragment.newInstance(claimCodeRequest, claimCodeResponse)
        // Set after construction. onBackPressed later reads it back to choose the title.
        fragment.person = person
        val fragmentTag = ChooseIndividualFragment.TAG
        commitFragment(fragment, fragmentTag)
    }

    private fun openCorporateValueFragment(claimCodeResponse: ClaimCodeResponse) {
        val fragment = CorporateValueFragment.newInstance(claimCodeRequest, claimCodeResponse)
        // If the user-type step is the one showing, its chosen userType is copied onto the new
        // corporate step; otherwise the new fragment keeps its own default.
        val currentFragment = supportFragmentManager.findFragmentById(FRAGMENT_CONTAINER)
        if (currentFragment != null && currentFragment is ClaimUserTypeFragment) {
            val userType = currentFragment.userType
            fragment.userType = userType
        }
        commitFragment(fragment, CorporateValueFragment.TAG)
    }

    //NOTE: After going back to a fragment of this Activity, update the title for that fragment
    override fun onBackPressed() {
        KeyboardUtil.hideKeyboard(this)
        // super pops the top back stack entry immediately, so the lookup below already sees the
        // previous step. Example: with ClaimCode, ClaimUserType and ClaimCodeDescription stacked,
        // back leaves ClaimUserType showing and the title becomes claim_a_code. With only
        // ClaimCode left, the container empties and the activity finishes.
        super.onBackPressed()

        val currentFragment = supportFragmentManager.findFragmentById(FRAGMENT_CONTAINER)
        if (currentFragment == null) {
            finish()
            return
        }

        if (currentFragment is ChooseIndividualFragment) {
            val person = currentFragment.person
            // A person value other than these two leaves the title unchanged.
            when (person) {
                ChooseIndividualFragment.PERSON.NOMINATOR -> setTitle(R.string.select_nominator)
                ChooseIndividualFragment.PERSON.INDIVIDUAL -> setTitle(R.string.select_an_individual)
            }
        } else if (currentFragment is ClaimCodeDescriptionFragment) {
            setTitle(R.string.add_description)
        } else {
            setTitle(R.string.claim_a_code)
        }
    }

    companion object {

        private val TAG = ClaimCodeActivity::class.java.simpleName

        val VEIW_LAYOUT = R.layout.activity_claim_code
        val FRAGMENT_CONTAINER = R.id.container
    }
}
