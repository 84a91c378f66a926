/*
 * Forwards user identity and analytics events to the FS SDK through companion state shared
 * app-wide. loginUserFs identifies the user and sends a login event, and sendEvent filters every
 * event by the sendEvents flag and privacyLevel. logoutUserFs sends its logout event before
 * anonymizing and muting further events.
 */
package com.dorvotro.android.performance.ui.base.manager

import com.fullstory.FS
import com.dorvotro.android.performance.network.ApiEndpoint
import com.dorvotro.android.performance.network.model.user.UserInfo

class FullStoryManager {

    companion object{

        const val login = "Login"
        const val logout = "Logout"
        var privacyLevel: PrivacyLevel = PrivacyLevel.partial
        private var sendEvents = true

        fun loginUserFs(currentUser: UserInfo, currentEnvironment: ApiEndpoint) {

            // A user without an id mutes all events until a later login with an id.
            sendEvents = currentUser.id != null

            val properties = linkedMapOf<String, Any?>()

            properties["octPlatform"] = "legacy"
            properties["displayName"] = currentUser.id.toString()
            properties["systemUserId"] = currentUser.id.toString()
            properties["soldToParty"] = currentUser.customer?.performanceStp.toString()

            if (currentEnvironment == ApiEndpoint.PRODUCTION) {
                properties["environment"] = "Prod"
            } else {
                properties["environment"] = "QA"
            }

            // Splits users by hash parity: a null employeeId hashes to 0 and lands in Group A,
            // while an odd negative hash such as -3 gives -3 % 2 = -1 and lands in Group B.
            if (currentUser.employeeId.hashCode() % 2 == 0) {
                properties["variantTestingGroup"] = "Test Group A"
            } else {
                properties["variantTestingGroup"] = "Test Group B"
            }

            properties["build"] = "2392"

            FS.identify(currentUser.id, properties)
            sendEvent(login, properties)
        }

        fun sendEvent(event: String, info: Map<String, *>?) {

            // Full privacy drops every event, and a null info map is sent as an empty one.
            if (sendEvents && privacyLevel != PrivacyLevel.full) {
                FS.event(event, info ?: LinkedHashMap<String, Any>())
            }
        }

        fun logoutUserFs(currentUserId: String?) {

            val properties = linkedMapOf<String, Any?>()

            properties["id"] = "${currentUserId ?: ""}"

            sendEvent(logout, properties)

            FS.anonymize()
            sendEvents = false
        }

        enum class PrivacyLevel {
            full,
            partial,
            none
        }

        enum class GW_EVENTS {
            GWClickedRevenueBanner
        }
    }

}
