/*
 * Keeps the state of a multi-step give flow as one mutable data class and copies it into and out
 * of an Android Parcel. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor reads them back in exactly that order. The CREATOR companion calls that constructor
 * when the framework rebuilds the object. The only thing the two sides share is the parcel's read
 * position, so any field added, removed or moved must change both sides at the same spot, or every
 * later read takes the wrong bytes. Nullable objects and lists carry a 1/0 presence int before
 * their data, and lists and maps carry an element count.
 */
package com.dorvotro.android.performance.util.objects

import android.os.Parcel
import android.os.Parcelable
import com.dorvotro.android.performance.network.model.approvers.ApproverResponse
import com.dorvotro.android.performance.network.model.approvers.Note
import com.dorvotro.android.performance.network.model.award.AwardLevels
import com.dorvotro.android.performance.network.model.award.ProgramAwardLevelDetails
import com.dorvotro.android.performance.network.model.eproduct.EProductProgramInfoResponse
import com.dorvotro.android.performance.network.model.eproduct.EProductsSelectedResponse
import com.dorvotro.android.performance.network.model.eproduct.GetEItemsResponse
import com.dorvotro.android.performance.network.model.user.UserCheckedTemporary
import com.dorvotro.android.performance.network.model.wizard.WizardResponse
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.ChoosePeopleTabsFragmentGive
import java.util.Date
import kotlinx.parcelize.parcelableCreator

/**
 * Every property is a var with a default, so the no-argument call gives a state with empty
 * recipient, award level and wizard collections, empty approver and presenter lists, false flags
 * and null for the rest.
 */
