/*
 * Shows the closing dialog of the give flow. On view creation it copies the give-flow state out of
 * the stored profile state, logs how long the flow took, clears that stored state, and fills the
 * award, sender, recipient and message views from the copy. Button clicks and back presses go to a
 * listener the host must set through setButtonsListener first, because the lateinit field throws
 * if read unset. Injection runs in onCreateView, so both preferences are ready by onViewCreated.
 */
package com.dorvotro.android.performance.ui.fragments.home.unifiedgiveflow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.user.UserInfo
import com.dorvotro.android.performance.ui.base.fragments.PerformanceDialogFragment
import com.dorvotro.android.performance.ui.base.manager.FullStoryManager
import com.dorvotro.android.performance.ui.fragments.home.catalog.SuccessDialog
import com.dorvotro.android.performance.util.Constants
import com.dorvotro.android.performance.util.DependencyInjection
import com.dorvotro.android.performance.util.ViewUtils
import com.dorvotro.android.performance.util.objects.ProfileState
import com.dorvotro.android.performance.util.objects.StateGiveFlow
import com.dorvotro.android.performance.util.prefs.ObjectPreference
import io.embrace.android.embracesdk.ViewSwazzledHooks
import java.util.Date
import javax.inject.Inject
import javax.inject.Named
import kotlinx.android.synthetic.main.dialog_fragment_success_dialog_give.*
import org.jetbrains.anko.textColor

class SuccessDialogGive : PerformanceDialogFragment(), View.OnClickListener {

    private lateinit var mButtonsListener: onButtonsClickListener

    @Inject
    @field:Named("pref_profile_state")
    lateinit var mProfileStatePref: ObjectPreference<ProfileState>

    @Inject
    @field:Named("pref_current_user_info")
    lateinit var mUserInfoPref: ObjectPreference<UserInfo>
    /**
     * Holds the copy taken before the stored state is cleared, so the views and timing still have
     * data afterwards.
     */
    var stateGiveFlow: StateGiveFlow? = null

    interface onButtonsClickListener {
        fun onBackPressed()
        fun onRecognizeSomeOneElseClicked()
        fun onSubmitClicked()
    }

    companion object {
        val TAG: String = SuccessDialog::class.java.simpleName
        const val VIEW_LAYOUT = R.layout.dialog_fragment_success_dialog_give
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        DependencyInjection.inject(this)

        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val profileState = mProfileStatePref.getObject()
        stateGiveFlow = profileState?.state
        val eventParams = mutableMapOf<String, String>()
        eventParams["time"] = getTimeDifference()
        FullStoryManager.sendEvent("GWRecognitionEnded", eventParams)
        // Clears the stored flow state; from here the dialog reads only the stateGiveFlow copy.
        setProfileData(null)
        //Setting color to background
        ViewUtils.setPrimaryColorToBackground(dialogFrameView)
        // Recolors the submit text only when a primary color is configured; otherwise the layout
        // color stays.
        Constants.SETTINGS.primaryColor?.let{
            dialogSubmitButton.textColor = it
        }

        initUI()
        initListeners()
    }

    /**
     * Buckets whole seconds since the flow began into a label. A missing start time counts as now,
     * giving "0-30s". Example: started 95.7 s ago gives 95, inside 91..120, so "90s-2m". A start
     * time in the future gives a negative count that matches no range and falls to "5m+".
     */
    fun getTimeDifference(): String {
        val timeStarted = stateGiveFlow?.timeStarted?: Date()
        return when ((Date().time - timeStarted.time) / 1000L) {
            in 0..30 -> "0-30s"
            in 31..60 -> "30-60s"
            in 61..90 -> "60-90s"
            in 91..120 -> "90s-2m"
            in 121..180 -> "2-3m"
            in 181..240 -> "3-4m"
            in 241..300 -> "4-5m"
            else -> "5m+"
        }
    }


    /**
     * Replaces the state inside the stored profile state and saves it back; throws if no profile
     * state is stored.
     */
    fun setProfileData(stateGiveFlow: StateGiveFlow?) {
        val state = mProfileStatePref.getObject()!!
        state.state = stateGiveFlow
        mProfileStatePref.setObject(state)
    }

    private fun initListeners() {
        dialogSubmitButton.setOnClickListener(this)
        ivDialogClose.setOnClickListener(this)
        tvDone.setOnClickListener(this)
    }

    private fun initUI() {
        tvAwardName.text = stateGiveFlow?.awardLevelSelected?.awardName
        tvSender.text = mUserInfoPref.getObject()?.name
        tvRecipients.text = getRecipientsNames()
        // lineCount is known only after layout, so the message is set in a posted runnable;
        // recipients on 3 lines leave the message 13 lines. The lazy regex strips each tag
        // separately, so "<b>Hi</b>" becomes "Hi".
        tvRecipients.post {
            val lineCount = tvRecipients.lineCount
            tvMessage.maxLines = 16 - lineCount
            tvMessage.text = stateGiveFlow?.descriptionMessage?.replace("<.*?>".toRegex(), "")
        }
        // A scheduled recognition gets the scheduled title; an unscheduled or missing state falls
        // back to the on-its-way title.
        stateGiveFlow?.let {
            if (it.scheduleDateSelected) {
                dialog_title.text = getString(R.string.your_recognition_is_scheduled)
            } else {
                dialog_title.text = getString(R.string.your_recognition_is_on_its_way)
            }
        } ?: run {
            dialog_title.text = getString(R.string.your_recognition_is_on_its_way)
        }

    }

    /**
     * Uses each recipient's name, or else first and last name joined by a space; entries are
     * separated by ", ", so two recipients give "A, B C". No recipients give an empty string.
     */
    fun getRecipientsNames(): String {
        val recipients = arrayListOf<String>()
        stateGiveFlow?.recipients?.forEach { user ->
            recipients.add(user.name ?: user.firstName + " " + user.lastName)
        }
        return recipients.joinToString()
    }

    /**
     * Back presses go to the host listener instead of closing the dialog here.
     */
    override fun onBackPressed() {
        mButtonsListener.onBackPressed()
    }

    fun setButtonsListener(buttonsListener: onButtonsClickListener) {
        mButtonsListener = buttonsListener
    }

    /**
     * The listener is told before dismiss. The close icon counts as submit, Done starts another
     * recognition, and any other id does nothing.
     */
    private fun handleClick(view: View?) {
        when (view?.id) {
            R.id.dialogSubmitButton,
            R.id.ivDialogClose -> {
                mButtonsListener.onSubmitClicked()
                dismiss()
            }
            R.id.tvDone -> {
                mButtonsListener.onRecognizeSomeOneElseClicked()
                dismiss()
                FullStoryManager.sendEvent("GWRecognitionRecognizeSomeoneElse", null)
            }
        }
    }

    override fun onClick(v: View) {
        // Reports the click to Embrace before handling it
        ViewSwazzledHooks.OnClickListener._preOnClick(this, v)
        handleClick(v)
    }

}
