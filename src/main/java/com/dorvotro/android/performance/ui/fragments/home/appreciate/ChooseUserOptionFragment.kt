/*
 * Lets the user pick one user option from a searchable list, taken from either the presenter
 * groups or the approver groups depending on the type given to newInstance. onViewCreated reads
 * the saved give-flow state, wires the list adapter, loads the options for the chosen type into
 * both mUsersList and the adapter, and then attaches the chips view. Text typed in the chips view,
 * or submitted with Enter, filters the adapter from mUsersList, which stays unfiltered. Checking
 * an item makes it the only selection, and once something is selected the fragment sets an OK
 * result and finishes.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.UserOption
import com.dorvotro.android.performance.ui.adapters.PresenterOptionAdapter
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.KeyboardUtil
import com.dorvotro.android.performance.util.objects.StateGiveFlow
import com.dorvotro.android.performance.view.clipview.Chip
import com.dorvotro.android.performance.view.clipview.PerformanceChipsView
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.Locale
import javax.inject.Inject

class ChooseUserOptionFragment : BaseNominationFragment(), PresenterOptionAdapter.OnItemCheckedListener,
    PerformanceChipsView.OnEnterPressedListener {


    @Inject
    lateinit var mUserOptionAdapter: PresenterOptionAdapter

    /**
     * The unfiltered source for every search, so narrowing and then clearing the text brings all
     * items back. It is null until an option loader runs, and filterItems returns early while it
     * is null.
     */
    private var mUsersList: List<UserOption>? = null

    var stateGiveFlow: StateGiveFlow? = null

    /**
     * Set only through newInstance before the fragment is shown; fromApprovers switches the loader
     * in onViewCreated.
     */
    private var mChooseType: ChooseType = ChooseType.fromPresenters

    private val mGetUserOptionsAction: Consumer<List<UserOption>> = Consumer { userOptionList ->
        mUsersList = userOptionList
        mUserOptionAdapter.addItems(mUsersList!!)
    }

    private val mChipsActionsListener: PerformanceChipsView.ChipsListener =
        object : PerformanceChipsView.ChipsListener {
            override fun onChipAdded(chip: Chip) {}

            override fun onChipDeleted(chip: Chip) {}

            // Empty text clears the adapter and refills it with the whole source list. Any other
            // text narrows the list through filterItems.
            override fun onTextChanged(text: CharSequence) {
                if (TextUtils.isEmpty(text)) {
                    mUserOptionAdapter.clearItems()
                    if (mUsersList != null)
                        mUserOptionAdapter.addItems(mUsersList!!)
                    mUserOptionAdapter.notifyDataSetChanged()
                } else {
                    filterItems(text!!)
                }
            }
        }

    /**
     * The fallback runs only when state.presenters is null, because the let block returns Unit
     * otherwise. For example, groups holding 2 and 3 options give 5 entries in group order. If
     * both sources are null the adapter gets an empty list. Each group's options must be non-null,
     * or the !! throws.
     */
    private fun presenterOption() {
        val options = arrayListOf<UserOption>()
        state.presenters?.let {
            for (presenters in it) {
                options.addAll(presenters.options!!)
            }
        } ?: run {
            stateGiveFlow?.presenters?.let {
                for (presenters in it) {
                    options.addAll(presenters.options!!)
                }
            }
        }

        mUsersList = options
        mUserOptionAdapter.addItems(mUsersList!!)
    }

    /**
     * Same rules as presenterOption, but it reads the approver groups from state and then from
     * stateGiveFlow.
     */
    private fun approverOption() {
        val options = arrayListOf<UserOption>()
        state.approvers?.let { approvers ->
            for (approvals in approvers) {
                options.addAll(approvals.options!!)
            }
        } ?: run {
            stateGiveFlow?.approvers?.let { approvers ->
                for (approvals in approvers) {
                    options.addAll(approvals.options!!)
                }
            }
        }

        mUsersList = options
        mUserOptionAdapter.addItems(mUsersList!!)
    }

    enum class ChooseType {
        fromPresenters, fromApprovers
    }

    override fun onCancelRequest() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection must happen before onViewCreated touches the lateinit adapter, or that access
        // throws.
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read before the loaders run, since they fall back to it when state holds no groups.
        stateGiveFlow = profileStatePref.`object`?.state
        setupRecyclerView()
        // Only the loader for the chosen type runs, so mUsersList and the adapter hold the same
        // options.
        if (mChooseType == ChooseType.fromApprovers) approverOption() else presenterOption()
        setupChipsView()
    }

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.presenter_recycler_view).layoutManager = layoutManager
        // The listener is set before the adapter is attached, so any check from the first bound
        // row reaches itemCheckChanged.
        mUserOptionAdapter.onItemCheckedListener = this
        requireView().findViewById<RecyclerView>(R.id.presenter_recycler_view).adapter = mUserOptionAdapter
    }

    override fun doOnSubscribe(disposable: Disposable) {}

    override fun onRetryRequest() {
        createDisposables()
    }

    private fun setupChipsView() {
        requireView().findViewById<PerformanceChipsView>(R.id.chips_view).setOnEnterPressedListener(this)
        requireView().findViewById<PerformanceChipsView>(R.id.chips_view).setChipsListener(mChipsActionsListener)
    }

    /**
     * unselectAll first keeps this a single choice. Unchecking leaves selectedList empty, so the
     * fragment stays open. The refresh is posted to the view's queue instead of being run inside
     * the check callback.
     */
    override fun itemCheckChanged(userOption: UserOption, isChecked: Boolean) {
        mUserOptionAdapter.unselectAll()
        mUserOptionAdapter.setItemSelected(userOption, isChecked)
        if (mUserOptionAdapter.selectedList.size > 0) {
            setResult(Activity.RESULT_OK)
            finish()
        }
        requireView().findViewById<RecyclerView>(R.id.presenter_recycler_view).post(object : Runnable {
            override fun run() {
                mUserOptionAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Enter reuses the text-change path, so empty text restores the list and other text filters
     * it. activity!! requires the fragment to be attached.
     */
    override fun onEnterPressed(text: String) {
        mChipsActionsListener.onTextChanged(text)

        KeyboardUtil.hideKeyboard(activity!!)
    }

    private fun filterItems(text: CharSequence) {
        if (mUsersList == null)
            return
        // This is a case-insensitive substring match in the default locale, so "AN" matches
        // "Joanna". An option with a null name does not match.
        val providedText = text.toString().toLowerCase(Locale.getDefault())
        val filteredBySearch = mUsersList!!.filter { it.name?.toLowerCase(Locale.getDefault())?.contains(providedText) == true }

        mUserOptionAdapter.clearItems()
        mUserOptionAdapter.addItems(filteredBySearch)
        mUserOptionAdapter.notifyDataSetChanged()
    }

    companion object {
        private val VIEW_LAYOUT = R.layout.fragment_choose_presenter

        val TAG: String = ChooseUserOptionFragment::class.java.simpleName


        /**
         * The default of fromPresenters matches the field's own default.
         */
        fun newInstance(mChooseType: ChooseType = ChooseType.fromPresenters): ChooseUserOptionFragment {
            val fragment = ChooseUserOptionFragment()
            fragment.mChooseType = mChooseType
            return fragment
        }
    }


}
