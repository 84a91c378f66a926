/*
 * Holds a Gson-mapped, Parcelable description of an achievement field: its type, required and
 * disabled flags, and a max that the constructor defaults to 0.
 */
package com.dorvotro.android.performance.network.model.reward

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Suppress("NAME_SHADOWING")
@Parcelize
data class AchievementDescription(
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("required")
    var required: Boolean = false,
    @SerializedName("disabled")
    var disabled: Boolean = false,
    @SerializedName("max")
    var max: Int = 0,


    ) : Parcelable
