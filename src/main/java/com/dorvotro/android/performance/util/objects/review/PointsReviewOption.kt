/*
 * Describes the add points row from an optional response option, with a star icon and a fixed hint
 * that is also reachable without an instance.
 */
package com.dorvotro.android.performance.util.objects.review

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.ResponseOption

class PointsReviewOption(
    requiredType: Int,
    var responseOption: ResponseOption?,
    showIcon: Boolean,
    editable: Boolean
) : ReviewOption(
    requiredType,
    ReviewOptionType.ADD_POINTS,
    showIcon,
    editable
) {
    override val icon: Int get() {
        return R.drawable.ic_star
    }

    override val text: String? get() {
        // The option's text is shown only when its id is non-null and non-empty, so an option with
        // an empty id reads none.
        return if (responseOption != null && responseOption!!.id != null && responseOption!!.id!!.isNotEmpty())
            responseOption!!.text
        else
            PerformanceApplication.getContext()?.getString(R.string.none)
    }

    override val hint: String? get() {
        return PerformanceApplication.getContext()?.getString(R.string.add_points)
    }

    override fun isFilled(): Boolean {
        // Checks only that an option is present; its id is not inspected here.
        return (requiredType == RequiredType.OPTIONAL) || responseOption != null
    }

    companion object {
        /**
         * Returns the same string as the hint property without needing an instance.
         */
        fun getHintTextOfPointsReview(): String? {
            return PerformanceApplication.getContext()?.getString(R.string.add_points)
        }
    }
}
