package com.dorvotro.android.performance.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

import java.util.ArrayList

object SystemUtils {
    /**
     * filterUnAskedPermissions expects context and array of string of permissions
     * @return list of permissions that are not granted yet
     */
    fun filterUnAskedPermissions(mContext: Context, permissionsRequired: ArrayList<String>): ArrayList<String> {
        // Keeps input order; empty input gives an empty list.
        val permission = ArrayList<String>()
        for (per in permissionsRequired) {
            if (!hasPermission(mContext, per)) {
                permission.add(per)
            }
        }
        return permission
    }

    /**
     * hasPermission expects context and string of single permission
     * @return true if already has permission
     */
    private fun hasPermission(mContext: Context, per: String): Boolean {
        // Before Android M, permissions are granted at install, so each one counts as held.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ContextCompat.checkSelfPermission(mContext, per) == PackageManager.PERMISSION_GRANTED
        } else true
    }
}
