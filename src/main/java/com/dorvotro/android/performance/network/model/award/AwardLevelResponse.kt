/*
 * Models a Gson-deserialized award-level selection response as a tree of Parcelable classes:
 * AwardLevelResponse holds a SelectAwardLevel, which holds an Input carrying an AwardLevel option
 * list and two Description fields. Each nullable child is written to a Parcel as a presence int (1
 * or 0), followed by the child's own fields only when it is present. Each CREATOR reads back in
 * exactly that order, so a writeToParcel and its matching createFromParcel must always change
 * together. The companion also builds a sample response with six fixed award options.
 */
package com.dorvotro.android.performance.network.model.award

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorvotro.android.performance.network.model.ResponseOption

open class AwardLevelResponse(@SerializedName("selectAwardLevel") var selectAwardLevel: SelectAwardLevel? = null) :
    Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AwardLevelResponse> = object : Parcelable.Creator<AwardLevelResponse> {
            // A leading 0 means selectAwardLevel was null and nothing else was written; any other
            // value means a SelectAwardLevel's fields follow.
            override fun createFromParcel(parcel: Parcel): AwardLevelResponse {
                return AwardLevelResponse(
                    if (parcel.readInt() != 0) SelectAwardLevel.CREATOR.createFromParcel(
                        parcel
                    ) else null
                )
            }

            override fun newArray(size: Int): Array<AwardLevelResponse?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns a new response filled by mockWithAwardLevels, so every call yields an
         * independent object graph.
         */
        fun mock(): AwardLevelResponse {
            val awardLevelResponse = AwardLevelResponse()
            mockWithAwardLevels(awardLevelResponse)
            return awardLevelResponse
        }

        // Fills the given response with a fixed set of sample award levels.
        @JvmStatic
        fun mockWithAwardLevels(base: AwardLevelResponse) {
            // Each level is assigned before a later line dereferences it with !!, so reordering
            // these assignments would throw a NullPointerException.
            base.selectAwardLevel = SelectAwardLevel()
            base.selectAwardLevel!!.input = Input()
            base.selectAwardLevel!!.input!!.answerIds = Description()
            base.selectAwardLevel!!.input!!.awardLevelId = AwardLevel()
            // The 2 is only an initial capacity; the list grows to hold all six options added
            // below.
            base.selectAwardLevel!!.input!!.awardLevelId!!.options = ArrayList(2)
            base.selectAwardLevel!!.input!!.recommendedAwardLevelId = Description()
            // Only value is set on the two Description fields; type and required stay null.
            base.selectAwardLevel!!.input!!.answerIds!!.value = ""
            base.selectAwardLevel!!.input!!.recommendedAwardLevelId!!.value = ""

            val optionOnTheSpot = ResponseOption()
            optionOnTheSpot.text = "On the spot"
            optionOnTheSpot.id = "5010251"
            // options was set to a non-null list above, so this ?.add always appends. The options
            // end up in the order they are added, from "On the spot" through "Platinum".
            base.selectAwardLevel!!.input!!.awardLevelId!!.options?.add(
                optionOnTheSpot
            )

            val optionCopper = ResponseOption()
            optionCopper.text = "Copper"
            optionCopper.id = "5010252"
            base.selectAwardLevel!!.input!!.awardLevelId!!.options?.add(
                optionCopper
            )

            val optionBronze = ResponseOption()
            optionBronze.text = "Bronze"
            optionBronze.id = "5010253"
            base.selectAwardLevel!!.input!!.awardLevelId!!.options?.add(
                optionBronze
            )

            val optionSilver = ResponseOption()
            optionSilver.text = "Silver"
            optionSilver.id = "5010254"
            base.selectAwardLevel!!.input!!.awardLevelId!!.options?.add(
                optionSilver
            )

            val optionGold = ResponseOption()
            optionGold.text = "Gold"
            optionGold.id = "5010255"
            base.selectAwardLevel!!.input!!.awardLevelId!!.options?.add(
                optionGold
            )

            val optionPlatinum = ResponseOption()
            optionPlatinum.text = "Platinum"
            optionPlatinum.id = "5010256"
            base.selectAwardLevel!!.input!!.awardLevelId!!.options?.add(
                optionPlatinum
            )
        }
    }

    /**
     * Passes 0 rather than the incoming flags to the child's writeToParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        selectAwardLevel?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: kotlin.run { parcel.writeInt(0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    data class SelectAwardLevel(@SerializedName("input") var input: Input? = null) : Parcelable {

        companion object CREATOR : Parcelable.Creator<SelectAwardLevel> {
            override fun createFromParcel(parcel: Parcel): SelectAwardLevel {
                return SelectAwardLevel(
                    if (parcel.readInt() != 0) Input.CREATOR.createFromParcel(
                        parcel
                    ) else null
                )
            }

            override fun newArray(size: Int): Array<SelectAwardLevel?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            input?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: kotlin.run { parcel.writeInt(0) }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    data class Input(
        @SerializedName("awardLevelId") var awardLevelId: AwardLevel? = null,
        @SerializedName("recommendedAwardLevelId") var recommendedAwardLevelId: Description? = null,
        @SerializedName("answerIds") var answerIds: Description? = null
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<Input> {
            /**
             * The reads must follow the write order: awardLevelId, then recommendedAwardLevelId,
             * then answerIds. The last two share the Description type, so swapping them would not
             * fail; it would silently exchange their values.
             */
            override fun createFromParcel(parcel: Parcel): Input {
                return Input(
                    if (parcel.readInt() != 0) AwardLevel.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) Description.CREATOR.createFromParcel(parcel) else null,
                    if (parcel.readInt() != 0) Description.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<Input?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Each field writes its own 1/0 flag, so any mix of null and non-null fields round-trips.
         * For example, null, present, null writes 0, then 1 and the Description strings, then 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            awardLevelId?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: kotlin.run { parcel.writeInt(0) }

            recommendedAwardLevelId?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: kotlin.run { parcel.writeInt(0) }

            answerIds?.let {
                parcel.writeInt(1)
                it.writeToParcel(parcel, 0)
            } ?: kotlin.run { parcel.writeInt(0) }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    data class AwardLevel(@SerializedName("options") var options: MutableList<ResponseOption>? = null) :
        Parcelable {

        companion object CREATOR : Parcelable.Creator<AwardLevel> {
            override fun createFromParcel(parcel: Parcel): AwardLevel {
                return AwardLevel(
                    if (parcel.readInt() != 0) {
                        // The element count follows the presence flag. A two-option list is
                        // written as 1, 2, then two parcelables, so this reads size 2 and loops
                        // twice.
                        val size = parcel.readInt()
                        val list = ArrayList<ResponseOption>(size)
                        for (i in 0 until size) {
                            // The class loader lets the parcel load the concrete ResponseOption
                            // class. The !! throws if an entry is read back as null.
                            list.add(
                                parcel.readParcelable<ResponseOption>(
                                    AwardLevel::class.java.classLoader
                                )!!
                            )
                        }
                        list
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<AwardLevel?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // An empty list still writes 1 and a size of 0, so it comes back as an empty list
            // rather than null.
            options?.let {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                // The incoming flags are passed through to each element here, unlike the nested
                // writes in the other classes, which pass 0.
                it.forEach { parcel.writeParcelable(it, flags) }
            } ?: kotlin.run { parcel.writeInt(0) }
        }

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Unlike its siblings this is not a data class, so equality and toString fall back to
     * identity-based defaults.
     */
    class Description(
        @SerializedName("type") var type: String? = null,
        @SerializedName("value") var value: String? = null,
        @SerializedName("required") var required: String? = null
    ) : Parcelable {

        companion object CREATOR : Parcelable.Creator<Description> {
            /**
             * Parcel string reads and writes handle null themselves, so the three strings need no
             * presence flags. They must still be read in the order type, value, required.
             */
            override fun createFromParcel(parcel: Parcel): Description {
                return Description(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Description?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeString(value)
            parcel.writeString(required)
        }

        override fun describeContents(): Int {
            return 0
        }
    }
}
