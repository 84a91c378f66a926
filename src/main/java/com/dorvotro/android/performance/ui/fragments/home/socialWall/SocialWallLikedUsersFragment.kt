/*
 * Shows, as a full-screen fragment, the users who liked a social event. newInstance stores the
 * SocialEvent in the field and in the arguments. onCreate restores it from the arguments after
 * recreation. onViewCreated builds the adapter from the event's appreciation.liked list,
 * configures the recycler view and then attaches the adapter. doOnSubscribe is overridden with an
 * empty body, so subscriptions the base class reports are ignored here.
 */
package com.dorvotro.android.performance.ui.fragments.home.socialWall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.wall.SocialEvent
import com.dorvotro.android.performance.ui.adapters.SocialWallLikedUsersAdapter
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.view.RecyclerViewEmptySupport

import io.reactivex.disposables.Disposable

class SocialWallLikedUsersFragment : PerformanceFragment() {

    private var mAdapter: SocialWallLikedUsersAdapter? = null
    override fun doOnSubscribe(disposable: Disposable) {
    }

    /**
     * lateinit: reading it before newInstance sets it, or before onCreate reads it back from the
     * arguments, throws UninitializedPropertyAccessException.
     */
    lateinit var mSocialEvent: SocialEvent
    private var mLinearLayoutManager = LinearLayoutManager(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no stored event, let is skipped and any value set by newInstance stays.
        arguments?.getParcelable<SocialEvent>(KEY_SOCIAL_EVENT)?.let { mSocialEvent = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAdapter()
        initRecyclerView()
        // When initAdapter left mAdapter null, no adapter is attached and no rows are shown.
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.social_wall_details_recycler_view).adapter = mAdapter
    }

    private fun initRecyclerView() {
        // A layout manager can be attached to only one RecyclerView, so a new one is built for
        // each created view.
        mLinearLayoutManager = LinearLayoutManager(context)
        mLinearLayoutManager.isAutoMeasureEnabled = true
        val mRecyclerView = requireView().findViewById<RecyclerViewEmptySupport>(R.id.social_wall_details_recycler_view)
        mRecyclerView.layoutManager = mLinearLayoutManager
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.social_wall_details_recycler_view).setHasFixedSize(true)
    }

    private fun initAdapter() {
        val appreciation = mSocialEvent.appreciation
        // With no appreciation, mAdapter keeps its earlier value, which is null on first creation.
        // With appreciation but no liked list, it becomes null. Example: an appreciation whose
        // liked list holds 3 users gives an adapter with 3 rows.
        if (appreciation != null) {
            val liked = appreciation.liked
            mAdapter = if (liked != null) SocialWallLikedUsersAdapter(liked) else null
        }
    }

    companion object {
        private val VIEW_LAYOUT = R.layout.fragment_socialwall_liked_users
        val TAG: String = SocialWallLikedUsersFragment::class.java.simpleName
        private const val KEY_SOCIAL_EVENT = "KEY_SOCIAL_EVENT"

        /**
         * Assigns mSocialEvent and keeps it in the arguments for a recreated fragment. initAdapter
         * reads it in onViewCreated.
         */
        fun newInstance(mSocialEvent: SocialEvent): SocialWallLikedUsersFragment {
            val fragment = SocialWallLikedUsersFragment()
            fragment.mSocialEvent = mSocialEvent
            // Stored as a Parcelable under KEY_SOCIAL_EVENT, where onCreate looks for it.
            fragment.arguments = Bundle().apply { putParcelable(KEY_SOCIAL_EVENT, mSocialEvent) }
            return fragment
        }
    }
}
