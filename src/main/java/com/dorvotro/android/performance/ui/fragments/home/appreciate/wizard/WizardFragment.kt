/*
 * Runs a question-by-question wizard in which each chosen answer is sent to the server, which
 * replies with the next question or with a response that has no wizard, which ends the flow.
 * mQuestions, mAnswers and mCurrentQuestionPos move in step: the answer at index i belongs to the
 * question at index i, and each question has a numbered page in a horizontal pager. A click on an
 * answer records it and requests the next question. The reply marks the current page answered,
 * then appends and shows the new question. Going back drops the later question and the last
 * answer.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate.wizard

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.extensions.visible
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.wizard.WizardRequest
import com.dorvotro.android.performance.network.model.wizard.WizardResponse
import com.dorvotro.android.performance.ui.adapters.wizard.AnswersAdapter
import com.dorvotro.android.performance.ui.adapters.wizard.QuestionPagerAdapter
import com.dorvotro.android.performance.ui.adapters.wizard.objects.QuestionPage
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DividerItemDecoration
import com.dorvotro.android.performance.util.text.TextUtil
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

class WizardFragment : BaseNominationFragment(), AnswersAdapter.AnswerItemClickListener {

    private val VIEW_LAYOUT = R.layout.fragment_wizard

    companion object {

        val TAG: String = WizardFragment::class.java.simpleName

        /**
         * Both values are set straight on fields; a null question makes the wizard fetch the first
         * question from the server once the view is created.
         */
        fun newInstance(mQuestion: WizardResponse? = null, mProgram: ResponseOption?=null): WizardFragment {
            val instance = WizardFragment()
            instance.mQuestion = mQuestion
            instance.mProgram = mProgram
            return instance
        }
    }

    @Inject
    lateinit var mAnswersAdapter: AnswersAdapter

    @Inject
    lateinit var mQuestionPagerAdapter: QuestionPagerAdapter

    var mQuestion: WizardResponse? = null
    var mProgram: ResponseOption? = null

    /**
     * Indexes both mQuestions and the pager pages; it only moves forward when a new question is
     * appended, and back in getPreviousQuestion.
     */
    var mCurrentQuestionPos = 0

    private val mQuestions = arrayListOf<WizardResponse>()
    private val mAnswers = arrayListOf<WizardResponse.Answers.Option>()

    /**
     * Cleared while a request is in flight, so extra clicks cannot send a second request or record
     * a second answer for the same question.
     */
    private var isQuestionLoaded = true

    /**
     * The order matters: the current page must be marked answered before onGetNextQuestion
     * advances the position, otherwise the new page would get the answered mark.
     */
    private var mQuestionsCallback: Consumer<WizardResponse> = Consumer {
        markQuestionAsAnswered()
        onGetNextQuestion(it)
        isQuestionLoaded = true
    }

    /**
     * Example: with questions [q0, q1], answers [a0] and position 1, the position becomes 0, q1 is
     * removed and its page is rejected, a0 is reselected in the adapter, removed and page 0 is
     * reset, and q0 is returned. Stepping back from position 0 clears everything and returns null.
     */
    fun getPreviousQuestion(): WizardResponse? {

        mCurrentQuestionPos--

        return if (mCurrentQuestionPos >= 0) {
            val question = mQuestions[mCurrentQuestionPos]
            if (mQuestions.size > mCurrentQuestionPos + 1) {
                mQuestions.removeAt(mCurrentQuestionPos + 1)
                mQuestionPagerAdapter.setQuestionType(mCurrentQuestionPos + 1, QuestionPage.QuestionType.rejected)
            }

            if (mAnswers.size > mCurrentQuestionPos) {
                mAnswers[mCurrentQuestionPos]
                        ?.text
                        ?.let { mAnswersAdapter.setSelectedAnswer(it) }

                mAnswers.removeAt(mCurrentQuestionPos)
                mQuestionPagerAdapter.setQuestionType(mCurrentQuestionPos, QuestionPage.QuestionType.notAnswerred)
            }
            question
        } else {
            mQuestions.clear()
            mAnswers.clear()
            mCurrentQuestionPos = 0
            null
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        state.recognitionType = "Nomination"
        setupQuestionPager()
        setupAnswersRecyclerView()
        setupQuestionUI()
    }

    private fun setupQuestionPager() {
        with(view!!.findViewById<RecyclerView>(R.id.question_pager)) {
            visible()
            val layoutManager = LinearLayoutManager(activity)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            view!!.findViewById<RecyclerView>(R.id.question_pager).layoutManager = layoutManager
            view!!.findViewById<RecyclerView>(R.id.question_pager).adapter = mQuestionPagerAdapter
        }
    }

    /**
     * The initial question takes page 0 with title "1"; without one a snackbar is shown and
     * startWizard asks the server instead.
     */
    private fun setupQuestionUI() {
        if (mQuestion != null) {
            mQuestions.add(mQuestion!!)
            val pageCount = (mCurrentQuestionPos + 1).toString() + ""
            val page = QuestionPage()
            page.position = mCurrentQuestionPos
            page.pageTitle = pageCount
            mQuestionPagerAdapter.addPage(page)

        } else {
            showSnackBar(R.string.wizzard_no_questions)
        }

        startWizard(mQuestion)
    }

    private fun setupAnswersRecyclerView() {
        val context = activity
        view!!.findViewById<RecyclerView>(R.id.answers_recycler_view).layoutManager = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.answers_recycler_view).adapter = mAnswersAdapter
        view!!.findViewById<RecyclerView>(R.id.answers_recycler_view).addItemDecoration(DividerItemDecoration(context, R.drawable.divider))
        mAnswersAdapter.answerItemClickListener = this

    }

    override fun onRetryRequest() {
        getNextQuestion()
    }

    override fun onCancelRequest() {
        super.onBackPressed()
    }

    private fun startWizard(initialQuestion: WizardResponse?) {
        if (initialQuestion != null) {
            // An initial question without a wizard ends the flow at once, with an empty answer
            // list.
            if (initialQuestion.hasWizard()) {
                hideProgressIndicator()
                onGetNextQuestion(initialQuestion)
            } else {
                endWizard()
            }
        } else {
            getNextQuestion()
        }
    }

    private fun onGetNextQuestion(question: WizardResponse) {

        if (!question.hasWizard()) { // last question.
            endWizard()
            return
        }

        // The initial question is already listed by setupQuestionUI, so it gets no second page; a
        // new one raises the position, for example from 0 to 1 with page title "2".
        if (!mQuestions.contains(question)) {
            mQuestions.add(question)
            val pageCount = (++mCurrentQuestionPos + 1).toString() + ""
            val page = QuestionPage()
            page.position = mCurrentQuestionPos
            page.pageTitle = pageCount
            mQuestionPagerAdapter.addPage(page)
        }
        // Options without text are dropped, so adapter positions line up with the text-only
        // filtered list used in onAnswerItemClick.
        val answersText = ArrayList<String>(question.wizard?.input?.answers?.options?.size ?: 0)

        question.wizard?.input?.answers?.options!!.mapNotNullTo(answersText) { it.text }

        with(view!!) {
            // An empty or missing question value leaves the header blank; otherwise the value is
            // rendered as HTML.
            findViewById<TextView>(R.id.headerTitle).text = if (!TextUtils.isEmpty(question.wizard!!.input?.question?.value)) TextUtil.fromHtml(question.wizard?.input?.question?.value) else ""
            mAnswersAdapter.setAll(answersText)
        }
    }

    /**
     * Renders a question the same way as onGetNextQuestion but leaves the question list, position
     * and pages untouched.
     */
    fun setQuestionInView(question: WizardResponse) {
        val answersText = ArrayList<String>(question.wizard?.input?.answers?.options?.size ?: 0)

        question.wizard?.input?.answers?.options!!.mapNotNullTo(answersText) { it.text }

        with(view!!) {
            findViewById<TextView>(R.id.headerTitle).text = if (!TextUtils.isEmpty(question.wizard!!.input?.question?.value)) TextUtil.fromHtml(question.wizard!!.input?.question?.value) else ""
            mAnswersAdapter.setAll(answersText)
        }
    }

    private fun getNextQuestion() {
        val state = state
        // The request carries every answer given so far, so a retry through onRetryRequest
        // re-sends the same state.
        subscribe(rxApiService.eWizard(WizardRequest(state.recipients, mProgram, mAnswers)).bind(mQuestionsCallback, onError))
    }

    private fun endWizard() {
        // The event carries a copy of the answers, so later changes to mAnswers do not reach
        // subscribers.
        activity!!.setResult(Activity.RESULT_OK)
        EventBus.getDefault().post(Event(Event.Action.RECOMMENDED_AWARD_LEVEL, ArrayList(mAnswers)))
    }

    override fun onAnswerItemClick(position: Int) {
        if (isQuestionLoaded) {
            val question = mQuestions[mCurrentQuestionPos]

            if (question != null) {

                // An option that is already recorded is ignored and no request is sent.
                if (question.hasWizard() && position >= 0) {
                    // position indexes the options that have text, matching the list shown.
                    val answer = question.wizard?.input?.answers?.options?.filter { it.text != null }?.getOrNull(position)
                    if (answer == null || !mAnswers.contains(answer)) {
                        if (answer != null) {
                            mAnswers.add(answer)
                        }
                        isQuestionLoaded = false
                        getNextQuestion()
                    }
                }
            }
        }
    }

    private fun markQuestionAsAnswered() {
        mQuestionPagerAdapter.setQuestionType(mCurrentQuestionPos, QuestionPage.QuestionType.answered)
    }

    /**
     * Nothing is done when a request subscribes.
     */
    override fun doOnSubscribe(disposable: Disposable) {

    }
}
