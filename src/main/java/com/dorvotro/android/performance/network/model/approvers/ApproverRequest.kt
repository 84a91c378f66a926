package com.dorvotro.android.performance.network.model.approvers

import com.google.gson.annotations.SerializedName

/**
 * Approver request
 *
 */
data class ApproverRequest(

        @field:SerializedName("recognizerId")
        var recognizerId: String? = "",

        @field:SerializedName("recipientIds")
        var recipientIds: String = "",

        @field:SerializedName("recognitionType")
        var recognitionType: String? = "Nomination",

        @field:SerializedName("programId")
        var programId: String = "",

        @field:SerializedName("awardLevelId")
        var awardLevelId: String = "",

        @field:SerializedName("answerIds")
        var answerIds: String? = "",

        @field:SerializedName("recommendedAwardLevelId")
        var recommendedAwardLevelId: String? = ""

)
