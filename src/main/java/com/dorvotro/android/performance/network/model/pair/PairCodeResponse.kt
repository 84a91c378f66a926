/*
 * Wraps a single message string that Gson reads from the message key, and is also parcelable so
 * Android can pass it inside Bundles or Intents.
 */
package com.dorvotro.android.performance.network.model.pair

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PairCodeResponse(


    @SerializedName("message")
    val message: String

) : Parcelable {
  /**
   * Mirrors the single write in writeToParcel, and the !! throws if the parcel holds null.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString()!!)

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(message)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<PairCodeResponse> {
    override fun createFromParcel(parcel: Parcel): PairCodeResponse {
      return PairCodeResponse(parcel)
    }

    override fun newArray(size: Int): Array<PairCodeResponse?> {
      return arrayOfNulls(size)
    }
  }
}
