/*
 * Models the presenter row of a review from a selected presenter and the full presenter list.
 * Summary text and completeness both come from finding each presenter's first checked option.
 * Individual options may be null and are tested with a safe call. Equality and hash use only the
 * selected presenter; when it is null, equals returns false for every instance but itself.
 */
package com.dorvotro.android.performance.util.objects.review

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.approvers.ApproverResponse
import com.dorvotro.android.performance.util.ArrayUtils
import java.util.TreeSet

/*
 * Model implementation for presenter model.
 * */
class PresenterReviewOption(
    requiredType: Int,
    var presenter: ApproverResponse.Presenter?,
    var presentersList: List<ApproverResponse.Presenter>,
    showIcon: Boolean,
    editable: Boolean
) : ReviewOption(
    requiredType,
    ReviewOptionType.PRESENTER,
    showIcon,
    editable
)
{
    override fun equals(o: Any?): Boolean
    {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as PresenterReviewOption
        return if (presenter != null) presenter == that.presenter else false
    }

    override fun hashCode(): Int
    {

        return if (presenter != null) presenter.hashCode() else 0
    }

    override val icon: Int get()
    {
        return R.drawable.ic_add_cc
    }

    override val text: String? get()
    {
        // A sorted set keeps distinct ids. Each presenter adds the id of its first checked option,
        // so presenters sharing an id count once. The scan runs only when a presenter is selected
        // and the list is non-empty.
        val presenterText = TreeSet<String>()
        if (presenter != null && !ArrayUtils.isEmpty(presentersList))
        {
            for (presenter in presentersList)
            {
                if (presenter.options == null)
                {
                    continue;
                }
                for (option in presenter.options!!)
                {
                    if (option?.isChecked == true)
                    {
                        if (option.id != null) presenterText.add(option.id!!)
                        // The scan stops at the first checked option even if its id is null, so
                        // later checked options of that presenter are ignored.
                        break
                    }
                }
            }
        }
        val presenterCount = presenterText.size
        // With ids a and b the count 2 fills the no_presenters format argument. One id gives "1 "
        // plus the presenter string, and zero gives none.
        return if (presenterCount == 1)
            "1 " + PerformanceApplication.getContext()?.getString(R.string.presenter)
        else if (presenterText.size > 1)
            PerformanceApplication.getContext()?.getString(R.string.no_presenters, presenterText.size) else
            PerformanceApplication.getContext()?.getString(R.string.none)
    }

    override val hint: String? get()
    {
        return PerformanceApplication.getContext()?.getString(R.string.presenter)
    }

    override fun isFilled(): Boolean
    {
        // An optional row is always complete. Otherwise a selected presenter and a non-empty list
        // are both needed.
        if (requiredType == RequiredType.OPTIONAL) return true

        if (presenter == null || ArrayUtils.isEmpty(presentersList))
        {
            return false
        }
        //Every presenter in the list needs a checked option to be considered a valid presenter.
        var count = 0
        for (presenter in presentersList)
        {
            if (presenter.options == null)
            {
                continue;
            }
            for (option in presenter.options!!)
            {
                if (option?.isChecked == true)
                {
                    count++
                    break
                }
            }
        }
        // Presenters with null options, or with no checked option, add nothing, so they make this
        // false. For example, 4 presenters with 3 checked gives 3 != 4.
        return count == presentersList!!.size
    }


}
