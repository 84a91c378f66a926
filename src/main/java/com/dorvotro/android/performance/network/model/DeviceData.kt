/*
 * Builds a two-level map of device details and carries it across Android Parcels. getDeviceInfo
 * fills a "config" group with model, timezone and locale, and a "hardware" group with manufacturer
 * plus model, app version and SDK level. writeToParcel flattens the nested map as counts followed
 * by strings. CREATOR reads it back in exactly that order into insertion-ordered maps.
 */
package com.dorvotro.android.performance.network.model

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.util.FileUtil
import java.util.Locale
import java.util.TimeZone

data class DeviceData(val map: Map<String, Map<String, String>>) : Parcelable {

    /**
     * Does not read this instance's map. It always returns a new DeviceData holding fresh "config"
     * and "hardware" groups.
     */
    fun getDeviceInfo(context: Context): DeviceData {
        val configMap = HashMap<String, String>()
        configMap["name"] = Build.MODEL
        configMap["timezone"] = TimeZone.getDefault().id
        // getString returns a value whenever resources is present, so the default locale tag is
        // used only when resources is null.
        configMap["locale"] = (context.resources?.getString(R.string.app_language)
                ?: Locale.getDefault().toLanguageTag())

        val hardwareMap = HashMap<String, String>()
        hardwareMap["name"] = "${Build.MANUFACTURER} ${Build.MODEL}"
        hardwareMap["version"] = FileUtil.getAppVersion(context)
        hardwareMap["OsVersion"] = Build.VERSION.SDK_INT.toString()

        val deviceMap = HashMap<String, Map<String, String>>()
        deviceMap["config"] = configMap
        deviceMap["hardware"] = hardwareMap

        return DeviceData(deviceMap)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Layout is outer count, then per group its key, entry count and key/value pairs. For
        // example, two groups of three entries give 2, "config", 3, k, v, k, v, k, v, "hardware",
        // 3, and so on.
        parcel.writeInt(map.size)
        for ((key, value) in map) {
            parcel.writeString(key)
            parcel.writeInt(value.size)
            for ((key2, value2) in value) {
                parcel.writeString(key2)
                parcel.writeString(value2)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DeviceData> = object : Parcelable.Creator<DeviceData> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): DeviceData {
                val n = parcel.readInt()
                // Keys and values are typed nullable because readString may return null. The cast
                // on return relies on the writer having written non-null strings.
                val dictionary = LinkedHashMap<String?, Map<String?, String?>>(n)
                var i = 0
                while (i < n) {
                    val key = parcel.readString()
                    val m = parcel.readInt()
                    val subDictionary = LinkedHashMap<String?, String?>(m)
                    var j = 0
                    while (j < m) {
                        subDictionary[parcel.readString()] = parcel.readString()
                        j++
                    }
                    dictionary[key] = subDictionary
                    i++
                }
                return DeviceData(dictionary as Map<String, Map<String, String>>)
            }

            override fun newArray(size: Int): Array<DeviceData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
