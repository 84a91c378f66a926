package com.dorvotro.android.performance.network

/**
 * The back ends the app can talk to, picked in the endpoint dialog and kept in pref_api_endpoint.
 * Each entry names the hosts of the API, the auth services, the federated and core OAuth servers
 * and the GDPR service, with the client ids the app presents to them.
 */
enum class ApiEndpoint(
        val friendlyName: String,
        private val base: String,
        val clientId: String,
        val fedAuthClientSecret: String,
        val coreAuthClientId: String,
        val firebaseClientToken: String,
        private val embraceAppId: String) {

    PRODUCTION("Production", "https://api.recognition.example", "performance-android",
            "production-federated-secret", "performance-android-core", "android-production", "prod1"),
    QA("QA", "https://qa.api.recognition.example", "performance-android-qa",
            "qa-federated-secret", "performance-android-core-qa", "android-qa", "qa001"),
    /** The stand-in server of stubs/server, on this machine. */
    LOCAL("Local", "http://127.0.0.1:18089", "performance-android-local",
            "local-federated-secret", "performance-android-core-local", "android-local", "local");

    /** Base of the PerformanceService API. */
    val serviceHost: String get() = "$base/"

    /** Base of the PerformanceAuthService API. */
    val authHost: String get() = "$base/"

    /** Core OAuth server: /authflow, /identity-providers/search, /oauth/... */
    val coreAuth: String get() = "$base/core"

    /** Federated OAuth server: /authorization, /token. */
    val fedAuthHost: String get() = "$base/fed"

    val gdprServiceHost: String get() = "$base/gdpr/sessions"

    /** The settings document that holds the minimum app version and the maintenance switch. */
    val minAppVerAPI: String get() = "$base/settings/android.json"

    fun embraceToken(): String = embraceAppId

    fun universalCatalogGatewayForPairLogin(): String = "$base/ucat/gateway/pair"

    fun universalCatalogGatewayForCoreLogin(): String = "$base/ucat/gateway/core"
}
