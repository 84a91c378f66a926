/*
 * Holds a list of award level id and name pairs that Gson can fill from JSON and that can be sent
 * through an Android Parcel. The outer writer puts a presence flag, then a count, then each
 * entry's two strings. The Parcel constructor reads them back in that same order, so any change to
 * one side must be matched on the other.
 */
package com.dorvotro.android.performance.network.model.approval

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class ChangeAwardLevelResponse(var collection: List<AwardDetails>? = null) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.let {
                // A zero flag gives back a null list, which keeps null apart from empty: an empty
                // list writes 1 then 0 and reads back as an empty list.
                if (it.readInt() != 0) {
                    var count = it.readInt()
                    val list = ArrayList<AwardDetails>(count)
                    // Counts down from the stored size, so a count of 2 reads exactly two entries
                    // from the parcel.
                    while (count != 0) {
                        list.add(AwardDetails.CREATOR.createFromParcel(it))
                        count--
                    }
                    list
                } else {
                    null
                }
            }
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        collection?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            // Each entry writes its id, then its name, right after the count, where the loop above
            // expects them.
            it.forEach { it.writeToParcel(parcel, 0) }
        } ?: run {
            parcel.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<ChangeAwardLevelResponse> {
        override fun createFromParcel(parcel: Parcel) = ChangeAwardLevelResponse(parcel)
        override fun newArray(size: Int): Array<ChangeAwardLevelResponse?> {
            return arrayOfNulls(size)
        }
    }

    data class AwardDetails(
            @SerializedName("awardLevelId") var awardLevelId: String? = null,
            @SerializedName("awardLevelName") var awardLevelName: String? = null
    ) : Parcelable {

        /**
         * Reads the id and then the name, the order writeToParcel writes them; either one may come
         * back null.
         */
        constructor(parcel: Parcel) : this(parcel.readString(), parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(awardLevelId)
            parcel.writeString(awardLevelName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AwardDetails> {
            override fun createFromParcel(parcel: Parcel): AwardDetails {
                return AwardDetails(parcel)
            }

            override fun newArray(size: Int): Array<AwardDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
