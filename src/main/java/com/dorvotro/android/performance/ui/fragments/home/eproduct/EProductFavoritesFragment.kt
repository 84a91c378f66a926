/*
 * Shows the favorite entries of a cached section list in a two-column grid, lets the user search
 * them, toggle favorites and pick one to continue the flow. setupRecyclerView reads the list
 * stored under "selected_section" with Paper, keeps only favorites and fills the adapter, and
 * initSearchView then shows search only when that left items. Favorite toggles call the API and,
 * on success or failure, post an EPRODUCT_FAV_UPDATE event, which onEvent receives while the
 * fragment is resumed to add or remove the grid item. Picking a product writes it into the flow
 * state and the profile preference, then finishes with RESULT_OK.
 */
package com.dorvotro.android.performance.ui.fragments.home.eproduct

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.WizardAppreciate
import com.dorvotro.android.performance.network.model.eproduct.EProductFavoriteRequest
import com.dorvotro.android.performance.network.model.eproduct.GetEItemsResponse.EProductId.Option
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.ui.adapters.eproduct.expandable.EProductGridAdapter
import com.dorvotro.android.performance.ui.adapters.eproduct.expandable.OnProductClickListener
import com.dorvotro.android.performance.ui.base.manager.FullStoryManager
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseAppreciateFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.objects.State
import com.dorvotro.android.performance.util.objects.StateGiveFlow
import com.dorvotro.android.performance.view.CatalogEmptyView
import com.dorvotro.android.performance.view.RecyclerViewEmptySupport
import com.dorvotro.android.performance.view.SearchView
import com.dorvotro.android.performance.view.colored.ColoredImageView
import com.dorvotro.android.performance.view.colored.SubHeadingTextView
import io.paperdb.Paper
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList
import java.util.LinkedHashMap

class EProductFavoritesFragment : BaseAppreciateFragment(), OnProductClickListener {

    /**
     * The adapter gets this fragment as its OnProductClickListener, so its clicks arrive in
     * onProductSelected, goToProductDetailsView and onFavRibbonClick.
     */
    var mAdapter = EProductGridAdapter(this)
    /**
     * Read from the profile preference in onViewCreated, null if that preference holds no object;
     * used as a fallback in onFavRibbonClick and written back in onProductSelected.
     */
    var stateGiveFlow: StateGiveFlow? = null
    /**
     * The whole stored section, favorites and not; after setup it only decides whether search is
     * shown.
     */
    private var eProducts: ArrayList<Option> = ArrayList()

