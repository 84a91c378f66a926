/*
 * Boolean preference kept in SharedPreferences through the acquire and update hooks overridden
 * from BasePreference.
 */
package com.dorvotro.android.performance.util.prefs

import android.content.SharedPreferences

class BooleanPreference(preferences: SharedPreferences, name: String, defaultValue: Boolean?) :
    BasePreference<Boolean>(preferences, name, defaultValue) {

    override fun acquire(prefs: SharedPreferences?, name: String, defaultValue: Boolean?): Boolean? {
        // A null default or null prefs yields null instead of a stored value, since getBoolean
        // needs a non-null fallback.
        return if (defaultValue != null && prefs != null) {
            prefs.getBoolean(name, defaultValue)
        } else null
    }

    override fun update(editor: SharedPreferences.Editor?, name: String, value: Boolean?) {
        // A null value or null editor writes nothing here, so any stored value stays as it was.
        if (value != null && editor != null) {
            editor.putBoolean(name, value)
        }
    }
}
