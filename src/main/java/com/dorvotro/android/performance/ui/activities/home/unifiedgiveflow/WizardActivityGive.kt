/*
 * Hosts the give-flow wizard. It reads a wizard response, a program id and a help-me-choose flag
 * from the launching intent, then shows one WizardFragmentGive in the container and listens on
 * EventBus for that fragment's results. A RECOMMENDED_AWARD_LEVEL event returns its Intent as the
 * OK result and finishes at once. A WIZARD_MORE_INFORMATION event stores the Intent and swaps the
 * close item for a highlighted done item, which returns the same Intent later. Back, close and
 * done read the fragment's current question through a weak reference and report it to
 * FullStoryManager.
 */
package com.dorvotro.android.performance.ui.activities.home.unifiedgiveflow

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Menu
import android.view.MenuItem
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.events.Event.Action.RECOMMENDED_AWARD_LEVEL
import com.dorvotro.android.performance.network.model.events.Event.Action.WIZARD_MORE_INFORMATION
import com.dorvotro.android.performance.network.model.wizard.WizardResponse
import com.dorvotro.android.performance.ui.activities.home.appreciate.NominationActivity
import com.dorvotro.android.performance.ui.base.manager.FullStoryManager
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.WizardFragmentGive
import com.dorvotro.android.performance.util.Constants
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.WeakReference

