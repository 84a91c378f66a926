package com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow

import com.dorvotro.android.performance.extensions.fromPopulatedUser
import com.dorvotro.android.performance.network.model.approvers.ApproverResponse
import com.dorvotro.android.performance.network.model.eproduct.EProductsSelectedResponse
import com.dorvotro.android.performance.network.model.user.IsSomeoneResponse
import com.dorvotro.android.performance.util.ArrayUtils

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

/**
 * When the populated user is eligible, stores them as a provided approver in the give flow state,
 * then marks approvers as fetched once the last position is reached and validates.
 */
internal class ApproverEligibilityConsumer(private val populatedValue: EProductsSelectedResponse.PopulatedValue?, private val responsesSeen: Ref.IntRef, private val items: List<*>, private val fragment: AwardLevelFragmentGive, private val index: Int) : Consumer<IsSomeoneResponse> {
    override fun accept(response: IsSomeoneResponse) {
        if (response.eligible) {
            val approver: ApproverResponse.Approver = ApproverResponse.Approver()
            approver.type = ApproverResponse.Approver.ApproverType.text
            approver.required = true
            // When name is null the label falls back to first and last name; string templates
            // render a missing part as "null".
            approver.name = populatedValue?.name ?: "${populatedValue?.firstName} ${populatedValue?.lastName}"
            approver.selectionTypeValue = "provided"
            // Requires a non-null populatedValue, since the !! throws before any state is changed.
            approver.options = arrayListOf(fragment.checkedUserOptionOf(populatedValue?.let {
                fromPopulatedUser(it)
            }!!))
            // A non-empty list has the entry at index replaced, so index must be in bounds; a null
            // or empty list is reset to hold only this approver.
            if (ArrayUtils.isNotEmpty(fragment.state?.approvers)) {
                fragment.state?.approvers!!.set(index, approver)
                fragment.state?.selectedApprover = approver
            } else {
                fragment.state?.approvers?.clear()
                fragment.state?.approvers?.add(approver)
                fragment.state?.selectedApprover = approver
            }
        }
        // responsesSeen is shared, so only the consumer that sees it equal to items.size flags
        // approvers as fetched.
        if (responsesSeen.element == items.size) {
            fragment.isApproversFetched = true
        }
        // Runs for every response, eligible or not.
        fragment.validateAndSend()
    }
}
