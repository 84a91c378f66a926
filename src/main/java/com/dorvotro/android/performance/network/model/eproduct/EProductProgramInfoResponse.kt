/*
 * Holds a program-settings response that Gson fills from JSON by the SerializedName keys, and lets
 * it travel between Android components by writing the Parcelable code by hand at each level. The
 * response holds an EProductInfo, which holds an Input, which in turn holds CorporateValueId,
 * AwardLevelId, CCUserIds and three Note values. Each writeToParcel writes fields in a fixed
 * order, putting an int flag of 1 or 0 before each nullable field. The matching private Parcel
 * constructor reads them back in exactly that order, so a change to one side must be made on the
 * other too. Nested objects are written inline through their own writeToParcel, so no type name
 * goes into the parcel and the reader must already know each type.
 */
package com.dorvotro.android.performance.network.model.eproduct

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.approvers.Note
import kotlinx.parcelize.parcelableCreator

data class EProductProgramInfoResponse(
    @SerializedName("eProductProgInfo") var eProductProgInfo: EProductInfo? = null,
    @SerializedName("privateRecognitionEnabled") var privateRecognitionEnabled: Boolean = false,
    @SerializedName("ecardUploadPhotoEnabled") var ecardUploadPhotoEnabled: Boolean = false
) : Parcelable {

    /**
     * Arguments are evaluated left to right, which matches the write order: the info flag and its
     * inline body, then the two booleans, where any nonzero int reads as true.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else EProductInfo.CREATOR.createFromParcel(parcel) },
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    /**
     * For example, a response with no info, privateRecognitionEnabled true and
     * ecardUploadPhotoEnabled false writes the ints 0, 1, 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The presence flag must come before the nested body, because the reader checks it to
        // decide whether to call EProductInfo's creator or return null.
        eProductProgInfo?.let { dest.writeInt(1);this.eProductProgInfo!!.writeToParcel(dest, 0) } ?: dest.writeInt(
            0
        )

        dest.writeInt(if (privateRecognitionEnabled) 1 else 0)
        dest.writeInt(if (ecardUploadPhotoEnabled) 1 else 0)
    }

    /**
     * Returns 0 because none of these fields hold file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that the class gets the static CREATOR field that Android
     * looks up when it rebuilds the object from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<EProductProgramInfoResponse> {
        override fun createFromParcel(parcel: Parcel): EProductProgramInfoResponse {
            return EProductProgramInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<EProductProgramInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Wraps one optional Input and writes it with the same flag-then-body pattern.
     */
    data class EProductInfo(
        @SerializedName("input") var input: Input? = null
    ) : Parcelable {

        private constructor(parcel: Parcel) : this(

            parcel.readInt().let { if (it == 0) null else Input.CREATOR.createFromParcel(parcel) }
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            input?.let { dest.writeInt(1);this.input!!.writeToParcel(dest, 0) } ?: dest.writeInt(0)

        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<EProductInfo> {
            override fun createFromParcel(parcel: Parcel): EProductInfo {
                return EProductInfo(parcel)
            }

            override fun newArray(size: Int): Array<EProductInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Input(
        @SerializedName("corporateValueId") var corporateValueId: CorporateValueId? = null,
        @SerializedName("awardLevelId") var awardLevelId: AwardLevelId? = null,
        @SerializedName("ccUserIds") var ccUserIds: CCUserIds? = null,
        @SerializedName("message") var message: Note? = null,
        @SerializedName("notifyViewed") var notifyViewed: Note? = null,
        @SerializedName("scheduledDeliverDate") var scheduledDeliverDate: Note? = null
    ) : Parcelable {
        /**
         * Reads six flag-and-body pairs in declaration order; the last three all use Note's
         * creator, so any reordering of message, notifyViewed and scheduledDeliverDate would go
         * unnoticed and swap their values.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readInt().let { if (it == 0) null else CorporateValueId.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else AwardLevelId.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else CCUserIds.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else Note.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else Note.CREATOR.createFromParcel(parcel) },
            parcel.readInt().let { if (it == 0) null else Note.CREATOR.createFromParcel(parcel) }

        ) {
        }

        /**
         * For example, if only awardLevelId and message are set, this writes 0, then 1 and the
         * award body, then 0, then 1 and the message body, then 0 and 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            corporateValueId?.let {
                dest.writeInt(1)
                corporateValueId!!.writeToParcel(dest, 0)
            } ?: dest.writeInt(0)

            awardLevelId?.let {
                dest.writeInt(1)
                awardLevelId!!.writeToParcel(dest, 0)
            } ?: dest.writeInt(0)

            ccUserIds?.let {
                dest.writeInt(1)
                ccUserIds!!.writeToParcel(dest, 0)
            } ?: dest.writeInt(0)

            message?.let {
                dest.writeInt(1)
                message!!.writeToParcel(dest, 0)
            } ?: dest.writeInt(0)

            notifyViewed?.let {
                dest.writeInt(1)
                notifyViewed!!.writeToParcel(dest, 0)
            } ?: dest.writeInt(0)

            scheduledDeliverDate?.let {
                dest.writeInt(1)
                scheduledDeliverDate!!.writeToParcel(dest, 0)
            } ?: dest.writeInt(0)

        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Input> {
            override fun createFromParcel(parcel: Parcel): Input {
                return Input(parcel)
            }

            override fun newArray(size: Int): Array<Input?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Unlike the other lists here, prePopulatedValues is not nullable, so it is written with
         * no presence flag: just the count and then each element inline.
         */
        data class CCUserIds(
            @SerializedName("used") var used: Boolean = false,
            @SerializedName("editable") var editable: Boolean = false,
            @SerializedName("prePopulatedValues") var prePopulatedValues: MutableList<EProductsSelectedResponse.PopulatedValue> = ArrayList()
        ) : Parcelable {

            private constructor(parcel: Parcel) : this(

                parcel.readInt() != 0,
                parcel.readInt() != 0,
                mutableListOf<EProductsSelectedResponse.PopulatedValue>().apply {
                    // This count must equal the number of elements written; with an empty list it
                    // is 0 and nothing more is read.
                    val size = parcel.readInt()
                    repeat(size) {

                        // parcelableCreator looks up PopulatedValue's CREATOR by reflection and
                        // reads one element inline, which matches the direct writeToParcel call
                        // used when writing.
                        val obj =
                            parcelableCreator<EProductsSelectedResponse.PopulatedValue>().createFromParcel(parcel)
                        add(obj)
                    }
                }
            ) {
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {

                dest.writeInt(if (used) 1 else 0)
                dest.writeInt(if (editable) 1 else 0)
                // The let only groups the statements; since the list is never null, the count is
                // always written.
                prePopulatedValues.let {
                    dest.writeInt(prePopulatedValues.size)
                    prePopulatedValues.forEach { value ->
                        value.writeToParcel(dest, 0)
                    }
                }

            }

            override fun describeContents(): Int {
                return 0
            }

            companion object CREATOR : Parcelable.Creator<CCUserIds> {
                override fun createFromParcel(parcel: Parcel): CCUserIds {
                    return CCUserIds(parcel)
                }

                override fun newArray(size: Int): Array<CCUserIds?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * options is nullable, so null and empty are kept apart: null writes the flag 0, while an
     * empty list writes the flag 1 and then a count of 0.
     */
    data class CorporateValueId(
        @SerializedName("required") var required: Boolean = false,
        @SerializedName("disabled") var disabled: Boolean = false,
        @SerializedName("options") var options: ArrayList<ResponseOption>? = null
    ) : Parcelable {

        private constructor(parcel: Parcel) : this(
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readInt().let { hasElements ->
                if (hasElements == 0) null
                else ArrayList<ResponseOption>().apply {
                    val size = parcel.readInt()
                    repeat(size) {

                        // Unlike the nested types, ResponseOption goes through writeParcelable,
                        // which records its class name; readParcelable resolves that name with
                        // this class's loader.
                        val obj =
                            parcel.readParcelable<ResponseOption>(
                                CorporateValueId::class.java.classLoader
                            ) as ResponseOption
                        add(obj)
                    }
                }
            }
        ) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {

            dest.writeInt(if (required) 1 else 0)
            dest.writeInt(if (disabled) 1 else 0)
            // Order on the wire is required, disabled, the options flag, the count, then each
            // option.
            options?.let {
                dest.writeInt(1)
                dest.writeInt(options!!.size)
                options!!.forEach { data ->
                    dest.writeParcelable(data, flags)
                }
            } ?: dest.writeInt(0)

        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CorporateValueId> {
            override fun createFromParcel(parcel: Parcel): CorporateValueId {
                return CorporateValueId(parcel)
            }

            override fun newArray(size: Int): Array<CorporateValueId?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * All three fields are nullable, so required has three states and each field gets its own
     * presence flag.
     */
    data class AwardLevelId(
        @SerializedName("type") var type: AwardLevelType? = null,
        @SerializedName("required") var required: Boolean? = null,
        @SerializedName("options") var options: ArrayList<ResponseOption>? = null
    ) : Parcelable {

        /**
         * type is stored by its enum name, and valueOf throws IllegalArgumentException if the
         * parcel holds a name that is not a constant of AwardLevelType.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readInt().let { instance ->
                if (instance == 0) null
                else AwardLevelType.valueOf(parcel.readString()!!)
            },
            parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
            parcel.readInt().let { hasElements ->
                if (hasElements == 0) null
                else ArrayList<ResponseOption>().apply {
                    val size = parcel.readInt()
                    repeat(size) {
                        val obj =
                            parcel.readParcelable<ResponseOption>(
                                AwardLevelId::class.java.classLoader
                            ) as ResponseOption
                        add(obj)
                    }
                }
            }
        ) {
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {

            type?.let {
                dest.writeInt(1)
                dest.writeString(type!!.name)
            } ?: dest.writeInt(0)

            // The Boolean takes two ints: null writes 0, false writes 1 then 0, and true writes 1
            // then 1.
            required?.let {
                dest.writeInt(1)
                dest.writeInt(if (required!!) 1 else 0)
            } ?: dest.writeInt(0)

            // Same layout as CorporateValueId's options: a presence flag, a count, then each
            // option written with writeParcelable so it can be read back by class name.
            options?.let {
                dest.writeInt(1)
                dest.writeInt(options!!.size)
                options!!.forEach { data ->
                    dest.writeParcelable(data, flags)
                }
            } ?: dest.writeInt(0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<AwardLevelId> {
            override fun createFromParcel(parcel: Parcel): AwardLevelId {
                return AwardLevelId(parcel)
            }

            override fun newArray(size: Int): Array<AwardLevelId?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Gson matches JSON enum strings to constant names, so only the value "select" becomes a
         * non-null type.
         */
        enum class AwardLevelType { select }
    }
}
