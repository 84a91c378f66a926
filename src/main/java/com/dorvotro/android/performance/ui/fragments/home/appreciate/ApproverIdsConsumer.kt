/*
 * Continues the nomination submit chain after approvers resolve to users: their IDs go onto the
 * shared request, then presenters are resolved through the fragment's API service and handed to
 * PresenterIdsConsumer, which reads this same request and fragment.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate

import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.Models
import com.dorvotro.android.performance.network.model.approvers.ApproverResponse
import com.dorvotro.android.performance.network.model.nomination.SubmitNominationRequest
import com.dorvotro.android.performance.network.model.user.UserInfo
import io.reactivex.functions.Consumer

@Suppress("UNCHECKED_CAST")
internal class ApproverIdsConsumer(
        internal val fragment: SimpleRecognitionFragment,
        internal val request: SubmitNominationRequest,
        private val presenters: ArrayList<*>) : Consumer<List<UserInfo>> {

    override fun accept(approvers: List<UserInfo>) {
        request.approverIds = Models.getIdArray(approvers)
        // The presenters cast is unchecked, so element types are not verified here.
        fragment.subscribe(bind(fragment.rxApiService.retrieveUsersInfoObservable(presenters as ArrayList<ApproverResponse.Presenter>, false),
                PresenterIdsConsumer(this), fragment.onError))
    }
}
