/*
 * Error screen with two buttons. Refresh calls loadAccountInformationAndRegisterDevice from the
 * base activity and records the tap. Log out records the tap and calls doLogout. onDestroy also
 * calls doLogout, so the screen always ends in doLogout, whichever way it is left.
 */
package com.dorvotro.android.performance.ui.activities

import android.os.Bundle

import androidx.annotation.LayoutRes

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.ui.base.activities.SmoothBarActivity
import com.dorvotro.android.performance.view.colored.ColoredStrokeButton

import io.reactivex.disposables.Disposable

class LoginErrorActivity : SmoothBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VIEW_LAYOUT)
        onRefreshClick()
        onLogOutClick()
    }

    /**
     * Despite the name, this only registers the refresh listener; it is called once from onCreate.
     */
    fun onRefreshClick() {
        findViewById<ColoredStrokeButton>(R.id.btRefresh).setOnClickListener {
            loadAccountInformationAndRegisterDevice()
            recordNavigation("Navigation", findViewById<ColoredStrokeButton>(R.id.btRefresh).text.toString(), "Clicked")
        }
    }

    fun onLogOutClick() {
        findViewById<ColoredStrokeButton>(R.id.btLogOut).setOnClickListener {
            recordNavigation("Navigation", findViewById<ColoredStrokeButton>(R.id.btLogOut).text.toString(), "Clicked")
            doLogout()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, so even after Refresh the user is logged out when this screen
        // goes away.
        doLogout()
    }

    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    override fun doOnSubscribe(d: Disposable) {
        // Intentionally left empty: no loading is shown on this screen
    }

    companion object {
        val TAG = LoginErrorActivity::class.java.simpleName
        @LayoutRes const val VIEW_LAYOUT: Int =  R.layout.layout_login_error_activity
    }

}
