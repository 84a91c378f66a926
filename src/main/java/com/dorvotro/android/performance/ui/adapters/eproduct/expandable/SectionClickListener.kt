/*
 * Callback that receives the Section a view reports as clicked.
 */
package com.dorvotro.android.performance.ui.adapters.eproduct.expandable

interface SectionClickListener {
    fun sectionClicked(section: Section)
}
