/*
 * Shows a titleless dialog with a vertical list of users, where each row can follow or unfollow
 * its user. newInstance hands over the user list twice: it sets the field directly and saves a
 * copy in the arguments. onCreate reads that copy back when the system recreates the dialog.
 * onCreateView injects dependencies and inflates the layout. onViewCreated then builds the
 * adapter, sets up the list, attaches the adapter and hooks the surrounding layout to dismiss. The
 * fragment is the adapter's listener, so a follow tap in a row reaches onFollowViewClick, which
 * posts the result to EventBus subscribers.
 */
package com.dorvotro.android.performance.ui.fragments.home.socialWall

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.fromUserInfo
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.wall.FollowSocialEvent
import com.dorvotro.android.performance.ui.adapters.SocialWallFollowAdapter
import com.dorvotro.android.performance.ui.base.fragments.PerformanceDialogFragment
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.DividerItemDecoration
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.view.RecyclerViewEmptySupport

import javax.inject.Inject
import javax.inject.Named

import org.greenrobot.eventbus.EventBus

class SocialWallFollowDialogFragment : PerformanceDialogFragment(), SocialWallFollowAdapter.SocialWallFollowListener {

    private var mAdapter: SocialWallFollowAdapter? = null
    /**
     * If neither newInstance nor the arguments supply a list, this stays unset and initAdapter
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mUserInfos: List<UserInfo>
    /**
     * Set by DependencyInjection.inject in onCreateView, so reading it before the first view is
     * created throws.
     */
    @Inject
    @field:Named("pref_profile_state")
    lateinit var profileStatePref: ObjectPreference<ProfileState>
    private val mLinearLayoutManager = LinearLayoutManager(context)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the key is absent, let is skipped and the list already set by newInstance is kept.
        arguments?.getParcelableArrayList<UserInfo>(KEY_USER_INFOS)?.let { mUserInfos = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Injection runs before inflation, and again each time the view is recreated.
        DependencyInjection.inject(this)

        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the adapter must exist before the recycler view receives it two lines
        // later.
        initAdapter()
        initRecyclerView()
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.social_wall_follow_recycler_view).adapter = mAdapter
        onLayoutClick()
    }

    private fun initAdapter() {
        // mUserInfos is lateinit. It is set through newInstance, or read back from the arguments in
        // onCreate when the system recreates the dialog, before the view is created.
        mAdapter = SocialWallFollowAdapter(mUserInfos, this)
    }

    private fun initRecyclerView() {
        // Auto-measure lets the list size itself to its rows inside the dialog window.
        mLinearLayoutManager.isAutoMeasureEnabled = true
        val mRecyclerView = requireView().findViewById<RecyclerViewEmptySupport>(R.id.social_wall_follow_recycler_view)
        mRecyclerView.layoutManager = mLinearLayoutManager
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.social_wall_follow_recycler_view).setHasFixedSize(true)
        // Draws R.drawable.divider between rows.
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.social_wall_follow_recycler_view).addItemDecoration(DividerItemDecoration(activity as Context,
                R.drawable.divider))
    }

    override fun onFollowViewClick(userInfo: UserInfo, isFollowed: Boolean, view: View) {

        // The payload carries the tapped row's view and this adapter, so subscribers can update
        // that row directly.
        val mFollowSocialEvent = FollowSocialEvent()
        mFollowSocialEvent.userInfo = userInfo
        mFollowSocialEvent.selectedView = view
        mFollowSocialEvent.adapter = mAdapter
        // userChecked is a second form of the same user, made by the fromUserInfo extension.
        mFollowSocialEvent.userChecked = userInfo.fromUserInfo()
        mFollowSocialEvent.isFollowing = isFollowed
        mFollowSocialEvent.followUnfollowText = ""
        // The same payload is posted twice, first under FOLLOW_SOCIAL_EVENT and then under
        // REFRESH_PEOPLE_SEARCH.
        EventBus.getDefault().post(Event(Event.Action.FOLLOW_SOCIAL_EVENT, mFollowSocialEvent))
        EventBus.getDefault().post(Event(Event.Action.REFRESH_PEOPLE_SEARCH, mFollowSocialEvent))

    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must run before the dialog is shown, because window features can't be requested after
        // the content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A tap outside the dialog window cancels it, and a tap on follow_relative_layout inside
        // it dismisses it.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    // Tapping the surrounding layout closes the dialog.
    fun onLayoutClick() {
        requireView().findViewById<RelativeLayout>(R.id.follow_relative_layout).setOnClickListener { dismiss() }

    }

    companion object {

        @JvmField
        val VIEW_LAYOUT = R.layout.fragment_social_wall_follow_dialog
        val TAG: String = SocialWallFollowDialogFragment::class.java.simpleName
        private const val KEY_USER_INFOS = "KEY_USER_INFOS"

        /**
         * mUserInfos is assigned here and kept in the arguments, so create instances through this.
         */
        fun newInstance(mUserInfos: List<UserInfo>): SocialWallFollowDialogFragment {
            val fragment = SocialWallFollowDialogFragment()
            fragment.mUserInfos = mUserInfos
            // The arguments need an ArrayList, so the list is copied, and the arguments hold a
            // separate list from the field.
            fragment.arguments = Bundle().apply { putParcelableArrayList(KEY_USER_INFOS, ArrayList(mUserInfos)) }
            return fragment
        }
    }
}
