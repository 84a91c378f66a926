/*
 * Describes the e-card image row of a review from an optional product option. The icon stays
 * fixed, while the text and hint switch on whether an option is set. Completeness depends only on
 * that option, not on the required type.
 */
package com.dorvotro.android.performance.util.objects.review

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.eproduct.GetEItemsResponse

class AddECardImageOption(
    requiredType: Int,
    private val product: GetEItemsResponse.EProductId.Option?,
    showIcon: Boolean,
    editable: Boolean
) : ReviewOption(
    requiredType,
    ReviewOptionType.ADD_ECARD_IMAGE,
    showIcon,
    editable
)
{
    override val icon: Int get()
    {
        return R.drawable.ic_image
    }

    override val text: String? get()
    {
        // The text is null once an option is set. Without one it is the none string, or null when
        // no context is available.
        return if (product != null) null else PerformanceApplication.getContext()?.getString(R.string.none)
    }

    override val hint: String? get()
    {
        return if (product != null) PerformanceApplication.getContext()?.getString(R.string.change_image)
        else PerformanceApplication.getContext()?.getString(R.string.add_an_image)
    }

     override fun isFilled(): Boolean
    {
        return product != null
    }
}
