/*
 * Enum preference stored as the constant's name string and read back by matching that name against
 * the enum's constants.
 */
package com.dorvotro.android.performance.util.prefs

import android.content.SharedPreferences

class EnumPreference<T : Enum<T>>(preferences: SharedPreferences?, name: String?, defaultValue: T) :
        BasePreference<T>(preferences!!, name!!, defaultValue) {

    /**
     * A stored name that matches no declared constant leaves the result at defaultValue.
     */
    override fun acquire(prefs: SharedPreferences?, name: String, defaultValue: T): T {
        var selected: T = defaultValue

        val value = prefs?.getString(name, defaultValue.name)

        if (value != null) {
            // Uses declaringClass rather than javaClass, so constants with their own bodies still
            // yield the enum's full constant list.
            val constants = defaultValue.declaringClass.enumConstants

            for (constant in constants) {
                if (constant.name == value) {
                    selected = constant
                    break
                }
            }
        }

        return selected
    }

    override fun update(editor: SharedPreferences.Editor?, name: String, value: T) {
        editor?.putString(name, value.name)
    }
}
