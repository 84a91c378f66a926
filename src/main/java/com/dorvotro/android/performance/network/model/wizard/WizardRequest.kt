/*
 * Builds a wizard submission body: the constructor flattens recipients, program and chosen answers
 * into string fields, which Gson serializes under the annotated keys.
 */
package com.dorvotro.android.performance.network.model.wizard

import com.google.gson.annotations.SerializedName
import com.dorvotro.android.performance.network.model.HasId
import com.dorvotro.android.performance.network.model.Models
import com.dorvotro.android.performance.network.model.ResponseOption

class WizardRequest(recipients : List<HasId>?, program: ResponseOption?,
        answers: Collection<WizardResponse.Answers.Option>?) {
    @SerializedName("recognizerId")
    var recognizerId : String = ""
    @SerializedName("recipientIds")
    var recipientIds : String =""
    @SerializedName("recognitionType")
    var recognitionType : String = "Nomination"
    @SerializedName("programId")
    var programId: String? = ""
    @SerializedName("answerIds")
    var answerIds : String = ""

    init {
        this.recipientIds = Models.getIdCSV(recipients)
        // A null program, or a null id, gives an empty string rather than null.
        this.programId = program?.id ?:""
        this.answerIds =Models.getIdCSV(answers)
    }

}
