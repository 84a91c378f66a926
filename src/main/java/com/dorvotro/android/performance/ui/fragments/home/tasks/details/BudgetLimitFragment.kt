/*
 * Shows a budget-limit confirmation screen with hold and decline buttons, tinting its icon and
 * hold button with the primary color from settings. Hold finishes the screen and decline opens the
 * decline-award activity with the approval; both then record a navigation event labelled with the
 * button's text. The approval must be supplied through newInstance before decline is tapped.
 */
package com.dorvotro.android.performance.ui.fragments.home.tasks.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.graphics.drawable.DrawableCompat

import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.approval.ApprovalResponse
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.view.colored.ColoredTextView

import io.reactivex.disposables.Disposable

class BudgetLimitFragment : PerformanceFragment() {

    /**
     * Assigned in newInstance and read only by the decline click handler; reading it before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit   var mApproval: ApprovalResponse

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideProgressIndicator()

        // The `!!` throws NullPointerException if no primary color is configured.
        DrawableCompat.setTint(requireView().findViewById<ColoredTextView>(R.id.budget_icon).background, Constants.SETTINGS.getPrimaryColor()!!)
        requireView().findViewById<Button>(R.id.budget_hold_button).setTextColor(Constants.SETTINGS.getPrimaryColor()!!)

        // Listeners are attached here because both handlers call requireView, which throws before
        // the view exists.
        holdOnClick()
        declineButtonOnClick()
    }

    override fun onStart() {
        super.onStart()
        activity?.setTitle(R.string.decline_confirmation)
    }


    fun holdOnClick() {
        requireView().findViewById<Button>(R.id.budget_hold_button).setOnClickListener {
            finish()
            // The button's current text becomes the label of the recorded navigation event.
            recordNavigation("Navigation", requireView().findViewById<Button>(R.id.budget_hold_button).getText().toString(), "Clicked")
        }
    }

    fun declineButtonOnClick() {
        requireView().findViewById<Button>(R.id.budget_decline_button).setOnClickListener {
            // Opens the decline-award activity for a result, passing the approval and the
            // OPEN_DECLINE_AWARD action.
            ActivityUtil.goToDeclineAwardActivityForResult(activity, mApproval, Event.Action.OPEN_DECLINE_AWARD)
            recordNavigation("Navigation", requireView().findViewById<Button>(R.id.budget_decline_button).getText().toString(), "Clicked")

        }
    }

    override fun doOnSubscribe(d: Disposable) {}


    companion object {
        private val VIEW_LAYOUT = R.layout.fragment_budget_limit
        val TAG = BudgetLimitFragment::class.java.simpleName
        const val ERROR_TYPE = "InsufficientBudget"

        /**
         * Sets the approval on the new fragment so the decline handler can pass it on.
         */
        fun newInstance(mApproval: ApprovalResponse): BudgetLimitFragment {
            val fragment = BudgetLimitFragment()
            fragment.mApproval = mApproval
            return fragment
        }
    }

}
