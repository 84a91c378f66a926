/*
 * Holds one approval task as read from the server: nomination details plus four lists of nominees
 * (pending, transferred, declined, approved), each a nested Approval. Getters derive the task-list
 * display values from these lists: nominee names, the nomination count, a thumbnail or count
 * string, and a combined award-level label. Every class here can be written to and rebuilt from a
 * Parcel, and each reader must consume fields in exactly the order its writer produced them. The
 * outer class writes its base-class state first and then its own fields. Equality for both outer
 * and nested objects rests on a case-insensitive id.
 */
package com.dorvotro.android.performance.network.model.approval

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.model.TaskType
import com.dorvotro.android.performance.network.model.ActionWithTaskItem
import com.dorvotro.android.performance.network.model.AwardListItemInterface
import com.dorvotro.android.performance.network.model.AwardPresentationBase
import com.dorvotro.android.performance.network.model.SelectionType
import com.dorvotro.android.performance.network.model.approvers.ApproverResponse
import com.dorvotro.android.performance.network.model.user.TaskUserInfo
import com.dorvotro.android.performance.util.DateUtil
import java.util.Date
import java.util.Locale

/**
 * Approval response from server with awards and nominee details
 */
open class ApprovalResponse : AwardPresentationBase, ActionWithTaskItem, Parcelable, Cloneable {

    /**
     * href link to approve
     */
    @SerializedName("href")
    var href: String? = null

    /**
     * nomination id of current approval response
     */
    @SerializedName("nominationId")
    var nominationId: String? = null

    /**
     * department name
     */
    @SerializedName("department")
    var department: String? = null

    /**
     * award level id
     */
    @SerializedName("awardLevelId")
    var awardLevelId: String? = null

    /**
     * program id of this award level
     */
    @SerializedName("programId")
    var programId: String? = null

    /**
     * Nomination date of given award level
     */
    @SerializedName("nominationDate")
    var nominationDate: String? = null

    /**
     * Nominator info details
     */
    @SerializedName("nominator")
    var nominator: TaskUserInfo? = null

    /**
     * List of pending nominees to be approved onder this award level
     */
    @SerializedName("pendingNominees")
    var pendingNominees: ArrayList<Approval>? = null

    /**
     * List of transfered nominees under this award level
     */
    @SerializedName("transferredNominees")
    var transferredNominees: ArrayList<Approval>? = null

    /**
     * List of decliced nominees under this awardl levels
     */
    @SerializedName("declinedNominees")
    var declinedNominees: ArrayList<Approval>? = null

    /**
     * List of approved Nominees under this award level
     */
    @SerializedName("approvedNominees")
    var approvedNominees: ArrayList<Approval>? = null

    /**
     * Local UI flag that is not written by writeToParcel, so a copy rebuilt from a Parcel always
     * starts with false.
     */
    var isAwardLevelEdited = false

    /**
     * No-argument constructor; every nominee list starts as null until filled in.
     */
    constructor() : super()

    /**
     * model for individual nominee and their details
     */
    class Approval() : Parcelable, AwardListItemInterface {
        // Wraps the optional award level of an approval action. Its parcel form is a presence flag
        // followed by the AwardLevel body.
        data class ApprovalInput(
                @SerializedName("awardLevel")
                var awardLevels: AwardLevel? = null
        ) : Parcelable {
            /**
             * Writes 1 followed by the AwardLevel when one is present, else only 0;
             * Creator.createFromParcel reads this flag to decide whether a body follows.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                awardLevels?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } ?: parcel.writeInt(0)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Any nonzero flag counts as present, so it must stay in step with the 1/0 written by
             * writeToParcel.
             */
            class Creator : Parcelable.Creator<ApprovalInput> {
                override fun createFromParcel(parcel: Parcel): ApprovalInput {
                    return ApprovalInput(
                            when (parcel.readInt()) {
                                0 -> null
                                else -> AwardLevel.CREATOR.createFromParcel(parcel)
                            }
                    )
                }

                override fun newArray(size: Int): Array<ApprovalInput?> {
                    return arrayOfNulls(size)
                }

            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ApprovalInput> = Creator()
            }
        }

        /**
         * href
         */
        @SerializedName("href")
        var href: String? = null

        /**
         * Approval id
         */
        @SerializedName("approvalId")
        var approvalId: String? = null

        /**
         * Current approver info of nominee
         */
        @SerializedName("currentApprover")
        var currentApprover: TaskUserInfo? = null

