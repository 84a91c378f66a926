/*
 * Lets the user pick a reminder time and the weekdays it repeats on. On start, a local broadcast
 * receiver is registered and LoadAlarmsService is launched. The loaded Alarm comes back through
 * onAlarmLoaded, which shows the stored time or saves the current selection. The time picker and
 * the day toggles both change the shared reminder field. After each change the reminder is written
 * to the Paper book "recognitionReminder" and rescheduled through AlarmReceiver. The receiver is
 * created in onCreate, registered in onStart and unregistered in onStop, so those callbacks depend
 * on that order.
 */
package com.dorvotro.android.performance.ui.activities.home

import android.annotation.SuppressLint
import android.app.TimePickerDialog
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.TimePicker
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.Alarm
import com.dorvotro.android.performance.services.AlarmReceiver
import com.dorvotro.android.performance.services.LoadAlarmsReceiver
import com.dorvotro.android.performance.services.LoadAlarmsService
import com.dorvotro.android.performance.ui.adapters.ReminderDaysAdapter
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.util.ReminderUtils
import io.paperdb.Paper
import kotlinx.android.synthetic.main.activity_recognition_reminder.*
import java.util.Arrays
import java.util.Calendar

class RecognitionReminderActivity : BaseActivity(),
    LoadAlarmsReceiver.OnAlarmsLoadedListener,
    ReminderDaysAdapter.onItemClickedListener,
    View.OnClickListener {

    /**
     * Non-null only after onCreate; the !! in onStart and onStop rely on that.
     */
    private var mReceiver: LoadAlarmsReceiver? = null

    private var reminderDaysAdapter: ReminderDaysAdapter? = null

    /**
     * Starts as an empty Alarm and is replaced in onAlarmLoaded only when a non-null alarm
     * arrives.
     */
    private var reminder = Alarm()

    /**
     * Defaults to the hour when the activity is constructed, on the 24-hour scale 0–23, as
     * TimePickerDialog also reports it.
     */
    var selectedHour: Int = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)

    var selectedMin: Int = Calendar.getInstance().get(Calendar.MINUTE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VIEW_LAYOUT)

        mReceiver = LoadAlarmsReceiver(this)

        reminder = Alarm()
        reminderDaysAdapter = ReminderDaysAdapter(this)

        // horizontal RecyclerView
        val mLayoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        recyclerViewDays.setLayoutManager(mLayoutManager)
        recyclerViewDays.setAdapter(reminderDaysAdapter)

        setTitle(R.string.recognition_reminder)
        showBackButtonOnToolbar()


        // The tap is routed through onClick, which dispatches on the view id.
        tvTime.setOnClickListener(this)
    }

    fun onTimeButtonClick() {
        // A chosen time is saved at once; there is no separate confirm step beyond the dialog.
        val timeSetListener = object : TimePickerDialog.OnTimeSetListener {
            override fun onTimeSet(timePicker: TimePicker, hour: Int, min: Int) {

                selectedHour = hour
                selectedMin = min

                tvTime.setText(ReminderUtils.convertToReadableFormat(selectedHour, selectedMin))

                save()
            }
        }

        // Opens on the current selection; false requests a 12-hour display while hour still
        // arrives as 0–23.
        val timePickerDialog = TimePickerDialog(this, timeSetListener, selectedHour, selectedMin, false)

        timePickerDialog.setTitle("Select Time")
        timePickerDialog.show()

    }


    /**
     * Lifecycle
     */


    override fun onStart() {
        super.onStart()

        val filter = IntentFilter(LoadAlarmsService.ACTION_COMPLETE)
        // Registered before the service is launched so its completion broadcast is not missed.
        LocalBroadcastManager.getInstance(PerformanceApplication.getContext()).registerReceiver(mReceiver!!, filter)

        LoadAlarmsService.launchLoadAlarmsService(PerformanceApplication.getContext())
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(PerformanceApplication.getContext()).unregisterReceiver(mReceiver!!)
    }

    /**
     * When the alarm has at least one day set to 1, its stored time is shown. Otherwise, or when
     * no alarm exists, the current selection is shown and saved. For example, opening at 14:05
     * with nothing stored saves 14:05 today.
     */
    override fun onAlarmLoaded(reminder: Alarm?) {

        if (reminder != null) {
            this.reminder = reminder
            var anyDay = false

            for (day in 0 until reminder.allDays.size) {

                // Null entries count as unset.
                if (reminder.allDays.get(day) != null && reminder.allDays.get(day) == 1) {
                    anyDay = true
                }
            }

            if (anyDay) {
                tvTime.setText(ReminderUtils.getReadableTime(reminder.time) + " " + ReminderUtils.getAmPm(reminder.time).toUpperCase())
            } else {
                tvTime.setText(ReminderUtils.convertToReadableFormat(selectedHour, selectedMin))
                save()
            }
        } else {
            tvTime.setText(ReminderUtils.convertToReadableFormat(selectedHour, selectedMin))
            save()
        }

        // Receives the parameter, which may be null, rather than the reminder field.
        reminderDaysAdapter?.setDays(ArrayList(Arrays.asList(*resources.getStringArray(R.array.days))), reminder)
    }


    private fun save() {
        // Uses today's date with the chosen hour and minute and seconds zeroed; milliseconds keep
        // their current value. Picking 7:30 gives today at 07:30:00.
        var calendar = Calendar.getInstance()
        calendar.set(Calendar.MINUTE, selectedMin)
        calendar.set(Calendar.HOUR_OF_DAY, selectedHour)
        calendar.set(Calendar.SECOND, 0)

        reminder.time = calendar.getTimeInMillis()

        // Persisted before scheduling so the stored copy matches the alarm just set.
        Paper.book("recognitionReminder").write("recognitionReminder", reminder)
        AlarmReceiver.setReminderAlarm(PerformanceApplication.getContext(), reminder)
    }

    override fun onDayClick(day: Int) {
        // Each index from 0 (Sunday) to 6 (Saturday) flips that day. Any other value changes
        // nothing but still re-saves and reschedules.
        when (day) {
            0 -> if (reminder.getDay(reminder.SUN) == 1) {
                reminder.setDay(reminder.SUN, false)
            } else {
                reminder.setDay(reminder.SUN, true)
            }

            1 -> if (reminder.getDay(reminder.MON) == 1) {
                reminder.setDay(reminder.MON, false)
            } else {
                reminder.setDay(reminder.MON, true)
            }

            2 -> if (reminder.getDay(reminder.TUES) == 1) {
                reminder.setDay(reminder.TUES, false)
            } else {
                reminder.setDay(reminder.TUES, true)
            }

            3 -> if (reminder.getDay(reminder.WED) == 1) {
                reminder.setDay(reminder.WED, false)
            } else {
                reminder.setDay(reminder.WED, true)
            }

            4 -> if (reminder.getDay(reminder.THURS) == 1) {
                reminder.setDay(reminder.THURS, false)
            } else {
                reminder.setDay(reminder.THURS, true)
            }

            5 -> if (reminder.getDay(reminder.FRI) == 1) {
                reminder.setDay(reminder.FRI, false)
            } else {
                reminder.setDay(reminder.FRI, true)
            }

            6 -> if (reminder.getDay(reminder.SAT) == 1) {
                reminder.setDay(reminder.SAT, false)
            } else {
                reminder.setDay(reminder.SAT, true)
            }
        }

        // Only the days change here; the time already stored in reminder is kept.
        Paper.book("recognitionReminder").write("recognitionReminder", reminder)
        AlarmReceiver.setReminderAlarm(PerformanceApplication.getContext(), reminder)
        if (reminderDaysAdapter != null) {
            // Refreshes the adapter so the toggled day's state is displayed.
            reminderDaysAdapter?.updateReminder(reminder)
        }
    }

    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    @SuppressLint("ResourceType")
    override fun onClick(view: View?) {


        // Only tvTime is handled; other views and null are ignored.
        when (view?.id) {

            R.id.tvTime -> onTimeButtonClick()
        }
    }

    companion object {

        val VIEW_LAYOUT = R.layout.activity_recognition_reminder
    }

}
