/*
 * Holds an email and a login identifier that Gson maps to emailId and userLoginId, and that
 * Android can pass between components as a Parcelable.
 */
package com.dorvotro.android.performance.network.model.pair

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GetPairCode(

        @SerializedName("emailId")
        val emailId: String,

        @SerializedName("userLoginId")
        val userLoginId: String

) : Parcelable {
  /**
   * Reads the fields in the same order writeToParcel writes them, so swapping either side silently
   * mixes the two values, and reading a null string throws.
   */
  constructor(parcel: Parcel) : this(
          parcel.readString()!!,
          parcel.readString()!!)

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(emailId)
    parcel.writeString(userLoginId)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<GetPairCode> {
    override fun createFromParcel(parcel: Parcel): GetPairCode {
      return GetPairCode(parcel)
    }

    override fun newArray(size: Int): Array<GetPairCode?> {
      return arrayOfNulls(size)
    }
  }
}
