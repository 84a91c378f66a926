/*
 * Models a server response about choosing approvers and presenters. Gson fills it through the
 * SerializedName keys, and hand-written Parcelable code passes it between Android components.
 * ApproverResponse wraps ApproversAndPresenters, which wraps Input, which holds a CorporateValue,
 * lists of Presenter and Approver, several Note fields and cc user ids. Each writeToParcel writes
 * a nullable child as an int flag, 1 or 0, followed by that child's own data, and the matching
 * Parcel constructor reads the same fields in the same order. Any field added, removed or
 * reordered must change on both sides together. Approver and Presenter also act as User entries
 * with a derived selection type and user options.
 */
package com.dorvotro.android.performance.network.model.approvers

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorvotro.android.performance.network.model.HasSelection
import com.dorvotro.android.performance.network.model.HasUserOptions
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.SelectionType
import com.dorvotro.android.performance.network.model.UserOption
import com.dorvotro.android.performance.network.model.eproduct.EProductsSelectedResponse
import com.dorvotro.android.performance.network.model.user.User
import kotlinx.parcelize.parcelableCreator

/**
 * Parcel layout: a presence flag, then the ApproversAndPresenters data when the flag is 1, then
 * privateRecognitionEnabled as 1 or 0.
 */
class ApproverResponse(
        @SerializedName("selectApproversAndPresenters")
        var selectApproversAndPresenters: ApproversAndPresenters? = null,
        @SerializedName("privateRecognitionEnabled")
        var privateRecognitionEnabled: Boolean = false
) : Parcelable {

    /**
     * Any non-zero flag counts as present, and the boolean reads 0 as false and any other int as
     * true, which mirrors the 1/0 written below.
     */
    constructor(source: Parcel) : this(
            source.readInt().takeIf { it != 0 }?.let { ApproversAndPresenters.CREATOR.createFromParcel(source) },
            0 != source.readInt()
    )

    override fun describeContents() = 0

    @SuppressLint("ParcelClassLoader")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The let block ends with a Unit-returning call, so its result is never null and the
            // elvis writes 0 only when the property itself is null.
            this@ApproverResponse.selectApproversAndPresenters?.let {
                writeInt(1)
                // The child is written with flags 0, not the incoming flags, so the caller's flags
                // are not passed down.
                it.writeToParcel(dest, 0)
            } ?: writeInt(0)
            writeInt(if (privateRecognitionEnabled) 1 else 0)
        }

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ApproverResponse> = object : Parcelable.Creator<ApproverResponse> {
            override fun createFromParcel(source: Parcel): ApproverResponse = ApproverResponse(source)
            // Slots start as null and are filled by the caller.
            override fun newArray(size: Int): Array<ApproverResponse?> = arrayOfNulls(size)
        }
    }

    /**
     * Layout: a presence flag followed by the Input data when present.
     */
    data class ApproversAndPresenters(
            @SerializedName("input")
            var input: Input? = null
    ) : Parcelable {
        constructor(source: Parcel) : this(
                source.readInt().takeIf { it != 0 }?.let { Input.CREATOR.createFromParcel(source) }

        )

        override fun describeContents() = 0

        @SuppressLint("ParcelClassLoader")
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                this@ApproversAndPresenters.input?.let {
                    writeInt(1)
                    it.writeToParcel(dest, 0)
                } ?: writeInt(0)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ApproversAndPresenters> = object : Parcelable.Creator<ApproversAndPresenters> {
                override fun createFromParcel(source: Parcel): ApproversAndPresenters = ApproversAndPresenters(source)
                override fun newArray(size: Int): Array<ApproversAndPresenters?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Layout: eight entries in declaration order. Nullable objects are a flag plus data. The two
     * lists are a flag, a count, and then each element written by its own writeToParcel with no
     * per-element flag, so the reader calls each element's CREATOR directly.
     */
    data class Input(
            @SerializedName("corporateValueId")
            var corporateValueId: CorporateValue? = null,
            @SerializedName("presenterIds")
            var presenterIds: ArrayList<Presenter>? = null,
            @SerializedName("approverIds")
            var approverIds: ArrayList<Approver>? = null,
            @SerializedName("message")
            var message: Note? = null,
            @SerializedName("thankYouNote")
            var thankYouNote: Note? = null,
            @SerializedName("noteToApprover")
            var noteToApprover: Note? = null,
            @SerializedName("boiLabelLine1OverrideField")
            var boiLabelLine1OverrideField: Note? = null,
            @SerializedName("ccUserIds")
            var ccUserIds: EProductsSelectedResponse.CCUserIds? = null
    ) : Parcelable {
        /**
         * Example: presenterIds holding two entries writes 1, 2 and then two Presenter blocks.
         * Reading sees 1, takes 2 as the count, builds a list with capacity 2 and reads two
         * Presenters. A null list writes only 0 and reads back as null. An empty list writes 1, 0
         * and reads back as an empty list.
         */
        constructor(source: Parcel) : this(
                source.readInt().takeIf { it != 0 }?.let { CorporateValue.CREATOR.createFromParcel(source) },
                source.readInt().takeIf { it != 0 }?.let { source.readInt() }?.let {
                    ArrayList<Presenter>(it).apply {
                        // Counts down from the written size, reading one element per step.
                        var itx = it
                        while (itx != 0) {
                            add(Presenter.CREATOR.createFromParcel(source))
                            itx--
                        }
                    }
                },
                source.readInt().takeIf { it != 0 }?.let { source.readInt() }?.let {
                    ArrayList<Approver>(it).apply {
                        var itx = it
                        while (itx != 0) {
                            add(Approver.CREATOR.createFromParcel(source))
                            itx--
                        }
                    }
                },
                source.readInt().takeIf { it != 0 }?.let { Note.CREATOR.createFromParcel(source) },
                source.readInt().takeIf { it != 0 }?.let { Note.CREATOR.createFromParcel(source) },
                source.readInt().takeIf { it != 0 }?.let { Note.CREATOR.createFromParcel(source) },
                source.readInt().takeIf { it != 0 }?.let { Note.CREATOR.createFromParcel(source) },
                source.readInt().takeIf { it != 0 }?.let { parcelableCreator<EProductsSelectedResponse.CCUserIds>().createFromParcel(source) }

        )

        override fun describeContents() = 0

        @SuppressLint("ParcelClassLoader")
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                this@Input.corporateValueId?.let {
                    writeInt(1)
                    it.writeToParcel(dest, 0)
                } ?: writeInt(0)
                // Must stay in step with the presenter read in the constructor: flag, size, then
                // elements.
                this@Input.presenterIds?.let {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { presenterId ->
                        presenterId.writeToParcel(dest, 0)
                    }
                } ?: writeInt(0)
                this@Input.approverIds?.let {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { approverId ->
                        approverId.writeToParcel(dest, 0)
                    }
                } ?: writeInt(0)
                this@Input.message?.let {
                    writeInt(1)
                    it.writeToParcel(dest, 0)
                } ?: writeInt(0)
                this@Input.thankYouNote?.let {
                    writeInt(1)
                    it.writeToParcel(dest, 0)
                } ?: writeInt(0)
                this@Input.noteToApprover?.let {
                    writeInt(1)
                    it.writeToParcel(dest, 0)
                } ?: writeInt(0)
                this@Input.boiLabelLine1OverrideField?.let {
                    writeInt(1)
                    it.writeToParcel(dest, 0)
                } ?: writeInt(0)
                // Written last, so it is also read last.
                this@Input.ccUserIds?.let {
                    writeInt(1)
                    it.writeToParcel(dest, 0)
                } ?: writeInt(0)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Input> = object : Parcelable.Creator<Input> {
                override fun createFromParcel(source: Parcel): Input = Input(source)
                override fun newArray(size: Int): Array<Input?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Layout: required and disabled as ints, then the options flag, the size, and each option
     * through writeParcelable. writeParcelable also records the class name, so readParcelable can
     * rebuild the concrete type with the given class loader.
     */
    data class CorporateValue(
            @SerializedName("required")
            var required: Boolean = false,
            @SerializedName("disabled")
            var disabled: Boolean = false,
            @SerializedName("options")
            var options: ArrayList<ResponseOption>? = null
    ) : Parcelable {
        constructor(source: Parcel) : this(
                0 != source.readInt(),
                0 != source.readInt(),
                source.readInt().takeIf { it != 0 }?.let { source.readInt() }?.let {
                    ArrayList<ResponseOption>(it).apply {
                        var itx = it
                        while (itx != 0) {
                            // Uses this class's loader to resolve the option class name stored by
                            // writeParcelable.
                            add(source.readParcelable(CorporateValue::class.java.classLoader))
                            itx--
                        }
                    }
                }
        )

        override fun describeContents() = 0

        @SuppressLint("ParcelClassLoader")
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(if (required) 1 else 0)
                writeInt(if (disabled) 1 else 0)
                this@CorporateValue.options?.let {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { option ->
                        writeParcelable(option, flags)
                    }

                } ?: writeInt(0)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CorporateValue> = object : Parcelable.Creator<CorporateValue> {
                override fun createFromParcel(source: Parcel): CorporateValue = CorporateValue(source)
                override fun newArray(size: Int): Array<CorporateValue?> = arrayOfNulls(size)
            }
        }
    }


    /**
     * The JSON key "selection-type" fills the raw string selectionTypeValue, and the typed
     * selectionType is derived from it. When the constructor is called without them, id and name
     * default to value and placeholder.
     */
    data class Approver(
            @SerializedName("type")
            var type: ApproverType? = null,
            @SerializedName("value")
            var value: String? = null,
            @SerializedName("required")
            var required: Boolean = false,
            @SerializedName("placeholder")
            var placeholder: String? = null,
            @SerializedName("options")
            var options: ArrayList<UserOption>? = null,
            @SerializedName("selection-type")
            var selectionTypeValue: String? = null,
            override var id: String? = value,
            override var name: String? = placeholder
    ) : User(),

            HasSelection,
            HasUserOptions,

            Parcelable {

        /**
         * Constant names travel as strings in the parcel, so renaming a constant breaks reading of
         * parcels written with the old name.
         */
        enum class ApproverType {
            select,
            hidden,
            text
        }

        /**
         * Reads in exactly the order writeToParcel writes. selectionType is never parcelled;
         * parseSelectionType() rebuilds it from selectionTypeValue when the object is recreated.
         */
        constructor(source: Parcel) : this(
                if (0 != source.readInt()) ApproverType.valueOf(source.readString()!!) else null,
                source.readString(),
                0 != source.readInt(),
                source.readString(),
                source.readInt().takeIf { it != 0 }?.let { source.readInt() }?.let {
                    // Same count-down loop as Input, but each option carries its own class name
                    // via readParcelable.
                    ArrayList<UserOption>(it).apply {
                        var itx = it
                        while (itx != 0) {
                            add(source.readParcelable(Approver::class.java.classLoader))
                            itx--
                        }
                    }
                },
                source.readString(),
                source.readString(),
                source.readString()
        )

        /**
         * Yields null when selectionTypeValue is null.
         */
        private fun parseSelectionType() = selectionTypeValue?.let { SelectionType.getType(it) }
        /**
         * Returns options when present. Otherwise it returns a new one-item list that marks this
         * approver itself as selected.
         */
        fun setOptions(): ArrayList<UserOption> = options ?: arrayListOf(UserOption(id, name, true))

        /**
         * Computed once, on first read, from selectionTypeValue through parseSelectionType(). Later
         * changes to selectionTypeValue are not reflected here. Because it is not a
         * primary-constructor property, it takes no part in equals, hashCode or toString, and
         * copy() recomputes it from the copied selectionTypeValue, so an overwritten value is lost.
         */
        override var selectionType: SelectionType? = null
            get() = field ?: parseSelectionType().also { field = it }


        /**
         * Always empty for approvers, as the User contract requires some value.
         */
        override val extraInfo: String get() {
            return ""
        }

        /**
         * Reports the required flag taken from the response.
         */
        override fun isRequired(): Boolean {
            return required
        }

        /**
         * Approvers carry no image, so this is always null.
         */
        override val personSmallImageUrl: String? get() {
            return null
        }

        /**
         * Fixed on first read. If options is null, this holds a single selected option built
         * from id and name; for example, id "a1" and name "n1" give [UserOption("a1", "n1",
         * true)]. Later edits to options do not update it, and it is left out of equals.
         */
        override var userOptions: ArrayList<UserOption>? = null
            get() = field ?: setOptions().also { field = it }

        override fun describeContents() = 0

        /**
         * selectionType and userOptions are not written; both are recomputed lazily on the
         * receiving side. writeString accepts null, so the plain string fields need no flag.
         */
        @SuppressLint("ParcelClassLoader")
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                this@Approver.type?.let {
                    writeInt(1)
                    // The enum is stored by name and read back with valueOf, so only names that
                    // exist in ApproverType round-trip.
                    writeString(it.name)
                } ?: writeInt(0)
                writeString(this@Approver.value)
                writeInt(if (required) 1 else 0)
                writeString(this@Approver.placeholder)
                this@Approver.options?.let {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { option ->
                        writeParcelable(option, flags)
                    }

                } ?: writeInt(0)
                // Only the raw string is sent; the typed value is rebuilt from it.
                writeString(this@Approver.selectionTypeValue)
                // id and name are written explicitly, so after a round trip they keep their
                // current values rather than falling back to value and placeholder.
                writeString(this@Approver.id)
                writeString(this@Approver.name)
            }

        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Approver> = object : Parcelable.Creator<Approver> {
                override fun createFromParcel(source: Parcel): Approver = Approver(source)
                override fun newArray(size: Int): Array<Approver?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Differs from Approver in two ways. selectionType is a constructor property bound directly to
     * "selection-type", so it counts in equals and is parcelled as a flag plus the enum name. The
     * fallback option in setOptions uses value rather than id.
     */
    data class Presenter(
            @SerializedName("type")
            var type: PresenterType? = null,
            @SerializedName("value")
            var value: String? = null,
            @SerializedName("required")
            var required: Boolean = false,
            @SerializedName("placeholder")
            var placeholder: String? = null,
            @SerializedName("options")
            var options: ArrayList<UserOption>? = null,
            @SerializedName("selection-type")
            override var selectionType: SelectionType? = null,
            override var id: String? = value,
            override var name: String? = placeholder
    ) : User(),
            HasSelection,
            HasUserOptions,
            Parcelable {

        enum class PresenterType {
            select,
            hidden,
            text
        }

        /**
         * Reads in the same order as writeToParcel below, including the selectionType flag and
         * name after the options.
         */
        constructor(source: Parcel) : this(
                if (0 != source.readInt()) PresenterType.valueOf(source.readString()!!) else null,
                source.readString(),
                0 != source.readInt(),
                source.readString(),
                source.readInt().takeIf { it != 0 }?.let { source.readInt() }?.let {
                    ArrayList<UserOption>(it).apply {
                        var itx = it
                        while (itx != 0) {
                            add(source.readParcelable(Presenter::class.java.classLoader))
                            itx--
                        }
                    }
                },
                if (0 != source.readInt()) SelectionType.valueOf(source.readString()!!) else null,
                source.readString(),
                source.readString()
        )

        /**
         * The fallback option takes value, not id, so a later change to id alone does not show up
         * in it.
         */
        fun setOptions(): ArrayList<UserOption> = options ?: arrayListOf(UserOption(value, name, true))


        override fun isRequired(): Boolean {
            return required
        }


        /**
         * Cached on first read like Approver's. It is not a constructor property, so it is left
         * out of equals, hashCode, toString and copy.
         */
        override var userOptions: ArrayList<UserOption>? = null
            get() = field ?: setOptions().also { field = it }
        override val extraInfo: String get() {
            return ""
        }

        /**
         * Presenters carry no image, so this is always null.
         */
        override val personSmallImageUrl: String? get() {
            return null
        }

        override fun describeContents() = 0

        @SuppressLint("ParcelClassLoader")
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                this@Presenter.type?.let {
                    writeInt(1)
                    writeString(it.name)
                } ?: writeInt(0)
                writeString(this@Presenter.value)
                writeInt(if (required) 1 else 0)
                writeString(this@Presenter.placeholder)
                this@Presenter.options?.let {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { option ->
                        writeParcelable(option, flags)
                    }

                } ?: writeInt(0)
                // Written as a flag plus enum name, matching the read in the Parcel constructor.
                this@Presenter.selectionType?.let {
                    writeInt(1)
                    writeString(it.name)
                } ?: writeInt(0)
                // Like Approver, id and name are sent explicitly, so they survive a round trip
                // even when they differ from value and placeholder.
                writeString(this@Presenter.id)
                writeString(this@Presenter.name)
            }

        }

        /**
         * Same static CREATOR pattern as the other nested types, which Input uses to read each
         * Presenter in its list.
         */
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Presenter> = object : Parcelable.Creator<Presenter> {
                override fun createFromParcel(source: Parcel): Presenter = Presenter(source)
                override fun newArray(size: Int): Array<Presenter?> = arrayOfNulls(size)
            }
        }
    }
}
