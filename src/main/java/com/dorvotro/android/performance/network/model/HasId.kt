/*
 * Contract for models exposing a nullable string id, which Models gathers.
 */
package com.dorvotro.android.performance.network.model

interface HasId {
    var id: String?
}
