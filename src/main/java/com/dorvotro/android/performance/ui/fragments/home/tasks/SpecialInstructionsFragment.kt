/*
 * Shows the HTML instructions tied to a program, with tappable links, for one approval.
 * newInstance sets the approval directly and also saves it in the arguments, and onCreate restores
 * it from there before running dependency injection. Once the view exists, instructionsText looks
 * up a special field in the inherited clientStrings, first by the program id in state and then by
 * the approval's program id. The parsed text goes into a TextView set up to follow links. The
 * activity title is set each time the fragment starts.
 */
package com.dorvotro.android.performance.ui.fragments.home.tasks

import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.approval.ApprovalResponse
import com.dorvotro.android.performance.ui.fragments.home.appreciate.base.BaseNominationFragment
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DependencyInjection
import io.reactivex.disposables.Disposable

class SpecialInstructionsFragment : BaseNominationFragment() {

    /**
     * Reading this before newInstance or onCreate assigns it throws
     * UninitializedPropertyAccessException, and instructionsText reads it whenever the state
     * program yields no instructions.
     */
    lateinit var mApproval: ApprovalResponse

    /**
     * Program from state takes precedence and the approval's program id is the fallback; each
     * is used only when its instructions body is non-null. Returns null when neither id
     * maps to a special field, leaving the view empty.
     */
    private val instructionsText: Spanned?
        get() {
            // Copying the property into a local lets the null check smart-cast, so the repeated
            // getSpecialField calls below work on one stable reference.
            val clientStrings = clientStrings
            if (clientStrings != null && state.program != null && state.program!!.id != null && clientStrings
                .getSpecialField(state.program!!.id) != null && clientStrings
                    .getSpecialField(state.program!!.id)!!.instructionsBody != null
            ) {
                val specialField = clientStrings.getSpecialField(state.program!!.id)!!
                // Html.fromHtml turns anchor tags into URLSpans, which the LinkMovementMethod set
                // in initInstructionsWebView makes tappable.
                return Html.fromHtml(specialField.instructionsBody)
            } else if (clientStrings != null && mApproval.programId != null
                && clientStrings.getSpecialField(mApproval.programId) != null && clientStrings
                    .getSpecialField(mApproval.programId)!!.instructionsBody != null
            ) {
                val specialField = clientStrings.getSpecialField(mApproval.programId)!!
                return Html.fromHtml(specialField.instructionsBody)
            }

            return null
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the system recreates the fragment, only the arguments bundle survives, so the
        // approval is reloaded here; if the key is missing, any value set by newInstance is kept.
        arguments?.getParcelable<ApprovalResponse>(KEY_APPROVAL)?.let { mApproval = it }
        DependencyInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_special_instructions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstructionsWebView()
    }

    private fun initInstructionsWebView() {
        // Reads instructionsText, which can reach mApproval, so newInstance or onCreate must have
        // assigned mApproval before the view is created.
        requireView().findViewById<TextView>(R.id.instructions).text = instructionsText
        requireView().findViewById<TextView>(R.id.instructions).isClickable = true
        // Without LinkMovementMethod the URLSpans would be drawn but taps on them would do
        // nothing.
        requireView().findViewById<TextView>(R.id.instructions).movementMethod = LinkMovementMethod.getInstance()
        // The !! throws a NullPointerException if the settings have no primary colour, which stops
        // the view from being set up.
        requireView().findViewById<TextView>(R.id.instructions).setLinkTextColor(Constants.SETTINGS.getPrimaryColor()!!)
    }

    override fun onStart() {
        super.onStart()
        // Setting the title in onStart reapplies it whenever the fragment becomes visible again,
        // for example when returning from the back stack.
        activity?.setTitle(R.string.special_instructions)
    }

    companion object {
        val TAG = SpecialInstructionsFragment::class.java.simpleName
        private const val KEY_APPROVAL = "KEY_APPROVAL"

        fun newInstance(mApproval: ApprovalResponse): SpecialInstructionsFragment {
            val fragment = SpecialInstructionsFragment()
            fragment.mApproval = mApproval
            // ApprovalResponse must be Parcelable so that it can be stored here and restored in
            // onCreate.
            fragment.arguments = Bundle().apply { putParcelable(KEY_APPROVAL, mApproval) }
            return fragment
        }
    }

    /**
     * Empty because this screen starts no subscriptions of its own.
     */
    override fun doOnSubscribe(disposable: Disposable) {}
}
