/*
 * Integer color preference that can also be set from a color string or given one as its default.
 * Strings are parsed with Color.parseColor, and the resulting int is stored and read with putInt
 * and getInt.
 */
package com.dorvotro.android.performance.util.prefs

import android.content.SharedPreferences
import android.graphics.Color

class ColorPreference(preferences: SharedPreferences, name: String, defaultValue: Int?) :
        BasePreference<Int>(preferences, name, defaultValue) {

    /**
     * A default string that fails to parse becomes a null default, and acquire then returns null.
     */
    constructor(preferences: SharedPreferences, name: String, defaultValue: String) : this(preferences, name, parseColor(defaultValue, null))

    override fun acquire(prefs: SharedPreferences?, name: String, defaultValue: Int?): Int? {
        return if (defaultValue != null && prefs != null) {
            prefs.getInt(name, defaultValue)
        } else null
    }

    override fun update(editor: SharedPreferences.Editor?, name: String, value: Int?) {
        if (value != null && editor != null) {
            editor.putInt(name, value)
        }
    }

    fun set(value: String?) {
        // A string that fails to parse falls back to defaultValue; a null string passes null on to
        // BasePreference.set.
        super.set(if (value != null) parseColor(value, defaultValue) else null)
    }

    companion object {

        /**
         * Returns the parsed color, or defaultValue when Color.parseColor throws
         * IllegalArgumentException. For example, "#FF0000" parses, while "reddish" falls back.
         */
        private fun parseColor(color: String, defaultValue: Int?): Int? {
            var value = defaultValue

            try {
                value = Color.parseColor(color)
            } catch (ignored: IllegalArgumentException) {
            }

            return value
        }
    }
}
