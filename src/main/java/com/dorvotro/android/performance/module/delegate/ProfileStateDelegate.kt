/*
 * Exposes the stored profile state through an injected preference; callers read it via the static
 * profileState property, which builds and injects a fresh holder on each access.
 */
package com.dorvotro.android.performance.module.delegate

import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.prefs.ObjectPreference

import javax.inject.Inject
import javax.inject.Named

class ProfileStateDelegate private constructor() {
    @Inject
    @Named("pref_profile_state")
    lateinit var profileStatePrefLazy: ObjectPreference<ProfileState>

    init {
        DependencyInjection.inject(this)
    }

    companion object {
        fun get(): ProfileStateDelegate {
            return ProfileStateDelegate()
        }

        /**
         * Null when the preference holds no object.
         */
        @JvmStatic
        val profileState: ProfileState?
            get() = get().profileStatePrefLazy.`object`
    }
}
