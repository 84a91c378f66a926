/*
 * Gson-mapped body for submitting an e-product recognition. It carries the recipients, program,
 * corporate value, image, message, award level, CC users, scheduled delivery and flags for copying
 * the sender, view notification and privacy.
 */
package com.dorvotro.android.performance.network.model.eproduct

import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * The three Boolean flags default to false rather than null, ccUserIds holds Int values while
 * recipientIds is a String, and triggeredTime and successState have no SerializedName annotation.
 */
data class SubmitEProductRequest(

    @SerializedName("recognitionType") var recognitionType: String? = null,
    @SerializedName("recipientIds") var recipientIds: String? = null,
    @SerializedName("corporateValueId") var corporateValueId: String? = null,
    @SerializedName("eProductId") var eProductId: String? = null,
    @SerializedName("imageId") var imageId: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("copySender") var copySender: Boolean = false,
    @SerializedName("notifyViewed") var notifyViewed: Boolean = false,
    @SerializedName("programId") var programId: String? = null,
    @SerializedName("awardLevelId") var awardLevelId: String? = null,
    @SerializedName("ccUserIds") var ccUserIds: List<Int>? = null,
    @SerializedName("scheduledDeliverDate") var scheduledDeliverDate: String? = null,
    @SerializedName("privateRecognition") var privateRecognition: Boolean = false,
    @SerializedName("eCardTransactionId") var eCardTransactionId: UUID? = null,

    var triggeredTime: Long? = null,
    var successState: Boolean = false

)
