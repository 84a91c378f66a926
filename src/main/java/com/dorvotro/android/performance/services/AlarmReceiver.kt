/*
 * Fires recurring reminder notifications and schedules each reminder's next occurrence. When an
 * alarm broadcast arrives, onReceive unpacks the Alarm and posts a high-priority notification
 * whose tap opens AppreciateActivityGive. It then calls setReminderAlarm, which either cancels an
 * inactive reminder or moves its time to the next enabled weekday and hands a new PendingIntent to
 * ScheduleAlarm. The reminder's notificationId serves as the notification id and as the request
 * code of every PendingIntent here, so later calls replace or cancel the same notification and
 * pending alarm.
 */
package com.dorvotro.android.performance.services

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.Alarm
import com.dorvotro.android.performance.ui.activities.home.unifiedgiveflow.AppreciateActivityGive
import com.dorvotro.android.performance.util.ReminderUtils

import java.util.Calendar

class AlarmReceiver : BroadcastReceiver() {

    /**
     * Falls back to a default Alarm when the intent carries none, so the rest of onReceive always
     * has a value to work with.
     */
    var reminder: Alarm = Alarm()

    override fun onReceive(context: Context, intent: Intent) {

        // The alarm is scheduled wrapped in a bundle under BUNDLE_EXTRA
        val extras = intent.getBundleExtra(BUNDLE_EXTRA) ?: intent.extras
        if (extras != null && extras.get("alarm_key") != null) {
            reminder = extras.get("alarm_key") as Alarm
        }

        val reminderID = reminder.notificationId()

        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        createNotificationChannel(context)
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        builder.run {
            setSmallIcon(R.mipmap.ic_launcher)
            setContentTitle(context.getString(R.string.app_name))
            setContentText(context.resources.getString(R.string.recognize_greatwork))
            setTicker(context.resources.getString(R.string.recognize_greatwork))
            // Below Android O these builder settings take effect; from O on, the channel's own
            // vibration, sound and importance take precedence.
            setVibrate(longArrayOf(1000, 500, 1000, 500, 1000, 500))
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            setContentIntent(launchAlarmLandingPage(context, reminder))
            setAutoCancel(true)
            priority = NotificationCompat.PRIORITY_HIGH
        }

        // Reusing reminderID as the notification id replaces any earlier notification from the
        // same reminder instead of stacking a new one.
        manager.notify(reminderID, builder.build())

        // reminder.time still holds the time that just fired, which is no longer in the future, so
        // the next-time search moves it forward at least one day before rescheduling.
        setReminderAlarm(context, reminder)
    }


