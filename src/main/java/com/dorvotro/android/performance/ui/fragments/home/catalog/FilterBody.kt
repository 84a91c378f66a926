/*
 * A screen for editing catalog filters: it shows sort and range sections only when the stored
 * catalog group has type points, and always shows a category section filled from an API call.
 * onViewCreated injects the preferences, reads the stored catalog and group, builds one merged
 * list adapter, disables the controls, wires the save button and starts the category request. When
 * the categories arrive, mCategoriesObserver fills the list, re-enables the controls and applies
 * the wrapper's current selections. Saving copies the selections into filterWrapper and returns it
 * to the host activity as an OK result.
 */
package com.dorvotro.android.performance.ui.fragments.home.catalog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import com.commonsware.cwac.merge.MergeAdapter
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.catalog.Catalog
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup
import com.dorvotro.android.performance.network.model.catalog.CatalogRequest
import com.dorvotro.android.performance.network.model.catalog.CatalogType
import com.dorvotro.android.performance.network.model.catalog.CategoryItem
import com.dorvotro.android.performance.network.model.catalog.filter.FilterItem
import com.dorvotro.android.performance.network.model.catalog.filter.FilterItemCategory
import com.dorvotro.android.performance.network.model.catalog.filter.FilterItemRange
import com.dorvotro.android.performance.network.model.catalog.filter.FilterItemSort
import com.dorvotro.android.performance.network.model.catalog.filter.FilterWrapper
import com.dorvotro.android.performance.ui.adapters.FilterAdapter
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.ui.fragments.home.CatalogFragment
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.view.colored.ColoredButton
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import javax.inject.Named

class FilterBody : PerformanceFragment() {

    @Inject
    @field:Named("pref_catalog_group")
    lateinit var mCatalogGroupPref: ObjectPreference<CatalogGroup>

    @Inject
    @field:Named("pref_catalog")
    lateinit var mCatalogPref: ObjectPreference<Catalog>

    /**
     * Set by newInstance; updateFilter reads it to preselect items, and updateFilterWrapper writes
     * the chosen items back into it before it is sent as the result.
     */
    var filterWrapper: FilterWrapper? = null
    /**
     * Only its locale is used, to pick the language of the category request.
     */
    var request: CatalogRequest? = null
    var filterAdapterSort: FilterAdapter? = null
    var filterAdapterCategory: FilterAdapter? = null
    var filterAdapterRange: FilterAdapter? = null
    var mergeAdapter: MergeAdapter? = null

    private var catalogGroup: CatalogGroup? = null
    private var catalog: Catalog? = null

    /**
     * Exits early if the activity is finishing. A null list also returns early, so the controls
     * stay disabled and the progress indicator stays shown. Categories are added before
     * updateFilter runs, so the category adapter already holds items when the wrapper's selections
     * are applied.
     */
    private val mCategoriesObserver = Consumer<List<CategoryItem>> { categoryItems ->
        if (isFinishing(getActivity())) {
            return@Consumer
        }

        addCategoriesToList(categoryItems ?: return@Consumer)
        changeButtonState(true)
        updateFilter(filterWrapper)

        hideProgressIndicator()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflate the layout for this fragment
        setHasOptionsMenu(true)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the preferences are read below; the lateinit fields would throw if
        // accessed before injection.
        DependencyInjection.inject(this)

        catalog = mCatalogPref.getObject()
        catalogGroup = mCatalogGroupPref.getObject()

        // Runs after catalogGroup is read, because the group type decides which sections get
        // built.
        createFilterAdapter()

        val listView = requireView().findViewById<ListView>(R.id.filterList)
        listView.adapter = mergeAdapter

        // Controls stay disabled until mCategoriesObserver receives the categories and enables
        // them.
        changeButtonState(false)

        // Only registers the click listener; nothing is saved yet.
        onSaveClick()

        loadData()
    }

    override fun doOnSubscribe(disposable: Disposable) {

    }

    private fun onSaveClick() {
        val saveBtn = requireView().findViewById<ColoredButton>(R.id.btSave)
        saveBtn.setOnClickListener(
                View.OnClickListener { _ ->
                    updateFilterWrapper()

                    // The wrapper travels in a Bundle under CatalogFragment.ARG_FILTER_WRAPPER,
                    // set as the intent's extras.
                    val intent = Intent()
                    val args = Bundle()
                    args.putParcelable(CatalogFragment.ARG_FILTER_WRAPPER, filterWrapper)
                    intent.putExtras(args)

                    // The result is set before finish so that the caller receives it.
                    activity!!.setResult(Activity.RESULT_OK, intent)
                    activity!!.finish()

                    recordNavigation("Navigation", saveBtn.text.toString(), "Clicked")
                }
        )
    }

    /**
     * Repeats the same categories request with the same catalog id and language.
     */
    override fun onRetryRequest() {
        loadData()
    }

