/*
 * Gson-mapped holder for one nullable errorType string.
 */
package com.dorvotro.android.performance.network.model.errors

import com.google.gson.annotations.SerializedName

class ApprovalsPresentationsError() {

    @SerializedName("errorType")
    var errorType: String? = null

}
