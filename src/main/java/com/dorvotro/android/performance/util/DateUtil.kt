/*
 * Formats, parses and compares timestamps for display, using Java SimpleDateFormat, Android
 * DateUtils and Jackson's ISO-8601 parser. Each function is self-contained and builds its own
 * formatter per call, so no formatter state is shared between calls or threads. String parsers
 * read input as GMT where they set a zone. They then either format the result in the device
 * default zone or turn it into epoch millis or an "ago" phrase relative to
 * System.currentTimeMillis(). Most failures are caught and logged through DLog, and a fallback is
 * returned: the input string, null, an empty string or zero, depending on the function.
 */
package com.dorvotro.android.performance.util

import android.content.Context
import android.text.format.DateUtils
import com.fasterxml.jackson.databind.util.ISO8601DateFormat
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateUtil {
    const val LONG_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS"
    const val LONG_DATE_FORMAT_Z = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    const val SHORT_US_DATE_FORMAT = "MM/dd/yy"
    const val SHORT_SCHEDULE_US_DATE_FORMAT = "MM-dd-yyyy"
    const val LONG_DATE_FORMAT_WITH_TIME_ZONE = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"

    val GMT_TIMEZONE = TimeZone.getTimeZone("GMT")

    fun getShortLocaleDateFormat(mContext: Context?): String {
        // The cast assumes the platform returns a SimpleDateFormat, and toLocalizedPattern gives
        // the locale's short date pattern as a string.
        val dateFormat = android.text.format.DateFormat.getDateFormat(mContext) as SimpleDateFormat
        return dateFormat.toLocalizedPattern()
    }

    /**
     * Returns null when either argument is null, and an empty string when parsing or the String
     * cast fails.
     */
    fun getRelativeTimeSpanString(time: String?, dateFormat: String?): CharSequence? {
        return try {
            var relativeTimeString: String? = null
            if (null != dateFormat) {
                val sdf = SimpleDateFormat(dateFormat)
                // Input times are read as GMT, so a trailing literal 'Z' in the pattern still
                // yields the correct instant.
                sdf.timeZone = GMT_TIMEZONE
                if (null != time) {
                    val rep = sdf.parse(time)
                    // The resolution depends on age, e.g. a time 30 minutes old gets
                    // MINUTE_IN_MILLIS and so reads as "30 minutes ago".
                    val minResolution = getMinResolution(rep.time)
                    relativeTimeString = DateUtils.getRelativeTimeSpanString(rep.time, System.currentTimeMillis(), minResolution,
                            DateUtils.FORMAT_SHOW_YEAR) as String
                    // The case-insensitive match replaces the platform's "Yesterday" with a
                    // numeric phrase.
                    if (relativeTimeString.equals("Yesterday", true)){
                        relativeTimeString = "1 day ago"
                    }
                }
            }
            relativeTimeString
        } catch (e: Exception) {
            DLog.e(e, "Error while parsing date")
            ""
        }
    }

    @JvmStatic
    fun getRelativeTimeSpanString(dateTime: String?): CharSequence? {
        return getRelativeTimeSpanString(dateTime, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    }

    /**
     * Picks the coarsest unit below the age: under a minute gives seconds, under a week gives
     * days, and anything older (including an age of a week or more) gives YEAR_IN_MILLIS.
     */
    private fun getMinResolution(timeInMillis: Long): Long {
        val age = System.currentTimeMillis() - timeInMillis
        return when {
            age < DateUtils.MINUTE_IN_MILLIS -> DateUtils.SECOND_IN_MILLIS
            age < DateUtils.HOUR_IN_MILLIS -> DateUtils.MINUTE_IN_MILLIS
            age < DateUtils.DAY_IN_MILLIS -> DateUtils.HOUR_IN_MILLIS
            age < DateUtils.WEEK_IN_MILLIS -> DateUtils.DAY_IN_MILLIS
            else -> DateUtils.YEAR_IN_MILLIS
        }

    }

    fun getRelativeTimeStringFromDate(date: Date): CharSequence {
        val minResolution = getMinResolution(date.time)
        return DateUtils.getRelativeTimeSpanString(date.time, System.currentTimeMillis(), minResolution)
    }

    /**
     * Parses in GMT but formats in the default zone, so the hour can shift. On any failure,
     * including a null pattern, it returns the input unchanged.
     */
    fun getFormatDate(date: String?, toDateFormat: String?, fromDateFormat: String?): String? {

        return try {
            val sdf = SimpleDateFormat(fromDateFormat)
            sdf.timeZone = GMT_TIMEZONE
            val rep = sdf.parse(date)
            val toDateFormater = SimpleDateFormat(toDateFormat)
            toDateFormater.format(rep)
        } catch (e: Exception) {
            DLog.e(e, "Error while parsing date")
            date
        }
    }

    @JvmStatic
    fun getLongDate(date: String?, dateFormat: String?): Long {
        return try {
            val sdf = SimpleDateFormat(dateFormat)
            sdf.timeZone = GMT_TIMEZONE
            val dt = sdf.parse(date)
            dt.time
        } catch (e: Exception) {
            DLog.e(e, "getLongDate: Error while parsing date")
            0
        }
    }

    fun getFormattedDate(date: Date, context: Context?): String {
        return try {
            val simpleDateFormat = android.text.format.DateFormat.getDateFormat(context) as SimpleDateFormat
            SimpleDateFormat(simpleDateFormat.toLocalizedPattern()).format(date);

        } catch (e: Exception) {
            DLog.e(e, "Error while parsing date")
            date.toString()
        }
    }

    /**
     * Returns null for future or non-positive times. For example, a 75-minute difference gives "an
     * hour ago", 30 hours gives "yesterday" and 100 hours gives "4 days ago".
     */
    fun getTimeAgo(time: Long): String? {
        val SECOND_MILLIS = 1000
        val MINUTE_MILLIS = 60 * SECOND_MILLIS
        val HOUR_MILLIS = 60 * MINUTE_MILLIS
        val DAY_MILLIS = 24 * HOUR_MILLIS

        val now = System.currentTimeMillis()
        if (time > now || time <= 0) {
            return null
        }
        // TODO: localize
        val diff = now - time
        return when {
            diff < MINUTE_MILLIS -> "just now"
            diff < 2 * MINUTE_MILLIS -> "a minute ago"
            // Integer division truncates, so 49 minutes 59 seconds reads "49 minutes ago".
            diff < 50 * MINUTE_MILLIS -> (diff / MINUTE_MILLIS).toString() + " minutes ago"
            diff < 90 * MINUTE_MILLIS -> "an hour ago"
            diff < 24 * HOUR_MILLIS -> "${diff / HOUR_MILLIS} hours ago"
            diff < 48 * HOUR_MILLIS -> "yesterday"
            else -> "${diff / DAY_MILLIS} days ago"
        }

    }

    fun checkIfMoreThan24Hrs(lastLoggedinTime: Long): Boolean {
        val diff = System.currentTimeMillis() - lastLoggedinTime

        // The absolute value makes times more than a day in the future count too.
        return Math.abs(diff) > DateUtils.DAY_IN_MILLIS
    }

    fun getNoOfDaysInCurrentWeek(): Int {
        val cal = Calendar.getInstance()
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so on a Wednesday this returns 4.
        return cal.get(Calendar.DAY_OF_WEEK)
    }

    fun getPastDate(value: Int): Date {
        val calendar = GregorianCalendar.getInstance()

        // Starts from today's local midnight, so getPastDate(1) is yesterday at 00:00.
        calendar.time = getDateWithoutTime(Date())
        calendar.add(Calendar.DAY_OF_YEAR, -value)
        return calendar.time
    }

    fun getDateWithoutTime(date: Date?): Date? {
        try {
            val df = SimpleDateFormat(SHORT_US_DATE_FORMAT)
            // Formatting to month/day/year and parsing back drops the time fields. A null date
            // makes format throw, and the catch then returns null.
            return df.parse(df.format(date))
        } catch (e: Exception) {
            DLog.e(e, e.message)
            return date
        }
    }


    fun getScheduleDate(date: Date): String {
        return try {
            val df = SimpleDateFormat(SHORT_SCHEDULE_US_DATE_FORMAT)
            df.format(date)
        } catch (e: Exception) {
            DLog.e(e, e.message)
            date.toString()
        }
    }

    fun dateFormatMMMddyyyyathhmma(date: Long): String {
        return SimpleDateFormat("MMM dd, yyyy 'at' hh:mm a", Locale.ENGLISH).format(date)
    }

    /**
     * A negative difference (a future time) falls to the absolute date with time. Ages of 29 days
     * or more fall to the date without time.
     */
    fun getTimeAgoNew(time: Long): String {
        val now = System.currentTimeMillis()
        val diff = now - time
        val seconds = TimeUnit.MILLISECONDS.toSeconds(diff)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
        val hours = TimeUnit.MILLISECONDS.toHours(diff)
        val days = TimeUnit.MILLISECONDS.toDays(diff)

        // Depends on PerformanceApplication.context being set before this runs.
        val resources = PerformanceApplication.context.resources
        return when {
            seconds < 0 -> dateFormatMMMddyyyyathhmma(time)
            seconds in 0..59 -> resources.getString(R.string.now_date_format)
            minutes in 1..59 -> resources.getString(R.string.minutes_date_format, minutes)
            hours in 1..23 -> resources.getString(R.string.hours_date_format, hours)
            days in 1..6 -> resources.getString(R.string.days_date_format, days)
            // Whole days are bucketed into weeks, e.g. 10 days gives the weeks string with 1.
            days in 7..13 -> resources.getString(R.string.weeks_date_format, 1)
            days in 14..21 -> resources.getString(R.string.weeks_date_format, 2)
            days in 22..28 -> resources.getString(R.string.weeks_date_format, 3)
            else -> dateFormatMMMddyyyy(time)
        }

    }

    fun dateFormatMMMddyyyy(longDate: Long): String {
        return SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(longDate)
    }

    fun getTimeAgoFromDateWithTimeZone(date: String?): String? {

        return try {
            // Accepts ISO-8601 strings with zone offsets, unlike the fixed GMT patterns above.
            val isoFormat = ISO8601DateFormat()
            val notificationCreateTime = isoFormat.parse(date)
            getTimeAgoNew(notificationCreateTime.time)
        } catch (e: Exception) {
            DLog.e(e, "Error while parsing date")
            date
        }
    }

    fun getShortDate(date: String?, mContext: Context?): String? {
        return try {
            // Parses ISO-8601 and reformats with the locale's short date pattern. On failure it
            // returns the input string.
            val newFormat = SimpleDateFormat(getShortLocaleDateFormat(mContext))
            val termCreateTime = ISO8601DateFormat().parse(date)
            newFormat.format(termCreateTime)
        } catch (e: Exception) {
            DLog.e(e, "Error while parsing date")
            date
        }

    }

}
