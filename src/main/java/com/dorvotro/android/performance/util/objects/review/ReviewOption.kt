/*
 * Models one row of a review screen. Each option holds a required-ness code and a type code taken
 * from the nested constant holders, plus icon and edit flags. Subclasses supply the icon, text,
 * hint and fill check. Equality and hashing use only the type code, within the same concrete
 * class, so two options of one type count as the same row in a set or list lookup.
 */
package com.dorvotro.android.performance.util.objects.review

abstract class ReviewOption {
    /**
     * Codes stored in requiredType; subclasses compare against OPTIONAL to decide whether an empty
     * value still counts as filled.
     */
    class RequiredType {
        companion object {
            var REQUIRED: Int = 0
            var NONE: Int = 1
            var OPTIONAL: Int = 2
        }
    }

    class ReviewOptionType {
        companion object {
            var PRESENTER: Int = 1
            var CC_USER: Int = 2
            var ADD_POINTS: Int = 3
            var NOTE_TO_APPROVER: Int = 4
            var THANK_YOU_MESSAGE: Int = 5
            var APPROVER: Int = 6
            var SCHEDULE_ECARD: Int = 7
            var ADD_ECARD_IMAGE: Int = 8
            var CORE_VALUE: Int = 9
            var AWARD_LEVEL: Int = 10
            var PROGRAM: Int = 11
            var TAX_NOTE: Int = 12
        }
    }

    var requiredType: Int = 0

    var reviewOptionType: Int = 0

    var isShowIcon: Boolean = false

    var isEditable: Boolean = true

    constructor()

    constructor(requiredType: Int, reviewOptionType: Int, showIcon: Boolean, editable: Boolean) {
        this.requiredType = requiredType
        this.reviewOptionType = reviewOptionType
        this.isShowIcon = showIcon
        this.isEditable = editable
    }

    abstract val icon: Int
    abstract val text: String?
    abstract val hint: String?
    abstract fun isFilled(): Boolean

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other == null || javaClass != other.javaClass)
            return false

        // Only the type code decides equality; required-ness, flags and subclass values are
        // ignored, which matches hashCode returning that same code.
        return if (reviewOptionType != (other as ReviewOption).reviewOptionType) false else true
    }

    override fun hashCode(): Int {
        return reviewOptionType
    }
}
