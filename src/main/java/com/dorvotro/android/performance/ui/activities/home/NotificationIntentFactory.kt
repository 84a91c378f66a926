package com.dorvotro.android.performance.ui.activities.home

import android.content.Context
import android.content.Intent
import com.dorvotro.android.performance.model.contracts.NotificationType
import com.dorvotro.android.performance.network.model.approval.ApprovalResponse
import com.dorvotro.android.performance.network.model.presentation.PresentationResponse
import com.dorvotro.android.performance.network.model.wall.Notification
import com.dorvotro.android.performance.ui.activities.home.appreciate.AppreciateActivity
import com.dorvotro.android.performance.ui.activities.home.notifications.NotificationsActivity
import com.dorvotro.android.performance.ui.activities.home.tasks.details.TaskDetailsActivity
import com.dorvotro.android.performance.util.DLog
import org.jetbrains.anko.intentFor

object NotificationIntentFactory {

    /**
     * The payload is keyed by each type's id, and the value under that key is the item id. A
     * missing key yields a null id, which is passed on. The `when` has no `else`, so adding a
     * NotificationType forces a new branch here.
     */
    fun getIntent(notificationType: NotificationType, data: Map<String, String>, context: Context): Intent {
        return when (notificationType) {
            NotificationType.PRESENTATION -> createPresentationIntent(data[notificationType.id], context)
            NotificationType.APPROVAL -> createApprovalIntent(data[notificationType.id], context)
            NotificationType.GIVE_PROMPT -> createGivePromptIntent(context)
            // These three types all open NotificationsActivity. The type itself is not put in the
            // intent.
            NotificationType.ECARD,
            NotificationType.NOMINATION,
            NotificationType.INITIATIVE -> {
                createNotificationIntent(data[notificationType.id], context)
            }
        }
    }

    /**
     * Creates an intent for [TaskDetailsActivity] that will show the
     * approval details for the approval represented by the notification data.
     * @param id                  id to be used to fetch approval details
     * @param applicationContext  needed to create a new intent
     * @return                    An intent for [TaskDetailsActivity] that will show the
     * approval details for the approval represented by the notification data.
     */
    private fun createApprovalIntent(id: String?, applicationContext: Context): Intent {
        // Only the nomination id is filled in. The target screen uses it to fetch the approval
        // details.
        val approvalResponse = ApprovalResponse()
        approvalResponse.nominationId = id

        // The extra keys are plain strings and must match the names TaskDetailsActivity reads.
        return applicationContext.intentFor<TaskDetailsActivity>(
                "TaskDetailsAction" to TaskDetailsActivity.TaskDetailsAction.SHOW_APPROVAL_NOTIFICATION_DETAILS,
                "ActionWithTaskItem" to approvalResponse)
    }
    /**
     * Creates an intent for [TaskDetailsActivity] that will show the
     * presentation details for the presentation represented by the notification data.
     * @param id                  id to be used to fetch presentation details
     * @param applicationContext  needed to create a new intent
     * @return                    An intent for [TaskDetailsActivity] that will show the
     * presentation details for the presentation represented by the notification data.
     */
    private fun createPresentationIntent(id: String?, applicationContext: Context): Intent {
        val presentationResponse = PresentationResponse()
        // The presentation id goes into the same nomination id field that approvals use.
        presentationResponse.nominationId = id

        return applicationContext.intentFor<TaskDetailsActivity>(
                "TaskDetailsAction" to TaskDetailsActivity.TaskDetailsAction.SHOW_PRESENTATION_NOTIFICATION_DETAILS,
                "ActionWithTaskItem" to presentationResponse)
    }

    /**
     * Creates an intent for [com.dorvotro.android.performance.ui.activities.home.notifications.NotificationsActivity] that
     * will show the notification that is represented by the notification data.
     * @param notificationId      id of the notification, parsed as a number
     * @param applicationContext  needed to create a new intent
     * @return             An intent for [com.dorvotro.android.performance.ui.activities.home.notifications.NotificationsActivity] that
     * will show the notification that is represented by the notification data.
     */
    private fun createNotificationIntent(notificationId: String?, applicationContext: Context): Intent {
        val notification = Notification()
        // A null id throws on `!!`, and non-numeric text throws on `toLong()`. Both are caught and
        // logged, and the intent is still built with the id left unset.
        try {
            notification.id = notificationId!!.toLong()
        } catch (e: Exception) {
            DLog.e(e, "Unable to parse notification id")
        }

        return applicationContext.intentFor<NotificationsActivity>(
                "Notification" to notification)
    }

    /**
     * Creates an intent for [com.dorvotro.android.performance.ui.activities.home.appreciate.AppreciateActivity]
     * with an empty action.
     * @param applicationContext needed to create a new intent
     * @return                   An intent for [com.dorvotro.android.performance.ui.activities.home.appreciate.AppreciateActivity].
     */
    private fun createGivePromptIntent(applicationContext: Context): Intent {
        // The "Action" extra is null, so AppreciateActivity starts without a preset action.
        return applicationContext.intentFor<AppreciateActivity>(
                "Action" to null)
    }
}
