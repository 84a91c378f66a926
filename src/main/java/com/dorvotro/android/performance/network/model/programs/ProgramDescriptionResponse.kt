/*
 * Gson model for a program description response that nests Overview, More and a list of Additional
 * beside numeric ids, a description and a video string.
 */
package com.dorvotro.android.performance.network.model.programs

import com.google.gson.annotations.SerializedName

/**
 * Because additional is a JSON array, Gson builds one Additional per element.
 */
data class ProgramDescriptionResponse(
        @SerializedName("additional")
        val additional: List<Additional>,
        @SerializedName("bankId")
        val bankId: Int,
        @SerializedName("description")
        val description: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("more")
        val more: More,
        @SerializedName("nameId")
        val nameId: Int,
        @SerializedName("overview")
        val overview: Overview,
        @SerializedName("video")
        val video: String
)
