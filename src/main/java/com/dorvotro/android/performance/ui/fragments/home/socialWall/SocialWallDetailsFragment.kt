/*
 * Shows one social wall award event in detail (recipient, sender, time, department, award title,
 * message, e-card, likes and comments) and lets the user like, unlike and comment on it. The event
 * and page type come from newInstance and are read back from the arguments in onCreate.
 * onViewCreated then runs the render methods once, each reading the shared mSocialEvent and
 * setting views looked up by id. Like and comment actions change mSocialEvent in place, re-render
 * the affected sections and then send a request. The like and unlike error handlers undo the local
 * change, and onDestroy posts the possibly changed event on the default EventBus.
 */
package com.dorvotro.android.performance.ui.fragments.home.socialWall

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.bind
import com.dorvotro.android.performance.extensions.addComment
import com.dorvotro.android.performance.extensions.getCustomEProduct
import com.dorvotro.android.performance.extensions.getEProduct
import com.dorvotro.android.performance.extensions.getLikesCountString
import com.dorvotro.android.performance.extensions.getNominator
import com.dorvotro.android.performance.extensions.getRecipient
import com.dorvotro.android.performance.extensions.isCommentAllowed
import com.dorvotro.android.performance.extensions.isCurrentUserLiked
import com.dorvotro.android.performance.extensions.isLikeAllowed
import com.dorvotro.android.performance.extensions.isLiked
import com.dorvotro.android.performance.extensions.like
import com.dorvotro.android.performance.extensions.unlike
import com.dorvotro.android.performance.extensions.fromUserInfo
import com.dorvotro.android.performance.module.delegate.UserInfoDelegate
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.network.model.wall.Comment
import com.dorvotro.android.performance.network.model.wall.CommentRequest
import com.dorvotro.android.performance.network.model.wall.SocialEvent
import com.dorvotro.android.performance.services.RxApiService
import com.dorvotro.android.performance.ui.activities.home.socialwall.SocialWallDetailsActivity.PageType
import com.dorvotro.android.performance.ui.adapters.SocialWallCommentsAdapter
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.ArrayUtils
import com.dorvotro.android.performance.util.DateUtil
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.KeyboardTrackingEditText
import com.dorvotro.android.performance.util.SocialWallUtils
import com.dorvotro.android.performance.util.Utils
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import com.dorvotro.android.performance.util.text.TextUtil
import com.dorvotro.android.performance.view.ECardView
import com.dorvotro.android.performance.view.PostCommentView
import com.dorvotro.android.performance.view.imageview.CircleImageView

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import javax.inject.Inject
import javax.inject.Named

import org.greenrobot.eventbus.EventBus

import retrofit2.Response

/**
 * The fragment is its own listener for posted comments and for taps on the recipient and sender
 * views, which onClick tells apart by view id.
 */
class SocialWallDetailsFragment : PerformanceFragment(), PostCommentView.OnPostCommentListener, View.OnClickListener {

    private val mLikesLayoutManager = LinearLayoutManager(context)
    /**
     * Given to the comments RecyclerView in initRecyclerView.
     */
    private val mCommentsLayoutManager = LinearLayoutManager(context)

    /**
     * Read only by setSelectionSection to decide whether the page opens ready for typing a
     * comment.
     */
    lateinit var mPageType: PageType

    /**
     * Like, unlike and comment handlers mutate this object directly, and onDestroy posts the same
     * instance, so local changes reach the wall through it.
     */
    lateinit var mSocialEvent: SocialEvent

    /**
     * Filled in by DependencyInjection.inject in onCreateView. The like and unlike requests go
     * through this service.
     */
    @Inject
    lateinit var mRxApiService: RxApiService

    /**
     * renderLikes compares the id stored here with the recipient's id.
     */
    @Inject
    @field:Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>

