/*
 * Float preference kept in SharedPreferences through the acquire and update hooks overridden from
 * BasePreference.
 */
package com.dorvotro.android.performance.util.prefs

import android.content.SharedPreferences

class FloatPreference(preferences: SharedPreferences, name: String, defaultValue: Float?) :
    BasePreference<Float>(preferences, name, defaultValue) {

    override fun acquire(prefs: SharedPreferences?, name: String, defaultValue: Float?): Float? {
        // A null default or null prefs returns null, since getFloat needs a non-null fallback
        // value.
        return if (defaultValue != null && prefs != null) {
            prefs.getFloat(name, defaultValue)
        } else null
    }

    override fun update(editor: SharedPreferences.Editor?, name: String, value: Float?) {
        // Skips the write when the value or editor is null.
        if (value != null && editor != null) {
            editor.putFloat(name, value)
        }
    }
}
