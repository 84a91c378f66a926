/*
 * Wraps three account steps: removing the app's account from the system AccountManager, reading
 * how that removal ended, and recording an in-app rating in the stored profile.
 * removeAccountAndLogout starts the removal asynchronously and hands the caller's callback to
 * AccountManager. wasAccountRemoved turns the AccountManagerFuture of such a removal into a plain
 * Boolean. updateAppReviewConfig stands apart and writes straight to the profile preference.
 */
package com.dorvotro.android.performance.util

import android.accounts.AccountManager
import android.accounts.AccountManagerCallback
import android.accounts.AccountManagerFuture
import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.app.Activity
import androidx.appcompat.app.AlertDialog

import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.objects.review.AppReviewConfig
import com.dorvotro.android.performance.util.prefs.ObjectPreference

import java.io.IOException

object AccountUtils {


    /**
     * Removes the account from operating system and logout in settings
     */
    fun removeAccountAndLogout(
            mContext: Activity?, callback: AccountManagerCallback<Boolean>) {
        DLog.i("removeAccountAndLogout")
        val am = AccountManager.get(mContext)
        val accounts = am.accounts
        for (account in accounts) {
            // Because of the break, only the first account of this type is removed; if none
            // matches, the callback is never invoked.
            if ("com.dorvotro.performance" == account.type) {
                DLog.i("removeAccountAndLogout: ")
                // With a null handler, AccountManager runs the callback on the main thread.
                am.removeAccount(account, callback, null)
                break
            }
        }
    }


    fun wasAccountRemoved(future: AccountManagerFuture<Boolean>): Boolean {

        var result = false

        try {
            // future.result blocks until the removal is done; any of the three caught failures
            // leaves the result false.
            result = future.result
        } catch (e: OperationCanceledException) {
            DLog.e(e, "Error Removing Account:")
        } catch (e: IOException) {
            DLog.e(e, "Error Removing Account:")
        } catch (e: AuthenticatorException) {
            DLog.e(e, "Error Removing Account:")
        }

        return result
    }


    fun updateAppReviewConfig(
            rating: Float, mProfileStatePref: ObjectPreference<ProfileState>,
            mAppRatingDialog: AlertDialog?): AppReviewConfig {
        val p = mProfileStatePref.`object`
        // p!! throws if no profile is stored.
        val appReviewConfig = p!!.appReviewConfig
        // Ratings of 4 or more count as rated: 4.0 gives true, 3.5 gives false.
        appReviewConfig.isAppRated = rating >= 4
        // The request time is stamped and the task counter restarts at zero whatever the rating.
        appReviewConfig.appRatingRequestedTime = System.currentTimeMillis()
        appReviewConfig.noOfTasksCompleted = 0
        p.appReviewConfig = appReviewConfig
        mAppRatingDialog?.dismiss()
        mProfileStatePref.`object` = p
        return appReviewConfig
    }

}
