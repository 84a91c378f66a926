/*
 * Runs the checkout step of a catalog cart: it shows item and point totals, a tax-id field set up
 * per catalog country code, and the chosen shipping address, then places the order. onCreateView
 * injects the two preferences and snapshots mCatalog and mCatalogGroup. onViewCreated renders the
 * cart and calls loadUserAddresses, whose result lands in mAddressAction. On submit,
 * addProductWithAddress posts the cart with the address, productObservable then posts the order
 * with email and phone, and mPostOrderAction shows the outcome. mCatalog must be set before any
 * address or order request, because those calls dereference it with !!.
 */
package com.dorvotro.android.performance.ui.fragments.home.catalog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.telephony.PhoneNumberFormattingTextWatcher
import android.telephony.PhoneNumberUtils
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.model.SuccessDialogType
import com.dorvotro.android.performance.network.model.catalog.CartItem
import com.dorvotro.android.performance.network.model.catalog.CartLines
import com.dorvotro.android.performance.network.model.catalog.Catalog
import com.dorvotro.android.performance.network.model.catalog.CatalogAddress
import com.dorvotro.android.performance.network.model.catalog.CatalogAddressResponse
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup
import com.dorvotro.android.performance.network.model.catalog.CatalogType
import com.dorvotro.android.performance.network.model.catalog.PostOrderResponse
import com.dorvotro.android.performance.network.model.catalog.RequestOrder
import com.dorvotro.android.performance.network.model.catalog.UserInfoRequestBody
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.ui.base.fragments.BaseCartFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.Decimal
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.util.text.TextUtil
import com.dorvotro.android.performance.view.colored.ColoredButton
import com.dorvotro.android.performance.view.colored.ColoredEditText
import com.dorvotro.android.performance.view.colored.HeadingTextView
import com.dorvotro.android.performance.view.colored.SubHeadingTextView

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.Arrays

import javax.inject.Inject
import javax.inject.Named

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The overridden hooks (onSubmitClicked, doOnSubscribe, onRetryRequest, createDisposables) are
 * called from BaseCartFragment; every piece of state this class needs lives in the fields below
 * and is filled in by the lifecycle methods.
 */
class PaymentFragment : BaseCartFragment() {
    companion object {
        val TAG = PaymentFragment::class.java.simpleName
        val VIEW_LAYOUT = R.layout.fragment_proceed_body
        val KEY_SHIPPING_ADDRESS = "KEY_SHIPPING_ADDRESS"
        val KEY_ORDER_RESPONSE = "ORDER_RESPONSE"
        private const val KEY_CART_LINES = "KEY_CART_LINES"

        /**
         * The cart is stored both in the field and in the arguments bundle, so onCreate can
         * restore it if the fragment is recreated; a null cart is put in the bundle as null, and
         * onCreate then leaves the field untouched.
         */
        fun newInstance(mCartLines: CartLines?): PaymentFragment {
            val paymentFragment = PaymentFragment()
            paymentFragment.mCartLines = mCartLines
            paymentFragment.arguments = Bundle().apply { putParcelable(KEY_CART_LINES, mCartLines) }
            return paymentFragment
        }
    }

    /**
     * Filled only by DependencyInjection.inject in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    @field:Named("pref_catalog_group")
    lateinit var mCatalogGroupPref: ObjectPreference<CatalogGroup>

    /**
     * Read both as a snapshot (mCatalog in onCreateView) and live (countryCode lookups in
     * updateUI, onSubmitClicked and isNotValidTaxId).
     */
    @Inject
    @field:Named("pref_catalog")
    lateinit var mCatalogPref: ObjectPreference<Catalog>

    /**
     * When null, updateUI skips the tax-id setup and the totals, and isNotValidTaxId treats the
     * tax id as not required.
     */
    var mCartLines: CartLines? = null
    private var mCatalogGroup: CatalogGroup? = null
    private var mCatalog: Catalog? = null
    /**
     * The selected shipping address, written by mAddressAction, onActivityResult and
     * updateUI(CatalogAddress); onSubmitClicked refuses to proceed while its id is null.
     */
    var mAddressResponse: CatalogAddress? = null

