/*
 * Builds the request body for an award-level lookup. The constructor joins the recipient and
 * answer IDs through Models.getIdCSV, uses the program's id or an empty string when program is
 * null, and fixes recognitionType to Nomination.
 */
package com.dorvotro.android.performance.network.model.award

import com.google.gson.annotations.SerializedName
import com.dorvotro.android.performance.network.model.HasId
import com.dorvotro.android.performance.network.model.Models
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.wizard.WizardResponse

class AwardLevelRequest(recipients: List<HasId>?, program: ResponseOption?, answers: List<WizardResponse.Answers.Option>?){

    /**
     * The constructor leaves this empty, so a caller must set it after construction if the request
     * needs it.
     */
    @SerializedName("recognizerId") var recognizerId: String = ""
    @SerializedName("recipientIds") var recipientIds: String = ""
    @SerializedName("programId") var programId: String = ""
    @SerializedName("recognitionType") var recognitionType: String = ""
    @SerializedName("answerIds") var answers: String = ""

    init {
        this.recipientIds = Models.getIdCSV(recipients)
        this.programId = program?.id ?: ""
        this.recognitionType = "Nomination"
        this.answers = Models.getIdCSV(answers)
    }
}
