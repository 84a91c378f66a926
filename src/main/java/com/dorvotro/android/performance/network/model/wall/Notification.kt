/*
 * Holds one notification parsed by Gson from the JSON keys id, type, read, date and details, and
 * lets it pass through a Parcel. writeToParcel and createFromParcel must handle the same fields in
 * the same order with the same flag ints, because a Parcel is read back by position. The nested
 * WallEvent is written by its own writeToParcel and read back through its parcelize creator.
 */
package com.dorvotro.android.performance.network.model.wall

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Notification(
    @SerializedName("id") var id: Long? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("read") var read: Boolean = false,
    @SerializedName("date") var date: String? = null,
    @SerializedName("details") var details: WallEvent? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (1 = present, 0 = null)
        val id = this.id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeLong(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(type)
        // The Boolean is stored as an int, 1 for true and 0 for false, and reading treats any
        // non-zero int as true.
        parcel.writeInt(if (read) 1 else 0)
        parcel.writeString(date)
        val details = this.details
        if (details != null) {
            parcel.writeInt(1)
            details.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Notification> {
        override fun createFromParcel(parcel: Parcel): Notification {
            return Notification(
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() != 0) kotlinx.parcelize.parcelableCreator<WallEvent>().createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<Notification?> {
            return arrayOfNulls(size)
        }
    }
}
