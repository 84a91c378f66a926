/*
 * Renders one question page as a numbered circular badge plus a check box, with a look that
 * reflects whether the question is unanswered, answered or rejected. Construction inflates the
 * layout and styles the badge border once with the primary color from the settings. After that,
 * renderView can be called again with any page to restyle the same view.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.ui.adapters.wizard.objects.QuestionPage
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.view.colored.ColoredCheckBox

class QuestionPagerView(context: Context) : LinearLayout(context) {

    private var mPage: QuestionPage? = null
    private var mDefaultColor: Int = 0

    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, VIEW_LAYOUT, this)

        // Non-null assertion: Constants.SETTINGS.primaryColor must be set before this view is
        // constructed, or construction throws.
        mDefaultColor = Constants.SETTINGS.primaryColor!!

        // The badge border is set here once, not in renderView, so it stays the same for every
        // page rendered later.
        findViewById<CircularBorderTextView>(R.id.question_page_number).setBorderStrokeWidth(2)
        findViewById<CircularBorderTextView>(R.id.question_page_number).setBorderColor(mDefaultColor)

    }

    fun renderView(page: QuestionPage) {
        mPage = page

        findViewById<CircularBorderTextView>(R.id.question_page_number).text = page.pageTitle

        // Each known state sets the text color and both checked flags. Answered checks both the
        // badge and the box. Rejected checks only the badge and uses gray text. Any other
        // questionType matches no branch and leaves the previous look in place.
        if (page.questionType == QuestionPage.QuestionType.notAnswerred) {
            findViewById<CircularBorderTextView>(R.id.question_page_number).setTextColor(mDefaultColor)
            findViewById<CircularBorderTextView>(R.id.question_page_number).isChecked = false
            findViewById<ColoredCheckBox>(R.id.question_page_check_box).isChecked = false
        } else if (page.questionType == QuestionPage.QuestionType.answered) {
            findViewById<CircularBorderTextView>(R.id.question_page_number).setTextColor(mDefaultColor)
            findViewById<CircularBorderTextView>(R.id.question_page_number).isChecked = true
            findViewById<ColoredCheckBox>(R.id.question_page_check_box).isChecked = true
        } else if (page.questionType == QuestionPage.QuestionType.rejected) {
            findViewById<CircularBorderTextView>(R.id.question_page_number).setTextColor(resources.getColor(R.color.tanner_gray_400))
            findViewById<CircularBorderTextView>(R.id.question_page_number).isChecked = true
            findViewById<ColoredCheckBox>(R.id.question_page_check_box).isChecked = false
        }
    }

    companion object {
        private val VIEW_LAYOUT = R.layout.list_item_question_page
    }
}
