/*
 * Gson-mapped error with code, message and errorType strings that can also travel between Android
 * components as a Parcelable. Parceling and unparceling rely on the same field order: code,
 * message, errorType. Reordering either side would silently swap values on read.
 */
package com.dorvotro.android.performance.network.model.errors

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Error(
    @field:SerializedName("code")
    var code: String? = null,
    @field:SerializedName("message")
    var message: String? = null,
    @field:SerializedName("errorType")
    var errorType: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(message)
        dest.writeString(errorType)
    }

    companion object {
        @JvmField
		val CREATOR: Parcelable.Creator<Error?> = object : Parcelable.Creator<Error?> {
            override fun createFromParcel(source: Parcel): Error? {
                // The arguments are read in the order writeToParcel wrote them, and null strings
                // come back as null.
                return Error(source.readString(), source.readString(), source.readString())
            }

            override fun newArray(size: Int): Array<Error?> {
                return arrayOfNulls<Error>(size)
            }
        }
    }
}
