/*
 * Carries the approver, nominee and program identifiers for an award-level change request, with
 * Gson field names set by SerializedName and with Parcelable support. The three strings are
 * written and read in the same approverId, nomineeId, programId order, and a null string passes
 * through writeString and readString as null.
 */
package com.dorvotro.android.performance.network.model.approval

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ChangeAwardLevelRequest(
	@SerializedName("approverId")
	var approverId: String? = null,
	@SerializedName("nomineeId")
	var nomineeId: String? = null,
	@SerializedName("programId")
	var programId: String? = null
) : Parcelable {
	companion object CREATOR : Parcelable.Creator<ChangeAwardLevelRequest> {
		override fun createFromParcel(parcel: Parcel): ChangeAwardLevelRequest {
			return ChangeAwardLevelRequest(parcel)
		}

		override fun newArray(size: Int): Array<ChangeAwardLevelRequest?> {
			return arrayOfNulls(size)
		}
	}

	constructor(parcel: Parcel) : this(
			parcel.readString(),
			parcel.readString(),
			parcel.readString()
	) {
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(approverId)
		parcel.writeString(nomineeId)
		parcel.writeString(programId)
	}

	override fun describeContents(): Int {
		return 0
	}
}
