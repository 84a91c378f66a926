/*
 * Gson model for the state object that GdprRequest sends.
 */
package com.dorvotro.android.performance.network.model.gdpr

import com.google.gson.annotations.SerializedName

class State {
    @SerializedName("letterId")
    var mLetterId: String? = null
}
