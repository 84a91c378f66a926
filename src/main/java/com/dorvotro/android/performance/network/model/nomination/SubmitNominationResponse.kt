/*
 * A single shared object: mock overwrites its status and statusText in place and returns that same
 * instance.
 */
package com.dorvotro.android.performance.network.model.nomination

import com.dorvotro.android.performance.network.model.SubmitResponse

object SubmitNominationResponse : SubmitResponse() {

    fun mock(): SubmitNominationResponse {
        status = 200
        statusText = "Nomination created successfully"
        return this
    }
}
