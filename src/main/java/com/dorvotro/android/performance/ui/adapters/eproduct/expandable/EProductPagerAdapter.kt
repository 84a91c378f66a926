/*
 * Builds the pager's tab pages: position 0 is EProductFragment, position 1 is
 * EProductFavoritesFragment, and any other position gets a plain Fragment. The page count is the
 * tab count passed in, so with 3 tabs the third page is blank.
 */
package com.dorvotro.android.performance.ui.adapters.eproduct.expandable

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.dorvotro.android.performance.ui.fragments.home.eproduct.EProductFavoritesFragment
import com.dorvotro.android.performance.ui.fragments.home.eproduct.EProductFragment

class EProductPagerAdapter(fm: FragmentManager, private var mNumOfTabs: Int) : FragmentStatePagerAdapter(fm) {
    override fun getItem(position: Int): Fragment {
        when (position) {
            0 -> return EProductFragment()
            1 -> return EProductFavoritesFragment()
        }
        return Fragment()
    }

    override fun getCount() = mNumOfTabs
}
