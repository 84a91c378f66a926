/*
 * Runs the "add people" step of the appreciate wizard. The user collects recipients as chips,
 * either by ticking them in tabbed lists or by searching, and then picks an award type that the
 * server offers for exactly those recipients. onViewCreated wires things up in this order: the
 * debounced search subject, the Suggested/Recent/Following pager, the MyCompany search-results
 * child, the chips view, the award grid and the done button. EventBus joins the pieces:
 * USER_CHECKED events from the lists add or remove chips, each chip change posts USER_UPDATED
 * back, and searches post SEARCH_USER. Every chip change re-requests award types, and tapping one
 * stores recipients and type in the shared wizard state.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.auth.RetrofitErrorUtil
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.WizardAppreciate
import com.dorvotro.android.performance.network.model.activity.GetEProductTypesRequest
import com.dorvotro.android.performance.network.model.activity.GetEProductTypesResponse
import com.dorvotro.android.performance.network.model.errors.ErrorResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.events.Event.Action
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.ui.adapters.AwardTypeAdapter
import com.dorvotro.android.performance.ui.adapters.ChoosePeoplePagerAdapter
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.ui.base.manager.FullStoryManager
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseAppreciateFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.KeyboardUtil
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.objects.State
import com.dorvotro.android.performance.view.clipview.Chip
import com.dorvotro.android.performance.view.clipview.PerformanceChipsView
import com.dorvotro.android.performance.view.colored.ColoredButton
import com.dorvotro.android.performance.view.tab.CustomTabLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.CompositeException
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject

import java.net.SocketTimeoutException
import java.util.Date
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import retrofit2.HttpException

/**
 * Serves as its own listener for Enter in the chips field and for taps on award-type cells.
 */
class ChoosePeopleTabsFragment : BaseAppreciateFragment(), PerformanceChipsView.OnEnterPressedListener, AwardTypeAdapter.OnItemClickListener {

    /**
     * Created in setTabs over the fragments list below, so that list must be filled first.
     */
    private lateinit var mAdapter: ChoosePeoplePagerAdapter<*>
    /**
     * Rebuilt by addEligibleFragments and shared with the pager adapter; it holds two or three
     * pages.
     */
    private val fragments: MutableList<PerformanceFragment> = ArrayList()
    /**
     * An optional recipient chosen before this screen opened; it becomes the first chip once the
     * views exist.
     */
    var mUserChecked: UserChecked? = null
    private var mGridLayoutManager: GridLayoutManager? = null
    private var mAwardTypeAdapter: AwardTypeAdapter? = null
    /**
     * Copied into the shared wizard state at the start of onViewCreated.
     */
    var timeStarted: Date? = null

    companion object {
        @JvmField
        @LayoutRes
        val VIEW_LAYOUT = R.layout.fragment_choose_people_tabs
        val TAG = ChoosePeopleTabsFragment::class.java.simpleName
        /**
         * Assigns the fields directly instead of through an arguments Bundle.
         */
        fun newInstance(userChecked: UserChecked?, timeStarted: Date?): ChoosePeopleTabsFragment {
            val fragment = ChoosePeopleTabsFragment()
            fragment.mUserChecked = userChecked
            fragment.timeStarted = timeStarted
            return fragment
        }
    }

    /**
     * Both chip callbacks do the same work: send the current chip count as an analytics event,
     * re-request award types for the new recipient set, mirror the change in the user's isChecked
     * flag, and post USER_UPDATED so list tabs can refresh their check marks.
     */
    private var mChipsActionsListener: PerformanceChipsView.ChipsListener = object : PerformanceChipsView.ChipsListener {
        override fun onChipAdded(chip: Chip) {
            val props : MutableMap<String, Any?> = mutableMapOf()
            props["count"] = requireView().findViewById<PerformanceChipsView>(R.id.chips_view).getChips().size
            FullStoryManager.sendEvent("GWRecognitionRecipientsSelected", props)
            setAwardTypes()
            chip?.user?.isChecked = true
            // USER_UPDATED is a different action from USER_CHECKED, so this post does not come
            // back into onEvent here.
            EventBus.getDefault().post(Event(Action.USER_UPDATED, chip?.user))
        }

        override fun onChipDeleted(chip: Chip) {
            val props : MutableMap<String, Any?> = mutableMapOf()
            props["count"] = requireView().findViewById<PerformanceChipsView>(R.id.chips_view).getChips().size
            FullStoryManager.sendEvent("GWRecognitionRecipientsSelected", props)
            setAwardTypes()
            chip?.user?.isChecked = false
            EventBus.getDefault().post(Event(Action.USER_UPDATED, chip?.user))
        }

        override fun onTextChanged(text: CharSequence) {

            // Empty text is dropped, so clearing the field never starts a search. Any other text
            // goes to the subject, which setupSearchView must already have created.
            if (TextUtils.isEmpty(text)) return else text?.let { searchPeoplePublishSubject!!.onNext(it)}

        }
    }

