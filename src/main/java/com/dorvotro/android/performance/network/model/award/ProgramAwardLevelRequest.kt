/*
 * A request body naming a sender and recipients by String id, with an empty string and an empty
 * list as defaults.
 */
package com.dorvotro.android.performance.network.model.award

import com.google.gson.annotations.SerializedName

data class ProgramAwardLevelRequest(
    @SerializedName("senderId")
    var senderId: String? = "",
    @SerializedName("recipientIds")
    var recipientIds: ArrayList<String>? = arrayListOf()
)
