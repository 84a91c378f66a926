/*
 * Holds one wall event as parsed by Gson from JSON (the id may arrive under "id" or "eventId") and
 * carries it between Android components as a Parcelable. Equality and hashing depend on the id
 * alone, so sets and list diffs treat two copies of the same event as one even when other fields
 * differ. The Parcel constructor reads fields in exactly the order writeToParcel writes them. Each
 * nullable non-string field is preceded by a presence int (1 or 0), so any change to one method's
 * order or fields must be mirrored in the other.
 */
package com.dorvotro.android.performance.network.model.wall

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorvotro.android.performance.network.model.user.UserInfo

data class SocialEvent(
        @SerializedName(value = "id", alternate = arrayOf("eventId")) var id: String? = null,
        @SerializedName("href") var href: String? = null,
        @SerializedName("date") var date: String? = null,
        @SerializedName("message") var message: String? = null,
        @SerializedName("displayDepartment") var displayDepartment: Boolean? = false,
        @SerializedName("recipients") var recipients: List<UserInfo>? = arrayListOf(),
        @SerializedName("nominator") var nominator: UserInfo? = null,
        var mNominator: UserInfo? = null,
        @SerializedName("comments") var comments: DetailsLink? = null,
        var commentsResponse: CommentsResponse? = null,
        @SerializedName("award") var award: Award? = null,
        @SerializedName("appreciations") var appreciations: DetailsLink? = null,
        var appreciation: Appreciations? = null,
        @SerializedName("eProductId") var eProductId: Long? = null,
        @SerializedName("userUploadedImageId") var userUploadedImageId: Long? = null,
        var viewMoreStatus: Boolean? = null) : Parcelable {

    // Events are considered equal when their ids match
    override fun equals(other: Any?): Boolean {
        // These overrides replace the data-class equals and hashCode, so fields other than id are
        // ignored.
        if (other === this) return true
        if (other !is SocialEvent) return false

        // Two events that both have a null id also compare equal here.
        if (other.id == id) return true

        return false
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, which matches equals treating two null ids as equal.
        return id?.hashCode() ?: 0
    }

    /**
     * The four strings are read directly; each following field starts with a presence int. For
     * example, displayDepartment = true is read as 1 then 1, false as 1 then 0, and null as a
     * single 0.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null },
            parcel.readInt().let {
                // The list is read as presence flag, size, then that many UserInfo records. A
                // written empty list (1, 0) comes back as an empty ArrayList, not null.
                if (it != 0) {
                    val size = parcel.readInt()
                    ArrayList<UserInfo>(size).apply { repeat(size) { add(UserInfo.CREATOR.createFromParcel(parcel)) } }
                } else null
            },
            parcel.readInt().let { if (it != 0) UserInfo.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().let { if (it != 0) UserInfo.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().let { if (it != 0) DetailsLink.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().let { if (it != 0) CommentsResponse.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().let { if (it != 0) Award.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().let { if (it != 0) DetailsLink.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().let { if (it != 0) Appreciations.CREATOR.createFromParcel(parcel) else null },
            parcel.readInt().let { if (it != 0) parcel.readLong() else null },
            parcel.readInt().let { if (it != 0) parcel.readLong() else null },
            parcel.readInt().let { if (it != 0) parcel.readInt() != 0 else null }) {
    }

    /**
     * The presence flag is written only via the elvis branch when the field is null, so each field
     * takes either one int or a flag plus its payload.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(href)
        parcel.writeString(date)
        parcel.writeString(message)
        displayDepartment?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        recipients?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            // Each recipient writes itself inline with flags 0, matching the
            // CREATOR.createFromParcel calls on read.
            it.forEach { it.writeToParcel(parcel, 0) }
        } ?: parcel.writeInt(0)
        nominator?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        mNominator?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        comments?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        commentsResponse?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        award?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        appreciations?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        appreciation?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        eProductId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        userUploadedImageId?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        viewMoreStatus?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field that Android looks up to rebuild
     * SocialEvent instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<SocialEvent> {
        override fun createFromParcel(parcel: Parcel): SocialEvent {
            return SocialEvent(parcel)
        }

        override fun newArray(size: Int): Array<SocialEvent?> {
            return arrayOfNulls(size)
        }
    }
}
