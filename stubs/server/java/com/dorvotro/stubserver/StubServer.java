// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 (port 18089 by default, the
// LOCAL entry of ApiEndpoint) that serves the API, auth, OAuth, GDPR and settings paths the app
// calls, from an in-memory state seeded by data.json. Tests start it in-process with
// StubServer.start(port); `java -cp ... com.dorvotro.stubserver.StubServer [port] [data.json]`
// runs it standalone.
package com.dorvotro.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Binds a JDK HttpServer to loopback, builds the shared State from the seed and the real bound
 * port, lets three route classes register handlers, then sends every request through one "/"
 * context to handle. dispatch tries routes in registration order against the raw path without its
 * trailing slash. The first route whose pattern and method both match runs while holding the lock
 * on state, right after state.deliverDue(), so handlers never see State concurrently. Resp.of
 * turns the handler's result into a response. An HttpError becomes a JSON error with its status,
 * and any other exception becomes a 500.
 */
public final class StubServer {

    public static final int DEFAULT_PORT = 18089;

    /** Nulls are left out: the app's Kotlin models keep their defaults for missing keys. */
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final State state;
    private final List<Route> routes = new ArrayList<>();
    private volatile boolean log;

    private StubServer(HttpServer http, ExecutorService executor, State state) {
        this.http = http;
        this.executor = executor;
        this.state = state;
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port) with the bundled data.json. */
    public static StubServer start(int port) {
        return start(port, null);
    }

    /** Starts the server with the seed read from the given file, or the bundled one when null. */
    public static StubServer start(int port, Path seedFile) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            String base = "http://127.0.0.1:" + http.getAddress().getPort();
            State state = new State(base, readSeed(seedFile));
            ExecutorService executor = Executors.newFixedThreadPool(8, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            StubServer server = new StubServer(http, executor, state);
            AuthRoutes.register(server, state);
            ApiRoutes.register(server, state);
            GiveRoutes.register(server, state);
            http.createContext("/", server::handle);
            http.setExecutor(executor);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the stub server on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return state.base;
    }

    /** The live in-memory state, for tests that want to look at or prepare data directly. */
    public State state() {
        return state;
    }

