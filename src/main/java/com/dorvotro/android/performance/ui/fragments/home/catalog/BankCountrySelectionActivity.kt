/*
 * Lets the user pick a catalog group from the bank spinner and then a country (catalog) from it,
 * and stores both choices before closing. Catalog groups come from a cached response preference
 * when it is complete, and otherwise from the API. Either way, updateUI sorts them, fills the bank
 * spinner and preselects the default group. Choosing a group stores it in mCatalogGroup and
 * requests its countries, which fill the country spinner, while the DialogUI header switches
 * between its two states. Both spinners keep a prompt at index 0, so positions are shifted by one
 * when mapped back to lists.
 */
package com.dorvotro.android.performance.ui.fragments.home.catalog

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.catalog.Catalog
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup
import com.dorvotro.android.performance.network.model.catalog.CatalogGroupsResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.comparator.CatalogComparator
import com.dorvotro.android.performance.util.comparator.CatalogGroupComparator
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Collections
import kotlinx.android.synthetic.main.dialog_fragment_pick_country.*
import org.greenrobot.eventbus.EventBus

/**
 * This activity is used to collect user Bank and Country information
 */
class BankCountrySelectionActivity : BaseActivity() {

    //set of defined params for the 2 cases
    enum class DialogUI constructor(
            var icon: Int,
            var message: Int,
            var subMessage: Int
    ) {
        /**
         * Header shown once a bank at a position above zero is chosen.
         */
        PickCountry(
                R.drawable.ic_shipping, R.string.pick_country_message, R.string.pick_country_submessage
        ),
        /**
         * Header shown after groups load, and again whenever the bank spinner returns to its
         * prompt.
         */
        PickBank(
                R.drawable.ic_piggy, R.string.pick_bank_message, R.string.pick_bank_submessage
        )

    }

    //catalog groups avail
    lateinit var mCatalogGroups: List<CatalogGroup>
    //single catalog group (with country filtering)
    private var mCatalogGroup: CatalogGroup? = null

