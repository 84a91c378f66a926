/*
 * Shows one catalog product's details and lets the user add it to a server-side cart, open
 * checkout or toggle the product's favorite state. After the view is created, the button listeners
 * are wired and loadData starts two requests. One fetches the product details, which updateUI
 * renders. The other fetches the cart, or replays the one passed to newInstance, and
 * cartListAction handles it. Adding to cart builds an Order from the quantity view, the option
 * spinner and what the cart already holds, re-fetches the cart, merges the order in
 * updateCartLines and sends the whole list back. The group type read from preferences, points or
 * access code, decides which controls show and how lines merge. EventBus carries favorite
 * requests, favorite updates and cart reload notices to and from other screens.
 */
package com.dorvotro.android.performance.ui.fragments.home.catalog

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.model.NavTab
import com.dorvotro.android.performance.network.model.catalog.CartItem
import com.dorvotro.android.performance.network.model.catalog.CartLines
import com.dorvotro.android.performance.network.model.catalog.Catalog
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup
import com.dorvotro.android.performance.network.model.catalog.CatalogItem
import com.dorvotro.android.performance.network.model.catalog.CatalogItemOptions
import com.dorvotro.android.performance.network.model.catalog.CatalogProductResponse
import com.dorvotro.android.performance.network.model.catalog.CatalogType
import com.dorvotro.android.performance.network.model.catalog.Order
import com.dorvotro.android.performance.network.model.catalog.RequestProduct
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.services.RxApiService
import com.dorvotro.android.performance.ui.activities.home.catalog.CartPaymentActivity
import com.dorvotro.android.performance.ui.activities.home.catalog.CatalogActivity
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.Decimal
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.view.CartCountView
import com.dorvotro.android.performance.view.OptionSpinner
import com.dorvotro.android.performance.view.QuantityView
import com.dorvotro.android.performance.view.colored.ColoredButton
import com.dorvotro.android.performance.view.colored.ColoredStrokeButton
import com.dorvotro.android.performance.view.colored.ColoredTextView
import com.dorvotro.android.performance.view.colored.HeadingTextView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ItemDescriptionBodyFragment : PerformanceFragment() {

    /**
     * Injected in onCreateView and read there on each view creation to get the catalog whose id
     * keys every request.
     */
    @Inject
    @Named("pref_catalog")
    lateinit var mCatalogPref: ObjectPreference<Catalog>

    /**
     * Injected group whose type and points drive the title suffix, control visibility, the
     * quantity limits and the way cart lines merge.
     */
    @Inject
    @Named("pref_catalog_group")
    lateinit var mCatalogGroupPref: ObjectPreference<CatalogGroup>

    @Inject
    lateinit var mRxApiService: RxApiService

    /**
     * Null until the details request succeeds; getOrder returns null before then.
     */
    private var mCatalogProductResponse: CatalogProductResponse? = null

    private var mCatalogGroup: CatalogGroup? = null

    private var mCatalog: Catalog? = null
    /**
     * This field and mCartCountView come from the cart menu item's action view, so they stay null
     * until onCreateOptionsMenu runs.
     */
    private var mCartImage: ImageView? = null
    private var mCartCountView: CartCountView? = null
    /**
     * Set by newInstance or by a cart response, and replaced on each later response; while it is
     * null, loadData fetches the cart from the server.
     */
    var mCartLines: CartLines? = null
    var mCatalogItem: CatalogItem? = null

    private var menuItemFavorite: MenuItem? = null
    private var menuItemCart: MenuItem? = null

    /**
     * The order built by the latest add-to-cart; updateCartLines and onProductAdded read it after
     * the requests return.
     */
    private var mOrder: Order? = null

    /**
     * Shared handler for every cart fetch: it stores the cart, refreshes the badge and the
     * quantity limits, and enables checkout only once a cart exists.
     */
    private val cartListAction = Consumer<CartLines> { cartLines ->
        hideProgressIndicator()
        mCartLines = cartLines
        updateCartCountValue(mCartLines)

        val btCheckOut = requireView().findViewById<ColoredButton>(R.id.btCheckOut)
        btCheckOut.isEnabled = mCartLines != null
    }

    /**
     * Renders the fetched product; the thumbnail is shown only after Picasso loads it, so a failed
     * load leaves it in its layout state.
     */
    private val updateUI = Consumer<CatalogProductResponse> { catalogItemDetail ->
        mCatalogProductResponse = catalogItemDetail

        Picasso.get().load(mCatalogProductResponse!!.getImageUrl())
            .into(requireView().findViewById(R.id.thumbnail), object : Callback {
                override fun onSuccess() {
                    requireView().findViewById<ImageView>(R.id.thumbnail)?.visibility =
                        View.VISIBLE
                }

                override fun onError(e: Exception) {}
            })

        requireView().findViewById<HeadingTextView>(R.id.tvItemName).text =
            catalogItemDetail.title
        requireView().findViewById<HeadingTextView>(R.id.fullDescription).text =
            Html.fromHtml(catalogItemDetail.description)

        // The add button becomes visible only once details exist, because getOrder needs
        // mCatalogProductResponse.
        requireView().findViewById<ColoredStrokeButton>(R.id.btAddToCart).visibility = View.VISIBLE

        requireView().findViewById<OptionSpinner>(R.id.spinnerOptions)
            .setCatalogItemOptions(catalogItemDetail.options)

        // The favorite menu item may not exist yet when the details arrive first; the menu then
        // shows it as inflated. Points groups show the ribbon and quantity controls; access code
        // groups hide points, quantity and the ribbon.
        if (mCatalogGroup != null && mCatalogGroup!!.type != null) {
            when (mCatalogGroup!!.type) {
                CatalogType.points -> {
                    menuItemFavorite?.isVisible = true
                    requireView().findViewById<ImageView>(R.id.favRibbon).visibility =
                        View.VISIBLE
                    initQuantityView(catalogItemDetail)
                }
                CatalogType.accesscode -> {
                    menuItemFavorite?.isVisible = false
                    requireView().findViewById<ImageView>(R.id.favRibbon).visibility =
                        View.GONE
                    requireView().findViewById<ColoredTextView>(R.id.tvPointsView).visibility =
                        View.GONE
                    requireView().findViewById<QuantityView>(R.id.quantityView).visibility =
                        View.GONE
                }
                else -> {
                }
            }
        }
        // The ribbon is drawn from the list item passed to newInstance, not from the details
        // response.
        if (mCatalogItem != null) renderFavRibbon(mCatalogItem!!.isFavorite)
    }

    /**
     * Needs mCartCountView, so the options menu must already exist. The quantity view value is
     * added to the count already in the cart for the same product (and option). Example: 2 picked,
     * 3 in cart, price 100 gives quantityValue 5 and total 500.
     */
    private fun getOrder(): Order? {
        mCatalogProductResponse ?: return null

        var totalProductPoints: Int
        val catalogItemOptions = mCatalogProductResponse!!.options
        val productPoints =
            requireView().findViewById<QuantityView>(R.id.quantityView).quantityValue
        val productId = mCatalogProductResponse!!.productId
        val quantity: Int = if (catalogItemOptions != null && catalogItemOptions.size > 0) {
            val options: CatalogItemOptions =
                catalogItemOptions[requireView().findViewById<OptionSpinner>(R.id.spinnerOptions).selectedItemPosition]
            mCartCountView!!.getQuantityFromCart(productId, options)
        } else {
            mCartCountView!!.getQuantityFromCart(productId)
        }

        val pricePoints = mCatalogProductResponse!!.points
        val order = Order()
        order.productId = mCatalogProductResponse!!.productId

        if (mCatalogGroup?.type != null) {
            when (mCatalogGroup!!.type) {
                CatalogType.points ->
                    order.quantityValue = productPoints + quantity
                // Access code orders always carry a quantity of 1, but the total below is still
                // computed from the summed count.
                CatalogType.accesscode ->
                    order.quantityValue = 1
                else -> {
                }
            }
        }

        totalProductPoints = productPoints + quantity
        totalProductPoints *= pricePoints
        order.totalPointsValue = totalProductPoints

        // A part number is set only when the product has options; otherwise option stays as Order
        // leaves it.
        if (catalogItemOptions != null && !catalogItemOptions.isEmpty()) {
            val optionSpinner = requireView().findViewById<OptionSpinner>(R.id.spinnerOptions)
            order.option = catalogItemOptions[optionSpinner.selectedItemPosition].partNumber
        }

        return order
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection must happen before the preference reads below, or the lateinit fields are
        // uninitialized.
        DependencyInjection.inject(this)//inject

        mCatalog = mCatalogPref.`object`
        mCatalogGroup = mCatalogGroupPref.`object`
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title is the catalog tab title plus getBankValue's suffix, for example the formatted
        // point balance in parentheses for a points group.
        setTitle(getString(NavTab.Catalog.getTitleId()) + getBankValue(mCatalogGroup))
        setPrimaryColorToToolbar()
        showBackButtonOnToolbar()

        addToCartProduct()
        onCheckOutButtonClick()
        onFavButtonClicked()
        // Listeners are wired before loading so the buttons work as soon as the responses make
        // them visible.
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // onResume runs many times, so registration is guarded; the matching unregister is in
        // onDestroyView, with onDestroy as a backstop.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    /**
     * Handles favorite updates posted elsewhere; any other action is ignored.
     */
    @Subscribe
    fun onEvent(event: Event) {
        when (event.action) {
            Event.Action.FAVORITE_UPDATE_EVENT -> {
                val item = event.`object`
                // The cast throws if a FAVORITE_UPDATE_EVENT carries anything but a CatalogItem.
                item as CatalogItem

                // The check uses equality, not identity, so an updated copy of the same item
                // passes. That copy then replaces the stored one.
                if (mCatalogItem == null || item!= mCatalogItem) {
                    return
                }
                mCatalogItem = item // to keep in sync newest date
                renderFavRibbon(item.isFavorite)
            }
            else -> {
            }
        }
    }

    /**
     * Returns an empty string for a null group, a null type or any type other than points and
     * access code.
     */
    private fun getBankValue(catalogGroup: CatalogGroup?): String {
        if (catalogGroup != null) {
            when (catalogGroup.type ?: return "") {
                CatalogType.points -> return " (" + Decimal.format(catalogGroup.points.toDouble()) + ")"
                CatalogType.accesscode -> return " (" + getString(R.string.catalog_bank_title_button) + ")"
                else -> {
                }
            }
        }
        return ""
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps items added by the host activity or an earlier inflation from being
        // duplicated.
        menu.clear()
        inflater.inflate(R.menu.menu_catalog_body, menu)

        menuItemFavorite = menu.findItem(R.id.menu_item_favorite)

        menuItemCart = menu.findItem(R.id.menu_item_cart)
        // Tapping the cart badge opens the cart with REQUEST_RELOAD_CART, so returning with
        // RESULT_OK reloads the cart in onActivityResult.
        menuItemCart!!.actionView?.let {
            mCartImage = it.findViewById<ImageView>(R.id.cartImage) as ImageView
            mCartCountView = it.findViewById<CartCountView>(R.id.cart_count_view) as CartCountView
            it.setOnClickListener {
                ActivityUtil.goToCartActivityForResult(
                    activity,
                    ActivityUtil.ActivityRequests.REQUEST_RELOAD_CART,
                    CartPaymentActivity.CartPageType.CART,
                    mCartLines
                )
            }
        }
        // Requires the action view to contain cartImage and a primary color to be set in the
        // settings; otherwise the !! throws here.
        mCartImage!!.imageTintList = ColorStateList.valueOf(Constants.SETTINGS.primaryColor!!)

        ViewUtils.setPrimaryColorToMenuItems(
            menu.findItem(R.id.menu_item_cart),
            menu.findItem(R.id.menu_item_favorite)
        )
        // The cart may have loaded before the menu existed, so the badge is refreshed now that the
        // count view exists.
        updateCartCountValue(mCartLines)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_item_favorite)
            favoriteButtonClicked()

        return super.onOptionsItemSelected(item)
    }

    /**
     * Uses the same request code as the cart screen, so coming back with RESULT_OK reloads the
     * cart instead of closing this screen.
     */
    private fun favoriteButtonClicked() {
        ActivityUtil.goToCatalogActivity(
            activity,
            mCartLines,
            null,
            CatalogActivity.CatalogPageType.FAVORITES,
            ActivityUtil.ActivityRequests.REQUEST_RELOAD_CART
        )
    }

    override fun onRetryRequest() {
        loadData()
    }

    /**
     * For points groups the add goes ahead only while the chosen quantity is within the view's
     * maximum; access code groups add without a check. The click is recorded whether or not
     * anything was added.
     */
    private fun addToCartProduct() {
        requireView().findViewById<ColoredStrokeButton>(R.id.btAddToCart).setOnClickListener {
            if (mCatalogGroup != null && mCatalogGroup!!.type != null) {
                when (mCatalogGroup!!.type) {
                    CatalogType.points ->
                        if (requireView().findViewById<QuantityView>(R.id.quantityView).quantityValue <= requireView().findViewById<QuantityView>(
                                R.id.quantityView
                            ).maxProductQuantity
                        ) {
                            addToCart()
                        } else {
                            // display message
                            showSnackBar(R.string.add_to_cart_error_message)
                        }
                    CatalogType.accesscode -> addToCart()
                    else -> {
                    }
                }
            }
            recordNavigation(
                "Navigation",
                requireView().findViewById<ColoredStrokeButton>(R.id.btAddToCart).text.toString(),
                "Clicked"
            )
        }
    }

    /**
     * The button is disabled first so repeated taps cannot start parallel adds. The success
     * handler and the error consumer re-enable it.
     */
    private fun addToCart() {
        requireView().findViewById<ColoredStrokeButton>(R.id.btAddToCart).isEnabled = false
        mOrder = getOrder()
        showProgressIndicator()

        if (mOrder == null) {
            val message = getString(R.string.unknown_error)
            showSnackBar(message)
            return
        }

        // The request product is built from the same order that updateCartLines later reads
        // through mOrder, so both see one consistent order.
        val requestProduct = RequestProduct.fromOrder(mOrder!!)
        var observable: Observable<CartLines>? = null
        // The current server cart is fetched first and then merged with the order, so the update
        // sends the full list rather than a single line.
        if (mCatalog!!.id != null) {
            observable = rxApiService.getCartListObservable(mCatalog!!.id!!)
                .flatMap { c -> updateCartLines(c, requestProduct) }
        }
        if (observable != null) subscribe(bind(observable, onProductAdded, object:
            Consumer<Throwable> {
            override fun accept(t: Throwable) {
                // Calls the base class error handling directly and re-enables the button here,
                // rather than going through this class's doOnError override.
                super@ItemDescriptionBodyFragment.doOnError(t)
                requireView().findViewById<ColoredStrokeButton>(R.id.btAddToCart).isEnabled = true
            }

        }))
    }

    /**
     * On success other screens are told to reload their cart. For points groups the line that
     * matches the ordered product and its final quantity then sets the view's new maximum.
     */
    private val onProductAdded = Consumer<CartLines> { cartLines ->
        requireView().findViewById<ColoredStrokeButton>(R.id.btAddToCart).isEnabled = true
        hideProgressIndicator()
        mCartLines = cartLines

        if (mCartLines!!.cartLines != null) {
            EventBus.getDefault().post(Event(Event.Action.RELOAD_CART))
            if (mCatalogGroup != null && mCatalogGroup!!.type != null) {
                when (mCatalogGroup!!.type) {
                    CatalogType.points -> for (cartItem in mCartLines!!.cartLines!!) {
                        val product = cartItem.product
                        if (product?.productId != null &&
                            cartItem.quantity != null &&
                            cartItem.quantity == mOrder!!.quantityValue &&
                            product.productId == mOrder!!.productId
                        ) {
                            val quantityView = requireView().findViewById<QuantityView>(R.id.quantityView)
                            quantityView.setMaxQuantityValue(cartItem.maxQuantity)
                            break
                        }
                    }
                    else -> {
                    }
                }
            }
            updateCartCountValue(mCartLines)
        }
    }

    /**
     * Re-enables the add button on any error routed through the base error flow.
     */
    override fun doOnError(throwable: Throwable) {
        super.doOnError(throwable)
        requireView().findViewById<ColoredStrokeButton>(R.id.btAddToCart).isEnabled = true
    }

    /**
     * Reached only from addToCart's flatMap after the catalog id was checked, so the final !!
     * expects that id to still be set. The passed cart is changed in place and then sent back.
     */
    private fun updateCartLines(
        oldCartLines: CartLines,
        requestProduct: RequestProduct
    ): Observable<CartLines> {
        val cartItem = CartItem.fromOrder(mOrder!!)
        if (mCatalogGroup != null && mCatalogGroup!!.type != null) {
            when (mCatalogGroup!!.type) {
                CatalogType.points ->
                    if (oldCartLines.cartLines != null) {
                        // Membership and matching use CartItem equality; a match gets the
                        // requested quantity, which getOrder already summed with the old cart
                        // count.
                        if (oldCartLines.cartLines!!.contains(cartItem)) {
                            for (c in oldCartLines.cartLines!!) {
                                if (c == cartItem) c.quantity = requestProduct.quantity
                            }
                        } else {
                            // For points groups a null line list is left as is, so nothing is
                            // added in that case.
                            oldCartLines.cartLines!!.add(cartItem)
                        }
                    }
                // Access code carts hold one line only: the new item replaces all previous lines.
                CatalogType.accesscode -> oldCartLines.cartLines = ArrayList(listOf(cartItem))
                else -> {
                }
            }
        }
        var updateCartLinesObservable: Observable<CartLines>? = null
        if (mCatalog!!.id != null) {
            updateCartLinesObservable = rxApiService.updateCartLines(mCatalog!!.id!!, oldCartLines)
        }
        return updateCartLinesObservable!!
    }

    override fun onBackPressed() {
        val activity = activity
        if (!isFinishing(activity) && activity != null) activity.onBackPressed()
    }

    /**
     * RESULT_OK from the cart or favorites flow (REQUEST_RELOAD_CART) reloads the cart. RESULT_OK
     * for any other request, or any cancel, closes this screen. Other result codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode != ActivityUtil.ActivityRequests.REQUEST_RELOAD_CART) finish() else {
                reloadCart()
            }
        } else if (resultCode == Activity.RESULT_CANCELED) finish()
    }

    /**
     * The listener is attached before the points values are set, so any cost change those setters
     * raise already updates the points label.
     */
    internal fun initQuantityView(catalogResponse: CatalogProductResponse) {
        requireView().findViewById<QuantityView>(R.id.quantityView)
            .quantityViewListener = object : QuantityView.QuantityViewListener {
                override fun onError(message: String) {
                    showSnackBar(message)
                }

                override fun totalCostChanged(totalCost: Int) {
                    // Label reads as the formatted total followed by a space and the group name;
                    // it needs a non-null group.
                    val costValue = Decimal.format(totalCost.toDouble()) + " " + mCatalogGroup!!.name
                    requireView().findViewById<ColoredTextView>(R.id.tvPointsView).text =
                        costValue
                    if (activity != null) ViewUtils.setPrimaryColor(
                        activity!!,
                        requireView().findViewById(R.id.tvPointsView)
                    )
                }
            }
        requireView().findViewById<QuantityView>(R.id.quantityView)
            .productPointsValue = catalogResponse.points
        requireView().findViewById<QuantityView>(R.id.quantityView)
            .userAvailablePointsValue = mCatalogGroup!!.points
        requireView().findViewById<QuantityView>(R.id.quantityView).visibility = View.VISIBLE
        checkAddToCartButtonVisibility()
    }

    /**
     * Recomputes the quantity view's maximum and enables checkout only while a cart is loaded.
     */
    private fun checkAddToCartButtonVisibility() {
        requireView().findViewById<QuantityView>(R.id.quantityView).updateMaxQuantity()

        requireView().findViewById<ColoredButton>(R.id.btCheckOut).isEnabled = mCartLines != null
    }

    /**
     * Details and cart load independently, and each has its own handler. The returned value is
     * null on every path, and the callers shown ignore it.
     */
    private fun loadData(): Disposable? {

        // ItemDetail
        if (mCatalog!!.id != null) {
            subscribe(
                bind(
                    super.rxApiService.getCatalogProductDetailsObservable(mCatalog!!.id!!,
                        mCatalogItem?.productId, Locale.getDefault().toString()),
                    updateUI,
                    onError
                )
            )
        }

        // CartList
        if (mCartLines == null) {
            // load cart from server
            if (mCatalog!!.id != null)
                subscribe(bind(super.rxApiService.getCartListObservable(mCatalog!!.id!!), cartListAction, onError))
        } else {
            // A cart passed to newInstance is replayed through the same handler, so badge and
            // checkout state are set the same way as after a fetch.
            subscribe(bind(Observable.just(mCartLines), cartListAction, onError))
        }
        return null
    }

    /**
     * Other subscribers are told to reload first. The progress shown here is hidden by
     * cartListAction when the fetch returns.
     */
    private fun reloadCart(): Disposable? {
        EventBus.getDefault().post(Event(Event.Action.RELOAD_CART))
        var disposable: Disposable? = null
        showProgressIndicator()
        if (mCatalog!!.id != null)
            disposable = subscribe(bind(super.rxApiService.getCartListObservable(mCatalog!!.id!!), cartListAction, onError))
        return disposable
    }

    /**
     * Safe to call before the menu exists: the badge update is skipped and the cart cost falls
     * back to 0. mCartCountView is read with !! only when mCartImage is set, and both come from
     * the same action view.
     */
    private fun updateCartCountValue(cl: CartLines?) {
        val countView = mCartCountView
        if (countView != null && cl != null) countView.setValue(cl.cartLines)
        if (mCartImage != null)
            mCartImage!!.contentDescription =
                getString(R.string.cart_s_items, mCartCountView!!.totalCount.toString())
        val quantityView = requireView().findViewById<QuantityView>(R.id.quantityView)
        quantityView.totalCartCostValue = countView?.totalCost ?: 0
        checkAddToCartButtonVisibility()
    }

    override fun doOnSubscribe(d: Disposable) {}

    private fun onCheckOutButtonClick() {
        requireView().findViewById<ColoredButton>(R.id.btCheckOut).setOnClickListener {
            // Only a loaded cart with an empty line list is blocked; a null cart or null list
            // still opens checkout.
            if (mCartLines != null && mCartLines!!.cartLines?.isEmpty() == true) {
                showSnackBar(getString(R.string.emptyCartSubHeading))
            } else {
                ActivityUtil.goToCartActivityForResult(
                    activity,
                    ActivityUtil.ActivityRequests.REQUEST_RELOAD_CART,
                    CartPaymentActivity.CartPageType.CHECK_OUT,
                    mCartLines
                )
                // Posted after launching checkout so the checkout screen's submit button can be
                // shown.
                EventBus.getDefault().post(Event(Event.Action.SHOW_SUBMIT_BUTTON))
            }
            recordNavigation(
                "Navigation",
                requireView().findViewById<ColoredButton>(R.id.btCheckOut).text.toString(),
                "Clicked"
            )
        }
    }

    /**
     * The ribbon toggles locally at once and the favorite request is posted for others to perform.
     * The recorded label is the content description after the toggle, so favoriting records the
     * unfavorite text.
     */
    private fun onFavButtonClicked() {
        requireView().findViewById<ImageView>(R.id.favRibbon).setOnClickListener {
            renderFavRibbon(!requireView().findViewById<ImageView>(R.id.favRibbon).isSelected)
            // fav for item
            EventBus.getDefault()
                .post(Event(Event.Action.FAVORITE_REQUEST_EVENT, mCatalogItem))
            recordNavigation(
                "Navigation",
                requireView().findViewById<ImageView>(R.id.favRibbon).contentDescription?.toString().orEmpty(),
                "Clicked"
            )
        }
    }

    /**
     * The ribbon's selected state is the source of truth for the next toggle; selected uses the
     * primary dark color, unselected a transparent filter.
     */
    internal fun renderFavRibbon(`is`: Boolean) {
        if (`is`) {
            requireView().findViewById<ImageView>(R.id.favRibbon).contentDescription =
                context?.getString(R.string.unfavorite)
            if (activity != null) ViewUtils.setPrimaryDarkColor(
                activity!!,
                requireView().findViewById(R.id.favRibbon)
            )
            requireView().findViewById<ImageView>(R.id.favRibbon).isSelected = true
        } else {
            requireView().findViewById<ImageView>(R.id.favRibbon).contentDescription =
                context?.getString(R.string.favorite_)
            requireView().findViewById<ImageView>(R.id.favRibbon)
                .setColorFilter(requireView().findViewById<ImageView>(R.id.favRibbon).context.resources.getColor(R.color.transparent))
            requireView().findViewById<ImageView>(R.id.favRibbon).isSelected = false
        }
    }

    override fun onDestroyView() {
        // Unregisters when the view goes away, because the handlers touch views through
        // requireView.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    companion object {

        @JvmField
        val VIEW_LAYOUT = R.layout.fragment_catalog_item_description_body
        val TAG: String = ItemDescriptionBodyFragment::class.java.simpleName

        /**
         * Both arguments are optional and are stored as fields, not in the fragment's arguments
         * bundle. Without a cart, loadData fetches one; without an item, no ribbon state is
         * applied from it.
         */
        fun newInstance(
            item: CatalogItem? = null,
            c: CartLines? = null
        ): ItemDescriptionBodyFragment {
            val fragment = ItemDescriptionBodyFragment()
            fragment.mCatalogItem = item
            fragment.mCartLines = c
            return fragment
        }
    }
}
