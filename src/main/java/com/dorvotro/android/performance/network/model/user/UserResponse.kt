/*
 * Holds a user record that Gson decodes from JSON, with the SerializedName keys mapped onto
 * properties: emailAddress goes into extraInfo and systemUserId into id. The same object moves
 * between Android components as a Parcelable. writeToParcel emits every property in one fixed
 * order, and the companion CREATOR reads them back in that same order. The nested Avatar and
 * Manager are written inline, each behind a presence flag. Two secondary constructors and mock
 * build instances by hand, and the image getters pick URLs out of avatar.
 */
package com.dorvotro.android.performance.network.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorvotro.android.performance.network.model.ActionWithDetailedPerson

/**
 * Every primary-constructor parameter has a default, so UserResponse() gives an all-null user with
 * managerId 0 and isActive true, and both secondary constructors start from that state.
 */
open class UserResponse(
    @SerializedName("systemUserId")
    override var id: String? = null,
    @SerializedName("firstName")
    override var firstName: String? = null,
    @SerializedName("lastName")
    override var lastName: String? = null,
    @SerializedName("employeeId")
    var employeeId: String? = null,
    @SerializedName("middleName")
    var middleName: String? = null,
    @SerializedName("preferName")
    var preferName: String? = null,
    @SerializedName("customerId")
    var customerId: String? = null,
    @SerializedName("department")
    var department: String? = null,
    @SerializedName("emailAddress")
    override var extraInfo: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("fullName")
    var fullName: String? = null,
    @SerializedName("name")
    override var name: String? = null,
    @SerializedName("avatar")
    var avatar: Avatar? = null,
    @SerializedName("businessUnit")
    var businessUnit: String? = null,
    @SerializedName("managerId")
    var managerId: Int = 0,
    @SerializedName("manager")
    var manager: Manager? = null,
    @SerializedName("isActive")
    var isActive: Boolean = true
) : User(), ActionWithDetailedPerson, Parcelable {

    /**
     * Only the thumb size is used here, so an avatar with just original set yields null.
     */
    override val personSmallImageUrl: String? get() = avatar?.thumb

    // First non-null of original, profile and thumb
    fun getImageURl(): String? {
        // For example, an avatar with original null, profile "p" and thumb "t" returns "p", and a
        // null avatar fails every branch and returns null.
        return when {
            avatar?.original != null -> avatar?.original
            avatar?.profile != null -> avatar?.profile
            avatar?.thumb != null -> avatar?.thumb
            else -> null
        }
    }

    /**
     * Returns "" rather than null when avatar or its profile is missing, so callers cannot tell
     * those two cases apart.
     */
    fun getProfileImageUrl(): String = avatar?.profile ?: ""

    data class Avatar(
        @SerializedName("original")
        var original: String? = null,
        @SerializedName("profile")
        var profile: String? = null,
        @SerializedName("thumb")
        var thumb: String? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match createFromParcel below; UserResponse calls this directly
         * after its own presence flag rather than through writeParcelable.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.original)
            dest.writeString(this.profile)
            dest.writeString(this.thumb)
        }

        /**
         * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on Avatar, which
         * is where Android's Parcelable lookup finds it.
         */
        companion object CREATOR : Parcelable.Creator<Avatar> {
            override fun createFromParcel(parcel: Parcel): Avatar {
                return Avatar(
                    original = parcel.readString(),
                    profile = parcel.readString(),
                    thumb = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<Avatar?> {
                return arrayOfNulls(size)
            }

        }
    }

    class Manager(
        @SerializedName("fullName")
        var fullName: String? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only fullName is carried, and a null value round-trips as null because writeString
            // and readString both handle null.
            dest.writeString(fullName)
        }

        companion object CREATOR : Parcelable.Creator<Manager> {
            override fun createFromParcel(parcel: Parcel): Manager {
                return Manager(
                    fullName = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Manager?> {
                return arrayOfNulls(size)
            }
        }

    }


    /**
     * Builds a minimal user with email stored in extraInfo and thumb as the only avatar URL, so
     * getImageURl returns thumb and getProfileImageUrl returns ""; every other property keeps its
     * default.
     */
    constructor(name: String?, email: String?, thumb: String?, systemUserId: String?) : this() {
        this.name = name
        this.extraInfo = email
        this.id = systemUserId
        this.avatar = Avatar(
            original = null, profile = null, thumb = thumb
        )
    }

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
        avatar: Avatar?,
        isActive: Boolean
    ) : this() {
        this.id = systemUserId
        this.firstName = firstName
        this.lastName = lastName
        this.employeeId = employeeId
        this.middleName = middleName
        this.preferName = preferName
        this.customerId = customerId
        this.department = department
        this.extraInfo = emailAddress
        this.status = status
        // The fullName argument is stored in name, so the fullName property stays null;
        // businessUnit, managerId and manager keep their defaults.
        this.name = fullName
        this.avatar = avatar
        this.isActive = isActive
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserResponse> {
            override fun createFromParcel(parcel: Parcel): UserResponse {
                // Reads must follow writeToParcel exactly: twelve strings, the avatar flag and
                // fields, businessUnit, managerId, the manager flag and fields, then isActive; any
                // non-zero flag counts as present.
                return UserResponse(
                    id = parcel.readString(),
                    firstName = parcel.readString(),
                    lastName = parcel.readString(),
                    employeeId = parcel.readString(),
                    middleName = parcel.readString(),
                    preferName = parcel.readString(),
                    customerId = parcel.readString(),
                    department = parcel.readString(),
                    extraInfo = parcel.readString(),
                    status = parcel.readString(),
                    fullName = parcel.readString(),
                    name = parcel.readString(),
                    avatar = parcel.readInt().takeIf { it != 0 }?.let { Avatar.CREATOR.createFromParcel(parcel) },
                    businessUnit = parcel.readString(),
                    managerId = parcel.readInt(),
                    manager = parcel.readInt().takeIf { it != 0 }?.let { Manager.CREATOR.createFromParcel(parcel) },
                    isActive = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<UserResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reordering or adding a field here needs the same change in CREATOR.createFromParcel, or
     * every later read is misaligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.firstName)
        dest.writeString(this.lastName)
        dest.writeString(this.employeeId)
        dest.writeString(this.middleName)
        dest.writeString(this.preferName)
        dest.writeString(this.customerId)
        dest.writeString(this.department)
        dest.writeString(this.extraInfo)
        dest.writeString(this.status)
        dest.writeString(this.fullName)
        dest.writeString(this.name)
        // The let block yields Unit, so the elvis branch writes 0 only when avatar is null;
        // otherwise 1 is followed by the avatar's three strings.
        this.avatar?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)

        dest.writeString(this.businessUnit)
        dest.writeInt(this.managerId)
        this.manager?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, 0)
        } ?: dest.writeInt(0)
        // Booleans are written as 1 or 0, and createFromParcel treats any non-zero value as true.
        dest.writeInt(if (this.isActive) 1 else 0)

    }

    /**
     * Builds a new user from id without reading this instance's fields; for id "7" it gives
     * firstName "Mock7", lastName "User7", department "foo-department7" and name "Mock User7",
     * with all three avatar URLs set to one fixed string.
     */
    fun mock(id: String): UserResponse {
        return UserResponse(
            id,
            "Mock$id",
            "User$id",
            id,
            "Foo$id",
            "Mock User$id",
            id,
            "foo-department$id",
            "foo$id@example.com",
            "active",
            "Mock User$id",
            Avatar("http://foo", "http://foo", "http://foo"),
            true
        )
    }
}
