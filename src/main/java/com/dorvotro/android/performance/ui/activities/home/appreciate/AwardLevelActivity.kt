/*
 * Lets the user pick a program, then an award level, for the nomination stored in
 * mNominationStatePref. The PageType extra picks the first screen. PROGRAM or BOTH opens
 * ProgramFragment, while AWARD_LEVEL opens AwardLevelFragment for the stored program. Each screen
 * replaces the last in the container and is pushed to the back stack, so onBackPressed can walk
 * back and reset titles. The activity listens on EventBus from onCreate until onDestroy. An
 * OPEN_AWARD_LEVEL event carrying the chosen program ends it with a result that says whether the
 * program changed.
 */
package com.dorvotro.android.performance.ui.activities.home.appreciate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.fragments.home.appreciate.AwardLevelFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ProgramFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseAppreciateFragment
import com.dorvotro.android.performance.util.ActivityUtil
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AwardLevelActivity : BaseActivity() {

    /**
     * Null when the PageType extra is missing; onCreate then shows no fragment.
     */
    private var mView: VIEW? = null
    /**
     * Stays null unless the intent carries "hideRightArrow". It is handed to both fragment
     * factories.
     */
    var hideRightArrow: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VEIW_LAYOUT)
        showBackButtonOnToolbar()

        //type will be one of VIEW
        mView = intent.getSerializableExtra(PageType) as VIEW?
        if (intent.extras != null && intent.extras!!.get("hideRightArrow") != null) {
            hideRightArrow = intent.extras!!.get("hideRightArrow") as Boolean
        }

        // On recreation the fragments and back stack are restored, so nothing is committed again.
        if (savedInstanceState == null) {
            when (mView) {
                AwardLevelActivity.VIEW.PROGRAM, AwardLevelActivity.VIEW.BOTH -> setProgramFragment()
                AwardLevelActivity.VIEW.AWARD_LEVEL -> {
                    val program = mNominationStatePref.getObject()?.program
                    // With no stored program there is nothing to list levels for, so the container
                    // stays empty.
                    if (program != null) setAwardLevelFragment(program)
                }
                else -> {}
            }
        }

        EventBus.getDefault().register(this)
    }


    private fun setProgramFragment() {
        commitFragment(ProgramFragment.newInstance(hideRightArrow), ProgramFragment.TAG)
        setTitle(R.string.pick_a_program)
    }

    private fun setAwardLevelFragment(program: ResponseOption) {
        commitFragment(AwardLevelFragment.newInstance(program, hideRightArrow), AwardLevelFragment.TAG)
        setTitle(R.string.recognition_level)
    }

    private fun commitFragment(baseFragment: BaseAppreciateFragment, tag: String) {
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        ft.replace(FRAGMENT_CONTAINER, baseFragment, tag)
        // The first fragment is also put on the back stack. Pressing back on it pops the entry and
        // leaves the container empty, which onBackPressed treats as cancel.
        ft.addToBackStack(tag)
        ft.commit()
    }

    @Subscribe
    fun onReceiveEvent(event: Event) {
        // Events that arrive while the activity is finishing are ignored.
        if (!ActivityUtil.isNotFinishing(this))
            return

        when (event.action) {
            Event.Action.OPEN_AWARD_LEVEL -> {

                val program = event.`object` as ResponseOption

                // Ids are compared ignoring case, so "abc" and "ABC" count as the same program.
                // That gives RESULT_CANCELED, and the stored award level is kept.
                val mProgram = mNominationStatePref.getObject()?.program

                // If the user clicks on the same program, dont remove the awardLevel
                if (mProgram != null && mProgram.id.equals(program.id, ignoreCase = true)) {
                    setResult(Activity.RESULT_CANCELED)
                } else {
                    // A new program clears the stored award level, since that level was chosen
                    // under the previous program.
                    mNominationStatePref.getObject()?.program = program
                    mNominationStatePref.getObject()?.awardLevel = null
                    setResult(ActivityUtil.ActivityRequests.RESULT_PROGRAM_CHANGED)
                }

                // The activity closes in both cases; the result code tells the caller what
                // happened.
                finish()
            }
            else -> {
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    // Forward the result to every attached fragment
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fm = supportFragmentManager
        for (fragment in fm.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }


    override fun onBackPressed() {
        super.onBackPressed()

        // super has already popped the top entry, so this finds the fragment now showing, or null
        // if the stack is empty.
        val fragment = supportFragmentManager.findFragmentById(FRAGMENT_CONTAINER)
        if (fragment == null) {
            setResult(Activity.RESULT_CANCELED)
            finish()
        } else if (fragment is ProgramFragment) {

            // With only one program there is nothing to pick, so leave the screen
            if (mNominationStatePref.getObject()?.programs != null && mNominationStatePref.getObject()!!.programs?.size == 1) {
                setResult(Activity.RESULT_CANCELED)
                finish()
                return
            }
            setTitle(R.string.select_program)

        } else if (fragment is AwardLevelFragment) {
            setTitle(R.string.select_an_award_level)
        }


    }

    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    override fun doOnSubscribe(disposable: Disposable) {

    }

    /**
     * BOTH starts on the same ProgramFragment screen as PROGRAM.
     */
    enum class VIEW {
        PROGRAM, AWARD_LEVEL, BOTH
    }

    companion object {
        /**
         * The key for the VIEW extra that callers put in the intent.
         */
        const val PageType = "PageType"
        private val TAG = AwardLevelActivity::class.java.simpleName
        const val VEIW_LAYOUT = R.layout.activity_container
        const val FRAGMENT_CONTAINER = R.id.container
    }


}