    /**
     * Replaced by a new adapter on every renderComments call, so a reference held from an earlier
     * call points at an adapter no longer attached.
     */
    private var mCommentsAdapter: SocialWallCommentsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments lack a key, the field keeps whatever newInstance assigned directly.
        arguments?.getParcelable<SocialEvent>(KEY_SOCIAL_EVENT)?.let { mSocialEvent = it }
        (arguments?.getSerializable(KEY_PAGE_TYPE) as PageType?)?.let { mPageType = it }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection must run before onViewCreated, because renderLikes reads mUserInfoPref there.
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initViews sets the comments adapter before initRecyclerView adds the
        // layout manager. onViewCommentsListClick runs after renderComments, so the comments list
        // ends up visible even when renderComments hid it for having no comments.
        if (mSocialEvent != null) {
            initViews()
            initRecyclerView()
            initPostCommentView()
            onViewLikedListClick()
            onViewCommentsListClick()
            onCommentClick()
        }
    }

    /**
     * Only controls visibility. The post listener is attached in onResume, not here.
     */
    private fun initPostCommentView() {
        if (mSocialEvent.isCommentAllowed) {
            requireView().findViewById<PostCommentView>(R.id.post_comment_view).visibility = View.VISIBLE
        } else {
            requireView().findViewById<PostCommentView>(R.id.post_comment_view).visibility = View.GONE
        }
    }

    private fun initRecyclerView() {
        // Fixed size tells RecyclerView that adapter changes do not alter its own dimensions, so
        // it can skip re-measuring on updates.
        requireView().findViewById<RecyclerView>(R.id.commentsRecyclerView).layoutManager = mCommentsLayoutManager
        requireView().findViewById<RecyclerView>(R.id.commentsRecyclerView).setHasFixedSize(true)
    }

    override fun onResume() {
        super.onResume()
        // The listener is attached only while resumed and cleared in onPause, so onPostComment
        // cannot run while the fragment is paused.
        requireView().findViewById<PostCommentView>(R.id.post_comment_view).setOnPostCommentListener(this)
    }

    override fun onPause() {
        super.onPause()
        requireView().findViewById<PostCommentView>(R.id.post_comment_view).setOnPostCommentListener(null)
    }

    /**
     * Every section reads the current mSocialEvent. renderActionButtons and renderLikes are called
     * again after each like change, so they must stay safe to repeat. onLikeClick goes last, once
     * ivLike has been configured.
     */
    private fun initViews() {
        renderRecipientDetails()
        renderSenderName()
        renderTimeAndDepartment()
        renderAwardLevelAndDescription()
        renderECard()
        renderComments()
        renderLikes()
        renderActionButtons()
        setSelectionSection()
        onLikeClick()
    }

    private fun setSelectionSection() {
        // For COMMENT the input gets focus, the list is shown and the window asks for the soft
        // keyboard. Any other page type leaves the default layout untouched.
        when (mPageType) {
            PageType.COMMENT -> {
                requireView().findViewById<PostCommentView>(R.id.post_comment_view).requestFocus()
                onViewCommentsListClick()
                // activity!! throws if the fragment is not attached at this point.
                activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            }
            else -> {
            }
        }
    }

    private fun setLikesVisible(isVisible: Boolean) {
        requireView().findViewById<TextView>(R.id.tvLikesCount).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The count is filled in only when appreciation exists and its liked list is non-empty. For
     * example, three likes seen by the recipient show the count string, while an event with no
     * appreciation hides the view.
     */
    private fun renderLikes() {
        if (mSocialEvent.appreciation != null && !ArrayUtils.isEmpty(mSocialEvent.appreciation!!.liked)) {
            // With no context the text is set to null; visibility is decided on the next line.
            requireView().findViewById<TextView>(R.id.tvLikesCount).text = if (context != null) mSocialEvent.appreciation!!.getLikesCountString(requireContext()) else null
            // The likes count is only shown to the recipient of the award
            setLikesVisible(mSocialEvent.getRecipient()?.id.equals(mUserInfoPref.getObject()?.id))
        } else {
            requireView().findViewById<TextView>(R.id.tvLikesCount).visibility = View.GONE
            setLikesVisible(false)
        }
    }

    private fun renderComments() {
        // Starts as an empty list so the adapter is still created, with no rows, when there are no
        // comments.
        var comments: MutableList<Comment> = ArrayList()
        if (mSocialEvent.commentsResponse != null && !ArrayUtils.isEmpty(mSocialEvent.commentsResponse!!.collection)) {
            setCommentsVisible(true)
            comments = mSocialEvent.commentsResponse!!.collection!!
        } else {
            setCommentsVisible(false)
        }
        // The list passes through SocialWallUtils.sortCommentsList before display, so row order
        // comes from that method and not from the response.
        mCommentsAdapter = SocialWallCommentsAdapter(SocialWallUtils.sortCommentsList(comments))
        requireView().findViewById<RecyclerView>(R.id.commentsRecyclerView).adapter = mCommentsAdapter
    }

    private fun setCommentsVisible(isVisible: Boolean) {
        requireView().findViewById<RecyclerView>(R.id.commentsRecyclerView).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Priority: a custom e-card with an image URL wins and shows no video. Otherwise the catalogue
     * product supplies image, name and video. With neither, the card is cleared and hidden.
     */
    private fun renderECard() {
        val product = mSocialEvent.getEProduct()
        val customProduct = mSocialEvent.getCustomEProduct()
        requireView().findViewById<ECardView>(R.id.ecardView).visibility = View.VISIBLE
        // Reset first, so a custom flag set by an earlier render does not carry over to a
        // catalogue product.
        requireView().findViewById<ECardView>(R.id.ecardView).setCustomEcard(false)
        if (customProduct?.urls?.imageUrl != null) {
            requireView().findViewById<ECardView>(R.id.ecardView).setCustomEcard(true)
            requireView().findViewById<ECardView>(R.id.ecardView).setImageUrl(customProduct.urls!!.imageUrl, null)
            requireView().findViewById<ECardView>(R.id.ecardView).setVideoUrl(null)
            return
        }
        if (product != null) {
            requireView().findViewById<ECardView>(R.id.ecardView).setImageUrl(product.imageUrl, product.name)
            requireView().findViewById<ECardView>(R.id.ecardView).setVideoUrl(product.videoUrl)
        } else {
            requireView().findViewById<ECardView>(R.id.ecardView).setImageUrl(null, null)
            requireView().findViewById<ECardView>(R.id.ecardView).setVideoUrl(null)
            requireView().findViewById<ECardView>(R.id.ecardView).visibility = View.GONE
        }
    }

    private fun renderRecipientDetails() {
        // Only the first recipient is shown.
        if (mSocialEvent.recipients?.get(0) != null) {
            val user = mSocialEvent.recipients?.get(0)
            // A missing image URL becomes an empty string, and the placeholder drawable derived
            // from the name is set on the builder.
            val imageUrl = if (user?.imageURl != null) user.imageURl ?: "" else ""
            val name = user?.name
                    ?: ((user?.firstName) + " " + (user?.lastName))
            val builder = CircleImageView.ImageBuilder.builder(imageUrl, name)
                    .setPlaceholder(DrawableHelper.getDrawableForName(name))
            // The image is loaded only when the builder call returned a builder.
            if (builder != null) {
                requireView().findViewById<CircleImageView>(R.id.ivRecipientImage).loadImage(builder)
            }
            // Both the image and the name route taps to onClick, which opens the profile only for
            // active users.
            requireView().findViewById<CircleImageView>(R.id.ivRecipientImage).setOnClickListener(this)
            requireView().findViewById<AppCompatTextView>(R.id.tvRecipientName).text = name
            requireView().findViewById<AppCompatTextView>(R.id.tvRecipientName).setOnClickListener(this)
        }
    }

    private fun renderSenderName() {
        // The check reads the nominator field, but the displayed name comes from getNominator(),
        // using the same name-or-first-plus-last fallback as the recipient.
        if (mSocialEvent.nominator != null) {
            requireView().findViewById<AppCompatTextView>(R.id.tvAwardSenderName).visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.tvAwardSenderName)
                    .setText(mSocialEvent.getNominator()?.name ?: (mSocialEvent.getNominator()?.firstName.toString() + " "
                            + (mSocialEvent.getNominator()?.lastName.toString())))
        } else {
            // INVISIBLE, unlike GONE, keeps the space the name would take in the layout.
            requireView().findViewById<AppCompatTextView>(R.id.tvAwardSenderName).visibility = View.INVISIBLE
        }

        // The listener is set in both branches, including when the name is invisible.
        requireView().findViewById<AppCompatTextView>(R.id.tvAwardSenderName).setOnClickListener(this)
    }

    private fun renderTimeAndDepartment() {
        if (mSocialEvent != null) {
            renderTime()
            renderDepartment()
        }
    }

    private fun renderTime() {
        // The date is shown as a relative "time ago" text; with no date the view gets empty text.
        val timeAgo = if (mSocialEvent.date != null) DateUtil.getTimeAgoFromDateWithTimeZone(mSocialEvent.date) else ""
        requireView().findViewById<AppCompatTextView>(R.id.tvTimeOfNomination).text = timeAgo
    }

    /**
     * The department title shows only when displayDepartment is true and a first recipient exists.
     * If that recipient has no department, the view stays visible with whatever text it already
     * had.
     */
    private fun renderDepartment() {
        requireView().findViewById<AppCompatTextView>(R.id.tvCoreCompetency).visibility = View.VISIBLE
        if (mSocialEvent.displayDepartment!! == true) {
            if (mSocialEvent.recipients?.get(0) != null) {
                if (mSocialEvent.recipients?.get(0)!!.department != null) {
                    requireView().findViewById<AppCompatTextView>(R.id.tvCoreCompetency).text = mSocialEvent.recipients?.get(0)!!.department!!.title
                }
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.tvCoreCompetency).visibility = View.GONE
            }
        } else {
            requireView().findViewById<AppCompatTextView>(R.id.tvCoreCompetency).visibility = View.GONE
        }
    }

    private fun renderAwardLevelAndDescription() {
        // The message is rendered as HTML via TextUtil.fromHtml, with null treated as an empty
        // message.
        requireView().findViewById<AppCompatTextView>(R.id.tvDescriptionOfAchievement).text = TextUtil.fromHtml(if (mSocialEvent.message != null) mSocialEvent.message else "")
        // The award title is trimmed before display. A null award or empty title hides the level
        // view.
        if (mSocialEvent.award != null && !TextUtils.isEmpty(mSocialEvent.award?.title)) requireView().findViewById<AppCompatTextView>(R.id.tvAwardLevelName).text = mSocialEvent.award?.title?.trim() else requireView().findViewById<AppCompatTextView>(R.id.tvAwardLevelName).visibility = View.GONE
    }

    private fun renderActionButtons() {
        // The like/comment row is hidden only when both likes and comments are disallowed; either
        // one being allowed shows it.
        if (!mSocialEvent.isCommentAllowed) {
            if (!mSocialEvent.isLikeAllowed) {
                requireView().findViewById<View>(R.id.like_comment_layout).visibility = View.GONE
            } else {
                requireView().findViewById<View>(R.id.like_comment_layout).visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<View>(R.id.like_comment_layout).visibility = View.VISIBLE
        }
        if (mSocialEvent.isLikeAllowed) {
            requireView().findViewById<ImageView>(R.id.ivLike).isEnabled = true
            requireView().findViewById<ImageView>(R.id.ivLike).visibility = View.VISIBLE
            // Selected state marks that the current user has liked. The content description names
            // the action a tap will perform, so a liked event reads as unlike.
            if (mSocialEvent.appreciation != null && mSocialEvent.appreciation!!.isCurrentUserLiked) {
                requireView().findViewById<ImageView>(R.id.ivLike).isSelected = true
                requireView().findViewById<ImageView>(R.id.ivLike).contentDescription = context?.getString(R.string.unlike)
            } else {
                context?.resources?.let {
                    // In the not-liked state the icon gets a transparent color filter. Resources
                    // are reached through context, so nothing is tinted when the fragment is
                    // detached.
                    val color = it.getColor(R.color.transparent)
                    requireView().findViewById<ImageView>(R.id.ivLike).setColorFilter(color)
                }
                requireView().findViewById<ImageView>(R.id.ivLike).isSelected = false
                requireView().findViewById<ImageView>(R.id.ivLike).contentDescription = context?.getString(R.string.like)
            }
        } else {
            requireView().findViewById<ImageView>(R.id.ivLike).visibility = View.GONE
        }
        if (mSocialEvent.isCommentAllowed) {
            requireView().findViewById<ImageView>(R.id.ivComment).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.ivComment).visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Let the wall update its copy of this event
        EventBus.getDefault().post(Event(Event.Action.UPDATE_SOCIAL_EVENT, mSocialEvent))
    }

    override fun onPostComment(comment: String, description: KeyboardTrackingEditText) {
        // Disabled while the comment is being sent. Both the success and error handlers of
        // createPostCommentEventSubscription turn it back on.
        requireView().findViewById<PostCommentView>(R.id.post_comment_view).isEnabled = false
        // The raw input text is wrapped in a CommentRequest. The view is passed along so the
        // response handlers can re-enable it.
        val commentRequest = CommentRequest(comment)
        createPostCommentEventSubscription(mSocialEvent, commentRequest, requireView().findViewById(R.id.post_comment_view))
        // The input is cleared and the keyboard hidden at once, before the server responds, so the
        // typed text is gone even if the post fails.
        description.setText("")
        context?.let { Utils.hideKeyboard(it, description) }
    }

    private fun onLikeClick() {
        requireView().findViewById<ImageView>(R.id.ivLike).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                // The button stays disabled until a response handler re-enables it, so a second
                // tap cannot send another request while one is pending.
                requireView().findViewById<ImageView>(R.id.ivLike).isEnabled = false
                // The like state is updated locally before the request is sent
                if (mSocialEvent.isLiked) {
                    mSocialEvent.unlike(UserInfoDelegate.name)
                    renderActionButtons()
                    renderLikes()
                    createUnlikeEventSubscription(mSocialEvent, requireView().findViewById(R.id.ivLike))
                } else {
                    mSocialEvent.like(UserInfoDelegate.name)
                    renderActionButtons()
                    renderLikes()
                    createLikeEventSubscription(mSocialEvent, requireView().findViewById(R.id.ivLike))
                }
                // The view's toString() is used as the navigation label.
                recordNavigation("Navigation", requireView().findViewById<ImageView>(R.id.ivLike).toString(),
                        "Clicked")
            }
        })
    }

    private fun onViewLikedListClick() {
        // Tapping the likes count opens the list of users who liked this event.
        requireView().findViewById<TextView>(R.id.tvLikesCount).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                ActivityUtil.goToAwardLikesActivity(activity, mSocialEvent)
                recordNavigation("Navigation", (requireView().findViewById<View>(R.id.tvLikesCount) as TextView).text.toString(),
                        "Clicked")
            }
        })
    }

    private fun onViewCommentsListClick() {
        // Despite the name, no listener is set; the comments list is just made visible.
        setCommentsVisible(true)
    }

    /**
     * Tapping the comment icon shows the keyboard for the view with id description. It does not
     * move focus to the post view itself.
     */
    fun onCommentClick() {
        requireView().findViewById<ImageView>(R.id.ivComment).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {
                context?.let { Utils.showKeyboard(it, requireView().findViewById(R.id.description)) }
                recordNavigation("Navigation", requireView().findViewById<ImageView>(R.id.ivComment).toString(),
                        "Clicked")
            }
        })
    }

    /**
     * Overridden as a no-op, so subscriptions made here add nothing on subscribe.
     */
    override fun doOnSubscribe(disposable: Disposable) {}

    private fun createUnlikeEventSubscription(socialEvent: SocialEvent, button: ImageView) {
        // Sends the delete-appreciation request for this event id; the id must be non-null or !!
        // throws.
        subscribe(mRxApiService.deleteEventAppreciations(socialEvent.id!!).bind(Consumer<Response<Void>> { response ->
            hideProgressIndicator()
            // UI updates and the EventBus post are skipped when the activity is finishing. The
            // progress indicator is hidden regardless.
            if (ActivityUtil.isNotFinishing(activity)) {
                button.isEnabled = true
                EventBus.getDefault().post(Event(Event.Action.UPDATE_SOCIAL_EVENT, socialEvent))
            }
        }, Consumer<Throwable> { e ->
            if (ActivityUtil.isNotFinishing(activity)) {
                hideProgressIndicator()
                // Restore the like that was removed locally
                socialEvent.like(UserInfoDelegate.name)
                renderActionButtons()
                renderLikes()
                button.isEnabled = true
            }
        }))
    }

    private fun createLikeEventSubscription(socialEvent: SocialEvent, button: ImageView) {
        // Same flow as unlike with a post request, and the error path reverses in the opposite
        // direction.
        subscribe(mRxApiService.postEventAppreciations(socialEvent.id!!).bind(Consumer<Response<Void>> { response ->
            hideProgressIndicator()
            // The success handler posts the event so listeners update before this fragment is
            // destroyed.
            if (ActivityUtil.isNotFinishing(activity)) {
                button.isEnabled = true
                EventBus.getDefault().post(Event(Event.Action.UPDATE_SOCIAL_EVENT, socialEvent))
            }
        }, Consumer<Throwable> { e ->
            if (ActivityUtil.isNotFinishing(activity)) {
                hideProgressIndicator()
                // Remove the like that was added locally
                socialEvent.unlike(UserInfoDelegate.name)
                renderActionButtons()
                renderLikes()
                button.isEnabled = true
            }
        }))
    }

    private fun createPostCommentEventSubscription(socialEvent: SocialEvent, commentRequest: CommentRequest, view: View) {
        // Unlike the like calls, this request goes through rxApiService rather than mRxApiService,
        // and the comment is added locally only after the server returns it.
        subscribe(rxApiService.postEventComment(socialEvent.id!!, commentRequest).bind(Consumer<Comment> { comment ->
            if (ActivityUtil.isNotFinishing(activity)) {
                // The comment is stored on the event first, so renderComments and the onDestroy
                // post both include it.
                socialEvent.addComment(comment)
                // The comment is pushed into the current adapter, which renderComments then
                // replaces with one built from the event's updated list.
                mCommentsAdapter!!.push(comment)
                renderActionButtons()
                renderComments()
                view.isEnabled = true
                onViewCommentsListClick()
            }
        }, Consumer<Throwable> { e ->
            view.isEnabled = true
            onError.accept(e)
        }))
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Navigation happens only when the tapped person exists and is active. The recipient
            // is converted with fromUserInfo for the details screen.
            R.id.tvRecipientName, R.id.ivRecipientImage -> if (mSocialEvent.getRecipient() != null && mSocialEvent.getRecipient()!!.isActive) {
                ActivityUtil.goToPeopleSearchDetailsActivity(activity, fromUserInfo(mSocialEvent.getRecipient()!!))
            }
            // The sender branch checks the nominator field but navigates with getNominator().
            R.id.tvAwardSenderName, R.id.ivSenderImage -> if (mSocialEvent.nominator != null && mSocialEvent.nominator!!.isActive) {
                ActivityUtil.goToPeopleSearchDetailsActivity(activity, fromUserInfo(mSocialEvent.getNominator()!!))
            }
        }
    }

    companion object {
        /**
         * Uses the simple class name, e.g. as a fragment transaction tag.
         */
        val TAG: String = SocialWallDetailsFragment::class.java.simpleName
        private val VIEW_LAYOUT = R.layout.fragment_socialwall_details
        private const val KEY_SOCIAL_EVENT = "KEY_SOCIAL_EVENT"
        private const val KEY_PAGE_TYPE = "KEY_PAGE_TYPE"
        /**
         * The event and page type are assigned on the instance and kept in the arguments, which
         * onCreate reads back when the system recreates the fragment. Reading either lateinit
         * field before that throws.
         */
        fun newInstance(mSocialEvent: SocialEvent, mPageType: PageType): SocialWallDetailsFragment {
            val fragment = SocialWallDetailsFragment()
            fragment.mSocialEvent = mSocialEvent
            fragment.mPageType = mPageType
            // The arguments require SocialEvent to be Parcelable and PageType to be Serializable.
            // These are the values onCreate reads back on recreation.
            fragment.arguments = Bundle().apply {
                putParcelable(KEY_SOCIAL_EVENT, mSocialEvent)
                putSerializable(KEY_PAGE_TYPE, mPageType)
            }
            return fragment
        }
    }
}
