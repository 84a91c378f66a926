/*
 * Holds one page of notifications parsed by Gson, with the total and unread counts, the page
 * number and the list, and lets it pass through a Parcel. Each nullable number and the list are
 * written behind a presence int, and createFromParcel reads them back in exactly that order. List
 * elements are written by Notification.writeToParcel and rebuilt with Notification.CREATOR, so the
 * layouts of both classes must stay in step.
 */
package com.dorvotro.android.performance.network.model.wall

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class NotificationsResponse(
    @SerializedName("totalNotifications") val totalNotifications: Int? = null,
    @SerializedName("unRead") val unRead: Int? = null,
    @SerializedName("page") var page: Int? = null,
    @SerializedName("notifications") var notifications: ArrayList<Notification>? = null
) : Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        val totalNotifications = this.totalNotifications
        if (totalNotifications != null) {
            parcel.writeInt(1)
            parcel.writeInt(totalNotifications)
        } else {
            parcel.writeInt(0)
        }
        val unRead = this.unRead
        if (unRead != null) {
            parcel.writeInt(1)
            parcel.writeInt(unRead)
        } else {
            parcel.writeInt(0)
        }
        val page = this.page
        if (page != null) {
            parcel.writeInt(1)
            parcel.writeInt(page)
        } else {
            parcel.writeInt(0)
        }
        val notifications = this.notifications
        if (notifications != null) {
            parcel.writeInt(1)
            // The element count goes before the elements so the reader knows how many Notification
            // records to consume. Elements carry no flag of their own, since the list type admits
            // no nulls.
            parcel.writeInt(notifications.size)
            for (notification in notifications) {
                notification.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NotificationsResponse> {
        override fun createFromParcel(parcel: Parcel): NotificationsResponse {
            val totalNotifications = if (parcel.readInt() != 0) parcel.readInt() else null
            val unRead = if (parcel.readInt() != 0) parcel.readInt() else null
            val page = if (parcel.readInt() != 0) parcel.readInt() else null
            var notifications: ArrayList<Notification>? = null
            if (parcel.readInt() != 0) {
                var size = parcel.readInt()
                // The list is presized to the count that was read. For example, a count of 3 pulls
                // three Notification records in turn as size falls through 3, 2, 1 and 0.
                val list = ArrayList<Notification>(size)
                while (size != 0) {
                    list.add(Notification.CREATOR.createFromParcel(parcel))
                    size--
                }
                notifications = list
            }
            return NotificationsResponse(totalNotifications, unRead, page, notifications)
        }

        override fun newArray(size: Int): Array<NotificationsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
