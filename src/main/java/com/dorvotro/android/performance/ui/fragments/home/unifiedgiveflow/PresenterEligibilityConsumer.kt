package com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow

import com.dorvotro.android.performance.extensions.fromPopulatedUser
import com.dorvotro.android.performance.network.model.approvers.ApproverResponse
import com.dorvotro.android.performance.network.model.eproduct.EProductsSelectedResponse
import com.dorvotro.android.performance.network.model.user.IsSomeoneResponse
import com.dorvotro.android.performance.util.ArrayUtils

import io.reactivex.functions.Consumer

import kotlin.jvm.internal.Ref

/**
 * When the populated user is eligible, stores them as a presenter in the give flow state,
 * then marks presenters as fetched once the last position is reached and validates.
 */
internal class PresenterEligibilityConsumer(private val populatedValue: EProductsSelectedResponse.PopulatedValue?, private val responsesSeen: Ref.IntRef, private val items: List<*>, private val fragment: AwardLevelFragmentGive, private val index: Int) : Consumer<IsSomeoneResponse> {
    override fun accept(response: IsSomeoneResponse) {
        if (response.eligible) {
            val presenter:ApproverResponse.Presenter = ApproverResponse.Presenter()
            presenter.type = ApproverResponse.Presenter.PresenterType.text
            presenter.required = true
            // When name is null the label falls back to first and last name; string templates
            // render a missing part as "null".
            presenter.name = populatedValue?.name ?: "${populatedValue?.firstName} ${populatedValue?.lastName}"
            // Requires a non-null populatedValue, since the !! throws before any state is changed.
            presenter.options = arrayListOf(fragment.checkedUserOptionOf(populatedValue?.let {
                fromPopulatedUser(it)
            }!!))
            // A non-empty list has the entry at index replaced, so index must be in bounds; a null
            // or empty list is reset to hold only this presenter.
            if (ArrayUtils.isNotEmpty(fragment.state?.presenters)) {
                fragment.state?.presenters!!.set(index, presenter)
                fragment.state?.selectedPresenter = presenter
            } else {
                fragment.state?.presenters?.clear()
                fragment.state?.presenters?.add(presenter)
                fragment.state?.selectedPresenter = presenter
            }
        }
        // responsesSeen is shared, so only the consumer that sees it equal to items.size flags
        // presenters as fetched.
        if (responsesSeen.element == items.size) {
            fragment.isPresentersFetched = true
        }
        // Runs for every response, eligible or not.
        fragment.validateAndSend()
    }
}
