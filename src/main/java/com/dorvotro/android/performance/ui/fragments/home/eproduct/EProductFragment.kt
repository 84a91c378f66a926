/*
 * Shows a two-column grid of e-products read from the Paper default book under "selected_section",
 * with a search box that filters the adapter and switches the empty-view text between a product
 * message and a search message. A tap on a favourite ribbon sends a request through rxApiService,
 * and on success or failure posts an EPRODUCT_FAV_UPDATE event on EventBus. While resumed, this
 * fragment receives that event, hands the product to the adapter and writes the adapter's list
 * back both to "selected_section" and to the cached GetEItemsResponse in the "eproducts" book.
 * Choosing a product stores it in the shared state and the profile preference, then finishes with
 * RESULT_OK. Most helpers call requireView, so they work only once the view exists.
 */
package com.dorvotro.android.performance.ui.fragments.home.eproduct

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.WizardAppreciate
import com.dorvotro.android.performance.network.model.eproduct.EProductFavoriteRequest
import com.dorvotro.android.performance.network.model.eproduct.EProductFavoriteResponse
import com.dorvotro.android.performance.network.model.eproduct.GetEItemsResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.ui.adapters.eproduct.expandable.EProductGridAdapter
import com.dorvotro.android.performance.ui.adapters.eproduct.expandable.OnProductClickListener
import com.dorvotro.android.performance.ui.base.manager.FullStoryManager
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseAppreciateFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.objects.State
import com.dorvotro.android.performance.util.objects.StateGiveFlow
import com.dorvotro.android.performance.view.CatalogEmptyView
import com.dorvotro.android.performance.view.RecyclerViewEmptySupport
import com.dorvotro.android.performance.view.SearchView
import com.dorvotro.android.performance.view.colored.ColoredImageView
import com.dorvotro.android.performance.view.colored.SubHeadingTextView

