/*
 * Shows the award-level picker in the give flow. onCreate reads two lists from the launching
 * intent: award level details and award receivers. It passes them to AwardLevelFragmentGive and
 * then registers on the default EventBus. An AWARD_LEVEL_SELECTED event opens the recognition
 * screen with the same two lists and closes this activity. A back press does the same when the
 * stored profile state has an award level selected. The EventBus registration lasts from the end
 * of onCreate until onDestroy.
 */
package com.dorvotro.android.performance.ui.activities.home.unifiedgiveflow

import android.content.Intent
import android.os.Bundle

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.award.ProgramAwardLevelDetails
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.user.UserCheckedTemporary
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.AwardLevelFragmentGive
import com.dorvotro.android.performance.util.ActivityUtil

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AwardLevelActivityGive : BaseActivity() {

    /**
     * Both lists default to empty, so the fragment and the next activity get a non-null list even
     * when the intent lacks the extra.
     */
    var programAwardLevelDetails: ArrayList<ProgramAwardLevelDetails> = ArrayList()
    var awardReceivers: ArrayList<UserCheckedTemporary> = ArrayList()

    /**
     * Method :onCreate()
     * Param : Bundle
     * Return :Void
     * Use : used for initialization
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VEIW_LAYOUT)
        val extras = intent.extras
        if (extras != null) {
            val awardLevelDetails = extras.get("awardLevelDetails")
            if (awardLevelDetails != null) {
                // The cast cannot check the element type, so any ArrayList stored under this key
                // is accepted. A value that is not an ArrayList throws ClassCastException here.
                programAwardLevelDetails = awardLevelDetails as ArrayList<ProgramAwardLevelDetails>
            }
        }
        val receiverExtras = intent.extras
        if (receiverExtras != null) {
            val receivers = receiverExtras.get("awardReceivers")
            if (receivers != null) {
                // Reads "awardReceivers" from the same extras bundle as above, with the same
                // unchecked cast.
                awardReceivers = receivers as ArrayList<UserCheckedTemporary>
            }
        }
        showBackButtonOnToolbar()
        setAwardLevelFragment()
        // Registered after the fragment is committed and removed in onDestroy. Events are only
        // handled in between.
        EventBus.getDefault().register(this)
    }

    private fun setAwardLevelFragment() {
        // The fragment is created from the lists already read in onCreate, so those reads must run
        // first.
        commitFragment(AwardLevelFragmentGive.newInstance(programAwardLevelDetails, awardReceivers), AwardLevelFragmentGive.TAG)
        setTitle(R.string.select_an_award)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result to every fragment that is currently attached, so the fragment that
        // started the other activity gets its result.
        for (fragment in supportFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Method :commitFragment
     * Input Param : Fragment ,String
     * Return :Void
     * Use :for loading the fragment
     */
    private fun commitFragment(fragment: PerformanceFragment, tag: String) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.replace(FRAGMENT_CONTAINER, fragment, tag)
        // Because this entry is on the back stack, super.onBackPressed pops the fragment instead
        // of closing the activity. That is why onBackPressed calls finish afterwards.
        ft.addToBackStack(tag)
        ft.commit()

    }

    /**
     * Method : onReceiveEvent()
     * Param : Event
     * Return :Void
     * Use : listens to all the events
     */
    @Subscribe
    fun onReceiveEvent(event: Event) {
        // Ignores events that arrive once the activity is finishing, so a late event cannot start
        // the next screen.
        if (!ActivityUtil.isNotFinishing(this)) {
            return
        }

        when (event.action) {
            Event.Action.AWARD_LEVEL_SELECTED -> {
                // The lists given to this screen are passed on as they are. Finishing removes the
                // picker from the task.
                ActivityUtil.goToRecognitionActivity(this, programAwardLevelDetails, awardReceivers)
                this.finish()
            }
            else -> {
            }
        }
    }

    /**
     * Method : onBackPressed()
     * Param : NULL
     * Return :Void
     * Use : recalled if the back button is pressed by the user
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // The next screen opens only when the profile state, its state and awardLevelSelected are
        // all non-null. Otherwise back just closes this activity.
        val profileState = mProfileStatePref.getObject()
        if (profileState != null) {
            val state = profileState.state
            if (state != null) {
                if (state.awardLevelSelected != null) {
                    ActivityUtil.goToRecognitionActivity(this, programAwardLevelDetails, awardReceivers)
                }
            }
        }
        this.finish()
    }

    /**
     * Enum :VIEW
     * Values :PROGRAM, AWARD_LEVEL, BOTH
     */
    enum class VIEW {
        PROGRAM,
        AWARD_LEVEL,
        BOTH
    }

    override fun onDestroy() {
        // Unregisters before the base class tears down, matching the register at the end of
        // onCreate.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun doOnSubscribe(d: Disposable) {

    }

    companion object {


        const val FRAGMENT_CONTAINER = R.id.container
        private val TAG = AwardLevelActivityGive::class.java.simpleName
        const val VEIW_LAYOUT = R.layout.activity_container
        const val PageType: String = "PageType"
    }

    /**
     * Always true, whatever the login state.
     */
    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }
}
