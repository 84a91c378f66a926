package com.dorvotro.android.performance.network.auth

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.dorvotro.android.performance.util.DependencyInjection
import javax.inject.Inject

/**
 * The service the system binds to reach the app's account authenticator.
 */
class AccountAuthenticatorService : Service() {

    @Inject
    lateinit var AUTHENTICATOR: AccountAuthenticator

    override fun onCreate() {
        super.onCreate()
        DependencyInjection.inject(this)
    }

    override fun onBind(intent: Intent?): IBinder? = AUTHENTICATOR.iBinder
}
