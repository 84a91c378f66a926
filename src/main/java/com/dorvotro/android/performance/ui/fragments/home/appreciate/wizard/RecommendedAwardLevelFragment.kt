/*
 * Shows the award level recommended for a nomination once the wizard's questions are answered, or
 * an eCard when the server recommends no level. As soon as the view exists, it sends the
 * recipients, program and answers to the award-level endpoint. The callback then finds the
 * recommended option, fills in the title labels and reveals the root layout. The callback and the
 * continue handler share mOptions, mRecommendedOptionPos and mRecommendedMode, so continue takes
 * its AwardLevel branch only after the callback has switched the mode. Continue stores the choice
 * in the shared state, sets the activity result and posts a wizard event; start over only posts
 * its own event.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate.wizard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.award.AwardLevelRequest
import com.dorvotro.android.performance.network.model.award.AwardLevelResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.wizard.WizardResponse
import com.dorvotro.android.performance.ui.base.manager.FullStoryManager
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.Utils
import com.dorvotro.android.performance.view.colored.ColoredStrokeButton
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.ArrayList
import org.greenrobot.eventbus.EventBus

class RecommendedAwardLevelFragment : BaseNominationFragment() {
    /**
     * Set only through newInstance; the answers are sent with the request and copied into the
     * shared state on continue.
     */
    private var mAnswers: ArrayList<WizardResponse.Answers.Option>? = null
    private var mProgram: ResponseOption? = null
    /**
     * Filled by the award-level callback; continue indexes into it with mRecommendedOptionPos.
     */
    private var mOptions: List<ResponseOption>? = null

    /**
     * Starts as eCard, so continue reports eCard until updateRecommendedUI switches it.
     */
    private var mRecommendedMode = RecommendedMode.eCard
    /**
     * Index into mOptions of the recommended option; -1 means no match has been found yet.
     */
    private var mRecommendedOptionPos = -1

    override fun doOnSubscribe(disposable: Disposable) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When mProgram is null, the more-information link keeps the visibility set by the layout.
        mProgram?.let {
            if (Utils.getSpecialInstructionsText(it, clientStrings) != null) {
                requireView().findViewById<TextView>(R.id.tvWizardMoreInformation).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.tvWizardMoreInformation).visibility = View.GONE
            }
        }
        initListeners()
    }

    // Picks the recommended award level, or falls back to the eCard when only answers came back
    private val mAwardLevelCallback = Consumer { response: AwardLevelResponse ->

        hideProgressIndicator()

        // The recommended id decides the path: a match sets a position, a blank id falls back to
        // the eCard.
        var recommendedAwardLevelId: String?
        mOptions = response.selectAwardLevel?.input?.awardLevelId?.options

        recommendedAwardLevelId = response.selectAwardLevel?.input?.recommendedAwardLevelId?.value
        // A null or empty recommended id reaches the answers fallback.
        if (!recommendedAwardLevelId.isNullOrEmpty()) {
            recommendedAwardLevelId = response.selectAwardLevel?.input?.recommendedAwardLevelId?.value
            // With option ids A, B, C and a recommended id of B, the position becomes 1; when no
            // id matches, it stays -1 and the root view is not revealed here.
            for ((i, option) in mOptions!!.withIndex()) {
                if (option.id == recommendedAwardLevelId) {
                    mRecommendedOptionPos = i
                    break
                }
            }
        } else {
            val answer = response.selectAwardLevel!!.input?.answerIds?.value
            // A null answerIds value also differs from the empty string, so only an exact empty
            // string skips the eCard display.
            if (answer != "") {
                showECardRecommendedUI()
                val rootView = requireView().findViewById<LinearLayout>(R.id.root_view)
                rootView.visibility = View.VISIBLE
            }
        }

        // The position is never reset, so after a retry a match from an earlier response still
        // counts.
        if (mRecommendedOptionPos != -1) {
            updateRecommendedUI(mOptions!![mRecommendedOptionPos])
            val rootView = requireView().findViewById<LinearLayout>(R.id.root_view)
            rootView.visibility = View.VISIBLE
        }
    }

    private fun recommendedAwardLevel(): Disposable {
        // mProgram must be non-null here, even though newInstance lets it default to null.
        val request = AwardLevelRequest(state.recipients, mProgram!!, mAnswers)

        return subscribe(rxApiService.getAwardLevels(request)
                .bind(mAwardLevelCallback, onError))
    }

    enum class RecommendedMode {
        AwardLevel, eCard
    }

    /**
     * Retrying sends the same request again, built from the current recipients and answers.
     */
    override fun onRetryRequest() {
        recommendedAwardLevel()
    }

    override fun onCancelRequest() {
        super.onBackPressed()
    }

    private fun recommendedContinueOnClick() {
        requireView().findViewById<ColoredStrokeButton>(R.id.recommended_continue).setOnClickListener {

            val result = Intent()
            // In eCard mode the result carries only the mode extra and leaves the state untouched.
            when (mRecommendedMode) {
                RecommendedMode.AwardLevel -> {
                    // Safe only because AwardLevel mode is set after a valid position was found.
                    val option = mOptions!![mRecommendedOptionPos]
                    state.recommendedAwardLevel = option
                    state.answers = mAnswers
                    result.putExtra("RECOMMENDED_OPTION", option)
                }
                RecommendedMode.eCard -> {
                }
            }
            val buttonString = requireView().findViewById<ColoredStrokeButton>(R.id.recommended_continue)?.text.toString()
            recordNavigation("Navigation", buttonString, "Clicked")
            result.putExtra("RECOMMENDED_MODE", mRecommendedMode)

            activity?.setResult(Activity.RESULT_OK, result)
            val map = mutableMapOf<String, Any>()
            // The number of answered questions, or 0 when no answers were passed in.
            map.put("questions", mAnswers?.size ?: 0)
            FullStoryManager.sendEvent("GWRecognitionCompletedWizard", map)
            EventBus.getDefault().post(Event(Event.Action.WIZARD_CONTINUE))
        }
    }

    private fun initListeners() {
        // The request starts before the click handlers are attached, right when the view is
        // created.
        recommendedAwardLevel()
        recommendedContinueOnClick()
        recommendedStartOverOnClick()
        wizardMoreInformation()
    }

    private fun wizardMoreInformation() {
        requireView().findViewById<TextView>(R.id.tvWizardMoreInformation).setOnClickListener {
            ActivityUtil.openWizardMoreInformationActivity(activity, mProgram)
        }
    }

    private fun updateRecommendedUI(recommendedOption: ResponseOption) {
        // Setting the mode here is what makes continue return the chosen option.
        mRecommendedMode = RecommendedMode.AwardLevel
        requireView().findViewById<TextView>(R.id.recommended_title).text = getString(R.string.recommend_title)
        requireView().findViewById<TextView>(R.id.recommended_award_level_title).text = recommendedOption.text
    }

    private fun showECardRecommendedUI() {
        mRecommendedMode = RecommendedMode.eCard
        requireView().findViewById<TextView>(R.id.recommended_title).text = getString(R.string.recommend_title)
        // Uses the client's eCard label, or the bundled string when the client strings or the
        // label are null.
        requireView().findViewById<TextView>(R.id.recommended_award_level_title).text = clientStrings?.ecardLabel
                ?: PerformanceApplication.getContext().getString(R.string.ecard)

    }

    private fun recommendedStartOverOnClick() {
        // Start over records the button text after posting the event, so both happen on the same
        // click.
        requireView().findViewById<Button>(R.id.recommended_start_over).setOnClickListener {
            EventBus.getDefault().post(Event(Event.Action.WIZARD_START_OVER))
            recordNavigation("Navigation", requireView().findViewById<Button>(R.id.recommended_start_over).text.toString(), "Clicked")
        }
    }

    companion object {

        val TAG: String = RecommendedAwardLevelFragment::class.java.simpleName
        private val VIEW_LAYOUT = R.layout.fragment_recommended_award_level

        /**
         * The answers and program are held only in fields, not in an arguments bundle.
         */
        fun newInstance(
                answers: ArrayList<WizardResponse.Answers.Option>? = null,
                program: ResponseOption? = null
        ): RecommendedAwardLevelFragment {
            val fragment = RecommendedAwardLevelFragment()
            fragment.mAnswers = answers
            fragment.mProgram = program
            return fragment
        }
    }
}
