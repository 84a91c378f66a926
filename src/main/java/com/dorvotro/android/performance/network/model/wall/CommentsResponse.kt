/*
 * Describes a page of comments: an href, a count and an optional list of Comment objects,
 * parcelled field by field. Each comment is written and read by Comment's own writeToParcel and
 * CREATOR. With no SerializedName annotations, Gson matches JSON keys to the property names.
 */
package com.dorvotro.android.performance.network.model.wall

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class CommentsResponse(
        var href: String? = null,
        var count: Int = 0,
        var collection: MutableList<Comment>? = null) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(href)
            writeInt(count)
            // The layout is flag, size, then each comment. Two comments give 1, 2, comment,
            // comment, while null gives just 0, so a null list and an empty list stay distinct.
            if (collection != null) {
                writeInt(1)
                writeInt(collection!!.size)
                collection!!.forEach {
                    it.writeToParcel(this, 0)
                }
            } else
                writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentsResponse> = object : Parcelable.Creator<CommentsResponse> {
            override fun createFromParcel(source: Parcel): CommentsResponse = with(source) {

                CommentsResponse(readString(), readInt(),
                        if (0 != readInt()) {
                            // Counts down from the written size, reading one Comment on each pass.
                            var count = readInt()
                            ArrayList<Comment>(count).apply {
                                while (count != 0) {
                                    add(Comment.CREATOR.createFromParcel(source))
                                    count--
                                }
                            }
                        } else null
                )
            }

            override fun newArray(size: Int): Array<CommentsResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
