package com.dorvotro.android.performance.ui.base.activities

import android.view.Menu
import android.view.MenuItem
import com.dorvotro.android.performance.R

/**
 * Adds a close item to the action bar that finishes the activity. Other items fall through to the
 * superclass.
 */
abstract class MenuWithCloseItemActivity : SmoothBarActivity() {

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_with_close, menu)
        // Defers the result to the superclass so its own menu setup still runs.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_item_close -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
