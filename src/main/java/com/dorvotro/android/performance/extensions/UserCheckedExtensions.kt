/*
 * Converts several user-like models into UserChecked, with each converter building a fresh object
 * and copying only the fields its source has. Avatars are rebuilt as UserResponse.Avatar from
 * nested src fields, plain values or a single thumbnail URL, depending on the source. The list
 * converters map item by item through the single-item converters, and the top-level functions at
 * the end forward to the extensions.
 */
package com.dorvotro.android.performance.extensions

import com.dorvotro.android.performance.network.model.UserOption
import com.dorvotro.android.performance.network.model.eproduct.EProductsSelectedResponse
import com.dorvotro.android.performance.network.model.user.TaskUserInfo
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.user.UserResponse

/**
 * Copies identity, name and status fields one to one; an Avatar is always attached, left empty
 * when the source has no avatar, and each size is set only when that size exists, using its src.
 */
fun UserInfo.fromUserInfo(): UserChecked {
    var userChecked = UserChecked()
    val avatar = UserResponse.Avatar()
    if (this.avatar != null) {
        if (this.avatar!!.original != null) {
            avatar.original = this.avatar!!.original?.src
        }
    }
    if (this.avatar != null) {
        if (this.avatar!!.profile != null) {
            avatar.profile = this.avatar!!.profile?.src
        }
    }
    if (this.avatar != null) {
        if (this.avatar!!.thumb != null) {
            avatar.thumb = this.avatar!!.thumb?.src
        }
    }
    userChecked.id = this.id
    userChecked.avatar = avatar
    userChecked.name = this.name
    userChecked.firstName = this.firstName
    userChecked.lastName = this.lastName
    userChecked.employeeId = this.employeeId
    userChecked.customerId = this.customerId
    userChecked.fullName = this.fullName
    userChecked.isActive = this.isActive
    // Only the department title is kept; without a department the field keeps the UserChecked
    // default.
    if (this.department != null) {
        userChecked.department = this.department!!.title
    }
    return userChecked
}

fun UserOption.fromUserOption(): UserChecked {
    val userChecked = UserChecked()
    // Falls back to text when name is null, so name null with text "Sales" gives the name "Sales".
    userChecked.name = name ?: text
    userChecked.businessUnit = userChecked.businessUnit
    userChecked.id = this.id
    return userChecked
}

fun EProductsSelectedResponse.PopulatedValue.fromPopulatedUser(): UserChecked {
    val userChecked = UserChecked()
    val avatar = UserResponse.Avatar()
    if (this.avatar != null) {
        // Here the avatar sizes are plain values, copied as they are without reading a src.
        avatar.original = this.avatar!!.original
        avatar.profile = this.avatar!!.profile
        avatar.thumb = this.avatar!!.thumb
    }
    userChecked.avatar = avatar
    userChecked.id = value.toString()
    userChecked.name = name
    userChecked.firstName = firstName
    userChecked.lastName = lastName
    return userChecked
}

/**
 * Returns a new list in the same order as the input; an empty input gives an empty list.
 */
fun ArrayList<UserInfo>.fromUserInfoList(): ArrayList<UserChecked> {
    val users = ArrayList<UserChecked>()
    for (user in this) {
        val userChecked = user.fromUserInfo()
        users.add(userChecked)
    }
    return users
}

fun ArrayList<TaskUserInfo>.fromTaskUserInfoList(): ArrayList<UserChecked> {
    val users = ArrayList<UserChecked>()
    for (user in this) {
        val userChecked = user.fromTaskUserInfo()
        users.add(userChecked)
    }
    return users
}

fun TaskUserInfo.fromTaskUserInfo(): UserChecked {
    val userChecked = UserChecked()
    val avatar = UserResponse.Avatar()
    // Task users only carry a thumbnail, so it is used for every avatar size
    if (this.imageThumbUrl != null) {
        avatar.original = this.imageThumbUrl
        avatar.profile = this.imageThumbUrl
        avatar.thumb = this.imageThumbUrl
    }
    userChecked.id = this.systemUserId
    userChecked.avatar = avatar
    userChecked.name = this.name
    return userChecked
}

/**
 * Function forms of the converters above, for calls written as fromUserInfo(user).
 */
@JvmName("fromUserInfoOf")
fun fromUserInfo(userInfo: UserInfo): UserChecked = userInfo.fromUserInfo()

/**
 * The JvmName is needed because the extension fromUserInfo also compiles to a static
 * fromUserInfo(UserInfo) in the same file class, and two equal JVM signatures would clash.
 */
@JvmName("fromUserOptionOf")
fun fromUserOption(userOption: UserOption): UserChecked = userOption.fromUserOption()

@JvmName("fromPopulatedUserOf")
fun fromPopulatedUser(populatedValue: EProductsSelectedResponse.PopulatedValue): UserChecked = populatedValue.fromPopulatedUser()
