/*
 * Callback reporting a Section's new open state and its adapter position.
 */
package com.dorvotro.android.performance.ui.adapters.eproduct.expandable

interface SectionStateChangeListener {
    fun onSectionStateChanged(section: Section, isOpen: Boolean, position: Int)
}
