/*
 * Shows the recognition step of the give flow. setData copies the award level details and award
 * receivers lists from the intent. The action bar is then hidden, and
 * RecognitionScreenFragmentGive is committed with both lists. The activity registers on the
 * default EventBus from onCreate until onDestroy, but its handler acts on no action. A back press
 * pops the fragment and then finishes.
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
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.RecognitionScreenFragmentGive
import com.dorvotro.android.performance.util.ActivityUtil

import io.reactivex.disposables.Disposable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RecognitionScreenActivityGive : BaseActivity() {

    /**
     * Both lists default to empty, so the fragment gets a non-null list when an extra is missing.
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
        // Must run before setAwardLevelFragment, since the fragment is built from these lists.
        // Otherwise it would get the empty defaults.
        setData()
        hideActionBar()
        setAwardLevelFragment()
        EventBus.getDefault().register(this)
    }

    /**
     * get inputData
     */
    private fun setData() {
        val extras = intent.extras
        if (extras != null) {
            val awardLevelDetails = extras.get("awardLevelDetails")
            if (awardLevelDetails != null) {
                // The cast cannot check the element type. A value that is not an ArrayList throws
                // ClassCastException.
                programAwardLevelDetails = awardLevelDetails as ArrayList<ProgramAwardLevelDetails>
            }
        }
        // Reads the second key from the same extras bundle, with the same null handling as above.
        val receiverExtras = intent.extras
        if (receiverExtras != null) {
            val receivers = receiverExtras.get("awardReceivers")
            if (receivers != null) {
                awardReceivers = receivers as ArrayList<UserCheckedTemporary>
            }
        }
    }

    private fun setAwardLevelFragment() {
        commitFragment(RecognitionScreenFragmentGive.newInstance(programAwardLevelDetails, awardReceivers), RecognitionScreenFragmentGive.TAG)
        // The title is set even though hideActionBar ran earlier in onCreate.
        setTitle(R.string.recognition_level)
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
        // The back stack entry means the first back press pops this fragment inside
        // super.onBackPressed.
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
        // Events that arrive while the activity is finishing are dropped.
        if (!ActivityUtil.isNotFinishing(this)) {
            return
        }

        // Every action reaches the empty else branch, so no event changes this screen.
        when (event.action) {
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call at the end of onCreate, so the bus holds no reference after
        // destruction.
        EventBus.getDefault().unregister(this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        for (fragment in supportFragmentManager.fragments) {
            // Passes the result to every attached fragment so the one that requested it receives
            // it.
            fragment.onActivityResult(requestCode, resultCode, data)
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
        // After super pops the fragment, finish closes the activity rather than leaving an empty
        // container on screen.
        finish()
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

    override fun doOnSubscribe(d: Disposable) {

    }

    companion object {


        const val FRAGMENT_CONTAINER = R.id.container
        private val TAG = RecognitionScreenActivityGive::class.java.simpleName
        const val VEIW_LAYOUT = R.layout.activity_container
        const val PageType: String = "PageType"
    }

    override fun checkIfUserIsLoggedIn(): Boolean {
        // Always true, whatever the login state.
        return true
    }
}
