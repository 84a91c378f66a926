/*
 * Serves a fixed list of fragments as pager pages: getCount gives the page total and getItem
 * returns the fragment at a position, both reading the list set in init.
 */
package com.dorvotro.android.performance.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment

class ChoosePeoplePagerAdapter<PeopleFragment : PerformanceFragment>(fm: FragmentManager, listOfFragments: List<PeopleFragment>) :
    FragmentStatePagerAdapter(fm) {
    private var fragments: List<PeopleFragment> = emptyList()
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Runs after the property initializer above, so the constructor list replaces the empty
     * default; placed before it, the list would be overwritten.
     */
    init {
        fragments = listOfFragments
    }
}
