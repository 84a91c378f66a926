/*
 * Builds the body of a device pairing request, always sending grant_type as device and the
 * caller's identifier as device_id.
 */
package com.dorvotro.android.performance.network.model.pair

import com.google.gson.annotations.SerializedName

class PairRequest(clientId: String, deviceName: String, identifier: String) {
  @SerializedName("client_id")
  var clientId: String

  @SerializedName("grant_type")
     var grantType: String
  @SerializedName("device_id")
   var deviceId: String

  @SerializedName("device_name")
  var deviceName: String

  companion object {
    const val GRANT_TYPE_DEVICE = "device"
  }

  /**
   * Kotlin requires these non-null properties to be assigned here because they have no
   * initializers.
   */
  init {
    grantType = GRANT_TYPE_DEVICE
    this.clientId = clientId
    deviceId = identifier
    this.deviceName = deviceName
  }
}
