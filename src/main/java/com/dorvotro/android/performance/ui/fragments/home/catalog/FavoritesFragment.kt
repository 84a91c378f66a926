/*
 * Shows the user's favorite catalog items in a list and lets them open or remove each one.
 * Dependencies are injected in onCreateView, before onViewCreated configures the adapter from the
 * stored catalog group and loads favorites for the stored catalog id. Loaded items are marked as
 * favorites and flagged as buyable against the group's points minus the points already in the cart
 * passed in the arguments. Favorites reload when an EventBus FAVORITE_UPDATE_EVENT arrives, and a
 * removal calls the API, drops the item from the adapter and posts RELOAD_FAVORITES.
 */
package com.dorvotro.android.performance.ui.fragments.home.catalog

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.catalog.CartLines
import com.dorvotro.android.performance.network.model.catalog.Catalog
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup
import com.dorvotro.android.performance.network.model.catalog.CatalogItem
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.services.RxApiService
import com.dorvotro.android.performance.ui.activities.home.catalog.CatalogActivity
import com.dorvotro.android.performance.ui.adapters.CatalogFavoritesAdapter
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.view.CatalogFavoriteView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import javax.inject.Named
import kotlinx.android.synthetic.main.fragment_favorites.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Response

class FavoritesFragment : PerformanceFragment(), CatalogFavoriteView.OnFavoriteSelectedListener {
    companion object {
        val TAG = FavoritesFragment::class.java.simpleName

        @LayoutRes
        @JvmField
        val VIEW_LAYOUT = R.layout.fragment_favorites
        private const val KEY_CART_LINES = "KEY_CART_LINES"

        /**
         * The cart lines are set on the field and also stored in the arguments, so onCreate can
         * restore them after the fragment is recreated. Passing null makes updateCanBuyOption
         * count the cart as 0 points.
         */
        fun newInstance(mCartLines: CartLines? = null): FavoritesFragment {
            val f = FavoritesFragment()
            f.mCartLines = mCartLines
            f.arguments = Bundle().apply { putParcelable(KEY_CART_LINES, mCartLines) }
            return f
        }
    }

    @Inject
    lateinit var mRxApiService: RxApiService

    @Inject
    @field:Named("pref_catalog")
    lateinit var mCatalogPref: ObjectPreference<Catalog>

    @Inject
    @field:Named("pref_catalog_group")
    lateinit var mCatalogGroupPref: ObjectPreference<CatalogGroup>

    @Inject
    lateinit var mCatalogFavoritesAdapter: CatalogFavoritesAdapter

    private var mCartLines: CartLines? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a non-null argument overwrites the field.
        arguments?.getParcelable<CartLines>(KEY_CART_LINES)?.let { mCartLines = it }
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the screen, so registration is guarded. Unregistering
        // happens only in onDestroy, so events still arrive while the fragment is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(event: Event) {
        // Events are ignored once the host activity is finishing, and only FAVORITE_UPDATE_EVENT
        // triggers a reload.
        if (ActivityUtil.isNotFinishing(activity)) {
            when (event.action) {
                Event.Action.FAVORITE_UPDATE_EVENT -> loadFavorites()
                else -> {}
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection must happen here, before onViewCreated, because initViews and loadFavorites
        // read the injected preferences and adapter.
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.favorites)
        setPrimaryColorToToolbar()
        showBackButtonOnToolbar()
        // initViews must run before loadFavorites, because the response handler fills the adapter
        // that initViews attaches to rvFavorites.
        initViews()
        onViewCatalogClick()
        loadFavorites()
    }

    private fun initViews() {
        rvFavorites.layoutManager = LinearLayoutManager(activity)
        // Type and title are copied only when a catalog group is stored; otherwise the adapter
        // keeps its own values.
        if (mCatalogGroupPref.`object` != null) {
            mCatalogFavoritesAdapter.catalogType = mCatalogGroupPref.`object`!!.type
            mCatalogFavoritesAdapter.itemsUnitsTitle = mCatalogGroupPref.`object`!!.name
        }
        mCatalogFavoritesAdapter.onFavoriteSelectedListener = this
        rvFavorites.adapter = mCatalogFavoritesAdapter
        rvFavorites.setEmptyView(evFavorites)
    }

