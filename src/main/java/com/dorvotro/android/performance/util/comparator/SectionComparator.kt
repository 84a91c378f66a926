/*
 * Orders sections by title in natural order. A null title throws.
 */
package com.dorvotro.android.performance.util.comparator

import com.dorvotro.android.performance.ui.adapters.eproduct.expandable.Section

class SectionComparator : Comparator<Section> {
    override fun compare(o1: Section, o2: Section) = o1.title!!.compareTo(o2.title!!)
}