        /**
         * Nominee info
         */
        @SerializedName("nominee")
        var nominee: TaskUserInfo? = null

        /**
         * Nominee id
         */
        @SerializedName("nominationNomineeId")
        var nominationNomineeId: String? = null

        /**
         * Departmennt name
         */
        @SerializedName("department")
        var department: String? = null

        /**
         * Next approver info
         */
        @SerializedName("nextApprover")
        var nextApprover: ApproverResponse.Approver? = null

        /**
         * presenter info details
         */
        @SerializedName("presenter")
        var presenter: TaskUserInfo? = null

        /**
         * Whether this approval is the final one
         */
        @SerializedName("finalApproval")
        var finalApproval: Boolean = false

        // Read together with finalApproval by isFinalApprovalAndCanChangeAward.
        @SerializedName("canChangeAwardLevel")
        var canChangeAwardLevel: Boolean = false

        // Parcelled as a nested Parcelable, so it may be null on both sides of a round trip.
        @SerializedName("approvalAction")
        var approvalAction: ApprovalAction? = null

        /**
         * Check for value if transfer can be done for nomination
         */
        @SerializedName("canTransfer")
        var canTransfer: Boolean = false

        /**
         * checkk for value if for this approval nominee is terminated or not
         */
        @SerializedName("nomineeTerminated")
        var nomineeTerminated: Boolean = false

        /**
         * Action date of given approval
         */
        @SerializedName("actionDate")
        var actionDate: String? = null
        // Holds the award level id of this single nominee, separate from the response-level
        // awardLevelId.
        @SerializedName("awardLevelId")
        var awardLevelId: String? = null
        @SerializedName("awardName")
        var awardName: String? = null
        @SerializedName("approver")
        var approver: TaskUserInfo? = null

        /**
         * Approval action holding the award level input
         */
        data class ApprovalAction(
                @SerializedName("input")
                var input: ApprovalInput? = null
        ) : Parcelable {
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                input?.let {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, 0)
                } ?: parcel.writeInt(0)
            }

            override fun describeContents(): Int {
                return 0
            }

            class Creator : Parcelable.Creator<ApprovalAction> {
                override fun createFromParcel(parcel: Parcel): ApprovalAction {
                    return ApprovalAction(
                            when (parcel.readInt()) {
                                0 -> null
                                else -> ApprovalInput.CREATOR.createFromParcel(parcel)
                            }
                    )
                }

