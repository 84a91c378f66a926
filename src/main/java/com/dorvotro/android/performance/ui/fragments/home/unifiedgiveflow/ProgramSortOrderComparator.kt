/*
 * A comparator orders ProgramAwardLevelDetails by programSortOrder through compareValues, which
 * sorts null values before non-null ones.
 */
package com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow

import com.dorvotro.android.performance.network.model.award.ProgramAwardLevelDetails

import kotlin.comparisons.compareValues

class ProgramSortOrderComparator<T : ProgramAwardLevelDetails> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        return compareValues(o.programSortOrder, o1.programSortOrder)
    }
}
