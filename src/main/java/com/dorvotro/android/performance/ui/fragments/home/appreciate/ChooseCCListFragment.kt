/*
 * Lets the user pick people to copy on an appreciation by searching, ticking list rows and editing
 * chips, then saves the picks and closes. onViewCreated must run the setup steps in order: the
 * search stream is built before the chips listener can push text into it. Typed text is debounced,
 * sent to userSearch, and the results fill the adapter. Ticking a row adds or removes a chip
 * through itemCheckChanged, and adding or deleting a chip selects or unselects the adapter row, so
 * both views show the same picks. The next button writes the adapter's selection into the wizard
 * state and into the stored profile state.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.extensions.fromPopulatedUser
import com.dorvotro.android.performance.extensions.fromUserInfo
import com.dorvotro.android.performance.extensions.gone
import com.dorvotro.android.performance.extensions.visible
import com.dorvotro.android.performance.network.model.WizardAppreciate
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.ui.adapters.ChoosePeoplesAdapter
import com.dorvotro.android.performance.ui.base.manager.FullStoryManager
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseAppreciateFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DividerItemDecoration
import com.dorvotro.android.performance.util.KeyboardUtil
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.objects.StateGiveFlow
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.view.clipview.Chip
import com.dorvotro.android.performance.view.clipview.PerformanceChipsView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

import kotlinx.android.synthetic.main.fragment_choose_people.view.*

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Named

/**
 * Serves as the list's check listener and the chips view's enter listener, so both report back
 * into this fragment.
 */
class ChooseCCListFragment : BaseAppreciateFragment(), ChoosePeoplesAdapter.OnItemCheckedListener, PerformanceChipsView.OnEnterPressedListener {

    /**
     * Holds the search results and the selected rows; its selection is what the next button saves.
     */
    @Inject
    lateinit var mChoosePeoplesAdapter: ChoosePeoplesAdapter

    /**
     * Injected under a named binding, so it must be filled by DependencyInjection.inject before
     * use.
     */
    @Inject
    @field:Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>

    /**
     * Stays null until setupSearchView runs; onTextChanged dereferences it with !!, so that setup
     * must come before the chips listener is registered.
     */
    private var searchPeoplePublishSubject: PublishSubject<CharSequence>? = null
    var isGiveFlow: Boolean = false
    var stateGiveFlow: StateGiveFlow? = null

    /**
     * Keeps the adapter in step with the chips: a chip added or deleted selects or unselects the
     * matching adapter item.
     */
    private val mChipsActionsListener = object : PerformanceChipsView.ChipsListener {
        override fun onChipAdded(newChip: Chip) {

            newChip?.user?.let { mChoosePeoplesAdapter.selectItem(it) }

            updateNextButtonState()
        }

        override fun onChipDeleted(deletedChip: Chip) {
            deletedChip?.user?.let { mChoosePeoplesAdapter.unselectItem(it) }

            updateNextButtonState()
        }

        override fun onTextChanged(text: CharSequence) {
            // Empty text is dropped here, so clearing the field never starts a search or clears
            // the list.
            if (TextUtils.isEmpty(text)) {
                return
            }

            text?. let { searchPeoplePublishSubject!!.onNext(it) }
        }
    }

    /**
     * Runs only while the activity is not finishing, so a late result does not touch a closing
     * screen.
     */
    private val mOnUsersFindAction = Consumer<List<UserChecked>> {
        if (ActivityUtil.isNotFinishing(activity)) {
            hideProgressIndicator()

            if (!ArrayUtils.isEmpty(it)) {
                mChoosePeoplesAdapter.addItems(it)
                // The listener was removed in searchPeople; posting to the recycler view
                // re-attaches it only after work already queued there has run.
                requireView().choose_people_recycler_view.post { mChoosePeoplesAdapter.setOnItemCheckedListener(this) }
            } else {
                // An empty or null result still goes to the adapter and restores the listener at
                // once.
                mChoosePeoplesAdapter.addItems(null)
                mChoosePeoplesAdapter.setOnItemCheckedListener(this)
            }
            requireView().choose_people_recycler_view.dataWasLoaded()
            setEmptyView()
        }
    }

    /**
     * Re-attaches the listener first, then adds the single user and turns it into a chip.
     */
    private val onGetUserCheckedAction = Consumer<UserChecked> {
        mChoosePeoplesAdapter.setOnItemCheckedListener(this)
        mChoosePeoplesAdapter.addItems(listOf(it))
        itemCheckChanged(it, true)
        requireView().choose_people_recycler_view.dataWasLoaded()
    }

