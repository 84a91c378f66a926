/*
 * Base class for Gson-mapped error responses that carry status fields. Subclasses supply
 * getErrorMessageResId, which turns a message into a string resource id. friendlyResponseStringId
 * feeds it the lowercased responseText, or statusText when responseText is empty.
 */
package com.dorvotro.android.performance.network.model.errors

import android.text.TextUtils

import com.google.gson.annotations.SerializedName

import java.util.Locale

abstract class JsonResponce {
    @SerializedName("errorType")
    private var mErrorType: String? = null

    @SerializedName("readyState")
    var readyState = 0

    @SerializedName("responseText")
    var responseText: String? = null

    @SerializedName("status")
    var status = 0

    @SerializedName("statusText")
    var statusText: String? = null

    val friendlyResponseStringId: Int
        get() {
            // This stays 0 when both texts are empty, so callers get 0 instead of a resource id.
            var stringId = 0
            if (!TextUtils.isEmpty(responseText)) {
                // responseText takes priority when both are set; for example, "Budget Peek Failed"
                // is passed on as "budget peek failed".
                stringId = getErrorMessageResId(responseText!!.lowercase(Locale.getDefault()))
            } else if (!TextUtils.isEmpty(statusText)) {
                stringId = getErrorMessageResId(statusText!!.lowercase(Locale.getDefault()))
            }
            return stringId
        }

    fun getInsufficientBudgetCustomizedText(): String? {
        var message: String? = null
        if (!TextUtils.isEmpty(mErrorType)) {
            // A case-insensitive substring match on mErrorType. The text comes back only if
            // statusText is non-empty; otherwise the result is null.
            if (mErrorType!!.lowercase(Locale.getDefault())
                    .contains(INSUFFICIENT_BUDGET_CUSTOMIZED_TEXT.lowercase(Locale.getDefault())) && !TextUtils.isEmpty(
                    statusText
                )
            ) {
                message = statusText
            }
        }
        return message
    }

    /**
     * Only statusText is checked, case-insensitively, and responseText is ignored.
     */
    val isInvalidPresenter: Boolean
        get() = !TextUtils.isEmpty(statusText) && statusText!!.lowercase(Locale.getDefault())
            .contains(INVALID_PRESENTER.lowercase(Locale.getDefault()))

    val isDuplicateRequest: Boolean
        get() = !TextUtils.isEmpty(statusText) && statusText!!.lowercase(Locale.getDefault())
            .contains(DUPLICATE_REQUEST.lowercase(Locale.getDefault()))

    protected abstract fun getErrorMessageResId(lowerCaseMessage: String): Int

    companion object {
        private const val INSUFFICIENT_BUDGET_CUSTOMIZED_TEXT =
            "InsufficientBudgetCustomizedText"
        private const val INVALID_PRESENTER = "INVALID_PRESENTER"
        private const val DUPLICATE_REQUEST = "Duplicate request"
    }
}
