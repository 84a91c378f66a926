/*
 * Shows a form for adding a new shipping address or editing an existing one for the catalog stored
 * in preferences, and sends it to the API. A non-null mAddress, passed through newInstance
 * arguments and read again in onCreate, switches the form to edit mode. onCreateView injects
 * dependencies and loads the catalog. onViewCreated then fills the fields, requests the state list
 * and shows the colony or neighborhood field by country code. On save, isFieldsFilled validates
 * the form, the address is posted or updated, and the result goes to mPostAddressAction on success
 * or doOnError on failure; stateCodes links the spinner's positions to state codes.
 */
package com.dorvotro.android.performance.ui.fragments.home.catalog.mAddress

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.extensions.gone
import com.dorvotro.android.performance.extensions.visible
import com.dorvotro.android.performance.network.model.catalog.Catalog
import com.dorvotro.android.performance.network.model.catalog.CatalogAddress
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup
import com.dorvotro.android.performance.network.model.errors.ErrorResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.KeyboardUtil
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.errorhandling.RetrofitException
import com.dorvotro.android.performance.util.prefs.ObjectPreference

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.io.IOException

import javax.inject.Inject
import javax.inject.Named

import kotlinx.android.synthetic.main.fragment_add_shipping_address_body.*

import org.greenrobot.eventbus.EventBus

class AddShippingAddressBody : PerformanceFragment(), View.OnClickListener {



    /**
     * Loaded in onCreateView. onViewCreated and the save path dereference it with !!, so the
     * catalog preference must hold an object before the view is created.
     */
    private var catalog: Catalog? = null
    /**
     * When non-null, the form is prefilled and saving calls updateUserAddress with its id; when
     * null, saving calls postUserAddress.
     */
    var mAddress: CatalogAddress? = null

    @field:[Inject Named("pref_catalog_group")]
    lateinit var mCatalogGroupPref: ObjectPreference<CatalogGroup>

    @field:[Inject Named("pref_catalog")]
    lateinit var mCatalogPref: ObjectPreference<Catalog>

    /**
     * Holds state codes in the same order as the spinner entries, so a spinner position indexes
     * straight into this list.
     */
    private val stateCodes = mutableListOf<String>()

    /**
     * Handles success for both the post and the update call, and acts only on a non-null result.
     * It leaves the screen, then hides the progress indicator, then posts RELOAD_ADDRESSES so list
     * screens refresh.
     */
    private val mPostAddressAction: Consumer<CatalogAddress> = object : Consumer<CatalogAddress> {
        override fun accept(catalogAddress: CatalogAddress?) {
            catalogAddress?.let {
                activity!!.onBackPressed()
                hideProgressIndicator()
                // Ask listeners to reload the addresses
                EventBus.getDefault().post(Event(Event.Action.RELOAD_ADDRESSES))
            }
        }
    }

