package com.dorvotro.android.performance.network.model.theme

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Theme(
        @field:SerializedName("customerId")
        var mCustomerId: String? = null,

        @field:SerializedName("primaryHexColor")
        var mPrimaryHexColor: String? = null,

        @field:SerializedName("secondaryHexColor")
        var mSecondaryHexColor: String? = null,

        @field:SerializedName("neutralHexColor")
        var mNeutralHexColor: String? = null,

        @field:SerializedName("logoUrl")
        var mLogoUrl: String? = null,

        @field:SerializedName("href")
        var mHref: String? = null,

        @field:SerializedName("marqueePngUrl")
        var mMarqueePngUrl: String? = null,

        @field:SerializedName("marqueeSvgUrl")
        var mMarqueeSvgUrl: String? = null,

        @field:SerializedName("loadingLogoUrl")
        var mLoadingLogoUrl: LogoURLS? = null
) : Parcelable {

    /**
     * Logo URLs keyed by Android density bucket names, from mdpi to xxxhdpi.
     */
    class LogoURLS(
            @field:SerializedName("mdpi")
            var mdpiURL: String? = null,

            @field:SerializedName("hdpi")
            var hdpiURL: String? = null,

            @field:SerializedName("xhdpi")
            var xhdpiURL: String? = null,

            @field:SerializedName("xxhdpi")
            var xxhdpiURL: String? = null,

            @field:SerializedName("xxxhdpi")
            var xxxhdpiURL: String? = null
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        // Only a presence marker is written; the URL fields are not parcelled.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LogoURLS> = Creator()
        }

        class Creator : Parcelable.Creator<LogoURLS> {
            override fun createFromParcel(`in`: Parcel): LogoURLS? {
                // Any nonzero marker gives a LogoURLS with every URL null, because nothing else is
                // read. A zero marker gives null.
                return if (`in`.readInt() != 0)
                    LogoURLS()
                else
                    null
            }

            override fun newArray(size: Int): Array<LogoURLS?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // Only a presence marker is written; the theme fields are not parcelled.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Theme> = Creator()
    }

    class Creator : Parcelable.Creator<Theme> {
        override fun createFromParcel(`in`: Parcel): Theme? {
            // A nonzero marker gives a Theme with every field null, including mLoadingLogoUrl. A
            // zero marker gives null.
            return if (`in`.readInt() != 0)
                Theme()
            else
                null
        }

        override fun newArray(size: Int): Array<Theme?> {
            return arrayOfNulls(size)
        }
    }
}
