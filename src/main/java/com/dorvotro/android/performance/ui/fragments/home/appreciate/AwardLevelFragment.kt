/*
 * Shows the award level choices for a recognition and writes the chosen level into the shared
 * State. Setup asks the API for a wizard for the State's recipients and program, and the reply
 * decides the route. If the wizard is required, the wizard activity opens for a result. If it is
 * optional, award levels are requested with no answers. If there is no wizard, the reply's own
 * award level options are shown. The wizard's result either requests award levels again with the
 * stored answers or switches to the ECard award type. Each exit calls setResult and finish so the
 * host can read State.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.WizardAppreciate
import com.dorvotro.android.performance.network.model.award.AwardLevelRequest
import com.dorvotro.android.performance.network.model.award.AwardLevelResponse
import com.dorvotro.android.performance.network.model.wizard.WizardRequest
import com.dorvotro.android.performance.network.model.wizard.WizardResponse
import com.dorvotro.android.performance.ui.adapters.OptionsAdapter
import com.dorvotro.android.performance.ui.base.manager.FullStoryManager
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseAppreciateFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.wizard.RecommendedAwardLevelFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DividerItemDecoration
import com.dorvotro.android.performance.util.objects.State
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_award_level_body.*
import java.util.UUID
import javax.inject.Inject

class AwardLevelFragment : BaseAppreciateFragment(), OptionsAdapter.OnOptionClickListener {

    /**
     * Gets its options from setOptionsToList and reports taps back through onResponseOptionClick.
     */
    @field:Inject
    lateinit var mAdapter: OptionsAdapter

    private var mProgram: ResponseOption? = null
    private var mInitialQuestion: WizardResponse? = null
    /**
     * Passed unchanged to the adapter's selected option, which decides whether the arrow is drawn.
     */
    private var hideRightArrow: Boolean? = null
    /**
     * Set true only after an award level response arrives, and false when the wizard reply has no
     * wizard; the help view's click reads it.
     */
    private var mHasWizard: Boolean = false
    /**
     * Filled from the wizard activity's result and passed to the adapter as the highlighted award.
     */
    private var mRecommendedOption: ResponseOption? = null

    override val wizardPage: WizardAppreciate
        get() = WizardAppreciate.AWARDLEVEL

    override fun doOnSubscribe(disposable: Disposable) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        help_view.text = clientStrings?.needHelpAwardLevel
        award_level_recycler_view.layoutManager = LinearLayoutManager(activity)
        award_level_recycler_view.adapter = mAdapter
        award_level_recycler_view.addItemDecoration(DividerItemDecoration(activity, R.drawable.divider))
        mAdapter.onOptionClickListener = this
        // Starts the first wizard request, and the rest of the flow follows from its callback.
        onRetryRequest()
        helpViewOnClick()
    }

    override fun onResponseOptionClick(responseOption: ResponseOption?) {
        // Tapping the level already stored in State, with ids compared ignoring case, ends with
        // RESULT_CANCELED so State is not touched; any other non-null option is recorded.
        if (!isFinishing(activity)) {
            var alreadyChecked = false
            if (state.awardLevel != null) {
                if ((state.awardLevel as ResponseOption).id.equals(responseOption?.id, true)) {
                    alreadyChecked = true
                }
            }

            if (alreadyChecked) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            } else {
                responseOption?.let { setAwardLevel(it) }
            }
        }
    }

    override fun onRetryRequest() {
        getWizard(state)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result with the mode extra is handled as a wizard result, and an OK result without
        // that extra backs out. A cancel from any request also backs out. Other result codes, or
        // OK with another request code, do nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ActivityUtil.ActivityRequests.REQUEST_UPDATE_WIZARD) {
                if (data != null && data.hasExtra(EXTRA_RECOMMENDED_MODE)) {
                    handleWizardResult(data)
                } else {
                    activity!!.onBackPressed()
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            activity!!.onBackPressed()
        }
    }

    private fun handleWizardResult(data: Intent) {
        val mode = data.getSerializableExtra(EXTRA_RECOMMENDED_MODE)
        // In AwardLevel mode the list is fetched again, and any recommended option is kept for
        // setOptionsToList to highlight. In eCard mode the award type is switched instead.
        if (mode == RecommendedAwardLevelFragment.RecommendedMode.AwardLevel) {
            getAwardListOnResult()
            if (!data.hasExtra(EXTRA_RECOMMENDED_OPTION)) {
                return
            }
            if (data.extras != null) {
                val o = data.extras?.get(EXTRA_RECOMMENDED_OPTION)
                if (o != null)
                    mRecommendedOption = o as ResponseOption
            }
        } else if (mode == RecommendedAwardLevelFragment.RecommendedMode.eCard) {
            handleChooseECard()
        }
    }

    private fun getAwardListOnResult() {
        // Stored State answers are sent only when the first wizard reply said its wizard is
        // required. If those answers are null, nothing is requested. In every other case the
        // request goes out with an empty answer list.
        if (mInitialQuestion != null) {
            if (mInitialQuestion!!.hasWizard()) {
                if (mInitialQuestion!!.isWizardRequired()) {
                    state.answers?.let { getAwardLevelList(state, it) }
                    return
                }
            }
        }
        getAwardLevelList(state, ArrayList())
    }

    private fun handleChooseECard() {
        // Needs State's award types to be non-null. Only the first type whose text equals "ECard",
        // ignoring case, is used, and if none matches the fragment stays open.
        for (awardType in state.awardTypes!!) {
            if (awardType.text.equals("ECard", true)) {
                onItemClick(awardType)
                break
            }
        }
    }

    private fun onItemClick(awardType: ResponseOption) {
        // Switching to the eProduct flow with that type's id, and returning OK, lets the host
        // carry on from the ECard step.
        state.recognitionType = awardType.id
        state.flow = State.FlowMode.EPRODUCT_FLOW
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * get Wizard to start flow, from State
     */
    private fun getWizard(state: State) {
        val eWizardRequest = WizardRequest(state.recipients, mProgram, null)
        // Hidden again in mInitialQuestionCallback. The award level callback also calls hide,
        // although getAwardLevelList does not show it.
        showProgressIndicator()
        subscribe(bind(rxApiService
                .eWizard(eWizardRequest), mInitialQuestionCallback, onError))
    }

    /**
     * get List Award Level from WizardResponse
     */
    private fun getAwardLevelList(state: State, wizardResponse: WizardResponse) {
        // With no wizard, the options already in the reply are listed directly and no award level
        // request is sent. A required wizard sends its answer options, and an optional one sends
        // an empty list.
        if (wizardResponse.wizard == null) {
            val options = wizardResponse.selectAwardLevel?.input?.awardLevelId?.options
            if (options != null) {
                setOptionsToList(options)
            }
            hideHelpView()
        } else {
            if (wizardResponse.isWizardRequired()) {
                val options = wizardResponse.wizard?.input?.answers?.options
                if (options != null)
                    getAwardLevelList(state, options)
            } else {
                getAwardLevelList(state, ArrayList())
            }
        }
    }

    /**
     * get List Award Level from List of options Answers
     */
    private fun getAwardLevelList(state: State, answers: List<WizardResponse.Answers.Option>) {
        // Needs mProgram to be non-null, so the fragment must come from newInstance with a
        // program.
        val awardLevelRequest = AwardLevelRequest(state.recipients, mProgram!!, answers)
        subscribe(bind(rxApiService
                .getAwardLevels(awardLevelRequest), mAwardLevelCallback, onError))
    }

    override fun onCancelRequest() {
        finish()
    }

    private fun helpViewOnClick() {
        help_view.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // After an award level response the wizard reopens, and it needs both the
                        // first wizard reply and the program. Otherwise the level description
                        // screen opens.
                        if (mHasWizard) {
                            ActivityUtil.openWizardForResult(activity, mInitialQuestion!!, mProgram!!)
                        } else {
                            ActivityUtil.goToRecognitionLevelDescriptionActivity(activity)
                        }
                    }
                })
    }

    private fun setWizardModeRequired(wizardResponse: WizardResponse) {
        // The reply comes back through onActivityResult under REQUEST_UPDATE_WIZARD.
        ActivityUtil.openWizardForResult(activity,
                wizardResponse, mProgram!!)
    }

    private fun setWizardModeOptional(wizardResponse: WizardResponse) {
        getAwardLevelList(state, wizardResponse)
    }

    private fun setWizardModeNotAvailable(wizardResponse: WizardResponse) {
        getAwardLevelList(state, wizardResponse)
    }

    private fun setOptionsToList(options: List<ResponseOption>) {
        // Order matters: options are set first, then the recommended award, then the level
        // currently in State is marked as selected.
        mAdapter.setOptions(options)
        mAdapter.setSelectedAward(mRecommendedOption)
        mAdapter.setSelectedOption(state.awardLevel, hideRightArrow)
    }

    private fun showHelpView() {
        mHasWizard = true
    }

    private fun hideHelpView() {
        mHasWizard = false
    }

    private fun setAwardLevel(responseOption: ResponseOption?) {
        val state = state
        val eventProperties = LinkedHashMap<String, String>()
        // The event type is "Nomination" when recognitionType matches it ignoring case. Any other
        // value, null included, is logged as "ECard".
        if (state.recognitionType?.toUpperCase() == "Nomination".toUpperCase()) {
            eventProperties["type"] = "Nomination"
        } else {
            eventProperties["type"] = "ECard"
        }

        FullStoryManager.sendEvent("GWRecognitionChangedAwardLevel",
                eventProperties)


        state.awardLevel = responseOption
        state.program = mProgram
        // A new random id is made on each selection, so choosing again later replaces the earlier
        // transaction id.
        state.transactionId = UUID.randomUUID().toString()

        setResult(Activity.RESULT_OK)
        finish()
    }

    private val mAwardLevelCallback = Consumer<AwardLevelResponse> { awardLevelResponse ->
        if (!isFinishing(activity)) {
            hideProgressIndicator()
            awardLevelResponse.selectAwardLevel?.input?.awardLevelId?.options?.let {
                setOptionsToList(it)
            }
            showHelpView()
            // The help view is shown only once award levels have loaded, and from then on it opens
            // the wizard.
            help_view.visibility = View.VISIBLE
        }
    }

    private val mPostWizardCallback = Consumer<WizardResponse> { wizardResponse ->
        if (!isFinishing(activity)) {
            mInitialQuestion = wizardResponse
            setWizardModeNotAvailable(wizardResponse)
        }
    }

    private val mInitialQuestionCallback = Consumer<WizardResponse> { wizardResponse ->
        if (!isFinishing(activity)) {
            hideProgressIndicator()
            mInitialQuestion = wizardResponse
            // A required wizard leaves the screen for the wizard activity. An optional one loads
            // levels without answers, and a missing one shows the options carried in this reply.
            if (wizardResponse.hasWizard()) {
                if (wizardResponse.isWizardRequired()) {
                    setWizardModeRequired(wizardResponse)
                } else {
                    setWizardModeOptional(wizardResponse)
                }
            } else {
                setWizardModeNotAvailable(wizardResponse)
            }
        }
    }

    companion object {
        val TAG = AwardLevelFragment::class.java.simpleName
        @JvmField
        val VIEW_LAYOUT = R.layout.fragment_award_level_body
        const val PROGRAM_ID = "PROGRAM_ID"
        const val EXTRA_RECOMMENDED_MODE = "RECOMMENDED_MODE"
        const val EXTRA_RECOMMENDED_OPTION = "RECOMMENDED_OPTION"

        /**
         * The program and arrow flag are held as plain fields set here, not as arguments.
         */
        fun newInstance(mProgram: ResponseOption? = null, hideRightArrow: Boolean?): AwardLevelFragment {
            val fragment = AwardLevelFragment()
            fragment.mProgram = mProgram
            fragment.hideRightArrow = hideRightArrow
            return fragment
        }
    }
}
