/*
 * Singleton SubmitResponse whose mock sets status 200 and fixed text on itself.
 */
package com.dorvotro.android.performance.network.model.approval

import com.dorvotro.android.performance.network.model.SubmitResponse
import java.net.HttpURLConnection

object SubmitApprovalResponse : SubmitResponse() {
    /**
     * Changes the one shared instance, so every reference sees them.
     */
    fun mock(): SubmitApprovalResponse {
        status = HttpURLConnection.HTTP_OK
        statusText = "Approval was declined!"
        return this
    }
}
