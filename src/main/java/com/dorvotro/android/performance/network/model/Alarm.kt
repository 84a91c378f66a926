/*
 * Parcelable alarm with an id, a trigger time, an enabled flag and a map from day constants 1 to 7
 * (MON to SUN) to 0 or 1. setDay writes into that map, and getDay treats a missing day as 0.
 * writeToParcel writes id, time, the flag as an int, then the map. The Parcel constructor reads
 * them back in that same order.
 */
package com.dorvotro.android.performance.network.model

import android.os.Parcel
import android.os.Parcelable

class Alarm() : Parcelable {
    /**
     * These day numbers are instance properties used as the map keys; MON=1 through SUN=7.
     */
    val MON = 1
    val TUES = 2
    val WED = 3
    val THURS = 4
    val FRI = 5
    val SAT = 6
    val SUN = 7
    var id: Long = 1
    /**
     * Defaults to the moment the object is constructed.
     */
    var time: Long = System.currentTimeMillis()
    var allDays: @Days MutableMap<Int, Int> = buildBaseDaysMap()
    var isEnabled: Boolean = false

    constructor(parcel: Parcel) : this() {
        id = parcel.readLong()
        time = parcel.readLong()
        // Any int other than 1 reads as false.
        isEnabled = readBooleanNull(parcel)
        val allDays = mutableMapOf<Int, Int>()
        // readMap adds into the map that already holds the seven zero defaults, so parceled
        // entries overwrite them key by key.
        parcel.readMap(this.allDays as MutableMap<Any?, Any?>, Boolean::class.java.classLoader)
    }

    private fun writeBooleanNull(parcel: Parcel, b: Boolean) {
        if (b) {
            parcel.writeInt(1)
        } else if (!b) {
            parcel.writeInt(0)
        }
    }

    private fun readBooleanNull(parcel: Parcel): Boolean {
        return when (parcel.readInt()) {
            0    -> false
            1    -> true
            else -> false
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeLong(id)
        parcel.writeLong(time)
        writeBooleanNull(parcel, isEnabled)
        parcel.writeMap(this.allDays as Map<Any?, Any?>)
    }

    // Folds the 64-bit id into an int usable as a notification id
    fun notificationId(): Int {
        // Example: id = 0x1_0000_0002 gives 0x1_0000_0002 xor 1 = 0x1_0000_0003, and toInt keeps
        // the low 32 bits, giving 3.
        return (id xor (id.ushr(32))).toInt()
    }

    fun getDay(day: Int): Int =
            allDays[day] ?: 0

    fun setDay(day: Int, isAlarmed: Boolean) {
        if (isAlarmed) {
            allDays[day] = 1
        } else {
            allDays[day] = 0
        }
    }

    private fun buildBaseDaysMap(): MutableMap<Int, Int> {
        val daysMap = mutableMapOf<Int, Int>()

        daysMap[MON] = 0
        daysMap[TUES] = 0
        daysMap[WED] = 0
        daysMap[THURS] = 0
        daysMap[FRI] = 0
        daysMap[SAT] = 0
        daysMap[SUN] = 0

        return daysMap
    }

    /**
     * Source retention only: it marks the map type and has no effect at runtime.
     */
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Days

    companion object CREATOR : Parcelable.Creator<Alarm> {
        override fun createFromParcel(parcel: Parcel): Alarm {
            return Alarm(parcel)
        }

        override fun newArray(size: Int): Array<Alarm?> {
            return arrayOfNulls(size)
        }
    }
}
