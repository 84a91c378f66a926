/*
 * Reads the saved reminder Alarm from Paper storage on the IntentService worker thread and
 * announces it with an in-process local broadcast. Callers start it through
 * launchLoadAlarmsService and listen for ACTION_COMPLETE. They read the Alarm from ALARMS_EXTRA,
 * which may be null when nothing has been saved.
 */
package com.dorvotro.android.performance.services

import android.app.IntentService
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.dorvotro.android.performance.network.model.Alarm

import io.paperdb.Paper

/**
 * The name argument, which defaults to TAG, names the IntentService worker thread.
 */
class LoadAlarmsService(name: String? = TAG) : IntentService(name) {

    override fun onHandleIntent(intent: Intent?) {
        val alarms = Paper.book("recognitionReminder").read<Alarm>("recognitionReminder")

        val broadcast = Intent(ACTION_COMPLETE)
        broadcast.putExtra(ALARMS_EXTRA, alarms)
        LocalBroadcastManager.getInstance(this).sendBroadcast(broadcast)
    }

    companion object {

        private val TAG = LoadAlarmsService::class.java.simpleName
        const val ALARMS_EXTRA = "alarms_extra"
        val ACTION_COMPLETE = TAG + ".ACTION_COMPLETE"

        /**
         * Launch IntentService to retrieve any Alarm objects from the local database
         *
         * @param context Used to fire the service.
         */
        fun launchLoadAlarmsService(context: Context) {
            context.startService(Intent(context, LoadAlarmsService::class.java))
        }
    }
}
