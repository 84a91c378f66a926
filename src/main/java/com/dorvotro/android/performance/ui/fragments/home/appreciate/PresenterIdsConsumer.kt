/*
 * Final step of the nomination chain: stores the resolved presenters' IDs on the request that
 * ApproverIdsConsumer already filled with approver IDs, then submits it, routing the outcome to
 * the fragment's success and error handlers.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate

import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.Models
import com.dorvotro.android.performance.network.model.user.UserInfo
import io.reactivex.functions.Consumer

internal class PresenterIdsConsumer(private val owner: ApproverIdsConsumer) : Consumer<List<UserInfo>> {

    override fun accept(approvers: List<UserInfo>) {
        owner.request.presenterIds = Models.getIdArray(approvers)

        owner.fragment.apply {
            subscribe(bind(rxApiService.submitNomination(owner.request), mOnNominationSubmitAction, onNominationSubmitError))
        }
    }
}
