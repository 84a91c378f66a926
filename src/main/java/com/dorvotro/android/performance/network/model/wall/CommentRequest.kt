/*
 * Holds the message text of a comment to send and parcels it as one string.
 */
package com.dorvotro.android.performance.network.model.wall

import android.os.Parcel
import android.os.Parcelable

data class CommentRequest(
        var message: String) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(message)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentRequest> = object : Parcelable.Creator<CommentRequest> {
            // The property is non-null, so a null string read from the Parcel becomes an empty
            // message instead.
            override fun createFromParcel(source: Parcel): CommentRequest = with(source) { CommentRequest(readString() ?: "") }

            override fun newArray(size: Int): Array<CommentRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
