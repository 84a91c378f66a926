/*
 * Award presentation model that Gson maps from JSON keys of the same names and that Android can
 * parcel. writeToParcel writes nine string fields in a fixed order, and the protected Parcel
 * constructor reads them back in that same order. awardLevelNames and descriptionOfAchievement are
 * not written to the parcel, so they stay null after a round trip.
 */
package com.dorvotro.android.performance.network.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class AwardPresentationBase : Parcelable {
    /**
     * open, so a subclass may override it; writeToParcel reads through this.awardLevel and
     * therefore picks up the override.
     */
    @SerializedName("awardLevel") open var awardLevel: String? = null
    @SerializedName("awardLevelNames") var awardLevelNames: String? = null
    @SerializedName("descriptionOfAchievement") var descriptionOfAchievement: String? = null
    @SerializedName("nomineeImageUrl") @JvmField var nomineeImageUrl: String? = null
    @SerializedName("nominee") @JvmField var nominee: String? = null
    @SerializedName("thankYouNote") @JvmField var thankYouNote: String? = null
    @SerializedName("noteToApprover") var noteToApprover: String? = null
    @SerializedName("message") @JvmField var message: String? = null
    @SerializedName("presenter") @JvmField var presenter: String? = null
    @SerializedName("program") var program: String? = null
    @SerializedName("corporateValue") @JvmField var corporateValue: String? = null

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here must match the Parcel constructor field for field; adding a field means
     * adding it in both places at the same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.nomineeImageUrl)
        dest.writeString(this.nominee)
        dest.writeString(this.awardLevel)
        dest.writeString(this.thankYouNote)
        dest.writeString(this.noteToApprover)
        dest.writeString(this.message)
        dest.writeString(this.presenter)
        dest.writeString(this.program)
        dest.writeString(this.corporateValue)
    }

    constructor()

    /**
     * Protected so that subclasses can reuse this read order from their own Parcel constructors.
     */
    protected constructor(`in`: Parcel) {
        this.nomineeImageUrl = `in`.readString()
        this.nominee = `in`.readString()
        this.awardLevel = `in`.readString()
        this.thankYouNote = `in`.readString()
        this.noteToApprover = `in`.readString()
        this.message = `in`.readString()
        this.presenter = `in`.readString()
        this.program = `in`.readString()
        this.corporateValue = `in`.readString()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AwardPresentationBase> = object : Parcelable.Creator<AwardPresentationBase> {
            override fun createFromParcel(source: Parcel): AwardPresentationBase {
                // Always builds a base AwardPresentationBase, so a subclass needs its own CREATOR
                // to come back as its own type.
                return AwardPresentationBase(source)
            }

            override fun newArray(size: Int): Array<AwardPresentationBase?> {
                return arrayOfNulls(size)
            }
        }
    }
}
