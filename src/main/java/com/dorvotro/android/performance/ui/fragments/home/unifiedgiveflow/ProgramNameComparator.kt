/*
 * A comparator orders ProgramAwardLevelDetails by programName through compareValues, which sorts
 * null names before non-null ones.
 */
package com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow

import com.dorvotro.android.performance.network.model.award.ProgramAwardLevelDetails

import kotlin.comparisons.compareValues

class ProgramNameComparator<T : ProgramAwardLevelDetails> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        return compareValues(o.programName, o1.programName)
    }
}
