/*
 * Describes one recipient field whose keys Gson maps from JSON (type, required, disabled,
 * suggestions), and lets it be passed through Android Parcels. writeToParcel and
 * Creator.createFromParcel must keep the same field order, so any new field has to be added to
 * both at the same position.
 */
package com.dorvotro.android.performance.network.model.reward

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RecipientObject(@SerializedName("type")
                           var type: String? = null
                    ,@SerializedName("required")
                    var required: kotlin.Boolean = false
                    ,@SerializedName("disabled")
                    var disabled: kotlin.Boolean = false
                    ,@SerializedName("suggestions")
                    var suggestions: Suggestions? = null):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.type)
        // Booleans go out as ints, 1 or 0; the reader counts any nonzero value as true.
        parcel.writeInt(if (this.required) 1 else 0)
        parcel.writeInt(if (this.disabled) 1 else 0)
        // Presence flag followed by the nested object
        val suggestions = this.suggestions
        if (suggestions != null) {
            parcel.writeInt(1)
            // The nested Suggestions writes its href straight into this same parcel, so its data
            // follows the flag with nothing between them.
            suggestions.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }


    class Creator :Parcelable.Creator<RecipientObject> {
        override fun newArray(size: Int): Array<RecipientObject?> {
            return arrayOfNulls(size)
        }
        override fun createFromParcel(parcel: Parcel):RecipientObject {
            var type=parcel.readString()
            var required=parcel.readInt() != 0
            var disabled=parcel.readInt() != 0
            // A flag of 0 yields null and reads nothing more. A 1 lets Suggestions.CREATOR consume
            // the string that follows.
            var suggestions=if (parcel.readInt() != 0) Suggestions.CREATOR.createFromParcel(parcel) else null
            return RecipientObject(type, required, disabled, suggestions)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecipientObject> = Creator()
    }

}
