/*
 * Maps pager positions to dashboard fragments: position 0 shows received recognition, position 1
 * shows sent, and any other index gets a blank `Fragment`. The tab count comes from the
 * constructor, not from these cases.
 */
package com.dorvotro.android.performance.ui.adapters.dashboard

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dorvotro.android.performance.ui.fragments.home.manager.DashboardFragment
import com.dorvotro.android.performance.util.Constants

class DashboardPagerAdapter(fm: FragmentManager, private val mNumOfTabs: Int) :
    FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> DashboardFragment.newInstance(Constants.RecognitionType.RECEIVED)
            1 -> DashboardFragment.newInstance(Constants.RecognitionType.SENT)

            else -> Fragment()
        }
    }

    override fun getCount(): Int {
        return mNumOfTabs
    }
}
