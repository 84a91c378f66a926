/*
 * Holds one page of users the current user follows, with size, page-size and page-number counters,
 * and can be passed through Android parcels. getActiveFollowingUsers filters that page.
 * writeToParcel and CREATOR mirror each other: three ints, a presence flag for the list, then a
 * count and each UserInfo.
 */
package com.dorvotro.android.performance.network.model.user

import android.os.Parcel
import android.os.Parcelable

data class CurrentUserFollowingResponse(var size: Int = 0,
                                        var pageSize: Int = 0,
                                        var page: Int = 0,
                                        var collection: List<UserInfo>? = null) : Parcelable {
    /**
     * Keeps users that are active and are not the logged-in user; a null loginUserId or a null
     * collection yields an empty list rather than null. For example, with loginUserId "a" and
     * users a (active), b (active) and c (inactive), only b is returned.
     */
    fun getActiveFollowingUsers(loginUserId: String?): List<UserInfo>? {
        val activeFollowingUsers = arrayListOf<UserInfo>()
        collection?.forEach { user ->
            if (loginUserId != null && user.id != loginUserId && user.isActive) {
                activeFollowingUsers.add(user)
            }
        }
        return activeFollowingUsers
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.size)
        parcel.writeInt(this.pageSize)
        parcel.writeInt(this.page)
        // Presence flag, then the count and each user
        val collection = this.collection
        if (collection != null) {
            parcel.writeInt(1)
            parcel.writeInt(collection.size)
            for (user in collection) {
                // Each entry is read back by UserInfo.CREATOR, so it must consume exactly what
                // UserInfo.writeToParcel writes here.
                user.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrentUserFollowingResponse> = object : Parcelable.Creator<CurrentUserFollowingResponse> {
            override fun createFromParcel(source: Parcel): CurrentUserFollowingResponse {
                val size = source.readInt()
                val pageSize = source.readInt()
                val page = source.readInt()
                val collection: ArrayList<UserInfo>?
                if (source.readInt() != 0) {
                    // The count read here sizes the list and drives the loop; a count of 0 gives
                    // an empty list rather than null.
                    var count = source.readInt()
                    collection = ArrayList(count)
                    while (count != 0) {
                        collection.add(UserInfo.CREATOR.createFromParcel(source))
                        count--
                    }
                } else {
                    collection = null
                }
                return CurrentUserFollowingResponse(size, pageSize, page, collection)
            }

            override fun newArray(size: Int): Array<CurrentUserFollowingResponse?> = arrayOfNulls(size)
        }
    }
}
