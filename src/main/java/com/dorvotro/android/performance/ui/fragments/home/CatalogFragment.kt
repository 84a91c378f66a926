/*
 * Shows the selected catalog as a paged, single-column list and keeps its search, filters,
 * favorites and cart count in step with the server. The chosen catalog and group come from stored
 * preferences, and `isCatalogInitialized` gates almost every action; when they are missing, taps
 * lead to country selection. Pages are requested through `getProducts`: points catalogs fetch
 * favorites first and then call `loadData`, while access-code catalogs call `loadData` directly.
 * `loadData` drops items already in the adapter and hands the rest to `handleReceivedItems`, which
 * also sets the empty-view text and `state`. `mLoading`, `mCanLoadNextPage` and the request's
 * start index are shared by scrolling, refresh, search, filter and activity results to keep
 * requests from overlapping.
 */
package com.dorvotro.android.performance.ui.fragments.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.model.NavTab
import com.dorvotro.android.performance.model.Role
import com.dorvotro.android.performance.network.model.catalog.CartLines
import com.dorvotro.android.performance.network.model.catalog.Catalog
import com.dorvotro.android.performance.network.model.catalog.CatalogFavoriteRequest
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse
import com.dorvotro.android.performance.network.model.catalog.CatalogItem
import com.dorvotro.android.performance.network.model.catalog.CatalogRequest
import com.dorvotro.android.performance.network.model.catalog.CatalogType
import com.dorvotro.android.performance.network.model.catalog.filter.FilterWrapper
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.ui.activities.home.catalog.CartPaymentActivity
import com.dorvotro.android.performance.ui.activities.home.catalog.CatalogActivity
import com.dorvotro.android.performance.ui.adapters.CatalogAdapter
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.Decimal
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.view.CartCountView
import com.dorvotro.android.performance.view.CatalogView
import com.dorvotro.android.performance.view.SearchView
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_catalog.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import rx.Observer
import javax.inject.Inject
import javax.inject.Named

/**
 * Also acts as the adapter's item-selection listener and subscribes to `EventBus` for cart reloads
 * and favorite toggles sent from other screens.
 */
class CatalogFragment : PerformanceFragment(), CatalogView.OnItemSelectedListener {
    /**
     * Read from preferences in `onCreateView` and refreshed from them after a changed country
     * selection comes back in `onActivityResult`.
     */
    private var mCatalog: Catalog? = null
    private var mCatalogGroup: CatalogGroup? = null
    private var mCartLines: CartLines? = null
    private var mCartCountView: CartCountView? = null
    private var mCartImage: ImageView? = null
    /**
     * Set by `updateBankValue`: the group's points for a points catalog and 0 for an access-code
     * catalog. It is handed to the filter screen and reapplied to the request when filters return.
     */
    private var userPointsValue: Int? = null
    /**
     * Captured in `onCreateOptionsMenu`. `getProducts` requests nothing while it is null, so page
     * loads other than the first wait until the menu has been built.
     */
    private var mFavoriteMenuItem: MenuItem? = null
    private var mFilterWrapper: FilterWrapper? = null
    private var mRequest: CatalogRequest? = null
    /**
     * True while a page request is running. It is set by scrolling, `onRetryRequest` and
     * `doOnSubscribe`, and cleared by `handleReceivedItems`, `doOnCompleted` and `doOnError`.
     * While it is true the options menu is not inflated and retries are ignored.
     */
    private var mLoading = false
    /**
     * Cleared when a scroll-triggered page starts and when an empty page arrives.
     * `handleReceivedItems` sets it back to true first, so only a non-empty page re-enables
     * paging.
     */
    private var mCanLoadNextPage = true
    /**
     * Replaced wholesale by the favorites response and changed one item at a time by
     * `updateItemView`. Membership depends on `CatalogItem` equality through `contains` and
     * `remove`.
     */
    private var mFavoriteItems: MutableList<CatalogItem> = ArrayList<CatalogItem>()
    /**
     * Chooses what the empty-view button does in `claimCodeButtonClicked`. It is null until the
     * first `onViewCreated` with a stored catalog, and while null the button only records
     * navigation.
     */
    private var state: CatalogEmptyStates? = null

    /**
     * All four values must be present. The catalog id and group id are checked as well, because
     * stored objects may exist without them.
     */
    private fun isCatalogInitialized(): Boolean {
        return mCatalogGroup != null && mCatalog != null && mCatalogGroup!!.groupId != null && mCatalog!!.id != null
    }

