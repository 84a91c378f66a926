package com.dorvotro.android.performance.network.model

import android.os.Parcel
import android.os.Parcelable
import android.widget.Checkable

/**
 * A ResponseOption that can be checked and carries its own display name, for use as a Checkable
 * item and an ActionWithPerson. name returns the stored name when one is set, otherwise the option
 * text. extraInfo and personSmallImageUrl are always null. Its parcel format is the checked flag
 * first, then the ResponseOption fields, then name, and the Parcel constructor reads them in that
 * same order. JvmField exposes checked as a plain Java field, and JvmOverloads adds a no-argument
 * constructor.
 */
open class UserOption @JvmOverloads constructor(@JvmField var checked: Boolean = false) : ResponseOption(), ActionWithPerson, Checkable, Parcelable {

    // The display name is the stored name, falling back to the option text
    override val name: String?
        get() = storedName ?: text

    override val extraInfo: String?
        get() = null

    override val personSmallImageUrl: String?
        get() = null

    private var storedName: String? = null

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun toggle() {
        // Goes through setChecked rather than the field, so an override of setChecked also sees
        // toggles.
        setChecked(!isChecked())
    }

    override fun isChecked(): Boolean {
        return checked
    }

    open fun setName(name: String?) {
        storedName = name
    }

    /**
     * Must read in the exact order writeToParcel writes. This differs from ResponseOption's order
     * because checked comes first and name comes last.
     */
    constructor(parcel: Parcel) : this() {
        checked = readBooleanNull(parcel)
        text = parcel.readString()
        id = parcel.readString()
        businessUnit = parcel.readString()
        isSelectedOption = readBooleanNull(parcel)
        isSuggestedOption = readBooleanNull(parcel)
        // The value written was the computed name, so with text "Bob" and no stored name,
        // storedName becomes "Bob" after a round trip.
        setName(parcel.readString())
    }

    /**
     * text stays null here, so name comes only from the given name.
     */
    constructor(id: String?, name: String?, checked: Boolean) : this() {
        this.id = id
        this.setName(name)
        setChecked(checked)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        writeBooleanNull(dest, checked)
        dest.writeString(text)
        dest.writeString(id)
        dest.writeString(businessUnit)
        writeBooleanNull(dest, isSelectedOption)
        writeBooleanNull(dest, isSuggestedOption)
        dest.writeString(name)
    }

    /**
     * Private copies are needed because ResponseOption's helpers are private. They use the same
     * format: 1 for true, 0 for false.
     */
    private fun readBooleanNull(source: Parcel): Boolean {
        val value = source.readInt()
        return if (value != 0) value == 1 else false
    }

    private fun writeBooleanNull(dest: Parcel, field: Boolean) {
        if (field == true) {
            dest.writeInt(1)
        } else if (field == false) {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserOption> = object : Parcelable.Creator<UserOption> {
            override fun createFromParcel(source: Parcel): UserOption {
                return UserOption(source)
            }

            override fun newArray(size: Int): Array<UserOption?> {
                return arrayOfNulls(size)
            }
        }
    }

}