    /**
     * Each read of this property builds and subscribes a new stream: every recipient is marked
     * checked and sent to onGetUserCheckedAction.
     */
    private val userCheckedSubscription: Disposable
        get() {
            return Observable.just(super.state.recipients)
                    .filter { it != null }
                    .flatMap { Observable.fromIterable(it) }
                    .map {
                        it.isChecked = true
                        it
                    }.let {
                        bind(it, onGetUserCheckedAction, onError).let {
                            subscribe(it)
                        }
                    }
        }

    /**
     * Makes one getUserInfo request per pre-populated value, using its value's text as the key;
     * flatMap merges the replies, so they can arrive in any order.
     */
    private val ccUserSubscription: Disposable
        get() {
            return Observable.just(super.state.prePopulatedValues)
                    .filter { it != null }
                    .flatMap { Observable.fromIterable(it) }
                    .flatMap { rxApiService.getUserInfo(it!!.value.toString()) }
                    .map {
                        fromUserInfo(it).also {
                            it.isChecked = true
                        }
                    }.let {
                        bind(it, onGetUserCheckedAction, onError).let {
                            subscribe(it)
                        }
                    }

        }

    override fun allowCheckUser(userResponse: UserChecked): Boolean {
        return true
    }

    override fun onRetryRequest() {
    }

    override fun doOnSubscribe(disposable: Disposable) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection must happen here, before onViewCreated reads the lateinit fields.
        DependencyInjection.inject(this)
        // Inflate the layout for this fragment
        return inflater.inflate(ChooseCCListFragment.Companion.VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the flag back from the arguments, so a recreated fragment keeps the same mode.
        arguments?.let { isGiveFlow = it.getBoolean(KEY_IS_GIVE_FLOW) }
        // Set here, but updateNextButtonState at the end of this method enables the button again.
        requireView().next_page_button.isEnabled = false

        setupSearchView()
        setupRecyclerView()
        setupChipsView()
        requireView().next_page_button.text = getString(if (isGiveFlow) R.string.save else R.string.done)
        if(isGiveFlow) {
            requireView().tvToValue.gone()
        } else {
            requireView().tvToValue.visible()
        }
        stateGiveFlow = profileStatePref.`object`?.state
        var ccList: MutableList<UserChecked> = arrayListOf()

        // Pre-populated people come from the stored profile state in give flow and from the wizard
        // state otherwise; nulls are skipped, and each person is marked checked, collected and
        // given a chip.
        if(isGiveFlow ) {
            stateGiveFlow?.let {
                it.mPrePopulatedValues?.let {
                    for (pre in it) {
                        pre?.let { fromPopulatedUser(it) }.apply { this?.isChecked = true }
                            ?.also { ccList.add(it) }
                            ?.let { itemCheckChanged(it, isChecked = true) }
                    }
                }
            }
        } else {
            super.state.prePopulatedValues?.let {
                for (pre in it) {
                    pre?.let { fromPopulatedUser(it) }.apply { this?.isChecked = true }
                        ?.also { ccList.add(it) }
                        ?.let { itemCheckChanged(it, isChecked = true) }
                }
            }
        }

       // Outside give flow the collected people also become adapter rows; in give flow each one is
       // passed to addChip again.
       if(!isGiveFlow) {
           mChoosePeoplesAdapter.addItems(ccList)
       } else {
        for(cc in ccList){
            requireView().chips_view.addChip(cc)
        }
       }
        updateNextButtonState()
        requireView().choose_people_recycler_view.dataWasLoaded()
        nextPageButtonOnClick()
    }

