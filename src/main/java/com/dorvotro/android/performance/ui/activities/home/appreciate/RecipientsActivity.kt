/*
 * Shows a RecipientsFragment built from recipients passed in the launching intent. onCreate turns
 * each UserCheckedTemporary in the "Recipients" extra into a UserChecked. Only on a fresh start
 * does it add the fragment to the container; after recreation the fragment manager restores the
 * existing fragment, and only the title is set again.
 */
package com.dorvotro.android.performance.ui.activities.home.appreciate

import android.os.Bundle
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserCheckedTemporary
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.fragments.home.appreciate.RecipientsFragment

/**
 * Activity that handles displaying and selected recipients.
 */
class RecipientsActivity : BaseActivity() {

    /**
     * Array of UserChecked, this is provided when the Activity is launched.
     */
    private val mRecipients = ArrayList<UserChecked>()

    /**
     * @param savedInstanceState Bundle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(VIEW_LAYOUT)
        showBackButtonOnToolbar()

        val intent = intent
        val bundle = intent.extras
        if (bundle != null) {
            val recipientsExtra = bundle.get(Recipients)
            // If the bundle or the extra is missing, mRecipients stays empty and the fragment is
            // built with no recipients.
            if (recipientsExtra != null) {
                for (temporary in recipientsExtra as ArrayList<UserCheckedTemporary>) {
                    mRecipients.add(UserChecked.fromUserCheckedTemporary(temporary))
                }
            }
        }

        // The conversion above runs on every creation, but a new fragment is added only when there
        // is no saved state, since adding again would stack a second fragment over the restored
        // one.
        if (savedInstanceState == null) {

            setRecipientsFragment()

        } else {
            setTitle(R.string.recipients)
        }

    }

    /**
     * Display the RecipientsFragment.
     */
    private fun setRecipientsFragment() {

        // This must run after the extras loop in onCreate, or the fragment would receive an empty
        // list.
        val fragment = RecipientsFragment.newInstance(mRecipients)

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        fragmentTransaction.add(FRAGMENT_CONTAINER, fragment, RecipientsFragment.TAG)
        fragmentTransaction.commit()

        setTitle(R.string.recipients)

    }

    /**
     * Implementation of BaseActivity abstract method.
     *
     * @return Boolean
     */
    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    companion object {

        /**
         * The recipients tag.
         */
        const val Recipients = "Recipients"

        /**
         * The View Layout.
         */
        val VIEW_LAYOUT = R.layout.activity_recipients

        /**
         * The container view to display Fragments.
         */
        val FRAGMENT_CONTAINER = R.id.container

        /**
         * The TAG.
         */
        private val TAG = RecipientsActivity::class.java.simpleName
    }

}
