/*
 * Holds one postal address that comes from Gson-parsed JSON, is passed between Android components
 * as a Parcelable, and is built from form fields. Values enter through the serialized constructor
 * fields, through fromEditTexts, or through the fixed mock records. The getters then derive
 * display text, email text and a validity flag from the same mutable fields. Identity depends on
 * id alone, so two instances with different text but equal ids count as the same address.
 * writeToParcel and Creator.createFromParcel must keep one shared field order.
 */
package com.dorvotro.android.performance.network.model.catalog

import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.TextUtils
import android.widget.EditText
import com.google.gson.annotations.SerializedName

/**
 * The explicit equals, hashCode and toString below replace the versions a data class would
 * generate. isChecked has no SerializedName, so Gson maps it under its own field name.
 */
data class CatalogAddress(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("addressLine1")
    var addressLine1: String? = null,
    @SerializedName("addressLine2")
    var addressLine2: String? = null,
    @SerializedName("addressLine3")
    var addressLine3: String? = null,
    @SerializedName("city")
    var city: String? = null,
    @SerializedName("county")
    var county: String? = null,
    @SerializedName("postalCode")
    var postalCode: String? = null,
    @SerializedName("state")
    var state: String? = null,
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("editable")
    var isEditable: Boolean = false,
    @SerializedName("taxJurisdictionCode")
    var taxJurisdictionCode: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("recipientFirstName")
    var recipientFirstName: String? = null,
    @SerializedName("recipientLastName")
    var recipientLastName: String? = null,
    @SerializedName("addressType")
    var addressType: Int = 0,
    var isChecked: Boolean = false
) : Parcelable {

    /**
     * Joins the first and last name with one space and treats null as empty, so "Jane" and "Doe"
     * give "Jane Doe" and two nulls give a single space.
     */
    val userName: String
        get() {
            val builder = StringBuilder()
            builder.append(recipientFirstName ?: "").append(" ").append(recipientLastName ?: "")
            return builder.toString()
        }

    /**
     * Builds display text and skips any part that is null or empty, so missing lines leave no
     * stray commas.
     */
    val userAddress: String get() {
        val userAddress = StringBuilder()
        if (addressLine1 != null && !TextUtils.isEmpty(addressLine1)) {
            userAddress.append(addressLine1)
        }
        if (addressLine2 != null && !TextUtils.isEmpty(addressLine2)) {
            userAddress.append("," + addressLine2)
        }
        if (addressLine3 != null && !TextUtils.isEmpty(addressLine3)) {
            userAddress.append("," + addressLine3)
        }
        if (city != null && !TextUtils.isEmpty(city)) {
            // trimIndent drops the blank first and last lines and the four-space indent, so this
            // appends "\n" plus the city and puts the city on its own line.
            userAddress.append(("\n\n    " + city + "\n    ").trimIndent())
        }
        if (state != null && !TextUtils.isEmpty(state)) {
            userAddress.append("," + state)
        }
        // The postal code follows the state with no separator, so mock 1 gives "123 Sample
        // Avenue\nSalt Lake City,UT84111".
        if (postalCode != null && !TextUtils.isEmpty(postalCode)) {
            userAddress.append(postalCode)
        }
        return userAddress.toString()
    }

    /**
     * Equality uses only id. Two addresses with null ids are equal, such as two fresh results of
     * fromEditTexts.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The class check rejects other types before the cast, so the !! uses below always see a
        // non-null address.
        if (other == null || other.javaClass != this.javaClass) {
            return false
        }
        val address = other as CatalogAddress?
        return if (id != null) id == address!!.id else address!!.id == null
    }

    /**
     * Matches equals: equal ids give equal hashes, and every null-id address hashes to 0, so a
     * HashSet keeps only one of them.
     */
    override fun hashCode(): Int {
        return if (id != null) id.hashCode() else 0
    }

    /**
     * Follows the layout of userAddress but checks only for null and leaves out the postal code.
     * Empty strings still add their comma, so an addressLine2 of "" from fromEditTexts yields "123
     * Sample Avenue,". Mock 1 gives "123 Sample Avenue\nSalt Lake City,UT".
     */
    fun getUserAddressForEmail(): String {
        val userAddress = StringBuilder()
        if (addressLine1 != null) {
            userAddress.append(addressLine1)
        }
        if (addressLine2 != null) {
            userAddress.append("," + addressLine2)
        }
        if (addressLine3 != null) {
            userAddress.append("," + addressLine3)
        }
        if (city != null) {
            userAddress.append(("\n\n    " + city + "\n    ").trimIndent())
        }
        if (state != null) {
            userAddress.append("," + state)
        }
        return userAddress.toString()
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "CatalogAddress(" +
                "id=$id, " +
                "addressLine1=$addressLine1, " +
                "addressLine2=$addressLine2, " +
                "addressLine3=$addressLine3, " +
                "city=$city, county=$county, " +
                "postalCode=$postalCode, " +
                "state=$state, " +
                "country=$country, " +
                "isEditable=$isEditable, " +
                "taxJurisdictionCode=$taxJurisdictionCode, " +
                "name=$name, " +
                "recipientFirstName=$recipientFirstName, " +
                "recipientLastName=$recipientLastName, " +
                "addressType=$addressType, " +
                "isChecked=$isChecked" +
                ")"
    }

    /**
     * A nullable Long has no direct parcel form, so a flag comes first: 1 followed by the value,
     * or 0 alone. Booleans travel as 1 or 0 ints. Creator.createFromParcel reads in exactly this
     * order, so adding, removing or reordering a write without the matching read shifts every
     * later value.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        if (this.id != null) {
            parcel.writeInt(1)
            parcel.writeLong(this.id!!)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(this.addressLine1)
        parcel.writeString(this.addressLine2)
        parcel.writeString(this.addressLine3)
        parcel.writeString(this.city)
        parcel.writeString(this.county)
        parcel.writeString(this.postalCode)
        parcel.writeString(this.state)
        parcel.writeString(this.country)
        parcel.writeInt(if (this.isEditable) 1 else 0)
        parcel.writeString(this.taxJurisdictionCode)
        parcel.writeString(this.name)
        parcel.writeString(this.recipientFirstName)
        parcel.writeString(this.recipientLastName)
        parcel.writeInt(this.addressType)
        parcel.writeInt(if (this.isChecked) 1 else 0)
    }

    /**
     * True only when id is set and the recipient names, addressLine1, city, postal code, country
     * and name are neither null nor blank, plus the colony rule. addressLine2, county and state
     * are not checked. Since fromEditTexts leaves id null, a form-built address stays invalid
     * until an id is assigned.
     */
    val isValid: Boolean
        get() = this.id != null
                && !this.recipientFirstName.isNullOrBlank()
                && !this.recipientLastName.isNullOrBlank()
                && !this.addressLine1.isNullOrBlank()
                && !this.city.isNullOrBlank()
                && !this.postalCode.isNullOrBlank()
                && !this.country.isNullOrBlank()
                && !this.name.isNullOrBlank()
                && this.isColonyValueValid

    // Mexican and Brazilian addresses need the colony in addressLine3
    private val isColonyValueValid: Boolean
        get() = if (this.country != "MX" && this.country != "BR") {
            // The comparison is exact and case-sensitive, so "mx" or a null country takes this
            // branch. A null country is still rejected by isValid itself.
            true
        } else {
            !this.addressLine3.isNullOrBlank()
        }

    /**
     * Kotlin evaluates constructor arguments left to right, so each read consumes the next value
     * in the order writeToParcel wrote them.
     */
    class Creator : Parcelable.Creator<CatalogAddress> {
        override fun createFromParcel(`in`: Parcel): CatalogAddress {
            // A flag of 0 means no long follows, and id becomes null.
            val id = if (`in`.readInt() != 0) `in`.readLong() else null
            return CatalogAddress(
                id,
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readInt() != 0,
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readString(),
                `in`.readInt(),
                `in`.readInt() != 0
            )
        }

        /**
         * Returns i null slots for the platform to fill.
         */
        override fun newArray(i: Int): Array<CatalogAddress?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CatalogAddress> = Creator()

        /**
         * Returns a new mutable list holding mock records 1, 2 and 3 in that order.
         */
        fun mocklist(): MutableList<CatalogAddress> {
            val list: MutableList<CatalogAddress> = ArrayList()
            list.add(mock(1))
            list.add(mock(2))
            list.add(mock(3))
            return list
        }

        /**
         * The argument selects a fixed record and is not the resulting id: mock(1) has id
         * 21844225. Any other argument matches no branch and returns an address with only default
         * values, so its id is null and isValid is false. Every record uses addressType 5 and
         * state UT.
         */
        fun mock(id: Int): CatalogAddress {
            val catalogAddress = CatalogAddress()
            when (id) {
                1 -> {
                    catalogAddress.id = 21844225L
                    catalogAddress.addressLine1 = "123 Sample Avenue"
                    catalogAddress.addressLine2 = null
                    catalogAddress.addressLine3 = null
                    catalogAddress.city = "Salt Lake City"
                    catalogAddress.county = null
                    catalogAddress.postalCode = "84111"
                    catalogAddress.state = "UT"
                    catalogAddress.country = "US"
                    catalogAddress.taxJurisdictionCode = null
                    catalogAddress.name = "Home"
                    catalogAddress.recipientFirstName = "Jane"
                    catalogAddress.recipientLastName = "Doe"
                    catalogAddress.addressType = 5
                }
                2 -> {
                    catalogAddress.id = 21844212L
                    catalogAddress.addressLine1 = "Back to the Future"
                    catalogAddress.addressLine2 = null
                    catalogAddress.addressLine3 = null
                    catalogAddress.city = "New York City"
                    catalogAddress.county = null
                    catalogAddress.postalCode = "84112"
                    catalogAddress.state = "UT"
                    catalogAddress.country = "US"
                    catalogAddress.taxJurisdictionCode = null
                    catalogAddress.name = "Home"
                    catalogAddress.recipientFirstName = "Emmett Lathrop"
                    catalogAddress.recipientLastName = "Brown"
                    catalogAddress.addressType = 5
                }
                3 -> {
                    catalogAddress.id = 21844315L
                    catalogAddress.addressLine1 = "Back to the Future 2"
                    catalogAddress.addressLine2 = null
                    catalogAddress.addressLine3 = null
                    catalogAddress.city = "Salt Lake City"
                    catalogAddress.county = null
                    catalogAddress.postalCode = "84113"
                    catalogAddress.state = "UT"
                    catalogAddress.country = "US"
                    catalogAddress.taxJurisdictionCode = null
                    catalogAddress.name = "Home"
                    catalogAddress.recipientFirstName = "Marty"
                    catalogAddress.recipientLastName = "McFly"
                    catalogAddress.addressType = 5
                }
            }
            return catalogAddress
        }

        /**
         * Copies form text as typed, without trimming, so empty fields become "" rather than null.
         * id stays null, taxJurisdictionCode is null, addressType is fixed at 5, and isEditable
         * and isChecked stay false. addressLine3 and country arrive as plain strings, and state is
         * null unless stateCode is given.
         */
        fun fromEditTexts(
            edtAddressName: EditText,
            edtFirstName: EditText,
            edtLastName: EditText,
            edtAddressLine1: EditText,
            edtAddressLine2: EditText,
            edtAddressLine3: String,
            edtCity: EditText,
            edtCountry: String?,
            edtPostCode: EditText,
            stateCode: String? = null
        ): CatalogAddress {
            val address = CatalogAddress()
            address.name = getString(edtAddressName.text)
            address.recipientFirstName = edtFirstName.text.toString()
            address.recipientLastName = edtLastName.text.toString()
            address.addressLine1 = edtAddressLine1.text.toString()
            address.addressLine2 = edtAddressLine2.text.toString()
            address.addressLine3 = edtAddressLine3
            address.city = edtCity.text.toString()
            address.postalCode = edtPostCode.text.toString()
            address.state = stateCode
            address.country = edtCountry
            address.taxJurisdictionCode = null
            address.addressType = 5

            return address
        }

        /**
         * Converts the Editable to a String. Here it is used for the address name.
         */
        fun getString(text: Editable): String {
            return text.toString()
        }
    }
}
