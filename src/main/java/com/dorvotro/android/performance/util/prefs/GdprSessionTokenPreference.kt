/*
 * Nullable string preference whose set is widened to public, so outside code can write the token.
 * A read returns defaultValue when the key is absent.
 */
package com.dorvotro.android.performance.util.prefs

import android.content.SharedPreferences

class GdprSessionTokenPreference(preferences: SharedPreferences, name: String, defaultValue: String?) :
    BasePreference<String>(preferences, name, defaultValue) {

    override fun acquire(prefs: SharedPreferences?, name: String, defaultValue: String?): String? {
        return prefs?.getString(name, defaultValue)
    }

    override fun update(editor: SharedPreferences.Editor?, name: String, value: String?) {
        // A null value is passed to putString, which SharedPreferences treats as removing the key.
        editor?.putString(name, value)
    }

    public override fun set(value: String?) {
        super.set(value)
    }
}