    /**
     * Created in setupSearchView; it feeds typed text into the debounced search.
     */
    private var searchPeoplePublishSubject: PublishSubject<CharSequence>? = null

    @Suppress("OverridingDeprecatedMember","DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    @Suppress("OverridingDeprecatedMember","DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The wizard state gets the start time before any setup step runs.
        super.state.timeStarted = timeStarted
        // The order matters. The subject must exist before chip text arrives, and the award
        // adapter must exist before setUpViewsFromActivity adds the preset chip, because that chip
        // triggers setAwardTypes.
        setupSearchView()
        setTabs()
        setupMyCompanyView()
        setupChipsView()
        setupAwardTypeRecyclerView()
        onDoneClick()
        setUpViewsFromActivity()
    }

    private fun setUpViewsFromActivity() {
        mUserChecked?.let {
            requireView().findViewById<PerformanceChipsView>(R.id.chips_view).addChip(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Hides the indicator that setupSearchView showed.
        hideProgressIndicator()
    }

    override fun onResume() {
        super.onResume()
        // register the event(s)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(event: Event) {
        val obj: UserChecked
        when (event.action) {
            Action.USER_CHECKED -> if (event.`object` != null) {
                obj = event.`object` as UserChecked

                if (obj.isChecked) {
                    requireView().findViewById<PerformanceChipsView>(R.id.chips_view).addChip(obj)
                } else {
                    requireView().findViewById<PerformanceChipsView>(R.id.chips_view).removeChipBy(obj)
                }
            }
            else -> {}
        }
    }

    private fun setupSearchView() {
        showProgressIndicator()

        searchPeoplePublishSubject = PublishSubject.create()
        // The one-second debounce on the main thread means only text followed by a pause reaches
        // searchPeople. Typing "ann" quickly gives one search, not three.
        val d = searchPeoplePublishSubject!!
                .debounce(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .bind(Consumer { text -> searchPeople(text) }, onError)
        // The disposable is handed to the base class's subscribe.
        subscribe(d)
    }

    private fun setTabs() {
        requireView().findViewById<CustomTabLayout>(R.id.tab_layout).setupWithViewPager(requireView().findViewById(R.id.pager))
        addEligibleFragments()
        activity?.let {
            requireView().findViewById<CustomTabLayout>(R.id.tab_layout).setCustomViews(it)
        }
        mAdapter = ChoosePeoplePagerAdapter(childFragmentManager, this.fragments)
        // A limit equal to the page count keeps every tab page alive while the user switches tabs.
        requireView().findViewById<ViewPager>(R.id.pager).offscreenPageLimit = fragments.size
        requireView().findViewById<ViewPager>(R.id.pager).adapter = mAdapter
    }

    private fun addEligibleFragments() {
        fragments.clear()
        fragments.add(ChoosePeopleFragment.newInstance(ChoosePeopleFragment.ChooseType.Suggested))
        fragments.add(ChoosePeopleFragment.newInstance(ChoosePeopleFragment.ChooseType.Recent))
        // The Following tab is added only when a stored ProfileState allows following. Tab titles
        // are added in the same branch, so titles and pages stay paired at two or three.
        if (profileStatePref.getObject() != null &&
                (profileStatePref.getObject() as ProfileState).isFollowingAllowed) {
            fragments.add(ChoosePeopleFragment.newInstance(ChoosePeopleFragment.ChooseType.Following))
            requireView().findViewById<CustomTabLayout>(R.id.tab_layout).addTabs(R.string.suggested, R.string.recent, R.string.following)
        } else {
            requireView().findViewById<CustomTabLayout>(R.id.tab_layout).addTabs(R.string.suggested, R.string.recent)
        }
    }

    private fun setupMyCompanyView() {
        // Search results live in my_company_layout, which stays hidden until
        // toggleCompanyLayouts(true).
        commitFragment(ChoosePeopleFragment.newInstance(ChoosePeopleFragment.ChooseType.MyCompany), ChoosePeopleFragment.TAG)
    }

    private fun setupChipsView() {
        requireView().findViewById<PerformanceChipsView>(R.id.chips_view).update(false)
        requireView().findViewById<PerformanceChipsView>(R.id.chips_view).setOnEnterPressedListener(this)
        requireView().findViewById<PerformanceChipsView>(R.id.chips_view).setChipsListener(mChipsActionsListener)
    }

    override fun onEnterPressed(text: String) {
        // Enter goes through the same path as typing, so it is still debounced and still ignores
        // empty text.
        mChipsActionsListener.onTextChanged(text)
        KeyboardUtil.hideKeyboard(activity!!)
    }

    /**
     * Runs only while the fragment is attached and its activity is not finishing. Text of three or
     * more characters switches to the results layout and posts SEARCH_USER. Shorter text, for
     * example "ab", only shows the minimum-characters toast.
     */
    private fun searchPeople(text: CharSequence) {
        hideProgressIndicator()

        if (ActivityUtil.isNotFinishing(activity) && isAdded) {
            if (text.length > 2) {
                toggleCompanyLayouts(true)
                requireView().findViewById<PerformanceChipsView>(R.id.chips_view).requestEditTextFocus()
                EventBus.getDefault().post(Event(Action.SEARCH_USER, text.toString()))
            } else {
                Toast.makeText(context, getString(R.string.minimum_characters_hint), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * true means search mode: tabs and award grid are hidden, and results plus the done button are
     * shown. false restores the normal view.
     */
    private fun toggleCompanyLayouts(toggle: Boolean) {
        requireView().findViewById<RelativeLayout>(R.id.main_layout).visibility = if (toggle) View.GONE else View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.rvAwardType).visibility = if (toggle) View.GONE else View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.my_company_layout).visibility = if (toggle) View.VISIBLE else View.GONE
        requireView().findViewById<ColoredButton>(R.id.done_button).visibility = if (toggle) View.VISIBLE else View.GONE
    }

    private fun onDoneClick() {
        // Leaving search mode clears the chips' text field, so the results layout is hidden and
        // the normal view returns.
        requireView().findViewById<ColoredButton>(R.id.done_button).setOnClickListener {
            hideKeyBoard()
            requireView().findViewById<PerformanceChipsView>(R.id.chips_view).clearText()
            toggleCompanyLayouts(false)
            recordNavigation("Navigation", requireView().findViewById<ColoredButton>(R.id.done_button).text.toString(), "Clicked")
        }
    }

    override val wizardPage: WizardAppreciate get() {
        return WizardAppreciate.ADDPEOPLE
    }

    /**
     * Called with a user's new check state; the chips and the award-type request follow that
     * state.
     */
    fun itemCheckChanged(user: UserChecked, isChecked: Boolean) {
        if (isChecked) {
            requireView().findViewById<PerformanceChipsView>(R.id.chips_view).addChip(user)
        } else {
            requireView().findViewById<PerformanceChipsView>(R.id.chips_view).removeChipBy(user)
        }
        setAwardTypes()

    }

    private fun setupAwardTypeRecyclerView () {
        // The adapter is built from clientStrings, and the grid starts with two columns.
        mAwardTypeAdapter = this.clientStrings?.let { AwardTypeAdapter (it) }
        mGridLayoutManager = GridLayoutManager(activity, 2)
        requireView().findViewById<RecyclerView>(R.id.rvAwardType).layoutManager = mGridLayoutManager
        mAwardTypeAdapter!!.setOnItemClickListener(this)
        requireView().findViewById<RecyclerView>(R.id.rvAwardType).adapter = mAwardTypeAdapter
    }

    private fun setAwardTypes(){
        // When checkedUsers is null, nothing happens. An empty list clears the grid without a
        // request. Otherwise the current recipients are sent, and mActionProductTypes or
        // onAwardTypeError handles the reply.
        val checkedUsers = requireView().findViewById<PerformanceChipsView>(R.id.chips_view).checkedUsers
        if (checkedUsers != null) {
            if (checkedUsers.isNotEmpty()) {
                val awardTypesRequest = GetEProductTypesRequest(requireView().findViewById<PerformanceChipsView>(R.id.chips_view).checkedUsers)
                showProgressIndicator()
                subscribe(rxApiService.getProductTypes(awardTypesRequest).bind(mActionProductTypes, onAwardTypeError))
            } else {
                mAwardTypeAdapter!!.setOptions(ArrayList())
            }
        }
    }

    /**
     * Ignored once the activity is finishing. The column count follows the option count: zero or
     * one option gives a single full-width column, and two or more give two columns.
     */
    private var mActionProductTypes: Consumer<GetEProductTypesResponse> = Consumer {
            if (!isFinishing(activity)) {
                hideProgressIndicator()

                val options = it.selectRecognitionType?.input?.recognitionType?.options
                options?.let { it1 ->
                    if (it1.size <= 1) { mGridLayoutManager!!.spanCount = 1 }
                    else { mGridLayoutManager!!.spanCount = 2 }
                }

                // Options are applied only if recipients are still selected, so a reply that
                // arrives after all chips were removed does not refill the grid. They are also
                // kept in state.awardTypes.
                if (options != null && requireView().findViewById<PerformanceChipsView>(R.id.chips_view).checkedUsers != null &&
                        requireView().findViewById<PerformanceChipsView>(R.id.chips_view).checkedUsers!!.isNotEmpty()) {
                    mAwardTypeAdapter!!.setOptions(options!!)
                    state.awardTypes = options
                }
            }
        }

      /**
       * Handles a failed award-type request. For a CompositeException only the first inner error
       * is examined. IllegalArgumentException shows its message, or the generic server error if
       * the message is blank. A timeout shows the connection message. An HttpException shows the
       * message parsed from the error body, if there is one. Anything else goes to doOnError. In
       * every case the grid is emptied afterwards.
       */
      val onAwardTypeError: Consumer<Throwable> = Consumer {
          hideProgressIndicator()
          PerformanceApplication.embrace.logError(it)
          if (it is CompositeException) {
              if (it.exceptions[0] is IllegalArgumentException) {
                  val cause = it.exceptions[0] as IllegalArgumentException
                  val message = cause.message
                  if (message.isNullOrBlank()) {
                      showSnackBar(R.string.server_error)
                  } else {
                      showSnackBar(message)
                  }
              } else if (it.exceptions[0] is SocketTimeoutException) {
                  showSnackBar(R.string.connection_time_out)
              } else if (it.exceptions[0] is HttpException) {
                  val exception = it.exceptions[0] as HttpException

                  val errorResponse = RetrofitErrorUtil.errorToJson(exception.response()?.errorBody()!!, ErrorResponse::class.java)
                  val error = errorResponse?.error
                  if (error != null) {
                      val message = error.message
                      if (message != null) {
                          showSnackBar(message)
                      }
                  }
              } else doOnError(it)
          } else {
              // Errors that are not composite go to the base handler and are also logged.
              doOnError(it)
              DLog.e(it, "Error starting get of AwardTypes: ")
          }
          mAwardTypeAdapter!!.setOptions(ArrayList())
      }

    override fun onItemClick(userResponse: ResponseOption) {
        // Snapshots the current recipients and the chosen type into the shared state before
        // leaving this step.
        state.recipients = requireView().findViewById<PerformanceChipsView>(R.id.chips_view).checkedUsers.toMutableList()
        state.recognitionType = userResponse.id
        // "EButton" and "ECard" select the e-product flow; every other id selects the recognition
        // flow. Both paths open the same next screen and differ only in the flow mode and the
        // analytics type.
        when(userResponse.id){
            "EButton","ECard" -> {
                state.flow = State.FlowMode.EPRODUCT_FLOW
                val props : MutableMap<String, Any?> = mutableMapOf()
                props["type"] = "ECard"
                FullStoryManager.sendEvent("GWRecognitionTypeSelected", props)
                gotoSimpleRecognition()
            }
            else -> {
                state.flow = State.FlowMode.RECOGNITION_FLOW
                val props : MutableMap<String, Any?> = mutableMapOf()
                props["type"] = "Nomination"
                FullStoryManager.sendEvent("GWRecognitionTypeSelected", props)
                gotoSimpleRecognition()
            }
        }
    }

    /**
     * replace is used, not add, so when the view is recreated the results container still holds
     * only one MyCompany fragment.
     */
    private fun commitFragment(fragment: BaseAppreciateFragment, tag: String) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.my_company_layout, fragment, tag)
        transaction.commit()
    }

    /**
     * Retry requests from the base class do nothing in this fragment.
     */
    override fun onRetryRequest() {

      }

    /**
     * No extra work is done when the base class reports a new subscription.
     */
    override fun doOnSubscribe(disposable: Disposable) {

      }

}
