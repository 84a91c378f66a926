/*
 * Shows the programs held in the shared appreciate state as a selectable list and passes the
 * chosen program on as an OPEN_AWARD_LEVEL event on the default EventBus. When the view is created
 * it clears the recommended award level and the answers in state, then connects the injected
 * OptionsAdapter to the recycler view. A lone program is posted at once, before the click listener
 * is attached, and the adapter then marks the stored program as selected.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.WizardAppreciate
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.ui.adapters.OptionsAdapter
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseAppreciateFragment
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DividerItemDecoration
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_program.*
import org.greenrobot.eventbus.EventBus

class ProgramFragment : BaseAppreciateFragment(), OptionsAdapter.OnOptionClickListener {

    /**
     * Set only through newInstance and handed to the adapter's setSelectedOption; it stays null
     * when the caller gives no value.
     */
    private var hideRightArrow: Boolean? = null

    @Inject
    lateinit var mOptionsAdapter: OptionsAdapter

    override val wizardPage: WizardAppreciate
        get() = WizardAppreciate.PROGRAM

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection has to run before onViewCreated calls setupRecyclerView, or reading the
        // lateinit mOptionsAdapter throws.
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideProgressIndicator()
        // Each time the view is created, these two state values are cleared before the list is
        // built.
        state.recommendedAwardLevel = null
        state.answers = null

        setupRecyclerView()

    }

    override fun doOnSubscribe(disposable: Disposable) {
    }


    private fun setupRecyclerView() {
        program_recycler_view.layoutManager = LinearLayoutManager(activity)
        program_recycler_view.addItemDecoration(DividerItemDecoration(activity, R.drawable.divider))
        // The listener stays null while options are loaded and the selection is applied, and is
        // attached only at the end of this method.
        mOptionsAdapter.onOptionClickListener = null
        program_recycler_view.adapter = mOptionsAdapter
        // A null or empty programs list leaves the adapter with no options, and nothing is posted.
        if (state.programs != null && state.programs?.size!! > 0) {
            mOptionsAdapter.setOptions(state.programs)
            if (state.programs?.size == 1) { // auto-navigate to next screen if only one option present
                onResponseOptionClick(state.programs?.get(0))
            }
            // This runs even after the single-option case has already posted its event.
            mOptionsAdapter.setSelectedOption(state.program, hideRightArrow)
        }

        mOptionsAdapter.onOptionClickListener = this
    }

    /**
     * Wraps the option, which may be null, in an Event; navigation is left to whatever subscribes
     * to OPEN_AWARD_LEVEL.
     */
    override fun onResponseOptionClick(program: ResponseOption?) {
        EventBus.getDefault().post(Event(Event.Action.OPEN_AWARD_LEVEL, program))
    }

    companion object {

        val TAG = ProgramFragment::class.java.simpleName

        val VIEW_LAYOUT = R.layout.fragment_program

        /**
         * Omitting the argument keeps hideRightArrow null.
         */
        fun newInstance(hideRightArrow: Boolean? = null): ProgramFragment {
            val fragment = ProgramFragment()
            fragment.hideRightArrow = hideRightArrow
            return fragment
        }
    }
}
