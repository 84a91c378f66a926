/*
 * Holds the selections and server data gathered across several steps of a recognition or e-product
 * process. Many properties have no backing field of their own: their getters and setters read and
 * write the entry for the current `flow` in a private HashMap. Switching `flow` therefore changes
 * which set of answers is visible, while the other flow's entries stay stored. The list setters
 * copy their input, and `emptyObject` resets most of the state between uses.
 */
package com.dorvotro.android.performance.util.objects

import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.network.model.approval.ApprovalResponse
import com.dorvotro.android.performance.network.model.approvers.ApproverResponse
import com.dorvotro.android.performance.network.model.approvers.Note
import com.dorvotro.android.performance.network.model.eproduct.EProductProgramInfoResponse
import com.dorvotro.android.performance.network.model.eproduct.EProductsSelectedResponse
import com.dorvotro.android.performance.network.model.eproduct.GetEItemsResponse
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.wizard.WizardResponse
import java.util.Date

class State {
    // server response ids
    var transactionId: String? = null

    /**
     * The setter stores a new ArrayList copy, so later edits to the caller's list do not reach
     * this field; assigning null stores null.
     */
    var recipients: MutableList<UserChecked>? = null
        set(value) {
            field = value?.let{ ArrayList(it) }
        }
    /**
     * Key for every per-flow map below, normally one of the FlowMode values 1 or 2. Until it is
     * changed it is 0, so values written before then sit under key 0 and are not seen once the
     * flow is set.
     */
    var flow: Int = 0
    var answers: List<WizardResponse.Answers.Option>? = ArrayList()
    var awardTypes: List<ResponseOption>? = null
    var awardLevels: List<ResponseOption>? = null
    var presenterInfo: UserInfo? = null
    var approverInfo: UserInfo? = null
    var approvers: ArrayList<ApproverResponse.Approver>? = null
        set(value) {
            field = value?.let{ ArrayList(it) }
        }
    var presenters: ArrayList<ApproverResponse.Presenter>? = null
        set(value) {
            field = value?.let{ ArrayList(it) }
        }

    var eProduct: GetEItemsResponse.EProductId.Option? = null
    var eProductProgramInfoMap: LinkedHashMap<String, EProductProgramInfoResponse>? = null
    var customEcardName: String? = null

    // Wizard options
    var message: String? = null
    var description: Note? = null
    var noteToApprover: Note? = null
    var thankYouNote: Note? = null
    var taxNote: Note? = null
    var descriptionLimit: Int = 0
    var recognitionType: String? = null
    /**
     * The setter ignores null, so an award level chosen for a flow cannot be cleared this way,
     * only by `emptyObject`. For example, with flow 2, setting A and then null still reads back A.
     */
    var awardLevel: ResponseOption?
    get() {
        return mAwardLevelMap[flow]
    }
    set (awardLevel) {
        if(awardLevel != null) {
            mAwardLevelMap.put(flow, awardLevel)
        }
    }
    private var mAwardLevelMap = HashMap<Int, ResponseOption>()
    /**
     * Unlike `awardLevel`, null is stored as an explicit entry, so setting null does clear the
     * choice for the current flow.
     */
    var coreValue: ResponseOption?
    get() = mCoreValueMap.get(flow)
    set(coreValue) {
        if(coreValue != null) {
            this.mCoreValueMap.put(flow, coreValue)
        } else {
            this.mCoreValueMap.put(flow, null)
        }
    }
    private var mCoreValueMap = HashMap<Int, ResponseOption?>()
    var coreValues: List<ResponseOption>?
        get() = mCoreValuesMap.get(flow)
        set(coreValues) {
            if(coreValues != null) {
                mCoreValuesMap.put(flow, coreValues)
            } else {
                mCoreValuesMap.put(flow, null)
            }
        }
    private var mCoreValuesMap = HashMap<Int, List<ResponseOption>?>()
    /**
     * The getter turns both a missing entry and a stored null into false, so callers never see
     * null even though the type allows it.
     */
    var isCoreValueRequired: Boolean?
    get() {
        return mCoreValueRequiredMap.get(flow)?: false
    }
    set(required) {
        mCoreValueRequiredMap.put(flow, required)
    }
    private var mCoreValueRequiredMap = HashMap<Int, Boolean?>()

