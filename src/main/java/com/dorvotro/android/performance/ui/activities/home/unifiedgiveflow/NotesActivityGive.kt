/*
 * Shows NotesFragmentGive, built from a DescriptionFragment.DescriptionInput read from the intent,
 * under a toolbar with a close button. The fragment is added only on first creation; after
 * recreation the fragment manager restores the existing one. A back press runs the default
 * handling and then hides the soft keyboard.
 */
package com.dorvotro.android.performance.ui.activities.home.unifiedgiveflow

import android.os.Bundle

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.ui.activities.home.appreciate.AddNoteActivity
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.fragments.home.appreciate.DescriptionFragment
import com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow.NotesFragmentGive
import com.dorvotro.android.performance.util.KeyboardUtil

import io.reactivex.disposables.Disposable

class NotesActivityGive : BaseActivity() {
    /**
     * Stays null when the intent has no extra under the DescriptionInput key.
     */
    private var mDescriptionInput: DescriptionFragment.DescriptionInput? = null

    /**
     * Method : onCreate
     * Param : Bundle
     * Return : Void
     * Use : To initialize all the required parameters
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VEIW_LAYOUT)
        showCloseButtonOnToolbar()
        // getSerializableExtra returns null for a missing key, and the nullable cast lets that
        // null reach the fragment. A value of another type throws ClassCastException.
        mDescriptionInput = intent.getSerializableExtra(DescriptionInput) as DescriptionFragment.DescriptionInput?

        if (savedInstanceState == null) {
            // Skipped when state is being restored, because adding again would stack a second
            // fragment on the restored one.
            setDescriptionFragment(mDescriptionInput)
        }
    }


    /**
     * Method : setDescriptionFragment()
     * Param : DescriptionInput
     * Return : Void
     * Use : loads the fragment
     */
    private fun setDescriptionFragment(descriptionInput: DescriptionFragment.DescriptionInput?) {
        val descriptionFragment = NotesFragmentGive.newInstance(descriptionInput)
        val ft = supportFragmentManager.beginTransaction()
        // Uses add without a back stack entry, so a back press is not spent popping this fragment.
        ft.add(FRAGMENT_CONTAINER, descriptionFragment, TAG)
        ft.commit()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the default back handling, so the keyboard is hidden while the screen closes.
        KeyboardUtil.hideKeyboard(this)
    }

    companion object {
        /**
         * Intent extra key under which callers must put the serializable DescriptionInput.
         */
        const val DescriptionInput: String = "DESCRIPTION_INPUT"
        /**
         * The tag is built from AddNoteActivity's class name, not from this class.
         */
        private val TAG = AddNoteActivity::class.java.simpleName
        val VEIW_LAYOUT = R.layout.activity_add_thanks
        val FRAGMENT_CONTAINER = R.id.container
    }

    override fun doOnSubscribe(d: Disposable) {
    }

    override fun checkIfUserIsLoggedIn(): Boolean {
        // Always true, whatever the login state.
        return true
    }
}