    /**
     * Final step of the order chain: any response that is flagged successful, or that carries an
     * orderId, counts as placed and opens the success dialog. Otherwise the submit button that
     * onSubmitClicked disabled is enabled again so the user can retry. hideProgressIndicator runs
     * on every branch, ending the indicator shown in addProductWithAddress.
     */
    private var mPostOrderAction: Consumer<PostOrderResponse> = Consumer { response ->
        if (response.requestSuccessful) {
            showSuccessDialog(response)
        } else if (response.orderId != null) {
            showSuccessDialog(response)
        } else {
            // The submit button belongs to the activity layout, not this fragment's view, so it is
            // looked up through requireActivity and may be absent.
            if (requireActivity().findViewById<ColoredButton>(R.id.cart_submit) != null) {

                if (!requireActivity().findViewById<ColoredButton>(R.id.cart_submit).isEnabled()) {
                    requireActivity().findViewById<ColoredButton>(R.id.cart_submit).isEnabled = true
                }
            }

            // The server's errorMessage is only logged; the user sees a generic string in either
            // case.
            if (response.errorMessage != null) {
                DLog.i("Error Message Received in response is -- " + response.errorMessage)
                showSnackBar(R.string.failed_to_process_order)
            } else {
                DLog.i("post order response is null")
                showSnackBar(getString(R.string.unknown_error))
            }
        }
        hideProgressIndicator()
    }

    /**
     * Picks the first address flagged isValid. For example, [invalid, A, B] selects A.
     * mAddressResponse is not cleared first, so on a reload with no valid address the previously
     * selected one is redisplayed instead of the error. A null address list throws.
     */
    private val mAddressAction = Consumer<CatalogAddressResponse> { response ->
        for (addressResponse in response.addresses!!) {
            if (addressResponse.isValid) {
                mAddressResponse = addressResponse
                break
            }
        }
        // This is the only path to handleNoShippingAddressError, reached when no address has been
        // selected yet.
        if (mAddressResponse != null) {
            updateUI(mAddressResponse!!)
        } else {
            handleNoShippingAddressError()
        }
    }

    /**
     * Second step of the order chain, run when addProductWithAddress's request emits; the emitted
     * CartItem is ignored. Email and phone are re-read from the fields at this moment. The phone
     * keeps only digits, so "+1 (555) 123-4567" becomes "15551234567".
     */
    val productObservable: Consumer<CartItem> = Consumer {

        val emailId = requireView().findViewById<ColoredEditText>(R.id.edtEmail).text.toString()
        val phoneNumber = requireView().findViewById<ColoredEditText>(R.id.edtPhoneNumber).text.toString().replace("\\s".toRegex(),"").replace("[^0-9]".toRegex(),"")
        val userInfoRequestBody = UserInfoRequestBody(emailId,phoneNumber)
        subscribe(bind(rxApiService.postOrderObservable(mCatalog!!.id!!,userInfoRequestBody), mPostOrderAction, onError))

    }

    /**
     * Only RELOAD_ADDRESSES triggers work (a fresh address fetch); every other action is ignored.
     */
    @Subscribe
    fun onEvent(event: Event) {
        val action = event.action
        when (action) {
            Event.Action.RELOAD_ADDRESSES -> loadUserAddresses()
            else -> {
            }
        }
    }

    /**
     * Because unregistering happens only here, events keep arriving while the fragment is paused
     * or its view is destroyed. In those states a reload's updateUI would call requireView.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * onResume runs on every return to the foreground, so the isRegistered check prevents a double
     * registration, which EventBus rejects with an exception.
     */
    override fun onResume() {
        super.onResume()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Restores the cart after recreation, when newInstance's direct field assignment is lost.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getParcelable<CartLines>(KEY_CART_LINES)?.let { mCartLines = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection must come before the preference reads below; the catalog and group are
        // captured once here and reused for totals and requests.
        DependencyInjection.inject(this)
        mCatalog = mCatalogPref.`object`
        mCatalogGroup = mCatalogGroupPref.`object`

        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view exists only from this point, so the cart UI that uses requireView is filled
        // here. Address loading comes last, and its result later overwrites tvShippingAddress.
        updateUI(mCartLines)
        hideProgressIndicator()
        requireView().findViewById<ColoredEditText>(R.id.edtPhoneNumber).addTextChangedListener(PhoneNumberFormattingTextWatcher())
        // The length limit of 17 counts the spaces and dashes inserted by the formatting watcher,
        // not just digits.
        requireView().findViewById<ColoredEditText>(R.id.edtPhoneNumber).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(17))


