/*
 * Gson request body for submitting approvals, where approvals nests a list of this same type so
 * one request can carry many per-nomination entries. SubmitType is a runtime-retained annotation
 * whose companion holds the APPROVE and DECLINE strings.
 */
package com.dorvotro.android.performance.network.model.approval

import com.google.gson.annotations.SerializedName

data class SubmitApprovalRequest(
        @SerializedName("approvals")
        var approvals: ArrayList<SubmitApprovalRequest>? = null,
        @SerializedName("nominationApprovalId")
        var nominationApprovalId: String? = null,
        @SerializedName("action")
        var action: String? = null,
        @SerializedName("nextApproverId")
        var nextApproverId: String? = null,
        @SerializedName("declineReason")
        var declineReason: String? = null,
        @SerializedName("declineCustomReason")
        var declineCustomReason: String? = null,
        @SerializedName("noteFromApprover")
        var noteFromApprover: String? = null,
        @SerializedName("awardLevelId")
        var awardLevelId: String? = null
) {
    @Retention(AnnotationRetention.RUNTIME)
    annotation class SubmitType {
        companion object {
            /**
             * These are var, so any code can reassign them and change the value every later reader
             * sees.
             */
            var APPROVE = "APPROVE"
            var DECLINE = "DECLINE"
        }
    }
}
