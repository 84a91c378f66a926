/*
 * Shows one team recognition: the recipient's avatar and name, the sender's name, how long ago it
 * was received, the recipient's department, the award name and the message. newInstance sets the
 * recognition before the fragment is shown. onViewCreated copies its sender and receiver into
 * fields and runs the render steps only when a recognition is present. onClick later reads the
 * same fields to open a person's details screen.
 */
package com.dorvotro.android.performance.ui.fragments.home.manager

import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.team.Team
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.DateUtil
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.view.imageview.CircleImageView

import kotlinx.android.synthetic.main.fragment_dashboard_details.*

class DashboardDetailsFragment : PerformanceFragment(), View.OnClickListener {

    companion object {
        private val VIEW_LAYOUT = R.layout.fragment_dashboard_details
        val TAG = DashboardDetailsFragment::class.java.simpleName
        /**
         * The recognition is stored directly on the field. If it is null, onViewCreated skips all
         * rendering and the layout stays as inflated.
         */
        fun newInstance(teamRecognition: Team.TeamRecognition?): DashboardDetailsFragment {
            val dashboardDetailsFragment = DashboardDetailsFragment()
            dashboardDetailsFragment.teamRecognition = teamRecognition
            return dashboardDetailsFragment
        }
    }

    // Award names that equal this or UNKNOWN, ignoring case, count as absent and hide the award
    // label.
    private val NOT_PROVIDED = "NOT PROVIDED"
    private val UNKNOWN = "UNKNOWN"
    private var mReceiverInfo: UserInfo? = null
    private var mSenderInfo: UserInfo? = null
    var teamRecognition: Team.TeamRecognition? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        DependencyInjection.inject(this)
        return inflater.inflate(R.layout.fragment_dashboard_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every render helper dereferences teamRecognition with !!, so they must run only after
        // this null check.
        if (teamRecognition != null) {
            mSenderInfo = teamRecognition?.mSenderInfo
            mReceiverInfo = teamRecognition?.mReceiverInfo
            initViews()
        }
    }

    private fun initViews() {
        renderRecipientDetails()
        renderSenderName()
        renderTimeAndDepartment()
        renderAwardLevelAndDescription()
    }

    private fun renderRecipientDetails() {
        if (mReceiverInfo != null && !TextUtils.isEmpty(mReceiverInfo!!.personName)) {
            // The image URL is taken with !!, so a recipient with a non-empty name is expected to
            // carry a small image URL. The placeholder drawable is derived from the same name.
            ivRecipientImage.loadImage(CircleImageView.ImageBuilder.builder(mReceiverInfo!!.personSmallImageUrl!!, mReceiverInfo?.personName
                    ?: "").setPlaceholder(DrawableHelper.getDrawableForName(mReceiverInfo?.personName)))
            tvRecipientName.text = mReceiverInfo?.personName
            ivRecipientImage.setOnClickListener(this)
            tvRecipientName.setOnClickListener(this)
        } else {
            // INVISIBLE keeps the real image's space in the layout while the default profile image
            // is shown. Taps on that default image go to the sender branch of onClick.
            ivRecipientImage.visibility = View.INVISIBLE
            tvRecipientName.visibility = View.GONE
            ivRecipientImageDefault.visibility = View.VISIBLE
            ivRecipientImageDefault.loadImage(CircleImageView.ImageBuilder.builder("", "").setPlaceholder(context?.getDrawable(R.drawable.ic_profile_default)))
            ivRecipientImageDefault.setOnClickListener(this)
        }
    }

    private fun renderSenderName() {
        if (mSenderInfo != null && !TextUtils.isEmpty(mSenderInfo!!.personName))
            tvAwardSenderName.text = mSenderInfo?.personName
        else
            tvAwardSenderName.visibility = View.INVISIBLE
        // The listener is attached whether or not the name is shown. onClick still checks
        // mSenderInfo before navigating.
        tvAwardSenderName.setOnClickListener(this)
    }

    private fun renderTimeAndDepartment() {
        renderTime()
        renderDepartment()
    }

    private fun renderDepartment() {
        // Visibility is reset first. A receiver without a department keeps the view visible with
        // its layout text, and only a missing receiver hides it.
        tvCoreCompetency.visibility = View.VISIBLE
        if (mReceiverInfo != null) {
            val department = mReceiverInfo!!.department
            if (department != null)
                tvCoreCompetency.text = department.title
        } else tvCoreCompetency.visibility = View.GONE
    }

    private fun renderTime() {
        // The received date is shown relative to the current time through DateUtil.getTimeAgo.
        tvTimeOfNomination.text = DateUtil.getTimeAgo(teamRecognition!!.receivedDate)
    }

    private fun renderAwardLevelAndDescription() {
        // A null message hides the description. A null award name skips renderAwardName entirely,
        // so the award label keeps its layout visibility.
        if (teamRecognition!!.message != null)
            renderMessage(teamRecognition!!.message!!)
        else
            tvDescriptionOfAchievement.visibility = View.GONE
        if (teamRecognition!!.awardName != null)
            renderAwardName(teamRecognition!!.awardName)
    }

    private fun renderAwardName(awardName: String?) {
        // For example, "Unknown" or "not provided" hides the label, while "Gold" shows it.
        if (awardName != null && !TextUtils.isEmpty(awardName) && !UNKNOWN.equals(awardName, true) && !NOT_PROVIDED.equals(awardName, true)) {
            tvAwardLevelName.visibility = View.VISIBLE
            tvAwardLevelName.text = awardName
        } else tvAwardLevelName.visibility = View.GONE
    }

    private fun renderMessage(message: String) {
        tvDescriptionOfAchievement.text = SpannableString(message)
    }

    // Opens the profile of the recipient or sender if that user is still active
    override fun onClick(v: View) {
        // The recipient image and name lead to the receiver. The sender name and the default
        // recipient image lead to the sender. A null or inactive user makes the tap do nothing.
        when (v.id) {
            R.id.ivRecipientImage, R.id.tvRecipientName -> {
                if (mReceiverInfo != null && mReceiverInfo!!.isActive)
                    ActivityUtil.goToPeopleSearchDetailsActivity(activity, UserChecked.fromUserInfo(mReceiverInfo!!))
            }

            R.id.tvAwardSenderName, R.id.ivRecipientImageDefault -> {
                if (mSenderInfo != null && mSenderInfo!!.isActive)
                    ActivityUtil.goToPeopleSearchDetailsActivity(activity, UserChecked.fromUserInfo(mSenderInfo!!))
            }

        }
    }
}
