/*
 * Hosts the CC list picker, passing the isWizardFlow extra to the fragment and choosing the title
 * from it: notify when true, add_people otherwise. The fragment is added only on first creation.
 * On recreation the restored fragment stays and only the title is applied again.
 */
package com.dorvotro.android.performance.ui.activities.home.appreciate

import android.os.Bundle

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseCCListFragment
import com.dorvotro.android.performance.util.KeyboardUtil

class EditCcListActivity : BaseActivity() {
    /**
     * Stays false when there are no extras or no isWizardFlow key.
     */
    var isGiveFlow = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VEIW_LAYOUT)
        showBackButtonOnToolbar()
        val bundle = intent.extras
        if (bundle != null) {
            val obj = bundle["isWizardFlow"]
            if (obj != null) {
                isGiveFlow = obj as Boolean
            }
        }
        if (savedInstanceState == null) {
            setEditCcUsersFragment()
        } else {
            // This title expression repeats the one in setEditCcUsersFragment, so the two must be
            // changed together or a recreated screen shows a different title.
            setTitle(if (isGiveFlow) R.string.notify else R.string.add_people)
        }
    }

    private fun setEditCcUsersFragment() {
        val fragment: ChooseCCListFragment = ChooseCCListFragment.newInstance(isGiveFlow)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Uses add, which relies on the container being empty on a fresh start.
        fragmentTransaction.add(FRAGMENT_CONTAINER, fragment, ChooseCCListFragment.getTAG())
        fragmentTransaction.commit()
        setTitle(if (isGiveFlow) R.string.notify else R.string.add_people)
    }

    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed, which may already have begun finishing the activity.
        KeyboardUtil.hideKeyboard(this)
    }

    companion object {
        private val TAG = EditCcListActivity::class.java.simpleName
        @JvmField
        val VEIW_LAYOUT = R.layout.activity_add_cc_users
        @JvmField
        val FRAGMENT_CONTAINER = R.id.container
    }
}
