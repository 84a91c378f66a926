/*
 * Wraps the injected client secret preference in a small holder that is built and injected anew on
 * every get() call, so its field is set before the caller sees it.
 */
package com.dorvotro.android.performance.module.delegate

import com.dorvotro.android.performance.network.model.ClientSecret
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.prefs.ObjectPreference

import javax.inject.Inject
import javax.inject.Named

class ClientSecretDelegate private constructor() {
    @Inject
    @Named("pref_client_secret")
    lateinit var clientSecretPrefLazy: ObjectPreference<ClientSecret>

    init {
        DependencyInjection.inject(this)
    }

    companion object {
        @JvmStatic
        fun get(): ClientSecretDelegate {
            return ClientSecretDelegate()
        }
    }
}
