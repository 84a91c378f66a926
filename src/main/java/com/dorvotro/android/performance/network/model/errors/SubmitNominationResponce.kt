/*
 * Error response for submitting a nomination that maps lowercased messages to string resources and
 * parcels only a presence marker. writeToParcel writes just the integer 1, so no inherited field
 * survives parceling. createFromParcel returns a fresh, empty instance for a non-zero marker and
 * null for 0.
 */
package com.dorvotro.android.performance.network.model.errors

import android.os.Parcel
import android.os.Parcelable

import com.dorvotro.android.performance.R

class SubmitNominationResponce : JsonResponce(), Parcelable {
    override fun getErrorMessageResId(lowerCaseMessage: String): Int {
        // Checks run in order: exact budget-peek match, then a funds substring, then duplicate,
        // with server_error as the fallback. The funds check is case-sensitive, but
        // friendlyResponseStringId already lowercases its input. For example, "you do not have
        // sufficient funds" gives budget_limit_message_for_nomination.
        return if (lowerCaseMessage.equals(BUDGET_PEEK_FAILED, ignoreCase = true)) {
            R.string.rest_error_budget_peek
        } else if (lowerCaseMessage.contains(NOT_HAVE_SUFFICIENT_FUNDS)) {
            R.string.budget_limit_message_for_nomination
        } else if (lowerCaseMessage.contains(DUPLICATE_REQUEST, ignoreCase = true)) {
            R.string.duplicate_nomination_title
        } else {
            R.string.server_error
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
		private const val BUDGET_PEEK_FAILED = "budget peek failed"
		private const val NOT_HAVE_SUFFICIENT_FUNDS = "not have sufficient funds"
		private const val DUPLICATE_REQUEST = "Duplicate request"

        @JvmField
		val CREATOR: Parcelable.Creator<SubmitNominationResponce?> =
            object : Parcelable.Creator<SubmitNominationResponce?> {
                override fun createFromParcel(source: Parcel): SubmitNominationResponce? {
                    val notNull: Boolean = (source.readInt() != 0)
                    return if (notNull) SubmitNominationResponce() else null
                }

                override fun newArray(size: Int): Array<SubmitNominationResponce?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
