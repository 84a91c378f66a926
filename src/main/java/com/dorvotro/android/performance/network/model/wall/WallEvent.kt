/*
 * Holds one wall event as parsed from JSON through Gson's SerializedName mappings, and it can be
 * passed between Android components as a Parcelable. Its derived properties read the raw fields:
 * the type string becomes an EventType, the date string becomes a long, and the sender, recipient,
 * presenter and product ids are looked up in ProfileStateDelegate.profileState. Each lookup uses
 * the non-null assertion on that state, so it must be set before those getters are read.
 */
package com.dorvotro.android.performance.network.model.wall

import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.module.delegate.ProfileStateDelegate
import com.dorvotro.android.performance.network.model.eproduct.EProduct
import com.dorvotro.android.performance.network.model.eproduct.UploadedEProductDetailsResponse
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.util.DateUtil
import kotlinx.parcelize.Parcelize

@Parcelize
data class WallEvent(
    @SerializedName("id")
    var id: Long? = null,
    @SerializedName("eProductParticipantId")
    var eProductParticipantId: Long? = null,
    // the link can arrive either as href or as detailsHref
    @SerializedName(value = "href", alternate = ["detailsHref"])
    var detailsHref: String? = null,
    @SerializedName("recipient")
    var recipient: UserInfo? = null,
    @SerializedName("award")
    var award: Award? = null,
    @SerializedName("sender")
    var sender: UserInfo? = null,
    @SerializedName("presenter")
    var presenter: UserInfo? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("achievementDescription")
    var achievementDescription: String? = null,
    @SerializedName("eProductId")
    var eProductId: Long? = null,
    @SerializedName("userUploadedImageId")
    var userUploadedImageId: Long? = null,
    @SerializedName("programId")
    var programId: Long? = null,
    @SerializedName("programName")
    var programName: String? = null,
    @SerializedName("awardLevelId")
    var awardLevelId: String? = null,
    @SerializedName("copiedFromId")
    var copiedFromId: Long? = null,
    @SerializedName("editable")
    var editable: Boolean? = null,
    @SerializedName("cancelAllowed")
    var cancelAllowed: Boolean? = null,
    @SerializedName("date")
    var date: String? = null,
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("scheduledDate")
    var scheduledDate: String? = null,
    @SerializedName("receivedDate")
    var receivedDate: String? = null,
    @SerializedName("createdDate")
    var createdDate: String? = null,
    @SerializedName("shareableOnFacebook")
    var shareableOnFacebook: Boolean? = null,
    @SerializedName("shareableOnTwitter")
    var shareableOnTwitter: Boolean? = null,
    @SerializedName("corporateValue")
    var corporateValue: String? = null,
    @SerializedName("copySender")
    var copySender: Boolean? = null,
    @SerializedName("notifyViewed")
    var notifyViewed: Boolean? = null,
    @SerializedName("displayDepartment")
    var displayDepartment: Boolean? = null,

    var mEProduct: EProduct? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("startDate")
    var startDate: String? = null
) : Parcelable {

    // Null when type is null or matches no EventType key.
    val eventType: EventType?
        get() = EventType.getType(type)

    // The pattern expects milliseconds after the seconds, such as a ".123" suffix.
    val longDate: Long
        get() = DateUtil.getLongDate(date, "yyyy-MM-dd'T'HH:mm:ss.SSS")

    // prefers the employee cached in the profile state for the same id, if there is one
    val cachedSender: UserInfo?
        get() {
            // A null sender returns null. A sender with an empty id skips the cache. getEmployee
            // runs twice, and if the second call finds nothing, control falls through to the raw
            // sender below.
            sender?.let { sender ->
                if (!TextUtils.isEmpty(sender.id) && ProfileStateDelegate.profileState!!.getEmployee(sender.id!!) != null) {
                    ProfileStateDelegate.profileState!!.getEmployee(sender.id!!)?.let {
                        return it
                    }
                } else
                    return sender
            }
            return sender
        }

    // Same rule as cachedSender, applied to the recipient: the cached employee with a matching
    // non-empty id wins, and otherwise the parsed recipient is returned.
    val cachedRecipient: UserInfo?
        get() {
            recipient?.let { recipient ->
                if (!TextUtils.isEmpty(recipient.id) && ProfileStateDelegate.profileState!!.getEmployee(recipient.id!!) != null) {
                    ProfileStateDelegate.profileState!!.getEmployee(recipient.id!!)?.let {
                        return it
                    }
                } else
                    return recipient
            }
            return recipient
        }

    val cachedPresenter: UserInfo?
        get() {
            // Unlike the other two, this skips the separate existence check and calls getEmployee
            // once. A miss reaches the final return, so the result is the same: cached if found,
            // otherwise the parsed presenter.
            presenter?.let { presenter ->
                if (!TextUtils.isEmpty(presenter.id)) {
                    ProfileStateDelegate.profileState!!.getEmployee(presenter.id!!)?.let {
                        return it
                    }
                } else
                    return presenter
            }
            return presenter
        }

    // Stores into mEProduct only; the eProduct getter below does not read this field.
    fun setEProduct(EProduct: EProduct?) {
        this.mEProduct = EProduct
    }

    // Looks up the loaded card in the profile state by eProductId, and is null when eProductId is
    // null.
    val eProduct: EProduct?
        get() = eProductId?.let {
            ProfileStateDelegate.profileState!!.getLoadedCard(it)
        }

    // Keyed by userUploadedImageId rather than eProductId, and null when that id is null.
    val customEProduct: UploadedEProductDetailsResponse?
        get() = userUploadedImageId?.let {
            ProfileStateDelegate.profileState!!.getLoadedCustomECard(it)
        }

    // Nested award details; points is a nullable Long, so a missing field stays null rather than
    // zero.
    @Parcelize
    data class Award(
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("id")
        var id: Long? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("points")
        var points: Long? = null,
        @SerializedName("message")
        var message: String? = null
    ) : Parcelable

    // key is the wire value matched against the type field, and title is a string resource id.
    // Three types share R.string.award.
    enum class EventType(var key: String, var title: Int) {
        ECARD("eCard", R.string.ecard),
        NOMINATION("Nomination", R.string.award),
        REWARD("reward", R.string.award),
        RULES("rules", R.string.award),
        INITIATIVE("Initiative", R.string.initiative);

        companion object {
            /**
             * Matching ignores case, so "ECARD" and "ecard" both give ECARD, while null or an
             * unknown key gives null. The first match in declaration order wins.
             */
            fun getType(key: String?): EventType? {
                key?.let {
                    for (type in EventType.values()) {
                        if (key.equals(type.key, true)) {
                            return type
                        }
                    }
                }
                return null
            }
        }
    }

    // Some keys contain spaces and must match them exactly apart from case.
    enum class StatusType(var mKey: String) {
        PENDING("pending"),
        PRESENTATION("presentation"),
        COMPLETE("complete"),
        DECLINED("declined"),
        CANCELLED("cancelled"),
        SCHEDULED("scheduled"),
        PRESENTATION_IN_PROGRESS("presentation in progress"),
        BUDGET_DECLINED("budget declined"),
        AWAITING_OTHERS("awaiting others");

        companion object {
            /**
             * Works like EventType.getType. For example, "Budget Declined" gives BUDGET_DECLINED,
             * but "budget_declined" gives null because the underscore does not match the space.
             */
            fun getType(key: String?): StatusType? {
                key?.let {
                    for (type in values()) {
                        if (key.equals(type.mKey, true)) {
                            return type
                        }
                    }
                }
                return null
            }
        }
    }

}
