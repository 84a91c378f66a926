/*
 * Base for activities that load the shared nomination State when their layout is set and save it
 * back on every pause. state stays null until a subclass calls setContentView.
 */
package com.dorvotro.android.performance.ui.activities.home.appreciate

import android.os.Bundle

import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.objects.State

abstract class NominationActivity : BaseActivity() {
    var state: State? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DependencyInjection.inject(this)
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // Reloads on every setContentView call, discarding any changes to state that have not been
        // saved.
        state = mNominationStatePref.getObject()
    }

    override fun onPause() {
        hideDialogs()
        val state = this.state
        // A null state is never written, so any previously saved state is kept.
        if(state != null) {
            mNominationStatePref.setObject(state)
        }
        super.onPause()
    }
}
