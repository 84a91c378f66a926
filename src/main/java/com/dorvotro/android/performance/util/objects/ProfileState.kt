/*
 * Holds mutable app-wide state: flags and server responses set from elsewhere, plus four keyed
 * caches of cards, custom e-cards, employees and social events. Callers store cache items with the
 * set methods and read them back by id. emptyObject clears only the four caches and leaves every
 * other field as it was. The caches are ConcurrentHashMaps, so several threads can read and write
 * them, but they reject null keys and values.
 */
package com.dorvotro.android.performance.util.objects

import com.dorvotro.android.performance.network.model.auth.ConfigResponseResult
import com.dorvotro.android.performance.network.model.auth.SettingsJsonResponse
import com.dorvotro.android.performance.network.model.eproduct.EProduct
import com.dorvotro.android.performance.network.model.eproduct.SubmitEProductRequest
import com.dorvotro.android.performance.network.model.eproduct.UploadedEProductDetailsResponse
import com.dorvotro.android.performance.network.model.nomination.SubmitNominationRequest
import com.dorvotro.android.performance.network.model.theme.Theme
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.wall.SocialEvent
import com.dorvotro.android.performance.network.model.wall.WallFeedsResponse
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.objects.review.AppReviewConfig

import java.util.Objects

class ProfileState {
    var wallFeedsResponse: WallFeedsResponse? = null

    var followedUsers: java.util.ArrayList<UserInfo>? = null

    var isFollowingAllowed: Boolean = false

    // getter and setters (we will have one for each attribute)
    var isSocialWallEnabled: Boolean = false

    // Flag to check if federated or core
    var isFederated: Boolean = false

    var isCoreAuth: Boolean = false

    var lastAppOpenedTime: Long = 0

    var isRefreshData: Boolean = false


    var mTokenResponse: String? = null

    var theme: Theme? = null

    var settingsJson: SettingsJsonResponse? = null

    var recentGiveList: java.util.ArrayList<UserInfo>? = null

    var pairingCode: Boolean = false

    var codeVerifier: String? = null

    var state: StateGiveFlow? = null

    var isForceUpdateTriggered: Boolean = false

    var configResponse: ConfigResponseResult? = null

    var userEmail: String? = null

    /** Ecard Save State Management **/
    var submitEProductRequest: SubmitEProductRequest? = null

    /** Nomination Save State Management **/
    var submitNominationRequest: SubmitNominationRequest? = null

    var showMigrateToCCPage: Boolean = false

    /**
     * Returns the same cache map under a read-only type, so later puts and clears made through
     * this object show up for anyone holding it.
     */
    val loadedCards: Map<Long, EProduct>
        get() = mLoadedCards

    /**
     * Resets only the four caches; flags, responses, pending requests and the review config keep
     * their values.
     */
    fun emptyObject() {

        if (mLoadedCards != null) mLoadedCards!!.clear()

        if (mLoadedCustomECards != null) mLoadedCustomECards!!.clear()

        if (mLoadedEmployees != null) mLoadedEmployees!!.clear()

        if (mLoadedSocialEvents != null) mLoadedSocialEvents!!.clear()
    }

    fun getLoadedCard(id: Long): EProduct? {

        return mLoadedCards[id]
    }

    fun getLoadedCustomECard(id: Long): UploadedEProductDetailsResponse? {

        return mLoadedCustomECards!![id]
    }

    /**
     * Returns null when the id is unknown; containsKey is checked before the map is read.
     */
    fun getEmployee(id: String): UserInfo? {

        val ePerson: UserInfo?

        if (containsKey(id)) {

            ePerson = mLoadedEmployees!![id]

        } else {

            ePerson = null
        }

        return ePerson
    }

    /**
     * Walks the entries and compares each key with ==, returning true at the first match; an empty
     * map gives false.
     */
    fun containsKey(id: String): Boolean {

        if (mLoadedEmployees != null) {

            for ((key) in mLoadedEmployees!!) {

                if (key == id) {

                    return true
                }
            }
        }

        return false
    }

    fun setLoadedEmployee(userInfo: UserInfo) {

        // A user whose id is null is skipped without error, and a repeated id replaces the earlier
        // entry.
        if (mLoadedEmployees != null) userInfo.id?.let { mLoadedEmployees!![it] = userInfo }
    }

    fun clearLoadedEmployeesInfo() {

        mLoadedEmployees!!.clear()
    }

    fun setLoadedCard(eProduct: EProduct) {

        // A null id throws at !!, and a repeated id replaces the earlier card.
        mLoadedCards[eProduct.id!!] = eProduct
    }

    fun setLoadedCustomECard(eProduct: UploadedEProductDetailsResponse) {

        // Keyed by imageId, so two uploads with the same image id share one slot and the later one
        // wins.
        mLoadedCustomECards!![eProduct.imageId] = eProduct
    }

    // Returns the href of the "corporate" social event, if present
    fun getWallFeedUrl() : String? {
        // Stays null when there is no response, the collection is empty, or no entry has the id
        // corporate.
        var url : String? = null
        wallFeedsResponse?.let { it ->
            if (!ArrayUtils.isEmpty(it.collection)){
                val collection = wallFeedsResponse!!.collection!!
                // The loop keeps going after a match, so if entries A and B both have the id
                // corporate, B's href is returned.
                for (i in collection.indices) {
                    if (Objects.equals(collection[i].id, "corporate")) {
                        url = collection[i].href
                    }
                }
            }
        }
        return url
    }

    fun setLoadedSocialEvent(socialEvent: SocialEvent) {
        // A null id throws at !!, and a repeated id replaces the earlier event.
        mLoadedSocialEvents[socialEvent.id!!] = socialEvent
    }

    fun getLoadedSocialEvent(id: String): SocialEvent? {
        return mLoadedSocialEvents[id]
    }

    /**
     * The caches are created with the object, which is why the null checks elsewhere on the
     * nullable-typed maps always find a map.
     */
    private val mLoadedCards: MutableMap<Long, EProduct> = java.util.concurrent.ConcurrentHashMap()
    private val mLoadedCustomECards: MutableMap<Long, UploadedEProductDetailsResponse>? = java.util.concurrent.ConcurrentHashMap()
    private val mLoadedEmployees: MutableMap<String, UserInfo>? = java.util.concurrent.ConcurrentHashMap()
    private val mLoadedSocialEvents: MutableMap<String, SocialEvent> = java.util.concurrent.ConcurrentHashMap()

    /**
     * Starts as a default-constructed config until it is replaced.
     */
    var appReviewConfig: AppReviewConfig = AppReviewConfig()
    var fakeInstalledAppVersion = 9970
}
