/*
 * Mutable holder for rating request time, completed task count and rated flag.
 */
package com.dorvotro.android.performance.util.objects.review

class AppReviewConfig  {
    var appRatingRequestedTime: Long = 0
    var noOfTasksCompleted = 0
    var isAppRated = false
}
