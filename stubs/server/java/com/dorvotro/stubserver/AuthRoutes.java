// Stand-in for the app's backend: sign-in and start-up paths of the stub server. The settings
// document, the login-method choice (/core/authflow), identity providers, device pairing and
// pairing codes, token refresh and revoke, the core and federated OAuth servers, the GDPR
// sessions, the universal-catalog gateways and the images the other answers link to.
package com.dorvotro.stubserver;

import static com.dorvotro.stubserver.StubServer.arr;
import static com.dorvotro.stubserver.StubServer.badRequest;
import static com.dorvotro.stubserver.StubServer.has;
import static com.dorvotro.stubserver.StubServer.obj;
import static com.dorvotro.stubserver.StubServer.str;

import com.dorvotro.stubserver.StubServer.HttpError;
import com.dorvotro.stubserver.StubServer.Req;
import com.dorvotro.stubserver.StubServer.Resp;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Locale;

final class AuthRoutes {

    /** A 1x1 PNG, served for every image that was not uploaded. */
    private static final byte[] PIXEL = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private final State st;

    private AuthRoutes(State st) {
        this.st = st;
    }

    static void register(StubServer s, State st) {
        AuthRoutes r = new AuthRoutes(st);
        s.on("GET", "/settings/android.json", q -> st.settings.deepCopy());
        s.on("POST", "/core/authflow", r::authflow);
        s.on("POST", "/core/identity-providers/search", r::identityProviders);
        s.on("POST", "/pair_device", r::pairDevice);
        s.on("POST", "/refresh_token", r::refreshToken);
        s.on("POST", "/api/accounts/devices/pairCode", r::pairCode);
        s.on("GET", "/core/oauth/authorize", q -> r.authorize(q, "core"));
        s.on("GET", "/fed/authorization", q -> r.authorize(q, "fed"));
        s.on("POST", "/core/oauth/token", r::token);
        s.on("POST", "/fed/token", r::token);
        s.on("POST", "/core/oauth/revoke", r::revoke);
        s.on("POST", "/gdpr/sessions", r::gdprPost);
        s.on("GET", "/gdpr/sessions/{token}", r::gdprGet);
        s.on("GET", "/gdpr/consent/{token}", r::gdprPage);
        s.on("GET", "/gdpr/consent/{token}/accept", q -> r.gdprAnswer(q, true));
        s.on("GET", "/gdpr/consent/{token}/decline", q -> r.gdprAnswer(q, false));
        s.on("GET", "/ucat/gateway/pair", r::ucatPair);
        s.on("POST", "/ucat/gateway/core", r::ucatCore);
        s.on("GET", "/ucat/catalog", r::ucatCatalog);
        s.on("GET", "/maintenance", q -> Resp.text(200, "text/html; charset=utf-8",
                "<html><body><h1>Maintenance</h1><p>The service is being updated.</p></body></html>"));
        s.on("GET", "/images/{name}", r::image);
        s.on("GET", "/images/default/{name}", r::image);
    }

    // ------------------------------------------------------------------ login-method choice

    /** auth.ConfigResponse: which flow a company email signs in with, by the email's domain. */
    private Object authflow(Req q) {
        String term = str(q.json(), "searchTerm");
        if (term == null || term.isBlank()) throw new HttpError(422, "INVALID_SEARCH_TERM", "An email address is required");
        String domain = term.contains("@") ? term.substring(term.indexOf('@') + 1).trim().toLowerCase(Locale.ROOT) : "";
        for (JsonObject flow : st.authFlows) {
            if (domain.equals(str(flow, "domain"))) {
                st.pendingLoginEmail = term.trim();
                return obj("customerId", str(st.customer, "customerId"),
                        "auth_service", str(flow, "authService"),
                        "isFederated", StubServer.bool(flow, "federated", false));
            }
        }
        throw new HttpError(422, "UNKNOWN_COMPANY", "No company signs in with " + term.trim());
    }

    /** auth.ConfigResponseResult for a user name (email). */
    private Object identityProviders(Req q) {
        String username = str(q.json(), "username");
        JsonObject user = st.userByEmail(username);
        if (user == null) {
            return obj("identityProviders", new JsonArray(), "customerFeatures", new JsonArray(), "isNonFed", false, "isNonCred", false);
        }
        String domain = username.substring(username.indexOf('@') + 1).toLowerCase(Locale.ROOT);
        boolean federated = st.authFlows.stream().anyMatch(f -> domain.equals(str(f, "domain")) && StubServer.bool(f, "federated", false));
        return obj("identityProviders", arr(st.identityProviders),
                "customerFeatures", arr(st.customerFeatures),
                "customerId", str(st.customer, "customerId"),
                "isNonFed", !federated,
                "isNonCred", federated);
    }

