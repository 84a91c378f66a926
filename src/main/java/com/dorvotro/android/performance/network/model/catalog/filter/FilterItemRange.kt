/*
 * Range filter option whose overridden properties are written by the inherited writeToParcel. Its
 * Creator reads the title, the flagged type and the checked flag back in that order.
 */
package com.dorvotro.android.performance.network.model.catalog.filter

import android.os.Parcel
import android.os.Parcelable

data class FilterItemRange(
    override var title: String? = null,
    override var type: Long? = 0L,
    override var isChecked: Boolean = false
) : FilterItem(title, type, isChecked), Parcelable {
    class Creator : Parcelable.Creator<FilterItemRange> {
        override fun newArray(size: Int): Array<FilterItemRange?> = arrayOfNulls(size)
        override fun createFromParcel(`in`: Parcel): FilterItemRange = FilterItemRange(
            title = `in`.readString(),
            type = if (`in`.readInt() != 0) `in`.readLong() else null,
            isChecked = `in`.readInt() != 0
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterItemRange> = Creator()

        /**
         * Known type values for this option; FilterWrapper.newInstance defaults to
         * TYPE_AWARDS_IN_MY_RANGE.
         */
        @JvmField
        val TYPE_ALL_AWARDS = 1L
        @JvmField
        val TYPE_AWARDS_IN_MY_RANGE = 2L
    }
}
