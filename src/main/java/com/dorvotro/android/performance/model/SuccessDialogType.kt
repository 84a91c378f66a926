/*
 * Lists each success dialog's icon and text as Android resource ids, so a dialog can be built from
 * one enum constant. Entries with a sub-message use the five-argument primary constructor. The
 * others go through the four-argument secondary constructor, which stores 0 as subMessageId.
 */
package com.dorvotro.android.performance.model

import com.dorvotro.android.performance.R

enum class SuccessDialogType(var iconId: Int, var titleId: Int, var messageId: Int, var subMessageId: Int, var submitButtonId: Int) {

    SuccessOrder(R.drawable.ic_ecard_submitted, R.string.success_order_title, R.string.success_order_message_s, R.string.success_order_submessage, R.string.ok),
    /**
     * These two entries pass a string resource for the sub-message instead of omitting it, so
     * their subMessageId is not 0.
     */
    SuccessScheduledECard(R.drawable.ic_ecard_submitted, R.string.success_scheduled_ecard_title, R.string.success_ecard_message, R.string.emptystring, R.string.ok),
    SuccessECard(R.drawable.ic_ecard_submitted, R.string.success_ecard_title, R.string.success_ecard_message, R.string.emptystring, R.string.ok),
    SuccessNomination(R.drawable.ic_ecard_submitted, R.string.success_nomination_title, R.string.success_nomination_message, R.string.success_nomination_submessage, R.string.ok),
    /**
     * This and the four entries after it have four arguments, so they resolve to the secondary
     * constructor and get subMessageId 0.
     */
    AwardApproved(R.drawable.ic_medal, R.string.award_s_has_been_approved, R.string.thank_you_for_contributing, R.string.okay_),
    AwardPresented(R.drawable.ic_ecard_submitted, R.string.award_has_been_marked_as_presented, R.string.completed_award_s, R.string.ok),
    NominationDeclined(R.drawable.ic_declined, R.string.nomination_declined, R.string.thank_you_for_feedback, R.string.okay_),
    NominationUpdated(R.drawable.ic_medal, R.string.nomination_updated, R.string.thank_you_for_contributing, R.string.okay_),
    ClaimCodeSuccess(R.drawable.ic_medal, R.string.code_has_been_claimed, R.string.thank_you_for_contributing, R.string.okay_);

    // Entries without a sub-message
    constructor(iconId: Int, titleId: Int, messageId: Int, submitButtonId: Int) : this(iconId, titleId, messageId, 0, submitButtonId)

}
