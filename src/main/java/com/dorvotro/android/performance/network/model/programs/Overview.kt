/*
 * Gson model for a program description's overview object, mapping six string keys by name.
 */
package com.dorvotro.android.performance.network.model.programs

import com.google.gson.annotations.SerializedName

/**
 * Its fields mirror Additional field for field, but each is bound only to its own JSON key.
 */
data class Overview(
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
