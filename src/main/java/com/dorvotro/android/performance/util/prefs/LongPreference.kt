/*
 * Long preference kept in SharedPreferences through the acquire and update hooks overridden from
 * BasePreference.
 */
package com.dorvotro.android.performance.util.prefs

import android.content.SharedPreferences

class LongPreference(preferences: SharedPreferences, name: String, defaultValue: Long?) :
    BasePreference<Long>(preferences, name, defaultValue) {

    override fun acquire(prefs: SharedPreferences?, name: String, defaultValue: Long?): Long? {
        // A null default or null prefs returns null, as getLong requires a non-null fallback.
        return if (defaultValue != null && prefs != null) {
            prefs.getLong(name, defaultValue)
        } else null
    }

    override fun update(editor: SharedPreferences.Editor?, name: String, value: Long?) {
        // Nothing is written when the value or editor is null.
        if (value != null && editor != null) {
            editor.putLong(name, value)
        }
    }
}
