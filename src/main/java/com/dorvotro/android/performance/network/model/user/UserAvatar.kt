/*
 * Wraps an optional user that has an id and a set of avatar image URLs, and moves the whole tree
 * through Android parcels. Each level writes its fields into the parcel, and its Parcel
 * constructor reads them back in the same order. An int flag of 1 or 0 comes before each nullable
 * nested object. The companion also builds a fixed sample instance.
 */
package com.dorvotro.android.performance.network.model.user

import android.os.Parcel
import android.os.Parcelable

data class UserAvatar(
    var user: User? = null
) : Parcelable {
    // A leading int flag marks whether a user follows in the parcel.
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) User.CREATOR.createFromParcel(parcel) else null
    ) {
    }

    /**
     * For a user with an avatar, the parcel holds int 1, the id, int 1 and then three strings; a
     * null user writes only int 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val user = this.user
        if (user != null) {
            parcel.writeInt(1)
            user.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Inside UserAvatar the name User means this nested type, not the abstract User of the same
     * package, so User.CREATOR above reads this layout.
     */
    class User(var id: String? = null, var avatars: Avatar? = null) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            if (parcel.readInt() != 0) Avatar.CREATOR.createFromParcel(parcel) else null
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            val avatars = this.avatars
            if (avatars != null) {
                parcel.writeInt(1)
                avatars.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                return User(parcel)
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }

    }

    class Avatar(
        var original: String? = null,
        var profile: String? = null,
        var thumb: String? = null
    ) : Parcelable {
        /**
         * Reads original, profile and thumb in the order writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(original)
            parcel.writeString(profile)
            parcel.writeString(thumb)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Avatar> {
            override fun createFromParcel(parcel: Parcel): Avatar {
                return Avatar(parcel)
            }

            override fun newArray(size: Int): Array<Avatar?> {
                return arrayOfNulls(size)
            }
        }

    }

    companion object CREATOR : Parcelable.Creator<UserAvatar> {

        /**
         * Returns a new sample user on each call, with one image URL shared by all three avatar
         * sizes.
         */
        fun mock(): UserAvatar {
            return UserAvatar(User("Mock User ", Avatar(
                "https://img1.wsimg.com/fos/sales/cwh/8/images/cats-with-hats-shop-01.jpg",
                "https://img1.wsimg.com/fos/sales/cwh/8/images/cats-with-hats-shop-01.jpg",
                "https://img1.wsimg.com/fos/sales/cwh/8/images/cats-with-hats-shop-01.jpg"
            )))
        }

        override fun createFromParcel(parcel: Parcel): UserAvatar {
            return UserAvatar(parcel)

        }

        override fun newArray(size: Int): Array<UserAvatar?> {
            return arrayOfNulls(size)
        }
    }

}
