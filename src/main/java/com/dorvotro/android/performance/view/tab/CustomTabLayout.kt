/*
 * A TabLayout that drops the selection indicator, gives selected and unselected tabs the same text
 * color and fills the width. It adds helpers that create text tabs from string resources and swap
 * them for views inflated from alerts_tab_view, each with a bold title and an optional count. It
 * keeps a ViewPager in step by hand: as its own tab listener it moves the stored pager to the
 * selected tab, and as the pager's page listener it selects the tab for the new page.
 * setupWithViewPager only records the pager and registers that listener, so tabs must be added
 * with the addTab helpers before the custom views are set.
 */
package com.dorvotro.android.performance.view.tab

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.dorvotro.android.performance.R

class CustomTabLayout : TabLayout, TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    private var mViewPager: ViewPager? = null

    constructor(context: Context) : super(context) {
        initTabLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initTabLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initTabLayout(context)
    }

    private fun initTabLayout(context: Context) {
        setSelectedTabIndicatorHeight(0)
        setTabTextColors(
                resources.getColor(R.color.default_client_color), resources.getColor(R.color.default_client_color))

        tabGravity = TabLayout.GRAVITY_FILL

        addOnTabSelectedListener(this)

    }

    fun createTabViewWithCount(context: Context, tabText: String?, tabCount: String): View {
        val view = LayoutInflater.from(context).inflate(R.layout.alerts_tab_view, null, false) as View
        val title = view.findViewById(R.id.title) as TextView
        val count = view.findViewById(R.id.count) as TextView
        title.text = tabText
        count.text = tabCount
        title.setTypeface(null, Typeface.BOLD)
        // The count is hidden only for exactly "0": "3" stays visible, "0" is gone, and an empty
        // string still shows an empty count view.
        if (tabCount.equals("0", ignoreCase = true)) {
            count.visibility = View.GONE
        } else {
            count.visibility = View.VISIBLE
        }
        title.setTextColor(resources.getColor(R.color.default_client_color))
        return view
    }

    fun createTabViewWithOutCount(context: Context, tabText: String?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.alerts_tab_view, null, false)
        val title = view.findViewById(R.id.title) as TextView
        val count = view.findViewById(R.id.count) as TextView
        title.setTypeface(null, Typeface.BOLD)
        title.text = tabText
        // This uses the same layout as the counted version, with the count always hidden.
        count.visibility = View.GONE
        title.setTextColor(resources.getColor(R.color.default_client_color))
        return view
    }

    fun addTabs(tab1: Int, tab2: Int) {
        addTab(this.newTab().setText(resources.getString(tab1)))
        addTab(this.newTab().setText(resources.getString(tab2)))
    }

    fun addTab(tab1: Int) {
        addTab(this.newTab().setText(resources.getString(tab1)))
    }

    /**
     * This builds on the two-tab overload, so tabs are appended in argument order; the four-tab
     * version chains the same way.
     */
    fun addTabs(tab1: Int, tab2: Int, tab3: Int) {
        addTabs(tab1, tab2)
        addTab(this.newTab().setText(resources.getString(tab3)))
    }

    fun addTabs(tab1: Int, tab2: Int, tab3: Int, tab4: Int) {
        addTabs(tab1, tab2, tab3)
        addTab(this.newTab().setText(resources.getString(tab4)))
    }

    fun setCustomViews(mContext: Context) {
        val tabLayout = this
        for (i in 0 until tabLayout.tabCount) {
            // Each tab's existing text becomes the title of its custom view, so the tabs need text
            // before this is called.
            tabLayout.getTabAt(i)?.customView = createTabViewWithOutCount(mContext, tabLayout.getTabAt(i)!!.text.toString())
        }
    }

    fun setCustomViewsWithCount(mContext: Context, tab1Count: String, tab2Count: String) {
        val tabLayout = this
        // This expects at least three tabs: getTabAt returns null past the end, and the !! on it
        // throws.
        tabLayout.getTabAt(0)?.customView = createTabViewWithCount(mContext, tabLayout.getTabAt(0)!!.text.toString(), tab1Count)
        tabLayout.getTabAt(1)?.customView = createTabViewWithCount(mContext, tabLayout.getTabAt(1)!!.text.toString(), tab2Count)
        tabLayout.getTabAt(2)?.customView = createTabViewWithCount(mContext, tabLayout.getTabAt(2)!!.text.toString(), tab2Count)
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // The pager follows the selected tab's position; when select() is called on a tab that is
        // already selected, the reselection goes to the empty onTabReselected.
        tab.select()
        if (mViewPager != null) {
            mViewPager!!.currentItem = tab.position
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun setupWithViewPager(viewPager: ViewPager?) {
        // Unlike TabLayout's own version, no tabs are created from the pager's adapter here; only
        // the pager and the page listener are kept.
        mViewPager = viewPager
        if (viewPager != null)
            viewPager.addOnPageChangeListener(this)

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {

        // This skips page indexes with no matching tab, such as page 4 on a pager with five pages
        // and three tabs.
        if (this.tabCount > position) {
            // onTabSelected is called directly, so the tab follows a swipe and the pager is then
            // set to the page it already shows.
            onTabSelected(this.getTabAt(position)!!)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {


    }
}
