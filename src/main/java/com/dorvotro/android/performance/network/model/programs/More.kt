/*
 * Gson model for the more object of a program description, holding a link and title.
 */
package com.dorvotro.android.performance.network.model.programs

import com.google.gson.annotations.SerializedName

data class More(
        @SerializedName("link")
        val link: String,
        @SerializedName("title")
        val title: String
)
