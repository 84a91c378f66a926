/*
 * Shows RecognitionLevelDescriptionFragment inside a generic container layout. Unlike the
 * recipients screen, onCreate calls setFragment on every creation. setFragment avoids duplicates
 * by first asking the fragment manager for the fragment's tag.
 */
package com.dorvotro.android.performance.ui.activities.home.appreciate

import android.os.Bundle
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.fragments.home.appreciate.RecognitionLevelDescriptionFragment

/**
 * Activity that handles displaying the recognition level description.
 */
class RecognitionLevelDescriptionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(VIEW_LAYOUT)

        showBackButtonOnToolbar()

        setFragment()

    }

    /**
     * Displays the RecognitionLevelDescriptionFragment.
     */
    private fun setFragment() {

        val fragment = RecognitionLevelDescriptionFragment()

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        // After recreation the restored fragment already carries this tag, so the new instance
        // created above is dropped uncommitted and the restored one is reused. The title is set in
        // both cases.
        if (fragmentManager.findFragmentByTag(RecognitionLevelDescriptionFragment.TAG) == null) {
            fragmentTransaction.add(FRAGMENT_CONTAINER, fragment, RecognitionLevelDescriptionFragment.TAG)
            fragmentTransaction.commit()
        }

        setTitle(R.string.recognition_description)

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
         * The View Layout.
         */
        val VIEW_LAYOUT = R.layout.activity_container

        /**
         * The container view to display Fragments.
         */
        val FRAGMENT_CONTAINER = R.id.container

        /**
         * The TAG.
         */
        private val TAG = RecognitionLevelDescriptionActivity::class.java.simpleName

    }

}