                override fun newArray(size: Int): Array<ApprovalAction?> {
                    return arrayOfNulls(size)
                }

            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<ApprovalAction> = Creator()
            }
        }

        // Overrides equals and hashCode because a data class compares array properties by
        // reference. Here two levels with equal option contents compare equal.
        data class AwardLevel(
                @SerializedName("options")
                var options: Array<AwardOptions>? = null
        ) : Parcelable {
            /**
             * Layout is a presence flag, then the element count, then each option written with
             * writeParcelable. A null array writes only 0.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                options?.let {
                    parcel.writeInt(1)
                    parcel.writeInt(it.size)
                    it.forEach { item ->
                        parcel.writeParcelable(item, flags)
                    }
                } ?: parcel.writeInt(0)
            }

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Reads the count and then exactly that many options. The non-null assertion holds
             * because every element written was a non-null AwardOptions.
             */
            class Creator : Parcelable.Creator<AwardLevel> {
                override fun createFromParcel(parcel: Parcel): AwardLevel {
                    return AwardLevel(
                            when (parcel.readInt()) {
                                0 -> null
                                else -> Array(parcel.readInt()) {
                                    parcel.readParcelable<AwardOptions>(AwardLevel::class.java.classLoader)!!
                                }
                            }
                    )
                }

                override fun newArray(size: Int): Array<AwardLevel?> {
                    return arrayOfNulls(size)
                }

            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AwardLevel> = Creator()
            }


            /**
             * Arrays.equals treats two null option arrays as equal, which matches hashCode
             * returning 0 for null.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is AwardLevel) return false

                return java.util.Arrays.equals(options, other.options)
            }

            override fun hashCode(): Int {
                return options?.contentHashCode() ?: 0
            }
        }

        // Can only be constructed from a Parcel: the property initializers read text and then
        // value, the same order writeToParcel writes them.
        class AwardOptions(parcel: Parcel) : Parcelable {
            @SerializedName("text")
            var text: String? = parcel.readString()

            @SerializedName("value")
            var value: Int = parcel.readInt()

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(text)
                parcel.writeInt(value)
            }

            override fun describeContents(): Int {
                return 0
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AwardOptions> = object : Parcelable.Creator<AwardOptions> {
                    override fun createFromParcel(parcel: Parcel): AwardOptions {
                        return AwardOptions(parcel)
                    }

                    override fun newArray(size: Int): Array<AwardOptions?> {
                        return arrayOfNulls(size)
                    }
                }
            }
        }

        // Mirrors writeToParcel field by field. Adding or reordering a field on one side without
        // the other would shift every later read.
        protected constructor(parcel: Parcel) : this() {
            href = parcel.readString()
            approvalId = parcel.readString()
            currentApprover = parcel.readParcelable(TaskUserInfo::class.java.classLoader)
            nominee = parcel.readParcelable(TaskUserInfo::class.java.classLoader)
            nominationNomineeId = parcel.readString()
            department = parcel.readString()
            nextApprover = parcel.readParcelable(ApproverResponse.Approver::class.java.classLoader)
            presenter = parcel.readParcelable(TaskUserInfo::class.java.classLoader)
            // Booleans travel as single bytes of 1 or 0; any nonzero byte reads back as true.
            finalApproval = parcel.readByte() != 0.toByte()
            canChangeAwardLevel = parcel.readByte() != 0.toByte()
            approvalAction = parcel.readParcelable(ApprovalAction::class.java.classLoader)
            canTransfer = parcel.readByte() != 0.toByte()
            nomineeTerminated = parcel.readByte() != 0.toByte()
            actionDate = parcel.readString()
            awardLevelId = parcel.readString()
            awardName = parcel.readString()
            approver = parcel.readParcelable(TaskUserInfo::class.java.classLoader)
        }

        // Field order here defines the parcel layout that the protected Parcel constructor reads
        // back.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(href)
            parcel.writeString(approvalId)
            parcel.writeParcelable(currentApprover, flags)
            parcel.writeParcelable(nominee, flags)
            parcel.writeString(nominationNomineeId)
            parcel.writeString(department)
            parcel.writeParcelable(nextApprover, flags)
            parcel.writeParcelable(presenter, flags)
            parcel.writeByte(if (finalApproval) 1 else 0)
            parcel.writeByte(if (canChangeAwardLevel) 1 else 0)
            parcel.writeParcelable(approvalAction, flags)
            parcel.writeByte(if (canTransfer) 1 else 0)
            parcel.writeByte(if (nomineeTerminated) 1 else 0)
            parcel.writeString(actionDate)
            parcel.writeString(awardLevelId)
            parcel.writeString(awardName)
            parcel.writeParcelable(approver, flags)
        }

        override fun describeContents(): Int {
            return 0
        }

        // True only when this is the last approval and the award level may still be changed here.
        fun isFinalApprovalAndCanChangeAward(): Boolean {
            return finalApproval && canChangeAwardLevel
        }

        // Returns an empty string, not null, when this is the final approval or no next approver
        // is set. Otherwise it returns that approver's id, which itself may be null.
        fun getNextApproverId(): String? {
            return if (finalApproval || nextApprover == null) "" else nextApprover!!.id
        }

        // The null check guards isNextApproverProvided, which dereferences nextApprover without
        // checking it.
        fun isFinalApprovalOrNextApproverProvided(): Boolean {
            return finalApproval || (nextApprover != null && isNextApproverProvided())
        }

        // Precondition: nextApprover must be non-null. Counts as provided if the enum field equals
        // PROVIDED, or if the raw selectionTypeValue text matches PROVIDED's name ignoring case.
        fun isNextApproverProvided(): Boolean {
            return nextApprover!!.selectionType == SelectionType.PROVIDED || nextApprover!!.selectionTypeValue.equals(SelectionType.PROVIDED.toString(), true)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Approval> = object : Parcelable.Creator<Approval> {
                override fun createFromParcel(parcel: Parcel): Approval {
                    return Approval(parcel)
                }

                override fun newArray(size: Int): Array<Approval?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // Requires a non-null nominee; a nominee-less approval throws here.
        override val userName: String? get() {
            return nominee!!.name
        }

        override val userMailId: String? get() {
            return nominee!!.name
        }

        override val userImageURL: String? get() {
            return nominee!!.imageThumbUrl
        }

        override val awardLevelName: String? get() {
            return awardName
        }

        // Two approvals match when they are the same instance or their approvalIds are equal
        // ignoring case. A null approvalId never matches another instance.
        override fun equals(o: Any?): Boolean {
            return when (o) {
                is Approval -> {
                    o === this || o.approvalId?.equals(approvalId, true) == true
                }
                else -> {
                    false
                }
            }
        }

        // Lowercasing with Locale.ROOT keeps the hash consistent with the case-insensitive equals;
        // for example "AB1" and "ab1" hash alike.
        override fun hashCode(): Int {
            return approvalId?.toLowerCase(Locale.ROOT)?.hashCode() ?: 0
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApprovalResponse> = object : Parcelable.Creator<ApprovalResponse> {
            override fun createFromParcel(source: Parcel): ApprovalResponse {
                return ApprovalResponse(source)
            }

            override fun newArray(size: Int): Array<ApprovalResponse?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Returns the combined label from completeAwardLevels, or an empty string when the base
         * class's awardLevel is null.
         */
        fun getAwardLevel(approvalResponse: ApprovalResponse): String {
            return if (approvalResponse.awardLevel != null) approvalResponse.completeAwardLevels else ""
        }
    }

    override val type: Int get() {
        return TaskType.AWARD_APPROVAL
    }

    /**
     * Falls back to an empty string so the id is never null.
     */
    override val id: String get() {
        return if (nominationId != null) nominationId!! else ""
    }

    override val extraInfo: String? get() {
        return null
    }

    /**
     * Sums the sizes of all four lists, treating a null list as zero. For example 2 pending plus 1
     * approved gives 3.
     */
    private fun getNominationCount(): Int {
        var nominationCount = 0
        if (pendingNominees != null && pendingNominees!!.size > 0)
            nominationCount += pendingNominees!!.size
        if (approvedNominees != null && approvedNominees!!.size > 0)
            nominationCount += approvedNominees!!.size
        if (transferredNominees != null && transferredNominees!!.size > 0)
            nominationCount += transferredNominees!!.size
        if (declinedNominees != null && declinedNominees!!.size > 0)
            nominationCount += declinedNominees!!.size
        return nominationCount
    }

    override val name: String get() {
        TODO("Not yet implemented")
    }

    /**
     * The currentUserId argument is not used. Names come from pendingApprovals, which also stamps
     * each pending nominee's awardName. An empty pending list yields an empty string.
     */
    override fun getPersonName(currentUserId: String?): String? {
        val sb = StringBuilder()
        val pendingList = pendingApprovals
        if (!pendingList.isEmpty()) {
            // One nominee gives just the name; two give both names joined by the localized "and"
            // word.
            if (pendingList.size == 1) {
                sb.append(getNomineeName(pendingList[0].nominee))
            } else if (pendingList.size == 2) {
                sb.append(getNomineeName(pendingList[0].nominee) + " " + andText + " " + getNomineeName(pendingList[1].nominee))
            } else {
                // For three or more, the loop appends the name at index 1, then at index 2 appends
                // the count and breaks. With four nominees the result is the second nominee's
                // name, the "and" word, 3, and the plural "others" word. Entries whose nominee is
                // null are skipped, which can push the count text to a later index.
                for ((index, item) in pendingList.withIndex()) {
                    if (null != item.nominee) {
                        if (index == 1) {
                            sb.append(getNomineeName(item.nominee))
                        } else if (index > 1) {
                            // The count is size minus one. It takes the plural word when that is
                            // above 1, else the singular word.
                            sb.append(" " + andText + " " + (pendingList.size - 1) +
                                    if (pendingList.size - 1 > 1) " $othersText" else " $otherText")
                            break
                        }
                    }
                }
            }
        }
        return sb.toString()
    }

    /**
     * When nominationDate is missing, the current time's Date.toString() text is passed to
     * DateUtil instead.
     */
    override val submissionTime: CharSequence?
        get() = DateUtil.getRelativeTimeSpanString(nominationDate
                ?: Date(System.currentTimeMillis()).toString())

    /*
   * this function is use to get person image thumb, or the count of nominations if there is more than 1 nomination
   */
    override val personSmallImageUrl: String?
        get() {
            // A count above 1 is returned as text, for example "3", in place of an image URL. With
            // a single pending nominee, that nominee's thumbnail is returned, or "NA" if it is
            // absent. Every other case, including one nominee that is not pending, gives "NA".
            val nomineeSize = getNominationCount()
            return if (nomineeSize > 1) nomineeSize.toString() else if (pendingNominees != null && pendingNominees!!.size == 1) {
                pendingNominees!![0].nominee?.let {
                    it.imageThumbUrl?.toString()
                } ?: "NA"
            } else {
                "NA"
            }
        }

    /**
     * if there is more than 1 nomination, it is considered as group nomination
     * this function is used to whether group nomination or not
     */
    override val isGroupNomination: Boolean
        get() = getNominationCount() > 1

    /**
     * Same fallback as submissionTime: the current time as Date.toString() text when no nomination
     * date is set.
     */
    override val date: String
        get() = if (nominationDate != null) nominationDate!! else Date(System.currentTimeMillis()).toString()

    /*
   * this function is use to compare object equality
   */
    override fun equals(obj: Any?): Boolean {
        // String?.equals with ignoreCase treats two null nominationIds as equal, so two responses
        // without ids compare equal. That matches both hashing to 0.
        return when (obj) {
            is ApprovalResponse -> {
                if (obj === this) {
                    true
                } else obj.nominationId.equals(nominationId, true)
            }
            else -> {
                false
            }
        }
    }

    /*
     * this function is use to generate hashcode for object
     */
    override fun hashCode(): Int {
        // Lowercasing with Locale.ROOT keeps the hash consistent with the case-insensitive equals.
        return if (nominationId != null) nominationId!!.toLowerCase(Locale.ROOT).hashCode() else 0
    }

    /**
     * Returns true as soon as any pending nominee's current approver has a systemUserId different
     * from userId, ignoring case. Approvers without a systemUserId are skipped, and null or empty
     * pending lists give false.
     */
    override fun isProxyTask(userId: String?): Boolean {
        pendingNominees?.forEach {
            val currentApprover = it.currentApprover
            // If userId is null, any non-null systemUserId counts as different, so the result is
            // true.
            if (currentApprover?.systemUserId != null && !currentApprover.systemUserId.equals(userId, true)) {
                return true
            }
        }
        return false
    }

    /**
     * this function is use to clone object
     */
    public override fun clone(): ApprovalResponse {
        // Object.clone makes a shallow copy, so the clone shares the same nominee lists and
        // Approval objects with the original.
        return try {
            super.clone() as ApprovalResponse
        } catch (e: CloneNotSupportedException) {
            throw AssertionError(e) // Can't happen
        }
    }

    /**
     * Check if ApprovalResponse items are present or not
     * if all lists are null then its return true otherwise false
     */
    fun isNominationsEmpty(): Boolean {
        // Only null lists count as absent; a present but empty list makes this false.
        return pendingNominees == null && declinedNominees == null && transferredNominees == null && approvedNominees == null
    }

    override val approvedNominations: Int get() {
        return if (approvedNominees != null) approvedNominees!!.size else 0
    }

    /**
     * Collects nominees in a fixed order: pending, transferred, declined, approved. Entries can be
     * null where an Approval has no nominee.
     */
    val nomineesList: ArrayList<TaskUserInfo?>
        get() {
            val list = ArrayList<TaskUserInfo?>()
            pendingNominees?.forEach {
                list.add(it.nominee)
            }
            transferredNominees?.forEach {
                list.add(it.nominee)
            }
            declinedNominees?.forEach {
                list.add(it.nominee)
            }
            approvedNominees?.forEach {
                list.add(it.nominee)
            }
            return list
        }
    /**
     * Returns a new list holding the same Approval objects as pendingNominees, so changes made
     * through it reach the originals.
     */
    val pendingApprovals: ArrayList<Approval>
        get() {
            val list = ArrayList<Approval>()
            pendingNominees?.forEach {
                // Side effect: overwrites each pending nominee's awardName with the response-level
                // awardLevel on every access.
                it.awardName = awardLevel
                list.add(it)
            }
            return list
        }

    /**
     * userId is not consulted; the result depends only on whether any pending nominee exists.
     */
    override fun hasPendingItems(userId: String?): Boolean {
        return !pendingNominees.isNullOrEmpty()
    }

    /**
     * The explicit empty check matters because Kotlin's all() returns true on an empty list;
     * without it an empty list would count as final.
     */
    fun isFinalApprover(): Boolean {
        return !pendingNominees.isNullOrEmpty() && pendingNominees!!.all {
            it.finalApproval
        }
    }

    fun isFinalApprovalOrNextApproverProvided(): Boolean {
        return !pendingNominees.isNullOrEmpty() && pendingNominees!!.all {
            it.isFinalApprovalOrNextApproverProvided()
        }
    }

    fun isFinalApprovalAndCanChangeAward(): Boolean {
        return !pendingNominees.isNullOrEmpty() && pendingNominees!!.all {
            it.isFinalApprovalAndCanChangeAward()
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes base-class state before this class's own fields, matching the super(inp) call in the
     * Parcel constructor.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(this.href)
        dest.writeString(this.nominationId)
        dest.writeString(this.department)
        dest.writeString(this.awardLevelId)
        dest.writeString(this.programId)
        dest.writeString(this.nominationDate)
        dest.writeParcelable(this.nominator, flags)
        // writeTypedList records a null list distinctly, so createTypedArrayList gives null back
        // and isNominationsEmpty survives the round trip.
        dest.writeTypedList(this.pendingNominees)
        dest.writeTypedList(this.transferredNominees)
        dest.writeTypedList(this.declinedNominees)
        dest.writeTypedList(this.approvedNominees)
    }

    /**
     * Reads in the same order writeToParcel writes: base state, six strings, nominator, then the
     * four lists as pending, transferred, declined, approved.
     */
    protected constructor(inp: Parcel) : super(inp) {
        this.href = inp.readString()
        this.nominationId = inp.readString()
        this.department = inp.readString()
        this.awardLevelId = inp.readString()
        this.programId = inp.readString()
        this.nominationDate = inp.readString()
        this.nominator = inp.readParcelable(TaskUserInfo::class.java.classLoader)
        this.pendingNominees = inp.createTypedArrayList(Approval.CREATOR)
        this.transferredNominees = inp.createTypedArrayList(Approval.CREATOR)
        this.declinedNominees = inp.createTypedArrayList(Approval.CREATOR)
        this.approvedNominees = inp.createTypedArrayList(Approval.CREATOR)
    }

    /**
     * Maps a missing nominee or name to an empty string so name joining never inserts "null".
     */
    private fun getNomineeName(nominee: TaskUserInfo?): String {
        return nominee?.name ?: ""
    }

    /**
     * Looked up from the application context on each access; yields null when no context is
     * available.
     */
    private val andText: String?
        private get() = PerformanceApplication.getContext()?.getString(R.string.and)
    private val othersText: String?
        private get() = PerformanceApplication.getContext()?.getString(R.string.others)
    private val otherText: String?
        private get() = PerformanceApplication.getContext()?.getString(R.string.other)
    /**
     * Starts from awardLevel and appends distinct award names of approved nominees that the text
     * does not already contain. For example "Gold" with approved names Silver and Bronze becomes
     * "Gold, Silver and Bronze". Empty when awardLevel is null.
     */
    private val completeAwardLevels: String
        private get() {
            val builder = StringBuilder()
            if (awardLevel != null) {
                builder.append(awardLevel)
                // Duplicates are dropped before formatting. Approved names Silver, Silver, Gold
                // under level Gold collapse to Silver and Gold.
                if (approvedNominees != null && approvedNominees!!.size > 0) {
                    val awards = ArrayList<String?>()
                    for (approval in approvedNominees!!) {
                        if (!awards.contains(approval.awardName)) {
                            awards.add(approval.awardName)
                        }
                    }
                    // With one distinct name the result is "level and name", unless the level text
                    // already contains that name; for example Gold with Gold stays "Gold".
                    if (awards.size == 1) {
                        // When exactly one distinct approved award exists and its name is
                        // missing, nothing is added.
                        if (awards[0] != null && !builder.toString().contains(awards[0]!!)) builder.append(" and " + awards[0])
                    } else {
                        // Every name except the last is joined with a comma and the last with
                        // "and". Null or empty names are skipped, and names already present as
                        // substrings are not repeated.
                        for (i in awards.indices) {
                            val currentAward = awards[i]
                            if (currentAward != null && currentAward.length != 0) {
                                if (i != awards.size - 1) {
                                    if (!builder.toString().contains(currentAward)) {
                                        builder.append(", $currentAward")
                                    }
                                } else {
                                    if (!builder.toString().contains(currentAward)) {
                                        builder.append(" and $currentAward")
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Note that "and" here is a fixed English literal, unlike getPersonName, which uses
            // the localized resource string.
            return builder.toString()
        }
}
