/*
 * Holds nine nullable strings that Gson writes as a request body, and implements Parcelable so the
 * object can travel in an Android Parcel. Parcel values are positional and unnamed, so the parcel
 * constructor must read fields in exactly the order writeToParcel writes them. CREATOR rebuilds
 * instances through that constructor.
 */
package com.dorvotro.android.performance.network.model.catalog

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class UniversalCatalogGatewayRequest (
    @SerializedName("context")
    var context: String?= null,

    @SerializedName("programId")
    var programId: String?= null,

    @SerializedName("countryCode")
    var countryCode: String?= null,

    @SerializedName("accessToken")
    var accessToken: String?= null,

    @SerializedName("refererUrl")
    var refererUrl: String?= null,

    @SerializedName("locale")
    var locale: String?= null,

    @SerializedName("appName")
    var appName: String?= null,

    @SerializedName("accessCodeVal")
    var accessCodeVal: String?= null,

    @SerializedName("coreAccessToken")
    var coreAccessToken: String?= null

) : Parcelable {
        /**
         * Starts from the all-null defaults and then overwrites each field in turn; readString
         * gives back null for a value written as null, so null fields survive the trip.
         */
        constructor(parcel: Parcel) : this() {
            context = parcel.readString()
            programId = parcel.readString()
            countryCode = parcel.readString()
            accessToken = parcel.readString()
            refererUrl = parcel.readString()
            locale = parcel.readString()
            appName = parcel.readString()
            accessCodeVal = parcel.readString()
            coreAccessToken = parcel.readString()
        }

        /**
         * Flags are ignored. A new field must be written here and read in the parcel constructor
         * at the same position, or every later field shifts.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(context)
            parcel.writeString(programId)
            parcel.writeString(countryCode)
            parcel.writeString(accessToken)
            parcel.writeString(refererUrl)
            parcel.writeString(locale)
            parcel.writeString(appName)
            parcel.writeString(accessCodeVal)
            parcel.writeString(coreAccessToken)
        }

        /**
         * Returning 0 declares that the contents hold no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The Android runtime finds this by the name CREATOR to rebuild instances. newArray
         * returns a null-filled array of the requested size.
         */
        companion object CREATOR : Parcelable.Creator<UniversalCatalogGatewayRequest> {
            override fun createFromParcel(parcel: Parcel): UniversalCatalogGatewayRequest {
                return UniversalCatalogGatewayRequest(parcel)
            }

            override fun newArray(size: Int): Array<UniversalCatalogGatewayRequest?> {
                return arrayOfNulls(size)
            }
        }


}
