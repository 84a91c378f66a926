/*
 * Completion callback for an RxJava add-favorite request that clears the fragment's progress
 * indicator and redraws the item as favorited.
 */
package com.dorvotro.android.performance.ui.fragments.home

import android.app.Activity
import com.dorvotro.android.performance.network.model.catalog.CatalogItem
import com.dorvotro.android.performance.util.ActivityUtil
import io.reactivex.functions.Action

internal class AddFavoriteCompleteAction(
    private val name: String,
    private val catalogFragment: CatalogFragment,
    private val item: CatalogItem
) : Action {

    override fun run() {
        // UI work is skipped if the activity is finishing or the fragment is detached.
        if (ActivityUtil.isNotFinishing(catalogFragment.activity as Activity?) && catalogFragment.isAdded) {
            catalogFragment.hideProgressIndicator()
            catalogFragment.updateItemView(item, true)
        }
    }
}
