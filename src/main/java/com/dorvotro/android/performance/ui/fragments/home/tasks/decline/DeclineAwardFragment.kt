/*
 * Asks the user to confirm declining one or more award approvals. newInstance sets the approval
 * and the approval list both as fields and in the arguments. onViewCreated reloads them from the
 * arguments and then sets the "no" button's label and visibility from
 * isFinalApprovalAndCanChangeAward. It then picks the title and "yes" label from the list size and
 * wires both buttons. The buttons never navigate directly: they post OPEN_SELECT_REASON or
 * OPEN_UPDATE_AWARD_LEVEL on the default EventBus for a subscriber, or finish the screen. Each tap
 * is logged with the button's current label.
 */
package com.dorvotro.android.performance.ui.fragments.home.tasks.decline

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.approval.ApprovalResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.view.colored.ColoredStrokeButton
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.util.ArrayList

class DeclineAwardFragment : PerformanceFragment() {
    /**
     * Both fields are assigned by newInstance, or from the arguments when the system recreates
     * the fragment, and are read as soon as the view exists.
     */
    lateinit var mApproval: ApprovalResponse
    lateinit var mApprovals: ArrayList<ApprovalResponse.Approval>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fields are restored here rather than in onCreate, so this must run before any of the
        // view setup below reads them.
        arguments?.getParcelable<ApprovalResponse>(KEY_APPROVAL)?.let { mApproval = it }
        arguments?.getParcelableArrayList<ApprovalResponse.Approval>(KEY_APPROVALS)?.let { mApprovals = it }

        // A final approver who can change the award is offered an individual level change.
        // Everyone else gets the no-change label, but the next line hides that button anyway.
        requireView().findViewById<ColoredStrokeButton>(R.id.decline_no_button)?.text = getString(
                if (mApproval.isFinalApprovalAndCanChangeAward()) R.string.change_award_level_individually else R.string.no_change_award_level)

        // INVISIBLE rather than GONE keeps the button's layout space, so the yes button does not
        // move, and an invisible view also receives no taps.
        if (!mApproval.isFinalApprovalAndCanChangeAward()) requireView().findViewById<ColoredStrokeButton>(R.id.decline_no_button)?.visibility = View.INVISIBLE else requireView().findViewById<ColoredStrokeButton>(R.id.decline_no_button)?.visibility = View.VISIBLE


        setTitleMessage()
        yesOnClick()
        noButtonOnClick()
    }

    private fun setTitleMessage() {
        // With exactly one approval, the message names that nominee. The name argument is null
        // when nominee is null.
        if (mApprovals.size == 1) {
            requireView().findViewById<TextView>(R.id.declineTitle)?.text = resources.getString(R.string.single_award_decline_message, mApprovals[0].nominee?.name)
            requireView().findViewById<Button>(R.id.decline_yes_button)?.text = getString(R.string.positive_decline)
        } else if (mApprovals.size > 1) {
            requireView().findViewById<TextView>(R.id.declineTitle)?.text = resources.getString(R.string.group_award_decline_message)
            requireView().findViewById<Button>(R.id.decline_yes_button)?.text = getString(R.string.positive_decline_all)
        } else if (!mApproval.isFinalApprover()) {
            requireView().findViewById<TextView>(R.id.declineTitle)?.text = resources.getString(R.string.group_award_cannot_change_award_level_message)
            requireView().findViewById<Button>(R.id.decline_yes_button)?.text = getString(R.string.positive_decline_all)
        }
    }

    fun yesOnClick() {
        requireView().findViewById<Button>(R.id.decline_yes_button)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Every decline, whether for one approval or many, goes on to reason selection;
                // this screen does not post the decline itself.
                EventBus.getDefault().post(Event(Event.Action.OPEN_SELECT_REASON))
                // The label is read back from the button, so the log records the text that
                // setTitleMessage chose, for example the "decline all" wording when several
                // approvals are listed.
                recordNavigation("Navigation", requireView().findViewById<Button>(R.id.decline_yes_button)?.text.toString(), "Clicked")
            }
        })
    }

    fun noButtonOnClick() {
        requireView().findViewById<ColoredStrokeButton>(R.id.decline_no_button)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // This re-checks the same condition that set the label and visibility, so the
                // action matches the label shown.
                if (mApproval.isFinalApprovalAndCanChangeAward()) {
                    EventBus.getDefault().post(Event(Event.Action.OPEN_UPDATE_AWARD_LEVEL))
                } else {
                    finish()
                }

                recordNavigation("Navigation", requireView().findViewById<ColoredStrokeButton>(R.id.decline_no_button)?.text.toString(), "Clicked")
            }
        })
    }

    override fun doOnSubscribe(disposable: Disposable) {}

    companion object {
        val TAG = DeclineAwardFragment::class.java.simpleName
        private const val VIEW_LAYOUT = R.layout.fragment_decline_award
        private const val KEY_APPROVAL = "KEY_APPROVAL"
        private const val KEY_APPROVALS = "KEY_APPROVALS"

        fun newInstance(mApproval: ApprovalResponse, mApprovals: ArrayList<ApprovalResponse.Approval>): DeclineAwardFragment {
            val fragment = DeclineAwardFragment()
            fragment.mApproval = mApproval
            fragment.mApprovals = mApprovals
            // Both ApprovalResponse and ApprovalResponse.Approval must be Parcelable so that
            // onViewCreated can restore them after the fragment is recreated.
            fragment.arguments = Bundle().apply {
                putParcelable(KEY_APPROVAL, mApproval)
                putParcelableArrayList(KEY_APPROVALS, mApprovals)
            }
            return fragment
        }
    }
}
