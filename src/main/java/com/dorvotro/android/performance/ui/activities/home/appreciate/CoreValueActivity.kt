/*
 * Shows the core value picker, handing the fragment an optional hideRightArrow flag taken from the
 * intent extras. The fragment is added only on first creation; after recreation the restored
 * fragment stays and only the title is applied again.
 */
package com.dorvotro.android.performance.ui.activities.home.appreciate

import android.os.Bundle

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.fragments.home.appreciate.CoreValueFragment

class CoreValueActivity : BaseActivity() {
    /**
     * Stays null when there are no extras or no hideRightArrow key, and that null is passed
     * straight to newInstance.
     */
    var hideRightArrow: Boolean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VEIW_LAYOUT)
        showBackButtonOnToolbar()
        val bundle = intent.extras
        if (bundle != null) {
            val obj = bundle["hideRightArrow"]
            if (obj != null) {
                hideRightArrow = obj as Boolean
            }
        }
        if (savedInstanceState == null) {
            setPointValueFragment()
        } else {
            // Needed because setPointValueFragment, which sets the title on a fresh start, is
            // skipped on recreation.
            setTitle(R.string.select_a_core_value)
        }
    }

    private fun setPointValueFragment() {
        val fragment: CoreValueFragment = CoreValueFragment.newInstance(hideRightArrow)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Uses add rather than replace, which relies on the container being empty on a fresh
        // start.
        fragmentTransaction.add(FRAGMENT_CONTAINER, fragment, CoreValueFragment.TAG)
        fragmentTransaction.commit()
        setTitle(R.string.select_a_core_value)
    }

    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    companion object {
        private val TAG = CoreValueActivity::class.java.simpleName
        @JvmField
        val VEIW_LAYOUT = R.layout.activity_core_value
        @JvmField
        val FRAGMENT_CONTAINER = R.id.container
    }
}
