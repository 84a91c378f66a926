/*
 * Feeds a fixed list of fragments to a ViewPager and builds a custom tab view for each page. Tab
 * text, description and top icon come from the fragment itself when it is a SocialWallFragment, or
 * from fixed search resources when it is a PeopleSearchFragment. Positions index the list
 * directly, so getItem, getTabView and getPageTitle expect a value from 0 up to getCount minus
 * one. scrollFragment passes a scroll-to-top request to the page at a given position.
 */
package com.dorvotro.android.performance.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.ui.fragments.home.peoplesearch.PeopleSearchFragment
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallFragment
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.view.colored.ContrastColoredTextView

class SocialWallViewPagerAdapter(
    fragmentManager: FragmentManager,
    internal var mContext: Context, listOfFragments: List<PerformanceFragment>
) : FragmentPagerAdapter(fragmentManager) {

    private var fragments = listOfFragments

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Each call inflates a new tab with no parent. For a fragment of any other type, the text and
     * drawables stay as the layout defines them. Both branches put the tab selector as the bottom
     * drawable.
     */
    fun getTabView(position: Int): View {
        val tab  = ((LayoutInflater.from(mContext).inflate(R.layout.layout_custom_tab,
            null) as ContrastColoredTextView))
        when
        {
            fragments[position] is SocialWallFragment -> {
                tab.text = mContext.getString((fragments[position] as SocialWallFragment).pageTitle)
                tab.contentDescription = mContext.getString((fragments[position] as SocialWallFragment).pageDescription)
                tab.setCompoundDrawablesWithIntrinsicBounds(0, (fragments[position] as SocialWallFragment).pageIcon, 0, R.drawable.tab_selector)
            }
            fragments[position] is PeopleSearchFragment -> {
                tab.text = mContext.getString(R.string.search)
                tab.contentDescription = mContext.getString(R.string.search)
                tab.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_home_search, 0, R.drawable.tab_selector)
            }
        }
        // compoundDrawablePadding is in pixels, so this gap does not scale with screen density.
        tab.compoundDrawablePadding = 10
        ViewUtils.setColor(mContext, ViewUtils.getTextColor(mContext), tab)
        return tab
    }

    fun scrollFragment(position: Int) {
        // Positions at or past the end of the list do nothing, and so do fragments of any other
        // type.
        if(fragments.size>position) {
            if (fragments[position] is SocialWallFragment) {
                (fragments[position] as SocialWallFragment).scrollToTop()
            } else if (fragments[position] is PeopleSearchFragment) {
                (fragments[position] as PeopleSearchFragment).scrollToTop()
            }
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Any fragment that is not a SocialWallFragment gets the search title here, whereas
        // getTabView leaves other types unset.
        return if (fragments[position] is SocialWallFragment) {
            mContext.getString((fragments[position] as SocialWallFragment).pageTitle)
        } else {
            mContext.getString(R.string.search)
        }
    }

    /**
     * Holds the title, description and icon resources for each page kind; every entry uses the
     * same string for its title and its description.
     */
    enum class PageViewType(@StringRes val title:Int,@StringRes val description:Int,@DrawableRes val icon: Int) {
        COWORKERS(R.string.coworkers,R.string.coworkers,R.drawable.ic_coworkers),
        FOLLOWING(R.string.following,R.string.following,R.drawable.ic_following),
        SEARCHUSER(R.string.search,R.string.search,R.drawable.ic_home_search)
    }
}
