/*
 * Adds a checked flag to a user through Checkable, and converts several user shapes into this one
 * type. The companion's from functions copy fields from UserInfo, UserOption, selected-value, task
 * and temporary records. Each sets only what its source has and leaves the rest at UserResponse's
 * defaults. Identity rests on the id alone, so equals and hashCode ignore the flag and every other
 * field. Parcelling writes the inherited user fields first and the flag last; createFromParcel
 * rebuilds the user through UserResponse and then copies it into a new instance.
 */
package com.dorvotro.android.performance.network.model.user

import android.os.Parcel
import android.os.Parcelable
import android.widget.Checkable

import com.dorvotro.android.performance.network.model.UserOption
import com.dorvotro.android.performance.network.model.eproduct.EProductsSelectedResponse

import java.util.Objects

/**
 * As a data class it gets a generated copy() that goes through this primary constructor, so a copy
 * keeps only the checked flag and starts with UserResponse's default user fields.
 */
data class UserChecked(
    private var isChecked: Boolean = false
) :
    UserResponse(), Checkable, Parcelable {
    // Sets the fields UserResponse's constructor of this form sets; the user starts unchecked.
    constructor(name: String?, email: String?, thumb: String?, systemUserId: String?) : this() {
        copyUserFrom(UserResponse(name, email, thumb, systemUserId))
    }

    // Sets the fields UserResponse's constructor of this form sets; the user starts unchecked.
    constructor(
        systemUserId: String?,
        firstName: String?,
        lastName: String?,
        employeeId: String?,
        middleName: String?,
        preferName: String?,
        customerId: String?,
        department: String?,
        emailAddress: String?,
        status: String?,
        fullName: String?,
        avatar: Avatar?
    ) : this() {
        copyUserFrom(UserResponse(systemUserId, firstName, lastName, employeeId, middleName, preferName, customerId,
            department, emailAddress, status, fullName, avatar, isActive = true))
    }

    /**
     * Takes every UserResponse field from [user]; the checked state is left as it is.
     */
    private fun copyUserFrom(user: UserResponse) {
        id = user.id
        firstName = user.firstName
        lastName = user.lastName
        employeeId = user.employeeId
        middleName = user.middleName
        preferName = user.preferName
        customerId = user.customerId
        department = user.department
        extraInfo = user.extraInfo
        status = user.status
        fullName = user.fullName
        name = user.name
        avatar = user.avatar
        businessUnit = user.businessUnit
        managerId = user.managerId
        manager = user.manager
        isActive = user.isActive
    }

    /**
     * The Checkable methods change only the flag, which equals and hashCode leave out, so toggling
     * a user held in a HashSet or used as a map key does not move it.
     */
    override fun isChecked(): Boolean {
        return isChecked
    }

    override fun setChecked(checked: Boolean) {
        isChecked = checked
    }

    override fun toggle() {
        isChecked = !isChecked
    }

    /**
     * Joins seven fields with commas, and a null field prints as the text null: an id of 7 with
     * the other six fields null gives 7,null,null,null,null,null,null.
     */
    override fun toString(): String {
        return id + ',' +
                name + ',' +
                firstName + ',' +
                lastName + ',' +
                avatar?.original + ',' +
                employeeId + ',' +
                department
    }

    /**
     * Two users are equal exactly when their ids match, and two null ids also match. The argument
     * must be a non-null UserChecked, since requireNonNull throws on null and the cast throws for
     * any other type.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            id != (Objects.requireNonNull(other,
                    "null cannot be cast to non-null type com.dorvotro.android.performance.network.model.user.UserChecked") as UserChecked).id -> false
            else -> true
        }
    }

    override fun hashCode(): Int {
        return Objects.hashCode(id)
    }

    /**
     * The user fields are written as UserResponse writes them, then the checked flag as 1 or 0;
     * createFromParcel reads them back in that order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserChecked> {
        /**
         * Every result gets a new Avatar even when userInfo has none, and each size is filled with
         * its src only when that size is present. fullName supplies both name and fullName, and
         * department keeps only its title.
         */
        fun fromUserInfo(userInfo: UserInfo): UserChecked {
            val checked = UserChecked()
            val avatar = Avatar()
            if (userInfo.avatar != null && userInfo.avatar?.original != null) {
                avatar.original = userInfo.avatar?.original?.src
            }
            if (userInfo.avatar != null && userInfo.avatar?.profile != null) {
                avatar.profile = userInfo.avatar?.profile?.src
            }
            if (userInfo.avatar != null && userInfo.avatar?.thumb != null) {
                avatar.thumb = userInfo.avatar?.thumb?.src
            }
            checked.id = userInfo.id
            checked.avatar = avatar
            checked.name = userInfo.fullName
            checked.firstName = userInfo.firstName
            checked.lastName = userInfo.lastName
            checked.employeeId = userInfo.employeeId
            checked.customerId = userInfo.customerId
            checked.fullName = userInfo.fullName
            checked.isActive = userInfo.isActive
            val department = userInfo.department
            if (department != null) checked.department = department.title
            return checked
        }

        /**
         * Passes the option's name as name and its id as systemUserId to the four-argument
         * constructor, with email and thumb null.
         */
        fun fromUserOption(userOption: UserOption): UserChecked {
            var checked: UserChecked? = null
            checked = UserChecked(userOption.name, null, null, userOption.id)
            checked.businessUnit = checked.businessUnit
            return checked
        }

        /**
         * Unlike fromUserInfo, the avatar sizes are copied as they are rather than through src.
         * Only id, name, first and last name and the avatar are set.
         */
        fun fromPopulatedUser(userOption: EProductsSelectedResponse.PopulatedValue): UserChecked {
            val checked = UserChecked()
            val avatar = Avatar()
            if (userOption.avatar != null) {
                avatar.original = userOption.avatar!!.original
                avatar.profile = userOption.avatar!!.profile
                avatar.thumb = userOption.avatar!!.thumb
            }
            checked.avatar = avatar
            checked.id = userOption.value.toString()
            checked.name = userOption.name
            checked.firstName = userOption.firstName
            checked.lastName = userOption.lastName
            return checked
        }

        /**
         * Converts each entry in order through fromUserInfo; an empty list gives an empty list.
         */
        fun fromUserInfoList(mUserInfos: ArrayList<UserInfo>): ArrayList<UserChecked> {
            val checkedList: ArrayList<UserChecked> = ArrayList<UserChecked>()
            for (userInfo in mUserInfos) {
                checkedList.add(fromUserInfo(userInfo))
            }
            return checkedList
        }

        /**
         * Null entries are skipped, so the result can be shorter than the input, but the remaining
         * entries keep their order.
         */
        fun fromTaskUserInfoList(mTaskUserInfos: ArrayList<TaskUserInfo?>): ArrayList<UserChecked> {
            val checkedList: ArrayList<UserChecked> = ArrayList<UserChecked>()
            for (taskUserInfo in mTaskUserInfos) {
                if (taskUserInfo != null) {
                    val chuckedUser: UserChecked? = fromTaskUserInfo(taskUserInfo)
                    chuckedUser?.let { checkedList.add(it) }
                }
            }
            return checkedList
        }

        /**
         * The single thumbnail URL fills all three avatar sizes; when it is null the avatar is
         * still set but stays empty. Only id, avatar and name are taken.
         */
        private fun fromTaskUserInfo(taskUserInfo: TaskUserInfo): UserChecked? {
            val checked = UserChecked()
            val avatar = Avatar()
            if (taskUserInfo.imageThumbUrl != null) {
                avatar.original = taskUserInfo.imageThumbUrl
                avatar.profile = taskUserInfo.imageThumbUrl
                avatar.thumb = taskUserInfo.imageThumbUrl
            }
            checked.id = taskUserInfo.systemUserId
            checked.avatar = avatar
            checked.name = taskUserInfo.name
            return checked
        }

        /**
         * The read order must match writeToParcel: UserResponse's fields first, then the flag int.
         * A field added to UserResponse reaches the result only if copyUserFrom also copies it.
         */
        override fun createFromParcel(parcel: Parcel): UserChecked {
            val user = UserResponse.CREATOR.createFromParcel(parcel)
            return UserChecked(parcel.readInt() != 0).apply { copyUserFrom(user) }
        }

        override fun newArray(size: Int): Array<UserChecked?> {
            return arrayOfNulls(size)
        }

        /**
         * The only converter that carries the checked flag across, since every other from function
         * returns an unchecked user. It copies the same user fields that copyUserFrom copies, plus
         * the flag.
         */
        fun fromUserCheckedTemporary(userCheckedTemporary: UserCheckedTemporary): UserChecked {
            val userChecked = UserChecked()

            userChecked.id = userCheckedTemporary.id
            userChecked.isChecked = userCheckedTemporary.isChecked
            userChecked.avatar = userCheckedTemporary.avatar
            userChecked.name = userCheckedTemporary.name
            userChecked.firstName = userCheckedTemporary.firstName
            userChecked.lastName = userCheckedTemporary.lastName
            userChecked.employeeId = userCheckedTemporary.employeeId
            userChecked.customerId = userCheckedTemporary.customerId
            userChecked.department = userCheckedTemporary.department
            userChecked.preferName = userCheckedTemporary.preferName
            userChecked.manager = userCheckedTemporary.manager
            userChecked.managerId = userCheckedTemporary.managerId
            userChecked.middleName = userCheckedTemporary.middleName
            userChecked.extraInfo = userCheckedTemporary.extraInfo
            userChecked.status = userCheckedTemporary.status
            userChecked.businessUnit = userCheckedTemporary.businessUnit
            userChecked.fullName = userCheckedTemporary.fullName
            userChecked.isActive = userCheckedTemporary.isActive

            return userChecked
        }
    }
}
