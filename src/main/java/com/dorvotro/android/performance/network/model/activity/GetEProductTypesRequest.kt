/*
 * Request body that sends the recipients' ids as a single string under the JSON key recipientIds.
 */
package com.dorvotro.android.performance.network.model.activity

import com.google.gson.annotations.SerializedName
import com.dorvotro.android.performance.network.model.HasId
import com.dorvotro.android.performance.network.model.Models

class GetEProductTypesRequest(recipients: List<HasId>?) {
    @SerializedName("recipientIds")
    var recipientIds: String = ""

    /**
     * Fills the field from the given list, which may be null, at construction.
     */
    init {
        recipientIds = Models.getIdCSV(recipients)
    }
}
