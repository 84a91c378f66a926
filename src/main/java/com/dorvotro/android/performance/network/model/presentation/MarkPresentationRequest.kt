/*
 * Request body that Gson serializes with the list under the key "ids".
 */
package com.dorvotro.android.performance.network.model.presentation

import com.google.gson.annotations.SerializedName

data class MarkPresentationRequest(
        @SerializedName("ids")
        var ids: List<String>
)