    private fun loadFavorites() {
        var observable: Observable<List<CatalogItem>>? = null
        // The catalog preference must hold an object, or this throws. A null id leaves the
        // observable null, which leads to the empty branch below.
        mCatalogPref.`object`!!.id?.also {
            observable = rxApiService.getFavoritesObservable(it, System.currentTimeMillis())
        }
        // Without a catalog id (or a subscription) the list is shown as loaded and empty
        observable?.let {
            subscribe(bind(it, mFavoriteItemsResponse, onError))
        } ?: with(rvFavorites) {
            this.dataWasLoaded()
            hideProgressIndicator()
        }
    }

    /**
     * Runs with the fetched favorites. The progress indicator is hidden even when the list is
     * null.
     */
    private var mFavoriteItemsResponse = Consumer<List<CatalogItem>> {
        it?.also(this@FavoritesFragment::loadFavoriteItems)
        hideProgressIndicator()
    }

    private fun loadFavoriteItems(mFavorites: List<CatalogItem>) {
        // Clearing first makes each reload replace the list rather than append to it.
        mCatalogFavoritesAdapter.clear()
        mCatalogFavoritesAdapter.addItems(mFavorites.updateCanBuyOption())
        rvFavorites.dataWasLoaded()
    }

    private fun onViewCatalogClick() {
        // Both empty-state controls close the host activity with RESULT_CANCELED, returning the
        // user to the caller.
        btEmptyCatalog.setOnClickListener {
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
        }
        ivEmptyCatalog.setOnClickListener {
            activity?.setResult(Activity.RESULT_CANCELED)
            activity?.finish()
        }
    }

    override fun onBackPressed() {
        val fragmentActivity = activity
        // The back press is passed to the host activity only when it exists and is not finishing.
        if (!isFinishing(fragmentActivity) && fragmentActivity != null) {
            fragmentActivity.onBackPressed()
        }
    }

    override fun onRemoveClicked(item: CatalogItem) {
        // The adapter drops the item only after the API call succeeds and while the fragment is
        // still attached. productId must be non-null.
        mCatalogPref.`object`!!.id?.also {
            bind(rxApiService.getRemoveFavoritesObservable(it, item?.productId!!, System.currentTimeMillis()),
                    Consumer<Response<Void>> {
                        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                            hideProgressIndicator()
                            mCatalogFavoritesAdapter.removeItem(item)
                            // This fragment reacts only to FAVORITE_UPDATE_EVENT, so this post
                            // does not make it reload itself.
                            EventBus.getDefault().post(Event(Event.Action.RELOAD_FAVORITES, item))
                        }
                    },
                    onRemoveClickedError)?.let { disposable -> subscribe(disposable) }
        }
    }

    override fun onItemSelected(item: CatalogItem) {
        // Opens the item details with the current cart lines and asks for a REQUEST_RELOAD_CART
        // result.
        ActivityUtil.goToCatalogActivity(activity, mCartLines, item, CatalogActivity.CatalogPageType.ITEM_DETAILS, ActivityUtil.ActivityRequests.REQUEST_RELOAD_CART)
    }

    /**
     * Items are changed in place and the same list is returned. Example: cart lines of 2 × 50 and
     * 1 × 30 points total 130. With group points of 500, an item of 370 points can be bought and
     * one of 400 cannot. The group preference must be set, or this throws.
     */
    private fun List<CatalogItem>.updateCanBuyOption(): List<CatalogItem> =
            this.also { catalogItems ->
                val cartItems: Int = when (mCartLines) {
                    null -> 0
                    else -> mCartLines?.cartLines!!.sumBy {
                        it.quantity!! * it.product?.points!!
                    }
                }

                catalogItems.forEach {
                    it.isCanBuy = it.points!! <= mCatalogGroupPref.`object`!!.points - cartItems
                    it.isFavorite = true
                }
            }

    /**
     * Errors are reported only while the activity is alive and the fragment is attached.
     */
    val onRemoveClickedError: Consumer<Throwable> = Consumer {
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            super.doOnError(it)
            it.printStackTrace()
            hideProgressIndicator()
        }
    }

    override fun doOnSubscribe(disposable: Disposable) {}
}
