/*
 * Shows ChooseReviewersFragment for the list named by the ChooseType extra, titled either the
 * presenter list or the approver list. onCreate reads the type from the intent on every creation.
 * It builds the fragment only when there is no saved state, and otherwise relies on the restored
 * fragment. Back leaves the screen and then hides the keyboard.
 */
package com.dorvotro.android.performance.ui.activities.home.appreciate

import android.os.Bundle
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseReviewersFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseUserOptionFragment
import com.dorvotro.android.performance.util.KeyboardUtil
import io.reactivex.disposables.Disposable

class ChooseReviewerOptionActivity : BaseActivity() {

    //By default mChooseType will always be from presenters
    var mChooseType = ChooseUserOptionFragment.ChooseType.fromPresenters

    /**
     * The ChooseType extra is required. The non-null cast in this method throws if it is missing,
     * and that value replaces the fromPresenters default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VEIW_LAYOUT)
        showBackButtonOnToolbar()

        //type will be one of ChooseType
        mChooseType = intent.getSerializableExtra(ChooseType_2) as ChooseUserOptionFragment.ChooseType

        // After recreation the restored ChooseReviewersFragment is reused. The title is not set
        // again on that path.
        if (savedInstanceState == null)
            setChooseUserOptionFragment()

    }

    private fun setChooseUserOptionFragment() {

        // ChooseType values other than these two keep the current title, but the fragment is still
        // created.
        when (mChooseType) {
            ChooseUserOptionFragment.ChooseType.fromPresenters -> setTitle(R.string.presenter_list)
            ChooseUserOptionFragment.ChooseType.fromApprovers -> setTitle(R.string.approver_list)
            else -> {
            }
        }

        val chooseUserOptionFragment = ChooseReviewersFragment.newInstance(mChooseType)
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // The commit adds no back stack entry, so a single back press leaves the activity.
        ft.replace(FRAGMENT_CONTAINER, chooseUserOptionFragment, ChooseReviewersFragment.TAG)
        ft.commit()
    }


    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the base handling, so a keyboard left open by the fragment is closed.
        KeyboardUtil.hideKeyboard(this)
    }

    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    override fun doOnSubscribe(disposable: Disposable) {

    }

    companion object {
        /**
         * The key callers use for the ChooseType extra.
         */
        const val ChooseType_2 = "ChooseType"
        private val TAG = ChooseReviewerOptionActivity::class.java.simpleName
        const val VEIW_LAYOUT = R.layout.activity_choose_user_option
        const val FRAGMENT_CONTAINER = R.id.container
    }

}
