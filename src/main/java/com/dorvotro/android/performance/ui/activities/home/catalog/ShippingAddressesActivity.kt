/*
 * Hosts the shipping-address screens in a single container. It reads an optional CatalogAddress
 * from the launching intent and shows the address list fragment first. When an OPEN_ADD_ADDRESS
 * event arrives over EventBus, it swaps in the add-address form. Back presses, toolbar home and
 * activity results go to the list fragment whenever that fragment is the one in the container. The
 * EventBus registration in onCreate is undone in onDestroy, so events reach the activity for its
 * whole lifetime.
 */
package com.dorvotro.android.performance.ui.activities.home.catalog

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.catalog.CatalogAddress
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.fragments.home.catalog.address.ShippingAddressesFragment
import com.dorvotro.android.performance.ui.fragments.home.catalog.mAddress.AddShippingAddressBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ShippingAddressesActivity : BaseActivity() {

    private var mAddressResponse: CatalogAddress? = null

    /**
     * Resolves to the fragment in CONTAINER only when that fragment is a
     * ShippingAddressesFragment. While the add-address form is showing it is null, so callers fall
     * back to default handling.
     */
    private val addressesFragemt: ShippingAddressesFragment?
        get() {
            val f = supportFragmentManager.findFragmentById(CONTAINER)
            return if (f != null && f is ShippingAddressesFragment) {
                f
            } else null

        }

    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        setTitle(R.string.shipping_addresses)
        val extras = intent.extras
        if (extras != null) {
            // When nothing is stored under this key, mAddressResponse stays null and the list
            // fragment is created with null.
            val address = extras.get(AddressResponse)
            if (address!= null)mAddressResponse = address as CatalogAddress?
        }

        showBackButtonOnToolbar()
        EventBus.getDefault().register(this)
        // After recreation the fragment manager restores the container itself, so adding the list
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            setAddressesFragment()
        }
    }

    private fun setAddressesFragment() {
        val fragment = ShippingAddressesFragment.newInstance(mAddressResponse)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(CONTAINER, fragment, ShippingAddressesFragment.TAG)
        transaction.addToBackStack(AddShippingAddressBody.TAG)
        transaction.commit()
    }

    private fun setCreateAddressesFragment(address: CatalogAddress?) {
        val fragment = AddShippingAddressBody.newInstance(address)
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(CONTAINER, fragment, AddShippingAddressBody.TAG)
        transaction.addToBackStack(AddShippingAddressBody.TAG)
        // commitAllowingStateLoss lets an event-driven switch run even after onSaveInstanceState,
        // where commit would throw; such a transaction can be lost on restore.
        transaction.commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        val addressesFragemt = addressesFragemt
        // While the list is showing, the fragment decides what back does. Otherwise the default
        // pops the back stack, for example from the add form back to the list.
        if (addressesFragemt != null) {
            addressesFragemt.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val addressesFragemt = addressesFragemt
        if (addressesFragemt != null) {
            addressesFragemt.onActivityResult(requestCode, resultCode, data)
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

    @Subscribe
    fun onEvent(event: Event) {
        // A null action throws here through !!, and actions other than OPEN_ADD_ADDRESS are
        // ignored. The event object is cast to CatalogAddress? and may be null, which opens an
        // empty form.
        when (event.action!!) {
            Event.Action.OPEN_ADD_ADDRESS -> setCreateAddressesFragment(event.`object` as CatalogAddress?)
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        @JvmField
        val AddressResponse = "AddressResponse"
        @JvmField
        val CONTAINER = R.id.container
    }
}
