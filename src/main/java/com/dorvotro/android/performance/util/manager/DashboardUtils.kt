package com.dorvotro.android.performance.util.manager

import com.dorvotro.android.performance.model.manager.DetailedUserInfo
import com.dorvotro.android.performance.network.model.team.Team
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DateUtil

import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashMap

/**
 * Helper class to manage team dashboard operations
 */
object DashboardUtils {

    /**
     * Method to get details user list with updated recognitions, warning zone and score map.
     * @param mIds - list of ids
     * @param mUserDetails - list of user details
     * @param mRecognitions - list of recognitions
     * @param noOfDays - timeFrame
     * @return - list of user details with updated data
     */
    fun getUserDetailedInfos(mIds: ArrayList<String>, mUserDetails: Map<String, UserInfo>, mRecognitions: ArrayList<Team.TeamRecognition>, noOfDays: Int): ArrayList<DetailedUserInfo> {
        val detailedUserInfos = ArrayList<DetailedUserInfo>()
        // Output order and length follow mIds, and duplicate ids give duplicate entries. An id
        // absent from mUserDetails gets a null userInfo.
        for (id in mIds) {
            val detailedUserInfo = DetailedUserInfo()
            detailedUserInfo.userInfo = mUserDetails[id]
            updateSentReceivedRecognitions(detailedUserInfo, id, mRecognitions, noOfDays)
            detailedUserInfos.add(detailedUserInfo)
        }
        // Must run after every score map is filled, since it takes the maximum of each map.
        return setMaxYAxisValue(detailedUserInfos)

    }

    /**
     * Method returns user information on basis of Id
     */
    fun getUserInfo(id: String?, mUserInfos: ArrayList<UserInfo>): UserInfo {
        // Falls back to an empty UserInfo when id is null, the list is empty or nothing matches.
        // Ids match case-insensitively, and with no break the last match wins.
        var mUserInfo = UserInfo()
        if (id != null) {
            if (!ArrayUtils.isEmpty(mUserInfos)) {
                for (userInfo in mUserInfos) {
                    if (id.equals(userInfo.id, ignoreCase = true)) {
                        mUserInfo = userInfo
                    }
                }

            }
        }
        return mUserInfo
    }

    /**
     * Method to update sent & received recognitions count in @param DetailedUserInfo on basis of id
     */
    private fun updateSentReceivedRecognitions(mDetailedUserInfo: DetailedUserInfo, id: String, mRecognitions: ArrayList<Team.TeamRecognition>, noOfDays: Int) {

        val sentRecognitions = ArrayList<Team.TeamRecognition>()
        val receivedRecognitions = ArrayList<Team.TeamRecognition>()
        // The recipient is checked first, so a recognition whose sender and recipient are both
        // this id counts only as received.
        for (teamRecognition in mRecognitions) {
            if (teamRecognition.recipientId != null && teamRecognition.recipientId!!.equals(id, ignoreCase = true)) {
                // Received items are filtered by receivedDate and sent items by createdDate, each
                // against the start of the timeframe in milliseconds.
                if (teamRecognition.receivedDate >= DateUtil.getPastDate(noOfDays).time)
                    receivedRecognitions.add(teamRecognition)
            } else if (teamRecognition.senderId != null && teamRecognition.senderId!!.equals(id, ignoreCase = true)) {
                if (teamRecognition.createdDate >= DateUtil.getPastDate(noOfDays).time)
                    sentRecognitions.add(teamRecognition)
            }

        }
        mDetailedUserInfo.sentRecognitions = sentRecognitions
        mDetailedUserInfo.receivedRecognitions = receivedRecognitions
        mDetailedUserInfo.sentWarningZone = getWarningZone(sentRecognitions)
        mDetailedUserInfo.receivedWarningZone = getWarningZone(receivedRecognitions)
        // 0 selects receivedDate, and any other value selects createdDate.
        mDetailedUserInfo.receivedScoreMap = getScoreMap(0, receivedRecognitions, noOfDays)
        mDetailedUserInfo.sentScoreMap = getScoreMap(1, sentRecognitions, noOfDays)
    }

    /**
     * Method to return a HashMap with KEY as date and VALUE as score on the that date.
     *
     * @param mType - 0 for received, otherwise sent
     * @param noOfDays - timeFrame
     */
    private fun getScoreMap(mType: Int, teamRecognitions: ArrayList<Team.TeamRecognition>, noOfDays: Int): MutableMap<Long, Int> {
        val scoreMap: MutableMap<Long, Int>
        // Sort list of recognition list
        Collections.sort<Team.TeamRecognition>(teamRecognitions) { recognition, t1 ->
            val recognitionDate1 = if (mType == 0) recognition.receivedDate else recognition.createdDate
            val recognitionDate2 = if (mType == 0) t1.receivedDate else t1.createdDate
            // Compares instead of subtracting the longs, which could overflow an Int result.
            if (recognitionDate1 < recognitionDate2) -1 else if (recognitionDate1 == recognitionDate2) 0 else 1
        }
        // looping though sorted recognition list to pick up score on that particular date
        scoreMap = HashMap()
        for (teamRecognition in teamRecognitions) {

            val recognitionDate = if (mType == 0) teamRecognition.receivedDate else teamRecognition.createdDate

            // Checking for timeframe
            if (recognitionDate >= DateUtil.getPastDate(noOfDays).time) {

                // If key already exists in Hashtable then checking for previous value. If exists then adding it with new value other wise putting a new date along with its value.
                if (scoreMap.containsKey(DateUtil.getDateWithoutTime(Date(if (mType == 0) teamRecognition.receivedDate else teamRecognition.createdDate))!!.time)) {
                    val previousValue = scoreMap[DateUtil.getDateWithoutTime(Date(if (mType == 0) teamRecognition.receivedDate else teamRecognition.createdDate))!!.time]!!
                    val newValue = previousValue + getScore(teamRecognition)
                    scoreMap[DateUtil.getDateWithoutTime(Date(if (mType == 0) teamRecognition.receivedDate else teamRecognition.createdDate))!!.time] = newValue

                } else {
                    scoreMap[DateUtil.getDateWithoutTime(Date(if (mType == 0) teamRecognition.receivedDate else teamRecognition.createdDate))!!.time] = getScore(teamRecognition)
                }
            }
        }
        run {
            var i = 0
            // Adds a zero entry for each of the noOfDays + 1 days from noOfDays ago through today
            // that has no score, so 7 gives 8 keys. A negative noOfDays skips the loop entirely.
            while (noOfDays >= 0) {
                val days = noOfDays - i
                if (!scoreMap.containsKey(DateUtil.getDateWithoutTime(DateUtil.getPastDate(days))!!.time)) {
                    scoreMap[DateUtil.getDateWithoutTime(DateUtil.getPastDate(days))!!.time] = 0
                }
                // To run this loop for timeframe days only.
                if (i == noOfDays) {
                    break
                }
                i++
            }
        }
        return scoreMap
    }

