package com.dorvotro.android.performance.network.model.catalog

/**
 * How a catalog group is paid for: with points from the user's bank, or with an access code.
 * The names are the values the server sends.
 */
enum class CatalogType {
    points,
    accesscode
}