    // ------------------------------------------------------------------ device pairing

    /** pair.PairRequest -> pair.PairResponse. The pairing code travels as client_id. */
    private Object pairDevice(Req q) {
        JsonObject body = q.json();
        String code = str(body, "client_id");
        String userId = code == null ? null : st.pairingCodes.get(code.trim());
        JsonObject user = st.userOrNull(userId);
        if (user == null || !st.active(user)) {
            throw new HttpError(401, "INVALID_PAIRING_CODE", "The pairing code is not valid");
        }
        if (has(body, "grant_type") && !"device".equals(str(body, "grant_type"))) {
            throw badRequest("grant_type must be device");
        }
        String clientId = "device-" + st.newSecret(6);
        String secret = st.newSecret(16);
        st.pairedClients.put(clientId, obj("secret", secret, "userId", userId,
                "deviceId", str(body, "device_id"), "deviceName", str(body, "device_name")));
        JsonObject tokens = st.issueTokens(userId, clientId);
        tokens.addProperty("client_id", clientId);
        tokens.addProperty("client_secret", secret);
        return tokens;
    }

    /** pair.RefreshTokenRequest -> pair.PairResponse with new tokens. */
    private Object refreshToken(Req q) {
        JsonObject body = q.json();
        State.Token old = st.refreshTokens.get(str(body, "refresh_token"));
        if (old == null) throw new HttpError(401, "INVALID_GRANT", "The refresh token is not valid");
        JsonObject client = st.pairedClients.get(str(body, "client_id"));
        if (client != null && !str(client, "secret").equals(str(body, "client_secret"))) {
            throw new HttpError(401, "INVALID_CLIENT", "The client secret does not match");
        }
        st.refreshTokens.remove(old.value);
        JsonObject tokens = st.issueTokens(old.userId, old.clientId);
        tokens.addProperty("client_id", old.clientId);
        if (client != null) tokens.addProperty("client_secret", str(client, "secret"));
        return tokens;
    }

    /** pair.GetPairCode -> pair.PairCodeResponse: a new pairing code for the user, "sent" by email. */
    private Object pairCode(Req q) {
        JsonObject body = q.json();
        String email = str(body, "emailId");
        String login = str(body, "userLoginId");
        JsonObject user = st.userByEmail(email);
        if (user == null || login == null
                || !(login.trim().equalsIgnoreCase(str(user, "loginId")) || login.trim().equalsIgnoreCase(str(user, "employeeId")))) {
            throw new HttpError(404, "USER_NOT_FOUND", "No user matches this email and login ID");
        }
        if (!st.active(user)) throw new HttpError(403, "USER_INACTIVE", "This account is not active");
        String code;
        do {
            code = st.newDigits(6);
        } while (st.pairingCodes.containsKey(code));
        st.pairingCodes.put(code, str(user, "id"));
        return obj("message", "A pairing code was sent to " + str(user, "email") + " (" + code + ")");
    }

    // ------------------------------------------------------------------ OAuth (core and federated)

    /** The browser step: issues an authorization code and redirects to redirect_uri with it. */
    private Object authorize(Req q, String server) {
        String redirect = q.q("redirect_uri");
        if (redirect == null || redirect.isBlank()) throw badRequest("redirect_uri is required");
        if (!"code".equals(q.q("response_type"))) throw badRequest("response_type must be code");
        String email = q.q("login_hint") != null ? q.q("login_hint") : q.q("username") != null ? q.q("username") : st.pendingLoginEmail;
        JsonObject user = st.userByEmail(email);
        if (user != null && !st.active(user)) {
            // The sign-in page turns an inactive user away: the error goes back to the redirect (RFC 6749 4.1.2.1).
            return Resp.redirect(redirect + (redirect.contains("?") ? '&' : '?') + "error=access_denied"
                    + (q.q("state") != null ? "&state=" + enc(q.q("state")) : ""));
        }
        if (user == null) throw new HttpError(401, "LOGIN_REQUIRED", "No user to sign in; check the email at /core/authflow first");
        String code = "ac-" + st.newSecret(12);
        st.authCodes.put(code, obj("userId", str(user, "id"), "clientId", q.q("client_id"), "redirectUri", redirect,
                "challenge", q.q("code_challenge"), "challengeMethod", q.q("code_challenge_method"), "server", server));
        StringBuilder location = new StringBuilder(redirect).append(redirect.contains("?") ? '&' : '?')
                .append("code=").append(enc(code));
        if (q.q("state") != null) location.append("&state=").append(enc(q.q("state")));
        return Resp.redirect(location.toString());
    }

