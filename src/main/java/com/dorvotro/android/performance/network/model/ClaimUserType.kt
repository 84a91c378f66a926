/*
 * Two claim targets, each with an English key and a wire id. Lookup goes by id, and display text
 * comes from string resources.
 */
package com.dorvotro.android.performance.network.model

import android.content.Context
import com.dorvotro.android.performance.R

// Who a claim is made for
enum class ClaimUserType(var key: String, var id: String) {
    MYSELF("For Myself", "self"),
    SOMEONEELSE("For Someone Else", "others");

    /**
     * The label comes from string resources, so it can differ from the English key.
     */
    fun getLocalName(context: Context):
            String = when (this) {
        MYSELF ->
            context.getString(R.string.for_myself)
        SOMEONEELSE ->
            context.getString(R.string.for_someone_else)
    }

    companion object {
        /**
         * Matches on id, not key: getType("others") returns SOMEONEELSE, while null, "For Myself"
         * or any other unknown value throws IllegalArgumentException.
         */
        fun getType(id: String?): ClaimUserType {
            if (id != null) {
                for (type in values()) {
                    if (id == type.id) {
                        return type
                    }
                }
            }
            throw IllegalArgumentException("No constant with id:\"$id\" was found")
        }
    }
}
