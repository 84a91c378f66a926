/*
 * Alerts screen with two tabs, tasks and notifications, in a ViewPager fed by AlertsPagerAdapter.
 * newInstance seeds both badge counts, and setTabs shows them when the view is created. Afterwards
 * the fragment listens on the default EventBus from onResume until onDestroy. Badge update events
 * carry a map of new counts, which are written into the tab views on the UI thread. Activity
 * results are passed on to every child fragment.
 */
package com.dorvotro.android.performance.ui.fragments.home.alerts

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.model.NavTab
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.ui.activities.home.MainActivity
import com.dorvotro.android.performance.ui.adapters.alerts.AlertsPagerAdapter
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.view.tab.CustomTabLayout
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AlertsFragment : PerformanceFragment() {

    private lateinit var mAdapter: AlertsPagerAdapter
    /**
     * Counts are kept as strings; "0" hides the badge.
     */
    var tasksCount = "0"
    var notificationsCount = "0"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        DependencyInjection.inject(this)
        setHasOptionsMenu(true)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, and registering the same subscriber
        // twice makes EventBus throw, so this check is needed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(NavTab.Alerts.getTitleId())
        setPrimaryColorToToolbar()
        setTabs()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The fragment stays registered until onDestroy, so it can receive events after its view
        // is gone; onEvent handles that case.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: Event) {
        when (event.action) {
            Event.Action.UPDATE_BADGE_ALERTS, Event.Action.ALERTS_COUNT_RETRIEVED -> {
                // Both actions are expected to carry a map from the badge keys to count strings,
                // and either key may be missing.
                val mapData = event.`object` as Map<String, String>
                // A @Subscribe method with no thread mode runs on the poster's thread, so view
                // changes are moved to the UI thread.
                activity?.runOnUiThread {
                    // This returns if the view has already been destroyed, for example when an
                    // event arrives between onDestroyView and onDestroy.
                    val root = view ?: return@runOnUiThread
                    mapData[MainActivity.KEY_BADGE_TASKS]?.let {
                        // Index 0 is the tasks tab, following the order passed to addTabs in
                        // setTabs.
                        updateCountOnTab(root.findViewById<CustomTabLayout>(R.id.tab_layout).getTabAt(0)!!.customView!!, it)
                    }
                    mapData[MainActivity.KEY_BADGE_NOTIFICATIONS]?.let {
                        // Index 1 is the notifications tab.
                        updateCountOnTab(root.findViewById<CustomTabLayout>(R.id.tab_layout).getTabAt(1)!!.customView!!, it)
                    }
                }
            }
            else -> {}
        }
    }

    override fun doOnSubscribe(disposable: Disposable) {}

    public override fun hideProgressIndicator() {
        super.hideProgressIndicator()
    }

    override fun doOnCompleted() {
        super.doOnCompleted()
        hideProgressIndicator()
    }

    override fun showProgressIndicator() {
        super.showProgressIndicator()
    }

    private fun setTabs() {
        // The tab layout is linked to the pager first, and then its tabs are added.
        requireView().findViewById<CustomTabLayout>(R.id.tab_layout).setupWithViewPager(requireView().findViewById(R.id.pager))
        requireView().findViewById<CustomTabLayout>(R.id.tab_layout).addTabs(R.string.tasks, R.string.notifications)
        activity?.let {
            val layout = requireView().findViewById<CustomTabLayout>(R.id.tab_layout)
            // This is skipped when the fragment has no activity, which leaves the tabs without
            // count views.
            layout.setCustomViewsWithCount(it, tasksCount, notificationsCount)
        }
        val fm: FragmentManager = childFragmentManager
        val layout = requireView().findViewById<CustomTabLayout>(R.id.tab_layout)
        // The adapter gets one page per tab added above, which is two pages. It uses the child
        // fragment manager, so its pages are children and receive the results forwarded by
        // onActivityResult.
        mAdapter = AlertsPagerAdapter(fm, layout.tabCount)
        val pager = requireView().findViewById<ViewPager>(R.id.pager)
        pager.adapter = mAdapter
    }

    private fun updateCountOnTab(view : View, count : String) {
        val view = view.findViewById<TextView>(R.id.count)
        view.text = count
        // The match ignores case. For example, "0" hides the badge and "5" shows it.
        view.visibility = if (count.equals("0", true)) View.GONE else View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragmentManager = childFragmentManager
        val fragments = fragmentManager.fragments
        for (fragment in fragments) {
            // Each child fragment, such as the pager's pages, receives every result; none are
            // filtered by request code.
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        val TAG: String = AlertsFragment::class.java.simpleName
        private val VIEW_LAYOUT = R.layout.alerts_layout

        /**
         * The notifications count comes first in the arguments, while the tabs list tasks first,
         * so callers must keep the order straight.
         */
        fun newInstance(notificationsCount: String, tasksCount: String): AlertsFragment {
            val alertsFragment = AlertsFragment()
            alertsFragment.tasksCount = tasksCount
            alertsFragment.notificationsCount =  notificationsCount
            return alertsFragment
        }
    }
}
