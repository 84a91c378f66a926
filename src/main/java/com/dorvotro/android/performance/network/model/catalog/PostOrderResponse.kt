/*
 * Response to posting an order, Gson-mapped and Parcelable, carrying two optional order numbers, a
 * success flag and an error text. Nullable Longs are parceled with the same presence-flag scheme
 * as Order, and the reader must consume fields in the exact order the writer emits them. A
 * companion mock returns a fully filled successful response for use without a network call.
 */
package com.dorvotro.android.performance.network.model.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PostOrderResponse(
        @field:SerializedName("orderId") var orderId: Long? = null,
        @field:SerializedName("sapOrderNumber") var sapOrderNumber: Long? = null,
        @field:SerializedName("requestSuccessful") var requestSuccessful: Boolean = false,
        @field:SerializedName("errorMessage") var errorMessage: String? = null

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Wire layout is flag plus orderId, flag plus sapOrderNumber, the Boolean as an Int, then
        // the string; createFromParcel reads in this same order.
        if (orderId != null) {
            parcel.writeInt(1)
            parcel.writeLong(orderId!!)
        } else {
            parcel.writeInt(0)
        }
        if (sapOrderNumber != null) {
            parcel.writeInt(1)
            parcel.writeLong(sapOrderNumber!!)
        } else {
            parcel.writeInt(0)
        }
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero Int as true.
        parcel.writeInt(if (requestSuccessful) 1 else 0)

        parcel.writeString(errorMessage)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostOrderResponse> = object : Parcelable.Creator<PostOrderResponse> {
            override fun createFromParcel(parcel: Parcel): PostOrderResponse {
                // Arguments are evaluated left to right, so each flag is read before deciding
                // whether its Long follows, matching writeToParcel.
                return PostOrderResponse(
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        if (parcel.readInt() != 0) parcel.readLong() else null,
                        parcel.readInt() != 0,
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<PostOrderResponse?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Fixed successful response with every field set, so callers can exercise the success path
         * without a server.
         */
        fun mock(): PostOrderResponse{
            val mPostOrderResponse = PostOrderResponse()
            mPostOrderResponse.orderId = 15151522
            mPostOrderResponse.sapOrderNumber = 10000001
            mPostOrderResponse.requestSuccessful = true
            mPostOrderResponse.errorMessage = "100 Sample Street"
            return mPostOrderResponse
        }
    }
}
