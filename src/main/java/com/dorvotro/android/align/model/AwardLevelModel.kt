package com.dorvotro.android.align.model

/**
 * Common type of the rows in the award level list: a program header (AwardLevelHeader), an award
 * level (AwardLevels) or a wizard entry (WizardHeader). The adapter picks the row type from the
 * concrete class.
 */
open class AwardLevelModel
