/*
 * Hosts a single fragment for choosing either presenters or approvers, selected by the intent's
 * "ChooseType" extra. onCreate loads the saved give-flow state from mProfileStatePref and reads
 * the choose type. It then adds the matching fragment, but only on first creation, so after
 * recreation the fragment restored by the FragmentManager is kept. The fragment is built in its
 * select variant when the first saved presenter or approver has type select, and in its text
 * variant otherwise.
 */
package com.dorvotro.android.performance.ui.activities.home.unifiedgiveflow

import android.os.Bundle
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.approvers.ApproverResponse
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseApproverFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChoosePresentersFragment
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseUserOptionFragment
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.KeyboardUtil
import com.dorvotro.android.performance.util.objects.StateGiveFlow

/**
 * Approvers/Presenter activity
 *
 */
class ApproversPresentersActivity :
        BaseActivity()
{
    companion object
    {
        private val TAG = ApproversPresentersActivity::class.java.simpleName

        @JvmField
        val VEIW_LAYOUT = R.layout.activity_add_cc_users

        @JvmField
        val FRAGMENT_CONTAINER = R.id.container
    }


    /**
     * Give-flow state taken from the saved profile. When no profile is stored it is null, and both
     * availability checks then return false.
     */
    var stateGiveFlow: StateGiveFlow? = null


    /**
     * The default is replaced in onCreate by the intent's value.
     */
    var mChooseType: ChooseUserOptionFragment.ChooseType = ChooseUserOptionFragment.ChooseType.fromPresenters


    override fun checkIfUserIsLoggedIn() = true


    /*******************************************************
     * Activity
     *******************************************************/

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setContentView(VEIW_LAYOUT)

        // Show back button from Toolbar
        showBackButtonOnToolbar()

        // Get the saved Give Flow settings
        val profileState = mProfileStatePref.`object`
        stateGiveFlow = profileState?.state

        // The launching intent must carry a ChooseType extra, because a missing one makes the
        // non-null cast throw.
        val chooseType = intent.getSerializableExtra("ChooseType")
        mChooseType = chooseType as ChooseUserOptionFragment.ChooseType

        // When savedInstanceState is non-null, the previous fragment was already restored, and
        // adding another would stack a duplicate.
        if (savedInstanceState == null)
        {
            setChooseUserOptionFragment()
        }
    }


    private fun setChooseUserOptionFragment()
    {
        // Any other ChooseType adds no fragment, which leaves the container empty.
        when (mChooseType)
        {
            ChooseUserOptionFragment.ChooseType.fromPresenters -> setPresentersFragment()

            ChooseUserOptionFragment.ChooseType.fromApprovers -> setApproversFragment()

            else -> {}
        }
    }


    private fun setApproversFragment()
    {
        // Set the first approver
        val firstApprover = 0

        // Set the Fragment
        val fragment = if (isDefaultApproverAvailable(firstApprover))
        {
            ChooseApproverFragment.newInstance(firstApprover, ApproverResponse.Approver.ApproverType.select)
        }

        else
        {
            ChooseApproverFragment.newInstance(firstApprover, ApproverResponse.Approver.ApproverType.text)
        }

        val fragmentManager = supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        // Uses add, whereas the presenters path uses replace. With an empty container, both leave
        // one fragment under its TAG.
        ft.add(FRAGMENT_CONTAINER, fragment, ChooseApproverFragment.TAG)
        ft.commit()
    }


    private fun setPresentersFragment()
    {
        // Set the first Presenter
        val firstPresenter = 0

        // Set the Fragment
        val fragment = if (isDefaultPresenterAvailable(firstPresenter))
        {
            ChoosePresentersFragment.newInstance(firstPresenter, ApproverResponse.Presenter.PresenterType.select)
        }

        else
        {
            ChoosePresentersFragment.newInstance(firstPresenter, ApproverResponse.Presenter.PresenterType.text)
        }

        val fragmentManager = supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        ft.replace(FRAGMENT_CONTAINER, fragment, ChoosePresentersFragment.TAG)
        ft.commit()
    }


    override fun onBackPressed()
    {
        // The keyboard is hidden after super.onBackPressed, which may already have popped the
        // fragment or finished the activity.
        super.onBackPressed()

        // Hide the keyboard
        KeyboardUtil.hideKeyboard(this)
    }


    // Check if the default Presenter is available
    private fun isDefaultPresenterAvailable(position: Int): Boolean
    {
        val presenters = stateGiveFlow?.presenters

        if (!ArrayUtils.isEmpty(presenters))
        {
            val size = presenters!!.size

            // The size check keeps the index in range. For saved types [text, select] the result
            // is false, because only position 0 is inspected.
            if (size > position)
            {
                // Check if the presenter at this position is a selectable default
                if (presenters[position].type != null &&
                        presenters[position].type == ApproverResponse.Presenter.PresenterType.select)
                {
                    return true
                }
            }
        }

        return false
    }


    // Check if the default Approver is available
    private fun isDefaultApproverAvailable(position: Int): Boolean
    {
        val approvers = stateGiveFlow?.approvers

        if (!ArrayUtils.isEmpty(approvers))
        {
            val size = approvers!!.size

            // Same rule as for presenters. An approver list whose entry at position has a null
            // type counts as not available.
            if (size > position)
            {
                // Check if the approver at this position is a selectable default
                if (approvers[position].type != null &&
                        approvers[position].type == ApproverResponse.Approver.ApproverType.select)
                {
                    return true
                }
            }
        }

        return false
    }
}
