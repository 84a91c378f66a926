/*
 * Wraps one SectionView as a RecyclerView row and passes it the section to draw plus its
 * listeners. The state-change listener is registered together with the row position, so it has to
 * be set again whenever a holder is rebound at a new position.
 */
package com.dorvotro.android.performance.ui.adapters.eproduct.expandable

import androidx.recyclerview.widget.RecyclerView

import com.dorvotro.android.performance.view.SectionView

class SectionViewHolder(private val mSectionView: SectionView) : RecyclerView.ViewHolder(mSectionView) {
    fun renderView(section: Section) {
        mSectionView.renderView(section)
    }

    fun setItemClickListener(sectionClickListener: SectionClickListener) {
        mSectionView.sectionClickListener = sectionClickListener
    }

    fun setSectionStateChangeListener(sectionStateChangeListener: SectionStateChangeListener, position: Int) {
        mSectionView.setSectionStateChangeListener(sectionStateChangeListener, position)
    }
}
