/*
 * Models one wall comment with a link, date, message, two nested DetailsLink references and an
 * optional view-more flag, filled from JSON by Gson and writable to a Parcel. writeToParcel emits
 * the three strings and then a presence flag before each nullable nested value. createFromParcel
 * reads them back in the same order, so a new field must be added to both in the same place.
 */
package com.dorvotro.android.performance.network.model.wall

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Comment(
        @SerializedName("href")
        var href: String? = null,
        @SerializedName("date")
        var date: String? = null,
        @SerializedName("message")
        var message: String? = null,
        @SerializedName("event")
        var event: DetailsLink? = null,
        @SerializedName("author")
        var author: DetailsLink? = null,
    @SerializedName("viewMoreStatus")
    var viewMoreStatus: Boolean? = null) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(href)
            writeString(date)
            writeString(message)
            // A lone 0 marks a null link, while a 1 is followed by that DetailsLink's own fields.
            if (event != null) {
                writeInt(1)
                event?.writeToParcel(this, 0)
            } else
                writeInt(0)
            if (author != null) {
                writeInt(1)
                author?.writeToParcel(this, 0)
            } else
                writeInt(0)

            // The nullable Boolean takes two ints: true writes 1,1, false writes 1,0 and null
            // writes just 0.
            if (viewMoreStatus != null) {
                writeInt(1)
                writeInt(if (viewMoreStatus!!) 1 else 0)
            } else {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Comment> = object : Parcelable.Creator<Comment> {
            override fun createFromParcel(source: Parcel): Comment {
                return with(source) {
                        // The last argument reads the presence int first and then the value, so
                        // 1,0 becomes false and 0 becomes null.
                        Comment(readString(),
                            readString(),
                            readString(),
                            if (0 != readInt()) DetailsLink.CREATOR.createFromParcel(source) else null,
                            if (0 != readInt()) DetailsLink.CREATOR.createFromParcel(source) else null,
                            if (0 != readInt()) readInt() != 0 else null)

                }
            }

            override fun newArray(size: Int): Array<Comment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
