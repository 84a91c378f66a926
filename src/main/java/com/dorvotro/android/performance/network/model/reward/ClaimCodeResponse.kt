/*
 * Holds a Gson-mapped, Parcelable pair of an href string and a nested RewardCodeForm, each null
 * unless the JSON supplies it.
 */
package com.dorvotro.android.performance.network.model.reward

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Suppress("NAME_SHADOWING")
@Parcelize
data class ClaimCodeResponse(
    @SerializedName("href")
    var href: String? = null,
    @SerializedName("rewardCodeForm")
    var rewardCodeForm: RewardCodeForm? = null
) : Parcelable
