/*
 * Shows the details of one checked user in a PeopleSearchDetailsFragment. onCreate turns the
 * optional intent extra into a UserChecked, stores it in userChecked and hands it to the fragment.
 * onBackPressed then finds that fragment by its tag to decide whether back scrolls the content up
 * or leaves the screen.
 */
package com.dorvotro.android.performance.ui.activities.home.peoplesearch

import android.os.Bundle

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserCheckedTemporary
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.ui.fragments.home.peoplesearch.PeopleSearchDetailsFragment
import com.dorvotro.android.performance.util.DependencyInjection

import org.greenrobot.eventbus.EventBus

class PeopleSearchDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        var intent = intent
        val extras = intent.extras
        if (extras != null) {
            // Keyed by the companion's UserChecked string constant. The extra must be a
            // UserCheckedTemporary, because any other type fails the cast.
            var checkedObject = extras.get(UserChecked)
            if(checkedObject != null) {
                var temporaryUserChecked = checkedObject as UserCheckedTemporary
                userChecked = com.dorvotro.android.performance.network.model.user.UserChecked.fromUserCheckedTemporary(temporaryUserChecked)
            }
        }

        setContentView(VIEW_LAYOUT)

        // Set you toolbar title here
        setupToolbarTitle()

        DependencyInjection.inject(this)

        //Show the back button to navigate here
        showBackButtonOnToolbar()

        // Runs on every creation, restored or not, so replace swaps out any fragment the manager
        // restored for a new one. userChecked is still null here when the intent had no extra.
        loadFragmentToContainer(PeopleSearchDetailsFragment.newInstance(userChecked), PeopleSearchDetailsFragment.TAG)
    }

    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    private fun loadFragmentToContainer(fragment: PerformanceFragment, fragmentTag: String) {
        commitFragment(fragment, fragmentTag)
    }

    private fun commitFragment(fragment: PerformanceFragment, fragmentTag: String) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(FRAGMENT_CONTAINER, fragment, fragmentTag)
        transaction.commit()
    }

    private fun setupToolbarTitle() {
        setTitle(R.string.search)
    }

    override fun onBackPressed() {
        var fragment = supportFragmentManager.findFragmentByTag(PeopleSearchDetailsFragment.TAG) as PeopleSearchDetailsFragment?
        if (fragment != null && fragment.isVisible && !fragment.isAppBarLayoutVisible) {
            EventBus.getDefault().post(Event(Event.Action.MOVE_TO_TOP))
        } else {
            super.onBackPressed()
        }
    }

    companion object {

        private val TAG = PeopleSearchDetailsActivity::class.java.simpleName

        const val UserChecked = "UserChecked"

        /**
         * onCreate overwrites userChecked only when the intent carries the extra, so otherwise the
         * value set here is kept.
         */
        fun newInstance(userChecked: UserChecked): PeopleSearchDetailsActivity {
            val newSocialWallDetailesActivity = PeopleSearchDetailsActivity()
            newSocialWallDetailesActivity.userChecked = userChecked
            return newSocialWallDetailesActivity
        }

        const val VIEW_LAYOUT = R.layout.activity_socialwall_details
        const val FRAGMENT_CONTAINER = R.id.container
    }

    var userChecked: UserChecked? = null
}