    //the global dialog
    lateinit var dialog: Dialog
    //the dialog flow
    private var mDialogFlow = ONLY_COUNTRY

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VIEW_LAYOUT)
        showCloseButtonOnToolbar()
        setTitle(R.string.redeem)
        showBackButtonOnToolbar()

        ViewUtils.setPrimaryColorToBackground(frame)
        // Only wires the Save listener; mCatalogGroup is read when the button is clicked, not now.
        onSaveClicked()
        // Starts loading catalog groups, from the cached response when it is complete and
        // otherwise from the API.
        createDisposables()
    }

    override fun checkIfUserIsLoggedIn(): Boolean {
        // Returns true unconditionally instead of checking any session.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home item closes the activity without saving anything.
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun createDisposables(): MutableList<Disposable> {

        // The !! throws if the preference holder is null.
        val catalogGroup = mCatalogGroupsResponsePref!!.getObject()
        // The cache is used only when it has both a group list and a default group id; otherwise
        // the API is queried.
        if (catalogGroup?.catalogGroups != null && catalogGroup.defaultGroup != null) {
            // Cached data is applied synchronously; updateUI sets WITH_BANK, so onComplete then
            // shows both spinners.
            updateUI(catalogGroup)
            onComplete()
            return super.createDisposables()
        } else {
            showProgressBar(View.VISIBLE)
            val catalogGroupsResponseSubscription = getCatalogGroupsResponseSubscription()

            // The !! throws when getCatalogGroupsResponseSubscription returns null.
            return mutableListOf(catalogGroupsResponseSubscription!!)
        }
    }

    override fun onRetryRequest() {
        super.onRetryRequest()
        showProgressBar(View.VISIBLE)
        // Re-runs the same cache-or-fetch path as onCreate.
        createDisposables()
    }

    private fun getCatalogGroupsResponseSubscription(): Disposable? {
        // Yields null when the service exposes no observable or bind returns null; otherwise the
        // result of subscribe.
        return rxApiService.catalogGroupsObservable?.let {
            bind(it, catalogGroupResponse,
                    onErrorCatalogResponse, onComplete, onSubscribe)?.let {
                subscribe(it)
            }
        }
    }

    private val onErrorCatalogResponse: Consumer<Throwable> = Consumer { error ->
        PerformanceApplication.embrace.logError(error)
        // CATALOG_FETCHED with false is posted only while the activity is alive; the embrace error
        // log happens regardless.
        if (ActivityUtil.isNotFinishing(this@BankCountrySelectionActivity)) {
            EventBus.getDefault().post(Event(Event.Action.CATALOG_FETCHED, false))
            DLog.e(error, "Error while fetching catalog groups.")
        }
    }

    /**
     * Picks visibility from mDialogFlow: only the country spinner for ONLY_COUNTRY, country plus
     * bank for WITH_BANK.
     */
    fun onComplete() {
        showProgressBar(View.GONE)
        //Show dialog at first to choose country and bank
        if (mDialogFlow == ONLY_COUNTRY) {
            showCountryPicker()
            hideBankPicker()
        } else if (mDialogFlow == WITH_BANK) {
            showCountryPicker()
            showBankSpinner()
        }
    }

    private var catalogGroupResponse: Consumer<CatalogGroupsResponse> = Consumer { catalogGroupsResponse ->
        if (ActivityUtil.isNotFinishing(this@BankCountrySelectionActivity)) {
            EventBus.getDefault().post(Event(Event.Action.CATALOG_FETCHED, true))

            // Caching the response lets a later launch take the synchronous branch in
            // createDisposables when the response also has a default group.
            mCatalogGroupsResponsePref.setObject(catalogGroupsResponse)
            updateUI(catalogGroupsResponse)
        }
    }

    /**
     * Updates the UI
     *
     * @param groupsResponse the catalog groups response
     */
    private fun updateUI(groupsResponse: CatalogGroupsResponse?) {
        groupsResponse?.let {
            it.catalogGroups?.let {
                // Sorts in place, so the response's own list is reordered as well.
                Collections.sort(it, CatalogGroupComparator())
                it.let { groupsResponse.catalogGroups = it }
                mCatalogGroups = it
                // Any non-null group list switches to WITH_BANK, which makes Save also require a
                // bank selection.
                mDialogFlow = WITH_BANK
                initUI(DialogUI.PickBank)
                // The bank spinner is built before the default group's countries are requested.
                initBankPicker()
                initCountryPicker(groupsResponse)
            }
        }
    }

    private fun initUI(dialogUI: DialogUI) {
        icon_image_view.setImageResource(dialogUI.icon)
        icon_image_view.imageTintList = ColorStateList.valueOf(ViewUtils.getTextColor(applicationContext))
        message_text_View.setText(dialogUI.message)
        declineMessage.setText(dialogUI.subMessage)
    }

    private fun initCountryPicker(groupsResponse: CatalogGroupsResponse) {
        val defaultCatalogId = groupsResponse.defaultGroup

        //setup the country based on default catalog id sent from group response
        for (catalogGroup in mCatalogGroups) {
            // Each group's catalogs are sorted with CatalogComparator before use.
            catalogGroup.catalogs.let {
                it.let { Collections.sort(it, CatalogComparator()) }
                catalogGroup.catalogs = it
            }
            // Only the group whose groupId equals defaultGroup is preselected; if none match,
            // mCatalogGroup is left unchanged and no countries are fetched.
            if (catalogGroup.groupId == defaultCatalogId) {
                initPickerValues(catalogGroup)
            }
        }
    }

    private fun initBankPicker() {

        mCatalogGroups.let { catalogGroups ->
            catalogGroups.forEach { catalogGroup ->
                catalogGroup.catalogs.let {
                    it.let { Collections.sort(it, CatalogComparator()) }
                    catalogGroup.catalogs = it
                }
            }
        }
        // With no groups, the bank spinner keeps its previous options and listener.
        if (ArrayUtils.isEmpty(mCatalogGroups)) {
            return
        }

        val bankOptions = ArrayList<String>()
        // The prompt takes index 0, so group i appears at position i + 1; a null group name
        // throws.
        bankOptions.add(getString(R.string.pick_bank))
        mCatalogGroups.let {
            it.forEach { catalogGroup -> bankOptions.add(catalogGroup.name!!) }
        }

        spinnerBank.setSpinnerOptions(bankOptions)
        spinnerBank.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                //If position > 0 enable country picker, else populate with default value and disable it
                if (position > 0) {
                    // Example: position 3 selects mCatalogGroups[2] and requests its countries
                    // before the country spinner is enabled.
                    initPickerValues(mCatalogGroups[position - 1])
                    spinnerCountry.isEnabled = true
                    initUI(DialogUI.PickCountry)
                } else {
                    // Back at the prompt, the country spinner resets to its prompt and is locked,
                    // while mCatalogGroup keeps the last group chosen.
                    spinnerCountry.setSelection(0)
                    spinnerCountry.isEnabled = false
                    initUI(DialogUI.PickBank)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

    private fun initPickerValues(catalogGroup: CatalogGroup) {
        //Only set catalog group. User still has to click the Save button
        mCatalogGroup = catalogGroup
        // The country options are replaced later, once the fetch delivers results to
        // setCatalogList.
        initCountrySpinner(catalogGroup)
    }

    private fun showProgressBar(visibility: Int) {
    }

    private fun showCountryPicker() {
        spinnerCountry.visibility = View.VISIBLE
    }

    private fun hideBankPicker() {
        spinnerBank.visibility = View.GONE
    }

    private fun showBankSpinner() {
        spinnerBank.visibility = View.VISIBLE
    }

    private fun onSaveClicked() {
        btSave.setOnClickListener {

            // Save does nothing when the chosen group has no catalogs.
            if (!ArrayUtils.isEmpty(mCatalogGroup!!.catalogs)) {
                val catalog = mCatalogGroup!!.catalogs?.let {
                    // Subtracting one undoes the prompt offset, so position 2 picks catalogs[1];
                    // Save is enabled only for positions above 0.
                    it[spinnerCountry.selectedItemPosition - 1]
                }
                catalog?.let { mCatalogPref.setObject(it) }
                // The catalog and its group are both persisted before OPEN_CATALOG is posted and
                // the activity closes.
                mCatalogGroupPref.setObject(mCatalogGroup!!)

                EventBus.getDefault().post(Event(Event.Action.OPEN_CATALOG))
                finish()
            }
        }
    }

    /**
     * Fetches the countries of the given catalog group and fills the country spinner with them.
     *
     * @param catalogGroup the catalog group whose catalogs are shown
     */
    fun initCountrySpinner(catalogGroup: CatalogGroup) {

        // A group without catalogs triggers no request, so the country spinner keeps its current
        // options.
        if (!ArrayUtils.isEmpty(catalogGroup.catalogs)) {
            catalogGroup.catalogs?.let {
                // The group's full catalog list is sent to fetchCountries; results go to
                // mOnFetchCountriesAction and errors go to onError.
                it.let { subscribe(bind(rxApiService.fetchCountries(it), mOnFetchCountriesAction, onError)) };
            }
        }
    }

    override fun doOnSubscribe(disposable: Disposable) {

    }

    private val mOnFetchCountriesAction = Consumer<List<Catalog>> { catalogList -> setCatalogList(catalogList) }

    private fun setCatalogList(catalogList: List<Catalog>) {

        // An empty result keeps the previous options and listener.
        if (ArrayUtils.isEmpty(catalogList)) {
            return
        }

        val options = ArrayList<String>()
        // The prompt comes first, then one title per catalog; a null title throws.
        options.add(getString(R.string.pick_country))
        catalogList.let {
            it.forEach { catalog -> options.add(catalog.title!!) }
        }
        spinnerCountry.setSpinnerOptions(options)
        spinnerCountry.prompt = getString(R.string.pick_country)
        spinnerCountry.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

                if (mDialogFlow == ONLY_COUNTRY) {
                    // In ONLY_COUNTRY, any country past the prompt enables Save.
                    btSave.isEnabled = position > 0
                } else if (mDialogFlow == WITH_BANK) {
                    // Both spinners must be past their prompts, so country 1 with bank 0 leaves
                    // Save disabled.
                    btSave.isEnabled = position > 0 && spinnerBank.selectedItemPosition > 0
                }

            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
    }

    override fun onBackPressed() {
        // Back closes without saving, the same as the toolbar home item.
        finish()
    }

    companion object {
        val TAG = BankCountrySelectionActivity::class.java.simpleName
        val VIEW_LAYOUT = R.layout.dialog_fragment_pick_country

        /**
         * These are flow markers compared with mDialogFlow; the activity starts in ONLY_COUNTRY
         * and moves to WITH_BANK once groups load.
         */
        const val ONLY_COUNTRY: Long = 1
        const val WITH_BANK: Long = 0
    }

}
