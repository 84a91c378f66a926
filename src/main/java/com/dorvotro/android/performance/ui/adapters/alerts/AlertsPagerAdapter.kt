/*
 * Builds the alerts pager's pages on demand: tasks at position 0 and notifications at position 1.
 * The page count is whatever tab number was passed in, not the number of positions handled.
 */
package com.dorvotro.android.performance.ui.adapters.alerts

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dorvotro.android.performance.ui.fragments.home.notifications.NotificationsFragment
import com.dorvotro.android.performance.ui.fragments.home.tasks.TasksFragment

class AlertsPagerAdapter(
    fm: FragmentManager,
    internal var mNumOfTabs: Int
) :
    FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        // Each call creates a new instance. Any position above 1 gets a blank Fragment, so a tab
        // count above 2 adds empty pages.
        return when (position) {
            0 -> {
                TasksFragment()
            }
            1 -> {
                NotificationsFragment()
            }
            else -> Fragment()
        }
    }

    override fun getCount(): Int {
        return mNumOfTabs
    }
}
