/*
 * Shows two tabs of e-product pages in a tab strip bound to a pager. Once the view exists, setTabs
 * binds the strip to the pager, adds the e-card and favorites labels and installs their custom
 * views. It then builds EProductPagerAdapter from the child fragment manager and the number of
 * tabs at that moment. The type of e-product comes in through newInstance and is held in a
 * lateinit field.
 */
package com.dorvotro.android.performance.ui.fragments.home.eproduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.EProductType
import com.dorvotro.android.performance.network.model.WizardAppreciate
import com.dorvotro.android.performance.ui.adapters.eproduct.expandable.EProductPagerAdapter
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseAppreciateFragment

import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.layout_eproduct_tabs_fragment.*

class EProductTabsFragment : BaseAppreciateFragment() {
    // Assigned only in setTabs, which runs from onViewCreated, so it must not be read before the
    // view is created.
    private lateinit var mAdapter: EProductPagerAdapter
    // Set only by newInstance in the code here; reading it on an instance built any other way
    // throws UninitializedPropertyAccessException.
    lateinit var eProductType: EProductType

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Lets this fragment take part in the host's options menu callbacks.
        setHasOptionsMenu(true)

        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTabs()
    }

    override fun hideProgressIndicator() {
        super.hideProgressIndicator()
    }

    override fun showProgressIndicator() {
        super.showProgressIndicator()
    }

    // Reports this screen to the base class as the EPRODUCT wizard step.
    override val wizardPage: WizardAppreciate get() = WizardAppreciate.EPRODUCT

    // Left empty, so disposables passed here are not kept or disposed by this fragment.
    override fun doOnSubscribe(d: Disposable) {
    }

    private fun setTabs() {
        // Hides the indicator at once, since building the tabs loads nothing.
        hideProgressIndicator()
        tab_layout.setupWithViewPager(pager)
        tab_layout.addTabs(R.string.ecard,
                R.string.favorites)
        activity?.let { activity -> tab_layout.setCustomViews(activity) }
        val fm = childFragmentManager
        // Read after addTabs, so the adapter is sized to the tabs just added.
        val tabCount = tab_layout.tabCount
        // The child fragment manager keeps the pager's pages nested inside this fragment.
        mAdapter = EProductPagerAdapter(fm, tabCount)
        pager.adapter = mAdapter
    }

    companion object {
        val TAG: String = EProductTabsFragment::class.java.simpleName
        private const val VIEW_LAYOUT = R.layout.layout_eproduct_tabs_fragment
        fun newInstance(eProductType: EProductType): EProductTabsFragment {
            val fragment = EProductTabsFragment()
            fragment.eProductType = eProductType
            return fragment
        }
    }
}
