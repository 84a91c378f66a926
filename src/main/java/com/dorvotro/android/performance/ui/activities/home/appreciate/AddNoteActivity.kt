/*
 * Hosts a DescriptionFragment where the user writes a note, picking the kind of note from the
 * DescriptionInput intent extra. onCreate reads that extra once and passes it to
 * setDescriptionFragment. That method adds the fragment and sets a toolbar title that matches the
 * note kind. For a tax note, the title text comes from the nomination state held in
 * mNominationStatePref.
 */
package com.dorvotro.android.performance.ui.activities.home.appreciate

import android.os.Bundle
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.fragments.home.appreciate.DescriptionFragment
import com.dorvotro.android.performance.util.KeyboardUtil
import io.reactivex.disposables.Disposable

class AddNoteActivity : BaseActivity() {

    private var mDescriptionInput: DescriptionFragment.DescriptionInput? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VEIW_LAYOUT)
        showBackButtonOnToolbar()

        // The cast is nullable, so a missing extra gives null. DescriptionFragment is then built
        // with null, and no title is set.
        mDescriptionInput = intent.getSerializableExtra(DescriptionInput) as DescriptionFragment.DescriptionInput?

        if (savedInstanceState == null)
            // This runs only on first creation. After a recreation the FragmentManager restores
            // the fragment itself, and adding it again would stack a second copy in the container.
            setDescriptionFragment(mDescriptionInput)
    }

    private fun setDescriptionFragment(descriptionInput: DescriptionFragment.DescriptionInput?) {

        val descriptionFragment = DescriptionFragment.newInstance(descriptionInput)

        val fm = supportFragmentManager
        val ft = fm.beginTransaction()

        ft.add(FRAGMENT_CONTAINER, descriptionFragment, DescriptionFragment.TAG)
        ft.commit()

        // Any DescriptionInput value not matched below leaves the title as it is.
        if (descriptionInput != null) {
            when (descriptionInput) {
                DescriptionFragment.DescriptionInput.THANKS_NOTE -> setTitle(R.string.thank_you_note)
                DescriptionFragment.DescriptionInput.APPROVER_NOTE -> setTitle(R.string.note_to_approver)
                DescriptionFragment.DescriptionInput.TAX_NOTE -> setTitle(mNominationStatePref.getObject()?.taxNote?.title)
                else -> {
                }
            }
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The keyboard is hidden after the base back handling has run, so it does not stay open
        // once the note screen is left.
        KeyboardUtil.hideKeyboard(this)
    }

    /**
     * Returns true unconditionally to the base class's login check.
     */
    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    override fun doOnSubscribe(disposable: Disposable) {

    }

    companion object {

        /**
         * The key under which callers put the DescriptionInput extra.
         */
        const val DescriptionInput = "DESCRIPTION_INPUT"
        private val TAG = AddNoteActivity::class.java.simpleName
        val VEIW_LAYOUT = R.layout.activity_add_thanks
        val FRAGMENT_CONTAINER = R.id.container
    }


}
