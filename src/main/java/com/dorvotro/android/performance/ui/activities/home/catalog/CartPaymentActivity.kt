package com.dorvotro.android.performance.ui.activities.home.catalog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.catalog.CartLines
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.base.fragments.BaseCartFragment
import com.dorvotro.android.performance.ui.fragments.home.catalog.CartFragment
import com.dorvotro.android.performance.ui.fragments.home.catalog.PaymentFragment
import com.dorvotro.android.performance.view.colored.ColoredButton
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Hosts the cart and the checkout form. It starts on the page PageType names; OPEN_PAYMENT moves
 * from the cart to checkout. The submit button below the page is handed to the fragment shown.
 */
class CartPaymentActivity : BaseActivity() {

    enum class CartPageType {
        CART, CHECK_OUT
    }

    private var mCartLines: CartLines? = null
    private var mPageType: CartPageType? = null
    private lateinit var mSubmitButton: ColoredButton

    private val currentFragment: BaseCartFragment?
        get() = supportFragmentManager.findFragmentById(CONTAINER) as? BaseCartFragment

    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VIEW_LAYOUT)
        val extras = intent.extras
        if (extras != null) {
            mCartLines = extras.getParcelable(CART_LINES)
            mPageType = extras.getSerializable(PAGE_TYPE) as CartPageType?
        }

        showBackButtonOnToolbar()
        onSubmitClick()
        // Registered until onDestroy, so OPEN_PAYMENT and the submit button events always arrive.
        EventBus.getDefault().register(this)
        if (savedInstanceState == null) {
            when (mPageType) {
                CartPageType.CHECK_OUT -> setPaymentFragment(mCartLines, false)
                else -> setCartFragment()
            }
        }
    }

    private fun onSubmitClick() {
        // Kept from onCreate, before any fragment view with the same id is added.
        mSubmitButton = findViewById(R.id.cart_submit)
        mSubmitButton.setOnClickListener {
            currentFragment?.onSubmitClicked()
        }
    }

    private fun setCartFragment() {
        setTitle(R.string.menu_cart)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(CONTAINER, CartFragment(), CartFragment.TAG)
        transaction.commit()
    }

    /**
     * From the cart, checkout goes on the back stack so back returns to the cart.
     */
    private fun setPaymentFragment(cartLines: CartLines?, addToBackStack: Boolean) {
        setTitle(R.string.cart_payment_checkout)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(CONTAINER, PaymentFragment.newInstance(cartLines), PaymentFragment.TAG)
        if (addToBackStack) {
            transaction.addToBackStack(PaymentFragment.TAG)
        }
        transaction.commit()
    }

    private fun showSubmitButton(show: Boolean) {
        mSubmitButton.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * On the cart, the cart fragment returns RESULT_OK and finishes. On checkout opened from the
     * cart, back returns to the cart; on checkout opened directly, it finishes with RESULT_OK so
     * the caller reloads its cart.
     */
    override fun onBackPressed() {
        val fragment = currentFragment
        if (fragment is CartFragment) {
            fragment.onBackPressed()
        } else if (supportFragmentManager.backStackEntryCount > 0) {
            setTitle(R.string.menu_cart)
            supportFragmentManager.popBackStack()
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * Checkout opens the address screen through this activity, so results go on to the fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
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

    @Subscribe
    fun onEvent(event: Event) {
        when (event.action) {
            Event.Action.OPEN_PAYMENT -> setPaymentFragment(event.`object` as CartLines?, true)
            Event.Action.SHOW_SUBMIT_BUTTON -> showSubmitButton(true)
            Event.Action.HIDE_SUBMIT_BUTTON -> showSubmitButton(false)
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        const val CART_LINES = "CartLines"
        const val PAGE_TYPE = "PageType"
        @JvmField
        val VIEW_LAYOUT = R.layout.activity_cart_payment
        @JvmField
        val CONTAINER = R.id.container
    }
}
