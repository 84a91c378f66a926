/*
 * A horizontal list row that inflates list_item_reviewer_option into itself and, on each
 * renderView call, binds one candidate user plus the row's current choice. renderView picks
 * approver or presenter labels from the choose type, then shows either the chosen user's name or
 * an add prompt, and makes the visible one send its clicks to this view. A click passes only the
 * position stored by the last renderView call to onReviewerOptionListener, so a reused row reports
 * its latest position.
 */
package com.dorvotro.android.performance.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.extensions.gone
import com.dorvotro.android.performance.network.model.UserOption
import com.dorvotro.android.performance.network.model.user.UserChecked
import com.dorvotro.android.performance.ui.fragments.home.appreciate.ChooseUserOptionFragment
import com.dorvotro.android.performance.view.colored.ColoredImageView

class ReviewerOptionView : LinearLayout, View.OnClickListener {

    /**
     * Index passed to the listener on click; every renderView call overwrites it, and it is 0
     * until the first one.
     */
    private var mPosition: Int = 0
    var onReviewerOptionListener: OnReviewerOptionListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Runs after the LinearLayout super constructor in both constructors, so layout params and
     * inflated children exist before renderView is called.
     */
    init {
        initLayout()
        initView()
    }

    companion object {
        @JvmField
        val VIEW_LAYOUT = R.layout.list_item_reviewer_option
    }

    private fun initLayout() {
        orientation = LinearLayout.HORIZONTAL
        layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER_VERTICAL
    }

    private fun initView() {
        inflate(context, VIEW_LAYOUT, this)
    }

    /**
     * Fires for whichever of clReviewer or addReviewer renderView last wired to this view.
     */
    override fun onClick(v: View) {
        onReviewerOptionListener?.onAddReviewerClicked(mPosition)
    }

    fun renderView(item: UserChecked, selectedUser: UserOption?, position: Int, chooseType: ChooseUserOptionFragment.ChooseType) {
        mPosition = position
        val peopleView: PeopleView = this.findViewById<View>(R.id.recipient) as PeopleView
        peopleView.renderView(item, false)
        val ivCheck: ColoredImageView = this.findViewById<View>(R.id.ivPeopleCheck) as ColoredImageView
        ivCheck.gone()
        // Any choose type other than fromApprovers gets the presenter labels.
        if(chooseType == ChooseUserOptionFragment.ChooseType.fromApprovers){
            (this.findViewById<View>(R.id.addReviewer)as TextView).setText(R.string.add_approver)
            (this.findViewById<View>(R.id.reviewerType)as TextView).setText(R.string.approver)
        }else{
            (this.findViewById<View>(R.id.addReviewer)as TextView).setText(R.string.add_presenter)
            (this.findViewById<View>(R.id.reviewerType)as TextView).setText(R.string.presenter)
        }
        // A null selectedUser and a selectedUser with a null id both fall to the add branch; the
        // check also lets Kotlin smart-cast selectedUser to non-null for reading its name below.
        if (selectedUser?.id != null) {
            (this.findViewById<View>(R.id.clAddReviewer) as LinearLayout).visibility = View.GONE
            (this.findViewById<View>(R.id.clReviewer) as LinearLayout).visibility = View.VISIBLE
            (this.findViewById<View>(R.id.clReviewer) as LinearLayout).setOnClickListener(this)
            (this.findViewById<View>(R.id.reviewer) as TextView).setText(selectedUser.name)
        } else {
            (this.findViewById<View>(R.id.clAddReviewer) as LinearLayout).visibility = View.VISIBLE
            (this.findViewById<View>(R.id.clReviewer) as LinearLayout).visibility = View.GONE
            (this.findViewById<View>(R.id.addReviewer)as TextView).setOnClickListener(this)
        }

    }

    interface OnReviewerOptionListener {
        fun onAddReviewerClicked(position: Int)
    }
}
