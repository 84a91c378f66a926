package com.dorvotro.android.performance.ui.activities.home.appreciate

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.wizard.WizardResponse
import com.dorvotro.android.performance.ui.base.manager.FullStoryManager
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.wizard.RecommendedAwardLevelFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.wizard.WizardFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.WeakReference

class WizardActivity : NominationActivity() {

    // Local Instance(s)
    var mWizardResponse: WizardResponse? = null
    var mProgram: ResponseOption? = null

    private var mFragmentReference: WeakReference<WizardFragment>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(VIEW_LAYOUT)
        showBackButtonOnToolbar()

        // Read the initial WizardResponse and the program from the launching intent.
        val nIntent = intent
        val nBundle = nIntent.extras
        if (nBundle != null) {
            val nObject = nBundle.get(WizardResponse)
            if (nObject != null) {
                mWizardResponse = nObject as WizardResponse
            }
        }
        val pIntent = intent
        val pBundle = pIntent.extras
        if (pBundle != null) {
            // The literal matches the companion constant Program. Both this cast and the one above
            // throw if the extra holds another type.
            val pObject = pBundle.get("Program")
            if (pObject != null) {
                mProgram = pObject as ResponseOption
            }
        }

        // Registration runs here and is undone in onDestroy, so events arrive for the activity's
        // whole lifetime, including while it is stopped.
        EventBus.getDefault().register(this)
        // The !! throws if state is null after super.onCreate. Answers start as null for a new
        // wizard run.
        val state = state!!
        state.answers = null

        setTitle(R.string.nomination_wizard)

