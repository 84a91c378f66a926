/*
 * Shows recognition history as tabs for received and sent items, plus pending when newInstance was
 * given true. setUpTabs adds the tab labels and updateFragments fills a list of
 * RecognitionHistoryFragment pages in the same order, so tab i always matches page i. The list
 * goes to HistoryTabsAdapter on the child fragment manager, and the pager is given false through
 * setPagingEnabled. scrollFragmentToTop passes the pager's current index to the adapter.
 */
package com.dorvotro.android.performance.ui.fragments.home.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.ui.adapters.HistoryTabsAdapter
import com.dorvotro.android.performance.ui.adapters.RecognitionHistoryAdapter.HistoryType
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment

import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_recognition_history_tabs.*

class RecognitionHistoryTabsFragment : PerformanceFragment() {
    private var mHistoryTabsAdapter: HistoryTabsAdapter? = null
    // Kept in the same order as the tab labels: received, given, then pending if enabled.
    private val fragments = ArrayList<RecognitionHistoryFragment>()
    // Defaults to false and is changed only by newInstance, so an instance made directly shows two
    // tabs.
    private var isPendingAvailable = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpTabs()
    }

    private fun setUpTabs() {
        tab_layout.setupWithViewPager(view_pager)
        // True adds three labels and false adds two; updateFragments checks the same flag so the
        // counts match.
        if (isPendingAvailable)
            tab_layout.addTabs(R.string.received, R.string.sent, R.string.pending)
        else
            tab_layout.addTabs(R.string.received, R.string.sent)
        activity?.let { activity -> tab_layout.setCustomViews(activity) }
        // Runs before the adapter is built so that the adapter gets the full list.
        updateFragments()
        mHistoryTabsAdapter = HistoryTabsAdapter(childFragmentManager, fragments)
        view_pager.adapter = mHistoryTabsAdapter
        view_pager.setPagingEnabled(false)
    }

    private fun updateFragments() {
        // The list is a field and outlives the view, so clearing it stops pages from doubling when
        // onViewCreated runs again.
        fragments.clear()
        fragments.add(RecognitionHistoryFragment.newInstance(HistoryType.received))
        // The "given" type is the page shown under the sent label.
        fragments.add(RecognitionHistoryFragment.newInstance(HistoryType.given))
        if (isPendingAvailable)
            fragments.add(RecognitionHistoryFragment.newInstance(HistoryType.pending))
    }

    override fun doOnSubscribe(d: Disposable) {
    }

    fun scrollFragmentToTop() {
        // Does nothing while the adapter is still null; with the sent tab showing it passes index
        // 1.
        mHistoryTabsAdapter?.scrollFragment(view_pager.currentItem)
    }

    companion object {
        val VIEW_LAYOUT = R.layout.fragment_recognition_history_tabs
        val TAG = RecognitionHistoryTabsFragment::class.java.simpleName
        fun newInstance(isPendingAvailable: Boolean): RecognitionHistoryTabsFragment {
            val fragment = RecognitionHistoryTabsFragment()
            fragment.isPendingAvailable = isPendingAvailable
            return fragment
        }

    }
}
