/*
 * Carries a nomination task list that Gson parses from JSON, and passes it between Android
 * components as a Parcelable. writeToParcel and the private Parcel constructor must use the same
 * field order, because a Parcel is read back in the order it was written. Each nested Nomination
 * writes and reads its own three strings in turn. The companion CREATOR objects are what Android
 * calls to rebuild instances from a Parcel.
 */
package com.dorvotro.android.performance.network.model.nomination

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class NominationTaskResponse(
        @SerializedName("href")
        var href: String? = null,

        @SerializedName("count")
        var count: Int = 0,

        @SerializedName("currentTasksCount")
        var currentTasksCount: Int = 0,

        @SerializedName("nominations")
        var nominations: ArrayList<Nomination>? = null
) : Parcelable {

    /**
     * Calls the default constructor first, so each field starts at its default before it is
     * overwritten in the order writeToParcel used.
     */
    private constructor(`in`: Parcel) : this() {
        href = `in`.readString()
        count = `in`.readInt()
        currentTasksCount = `in`.readInt()
        // A leading 0 means the list was null; a 1 is followed by the size. For example, 1, 2 and
        // then two nominations gives a list of two.
        if (`in`.readInt() != 0) {
            val size : Int = `in`.readInt()
            nominations = ArrayList<Nomination>(size)
            for (i in 0 until size) {
                nominations!!.add(Nomination.CREATOR.createFromParcel(`in`))
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(href)
        dest.writeInt(count)
        dest.writeInt(currentTasksCount)
        // The 1/0 marker lets the reader tell a null list from an empty one, which is written as 1
        // followed by 0.
        if (nominations != null) {
            dest.writeInt(1)
            dest.writeInt(nominations!!.size)
            for (nom in nominations!!) {
                nom.writeToParcel(dest, 0)
            }

        } else {
            dest.writeInt(0)
        }
    }

    class Nomination(
            @SerializedName("href") var href: String? = null,
            @SerializedName("nominationId") var nominationId: String? = null,
            @SerializedName("status") var status: String? = null
    ) : Parcelable {

        /**
         * Reads href, nominationId and status in the same order that writeToParcel writes them.
         */
        private constructor(`in`: Parcel) : this(
                `in`.readString(),
                `in`.readString(),
                `in`.readString()
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(href)
            dest.writeString(nominationId)
            dest.writeString(status)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Nomination> = object : Parcelable.Creator<Nomination> {
                override fun createFromParcel(`in`: Parcel): Nomination {
                    return Nomination(`in`)
                }

                override fun newArray(size: Int): Array<Nomination?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        /**
         * The placeholder has count 1 but a null nominations list, so it parcels with a 0 marker.
         */
        fun mock(): NominationTaskResponse {
            val task = NominationTaskResponse()
            task.href = "https://dev.example/api/give/nominationTasks"
            task.count = 1
            return task
        }

        @JvmField
        val CREATOR: Parcelable.Creator<NominationTaskResponse> = object : Parcelable.Creator<NominationTaskResponse> {
            override fun createFromParcel(`in`: Parcel): NominationTaskResponse {
                return NominationTaskResponse(`in`)
            }

            override fun newArray(size: Int): Array<NominationTaskResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
