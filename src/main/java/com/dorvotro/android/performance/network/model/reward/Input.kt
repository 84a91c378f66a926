/*
 * Groups the optional parts of a reward form as read from JSON by Gson: a code, two recipient
 * objects, a claim, an achievement description and a corporate value. For the parcel,
 * writeToParcel emits the six fields in declaration order, each as an int presence marker of 1 or
 * 0. The nested object's own data follows the marker only when it is 1. createFromParcel walks the
 * same six slots in the same order, so adding, removing or reordering a field means editing both
 * methods together.
 */
package com.dorvotro.android.performance.network.model.reward

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class Input(
        @SerializedName("code") var code: Code? = null,
        @SerializedName("recipientId") var recipientId: RecipientObject? = null,
        @SerializedName("recognizerId") var recognizerId: RecipientObject? = null,
        @SerializedName("claim") var claim: ClaimOrCorporateObject? = null,
        @SerializedName("achievementDescription") var achievementDescription: AchievementDescription? = null,
        @SerializedName("corporateValueId") var corporateValueId: ClaimOrCorporateObject? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, with only claim set, the parcel holds 0, 0, 0, 1, the claim's data, 0, 0.
        if (code != null) {
            dest.writeInt(1)
            code?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (recipientId != null) {
            dest.writeInt(1)
            recipientId?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (recognizerId != null) {
            dest.writeInt(1)
            recognizerId?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (claim != null) {
            dest.writeInt(1)
            claim?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (achievementDescription != null) {
            dest.writeInt(1)
            achievementDescription?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
        if (corporateValueId != null) {
            dest.writeInt(1)
            corporateValueId?.writeToParcel(dest, 0)
        } else {
            dest.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<Input> {
        override fun createFromParcel(source: Parcel): Input = Input(
                source.readInt().let { if (it != 0) Code.CREATOR.createFromParcel(source) else null },
                source.readInt().let { if (it != 0) RecipientObject.CREATOR.createFromParcel(source) else null },
                source.readInt().let { if (it != 0) RecipientObject.CREATOR.createFromParcel(source) else null },
                source.readInt().let { if (it != 0) ClaimOrCorporateObject.CREATOR.createFromParcel(source) else null },
                source.readInt().let { if (it != 0) parcelableCreator<AchievementDescription>().createFromParcel(source) else null },
                source.readInt().let { if (it != 0) ClaimOrCorporateObject.CREATOR.createFromParcel(source) else null }
        )

        override fun newArray(size: Int): Array<Input?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Input> = Creator()
    }
}
