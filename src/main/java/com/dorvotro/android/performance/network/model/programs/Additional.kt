/*
 * Gson model for one element of a program description's additional array, mapping six JSON keys by
 * name onto string fields.
 */
package com.dorvotro.android.performance.network.model.programs

import com.google.gson.annotations.SerializedName

/**
 * Its keys and types match Overview exactly, yet it stays a separate class.
 */
data class Additional(
        @SerializedName("body")
        val body: String,
        @SerializedName("hyperLink")
        val hyperLink: String,
        @SerializedName("hyperLinkInd")
        val hyperLinkInd: String,
        @SerializedName("message")
        val message: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("title")
        val title: String
)
