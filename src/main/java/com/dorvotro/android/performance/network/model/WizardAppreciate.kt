/*
 * Lists the steps of an appreciation wizard, pairing each step's page number with a string
 * resource used as its title.
 */
package com.dorvotro.android.performance.network.model

import com.dorvotro.android.performance.R

enum class WizardAppreciate(var pageId: Int, var titleId: Int) {
    ADDPEOPLE(1, R.string.add_people),
    AWARDTYPE(2, R.string.award_type),
    AWARDLEVEL(3, R.string.recognition_level),
    /**
     * Shares page number 3 with AWARDLEVEL.
     */
    PROGRAM(3, R.string.program),
    EPRODUCT(4, R.string.e_button),
    EDETAILS(5, R.string.details),
    COREVALUE(6, R.string.corporate_value_label),
    DESCRIPTION(7, R.string.description),
    REVIEW(8, R.string.review_and_send);
}
