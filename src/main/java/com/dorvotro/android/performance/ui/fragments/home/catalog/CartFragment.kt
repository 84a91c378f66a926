/*
 * Shows the shopper's cart for the catalog and catalog group stored in the injected preferences,
 * and sends each change back to the server. onCreateView must load both preferences before
 * onViewCreated builds the CartAdapter and starts the first cart load. Each server response
 * replaces mCartLines and the adapter rows. updateTotalValue then switches the empty view and the
 * points footer, and posts EventBus events that show or hide the submit button. Quantity taps go
 * through itemUpdated, which weighs the new cart total against the group's points.
 */
package com.dorvotro.android.performance.ui.fragments.home.catalog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.catalog.CartItem
import com.dorvotro.android.performance.network.model.catalog.CartLines
import com.dorvotro.android.performance.network.model.catalog.Catalog
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup
import com.dorvotro.android.performance.network.model.catalog.CatalogType
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.ui.adapters.CartAdapter
import com.dorvotro.android.performance.ui.base.fragments.BaseCartFragment
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.view.CartView
import com.dorvotro.android.performance.view.CatalogEmptyView
import com.dorvotro.android.performance.view.colored.ColoredButton
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import javax.inject.Named
import org.greenrobot.eventbus.EventBus

class CartFragment : BaseCartFragment(), CartView.OnButtonsClickListener {

    companion object {
        val TAG: String = CartFragment::class.java.simpleName
        val VIEW_LAYOUT: Int = R.layout.fragment_cart_body
    }

    /**
     * Stays null until the first response arrives. deleteCart edits its list in place before
     * sending it.
     */
    private var mCartLines: CartLines? = null
    private var mCatalog: Catalog? = null
    private lateinit var mCatalogGroup: CatalogGroup
    lateinit var mAdapter: CartAdapter

    @Inject
    @field:Named("pref_catalog_group")
    lateinit var mCatalogGroupPref: ObjectPreference<CatalogGroup>

    @Inject
    @field:Named("pref_catalog")
    lateinit var mCatalogPref: ObjectPreference<Catalog>
    /**
     * Handles the initial load and any retry.
     */
    private val getCartListAction = object : Consumer<CartLines> {
        override fun accept(cartLines: CartLines) {
            mCartLines = cartLines
            // Like mDeleteProductAction, this replaces the adapter's
            // contents with the server's list.
            mAdapter.clear()
            mAdapter.addItems(cartLines.cartLines)
            updateTotalValue()
            hideProgressIndicator()
        }
    }
    /**
     * Does the same work as getCartListAction, but for the list the server returns after a
     * deletion.
     */
    private val mDeleteProductAction = object : Consumer<CartLines> {
        override fun accept(cartLines: CartLines) {
            mCartLines = cartLines
            mAdapter.clear()
            mAdapter.addItems(cartLines.cartLines)
            updateTotalValue()
            hideProgressIndicator()
        }
    }

