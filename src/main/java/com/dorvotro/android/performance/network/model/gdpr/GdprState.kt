/*
 * Gson model that reads the letterId of a response state.
 */
package com.dorvotro.android.performance.network.model.gdpr

import com.google.gson.annotations.SerializedName

class GdprState {
    @SerializedName("letterId")
    var mLetterId: String? = null
}
