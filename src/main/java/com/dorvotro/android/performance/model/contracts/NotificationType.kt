/*
 * Maps notification key strings to types, and each type also carries the name of its id field.
 */
package com.dorvotro.android.performance.model.contracts

import kotlin.jvm.JvmStatic

enum class NotificationType(var key: String, var id: String) {
    PRESENTATION("gw.presentation", "nominationId"),
    APPROVAL("gw.approval", "nominationId"),
    ECARD("gw.notification.ecard", "notificationId"),
    NOMINATION("gw.notification.nomination", "notificationId"),
    GIVE_PROMPT("gw.prompt.give", ""),
    INITIATIVE("gw.notification.initiative", "notificationId");

    companion object {
        @JvmStatic
        fun getType(key: String?): NotificationType {
            key?.let{
                for(value in NotificationType.values()){
                    if(key.equals(value.key)) return  value
                }
            }
            throw IllegalArgumentException("No constant with key:\"$key\" was found")
        }
    }
}
