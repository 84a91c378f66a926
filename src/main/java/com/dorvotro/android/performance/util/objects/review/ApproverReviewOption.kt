/*
 * Models the approver row of a review from a selected approver and the full approver list. Summary
 * text and completeness both come from scanning each approver's options for its first checked one.
 * Equality and hash use only the selected approver, so two instances with different lists still
 * compare equal.
 */
package com.dorvotro.android.performance.util.objects.review

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.UserOption
import com.dorvotro.android.performance.network.model.approvers.ApproverResponse
import com.dorvotro.android.performance.util.ArrayUtils
import java.util.TreeSet

/*
 * Model implementation for Approver model.
 * */
class ApproverReviewOption(
    requiredType: Int,
    var approver: ApproverResponse.Approver?,
    var approverList: List<ApproverResponse.Approver>,
    showIcon: Boolean,
    editable: Boolean
) : ReviewOption(
    requiredType,
    ReviewOptionType.APPROVER,
    showIcon,
    editable
)
{
    override fun equals(o: Any?): Boolean
    {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as ApproverReviewOption
        return approver == that.approver
    }

    override fun hashCode(): Int
    {
        return approver?.hashCode() ?: 0
    }

    override val icon: Int get()
    {
        return R.drawable.ic_add_cc
    }

    override val text: String? get()
    {
        // A sorted set keeps distinct ids. Each approver adds the id of its first checked option,
        // so approvers sharing an id count once. The scan runs only when an approver is selected
        // and the list is non-empty.
        val approverIds = TreeSet<String>()
        if (approver != null && !ArrayUtils.isEmpty(approverList))
        {

            for (approver in approverList)
            {
                if (approver.options == null)
                {
                    continue
                }
                for (option: UserOption in approver.options!!)
                {
                    if (option.isChecked)
                    {
                        if (option.id != null) approverIds.add(option.id!!)
                        // The scan stops at the first checked option even when its id is null, so
                        // later checked options of that approver are ignored.
                        break
                    }
                }
            }
        }
        val approverCount = approverIds.size
        // With ids a and b the count 2 fills the no_approvers format argument. One id gives "1 "
        // plus the approver string, and zero gives none.
        return if (approverCount == 1)
            "1 " + PerformanceApplication.getContext()?.getString(R.string.approver)
        else if (approverIds.size > 1)
            PerformanceApplication.getContext()?.getString(R.string.no_approvers, approverIds.size) else
            PerformanceApplication.getContext()?.getString(R.string.none)


    }

    override val hint: String? get()
    {
        return PerformanceApplication.getContext()?.getString(R.string.approver)
    }

    override fun isFilled(): Boolean
    {

        // An optional row is always complete. Otherwise a selected approver and a non-empty list
        // are both needed.
        if (requiredType == RequiredType.OPTIONAL) return true
        if (approver == null || ArrayUtils.isEmpty(approverList)) return false

        //Every approver in the list needs a checked option to be considered a valid approver.
        var count = 0
        for (approver in approverList)
        {
            if (approver.options == null)
            {
                continue
            }
            for (option: UserOption in approver.options!!)
            {
                if (option.isChecked)
                {
                    count++
                    break
                }
            }
        }

        // Approvers with null options are skipped without counting, so any such approver makes
        // this false. For example, 3 approvers with 2 checked gives 2 != 3.
        return count == approverList.size
    }

}