    /**
     * Receives a map from state code to display name. Keys and values come from the same map in
     * the same order, so spinner entry i matches stateCodes[i]. An empty map hides the spinner and
     * leaves stateCodes empty, so saving then skips setting a state.
     */
    private val setStateList: Consumer<Map<String, String>> = Consumer {
        hideProgressIndicator()
        if (it.isEmpty()) {
            spinnerState.gone()
        } else {
            stateCodes.addAll(it.keys)
            val stateValues = it.values.toTypedArray()
            val spinnerAdapter = ArrayAdapter(context!!, R.layout.spinner_dropdown_btn, stateValues)
            spinnerAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
            spinnerState.adapter = spinnerAdapter

            // Handle default state selection:
            // (If there is a mAddress, use its state. If not, use the first on the list)
            mAddress?.let {
                // Example: the address state "CA" sits at index 3 of stateCodes, so entry 3 is
                // selected; a blank or unknown code selects 0. The labelled return skips the
                // fallback below, which runs only when there is no address or its state is null.
                it.state?.let {
                    spinnerState.visible()
                    if (!it.isBlank() && stateCodes.contains(it)) {
                        spinnerState.setSelection(stateCodes.indexOf(it))
                    } else {
                        spinnerState.setSelection(0)
                    }
                    return@Consumer
                }
            }
            spinnerState.visible()
            spinnerState.setSelection(0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With adjust-resize, the layout shrinks when the keyboard opens, so lower fields and the
        // save button stay reachable.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Reads the address from arguments, which survive recreation, while the field set directly
        // in newInstance does not.
        arguments?.getParcelable<CatalogAddress>(KEY_ADDRESS)?.let { mAddress = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Must run before mCatalogPref is read on the next line; reading a lateinit property
        // before injection would throw.
        DependencyInjection.inject(this)
        catalog = mCatalogPref.`object`
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setPrimaryColorToButtonBackground(context, btnSaveAddress)

        val arrayAdapter = resources.getStringArray(R.array.state_array)


        // Sets the country text to the catalog title; in edit mode, the address's country
        // overwrites it below.
        edtCountry.setText(catalog!!.title)
        // States are requested only when the catalog has an id; otherwise the spinner keeps its
        // layout state and stateCodes stays empty.
        catalog?.id?.let { catalogId ->
            subscribe(rxApiService.getStatesObservable(catalogId)
                    .bind(setStateList, onError))
        }

        setColonyValue()

        mAddress?.let {
            edtAddressName.setText(it.name)
            edtFirstName.setText(it.recipientFirstName)
            edtLastName.setText(it.recipientLastName)
            edtAddressLine1.setText(it.addressLine1)
            edtAddressLine2.setText(it.addressLine2)
            edtCity.setText(it.city)
            edtCountry.setText(it.country)
            edtPostCode.setText(it.postalCode)
        }

        // The country field stays editable only if both the catalog title and the address country
        // left it empty.
        edtCountry.isEnabled = TextUtils.isEmpty(edtCountry.text)

        btnSaveAddress.setOnClickListener(this)
    }

    private fun setColonyValue() {
        // MX shows the colony field and BR shows the neighborhood field, each prefilled from
        // addressLine3. Any other code, or a null catalog, hides both.
        when (catalog?.countryCode) {
            "MX" -> {
                colonyLayout.visible()
                mAddress?.addressLine3?.let {
                    edtColony.setText(it)
                }

            }
            "BR" -> {
                neighborhoodLayout.visible()
                mAddress?.addressLine3?.let {
                    edtNeighborhood.setText(it)
                }
            }
            else -> {
                neighborhoodLayout.gone()
                colonyLayout.gone()
            }
        }
    }

    private fun btnAddAddressClicked() {
        activity?.let { KeyboardUtil.hideKeyboard(it) }
        if (isFieldsFilled()) {
            showProgressIndicator()
            // For any country other than MX, addressLine3 comes from the neighborhood field, which
            // is hidden and empty for countries other than BR.
            val addressLine3 = if (catalog?.countryCode == "MX") edtColony.text.toString()
            else edtNeighborhood.text.toString()
            // Passes the catalog's country code, not the text of edtCountry.
            val catalogAddress = CatalogAddress.fromEditTexts(edtAddressName, edtFirstName, edtLastName,
                    edtAddressLine1, edtAddressLine2, addressLine3, edtCity, catalog!!.countryCode, edtPostCode, "")


            // A negative position, meaning nothing is selected, falls back to index 0. For
            // example, position 2 stores stateCodes[2].
            if (spinnerState != null && stateCodes.isNotEmpty()) {
                catalogAddress?.state = stateCodes[if (spinnerState.selectedItemPosition < 0) 0 else spinnerState.selectedItemPosition]
            }

            // In edit mode, the new object takes over the existing id, and the update endpoint is
            // called instead of the create endpoint.
            mAddress?.let {
                catalogAddress.id = it.id
                subscribe(rxApiService.updateUserAddress(it.id, catalogAddress)
                        .bind(mPostAddressAction, onError))
            } ?: subscribe(rxApiService.postUserAddress(catalogAddress)
                    .bind(mPostAddressAction, onError))

            // Recorded as soon as the request starts, whatever its outcome.
            recordNavigation("Navigation", btnSaveAddress.text.toString(), "Clicked")
        }
    }

    /**
     * Collects every blank required field into one message. emptyField acts as the flag: it is
     * non-null once any line has been appended. Example: with a blank name and city, the message
     * is the prompt, then "'<title label>'", then "'<city label>'", each on a new line.
     */
    private fun isFieldsFilled(): Boolean {
        val stringBuilder = StringBuilder(getString(R.string.please_fill_fields))
        val lineBreakChar = "\n"
        var emptyField: String? = null

        if (edtAddressName.text.toString().isBlank()) {
            emptyField = "'" + getString(R.string.address_field_title) + "'"
            stringBuilder.append(lineBreakChar).append(emptyField)
        }

        if (edtFirstName.text.toString().isBlank()) {
            emptyField = "'" + getString(R.string.address_field_first_name) + "'"
            stringBuilder.append(lineBreakChar).append(emptyField)
        }

        if (edtLastName.text.toString().isBlank()) {
            emptyField = "'" + getString(R.string.address_field_last_name) + "'"
            stringBuilder.append(lineBreakChar).append(emptyField)
        }

        if (edtAddressLine1.text.toString().isBlank()) {
            emptyField = "'" + getString(R.string.address_field_address_line_1) + "'"
            stringBuilder.append(lineBreakChar).append(emptyField)
        }

        // Checked only for MX or BR, and it fails only when both the colony and neighborhood
        // fields are blank; the label follows the country code.
        if (edtColony.text.toString().isBlank() && edtNeighborhood.text.toString().isBlank() &&
                (catalog?.countryCode == "MX" || catalog?.countryCode == "BR")) {
            if (catalog?.countryCode == "MX")
                emptyField = "'" + getString(R.string.colony) + "'"
            else {
                emptyField = "'" + getString(R.string.neighborhood) + "'"
            }
            stringBuilder.append(lineBreakChar).append(emptyField)
        }

        if (edtCity.text.toString().isBlank()) {
            emptyField = "'" + getString(R.string.address_field_city) + "'"
            stringBuilder.append(lineBreakChar).append(emptyField)
        }

        if (edtCountry.text.toString().isBlank()) {
            emptyField = "'" + getString(R.string.address_field_country) + "'"
            stringBuilder.append(lineBreakChar).append(emptyField)
        }

        if (edtPostCode.text.toString().isBlank()) {
            emptyField = "'" + getString(R.string.address_field_post_code) + "'"
            stringBuilder.append(lineBreakChar).append(emptyField)
        }

        // Any missing field shows the collected message and blocks the save.
        return if (emptyField != null) {
            showSnackBar(stringBuilder.toString())
            false
        } else {
            true
        }
    }

    /**
     * Acts only while the activity is not finishing and the fragment is attached. For an HTTP 400,
     * it parses the body as ErrorResponse and shows the server's message only when errorType
     * contains "Validation Error"; other 400 bodies end silently through the return. An
     * IOException while parsing shows the server error message. Non-400 or raw-less Retrofit
     * errors also show the server error message, and every other throwable goes to the base
     * handler.
     */
    override fun doOnError(throwable: Throwable) {
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            hideProgressIndicator()
            when (throwable) {
                is RetrofitException -> {
                    val response = throwable.response
                    if (response != null && response.raw() != null) {
                        if (response.raw().code == 400) {
                            try {
                                val errorResponse = throwable.getErrorBodyAs(ErrorResponse::class.java)!!
                                if (errorResponse.error != null && errorResponse.error?.errorType != null) {
                                    if (errorResponse.error?.errorType!!.contains("Validation Error")) {
                                        errorResponse.error?.message?.let {
                                            showSnackBar(it)
                                        }
                                        super.doOnCompleted()
                                        DLog.e(throwable, "Error while adding shipping mAddress ")
                                    }
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                                showSnackBar(R.string.server_error)
                            }

                            return
                        }
                    }
                    showSnackBar(R.string.server_error)
                }
                else -> {
                    super.doOnError(throwable)
                    DLog.e(throwable, "Error while adding shipping mAddress ")
                }
            }
        }
    }

    /**
     * Replaces the base subscribe hook with no action.
     */
    override fun doOnSubscribe(disposable: Disposable) {
        // Do nothing
    }

    /**
     * Only the save button is routed here; clicks from other views are ignored.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btnSaveAddress -> btnAddAddressClicked()
        }
    }

    companion object {
        private val VIEW_LAYOUT = R.layout.fragment_add_shipping_address_body
        val TAG = AddShippingAddressBody::class.java.simpleName
        private const val KEY_ADDRESS = "KEY_ADDRESS"

        /**
         * Stores the address both in the field, for immediate use, and in arguments, which
         * onCreate reads after recreation. A null address creates an add-mode fragment.
         */
        fun newInstance(catalogAddress: CatalogAddress?): AddShippingAddressBody {
            val fragment = AddShippingAddressBody()
            fragment.mAddress = catalogAddress
            fragment.arguments = Bundle().apply { putParcelable(KEY_ADDRESS, catalogAddress) }
            return fragment
        }
    }
}
