/*
 * Describes the program row from an optional program option. It shows a trophy icon, the program's
 * text or none, and a fixed hint. The row is complete when it is optional or a program is set.
 */
package com.dorvotro.android.performance.util.objects.review

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.ResponseOption

/**
 * Takes editable before showIcon, the reverse of the order passed to the base constructor.
 */
class ProgramOption(
    requiredType: Int,
    private val program: ResponseOption?,
    editable: Boolean,
    showIcon: Boolean
) : ReviewOption(
    requiredType,
    ReviewOptionType.PROGRAM,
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
        return program?.text ?: PerformanceApplication.getContext()?.getString(R.string.none)
    }

    override val hint: String? get()
    {
        return PerformanceApplication.getContext()?.getString(R.string.program)
    }

    override fun isFilled(): Boolean
    {
        return (requiredType == RequiredType.OPTIONAL) || program != null
    }
}