    /**
     * Method to return warning zone for a user
     */
    private fun getWarningZone(mRecognitions: ArrayList<Team.TeamRecognition>): Int {
        // Total points for requested timeframe
        var totalPoints = 0
        // Looping throw recognitions to calculate total points for this time frame
        for (recognition in mRecognitions) {
            totalPoints += getScore(recognition)
        }
        // Calculating for total points to set the warning zone
        return if (totalPoints == 0)
            Constants.WarningZoneLevel.RED.ordinal
        else if (totalPoints.toFloat() > 0 && totalPoints.toFloat() < 4.0f)
            Constants.WarningZoneLevel.YELLOW.ordinal
        else
            Constants.WarningZoneLevel.GREY.ordinal
    }

    /**
     * Method to calculate score of recognition on the basis of its type.
     * Returns 1 if type is eCard, 2 if it is nomination or rewards, otherwise 0
     */
    private fun getScore(mTeamRecognition: Team.TeamRecognition): Int {
        // Type names match case-insensitively. A null or unrecognised type scores 0, so it adds
        // nothing to totals or day scores.
        if (mTeamRecognition.recognitionType != null) {
            if (mTeamRecognition.recognitionType.equals(Constants.DashboardRecognitionType.ECARD.type, ignoreCase = true)) {
                return 1
            } else if (mTeamRecognition.recognitionType.equals(Constants.DashboardRecognitionType.NOMINATION.type, ignoreCase = true)
                    || mTeamRecognition.recognitionType.equals(Constants.DashboardRecognitionType.REWARDS.type, ignoreCase = true)) {
                return 2
            }

        }
        return 0
    }

    /**
     * Adding extra RecognitionType value to the recognition list.
     * Update each item from the list with a type: Sent or Received if it belongs to the user
     */
    fun updateRecognitionType(mIds: ArrayList<String>, mRecognitions: ArrayList<Team.TeamRecognition>): ArrayList<Team.TeamRecognition> {
        // Mutates the recognitions in place and returns the same list. When several ids match one
        // recognition, the last id in mIds decides its type.
        for (id in mIds) {
            for (recognition in mRecognitions) {
                if (recognition.recipientId != null && recognition.recipientId!!.equals(id, ignoreCase = true)) {
                    recognition.type = Constants.RecognitionType.RECEIVED.ordinal
                } else if (recognition.senderId != null && recognition.senderId!!.equals(id, ignoreCase = true)) {
                    recognition.type = Constants.RecognitionType.SENT.ordinal
                }
            }
        }
        return mRecognitions
    }


    /**
     * Method to set uniform Maximum points for all members in User list.
     * Returns updated User list.
     *
     * @param mDetailedUserInfos - User list to be updated
     */
    fun setMaxYAxisValue(mDetailedUserInfos: ArrayList<DetailedUserInfo>): ArrayList<DetailedUserInfo> {
        // Starting at 0 keeps both maxima at least 0.
        var highestSentRecognitionScore = 0

        var highestReceivedRecognitionScore = 0

        for (info in mDetailedUserInfos) {

            // Finding max points for sent.
            val sentLocalMax = Collections.max<Int>(info.sentScoreMap?.values)

            // Finding max points for received.
            val receivedLocalMax = Collections.max<Int>(info.receivedScoreMap?.values)

            //Setting MAX points
            if (highestSentRecognitionScore < sentLocalMax) {
                highestSentRecognitionScore = sentLocalMax
            }
            if (highestReceivedRecognitionScore < receivedLocalMax) {
                highestReceivedRecognitionScore = receivedLocalMax
            }

        }
        // Every member gets the same maxima so their charts share one y-axis scale.
        for (info in mDetailedUserInfos) {
            info.sentMaxPoints = highestSentRecognitionScore
            info.receivedMaxPoints = highestReceivedRecognitionScore


        }

        return mDetailedUserInfos

    }

    /**
     * Method to get the list of User details for a List of ids
     *
     * @param mIds - list of user ids to be looked up.
     */
    fun getTeamUserInfos(mIds: ArrayList<String>, mUserInfos: ArrayList<UserInfo>): ArrayList<UserInfo> {
        val detailedUserInfos = ArrayList<UserInfo>()
        for (id in mIds) {
            // Returns one entry per id in order, with an empty UserInfo for unmatched ids, so the
            // size always equals mIds.size.
            detailedUserInfos.add(getUserInfo(id, mUserInfos))
        }
        return detailedUserInfos

    }

}
