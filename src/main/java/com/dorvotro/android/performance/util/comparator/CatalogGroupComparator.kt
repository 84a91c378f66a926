package com.dorvotro.android.performance.util.comparator

import android.text.TextUtils
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup

/**
 * This class compares the CatalogGroup item and sorts it with alphabetical order
 */
class CatalogGroupComparator : Comparator<CatalogGroup> {

    override fun compare(first: CatalogGroup?, second: CatalogGroup?): Int {
        return when {
            // When both names are null or empty the groups are equal; otherwise the first argument
            // is checked first.
            (first == null || TextUtils.isEmpty(first.name)) &&
                (second == null || TextUtils.isEmpty(second.name)) -> 0
            first == null || (TextUtils.isEmpty(first.name)) -> -1
            second == null || (TextUtils.isEmpty(second.name)) -> 1
            else -> (!TextUtils.isEmpty(first.name) && !TextUtils.isEmpty(second.name)).run {
                first!!.name!!.compareTo(second!!.name!!)
            }
        }
    }

}
