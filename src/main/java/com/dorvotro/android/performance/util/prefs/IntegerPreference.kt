/*
 * Int preference kept in SharedPreferences through the acquire and update hooks overridden from
 * BasePreference.
 */
package com.dorvotro.android.performance.util.prefs

import android.content.SharedPreferences

class IntegerPreference(preferences: SharedPreferences, name: String, defaultValue: Int?) :
    BasePreference<Int>(preferences, name, defaultValue) {

    override fun acquire(prefs: SharedPreferences?, name: String, defaultValue: Int?): Int? {
        // A null default or null prefs returns null, because getInt requires a non-null fallback.
        return if (defaultValue != null && prefs != null) {
            prefs.getInt(name, defaultValue)
        } else null
    }

    override fun update(editor: SharedPreferences.Editor?, name: String, value: Int?) {
        // Nothing is written when the value or editor is null.
        if (value != null && editor != null) {
            editor.putInt(name, value)
        }
    }
}