        // On recreation the fragment manager restores the fragments and back stack, so the first
        // question is pushed only on a fresh start.
        if (savedInstanceState == null) {

            // Display the first question.
            setWizardFragment(mWizardResponse)
        } else {
            // Back reaches the restored WizardFragment through this reference.
            mFragmentReference = WeakReference(supportFragmentManager.findFragmentByTag(WizardFragment.TAG) as? WizardFragment)
        }
    }

    /**
     * Display the WizardFragment.
     */
    private fun setWizardFragment(wizard: WizardResponse?) {

        val tag = WizardFragment.TAG

        // Create the fragment and keep a reference to it
        var fragment = WizardFragment.newInstance(wizard, mProgram)
        // The weak reference lets back and close handling reach the WizardFragment without keeping
        // it alive once the fragment manager drops it.
        mFragmentReference = WeakReference(fragment)

        val referencedFragment = mFragmentReference?.get()
        if (referencedFragment != null) {
            fragment = referencedFragment
        }

        // Attempt to commit the WizardFragment now
        commitFragment(fragment, tag)

    }

    /**
     * Display the RecommendedAwardLevelFragment.
     */
    private fun setRecommendedAwardLevel(answers: ArrayList<WizardResponse.Answers.Option>?) {

        val fragment = RecommendedAwardLevelFragment.newInstance(answers, mProgram)
        val tag = RecommendedAwardLevelFragment.TAG

        // Attempt to commit the RecommendedAwardLevelFragment now
        commitFragment(fragment, tag)

    }

    /**
     * Attempts to set or replace a current fragment.
     *
     * @param fragment BaseNominationFragment
     * @param tag      String
     */
    private fun commitFragment(fragment: BaseNominationFragment, tag: String) {

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Each call replaces the container and pushes a back-stack entry named by tag. Back from
        // the award level screen therefore returns to the wizard.
        fragmentTransaction.replace(FRAGMENT_CONTAINER, fragment, tag)

        // Add to the back-stack so we can track the back-button.
        fragmentTransaction.addToBackStack(tag)
        fragmentTransaction.commit()

    }

    override fun onResume() {
        super.onResume()

        // If the WizardFragment is missing, request a retry.
        if (supportFragmentManager.findFragmentByTag(WizardFragment.TAG) == null) {
            onRetryRequest()
        }
    }

    override fun onRetryRequest() {

    }

    override fun onCancelRequest() {
        finish()
    }

    /**
     * No thread mode is given, so EventBus delivers on the posting thread.
     */
    @Subscribe
    fun onReceiveEvent(event: Event) {
        when (event.action) {

            Event.Action.RECOMMENDED_AWARD_LEVEL -> {

                // Did we send along any answers? This will tell us the type of responses to display
                if (event.`object` != null) {

                    // Show the recommended award level for the given answers.
                    setRecommendedAwardLevel(event.`object` as ArrayList<WizardResponse.Answers.Option>)

                } else {

                    // No answers were provided.
                    setRecommendedAwardLevel(null)
                }
            }

            Event.Action.WIZARD_START_OVER -> {

                // Let's clear the back-stack then set the initial question.
                clearBackStack()
                setWizardFragment(mWizardResponse)
            }

            Event.Action.WIZARD_CONTINUE -> {
                clearBackStack()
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

    override fun onBackPressed() {
        // Are we currently viewing the WizardFragment?
        val fragment = supportFragmentManager.findFragmentById(FRAGMENT_CONTAINER)
        if (fragment != null && fragment is WizardFragment) {

            if (mFragmentReference != null) {

                val wizardFragment = mFragmentReference?.get()

                // Is there a previous question we can show?
                val wizardResponse = wizardFragment?.getPreviousQuestion()
                // A null previousQuestion means the first question is showing. Answers are
                // cleared, abandonment is logged, and the activity finishes.
                if (wizardResponse != null) {

                    // Display the previous question and move on.
                    wizardFragment.setQuestionInView(wizardResponse)
                } else {

                    // Clear all answers.
                    val state = state!!
                    // Answers are reset to an empty list here, not null as in onCreate.
                    state.answers = ArrayList()

                    // Let's send a tag to FullStory to let us know the user abandoned the Wizard.
                    val props = LinkedHashMap<String, Int>()
                    // Falls back to 0 when the weakly held fragment is gone.
                    props["questionNumber"] = wizardFragment?.mCurrentQuestionPos ?: 0
                    FullStoryManager.sendEvent("GWRecognitionAbandonedWizard", props)

                    // There was NO previous Question to Load, so lets exit the activity.
                    finish()
                }
            }

        } else {

            // We can't show the previous question, so move back: from the award level screen
            // back to the wizard.
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_with_close, menu)
        return super.onCreateOptionsMenu(menu)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            android.R.id.home -> {
                // The toolbar up arrow follows exactly the same path as the device back button.
                onBackPressed()
                return true
            }


            R.id.menu_item_close -> {

                // Are we currently viewing the WizardFragment?
                val fragment = supportFragmentManager.findFragmentById(FRAGMENT_CONTAINER)
                // Abandonment is logged only while a WizardFragment is shown. Close finishes the
                // activity from any screen.
                if (fragment != null && fragment is WizardFragment) {

                    if (mFragmentReference != null) {

                        val wizardFragment = mFragmentReference?.get()

                        // Let's send a tag to FullStory to let us know the user abandoned the Wizard.
                        val props = LinkedHashMap<String, Int>()
                        props["questionNumber"] = wizardFragment?.mCurrentQuestionPos ?: 0
                        FullStoryManager.sendEvent("GWRecognitionAbandonedWizard", props)
                    }
                }

                finish()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Utility method to clear the fragment back-stack when we move away from the fragment all together.
     */
    private fun clearBackStack() {

        // Clear the stack so we don't go backwards, this activity is done.
        val fragmentManager = supportFragmentManager
        val entryCount = fragmentManager.backStackEntryCount
        // popBackStack is asynchronous and each call queues one pop. Calling it entryCount times
        // empties the stack once the queued pops run.
        for (i in 0 until entryCount) {
            fragmentManager.popBackStack()
        }

    }

    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    companion object {

        /**
         * The nomination WizardResponse tag.
         */
        const val WizardResponse = "WizardResponse"

        /**
         * The nomination program tag.
         */
        const val Program = "Program"

        /**
         * The View Layout.
         */
        val VIEW_LAYOUT = R.layout.activity_wizard

        /**
         * The container view to display Fragments.
         */
        private val FRAGMENT_CONTAINER = R.id.container

        /**
         * The TAG.
         */
        private val TAG = WizardActivity::class.java.simpleName
    }

}
