/*
 * Base for the nomination screens. The nomination State is read from a stored preference once the
 * view exists, and it is written back on pause, so each screen edits and hands on the same
 * persisted state. Injection in onCreateView must run before onViewCreated reads the preference.
 * Subclasses also get helpers to reset the fields tied to the chosen nomination type and to strip
 * the chosen recipients out of presenter choices.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorvotro.android.performance.network.model.approvers.ApproverResponse
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.objects.SharedData
import com.dorvotro.android.performance.util.objects.State
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import javax.inject.Inject
import javax.inject.Named

abstract class BaseNominationFragment : PerformanceFragment() {

    @Inject
    @field:Named("pref_nomination_state")
    lateinit var nominationStatePref: ObjectPreference<State>

    lateinit var state: State


    @Inject
    lateinit var sharedData: SharedData


    companion object {
        private val TAG: String = BaseNominationFragment::class.java.simpleName
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This must run before onViewCreated, because that method reads the lateinit preference
        // field, which would throw if it were still unset.
        DependencyInjection.inject(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This throws if no State has been stored under the preference, so an earlier step must
        // save one first.
        state = nominationStatePref.`object`!!
    }

    override fun onPause() {
        // The state is saved before calling super, so the next screen that reads the same
        // preference sees the edits made here.
        nominationStatePref.`object` = state
        super.onPause()
    }

    /**
     * This resets every answer, message, award and core-value field, so a change of type does not
     * carry stale choices. The required flag goes back to false rather than null.
     */
    protected fun clearTypeDependentData() {
        state.answers = null
        state.prePopulatedValues = null
        state.awardLevel = null
        state.awardLevels = null

        state.message = null
        state.thankYouNote = null
        state.noteToApprover = null

        state.eProduct = null
        state.isCoreValueRequired = false
        state.coreValue = null
        state.coreValues = null
    }

    // Removes the selected recipients from each presenter's options.
    protected fun getPresenters(
            state: State,
            mPresenters: MutableList<ApproverResponse.Presenter>
    ): MutableList<ApproverResponse.Presenter>? {

        // Matching ignores case, so a recipient with id "ABC" removes the option "abc". Recipients
        // must be non-null whenever a presenter has options.
        val checked = state.recipients
        for (presenter in mPresenters) {
            if (presenter.options != null) {
                val iterator = presenter.options!!.iterator()
                while (iterator.hasNext()) {
                    val presenterUser = iterator.next()
                    for (userInfo in checked!!) {
                        if (userInfo.id.equals(presenterUser.id, ignoreCase = true)) {
                            iterator.remove()
                        }
                    }
                }
            }
        }

        // The same list is returned after it has been changed in place, and it is never null.
        return mPresenters
    }
}
