/*
 * Shows details for one product option taken from the "Product" extra, handing it to the details
 * fragment. The fragment is added only on first creation, and pressing back closes the activity.
 */
package com.dorvotro.android.performance.ui.activities.home.appreciate

import android.os.Bundle

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.eproduct.GetEItemsResponse
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.fragments.home.appreciate.EDetailsFragment

class EDetailsActivity : BaseActivity() {
    /**
     * Stays null when there are no extras or no Product key; the details fragment is still
     * created, with a null product.
     */
    var mProduct : GetEItemsResponse.EProductId.Option? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(VEIW_LAYOUT)
        showBackButtonOnToolbar()
        setTitle(R.string.details)

        val bundle = intent.extras
        if (bundle != null) {
            val obj = bundle[Product]
            if (obj != null) {
                // The extra is read with the untyped bundle getter, so whatever was stored under
                // Product is cast to Option here.
                mProduct = obj as GetEItemsResponse.EProductId.Option
            }
        }
        if (savedInstanceState == null) {
            setEDetailsFragment(mProduct)
        }
    }

    private fun setEDetailsFragment(product : GetEItemsResponse.EProductId.Option?) {
        val fragment: EDetailsFragment = EDetailsFragment.newInstance(product)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(FRAGMENT_CONTAINER, fragment, EDetailsFragment.TAG)
        fragmentTransaction.commit()
    }

    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    override fun onBackPressed() {
        // finish() is called before super, so back closes the activity even if super would
        // otherwise only pop a fragment back stack entry.
        finish()
        super.onBackPressed()
    }

    companion object {
        private val TAG = EDetailsActivity::class.java.simpleName
        @JvmField
        val VEIW_LAYOUT = R.layout.activity_edetails
        @JvmField
        val FRAGMENT_CONTAINER = R.id.container
        /**
         * The extra key under which callers pass the Option that onCreate reads.
         */
        const val Product = "Product"
    }
}
