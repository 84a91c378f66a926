/*
 * String-set preference; unlike the scalar types, it passes null defaults and values straight
 * through to getStringSet and putStringSet.
 */
package com.dorvotro.android.performance.util.prefs

import android.content.SharedPreferences

class StringSetPreference(preferences: SharedPreferences, name: String, defaultValue: Set<String>?) :
    BasePreference<Set<String>>(preferences, name, defaultValue) {

    override fun acquire(prefs: SharedPreferences?, name: String, defaultValue: Set<String>?): Set<String>? {
        return prefs?.getStringSet(name, defaultValue)
    }

    override fun update(editor: SharedPreferences.Editor?, name: String, value: Set<String>?) {
        // A null set goes to putStringSet, which removes the key.
        editor?.putStringSet(name, value)
    }
}