data class StateGiveFlow(
    var scheduleDate: String? = null,
    var scheduleDateSelected: Boolean = false,
    var isScheduledDeliveryDateDisabled: Boolean = false,
    var isEcardUploadPhotoEnabled: Boolean = false,
    var customEcardName: String? = null,
    var description: Note? = null,
    var isPrivateRecognitionEnabled: Boolean = false,
    var isCoreValueRequired: Boolean = false,
    var descriptionMessage: String? = null,
    var descriptionMessageLimit: Int = 0,
    var mPrePopulatedValues: List<EProductsSelectedResponse.PopulatedValue?>? = null,
    var suggestedAwardLevel: AwardLevels? = null,
    var recipients: ArrayList<UserCheckedTemporary> = ArrayList(),
    var transactionId: String? = null,
    var eProductProgramInfo: EProductProgramInfoResponse? = null,
    var approverResponse: ApproverResponse? = null,
    var awardLevelSelected: AwardLevels? = null,
    var eproductData: GetEItemsResponse.EProductId.Option? = null,
    var customEcardPath: String? = null,
    var programAwardLevels: ArrayList<ProgramAwardLevelDetails> = ArrayList(),
    var wizardData: HashMap<Long, ChoosePeopleTabsFragmentGive.WIZARD_DATA> = HashMap(),
    var wizardResponse: HashMap<Long, WizardResponse> = HashMap(),
    var isCcUsersEditable: Boolean = false,
    var ccUsed: Boolean = false,
    var approvers: ArrayList<ApproverResponse.Approver>? = ArrayList(),
    var presenters: ArrayList<ApproverResponse.Presenter>? = ArrayList(),
    var thankYouNote: Note? = null,
    var noteToApprover: Note? = null,
    var taxNote: Note? = null,
    var isPrivateRecognition: Boolean = false,
    var selectedApprover: ApproverResponse.Approver? = null,
    var selectedPresenter: ApproverResponse.Presenter? = null,
    var timeStarted: Date? = null
) : Parcelable {
    // Reads the fields in the same order writeToParcel writes them
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.run {
            // Presence flag pattern: 0 means the field was null and nothing else follows for it; 1
            // means the object's own parcel data follows, read back by its creator.
            if (readInt() != 0) Note.CREATOR.createFromParcel(this)
            else null
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt(),
        if(parcel.readInt() != 0){
            // The list was written as a flag, a count, then a flag and data for each element; for
            // example [a, null] is 1, 2, 1, a's data, 0, and a null list is a single 0. An element
            // reads back as null where its flag was 0.
            val list = arrayListOf<EProductsSelectedResponse.PopulatedValue?>()
            var size = parcel.readInt()
            while (size != 0){
                // parcelableCreator finds the creator of the element type at run time, so the
                // element class must expose one.
                list.add(if(parcel.readInt() != 0) parcelableCreator<EProductsSelectedResponse.PopulatedValue>().createFromParcel(parcel) else null)
                size -= 1
            }
            list
        }else null,
        parcel.run {
            if (readInt() != 0) AwardLevels.CREATOR.createFromParcel(this)
            else null
        },
        parcel.run {
            // recipients is non-null, so it has no presence flag: only the count, then each
            // element's data; an empty list is a single 0.
            var size = readInt()
            val arrayList = arrayListOf<UserCheckedTemporary>()
            while (size != 0){
                arrayList.add(parcelableCreator<UserCheckedTemporary>().createFromParcel(this))
                size--
            }
            arrayList
        },
        parcel.readString(),
        parcel.run {
            if (readInt() != 0) EProductProgramInfoResponse.CREATOR.createFromParcel(this)
            else null
        },
        parcel.run {
            if (readInt() != 0) ApproverResponse.CREATOR.createFromParcel(this)
            else null
        },
        parcel.run {
            if (readInt() != 0) AwardLevels.CREATOR.createFromParcel(this)
            else null
        },
        parcel.run {
            if (readInt() != 0) GetEItemsResponse.EProductId.Option.CREATOR.createFromParcel(this)
            else null
        },
        parcel.readString(),
        parcel.run {
            // Like recipients, the award level list is never null and is stored as a count
            // followed by each element's data.
            var size = readInt()
            val arrayList = arrayListOf<ProgramAwardLevelDetails>()
            while (size != 0){
                arrayList.add(ProgramAwardLevelDetails.CREATOR.createFromParcel(this))
                size--
            }
            arrayList
        },
        HashMap<Long,ChoosePeopleTabsFragmentGive.WIZARD_DATA>().apply {
            // Each entry was written as a long key followed by the enum constant's name, so the
            // map rebuilds the same way whatever order the entries were written in.
            val size = parcel.readInt()
            repeat(size){
                // valueOf throws if the stored name is not a constant of the enum, and the
                // non-null assertion throws if the string read is null.
                this[parcel.readLong()] = ChoosePeopleTabsFragmentGive.WIZARD_DATA.valueOf( parcel.readString()!!)
            }
        },
        HashMap<Long,WizardResponse>().apply {
            val size = parcel.readInt()
            repeat(size){
                // Entries were written as the key, then the response's own parcel data, which its
                // creator reads here.
                this[parcel.readLong()] = WizardResponse.CREATOR.createFromParcel(parcel)
            }
        },
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() != 0){
            // approvers and presenters are nullable lists: a null list reads back as null, while
            // an empty one was written as 1 then 0 and reads back as an empty list, so the two
            // cases stay apart.
            var size = parcel.readInt()!!
            val temp : ArrayList<ApproverResponse.Approver> = arrayListOf()
            while (size != 0){
                temp.add(ApproverResponse.Approver.CREATOR.createFromParcel(parcel))
                size -= 1
            }
            temp
        } else null,
        if (parcel.readInt() != 0){
            var size = parcel.readInt()!!
            val temp : ArrayList<ApproverResponse.Presenter> = arrayListOf()
            while (size != 0){
                temp.add(ApproverResponse.Presenter.CREATOR.createFromParcel(parcel))
                size -= 1
            }
            temp
        }else null,
        parcel.run {
            if (readInt() != 0) Note.CREATOR.createFromParcel(this)
            else null
        },
        parcel.run {
            if (readInt() != 0) Note.CREATOR.createFromParcel(this)
            else null
        },
        parcel.run {
            if (readInt() != 0) Note.CREATOR.createFromParcel(this)
            else null
        },
        parcel.readInt() != 0,
        parcel.run {
            if (readInt() != 0) ApproverResponse.Approver.CREATOR.createFromParcel(this)
            else null
        },
        parcel.run {
            if (readInt() != 0) ApproverResponse.Presenter.CREATOR.createFromParcel(this)
            else null
        },
        parcel.readSerializable() as Date?
    )

    // The order of writes here is the contract the Parcel constructor depends on; the flags
    // argument is ignored and 0 is passed to every nested writer.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeString(scheduleDate)
            // Booleans are written as ints, 1 for true and 0 for false, and read back as "not 0".
            writeInt(if (scheduleDateSelected) 1 else 0)
            writeInt(if (isScheduledDeliveryDateDisabled) 1 else 0)
            writeInt(if (isEcardUploadPhotoEnabled) 1 else 0)
            writeString(customEcardName)
            description?.let {
                writeInt(1)
                it.writeToParcel(this,0)
            } ?: writeInt(0)
            writeInt(if(isPrivateRecognitionEnabled) 1 else 0)
            writeInt(if(isCoreValueRequired) 1 else 0)
            writeString(descriptionMessage)
            writeInt(descriptionMessageLimit)
            // A null list becomes a single 0; otherwise 1, the size, then each element with its
            // own 1/0 flag, so null entries inside the list survive the round trip.
            mPrePopulatedValues?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { value->
                    value?.let {
                        writeInt(1)
                        it.writeToParcel(dest, 0)
                    }?: writeInt(0)
                }
            } ?: writeInt(0)
            suggestedAwardLevel?.let {
                writeInt(1)
                it.writeToParcel(dest, 0)
            } ?: writeInt(0)
            // Inside apply, this is the list, so the nested writers reach the parcel through
            // this@with.
            recipients.apply {
                writeInt(size)
                forEach {
                    it.writeToParcel(this@with, 0)
                }
            }
            writeString(transactionId)
            eProductProgramInfo?.let {
                writeInt(1)
                it.writeToParcel(this,0)
            } ?: writeInt(0)
            approverResponse?.let {
                writeInt(1)
                it.writeToParcel(this,0)
            } ?: writeInt(0)
            awardLevelSelected?.let {
                writeInt(1)
                it.writeToParcel(this, 0)
            } ?: writeInt(0)
            eproductData?.let {
                writeInt(1)
                it.writeToParcel(this, 0)
            } ?: writeInt(0)
            writeString(customEcardPath)
            // forEach is called on the property by name and the parcel is passed as this@with,
            // since this inside apply is the list.
            programAwardLevels.apply {
                writeInt(size)
                programAwardLevels.forEach {
                    it.writeToParcel(this@with,0)
                }
            }
            // Only the enum constant's name is stored for each key, and the reading side passes
            // that name to valueOf.
            wizardData.apply {
                writeInt(size)
                entries.forEach {
                    writeLong(it.key)
                    writeString(it.value.name)
                }
            }
            // Each key is followed directly by the response's parcel data, with no presence flag,
            // matching the read loop that calls the creator for every entry.
            wizardResponse.apply {
                writeInt(size)
                entries.forEach {
                    writeLong(it.key)
                    it.value.writeToParcel( this@with, 0)
                }
            }
            writeInt(if (isCcUsersEditable) 1 else 0)
            writeInt(if (ccUsed) 1 else 0)
            // A present list writes 1 and its size before the elements, while an absent one writes
            // only 0, matching the flag the reading side checks first.
            approvers?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach {approver->
                    approver.writeToParcel(this@with, 0)
                }
            }?: writeInt(0)
            // Here this still means dest, since neither let nor forEach rebinds it, so passing
            // this to each presenter is correct.
            presenters?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach {presenter->
                    presenter.writeToParcel(this, 0)
                }
            }?: writeInt(0)
            thankYouNote?.let {
                writeInt(1)
                it.writeToParcel(this,0)
            } ?: writeInt(0)
            noteToApprover?.let {
                writeInt(1)
                it.writeToParcel(this,0)
            } ?: writeInt(0)
            taxNote?.let {
                writeInt(1)
                it.writeToParcel(this,0)
            } ?: writeInt(0)
            writeInt(if (isPrivateRecognition) 1 else 0)
            selectedApprover?.let {
                writeInt(1)
                it.writeToParcel(this,0)
            } ?: writeInt(0)
            selectedPresenter?.let {
                writeInt(1)
                it.writeToParcel(this,0)
            } ?: writeInt(0)
            // timeStarted is written last through Java serialization; null is written and read
            // back as null.
            writeSerializable(timeStarted)
        }
    }

    // Returns 0, marking no special objects such as file descriptors in the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // The companion is named CREATOR so the class exposes the static CREATOR field that the
    // Android framework looks up to rebuild instances.
    companion object CREATOR : Parcelable.Creator<StateGiveFlow> {
        override fun createFromParcel(parcel: Parcel): StateGiveFlow {
            return StateGiveFlow(parcel)
        }

        /**
         * The framework uses this for typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<StateGiveFlow?> {
            return arrayOfNulls(size)
        }
    }
}
