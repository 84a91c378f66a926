/*
 * Contract for items showing a person: name, small image URL, extra text.
 */
package com.dorvotro.android.performance.network.model

interface ActionWithPerson {
    val name: String?
    val personSmallImageUrl: String?
    val extraInfo: String?
}
