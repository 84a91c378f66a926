/*
 * Maps a JSON response body through Gson's @SerializedName keys and lets the whole object tree
 * pass through Android Parcels. GetEItemsResponse holds a SelectEProduct, which holds an Input.
 * Input carries an EProductId (a list of Option items plus Filters), a string list of favourites
 * and an InputField. In every type, writeToParcel and the Parcel constructor must handle fields in
 * the same order. Each nullable nested object is preceded by an int flag, 1 when present and 0
 * when null. Option also chooses which of its URLs to display and bases equality on its value
 * alone.
 */
package com.dorvotro.android.performance.network.model.eproduct

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.dorvotro.android.performance.util.ViewUtils

/**
 * Root of the parceled tree. CREATOR at the end of the class rebuilds it through the secondary
 * constructor.
 */
data class GetEItemsResponse(
        @SerializedName("selectEProduct")
        var selectEProduct: SelectEProduct? = null

): Parcelable {

    /**
     * Reads the presence flag written by writeToParcel below. A 0 leaves selectEProduct null, and
     * nothing more is read for it.
     */
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() != 0) SelectEProduct.CREATOR.createFromParcel(parcel) else null)

    data class SelectEProduct(
            @SerializedName("input")
            var input: Input? = null
    ):Parcelable{
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() != 0) Input.CREATOR.createFromParcel(parcel) else null)

        // Mirrors the Parcel constructor above: the flag comes first, then the Input's own fields
        // inline, so the reader finds them at the same position.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val currentInput = input
            if (currentInput != null) {
                parcel.writeInt(1)
                currentInput.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        // Named CREATOR so the Android runtime finds it as the class's static creator. Every
        // nested type repeats this pattern.
        companion object CREATOR: Parcelable.Creator<SelectEProduct> {
            override fun createFromParcel(parcel: Parcel): SelectEProduct {
                return SelectEProduct(parcel)
            }

            override fun newArray(size: Int): Array<SelectEProduct?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class Input(

            @SerializedName("eProductId")
            var eProductId: EProductId? = null,

            @SerializedName("favoriteEproducts")
            var favoriteEproducts: List<String>? = null,

            @SerializedName("programId")
            var programId: InputField? = null

    ) :Parcelable {
        /**
         * Reads eProductId, then favoriteEproducts, then programId, exactly as writeToParcel emits
         * them. Swapping any two would misread the rest of the stream.
         */
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() != 0) EProductId.CREATOR.createFromParcel(parcel) else null,
                parcel.createStringArrayList(),
                if (parcel.readInt() != 0) InputField.CREATOR.createFromParcel(parcel) else null) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val currentEProductId = eProductId
            if (currentEProductId != null) {
                parcel.writeInt(1)
                currentEProductId.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
            // writeStringList encodes a null list itself, and createStringArrayList reads it back
            // as null, so this field needs no separate presence flag.
            parcel.writeStringList(favoriteEproducts)
            val currentProgramId = programId
            if (currentProgramId != null) {
                parcel.writeInt(1)
                currentProgramId.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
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
    }

    data class EProductId (
            @SerializedName("options")
            var options: List<Option>? = null,

            @SerializedName("filters")
            var filters: Filters? = null

    ):Parcelable {
        // Lists are written as a presence flag, then the size, then each element
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() != 0) {
                    // The size is read before any Option so the loop knows how many records to
                    // consume. For options = [a, b] the stream is 1, 2, then a's fields, then b's
                    // fields, then the filters flag.
                    val size = parcel.readInt()
                    val list = ArrayList<Option>(size)
                    repeat(size) { list.add(Option.CREATOR.createFromParcel(parcel)) }
                    list
                } else null,
                if (parcel.readInt() != 0) Filters.CREATOR.createFromParcel(parcel) else null) {
        }

        /**
         * Writes options, then filters. An empty options list writes flag 1 and size 0, so it
         * reads back as an empty list, not null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val currentOptions = options
            if (currentOptions != null) {
                parcel.writeInt(1)
                parcel.writeInt(currentOptions.size)
                for (option in currentOptions) {
                    option.writeToParcel(parcel, 0)
                }
            } else {
                parcel.writeInt(0)
            }
            val currentFilters = filters
            if (currentFilters != null) {
                parcel.writeInt(1)
                currentFilters.writeToParcel(parcel, 0)
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<EProductId> {
            override fun createFromParcel(parcel: Parcel): EProductId {
                return EProductId(parcel)
            }

            override fun newArray(size: Int): Array<EProductId?> {
                return arrayOfNulls(size)
            }
        }

        data class Option(

                @SerializedName("text")
                var text: String? = null,

                @SerializedName("eproductName")
                var eproductName: String? = null,

                @SerializedName("value")
                var value: String? = null,
                @SerializedName("categories")
                var categories: ArrayList<String>? = null,

                @SerializedName("thumbNailUrl")
                var thumbnailUrl: String? = null,

                @SerializedName("normalUrl")
                var normalUrl: String? = null,

                @SerializedName("gifUrl")
                var gifUrl: String? = null,

                @SerializedName("largeUrl")
                var largeUrl: String? = null,

                @SerializedName("videoUrl")
                var videoUrl: String? = null,

                var isFavorite : Boolean = false,

                var recognitionType: String? = null,

                var isCustomEProduct : Boolean = false,

                var customEProductPath : String? = null
        ):Parcelable{

            /**
             * Makes two passes over the same order: largeUrl, normalUrl, thumbnailUrl, gifUrl. The
             * first pass returns the first URL that ViewUtils.checkIfUrlTypeIsGif accepts; the
             * second returns the first non-empty one; otherwise the result is null. Example:
             * largeUrl "a.png" with a gifUrl the check accepts yields gifUrl, even though largeUrl
             * is non-empty.
             */
            fun getImageUrl(): String? {
                val url = when {
                    ViewUtils.checkIfUrlTypeIsGif(largeUrl) -> largeUrl
                    ViewUtils.checkIfUrlTypeIsGif(normalUrl) -> normalUrl
                    ViewUtils.checkIfUrlTypeIsGif(thumbnailUrl) -> thumbnailUrl
                    ViewUtils.checkIfUrlTypeIsGif(gifUrl) -> gifUrl
                    // TextUtils.isEmpty treats both null and "" as empty, so an empty string is
                    // skipped just like a missing URL.
                    !TextUtils.isEmpty(largeUrl) -> largeUrl
                    !TextUtils.isEmpty(normalUrl) -> normalUrl
                    !TextUtils.isEmpty(thumbnailUrl) -> thumbnailUrl
                    !TextUtils.isEmpty(gifUrl) -> gifUrl
                    else -> null
                }

                return url
            }

            /**
             * Positional reads follow writeToParcel. The order is three strings, the categories
             * block, five URL strings (thumbnail, normal, gif, large, video), the favourite int,
             * recognitionType, the custom int, then customEProductPath.
             */
            constructor(parcel: Parcel) : this(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) {
                        val size = parcel.readInt()
                        val list = ArrayList<String>(size)
                        repeat(size) { list.add(parcel.readString()!!) }
                        list
                    } else null,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString()) {

            }

            /**
             * Any field added to Option must be written here and read in the Parcel constructor at
             * the same position, or every field after it is misread.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(text)
                parcel.writeString(eproductName)
                parcel.writeString(value)
                val currentCategories = categories
                if (currentCategories != null) {
                    parcel.writeInt(1)
                    // The size goes before the strings so the reader can size its ArrayList and
                    // loop exactly that many times.
                    parcel.writeInt(currentCategories.size)
                    for (category in currentCategories) {
                        parcel.writeString(category)
                    }
                } else {
                    parcel.writeInt(0)
                }
                parcel.writeString(thumbnailUrl)
                parcel.writeString(normalUrl)
                parcel.writeString(gifUrl)
                parcel.writeString(largeUrl)
                parcel.writeString(videoUrl)
                // Booleans travel as ints, 1 for true and 0 for false. The reader treats any
                // non-zero int as true.
                parcel.writeInt(if(isFavorite) 1 else 0)
                parcel.writeString(recognitionType)
                parcel.writeInt(if(isCustomEProduct) 1 else 0)
                parcel.writeString(customEProductPath)

            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Equality ignores every field except value. Two Options with the same value but
             * different text or isFavorite compare equal, so a set or distinct() keeps only one of
             * them. The data class's generated toString and copy still cover every property.
             */
            override fun equals(other: Any?): Boolean {
                if(this === other) return true
                if(other !is Option) return false
                if(value != other.value) return false
                return true
            }

            /**
             * Matches equals: only value contributes. The result is value's hash, or 0 when value
             * is null, since 0 * 31 adds nothing.
             */
            override fun hashCode(): Int {
                var result = 0
                result = result * 31 + (value?.hashCode() ?: 0)
                return result
            }

            companion object CREATOR : Parcelable.Creator<Option> {
                override fun createFromParcel(parcel: Parcel): Option {
                    return Option(parcel)
                }

                override fun newArray(size: Int): Array<Option?> {
                    return arrayOfNulls(size)
                }
            }

        }



    }

    /**
     * Holds the categories filter. It is parceled with the same flag, size, elements layout as
     * EProductId.options, but with plain strings.
     */
    data class Filters (
            @SerializedName("categories")
            var categories: ArrayList<String>? = null,
    ):Parcelable{
        constructor(parcel: Parcel) : this(
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    val list = ArrayList<String>(size)
                    repeat(size) { list.add(parcel.readString()!!) }
                    list
                } else null) {
        }

        /**
         * For categories = ["x", "y"] the stream is 1, 2, "x", "y". A null list writes only 0, and
         * an empty list writes 1, 0.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            val currentCategories = categories
            if (currentCategories != null) {
                parcel.writeInt(1)
                parcel.writeInt(currentCategories.size)
                for (category in currentCategories) {
                    parcel.writeString(category)
                }
            } else {
                parcel.writeInt(0)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Filters> {
            override fun createFromParcel(parcel: Parcel): Filters {
                return Filters(parcel)
            }

            override fun newArray(size: Int): Array<Filters?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Describes one input field by its type, its value and two boolean states. Input holds it as
     * programId.
     */
    data class InputField (
            @SerializedName("type")
            var type: String? = null,

            @SerializedName("value")
            var value: String? = null,

            @SerializedName("required")
            var required: Boolean = false,

            @SerializedName("disabled")
            var disabled: Boolean = false
    ):Parcelable{
        /**
         * Reads type and value, then required and disabled as ints, in the order writeToParcel
         * writes them.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0) {
        }

        /**
         * Writes two strings and two ints. This fixed layout needs no presence flags because the
         * booleans cannot be null.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeString(value)
            parcel.writeInt(if (required) 1 else 0)
            parcel.writeInt(if (disabled) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<InputField> {
            override fun createFromParcel(parcel: Parcel): InputField {
                return InputField(parcel)
            }

            override fun newArray(size: Int): Array<InputField?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Top-level write: a presence flag, then the SelectEProduct subtree written inline into the
     * same parcel, so the whole response is one flat sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val currentSelectEProduct = selectEProduct
        if (currentSelectEProduct != null) {
            parcel.writeInt(1)
            currentSelectEProduct.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * Returns 0 to report that none of these parcels carry special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetEItemsResponse> {
        override fun createFromParcel(parcel: Parcel): GetEItemsResponse {
            return GetEItemsResponse(parcel)
        }

        override fun newArray(size: Int): Array<GetEItemsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
