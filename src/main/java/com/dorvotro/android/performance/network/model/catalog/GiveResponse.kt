/*
 * Models a JSON response as a chain of nested objects, where GiveResponse holds Recognize, which
 * holds Input, which holds RecipientIds, which holds Suggestions. Gson maps each field through its
 * @SerializedName key. Every level implements Parcelable by hand. writeToParcel emits fields in a
 * fixed order, and the Parcel constructor reads them back in that same order. Nested objects are
 * written with writeTypedObject and rebuilt through the child's CREATOR. Nullable Booleans and the
 * nullable Int use a leading presence int, and companion mock functions build a fully populated
 * sample tree from the top down.
 */
package com.dorvotro.android.performance.network.model.catalog

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

// Nullable booleans are written as a presence flag followed by the value.
private fun Parcel.writeBooleanValue(value: Boolean?) {
    // A non-null value takes two ints and null takes one. For example, false is written as 1,0 and
    // null as a single 0.
    if (value != null) {
        writeInt(1)
        writeInt(if (value) 1 else 0)
    } else {
        writeInt(0)
    }
}

private fun Parcel.readBooleanValue(): Boolean? {
    // Reads exactly as many ints as the writer wrote, because the second readInt only runs when
    // the flag is nonzero. For example, 1,1 gives true, 1,0 gives false and 0 gives null.
    return if (readInt() != 0) readInt() != 0 else null
}

/**
 * Every constructor parameter has a default, so Kotlin also generates the no-argument constructor
 * that the mock builders call.
 */
