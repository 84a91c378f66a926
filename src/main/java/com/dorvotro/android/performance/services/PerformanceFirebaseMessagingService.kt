/*
 * Receives Firebase Cloud Messaging pushes and token refreshes. Each message goes to
 * sendNotification, which builds a notification from the message's notification block, resolving
 * localized title and body, and makes the tap open an intent from NotificationIntentFactory chosen
 * by the NotificationType derived from the click action. It then posts the data map on the
 * EventBus. A new token triggers field injection and device registration for the stored user. The
 * companion's cancel helpers find notifications by the id sendNotification posts with, the type's
 * ordinal.
 */
package com.dorvotro.android.performance.services

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.media.RingtoneManager
import android.os.Build
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.model.contracts.NotificationType
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.ui.activities.home.NotificationIntentFactory
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.Utils
import com.dorvotro.android.performance.util.prefs.ObjectPreference

import java.util.Objects

import javax.inject.Inject
import javax.inject.Named

import org.greenrobot.eventbus.EventBus

import timber.log.Timber

class PerformanceFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Stored current user, injected only in onNewToken and read only there; onMessageReceived
     * never touches injected fields.
     */
    @Inject
    @field:Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>
    @Inject
    lateinit var rxApiService: RxApiService

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        sendNotification(remoteMessage)
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Injection must come before the reads below; without it the lateinit fields throw, and
        // the catch would silently drop the registration.
        DependencyInjection.inject(this)
        try {
            Timber.d("Refreshed token")
            val userInfo = mUserInfoPref.`object`
            // Registration runs only when a user with a non-empty id is stored and the token is
            // not blank; otherwise nothing is sent.
            if (userInfo != null && !TextUtils.isEmpty(userInfo.id) && token.isNotBlank()) {
                // The user id string is converted to Long, so a non-numeric id throws
                // NumberFormatException, which the catch below logs.
                rxApiService.registerDevice(userInfo.id?.toLong())
            }
        } catch (e: Exception) {
            DLog.e(e, "Unable to refresh firebase token")
        }
    }


    private fun sendNotification(remoteMessage: RemoteMessage) {
        try {
            val notification = remoteMessage.notification
            val data = remoteMessage.data
            DLog.i("sendNotification: data: ")
            // A data-only message shows nothing here but still reaches the EventBus post below.
            if (notification != null) {
                DLog.i("sendNotification: notification: ")
                val clickAction = notification.clickAction
                // A message without title or body localization keys falls back to its plain title
                // and body.
                val titleLocalizationKey = notification.titleLocalizationKey
                val bodyLocalizationKey = notification.bodyLocalizationKey
                val title: String?
                if (!titleLocalizationKey.isNullOrEmpty()) {
                    title = Utils.getResourceString(titleLocalizationKey, applicationContext)
                } else {
                    title = notification.title
                }
                val notificationType = NotificationType.getType(clickAction)
                val intent = NotificationIntentFactory.getIntent(notificationType, data, this)
                // FLAG_ONE_SHOT lets the tap intent fire once. FLAG_IMMUTABLE is required when
                // targeting Android 12 or later. A request code of its own per post keeps a push from
                // reusing an earlier push's pending intent, whose extras name another item.
                val contentIntent = PendingIntent.getActivity(this, System.currentTimeMillis().toInt(), intent,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
                val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                // Body text is chosen three ways: no body key gives the plain body; a key with
                // args gives the resource formatted with those args; a key without args gives the
                // bare resource string.
                val notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(if (bodyLocalizationKey.isNullOrEmpty()) notification.body
                                else notification.bodyLocalizationArgs?.let { Utils.getResourceString(bodyLocalizationKey,
                                it, applicationContext) } ?: Utils.getResourceString(bodyLocalizationKey, applicationContext))
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(contentIntent)


                // The channel is created before each notify, so a notification can post even on
                // the first message after install.
                val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                // From Android 8 a notification shows only on an existing channel; creating one that
                // exists keeps the user's settings for it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                            getString(R.string.notifications), NotificationManager.IMPORTANCE_DEFAULT))
                }

                // The tag is the current time and the id the type's ordinal, so two pushes of one
                // type stay as separate notifications, while cancelNotification can still find all
                // of them by id.
                notificationManager.notify(System.currentTimeMillis().toString(), notificationType.ordinal, notificationBuilder.build())
            }

            // Subscribers receive the raw data map to update alert badges; this runs after the
            // notification is posted.
            if (data != null) {
                EventBus.getDefault().post(Event(Event.Action.UPDATE_BADGE_ALERTS, data))
            }
        } catch (e: Exception) {
            // Any exception above skips every step after it, including the EventBus post, and is
            // only logged.
            DLog.e(e, "Unable to show notifications")
        }

    }

    private fun isAppIsInBackground(context: Context): Boolean {
        var isInBackground = true
        val runningProcesses = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(runningProcesses)
        if (runningProcesses.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND || runningProcesses.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
            isInBackground = false
        }

        return isInBackground
    }

    companion object {

        /**
         * Used both to create the channel and to build each notification; the two must match or
         * the notification has no channel.
         */
        private const val CHANNEL_ID = "push_channel"

        /**
         * Cancels every active notification posted with this id, whatever its tag.
         */
        fun cancelNotification(ctx: Context, notificationType: Int) {
            val ns = Context.NOTIFICATION_SERVICE
            val nMgr = ctx.getSystemService(ns) as NotificationManager
            // Listing active notifications needs API 23, which lets every tag of the id be
            // cancelled; older versions fall back to cancelling by id alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Objects.requireNonNull(nMgr).activeNotifications
                        .filter { it.id == notificationType }
                        .forEach { nMgr.cancel(it.tag, it.id) }
            } else {
                Objects.requireNonNull(nMgr).cancel(notificationType)
            }
        }

        /**
         * Removes every notification this app has posted, not only those from pushes.
         */
        fun cancelAllNotification(ctx: Context) {
            val ns = Context.NOTIFICATION_SERVICE
            val nMgr = ctx.getSystemService(ns) as NotificationManager
            Objects.requireNonNull(nMgr).cancelAll()
        }
    }

}
