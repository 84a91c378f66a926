/*
 * Picker whose rows are the names of catalog groups; it takes its list and selection reporting
 * from BasePicker and leaves the Rx hooks empty.
 */
package com.dorvotro.android.performance.view.pickers

import android.content.Context
import android.util.AttributeSet

import com.dorvotro.android.performance.network.model.catalog.CatalogGroup
import com.dorvotro.android.performance.util.ArrayUtils

import io.reactivex.disposables.Disposable

class BankPicker : BasePicker {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun initBankPickerValues(catalogGroups: List<CatalogGroup>) {

        if (ArrayUtils.isEmpty(catalogGroups)) return
        // Groups with a null name are dropped, so a row index can differ from the group's index in
        // catalogGroups.
        val titlesList = catalogGroups.mapNotNull { it.name }

        setNamesArray(titlesList)
    }

    override fun doOnCompleted() {

    }

    override fun doOnSubscribe(disposable: Disposable) {

    }

    override fun doOnError(throwable: Throwable) {
    }
}
