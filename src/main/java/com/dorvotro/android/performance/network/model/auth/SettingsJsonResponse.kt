/*
 * Carries settings that Gson fills from a JSON response and that Android passes between components
 * as a Parcelable. The email and maintenance-page defaults come from string resources through
 * PerformanceApplication.get(), so every construction, including the one Creator makes, needs the
 * application instance available. writeToParcel and Creator.createFromParcel must keep the same
 * field order, since the parcel holds values without names. mock builds an instance with the
 * default values and a null href.
 */
package com.dorvotro.android.performance.network.model.auth

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R

class SettingsJsonResponse : Parcelable {

    @SerializedName("settingsHref")
    var href: String? = null

    @field:SerializedName("appMinVersion")
    var appMinVersion: String = "0.0.0";

    @field:SerializedName("supportEmail")
    var supportEmail: String = PerformanceApplication.get().getString(R.string.support_mail_id)

    @field:SerializedName("maintenancePage")
    var maintenancePage: String = PerformanceApplication.get().getString(R.string.maintenanceUrl)

    @field:SerializedName("maintenanceEnabled")
    var maintenanceEnabled: Boolean? = false

    @field:SerializedName("technicalSupportEmail")
    var technicalSupportEmail: String? = PerformanceApplication.get().getString(R.string.technical_support_mail_id);

    override fun describeContents(): Int {
        // Zero because the parcel holds only strings and a boxed Boolean, with no file
        // descriptors.
        return 0;
    }

    // A presence marker, then the fields in the order Creator reads them back.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1);
        parcel.writeString(href);
        parcel.writeString(appMinVersion);
        parcel.writeString(supportEmail);
        parcel.writeString(maintenancePage);
        // Uses writeValue rather than writeBoolean, so a null maintenanceEnabled is written with a
        // type tag and comes back as null from readValue.
        parcel.writeValue(maintenanceEnabled);
        parcel.writeString(technicalSupportEmail);
    }

    class Creator : Parcelable.Creator<SettingsJsonResponse> {
        /**
         * writeToParcel always writes 1, so the null branch only fires for a parcel written by
         * other code.
         */
        override fun createFromParcel(`in`: Parcel): SettingsJsonResponse? {
            val isWrited = `in`.readInt();
            // A zero marker yields null; otherwise the written fields come back, a null in a
            // non-null field as its default.
            return if (isWrited != 0) SettingsJsonResponse().apply {
                href = `in`.readString()
                appMinVersion = `in`.readString() ?: appMinVersion
                supportEmail = `in`.readString() ?: supportEmail
                maintenancePage = `in`.readString() ?: maintenancePage
                maintenanceEnabled = `in`.readValue(Boolean::class.java.classLoader) as Boolean?
                technicalSupportEmail = `in`.readString()
            } else null
        }

        override fun newArray(size: Int): Array<SettingsJsonResponse?> {
            return arrayOfNulls(size);
        }
    }

    companion object {

    @JvmField
    val CREATOR:Parcelable.Creator<SettingsJsonResponse> = Creator();

    fun mock() : SettingsJsonResponse{
        var settings = SettingsJsonResponse()
        settings.appMinVersion = "0.0.0"
        settings.supportEmail = PerformanceApplication.get().getString(R.string.support_mail_id)
        settings.technicalSupportEmail = PerformanceApplication.get().getString(R.string.technical_support_mail_id)
        settings.maintenancePage = PerformanceApplication.get().getString(R.string.maintenanceUrl)
        settings.maintenanceEnabled = false
        return settings
    }

   }

}
