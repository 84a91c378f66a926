/*
 * Models one server response about award presentations, holding the nomination's details and one
 * Presentation entry per nominee, and filters those entries by status and by the current user for
 * task lists. Gson fills the fields from JSON, and the Parcel constructors rebuild the same
 * objects in the exact order that writeToParcel writes them. Most queries start from
 * getPendingPresentations, which keeps pending entries where the given user is the presenter or
 * designee. getOtherPresentations picks the pending entries handled by other people and stamps
 * counts on the shared Presentation objects.
 */
package com.dorvotro.android.performance.network.model.presentation

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.model.TaskType
import com.dorvotro.android.performance.network.model.ActionWithTaskItem
import com.dorvotro.android.performance.network.model.AwardListItemInterface
import com.dorvotro.android.performance.network.model.AwardPresentationBase
import com.dorvotro.android.performance.network.model.user.TaskUserInfo
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DateUtil

class PresentationResponse: AwardPresentationBase, ActionWithTaskItem, Cloneable, Parcelable {

    @SerializedName("href")
    var href: String? = null

    @SerializedName("nominationId")
    var nominationId: String? = null

    @SerializedName("programId")
    var programId: String? = null

    @SerializedName("programName")
    var programName: String? = null

    @SerializedName("nominatorId")
    var nominatorId: String? = null

    @SerializedName("nominator")
    var nominator: TaskUserInfo? = null

    @SerializedName("approvalDate")
    var approvalDate: String? = null

    @SerializedName("createdOn")
    var createdOn: String? = null

    @SerializedName("notifyNomineeConfigured")
    var notifyNomineeConfigured: Boolean = false

    @SerializedName("nominationNominees")
    var nominationNominees: ArrayList<Presentation>? = null

    override val extraInfo: String? get() {
        return null
    }

    // The name of the (first) nominee, as the server gives it.
    override val name: String? get() {
        return nominee
    }

    // True when a pending presentation has a presenter other than the given user
    override fun isProxyTask(userId: String?): Boolean {
        // getPendingPresentations only returns entries where userId is the presenter or the
        // designee, so a true result means the user matched as designee. For example, presenter
        // "u2" with designee "u1" gives true for "u1". Comparison ignores case, and a null
        // presenter id never counts.
        getPendingPresentations(userId).forEach {
            if (it.presenter?.systemUserId != null && it.presenter?.systemUserId?.equals(userId, true) == false
                    ) {
                return true
            }
        }

        return false
    }

    override fun hasPendingItems(userId: String?): Boolean {
        // Empty when userId is null, because getPendingPresentations then matches nothing.
        return getPendingPresentations(userId).size > 0
    }

    override val approvedNominations: Int get() {
        return 0
    }

    override val type: Int get() {
        return TaskType.PRESENTATION
    }

    override val id: String? get() {
        return nominationId
    }

    override val submissionTime: CharSequence? get() {
        return DateUtil.getRelativeTimeSpanString(createdOn)
    }

    override val isGroupNomination: Boolean get() {
        // Counts every nominee entry whatever its status, so two entries, one of them completed,
        // still make a group.
        return if (nominationNominees?.size != null && nominationNominees!!.size > 1) true
        else false
    }

    override fun getPersonName(currentUserId: String?): String {
        // Only the user's own pending entries are named, not all nominees.
        val presentations = getPendingPresentations(currentUserId)
        val builder = StringBuilder()
        if (presentations.size > 0) {
            if (presentations.size == 1) {
                builder.append(presentations[0].nominee!!.name)
            } else {
                // Builds "A and B" for two entries, "A, B and 1 other" for three and "A, B and 3
                // others" for five, taking the connecting words from string resources. An entry
                // with a null nominee adds nothing, so a null first nominee leaves just the second
                // name. The loop stops after the first suffix it appends.
                for (i in presentations.indices) {
                    if (presentations[i].nominee != null) {
                        if (i == 1) {
                            builder.append(presentations[i].nominee!!.name)
                        } else if (i < 1 && presentations.size > 2) {
                            builder.append(presentations[i].nominee!!.name + ", ")
                        } else if (i < 1 && presentations.size == 2) {
                            builder.append(presentations[i].nominee!!.name + " and ")
                        } else if (i > 1) {
                            // The counted rest is size minus 2, the two names already shown, and
                            // it picks the plural resource only when more than one is left.
                            builder.append(if (presentations.size - 2 > 1) " " + PerformanceApplication.getContext()?.getString(R.string.and).toString() + " " + (presentations.size - 2) + " " + PerformanceApplication.getContext()?.getString(R.string.others) else " " + PerformanceApplication.getContext()?.getString(R.string.and).toString() + " " + (presentations.size - 2) + " " + PerformanceApplication.getContext()?.getString(R.string.other))
                            break
                        }
                    }
                }
            }
        }

        return builder.toString()
    }

