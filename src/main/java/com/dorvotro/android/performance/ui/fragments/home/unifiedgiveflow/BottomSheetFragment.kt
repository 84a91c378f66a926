/*
 * A bottom sheet dialog lists string options, with headings chosen by a BottomSheetOptions mode,
 * and reports the tapped row over EventBus before it closes. newInstance sets the list, mode and
 * selected corporate value both as fields and in the arguments Bundle. onCreate reads them back so
 * a recreated sheet shows the same content. onViewCreated fills the headings and RecyclerView, and
 * onStart opens the sheet fully expanded. BottomSheetAdapter calls itemClicked, which turns the
 * mode into an Event action; the posted Event is the sheet's only result.
 */
package com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.visible
import com.dorvotro.android.performance.network.model.award.CorporateValues
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.ui.adapters.unifiedgiveflow.BottomSheetAdapter
import com.dorvotro.android.performance.util.DividerItemDecoration
import com.dorvotro.android.performance.util.ViewUtils

import org.greenrobot.eventbus.EventBus

/**
 * Acts as the adapter's click listener, so rows report their position straight back to this
 * fragment.
 */
class BottomSheetFragment : BottomSheetDialogFragment(), BottomSheetAdapter.OnItemClickedListener {
    /**
     * These fields are assigned by newInstance and also written to the arguments Bundle, from
     * which onCreate reads them back when the system recreates the sheet.
     */
    var list: ArrayList<String> = ArrayList()
    var flowSelected: BottomSheetOptions = BottomSheetOptions.ECARD_OPTIONS
    var corporateValueSelected: CorporateValues? = null

    /**
     * Built once per fragment instance and attached to the options RecyclerView in initViews.
     */
    private val mLinearLayoutManager: LinearLayoutManager = LinearLayoutManager(context)
    private var mAdapter: BottomSheetAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each let overwrites a field only when its key is present; otherwise the field keeps its
        // default: an empty list, ECARD_OPTIONS or null.
        arguments?.getStringArrayList(KEY_LIST)?.let { list = it }
        (arguments?.getSerializable(KEY_FLOW_SELECTED) as BottomSheetOptions?)?.let { flowSelected = it }
        arguments?.getParcelable<CorporateValues>(KEY_CORPORATE_VALUE_SELECTED)?.let { corporateValueSelected = it }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(
                R.layout.layout_bottom_sheet_fragment, container,
                false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        // Cancel only dismisses and posts no Event, so listeners see no selection.
        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        val view: View = requireView()

        // expand the bottom sheet fully
        val parent: View = view.parent as View
        // The inflated layout sits inside the dialog's sheet container, and
        // BottomSheetBehavior.from throws if that parent's layout params carry no
        // BottomSheetBehavior.
        val behaviour: BottomSheetBehavior<View> = BottomSheetBehavior.from(parent)
        // Applied in onStart, after the dialog has put the view in its container, so the sheet
        // skips the peek height and opens at full height.
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun initViews() {
        // CORPORATE_VALUES has no branch of its own and takes the else branch. The sub heading is
        // made visible only in APPRECIATE_FLOW_OPTIONS and else; the other modes leave it as the
        // layout defines it.
        when (flowSelected) {
            BottomSheetOptions.ECARD_OPTIONS -> {
                requireView()
                        .findViewById<TextView>(R.id.tvBottomSheetHeading).text = resources
                        .getString(R.string.change_media)
            }
            BottomSheetOptions.APPRECIATE_FLOW_OPTIONS -> {
                requireView()
                        .findViewById<TextView>(R.id.tvBottomSheetHeading).text =
                        getString(R.string.appreciate_flow_choice)
                visible(requireView()
                        .findViewById<TextView>(R.id.tvBottomSheetSubHeading))
                requireView()
                        .findViewById<TextView>(R.id.tvBottomSheetSubHeading)
                        .text = getString(R.string.which_appreciate_flow)

            }
            BottomSheetOptions.CONTACT_US_OPTIONS ->{
                requireView()
                        .findViewById<TextView>(R.id.tvBottomSheetHeading).text =
                        getString(R.string.contact_us_heading)
            }
            else -> {
                requireView()
                        .findViewById<TextView>(R.id.tvBottomSheetHeading).text = resources
                        .getString(R.string.select_core_value)
                visible(requireView()
                        .findViewById<TextView>(R.id.tvBottomSheetSubHeading))
                requireView()
                        .findViewById<TextView>(R.id.tvBottomSheetSubHeading)
                        .text = getString(R.string.update_core_value)
            }

        }

        ViewUtils.setPrimaryColor(requireContext(), requireView()
                .findViewById(R.id.tvCancel))
        // Lets the RecyclerView measure its height from its items inside the sheet.
        mLinearLayoutManager.isAutoMeasureEnabled = true
        requireView().findViewById<RecyclerView>(R.id.bottomSheetOptions)
                .layoutManager = mLinearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.bottomSheetOptions).setHasFixedSize(true)
        requireView()
                .findViewById<RecyclerView>(R.id.bottomSheetOptions)
                .addItemDecoration(DividerItemDecoration(activity, R
                            .drawable
                            .divider, false))
        mAdapter = BottomSheetAdapter(this)
        requireView()
                .findViewById<RecyclerView>(R.id.bottomSheetOptions)
                .adapter = mAdapter
        // The list and the selected corporate value go to the adapter together;
        // corporateValueSelected is null when newInstance got none.
        mAdapter?.addItems(list, corporateValueSelected);


    }


