/*
 * Runs a question-and-answer wizard that ends in a recommended award level or eCard. Questions
 * come either from the one passed to newInstance or from rxApiService.eWizard, which is sent the
 * recipients and every option chosen so far. Each question is appended to mQuestions and its
 * answer texts go to the AnswersAdapter. Taps come back through onAnswerItemClick and append to
 * mAnswers, so index i of mAnswers pairs with question i. When a response has no wizard,
 * getAwardLevels is called with the same answers, and the result is packed into the shared data
 * Intent and posted on EventBus.
 */
package com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.extensions.gone
import com.dorvotro.android.performance.extensions.visible
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.award.AwardLevelRequest
import com.dorvotro.android.performance.network.model.award.AwardLevelResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.wizard.WizardRequest
import com.dorvotro.android.performance.network.model.wizard.WizardResponse
import com.dorvotro.android.performance.ui.adapters.wizard.AnswersAdapter
import com.dorvotro.android.performance.ui.adapters.wizard.objects.QuestionPage
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.wizard.RecommendedAwardLevelFragment.RecommendedMode
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DividerItemDecoration
import com.dorvotro.android.performance.util.Utils
import com.dorvotro.android.performance.util.text.TextUtil

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

/**
 * Wizard fragment to handle the wizard page that shows the questions to give an award
 */
class WizardFragmentGive : BaseNominationFragment(), AnswersAdapter.AnswerItemClickListener {

    @Inject lateinit var mAnswersAdapter: AnswersAdapter
    /**
     * Questions shown so far, in order, with mCurrentQuestionPos indexing the one on screen; a
     * question is appended only when contains finds it absent.
     */
    private val mQuestions = ArrayList<WizardResponse>()
    /**
     * Options chosen so far, one per answered question in order. The full list is sent with every
     * wizard and award level request, and getPreviousQuestion removes the entry for the question
     * it steps back to.
     */
    private val mAnswers = ArrayList<WizardResponse.Answers.Option>()
    /**
     * updateRecommendedUI fills this Intent with the recommendation extras, and the same instance
     * is posted with each event, so an extra from an earlier result stays unless its key is
     * written again.
     */
    val data = Intent()

    /**
     * Starts at 0 for the first question and is raised by one more when the more-information text
     * replaces the questions, so a single getPreviousQuestion call lands back on the last
     * question.
     */
    var mCurrentQuestionPos: Int = 0
    var mQuestion: WizardResponse? = null
    /**
     * Without it, neither the wizard nor the award level request is sent, so the flow cannot move
     * past the question given to newInstance.
     */
    var mProgramId: Long? = null
    private var isQuestionLoaded = true
    private var mOptions: List<ResponseOption>? = null
    /**
     * Index in mOptions of the recommended award level, or -1 when the last award level response
     * gave no matching option.
     */
    private var mRecommendedOptionPos = -1
    /**
     * Sent as RECOMMENDED_MODE, and it keeps its last value when a response takes neither branch
     * below.
     */
    private var mRecommendedMode = RecommendedMode.AwardLevel

    /**
     * Shows the next wizard question received from the server.
     */
    private val mQuestionsCallback: Consumer<WizardResponse> = Consumer {
        hideProgressIndicator()
        onGetNextQuestion(it)
        // Set after onGetNextQuestion, so taps are accepted again only once the new question's
        // answers are in the adapter.
        isQuestionLoaded = true
    }

    private val mAwardLevelCallback: Consumer<AwardLevelResponse> = Consumer {
        hideProgressIndicator()
        mOptions = it.selectAwardLevel?.input?.awardLevelId?.options
        // Reset so that a match from an earlier response cannot be reused.
        mRecommendedOptionPos = -1

        // A null value also passes this test, since null is not equal to "" in Kotlin.
        if (it.selectAwardLevel?.input?.recommendedAwardLevelId?.value != "") {
            val recommendedAwardLevelId: String? = it.selectAwardLevel?.input?.recommendedAwardLevelId?.value
            // Finds the first option whose id equals the recommended id; for example, options with
            // ids A, B and C and a recommended B give position 1.
            for (i in mOptions.orEmpty().indices) {
                if (mOptions!![i].id == recommendedAwardLevelId) {
                    mRecommendedOptionPos = i
                    break
                }
            }
        } else if (it.selectAwardLevel!!.input?.answerIds?.value != "") {
            mRecommendedMode = RecommendedMode.eCard
            updateRecommendedUI(null)
        }

        // When the recommended id matched no option and the eCard branch was not taken, nothing is
        // posted.
        if (mRecommendedOptionPos != -1) {
            mRecommendedMode = RecommendedMode.AwardLevel
            updateRecommendedUI(mOptions!![mRecommendedOptionPos])
        }
    }

