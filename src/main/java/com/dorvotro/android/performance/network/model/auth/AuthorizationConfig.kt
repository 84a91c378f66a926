package com.dorvotro.android.performance.network.model.auth

/**
 * Representation of a Authorization Config.
 */
class AuthorizationConfig(
    var authorizationUri: String,
    var clientId: String,
    var tokenUri: String
)
