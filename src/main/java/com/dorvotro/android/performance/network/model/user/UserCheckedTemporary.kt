/*
 * Holds one user's profile fields and a checked flag in a mutable, parcelable object, and builds
 * such an object from a UserChecked; the id property fulfils HasId.
 */
package com.dorvotro.android.performance.network.model.user

import android.os.Parcelable
import com.dorvotro.android.performance.network.model.HasId
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcel code from the primary constructor's properties. The defaults
 * allow a no-argument instance, with isActive true and managerId 0.
 */
@Parcelize
data class UserCheckedTemporary(
    override var id: String? = null,
    var isChecked: Boolean = false,
    var firstName: String? = null,
    var lastName: String? = null,
    var employeeId: String? = null,
    var middleName: String? = null,
    var preferName: String? = null,
    var customerId: String? = null,
    var department: String? = null,
    var extraInfo: String? = null,
    var status: String? = null,
    var name: String? = null,
    var fullName: String? = null,
    var avatar: UserResponse.Avatar? = null,
    var businessUnit: String? = null,
    var managerId: Int = 0,
    var manager: UserResponse.Manager? = null,
    var isActive: Boolean = true
) : Parcelable, HasId {
    companion object {
        /**
         * Starts from an all-default instance and assigns every one of the eighteen constructor
         * properties from the source, so the result matches userChecked field for field. A new
         * constructor property keeps its default here unless a matching line is added.
         */
        fun fromUserCheckedData(userChecked: UserChecked): UserCheckedTemporary {
            val temporary = UserCheckedTemporary()
            temporary.id = userChecked.id
            temporary.isChecked = userChecked.isChecked
            temporary.avatar = userChecked.avatar
            temporary.name = userChecked.name
            temporary.firstName = userChecked.firstName
            temporary.lastName = userChecked.lastName
            temporary.employeeId = userChecked.employeeId
            temporary.customerId = userChecked.customerId
            temporary.department = userChecked.department
            temporary.preferName = userChecked.preferName
            temporary.manager = userChecked.manager
            temporary.managerId = userChecked.managerId
            temporary.middleName = userChecked.middleName
            temporary.extraInfo = userChecked.extraInfo
            temporary.status = userChecked.status
            temporary.businessUnit = userChecked.businessUnit
            temporary.fullName = userChecked.fullName
            temporary.isActive = userChecked.isActive
            return temporary
        }
    }
}