    /**
     * True only when a group list has been stored and it does not report itself empty.
     * `createDisposables` uses this to tell "nothing chosen yet" apart from "nothing available".
     */
    private fun isCatalogGroupResponseNotEmpty(): Boolean {
        val response = mCatalogGroupsResponsePref.`object`
        return response != null && !response.isEmpty
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Injection must run before the preferences are read, because they are `lateinit` fields
        // and reading one uninjected throws `UninitializedPropertyAccessException`.
        // `setHasOptionsMenu` is what makes `onCreateOptionsMenu` get called at all.
        super.onCreateView(inflater, container, savedInstanceState)
        setHasOptionsMenu(true)
        DependencyInjection.inject(this)
        mCatalog = mCatalogPref.`object`
        mCatalogGroup = mCatalogGroupPref.`object`
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onResume() {
        super.onResume()
        // `onResume` runs on every return to the foreground. The check prevents a second
        // registration, and since unregistering happens only in `onDestroy`, events keep arriving
        // while the fragment is paused or stopped.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideProgressIndicator()
        setTitle(NavTab.Catalog.getTitleId())
        setPrimaryColorToToolbar()
        initSwipeRefreshView()
        initRecyclerView()
        initClaimCode()
        initSearchView()
        // With a stored catalog, the adapter and the request are set up before the first load. The
        // request starts from the default request plus a fresh filter wrapper that carries the
        // group's points. Without a stored catalog, the list gets the adapter with no items and
        // the bank and search header is hidden.
        if (isCatalogInitialized()) {
            showBankAndSearch()
            updateBankValue(mCatalogGroup)
            val catalogGroup : CatalogGroup = mCatalogGroup!!
            mCatalogAdapter.catalogType = catalogGroup.type
            mCatalogAdapter.itemsUnitsTitle = catalogGroup.name
            mCatalogAdapter.onItemSelectedListener = this
            //RecyclerView
            catalog_recycler_view.adapter = mCatalogAdapter
            mRequest = if (activity != null) CatalogRequest.defaultRequest(activity as Context) else null
            mFilterWrapper = FilterWrapper.newInstance()
            mRequest!!.fillFromFilterWrapper(mFilterWrapper!!, catalogGroup.points)
            onSearchQuickActionClick()
            claimCodeButtonClicked()
            pointsButtonClicked()
            // The first page goes straight through `loadData` and skips the favorites fetch.
            // Because `mFavoriteItems` is still empty here, `updateFavorites` leaves the items'
            // favorite flags exactly as received.
            loadData()
            // Assigned after the request has started; `handleReceivedItems` or `onCatalogError`
            // replace it when the response arrives.
            state = CatalogEmptyStates.CATALOG_NOT_AVAILABLE
        } else {
            catalog_recycler_view.adapter = mCatalogAdapter
            catalog_recycler_view.dataWasLoaded()
            hideBankAndSearch()
        }
    }

    private fun initSearchView() {
        search_view.searchViewClickListerner = searchViewClickListerner
        showSearchView(false)
    }

    private fun initSwipeRefreshView() {
        // The layout's own spinner is stopped at once, since progress is shown by the fragment's
        // indicator. The list is cleared before `onRetryRequest`, which reloads from index 0. If a
        // load is already running, `onRetryRequest` returns without making a request, and the
        // cleared list fills only from that running load.
        swipe_refresh.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                swipe_refresh.isRefreshing = false
                mCatalogAdapter.clear()
                onRetryRequest()
            }
        })
    }

    private fun enableRefreshActions(enable: Boolean) {
        // The synthetic view reference can be null after the view is destroyed, and callbacks may
        // still arrive from requests started earlier.
        if (swipe_refresh != null) {
            swipe_refresh.isEnabled = if (enable) true else false
        }
    }

    private fun showSearchView(show: Boolean) {
        // true shows the full search view and hides the quick action. false does the
        // reverse.
        search_view.setVisibility(if (show) View.VISIBLE else View.GONE)
        searchQuickAction.visibility = if (show) View.GONE else View.VISIBLE
        if (show) {
            search_view.gainFocus()
        }
    }

    fun onSearchQuickActionClick() {
        // Only installs the listener; called once from `onViewCreated`.
        searchQuickAction.setOnClickListener {
            showSearchView(true)
            recordNavigation("Navigation",searchQuickAction.toString(),"Clicked")
        }
    }

    private fun hideBankAndSearch() {
        open_bank_text_view.visibility = View.GONE
        tvCatalogName.visibility = View.GONE
    }

    private fun showBankAndSearch() {
        open_bank_text_view.visibility = View.VISIBLE
        tvCatalogName.visibility = View.VISIBLE
    }

    @Subscribe
    fun onEvent(event: Event) {
        // Events are dropped while the host activity is finishing. `RELOAD_FAVORITES` always marks
        // the item as not a favorite, and the two favorite actions cast the payload to
        // `CatalogItem`.
        if (ActivityUtil.isNotFinishing(activity)) {
            when (event.action) {
                Event.Action.RELOAD_CART -> {
                    if (isCatalogInitialized()) {
                        reloadCart()
                        showBankAndSearch()
                    } else {
                        hideBankAndSearch()
                    }
                }
                Event.Action.FAVORITE_REQUEST_EVENT -> onFavoriteClicked(event.`object` as CatalogItem)
                Event.Action.RELOAD_FAVORITES -> updateItemView(event.`object` as CatalogItem, false)
                else -> {
                }
            }
        }
    }

    private fun initClaimCode() {
        val role = mRolePref.`object`
        // The button is hidden only when a role is stored and it has no claim code; with no stored
        // role it stays as laid out. `onCatalogError` and `handleReceivedItems` make it visible
        // again whenever they show an empty state.
        if (role != null && !role.hasClaimCode()) {
            btEmptyCatalog.visibility = View.GONE
        }
    }

    private fun initRecyclerView() {
        // `COLUMN_AMOUNT` is 1, so the grid shows a single column. Later code casts this manager
        // to `LinearLayoutManager`, which works because `GridLayoutManager` extends it.
        catalog_recycler_view.layoutManager = GridLayoutManager(activity, COLUMN_AMOUNT)
        catalog_recycler_view.setHasFixedSize(true)
        catalog_recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (!isCatalogInitialized()) {
                    hideBankAndSearch()
                    return
                }
                showBankAndSearch()
                val lastVisibleItem = (catalog_recycler_view.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Paging example: with 20 items and `LAST_VISIBLE_ITEMS` = 1, the next page starts
                // when position 19 becomes visible, and the request asks from index 20.
                // `lastVisibleItem > 0` also excludes -1, which is returned when no item is
                // visible.
                if (lastVisibleItem > 0 && lastVisibleItem >= mCatalogAdapter.itemCount - LAST_VISIBLE_ITEMS && mCanLoadNextPage && !mLoading) {
                    mRequest!!.setStartIndex(mCatalogAdapter.itemCount)
                    if (!mLoading) {
                        mLoading = true
                        mCanLoadNextPage = false
                        // Each scroll-triggered page is requested with the search text cleared. As
                        // a result, an empty next page is classed by `handleReceivedItems` as
                        // `FILTERS_NOT_FOUND` rather than `SEARCH_NOT_FOUND`.
                        mRequest!!.setSearchText(null)
                        enableRefreshActions(false)
                        getProducts()
                    }
                }
            }
        })
        catalog_recycler_view.setEmptyView(empty_catalog_view)
    }

    override fun createDisposables(): List<Disposable> {
        // When no catalog is chosen but a non-empty group list is stored, the user is sent to
        // country selection instead of being shown an empty catalog.
        if (!isCatalogInitialized() && isCatalogGroupResponseNotEmpty()) {
            showPickCountryDialog()
            return super.createDisposables()
        }
        if (isCatalogInitialized() && mCatalogGroup != null && mCatalogGroup!!.type != null)
            when (mCatalogGroup!!.type) {
                CatalogType.points -> {
                }
                CatalogType.accesscode -> {
                }
                else -> {
                }
            }
        return super.createDisposables()
    }

    private fun showPickCountryDialog() {
        ActivityUtil.goToBankCountrySelectionActivity(activity)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is left empty while loading. `handleReceivedItems` calls
        // `invalidateOptionsMenu` after every load, which brings the menu back here.
        if (!mLoading) {
            inflater.inflate(R.menu.menu_catalog, menu)
            // Capturing this item is what lets `getProducts` start loading; the favorite icon
            // shows for points catalogs and hides for access-code catalogs.
            mFavoriteMenuItem = menu.findItem(R.id.menu_item_favorite)
            if (mCatalogGroup != null && mCatalogGroup!!.type != null) {
                when (mCatalogGroup!!.type) {
                    CatalogType.points -> {
                        if (mFavoriteMenuItem != null) {
                            mFavoriteMenuItem!!.isVisible = true
                        }
                    }
                    CatalogType.accesscode -> {
                        if (mFavoriteMenuItem != null) {
                            mFavoriteMenuItem!!.isVisible = false
                        }
                    }
                    else -> {
                    }
                }
            }
            val filterMenuItem = menu.findItem(R.id.menu_item_filter)
            val cartMenuItem = menu.findItem(R.id.menu_item_cart)
            val cartView: View? = cartMenuItem.actionView
            mCartImage = cartView?.findViewById<View>(R.id.cartImage) as ImageView
            mCartCountView = cartView?.findViewById<View>(R.id.cart_count_view) as CartCountView
            // Without a chosen catalog, the tap opens country selection and then still starts the
            // cart screen. The cart result arrives with `REQUEST_CODE_CART`.
            cartView?.setOnClickListener {
                if (!isCatalogInitialized()) {
                    showPickCountryDialog()
                }
                ActivityUtil.goToCartActivityForResult(activity, REQUEST_CODE_CART,
                        CartPaymentActivity.CartPageType.CART, mCartLines)
            }

            // Without a catalog, the cart, filter and favorite actions are all hidden.
            if (!isCatalogInitialized()) {
                cartMenuItem.isVisible = false
                filterMenuItem!!.isVisible = false
                mFavoriteMenuItem!!.isVisible = false
            }
            mCartImage!!.setImageTintList(ColorStateList.valueOf(Constants.SETTINGS.getPrimaryColor()!!))
            ViewUtils.setPrimaryColorToMenuItems(menu.findItem(R.id.menu_item_cart),
                    menu.findItem(R.id.menu_item_filter), menu.findItem(R.id.menu_item_favorite))
            // Rebuilding the menu, which happens after each load, also refreshes the cart count.
            if (isCatalogInitialized()) {
                reloadCart()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both actions are handled here, but the method still returns the superclass result
        // instead of consuming the selection.
        when (item.itemId) {
            R.id.menu_item_filter -> filterButtonClicked()
            R.id.menu_item_favorite -> favoriteButtonClicked()
        }
        return super.onOptionsItemSelected(item)
    }

    fun searchText(query: String?) {
        if (!isCatalogInitialized()) {
            showPickCountryDialog()
            hideBankAndSearch()
            return
        }
        // Example: the query "  shoes " is sent as "shoes". The adapter is emptied and the empty
        // view hidden before the new first page is requested.
        showBankAndSearch()
        // A null query clears the search, and a non-null query is trimmed first. Either way the
        // list restarts from the first item.
        if (query != null) {
            mRequest!!.setSearchText(query.trim())
        } else {
            mRequest!!.setSearchText(null)
        }
        mRequest!!.setStartIndex(0)
        mCatalogAdapter.clear()
        hideEmptyView()
        getProducts()
    }

    private fun filterButtonClicked() {
        if (!isCatalogInitialized()) {
            showPickCountryDialog()
            return
        }
        // The filter screen receives the current wrapper, the request and the user's points; its
        // result comes back under `REQUEST_CODE_FILTER`.
        if (mFilterWrapper != null && mRequest != null) {
            ActivityUtil.goToFilterActivityForResult(activity, mFilterWrapper!!, mRequest!!, userPointsValue, REQUEST_CODE_FILTER)
        }
    }

    private fun favoriteButtonClicked() {
        // Uses `REQUEST_CODE_CART`, so coming back with `RESULT_OK` reloads the cart count.
        ActivityUtil.goToCatalogActivity(activity, mCartLines, null, CatalogActivity.CatalogPageType.FAVORITES, REQUEST_CODE_CART)
    }

    fun claimCodeButtonClicked() {
        btEmptyCatalog.setOnClickListener {
            if (state != null)
                // Button actions by state: `ERROR` reloads from scratch; `SEARCH_NOT_FOUND` clears
                // the search, closes the search view and resets the state; `FILTERS_NOT_FOUND`
                // reopens the filter screen; `CATALOG_NOT_AVAILABLE` asks the host to open the
                // profile tab through `EventBus`.
                when (state) {
                    CatalogEmptyStates.ERROR -> {
                        mCatalogAdapter.clear()
                        onRetryRequest()
                    }
                    CatalogEmptyStates.SEARCH_NOT_FOUND -> {
                        searchText(null)
                        hideKeyBoard()
                        showSearchView(false)
                        state = CatalogEmptyStates.CATALOG_NOT_AVAILABLE
                    }
                    CatalogEmptyStates.FILTERS_NOT_FOUND -> if (mFilterWrapper != null && mRequest != null) {
                        ActivityUtil.goToFilterActivityForResult(activity, mFilterWrapper!!, mRequest!!, userPointsValue, REQUEST_CODE_FILTER)
                    }
                    CatalogEmptyStates.CATALOG_NOT_AVAILABLE -> EventBus.getDefault().post(Event(Event.Action.OPEN_PROFILE_TAB))
                    else -> {
                    }
                }

            recordNavigation("Navigation",btEmptyCatalog.getText().toString(),"Clicked")
        }
    }

    fun pointsButtonClicked() {
        // Both the bank label and the catalog name open country selection; its result is handled
        // under `REQUEST_CODE_COUNTRY` in `onActivityResult`.
        open_bank_text_view.setOnClickListener {
            ActivityUtil.goToBankCountryActivityForResult(activity, REQUEST_CODE_COUNTRY)
            recordNavigation("Navigation",open_bank_text_view.getText().toString(),"Clicked")
        }
        tvCatalogName.setOnClickListener {
            ActivityUtil.goToBankCountryActivityForResult(activity, REQUEST_CODE_COUNTRY)
            recordNavigation("Navigation",tvCatalogName.getText().toString(),"Clicked")
        }
    }


    private fun updateBankValue(catalogGroup: CatalogGroup?) {
        // Points catalogs show the formatted points value, a space and the group name. Access-code
        // catalogs show a fixed label and set the points to 0. Other or null types leave both the
        // label and `userPointsValue` untouched.
        if (catalogGroup != null && catalogGroup.type != null) {
            when (catalogGroup.type) {
                CatalogType.points -> {
                    userPointsValue = catalogGroup.points
                    val currencyName = catalogGroup.name
                    if (open_bank_text_view != null) {
                        open_bank_text_view.text = String.format("%s %s", Decimal.format(userPointsValue!!.toInt().toDouble()), currencyName)
                    }
                }
                CatalogType.accesscode -> {
                    userPointsValue = 0
                    if (open_bank_text_view != null) {
                        open_bank_text_view.setText(R.string.catalog_bank_title_button)
                    }
                }
                else -> {
                }
            }
        }
        if (mCatalog != null) {
            tvCatalogName.setText(mCatalog!!.title)
        }
    }

    override fun onItemSelected(item: CatalogItem) {
        ActivityUtil.goToCatalogActivity(activity, mCartLines, item, CatalogActivity.CatalogPageType.ITEM_DETAILS, REQUEST_CODE_CART)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than `RESULT_OK` are ignored for all three request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                CatalogFragment.REQUEST_CODE_FILTER -> {
                    showProgressIndicator()
                    // The list is rebuilt only when the result carries a filter wrapper; the
                    // group's stored points are reapplied through `userPointsValue`.
                    if (data != null && data.extras!!.getParcelable<FilterWrapper>(ARG_FILTER_WRAPPER) != null) {
                        mFilterWrapper = data.extras!!.getParcelable<FilterWrapper>(ARG_FILTER_WRAPPER)
                        mRequest!!.fillFromFilterWrapper(mFilterWrapper!!, userPointsValue)
                        mCatalogAdapter.clear()
                        onRetryRequest()
                    }
                }
                REQUEST_CODE_COUNTRY -> {
                    if (!isCatalogInitialized()) {
                        hideBankAndSearch()
                        return
                    }
                    showBankAndSearch()
                    // `&&` binds tighter than `||`, so this returns when either field is null, or
                    // when both equal the stored values, meaning the selection did not change.
                    if (mCatalog == null || mCatalogGroup == null || mCatalog == mCatalogPref.`object` && mCatalogGroup == mCatalogGroupPref.`object`) {
                        return
                    }
                    mCatalog = mCatalogPref.`object`
                    mCatalogGroup = mCatalogGroupPref.`object`
                    mCatalogAdapter.clear()
                    mCatalogAdapter.catalogType = mCatalogGroup!!.type
                    mCatalogAdapter.notifyDataSetChanged()
                    // A new selection gets a fresh default request and an empty filter wrapper.
                    // Any search text still shown in the search view carries over. Unlike
                    // `onViewCreated`, the wrapper is applied here without the group's points.
                    mRequest = if (activity != null) CatalogRequest.defaultRequest(activity as Context) else null
                    if (!TextUtils.isEmpty(search_view.getSearchText())) {
                        mRequest!!.setSearchText(search_view.getSearchText())
                    }
                    mFilterWrapper = FilterWrapper.newInstance()
                    mRequest!!.fillFromFilterWrapper(mFilterWrapper!!)
                    onRetryRequest()
                    updateBankValue(mCatalogGroup)
                }
                REQUEST_CODE_CART -> if (isCatalogInitialized()) {
                    reloadCart()
                    showBankAndSearch()
                }
            }
        }
    }

    private fun setCartValue(cartLines: CartLines?) {
        // The cart lines are kept for the cart and catalog screens. The count view and the image's
        // content description are refreshed from them.
        mCartLines = cartLines
        if (mCartLines != null && mCartCountView != null) {
            mCartCountView!!.setValue(mCartLines!!.cartLines)
        }
        if (mCartImage != null) {
            mCartImage!!.contentDescription = getString(R.string.cart_s_items, mCartCountView!!.totalCount.toString())
        }
    }

    private fun loadData(): Disposable? {
        hideEmptyView()
        showProgressIndicator()
        var single: Single<List<CatalogItem>>? = null
        // The page is flattened to single items, items the adapter already holds are dropped, and
        // the rest are collected back into a list. Example: the adapter has A and B and the page
        // returns A, B, C, so only C is delivered. A page made up only of known items therefore
        // arrives empty and triggers an empty state.
        single = if (mCatalog!!.id != null) {
            rxApiService!!.getCatalogObservable(mCatalog!!.id!!, mRequest)
                    .flatMap { items -> Observable.fromIterable(items) }
                    .filter { item -> isNewItem(item) }
                    .toList()
        } else {
            null
        }
        return if (single != null) {
            single.bind(Consumer { list -> handleReceivedItems(list) }, onCatalogError)
                    ?.let { subscribe(it) }
        } else {
            null
        }
    }

    private fun loadFavorites(): Disposable? {
        var favoritesObservable: Observable<List<CatalogItem>>? = null
        // The second argument is the current time in milliseconds. Success and failure both go on
        // to `loadData`, so items still load when favorites cannot be fetched.
        favoritesObservable = if (mCatalog!!.id != null) {
            rxApiService!!.getFavoritesObservable(mCatalog!!.id!!, System.currentTimeMillis())
        } else {
            null
        }
        return if (favoritesObservable != null) {
            favoritesObservable.bind(mFavoritesObserver, mFavoritesObserverError, mFavoritesObserverCompleted, onSubscribe)
                    ?.let { subscribe(it) }
        } else {
            null
        }
    }

    private val searchViewClickListerner = object : SearchView.SearchViewClickListener {
        // Clearing the search reloads the unfiltered list. Cancel reloads only if there was text
        // to clear, then closes the search view.
        override fun searchCleared() {
            searchText(null)
        }

        override fun onClickSearch(query: CharSequence?) {
            if (query != null) {
                searchText(query.toString())
                hideKeyBoard()
            }
        }

        override fun onClickCancelButton() {
            if (!TextUtils.isEmpty(search_view.getSearchText()))
                searchText(null)
            hideKeyBoard()
            showSearchView(false)
        }
    }

    private var mCatalogListObserver: Observer<List<CatalogItem>> = object : Observer<List<CatalogItem>> {
        override fun onCompleted() {
            if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                hideProgressIndicator()
            }
        }

        override fun onError(e: Throwable) {
            if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                DLog.e(e, "Error while getting catalog observer.")
                hideProgressIndicator()
            }
        }

        override fun onNext(catalogItems: List<CatalogItem>) {
            if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                handleReceivedItems(catalogItems)
                hideProgressIndicator()
            }
        }
    }

    private fun isNewItem(item: CatalogItem): Boolean {
        // Relies on `CatalogItem` equality through the adapter's `contains`.
        return !mCatalogAdapter.contains(item)
    }

    private fun reloadCart(): Disposable? {
        var cartListObservable: Observable<CartLines>? = null
        // Requires `mCatalog` to be set; the result goes through `setCartValue`, and errors go to
        // the inherited `onError`.
        cartListObservable = if (mCatalog!!.id != null) {
            rxApiService!!.getCartListObservable(mCatalog!!.id!!)
        } else {
            null
        }
        return if (cartListObservable != null) {
            cartListObservable.bind(Consumer { lines -> setCartValue(lines) }, onError)
                    ?.let { subscribe(it) }
        } else {
            null
        }
    }

    private var mFavoritesObserver: Consumer<List<CatalogItem>> = object : Consumer<List<CatalogItem>> {
        @Throws(Exception::class)
        override fun accept(list: List<CatalogItem>) {
            if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                // The cast exists because `updateItemView` later adds and removes entries in this
                // list in place.
                mFavoriteItems = list as MutableList<CatalogItem>
                loadData()
            }
        }
    }

    private var mFavoritesObserverError: Consumer<Throwable> = object : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(e: Throwable) {
            // The error is logged even when the fragment is detached. When it is attached, items
            // are still loaded, just without favorite flags.
            PerformanceApplication.getEmbrace().logError(e)
            DLog.e(e, "Error while Fetching Favorites")
            if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                doOnError(e)
                loadData()
            }
        }
    }

    private var mFavoritesObserverCompleted: Action = object : Action {
        @Throws(Exception::class)
        override fun run() {
            if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                hideProgressIndicator()
            }
        }
    }

    private val onCatalogError = object : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            // Switches the empty view to its error form; the button then retries through the
            // `ERROR` branch of `claimCodeButtonClicked`.
            if (ActivityUtil.isNotFinishing(activity)) {
                doOnError(throwable)
                hideProgressIndicator()
                state = CatalogEmptyStates.ERROR
                tvEmptyCatalogHeading!!.text = resources.getString(R.string.catalog_error)
                tvEmptyCatalogSubHeading!!.text = resources.getString(R.string.catalog_error_text)
                btEmptyCatalog.visibility = View.VISIBLE
                btEmptyCatalog.text = resources.getString(R.string.catalog_empty_search_button)
                ivEmptyCatalog.setImageResource(R.drawable.ic_error_catalog)
                PerformanceApplication.getEmbrace().logError(throwable)
            }
        }
    }

    override fun onRetryRequest() {
        // The start index is reset but the adapter is not cleared; callers that want a fresh list
        // clear it first. The cart count is refreshed together with the items.
        if (!mLoading && mRequest != null) {
            mRequest!!.setStartIndex(0)
            mLoading = true
            enableRefreshActions(false)
            getProducts()
            if (isCatalogInitialized()) {
                reloadCart()
                showBankAndSearch()
            }
        }
    }

    private fun getProducts() {
        // Nothing is requested for other or null group types, or before `mFavoriteMenuItem`
        // exists. Points catalogs load favorites first, and the favorites callbacks then call
        // `loadData`.
        if (mCatalogGroup != null && mCatalogGroup!!.type != null) {
            when (mCatalogGroup!!.type) {
                CatalogType.accesscode -> if (mFavoriteMenuItem != null) {
                    mFavoriteMenuItem!!.isVisible = false
                    loadData()
                }
                CatalogType.points -> if (mFavoriteMenuItem != null) {
                    mFavoriteMenuItem!!.isVisible = true
                    loadFavorites()
                }
                else -> {
                }
            }
        }
    }

    private fun hideEmptyView() {
        empty_catalog_view.visibility = View.GONE
    }

    private fun handleFavoriteItems(catalogItems: List<CatalogItem>) {
        mFavoriteItems = catalogItems as MutableList<CatalogItem>
        loadData()
    }

    private fun handleReceivedItems(catalogItems: List<CatalogItem>) {
        // Paging is re-enabled first, then turned off again by any empty-result branch. An empty
        // page with no search text counts as "nothing matches the filters", and an empty page with
        // search text counts as "search found nothing".
        mCanLoadNextPage = true
        catalog_recycler_view.setEmptyView(empty_catalog_view)
        if (catalogItems.isEmpty() && mRequest!!.getSearchText() == null) {
            state = CatalogEmptyStates.FILTERS_NOT_FOUND
            mCanLoadNextPage = false
            tvEmptyCatalogHeading.setText(resources.getString(R.string.catalog_search_empty_header))
            tvEmptyCatalogSubHeading.setText(resources.getString(R.string.catalog_empty_text_no_points))
            btEmptyCatalog.visibility = View.VISIBLE
            btEmptyCatalog.setText(resources.getString(R.string.catalog_empty_search_button))
        } else if (catalogItems.isEmpty() && mRequest!!.getSearchText() != null) {
            state = CatalogEmptyStates.SEARCH_NOT_FOUND
            mCanLoadNextPage = false
            tvEmptyCatalogHeading.setText(resources.getString(R.string.catalog_empty_search_header))
            tvEmptyCatalogSubHeading.setText(resources.getString(R.string.catalog_empty_search_text))
            btEmptyCatalog.visibility = View.VISIBLE
            btEmptyCatalog.setText(resources.getString(R.string.catalog_empty_search_button))
            ivEmptyCatalog.setImageResource(R.drawable.ic_binoculars)
        } else if (catalogItems.isEmpty()) {
            state = CatalogEmptyStates.CATALOG_NOT_AVAILABLE
            mCanLoadNextPage = false
            tvEmptyCatalogHeading.setText(resources.getString(R.string.catalog_unavailable))
            tvEmptyCatalogSubHeading.setText(resources.getString(R.string.catalog_unavailable_text))
            btEmptyCatalog.visibility = View.VISIBLE
            btEmptyCatalog.setText(resources.getString(R.string.claim_a_code))
            ivEmptyCatalog.setImageResource(R.drawable.ic_binoculars)
        }
        // Items, including an empty page, are appended after favorite flags are applied.
        // `mLoading` is cleared here, while refresh is re-enabled separately by `doOnCompleted`.
        mCatalogAdapter.addItems(updateFavorites(catalogItems))
        catalog_recycler_view.dataWasLoaded()
        mLoading = false
        hideProgressIndicator()
        if (activity != null) {
            activity?.invalidateOptionsMenu()
        }
    }

    private fun updateFavorites(catalogItems: List<CatalogItem>): List<CatalogItem> {
        // Flags are set in place on the received items. Example: favorites {B} and page [A, B]
        // give A false and B true. With no stored favorites, the items keep the flags they arrived
        // with.
        if (ArrayUtils.isEmpty(mFavoriteItems)) {
            return catalogItems
        }
        for (item in catalogItems) {
            item.isFavorite = mFavoriteItems.contains(item)
        }
        return catalogItems
    }

    override fun doOnSubscribe(disposable: Disposable) {
        // Marks a request as running and blocks pull-to-refresh until completion or error
        // re-enables it.
        mLoading = true
        enableRefreshActions(false)
    }

    public override fun hideProgressIndicator() {
        super.hideProgressIndicator()
    }

    override fun doOnCompleted() {
        super.doOnCompleted()
        // The loading flag and refresh are restored only while the fragment is attached.
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            mLoading = false
            enableRefreshActions(true)
        }
    }

    override fun doOnError(throwable: Throwable) {
        super.doOnError(throwable)
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            mLoading = false
            enableRefreshActions(true)
        }
    }

    private fun getFavoriteRequest(item: CatalogItem): CatalogFavoriteRequest {
        val request = CatalogFavoriteRequest()
        request.productId = item.productId
        request.catalogId = mCatalog!!.id
        // Each favorite request carries the current time in milliseconds.
        request.rand = System.currentTimeMillis()
        return request
    }

    override fun onFavoriteClicked(item: CatalogItem) {
        showProgressIndicator()
        // The item's current flag decides the direction: a favorite is removed, anything else is
        // added.
        if (item.isFavorite) {
            removeFavorite(item)
        } else {
            addAsFavorite(item)
        }
    }

    private fun addAsFavorite(item: CatalogItem) {
        val id = mCatalog!!.id
        if (id != null) {
            val productId = item.productId
            // Nothing is sent when the catalog id or product id is null. On success the item is
            // marked a favorite; on failure it is marked not a favorite.
            if (productId != null) {
                rxApiService!!.getAddFavoritesObservable(id, productId, getFavoriteRequest(item))
                        .bind(Consumer { },
                                Consumer { throwable ->
                                    if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                                        doOnError(throwable)
                                        hideProgressIndicator()
                                        updateItemView(item, false)
                                    }
                                },
                                Action {
                                    if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                                        hideProgressIndicator()
                                        updateItemView(item, true)
                                    }
                                },
                                onSubscribe)
                        ?.let { subscribe(it) }
            }
        }
    }

    private fun removeFavorite(item: CatalogItem) {
        val id = mCatalog!!.id
        if (id != null) {
            // `productId` must be non-null here. On failure the item is marked a favorite again;
            // on success it is unmarked.
            rxApiService!!.getRemoveFavoritesObservable(id, item.productId!!.toLong(),
                    System.currentTimeMillis())
                    .bind(Consumer { }, object : Consumer<Throwable> {
                override fun accept(throwable: Throwable) {
                    if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                        doOnError(throwable)
                        DLog.e(throwable, "Error while removing favorite item.")
                        hideProgressIndicator()
                        updateItemView(item, true)
                    }
                }
            }, object : Action {
                override fun run() {
                    if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                        hideProgressIndicator()
                        updateItemView(item, false)
                    }
                }
            }, onSubscribe)
                    ?.let { subscribe(it) }
        }
    }

    fun updateItemView(item: CatalogItem, isFavorite: Boolean) {
        // Keeps the local favorites list, the item's flag and its adapter row in agreement, then
        // announces the change to other screens through `EventBus`.
        if (isFavorite) {
            mFavoriteItems.add(item)
        } else {
            mFavoriteItems.remove(item)
        }
        item.isFavorite = isFavorite
        mCatalogAdapter.updateItem(item)
        EventBus.getDefault().post(Event(Event.Action.FAVORITE_UPDATE_EVENT, item))
    }

    /**
     * The injected fields below are filled in `onCreateView` and must not be read before it runs.
     */
    @Inject
    @Named("pref_catalog_group")
    lateinit var mCatalogGroupPref: ObjectPreference<CatalogGroup>

    @Inject
    @Named("pref_catalog_groups_response")
    lateinit var mCatalogGroupsResponsePref: ObjectPreference<CatalogGroupsResponse>
    @Inject
    @Named("pref_catalog")
    lateinit var mCatalogPref: ObjectPreference<Catalog>
    @Inject
    @Named("pref_role_status")
    lateinit var mRolePref: ObjectPreference<Role>

    @Inject
    lateinit var mCatalogAdapter: CatalogAdapter

    /**
     * One value per empty-view configuration; each one selects a different action for the
     * empty-view button.
     */
    enum class CatalogEmptyStates {
        ERROR, SEARCH_NOT_FOUND, FILTERS_NOT_FOUND, CATALOG_NOT_AVAILABLE
    }

    companion object {
        val TAG = CatalogFragment::class.java.simpleName
        val VIEW_LAYOUT = R.layout.fragment_catalog

        val COLUMN_AMOUNT = 1
        /**
         * How close to the end of the list the last visible position must be before the next page
         * is requested.
         */
        private val LAST_VISIBLE_ITEMS = 1
        val ARG_FILTER_WRAPPER = "FILTER_WRAPPER"
        /**
         * These codes route results in `onActivityResult`; cart, favorites and item-detail screens
         * all share `REQUEST_CODE_CART`.
         */
        private val REQUEST_CODE_FILTER = 100
        private val REQUEST_CODE_COUNTRY = 101
        private val REQUEST_CODE_CART = 102
    }
}
