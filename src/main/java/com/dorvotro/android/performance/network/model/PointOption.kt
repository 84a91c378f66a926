/*
 * Pairs a program ResponseOption with an option ResponseOption and a selected flag, and parcels
 * all three. writeToParcel writes program, then option, then the flag as 1 or 0. createFromParcel
 * reads them in that same order, so the two sequences must stay aligned.
 */
package com.dorvotro.android.performance.network.model

import android.os.Parcel
import android.os.Parcelable

class PointOption(var program: ResponseOption? = null, var option: ResponseOption? = null, var isSelected: Boolean = false) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(program, flags)
        parcel.writeParcelable(option, flags)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PointOption> = object : Parcelable.Creator<PointOption> {
            override fun createFromParcel(parcel: Parcel): PointOption {
                return PointOption(
                        parcel.readParcelable(PointOption::class.java.classLoader),
                        parcel.readParcelable(PointOption::class.java.classLoader),
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<PointOption?> {
                return arrayOfNulls(size)
            }
        }
    }

}
