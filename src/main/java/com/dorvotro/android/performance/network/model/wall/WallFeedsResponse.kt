/*
 * Gson-mapped, parcelable model of one page of a wall feed: the events in collection, their count,
 * and a Next block giving the action, method and page input for loading the following page. Next
 * holds an Input, which holds a Page describing that page field, so all three nest inside this
 * response.
 */
package com.dorvotro.android.performance.network.model.wall

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class WallFeedsResponse(
  @SerializedName("href") val href: String? = null,
  @SerializedName("count") val count: Int = 0,
  @SerializedName("collection") val collection: List<SocialEvent> = mutableListOf(),
  @SerializedName("next") val next: Next? = null
) : Parcelable {

  /**
   * The page field also reads from a JSON key named pageNum, through the alternate name.
   */
  @Keep
  @Parcelize
  data class Input(
    @SerializedName(
      value = "page",
      alternate = arrayOf("pageNum")
    ) val page: Page? = null
  ) : Parcelable

  @Parcelize
  @Keep
  data class Page(
    @SerializedName("type") val type: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("required") val required: Boolean = false,
    @SerializedName("disabled") val disabled: Boolean = false
  ) : Parcelable

  @Parcelize
  @Keep
  data class Next(
    @SerializedName("action") val action: String? = null,
    @SerializedName("method") val method: String? = null,
    @SerializedName("input") val input: Input? = null
  ) : Parcelable

  // True when at least one event links to a corporate feed
  fun isWallOfFameConfigured() = collection.filter { it.href!!.contains("corporate") }.size > 0
}
