/*
 * A singleton submit response. mock() sets status and text on the one shared instance, so every
 * reference to it sees those changes.
 */
package com.dorvotro.android.performance.network.model.presentation

import com.dorvotro.android.performance.network.model.SubmitResponse

object MarkPresentationResponse : SubmitResponse() {
    fun mock(): MarkPresentationResponse {
        val mock = MarkPresentationResponse
        mock.status = 200
        mock.statusText = "Presentation was completed!"
        return mock
    }
}
