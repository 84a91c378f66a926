/*
 * Holds a form's action, method and nested Input as Gson reads them from JSON, and makes the form
 * Parcelable. It writes two strings, then an int presence flag, then the Input's own data. Creator
 * reads them back in that same order.
 */
package com.dorvotro.android.performance.network.model.reward

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RewardCodeForm  (
        @SerializedName("action")
        var action: kotlin.String? = null,
        @SerializedName("method")
        var method: kotlin.String? = null,
        @SerializedName("input")
        var input: Input? = null):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.action)
        // Both strings may be null, and readString in createFromParcel returns that null
        // unchanged.
        parcel.writeString(this.method)
        // Presence flag followed by the nested object
        val input = this.input
        if (input != null) {
            parcel.writeInt(1)
            input.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator:Parcelable.Creator<RewardCodeForm>{
        override fun createFromParcel(parcel: Parcel): RewardCodeForm {
            var action=parcel.readString()
            var method =parcel.readString()
            // A 1 flag means Input's own creator reads the data that writeToParcel added after it.
            // A 0 flag leaves input null.
            var input =if (parcel.readInt() != 0) Input.CREATOR.createFromParcel(parcel) else null
            return RewardCodeForm(action, method, input)
        }

        override fun newArray(size: Int): Array<RewardCodeForm?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RewardCodeForm> = Creator()
    }


}
