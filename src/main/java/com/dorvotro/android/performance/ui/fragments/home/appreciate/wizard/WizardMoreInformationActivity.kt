/*
 * Shows the special instructions for a program passed in the launching intent, with clickable
 * links, and hides the title view when the program has no such text. The program is read from the
 * intent extras in onCreate before init builds the view.
 */
package com.dorvotro.android.performance.ui.fragments.home.appreciate.wizard

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.dorvotro.android.performance.R
import com.dorvotro.android.performance.network.model.ResponseOption
import com.dorvotro.android.performance.ui.base.activities.BaseActivity
import com.dorvotro.android.performance.util.Utils

class WizardMoreInformationActivity : BaseActivity() {


    private val VIEW_LAYOUT = R.layout.fragment_wizard_more_info

    var mProgram: ResponseOption? = null

    companion object {
        val TAG = WizardMoreInformationActivity::class.java.simpleName
        /**
         * Key of the intent extra that holds the program.
         */
        const val PROGRAM = "Program"
    }

    override fun checkIfUserIsLoggedIn(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(VIEW_LAYOUT)
        val extras = intent.extras
        if (extras != null) {
            val program: Any? = extras[PROGRAM]
            // A non-null extra that is not a ResponseOption throws ClassCastException here.
            if (program != null) this.mProgram = program as ResponseOption
        }
        showBackButtonOnToolbar()
        setTitle(R.string.wizard_more_information)
        init()
    }

    private fun init() {
        // Without a program the title view is left as laid out.
        mProgram?.let {
            val recognitionText = Utils.getSpecialInstructionsText(it, clientStrings)
            if (recognitionText != null) {
                with(findViewById<TextView>(R.id.nomination_instructions_title)) {
                    // Lets link spans in the instructions text respond to taps.
                    movementMethod = LinkMovementMethod.getInstance()
                    text = recognitionText
                }
            } else {
                (findViewById<View>(R.id.nomination_instructions_title) as TextView).visibility = View.GONE
            }
        }
    }
}
