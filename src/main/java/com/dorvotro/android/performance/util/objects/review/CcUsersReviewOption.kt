/*
 * Describes the CC users row by joining the prefilled user entries into one comma-separated line
 * of names. The row is complete when it is optional or at least one entry exists.
 */
package com.dorvotro.android.performance.util.objects.review

import android.text.TextUtils
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.eproduct.EProductsSelectedResponse

/**
 * Takes editable before showIcon, the reverse of the order passed to the base constructor.
 */
class CcUsersReviewOption(
    requiredType: Int,
    var prePopulatedValues: List<EProductsSelectedResponse.PopulatedValue?>?,
    editable: Boolean,
    showIcon: Boolean
) : ReviewOption(
    requiredType,
    ReviewOptionType.CC_USER,
    showIcon,
    editable
)
{
    override val icon: Int get()
    {
        return R.drawable.ic_add_cc
    }

    override val text: String? get()
    {
        val ccString = StringBuilder()

        if (prePopulatedValues != null && !prePopulatedValues!!.isEmpty())
        {
            // The prefix is empty for the first name and ", " afterwards, so names A and B yield
            // "A, B" with no leading separator.
            var prefix = ""
            for (eproductsSelectedResponse in prePopulatedValues!!)
            {
                ccString.append(prefix)
                // A non-null name wins; otherwise first and last name are joined with a space.
                val fullName = eproductsSelectedResponse?.name
                        ?: eproductsSelectedResponse?.firstName + " " + eproductsSelectedResponse?.lastName
                ccString.append(fullName)
                if (TextUtils.isEmpty(prefix)) prefix = ", "
            }
            return ccString.toString()
        } else
        {
            return PerformanceApplication.getContext()?.getString(R.string.none)
        }
    }

    override val hint: String? get()
    {
        return PerformanceApplication.getContext()?.getString(R.string.cc_users)
    }

    override fun isFilled(): Boolean
    {
        //Only if required type is optional, then only value can be empty else not.
        return if (requiredType == RequiredType.OPTIONAL) true else !prePopulatedValues.isNullOrEmpty()
    }
}
