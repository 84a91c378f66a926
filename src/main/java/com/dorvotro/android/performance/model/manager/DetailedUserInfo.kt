/*
 * Holds one user's sent and received recognitions, warning-zone and maximum-point counts, and
 * score maps keyed by Long. Lists of these come back from a Bundle through Parceler.
 */
package com.dorvotro.android.performance.model.manager

import android.os.Bundle
import android.os.Parcelable

import com.dorvotro.android.performance.network.model.team.Team
import com.dorvotro.android.performance.network.model.user.UserInfo

import kotlinx.android.parcel.Parcelize

import org.parceler.Parcels

@Parcelize
class DetailedUserInfo : Parcelable {
    var userInfo: UserInfo? = null
    var sentRecognitions: ArrayList<Team.TeamRecognition>? = arrayListOf()
    var receivedRecognitions: ArrayList<Team.TeamRecognition>? = arrayListOf()

    var sentWarningZone: Int = 0
    var receivedWarningZone: Int = 0

    var sentMaxPoints: Int = 0
    var receivedMaxPoints: Int = 0

    var sentScoreMap: MutableMap<Long, Int>? = mutableMapOf()
    var receivedScoreMap: MutableMap<Long, Int>? = mutableMapOf()

    companion object {
        // Returns null when the bundle is null or has nothing under "detailsUserInfos"; otherwise
        // Parceler unwraps the stored value.
        fun getOptionsFromBundle(mBundle: Bundle?): ArrayList<DetailedUserInfo>? =
            mBundle?.getParcelable<Parcelable>("detailsUserInfos")?.let {
                Parcels.unwrap<ArrayList<DetailedUserInfo>>(it)
            }
    }

    /**
     * Equality checks only userInfo, so two instances with null userInfo are equal; hashCode uses
     * the same field.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is DetailedUserInfo){
            return false
        }
        if (other === this){
            return true
        }
        return other.userInfo == userInfo
    }

    override fun hashCode(): Int = userInfo?.hashCode() ?: 0
}
