/*
 * Response type for an e-product submission that adds no members to SubmitResponse.
 */
package com.dorvotro.android.performance.network.model.eproduct

import com.dorvotro.android.performance.network.model.SubmitResponse

class SubmitEProductResponse : SubmitResponse()