    /**
     * For a points group the merged list reads: Sort heading, sort items, divider, Range heading,
     * range items, divider, then Category heading, category items, divider. For any other type
     * only the category section is built, and the sort and range adapters stay null.
     */
    private fun createFilterAdapter() {
        mergeAdapter = MergeAdapter()

        if (catalogGroup != null) {
            when (catalogGroup!!.type) {
                CatalogType.points -> {
                    filterAdapterSort = FilterAdapter()
                    // High to low carries id 2 and low to high carries id 1, listed in that order.
                    filterAdapterSort!!.addItem(FilterItemSort(getString(R.string.high_to_low), 2L))
                    filterAdapterSort!!.addItem(FilterItemSort(getString(R.string.low_to_high), 1L))

                    mergeAdapter!!.addView(getHeadingView(getString(R.string.sort)))
                    mergeAdapter!!.addAdapter(filterAdapterSort)
                    mergeAdapter!!.addView(getDividerView())

                    filterAdapterRange = FilterAdapter()
                    // All awards carries id 1 and awards in my range carries id 2.
                    filterAdapterRange!!.addItem(FilterItemRange(getString(R.string.all_awards), 1L))
                    filterAdapterRange!!.addItem(FilterItemRange(getString(R.string.awards_in_my_range), 2L))

                    mergeAdapter!!.addView(getHeadingView(getString(R.string.range)))
                    mergeAdapter!!.addAdapter(filterAdapterRange)
                    mergeAdapter!!.addView(getDividerView())
                }
                else -> {
                }
            }
        }

        filterAdapterCategory = FilterAdapter()

        mergeAdapter!!.addView(getHeadingView(getString(R.string.category)))
        mergeAdapter!!.addAdapter(filterAdapterCategory)
        mergeAdapter!!.addView(getDividerView())
    }

    /**
     * Gap between sections: full width, with its height taken from the size_m6 dimension and
     * filled with the layout background color.
     */
    private fun getDividerView(): View {
        val view = View(this@FilterBody.activity)
        view.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                resources.getDimension(R.dimen.size_m6).toInt())
        view.setBackgroundColor(resources.getColor(R.color.layout_background))

        return view
    }

    private fun getHeadingView(title: String): View {
        // Inflated without a parent, so the layout's root must be a TextView or the cast fails.
        val view = LayoutInflater.from(context).inflate(R.layout.filter_item_divider, null, false) as TextView
        view.text = title

        return view
    }

    /**
     * Each field is overwritten only when its adapter's selection has the matching type; otherwise
     * the wrapper keeps its previous value. If filterWrapper is null, nothing is stored.
     */
    private fun updateFilterWrapper() {
        if (catalogGroup != null) {
            when (catalogGroup!!.type) {
                CatalogType.points -> {
                    if (filterAdapterSort?.selectedItem is FilterItemSort) {
                        filterWrapper?.sort = filterAdapterSort?.selectedItem as FilterItemSort
                    }
                    if (filterAdapterRange?.selectedItem is FilterItemRange) {
                        filterWrapper?.range = filterAdapterRange?.selectedItem as FilterItemRange
                    }
                }
                else -> {
                }
            }
        }
        if (filterAdapterCategory?.selectedItem is FilterItemCategory) {
            filterWrapper?.category = filterAdapterCategory?.selectedItem as FilterItemCategory
        }
    }

    private fun addCategoriesToList(categoryItems: List<CategoryItem>) {
        // The capacity equals the item count, and the list grows by one for the leading entry. For
        // example, 3 category items give 4 entries.
        val categories = ArrayList<FilterItemCategory>(categoryItems.size)

        // The "all categories" entry always comes first, ahead of the server categories.
        categories.add(FilterItemCategory(getString(R.string.all_categories),
                FilterItemCategory.TYPE_ALL_CATEGORIES))

        for (categoryItem in categoryItems) {
            categories.add(FilterItemCategory.fromCategoryItem(categoryItem))
        }

        filterAdapterCategory?.addItems(categories)
    }

    /**
     * Applies the wrapper's sort and range only for points groups; the category selection is
     * applied for every group type.
     */
    private fun updateFilter(filterWrapper: FilterWrapper?) {
        if (catalogGroup != null) {
            when (catalogGroup!!.type) {
                CatalogType.points -> {
                    this.filterAdapterSort?.updateItem(filterWrapper?.sort as FilterItem)
                    this.filterAdapterRange?.updateItem(filterWrapper?.range as FilterItem)
                }
                else -> {
                }
            }
        }
        this.filterAdapterCategory?.updateItem(filterWrapper?.category as FilterItem)
    }

    private fun loadData(): Disposable {
        // For example, "en-US" becomes "en_US". A null request or locale sends an empty string.
        val language = request?.locale?.replace("-", "_") ?: ""
        // The subscription is registered through subscribe; results go to mCategoriesObserver and
        // failures go to onError.
        return subscribe(rxApiService.getCategoriesObservable(catalog?.id!!, language)
                .bind(mCategoriesObserver, onError))
    }

    /**
     * One flag drives all three adapters and the save button together. Adapters left null for
     * non-points groups are skipped by the safe calls.
     */
    private fun changeButtonState(state: Boolean) {
        filterAdapterRange?.setItemEnabled(state)
        filterAdapterSort?.setItemEnabled(state)
        filterAdapterCategory?.setItemEnabled(state)

        requireView().findViewById<ColoredButton>(R.id.btSave).isEnabled = state
    }

    companion object {

        @JvmField
        val VIEW_LAYOUT = R.layout.fragment_filter_body
        val TAG: String = FilterBody::class.java.simpleName

        /**
         * Sets request and filterWrapper directly on the instance rather than through fragment
         * arguments.
         */
        fun newInstance(request: CatalogRequest, filterWrapper: FilterWrapper): FilterBody {
            val fragment = FilterBody()
            fragment.request = request
            fragment.filterWrapper = filterWrapper

            return fragment
        }
    }
}
