/*
 * Request body for submitting a nomination; Gson serializes each property under its SerializedName
 * key.
 */
package com.dorvotro.android.performance.network.model.nomination

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class SubmitNominationRequest {
    @SerializedName("recognizerId")
    var recognizerId: String? = null

    @SerializedName("recipientIds")
    var recipientIds: String? = null

    @SerializedName("thankYouNote")
    var thankYouNote: String? = null

    @SerializedName("approverIds")
    var approverIds: ArrayList<String>? = null

    @SerializedName("corporateValueId")
    var corporateValueId: String? = null

    @SerializedName("programId")
    var programId: String? = null

    @SerializedName("transactionId")
    var transactionId: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("recommendedAwardLevelId")
    var recommendedAwardLevelId: String? = null

    @SerializedName("awardLevelId")
    var awardLevelId: String? = null

    @SerializedName("noteToApprover")
    var noteToApprover: String? = null

    /**
     * This property is sent under the key boiLabelLine1OverrideField, because Gson uses the
     * annotation rather than the property name.
     */
    @SerializedName("boiLabelLine1OverrideField")
    var taxNote: String? = null

    @SerializedName("answerIds")
    var answerIds: List<String>? = null

    @SerializedName("ccUserIds")
    var ccUserIds: List<Int>? = null

    @SerializedName("recognitionType")
    var recognitionType: String? = null

    /**
     * Because this is a non-null Boolean defaulting to false, it is always serialized, even when
     * it was never set.
     */
    @SerializedName("privateRecognition")
    var isPrivateRecognition: Boolean = false

    @SerializedName("presenterIds")
    var presenterIds: ArrayList<String>? = null

    /**
     * triggeredTime and successState have no SerializedName, so Gson uses their property names as
     * keys unless its configuration excludes them.
     */
    var triggeredTime: Long? = null

    var successState: Boolean = false
}