    /** Token endpoint: authorization_code, refresh_token and client_credentials grants. */
    private Object token(Req q) throws Exception {
        JsonObject body = q.json();
        String grant = str(body, "grant_type");
        if ("authorization_code".equals(grant)) {
            JsonObject code = st.authCodes.remove(str(body, "code"));
            if (code == null) throw oauthError("invalid_grant", "The authorization code is not valid");
            // The redirect_uri is compared only when the token request sends one, unlike RFC 6749,
            // which requires the token request to repeat the redirect_uri whenever the
            // authorization request carried one. The client_id is also never compared with the
            // client the code was issued to, which that RFC requires.
            if (has(code, "redirectUri") && has(body, "redirect_uri") && !str(code, "redirectUri").equals(str(body, "redirect_uri"))) {
                throw oauthError("invalid_grant", "redirect_uri does not match");
            }
            String challenge = str(code, "challenge");
            if (challenge != null) {
                String verifier = str(body, "code_verifier");
                if (verifier == null) throw oauthError("invalid_grant", "code_verifier is required");
                String expected = "S256".equals(str(code, "challengeMethod"))
                        ? Base64.getUrlEncoder().withoutPadding().encodeToString(
                                MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)))
                        : verifier;
                if (!expected.equals(challenge)) throw oauthError("invalid_grant", "code_verifier does not match");
            }
            JsonObject tokens = st.issueTokens(str(code, "userId"), str(code, "clientId"));
            tokens.addProperty("scope", "openid profile");
            return tokens;
        }
        if ("refresh_token".equals(grant)) {
            State.Token old = st.refreshTokens.remove(str(body, "refresh_token"));
            if (old == null) throw oauthError("invalid_grant", "The refresh token is not valid");
            JsonObject tokens = st.issueTokens(old.userId, old.clientId);
            tokens.addProperty("scope", "openid profile");
            return tokens;
        }
        if ("client_credentials".equals(grant)) {
            String auth = q.header("Authorization");
            if (auth == null || !auth.regionMatches(true, 0, "Basic ", 0, 6)) {
                throw oauthError(401, "invalid_client", "Basic client authentication is required");
            }
            State.Token t = new State.Token();
            t.value = "uc-" + st.newSecret(16);
            // Only the client id before the colon is read from the Basic credentials, and the
            // secret after it is never checked, unlike RFC 6749, where the token endpoint must
            // authenticate a confidential client before issuing a client_credentials token.
            t.clientId = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":")[0];
            t.expiresAt = System.currentTimeMillis() + State.ACCESS_TOKEN_SECONDS * 1000;
            st.accessTokens.put(t.value, t);
            return obj("access_token", t.value, "expires_in", State.ACCESS_TOKEN_SECONDS, "token_type", "Bearer", "scope", "ucat");
        }
        throw oauthError("unsupported_grant_type", "Unsupported grant_type " + grant);
    }

    private static HttpError oauthError(String error, String description) {
        return oauthError(400, error, description);
    }

    /** OAuth endpoints answer errors as {"error", "error_description"}. */
    private static HttpError oauthError(int status, String error, String description) {
        HttpError e = new HttpError(status, error, description);
        e.body = obj("error", error, "error_description", description);
        return e;
    }

    /** user.RevokeRefreshTokenRequest: forgets the refresh token (and that user's access tokens of the client). */
    private Object revoke(Req q) {
        JsonObject body = q.json();
        State.Token t = st.refreshTokens.remove(str(body, "token"));
        if (t == null) t = st.accessTokens.remove(str(body, "token"));
        if (t != null && t.userId != null) {
            final State.Token revoked = t;
            st.accessTokens.values().removeIf(a -> revoked.userId.equals(a.userId)
                    && (revoked.clientId == null || revoked.clientId.equals(a.clientId)));
        }
        return Resp.empty(200);
    }

    // ------------------------------------------------------------------ GDPR

    /** gdpr.GdprRequest -> gdpr.GdprResponse: no redirect when the user has accepted already. */
    private Object gdprPost(Req q) {
        JsonObject body = q.json();
        JsonObject subject = StubServer.objOf(body, "subject");
        String employeeId = str(subject, "employeeId");
        JsonObject user = null;
        for (JsonObject u : st.users.values()) if (employeeId != null && employeeId.equals(str(u, "employeeId"))) user = u;
        if (user == null) throw StubServer.notFound("Employee " + employeeId);
        if (StubServer.bool(user, "gdprAccepted", false)) {
            return obj("redirect", false);
        }
        String token = "gs-" + st.newSecret(12);
        JsonObject state = StubServer.objOf(body, "state");
        st.gdprSessions.put(token, obj("userId", str(user, "id"), "accepted", false,
                "letterId", str(state, "letterId"), "returnTo", str(body, "returnTo")));
        return obj("destination", st.base + "/gdpr/consent/" + token, "redirect", true, "sessionToken", token);
    }

    /** gdpr.GdprSessionTokenResponse */
    private Object gdprGet(Req q) {
        JsonObject s = st.gdprSessions.get(q.var("token"));
        if (s == null) throw StubServer.notFound("GDPR session");
        return obj("accepted", StubServer.bool(s, "accepted", false), "acceptedOn", str(s, "acceptedOn"),
                "state", obj("letterId", str(s, "letterId")));
    }

    private Object gdprPage(Req q) {
        String token = q.var("token");
        if (!st.gdprSessions.containsKey(token)) throw StubServer.notFound("GDPR session");
        return Resp.text(200, "text/html; charset=utf-8", "<html><body><h1>Privacy notice</h1>"
                + "<p>Your recognitions are shared with your colleagues.</p>"
                + "<a id=\"accept\" href=\"/gdpr/consent/" + token + "/accept\">Accept</a> "
                + "<a id=\"decline\" href=\"/gdpr/consent/" + token + "/decline\">Decline</a></body></html>");
    }

    private Object gdprAnswer(Req q, boolean accepted) {
        JsonObject s = st.gdprSessions.get(q.var("token"));
        if (s == null) throw StubServer.notFound("GDPR session");
        s.addProperty("accepted", accepted);
        if (accepted) {
            s.addProperty("acceptedOn", State.iso(System.currentTimeMillis()));
            st.user(str(s, "userId")).addProperty("gdprAccepted", true);
        }
        String back = str(s, "returnTo");
        return back == null ? Resp.empty(204) : Resp.redirect(back);
    }

    // ------------------------------------------------------------------ universal catalog

    private Object ucatPair(Req q) {
        String token = q.bearer();
        if (token == null || !st.accessTokens.containsKey(token)) throw new HttpError(401, "INVALID_TOKEN", "A catalog token is required");
        return ucatUrl(q.q("programId"), q.q("locale"));
    }

    private Object ucatCore(Req q) {
        JsonObject body = q.json();
        String core = str(body, "coreAccessToken");
        if (core == null || st.userForAccessToken(core) == null) throw new HttpError(401, "INVALID_TOKEN", "A core access token is required");
        return ucatUrl(str(body, "programId"), str(body, "locale"));
    }

    /**
     * The catalog's address. The API's Retrofit has only the Gson converter, so the String comes
     * as a JSON string literal.
     */
    private Object ucatUrl(String programId, String locale) {
        return Resp.json(200, new JsonPrimitive(st.base + "/ucat/catalog?programId=" + enc(programId == null ? "" : programId)
                + "&locale=" + enc(locale == null ? "en_US" : locale)));
    }

    private Object ucatCatalog(Req q) {
        StringBuilder html = new StringBuilder("<html><body><h1>Catalog</h1><ul>");
        for (JsonObject p : st.products.values()) {
            html.append("<li>").append(str(p, "shortDesc")).append(" - ").append(str(p, "points")).append(" points</li>");
        }
        return Resp.text(200, "text/html; charset=utf-8", html.append("</ul></body></html>").toString());
    }

    // ------------------------------------------------------------------ images

    private Object image(Req q) {
        byte[] bytes = st.images.get(q.var("name"));
        String name = q.var("name").toLowerCase(Locale.ROOT);
        if (bytes == null && name.endsWith(".svg")) {
            return Resp.text(200, "image/svg+xml", "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"1\" height=\"1\"/>");
        }
        return new Resp(200, "image/png", bytes != null ? bytes : PIXEL);
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }
}
