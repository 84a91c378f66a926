/*
 * Drives the catalog, favourites, checkout and shipping-address screens under Robolectric against
 * the local test server, and checks both what the screens show and what the server recorded.
 * AppDriver.start runs before each test and AppDriver.stop after it, so every test signs in from
 * the app's start. Server state a test depends on (cart lines, balance, properties, catalogs) is
 * changed through state() before the app first asks for it. The helpers at the bottom build on
 * each other: openCatalog signs in and waits for a listed page, openItem and openCheckout start
 * from it, and started, launch and returnResult move the test from one screen to the next. None of
 * these screens is entered on its own; each is launched by hand from the intent the app started,
 * and any result it sets is handed back explicitly. Lists are read through row, which scrolls each
 * position into view and waits for it to be bound.
 */
package com.dorvotro.android.performance

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.network.model.catalog.CartLines
import com.dorvotro.android.performance.network.model.catalog.CatalogItem
import com.dorvotro.android.performance.ui.activities.home.MainActivity
import com.dorvotro.android.performance.ui.activities.home.catalog.BankCountryActivity
import com.dorvotro.android.performance.ui.activities.home.catalog.CartPaymentActivity
import com.dorvotro.android.performance.ui.activities.home.catalog.CatalogActivity
import com.dorvotro.android.performance.ui.activities.home.catalog.FilterActivity
import com.dorvotro.android.performance.ui.activities.home.catalog.ShippingAddressesActivity
import com.dorvotro.android.performance.ui.fragments.home.CatalogFragment
import com.dorvotro.android.performance.ui.fragments.home.UniversalCatalogFragment
import com.dorvotro.android.performance.ui.fragments.home.catalog.PaymentFragment
import com.dorvotro.android.performance.ui.fragments.home.catalog.SuccessDialog
import com.dorvotro.android.performance.ui.fragments.home.catalog.mAddress.AddShippingAddressBody
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CatalogJobsTest {
    @Before fun setUp() { AppDriver.start() }
    @After fun tearDown() { AppDriver.stop() }

    /**
     * Key for the server's per-user lookups (userJson, addressesOf, cartLinesOf, favoritesOf) in
     * every test.
     */
    private val me = "1001"
    /**
     * Second key of the cart and favourite lookups; the catalog ids seen here share its form, such
     * as P42_MX.
     */
    private val us = "P42_US"
    /**
     * Throws a NullPointerException if AppDriver.start has not run, so it is only usable inside a
     * test.
     */
    private fun state() = AppDriver.server!!.state()

    // J27
    @Test fun browseSearchAndFavourite() {
        val (main, catalog) = openCatalog()
        val list = catalog.requireView().findViewById<RecyclerView>(R.id.catalog_recycler_view)
        // Five products are expected on the first page, in the server's order.
        assertEquals(listOf("Wireless headphones", "Drip coffee maker", "\$25 gift card", "Commuter backpack", "Insulated water bottle"),
                names(list, R.id.cart_item_product_name))
        // The balance header shows 12,500 points here; checkOutTheCart deducts 6,100 from this
        // same starting balance.
        assertEquals("12,500 Reward Catalog", text(catalog.requireView(), R.id.open_bank_text_view))
        AppDriver.click(main, R.id.searchQuickAction)
        // The search field belongs to the activity, not the fragment, and only becomes reachable
        // after the quick action is tapped.
        search(main, "bottle")
        assertTrue(AppDriver.waitFor { names(list, R.id.cart_item_product_name) == listOf("Insulated water bottle") })
        val ribbon = row(list, 0).findViewById<View>(R.id.favRibbon)
        ribbon.performClick()
        // The favourite is confirmed on the server before the view is checked, so the following
        // check runs after the request has finished.
        assertTrue(AppDriver.waitFor { state().favoritesOf(me, us).contains(6005L) })
        // Fetches row 0 again instead of reusing ribbon, so the check reads whatever view is bound
        // at that position after the list refreshes.
        assertTrue(row(list, 0).findViewById<View>(R.id.favRibbon).isSelected)
    }

    // J27: a search that finds nothing says so, and its button clears the search.
    @Test fun searchWithoutMatchesOffersToClearIt() {
        val (main, catalog) = openCatalog()
        val list = catalog.requireView().findViewById<RecyclerView>(R.id.catalog_recycler_view)
        AppDriver.click(main, R.id.searchQuickAction)
        search(main, "snowboard")
        // An empty result leaves the adapter at zero items and shows the heading; both are
        // required, so a stale list can't pass.
        assertTrue(AppDriver.waitFor { text(catalog.requireView(), R.id.tvEmptyCatalogHeading) == "No items found" && list.adapter!!.itemCount == 0 })
        AppDriver.click(main, R.id.btEmptyCatalog)
        // Clearing the search must bring back all five items of the unfiltered first page.
        assertTrue(AppDriver.waitFor { list.adapter!!.itemCount == 5 })
    }

    // J27 with the universal catalog: the tab shows the gateway's catalog page.
    @Test fun universalCatalogShowsTheGatewayPage() {
        // Turns on the property before sign-in so the app sees it when it loads the customer's
        // properties; first throws if no property has that code.
        state().customerProperties().first { it.get("propertyCode").asString == "HYBRIS_NAV" }.addProperty("propertyValue", "true")
        val main = AppDriver.signIn()
        AppDriver.click(main, R.id.catalogFragment)
        var url: String? = null
        assertTrue(AppDriver.waitFor {
            val f = main.supportFragmentManager.findFragmentByTag(UniversalCatalogFragment.TAG)
            url = f?.view?.findViewById<WebView>(R.id.universal_catalog_web_view)?.let { shadowOf(it).lastLoadedUrl }
            url != null
        })
        // The URL itself is the failure message, so a mismatch prints what was actually loaded.
        assertTrue(url!!, url!!.contains("/ucat/catalog?programId=42"))
    }

    // J28
    @Test fun filterByCategorySortedLowToHigh() {
        val (main, catalog) = openCatalog()
        menu(catalog.requireView(), R.id.menu_item_filter)
        val intent = started(FilterActivity::class.java)
        // The filter screen is launched by hand from the intent the app started; the app's own
        // start request only records that intent.
        val filter = AppDriver.launch<FilterActivity>(intent)
        val options = filter.findViewById<ListView>(R.id.filterList)
        assertTrue(AppDriver.waitFor { filterRow(options, "Electronics") != null })
        // Sort option first, then category; the expected result needs both, low-to-high putting
        // the water bottle ahead of the headphones.
        filterRow(options, "Points: Low to High")!!.performClick()
        filterRow(options, "Electronics")!!.performClick()
        AppDriver.click(filter, R.id.btSave)
        // Save must finish the screen at once, since its result is read right after.
        assertTrue(filter.isFinishing)
        // Without this hand-off the catalog would never receive the filter's choice, and the list
        // below would stay unfiltered.
        returnResult(main, intent, filter)
        val list = catalog.requireView().findViewById<RecyclerView>(R.id.catalog_recycler_view)
        assertTrue(AppDriver.waitFor { names(list, R.id.cart_item_product_name) == listOf("Insulated water bottle", "Wireless headphones") })
    }

    // J29
    @Test fun pickAnotherCountry() {
        val (main, catalog) = openCatalog()
        assertEquals("United States", text(catalog.requireView(), R.id.tvCatalogName))
        AppDriver.click(main, R.id.tvCatalogName)
        val intent = started(BankCountryActivity::class.java)
        val picker = AppDriver.launch<BankCountryActivity>(intent)
        val countries = picker.findViewById<RecyclerView>(R.id.country_recycler_view)
        // Waits for the country list to arrive from the server before looking for Canada.
        assertTrue(AppDriver.waitFor { rowWith(countries, "Canada") != null })
        rowWith(countries, "Canada")!!.performClick()
        menu(picker.window.decorView, R.id.menu_item_done)
        assertTrue(picker.isFinishing)
        // Passes the picker's result to MainActivity, which then switches the catalog tab to the
        // chosen country.
        returnResult(main, intent, picker)
        val list = catalog.requireView().findViewById<RecyclerView>(R.id.catalog_recycler_view)
        // Both the header and the list must change: Canada's catalog holds three of the five
        // products.
        assertTrue(AppDriver.waitFor { text(catalog.requireView(), R.id.tvCatalogName) == "Canada" &&
                names(list, R.id.cart_item_product_name) == listOf("Wireless headphones", "Commuter backpack", "Insulated water bottle") })
    }

    // J29: the countries are listed by name.
    @Test fun countriesAreListedByName() {
        // Adds a third catalog to the first group, so the picker shows three countries in total.
        state().catalogGroups().getAsJsonArray("groups")[0].asJsonObject.getAsJsonArray("catalogs")
                .add(JsonParser.parseString("""{ "title": "MX", "id": "P42_MX", "country_code": "MX" }"""))
        val (main, _) = openCatalog()
        AppDriver.click(main, R.id.tvCatalogName)
        val picker = AppDriver.launch<BankCountryActivity>(started(BankCountryActivity::class.java))
        val countries = picker.findViewById<RecyclerView>(R.id.country_recycler_view)
        assertTrue(AppDriver.waitFor { countries.adapter?.itemCount == 3 })
        // The added entry's title is MX yet the row reads Mexico, and it sits between Canada and
        // United States, so the rows are sorted by the displayed name.
        assertEquals(listOf("Canada", "Mexico", "United States"), names(countries, R.id.item_title))
    }
    // J30
    @Test fun productDetailsAddToCartAndFavourites() {
        val (details, body) = openItem("Commuter backpack")
        assertTrue(text(body.requireView(), R.id.fullDescription).startsWith("Water-resistant 20 litre backpack"))
        assertTrue(body.requireView().findViewById<View>(R.id.favRibbon).isSelected)
        // Picks the spinner's second entry; the cart line checked below must carry that entry's
        // option code.
        body.requireView().findViewById<Spinner>(R.id.spinnerOptions).setSelection(1)
        AppDriver.click(details, R.id.btAddToCart)
        assertTrue(AppDriver.waitFor { state().cartLinesOf(me, us).any { it.get("productId").asLong == 6003L && it.get("option").asString == "BP-330-GRN" } })
        menu(body.requireView(), R.id.menu_item_favorite)
        // The favourites menu opens another CatalogActivity, which followTo launches from its
        // intent.
        val favourites = AppDriver.followTo(CatalogActivity::class.java)
        val favList = favourites.findViewById<RecyclerView>(R.id.rvFavorites)
        assertTrue(AppDriver.waitFor { rowWith(favList, "Commuter backpack") != null })
        rowWith(favList, "Commuter backpack")!!.findViewById<View>(R.id.tvRemoveFav).performClick()
        // Removing the only favourite must empty both the server's list and the shown list.
        assertTrue(AppDriver.waitFor { state().favoritesOf(me, us).isEmpty() && favList.adapter!!.itemCount == 0 })
    }

    // J30: the favorites still count the cart against the balance after the system recreates the screen.
    @Test fun favoritesKeepTheCartAfterRecreation() {
        // Two lines of two units each: the cart badge below counts units (4) while the passed cart
        // keeps two lines.
        state().addCartLine(me, us, 6001, 2, null)
        state().addCartLine(me, us, 6005, 2, null)
        val (_, catalog) = openCatalog()
        // The badge is filled by a later request, so it is waited for rather than read straight
        // away.
        assertTrue(AppDriver.waitFor { text(catalog.requireView(), R.id.cart_count_view) == "4" })
        menu(catalog.requireView(), R.id.menu_item_favorite)
        // Recreating the favourites screen before tapping tests that its cart survives the
        // saved-state round trip.
        val favourites = AppDriver.recreate(AppDriver.followTo(CatalogActivity::class.java))
        val favList = favourites.findViewById<RecyclerView>(R.id.rvFavorites)
        assertTrue(AppDriver.waitFor { rowWith(favList, "Commuter backpack") != null })
        rowWith(favList, "Commuter backpack")!!.performClick()
        val details = started(CatalogActivity::class.java)
        // Two cart lines reach the details screen even after recreation.
        assertEquals(2, details.getParcelableExtra<CartLines>(CatalogActivity.CART_LINES)?.cartLines?.size)
        // With the cart counted against the balance, the backpack is expected to be marked as not
        // buyable.
        assertFalse(details.getParcelableExtra<CatalogItem>(CatalogActivity.CATALOG_ITEM)!!.isCanBuy)
    }

    // J31
    @Test fun checkOutTheCart() {
        state().addCartLine(me, us, 6001, 1, null)
        state().addCartLine(me, us, 6005, 2, null)
        val payment = openCheckout()
        // One unit of 6001 plus two of 6005 gives 3 items.
        assertEquals("3", text(payment.window.decorView, R.id.tvNoOfItems))
        assertEquals("6,100 Reward Catalog", text(payment.window.decorView, R.id.tvTotalPoints))
        // Remaining balance: 12,500 starting points minus the 6,100 total gives 6,400.
        assertEquals("6,400 Reward Catalog", text(payment.window.decorView, R.id.tvTotalBalance))
        assertTrue(text(payment.window.decorView, R.id.tvShippingAddress).contains("120 Harbor Street"))
        submitOrder(payment, "alex.rivera@dorvotro-demo.example")
        var dialog: DialogFragment? = null
        assertTrue(AppDriver.waitFor { dialog = payment.supportFragmentManager.findFragmentByTag(SuccessDialog.TAG) as? DialogFragment; dialog?.view != null })
        // single() also fails if submitting placed more than one order.
        val order = state().ordersPlaced().single()
        assertEquals(6100L, order.get("points").asLong)
        assertEquals(501L, order.get("addressId").asLong)
        assertEquals("Your order number is ${order.get("sapOrderNumber").asLong}.", text(dialog!!.requireView(), R.id.dialog_message))
        // The server must have deducted the same 6,400 the page showed before submitting.
        assertEquals(6400L, state().userJson(me).get("points").asLong)
        // A placed order empties the server's cart.
        assertTrue(state().cartLinesOf(me, us).isEmpty())
        dialog!!.requireView().findViewById<View>(R.id.dialog_submit_button).performClick()
        // Closing the success dialog returns the app to the main screen.
        AppDriver.followTo(MainActivity::class.java)
    }

    // J31: checkout and its success dialog keep what they show when the system recreates the screen.
    @Test fun checkOutSurvivesRecreation() {
        state().addCartLine(me, us, 6001, 1, null)
        state().addCartLine(me, us, 6005, 2, null)
        // Recreates the checkout straight after it opens, so the shipping address is waited for
        // again before the totals are read.
        val payment = AppDriver.recreate(openCheckout())
        assertTrue(AppDriver.waitFor { text(payment.window.decorView, R.id.tvShippingAddress).contains("120 Harbor Street") })
        assertEquals("3", text(payment.window.decorView, R.id.tvNoOfItems))
        assertEquals("6,100 Reward Catalog", text(payment.window.decorView, R.id.tvTotalPoints))
        submitOrder(payment, "alex.rivera@dorvotro-demo.example")
        successDialog(payment)
        // Recreating after the order tests that the dialog and its order number come back.
        val again = AppDriver.recreate(payment)
        // Still exactly one order: recreation must not submit again.
        val order = state().ordersPlaced().single()
        assertEquals(6100L, order.get("points").asLong)
        assertEquals("Your order number is ${order.get("sapOrderNumber").asLong}.", text(successDialog(again), R.id.dialog_message))
    }

    // J31 from an item: check out needs a cart with something in it.
    @Test fun checkOutFromAnItemNeedsAFilledCart() {
        val (details, body) = openItem("Drip coffee maker")
        AppDriver.click(details, R.id.btCheckOut)
        // With an empty cart, check out shows a message instead of starting the cart screen.
        assertTrue(AppDriver.waitFor { AppDriver.texts(details).contains("Your cart is empty.") })
        AppDriver.click(details, R.id.btAddToCart)
        assertTrue(AppDriver.waitFor { text(body.requireView(), R.id.cart_count_view) == "1" })
        // One tap adds one line on the server, matching the badge of 1.
        assertEquals(1, state().cartLinesOf(me, us).size)
        AppDriver.click(details, R.id.btCheckOut)
        val intent = started(CartPaymentActivity::class.java)
        // The cart screen is started in check-out mode through the PageType extra.
        assertEquals(CartPaymentActivity.CartPageType.CHECK_OUT, intent.getSerializableExtra("PageType"))
    }

    // J31: a wrong email is refused before anything is sent; an order beyond the balance fails and may be retried.
    @Test fun checkOutRefusesABadEmailAndAnOrderBeyondTheBalance() {
        // Lowers the balance to 5000 before sign-in so the order below is expected to exceed it.
        state().userJson(me).addProperty("points", 5000)
        state().addCartLine(me, us, 6001, 1, null)
        state().addCartLine(me, us, 6005, 1, null)
        val payment = openCheckout()
        // An email with nothing after the at sign is rejected on the device, so no order is sent.
        submitOrder(payment, "alex.rivera@")
        assertTrue(AppDriver.waitFor { AppDriver.texts(payment).contains("Please enter a valid email address.") })
        submitOrder(payment, "alex.rivera@dorvotro-demo.example")
        assertTrue(AppDriver.waitFor { AppDriver.texts(payment).contains("Failed to process your order.") })
        // The failed order leaves no order and the balance unchanged on the server.
        assertTrue(state().ordersPlaced().isEmpty())
        assertEquals(5000L, state().userJson(me).get("points").asLong)
        // The submit button stays enabled after the failure, so the order can be sent again.
        assertTrue(payment.findViewById<View>(R.id.cart_submit).isEnabled)
    }

    // J32
    @Test fun addAShippingAddressAndShipThere() {
        state().addCartLine(me, us, 6005, 1, null)
        val payment = openCheckout()
        AppDriver.click(payment, R.id.tvShippingAddress)
        val intent = started(ShippingAddressesActivity::class.java)
        val addresses = AppDriver.launch<ShippingAddressesActivity>(intent)
        val list = addresses.findViewById<RecyclerView>(R.id.list_shipping_addresses)
        assertTrue(AppDriver.waitFor { rowWith(list, "Home") != null })
        AppDriver.click(addresses, R.id.cvAddNewAddress)
        val form = addressForm(addresses)
        // A new address form starts with the country of the current catalog, United States.
        assertEquals("United States", text(form, R.id.edtCountry))
        fill(form, "Office", "Alex", "Rivera", "500 Pine Street", "Austin", "73301")
        val states = form.findViewById<Spinner>(R.id.spinnerState)
        // Selects Texas by its position in the spinner; first throws if the list has no such
        // entry.
        states.setSelection((0 until states.count).first { states.getItemAtPosition(it) == "Texas" })
        AppDriver.click(addresses, R.id.btnSaveAddress)
        assertTrue(AppDriver.waitFor { state().addressesOf(me).any { it.get("name").asString == "Office" } })
        val saved = state().addressesOf(me).first { it.get("name").asString == "Office" }
        // The form shows Texas but the server stores the state code TX.
        assertEquals("TX", saved.get("state").asString)
        assertEquals("US", saved.get("country").asString)
        var list2: RecyclerView? = null
        // Saving swaps the form back for the list, so the list view is looked up again until it
        // exists and shows the new row.
        assertTrue(AppDriver.waitFor { list2 = addresses.findViewById(R.id.list_shipping_addresses); list2 != null && rowWith(list2!!, "Office") != null })
        rowWith(list2!!, "Office")!!.performClick()
        // Tapping an address row picks it and finishes the screen in one step.
        assertTrue(addresses.isFinishing)
        returnResult(payment, intent, addresses)
        // The checkout prints name, street, and city with state and post code joined as in
        // Austin,TX73301.
        assertEquals("Office\n500 Pine Street\nAustin,TX73301", text(payment.window.decorView, R.id.tvShippingAddress))
    }

    // J32: an empty form is refused; an existing address is edited in place.
    @Test fun emptyAddressFormIsRefusedAndAnAddressIsEdited() {
        state().addCartLine(me, us, 6005, 1, null)
        val payment = openCheckout()
        AppDriver.click(payment, R.id.tvShippingAddress)
        val addresses = AppDriver.launch<ShippingAddressesActivity>(started(ShippingAddressesActivity::class.java))
        AppDriver.click(addresses, R.id.cvAddNewAddress)
        addressForm(addresses)
        // Nothing is filled in, so saving must list the missing fields, City among them.
        AppDriver.click(addresses, R.id.btnSaveAddress)
        assertTrue(AppDriver.waitFor { AppDriver.texts(addresses).any { it.startsWith("Please fill in these fields:") && it.contains("'City'") } })
        // The refused save adds nothing; the one existing address remains.
        assertEquals(1, state().addressesOf(me).size)
        // Back leaves the form and returns to the address list within the same activity.
        addresses.onBackPressed()
        var list: RecyclerView? = null
        // The list comes back only after the back press is handled, so it is waited for.
        assertTrue(AppDriver.waitFor { list = addresses.findViewById(R.id.list_shipping_addresses); list != null && rowWith(list!!, "Home") != null })
        rowWith(list!!, "Home")!!.findViewById<View>(R.id.tvEditAddress).performClick()
        val form = addressForm(addresses)
        assertEquals("Seattle", text(form, R.id.edtCity))
        AppDriver.type(addresses, R.id.edtCity, "Tacoma")
        AppDriver.click(addresses, R.id.btnSaveAddress)
        // single() proves the edit changed the existing address instead of adding one.
        assertTrue(AppDriver.waitFor { state().addressesOf(me).single().get("city").asString == "Tacoma" })
        // Fields not edited, such as the state, keep their values.
        assertEquals("WA", state().addressesOf(me).single().get("state").asString)
    }

    // J32: an address being edited is still updated in place after the system recreates the screen.
    @Test fun addressEditSurvivesRecreation() {
        state().addCartLine(me, us, 6005, 1, null)
        val payment = openCheckout()
        AppDriver.click(payment, R.id.tvShippingAddress)
        val shipping = AppDriver.launch<ShippingAddressesActivity>(started(ShippingAddressesActivity::class.java))
        var list: RecyclerView? = null
        assertTrue(AppDriver.waitFor { list = shipping.findViewById(R.id.list_shipping_addresses); list != null && rowWith(list!!, "Home") != null })
        rowWith(list!!, "Home")!!.findViewById<View>(R.id.tvEditAddress).performClick()
        addressForm(shipping)
        // Recreates while the edit form is open; the rebuilt screen must reopen it holding the
        // same address.
        val addresses = AppDriver.recreate(shipping)
        assertEquals("Seattle", text(addressForm(addresses), R.id.edtCity))
        AppDriver.type(addresses, R.id.edtCity, "Tacoma")
        AppDriver.click(addresses, R.id.btnSaveAddress)
        assertTrue(AppDriver.waitFor { state().addressesOf(me).any { it.get("city").asString == "Tacoma" } })
        // After recreation the save still updates rather than adds, leaving one address.
        assertEquals(1, state().addressesOf(me).size)
    }

    // ------------------------------------------------------------------ driving helpers

    /** Signs in and opens the Catalog tab; returns it once its first page is listed. */
    private fun openCatalog(): Pair<MainActivity, CatalogFragment> {
        // Every use of the catalog goes through a full sign-in from the splash screen.
        val main = AppDriver.signIn()
        AppDriver.click(main, R.id.catalogFragment)
        var f: CatalogFragment? = null
        assertTrue(AppDriver.waitFor {
            // The fragment is looked up by tag on each pass, since it appears only after the tab
            // click is handled.
            f = main.supportFragmentManager.findFragmentByTag(CatalogFragment.TAG) as? CatalogFragment
            (f?.view?.findViewById<RecyclerView>(R.id.catalog_recycler_view)?.adapter?.itemCount ?: 0) > 0
        })
        // Always times out: it just runs the main looper for 300 ms more so late updates to the
        // page settle before the test reads it.
        AppDriver.waitFor(300) { false }
        return main to f!!
    }

    /** From the catalog's cart icon through the cart's submit to the checkout page. */
    /** Signs in, opens the catalog and taps the item [title]; returns its details page once shown. */
    private fun openItem(title: String): Pair<CatalogActivity, androidx.fragment.app.Fragment> {
        val (_, catalog) = openCatalog()
        val list = catalog.requireView().findViewById<RecyclerView>(R.id.catalog_recycler_view)
        // Throws if no loaded row shows the title.
        rowWith(list, title)!!.performClick()
        val details = AppDriver.followTo(CatalogActivity::class.java)
        val body = details.supportFragmentManager.findFragmentById(R.id.container)!!
        // The details are ready only when the name matches, check out is enabled and the cart icon
        // exists; the next steps depend on all three.
        assertTrue(AppDriver.waitFor { body.view?.let { text(it, R.id.tvItemName) } == title && body.requireView().findViewById<View>(R.id.btCheckOut).isEnabled &&
                body.requireView().findViewById<View>(R.id.cartImage) != null })
        return details to body
    }

    private fun openCheckout(): CartPaymentActivity {
        val (_, catalog) = openCatalog()
        // Taps the parent of the cart image, the view the test treats as the catalog's cart icon.
        val cartIcon = catalog.requireView().findViewById<View>(R.id.cartImage).parent as View
        cartIcon.performClick()
        val cart = AppDriver.followTo(CartPaymentActivity::class.java)
        val lines = cart.findViewById<RecyclerView>(R.id.cart_recycler_view)
        // Waits until the cart lines are listed and the submit button is shown.
        assertTrue(AppDriver.waitFor { (lines.adapter?.itemCount ?: 0) > 0 && submitButton(cart).visibility == View.VISIBLE })
        // On the cart page, submit moves on to the payment page within the same activity.
        submitButton(cart).performClick()
        // The payment page counts as ready once its fragment holds the container and shows the
        // default address.
        assertTrue(AppDriver.waitFor { cart.supportFragmentManager.findFragmentById(R.id.container) is PaymentFragment &&
                cart.findViewById<TextView>(R.id.tvShippingAddress)?.text?.contains("120 Harbor Street") == true })
        return cart
    }

    /** The view of the order's success dialog, once shown. */
    private fun successDialog(payment: FragmentActivity): View {
        var dialog: DialogFragment? = null
        // The dialog is looked up by tag until its view exists.
        assertTrue(AppDriver.waitFor { dialog = payment.supportFragmentManager.findFragmentByTag(SuccessDialog.TAG) as? DialogFragment; dialog?.view != null })
        return dialog!!.requireView()
    }

    /** The intent the app started for [cls], skipping others started before it. */
    private fun started(cls: Class<*>): Intent {
        // Each started intent of another class is consumed and dropped, so it cannot be fetched
        // again later.
        while (true) {
            // Each call waits up to nextStarted's default of 10 seconds; a timeout ends the loop
            // with a failure.
            val intent = AppDriver.nextStarted() ?: throw AssertionError("${cls.simpleName} was not started")
            if (intent.component?.className == cls.name) return intent
        }
    }

    /** The checkout's submit button, below the page. */
    private fun submitButton(activity: Activity): View = activity.findViewById(R.id.cart_submit)

    private fun submitOrder(payment: Activity, email: String) {
        // Both fields are typed before submitting; only the email varies between tests.
        AppDriver.type(payment, R.id.edtEmail, email)
        AppDriver.type(payment, R.id.edtPhoneNumber, "2065550123")
        submitButton(payment).performClick()
        // Runs the main looper so the submit's immediate work, such as showing a validation
        // message, has happened before the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun addressForm(addresses: FragmentActivity): View {
        var form: View? = null
        assertTrue(AppDriver.waitFor {
            // Before the form fragment takes the container, the cast gives null and the wait
            // continues.
            form = (addresses.supportFragmentManager.findFragmentById(R.id.container) as? AddShippingAddressBody)?.view
            (form?.findViewById<Spinner>(R.id.spinnerState)?.count ?: 0) > 0
        })
        return form!!
    }

    private fun fill(form: View, name: String, first: String, last: String, line1: String, city: String, postCode: String) {
        // Sets the texts directly, without idling the looper between fields.
        mapOf(R.id.edtAddressName to name, R.id.edtFirstName to first, R.id.edtLastName to last,
                R.id.edtAddressLine1 to line1, R.id.edtCity to city, R.id.edtPostCode to postCode)
                .forEach { (id, value) -> form.findViewById<EditText>(id).setText(value) }
    }

    private fun search(activity: Activity, query: String) {
        val field = activity.findViewById<EditText>(R.id.search_edit_text)
        field.setText(query)
        // Sends the keyboard's search action, which starts the search; setting the text alone does
        // not.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps a menu item of the toolbar found under [root]. */
    private fun menu(root: View, id: Int) {
        // Acts as though the toolbar item were tapped, running the same menu handler.
        root.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Hands what a finished screen set to the screen that started it for a result. */
    private fun returnResult(caller: Activity, request: Intent, finished: Activity) {
        // The two activities were built separately, so the finished screen's result code and
        // intent are handed to the caller by hand.
        shadowOf(caller).receiveResult(request, shadowOf(finished).resultCode, shadowOf(finished).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Throws if the root has no TextView with that id.
     */
    private fun text(root: View, id: Int): String = root.findViewById<TextView>(id).text.toString()

    /** The row at [position], scrolled into view. */
    private fun row(list: RecyclerView, position: Int): View {
        var v: View? = null
        // Scrolls and lets the list lay out on each pass, for up to 2 seconds, until a view holder
        // is bound at that position.
        AppDriver.waitFor(2000) {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            v = list.findViewHolderForAdapterPosition(position)?.itemView
            v != null
        }
        // Throws a NullPointerException if the row was never bound within the wait.
        return v!!
    }

    /**
     * Reads every position through row, so the whole list is scrolled; an adapter that is missing
     * or empty gives an empty list.
     */
    private fun names(list: RecyclerView, nameId: Int): List<String> =
            (0 until (list.adapter?.itemCount ?: 0)).map { text(row(list, it), nameId) }

    /** The first row showing [title], scrolled into view, or null. */
    private fun rowWith(list: RecyclerView, title: String): View? {
        // Goes through the rows in order, so the first match wins; rows whose text is hidden are
        // not matched, because AppDriver.texts skips views that are not visible.
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            val v = row(list, i)
            if (AppDriver.texts(v).contains(title)) return v
        }
        return null
    }

    /** The filter option titled [title], scrolled into view, or null. */
    private fun filterRow(list: ListView, title: String): View? {
        // A ListView has child views only for rows on screen, so each position is scrolled to
        // before the children are searched.
        for (i in 0 until list.adapter.count) {
            // setSelection scrolls row i into view; the short idle lets the list lay out its
            // children.
            list.setSelection(i)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            for (c in 0 until list.childCount) {
                val v = list.getChildAt(c)
                // Matches on the title view but returns the row's root view, which the test then
                // clicks.
                if (v.findViewById<TextView>(R.id.filter_item_title)?.text == title) return v.findViewById(R.id.filter_item_root_view)
            }
        }
        // Null once every position has been searched without a match.
        return null
    }
}
