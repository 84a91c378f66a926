/*
 * Shared base for appreciate wizard pages that picks the next page from the shared nomination
 * state and posts navigation events on the EventBus. Nominations go straight to the award level or
 * corporate value page. eCards and eButtons first fetch e-product options and store award levels,
 * CC settings and core values in the state, then open either the corporate value or the
 * description page. Retry repeats that decision, and returning from certain activities reloads the
 * state from preferences.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate.base

import android.app.Activity
import android.content.Intent
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.network.model.EProductType
import com.dorvotro.android.performance.network.model.Models
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.WizardAppreciate
import com.dorvotro.android.performance.network.model.eproduct.EProductsSelectedRequest
import com.dorvotro.android.performance.network.model.eproduct.EProductsSelectedResponse
import com.dorvotro.android.performance.network.model.eproduct.GetEItemsResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.objects.State
import com.dorvotro.android.performance.util.objects.review.PointsReviewOption
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

@Suppress("UNCHECKED_CAST")
abstract class BaseAppreciateFragment : BaseNominationFragment() {

    /**
     * Identifies which wizard step a subclass represents.
     */
    abstract val wizardPage: WizardAppreciate?

    protected fun gotoRecognitionType() {
        val state = state
        // Nomination also clears earlier answers before opening the award level page; any unlisted
        // recognition type posts no event.
        when (state.recognitionType) {
            "Nomination" -> {
                state.answers = null
                EventBus.getDefault().post(Event(Event.Action.OPEN_AWARD_LEVEL))
            }
            "ECard" -> EventBus.getDefault().post(Event(Event.Action.OPEN_EPRODUCT_CATEGORY, EProductType.ECARD))
            "EButton" -> EventBus.getDefault().post(Event(Event.Action.OPEN_EPRODUCT_CATEGORY, EProductType.EBUTTON))
        }
    }

    protected fun gotoCorporateValue() {
        val state = state
        if ("Nomination" == state.recognitionType) {
            goToCorporate()
        } else {
            // This is null when the state lacks a program or an e-product, and the !! below then
            // throws; recipients are sent as a CSV of their IDs.
            val request = state.program?.let { program ->
                state.eProduct?.let { eProduct ->
                    EProductsSelectedRequest(
                            null, Models.getIdCSV(state.recipients), program.id, state.recognitionType,
                            eProduct.value)
                }
            }

            subscribe(bind(rxApiService.eProductInformation(request!!),
                    mEProductOptionsAction, onError))
        }
    }

    private val mEProductOptionsAction = Consumer<EProductsSelectedResponse> { response ->
        val state = state
        val input = response.submitEProduct?.input
        // Only when there is more than one award level option are a placeholder award level
        // carrying the points review hint and the option list stored; zero or one option leaves
        // both untouched.
        if (input?.awardLevelId != null && input.awardLevelId!!.options != null && input.awardLevelId!!.options!!.size > 1) {
            state.awardLevel = ResponseOption().apply {
                text = PointsReviewOption.getHintTextOfPointsReview()
            }
            state.awardLevels = input.awardLevelId!!.options!!
        }
        // CC prefill values and editability are copied only when the response includes CC user
        // IDs.
        input?.ccUserIds?.let {
            state.prePopulatedValues = it.prePopulatedValues
            state.isCcUsersEditable = it.editable
        }

        // At least one core value sends the user to the corporate value page; otherwise the wizard
        // skips to the description page.
        if (input?.corporateValueId != null && input.corporateValueId!!.options != null && !input.corporateValueId!!.options!!.isEmpty()) {
            state.coreValues = input.corporateValueId!!.options!!
            goToCorporate()
        } else {
            goToDescription()
        }
    }

    private fun goToDescription() {
        EventBus.getDefault().post(Event(Event.Action.OPEN_DESCRIPTION))
    }

    private fun goToCorporate() {
        EventBus.getDefault().post(Event(Event.Action.OPEN_COREVALUE))
    }

    protected fun gotoChooseProgram(awardType: ResponseOption) {
        EventBus.getDefault().post(Event(Event.Action.OPEN_CHOOSE_PROGRAM, awardType))
    }

    protected fun gotoSimpleRecognition() {
        EventBus.getDefault().post(Event(Event.Action.OPEN_SIMPLE_RECOGNITION))
    }

    protected fun gotoVideoFragment(product: GetEItemsResponse.EProductId.Option) {
        EventBus.getDefault().post(Event(Event.Action.OPEN_EDETAILS, product))
    }

    /**
     * Retries the whole branch decision, which for non-nomination types requests e-product
     * information again.
     */
    override fun onRetryRequest() {
        gotoCorporateValue()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            when (requestCode) {
                // Both request codes replace the in-memory state with the copy held in
                // preferences; this throws if none is stored.
                ActivityUtil.ActivityRequests.REQUEST_UPDATE_STATE, ActivityUtil.ActivityRequests.REQUEST_UPDATE_WIZARD -> state = nominationStatePref.`object`!!
            }
        }
    }

    companion object {
        private val TAG = BaseAppreciateFragment::class.java.simpleName
    }
}
