/*
 * Holds one page of recommended users with its paging numbers, and parcels the whole list by
 * nesting each RecommendedUser's own parcel form. getUsers pulls out only the active UserInfo
 * entries.
 */
package com.dorvotro.android.performance.network.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RecommendedUsersResponse(
    @SerializedName("maxResults")
    var maxResults: Int = 0,
    @SerializedName("pageSize")
    var pageSize: Int = 0,
    @SerializedName("page")
    var page: Int = 0,
    @SerializedName("recommendedUsers")
    var recommendedUsers: List<RecommendedUser>? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else ArrayList<RecommendedUser>().also { list ->
            val size = parcel.readInt()
            repeat(size) {
                list.add(RecommendedUser.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(maxResults)
        parcel.writeInt(pageSize)
        parcel.writeInt(page)
        // The layout is marker 1, then the list size, then each element. An empty list writes 1
        // and 0 and returns as an empty list, while null writes only 0 and returns as null.
        recommendedUsers?.also {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.map {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommendedUsersResponse> {
        override fun createFromParcel(parcel: Parcel): RecommendedUsersResponse {
            return RecommendedUsersResponse(parcel)
        }

        override fun newArray(size: Int): Array<RecommendedUsersResponse?> {
            return arrayOfNulls(size)
        }
    }

    // Collects the active users out of the recommendations
    fun getUsers(): List<UserInfo> {
        // Entries with no user, or whose isActive is not exactly true, are skipped. An absent list
        // gives an empty result, not null.
        val users = ArrayList<UserInfo>()
        recommendedUsers?.forEach { recommendedUser ->
            recommendedUser.user?.also { user ->
                if (user.isActive == true) {
                    users.add(user)
                }
            }
        }
        return users
    }
}
