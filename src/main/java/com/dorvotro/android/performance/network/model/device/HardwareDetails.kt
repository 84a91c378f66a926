/*
 * Gson-mapped hardware section holding one optional identifier, sent under "hardware" when
 * registering.
 */
package com.dorvotro.android.performance.network.model.device

import com.google.gson.annotations.SerializedName

class HardwareDetails {
    @SerializedName("identifier")
    var mIdentifier: String? = null
}