    private val searchViewClickListener: SearchView.SearchViewClickListener = object : SearchView.SearchViewClickListener {
        override fun onClickCancelButton() {
            // Cancel keeps the bar visible, clears the filter with an empty query and restores the
            // favorites empty message.
            hideSearchView(false)
            mAdapter.filter?.filter("")
            setProductsEmptyView()
            hideKeyBoard()
        }

        override fun onClickSearch(text: CharSequence?) {
            // Empty queries are ignored, and filtering runs only while the fragment is attached to
            // an activity.
            if (!text.isNullOrEmpty() && activity != null && isAdded) {
                FullStoryManager.sendEvent("GWRecognitionSearchedECards", LinkedHashMap<String, Any>())
                mAdapter.filter?.filter(text)
                // While a query is active, an empty result shows the search heading instead of the
                // favorites message.
                setSearchEmptyView()
            }
        }

        override fun searchCleared() {
            // Unlike cancel, this leaves the keyboard and the bar's focus untouched.
            mAdapter.filter?.filter("")
            setProductsEmptyView()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onResume() {
        super.onResume()
        // EventBus throws if a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onPause() {
        // Events posted while paused are not delivered here, so grid updates happen only while
        // resumed.
        EventBus.getDefault().unregister(this)
        super.onPause()
    }

    @Subscribe
    fun onEvent(event: Event) {
        when (event.action) {
            Event.Action.EPRODUCT_FAV_UPDATE -> {
                // For this action the payload must be an Option, otherwise the cast throws.
                val product = event.`object` as Option
                // A failed toggle posts the product with its flag unchanged, so the item keeps its
                // previous favorite state in the grid.
                if (product.isFavorite) {
                    mAdapter.addItem(product)
                } else {
                    mAdapter.removeItem(product)
                }
                // Lets the RecyclerView re-evaluate whether to show its empty view after the item
                // count changed.
                requireView().findViewById<RecyclerViewEmptySupport>(R.id.eproduct_recycler_view)?.dataWasLoaded()
            }
            else -> {}
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideProgressIndicator()
        // Copies the saved flow state from the profile preference before any click can use it.
        stateGiveFlow = profileStatePref.`object`?.state
        setupRecyclerView()
        initSearchView()
    }

    private fun setupRecyclerView() {
        // The !! throws if nothing is stored under this key.
        eProducts = Paper.book().read<ArrayList<Option>>("selected_section")!!
        // Example: three stored options where only the second is a favorite give the adapter one
        // item.
        mAdapter.addAll(getFavoritesList(eProducts))
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.eproduct_recycler_view)!!.layoutManager = GridLayoutManager(activity, 2)
        // The empty view is set both before and after the adapter is attached.
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.eproduct_recycler_view)!!.setEmptyView(requireView().findViewById<CatalogEmptyView>(R.id.evFavorites))
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.eproduct_recycler_view)!!.adapter = mAdapter
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.eproduct_recycler_view)!!.setEmptyView(requireView().findViewById<CatalogEmptyView>(R.id.evFavorites))
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.eproduct_recycler_view)!!.dataWasLoaded()
    }

    private fun initSearchView() {
        // A section with entries but no favorites also hides search; the listener is attached only
        // in the visible branch.
        if (ArrayUtils.isEmpty(eProducts) || mAdapter.itemCount == 0) {
            requireView().findViewById<SearchView>(R.id.eCardSearch)!!.visibility = View.GONE
        } else {
            requireView().findViewById<SearchView>(R.id.eCardSearch)!!.visibility = View.VISIBLE
            requireView().findViewById<SearchView>(R.id.eCardSearch)!!.searchViewClickListerner = searchViewClickListener
            requireView().findViewById<SearchView>(R.id.eCardSearch)!!.setAutoSearch(true)
            hideSearchView(false)
        }
    }
    /**
     * true hides the bar and asks it to take focus, false only makes it visible.
     */
    private fun hideSearchView(hide: Boolean) {
        requireView().findViewById<SearchView>(R.id.eCardSearch)!!.visibility = if (hide) View.GONE else View.VISIBLE
        if (hide) {
            requireView().findViewById<SearchView>(R.id.eCardSearch)!!.gainFocus()
        }
    }

    override fun onProductSelected(product: Option) {
        hideKeyBoard()
        // The choice goes into both the base state and stateGiveFlow, and stateGiveFlow is then
        // stored back in the profile preference, whose !! throws if it holds no object.
        state.eProduct = product
        state.flow = State.FlowMode.EPRODUCT_FLOW
        stateGiveFlow?.eproductData = product
        profileStatePref.`object`!!.state = stateGiveFlow
        // The host activity receives RESULT_OK and closes with the selection already saved.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun goToProductDetailsView(product: Option) {
        hideKeyBoard()
        gotoVideoFragment(product)
    }

    override fun onFavRibbonClick(product: Option, isFavorite: Boolean) {
        val eproductFavoriteRequest = EProductFavoriteRequest()
        // The program id comes from the state's program, else from the selected award level's
        // programId turned into a string; both null leaves it null.
        eproductFavoriteRequest.programId = state?.program?.id ?: stateGiveFlow?.awardLevelSelected?.programId?.toString()
        // The name is read from the state's current eProduct, falling back to stateGiveFlow's
        // eproductData.
        eproductFavoriteRequest.eProductName = state?.eProduct?.eproductName ?: stateGiveFlow?.eproductData?.eproductName
        eproductFavoriteRequest.isFavorite = isFavorite
        subscribe(rxApiService.setEcardFavoriteState(eproductFavoriteRequest).bind({
            hideProgressIndicator()
            // The local flag changes only after the server accepted the request.
            product.isFavorite = isFavorite
            EventBus.getDefault().post(Event(Event.Action.EPRODUCT_FAV_UPDATE, product))
        }, { e ->
            e.printStackTrace()
            hideProgressIndicator()
            // The event is posted on failure too, so subscribers re-apply the product with its
            // unchanged flag.
            EventBus.getDefault().post(Event(Event.Action.EPRODUCT_FAV_UPDATE, product))
        }))
    }

    override val wizardPage: WizardAppreciate
        get() = WizardAppreciate.EPRODUCT

    override fun doOnSubscribe(disposable: Disposable) {
    }

    override fun onDataFiltered() {
        // Filtering results can arrive after the fragment left its activity, so the view is
        // touched only while attached and the activity is still running.
        if (isAdded && ActivityUtil.isNotFinishing(activity)) {
            requireView().findViewById<RecyclerViewEmptySupport>(R.id.eproduct_recycler_view)!!.dataWasLoaded()
        }
    }

    private fun setSearchEmptyView() {
        // Hides the image and subheading so that only the search heading shows.
        requireView().findViewById<ColoredImageView>(R.id.ivEmptyCatalog)!!.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvEmptyCatalogHeading)!!.setText(resources.getString(R.string.catalog_empty_search_header))
        requireView().findViewById<SubHeadingTextView>(R.id.tvEmptyCatalogSubHeading)!!.visibility = View.GONE
    }

    private fun setProductsEmptyView() {
        // Restores the image, heading and subheading hidden by setSearchEmptyView.
        requireView().findViewById<ColoredImageView>(R.id.ivEmptyCatalog)!!.visibility = View.VISIBLE
        requireView().findViewById<ColoredImageView>(R.id.ivEmptyCatalog)!!.setImageResource(R.drawable.ic_tasks_empty)
        requireView().findViewById<TextView>(R.id.tvEmptyCatalogHeading)!!.setText(resources.getString(R.string.empty_favorites_heading))
        requireView().findViewById<SubHeadingTextView>(R.id.tvEmptyCatalogSubHeading)!!.visibility = View.VISIBLE
    }

    private fun getFavoritesList(mProducts: ArrayList<Option>): ArrayList<Option> {
        // Keeps the original order; an empty input gives an empty list.
        val list: ArrayList<Option> = ArrayList()
        for (index in mProducts.indices) {
            if (mProducts[index].isFavorite) list.add(mProducts[index])
        }
        return list
    }

    companion object {
        val TAG: String = EProductFragment::class.java.simpleName
        @JvmField
        val VIEW_LAYOUT = R.layout.fragment_eproduct
    }
}
