/*
 * Hosts AddPointsFragment under the "add points" title. On first creation the fragment is added to
 * the container. On recreation the FragmentManager restores the fragment, so only the title is set
 * again.
 */
package com.dorvotro.android.performance.ui.activities.home.appreciate

import android.os.Bundle
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.fragments.home.appreciate.AddPointsFragment
import io.reactivex.disposables.Disposable

class AddPointsActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VEIW_LAYOUT)
        showBackButtonOnToolbar()


        // Without this check, a restored activity would get a second AddPointsFragment on top of
        // the restored one.
        if (savedInstanceState == null)
            setPointValueFragment()
        else
            setTitle(R.string.add_points)
    }

    private fun setPointValueFragment() {

        val pointValueFragment = AddPointsFragment()

        val fm = supportFragmentManager
        val ft = fm.beginTransaction()

        // add is used without a back stack entry, so back leaves the activity directly.
        ft.add(FRAGMENT_CONTAINER, pointValueFragment, AddPointsFragment.TAG)
        ft.commit()

        setTitle(R.string.add_points)
    }


    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    override fun doOnSubscribe(disposable: Disposable) {

    }

    companion object {

        private val TAG = AddPointsActivity::class.java.simpleName
        val VEIW_LAYOUT = R.layout.activity_add_points
        val FRAGMENT_CONTAINER = R.id.container
    }


}
