/*
 * Wraps a success flag and a list of ProgramAwardLevels for Gson. The constructor defaults are
 * false and an empty list.
 */
package com.dorvotro.android.performance.network.model.award

import com.google.gson.annotations.SerializedName

data class AwardLevelsResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    var data: ArrayList<ProgramAwardLevels> = arrayListOf()
) {
    companion object {
        /**
         * Returns a successful response with no entries.
         */
        fun mock(): AwardLevelsResponse {
            val awardLevelsResponse = AwardLevelsResponse(true, arrayListOf())

            return awardLevelsResponse
        }
    }
}
