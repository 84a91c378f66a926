/*
 * Carries the data for claiming a code and is Parcelable, so it can pass between Android
 * components. Gson maps most fields by their SerializedName keys; recipientUserInfo and
 * corporateValue have none, so Gson's default naming keys them by field name.
 */
package com.dorvotro.android.performance.network.model.reward

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorvotro.android.performance.network.model.user.UserChecked
import kotlinx.parcelize.Parcelize

@Suppress("NAME_SHADOWING")
@Parcelize
data class ClaimCodeRequest(
    @SerializedName("recognizerId")
    var recognizerId: String? = null,
    @SerializedName("recipientId")
    var recipientId: String? = null,
    var recipientUserInfo: UserChecked? = null,
    @SerializedName("achievementDescription")
    var achievementDescription: String? = null,
    @SerializedName("corporateValueId")
    var corporateValueId: String? = null,
    var corporateValue: String? = null,
    @SerializedName("code")
    var code: String? = null
) : Parcelable
