/*
 * Spinner that shows one of three sources in the same button-style item layout: catalog option
 * descriptions, the strings of an array resource, or a string list. Every setter builds an
 * ArrayAdapter and hands it to init. init sets the dropdown item layout, installs the adapter,
 * selects the first entry and passes the down drawable to ViewUtils.setPrimaryColor.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner
import com.fullstory.instrumentation.InstrumentInjector
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.catalog.CatalogItemOptions
import com.dorvotro.android.performance.util.ViewUtils

/**
 * Spinner object with the custom dropdown buttons
 */
class OptionSpinner : AppCompatSpinner {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setCatalogItemOptions(options: List<CatalogItemOptions>?) {
        // A null or empty list hides the spinner and leaves the adapter unset.
        if (options.isNullOrEmpty()) {
            this.visibility = View.GONE
            return
        }
        // Options with a null desc are dropped, so the spinner can show fewer entries than the
        // list holds. If every desc is null the adapter is empty, and visibility is left as it
        // was, since nothing here sets it to VISIBLE.
        val datesHelp = options.mapNotNull { it.desc }.toTypedArray()
        val adapter = ArrayAdapter(context, R.layout.spinner_dropdown_btn_option, datesHelp)
        init(adapter)
    }

    fun setSpinnerOptions(optionsArray: Int) {
        val adapter = ArrayAdapter.createFromResource(context, optionsArray,
                R.layout.spinner_dropdown_btn_option)
        init(adapter)
    }

    fun setSpinnerOptions(options: ArrayList<String>?) {
        // Only a null list is replaced, by a one-entry list holding the no_award_changes_allowed
        // string. An empty non-null list still gives an empty adapter.
        val adapter = ArrayAdapter(context, R.layout.spinner_dropdown_btn_option,
                options ?: ArrayList<String>().apply { add(context.getString(R.string.no_award_changes_allowed)) })
        init(adapter)
    }

    private fun init(adapter: ArrayAdapter<*>) {
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
        this.adapter = adapter
        this.setSelection(0)
        changedColorOfDownArrow()
    }

    private fun changedColorOfDownArrow() {
        ViewUtils.setPrimaryColor(false, InstrumentInjector.Resources_getDrawable(context, R.drawable.down))
    }
}
