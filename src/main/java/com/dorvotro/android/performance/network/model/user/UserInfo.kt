/*
 * Models a user record that is read from JSON through Gson field names and passed between Android
 * components as a Parcelable. The top-level class holds identity, name, avatar, link and flag
 * fields. Its nested Avatar, Avatar.Info and Customer types are Parcelables too, and the parent
 * writes and reads them inside its own parcel stream. Each writeToParcel must handle fields in
 * exactly the same order as its matching Creator.createFromParcel, and every nullable nested
 * object is preceded by an int flag of 1 or 0. Companion factories build instances from a
 * UserOption, a UserChecked or a test id, and imageURl picks an avatar URL from the first non-null
 * size.
 */
package com.dorvotro.android.performance.network.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorvotro.android.performance.network.model.HasSelection
import com.dorvotro.android.performance.network.model.SelectionType
import com.dorvotro.android.performance.network.model.UserOption

/**
 * Every constructor parameter has a default, so UserInfo() exists and the secondary constructors
 * start from it; isActive is the only flag that defaults to true.
 */
data class UserInfo(
        @SerializedName("id") override var id: String? = null,
        @SerializedName("href") var href: String? = null,
        @SerializedName("firstName") var firstName: String? = null,
        @SerializedName("preferName") var preferName: String? = null,
        @SerializedName("lastName") var lastName: String? = null,
        @SerializedName("name") override var name: String? = null,
        @SerializedName("fullName") var fullName: String? = null,
        @SerializedName("employeeId") var employeeId: String? = null,
        @SerializedName("customerId") var customerId: String? = null,
        @SerializedName("avatar") var avatar: Avatar? = null,
        @SerializedName("values") var values: Link? = null,
        @SerializedName("department") var department: Link? = null,
        override var selectionType: SelectionType? = null,
        var lastLoggedInTime: Long? = null,
        var isRefreshData: Boolean = false,
        @SerializedName("customer") var customer: Customer? = null,
        @SerializedName("email") var email: String? = null,
        @SerializedName("isActive") var isActive: Boolean = true,
        @SerializedName("canEditImage") var canEditImage: Boolean = false,
        var isSecondaryAuthEnabled: Boolean = false,
        var isAuthDialogShowed: Boolean = false
) : User(), HasSelection, Parcelable {

    /**
     * Delegates to imageURl, so the small image follows the original, profile, thumb preference
     * rather than using the thumbnail alone.
     */
    override val personSmallImageUrl: String? get() = imageURl

    override val extraInfo: String? get() = null

    // Prefers the original image, then the profile image, then the thumbnail
    val imageURl: String?
        get() {
            // A missing avatar yields null before any size is checked.
            val avatar = this.avatar ?: return null
            val info = when {
                avatar.original != null -> avatar.original
                avatar.profile != null -> avatar.profile
                avatar.thumb != null -> avatar.thumb
                else -> return null
            }
            // Only a non-null Info reaches this line, but its src may itself be null, so the
            // result can still be null after a size was chosen.
            return info!!.src
        }

    /**
     * Unlike imageURl, this reads only the profile size and has no fallback.
     */
    val profileImageUrl: String?
        get() = avatar?.profile?.src

    val personName: String?
        get() = name

    /**
     * Builds an avatar that holds only a thumb, so imageURl returns that thumb's src; with a null
     * thumb argument the Info still exists but its src is null.
     */
    constructor(name: String?, id: String?, thumb: String?) : this() {
        this.name = name
        this.id = id
        avatar = Avatar(thumb = Avatar.Info(src = thumb))
    }

    /**
     * Sets the ten identity and link fields and leaves every other property at its default, such
     * as isActive true and selectionType null.
     */
    constructor(id: String?, firstName: String?, preferName: String?, lastName: String?, name: String?,
                employeeId: String?, customerId: String?, avatar: Avatar?, values: Link?, department: Link?) : this() {
        this.id = id
        this.firstName = firstName
        this.preferName = preferName
        this.lastName = lastName
        this.name = name
        this.employeeId = employeeId
        this.customerId = customerId
        this.avatar = avatar
        this.values = values
        this.department = department
    }

    override fun describeContents() = 0

    /**
     * The write order here is the wire format: Creator.createFromParcel reads strings, flags and
     * nested objects in the same sequence, so adding, removing or moving a write without the
     * matching read shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(this@UserInfo.id)
            writeString(href)
            writeString(firstName)
            writeString(preferName)
            writeString(lastName)
            writeString(name)
            writeString(fullName)
            writeString(employeeId)
            writeString(customerId)

            // Each nullable nested object writes a presence int first; for example, a null avatar
            // writes a single 0, and the reader, seeing 0, skips Avatar.CREATOR and yields null.
            avatar?.let { s ->
                writeInt(1)
                s.writeToParcel(dest, 0)
            } ?: writeInt(0)

            values?.let { v ->
                writeInt(1)
                v.writeToParcel(dest, 0)
            } ?: writeInt(0)

            department?.let { c ->
                writeInt(1)
                c.writeToParcel(dest, 0)
            } ?: writeInt(0)

            selectionType?.let {
                writeInt(1)
                // Stored by enum constant name and restored with valueOf, which throws if the name
                // does not match a constant.
                writeString(it.name)
            } ?: writeInt(0)

            lastLoggedInTime?.let {
                writeInt(1)
                writeLong(it.toLong())
            } ?: writeInt(0)

            // Booleans are written as the ints 1 or 0 and read back as true for any non-zero
            // value.
            writeInt(if (isRefreshData) 1 else 0)

            customer?.let { c ->
                writeInt(1)
                c.writeToParcel(dest, 0)
            } ?: writeInt(0)

            // email comes after the customer block, so the reader reaches it only once the
            // customer's flag and fields have been read.
            writeString(email)
            writeInt(if (isActive) 1 else 0)
            writeInt(if (canEditImage) 1 else 0)
            writeInt(if (isSecondaryAuthEnabled) 1 else 0)
            writeInt(if (isAuthDialogShowed) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = Creator()

        fun mock(id: String) = UserInfo("Mock User $id", id, "https://img1.wsimg.com/fos/sales/cwh/8/images/cats-with-hats-shop-01.jpg")
        /**
         * The avatar is still created, holding a thumb whose src is null, so imageURl returns null
         * for these users.
         */
        fun fromUserOption(userOption: UserOption) = UserInfo(userOption.name, userOption.id, null)

        fun fromUserChecked(userChecked: UserChecked): UserInfo {
            return UserInfo().apply {
                // All three sizes are always created, each using an empty string when the checked
                // user's avatar or that size is missing, and each with an empty type. Because
                // original is never null, imageURl always returns the original's src, which can be
                // the empty string.
                avatar = Avatar(
                        original = Avatar.Info(if(userChecked.avatar != null && userChecked.avatar!!.original != null) userChecked.avatar!!.original else "", ""),
                        profile = Avatar.Info(if(userChecked.avatar != null && userChecked.avatar!!.profile != null) userChecked.avatar!!.profile else "", ""),
                        thumb = Avatar.Info(if(userChecked.avatar != null && userChecked.avatar!!.thumb != null) userChecked.avatar!!.thumb else "", "")
                )
                id = userChecked.id; name = userChecked.name; firstName = userChecked.firstName
                lastName = userChecked.lastName; employeeId = userChecked.employeeId
                // The checked user's department becomes the second Link argument, and null and
                // empty strings fill the rest.
                customerId = userChecked.customerId; department = Link(null, userChecked.department, "", "")
            }
        }
    }

    class Creator : Parcelable.Creator<UserInfo> {
        override fun newArray(size: Int) = arrayOfNulls<UserInfo>(size)
        /**
         * Named arguments are evaluated in source order, and that order keeps these reads aligned
         * with writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = UserInfo(
                id = parcel.readString(),
                href = parcel.readString(),
                firstName = parcel.readString(),
                preferName = parcel.readString(),
                lastName = parcel.readString(),
                name = parcel.readString(),
                fullName = parcel.readString(),
                employeeId = parcel.readString(),
                customerId = parcel.readString(),
                avatar = if (parcel.readInt() != 0) parcel.run { Avatar.CREATOR.createFromParcel(this) } else null,
                values = if (parcel.readInt() != 0) parcel.run { Link.CREATOR.createFromParcel(this) } else null,
                department = if (parcel.readInt() != 0) parcel.run { Link.CREATOR.createFromParcel(this) } else null,
                selectionType = if (parcel.readInt() != 0) parcel.run { SelectionType.valueOf(this.readString()!!) } else null,
                lastLoggedInTime = if (parcel.readInt() != 0) parcel.readLong() else null,
                isRefreshData = parcel.readInt() != 0,
                customer = if (parcel.readInt() != 0) parcel.run { Customer.CREATOR.createFromParcel(this) } else null,
                email = parcel.readString(),
                isActive = parcel.readInt() != 0,
                canEditImage = parcel.readInt() != 0,
                isSecondaryAuthEnabled = parcel.readInt() != 0,
                isAuthDialogShowed = parcel.readInt() != 0
        )
    }

    data class Avatar(
            @SerializedName("original") var original: Info? = null,
            @SerializedName("profile") var profile: Info? = null,
            @SerializedName("thumb") var thumb: Info? = null
    ) : Parcelable {

        override fun describeContents() = 0
        /**
         * Writes the three sizes, each behind its own 1/0 presence flag, in the original, profile,
         * thumb order that Avatar.Creator reads back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                original?.let {
                    writeInt(1)
                    it.writeToParcel(this, 0)
                } ?: writeInt(0)

                profile?.let {
                    writeInt(1)
                    it.writeToParcel(this, 0)
                } ?: writeInt(0)

                thumb?.let {
                    writeInt(1)
                    it.writeToParcel(this, 0)
                } ?: writeInt(0)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Avatar> = Creator()
        }

        data class Info(
                @SerializedName("src") var src: String? = null,
                @SerializedName("type") var type: String? = null
        ) : Parcelable {
            override fun describeContents() = 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                with(dest) {
                    // Both strings are written directly, because Parcel string writes accept null
                    // and read back as null, so no presence flag is needed.
                    writeString(src)
                    writeString(type)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Info> = Creator()
            }

            class Creator : Parcelable.Creator<Info> {
                override fun newArray(size: Int) = arrayOfNulls<Info>(size)
                override fun createFromParcel(parcel: Parcel) = Info(
                        src = parcel.readString(),
                        type = parcel.readString()
                )
            }
        }

        class Creator : Parcelable.Creator<Avatar> {
            override fun newArray(size: Int) = arrayOfNulls<Avatar>(size)
            override fun createFromParcel(parcel: Parcel) = Avatar(
                    original = if (parcel.readInt() != 0) parcel.run { Info.CREATOR.createFromParcel(this) } else null,
                    profile = if (parcel.readInt() != 0) parcel.run { Info.CREATOR.createFromParcel(this) } else null,
                    thumb = if (parcel.readInt() != 0) parcel.run { Info.CREATOR.createFromParcel(this) } else null
            )
        }
    }

    /**
     * customerId is a non-null Int that defaults to 0, so it is written without a presence flag.
     */
    data class Customer(
            @SerializedName("customerId") var customerId: Int = 0,
            @SerializedName("performanceStp") var performanceStp: String? = null,
            @SerializedName("isCcMigratedCustomer") var isCcMigratedCustomer: Boolean = false
    ) : Parcelable {
        override fun describeContents() = 0
        /**
         * The order customerId, performanceStp, migration flag must match Customer.Creator, which
         * reads the flag back as true for any non-zero int.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(customerId)
                writeString(performanceStp)
                writeInt(if (isCcMigratedCustomer) 1 else 0)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Customer> = Creator()
        }

        class Creator : Parcelable.Creator<Customer> {
            override fun newArray(size: Int) = arrayOfNulls<Customer>(size)
            override fun createFromParcel(parcel: Parcel) = Customer(
                    customerId = parcel.readInt(),
                    performanceStp = parcel.readString(),
                    isCcMigratedCustomer = parcel.readInt() != 0
            )
        }
    }
}