    /**
     * Public per-flow map behind `isPrivateRecognitionEnabled`; `emptyObject` replaces it with a
     * new empty map.
     */
    var privateRecognitionEnabledMap: MutableMap<Int, Boolean> = HashMap()
    var isPrivateRecognitionEnabled: Boolean
    get() {
        return privateRecognitionEnabledMap.get(flow)?: false
    }
    set(enabled) {
        privateRecognitionEnabledMap.put(flow, enabled)
    }
    var privateRecognitionMap: MutableMap<Int, Boolean> = HashMap()
    var isPrivateRecognition: Boolean
    get() {
        return privateRecognitionMap.get(flow) ?: false
    }
    set(private) {
        privateRecognitionMap.put(flow, private)
    }

    var recommendedAwardLevel: ResponseOption? = null
    /**
     * Reads false for any flow that has not set it.
     */
    var isCcUsersEditable: Boolean
    get() {
        return mCcUsersEditableMap.get(flow) ?: false
    }
    set (ccUsersEditable){
        mCcUsersEditableMap.put(flow, ccUsersEditable)
    }
    private var mCcUsersEditableMap = HashMap<Int, Boolean?>()
    var isScheduledDeliveryDateDisabled = false
    var scheduleDate: String? = null
    var approval: ApprovalResponse.Approval? = null
    var isEcardUploadPhotoEnabled: Boolean = false
    var prePopulatedValues: List<EProductsSelectedResponse.PopulatedValue>?
    get() = mPrePopulatedValuesMap.get(flow)
    set(values) {
        if(values != null) {
            mPrePopulatedValuesMap.put(flow, values)
        } else {
            mPrePopulatedValuesMap.put(flow, null)
        }
    }
    private var mPrePopulatedValuesMap = HashMap<Int, List<EProductsSelectedResponse.PopulatedValue>?>()

    private var mProgramsMap = HashMap<Int, List<ResponseOption>?>()
    var programs: List<ResponseOption>?
    get() = mProgramsMap[flow]
    set(programs) {
        if(programs != null) {
            mProgramsMap.put(flow, programs)
        } else {
            mProgramsMap.put(flow, null)
        }
    }
    /**
     * As with `awardLevel`, a null assignment is ignored and the previous program for this flow
     * stays.
     */
    var program: ResponseOption?
    get() = mProgramMap[flow]
    set (program){
        if(program != null) {
            mProgramMap.put(flow, program)
        }
    }
    private var mProgramMap = HashMap<Int, ResponseOption>()

    var timeStarted: Date?=null
    var approverResponse: ApproverResponse? = null

    /**
     * The per-flow maps are replaced with new instances rather than cleared, so a caller still
     * holding an old public map keeps its entries. `recipients` is emptied in place and stays
     * non-null, whereas `answers` becomes null. `transactionId`, `flow`, `awardTypes`,
     * `presenterInfo`, `approverInfo` and `customEcardName` keep their values.
     */
    fun emptyObject() {
        recipients?.clear()
        mCoreValueMap = HashMap()
        mCoreValuesMap = HashMap()
        message = null
        thankYouNote = null
        noteToApprover = null
        taxNote = null
        descriptionLimit = 0
        recognitionType = null
        eProduct = null
        mCcUsersEditableMap = HashMap()
        mPrePopulatedValuesMap = HashMap()
        mProgramsMap = HashMap()
        mProgramMap = HashMap()
        answers= null
        mAwardLevelMap = HashMap()
        awardLevels = null
        approvers = null
        presenters = null
        approval = null
        scheduleDate = null
        privateRecognitionEnabledMap = HashMap()
        isScheduledDeliveryDateDisabled = false
        isEcardUploadPhotoEnabled = false
        recommendedAwardLevel = null
        eProductProgramInfoMap = null
        description = null
        approverResponse = null
        mCoreValueRequiredMap = HashMap()
        privateRecognitionMap = HashMap()
        timeStarted = null
    }

    /**
     * Flow numbers used as keys for the per-flow maps. They are declared as `var`, so they can be
     * reassigned at runtime.
     */
    class FlowMode {
        companion object {
            var EPRODUCT_FLOW = 1
            var RECOGNITION_FLOW = 2
        }
    }


    /**
     * Returns null when `approvers` is null; otherwise it returns a new array holding the current
     * elements.
     */
    fun getApproversAsArray(): Array<ApproverResponse.Approver>? {
        return approvers?.toTypedArray()
    }

    /**
     * Same as the approver version: null for null, otherwise a new array of the presenters.
     */
    fun getPresentersAsArray(): Array<ApproverResponse.Presenter>? {
        return this.presenters?.toTypedArray()
    }
}
