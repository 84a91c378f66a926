/*
 * A mutable request body whose four ids are all Strings and start as null. Gson maps each one to
 * the JSON key in its annotation.
 */
package com.dorvotro.android.performance.network.model.award

import com.google.gson.annotations.SerializedName

class NextApproverPresenterRequest {
    @SerializedName("awardLevelId")
    var awardLevelId: String? = null

    @SerializedName("nominationApprovalId")
    var nominationApprovalId: String? = null

    @SerializedName("programId")
    var programId: String? = null

    @SerializedName("systemUserId")
    var systemUserId: String? = null
}
