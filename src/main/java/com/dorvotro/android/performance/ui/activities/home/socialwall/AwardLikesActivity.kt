/*
 * Shows the users who liked a social wall event. onCreate reads a SocialEvent from the launching
 * intent's extras, sets the toolbar title and back button, and then builds a vertical RecyclerView
 * whose adapter receives the event's appreciation.liked list. The extra must be read before
 * initRecyclerView runs, because that method reads the lateinit socialEvent property.
 */
package com.dorvotro.android.performance.ui.activities.home.socialwall

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.wall.SocialEvent
import com.dorvotro.android.performance.ui.adapters.SocialWallLikedUsersAdapter
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.util.DependencyInjection
import kotlinx.android.synthetic.main.activity_award_likes.*
import java.util.ArrayList

class AwardLikesActivity : BaseActivity() {

    companion object {
        private val TAG = AwardLikesActivity::class.java.simpleName
        val VEIW_LAYOUT = R.layout.activity_award_likes
    }

    lateinit var socialEvent : SocialEvent
    private var mLikesAdapter: SocialWallLikedUsersAdapter? = null
    private val mLikesLayoutManager: LinearLayoutManager = LinearLayoutManager(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VEIW_LAYOUT)
        DependencyInjection.inject(this)
        intent.extras?.let {
            it.get("SocialEvent")?.let {
                socialEvent = it as SocialEvent
            }
        }
        setupToolbarTitle()
        showBackButtonOnToolbar()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        // The list starts empty, so an event whose appreciation is null gives the adapter an empty
        // list and the screen shows no rows.
        var likedUserListData: List<String>? = ArrayList<String>()
        likesRecyclerView.setLayoutManager(mLikesLayoutManager)
        likesRecyclerView.setHasFixedSize(true)
        // The liked list replaces the empty default only when appreciation is non-null.
        socialEvent.appreciation?.let {
            likedUserListData = it.liked
        }
        mLikesAdapter = SocialWallLikedUsersAdapter(likedUserListData!!)
        likesRecyclerView.adapter = mLikesAdapter
    }

    private fun setupToolbarTitle() {
        setTitle(R.string.likes)
    }

    /**
     * This answers true unconditionally to the base class's login check.
     */
    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }
}