    companion object {
        val TAG: String = WizardFragmentGive::class.java.simpleName
        private const val VIEW_LAYOUT = R.layout.fragment_wizard


        /**
         * A null question makes the fragment ask the server for the first question once its view
         * exists; both values are plain fields set on the new instance.
         */
        fun newInstance(question: WizardResponse? = null,
                        programId: Long? = null): WizardFragmentGive {
            val fragment = WizardFragmentGive()
            fragment.apply {
                mQuestion = question
                mProgramId = programId
            }
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection runs before the view is returned, so mAnswersAdapter is set before
        // onViewCreated uses it.
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and its listener must be in place before setupQuestionUI, which may fill the
        // adapter at once.
        setupAnswersRecyclerView()
        setupQuestionUI()
    }

    private fun setupQuestionUI() {
        mQuestion.let {
            if (it != null) {
                // Storing the starting question here means onGetNextQuestion finds it already
                // present and leaves mCurrentQuestionPos at 0.
                mQuestions.add(it)
                var currentQuestionTitle = mCurrentQuestionPos + 1
                val question = QuestionPage()
                question.position = mCurrentQuestionPos
                question.pageTitle = currentQuestionTitle.toString()
            } else {
                showSnackBar(R.string.wizzard_no_questions)
            }
        }

        // Runs even when mQuestion is null, and in that case the server is asked for the first
        // question.
        startWizard(mQuestion)
    }

    private fun setupAnswersRecyclerView() {
        val context = activity

        requireView().findViewById<RecyclerView>(R.id.answers_recycler_view)
                .layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.answers_recycler_view).adapter = mAnswersAdapter
        requireView().findViewById<RecyclerView>(R.id.answers_recycler_view).addItemDecoration(
                DividerItemDecoration(context, R.drawable.divider))
        mAnswersAdapter.answerItemClickListener = this
    }

    override fun onRetryRequest() {
        // Sends the wizard request again with the answers collected so far.
        getNextQuestion()
    }

    override fun onCancelRequest() {
        super.onBackPressed()
    }

    private fun startWizard(question: WizardResponse?){
        if (question != null) {
            // A question without a wizard goes straight to the award level request.
            if (question.hasWizard()) {
                hideProgressIndicator()
                onGetNextQuestion(question)
            }else{
                endWizard()
            }
        } else {
            getNextQuestion()
        }
    }

    private fun onGetNextQuestion(question: WizardResponse) {
        if (!question.hasWizard()) {
            endWizard()
            return
        }

        // A new question is appended and becomes current; for example, with one stored question at
        // position 0, the next response is appended and the position becomes 1.
        if (!mQuestions.contains(question)) {
            mQuestions.add(question)
            val questionTitle = ++mCurrentQuestionPos
            val question = QuestionPage()
            question.position = mCurrentQuestionPos
            question.pageTitle = (questionTitle + 1).toString()
        }

        // Stays null when the response has no options list, and then the adapter keeps its
        // previous answers.
        var answers: ArrayList<String>? = null

        if(question.wizard?.input?.answers?.options != null) {
            answers = ArrayList(question.wizard?.input?.answers?.options?.size!!)
        }

        // Options without text are skipped, so list positions count only options that have text,
        // which is the same filter onAnswerItemClick applies.
        for (option in question.wizard?.input?.answers?.options.orEmpty()) {
            val answer = option.text
            if (answer != null) {
                answers?.add(answer)
            }
        }

        // The question value is rendered as HTML, and an empty or null value clears the header.
        requireView().findViewById<TextView>(R.id.headerTitle).text =
                if (!TextUtils.isEmpty(question.wizard?.input?.question?.value))
                    TextUtil.fromHtml(question.wizard?.input?.question?.value) else ""
        if (answers != null) {
            mAnswersAdapter.setAll(answers)
        }
    }

    /**
     * Shows the given question without changing mQuestions, mAnswers or the position, and hides
     * the more-information text so the question layout is visible again.
     */
    fun setQuestionInView(question: WizardResponse) {

        requireView().findViewById<TextView>(R.id.tvWizardMoreInformation).gone()
        requireView().findViewById<LinearLayout>(R.id.llQuestions).visible()

        var answers: ArrayList<String>? = null

        if(question.wizard?.input?.answers?.options != null) {
            answers = ArrayList(question.wizard?.input?.answers?.options?.size!!)
        }

        for (option in question.wizard?.input?.answers?.options.orEmpty()) {
            val answer = option.text
            if (answer != null) {
                answers?.add(answer)
            }
        }
        requireView().findViewById<TextView>(R.id.headerTitle).text =
            if (!TextUtils.isEmpty(question.wizard!!.input?.question?.value))
                TextUtil.fromHtml(question.wizard!!.input?.question?.value)
            else ""
        if (answers != null) {
            mAnswersAdapter.setAll(answers)
        }
    }

