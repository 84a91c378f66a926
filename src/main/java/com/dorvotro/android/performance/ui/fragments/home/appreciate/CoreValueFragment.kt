/*
 * Shows the core values held in shared state as a single-choice list and writes the picked value
 * back to state.coreValue. onActivityCreated loads the list only while the adapter is empty and
 * marks state.coreValue as the current selection. When there are no core values, it acts as if
 * null had been picked. Every pick, including that null one, sends an analytics event, sets an OK
 * result and finishes.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.WizardAppreciate
import com.dorvotro.android.performance.ui.adapters.OptionsAdapter
import com.dorvotro.android.performance.ui.base.manager.FullStoryManager
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseAppreciateFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DividerItemDecoration
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class CoreValueFragment : BaseAppreciateFragment(), OptionsAdapter.OnOptionClickListener {

    @Inject
    lateinit var mOptionsAdapter: OptionsAdapter

    /**
     * Stays null unless newInstance sets it, and it is passed unchanged to the adapter along with
     * the selection.
     */
    private var hideRightArrow: Boolean? = null

    override val wizardPage: WizardAppreciate
        get() = WizardAppreciate.COREVALUE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mOptionsAdapter.onOptionClickListener = this
        val layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.corporate_recycler_view).layoutManager = layoutManager
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.corporate_recycler_view).addItemDecoration(DividerItemDecoration(activity, R.drawable.divider))
        requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.corporate_recycler_view).adapter = mOptionsAdapter
    }

    override fun doOnSubscribe(disposable: Disposable) {}

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Keeps options already in the adapter, so a repeated call does not reload them or reset
        // the selection.
        if (mOptionsAdapter.itemCount > 0)
            return

        loadData()
    }

    private fun loadData() {
        // The data comes from in-memory state with no request, so no progress indicator is needed.
        hideProgressIndicator()
        loadCorpDetails()
    }

    private fun loadCorpDetails() {

        // Stops when the activity is finishing or the fragment is not added, so neither the
        // adapter nor the result is touched then.
        if (!ActivityUtil.isNotFinishing(activity) || !isAdded)
            return

        // A null list and an empty list both go to onNoCorpValues. Otherwise the adapter gets a
        // new ArrayList copy of the values rather than the state's own list.
        if (state.coreValues != null && state.coreValues?.size != 0) {
            mOptionsAdapter.setOptions(ArrayList<ResponseOption>().apply {
                state.coreValues?.also { addAll(it) }
            })
            mOptionsAdapter.setSelectedOption(state.coreValue, hideRightArrow)
        } else {
            onNoCorpValues()
        }
    }

    /**
     * Retrying only repeats the local load from state.
     */
    override fun onRetryRequest() {
        loadData()
    }

    override fun onCancelRequest() {
        finish()
    }

    /**
     * With nothing to choose, the fragment clears coreValue to null and closes, so an empty list
     * is never shown.
     */
    private fun onNoCorpValues() {
        onResponseOptionClick(null)
    }

    /**
     * The adapter's click callback and the empty case both end here, and either one closes the
     * fragment with RESULT_OK.
     */
    override fun onResponseOptionClick(option: ResponseOption?) {
        FullStoryManager.sendEvent("GWRecognitionChangedCoreValue", null)
        state.coreValue = option
        setResult(Activity.RESULT_OK)
        finish()
    }


    companion object {

        private val VIEW_LAYOUT = R.layout.fragment_corporate

        val TAG: String = CoreValueFragment::class.java.simpleName


        fun newInstance(hideRightArrow: Boolean?): CoreValueFragment {
            val fragment = CoreValueFragment()
            fragment.hideRightArrow = hideRightArrow
            return fragment
        }
    }
}
