/*
 * Gson writes the non-null email and phone number under userEmailAddress and userPhoneNumber.
 */
package com.dorvotro.android.performance.network.model.catalog

import com.google.gson.annotations.SerializedName

data class UserInfoRequestBody(
    @SerializedName("userEmailAddress")
    private val email: String,
    @SerializedName("userPhoneNumber")
    private val phoneNumber: String,
)
