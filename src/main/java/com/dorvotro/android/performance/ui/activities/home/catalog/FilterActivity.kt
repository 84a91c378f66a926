/*
 * Reads a filter wrapper and a catalog request from the intent extras and places one FilterBody
 * built from both into the container. The fragment is added only on a fresh start. When either
 * extra is missing, the activity closes at once. The toolbar's home arrow behaves like the back
 * key.
 */
package com.dorvotro.android.performance.ui.activities.home.catalog

import android.os.Bundle
import android.view.MenuItem
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.catalog.CatalogRequest
import com.dorvotro.android.performance.network.model.catalog.filter.FilterWrapper
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.fragments.home.catalog.FilterBody

/**
 * Hosts the catalog filter form. FilterBody returns RESULT_OK with the chosen filters and
 * finishes this activity; leaving by back returns RESULT_CANCELED.
 */
class FilterActivity : BaseActivity() {

    private var mFilterWrapper: FilterWrapper? = null
    private var mRequest: CatalogRequest? = null

    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        setTitle(R.string.menu_filter)
        val extras = intent.extras
        if (extras != null) {
            // Either field stays null when there are no extras or the key is absent, and that
            // leads to the early finish below.
            mFilterWrapper = extras.getParcelable(FILTER_WRAPPER)
            mRequest = extras.getParcelable(CATALOG_REQUEST)
        }

        showBackButtonOnToolbar()
        // Without both extras there is nothing to filter.
        if (mFilterWrapper == null || mRequest == null) {
            finish()
            // The return keeps onCreate from building the fragment after finish has been called.
            return
        }
        // On recreation the fragment manager restores FilterBody with its own arguments, so a
        // second copy is not added.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            // Both !! hold because the two fields were checked non-null just above and nothing
            // changes them in between.
            transaction.replace(CONTAINER, FilterBody.newInstance(mRequest!!, mFilterWrapper!!), FilterBody.TAG)
            transaction.commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Keys the launching screen must use for its extras.
         */
        const val FILTER_WRAPPER = "FilterWrapper"
        const val CATALOG_REQUEST = "CatalogRequest"
        @JvmField
        val CONTAINER = R.id.container
    }
}