    companion object {

        private val TAG = AlarmReceiver::class.java.simpleName
        private val ALARM_KEY = "alarm_key"
        private val BUNDLE_EXTRA = "bundle_extra"

        private val CHANNEL_ID = "alarm_channel"

        @JvmStatic
        fun setReminderAlarm(context: Context, reminder: Alarm) {
            val active = ReminderUtils.isAlarmActive(reminder)
            if (!active) {
                cancelReminderAlarm(context, reminder)
                return
            }

            // The computed time is written back into the reminder so the scheduled alarm, the
            // AlarmClockInfo and the next onReceive all see it.
            reminder.time = getTimeForNextAlarm(reminder).getTimeInMillis()
            val intent = Intent(context, AlarmReceiver::class.java)
            val extras = Bundle()
            extras.putParcelable(ALARM_KEY, reminder)
            intent.putExtra(BUNDLE_EXTRA, extras)
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
            // request code, so the bundle carrying the new time is the one delivered.
            // FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
            val pi = PendingIntent.getBroadcast(context, reminder.notificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            ScheduleAlarm.with(context).schedule(reminder, pi)
        }

        fun setReminderAlarms(context: Context, reminders: List<Alarm>) {
            for (reminder in reminders) {
                setReminderAlarm(context, reminder)
            }
        }

        /**
         * Steps forward a day at a time, keeping the stored hour and minute, until a day flagged 1
         * in allDays is also in the future, trying at most seven days. Slot index is DAYS ordinal
         * + 1 (Monday is 1), wrapping from Sunday (7) to Monday (1); a null slot keeps the previous flag. Example: stored
         * Tuesday 09:00, only slot 4 set: slots 2 and 3 fail, two days are added, Thursday 09:00
         * results. With no match, the time seven days on is returned.
         */
        private fun getTimeForNextAlarm(reminder: Alarm): Calendar {
            val cal = Calendar.getInstance()
            cal.setTimeInMillis(reminder.time)
            val current = System.currentTimeMillis()
            var isActiveDay = false
            var isFutureTime = false
            var j = 0
            // The start slot comes from the weekday of the stored alarm time, not from today's
            // date.
            val startIndex = getStartIndexFromTime(cal).ordinal + 1
            do {
                isActiveDay = if (reminder.allDays[(j + startIndex - 1) % 7 + 1] == null) isActiveDay else reminder.allDays[(j + startIndex - 1) % 7 + 1] == 1
                isFutureTime = if (!isActiveDay) isFutureTime else cal.getTimeInMillis() > current
                if (!isFutureTime) {
                    cal.add(Calendar.DAY_OF_MONTH, 1)
                    j++
                }
            } while (!isFutureTime && j < DAYS.values().size)
            return cal
        }

        fun cancelReminderAlarm(context: Context, reminder: Alarm) {
            val intent = Intent(context, AlarmReceiver::class.java)
            // This intent carries no extras, yet it still matches the scheduled one, because
            // PendingIntent matching compares the target component and request code and ignores
            // extras.
            val pi = PendingIntent.getBroadcast(context, reminder.notificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            am.cancel(pi)
        }

        private fun getStartIndexFromTime(c: Calendar): DAYS {
            // Calendar numbers Sunday as 1 through Saturday as 7, while DAYS starts at Monday, so
            // Sunday maps to ordinal 6 and therefore slot 7.
            when (c.get(Calendar.DAY_OF_WEEK)) {
                Calendar.SUNDAY -> return DAYS.SUNDAY
                Calendar.MONDAY -> return DAYS.MONDAY
                Calendar.TUESDAY -> return DAYS.TUESDAY
                Calendar.WEDNESDAY -> return DAYS.WEDNESDAY
                Calendar.THURSDAY -> return DAYS.THURSDAY
                Calendar.FRIDAY -> return DAYS.FRIDAY
                Calendar.SATURDAY -> return DAYS.SATURDAY
            }
            return DAYS.MONDAY
        }

        private fun createNotificationChannel(ctx: Context) {
            // Notification channels exist only from Android O; earlier versions rely on the
            // builder's own settings.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return
            }
            val mgr = ctx.getSystemService(NotificationManager::class.java)
            if (mgr != null) {
                if (mgr.getNotificationChannel("GreatWorkNotification") == null) {
                    val channel = NotificationChannel(
                            CHANNEL_ID,
                            "GreatWorkNotification",
                            NotificationManager.IMPORTANCE_HIGH)
                    val vibrate = longArrayOf(1000, 500, 1000, 500, 1000, 500)
                    // Once a channel exists, the system keeps its vibration and importance, so
                    // changing these values has no effect on devices where the channel was already
                    // created.
                    channel.enableVibration(true)
                    channel.vibrationPattern = vibrate
                    channel.setBypassDnd(true)
                    mgr.createNotificationChannel(channel)
                }
            }
        }

        private fun launchAlarmLandingPage(ctx: Context, reminder: Alarm): PendingIntent {
            val intent = Intent(ctx, AppreciateActivityGive::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            return PendingIntent.getActivity(ctx, reminder.notificationId(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }
    }

    enum class DAYS {
        MONDAY,
        TUESDAY,
        WEDNESDAY,
        THURSDAY,
        FRIDAY,
        SATURDAY,
        SUNDAY
    }


    private class ScheduleAlarm private constructor(private val am: AlarmManager, private val ctx: Context) {
        fun schedule(reminder: Alarm, pi: PendingIntent?) {
            // Register alarm with android alarm manager.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                // setAlarmClock fires at the exact time even in idle modes and shows the alarm to
                // the user; the landing-page intent is what the system opens from that alarm
                // display.
                am.setAlarmClock(AlarmManager.AlarmClockInfo(reminder.time, launchAlarmLandingPage(ctx, reminder)), pi)
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                am.setExact(AlarmManager.RTC_WAKEUP, reminder.time, pi)
            } else {
                // On KitKat and below, set is used, and from KitKat on the system may deliver it
                // later than the requested time.
                am.set(AlarmManager.RTC_WAKEUP, reminder.time, pi)
            }
        }

        companion object {
            fun with(context: Context): ScheduleAlarm {
                val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                        ?: throw IllegalStateException("AlarmManager is null")
                return ScheduleAlarm(am, context)
            }
        }
    }
}
