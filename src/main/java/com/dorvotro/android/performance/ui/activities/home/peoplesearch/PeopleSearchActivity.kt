/*
 * Hosts the people search screen: it inflates the layout and runs injection, adds a
 * PeopleSearchFragment to the container under its tag on first creation only, then sets the
 * toolbar title and the back button.
 */
package com.dorvotro.android.performance.ui.activities.home.peoplesearch

import android.os.Bundle

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.ui.fragments.home.peoplesearch.PeopleSearchFragment
import com.dorvotro.android.performance.util.DependencyInjection

class PeopleSearchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(VEIW_LAYOUT)

        DependencyInjection.inject(this)

        var fragment = PeopleSearchFragment()
        var fragmentTag = PeopleSearchFragment.TAG

        // Skipped when state is being restored, because the fragment manager re-creates the
        // earlier fragment itself, and replacing it would discard the restored one for a fresh
        // instance.
        if (savedInstanceState == null) loadFragmentToContainer(fragment, fragmentTag)

        setTitle(R.string.search_people)

        showBackButtonOnToolbar()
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
        // replace removes whatever is in the container, and the transaction is not added to the
        // back stack, so back leaves the activity.
        transaction.replace(FRAGMENT_CONTAINER, fragment, fragmentTag)
        transaction.commit()
    }

    companion object {

        private val TAG = PeopleSearchActivity::class.java.simpleName

        const val VEIW_LAYOUT = R.layout.activity_people_search
        const val FRAGMENT_CONTAINER = R.id.container
    }
}