        shippingAddressOnClick();
        loadUserAddresses()
    }

    /**
     * Applies the cart to the screen: it shows or hides the tax-id field, sets its type, hint and
     * length cap per country, and fills the totals. It then adjusts the payment block by catalog
     * group type, a part that runs even when the cart is null.
     */
    private fun updateUI(cartLineVO: CartLines?) {
        if (cartLineVO != null) {
            // tax id
            if (cartLineVO.isTaxIdRequired == true) {
                requireView().findViewById<ColoredEditText>(R.id.edtTaxId).visibility = View.VISIBLE

                val catalog = mCatalogPref.getObject()
                // The length caps set here match the exact lengths demanded by isNotValidTaxId for
                // AR, CO, DO, EC, PA, PE and UY. BR gets no cap but must be exactly 11, and CL and
                // other codes get neither a cap nor a length check.
                when (catalog?.countryCode) {
                    "BR" -> {
                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).inputType = InputType.TYPE_CLASS_NUMBER

                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).setHint(getString(R.string.taxId_message_BR))
                    }
                    "AR" -> {
                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).inputType = InputType.TYPE_CLASS_NUMBER

                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).setHint(getString(R.string.taxId_message_AR))
                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(8))

                    }
                    "CL" -> {
                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).inputType = InputType.TYPE_CLASS_TEXT

                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).setHint(getString(R.string.taxId_message_CL))
                    }
                    "CO" -> {

                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).inputType = InputType.TYPE_CLASS_NUMBER

                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).setHint("Personal Tax ID Number(NIT)")
                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))

                    }
                    "DO" -> {

                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).inputType = InputType.TYPE_CLASS_NUMBER

                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).setHint("Personal Tax ID Number(NIT)")
                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))

                    }
                    "EC" -> {

                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).inputType = InputType.TYPE_CLASS_NUMBER

                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).setHint("Personal Tax ID Number(NIT)")
                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))

                    }
                    "PA" -> {

                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).inputType = InputType.TYPE_CLASS_NUMBER

                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).setHint("Personal Tax ID Number(NIT)")
                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))

                    }
                    "PE" -> {

                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).inputType = InputType.TYPE_CLASS_NUMBER

                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).setHint("DNI Number")
                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(9))

                    }
                    "UY" -> {

                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).inputType = InputType.TYPE_CLASS_NUMBER

                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).setHint("Personal Tax ID Number(NIT)")
                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).filters = arrayOf<InputFilter>(InputFilter.LengthFilter(8))

                    }
                    else -> {
                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).inputType = InputType.TYPE_CLASS_TEXT

                        requireView().findViewById<ColoredEditText>(R.id.edtTaxId).hint = getString(R.string.taxid)
                    }
                }
            } else {
                requireView().findViewById<ColoredEditText>(R.id.edtTaxId).visibility = View.GONE
            }

            // Totals are left untouched when the cart has no line list.
            cartLineVO.cartLines?.let { cartItemList ->
                updateSortUI(cartItemList)
            }
        }
        // For points groups the current balance is the group's points count formatted by
        // Decimal.format and followed by the group name; null points throws.
        when (mCatalogGroup?.type) {
            CatalogType.points -> {
                // user current balance
                requireView().findViewById<HeadingTextView>(R.id.tvCurrentBalance).text = String.format("%s %s", Decimal.format(mCatalogGroup!!.points!!.toDouble()), mCatalogGroup!!.name)
            }
            // Access-code groups have no balance to show, so the whole payment block is hidden.
            CatalogType.accesscode -> {
                hidePaymentInformation();
            }
            else -> {
            }
        }
    }


    /**
     * Hides every heading, label and value of the payment block, including those updateSortUI
     * fills, so the computed totals stay invisible.
     */
    private fun hidePaymentInformation() {
        requireView().findViewById<SubHeadingTextView>(R.id.tvPaymentInformationHeading).visibility = View.GONE
        requireView().findViewById<HeadingTextView>(R.id.tvCurrentBalanceText).visibility = View.GONE
        requireView().findViewById<HeadingTextView>(R.id.tvCurrentBalance).visibility = View.GONE
        requireView().findViewById<HeadingTextView>(R.id.tvOrderTotalText).visibility = View.GONE
        requireView().findViewById<HeadingTextView>(R.id.tvOrderTotal).visibility = View.GONE
        requireView().findViewById<HeadingTextView>(R.id.tvTotalBalanceText).visibility = View.GONE
        requireView().findViewById<HeadingTextView>(R.id.tvTotalBalance).visibility = View.GONE
        requireView().findViewById<HeadingTextView>(R.id.tvTotalPointsText).visibility = View.GONE
        requireView().findViewById<HeadingTextView>(R.id.tvTotalPoints).visibility = View.GONE
    }



    /**
     * Submission needs a selected address with an id, then checks the fields. The user is told of
     * the first failure in a fixed order: phone, then email, then tax id. Only when all pass is
     * the button disabled and the order chain started. It is enabled again in mPostOrderAction's
     * failure branch.
     */
    override fun onSubmitClicked() {
        if (mAddressResponse?.id == null) {
            showSnackBar(getString(R.string.unknown_error))
            return
        }
        val emailId = requireView().findViewById<ColoredEditText>(R.id.edtEmail).text.toString()
        // Stripped the same way as in productObservable, so the number validated here is the one
        // later sent.
        val phoneNumber = requireView().findViewById<ColoredEditText>(R.id.edtPhoneNumber).text.toString().replace("\\s".toRegex(),  "").replace("[^0-9]".toRegex(),  "")
        var btnSubmit : View?
        btnSubmit = activity!!.findViewById(R.id.cart_submit)

        if (TextUtil.isValidEmail(emailId) && PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber) && !isNotValidTaxId()) {

            if (btnSubmit!!.isEnabled) {
                btnSubmit.isEnabled = false
            }

            addProductWithAddress()
        } else if (!PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
            showSnackBar(getString(R.string.error_invalid_phonenumber))
        } else if (!TextUtil.isValidEmail(emailId)) {
            showSnackBar(getString(R.string.error_invalid_email))
        } else if (isNotValidTaxId()) {
            // Each message repeats the length that isNotValidTaxId demands for that country, for
            // example 11 for BR and 6 for PA.
            when (mCatalogPref.`object`?.countryCode) {
                "BR" -> {
                    showSnackBar(
                        getString(
                            R.string.taxId_error_country_specific,
                            "CPF",
                            11
                        )
                    )
                }
                "AR" -> {
                    showSnackBar(getString(R.string.taxId_error_AR))
                }
                "CL" -> {
                    showSnackBar(getString(R.string.taxId_error_CL))
                }
                "CO" -> {
                    showSnackBar(
                        getString(
                            R.string.taxId_error_country_specific,
                            "Personal Tax ID Number(NIT)",
                            10
                        )
                    )
                }
                "DO" -> {
                    showSnackBar(
                        getString(
                            R.string.taxId_error_country_specific,
                            "Personal Tax ID Number(NIT)",
                            11
                        )
                    )
                }
                "EC" -> {
                    showSnackBar(
                        getString(
                            R.string.taxId_error_country_specific,
                            "Personal Tax ID Number(NIT)",
                            10
                        )
                    )
                }
                "PA" -> {
                    showSnackBar(
                        getString(
                            R.string.taxId_error_country_specific,
                            "Personal Tax ID Number(NIT)",
                            6
                        )
                    )
                }
                "PE" -> {
                    showSnackBar(
                        getString(
                            R.string.taxId_error_country_specific,
                            "DNI Number",
                            9
                        )
                    )
                }
                "UY" -> {
                    showSnackBar(
                        getString(
                            R.string.taxId_error_country_specific,
                            "Personal Tax ID Number(NIT)",
                            8
                        )
                    )
                }
                else -> {
                    showSnackBar(getString(R.string.taxId_error))
                }
            }
        }
    }

    /**
     * Returns true only when the cart requires a tax id and the field is blank, or its length
     * differs from the fixed length for the catalog country. For example, AR input "1234567" has 7
     * characters against 8 and fails. Countries without a rule pass once non-blank.
     */
    private fun isNotValidTaxId(): Boolean {
        if (mCartLines?.isTaxIdRequired == true) {
            if (requireView().findViewById<ColoredEditText>(R.id.edtTaxId).text.isNullOrBlank()) {
                return true
            }

            if ( requireView().findViewById<ColoredEditText>(R.id.edtTaxId).text?.length != 11 && mCatalogPref.`object`?.countryCode == "BR") {
                return true
            }

            if ( requireView().findViewById<ColoredEditText>(R.id.edtTaxId)?.text?.length != 8 && mCatalogPref.`object`?.countryCode == "AR") {
                return true
            }

            if ( requireView().findViewById<ColoredEditText>(R.id.edtTaxId)?.text?.length != 11 && mCatalogPref.`object`?.countryCode == "DO") {
                return true
            }

            if ( requireView().findViewById<ColoredEditText>(R.id.edtTaxId)?.text?.length != 10 && mCatalogPref.`object`?.countryCode == "CO") {
                return true
            }

            if ( requireView().findViewById<ColoredEditText>(R.id.edtTaxId)?.text?.length != 10 && mCatalogPref.`object`?.countryCode == "EC") {
                return true
            }

            if ( requireView().findViewById<ColoredEditText>(R.id.edtTaxId)?.text?.length != 6 && mCatalogPref.`object`?.countryCode == "PA") {
                return true
            }

            if ( requireView().findViewById<ColoredEditText>(R.id.edtTaxId)?.text?.length != 9 && mCatalogPref.`object`?.countryCode == "PE") {
                return true
            }

            if ( requireView().findViewById<ColoredEditText>(R.id.edtTaxId)?.text?.length != 8 && mCatalogPref.`object`?.countryCode == "UY") {
                return true
            }
        }
        return false
    }

    /**
     * Opens the address screen with the current address; the chosen one comes back through
     * onActivityResult under REQUEST_CODE_UPDATE_ADDRESS.
     */
    private fun shippingAddressOnClick() {

        requireView().findViewById<HeadingTextView>(R.id.tvShippingAddress).setOnClickListener {
            ActivityUtil.goToAddressActivityForResult(activity, mAddressResponse, ActivityUtil.ActivityRequests.REQUEST_CODE_UPDATE_ADDRESS)
            recordNavigation("Navigation", requireView().findViewById<HeadingTextView>(R.id.tvShippingAddress).text.toString(), "Clicked")
        }
    }

    /**
     * First step of the order chain: it sends the cart and address, and the tax id text only when
     * the cart requires one. If the catalog id is null, no request is made and the progress
     * indicator is not hidden here.
     */
    private fun addProductWithAddress() {
        showProgressIndicator()
        val responseOrder: RequestOrder
        responseOrder = if (mCartLines?.isTaxIdRequired == true) {
            RequestOrder.fromCartAndAddress(mAddressResponse, mCartLines, requireView().findViewById<ColoredEditText>(R.id.edtTaxId).text.toString())
        } else {
            RequestOrder.fromCartAndAddress(mAddressResponse, mCartLines, null)
        }
        mCatalog!!.id?.let { subscribe(bind(rxApiService.addProductWithAddress(it, responseOrder), productObservable, onError)) }


    }

    /**
     * Sums quantities and quantity times product points over the cart lines in Int arithmetic. For
     * example, lines of 2×100 and 1×50 points give 3 items and 250 points. A points group holding
     * 1000 then shows a remaining balance of 750, negative if the cart costs more. A null quantity
     * or points value throws.
     */
    private fun updateSortUI(cartItemList: List<CartItem>) {

        var totalItems = 0
        var totalPoints = 0

        for (attribute in cartItemList) {
            totalItems += attribute.quantity!!
            totalPoints += attribute.product?.points!! * attribute.quantity!!
        }

        // Bag count
        requireView().findViewById<HeadingTextView>(R.id.tvNoOfItems).text = totalItems.toString()


        // Total points
        requireView().findViewById<HeadingTextView>(R.id.tvTotalPoints).text = String.format("%s %s", Decimal.format(totalPoints.toDouble()), mCatalogGroup!!.name)

        // order total points
        requireView().findViewById<HeadingTextView>(R.id.tvOrderTotal).text = "- " + String.format("%s %s", Decimal.format(totalPoints.toDouble()), mCatalogGroup!!.name)

        // Only points groups have a balance to subtract from; for other types the
        // remaining-balance view keeps its layout text.
        when (mCatalogGroup!!.type) {
            CatalogType.points -> {
                // remaining balance after the order

                val totalBalance = mCatalogGroup!!.points!! - totalPoints

                requireView().findViewById<HeadingTextView>(R.id.tvTotalBalance).text = String.format("%s %s", Decimal.format(totalBalance.toDouble()), mCatalogGroup!!.name)
            }
            else -> {
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts only an OK result of the address request that carries a non-null parcelable
        // under KEY_SHIPPING_ADDRESS; an intent without extras throws on extras!!.
        if (requestCode == ActivityUtil.ActivityRequests.REQUEST_CODE_UPDATE_ADDRESS && resultCode == Activity.RESULT_OK && data != null && data.extras!!.getParcelable<Parcelable>(KEY_SHIPPING_ADDRESS) != null) {
            val catalogAddress = data.extras!!.getParcelable<CatalogAddress>(KEY_SHIPPING_ADDRESS)
            mAddressResponse = catalogAddress
            catalogAddress?.let { updateUI(it) }
        }
    }

    /**
     * Makes the address the selected one, marks it checked, and rewrites the label as the name, a
     * newline, then userAddress.
     */
    private fun updateUI(addressResponse: CatalogAddress) {

        mAddressResponse = addressResponse
        addressResponse.isChecked = true
        if (requireView().findViewById<HeadingTextView>(R.id.tvShippingAddress) != null) {
            // The label is cleared first, so the appends that follow replace rather than extend
            // earlier address text.
            requireView().findViewById<HeadingTextView>(R.id.tvShippingAddress).text = getString(R.string.emptystring)
        }
        if (requireView().findViewById<HeadingTextView>(R.id.tvShippingAddress) != null) {
            requireView().findViewById<HeadingTextView>(R.id.tvShippingAddress).append(addressResponse.name)
        }
        if (requireView().findViewById<HeadingTextView>(R.id.tvShippingAddress) != null) {
            requireView().findViewById<HeadingTextView>(R.id.tvShippingAddress).append("\n")
        }
        if (requireView().findViewById<HeadingTextView>(R.id.tvShippingAddress) != null) {
            requireView().findViewById<HeadingTextView>(R.id.tvShippingAddress).append(addressResponse.userAddress)
        }
    }


    /**
     * Left empty, so subscription start triggers no extra work in this screen.
     */
    override fun doOnSubscribe(disposable: Disposable) {

    }

    /**
     * A retry repeats only the address fetch, not a failed order.
     */
    override fun onRetryRequest() {
        loadUserAddresses()
    }

    /**
     * Both dialog buttons end in launchMainActivity. The submit button delegates to onBackPressed,
     * which does nothing if the fragment is detached; show itself needs an attached activity.
     */
    private fun showSuccessDialog(postOrderResponse: PostOrderResponse) {
        val alertDialog = SuccessDialog.newInstance(SuccessDialogType.SuccessOrder, postOrderResponse, null, null)
        alertDialog.setButtonsListener(object : SuccessDialog.onButtonsClickListener {
            override fun onSubmitClicked() {
                onBackPressed()
            }

            override fun onBackPressed() {
                val activity = activity
                if (activity != null) {
                    ActivityUtil.launchMainActivity(activity)
                }
            }
        })
        alertDialog.show(activity!!.supportFragmentManager, SuccessDialog.TAG)
    }

    /**
     * Calling this starts the address request immediately, because loadUserAddresses subscribes
     * before returning its Disposable.
     */
    override fun createDisposables(): List<Disposable> {
        return Arrays.asList(loadUserAddresses())
    }

    /**
     * Fetches the user's addresses for the snapshotted catalog and routes them to mAddressAction.
     * It throws if called before onCreateView has set mCatalog or if the catalog has no id.
     */
    private fun loadUserAddresses(): Disposable {
        return subscribe(bind(rxApiService.getUserAddressesObservable(mCatalog!!.id!!), mAddressAction, onError))

    }
}
