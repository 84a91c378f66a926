/*
 * Shows the corporate-value choices from a claim-code response as a list and stores the picked one
 * on the claim request. It then posts an EventBus event that names the next claim screen.
 * newInstance supplies the request and response. onCreateView injects the adapter and the
 * user-info preference, and onViewCreated turns the response's options into list rows. A click
 * comes back to onResponseOptionClick, which writes the choice into the request. It then routes by
 * userType and by which form inputs are present and not disabled, and doNext picks among the
 * remaining steps in a fixed priority. Each posted event carries claimCodeResponse, not
 * claimCodeRequest.
 */
package com.dorvotro.android.performance.ui.fragments.home.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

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

import kotlinx.android.synthetic.main.fragment_corporate_value.*

import org.greenrobot.eventbus.EventBus

class CorporateValueFragment : PerformanceFragment(), OptionsAdapter.OnOptionClickListener {

    @Inject
    lateinit var mOptionsAdapter: OptionsAdapter

    @Inject
    @Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>

    /**
     * Not set by newInstance, so a caller must assign it before any option click, because
     * onResponseOptionClick reads it in its when.
     */
    lateinit var userType: ClaimUserType
    /**
     * Empty defaults that stay in place until newInstance overwrites them.
     */
    var claimCodeResponse: ClaimCodeResponse = ClaimCodeResponse()
    var claimCodeRequest: ClaimCodeRequest = ClaimCodeRequest()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection has to happen here, before onViewCreated, because setupRecyclerView uses
        // mOptionsAdapter right away.
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
    }

    override fun doOnSubscribe(disposable: Disposable) {
    }

    private fun setupRecyclerView() {
        corporate_value_recycler_view.layoutManager = LinearLayoutManager(activity)
        corporate_value_recycler_view.setHasFixedSize(true)
        corporate_value_recycler_view.addItemDecoration(
            DividerItemDecoration(
                activity, R.drawable.divider
            )
        )
        // Each form option becomes one row, in order: an option with value v and text t becomes a
        // ResponseOption with id v and text t. With no form input the list stays empty and the
        // adapter shows no rows.
        val options = ArrayList<ResponseOption>()
        if (claimCodeResponse.rewardCodeForm?.input != null) {
            val corporateValueOptions = claimCodeResponse.rewardCodeForm?.input?.corporateValueId?.options
            for (i in corporateValueOptions!!.indices) {
                val option = corporateValueOptions[i]
                val responseOption = ResponseOption()
                responseOption.id = option.value
                responseOption.text = option.text
                options.add(responseOption)
            }
        }
        mOptionsAdapter.setOptions(options)
        // Registering this fragment as the listener is what routes row taps to
        // onResponseOptionClick.
        mOptionsAdapter.onOptionClickListener = this
        corporate_value_recycler_view.adapter = mOptionsAdapter
    }

    override fun onResponseOptionClick(type: ResponseOption?) {
        DLog.i("Option selected: " + type?.id)
        if (claimCodeResponse.rewardCodeForm?.input != null) {
            val input = claimCodeResponse.rewardCodeForm?.input
            val recipientId = input?.recipientId
            // The choice is written to the request before routing, even in branches that post
            // nothing. A null option sets both fields to null.
            claimCodeRequest.corporateValueId = type?.id
            claimCodeRequest.corporateValue = type?.text
            when(userType) {
                ClaimUserType.MYSELF -> {
                    if (input != null) {
                        doNext(input)
                    }
                }
                ClaimUserType.SOMEONEELSE -> {
                    // Someone-else claims go to the individual-recipient step first when
                    // recipientId exists and is enabled. Otherwise they follow the same path as
                    // MYSELF.
                    if (recipientId != null && !recipientId.disabled) {
                        EventBus.getDefault().post(
                            Event(
                                Event.Action.OPEN_CLAIM_INDIVIDUAL,
                                claimCodeResponse
                            )
                        )
                    } else if (input != null) {
                        doNext(input)
                    }
                }
                else -> {
                }
            }
        }
    }


    /**
     * Picks the next step in a fixed priority: description if enabled, else nominator if enabled,
     * else perform. For example, a disabled description and an enabled recognizerId open the
     * nominator screen.
     */
    private fun doNext(input: Input) {
        val achievementDescription = input.achievementDescription
        val recognizerId = input.recognizerId
        if (achievementDescription != null && !achievementDescription.disabled) {
            EventBus.getDefault().post(
                Event(
                    Event.Action.OPEN_CLAIM_DESCRIPTION,
                    claimCodeResponse
                )
            )
        } else if (recognizerId != null && !recognizerId.disabled) {
            EventBus.getDefault().post(
                Event(
                    Event.Action.OPEN_CLAIM_NOMINATOR,
                    claimCodeResponse
                )
            )
        } else {
            EventBus.getDefault().post(
                Event(
                    Event.Action.OPEN_CLAIM_PERFORM,
                    claimCodeResponse
                )
            )
        }
    }

    companion object {
        val TAG: String = CorporateValueFragment::class.java.simpleName
        const val VIEW_LAYOUT = R.layout.fragment_corporate_value
        /**
         * Assigns both objects straight onto the new instance, so setupRecyclerView later reads
         * the supplied response rather than the empty defaults.
         */
        fun newInstance(claimCodeRequest: ClaimCodeRequest, claimCodeResponse: ClaimCodeResponse): CorporateValueFragment {
            val fragment = CorporateValueFragment()
            fragment.claimCodeResponse = claimCodeResponse
            fragment.claimCodeRequest = claimCodeRequest
            return fragment
        }
    }
}