    public StubServer logRequests(boolean on) {
        this.log = on;
        return this;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path seed = args.length > 1 ? Paths.get(args[1]) : null;
        StubServer server = start(port, seed).logRequests(true);
        System.out.println("Stub backend listening on " + server.baseUrl() + " (Ctrl-C stops it)");
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    private static JsonObject readSeed(Path seedFile) throws IOException {
        if (seedFile != null) {
            return JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        }
        InputStream in = StubServer.class.getResourceAsStream("data.json");
        if (in == null) in = StubServer.class.getResourceAsStream("/data.json");
        if (in != null) {
            try (InputStream s = in) {
                return JsonParser.parseString(new String(s.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        }
        Path local = Paths.get("stubs", "server", "data.json");
        if (Files.exists(local)) {
            return JsonParser.parseString(Files.readString(local)).getAsJsonObject();
        }
        throw new IOException("data.json not found on the class path nor at " + local.toAbsolutePath());
    }

    // ------------------------------------------------------------------ routing

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder re = new StringBuilder("^");
            Matcher m = Pattern.compile("\\{([A-Za-z]+)}|([^{]+)").matcher(trimSlash(template));
            while (m.find()) {
                if (m.group(1) != null) {
                    names.add(m.group(1));
                    re.append("([^/]+)");
                } else {
                    re.append(Pattern.quote(m.group(2)));
                }
            }
            this.pattern = Pattern.compile(re.append("$").toString());
        }
    }

    /** Registers a handler. Templates use {name} for one path segment; a trailing slash is ignored. */
    void on(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    private static String trimSlash(String path) {
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    private void handle(HttpExchange ex) throws IOException {
        Resp resp;
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = trimSlash(ex.getRequestURI().getRawPath());
        try {
            Req req = new Req(ex, state);
            resp = dispatch(req, method, path);
        } catch (HttpError e) {
            resp = Resp.json(e.status, errorBody(e));
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.json(500, errorBody(new HttpError(500, "SERVER_ERROR", String.valueOf(e))));
        }
        if (log) {
            System.out.println(method + " " + ex.getRequestURI() + " -> " + resp.status);
        }
        resp.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        if (resp.contentType != null) ex.getResponseHeaders().set("Content-Type", resp.contentType);
        byte[] body = resp.body == null ? new byte[0] : resp.body;
        boolean noBody = resp.status == 204 || resp.status == 304 || "HEAD".equals(method);
        ex.sendResponseHeaders(resp.status, noBody ? -1 : body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private Resp dispatch(Req req, String method, String path) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(method)) continue;
            for (int i = 0; i < route.names.size(); i++) {
                req.vars.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
            }
            Object out;
            synchronized (state) {
                state.deliverDue();
                out = route.handler.handle(req);
            }
            return Resp.of(out);
        }
        if (pathKnown) throw new HttpError(405, "METHOD_NOT_ALLOWED", method + " is not allowed on " + path);
        throw new HttpError(404, "NOT_FOUND", "No such path: " + path);
    }

    /**
     * The error body carries both shapes the app reads: ErrorResponse ({"error": {code, message,
     * errorType}}) and the JsonResponce fields (status, statusText, responseText, errorType).
     */
    static JsonObject errorBody(HttpError e) {
        if (e.body != null) return e.body;
        return obj("error", obj("code", e.code, "message", e.getMessage(), "errorType", e.code),
                "status", e.status, "statusText", e.getMessage(), "responseText", e.getMessage(),
                "errorType", e.code);
    }

    // ------------------------------------------------------------------ request / response

    static final class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;
        /** A body of another shape (OAuth errors), sent instead of the usual error body. */
        JsonObject body;

        HttpError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static HttpError notFound(String what) {
        return new HttpError(404, "NOT_FOUND", what + " not found");
    }

    static HttpError badRequest(String message) {
        return new HttpError(400, "BAD_REQUEST", message);
    }

    static final class Resp {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Resp(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Resp json(int status, JsonElement body) {
            return new Resp(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }

        static Resp text(int status, String contentType, String body) {
            return new Resp(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        static Resp empty(int status) {
            return new Resp(status, null, null);
        }

        static Resp redirect(String location) {
            Resp r = new Resp(302, null, null);
            r.headers.put("Location", location);
            return r;
        }

        static Resp of(Object out) {
            if (out == null) return empty(204);
            if (out instanceof Resp) return (Resp) out;
            if (out instanceof JsonElement) return json(200, (JsonElement) out);
            if (out instanceof String) return text(200, "text/plain; charset=utf-8", (String) out);
            throw new IllegalArgumentException("Unknown handler result " + out.getClass());
        }
    }

    static final class Req {
        final String method;
        final String path;
        final Map<String, List<String>> query;
        final Map<String, String> vars = new LinkedHashMap<>();
        final byte[] body;
        private final HttpExchange ex;
        private final State state;
        private JsonObject json;

        Req(HttpExchange ex, State state) throws IOException {
            this.ex = ex;
            this.state = state;
            this.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            this.path = ex.getRequestURI().getRawPath();
            this.query = parseForm(ex.getRequestURI().getRawQuery());
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                in.transferTo(buf);
                this.body = buf.toByteArray();
            }
        }

        String var(String name) {
            return vars.get(name);
        }

        long longVar(String name) {
            try {
                return Long.parseLong(vars.get(name));
            } catch (NumberFormatException e) {
                throw notFound(name + " " + vars.get(name));
            }
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        List<String> qs(String name) {
            List<String> v = query.get(name);
            return v == null ? List.of() : v;
        }

        int intQ(String name, int dflt) {
            String v = q(name);
            if (v == null || v.isBlank()) return dflt;
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw badRequest(name + " must be a number");
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        String contentType() {
            String ct = header("Content-Type");
            return ct == null ? "" : ct.toLowerCase(Locale.ROOT);
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object: JSON bodies as they are, form bodies as string fields. */
        JsonObject json() {
            if (json != null) return json;
            if (contentType().startsWith("application/x-www-form-urlencoded")) {
                json = new JsonObject();
                parseForm(bodyText()).forEach((k, v) -> json.addProperty(k, v.get(0)));
                return json;
            }
            String text = bodyText().trim();
            if (text.isEmpty() || text.equals("null")) return json = new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(text);
                if (!e.isJsonObject()) throw badRequest("A JSON object was expected");
                return json = e.getAsJsonObject();
            } catch (com.google.gson.JsonParseException e) {
                throw badRequest("Malformed JSON: " + e.getMessage());
            }
        }

        /** The bearer token of the Authorization header, or null. */
        String bearer() {
            String auth = header("Authorization");
            if (auth == null) return null;
            auth = auth.trim();
            return auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
        }

        /** The signed-in user, from the bearer token; 401 without a valid one. */
        JsonObject user() {
            String token = bearer();
            JsonObject user = token == null ? null : state.userForAccessToken(token);
            if (user == null) {
                throw new HttpError(401, "INVALID_TOKEN", token == null ? "Authorization required" : "The access token is invalid or expired");
            }
            return user;
        }

        String userId() {
            return str(user(), "id");
        }

        /** The file bytes of the first part of a multipart/form-data body. */
        byte[] firstFilePart() {
            String ct = header("Content-Type");
            int b = ct == null ? -1 : ct.indexOf("boundary=");
            if (b < 0) throw badRequest("multipart/form-data body expected");
            String boundary = ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delim, 0);
            while (start >= 0) {
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headersEnd < 0) break;
                int next = indexOf(body, delim, headersEnd);
                if (next < 0) break;
                int end = next - 2; // the CRLF before the delimiter
                if (end > headersEnd + 4) {
                    byte[] part = new byte[end - headersEnd - 4];
                    System.arraycopy(body, headersEnd + 4, part, 0, part.length);
                    return part;
                }
                start = next;
            }
            throw badRequest("No file part in the multipart body");
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }

    static Map<String, List<String>> parseForm(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    // ------------------------------------------------------------------ JSON helpers

    /** Builds an object from key/value pairs; values may be JSON elements, strings, numbers, booleans or null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], el(kv[i + 1]));
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(el(item));
        return a;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return arr((Collection<?>) v);
        return new JsonPrimitive(String.valueOf(v));
    }

    static boolean has(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }

    static String str(JsonObject o, String key) {
        if (!has(o, key)) return null;
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long lng(JsonObject o, String key, long dflt) {
        String s = str(o, key);
        if (s == null || s.isBlank()) return dflt;
        try {
            return new java.math.BigDecimal(s.trim()).longValue();
        } catch (NumberFormatException e) {
            throw badRequest(key + " must be a number");
        }
    }

    static boolean bool(JsonObject o, String key, boolean dflt) {
        String s = str(o, key);
        return s == null ? dflt : Boolean.parseBoolean(s.trim());
    }

    static JsonObject objOf(JsonObject o, String key) {
        return has(o, key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    static JsonArray arrOf(JsonObject o, String key) {
        return has(o, key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    /** Ids sent either as a JSON array or as a comma separated string ("1, 2"). */
    static List<String> ids(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (!has(o, key)) return out;
        JsonElement e = o.get(key);
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) addIds(out, x.getAsString());
        } else {
            addIds(out, e.getAsString());
        }
        return out;
    }

    static void addIds(List<String> out, String csv) {
        for (String s : csv.split(",")) {
            String t = s.trim();
            if (!t.isEmpty() && !out.contains(t)) out.add(t);
        }
    }
}
