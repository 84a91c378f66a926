/*
 * Contract for models that report a nullable SelectionType value.
 */
package com.dorvotro.android.performance.network.model

interface HasSelection {
    val selectionType: SelectionType?
}
