/*
 * Describes the recognition-level row from an optional award level. It shows a trophy icon, the
 * level's text or none, and a fixed hint.
 */
package com.dorvotro.android.performance.util.objects.review

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.ResponseOption

class AwardLevelOption(
    requiredType: Int,
    private val program: ResponseOption,
    private val awardLevel: ResponseOption?,
    showIcon: Boolean,
    editable: Boolean
) : ReviewOption(
    requiredType,
    ReviewOptionType.AWARD_LEVEL,
    showIcon,
    editable
)
{
    override val icon: Int get()
    {
        return R.drawable.ic_quickaction_trophy
    }

    override val text: String? get()
    {
        return awardLevel?.text ?: PerformanceApplication.getContext()?.getString(R.string.none)
    }

    override val hint: String? get()
    {
        return PerformanceApplication.getContext()?.getString(R.string.recognition_level)
    }

    override fun isFilled(): Boolean
    {
        // The row is complete when it is optional or a level was chosen; the level's text is not
        // checked.
        return (requiredType == RequiredType.OPTIONAL) || awardLevel != null
    }
}
