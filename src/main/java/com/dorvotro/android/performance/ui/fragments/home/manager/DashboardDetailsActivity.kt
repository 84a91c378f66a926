/*
 * Shows the details of one team recognition. onCreate reads a Team.TeamRecognition extra under the
 * key "TeamRecognition", runs dependency injection and sets the title from the recognition type.
 * It then shows the back button and puts a DashboardDetailsFragment, built from that recognition,
 * into the container.
 */
package com.dorvotro.android.performance.ui.fragments.home.manager

import android.os.Bundle

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.team.Team
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.DependencyInjection

class DashboardDetailsActivity : BaseActivity() {
    /**
     * Returns true in every case.
     */
    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    var teamRecognition: Team.TeamRecognition? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VEIW_LAYOUT)

        val intent = intent
        val bundle = intent.extras
        // With no extras or no value under the key, teamRecognition stays null; a value of another
        // type makes the cast throw ClassCastException.
        if (bundle != null) {
            val arg = bundle[TeamRecognition]
            if (arg != null) teamRecognition = arg as Team.TeamRecognition
        }
        DependencyInjection.inject(this)
        // Must run after the extras are read: "Ecard" gives the e-card title, while any other
        // type, or null, gives the award title.
        setupToolbarTitle()
        showBackButtonOnToolbar()
        loadFragment()
    }

    private fun loadFragment() =
        loadFragmentToContainer(DashboardDetailsFragment.newInstance(teamRecognition), DashboardDetailsFragment.TAG)

    private fun loadFragmentToContainer(fragment: PerformanceFragment,
                                        tag: String) {
        supportFragmentManager.beginTransaction().let { transaction ->
            transaction.replace(FRAGMENT_CONTAINER, fragment, tag)
            // The transaction runs later, so the fragment is not attached when this call returns.
            transaction.commit()
        }
    }

    private fun setupToolbarTitle() = when (teamRecognition?.recognitionType) {
        "Ecard" -> setTitle(R.string.ecard_details)
        else -> setTitle(R.string.award_details)
    }

    companion object {
        private val TAG = DashboardDetailsActivity::class.java.simpleName
        const val VEIW_LAYOUT = R.layout.activity_socialwall_details
        const val FRAGMENT_CONTAINER = R.id.container
        /**
         * A String key for the intent extra, despite sharing its name with the nested class.
         */
        const val TeamRecognition = "TeamRecognition"
    }
}
