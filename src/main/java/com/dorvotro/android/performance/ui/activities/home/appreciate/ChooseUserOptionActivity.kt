/*
 * Hosts one picker screen chosen from three intent extras: a ChooseType selects presenter or
 * approver picking, a boolean selects the select or text variant, and an integer position is
 * passed on to the fragment unchanged. onCreate reads all three extras before any fragment is
 * built, because setChooseUserOptionFragment depends on them. The fragment is only built on a
 * fresh start, so a recreated activity keeps whatever the fragment manager restored.
 */
package com.dorvotro.android.performance.ui.activities.home.appreciate

import android.os.Bundle

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.approvers.ApproverResponse
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseApproverFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChoosePresentersFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseUserOptionFragment
import com.dorvotro.android.performance.util.KeyboardUtil

import io.reactivex.disposables.Disposable

class ChooseUserOptionActivity : BaseActivity() {
    /**
     * Starts as fromPresenters, but onCreate overwrites it from the intent before it is used.
     */
    var mChooseType = ChooseUserOptionFragment.ChooseType.fromPresenters
    var isDefaultPresenterAvailable = false
    /**
     * Declared nullable, but getIntExtra with a default of 0 means it holds 0, not null, when the
     * caller sends no Position extra.
     */
    var position : Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VEIW_LAYOUT)
        showBackButtonOnToolbar()

        mChooseType = intent.getSerializableExtra(ChooseType) as ChooseUserOptionFragment.ChooseType
        isDefaultPresenterAvailable = intent.getBooleanExtra(IsDefaultPresenter, false)
        position = intent.getIntExtra(Position,0)
        // Skipped on recreation, where building the fragment again would replace the restored one
        // with a fresh instance.
        if (savedInstanceState == null) {
            setChooseUserOptionFragment()
        }
    }

    private fun setChooseUserOptionFragment() {
        // The empty else branch means any other ChooseType leaves the container empty and the
        // title unchanged.
        when (mChooseType) {
            ChooseUserOptionFragment.ChooseType.fromPresenters -> {
                setTitle(R.string.select_presenter)
                // isDefaultPresenterAvailable true gives PresenterType.select, false gives
                // PresenterType.text.
                val fragment: ChoosePresentersFragment = ChoosePresentersFragment.newInstance(position,if(isDefaultPresenterAvailable){ApproverResponse.Presenter.PresenterType.select}else{ApproverResponse.Presenter.PresenterType.text})
                val fragmentManager = supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.replace(FRAGMENT_CONTAINER, fragment, ChoosePresentersFragment.TAG)
                fragmentTransaction.commit()
            }

            ChooseUserOptionFragment.ChooseType.fromApprovers -> {
                setTitle(R.string.select_approver)
                // Same mapping as for presenters: true gives ApproverType.select, false gives
                // ApproverType.text.
                if (isDefaultPresenterAvailable) {
                    addChooseApproverFragment(ApproverResponse.Approver.ApproverType.select)
                } else{
                    addChooseApproverFragment(ApproverResponse.Approver.ApproverType.text)
                }
            }

            else -> {
            }
        }
    }

    /**
     * Uses replace without a back stack entry, so pressing back leaves the activity instead of
     * returning to an empty container.
     */
    private fun addChooseApproverFragment(approverType : ApproverResponse.Approver.ApproverType) {
        val fragment: ChooseApproverFragment = ChooseApproverFragment.newInstance(position, approverType)
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.replace(FRAGMENT_CONTAINER, fragment, ChooseApproverFragment.TAG)
        fragmentTransaction.commit()
    }

    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    /**
     * Disposables passed here are not stored by this activity.
     */
    override fun doOnSubscribe(d: Disposable) {

    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super.onBackPressed, which may already have begun finishing the activity.
        KeyboardUtil.hideKeyboard(this)
    }

    companion object {
        private val TAG = ChooseUserOptionActivity::class.java.simpleName
        @JvmField
        val FRAGMENT_CONTAINER = R.id.container
        @JvmField
        val VEIW_LAYOUT = R.layout.activity_choose_user_option
        /**
         * The three keys below are the extra names onCreate reads, so callers must put their
         * values under exactly these names.
         */
        const val ChooseType = "ChooseType"
        const val IsDefaultPresenter = "IsDefaultPresenter"
        const val Position = "Position"
    }

}
