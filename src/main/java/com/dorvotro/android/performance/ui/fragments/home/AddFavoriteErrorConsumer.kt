/*
 * Error callback for an RxJava add-favorite request: it passes the failure to the fragment's error
 * handling, logs it, hides the progress indicator and redraws the item.
 */
package com.dorvotro.android.performance.ui.fragments.home

import android.app.Activity
import com.dorvotro.android.performance.network.model.catalog.CatalogItem
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DLog
import io.reactivex.functions.Consumer

internal class AddFavoriteErrorConsumer<T>(
    private val name: String,
    private val catalogFragment: CatalogFragment,
    private val item: CatalogItem
): Consumer<Throwable> {

    override fun accept(e: Throwable) {
        if (ActivityUtil.isNotFinishing(catalogFragment.activity as Activity?) && catalogFragment.isAdded){
            catalogFragment.doOnError(e)
            DLog.e(e, "Error while Adding favorite item.")
            catalogFragment.hideProgressIndicator()
            // This passes false, where the completion callback passes true, so the item is drawn
            // in its non-favorited state again.
            catalogFragment.updateItemView(item, false)
        }
    }
}