class WizardActivityGive : NominationActivity() {
    var mWizardResponse: WizardResponse? = null
    var mProgramId: Long? = null
    var isHelpMeChoose = false
    /**
     * Result Intent taken from the last wizard event. The done item is hidden until
     * WIZARD_MORE_INFORMATION arrives, and that event stores this value before showing the item.
     */
    var data: Intent? = null
    private var mDoneMenuItem: MenuItem? = null
    private var mCloseMenuItem: MenuItem? = null
    /**
     * Weak, so the activity does not keep a removed fragment alive. Every reader therefore falls
     * back to question 0 when get() returns null.
     */
    private var mFragmentReference: WeakReference<WizardFragmentGive?>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VIEW_LAYOUT)
        showBackButtonOnToolbar()
        if (intent.extras != null) {
            // Each extra is cast directly, so an extra of the wrong type throws
            // ClassCastException. A missing extra leaves the field at its default.
            val wizard = intent.extras!![WizardResponse]
            if (wizard != null) mWizardResponse = wizard as WizardResponse
        }
        if (intent.extras != null) {
            val programId = intent.extras!![Program]
            if (programId != null) mProgramId = programId as Long?
        }
        if (intent.extras != null) {
            val choose = intent.extras!!["HelpMeChoose"]
            if (choose != null) isHelpMeChoose = choose as Boolean
        }
        // Clears the answers held in the inherited state before the wizard runs. This throws if
        // state is null.
        state!!.answers = null
        if (isHelpMeChoose) {
            title = getString(R.string.help_me_chose)
        } else {
            setTitle(R.string.nomination_wizard)
        }
        // On recreation the fragment manager has already restored the wizard fragment. Committing
        // a new one here would add a second copy, so the existing one is looked up by tag and only
        // re-referenced.
        if (savedInstanceState == null) {
            setWizardFragment(mWizardResponse)
        } else {
            mFragmentReference = WeakReference(supportFragmentManager.findFragmentByTag(WizardFragmentGive.TAG) as? WizardFragmentGive)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration lasts only from onResume to onPause, so wizard events are handled only
        // while this activity is in the foreground.
        EventBus.getDefault().register(this)
    }

    @Subscribe
    fun onReceiveEvent(event: Event) {
        // Each branch ignores an event whose object is null, so the wizard stays open in that
        // case.
        when (event.action) {
            RECOMMENDED_AWARD_LEVEL -> {
                val eventObject = event.`object`
                if (eventObject != null) {
                    data = event.`object` as Intent?
                    setResult(Activity.RESULT_OK, data)
                    val attributes = LinkedHashMap<String, Any>()
                    val currentFragment = supportFragmentManager.findFragmentById(FRAGMENT_CONTAINER)
                    if (currentFragment is WizardFragmentGive) {
                        if (mFragmentReference != null) {
                            val nominationFragment = mFragmentReference!!.get()
                            // Records how far the user got. For example, a fragment on question
                            // position 2 sends questions=2.
                            attributes["questions"] = nominationFragment?.mCurrentQuestionPos ?: 0
                        }
                    }
                    FullStoryManager.sendEvent("GWRecognitionCompletedWizard", attributes)
                    finish()
                }
            }
            WIZARD_MORE_INFORMATION -> {
                val eventObject = event.`object`
                if (eventObject != null) {
                    data = event.`object` as Intent?
                    mDoneMenuItem?.isVisible = true
                    mCloseMenuItem?.isVisible = false
                    val s = SpannableStringBuilder(mDoneMenuItem?.title.toString())
                    var colorSpan: ForegroundColorSpan? = null
                    // The done title is tinted with the configured primary colour when one is set.
                    // It is then made bold over its whole length, so the item stands out once it
                    // appears.
                    val primaryColor = Constants.SETTINGS.primaryColor
                    if (primaryColor != null) {
                        colorSpan = ForegroundColorSpan(primaryColor)
                    }
                    s.setSpan(colorSpan, 0, s.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    s.setSpan(StyleSpan(Typeface.BOLD), 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    mDoneMenuItem?.title = s
                }
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().unregister(this)
    }

    private fun setWizardFragment(wizard: WizardResponse?) {
        val fragment = WizardFragmentGive.newInstance(wizard, mProgramId)
        mFragmentReference = WeakReference(fragment)
        // The fragment was just created and is still strongly held by the local variable, so the
        // reference cannot be cleared at this point. The fallback only satisfies the nullable
        // type.
        commitFragment(mFragmentReference!!.get() ?: fragment, WizardFragmentGive.TAG)
    }

    private fun commitFragment(fragment: BaseNominationFragment, tag: String) {
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Replaces whatever is in the container and records a back-stack entry under the same tag.
        // onBackPressed below never pops that stack itself.
        fragmentTransaction.replace(FRAGMENT_CONTAINER, fragment, tag)
        fragmentTransaction.addToBackStack(tag)
        fragmentTransaction.commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_with_close, menu)
        mDoneMenuItem = menu.findItem(R.id.menu_item_done)
        mCloseMenuItem = menu.findItem(R.id.menu_item_close)
        // The menu starts in question mode: close is shown and done is hidden.
        // WIZARD_MORE_INFORMATION and onBackPressed switch between the two modes.
        mCloseMenuItem?.isVisible = true
        mDoneMenuItem?.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            R.id.menu_item_close -> {
                val currentFragment = supportFragmentManager.findFragmentById(FRAGMENT_CONTAINER)
                // Close finishes only while the wizard fragment is in the container. The abandon
                // event is sent only when a reference exists, and it uses questionNumber rather
                // than questions as its key.
                if (currentFragment is WizardFragmentGive) {
                    if (mFragmentReference != null) {
                        val nominationFragment = mFragmentReference!!.get()
                        val attributes = LinkedHashMap<String, Any>()
                        attributes["questionNumber"] = nominationFragment?.mCurrentQuestionPos ?: 0
                        FullStoryManager.sendEvent("GWRecognitionAbandonedWizard", attributes)
                    }
                    finish()
                }
                return true
            }
            R.id.menu_item_done -> {
                // Returns the Intent stored by the last WIZARD_MORE_INFORMATION event and logs the
                // same completion event as the RECOMMENDED_AWARD_LEVEL path.
                setResult(Activity.RESULT_OK, data)
                val attributes = LinkedHashMap<String, Any>()
                val currentFragment = supportFragmentManager.findFragmentById(FRAGMENT_CONTAINER)
                if (currentFragment is WizardFragmentGive) {
                    if (mFragmentReference != null) {
                        val nominationFragment = mFragmentReference!!.get()
                        attributes["questions"] = nominationFragment?.mCurrentQuestionPos ?: 0
                    }
                }
                FullStoryManager.sendEvent("GWRecognitionCompletedWizard", attributes)
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    private fun clearBackStack() {
        val fragmentManager = supportFragmentManager
        val entries = fragmentManager.backStackEntryCount
        var i = 0
        while (i < entries) {
            fragmentManager.popBackStack()
            i++
        }
    }

    /**
     * Reports the user as logged in without checking anything.
     */
    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // super is never called, so back never pops the fragment back stack. While the wizard is
        // shown, back either steps to the previous question or leaves.
        val currentFragment = supportFragmentManager.findFragmentById(FRAGMENT_CONTAINER)
        if (currentFragment is WizardFragmentGive) {
            if (mFragmentReference != null) {
                // Any back step returns the menu to question mode, hiding a done item that
                // more-information had shown.
                mDoneMenuItem?.isVisible = false
                mCloseMenuItem?.isVisible = true
                val nominationFragment = mFragmentReference!!.get()
                val lastResponse = nominationFragment?.getPreviousQuestion()
                if (lastResponse != null) {
                    nominationFragment?.setQuestionInView(lastResponse)
                } else {
                    // Leaving the wizard from its first question counts as abandoning it
                    state!!.answers = ArrayList()
                    val attributes = LinkedHashMap<String, Any>()
                    attributes["questionNumber"] = nominationFragment?.mCurrentQuestionPos ?: 0
                    FullStoryManager.sendEvent("GWRecognitionAbandonedWizard", attributes)
                    finish()
                }
            }
        } else {
            // Reached when the container holds some other fragment. It finishes without sending an
            // analytics event.
            finish()
        }
    }

    companion object {
        private val TAG = WizardActivityGive::class.java.simpleName
        /**
         * Intent extra keys read in onCreate. The help-me-choose flag uses the literal key
         * "HelpMeChoose" instead of a constant here.
         */
        const val WizardResponse = "WizardResponse"
        const val Program = "Program"
        private val FRAGMENT_CONTAINER = R.id.container
        val VIEW_LAYOUT = R.layout.activity_wizard
    }
}
