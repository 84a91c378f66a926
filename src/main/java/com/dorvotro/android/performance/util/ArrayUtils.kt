/*
 * Small collection helpers: emptiness checks that treat null as empty, an intersection of several
 * collections, a capped list of recent recipients taken from wall events, and an in-place sort by
 * name.
 */
package com.dorvotro.android.performance.util

import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.wall.WallEvent

import kotlin.jvm.JvmStatic

object ArrayUtils {


    /**
     * Check if values are empty in a collection
     */
    @JvmStatic
    fun <T> isEmpty(list: List<T>?): Boolean {
        return list == null || list.isEmpty()
    }

    /**
     * Check if values are present in a collection
     */
    fun <T> isNotEmpty(list: List<T>?): Boolean {
        return !isEmpty(list)
    }

    /**
     *  Get common elements
     */
    fun <T> getCommonElements(collections: Collection<Collection<T>>): Set<T> {
        // Starts from the first collection and keeps narrowing, so order follows that first one:
        // [[1,2,3],[3,2],[2,5]] gives {2}. An empty outer collection gives an empty set.
        return linkedSetOf<T>().also {
            if (collections.isNotEmpty()) {
                with(collections.iterator()) {
                    it.addAll(next())
                    while (hasNext()) {
                        it.retainAll(next())
                    }
                }
            }
        }
    }


    fun getRecentGiveList(mWallEvents: List<WallEvent>): ArrayList<UserInfo> {
        val result = ArrayList<UserInfo>()
        for (wallEvent in mWallEvents) {
            // Keeps the first occurrence of each active recipient in event order, matching
            // duplicates by equals.
            if (wallEvent.recipient != null && !result.contains(wallEvent.recipient!!) && wallEvent.recipient!!.isActive) {
                result.add(wallEvent.recipient!!)
            }
        }
        if (result.size > Utils.RECENT_RECIPIENTS_LIMIT) {
            // Clearing the subList trims the tail in place, leaving only the first
            // RECENT_RECIPIENTS_LIMIT recipients.
            result.subList(Utils.RECENT_RECIPIENTS_LIMIT, result.size).clear()
        }
        return result
    }

    fun sortUsersAlphabetically(mUsersChecked: ArrayList<UserChecked>): ArrayList<UserChecked> {
        // Sorts the given list itself by name using String.compareTo, so uppercase letters come
        // before lowercase, and returns that same list.
        mUsersChecked.sortWith(Comparator<UserChecked> { u1, u2 -> u2.name?.let { u1.name?.compareTo(it) }!! })
        return mUsersChecked
    }

}
