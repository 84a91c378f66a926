/*
 * Request body sending one non-null term under the key searchTerm.
 */
package com.dorvotro.android.performance.network.model.user

import com.google.gson.annotations.SerializedName

class SearchTermRequest(
    @SerializedName("searchTerm")
    var searchTerm: String
)