    override fun doOnSubscribe(disposable: Disposable) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        DependencyInjection.inject(this)
        mCatalog = mCatalogPref.getObject()
        // Throws if no catalog group has been stored, because the rest of the class reads it
        // without null checks.
        mCatalogGroup = mCatalogGroupPref.getObject()!!
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdapter = CartAdapter(this)
        mAdapter.catalog = mCatalog
        mAdapter.catalogGroup = mCatalogGroup
        // The group's points become the balance that itemUpdated checks totals against.
        mAdapter.balance = mCatalogGroup.points
        requireView().findViewById<RecyclerView>(R.id.cart_recycler_view).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.cart_recycler_view).adapter = mAdapter
        onViewCatalogClicked()
        loadData()
    }

    /**
     * Calling loadData here starts one more cart request and hands its subscription to the base
     * class.
     */
    override fun createDisposables(): List<Disposable> {
        return listOf(loadData())
    }

    private fun updateTotalValue() {
        // An empty adapter removes the footer and hides the submit button. Otherwise a total
        // footer appears only for the points catalog type.
        if (mAdapter.items.isEmpty()) {
            mAdapter.removeFooter()
            requireView().findViewById<CatalogEmptyView>(R.id.cart_empty_view).visibility = View.VISIBLE
            EventBus.getDefault().post(Event(Event.Action.HIDE_SUBMIT_BUTTON))
        } else {
            mCatalogGroup.type?.let {
                when (it) {
                    // For example, rows of 50 points × 2 and 30 points × 1 give a footer of 130.
                    CatalogType.points -> mAdapter.addFooter(getTotalCartCost())
                    else -> {}
                }
            }
            requireView().findViewById<CatalogEmptyView>(R.id.cart_empty_view).visibility = View.GONE
            EventBus.getDefault().post(Event(Event.Action.SHOW_SUBMIT_BUTTON))
        }
    }

    override fun onBackPressed() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    private fun onViewCatalogClicked() {
        // The empty-cart button asks for a cart reload and closes with RESULT_CANCELED, while back
        // closes with RESULT_OK.
        requireView().findViewById<ColoredButton>(R.id.btEmptyCatalog).setOnClickListener {
            EventBus.getDefault().post(Event(Event.Action.RELOAD_CART))
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
        }
    }

    override fun onSubmitClicked() {
        // Only a loaded but empty cart shows the snackbar. Every other case posts OPEN_PAYMENT
        // with the current lines, which are null before the first load.
        if (mCartLines != null) {
            if (mCartLines!!.cartLines!!.isEmpty()) {
                showSnackBar(getString(R.string.emptyCartSubHeading))
            } else {
                EventBus.getDefault().post(Event(Event.Action.OPEN_PAYMENT, mCartLines))
            }
        } else {
            EventBus.getDefault().post(Event(Event.Action.OPEN_PAYMENT, mCartLines))
        }
    }

    override fun onRetryRequest() {
        loadData()
    }

    private fun loadData(): Disposable {
        // Throws if no catalog is stored. A null catalog id leaves the disposable null, so the !!
        // below then throws.
        val disposable = mCatalog!!.id?.let {
            rxApiService.getCartListObservable(it).bind(getCartListAction, onError)
        }
        return subscribe(disposable!!)
    }

    /**
     * A progress indicator is shown, and every branch below ends by redrawing the row or by a
     * server call.
     */
    override fun itemUpdated(cartItem: CartItem?, position: Int, type: Int) {
        showProgressIndicator()
        if (cartItem != null) {
            // getNewCartItem changes cartItem in place and returns it, so the old quantity must be
            // read first.
            val previousQuantity = cartItem.quantity
            val newCartItem = getNewCartItem(cartItem, type)
            val balance = mCatalogGroup.points
            if (newCartItem.quantity == 0) {
                deleteCart(newCartItem)
            } else if (getTotalCartCost() <= balance) {
                // The server is called only when the quantity really changed, not when the 10-item
                // cap blocked the increase.
                if (newCartItem.quantity != previousQuantity) updateCartItem(newCartItem, position, type)
                updateItemAndTotalCost(newCartItem, position)
            } else {
                newCartItem.quantity = previousQuantity
                updateItemAndTotalCost(newCartItem, position)
            }
        }
    }

    override fun deleteCart(item: CartItem?) {
        val cartLines = mCartLines?.cartLines ?: ArrayList()
        // The item is removed from mCartLines' own list, and that edited list is what gets sent.
        if (cartLines.contains(item)) cartLines.remove(item)
        if (mCartLines != null) {
            val observable = mCatalog!!.id?.let {
                rxApiService.updateCartLines(it, mCartLines!!)
            }
            subscribe(observable!!.bind(mDeleteProductAction, onError))
        }
    }

    // Type 0 adds one unit (while the cart holds fewer than 10 items), type 1 removes one.
    private fun getNewCartItem(cartItem: CartItem, type: Int): CartItem {
        val intent = cartItem.quantity!!
        when (type) {
            // For example, with 3 items in the cart a quantity of 2 becomes 3; with 10 items it
            // stays 2. Type 1 never goes below 0.
            0 -> cartItem.quantity = if (mAdapter.totalItemCount < 10) intent + 1 else intent
            1 -> cartItem.quantity = if (intent > 0) intent - 1 else 0
        }
        return cartItem
    }

    private fun updateCartItem(cartItem: CartItem, position: Int, type: Int) {
        if (mCartLines != null) {
            // On success the row and total are redrawn. On error the quantity is reverted and the
            // row redrawn anyway.
            subscribe(rxApiService.updateCartLines(mCatalog!!.id!!, mCartLines!!).bind(Consumer { cartLines: CartLines? -> updateItemAndTotalCost(cartItem, position) }) { throwable: Throwable? ->
                // The update failed, so the quantity change is reverted.
                val intent = cartItem.quantity!!
                when (type) {
                    // A failed decrease adds the unit back, but never beyond maxQuantity.
                    1 -> cartItem.quantity = if (intent < cartItem.maxQuantity!!) intent + 1 else intent
                    0 -> cartItem.quantity = if (intent > 0) intent - 1 else 0
                }
                updateItemAndTotalCost(cartItem, position)
            })
        }
    }

    /**
     * Shared tail for every quantity change: redraw the row, recompute the total and footer, and
     * hide the progress indicator.
     */
    private fun updateItemAndTotalCost(cartItem: CartItem, position: Int) {
        mAdapter.updateItem(cartItem, position)
        updateTotalValue()
        hideProgressIndicator()
    }

    private fun getTotalCartCost(): Int {
        // Sums points × quantity over all adapter rows. Throws if any row lacks a product, points
        // or quantity.
        return mAdapter.items.sumBy {
            it.product!!.points!! * it.quantity!!
        }
    }
}