    private fun getNextQuestion() {
        // With no program id nothing is sent and isQuestionLoaded keeps its value.
        mProgramId?.let {
            isQuestionLoaded = false
            showProgressIndicator()
            val request = WizardRequest(
                    profileStatePref.getObject()?.state?.recipients,
                    null,
                    mAnswers)
            request.programId = it.toString()
            subscribe(bind(
                    rxApiService.eWizard(request), mQuestionsCallback, onError))
        }

    }

    private fun endWizard() {
        recommendedAwardLevel()
    }

    private fun updateRecommendedUI(recommendedOption: ResponseOption?) {
        // A null option, as in eCard mode, leaves any earlier RECOMMENDED_OPTION extra in place.
        recommendedOption?.let { data.putExtra("RECOMMENDED_OPTION", it) }
        data.putExtra("PROGRAM_ID", mProgramId)
        data.putExtra("RECOMMENDED_MODE", mRecommendedMode)
        // The elvis branches fire only when mProgramId or the special instructions text is null,
        // because the inner blocks end in post, which returns Unit; so exactly one of the two
        // events is posted.
        mProgramId?.let {
            val specialInstructionsText = Utils.getSpecialInstructionsText(it.toString(), clientStrings)
            specialInstructionsText?.let { spText ->
                requireView().findViewById<TextView>(R.id.tvWizardMoreInformation).isClickable = true
                requireView().findViewById<TextView>(R.id.tvWizardMoreInformation).movementMethod = LinkMovementMethod.getInstance()
                requireView().findViewById<TextView>(R.id.tvWizardMoreInformation).text = spText
                requireView().findViewById<TextView>(R.id.tvWizardMoreInformation)
                        .setLinkTextColor(resources.getColor(R.color.colorPrimary))
                requireView().findViewById<TextView>(R.id.tvWizardMoreInformation).visible()
                requireView().findViewById<LinearLayout>(R.id.llQuestions).gone()
                mCurrentQuestionPos++
                EventBus.getDefault().post(Event(Event.Action.WIZARD_MORE_INFORMATION, data))
            } ?: EventBus.getDefault().post(Event(Event.Action.RECOMMENDED_AWARD_LEVEL, data))
        } ?: EventBus.getDefault().post(Event(Event.Action.RECOMMENDED_AWARD_LEVEL, data))
    }

    /**
     * Steps back one question and returns it, or returns null from the first question after
     * clearing both lists and resetting the position to 0. Example: with questions q0 to q2,
     * answers a0 and a1 and position 2, the call sets position 1, drops q2, removes a1, passes its
     * text to setSelectedAnswer and returns q1.
     */
    fun getPreviousQuestion(): WizardResponse? {
        mCurrentQuestionPos -= 1
        var question: WizardResponse? = null
        if (mCurrentQuestionPos >= 0) {
            question = mQuestions[mCurrentQuestionPos]
            // Only the single question after the new position is dropped.
            if (mQuestions.size > mCurrentQuestionPos + 1) {
                mQuestions.removeAt(mCurrentQuestionPos + 1)
            }
            // The answer at the new position belongs to the returned question, and removing it
            // means choosing again appends a fresh one.
            if (mAnswers.size > mCurrentQuestionPos) {
                val answer = mAnswers[mCurrentQuestionPos].text
                mAnswers.removeAt(mCurrentQuestionPos)
                if (answer != null) {
                    mAnswersAdapter.setSelectedAnswer(answer)
                }
            }
        }else{
            mQuestions.clear()
            mAnswers.clear()
            mCurrentQuestionPos = 0
        }
        return question
    }

    /**
     * Uses the same recipients and answers as the wizard request, and sends nothing when there is
     * no program id.
     */
    private fun recommendedAwardLevel() {
        val request = AwardLevelRequest(
                profileStatePref.getObject()?.state?.recipients,
                null,
                mAnswers)
        mProgramId?.let {
            showProgressIndicator()
            request.programId = it.toString()
            subscribe(bind(rxApiService.getAwardLevels(request), mAwardLevelCallback, onError))
        }
    }

    override fun doOnSubscribe(d: Disposable) {}

    /**
     * Taps are ignored while a question request is in flight. The flag is cleared when a question
     * request is sent and set again only after the next question arrives in mQuestionsCallback.
     */
    override fun onAnswerItemClick(position: Int) {
        if (isQuestionLoaded) {
            // Reads the question at the current position, which must already exist in mQuestions.
            val question = mQuestions[mCurrentQuestionPos]
            if (question != null) {
                if (question.hasWizard()) {
                    if (position >= 0) {
                        // position indexes the options that have text, matching the list shown.
                        val answer = question.wizard?.input?.answers?.options?.filter { it.text != null }?.getOrNull(position)

                        // A position past the filtered options still requests the next question,
                        // but adds no answer.
                        if (answer == null) {
                            getNextQuestion()
                        } else if (!mAnswers.contains(answer)) {
                            mAnswers.add(answer)
                            getNextQuestion()
                        }
                    }
                }
            }
        }
    }
}
