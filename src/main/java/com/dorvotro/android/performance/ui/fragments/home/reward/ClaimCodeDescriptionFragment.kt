/*
 * Collects the achievement description for a reward code claim and then moves on to the next claim
 * screen. The shared claimCodeRequest supplies the starting text, the recipient and the corporate
 * value, and it receives the trimmed description on every text change and again on click. The next
 * button is enabled only while the field has text. On click, the response's reward form decides
 * whether an empty description is rejected. If it is accepted, an EventBus event carrying
 * claimCodeResponse opens either the nominator screen or the perform screen.
 */
package com.dorvotro.android.performance.ui.fragments.home.reward

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.events.Event
import com.dorvotro.android.performance.network.model.reward.ClaimCodeRequest
import com.dorvotro.android.performance.network.model.reward.ClaimCodeResponse
import com.dorvotro.android.performance.network.model.reward.Input
import com.dorvotro.android.performance.ui.base.fragments.PerformanceFragment
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.view.imageview.CircleImageView
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_claim_code_description.*
import org.greenrobot.eventbus.EventBus

class ClaimCodeDescriptionFragment : PerformanceFragment() {

    /**
     * Read on click: its rewardCodeForm.input sets the required rule and the next screen, and the
     * object itself is the payload of the posted event.
     */
    @Inject lateinit var claimCodeResponse: ClaimCodeResponse
    /**
     * Shared claim state: this fragment writes achievementDescription into it and only reads the
     * recipient and corporate value.
     */
    @Inject lateinit var claimCodeRequest: ClaimCodeRequest

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(VIEW_LAYOUT, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        description.hint = clientStrings?.descriptionOfAchievementLabel
        // A null or empty stored description leaves the button disabled until the watcher sees
        // typed text.
        if (!TextUtils.isEmpty(claimCodeRequest.achievementDescription)) {
            description.setText(claimCodeRequest.achievementDescription)
        } else {
            next_page_button.isEnabled = false
        }
        description.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                //Do Nothing
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                //Do Nothing
            }

            override fun afterTextChanged(s: Editable) {
                // Centre the hint while empty, align typed text to the top start
                val gravity = if (TextUtils.isEmpty(s.toString())) Gravity.TOP or Gravity.CENTER_HORIZONTAL else Gravity.TOP or Gravity.START
                description.gravity = gravity
                // Enabling tests the untrimmed text while the stored value is trimmed, so typing
                // only "  " enables the button but stores "", which the required check on click
                // then rejects.
                next_page_button.isEnabled = !TextUtils.isEmpty(s.toString())
                claimCodeRequest.achievementDescription = description.text.toString().trim()
            }
        })
        // Both calls come after the watcher is set up; onNextPageButtonClick only registers a
        // listener and does not trigger a click.
        setUpRecipientDetails()
        onNextPageButtonClick()
    }

    private fun setUpRecipientDetails() {
        val recipient = claimCodeRequest.recipientUserInfo
        if (recipient != null) {
            showProfileFields(true)
            // Null recipient fields become empty strings, and the placeholder drawable is built
            // from the first and last name.
            ivProfileImage.loadImage(CircleImageView.ImageBuilder.builder(recipient.getProfileImageUrl()?:"", recipient.name?:"").setPlaceholder(DrawableHelper.getDrawableForName(recipient.firstName?:"", recipient.lastName?:"")))
            tvProfileName.text = recipient.name
            tvProfileDepartment.text = recipient.department
        } else {
            showProfileFields(false)
        }
        // Only null hides the competency row; an empty string keeps it visible with no text.
        if (claimCodeRequest.corporateValue != null) {
            tvCoreCompetency.text = claimCodeRequest.corporateValue
        } else {
            tvCoreCompetency.visibility = View.GONE
        }
    }

    private fun showProfileFields(visible: Boolean) {
        ivProfileImage.visibility = if ((visible)) View.VISIBLE else View.GONE
        tvProfileName.visibility = if ((visible)) View.VISIBLE else View.GONE
        tvProfileDepartment.visibility = if ((visible)) View.VISIBLE else View.GONE
    }

    fun onNextPageButtonClick() {
        next_page_button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The text is read again here so the request holds the current trimmed text even
                // if the watcher has not run.
                claimCodeRequest.achievementDescription = description.text.toString().trim()
                // When rewardCodeForm or input is null, no event is posted, but the navigation
                // click is still recorded below.
                claimCodeResponse.rewardCodeForm?.let { rewardCodeForm ->
                    rewardCodeForm.input?.let inputLet@{ input: Input ->
                        input.achievementDescription?.let { description ->
                            if (description.required) {
                                // True for a null or empty description, so a missing value counts
                                // as empty.
                                if (claimCodeRequest.achievementDescription?.isEmpty() != false) {
                                    showSnackBar(R.string.describe_achievement)
                                    // Exits only the input lambda, which skips doNext, so
                                    // recordNavigation still runs after the snackbar.
                                    return@inputLet
                                }
                            }
                        }
                        doNext(input)
                    }
                }
                recordNavigation("Navigation", next_page_button.text.toString(), "Clicked")
            }
        })
    }

    private fun doNext(input: Input) {
        // A recognizerId that is present and not disabled leads to the nominator screen; a missing
        // or disabled one goes straight to the perform screen.
        if (input.recognizerId != null && !input.recognizerId!!.disabled) {
            EventBus.getDefault().post(Event(Event.Action.OPEN_CLAIM_NOMINATOR, claimCodeResponse))
        } else {
            EventBus.getDefault().post(Event(Event.Action.OPEN_CLAIM_PERFORM, claimCodeResponse))
        }
    }

    override fun onStart() {
        super.onStart()
        activity?.setTitle(R.string.add_description)
    }

    /**
     * Left empty, so subscriptions passed to this hook are not kept.
     */
    override fun doOnSubscribe(disposable: Disposable) {
    }

    companion object {

        const val VIEW_LAYOUT = R.layout.fragment_claim_code_description

        val TAG = ClaimCodeDescriptionFragment::class.java.simpleName

        /**
         * Assigns both objects directly, so a fragment created without this factory has
         * uninitialized lateinit fields unless they are injected.
         */
        fun newInstance(claimCodeRequest: ClaimCodeRequest, claimCodeResponse: ClaimCodeResponse): ClaimCodeDescriptionFragment {
            val fragment = ClaimCodeDescriptionFragment()
            fragment.claimCodeResponse = claimCodeResponse
            fragment.claimCodeRequest = claimCodeRequest
            return fragment
        }
    }

}
