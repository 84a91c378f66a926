/*
 * Picker whose rows are catalog titles. mOnFetchCountriesAction is a Consumer that passes a
 * fetched catalog list to setCatalogList. That method collects the titles in order and hands them
 * to BasePicker.setNamesArray.
 */
package com.dorvotro.android.performance.view.pickers

import android.content.Context
import android.util.AttributeSet

import com.dorvotro.android.performance.network.model.catalog.Catalog
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup
import com.dorvotro.android.performance.util.ArrayUtils

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.ArrayList

class CountryPicker : BasePicker {


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun initPickerValues(catalogGroup: CatalogGroup) {

        if (ArrayUtils.isEmpty(catalogGroup.catalogs)) return
    }


    internal fun setCatalogList(catalogList: List<Catalog>) {
        // An empty list leaves the current rows unchanged.
        if (ArrayUtils.isEmpty(catalogList)) return

        val titlesList = ArrayList<String>()
        for (catalog in catalogList) {
            // A null title throws from !!, so no rows from this list are set.
            titlesList.add(catalog.title!!)
        }

        setNamesArray(titlesList)
    }

    override fun doOnSubscribe(disposable: Disposable) {

    }

    override fun doOnCompleted() {

    }

    override fun doOnError(throwable: Throwable) {

    }

    /**
     * Calls setCatalogList on the thread that invokes the Consumer; the picker setters it reaches
     * are view calls.
     */
    var mOnFetchCountriesAction: Consumer<List<Catalog>> = Consumer { catalogList -> this.setCatalogList(catalogList) }

}
