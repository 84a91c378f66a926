/*
 * Parcelable contract for person-bearing task items. It adds an id, a type, award and timing
 * fields, and checks that depend on which user is asking.
 */
package com.dorvotro.android.performance.network.model

import android.os.Parcelable

interface ActionWithTaskItem : ActionWithPerson, Parcelable {
    val id: String?
    val type: Int
    val awardLevel: String?
    val date: String?
    val submissionTime: CharSequence?
    fun hasPendingItems(userId: String?): Boolean
    val isGroupNomination: Boolean
    fun isProxyTask(userId: String?): Boolean
    fun getPersonName(currentUserId: String?): String?
    val approvedNominations: Int
}
