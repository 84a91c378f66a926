/*
 * Reads a Serializable from a bundle, giving null for a null bundle or an absent key.
 */
package com.dorvotro.android.performance.util

import android.os.Bundle

import java.io.Serializable

object BundleUtils {

    fun getSerializable(bundle: Bundle?, key: String?): Serializable? {
        return when {
            bundle == null -> null
            bundle.containsKey(key) -> bundle.getSerializable(key)
            else -> null
        }
    }

}
