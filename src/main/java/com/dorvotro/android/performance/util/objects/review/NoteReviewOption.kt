/*
 * Describes a free-text note row whose option type and hint come from the caller. showIcon is
 * always passed to the base as false.
 */
package com.dorvotro.android.performance.util.objects.review

import android.text.TextUtils
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R

class NoteReviewOption(
    requiredType: Int,
    reviewOptionType: Int,
    var note: String?,
    private var hintText: String?,
    editable: Boolean
) : ReviewOption(
    requiredType,
    reviewOptionType,
    false,
    editable
) {

    /**
     * Replaces the text returned by the hint property, which otherwise falls back to an empty
     * string.
     */
    fun setHint(hint: String) {
        this.hintText = hint
    }

    override val icon: Int get() {
        return R.drawable.ic_notes
    }

    override val hint: String? get() {
        return hintText ?: ""
    }

    override val text: String? get() {
        return if (note != null && note!!.isNotEmpty())
            note
        else
            PerformanceApplication.getContext()?.getString(R.string.none)
    }

    override fun isFilled(): Boolean {
        // When the row is required, a whitespace-only note counts as empty, so "  " is not filled,
        // yet text would still return it.
        return if (requiredType == RequiredType.OPTIONAL) true else !TextUtils.isEmpty(note?.trim())
    }
}
