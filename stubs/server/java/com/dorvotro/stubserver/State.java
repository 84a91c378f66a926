// Stand-in for the app's backend: the in-memory state of the stub server, seeded from data.json,
// and the builders that turn it into the JSON shapes of the app's network models.
package com.dorvotro.stubserver;

import static com.dorvotro.stubserver.StubServer.arr;
import static com.dorvotro.stubserver.StubServer.arrOf;
import static com.dorvotro.stubserver.StubServer.bool;
import static com.dorvotro.stubserver.StubServer.has;
import static com.dorvotro.stubserver.StubServer.lng;
import static com.dorvotro.stubserver.StubServer.notFound;
import static com.dorvotro.stubserver.StubServer.obj;
import static com.dorvotro.stubserver.StubServer.objOf;
import static com.dorvotro.stubserver.StubServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public final class State {

    static final long DAY = 24L * 60 * 60 * 1000;
    static final long ACCESS_TOKEN_SECONDS = 3600;
    static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
    private static final DateTimeFormatter ISO =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    final String base;
    final long startedAt = System.currentTimeMillis();
    private final SecureRandom random = new SecureRandom();
    private long seq = 100_000;

    final JsonObject customer;
    final JsonObject settings;
    final JsonObject theme;
    final JsonObject defaultRole;
    final JsonObject clientStrings;
    final JsonObject catalogGroups;
    final JsonObject statesByCountry;
    final List<JsonObject> authFlows = new ArrayList<>();
    final List<JsonObject> identityProviders = new ArrayList<>();
    final List<JsonObject> customerFeatures = new ArrayList<>();
    final List<JsonObject> customerProperties = new ArrayList<>();
    final List<JsonObject> categories = new ArrayList<>();
    final Map<Long, JsonObject> departments = new LinkedHashMap<>();
    final Map<String, JsonObject> users = new LinkedHashMap<>();
    final Map<String, String> pairingCodes = new LinkedHashMap<>();
    final Map<String, Set<String>> following = new HashMap<>();
    final Map<Long, JsonObject> programs = new LinkedHashMap<>();
    final Map<Long, JsonObject> eProducts = new LinkedHashMap<>();
    final Map<String, Set<String>> eProductFavorites = new HashMap<>();
    final Map<Long, JsonObject> products = new LinkedHashMap<>();
    final Map<String, Set<Long>> catalogFavorites = new HashMap<>();
    final Map<Long, JsonObject> addresses = new LinkedHashMap<>();
    final Map<String, JsonObject> rewardCodes = new LinkedHashMap<>();
    final Map<Long, Event> events = new LinkedHashMap<>();
    final List<Notice> notices = new ArrayList<>();
    final Map<String, Cart> carts = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<String, JsonObject> gdprSessions = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, Token> refreshTokens = new HashMap<>();
    final Map<String, JsonObject> pairedClients = new HashMap<>();
    final Map<String, JsonObject> authCodes = new HashMap<>();
    final Set<String> transactionIds = new LinkedHashSet<>();
    /** The email last checked at /core/authflow: the browser sign-in step signs that user in. */
    String pendingLoginEmail;

    // ------------------------------------------------------------------ model of the recognitions

    /** A recognition: an eCard, a nomination or a claimed reward code, with its recipients. */
    static final class Event {
        long id;
        String type;              // eCard, Nomination, reward (WallEvent.EventType keys)
        String senderId;
        long programId;
        Long awardLevelId;
        Long corporateValueId;
        Long eProductId;
        Long imageId;
        String message;
        String thankYouNote;
        String noteToApprover;
        String title;             // reward codes: the code's title
        String transactionId;
        long date;
        Long scheduledDate;
        boolean privateRecognition;
        boolean copySender;
        boolean notifyViewed;
        final List<Nominee> nominees = new ArrayList<>();
        final List<String> likes = new ArrayList<>();
        final List<Comment> comments = new ArrayList<>();
        final List<String> ccUserIds = new ArrayList<>();
    }

    /** One recipient of an event (nominationNomineeId / eProductParticipantId). */
    static final class Nominee {
        long id;
        String userId;
        Long awardLevelId;
        String status;            // pending, presentation, complete, declined, scheduled, cancelled
        boolean viewed;
        String presenterId;
        Long completedAt;
        String cancelReason;
        final List<Step> steps = new ArrayList<>();

        Step currentStep() {
            return steps.isEmpty() ? null : steps.get(steps.size() - 1);
        }
    }

    /** One approval of a nominee by one approver (nominationApprovalId). */
    static final class Step {
        long id;
        String approverId;
        String status = "pending"; // pending, approved, declined
        Long actionDate;
        String note;
    }

    static final class Comment {
        long id;
        String authorId;
        String message;
        long date;
    }

    static final class Notice {
        long id;
        String userId;
        String type;
        long eventId;
        String subjectUserId;
        boolean read;
        long date;
    }

    static final class Token {
        String value;
        String userId;
        String clientId;
        long expiresAt;
    }

    static final class Cart {
        final List<JsonObject> lines = new ArrayList<>(); // productId, quantity, option
        Long addressId;
        String taxId;
    }

    // ------------------------------------------------------------------ seeding

    State(String base, JsonObject seed) {
        this.base = base;
        JsonObject s = JsonSeed.expand(seed, base);
        customer = objOf(s, "customer");
        settings = objOf(s, "settings");
        theme = objOf(s, "theme");
        defaultRole = objOf(s, "defaultRole");
        clientStrings = has(s, "clientStrings") ? objOf(s, "clientStrings") : new JsonObject();
        catalogGroups = objOf(s, "catalogGroups");
        statesByCountry = has(s, "states") ? objOf(s, "states") : new JsonObject();
        addAll(authFlows, arrOf(s, "authFlows"));
        addAll(identityProviders, arrOf(s, "identityProviders"));
        addAll(customerFeatures, arrOf(s, "customerFeatures"));
        addAll(customerProperties, arrOf(s, "customerProperties"));
        addAll(categories, arrOf(s, "categories"));
        for (JsonElement e : arrOf(s, "departments")) departments.put(lng(e.getAsJsonObject(), "id", 0), e.getAsJsonObject());
        for (JsonElement e : arrOf(s, "users")) {
            JsonObject u = e.getAsJsonObject();
            if (!has(u, "hasAvatar")) u.addProperty("hasAvatar", true);
            if (!has(u, "avatarVersion")) u.addProperty("avatarVersion", 0);
            users.put(str(u, "id"), u);
        }
        JsonObject codes = objOf(s, "pairingCodes");
        if (codes != null) codes.entrySet().forEach(en -> pairingCodes.put(en.getKey(), en.getValue().getAsString()));
        JsonObject follows = objOf(s, "following");
        if (follows != null) follows.entrySet().forEach(en -> following.put(en.getKey(), stringSet(en.getValue().getAsJsonArray())));
        for (JsonElement e : arrOf(s, "programs")) programs.put(lng(e.getAsJsonObject(), "id", 0), e.getAsJsonObject());
        for (JsonElement e : arrOf(s, "eProducts")) eProducts.put(lng(e.getAsJsonObject(), "id", 0), e.getAsJsonObject());
        JsonObject favs = objOf(s, "eProductFavorites");
        if (favs != null) favs.entrySet().forEach(en -> eProductFavorites.put(en.getKey(), stringSet(en.getValue().getAsJsonArray())));
        for (JsonElement e : arrOf(s, "products")) products.put(lng(e.getAsJsonObject(), "productId", 0), e.getAsJsonObject());
        JsonObject cfavs = objOf(s, "catalogFavorites");
        if (cfavs != null) {
            cfavs.entrySet().forEach(user -> user.getValue().getAsJsonObject().entrySet().forEach(cat -> {
                Set<Long> set = catalogFavorites(user.getKey(), cat.getKey());
                cat.getValue().getAsJsonArray().forEach(id -> set.add(id.getAsLong()));
            }));
        }
        for (JsonElement e : arrOf(s, "addresses")) addresses.put(lng(e.getAsJsonObject(), "id", 0), e.getAsJsonObject());
        for (JsonElement e : arrOf(s, "rewardCodes")) {
            JsonObject c = e.getAsJsonObject();
            if (!has(c, "claimed")) c.addProperty("claimed", false);
            rewardCodes.put(str(c, "code").toUpperCase(Locale.ROOT), c);
        }
        for (JsonElement e : arrOf(s, "events")) seedEvent(e.getAsJsonObject());
        seq = Math.max(seq, maxSeedId(s) + 1);
    }

    private static void addAll(List<JsonObject> to, JsonArray from) {
        from.forEach(e -> to.add(e.getAsJsonObject()));
    }

    private static Set<String> stringSet(JsonArray a) {
        Set<String> out = new LinkedHashSet<>();
        a.forEach(e -> out.add(e.getAsString()));
        return out;
    }

    private long maxSeedId(JsonObject s) {
        long max = 0;
        for (long id : events.keySet()) max = Math.max(max, id);
        for (long id : addresses.keySet()) max = Math.max(max, id);
        for (Event e : events.values()) for (Nominee n : e.nominees) {
            max = Math.max(max, n.id);
            for (Step st : n.steps) max = Math.max(max, st.id);
        }
        return max;
    }

    private void seedEvent(JsonObject j) {
        Event e = new Event();
        e.id = lng(j, "id", 0);
        e.type = str(j, "type");
        e.senderId = str(j, "senderId");
        e.programId = lng(j, "programId", 0);
        e.awardLevelId = has(j, "awardLevelId") ? lng(j, "awardLevelId", 0) : null;
        e.corporateValueId = has(j, "corporateValueId") ? lng(j, "corporateValueId", 0) : null;
        e.eProductId = has(j, "eProductId") ? lng(j, "eProductId", 0) : null;
        e.message = str(j, "message");
        e.noteToApprover = str(j, "noteToApprover");
        e.thankYouNote = str(j, "thankYouNote");
        e.date = startedAt - lng(j, "daysAgo", 0) * DAY - 60_000;
        e.privateRecognition = bool(j, "private", false);
        String status = has(j, "status") ? str(j, "status") : "complete";
        if (has(j, "scheduledInDays")) {
            e.scheduledDate = startedAt + lng(j, "scheduledInDays", 0) * DAY;
            status = "scheduled";
        }
        List<String> approvers = StubServer.ids(j, "approverIds");
        int i = 0;
        for (String rid : StubServer.ids(j, "recipientIds")) {
            Nominee n = new Nominee();
            n.id = e.id * 10 + (++i);
            n.userId = rid;
            n.awardLevelId = e.awardLevelId;
            n.status = status;
            n.viewed = !"eCard".equals(e.type);
            if ("presentation".equals(status)) n.presenterId = str(j, "presenterId");
            if ("pending".equals(status)) {
                Step st = new Step();
                st.id = n.id * 10 + 1;
                st.approverId = approvers.isEmpty() ? defaultApprover(rid, e.senderId) : approvers.get(0);
                n.steps.add(st);
                notify(st.approverId, "Nomination", e, rid, e.date);
            } else if ("complete".equals(status)) {
                n.completedAt = e.date;
                notify(rid, e.type, e, rid, e.date);
            }
            e.nominees.add(n);
        }
        e.likes.addAll(StubServer.ids(j, "likes"));
        int c = 0;
        for (JsonElement ce : arrOf(j, "comments")) {
            JsonObject co = ce.getAsJsonObject();
            Comment cm = new Comment();
            cm.id = e.id * 100 + (++c);
            cm.authorId = str(co, "authorId");
            cm.message = str(co, "message");
            cm.date = startedAt - lng(co, "daysAgo", 0) * DAY;
            e.comments.add(cm);
        }
        events.put(e.id, e);
    }

    // ------------------------------------------------------------------ ids, dates, tokens

    synchronized long nextId() {
        return ++seq;
    }

    String newSecret(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String newDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    static String iso(long millis) {
        return ISO.format(Instant.ofEpochMilli(millis));
    }

    static Long parseDate(String s) {
        if (s == null || s.isBlank()) return null;
        try {
            return Instant.parse(s.trim()).toEpochMilli();
        } catch (RuntimeException e) {
            try {
                return java.time.LocalDate.parse(s.trim().substring(0, 10)).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
            } catch (RuntimeException e2) {
                return null;
            }
        }
    }

    /** Issues an access token (and a refresh token) for the user; returns the token fields. */
    JsonObject issueTokens(String userId, String clientId) {
        Token access = new Token();
        access.value = "at-" + newSecret(16);
        access.userId = userId;
        access.clientId = clientId;
        access.expiresAt = System.currentTimeMillis() + ACCESS_TOKEN_SECONDS * 1000;
        accessTokens.put(access.value, access);
        Token refresh = new Token();
        refresh.value = "rt-" + newSecret(16);
        refresh.userId = userId;
        refresh.clientId = clientId;
        refresh.expiresAt = Long.MAX_VALUE;
        refreshTokens.put(refresh.value, refresh);
        return obj("access_token", access.value, "refresh_token", refresh.value,
                "expires_in", ACCESS_TOKEN_SECONDS, "token_type", "Bearer");
    }

    JsonObject userForAccessToken(String token) {
        Token t = accessTokens.get(token);
        if (t == null || t.expiresAt < System.currentTimeMillis()) return null;
        return users.get(t.userId);
    }

    // ------------------------------------------------------------------ hooks for tests (live objects)

    /** Makes every access token expire, so the app has to refresh. */
    public synchronized void expireAccessTokens() {
        accessTokens.values().forEach(t -> t.expiresAt = 0);
    }

    /** The settings document (appMinVersion, maintenanceEnabled...), live: changes show at once. */
    public JsonObject settings() {
        return settings;
    }

    /** A seeded user as stored (points, role, active, gdprAccepted...), live; null when unknown. */
    public JsonObject userJson(String id) {
        return userOrNull(id);
    }

    /** A reward code as stored (points, claimed, claimedBy), live; null when unknown. */
    public JsonObject rewardCode(String code) {
        return rewardCodes.get(code);
    }

    /** The customer properties (HYBRIS_NAV...), live. */
    public List<JsonObject> customerProperties() {
        return customerProperties;
    }

    /** The catalog groups (defaultGroup, groups with their catalogs), live: changes show at once. */
    public JsonObject catalogGroups() {
        return catalogGroups;
    }

    /** Puts a line in a user's cart of a catalog, as if added earlier. */
    public synchronized void addCartLine(String userId, String catalogId, long productId, int quantity, String option) {
        product(catalogId, productId);
        cart(userId, catalogId).lines.add(obj("productId", productId, "quantity", quantity, "option", option));
    }

    /** Copies of the lines (productId, quantity, option) of a user's cart in a catalog. */
    public synchronized List<JsonObject> cartLinesOf(String userId, String catalogId) {
        List<JsonObject> out = new ArrayList<>();
        cart(userId, catalogId).lines.forEach(l -> out.add(l.deepCopy()));
        return out;
    }

    /** A copy of a user's favourite product ids in a catalog. */
    public synchronized Set<Long> favoritesOf(String userId, String catalogId) {
        return new LinkedHashSet<>(catalogFavorites(userId, catalogId));
    }

    /** Copies of the placed orders (userId, catalogId, lines, points, addressId...). */
    public synchronized List<JsonObject> ordersPlaced() {
        List<JsonObject> out = new ArrayList<>();
        orders.forEach(o -> out.add(o.deepCopy()));
        return out;
    }

    /** Copies of a user's stored shipping addresses. */
    public synchronized List<JsonObject> addressesOf(String userId) {
        List<JsonObject> out = new ArrayList<>();
        addresses.values().stream().filter(a -> userId.equals(str(a, "userId"))).forEach(a -> out.add(a.deepCopy()));
        return out;
    }

    /** Adds a recognition given as an entry of data.json's "events" (its id is picked here); returns the id. */
    public synchronized long addEvent(JsonObject seed) {
        JsonObject j = seed.deepCopy();
        j.addProperty("id", nextId());
        seedEvent(j);
        return lng(j, "id", 0);
    }

    /** A recognition as tests look at it: each recipient's status, level, reason, presenter and approval steps, and its notices. */
    public synchronized JsonObject eventJson(long id) {
        Event e = event(id);
        JsonArray nominees = new JsonArray();
        for (Nominee n : e.nominees) {
            JsonArray steps = new JsonArray();
            for (Step s : n.steps) steps.add(obj("approverId", s.approverId, "status", s.status, "note", s.note));
            nominees.add(obj("userId", n.userId, "status", n.status, "awardLevelId", n.awardLevelId, "reason", n.cancelReason,
                    "presenterId", n.presenterId, "viewed", n.viewed, "steps", steps));
        }
        JsonArray told = new JsonArray();
        notices.stream().filter(x -> x.eventId == id).forEach(x -> told.add(obj("id", x.id, "userId", x.userId, "read", x.read)));
        return obj("id", e.id, "type", e.type, "status", eventStatus(e), "nominees", nominees, "notices", told);
    }

    /** Sets a field of a program as its entry in data.json would, e.g. "corporateValueRequired". */
    public synchronized void setProgramField(long programId, String name, boolean value) {
        program(programId).addProperty(name, value);
    }

    /** Adds a pairing code that signs the user in. */
    public synchronized void addPairingCode(String code, String userId) {
        user(userId);
        pairingCodes.put(code, userId);
    }

    // ------------------------------------------------------------------ lookups

    JsonObject user(String id) {
        JsonObject u = id == null ? null : users.get(id.trim());
        if (u == null) throw notFound("User " + id);
        return u;
    }

    JsonObject userOrNull(String id) {
        return id == null ? null : users.get(id.trim());
    }

    JsonObject userByEmail(String email) {
        if (email == null) return null;
        for (JsonObject u : users.values()) {
            if (email.trim().equalsIgnoreCase(str(u, "email"))) return u;
        }
        return null;
    }

    String name(JsonObject u) {
        return str(u, "firstName") + " " + str(u, "lastName");
    }

    boolean active(JsonObject u) {
        return bool(u, "active", true);
    }

    JsonObject role(JsonObject u) {
        return has(u, "role") ? objOf(u, "role") : defaultRole;
    }

    List<JsonObject> directReports(String managerId) {
        return users.values().stream().filter(u -> managerId.equals(str(u, "managerId"))).collect(Collectors.toList());
    }

    JsonObject program(long id) {
        JsonObject p = programs.get(id);
        if (p == null) throw notFound("Program " + id);
        return p;
    }

    JsonObject programOrNull(Long id) {
        return id == null ? null : programs.get(id);
    }

    JsonObject awardLevel(Long levelId) {
        if (levelId == null) return null;
        for (JsonObject p : programs.values()) {
            for (JsonElement l : arrOf(p, "awardLevels")) {
                if (lng(l.getAsJsonObject(), "id", -1) == levelId) return l.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject corporateValue(Long id) {
        if (id == null) return null;
        for (JsonObject p : programs.values()) {
            for (JsonElement v : arrOf(p, "corporateValues")) {
                if (lng(v.getAsJsonObject(), "id", -1) == id) return v.getAsJsonObject();
            }
        }
        return null;
    }

    Event event(long id) {
        Event e = events.get(id);
        if (e == null) throw notFound("Event " + id);
        return e;
    }

    Set<String> followingOf(String userId) {
        return following.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    Set<Long> catalogFavorites(String userId, String catalogId) {
        return catalogFavorites.computeIfAbsent(userId + "|" + catalogId, k -> new LinkedHashSet<>());
    }

    Cart cart(String userId, String catalogId) {
        return carts.computeIfAbsent(userId + "|" + catalogId, k -> new Cart());
    }

    JsonObject catalog(String catalogId) {
        for (JsonElement g : arrOf(catalogGroups, "groups")) {
            for (JsonElement c : arrOf(g.getAsJsonObject(), "catalogs")) {
                if (catalogId.equals(str(c.getAsJsonObject(), "id"))) return c.getAsJsonObject();
            }
        }
        throw notFound("Catalog " + catalogId);
    }

    JsonObject product(String catalogId, long productId) {
        JsonObject p = products.get(productId);
        if (p == null || (catalogId != null && !StubServer.ids(p, "catalogs").contains(catalogId))) {
            throw notFound("Product " + productId);
        }
        return p;
    }

    /** The approver a nomination goes to first: the recipient's manager, or the sender's when that is the sender. */
    String defaultApprover(String recipientId, String senderId) {
        JsonObject r = userOrNull(recipientId);
        String manager = r == null ? null : str(r, "managerId");
        if (manager == null || manager.equals(senderId) || manager.equals(recipientId)) {
            JsonObject s = userOrNull(senderId);
            String senderManager = s == null ? null : str(s, "managerId");
            if (senderManager != null && !senderManager.equals(recipientId)) return senderManager;
        }
        if (manager != null && !manager.equals(recipientId)) return manager;
        return users.values().stream().filter(u -> str(u, "managerId") == null).map(u -> str(u, "id")).findFirst().orElse(senderId);
    }

    /** The approver after the given one: that approver's manager, or the top of the hierarchy. */
    String nextApprover(String approverId, String recipientId) {
        JsonObject a = userOrNull(approverId);
        String manager = a == null ? null : str(a, "managerId");
        if (manager != null && !manager.equals(recipientId)) return manager;
        return users.values().stream().map(u -> str(u, "id"))
                .filter(id -> !id.equals(approverId) && !id.equals(recipientId) && str(user(id), "managerId") == null)
                .findFirst().orElse(approverId);
    }

    // ------------------------------------------------------------------ changes shared by the routes

    void notify(String userId, String type, Event e, String subjectUserId, long date) {
        if (userId == null) return;
        Notice n = new Notice();
        n.id = nextId();
        n.userId = userId;
        n.type = type;
        n.eventId = e.id;
        n.subjectUserId = subjectUserId;
        n.date = date;
        notices.add(n);
    }

    void addPoints(String userId, long points) {
        JsonObject u = userOrNull(userId);
        if (u != null && points != 0) u.addProperty("points", lng(u, "points", 0) + points);
    }

    /** A nominee's award is done: the points go to the recipient, who is told. */
    void complete(Event e, Nominee n, long when) {
        n.status = "complete";
        n.completedAt = when;
        JsonObject level = awardLevel(n.awardLevelId);
        if (level != null) addPoints(n.userId, lng(level, "points", 0));
        notify(n.userId, e.type, e, n.userId, when);
    }

    /** Scheduled eCards whose day has come are delivered. */
    void deliverDue() {
        long now = System.currentTimeMillis();
        for (Event e : events.values()) {
            if (e.scheduledDate == null || e.scheduledDate > now) continue;
            for (Nominee n : e.nominees) if ("scheduled".equals(n.status)) complete(e, n, e.scheduledDate);
        }
    }

    String eventStatus(Event e) {
        if ("Nomination".equals(e.type)) {
            if (e.nominees.stream().allMatch(n -> "declined".equals(n.status))) return "declined";
            if (e.nominees.stream().anyMatch(n -> "pending".equals(n.status))) return "pending";
            if (e.nominees.stream().anyMatch(n -> "presentation".equals(n.status))) return "presentation";
            return "complete";
        }
        if (e.nominees.stream().allMatch(n -> "cancelled".equals(n.status))) return "cancelled";
        if (e.scheduledDate != null && e.scheduledDate > System.currentTimeMillis()) return "scheduled";
        return "complete";
    }

    /** Whether the event shows on the walls: public, not declined or cancelled, and delivered. */
    boolean onWall(Event e) {
        String status = eventStatus(e);
        return !e.privateRecognition && !"declined".equals(status) && !"cancelled".equals(status) && !"scheduled".equals(status);
    }

    List<Event> eventsNewestFirst() {
        List<Event> list = new ArrayList<>(events.values());
        list.sort(Comparator.comparingLong((Event x) -> x.date).reversed().thenComparing(x -> -x.id));
        return list;
    }

    boolean involves(Event e, String userId) {
        return userId.equals(e.senderId) || e.nominees.stream().anyMatch(n -> userId.equals(n.userId));
    }

    // ------------------------------------------------------------------ JSON builders (network models)

    String avatarUrl(JsonObject u, String size) {
        // A removed picture falls back to the default one, which the app recognizes by its path.
        if (!bool(u, "hasAvatar", true)) return base + "/images/default/" + size + ".png";
        return base + "/images/avatar-" + str(u, "id") + "-" + size + "-v" + lng(u, "avatarVersion", 0) + ".png";
    }

    /** user.UserInfo */
    JsonObject userInfo(JsonObject u) {
        if (u == null) return null;
        String id = str(u, "id");
        JsonObject avatar = bool(u, "hasAvatar", true)
                ? obj("original", obj("src", avatarUrl(u, "original"), "type", "image/png"),
                      "profile", obj("src", avatarUrl(u, "profile"), "type", "image/png"),
                      "thumb", obj("src", avatarUrl(u, "thumb"), "type", "image/png"))
                : null;
        JsonObject dept = departments.get(lng(u, "departmentId", -1));
        return obj("id", id,
                "href", "/api/users/" + id,
                "firstName", str(u, "firstName"),
                "preferName", str(u, "preferName"),
                "lastName", str(u, "lastName"),
                "name", name(u),
                "fullName", name(u),
                "employeeId", str(u, "employeeId"),
                "customerId", str(customer, "customerId"),
                "avatar", avatar,
                "department", dept == null ? null : obj("id", lng(dept, "id", 0), "title", str(dept, "title"),
                        "code", str(dept, "code"), "href", "/api/departments/" + lng(dept, "id", 0)),
                "customer", obj("customerId", lng(customer, "customerId", 0),
                        "performanceStp", str(customer, "performanceStp"),
                        "isCcMigratedCustomer", bool(customer, "isCcMigratedCustomer", false)),
                "email", str(u, "email"),
                "isActive", active(u),
                "canEditImage", bool(u, "canEditImage", true));
    }

    /** user.UserChecked / UserResponse, the shape of user search results. */
    JsonObject userChecked(JsonObject u) {
        JsonObject dept = departments.get(lng(u, "departmentId", -1));
        JsonObject manager = userOrNull(str(u, "managerId"));
        JsonObject avatar = bool(u, "hasAvatar", true)
                ? obj("original", avatarUrl(u, "original"), "profile", avatarUrl(u, "profile"), "thumb", avatarUrl(u, "thumb"))
                : null;
        return obj("systemUserId", str(u, "id"),
                "firstName", str(u, "firstName"),
                "lastName", str(u, "lastName"),
                "employeeId", str(u, "employeeId"),
                "preferName", str(u, "preferName"),
                "customerId", str(customer, "customerId"),
                "department", dept == null ? null : str(dept, "title"),
                "emailAddress", str(u, "email"),
                "status", active(u) ? "ACTIVE" : "INACTIVE",
                "fullName", name(u),
                "name", name(u),
                "avatar", avatar,
                "businessUnit", str(u, "businessUnit"),
                "managerId", manager == null ? 0 : (int) lng(manager, "id", 0),
                "manager", manager == null ? null : obj("fullName", name(manager)),
                "isActive", active(u));
    }

    /** user.TaskUserInfo */
    JsonObject taskUser(String userId) {
        JsonObject u = userOrNull(userId);
        if (u == null) return null;
        return obj("systemUserId", userId, "name", name(u), "imageThumbUrl", avatarUrl(u, "thumb"),
                "initials", ("" + str(u, "firstName").charAt(0) + str(u, "lastName").charAt(0)).toUpperCase(Locale.ROOT));
    }

    /** ResponseOption (text, value, businessUnit, selected). */
    static JsonObject option(String text, Object value, boolean selected) {
        return obj("text", text, "value", String.valueOf(value), "selected", selected);
    }

    /** UserOption: a ResponseOption for a person. */
    JsonObject userOption(JsonObject u, boolean selected) {
        return obj("text", name(u), "value", str(u, "id"), "businessUnit", str(u, "businessUnit"),
                "selected", selected, "checked", selected);
    }

    String awardTitle(Event e) {
        return awardTitle(e, e.awardLevelId);
    }

    /** The award's title: the eCard's title, the reward code's title, or program and award level. */
    String awardTitle(Event e, Long levelId) {
        if ("eCard".equals(e.type)) {
            JsonObject p = e.eProductId == null ? null : eProducts.get(e.eProductId);
            return p == null ? "eCard" : str(p, "title");
        }
        if ("reward".equals(e.type)) return e.title != null ? e.title : "Reward";
        JsonObject program = programOrNull(e.programId);
        JsonObject level = awardLevel(levelId);
        String name = program == null ? "Award" : str(program, "name");
        return level == null ? name : name + " - " + str(level, "name");
    }

    /** wall.SocialEvent: one item of a wall feed. */
    JsonObject socialEvent(Event e) {
        String href = "/api/wall/events/" + e.id;
        JsonArray recipients = new JsonArray();
        for (Nominee n : e.nominees) {
            if (!"cancelled".equals(n.status) && !"declined".equals(n.status)) recipients.add(userInfo(userOrNull(n.userId)));
        }
        return obj("id", String.valueOf(e.id),
                "href", href,
                "date", iso(e.date),
                "message", e.message,
                "displayDepartment", true,
                "recipients", recipients,
                "nominator", userInfo(userOrNull(e.senderId)),
                "comments", obj("href", href + "/comments"),
                "award", obj("title", awardTitle(e)),
                "appreciations", obj("href", href + "/appreciations"),
                "eProductId", e.eProductId,
                "userUploadedImageId", e.imageId);
    }

    /** wall.WallEvent: one recognition as one recipient got it (history, notifications). */
    JsonObject wallEvent(Event e, Nominee n, String viewerId) {
        JsonObject level = awardLevel(n.awardLevelId);
        JsonObject program = programOrNull(e.programId);
        JsonObject value = corporateValue(e.corporateValueId);
        String status = n.status;
        long received = n.completedAt != null ? n.completedAt : (e.scheduledDate != null ? e.scheduledDate : e.date);
        return obj("id", e.id,
                "eProductParticipantId", n.id,
                "href", "/api/wall/personalEvents/" + e.id,
                "recipient", userInfo(userOrNull(n.userId)),
                "award", obj("title", awardTitle(e, n.awardLevelId), "id", n.awardLevelId,
                        "name", level == null ? null : str(level, "name"),
                        "points", level == null ? 0 : lng(level, "points", 0),
                        "message", e.message),
                "sender", userInfo(userOrNull(e.senderId)),
                "presenter", n.presenterId == null ? null : userInfo(userOrNull(n.presenterId)),
                "type", e.type,
                "message", e.message,
                "achievementDescription", "reward".equals(e.type) ? e.message : null,
                "eProductId", e.eProductId,
                "userUploadedImageId", e.imageId,
                "programId", e.programId,
                "programName", program == null ? null : str(program, "name"),
                "awardLevelId", n.awardLevelId == null ? null : String.valueOf(n.awardLevelId),
                "editable", false,
                "cancelAllowed", "eCard".equals(e.type) && viewerId != null && viewerId.equals(e.senderId)
                        && !"cancelled".equals(n.status),
                "date", iso(e.date),
                "status", status,
                "scheduledDate", e.scheduledDate == null ? null : iso(e.scheduledDate),
                "receivedDate", iso(received),
                "createdDate", iso(e.date),
                "shareableOnFacebook", false,
                "shareableOnTwitter", false,
                "corporateValue", value == null ? null : str(value, "text"),
                "copySender", e.copySender,
                "notifyViewed", e.notifyViewed,
                "displayDepartment", true);
    }

    /** wall.Comment */
    JsonObject comment(Event e, Comment c) {
        return obj("href", "/api/wall/events/" + e.id + "/comments/" + c.id,
                "date", iso(c.date),
                "message", c.message,
                "event", obj("href", "/api/wall/events/" + e.id),
                "author", obj("href", "/api/users/" + c.authorId));
    }

    /** wall.Appreciations as seen by one viewer. */
    JsonObject appreciations(Event e, String viewerId) {
        List<String> names = new ArrayList<>();
        for (String id : e.likes) {
            JsonObject u = userOrNull(id);
            if (u != null) names.add(name(u));
        }
        JsonObject unappreciate = e.likes.contains(viewerId)
                ? obj("action", "/api/wall/events/" + e.id + "/appreciations", "method", "DELETE")
                : null;
        return obj("count", e.likes.size(), "liked", arr(names), "unappreciate", unappreciate);
    }

    /** wall.Notification */
    JsonObject notification(Notice n) {
        Event e = events.get(n.eventId);
        JsonObject details = null;
        if (e != null) {
            Nominee nominee = e.nominees.stream().filter(x -> x.userId.equals(n.subjectUserId)).findFirst()
                    .orElse(e.nominees.isEmpty() ? null : e.nominees.get(0));
            if (nominee != null) details = wallEvent(e, nominee, n.userId);
        }
        return obj("id", n.id, "type", n.type, "read", n.read, "date", iso(n.date), "details", details);
    }

    /** catalog.CatalogItem */
    JsonObject catalogItem(JsonObject p, boolean favorite) {
        return obj("productId", lng(p, "productId", 0),
                "points", lng(p, "points", 0),
                "partNum", str(p, "partNum"),
                "shortDesc", str(p, "shortDesc"),
                "thumbnail", base + "/images/product-" + lng(p, "productId", 0) + "-thumb.png",
                "is_favorite", favorite);
    }

    /** catalog.CatalogProductResponse */
    JsonObject productDetails(JsonObject p) {
        long id = lng(p, "productId", 0);
        JsonArray options = new JsonArray();
        arrOf(p, "options").forEach(options::add);
        return obj("shortDesc", str(p, "shortDesc"),
                "largeImageUrl", base + "/images/product-" + id + "-large.png",
                "mediumImageUrl", base + "/images/product-" + id + "-medium.png",
                "thumbnail", base + "/images/product-" + id + "-thumb.png",
                "detailedDesc", str(p, "detailedDesc"),
                "redemptionLocationAward", bool(p, "redemptionLocationAward", false),
                "productId", id,
                "points", lng(p, "points", 0),
                "partNum", str(p, "partNum"),
                "options", options,
                "specifications", str(p, "specifications"));
    }

    /** catalog.CatalogAddress */
    static JsonObject address(JsonObject a) {
        JsonObject out = a.deepCopy();
        out.remove("userId");
        return out;
    }

    /** eproduct.EProduct */
    JsonObject eProduct(JsonObject p) {
        long id = lng(p, "id", 0);
        return obj("id", id, "name", str(p, "name"), "locale", str(p, "locale"), "title", str(p, "title"),
                "thumbNailUrl", base + "/images/eproduct-" + id + "-thumb.png",
                "normalUrl", base + "/images/eproduct-" + id + "-normal.png",
                "largeUrl", base + "/images/eproduct-" + id + "-large.png",
                "videoUrl", str(p, "videoUrl"),
                "categories", arrOf(p, "categories").deepCopy());
    }

    /** Uploaded custom eCard image: eproduct.UploadedEProductDetailsResponse */
    JsonObject uploadedImage(long imageId) {
        String prefix = base + "/images/ecard-upload-" + imageId;
        return obj("imageId", imageId, "urls", obj("thumbNailUrl", prefix + ".png", "normalUrl", prefix + ".png",
                "largeUrl", prefix + ".png"));
    }

    /** SubmitResponse (status, statusText, readyState...), the success answer of the give calls. */
    static JsonObject submitted(String statusText) {
        return obj("status", 200, "statusText", statusText, "readyState", 4, "responseText", statusText);
    }

    /** Expands {base} in the seed and keeps a private copy of it. */
    static final class JsonSeed {
        static JsonObject expand(JsonObject seed, String base) {
            String text = StubServer.GSON.toJson(seed).replace("{base}", base);
            return com.google.gson.JsonParser.parseString(text).getAsJsonObject();
        }
    }

    // ---- wall: hooks for tests
    /** The customer (isCcMigratedCustomer...), live: changes show at once. */
    public JsonObject customer() {
        return customer;
    }

    /** The ids of the users who like an event. */
    public synchronized List<String> eventLikes(long eventId) {
        return new ArrayList<>(event(eventId).likes);
    }

    /** The messages of an event's comments, oldest first. */
    public synchronized List<String> eventComments(long eventId) {
        return event(eventId).comments.stream().map(c -> c.message).collect(Collectors.toList());
    }

    /** The ids of the users a user follows, live: changes show at once. */
    public synchronized Set<String> followedBy(String userId) {
        return followingOf(userId);
    }

    // ---- alerts
    /** What each approver may still award, in points; an approver missing here has no limit. */
    public final Map<String, Long> approvalBudgets = new HashMap<>();
}
