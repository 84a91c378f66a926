/*
 * Lets the user pick a bank (a CatalogGroup) and then a country (a Catalog) inside it, and saves
 * both when the done menu item is tapped. When the view is created it fetches the catalog groups,
 * caches the response in a preference and fills the bank list. It then checks the saved bank, or
 * the first bank if none is saved. Checking a bank starts a country fetch for that bank's
 * catalogs, and the result refills the country list and re-checks the pending country.
 * checkedGroup and checkedCatalog hold the pending choice, which reaches the preferences only in
 * checkAndCloseActivity.
 */
package com.dorvotro.android.performance.ui.fragments.home.catalog

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.catalog.Catalog
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.ui.adapters.BankAdapter
import com.dorvotro.android.performance.ui.adapters.CountryAdapter
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DividerItemDecoration
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Collections
import javax.inject.Inject
import javax.inject.Named
import org.greenrobot.eventbus.EventBus

/**
 * Acts as the listener for both adapters, so every bank or country tap comes back through one of
 * the two onItemChecked overloads.
 */
class BankCountryBody : PerformanceFragment(), CountryAdapter.OnCountryViewCheckListener, BankAdapter.OnBankViewCheckListener {

    private var mAdapter: BankAdapter? = null
    private var mCountryAdapter: CountryAdapter? = null
    /**
     * Holds the group last passed to initPickerValues; it starts as the saved group.
     */
    private var catalogGroup: CatalogGroup? = null
    /**
     * Holds the pending country. Null means the done action only shows a snackbar.
     */
    private var checkedCatalog: Catalog? = null
    /**
     * Holds the pending bank, which is compared with each newly checked bank in onItemChecked.
     */
    private var checkedGroup: CatalogGroup? = null

    @Inject
    @Named("pref_catalog")
    lateinit var mCatalogPref: ObjectPreference<Catalog>

    @Inject
    @Named("pref_catalog_group")
    lateinit var mCatalogGroupPref: ObjectPreference<CatalogGroup>

    @Inject
    @Named("pref_catalog_groups_response")
    lateinit var mCatalogGroupsResponsePref: ObjectPreference<CatalogGroupsResponse>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection must run before the preferences are read below; touching an unset lateinit
        // property throws UninitializedPropertyAccessException.
        DependencyInjection.inject(this)

