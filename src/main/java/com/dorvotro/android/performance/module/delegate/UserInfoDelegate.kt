/*
 * Reads the current user from an injected preference; both static properties create and inject a
 * new holder on each access rather than keeping one.
 */
package com.dorvotro.android.performance.module.delegate

import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.prefs.ObjectPreference

import javax.inject.Inject
import javax.inject.Named

class UserInfoDelegate private constructor() {
    @Inject
    @Named("pref_current_user_info")
    lateinit var userInfoPrefLazy: ObjectPreference<UserInfo>

    init {
        DependencyInjection.inject(this)
    }

    companion object {
        fun get(): UserInfoDelegate {
            return UserInfoDelegate()
        }

        /**
         * The safe call makes this null both when no user is stored and when the stored name is
         * null.
         */
        @JvmStatic
        val name: String?
            get() = get().userInfoPrefLazy.`object`?.name

        @JvmStatic
        val currentUser: UserInfo?
            get() = get().userInfoPrefLazy.`object`
    }
}
