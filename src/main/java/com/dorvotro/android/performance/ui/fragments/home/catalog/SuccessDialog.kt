/*
 * Shows a success dialog whose icon, title, message, sub-message and button text all come from a
 * SuccessDialogType, with some text filled in from an approval, presentation or order response.
 * newInstance stores the type and responses both as fields and in the arguments Bundle, and
 * onCreate copies them back from that Bundle. onCreateView injects dependencies and inflates the
 * layout. onViewCreated then colours the views, fills in the text through initUI and wires the
 * submit button. The caller must pass a listener to setButtonsListener before the user taps submit
 * or presses back, because both paths read the lateinit listener.
 */
package com.dorvotro.android.performance.ui.fragments.home.catalog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.dorvotro.android.performance.PerformanceApplication
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.model.SuccessDialogType
import com.dorvotro.android.performance.network.model.approval.ApprovalResponse
import com.dorvotro.android.performance.network.model.catalog.PostOrderResponse
import com.dorvotro.android.performance.network.model.presentation.PresentationResponse
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.ui.base.fragments.PerformanceDialogFragment
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.prefs.ObjectPreference

import kotlinx.android.synthetic.main.dialog_fragment_success_dialog.*
import kotlinx.android.synthetic.main.dialog_fragment_success_dialog.view.*

import javax.inject.Inject
import javax.inject.Named

class SuccessDialog : PerformanceDialogFragment() {

    /**
     * Injected in onCreateView. Its object's id picks whose name appears in single-person titles
     * and messages, and the code asserts that object is non-null whenever such a name is shown.
     */
    @Inject
    @Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>
    /**
     * Set only by newInstance, or from the arguments in onCreate; every set* method reads it, so it
     * must be assigned before the view is created.
     */
    lateinit var mType: SuccessDialogType
    var mOrder: PostOrderResponse? = null
    var mPresentation: PresentationResponse? = null
    var mApproval: ApprovalResponse? = null
    /**
     * Reading this before setButtonsListener has run throws UninitializedPropertyAccessException.
     */
    private lateinit var mButtonsListener: onButtonsClickListener

    interface onButtonsClickListener {
        fun onSubmitClicked()
        fun onBackPressed()
    }

