/*
 * Formats an hour and minute as 12-hour time text and checks whether an alarm has any active day;
 * every member is a static helper in the companion.
 */
package com.dorvotro.android.performance.util

import android.Manifest

import com.dorvotro.android.performance.network.model.Alarm

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ReminderUtils private constructor() {
    // This is a constructor to disable the creation of this class
    init {
        throw AssertionError()
    }

    companion object {

        private val REQUEST_ALARM = 1
        /**
         * Both formats take the default locale once, when the class loads, so text such as "AM"
         * depends on the language.
         */
        private val TIME_FORMAT = SimpleDateFormat("h:mm", Locale.getDefault())
        private val AM_PM_FORMAT = SimpleDateFormat("a", Locale.getDefault())
        /**
         * Permissions required for alarms.
         */
        private val PERMISSIONS_ALARM = arrayOf(Manifest.permission.VIBRATE)

        fun convertToReadableFormat(selectedHour: Int, selectedMin: Int): String {
            // The calendar keeps today's date and the current seconds; only the hour and minute
            // are replaced before formatting.
            val timeInMillis = Calendar.getInstance()
            timeInMillis.set(Calendar.HOUR_OF_DAY, selectedHour)
            timeInMillis.set(Calendar.MINUTE, selectedMin)

            // In an English locale, 14 and 5 give "2:05" plus "PM", so "2:05 PM"; hour 0 gives
            // "12:00 AM" because "h" counts from 1 to 12.
            return getReadableTime(timeInMillis.timeInMillis) + " " + getAmPm(timeInMillis.timeInMillis).uppercase(Locale.getDefault())

        }

        fun getReadableTime(time: Long): String {
            return TIME_FORMAT.format(time)
        }

        fun getAmPm(time: Long): String {
            return AM_PM_FORMAT.format(time)
        }

        fun isAlarmActive(reminder: Alarm): Boolean {
            val allDays = reminder.allDays
            var isAlarmActive = false

            for (count in 1..allDays.size) {
                if (!isAlarmActive) {
                    isAlarmActive = allDays[count] != null && allDays[count] == 1 && allDays[count] != null && allDays[count] == 1
                }
            }

            return isAlarmActive
        }
    }

}
