/*
 * Holds a customer's branding theme parsed by Gson from JSON keys such as primaryHexColor and
 * logoUrl, with a nested set of loading-logo URLs keyed by screen density. Both classes implement
 * Parcelable so they can be carried in Android bundles and intents. Theme.writeToParcel writes its
 * own marker and the string fields, then either delegates to LogoURLS.writeToParcel or writes a
 * zero marker. Theme.Creator reads the same sequence back and hands the nested part to
 * LogoURLS.CREATOR. The write and read orders must stay identical, so any new field needs matching
 * changes in both places.
 */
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
     * Loading-logo URLs for each Android density qualifier, mapped from the mdpi through xxxhdpi
     * JSON keys.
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

        // A presence marker is written, followed by the URL fields.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The marker written here is always 1; the zero case comes from Theme writing 0 in
            // place of a missing LogoURLS.
            parcel.writeInt(1)
            parcel.writeString(mdpiURL)
            parcel.writeString(hdpiURL)
            parcel.writeString(xhdpiURL)
            parcel.writeString(xxhdpiURL)
            parcel.writeString(xxxhdpiURL)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where the Android framework
             * looks for it when unparceling.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<LogoURLS> = Creator()
        }

        class Creator : Parcelable.Creator<LogoURLS> {
            override fun createFromParcel(`in`: Parcel): LogoURLS? {
                // A nonzero marker gives a LogoURLS with the URLs read back in written order.
                // A zero marker gives null.
                return if (`in`.readInt() != 0)
                    // Kotlin evaluates these arguments left to right, so each readString call
                    // consumes the field written in the matching position.
                    LogoURLS(`in`.readString(), `in`.readString(), `in`.readString(),
                            `in`.readString(), `in`.readString())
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

    // A presence marker is written, followed by the theme fields.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
        parcel.writeString(mCustomerId)
        parcel.writeString(mPrimaryHexColor)
        parcel.writeString(mSecondaryHexColor)
        parcel.writeString(mNeutralHexColor)
        parcel.writeString(mLogoUrl)
        parcel.writeString(mHref)
        parcel.writeString(mMarqueePngUrl)
        parcel.writeString(mMarqueeSvgUrl)
        val logo = mLoadingLogoUrl
        // A missing logo set is encoded as a lone 0, which LogoURLS.Creator reads as its marker
        // and turns back into null; a present one writes its own marker 1 plus five strings.
        if (logo != null) logo.writeToParcel(parcel, flags) else parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Theme> = Creator()
    }

    class Creator : Parcelable.Creator<Theme> {
        override fun createFromParcel(`in`: Parcel): Theme? {
            // A nonzero marker gives a Theme with the fields read back in written order,
            // including mLoadingLogoUrl. A zero marker gives null.
            return if (`in`.readInt() != 0)
                // The final argument reads the nested marker, so it must stay after the eight
                // string reads.
                Theme(`in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(),
                        `in`.readString(), `in`.readString(), `in`.readString(), `in`.readString(),
                        LogoURLS.CREATOR.createFromParcel(`in`))
            else
                null
        }

        override fun newArray(size: Int): Array<Theme?> {
            return arrayOfNulls(size)
        }
    }
}
