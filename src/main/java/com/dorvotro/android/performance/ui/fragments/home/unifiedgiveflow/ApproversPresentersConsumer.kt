/*
 * Runs once the approver list arrives: it writes the approvers' ids into the shared request, then
 * looks up each presenter's user info by id, writes those ids too, and only then submits the
 * request after duplicate validation. Both network steps send failures to the fragment's
 * recognition error handler.
 */
package com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow

import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.Models
import com.dorvotro.android.performance.network.model.nomination.SubmitNominationRequest
import com.dorvotro.android.performance.network.model.user.UserInfo
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * Fills the nomination request with approver and presenter ids, then submits it.
 */
internal class ApproversPresentersConsumer(private val give: RecognitionScreenFragmentGive,
                                           private val request: SubmitNominationRequest,
                                           private val presenters: ArrayList<UserInfo>) : Consumer<List<UserInfo>> {

  @Throws(Exception::class)
  override fun accept(approvers: List<UserInfo>) {
    request.approverIds = Models.getIdArray(approvers)
    // flatMap does not keep source order, so presenter ids may follow lookup completion order;
    // toList waits for every lookup, and a null presenter id throws.
    give.subscribe(Observable.fromIterable(presenters).flatMap { give.rxApiService.getUserInfo(it.id!!) }.toList().toObservable().bind(
        Consumer { users ->
          request.presenterIds = Models.getIdArray(users)
          give.subscribe(give.rxApiService.submitNomination(give.validateDuplicateNomination(request)).bind(
              give.mOnNominationSubmitAction, give.onRecognitionError))
        }, give.onRecognitionError))
  }
}