    private fun setupSearchView() {
        PublishSubject.create<CharSequence>().apply {
            searchPeoplePublishSubject = this
        }.let {
            // Waits one second of quiet on the main thread: typing "a", "ab", "abc" quickly sends
            // only "abc".
            it.debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())

        }.let {
            bind(it, Consumer { searchPeople(it) }, onError)
        }.let {
            subscribe(it)
        }
    }

    internal fun setEmptyView() {
        requireView().empty_view.text = getString(R.string.catalog_empty_search_header)
    }

    override fun onStart() {
        super.onStart()
        hideProgressIndicator()
    }

    private fun setupChipsView() {
        // update(true) runs only if stateGiveFlow is already set, since onViewCreated reads it
        // from preferences after this setup.
        if(stateGiveFlow != null) {
            requireView().chips_view.update(true)
        }
        requireView().chips_view.setOnEnterPressedListener(this)
        requireView().chips_view.setChipsListener(mChipsActionsListener)
        requireView().chips_view.changeFocusToRightChip()
    }

    private fun setupRecyclerView() {
        // apply returns the recycler view, so each also and the final let act on it; the adapter
        // is attached last.
        requireView().choose_people_recycler_view.apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(DividerItemDecoration(activity, R.drawable.divider))
        }.also {
            mChoosePeoplesAdapter.setOnItemCheckedListener(this)
        }.also {
            mChoosePeoplesAdapter.isMultiSelect = true
        }.also {
            activity?.let { ViewUtils.setPrimaryColor(it, requireView().empty_view) }
        }.also {
            requireView().choose_people_recycler_view.setEmptyView(requireView().empty_view)
        }.let {
            it.adapter = mChoosePeoplesAdapter
        }
    }

    override fun onEnterPressed(text: String) {
        // Enter sends the text down the same debounced path as typing, so the search still waits
        // one second.
        mChipsActionsListener.onTextChanged(text)
        KeyboardUtil.hideKeyboard(activity!!)
    }

    private fun searchPeople(text: CharSequence?) {
        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            if (TextUtils.isEmpty(text)) {
                return
            }
            // clearUnselected drops old results but keeps picked rows, and the listener stays off
            // until results or an error arrive.
            updateNextButtonState()
            mChoosePeoplesAdapter.setOnItemCheckedListener(null)
            mChoosePeoplesAdapter.clearUnselected()
            requireView().choose_people_recycler_view.dataIsLoading()
            showProgressIndicator()
            super.rxApiService.userSearch(text.toString()).let {
                // The error handler re-attaches the listener before passing the error to onError,
                // so the list stays usable.
                bind(it, mOnUsersFindAction, Consumer<Throwable> { error ->
                    mChoosePeoplesAdapter.setOnItemCheckedListener(this)
                    onError.accept(error)
                })
            }.let {
                subscribe(it)
            }
        }
    }

    private fun updateNextButtonState() {
            // Enables the button no matter what is selected, then moves focus to the rightmost
            // chip and the text field.
            requireView().next_page_button.isEnabled = true

        requireView().chips_view.changeFocusToRightChip()
        requireView().chips_view.requestEditTextFocus()
    }

    override val wizardPage: WizardAppreciate get() {
        return WizardAppreciate.ADDPEOPLE
    }

    /**
     * Called by the adapter when a row is ticked or unticked, and also by this fragment for
     * pre-populated people.
     */
    override fun itemCheckChanged(user: UserChecked, isChecked: Boolean) {
        if (isChecked) {
            requireView().chips_view.addChip(user)
        } else {
            requireView().chips_view.removeChipBy(user)
        }
        updateNextButtonState()
    }

    private fun nextPageButtonOnClick() {

        requireView().next_page_button.setOnClickListener {
            LinkedHashMap<String, Any?>().apply {
                // The event reports how many chips are shown at the moment of the click.
                put("recipientCount", requireView().chips_view.getChips().size)
                    FullStoryManager.sendEvent("GWRecognitionChangedCC",this)
            }
            // Both states get the same selection; if stateGiveFlow is null, setProfileData stores
            // null as the profile's state.
            super.state.prePopulatedValues = mChoosePeoplesAdapter.selectedListAsPrePopulatedValues
            stateGiveFlow?.mPrePopulatedValues = mChoosePeoplesAdapter.selectedListAsPrePopulatedValues
            setProfileData(stateGiveFlow)
            setResult(Activity.RESULT_OK)
            recordNavigation("Navigation",requireView().next_page_button.text.toString(), "Clicked")
            hideKeyBoard()
            finish()
        }
    }
    fun setProfileData(stateGiveFlow: StateGiveFlow?) {
        // The cast needs a stored ProfileState; a null object makes it throw.
        val profileState = profileStatePref.`object` as ProfileState
        profileState.state = stateGiveFlow
        profileStatePref.`object` = profileState
    }
    companion object {
        private val TAG = ChooseCCListFragment::class.java.simpleName
        private const val KEY_IS_GIVE_FLOW = "KEY_IS_GIVE_FLOW"

        /**
         * Gives callers the tag, built from the class's simple name.
         */
        fun getTAG(): String {
            return ChooseCCListFragment.TAG
        }

        /**
         * The flag is also kept in the fragment arguments, from which onViewCreated reads it back
         * when the system recreates the fragment.
         */
        fun newInstance(isGiveFlow: Boolean): ChooseCCListFragment {

            val fragment = ChooseCCListFragment()
            fragment.isGiveFlow = isGiveFlow
            fragment.arguments = Bundle().apply { putBoolean(KEY_IS_GIVE_FLOW, isGiveFlow) }
            return fragment
        }

        @JvmField
        val VIEW_LAYOUT = R.layout.fragment_choose_people
    }
}
