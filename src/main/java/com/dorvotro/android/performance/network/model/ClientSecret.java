package com.dorvotro.android.performance.network.model;

/**
 * The OAuth client id and secret the app got at pairing or federated sign-in, kept in
 * pref_client_secret.
 */
public class ClientSecret {

    private String clientId;
    private String clientSecret;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }
}
