/*
 * Lists the user's shipping addresses for the catalog held in preferences, and hands the chosen
 * one back to the hosting activity as its result. Dependencies are injected in onCreateView, which
 * also reads the catalog, so the address request in onViewCreated can use its id. Fetched
 * addresses pass through mAddressesAction into updateUI, which fills the adapter and switches
 * between the list and the empty text. Adding and editing are requested by posting
 * OPEN_ADD_ADDRESS events on EventBus. A new address comes back through onActivityResult, and a
 * RELOAD_ADDRESSES event starts a fresh fetch.
 */
package com.dorvotro.android.performance.ui.fragments.home.catalog.address

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.catalog.Catalog
import com.dorvotro.android.performance.network.model.catalog.CatalogAddress
import com.dorvotro.android.performance.network.model.catalog.CatalogAddressResponse
import com.dorvotro.android.performance.network.model.catalog.CatalogGroup
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.ui.adapters.ShippingAddressAdapter
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.ui.fragments.home.catalog.PaymentFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.prefs.ObjectPreference

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject
import javax.inject.Named

import kotlinx.android.synthetic.main.fragment_shipping_addresses_body.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ShippingAddressesFragment : PerformanceFragment(), ShippingAddressAdapter.OnListItemClickListener {

    @Inject
    lateinit var mAdapter: ShippingAddressAdapter

    private var mCatalog: Catalog? = null
    private var mCatalogGroup: CatalogGroup? = null
    /**
     * Initial address supplied through newInstance and restored from arguments in onCreate. It is
     * passed to the adapter's updateList before the fetch and again after every load.
     */
    var mAddressResponse: CatalogAddress? = null


    @Inject
    @Named("pref_catalog_group")
    lateinit var mCatalogGroupPref: ObjectPreference<CatalogGroup>

    @Inject
    @Named("pref_catalog")
    lateinit var mCatalogPref: ObjectPreference<Catalog>

    /**
     * A response whose address list is null is skipped, so the list, the empty view and the
     * progress indicator stay as they were.
     */
    private val mAddressesAction = Consumer<CatalogAddressResponse> {
        val addresses = it.addresses
        if ( addresses != null )
            updateUI( addresses )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request code used when opening the add-address screen
            ActivityUtil.ActivityRequests.REQUEST_CODE_ADD_ADDRESS -> {
                // A result is read only when the add screen reports RESULT_OK and returns an
                // intent.
                if (Activity.RESULT_OK == resultCode && data != null) {
                    if (data.extras!!.getParcelable<CatalogAddress>(KEY_ADDED_SHIPPING_ADDRESS) != null ) {
                        val address = data.extras!!.getParcelable<CatalogAddress>(KEY_ADDED_SHIPPING_ADDRESS)
                        if ( address != null )
                            mAdapter.addItem( address )
                        // Recomputed after adding, so the empty text gives way to the list once
                        // the first address arrives.
                        updateEmptyView()
                    }
                }
            }
        }
    }

    companion object {
        val TAG = ShippingAddressesFragment::class.java.simpleName
        private val VIEW_LAYOUT = R.layout.fragment_shipping_addresses_body
        const val KEY_ADDED_SHIPPING_ADDRESS = "KEY_ADDED_SHIPPING_ADDRESS"
        private const val KEY_INITIAL_ADDRESS = "KEY_INITIAL_ADDRESS"

        /**
         * The address is written both to the field and to the arguments bundle, so it can be read
         * back in onCreate when the fragment is recreated from its arguments.
         */
        fun newInstance( mAddressResponse: CatalogAddress?): ShippingAddressesFragment {
            return ShippingAddressesFragment().apply {
                this.mAddressResponse = mAddressResponse
                arguments = Bundle().apply { putParcelable(KEY_INITIAL_ADDRESS, mAddressResponse) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true);
        // A missing argument leaves the field unchanged rather than clearing it.
        arguments?.getParcelable<CatalogAddress>(KEY_INITIAL_ADDRESS)?.let { mAddressResponse = it }
        // The registration made here is undone in both onDestroy and onDetach.
        EventBus.getDefault().register(this);
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection must come before the preferences are read on the next lines, and before
        // onViewCreated uses mAdapter.
        DependencyInjection.inject(this)
        mCatalog = mCatalogPref.`object`
        mCatalogGroup = mCatalogGroupPref.`object`
        return inflater.inflate( VIEW_LAYOUT, container, false )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().list_shipping_addresses.layoutManager = LinearLayoutManager(activity)
        requireView().list_shipping_addresses.adapter = mAdapter
        requireView().text_empty.text = getString(R.string.error_no_shipphing_address_title) + "\n" + getString(R.string.error_no_shipphing_address_message)

        // The initial address is shown at once, before the network result arrives.
        mAddressResponse?.let { mAdapter.updateList( it ) }
        loadAddresses()
        mAdapter.setOnListItemClickListener(this)
        onAddNewAddressClick()
    }

    /**
     * Each call here starts another request, because loadAddresses shows progress and subscribes
     * as soon as it is called.
     */
    override fun createDisposables(): List<Disposable> {
        return listOf( loadAddresses() )
    }

    override fun onRetryRequest() {
        loadAddresses()
    }

    /**
     * The catalog and its id must both be non-null, otherwise the !! operators throw. They are
     * only set once onCreateView has read the preference.
     */
    private fun loadAddresses(): Disposable {
        showProgressIndicator()
        return subscribe(rxApiService.getUserAddresses(mCatalog!!.id!!)
                .bind(mAddressesAction, onError))
    }

    override fun doOnSubscribe(disposable: Disposable) {
        // nothing to do here
    }

    /**
     * Leaving by back returns RESULT_OK with the adapter's selected address, or RESULT_CANCELED if
     * nothing is selected. The activity finishes in both cases.
     */
    override fun onBackPressed() {
        val selectedAddress: CatalogAddress? = mAdapter.selectedItem
        if (selectedAddress != null) {
            setIntentResult(selectedAddress)
        } else {
            activity?.setResult(Activity.RESULT_CANCELED)
        }
        activity?.finish()
    }

    private fun setIntentResult(selectedAddress: CatalogAddress) {
        val intent = Intent()
        val bundle = Bundle()
        // The key comes from PaymentFragment, so the result can be read there under the same name.
        bundle.putParcelable(PaymentFragment.KEY_SHIPPING_ADDRESS, selectedAddress)
        intent.putExtras(bundle)
        activity?.setResult(Activity.RESULT_OK, intent)
    }

    @Subscribe
    fun onEvent(event: Event) {
        // Only RELOAD_ADDRESSES is acted on. Every other action is ignored, including the
        // OPEN_ADD_ADDRESS events this fragment posts itself.
        when (event.action) {
            Event.Action.RELOAD_ADDRESSES -> loadAddresses()
            else -> {
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Fetched items are added first, and then the initial address is passed to updateList again.
     */
    private fun updateUI(addresses: List<CatalogAddress>) {
        hideProgressIndicator()
        mAdapter?.addItems(addresses)
        mAddressResponse?.let {
            if ( mAdapter != null )
                mAdapter.updateList( it )
        }
        updateEmptyView()
    }

    private fun updateEmptyView() {
        // The choice depends only on the adapter's item count. For example, 0 items hides the list
        // and shows the two-line message set in onViewCreated.
        if (mAdapter.itemCount == 0) {
            requireView().list_shipping_addresses?.visibility = View.GONE
            requireView().text_empty?.visibility = View.VISIBLE
        } else {
            requireView().list_shipping_addresses?.visibility = View.VISIBLE
            requireView().text_empty?.visibility = View.GONE
        }
    }

    /**
     * Unlike the back path, a tap always returns RESULT_OK with the tapped address and closes the
     * activity at once.
     */
    override fun onListItemClick(item: CatalogAddress) {
        setIntentResult(item)
        activity?.finish()
    }

    override fun onEditAddressClick( item: CatalogAddress ) {
        EventBus.getDefault().post(Event(Event.Action.OPEN_ADD_ADDRESS, item ))
    }

    private fun onAddNewAddressClick() {
        requireView().cvAddNewAddress.setOnClickListener {
            // The event matches the edit request except for its null payload.
            EventBus.getDefault().post(Event(Event.Action.OPEN_ADD_ADDRESS, null ))
        }
    }

}
