/*
 * Describes one wizard page by its position, answer state and title. Equality and hash use only
 * position, so two pages with the same position count as the same page whatever their title or
 * state.
 */
package com.dorvotro.android.performance.ui.adapters.wizard.objects

class QuestionPage {
    var position: Int = 0
    var questionType: Int = 0
    var pageTitle: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as QuestionPage?
        return if (position != that?.position) false else true

    }

    override fun hashCode(): Int {
        return position
    }

    class QuestionType {
        companion object {
            var notAnswerred = 0
            var answered = 1
            var rejected = 3
        }
    }
}
