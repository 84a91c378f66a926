/*
 * Pages through a fixed list of RecognitionHistoryFragment instances given at construction; both
 * the page at a position and the page count come straight from that list.
 */
package com.dorvotro.android.performance.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.dorvotro.android.performance.ui.fragments.home.history.RecognitionHistoryFragment

class HistoryTabsAdapter(fragmentManager: FragmentManager, listOfFragments: List<RecognitionHistoryFragment>) : FragmentStatePagerAdapter(fragmentManager) {
    private var fragments: List<RecognitionHistoryFragment> = listOfFragments

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * getItem indexes the list directly, so the position must lie within it.
     */
    fun scrollFragment(position: Int) {
        if(getItem(position) != null)
            (getItem(position) as RecognitionHistoryFragment).scrollToTop()
    }
}