    override val date: String? get() {
        return createdOn
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The base class writes its part first, so the Parcel constructor must call super(in)
        // before reading these fields in this same order.
        super.writeToParcel(dest, flags)
        dest.writeString(href)
        dest.writeString(nominationId)
        dest.writeString(programId)
        dest.writeString(programName)
        dest.writeString(nominatorId)
        dest.writeParcelable(nominator, flags)
        dest.writeString(approvalDate)
        dest.writeString(createdOn)
        // These two fields come from the base class but are written here, after the class's own
        // strings.
        dest.writeString(descriptionOfAchievement)
        dest.writeString(awardLevelNames)
        // A Boolean is stored as one byte, 1 or 0, and read back as nonzero.
        dest.writeByte(if (notifyNomineeConfigured) 1.toByte() else 0.toByte())
        dest.writeTypedList(nominationNominees)
    }

    override val personSmallImageUrl: String? get() {
        // With several nominees this returns the count as text, such as "3", instead of a URL. One
        // nominee gives that nominee's thumbnail URL, and no list or an empty one gives "NA".
        return if (nominationNominees?.size != null && nominationNominees!!.size > 1) nominationNominees!!.size.toString()
        else if (nominationNominees?.size != null && nominationNominees!!.size == 1) (if (nominationNominees!![0].nominee != null) nominationNominees!![0].nominee!!.imageThumbUrl else "NA").toString()
        else "NA"
    }

    constructor()

    /**
     * Reads must mirror writeToParcel exactly, since Parcel values carry no names and any change
     * to the order shifts every later field.
     */
    protected constructor(`in`: Parcel) : super(`in`) {
        href = `in`.readString()
        nominationId = `in`.readString()
        programId = `in`.readString()
        programName = `in`.readString()
        nominatorId = `in`.readString()
        nominator = `in`.readParcelable(TaskUserInfo::class.java.classLoader)
        approvalDate = `in`.readString()
        createdOn = `in`.readString()
        descriptionOfAchievement = `in`.readString()
        awardLevelNames = `in`.readString()
        notifyNomineeConfigured = `in`.readByte().toInt() != 0
        nominationNominees = `in`.createTypedArrayList(Presentation.CREATOR)
    }

    fun getPendingPresentations(currentUserId: String?): ArrayList<Presentation> {
        val presentations = ArrayList<Presentation>()
        nominationNominees?.forEach {
            // Status is compared to the pending status ignoring case. A null currentUserId matches
            // nothing, so the result is then empty.
            if (it.status.equals(Constants.NominationState.PENDING.status, true)) {
                if (currentUserId != null && ((it.presenter?.systemUserId?.equals(currentUserId, true) == true)
                                || (it.designee?.systemUserId != null && it.designee?.systemUserId?.equals(
                                currentUserId, true) == true))) {
                    presentations.add(it)
                }
            }
        }
        return presentations
    }

    fun getOtherPresentations(currentUserId: String?): ArrayList<Presentation> {
        val presentations = ArrayList<Presentation>()
        var otherRecipients:MutableList<String?> = ArrayList<String?>()
        var otherPresenters:MutableList<String?> = ArrayList<String?>()

        nominationNominees?.forEach {
            if (it.status.equals(Constants.NominationState.PENDING.status, true)) {
                // Keeps pending entries whose presenter is someone else and whose designee is
                // either absent or has a non-null id that is someone else. A designee object with
                // a null id leaves the entry out.
                if (it.presenter?.systemUserId != null
                        && !it.presenter?.systemUserId!!.equals(currentUserId, true)
                        && ((it.designee == null || (it.designee?.systemUserId != null && !it.designee?.systemUserId!!.equals(currentUserId, true))))
                ) {
                    presentations.add(it)
                    // Names are de-duplicated here, so the counts are of distinct people, not
                    // entries.
                    if (!otherPresenters.contains(it.presenter?.name)) {
                        it.presenter?.name?.let {name->
                            otherPresenters.add(name)
                        }
                    }

                    if (!otherRecipients.contains(it.nominee?.name)) {
                        it.nominee?.name?.let {name->
                            otherRecipients.add(name)
                        }
                    }
                }
            }
        }
        // These counts are written onto the same Presentation objects held in nominationNominees,
        // so they persist on the response after this call. For example, pending entries with
        // presenters P, P and Q for nominees A, B and C give each entry otherPresenters 2 and
        // otherRecipients 3.
        presentations.forEach {
          it.otherRecipients = otherRecipients.size
          it.otherPresenters = otherPresenters.size
        }
        return presentations
    }

