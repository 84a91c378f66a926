/*
 * Shows a screen filled from the PresentationResponse passed in the launching intent's extras, and
 * lets the user send an email built from four text fields. onCreate reads the extra, sets the
 * layout and title, and fills the name, award level and corporate value views through updateViews.
 * It then attaches the email click listener. The computed properties read mPresentation or the
 * on-screen fields each time they are used, so the email holds whatever is typed at the moment of
 * the click.
 */
package com.dorvotro.android.performance.ui.activities.home.tasks.details

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.model.ShareIntent
import com.dorvotro.android.performance.network.model.presentation.PresentationResponse
import com.dorvotro.android.performance.ui.base.activities.MenuWithCloseItemActivity
import com.dorvotro.android.performance.util.ActivityUtil
import com.dorvotro.android.performance.util.drawable.DrawableHelper
import com.dorvotro.android.performance.view.imageview.CircleImageView
import kotlinx.android.synthetic.main.activity_prepare_presentation.*

/**
 * Prepare Presentation activity
 *
 */
class PreparePresentationActivity :
        MenuWithCloseItemActivity()
{
    companion object
    {
        // Key of the intent extra that onCreate reads the PresentationResponse from.
        const val Presentation = "Presentation"

        private val TAG = PreparePresentationActivity::class.java.simpleName

        @JvmField
        val VEIW_LAYOUT = R.layout.activity_prepare_presentation
    }


    // Save the Presentation
    var mPresentation = PresentationResponse()


    override fun checkIfUserIsLoggedIn() = true


    // Formats the presentation's name through the to_s string resource.
    private val name: String
        get() = getString(R.string.to_s, mPresentation.name)


    // Throws NullPointerException when awardLevel is null, and updateViews reads it during
    // onCreate.
    private val awardLevel: String
        get() = mPresentation.awardLevel!!


    private val corporateValue: String
        get()
        {
            // clientStrings comes from the base class. With label "Value" and corporateValue
            // "Integrity" the result is "Value: Integrity". If clientStrings is null,
            // String.format prints the label as "null".
            val clientStrings = clientStrings
            return String.format("%1s: %2s",
                    clientStrings?.corporateValueLabel,
                    mPresentation.corporateValue)
        }


    // Read at click time, so it holds the address currently typed in the field.
    private val email: String
        get() = email_field.text!!.toString()


    private val emailSubject: String
        get() = getString(R.string.presentation_for,
                mPresentation.name)


    private val emailText: String
        get()
        {
            // Builds four sections, each made of a heading resource, a newline, a dash and the
            // matching field text. Sections are separated by a blank line. For example, heading
            // "Intro" with text "Hi" gives "Intro\n-Hi", and the last section has no trailing
            // newline.
            val briefIntro = getString(R.string.brief_introduction)
            val briefIntroTxt = brief_introduction.text!!.toString()

            val presentation = getString(R.string.great_work_accomplished)
            val presentationTxt = great_work_accomplished.text!!.toString()

            val uniqueAttributes = getString(R.string.unique_attributes)
            val uniqueAttributesTxt = unique_attributes.text!!.toString()

            val inviteFewPeople = getString(R.string.invite_few_people)
            val inviteFewPeopleTxt = invite_few_people.text!!.toString()

            return (briefIntro + "\n-" + briefIntroTxt + "\n\n" +
                    presentation + "\n-" + presentationTxt + "\n\n" +
                    uniqueAttributes + "\n-" + uniqueAttributesTxt + "\n\n" +
                    inviteFewPeople + "\n-" + inviteFewPeopleTxt)
        }


    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        setContentView(VEIW_LAYOUT)

        // With no extras or no Presentation entry, mPresentation stays the default-constructed
        // object. An entry of another type makes the cast throw ClassCastException.
        val bundle = intent.extras
        if (bundle != null)
        {
            if (bundle.get(Presentation) != null)
            {
                mPresentation = bundle.get(Presentation) as PresentationResponse
            }
        }

        // Set the header
        setTitle(R.string.prepare_presentation)

        // Must run after setContentView, because it writes to the layout's synthetic view
        // references.
        updateViews()

        onEmailClick()
    }


    private fun updateViews()
    {
        val personName = mPresentation.name
        val personSmallImageUrl = mPresentation.personSmallImageUrl
        // The avatar is loaded only when the name and the image URL are both present and
        // DrawableHelper returns a placeholder. Otherwise the icon view is left as inflated.
        if (personName != null &&
            personSmallImageUrl != null)
        {
            val imageBuilder = DrawableHelper.getDrawableForName(mPresentation.name)?.let {
                CircleImageView.ImageBuilder.builder(personSmallImageUrl, personName).setPlaceholder(it)
            }

            imageBuilder?.let {
                icon.loadImage(it)
            }
        }

        tvName.text = name

        award_level.text = awardLevel

        updateCorporateValue()
    }


    private fun updateCorporateValue()
    {
        // isEmpty is true for both null and "". In that case the row is hidden; otherwise it shows
        // the "label: value" text.
        if(TextUtils.isEmpty(mPresentation.corporateValue))
        {
            corporate_value.visibility = View.GONE
        }

        else
        {
            corporate_value.text = corporateValue
        }
    }


    private fun onEmailClick()
    {
        email_field.setOnClickListener {
            // ACTION_SENDTO with a bare mailto: URI limits the chooser to apps that handle email.
            val data = Uri.parse("mailto:")

            val intent = ShareIntent.newBuilder()
                    .setAction(Intent.ACTION_SENDTO)
                    .setData(data)
                    .setEmails(email)
                    .setSubject(emailSubject)
                    .setText(emailText)
                    .build()

            ActivityUtil.tryToStartActivity(this, intent, R.string.no_email_clients)

            // Runs after the start attempt, whether or not an email app was found, and logs the
            // field's text as the label.
            recordNavigation("Navigation", email_field.text.toString(),
                    "Clicked")
        }
    }
}
