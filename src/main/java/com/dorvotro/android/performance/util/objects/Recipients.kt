package com.dorvotro.android.performance.util.objects

import android.os.Parcel
import android.os.Parcelable

import com.dorvotro.android.performance.network.model.user.UserChecked

import java.util.ArrayList

/**
 * Object to contain all users currently selected for recipients
 */
class Recipients : Parcelable {
    var selectedList: List<UserChecked> = ArrayList()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A marker int is written, then selectedList, which createFromParcel reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
        dest.writeTypedList(selectedList)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Recipients> = object : Parcelable.Creator<Recipients> {
            override fun createFromParcel(source: Parcel): Recipients? {
                // A nonzero marker gives a Recipients with the written list, and zero gives null.
                return if (source.readInt() != 0) {
                    Recipients().apply { selectedList = source.createTypedArrayList(UserChecked.CREATOR)!! }
                } else null
            }

            override fun newArray(size: Int): Array<Recipients?> {
                return arrayOfNulls(size)
            }
        }
    }
}
