/*
 * Copies a UserResponse's name, id and small image URL positionally into UserInfo. The argument
 * order must match the UserInfo constructor.
 */
package com.dorvotro.android.performance.network.model

import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.user.UserResponse

object ModelConverter {

    fun toUserInfo(response: UserResponse): UserInfo {
        return UserInfo(
                response.name,
                response.id,
                response.personSmallImageUrl)
    }

}
