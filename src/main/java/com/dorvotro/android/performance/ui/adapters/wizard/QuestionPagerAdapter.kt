/*
 * Holds the wizard's question pages, each drawn by a QuestionPagerView, and tracks each page's
 * answer state. Pages are identified only by their position field. Adding a page whose position is
 * already present resets that page to notAnswerred instead of adding a duplicate, and
 * setQuestionType finds pages by position value rather than by list index.
 */
package com.dorvotro.android.performance.ui.adapters.wizard

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dorvotro.android.performance.ui.adapters.wizard.objects.QuestionPage
import com.dorvotro.android.performance.view.QuestionPagerView

import javax.inject.Inject

class QuestionPagerAdapter @Inject constructor() : RecyclerView.Adapter<QuestionPagerAdapter.QuestionPageHolder>() {

    private val mPages: MutableList<QuestionPage>

    init {
        mPages = ArrayList()
    }

    /**
     * contains relies on QuestionPage.equals, which compares position only; the reset branch
     * indexes the list by page.position, so it assumes a page's position equals its index.
     */
    fun addPage(page: QuestionPage) {
        if (!mPages.contains(page))
            mPages.add(page)
        else
            mPages[page.position].questionType = QuestionPage.QuestionType.notAnswerred
        notifyDataSetChanged()
    }


    fun getItem(position: Int): QuestionPage {
        return mPages[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionPageHolder {
        return QuestionPageHolder(QuestionPagerView(parent.context))
    }

    override fun onBindViewHolder(holder: QuestionPageHolder, position: Int) {
        holder.renderView(getItem(position))
    }

    /**
     * QuestionPage.hashCode returns position, so a page with position 2 gets id 2.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).hashCode().toLong()
    }

    override fun getItemCount(): Int {
        return mPages.size
    }

    /**
     * Updates every page whose position matches and refreshes once per match; when nothing
     * matches, no state changes.
     */
    fun setQuestionType(position: Int, questionType: Int) {
        for (questionPage in mPages) {
            if (questionPage.position == position) {
                questionPage.questionType = questionType
                notifyDataSetChanged()
            }
        }
    }

    class QuestionPageHolder(internal var mQuestionPagerView: QuestionPagerView) : RecyclerView.ViewHolder(mQuestionPagerView) {

        fun renderView(page: QuestionPage) {
            mQuestionPagerView.renderView(page)
        }
    }

    companion object {
        private val TAG = QuestionPagerAdapter::class.java.simpleName
    }
}
