/*
 * Describes the core value row from an optional chosen value. It shows a core value icon, the
 * value's text or none, and a fixed hint. The row is complete when it is optional or a value is
 * chosen.
 */
package com.dorvotro.android.performance.util.objects.review

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.ResponseOption

class CoreValueOption(
    requiredType: Int,
    private val coreValue: ResponseOption?,
    showIcon: Boolean,
    editable: Boolean
) : ReviewOption(
    requiredType,
    ReviewOptionType.CORE_VALUE,
    showIcon,
    editable
) {
    override val icon: Int get() {
        return R.drawable.ic_core_value
    }

    override val text: String? get() {
        // Falls back to none when the value or its text is null.
        return coreValue?.text ?: PerformanceApplication.getContext()?.getString(R.string.none)
    }

    override val hint: String? get() {
        return PerformanceApplication.getContext()?.getString(R.string.core_value)
    }

    override fun isFilled(): Boolean {
        return (requiredType == RequiredType.OPTIONAL) || (coreValue != null)
    }
}
