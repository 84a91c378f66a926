/*
 * Gson-mapped, parcelable model of a wall history response: the event collection plus its
 * programs, types and date format.
 */
package com.dorvotro.android.performance.network.model.wall

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Each property is a nullable var, so absent keys stay null and values can change after parsing.
 */
@Keep
@Parcelize
data class WallHistoryResponse(
  @SerializedName("href") var href: String? = null,
  @SerializedName("showVersion2") var showVersion2: Boolean? = null,
  @SerializedName("count") var count: String? = null,
  @SerializedName("dateFormat") var dateFormat: String? = null,
  @SerializedName("programs") var programs: List<Program>? = null,
  @SerializedName("types") var types: List<String>? = null,
  @SerializedName("collection") var collection: List<WallEvent>? = null
) : Parcelable
