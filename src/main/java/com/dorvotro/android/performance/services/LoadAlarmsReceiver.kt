/*
 * Receives the broadcast that carries a loaded Alarm under "alarms_extra" and passes it to a
 * registered OnAlarmsLoadedListener. The listener must be set, through the constructor or
 * setOnAlarmsLoadedListener, before a broadcast arrives. When the extra is absent, the previously
 * held reminder, initially null, is passed on.
 */
package com.dorvotro.android.performance.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.dorvotro.android.performance.network.model.Alarm

class LoadAlarmsReceiver : BroadcastReceiver {

    var reminder: Alarm? = null
    private var mListener: OnAlarmsLoadedListener? = null

    constructor() {}

    constructor(listener: OnAlarmsLoadedListener?) : this() {
        mListener = listener
    }

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.extras != null && intent.extras!!.get("alarms_extra") != null) {
            reminder = intent.extras!!.get("alarms_extra") as Alarm
        }

        mListener!!.onAlarmLoaded(reminder)
    }

    /**
     * register callback listener
     */
    fun setOnAlarmsLoadedListener(listener: OnAlarmsLoadedListener?) {
        this.mListener = listener
    }


    interface OnAlarmsLoadedListener {
        fun onAlarmLoaded(reminder: Alarm?)
    }

}