    /**
     * optionSelected is the row position from the adapter. APPRECIATE_FLOW_OPTIONS and
     * CORPORATE_VALUES both fall to else, so tapping row 1 in either mode posts
     * Event(BOTTOM_SHEET_CORE_VALUE_SELECTED, 1).
     */
    override fun itemClicked(optionSelected: Int) {
        when (flowSelected) {
            BottomSheetOptions.ECARD_OPTIONS ->
                EventBus.getDefault().post(Event(Event
                            .Action
                            .BOTTOM_SHEET_ECARD_OPTION_SELECTED, optionSelected))
            BottomSheetOptions.CONTACT_US_OPTIONS ->
                EventBus.getDefault().post(Event(Event
                        .Action
                        .BOTTOM_SHEET_CONTACT_US_SELECTED, optionSelected))
            else -> EventBus.getDefault().post(Event(Event
                    .Action
                    .BOTTOM_SHEET_CORE_VALUE_SELECTED, optionSelected))
        }
        dismiss() // dismiss bottom sheet after click
    }

    enum class BottomSheetOptions {
        ECARD_OPTIONS, CORPORATE_VALUES, APPRECIATE_FLOW_OPTIONS, CONTACT_US_OPTIONS
    }

    companion object {
        val TAG: String = BottomSheetFragment::class.java.simpleName
        /**
         * The same layout that onCreateView inflates.
         */
        const val VIEW_LAYOUT = R.layout.layout_bottom_sheet_fragment
        private const val KEY_LIST = "KEY_LIST"
        private const val KEY_FLOW_SELECTED = "KEY_FLOW_SELECTED"
        private const val KEY_CORPORATE_VALUE_SELECTED = "KEY_CORPORATE_VALUE_SELECTED"
        /**
         * Use this instead of the constructor so the arguments Bundle is set and onCreate can
         * restore the fields after recreation.
         */
        fun newInstance(arrayList: ArrayList<String>,
                        flowSelected: BottomSheetOptions,
                        corporateValueSelected: CorporateValues?):
                BottomSheetFragment {
            val fragment = BottomSheetFragment()
            fragment.list = arrayList
            fragment.flowSelected = flowSelected
            fragment.corporateValueSelected = corporateValueSelected
            fragment.arguments = Bundle().apply {
                putStringArrayList(KEY_LIST, arrayList)
                // Enums are Serializable, which is why onCreate can cast the value back to
                // BottomSheetOptions.
                putSerializable(KEY_FLOW_SELECTED, flowSelected)
                // A null corporate value is stored as null, and onCreate's let then leaves the
                // field null.
                putParcelable(KEY_CORPORATE_VALUE_SELECTED, corporateValueSelected)
            }
            return fragment
        }
    }
}
