package com.dorvotro.android.performance.network.model

import android.os.Parcelable

/**
 * A parcelable task entry; the userId arguments make results depend on the viewer.
 */
interface ActionWithTaskItem : ActionWithPerson, Parcelable {
    val id: String
    val type: Int
    val awardLevel: String
    fun getDate(): String
    fun getSubmissionTime(): CharSequence
    fun hasPendingItems(userId: String): Boolean
    fun isGroupNomination(): Boolean
    fun isProxyTask(userId: String): Boolean
    fun getPersonName(currentUserId: String): String
    fun getApprovedNominations(): Int
}