import io.paperdb.Paper
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.ArrayList
import java.util.LinkedHashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class EProductFragment : BaseAppreciateFragment(), OnProductClickListener {

    /**
     * Snapshot taken in setupRecyclerView; it only decides whether the search view is shown and is
     * not refreshed when favourites change.
     */
    private var eProducts: ArrayList<GetEItemsResponse.EProductId.Option> = ArrayList()
    /**
     * Built once per fragment instance with this fragment as its OnProductClickListener, so
     * selection, detail and ribbon taps come back to the overrides below.
     */
    var mAdapter: EProductGridAdapter = EProductGridAdapter(this)
    /**
     * Copied from the profile preference in onViewCreated and stays null when no profile state is
     * stored; it supplies the fallback program id and is written back on selection.
     */
    var stateGiveFlow: StateGiveFlow? = null

    companion object {
        const val VIEW_LAYOUT: Int = R.layout.fragment_eproduct
        val TAG: String = EProductFragment::class.java.simpleName
    }

    override fun doOnSubscribe(d: Disposable) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        DependencyInjection.inject(this)

        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // No network load happens on open; the grid is filled from the local cache.
        hideProgressIndicator()
        var profileState = profileStatePref.`object`
        stateGiveFlow = profileState?.state
        // Must run before initSearchView, because it fills eProducts, which initSearchView checks.
        setupRecyclerView()
        initSearchView()
    }

    override fun onResume() {
        super.onResume()
        // The guard matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onPause() {
        // Events posted while paused are not delivered here, so a favourite result that arrives
        // then updates neither the adapter nor the cache.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    @Subscribe
    fun onEvent(event: Event) {
        when (event.action) {
            Event.Action.EPRODUCT_FAV_UPDATE -> {
                // The event payload is cast without a check, so any EPRODUCT_FAV_UPDATE event must
                // carry an Option.
                mAdapter.updateItem(event.`object` as GetEItemsResponse.EProductId.Option)
                mAdapter.filter?.filter("")
                // Runs after the adapter update so the cache receives the changed item.
                updateProductsCache()
            }
            else -> {}
        }
    }

    /**
     * The cache key is state.program.id when a program is set, otherwise the award level's
     * programId as a string. For example, with no program and programId 42, the key is "42".
     */
    private fun updateProductsCache() {
        Paper.book().write("selected_section", mAdapter.getItems())
        if (state.program != null) {
            var response: GetEItemsResponse? = Paper.book("eproducts").read<GetEItemsResponse>(state.program?.id!!)
            // The cached response is rewritten only when every link down to options exists; a
            // missing or partial response is left untouched.
            if (response?.selectEProduct != null && response.selectEProduct?.input != null && response.selectEProduct?.input?.eProductId != null && response.selectEProduct?.input?.eProductId?.options != null) {
                response.selectEProduct?.input?.eProductId?.options = mAdapter.getItems()
                Paper.book("eproducts").write(state.program?.id!!, response)
            }
        } else {
            var response: GetEItemsResponse? = Paper.book("eproducts").read<GetEItemsResponse>(stateGiveFlow?.awardLevelSelected?.programId.toString())
            if (response?.selectEProduct != null && response.selectEProduct?.input != null && response.selectEProduct?.input?.eProductId != null && response.selectEProduct?.input?.eProductId?.options != null) {
                response.selectEProduct?.input?.eProductId?.options = mAdapter.getItems()
                Paper.book("eproducts").write(stateGiveFlow?.awardLevelSelected?.programId.toString(), response)
            }
        }
    }

    private fun setupRecyclerView() {
        // The product version of the empty view is set before the adapter is attached, so an empty
        // cache shows that message.
        setProductsEmptyView()
        val recycler = requireView().findViewById(R.id.eproduct_recycler_view) as RecyclerViewEmptySupport
        // Falls back to an empty list when nothing has been cached yet.
        eProducts = Paper.book().read("selected_section") ?: ArrayList<GetEItemsResponse.EProductId.Option>()
        mAdapter.addAll(eProducts)
        // Two columns per row.
        recycler.layoutManager = GridLayoutManager(activity, 2)
        (requireView().findViewById(R.id.eproduct_recycler_view) as RecyclerViewEmptySupport).adapter = mAdapter
        (requireView().findViewById(R.id.eproduct_recycler_view) as RecyclerViewEmptySupport).setEmptyView(requireView().findViewById(R.id.evFavorites) as CatalogEmptyView)
        (requireView().findViewById(R.id.eproduct_recycler_view) as RecyclerViewEmptySupport).dataWasLoaded()
    }

    private fun initSearchView() {
        // When nothing was loaded, the whole search card is hidden, since there is nothing to
        // search.
        if (ArrayUtils.isEmpty(eProducts)) {
            (requireView().findViewById(R.id.searchViewLayout) as CardView).visibility = View.GONE
        } else {
            (requireView().findViewById(R.id.eCardSearch) as SearchView).visibility = View.VISIBLE
            (requireView().findViewById(R.id.eCardSearch) as SearchView).searchViewClickListerner = searchViewClickListener
            (requireView().findViewById(R.id.eCardSearch) as SearchView).setAutoSearch(true)
            // Shows the search field and gives it focus.
            hideSearchView(false)
        }
    }

    private fun hideSearchView(hide: Boolean) {
        (requireView().findViewById(R.id.eCardSearch) as SearchView).visibility = if  (hide)  View.GONE else View.VISIBLE
        // Focus is requested only when showing; hiding just sets GONE.
        if  (!hide) (requireView().findViewById(R.id.eCardSearch) as SearchView).gainFocus()
    }

    private val searchViewClickListener: SearchView.SearchViewClickListener = object : SearchView.SearchViewClickListener {

        override fun onClickSearch(searchStr: CharSequence?) {
            // Empty or null queries, and calls after the fragment has left its activity, are
            // ignored.
            if (searchStr != null && searchStr.isNotEmpty() && activity != null && isAdded) {
                val params = LinkedHashMap<String, Any>()
                // Sends an analytics event with no parameters.
                FullStoryManager.sendEvent("GWRecognitionSearchedECards", params)
                mAdapter.filter?.filter(searchStr)
                // Switches the empty view to the search message, so a query with no match reads as
                // a search miss.
                setSearchEmptyView()
            }
        }

        // Restores the full list and the product empty view, re-checks emptiness with
        // dataWasLoaded, and closes the keyboard.
        override fun onClickCancelButton() {
            hideSearchView(false)
            mAdapter.filter?.filter("")
            setProductsEmptyView()
            (requireView().findViewById(R.id.eproduct_recycler_view) as RecyclerViewEmptySupport).dataWasLoaded()
            hideKeyBoard()
        }

        override fun searchCleared() {
            // Unlike cancel, this leaves the empty view showing the search message.
            mAdapter.filter?.filter("")
        }

    }

    /**
     * Stores the product in both state and stateGiveFlow, then returns RESULT_OK to the caller.
     */
    override fun onProductSelected(product: GetEItemsResponse.EProductId.Option) {
        hideKeyBoard()
        state.eProduct = (product)
        state.flow = State.FlowMode.EPRODUCT_FLOW
        stateGiveFlow?.eproductData = product
        var profileState = profileStatePref.`object`
        profileState?.state = stateGiveFlow
        // Reassigned so the preference receives the updated state; skipped when no profile state
        // was stored.
        if (profileState != null) profileStatePref.`object` = profileState
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun goToProductDetailsView(product: GetEItemsResponse.EProductId.Option) {
        hideKeyBoard()
        gotoVideoFragment(product)
    }

    override fun onFavRibbonClick(product: GetEItemsResponse.EProductId.Option, isFavorite: Boolean) {
        val favoriteRequest = EProductFavoriteRequest()
        // Same program-id choice as updateProductsCache, so the request and the cache key refer to
        // the same program.
        val programId: String = state.program?.id ?: stateGiveFlow?.awardLevelSelected?.programId.toString()
        favoriteRequest.programId = programId
        favoriteRequest.eProductName = product.eproductName
        favoriteRequest.isFavorite = isFavorite

        showProgressIndicator()

        // Both handlers touch the UI only while the activity is not finishing and the fragment is
        // attached.
        subscribe(rxApiService.setEcardFavoriteState(favoriteRequest).bind(Consumer<EProductFavoriteResponse> { response ->
            if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                hideProgressIndicator()
                // The favourite flag changes only on success.
                product.isFavorite = isFavorite
                EventBus.getDefault().post(Event(Event.Action.EPRODUCT_FAV_UPDATE, product))
            }
        }, Consumer<Throwable> { e ->
            DLog.e(e, "Error while fetching ecard favorites")
            if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                hideProgressIndicator()
                // On failure the product is posted with its old flag, so the adapter and cache are
                // refreshed with the value it still holds.
                EventBus.getDefault().post(Event(Event.Action.EPRODUCT_FAV_UPDATE, product))
            }
        }))
    }

    /**
     * Tells the base class which wizard step this fragment is.
     */
    override val wizardPage: WizardAppreciate get() {
        return WizardAppreciate.EPRODUCT
    }

    override fun onDataFiltered() {
        // Skipped once the activity is finishing; otherwise it shows the search message and
        // re-checks whether the list is empty.
        if (ActivityUtil.isNotFinishing(activity)) {
            setSearchEmptyView()
            (requireView().findViewById(R.id.eproduct_recycler_view) as RecyclerViewEmptySupport).dataWasLoaded()
        }
    }

    /**
     * Hides the image and sub-heading and leaves only the search heading.
     */
    private fun setSearchEmptyView() {
        (requireView().findViewById(R.id.ivEmptyCatalog) as ColoredImageView).visibility = View.GONE
        (requireView().findViewById(R.id.tvEmptyCatalogHeading) as TextView).text = this.resources.getString(R.string.catalog_empty_search_header)
        (requireView().findViewById(R.id.tvEmptyCatalogSubHeading) as SubHeadingTextView).visibility = View.GONE
    }

    /**
     * Restores the empty-list image with ic_tasks_empty and the product heading; the sub-heading
     * stays hidden in both versions.
     */
    private fun setProductsEmptyView() {
        (requireView().findViewById(R.id.ivEmptyCatalog) as ColoredImageView).visibility = View.VISIBLE
        (requireView().findViewById(R.id.ivEmptyCatalog) as ColoredImageView).setImageResource(R.drawable.ic_tasks_empty)
        (requireView().findViewById(R.id.tvEmptyCatalogHeading) as TextView).text = this.resources.getString(R.string.catalog_search_empty_header)
        (requireView().findViewById(R.id.tvEmptyCatalogSubHeading) as SubHeadingTextView).visibility = View.GONE
    }

}
