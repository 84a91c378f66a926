/*
 * Shows a two-page pairing guide. Each page is a GuideFragment built from a GuidePage constant,
 * which holds the drawable and string resource ids for the icon, title, subtitle, message and
 * button text. Pages appear in the order that items() returns.
 */
package com.dorvotro.android.performance.ui.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.ui.fragments.auth.GuideFragment

class PairGuidePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val mItems: List<GuidePage> = GuidePage.items()

    /**
     * Builds a new GuideFragment on each call; FragmentPagerAdapter decides when to call this.
     */
    override fun getItem(position: Int): Fragment {
        val page = mItems[position]
        return GuideFragment.newInstance(page)
    }

    override fun getCount(): Int {
        return mItems.size
    }

    enum class GuidePage constructor(var iconId: Int, var title: Int, var subtitle: Int, var message: Int, var buttonText: Int) {
        GUIDE_PAGE_1(
                R.drawable.ic_desktop_icon,
                R.string.pair_guide_title_page1,
                R.string.pair_guide_subtitle_page1,
                R.string.hintToHelpLoggingIn,
                R.string.next
        ),
        GUIDE_PAGE_2(
                R.drawable.ic_desktop_search,
                R.string.pair_guide_title_page2,
                R.string.pair_guide_subtitle_page2,
                R.string.pair_guide_message_page2,
                R.string.got_it_thanks
        );

        companion object {

            /**
             * Sets the number and order of pages: position 0 is GUIDE_PAGE_1 and position 1 is
             * GUIDE_PAGE_2.
             */
            fun items(): List<GuidePage> {
                return listOf(GUIDE_PAGE_1, GUIDE_PAGE_2)
            }
        }
    }
}
