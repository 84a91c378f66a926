/*
 * Models the JSON response that describes the form for submitting an e-product, read by Gson and
 * passed between Android components as Parcelables. The JSON path runs from the outer "input" key
 * through "submitEProduct" to an Input, which groups the corporate value options, the award level
 * options, the CC recipients and the message note. Nested classes are plain holders with no shared
 * state. The companion of PopulatedValue converts in both directions between it and the user
 * models, so a user picked elsewhere can be shown as a pre-populated CC entry and back.
 */
package com.dorvotro.android.performance.network.model.eproduct

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.approvers.Note
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserResponse
import kotlinx.android.parcel.Parcelize

@Parcelize
class EProductsSelectedResponse() : Parcelable {

    // Filled from JSON only; it is not written to the parcel.
    @SerializedName(value = "input")
    var submitEProduct: SubmitEProduct? = null

    /**
     * Gson reads the object under the "submitEProduct" key into input, so the full path in the
     * response is input.submitEProduct.
     */
    @Parcelize
    data class SubmitEProduct(

            @SerializedName(value = "submitEProduct")
            var input: Input? = null

    ) : Parcelable

    /**
     * Each section stays null when its key is missing from the response, so readers must check
     * before use.
     */
    @Parcelize
    data class Input(
            @SerializedName(value = "corporateValueId")
            var corporateValueId: CorporateValueId? = null,

            @SerializedName(value = "awardLevelId")
            var awardLevelId: AwardLevelId? = null,

            @SerializedName(value = "ccUserIds")
            var ccUserIds: CCUserIds? = null,

            @SerializedName(value = "message")
            var message: Note? = null

    ) : Parcelable

    /**
     * Every parameter has a default, so a missing used or editable reads as false and a missing
     * list reads as empty.
     */
    @Parcelize
    data class CCUserIds(

            @SerializedName(value = "used")
            var used: Boolean = false,

            @SerializedName(value = "editable")
            var editable: Boolean = false,

            @SerializedName(value = "prePopulatedValues")
            var prePopulatedValues: MutableList<PopulatedValue> = mutableListOf()

    ) : Parcelable

    /**
     * value holds the user id as an Int, which the companion converts to and from the String id of
     * UserChecked.
     */
    @Parcelize
    data class PopulatedValue(

            @SerializedName(value = "name")
            var name: String? = null,

            @SerializedName(value = "value")
            var value: Int? = null,

            @SerializedName(value = "firstName")
            var firstName: String? = null,

            @SerializedName(value = "lastName")
            var lastName: String? = null,

            @SerializedName(value = "avatar")
            var avatar: UserResponse.Avatar? = null

    ) : Parcelable {

        companion object {

            /**
             * A new Avatar is always attached, so when the user has no avatar the result has an
             * avatar whose three fields are null rather than a null avatar. The id goes through
             * toInt().
             */
            fun fromUserResponse(userResponse: UserResponse): PopulatedValue {
                val populateValue = PopulatedValue()
                val avatar = UserResponse.Avatar()
                avatar.original = userResponse.avatar?.original
                avatar.profile = userResponse.avatar?.profile
                avatar.thumb = userResponse.avatar?.thumb
                populateValue.avatar = avatar
                populateValue.name = userResponse.name
                populateValue.value = userResponse.id?.toInt()
                populateValue.firstName = userResponse.firstName
                populateValue.lastName = userResponse.lastName
                return populateValue
            }

            /**
             * A null value gives a null id, and an Int value such as 42 gives the id "42".
             */
            fun fromPopulatedValue(userResponse: PopulatedValue): UserChecked {
                val userRes = UserChecked()
                val avatar = UserResponse.Avatar()
                avatar.original = userResponse.avatar?.original
                avatar.profile = userResponse.avatar?.profile
                avatar.thumb = userResponse.avatar?.thumb
                userRes.avatar = avatar
                userRes.name = userResponse.name
                userRes.id = userResponse.value?.toString()
                userRes.firstName = userResponse.firstName
                userRes.lastName = userResponse.lastName
                return userRes
            }
        }
    }

    @Parcelize
    data class AwardLevelId(

            @SerializedName(value = "type")
            var type: AwardLevelType? = null,

            @SerializedName(value = "required")
            var required: Boolean? = null,

            @SerializedName(value = "options")
            var options: ArrayList<ResponseOption>? = null

    ) : Parcelable {

        /**
         * Gson matches enum constants by name, so only the exact JSON string "select" maps to this
         * constant.
         */
        enum class AwardLevelType {
            select
        }
    }

    /**
     * Holds only the options list, with no type or required flag like AwardLevelId has.
     */
    @Parcelize
    data class CorporateValueId(

            @SerializedName(value = "options")
            var options: ArrayList<ResponseOption>? = null

    ) : Parcelable
}
