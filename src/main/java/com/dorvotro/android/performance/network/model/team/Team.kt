/*
 * Models a team as a list of member ids plus a list of recognitions, filled from JSON through the
 * Gson field names and passed between Android components as Parcelables. Team writes each list as
 * a presence flag, a count and the items, and Team.Creator reads them back in exactly that order.
 * Each recognition is written inline by TeamRecognition, whose Creator must consume exactly what
 * its writeToParcel produced. A companion helper pulls a recognition list out of a Bundle through
 * Parceler.
 */
package com.dorvotro.android.performance.network.model.team

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorvotro.android.performance.network.model.user.UserInfo
import org.parceler.Parcels

data class Team(@SerializedName("userIds") var teamIds: ArrayList<String>? = null,
                @SerializedName("recognitions") var recognitions: ArrayList<TeamRecognition>? = null) : Parcelable {

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Team> = Creator()

        /**
         * Returns null for a null bundle; otherwise unwraps the Parcelable stored under
         * "teamRecognitions", which Parcels.unwrap expects to be a Parceler wrapper.
         */
        fun getOptionsFromBundle(mBundle: Bundle?): ArrayList<TeamRecognition>? {
            return if (mBundle != null) Parcels.unwrap<ArrayList<TeamRecognition>>(mBundle.getParcelable("teamRecognitions")) else null
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 1/0 presence flag keeps null and empty apart: null writes just 0, an empty list writes
        // 1 then 0, and ["a","b"] writes 1, 2, "a", "b".
        if (teamIds != null) {
            parcel.writeInt(1)
            parcel.writeInt(teamIds!!.size)
            teamIds!!.forEach { parcel.writeString(it) }
        } else parcel.writeInt(0)

        if (recognitions != null) {
            parcel.writeInt(1)
            parcel.writeInt(recognitions!!.size)
            // Recognitions carry no separator of their own, so reading depends on each one
            // consuming exactly the values it wrote.
            recognitions!!.forEach { it.writeToParcel(parcel, 0) }
        } else parcel.writeInt(0)
    }

    class Creator : Parcelable.Creator<Team> {
        override fun createFromParcel(parcel: Parcel): Team {
            // Reads the ids block and then the recognitions block in the order writeToParcel wrote
            // them; any nonzero flag means the list was present.
            val ids: ArrayList<String>? =
                    if (parcel.readInt() != 0) {
                        val idCount = parcel.readInt()
                        val list: ArrayList<String> = ArrayList(idCount)
                        repeat(idCount) { list.add(parcel.readString()) }
                        list
                    } else null

            val recognitions: ArrayList<TeamRecognition>? =
                    if (parcel.readInt() != 0) {
                        val recCount: Int = parcel.readInt()
                        val recList = ArrayList<TeamRecognition>(recCount)
                        // Each call advances the shared parcel position past one recognition, so
                        // the next iteration starts at the following one.
                        repeat(recCount) { recList.add(TeamRecognition.CREATOR.createFromParcel(parcel)) }
                        recList
                    } else null

            return Team(ids, recognitions)
        }
        override fun newArray(size: Int): Array<Team?> {
            return arrayOfNulls(size)
        }
    }

    data class TeamRecognition(@SerializedName("id") var id: String? = null,
                               @SerializedName("recipientId") var recipientId: String? = null,
                               @SerializedName("senderId") var senderId: String? = null,
                               @SerializedName("recognitionType") var recognitionType: String? = null,
                               @SerializedName("created") var createdDate: Long = 0,
                               @SerializedName("received") var receivedDate: Long = 0,
                               @SerializedName("points") var points: Int = 0,
                               @SerializedName("awardName") var awardName: String? = null,
                               @SerializedName("message") var message: String? = null,
                                var type: Int = 0,
                                var mSenderInfo: UserInfo?=null,
                                var mReceiverInfo: UserInfo?=null)
                    : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TeamRecognition> = Creator()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(recipientId)
            parcel.writeString(senderId)
            parcel.writeString(recognitionType)
            parcel.writeLong(createdDate)
            parcel.writeLong(receivedDate)
            parcel.writeInt(points)
            parcel.writeString(awardName)
            parcel.writeString(message)
            parcel.writeInt(type)
            // Each optional UserInfo is preceded by a 1/0 flag, and the sender comes before the
            // receiver; the Creator reads them in this order.
            if(mSenderInfo!=null){
                parcel.writeInt(1)
                mSenderInfo!!.writeToParcel(parcel, 0)
            }else{
                parcel.writeInt(0)
            }
            if(mReceiverInfo!=null){
                parcel.writeInt(1)
                mReceiverInfo!!.writeToParcel(parcel, 0)
            }else{
                parcel.writeInt(0)
            }
        }

        class Creator : Parcelable.Creator<TeamRecognition> {
            override fun createFromParcel(parcel: Parcel): TeamRecognition {
                // Kotlin evaluates arguments left to right, so the reads match the write order:
                // ten plain values, then for sender and receiver a flag followed by a UserInfo
                // only when the flag is nonzero.
                return TeamRecognition(parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readLong(),
                        parcel.readLong(),
                        parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt(),
                        if(parcel.readInt() != 0) UserInfo.CREATOR.createFromParcel(parcel) else null,
                        if(parcel.readInt() != 0) UserInfo.CREATOR.createFromParcel(parcel) else null

                )
            }

            override fun newArray(size: Int): Array<TeamRecognition?> {
                return arrayOfNulls(size)
            }
        }
    }
}
