/*
 * Holds a task's user reference, read from JSON by Gson field names and passed between Android
 * components as a Parcelable of four nullable strings.
 */
package com.dorvotro.android.performance.network.model.user

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class TaskUserInfo(
    @field:SerializedName("systemUserId") var systemUserId: String? = null,
    @field:SerializedName("name") var name: String? = null,
    @field:SerializedName("imageThumbUrl") var imageThumbUrl: String? = null,
    @field:SerializedName("initials") var initials: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(systemUserId)
        dest.writeString(name)
        dest.writeString(imageThumbUrl)
        dest.writeString(initials)
    }

    companion object CREATOR : Parcelable.Creator<TaskUserInfo> {
        override fun createFromParcel(parcel: Parcel): TaskUserInfo {
            // Reads the strings back in the order writeToParcel writes them: systemUserId, name,
            // imageThumbUrl, initials. Changing one order without the other shifts every field.
            return TaskUserInfo(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<TaskUserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
