/*
 * Carries a username and tag, serialized by Gson under those same JSON keys.
 */
package com.dorvotro.android.performance.network.model.user

import com.google.gson.annotations.SerializedName

data class CoreSearchTermRequest(
        @field:SerializedName("username")
        var username: String,

        @field:SerializedName("tag")
        var tag: String
)
