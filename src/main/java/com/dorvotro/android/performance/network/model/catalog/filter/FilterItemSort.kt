/*
 * Sort filter option whose overridden properties are written by the inherited writeToParcel. Its
 * Creator reads the title, the flagged type and the checked flag back in that order.
 */
package com.dorvotro.android.performance.network.model.catalog.filter

import android.os.Parcel
import android.os.Parcelable

data class FilterItemSort(
    override var title: String? = null,
    override var type: Long? = 0L,
    override var isChecked: Boolean = false
) : FilterItem(title, type, isChecked), Parcelable {
    class Creator : Parcelable.Creator<FilterItemSort> {
        override fun newArray(size: Int): Array<FilterItemSort?> = arrayOfNulls(size)
        override fun createFromParcel(`in`: Parcel): FilterItemSort = FilterItemSort(
            title = `in`.readString(),
            type = if (`in`.readInt() != 0) `in`.readLong() else null,
            isChecked = `in`.readInt() != 0
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterItemSort> = Creator()

        /**
         * Known sort type values; FilterWrapper.newInstance defaults to TYPE_HIGH_TO_LOW.
         */
        @JvmField
        val TYPE_LOW_TO_HIGH = 1L
        @JvmField
        val TYPE_HIGH_TO_LOW = 2L
    }
}
