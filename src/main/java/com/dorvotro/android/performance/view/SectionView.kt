/*
 * A tappable header row for an expandable section list. It inflates list_item_section, tints its
 * arrow with the configured primary color when one is set, and binds a Section's title, subtitle
 * and expanded state in renderView. A tap reports the section, toggles its expanded flag and then
 * passes the new state, with the position given to setSectionStateChangeListener, to the state
 * change listener.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.ui.adapters.eproduct.expandable.Section
import com.dorvotro.android.performance.ui.adapters.eproduct.expandable.SectionClickListener
import com.dorvotro.android.performance.ui.adapters.eproduct.expandable.SectionStateChangeListener
import com.dorvotro.android.performance.util.Constants

class SectionView(context: Context) : LinearLayout(context), View.OnClickListener {

    private var mSection: Section? = null
    private var mSectionStateChangeListener: SectionStateChangeListener? = null
    /**
     * Row index reported with state changes; it stays 0 unless setSectionStateChangeListener
     * supplies one.
     */
    private var position: Int = 0
    var sectionClickListener: SectionClickListener? = null

    companion object {
        @JvmField
        val VIEW_LAYOUT = R.layout.list_item_section
    }

    init {
        initView()
    }

    private fun initView() {
        inflate(context, VIEW_LAYOUT, this)
        val primaryColor = Constants.SETTINGS.primaryColor
        if (primaryColor != null) {
            (findViewById<View>(R.id.list_item_section_arrow) as ExpandIconView).setColors(
                primaryColor.toInt()
            )
        }
    }

    /**
     * The click listener is attached only here, after mSection is set, so onClick never runs with
     * a null section.
     */
    fun renderView(section: Section) {
        this.mSection = section
        (findViewById<View>(R.id.list_item_section_title) as TextView).setText(mSection!!.title)
        (findViewById<View>(R.id.list_item_section_subtitle) as TextView).setText(mSection!!.subTitle)
        if (mSection!!.isExpanded)
            expand()
        else
            collapse()
        setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // sectionClickListener sees the section before the toggle, while the state change listener
        // below gets the toggled isExpanded value; for example, a collapsed section is reported
        // with isExpanded true.
        sectionClickListener?.sectionClicked(mSection!!)
        mSection!!.toggle()
        mSectionStateChangeListener?.onSectionStateChanged(
            mSection!!, mSection!!.isExpanded, position
        )
    }

    private fun expand() {
        animateExpand()
    }

    private fun collapse() {
        animateCollapse()
    }

    /**
     * LESS is the arrow state used for an expanded section and MORE the one used for a collapsed
     * section.
     */
    private fun animateExpand() {
        (findViewById<View>(R.id.list_item_section_arrow) as ExpandIconView).setState(
            ExpandIconView.State.LESS, true
        )
    }

    private fun animateCollapse() {
        (findViewById<View>(R.id.list_item_section_arrow) as ExpandIconView).setState(
            ExpandIconView.State.MORE, true
        )
    }

    fun setSectionStateChangeListener(
        mSectionStateChangeListener: SectionStateChangeListener,
        position: Int
    ) {
        this.mSectionStateChangeListener = mSectionStateChangeListener
        this.position = position
    }
}
