/*
 * Review row for scheduling an eCard, with the type fixed to SCHEDULE_ECARD. Its text shows the
 * chosen date string, or the localized "none" label when no date is set. The icon and hint come
 * from fixed resources.
 */
package com.dorvotro.android.performance.util.objects.review

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R

class ScheduleECardOption(requiredType: Int, var scheduleDate: String?, showIcon: Boolean, editable: Boolean) : ReviewOption(
        requiredType,
        ReviewOption.ReviewOptionType.SCHEDULE_ECARD,
        showIcon,
        editable
) {

    override val icon: Int
        get() = R.drawable.ic_schedule

    override val text: String?
        get() {
            val context = PerformanceApplication.context
            // Starts from the "none" label so an unset date still shows text; a non-null date
            // replaces it.
            var scheduleText: String = context?.getString(R.string.none)!!

            val date = scheduleDate
            if (date != null) {
                scheduleText = date
            }
            return scheduleText
        }

    override val hint: String?
        get() {
            val context = PerformanceApplication.context
            var hint: String? = null
            if (context != null)
                hint = context.getString(R.string.send_at_a_later_date)
            return hint
        }

    /**
     * OPTIONAL rows always count as filled; REQUIRED and NONE rows count only once scheduleDate is
     * non-null.
     */
    override fun isFilled(): Boolean {
        return if (requiredType == ReviewOption.RequiredType.OPTIONAL) {
            true
        } else scheduleDate != null
    }
}