    fun getCompletedPresentations(): ArrayList<Presentation> {
        val presentations = ArrayList<Presentation>()
        // nominationNominees must be set before this is called, since it is dereferenced with !!.
        nominationNominees!!.forEach {
            if (it.status.equals(Constants.NominationState.COMPLETED.status, true)) {
                presentations.add(it)
            }
        }
        return presentations
    }

    override fun equals(other: Any?): Boolean {
        if (other !is PresentationResponse) return false
        val response: PresentationResponse = other
        // Ids are matched ignoring case, and two responses that both have a null nominationId
        // count as equal.
        return (response.nominationId.equals(nominationId, true))
    }

    override fun hashCode(): Int {
        var hash = 0
        // Each character is folded to lower case so that ids differing only in case, such as "Ab"
        // and "aB", hash alike, as equals needs. A null id hashes to 0.
        nominationId?.forEach { hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(it)).hashCode() }
        return hash
    }

    override fun clone(): PresentationResponse {
        try {
            return super.clone() as PresentationResponse
        } catch (e: CloneNotSupportedException) {
            // The class implements Cloneable, so this exception is wrapped as an AssertionError
            // rather than declared.
            throw AssertionError(e)
        }
    }

    fun getNomineesList(): ArrayList<TaskUserInfo?> {
        val nominees = ArrayList<TaskUserInfo?>()
        // One element per entry in order, null nominees included, and an empty list when
        // nominationNominees is null.
        nominationNominees?.forEach {
            nominees.add(it.nominee)
        }

        return nominees;
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * One nominee's presentation within the nomination, with its presenter, optional designee,
     * status and approver.
     */
    class Presentation() : Parcelable, AwardListItemInterface {

        override val userName: String? get() {
            // These getters need a non-null nominee, because they dereference it with !!.
            return nominee!!.name
        }

        override val userMailId: String? get() {
            return nominee!!.name
        }

        override val userImageURL: String? get() {
            return nominee!!.imageThumbUrl
        }

        /**
         * Neither JSON nor the Parcel carries these counts. They stay 0 until
         * getOtherPresentations sets them.
         */
        var otherRecipients: Int = 0
        var otherPresenters: Int = 0

        @SerializedName("nominationNomineeId")
        var nominationNomineeId: String? = null

        @SerializedName("nominationId")
        var nominationId: String? = null

        @SerializedName("awardLevelName")
        override var awardLevelName: String? = null

        @SerializedName("awardLevelId")
        var awardLevelId: String? = null

        @SerializedName("nominee")
        var nominee: TaskUserInfo? = null

        @SerializedName("presenter")
        var presenter: TaskUserInfo? = null

        @SerializedName("designee")
        var designee: TaskUserInfo? = null

        @SerializedName("status")
        var status: String? = null

        @SerializedName("approver")
        var approver: TaskUserInfo? = null

        @SerializedName("currentNominationApprovalId")
        var currentNominationApprovalId: String? = null

        /**
         * Field order here must match this class's writeToParcel one to one.
         */
        protected constructor(`in`: Parcel) : this() {
            nominationNomineeId = `in`.readString()
            nominationId = `in`.readString()
            awardLevelName = `in`.readString()
            awardLevelId = `in`.readString()
            nominee = `in`.readParcelable(TaskUserInfo::class.java.classLoader)
            presenter = `in`.readParcelable(TaskUserInfo::class.java.classLoader)
            designee = `in`.readParcelable(TaskUserInfo::class.java.classLoader)
            status = `in`.readString()
            approver = `in`.readParcelable(TaskUserInfo::class.java.classLoader)
            currentNominationApprovalId = `in`.readString()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(nominationNomineeId)
            dest.writeString(nominationId)
            dest.writeString(awardLevelName)
            dest.writeString(awardLevelId)
            dest.writeParcelable(nominee, flags)
            dest.writeParcelable(presenter, flags)
            dest.writeParcelable(designee, flags)
            dest.writeString(status)
            dest.writeParcelable(approver, flags)
            dest.writeString(currentNominationApprovalId)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Presentation> = object : Parcelable.Creator<Presentation> {
                override fun createFromParcel(source: Parcel): Presentation {
                    // Unlike the outer creator, this one never returns null, so lists built with
                    // createTypedArrayList hold non-null items.
                    return Presentation(source)
                }

                override fun newArray(size: Int): Array<Presentation?> {
                    return arrayOfNulls(size)
                }
            }

            fun mock(): Presentation {
                // Returns an entry with every field null and both counts 0.
                return Presentation()
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PresentationResponse?> = object : Parcelable.Creator<PresentationResponse?> {
            override fun createFromParcel(source: Parcel): PresentationResponse? {
                // Goes through the protected Parcel constructor, which reads the base-class fields
                // before this class's own fields.
                return PresentationResponse(source)
            }

            override fun newArray(size: Int): Array<PresentationResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
