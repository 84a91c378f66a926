/*
 * Models a selectable option from a server response, mapped by Gson from the keys text, value,
 * businessUnit and selected. Equality and hashing use only id and text, while ordering uses id.
 * Parceling writes text, id, businessUnit and the two flags as ints. The protected Parcel
 * constructor reads them back in that same order. getOptionsFromIntent unwraps a Parceler-wrapped
 * list stored under TAG.
 */
package com.dorvotro.android.performance.network.model

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import org.parceler.Parcels

/**
 * Constructor parameters are copied in init because the properties are declared in the body, where
 * they carry their Gson annotations.
 */
open class ResponseOption(text: String? = null,
                          id: String? = null,
                          businessUnit: String? = null,
                          isSelectedOption: Boolean = false,
                          isSuggestedOption: Boolean = false) : Comparable<ResponseOption>, HasId, Parcelable {

    @SerializedName("text")
    var text: String? = null

    @SerializedName("value")
    override var id: String? = null

    @SerializedName("businessUnit")
    var businessUnit: String? = null

    @SerializedName("selected")
    var isSelectedOption: Boolean = false

    var isSuggestedOption: Boolean = false

    init {
        this.text = text
        this.id = id
        this.businessUnit = businessUnit
        this.isSelectedOption = isSelectedOption
        this.isSuggestedOption = isSuggestedOption
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) {
            return true
        }

        if (other !is ResponseOption) {
            return false
        }

        // Only id and text decide equality. For example, ("A", "1") selected equals ("A", "1")
        // unselected, because businessUnit and both flags are ignored.
        return if (id != other.id) {
            false
        } else text == other.text

    }

    override fun hashCode(): Int {
        // Combines text's hash times 31 with id's hash, using the same two fields as equals so
        // equal options hash alike.
        var result = if (text != null) text!!.hashCode() else 0
        result = result * 31 + if (id != null) id!!.hashCode() else 0
        return result
    }

    override fun compareTo(another: ResponseOption): Int {
        // Both ids must be non-null, or the !! throws NullPointerException. Comparison is
        // lexicographic on the id string.
        return id!!.compareTo(another.id!!)
    }

    /**
     * The Boolean is non-null, so this always writes exactly one int, 1 or 0.
     */
    private fun writeBooleanNull(dest: Parcel, field: Boolean) {
        if (field == true) {
            dest.writeInt(1)
        } else if (field == false) {
            dest.writeInt(0)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(id)
        dest.writeString(businessUnit)
        writeBooleanNull(dest, isSelectedOption)
        writeBooleanNull(dest, isSuggestedOption)
    }

    private fun readBooleanNull(source: Parcel): Boolean {
        val value = source.readInt()
        // Only 1 reads as true; 0 or any other int reads as false.
        return if (value != 0) value == 1 else false
    }

    /**
     * Read order must mirror writeToParcel: text, id, businessUnit, selected, suggested.
     */
    protected constructor(parcel: Parcel) : this() {
        text = parcel.readString()
        id = parcel.readString()
        businessUnit = parcel.readString()
        isSelectedOption = readBooleanNull(parcel)
        isSuggestedOption = readBooleanNull(parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Simple class name, used as the Intent extra key that getOptionsFromIntent reads.
         */
        val TAG: String = ResponseOption::class.java.simpleName

        @JvmField
        val CREATOR: Parcelable.Creator<ResponseOption> = object : Parcelable.Creator<ResponseOption> {
            override fun createFromParcel(source: Parcel): ResponseOption {
                return ResponseOption(source)
            }

            override fun newArray(size: Int): Array<ResponseOption?> {
                return arrayOfNulls(size)
            }
        }

        fun getOptionsFromIntent(intent: Intent?): List<ResponseOption>? {
            // A null intent yields null. Otherwise the extra stored under TAG is unwrapped by
            // Parceler into a list.
            return if (intent != null) {
                val parcelable = intent.getParcelableExtra<Parcelable>(TAG)
                Parcels.unwrap<List<ResponseOption>>(parcelable)
            } else {
                null
            }
        }
    }
}
