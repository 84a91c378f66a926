/*
 * Lets the user say whether a reward code claim is for themselves or for someone else, then posts
 * an EventBus event that names the next claim screen. onCreate restores the request and response
 * from the arguments. onCreateView injects the options adapter and the user-info preference, and
 * onViewCreated then builds the option list from the claim options in the response's form. A click
 * picks the next screen from the form's input fields that are present and not disabled, checked in
 * a fixed order. Each event carries the response, while the request is only changed in place.
 */
package com.dorvotro.android.performance.ui.fragments.home.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.ClaimUserType
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.reward.ClaimCodeRequest
import com.dorvotro.android.performance.network.model.reward.ClaimCodeResponse
import com.dorvotro.android.performance.network.model.reward.Input
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.ui.adapters.OptionsAdapter
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.DLog
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DividerItemDecoration
import com.dorvotro.android.performance.util.prefs.ObjectPreference

import io.reactivex.disposables.Disposable

import javax.inject.Inject
import javax.inject.Named

import org.greenrobot.eventbus.EventBus

class ClaimUserTypeFragment : PerformanceFragment(), OptionsAdapter.OnOptionClickListener {
    @Inject
    lateinit var mOptionsAdapter: OptionsAdapter
    @Inject @Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>

    /**
     * Set only in onResponseOptionClick, so reading it before the first click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userType: ClaimUserType

    /**
     * These empty defaults stay in place only if neither newInstance nor the arguments supply an
     * object.
     */
    var claimCodeResponse: ClaimCodeResponse = ClaimCodeResponse()
    var claimCodeRequest: ClaimCodeRequest = ClaimCodeRequest()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A key missing from the arguments leaves whatever value newInstance or the default
        // already set.
        arguments?.getParcelable<ClaimCodeResponse>(KEY_CLAIM_CODE_RESPONSE)?.let { claimCodeResponse = it }
        arguments?.getParcelable<ClaimCodeRequest>(KEY_CLAIM_CODE_REQUEST)?.let { claimCodeRequest = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection must run here, before onViewCreated calls setupRecyclerView, or reading
        // mOptionsAdapter throws because the lateinit is still unset.
        DependencyInjection.inject(this);

        activity?.setTitle(R.string.claim_details)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    private fun setupRecyclerView(){


            // Drops the recipient, description and recipient user info each time the view is
            // built. A later MYSELF click sets recipientId again.
            claimCodeRequest?.recipientId = null
            claimCodeRequest?.achievementDescription = null
            claimCodeRequest?.recipientUserInfo = null


            requireView().findViewById<RecyclerView>(R.id.user_type_recycler_view)?.setHasFixedSize(true)
            requireView().findViewById<RecyclerView>(R.id.user_type_recycler_view)?.layoutManager = LinearLayoutManager(activity)

            requireView().findViewById<RecyclerView>(R.id.user_type_recycler_view)?.addItemDecoration(DividerItemDecoration(activity, R.drawable.divider))

            val options = ArrayList<ResponseOption>()

            // Without a claim input in the form, no options are added, and the adapter is given an
            // empty list.
            if(claimCodeResponse?.rewardCodeForm?.input?.claim != null) {
                val cs = claimCodeResponse?.rewardCodeForm!!.input!!.claim

                val options2 = cs?.options

                if (options2 != null) {
                    for(i in options2.indices) {

                        // Null entries in the form's options are skipped, not logged.
                        if (options2[i] == null) continue

                        try {
                            // Option values that do not map to a ClaimUserType are logged and left
                            // out, so the list can end up shorter than the form's options, or
                            // empty.
                            val type = ClaimUserType.getType(options2[i]!!.value)
                            val option = ResponseOption()
                            // The id stores the enum constant's name so that onResponseOptionClick
                            // can turn it back into a ClaimUserType with valueOf. For example, the
                            // MYSELF option gets the id "MYSELF".
                            option.id = type.name
                            option.text = context?.let { type.getLocalName(it) }
                            options.add(option)
                        } catch (e: Exception) {
                            DLog.e(e, "Unable to get ClaimUserType for: " + options2[i]!!.text)
                        }
                    }
                }
            }




            mOptionsAdapter.setOptions(options)
            mOptionsAdapter.onOptionClickListener = this
            requireView()?.findViewById<RecyclerView>(R.id.user_type_recycler_view)?.adapter = mOptionsAdapter
    }

    override fun onResponseOptionClick(responseOption: ResponseOption?) {
        DLog.i("Option selected: " + responseOption?.id)

        val input = claimCodeResponse?.rewardCodeForm?.input
        val corporateValueId = input?.corporateValueId
        val recipientId = input?.recipientId
        // Nothing happens if the form has no input or the clicked option is null.
        if(claimCodeResponse?.rewardCodeForm?.input != null && responseOption != null) {
            // valueOf throws if the id is not a constant name. Ids set in setupRecyclerView always
            // are.
            userType = ClaimUserType.valueOf(responseOption.id!!)
            when(userType) {
                ClaimUserType.MYSELF ->{
                    // The recipient is the stored current user. The !! throws if the preference
                    // holds no user object.
                    claimCodeRequest?.recipientId = mUserInfoPref.getObject()!!.id
                    // The corporate value screen comes first, but only when that field exists, is
                    // not disabled and has at least one option. Otherwise the flow falls through
                    // to doNext.
                    if(corporateValueId != null && !corporateValueId.disabled && corporateValueId.options?.isNotEmpty() == true) {
                        EventBus.getDefault().post(Event(Event.Action.OPEN_CLAIM_CORPORATE, claimCodeResponse))
                    } else if(input != null){
                        doNext(input)
                    }
                }
                // This branch does not set recipientId. It tries the corporate value screen first,
                // then individual recipient selection when recipientId is enabled, and otherwise
                // doNext.
                ClaimUserType.SOMEONEELSE ->
                    if(corporateValueId != null && !corporateValueId.disabled && corporateValueId.options?.isNotEmpty() == true) {
                        EventBus.getDefault().post(Event(Event.Action.OPEN_CLAIM_CORPORATE, claimCodeResponse))
                    } else if(recipientId != null && !recipientId.disabled) {
                        EventBus.getDefault().post(Event(Event.Action.OPEN_CLAIM_INDIVIDUAL, claimCodeResponse))
                    } else if(input != null){
                        doNext(input)
                    }
            }
        }
    }

    /**
     * Picks the first enabled field, checking the achievement description before the recognizer,
     * and otherwise goes straight to performing the claim. For example, if the description is
     * disabled and recognizerId is present and enabled, OPEN_CLAIM_NOMINATOR is posted.
     */
    private fun doNext(input: Input) {
        val achievementDescription = input.achievementDescription
        val nominators = input.recognizerId
        if(achievementDescription != null && !achievementDescription.disabled) {
            EventBus.getDefault().post(Event(Event.Action.OPEN_CLAIM_DESCRIPTION, claimCodeResponse))
        } else if(nominators != null && !nominators.disabled) {
            EventBus.getDefault().post(Event(Event.Action.OPEN_CLAIM_NOMINATOR, claimCodeResponse))
        } else {
            EventBus.getDefault().post(Event(Event.Action.OPEN_CLAIM_PERFORM, claimCodeResponse))
        }
    }

    companion object {
        val TAG = ClaimUserTypeFragment::class.java.simpleName
        /**
         * Inflated in onCreateView. The layout must contain user_type_recycler_view, because
         * setupRecyclerView looks it up by that id.
         */
        val VIEW_LAYOUT = R.layout.fragment_claim_code_user_type
        private const val KEY_CLAIM_CODE_REQUEST = "KEY_CLAIM_CODE_REQUEST"
        private const val KEY_CLAIM_CODE_RESPONSE = "KEY_CLAIM_CODE_RESPONSE"

        fun newInstance(claimCodeRequest: ClaimCodeRequest, claimCodeResponse: ClaimCodeResponse): ClaimUserTypeFragment {
            // Both objects are kept by reference, so changes made here to the request are seen by
            // any other holder of it. They also go in the arguments, from which onCreate restores
            // them when the system recreates the fragment.
            val fragment = ClaimUserTypeFragment()
            fragment.claimCodeResponse = claimCodeResponse
            fragment.claimCodeRequest = claimCodeRequest
            fragment.arguments = Bundle().apply {
                putParcelable(KEY_CLAIM_CODE_REQUEST, claimCodeRequest)
                putParcelable(KEY_CLAIM_CODE_RESPONSE, claimCodeResponse)
            }
            return fragment
        }
    }

    /**
     * No Rx subscription is made in this fragment, so the disposable is not kept.
     */
    override fun doOnSubscribe(disposable: Disposable) {
    }
}
