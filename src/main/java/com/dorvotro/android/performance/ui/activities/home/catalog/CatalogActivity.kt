/*
 * Reads a catalog item, cart lines and a page type from the launching intent's extras, then places
 * one fragment into the shared container. FAVORITES gets the favorites list built from the cart
 * lines. Any other value, including a missing page type, gets the item description built from the
 * item and the cart lines. The fragment is added only on a fresh start. Activity results are
 * passed on to whatever fragment sits in the container, and the toolbar's home arrow acts as back.
 */
package com.dorvotro.android.performance.ui.activities.home.catalog

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.catalog.CartLines
import com.dorvotro.android.performance.network.model.catalog.CatalogItem
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.fragments.home.catalog.FavoritesFragment
import com.dorvotro.android.performance.ui.fragments.home.catalog.ItemDescriptionBodyFragment

/**
 * Hosts either the details of one catalog item or the favorites list, as PageType asks.
 */
class CatalogActivity : BaseActivity() {

    /**
     * Travels in the intent as a Serializable extra under PAGE_TYPE, which Java enums support.
     */
    enum class CatalogPageType {
        ITEM_DETAILS, FAVORITES
    }

    /**
     * All three stay null when the intent has no extras or lacks the key, and the nulls are handed
     * to the fragment factories as they are.
     */
    private var mCatalogItem: CatalogItem? = null
    private var mCartLines: CartLines? = null
    private var mPageType: CatalogPageType? = null

    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        val extras = intent.extras
        if (extras != null) {
            mCatalogItem = extras.getParcelable(CATALOG_ITEM)
            mCartLines = extras.getParcelable(CART_LINES)
            // A missing key gives null and the nullable cast passes; a value of some other type
            // under PAGE_TYPE would throw ClassCastException here.
            mPageType = extras.getSerializable(PAGE_TYPE) as CatalogPageType?
        }

        showBackButtonOnToolbar()
        // After recreation the fragment manager restores the current fragment.
        if (savedInstanceState == null) {
            setPageFragment()
        }
    }

    private fun setPageFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        // A null page type falls into the else branch, so an intent with only a CatalogItem still
        // opens the item description.
        when (mPageType) {
            CatalogPageType.FAVORITES -> {
                setTitle(R.string.favorites)
                transaction.replace(CONTAINER, FavoritesFragment.newInstance(mCartLines), FavoritesFragment.TAG)
            }
            else -> {
                setTitle(R.string.catalog)
                transaction.replace(CONTAINER, ItemDescriptionBodyFragment.newInstance(mCatalogItem, mCartLines),
                        ItemDescriptionBodyFragment.TAG)
            }
        }
        // commit schedules the transaction, so the fragment is not in the container until the main
        // thread runs it.
        transaction.commit()
    }

    /**
     * The hosted fragments start the cart and details screens through this activity, so their
     * results are handed on to the fragment shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the container is empty, findFragmentById gives null and the result goes nowhere.
        supportFragmentManager.findFragmentById(CONTAINER)?.onActivityResult(requestCode, resultCode, data)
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
         * These keys must match the ones the launching screen puts into its intent.
         */
        const val CATALOG_ITEM = "CatalogItem"
        const val CART_LINES = "CartLines"
        const val PAGE_TYPE = "PageType"
        /**
         * Exposes CONTAINER to Java callers as a static field.
         */
        @JvmField
        val CONTAINER = R.id.container
    }
}