data class GiveResponse(
    @SerializedName("recognize")
    var recognize: Recognize? = null,

    @SerializedName("href")
    var href: String? = null,

    @SerializedName("hasBulkPermission")
    var hasBulkPermission: Boolean? = null,

    @SerializedName("termsOfService")
    var termsOfService: Boolean? = null,

    @SerializedName("daysFromLastRecognition")
    var daysFromLastRecognition: Int? = null
) : Parcelable {

    data class Recognize(
        @SerializedName("action")
        var action: String? = null,

        @SerializedName("method")
        var method: String? = null,

        @SerializedName("input")
        var input: Input? = null
    ) : Parcelable {

        /**
         * The read order action, method, input must match writeToParcel in Recognize. A swap would
         * hand one field's bytes to another.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readTypedObject(Input.CREATOR))

        data class Input(

            @SerializedName("recipientIds")
            var recipientIds: RecipientIds? = null
        ) : Parcelable {

            // Input carries only recipientIds, so its parcel holds a single typed object that may
            // be null.
            constructor(parcel: Parcel) : this(parcel.readTypedObject(RecipientIds.CREATOR))

            data class RecipientIds(
                @SerializedName("type")
                var type: String? = null,

                @SerializedName("required")
                var required: Boolean? = null,

                @SerializedName("disabled")
                var disabled: Boolean? = null,

                @SerializedName("suggestions")
                var suggestions: Suggestions? = null,

                @SerializedName("placeholder")
                var placeholder: String? = null,

                @SerializedName("multiple")
                var multiple: Boolean? = null
            ) : Parcelable {

                // This read order must stay identical to RecipientIds.writeToParcel. The Boolean
                // helpers consume one or two ints each, so any reordering shifts every later read.
                constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readBooleanValue(),
                    parcel.readBooleanValue(),
                    parcel.readTypedObject(Suggestions.CREATOR),
                    parcel.readString(),
                    parcel.readBooleanValue()
                )

                data class Suggestions(
                    @SerializedName("href")
                    var href: String? = null
                ) : Parcelable {
                    constructor(parcel: Parcel) : this(parcel.readString())

                    override fun writeToParcel(parcel: Parcel, flags: Int) {
                        // Suggestions writes only href, so its constructor reads a single string
                        // back.
                        parcel.writeString(href)
                    }

                    // No file descriptors are written at any level, so every describeContents
                    // returns 0.
                    override fun describeContents() = 0

                    class Creator : Parcelable.Creator<Suggestions> {
                        override fun createFromParcel(parcel: Parcel): Suggestions {
                            return Suggestions(parcel)
                        }

                        override fun newArray(size: Int): Array<Suggestions?> {
                            return arrayOfNulls(size)
                        }
                    }

                    companion object {
                        @JvmField
                        val CREATOR: Parcelable.Creator<Suggestions> = Creator()

                        fun mockSuggestions(): Suggestions {
                            return Suggestions().apply {
                                href = "https://service-qa.example:443/api/search/users{?q}"
                            }
                        }
                    }
                }

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(type)
                    // The three Booleans go through writeBooleanValue so that null survives the
                    // round trip instead of collapsing to false.
                    parcel.writeBooleanValue(required)
                    parcel.writeBooleanValue(disabled)
                    // The flags argument is 0 because nothing here returns a parcelable value.
                    parcel.writeTypedObject(suggestions, 0)
                    parcel.writeString(placeholder)
                    parcel.writeBooleanValue(multiple)
                }

                override fun describeContents() = 0

                class Creator : Parcelable.Creator<RecipientIds> {
                    override fun createFromParcel(parcel: Parcel): RecipientIds {
                        return RecipientIds(parcel)
                    }

                    override fun newArray(size: Int): Array<RecipientIds?> {
                        return arrayOfNulls(size)
                    }
                }

                companion object {
                    @JvmField
                    val CREATOR: Parcelable.Creator<RecipientIds> = Creator()

                    /**
                     * Builds a sample where required and multiple are true and disabled is false.
                     * Its suggestions come from mockSuggestions, so the nested sample is complete.
                     */
                    fun mockRecipientIds(): RecipientIds {
                        return RecipientIds().apply {
                            type = "text"
                            required = true
                            multiple = true
                            disabled = false
                            placeholder = "Enter name or email"
                            suggestions = Suggestions.mockSuggestions()
                        }
                    }
                }
            }

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeTypedObject(recipientIds, 0)
            }

            override fun describeContents() = 0

            class Creator : Parcelable.Creator<Input> {
                override fun createFromParcel(parcel: Parcel): Input {
                    return Input(parcel)
                }

                override fun newArray(size: Int): Array<Input?> {
                    return arrayOfNulls(size)
                }
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Input> = Creator()

                /**
                 * Chains into mockRecipientIds, which keeps the mock tree fully populated down to
                 * Suggestions.
                 */
                fun mockInput(): Input {
                    return Input().apply {
                        recipientIds = RecipientIds.mockRecipientIds()
                    }
                }
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(action)
            parcel.writeString(method)
            parcel.writeTypedObject(input, 0)
        }

        override fun describeContents() = 0

        class Creator : Parcelable.Creator<Recognize> {
            override fun createFromParcel(parcel: Parcel): Recognize {
                return Recognize(parcel)
            }

            override fun newArray(size: Int): Array<Recognize?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Recognize> = Creator()

            /**
             * Composes the lower mock builders, so GiveResponse.mock yields values at every
             * nesting level.
             */
            fun mockRecognize(): Recognize {
                return Recognize().apply {
                    action = "https://service-qa.example:443/api/types"
                    method = "POST"
                    input = Input.mockInput()
                }
            }
        }
    }

    /**
     * The last argument decodes daysFromLastRecognition inline with the same flag-then-value
     * scheme as the Booleans. The arguments are evaluated left to right, which keeps this in step
     * with writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readTypedObject(Recognize.CREATOR),
        parcel.readString(),
        parcel.readBooleanValue(),
        parcel.readBooleanValue(),
        if (parcel.readInt() != 0) parcel.readInt() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedObject(recognize, 0)
        parcel.writeString(href)
        parcel.writeBooleanValue(hasBulkPermission)
        parcel.writeBooleanValue(termsOfService)
        // Copying the mutable property into a local val allows the smart cast to Int. It also
        // keeps the flag and the written value consistent.
        val days = daysFromLastRecognition
        if (days != null) {
            parcel.writeInt(1)
            parcel.writeInt(days)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<GiveResponse> {
        override fun createFromParcel(parcel: Parcel): GiveResponse {
            return GiveResponse(parcel)
        }

        override fun newArray(size: Int): Array<GiveResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GiveResponse> = Creator()

        /**
         * Here daysFromLastRecognition = 22 is parcelled as 1,22, and the false Booleans as 1,0
         * each.
         */
        fun mock(): GiveResponse {
            return GiveResponse().apply {
                recognize = Recognize.mockRecognize()
                href = "https://service-qa.example:443/api"
                hasBulkPermission = false
                termsOfService = false
                daysFromLastRecognition = 22
            }
        }
    }
}