        val catalog: Catalog? = mCatalogPref.`object`
        catalogGroup = mCatalogGroupPref.`object`
        // The pending selection starts from the saved values, so reopening the screen shows the
        // earlier choice.
        checkedGroup = catalogGroup
        checkedCatalog = catalog

        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mAdapter = BankAdapter()
        mAdapter!!.onBankViewCheckListener = this
        requireView().findViewById<RecyclerView>(R.id.bank_recycler_view).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.bank_recycler_view).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.bank_recycler_view).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.bank_recycler_view).addItemDecoration(
                DividerItemDecoration(activity,
                        R.drawable.divider)
        )

        mCountryAdapter = CountryAdapter()
        mCountryAdapter!!.onCountryViewCheckListener = this
        requireView().findViewById<RecyclerView>(R.id.country_recycler_view).layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.country_recycler_view).adapter = mCountryAdapter
        requireView().findViewById<RecyclerView>(R.id.country_recycler_view).addItemDecoration(
                DividerItemDecoration(activity,
                        R.drawable.divider)
        )

        // If the observable is null, nothing is bound or subscribed and the bank list stays empty.
        // Otherwise the success and error consumers are bound and the result is passed to
        // subscribe.
        rxApiService.catalogGroupsObservable?.let {
            it.bind(
                    mGetCatalogGroupsAction,
                    object : Consumer<Throwable> {
                        override fun accept(throwable: Throwable) {
                            // The error path posts CATALOG_FETCHED with false, so listeners can
                            // tell a failed fetch from the successful one posted in
                            // mGetCatalogGroupsAction.
                            if (ActivityUtil.isNotFinishing(activity)) {
                                EventBus.getDefault().post(
                                        Event(Event.Action.CATALOG_FETCHED,
                                                false)
                                )

                                DLog.e(throwable,
                                        "Error while fetching catalog groups.")
                            }
                        }
                    })
        }?.let {
            subscribe(
                    it
            )
        }
    }

    /**
     * Nothing is done when the subscription starts.
     */
    override fun doOnSubscribe(disposable: Disposable) {}

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_done, menu)
        ViewUtils.setPrimaryColorToMenuItemDone(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        menu.findItem(R.id.menu_item_done)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // super is still called, and its return value is what this method returns.
            R.id.menu_item_done -> checkAndCloseActivity()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun checkAndCloseActivity() {
        // With no country chosen, the activity stays open and only a prompt is shown.
        if (checkedCatalog == null) {
            showSnackBar(R.string.pick_country)
        } else {
            val catalogGroupsResponse: CatalogGroupsResponse? =
                    mCatalogGroupsResponsePref.`object`
            // The choice is saved with RESULT_OK only when a non-empty groups response has been
            // cached by mGetCatalogGroupsAction. For example, if the fetch failed and nothing was
            // cached, the activity still finishes but without a result.
            if (catalogGroupsResponse != null && !catalogGroupsResponse.isEmpty) {
                if (checkedCatalog != null && checkedGroup != null) {
                    mCatalogPref.`object` = checkedCatalog!!
                    mCatalogGroupPref.`object` = checkedGroup!!
                    activity?.setResult(RESULT_OK)
                }
            }

            // Runs whenever a country is checked, whether or not anything was saved.
            activity?.finish()
        }
    }

    /**
     * Records the group and refreshes the country list for it; a group with catalogs starts an
     * asynchronous fetch handled by mOnFetchCountriesAction.
     */
    private fun initPickerValues(catalogGroup: CatalogGroup) {
        this.catalogGroup = catalogGroup
        // A bank without catalogs triggers no country fetch, so the country list is emptied.
        if (catalogGroup.catalogs == null) {
            mCountryAdapter?.clear()
        }
        catalogGroup.catalogs?.let {
            subscribe(
                rxApiService.fetchCountries(it).bind(
                    mOnFetchCountriesAction,
                    onError
                )
            )
        }
    }

    /**
     * The getter builds a new consumer on each access, and each one reads the fragment's fields at
     * call time.
     */
    private val mGetCatalogGroupsAction: Consumer<CatalogGroupsResponse>
        get() =
            object : Consumer<CatalogGroupsResponse> {
                override fun accept(
                        catalogGroupsResponse: CatalogGroupsResponse
                ) {
                    // The result can arrive after the fragment has left its activity, so the views
                    // and adapters are only touched while it is still added.
                    if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                        EventBus.getDefault().post(
                                Event(
                                        Event.Action.CATALOG_FETCHED,
                                        true
                                )
                        )

                        // The cached response is what checkAndCloseActivity later checks before
                        // saving a selection.
                        mCatalogGroupsResponsePref.`object` =
                                catalogGroupsResponse
                        val banks: List<CatalogGroup>? = catalogGroupsResponse.catalogGroups
                        if (banks != null) {
                            mAdapter!!.addItems(banks)
                        }
                        if (!ArrayUtils.isEmpty(banks)) {
                            // For example, with banks [A, B] and no saved group, A is checked by
                            // its groupId and A's countries are fetched. A saved group is checked
                            // by id instead, and its catalogs are fetched.
                            if (checkedGroup != null) {
                                checkedGroup?.let {
                                    it.groupId?.let {
                                        mAdapter!!.checkItem(it)
                                    }
                                }
                                initPickerValues(checkedGroup!!)
                            } else {
                                banks!![0].groupId?.let {
                                    mAdapter!!.checkItem(
                                            it
                                    )
                                }
                                initPickerValues(banks[0])
                            }
                        }


                    }

                    // Runs even when the guard above fails, so the indicator is hidden in every
                    // success case.
                    hideProgressIndicator()
                }
            }


    private val mOnFetchCountriesAction: Consumer<List<Catalog>>
        get() =
            object : Consumer<List<Catalog>> {
                override fun accept(countries: List<Catalog>) {
                    if (ActivityUtil.isNotFinishing(activity) && isAdded) {
                        // Clearing first makes switching banks replace the country list instead of
                        // appending to it.
                        mCountryAdapter!!.clear()
                        // Sorts in place by Catalog's natural ordering before the list reaches the
                        // adapter.
                        Collections.sort(countries)
                        mCountryAdapter?.addItems(countries)

                        // The adapter is rebuilt, so the pending country has to be checked again
                        // to stay highlighted.
                        if (checkedCatalog != null) {
                            mCountryAdapter?.checkItem(checkedCatalog!!)
                        }
                    }
                }
            }


    /**
     * Tapping the current bank again only refetches its countries and keeps the chosen country. A
     * different bank becomes pending, the country choice is dropped, the menu is rebuilt and focus
     * moves to the country list.
     */
    override fun onItemChecked(item: CatalogGroup) {
        if (item == checkedGroup) {
            initPickerValues(item)
        } else {
            checkedGroup = item
            initPickerValues(item)
            // With the country choice cleared, done shows the pick_country prompt until a country
            // of the new bank is tapped.
            checkedCatalog = null
            activity?.invalidateOptionsMenu()
            requireView().findViewById<RecyclerView>(R.id.country_recycler_view).requestFocus()
        }
    }

    /**
     * Only records the pending country; nothing is saved until done is tapped.
     */
    override fun onItemChecked(item: Catalog) {
        checkedCatalog = item
        activity?.invalidateOptionsMenu()
    }

    /**
     * Left empty, so this fragment adds no back-press handling of its own.
     */
    override fun onBackPressed() {
    }

    companion object {

        /**
         * The class's simple name, used as a tag.
         */
        val TAG: String = BankCountryBody::class.java.simpleName

        @JvmField
        val VIEW_LAYOUT = R.layout.fragment_bank_country_body
    }
}
