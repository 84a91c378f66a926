/*
 * Wizard page that loads a program's description from the API and shows it as HTML, while tapping
 * an option posts an event to open the award level page. Dependencies are injected before the view
 * is inflated, and the description request starts only once the view exists, so the response
 * handler can find the description TextView.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.WizardAppreciate
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.programs.ProgramDescriptionResponse
import com.dorvotro.android.performance.ui.adapters.OptionsAdapter
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseAppreciateFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.text.TextUtil
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

class RecognitionLevelDescriptionFragment : BaseAppreciateFragment(), OptionsAdapter.OnOptionClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection has to happen here, before onViewCreated uses rxApiService to start the
        // request.
        DependencyInjection.inject(this as BaseNominationFragment)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideProgressIndicator()
        setupDescriptionView()
    }

    private fun setupDescriptionView() {
        // Throws if the wizard state has no program or the program has no ID.
        subscribe(bind(rxApiService.getProgramDescription(state.program!!.id!!),
                onDescriptionResponse, onError))
    }

    // Prefers the overview body, falls back to the first additional entry
    private val onDescriptionResponse = Consumer<ProgramDescriptionResponse> { (additional, _, _, _, _, _, overview) ->
        val description = additional.run {
            // When both the overview body and the additional list are empty, an empty string is
            // shown and the TextView is cleared.
            when {
                !TextUtils.isEmpty(overview.body) -> overview.body
                ArrayUtils.isNotEmpty(additional) -> additional[0].body
                else -> ""
            }
        }

        // requireView throws if the response arrives after this fragment's view has been
        // destroyed.
        requireView().findViewById<TextView>(R.id.description).text = TextUtil.fromHtml(description)
    }

    /**
     * Empty override, so subscribing triggers no extra work on this page.
     */
    override fun doOnSubscribe(disposable: Disposable) {}

    override val wizardPage: WizardAppreciate
        get() = WizardAppreciate.PROGRAM

    /**
     * The clicked option travels with the event as its payload, and it may be null.
     */
    override fun onResponseOptionClick(program: ResponseOption?) {
        EventBus.getDefault().post(Event(Event.Action.OPEN_AWARD_LEVEL, program))
    }

    companion object {
        @JvmField
        val VIEW_LAYOUT = R.layout.fragment_recognition_level_description

        val TAG = RecognitionLevelDescriptionFragment::class.java.simpleName
    }
}
