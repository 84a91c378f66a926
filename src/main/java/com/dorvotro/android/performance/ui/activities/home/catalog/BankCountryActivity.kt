/*
 * Screen that shows the bank and country picker in its container and closes when the toolbar back
 * arrow is tapped.
 */
package com.dorvotro.android.performance.ui.activities.home.catalog

import android.os.Bundle
import android.view.MenuItem
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.fragments.home.catalog.BankCountryBody

/**
 * Hosts the bank and country picker. BankCountryBody saves the choice, sets RESULT_OK and
 * finishes this activity.
 */
class BankCountryActivity : BaseActivity() {

    /**
     * Reports that this screen needs a logged-in user.
     */
    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        setTitle(R.string.pick_country)
        showBackButtonOnToolbar()
        // Runs only on a fresh start. After recreation the fragment manager restores
        // BankCountryBody, and replacing it here would discard that instance and its state.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(CONTAINER, BankCountryBody(), BankCountryBody.TAG)
            transaction.commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The back arrow finishes without setting a result. The caller then gets
                // RESULT_CANCELED unless the picker has already set RESULT_OK.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        @JvmField
        val CONTAINER = R.id.container
    }
}
