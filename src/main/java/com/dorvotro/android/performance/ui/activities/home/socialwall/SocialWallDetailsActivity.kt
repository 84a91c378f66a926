/*
 * Hosts one social wall fragment chosen by a page type. onCreate fills the SocialEvent and
 * PageType lateinit properties from the intent extras, titles the toolbar from the event, and then
 * adds the matching fragment to the container. Both properties must be set before
 * setupToolbarTitle and loadFragment run, since both methods read them.
 */
package com.dorvotro.android.performance.ui.activities.home.socialwall

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.wall.SocialEvent
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallDetailsFragment
import com.dorvotro.android.performance.ui.fragments.home.socialWall.SocialWallLikedUsersFragment
import com.dorvotro.android.performance.util.DependencyInjection

class SocialWallDetailsActivity : BaseActivity() {

    companion object {
        /**
         * These are the extra keys, and their values match the literal keys that onCreate reads.
         */
        const val SocialEvent = "SocialEvent"
        const val PageType = "PageType"
        private val TAG = SocialWallDetailsActivity::class.java.simpleName
        val VEIW_LAYOUT = R.layout.activity_socialwall_details
        val FRAGMENT_CONTAINER = R.id.container
    }

    lateinit var socialEvent : SocialEvent
    lateinit var mPageType: PageType

    /**
     * Each page type carries a string resource id for a title.
     */
    enum class PageType(val title: Int) {
        AWARDDETAILS(R.string.award_details),
        LIKES(R.string.likes),
        COMMENT(R.string.comment),
        ECARDDETAILS(R.string.ecard_details)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VEIW_LAYOUT)
        intent.extras?.let {
            it.get("SocialEvent")?.let {
                socialEvent = it as SocialEvent
            }
        }
        intent.extras?.let {
            it.get("PageType")?.let {
                mPageType = it as PageType
            }
        }
        setupToolbarTitle()
        DependencyInjection.inject(this)
        showBackButtonOnToolbar()
        // On recreation the fragment manager restores the fragment that was already added, so
        // adding it again would stack a second copy in the container.
        if (savedInstanceState == null) loadFragment()
    }

    private fun loadFragment() {
        // AWARDDETAILS and COMMENT both open the details fragment with the page type passed along,
        // and LIKES opens the liked-users fragment. ECARDDETAILS reaches the empty branch and adds
        // nothing.
        when (mPageType) {
            SocialWallDetailsActivity.PageType.AWARDDETAILS -> {
                loadFragmentToContainer(SocialWallDetailsFragment.newInstance(socialEvent,mPageType), SocialWallDetailsFragment.TAG)
            }
            SocialWallDetailsActivity.PageType.LIKES -> {
                loadFragmentToContainer(SocialWallLikedUsersFragment.newInstance(socialEvent), SocialWallDetailsFragment.TAG)
            }
            SocialWallDetailsActivity.PageType.COMMENT -> {
                loadFragmentToContainer(SocialWallDetailsFragment.newInstance(socialEvent,mPageType), SocialWallDetailsFragment.TAG)
            }
            else -> {}
        }
    }

    private fun loadFragmentToContainer(fragment: PerformanceFragment, tag: String) {
        commitFragment(fragment, tag)
    }

    private fun commitFragment(fragment: PerformanceFragment, tag: String) {
        val transaction : FragmentTransaction = supportFragmentManager.beginTransaction()
        // The call uses add, not replace, so any fragments already in the container stay there.
        // commit schedules the transaction rather than running it immediately.
        transaction.add(FRAGMENT_CONTAINER, fragment, tag)
        transaction.commit()
    }

    private fun setupToolbarTitle() {
        socialEvent?.let {
            // The title follows the event, not the page type. For example, an event with a
            // non-null eProductId gets ecard_details even when mPageType is LIKES, and any other
            // event gets award_details.
            setTitle(if(socialEvent.eProductId != null) R.string.ecard_details else R.string.award_details)
        }
    }

    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }
}