    companion object {
        const val VIEW_LAYOUT = R.layout.dialog_fragment_success_dialog
        val TAG: String = SuccessDialog::class.java.simpleName
        private const val KEY_TYPE = "KEY_TYPE"
        private const val KEY_ORDER = "KEY_ORDER"
        private const val KEY_PRESENTATION = "KEY_PRESENTATION"
        private const val KEY_APPROVAL = "KEY_APPROVAL"

        /**
         * The arguments are stored as fields on the new instance and in its arguments Bundle, from
         * which onCreate restores them when the system recreates the dialog. Pass the response
         * that matches the type: the approval for nomination types, the presentation for
         * AwardPresented and the order for SuccessOrder.
         */
        fun newInstance(
            mType: SuccessDialogType,
            mOrder: PostOrderResponse? = null,
            mPresentation: PresentationResponse? = null,
            mApproval: ApprovalResponse? = null
        ): SuccessDialog {
            val dialog = SuccessDialog()
            dialog.mType = mType
            dialog.mOrder = mOrder
            dialog.mPresentation = mPresentation
            dialog.mApproval = mApproval
            dialog.arguments = Bundle().apply {
                putSerializable(KEY_TYPE, mType)
                putParcelable(KEY_ORDER, mOrder)
                putParcelable(KEY_PRESENTATION, mPresentation)
                putParcelable(KEY_APPROVAL, mApproval)
            }
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each value is copied only when its key holds a non-null value, so a missing entry leaves
        // the field as newInstance set it.
        arguments?.getSerializable(KEY_TYPE)?.let { mType = it as SuccessDialogType }
        arguments?.getParcelable<PostOrderResponse>(KEY_ORDER)?.let { mOrder = it }
        arguments?.getParcelable<PresentationResponse>(KEY_PRESENTATION)?.let { mPresentation = it }
        arguments?.getParcelable<ApprovalResponse>(KEY_APPROVAL)?.let { mApproval = it }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Injection must happen here, before onViewCreated reaches setTitle and setMessage, which
        // read mUserInfoPref.
        DependencyInjection.inject(this)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewUtils.setPrimaryColorToBackground(requireView().dialog_frame_view)
        // The button is coloured only while the fragment is attached to an activity; otherwise it
        // keeps its layout colour.
        activity?.let { ViewUtils.setPrimaryColor(it, requireView().dialog_submit_button) }
        initUI()
        onClickSubmitButton()
    }

    private fun initUI() {
        dialog_icon.setImageDrawable(activity?.let { ContextCompat.getDrawable(it, mType.iconId) })
        // Tints whatever drawable was just set to white, so the icon resource's own colour is not
        // shown.
        DrawableCompat.setTint(dialog_icon.drawable, resources.getColor(R.color.white))
        setTitle()
        setMessage()
        setSubMessage()
        dialog_submit_button.setText(mType.submitButtonId)
    }

    private fun setTitle() {
        // For the approval types, exactly one pending nominee gives the type's title formatted
        // with that person's name. For example, a list of 3 uses the group string, and so does a
        // null list, because a null size is never equal to 1. A null mApproval leaves the title as
        // the layout defines it.
        when (mType) {
            SuccessDialogType.NominationUpdated,
            SuccessDialogType.AwardApproved -> {
                mApproval?.let { approval ->
                    if (approval.pendingNominees?.size == 1) {
                        dialog_title.text = getString(
                            mType.titleId, approval.getPersonName(mUserInfoPref.`object`!!.id)
                        )
                    } else {
                        dialog_title.text = getString(R.string.group_nomination_approved)
                    }
                }
            }
            // Follows the same single-nominee versus group rule as above, but uses the declined
            // group string.
            SuccessDialogType.NominationDeclined -> {
                mApproval?.let { approval ->
                    if (approval.pendingNominees?.size == 1) {
                        dialog_title.text = getString(
                            mType.titleId, approval.getPersonName(mUserInfoPref.`object`!!.id)
                        )
                    } else {
                        dialog_title.text = getString(R.string.group_nomination_declined)
                    }
                }
            }
            // Both eCard types format their title with the client's label, falling back to the
            // app's own string when clientStrings or its label is null.
            SuccessDialogType.SuccessScheduledECard,
            SuccessDialogType.SuccessECard -> {
                dialog_title.text =
                    getString(mType.titleId, clientStrings?.ecardLabel ?: PerformanceApplication.context.getString(R.string.ecard))
            }
            // The nomination title uses the same client-label fallback, here with the nomination
            // label.
            SuccessDialogType.SuccessNomination -> {
                dialog_title.text =
                    getString(mType.titleId, clientStrings?.nominationLabel ?: PerformanceApplication.context.getString(R.string.nomination))
            }
            else -> {
                // Any other type shows its title resource as is, without format arguments.
                dialog_title.setText(mType.titleId)
            }
        }
    }

    private fun setMessage() {
        when (mType) {
            // Counts the current user's pending presentations. A count of exactly 1 names that
            // person, and any other count, including 0, shows the generic thank-you text. A null
            // mPresentation leaves the message untouched.
            SuccessDialogType.AwardPresented -> {
                mPresentation?.let { presentation ->
                    if (presentation.getPendingPresentations(mUserInfoPref.`object`!!.id).size == 1) {
                        dialog_message.text = getString(
                            mType.messageId,
                            presentation.getPersonName(mUserInfoPref.`object`!!.id)
                        )
                    } else {
                        dialog_message.text = getString(R.string.thank_you_for_contributing)
                    }
                }
            }
            SuccessDialogType.SuccessOrder -> {
                // A null order or a null order number hides the message view entirely, rather than
                // showing the message with no number filled in.
                val sapOrderNumber = mOrder?.sapOrderNumber
                if (sapOrderNumber != null) {
                    dialog_message.text = getString(mType.messageId, sapOrderNumber.toString())
                } else {
                    dialog_message.visibility = View.GONE
                }
            }
            else -> {
                dialog_message.setText(mType.messageId)
            }
        }
    }

    private fun setSubMessage() {
        // A subMessageId of zero or less means the type has no sub-message, so the view is hidden.
        // Android resource ids are positive, so a set id always passes this check.
        if (mType.subMessageId > 0) {
            dialog_sub_message.setText(mType.subMessageId)
        } else {
            dialog_sub_message.visibility = View.GONE
        }
    }

    fun onClickSubmitButton() {
        // The listener is notified before dismiss() runs, so its callback still executes while the
        // dialog is showing.
        dialog_submit_button.setOnClickListener {
            mButtonsListener.onSubmitClicked()
            dismiss()
        }
    }

    /**
     * Back presses are only forwarded to the listener, and this method does not call dismiss()
     * itself.
     */
    override fun onBackPressed() {
        mButtonsListener.onBackPressed()
    }

    /**
     * Should be called right after newInstance. The listener is not in the arguments Bundle, so a
     * recreated dialog needs this call again.
     */
    fun setButtonsListener(
        buttonsListener: SuccessDialog.onButtonsClickListener
    ) {
        this.mButtonsListener = buttonsListener
    }
}
