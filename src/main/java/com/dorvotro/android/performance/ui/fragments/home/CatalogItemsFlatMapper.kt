/*
 * Used with flatMap to turn one emitted list of catalog items into a stream of single items in
 * list order; an empty list emits nothing.
 */
package com.dorvotro.android.performance.ui.fragments.home

import com.dorvotro.android.performance.network.model.catalog.CatalogItem
import io.reactivex.Observable
import io.reactivex.functions.Function

internal object CatalogItemsFlatMapper : Function<List<CatalogItem>, Observable<out CatalogItem>> {
    override fun apply(it: List<CatalogItem>): Observable<out CatalogItem> {
        return Observable.fromIterable(it)
    }
}
