/*
 * Groups the chosen category, range and sort options into one Parcelable. Writing puts a 1 or 0
 * presence flag before each item, then the item's own fields inline with no class name. The reader
 * therefore knows each concrete type only by its position and must call each subclass Creator in
 * the same order: category, range, sort. newInstance builds the default selection from string
 * resources.
 */
package com.dorvotro.android.performance.network.model.catalog.filter

import android.os.Parcel
import android.os.Parcelable

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R

data class FilterWrapper(
    var category: FilterItemCategory? = null,
    var range: FilterItemRange? = null,
    var sort: FilterItemSort? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each item is preceded by 1 when present and 0 when null
        val category = this.category
        if (category != null) {
            parcel.writeInt(1)
            // Nested items are always written with flags 0 rather than the flags passed to this
            // method.
            category.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val range = this.range
        if (range != null) {
            parcel.writeInt(1)
            range.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        val sort = this.sort
        if (sort != null) {
            parcel.writeInt(1)
            sort.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }
    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<FilterWrapper> {
        override fun newArray(size: Int): Array<FilterWrapper?> = arrayOfNulls(size)
        /**
         * Example: 1, category fields, 0, 1, sort fields reads back with a null range.
         */
        override fun createFromParcel(`in`: Parcel): FilterWrapper = FilterWrapper(
            category = if (`in`.readInt() != 0) FilterItemCategory.CREATOR.createFromParcel(`in`) else null,
            range = if (`in`.readInt() != 0) FilterItemRange.CREATOR.createFromParcel(`in`) else null,
            sort = if (`in`.readInt() != 0) FilterItemSort.CREATOR.createFromParcel(`in`) else null
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterWrapper> = Creator()

        /**
         * Needs the application context to be available, because the titles come from its string
         * resources; every default option is created checked.
         */
        fun newInstance(): FilterWrapper {
            val context = PerformanceApplication.getContext()

            return FilterWrapper().apply {
                category = FilterItemCategory(
                    context.getString(R.string.all_categories),
                    FilterItemCategory.TYPE_ALL_CATEGORIES,
                    true)
                range = FilterItemRange(context.getString(R.string.awards_in_my_range),
                    FilterItemRange.TYPE_AWARDS_IN_MY_RANGE,
                    true)
                sort = FilterItemSort(context.getString(R.string.high_to_low),
                    FilterItemSort.TYPE_HIGH_TO_LOW,
                    isChecked = true)
            }
        }
    }
}
