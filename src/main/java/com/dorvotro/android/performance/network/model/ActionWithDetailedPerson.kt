/*
 * Adds separate first and last name fields to the person-bearing action contract.
 */
package com.dorvotro.android.performance.network.model

interface ActionWithDetailedPerson : ActionWithPerson {
    val lastName: String?
    val firstName: String?
}
