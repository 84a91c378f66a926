// Stand-in for the app's backend: the /api paths of the stub server for users, following, search,
// the signed-in user's role, layout, customer properties, client strings and theme, walls, comments
// and likes, history, notifications, teams, device registration, profile pictures, the reward
// catalog, cart, favourites, addresses and orders.
package com.dorvotro.stubserver;

import static com.dorvotro.stubserver.StubServer.arr;
import static com.dorvotro.stubserver.StubServer.arrOf;
import static com.dorvotro.stubserver.StubServer.badRequest;
import static com.dorvotro.stubserver.StubServer.bool;
import static com.dorvotro.stubserver.StubServer.has;
import static com.dorvotro.stubserver.StubServer.lng;
import static com.dorvotro.stubserver.StubServer.notFound;
import static com.dorvotro.stubserver.StubServer.obj;
import static com.dorvotro.stubserver.StubServer.objOf;
import static com.dorvotro.stubserver.StubServer.str;

import com.dorvotro.stubserver.State.Cart;
import com.dorvotro.stubserver.State.Comment;
import com.dorvotro.stubserver.State.Event;
import com.dorvotro.stubserver.State.Nominee;
import com.dorvotro.stubserver.State.Notice;
import com.dorvotro.stubserver.StubServer.HttpError;
import com.dorvotro.stubserver.StubServer.Req;
import com.dorvotro.stubserver.StubServer.Resp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class ApiRoutes {

    static final int WALL_PAGE = 10;
    static final int NOTIFICATIONS_PAGE = 10; // NotificationsFragment.PAGE_SIZE

    private final State st;

    private ApiRoutes(State st) {
        this.st = st;
    }

    static void register(StubServer s, State st) {
        ApiRoutes r = new ApiRoutes(st);
        // the signed-in user and other users
        s.on("GET", "/api/users/current", q -> st.userInfo(q.user()));
        s.on("GET", "/api/users/current/following", r::following);
        s.on("POST", "/api/users/current/follow", q -> r.follow(q, true));
        s.on("POST", "/api/users/current/unfollow", q -> r.follow(q, false));
        s.on("GET", "/api/users", r::usersByIds);
        s.on("GET", "/api/users/{id}", q -> {
            q.user();
            return st.userInfo(st.user(q.var("id")));
        });
        s.on("GET", "/api/users/{id}/team", r::team);
        s.on("GET", "/api/recognitions", r::teamRecognitions);
        s.on("GET", "/api/search/users", r::search);
        s.on("GET", "/api/recommendedgive/recommendations/{id}", r::recommendations);
        s.on("GET", "/api/perf/users/accounts/settings", q -> st.userInfo(q.user()));
        s.on("GET", "/api/perf/users/accounts/avatar", r::getAvatar);
        s.on("POST", "/api/perf/users/accounts/avatar", r::uploadAvatar);
        s.on("DELETE", "/api/perf/users/accounts/avatar", r::deleteAvatar);
        // customer, layout, role, strings, theme
        s.on("GET", "/api/layout/mobile", q -> st.role(q.user()).deepCopy());
        s.on("GET", "/api/layout/vision", r::layoutVision);
        s.on("GET", "/api/customers/{id}/properties", r::customerProperties);
        s.on("GET", "/api/translations/{stp}/greatwork", r::clientStrings);
        s.on("GET", "/api/give/theme", q -> {
            q.user();
            return st.theme.deepCopy();
        });
        s.on("GET", "/api/programs/{programId}", r::programDescription);
        // devices
        s.on("POST", "/api/communications/destinations/mobile/fcm/{userId}", r::registerDevice);
        s.on("DELETE", "/api/communications/destinations/mobile/fcm/{userId}/{deviceId}", r::unregisterDevice);
        // walls
        s.on("GET", "/api/wall/v1/feeds", r::feedIndex);
        s.on("GET", "/api/wall/feeds/corporate", q -> r.feed(q, "corporate", q.intQ("page", q.intQ("pageNum", 0))));
        s.on("GET", "/api/wall/feeds/following", q -> r.feed(q, "following", q.intQ("pageNum", q.intQ("page", 0))));
        s.on("GET", "/api/wall/feeds/manager", q -> r.feed(q, "manager", q.intQ("pageNum", q.intQ("page", 0))));
        s.on("GET", "/api/wall/events/{id}", q -> {
            q.user();
            return st.socialEvent(r.visibleEvent(q));
        });
        s.on("GET", "/api/wall/events/{id}/comments", r::comments);
        s.on("POST", "/api/wall/events/{id}/comments", r::addComment);
        s.on("GET", "/api/wall/events/{id}/appreciations", q -> st.appreciations(r.visibleEvent(q), q.userId()));
        s.on("POST", "/api/wall/events/{id}/appreciations", q -> r.like(q, true));
        s.on("DELETE", "/api/wall/events/{id}/appreciations", q -> r.like(q, false));
        s.on("GET", "/api/wall/history/{type}", r::history);
        s.on("GET", "/api/wall/personalEvents/{id}", r::personalEvent);
        // notifications
        s.on("GET", "/api/give/notifications", r::notifications);
        s.on("GET", "/api/give/notification/{id}", q -> st.notification(r.notice(q)));
        s.on("PUT", "/api/give/notification/{id}", r::readNotification);
        // reward catalog
        s.on("GET", "/api/catalogs", r::catalogGroups);
        s.on("GET", "/v2/api/catalogs", r::catalogGroups);
        s.on("GET", "/api/catalog/{catalogId}/categories", r::categories);
        s.on("GET", "/api/catalog/{catalogId}/products", r::products);
        s.on("GET", "/api/catalog/{catalogId}/products/{productId}", r::product);
        s.on("GET", "/api/usercatalog/{catalogId}/cartlines", q -> r.cartLines(q.userId(), q.var("catalogId")));
        s.on("PUT", "/api/usercatalog/{catalogId}/cartlines", r::putCartLines);
        s.on("GET", "/api/usercatalog/{catalogId}/favorites", r::favorites);
        s.on("PUT", "/api/usercatalog/{catalogId}/favorites/{productId}", q -> r.favorite(q, true));
        s.on("DELETE", "/api/usercatalog/{catalogId}/favorites/{productId}", q -> r.favorite(q, false));
        s.on("POST", "/api/order/{catalogId}", r::order);
        s.on("GET", "/api/addresses/catalog/{catalogId}", r::addresses);
        s.on("GET", "/api/addresses/catalog/{catalogId}/states", r::states);
        s.on("POST", "/api/addresses", r::addAddress);
        s.on("PUT", "/api/addresses/{addressId}", r::updateAddress);
    }

    // ------------------------------------------------------------------ users

    private Object following(Req q) {
        List<JsonObject> list = new ArrayList<>();
        for (String id : st.followingOf(q.userId())) {
            JsonObject u = st.userOrNull(id);
            if (u != null) list.add(st.userInfo(u));
        }
        return obj("size", list.size(), "page_size", list.size(), "page", 0, "collection", arr(list));
    }

    /** user.FollowUserRequest -> user.FollowUserResponse */
    private Object follow(Req q, boolean follow) {
        String me = q.userId();
        String other = str(q.json(), "systemUserId");
        JsonObject u = st.user(other);
        if (other.equals(me)) throw badRequest("Users cannot follow themselves");
        if (follow) {
            st.followingOf(me).add(str(u, "id"));
            return obj("following", str(u, "id"));
        }
        st.followingOf(me).remove(str(u, "id"));
        return obj("unfollowing", str(u, "id"));
    }

    private Object usersByIds(Req q) {
        q.user();
        List<String> ids = new ArrayList<>();
        for (String v : q.qs("ids")) StubServer.addIds(ids, v);
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject u = st.userOrNull(id);
            if (u != null) out.add(st.userInfo(u));
        }
        return out;
    }

    /** team.Team: the direct reports of a manager. */
    private Object team(Req q) {
        q.user();
        JsonObject manager = st.user(q.var("id"));
        List<String> ids = st.directReports(str(manager, "id")).stream().filter(st::active)
                .map(u -> str(u, "id")).collect(Collectors.toList());
        return obj("userIds", arr(ids), "recognitions", new JsonArray());
    }

    /** team.Team with the recognitions the given users received between startDate and endDate. */
    private Object teamRecognitions(Req q) {
        q.user();
        List<String> ids = new ArrayList<>();
        for (String v : q.qs("userIds")) StubServer.addIds(ids, v);
        long start = millis(q.q("startDate"), 0);
        long end = millis(q.q("endDate"), Long.MAX_VALUE);
        JsonArray recognitions = new JsonArray();
        for (Event e : st.eventsNewestFirst()) {
            if (e.date < start || e.date > end) continue;
            for (Nominee n : e.nominees) {
                if (!ids.contains(n.userId) || "cancelled".equals(n.status) || "declined".equals(n.status)) continue;
                JsonObject level = st.awardLevel(n.awardLevelId);
                recognitions.add(obj("id", String.valueOf(n.id), "recipientId", n.userId, "senderId", e.senderId,
                        "recognitionType", "eCard".equals(e.type) ? "Ecard" : e.type, "created", e.date,
                        "received", n.completedAt != null ? n.completedAt : e.date,
                        "points", level == null || !"complete".equals(n.status) ? 0 : lng(level, "points", 0),
                        "awardName", st.awardTitle(e, n.awardLevelId), "message", e.message));
            }
        }
        return obj("userIds", arr(ids), "recognitions", recognitions);
    }

    private static long millis(String v, long dflt) {
        if (v == null || v.isBlank()) return dflt;
        long n = Long.parseLong(v.trim());
        return n < 100_000_000_000L ? n * 1000 : n;
    }

    /** A list of user.UserChecked whose name, email or employee id contains q. */
    private Object search(Req q) {
        String me = q.userId();
        String term = q.q("q") == null ? "" : q.q("q").trim().toLowerCase(Locale.ROOT);
        JsonArray out = new JsonArray();
        for (JsonObject u : st.users.values()) {
            if (!st.active(u) || str(u, "id").equals(me)) continue;
            String hay = (st.name(u) + " " + str(u, "preferName") + " " + str(u, "email") + " " + str(u, "employeeId"))
                    .toLowerCase(Locale.ROOT);
            if (term.isEmpty() || hay.contains(term)) out.add(st.userChecked(u));
        }
        return out;
    }

    /** user.RecommendedUsersResponse: people close to the user, most recognized-with first. */
    private Object recommendations(Req q) {
        q.user();
        JsonObject subject = st.user(q.var("id"));
        String id = str(subject, "id");
        boolean idsOnly = "true".equalsIgnoreCase(q.q("idsOnly"));
        Map<String, Integer> score = new LinkedHashMap<>();
        String manager = str(subject, "managerId");
        if (manager != null) score.merge(manager, 5, Integer::sum);
        for (JsonObject u : st.users.values()) {
            String uid = str(u, "id");
            if (id.equals(str(u, "managerId"))) score.merge(uid, 5, Integer::sum);
            if (manager != null && manager.equals(str(u, "managerId"))) score.merge(uid, 3, Integer::sum);
        }
        for (Event e : st.events.values()) {
            if (id.equals(e.senderId)) e.nominees.forEach(n -> score.merge(n.userId, 10, Integer::sum));
            if (e.nominees.stream().anyMatch(n -> id.equals(n.userId))) score.merge(e.senderId, 10, Integer::sum);
        }
        score.remove(id);
        List<Map.Entry<String, Integer>> ranked = score.entrySet().stream()
                .filter(en -> st.userOrNull(en.getKey()) != null && st.active(st.userOrNull(en.getKey())))
                .sorted(Map.Entry.<String, Integer>comparingByValue().reversed()).collect(Collectors.toList());
        JsonArray out = new JsonArray();
        for (Map.Entry<String, Integer> en : ranked) {
            out.add(obj("userId", en.getKey(), "score", en.getValue(),
                    "user", idsOnly ? null : st.userInfo(st.userOrNull(en.getKey()))));
        }
        return obj("maxResults", out.size(), "pageSize", out.size(), "page", 0, "recommendedUsers", out);
    }

    // ------------------------------------------------------------------ profile picture

    private JsonObject avatars(JsonObject u) {
        return obj("original", st.avatarUrl(u, "original"), "profile", st.avatarUrl(u, "profile"), "thumb", st.avatarUrl(u, "thumb"));
    }

    /** user.UserAvatar */
    private Object getAvatar(Req q) {
        JsonObject u = q.user();
        return obj("user", obj("id", str(u, "id"), "avatars", avatars(u)));
    }

    /** Multipart upload -> eproduct.UploadEProductResponse; the picture then shows in every user shape. */
    private Object uploadAvatar(Req q) {
        JsonObject u = q.user();
        if (!bool(u, "canEditImage", true)) throw new HttpError(403, "FORBIDDEN", "This user cannot change the picture");
        byte[] bytes = q.firstFilePart();
        long version = lng(u, "avatarVersion", 0) + 1;
        u.addProperty("avatarVersion", version);
        u.addProperty("hasAvatar", true);
        for (String size : new String[]{"original", "profile", "thumb"}) {
            String url = st.avatarUrl(u, size);
            st.images.put(url.substring(url.lastIndexOf('/') + 1), bytes);
        }
        return obj("imageId", version, "imageUrl", st.avatarUrl(u, "original"), "deleted", false);
    }

    private Object deleteAvatar(Req q) {
        JsonObject u = q.user();
        u.addProperty("hasAvatar", false);
        return obj("imageId", lng(u, "avatarVersion", 0), "deleted", true);
    }

    // ------------------------------------------------------------------ customer, layout

    /** model.ConfigurationResult: the user's points bank and the catalog links. */
    private Object layoutVision(Req q) {
        JsonObject u = q.user();
        boolean redeem = bool(st.role(u), "redeem", false);
        JsonArray catalogs = new JsonArray();
        String firstCatalog = null;
        for (JsonElement g : arrOf(st.catalogGroups, "groups")) {
            for (JsonElement c : arrOf(g.getAsJsonObject(), "catalogs")) {
                String id = str(c.getAsJsonObject(), "id");
                if (firstCatalog == null) firstCatalog = id;
                catalogs.add(obj("title", str(c.getAsJsonObject(), "title"), "link", "/api/catalog/" + id + "/products"));
            }
        }
        JsonObject bank = obj("id", 1, "is_access_code_bank", false, "is_current_bank", true, "is_points_bank", true,
                "link", redeem ? "/api/catalogs" : null, "name", "Points", "points", lng(u, "points", 0));
        return obj("redeem", redeem ? obj("title", "Redeem", "link", "/api/catalogs") : null,
                "catalogs", redeem ? catalogs : new JsonArray(),
                "cart", redeem && firstCatalog != null ? obj("title", "Cart", "link", "/api/usercatalog/" + firstCatalog + "/cartlines") : null,
                "banks", arr(List.of(bank)),
                "awards", new JsonArray());
    }

    private void checkCustomer(String id) {
        if (!id.equals(str(st.customer, "customerId")) && !id.equalsIgnoreCase(str(st.customer, "performanceStp"))) {
            throw notFound("Customer " + id);
        }
    }

    private Object customerProperties(Req q) {
        q.user();
        checkCustomer(q.var("id"));
        return arr(st.customerProperties);
    }

    /** ClientStrings: key to text, with per-program objects that the app reads as special fields. */
    private Object clientStrings(Req q) {
        q.user();
        checkCustomer(q.var("stp"));
        return st.clientStrings.deepCopy();
    }

    /** programs.ProgramDescriptionResponse */
    private Object programDescription(Req q) {
        q.user();
        JsonObject p = st.program(q.longVar("programId"));
        String name = str(p, "name");
        return obj("additional", arr(List.of(obj("body", str(p, "description"), "hyperLink", st.base + "/programs/" + str(p, "id"),
                        "hyperLinkInd", "N", "message", str(p, "description"), "name", "details", "title", name + " details"))),
                "bankId", lng(p, "bankId", 1),
                "description", str(p, "description"),
                "id", lng(p, "id", 0),
                "more", obj("link", st.base + "/programs/" + str(p, "id"), "title", "More about " + name),
                "nameId", lng(p, "id", 0),
                "overview", obj("body", str(p, "overview"), "hyperLink", "", "hyperLinkInd", "N",
                        "message", str(p, "overview"), "name", "overview", "title", name),
                "video", "");
    }

    // ------------------------------------------------------------------ devices

    /**
     * device.RegisterDeviceRequest. These two calls carry the endpoint's platform token as their
     * Authorization header, not a bearer token, so the user comes from the path.
     */
    private Object registerDevice(Req q) {
        JsonObject u = st.user(q.var("userId"));
        if (q.header("Authorization") == null) throw new HttpError(401, "INVALID_TOKEN", "Authorization required");
        JsonObject body = q.json();
        String deviceId = str(StubServer.objOf(body, "hardware"), "identifier");
        if (deviceId == null) throw badRequest("hardware.identifier is required");
        st.devices.put(str(u, "id") + "|" + deviceId, obj("name", str(body, "name"), "deviceId", deviceId,
                "app", objOf(body, "app"), "platform", q.header("Authorization")));
        return Resp.empty(201);
    }

    private Object unregisterDevice(Req q) {
        JsonObject u = st.user(q.var("userId"));
        if (q.header("Authorization") == null) throw new HttpError(401, "INVALID_TOKEN", "Authorization required");
        st.devices.remove(str(u, "id") + "|" + q.var("deviceId"));
        return null;
    }

    // ------------------------------------------------------------------ walls

    /** The feeds the user can open; the app reads from their hrefs whether the wall is set up. */
    private Object feedIndex(Req q) {
        JsonObject u = q.user();
        List<JsonObject> feeds = new ArrayList<>();
        feeds.add(obj("id", "corporate", "href", "/api/wall/feeds/corporate", "message", "Company wall"));
        feeds.add(obj("id", "following", "href", "/api/wall/feeds/following", "message", "People I follow"));
        if (!st.directReports(str(u, "id")).isEmpty()) {
            feeds.add(obj("id", "manager", "href", "/api/wall/feeds/manager", "message", "My team"));
        }
        return obj("href", "/api/wall/v1/feeds", "count", feeds.size(), "collection", arr(feeds));
    }

    /** wall.WallFeedsResponse, ten events a page, newest first, with a next link while more remain. */
    private Object feed(Req q, String kind, int page) {
        String me = q.userId();
        String filtered = q.q("filteredUserId");
        Predicate<Event> inFeed;
        if ("following".equals(kind)) {
            Set<String> follows = st.followingOf(me);
            inFeed = e -> follows.contains(e.senderId) || e.nominees.stream().anyMatch(n -> follows.contains(n.userId));
        } else if ("manager".equals(kind)) {
            Set<String> team = st.directReports(me).stream().map(u -> str(u, "id")).collect(Collectors.toSet());
            inFeed = e -> team.contains(e.senderId) || e.nominees.stream().anyMatch(n -> team.contains(n.userId));
        } else {
            inFeed = e -> true;
        }
        List<Event> list = st.eventsNewestFirst().stream().filter(st::onWall).filter(inFeed)
                .filter(e -> filtered == null || filtered.isBlank() || st.involves(e, filtered))
                .collect(Collectors.toList());
        int from = Math.min(Math.max(page, 0) * WALL_PAGE, list.size());
        int to = Math.min(from + WALL_PAGE, list.size());
        JsonArray items = new JsonArray();
        list.subList(from, to).forEach(e -> items.add(st.socialEvent(e)));
        JsonObject next = to < list.size()
                ? obj("action", "/api/wall/feeds/" + kind, "method", "GET", "input", obj("page",
                        obj("type", "hidden", "value", String.valueOf(page + 1), "required", false, "disabled", false)))
                : null;
        return obj("href", "/api/wall/feeds/" + kind, "count", list.size(), "collection", items, "next", next);
    }

    private Event visibleEvent(Req q) {
        String me = q.userId();
        Event e = st.event(q.longVar("id"));
        if (!st.onWall(e) && !st.involves(e, me)) throw notFound("Event " + e.id);
        return e;
    }

    /** wall.CommentsResponse */
    private Object comments(Req q) {
        Event e = visibleEvent(q);
        JsonArray items = new JsonArray();
        e.comments.forEach(c -> items.add(st.comment(e, c)));
        return obj("href", "/api/wall/events/" + e.id + "/comments", "count", items.size(), "collection", items);
    }

    /** wall.CommentRequest -> wall.Comment */
    private Object addComment(Req q) {
        Event e = visibleEvent(q);
        String message = str(q.json(), "message");
        if (message == null || message.isBlank()) throw badRequest("A comment needs a message");
        Comment c = new Comment();
        c.id = st.nextId();
        c.authorId = q.userId();
        c.message = message.trim();
        c.date = System.currentTimeMillis();
        e.comments.add(c);
        return Resp.json(201, st.comment(e, c));
    }

    private Object like(Req q, boolean like) {
        Event e = visibleEvent(q);
        String me = q.userId();
        if (like) {
            if (!e.likes.contains(me)) e.likes.add(me);
            return Resp.empty(201);
        }
        e.likes.remove(me);
        return null;
    }

    /** wall.WallHistoryResponse of given, received or pending recognitions. */
    private Object history(Req q) {
        String me = q.userId();
        String type = q.var("type");
        int page = Math.max(q.intQ("page", 0), 0);
        int size = q.intQ("size", 20);
        if (size <= 0) size = 20;
        List<JsonObject> items = new ArrayList<>();
        for (Event e : st.eventsNewestFirst()) {
            for (Nominee n : e.nominees) {
                boolean take;
                switch (type) {
                    case "given":
                        take = me.equals(e.senderId) && !"pending".equals(n.status) && !"presentation".equals(n.status);
                        break;
                    case "received":
                        take = me.equals(n.userId) && ("complete".equals(n.status) || "scheduled".equals(n.status))
                                && (e.scheduledDate == null || e.scheduledDate <= System.currentTimeMillis());
                        break;
                    case "pending":
                        take = me.equals(e.senderId) && ("pending".equals(n.status) || "presentation".equals(n.status));
                        break;
                    default:
                        throw notFound("History type " + type);
                }
                if (take) items.add(st.wallEvent(e, n, me));
            }
        }
        Set<Long> programIds = new LinkedHashSet<>();
        items.forEach(i -> programIds.add(lng(i, "programId", 0)));
        JsonArray programs = new JsonArray();
        for (long id : programIds) {
            JsonObject p = st.programOrNull(id);
            if (p != null) programs.add(obj("id", id, "name", str(p, "name")));
        }
        int from = Math.min(page * size, items.size());
        int to = Math.min(from + size, items.size());
        return obj("href", "/api/wall/history/" + type, "showVersion2", true, "count", String.valueOf(items.size()),
                "dateFormat", State.DATE_FORMAT, "programs", programs,
                "types", arr(List.of("eCard", "Nomination", "reward")),
                "collection", arr(items.subList(from, to)));
    }

    /** wall.WallEvent of an event for the user (their own copy when they are a recipient). */
    private Object personalEvent(Req q) {
        String me = q.userId();
        Event e = st.event(q.longVar("id"));
        if (!st.involves(e, me) && !st.onWall(e) && e.nominees.stream().noneMatch(n -> n.steps.stream().anyMatch(s -> me.equals(s.approverId)))) {
            throw notFound("Event " + e.id);
        }
        String eventType = q.q("eventType");
        if (eventType != null && !eventType.isBlank() && !eventType.equalsIgnoreCase(e.type)) throw notFound("Event " + e.id + " of type " + eventType);
        Nominee n = e.nominees.stream().filter(x -> me.equals(x.userId)).findFirst().orElse(e.nominees.get(0));
        return st.wallEvent(e, n, me);
    }

    // ------------------------------------------------------------------ notifications

    private Object notifications(Req q) {
        String me = q.userId();
        int page = Math.max(q.intQ("page", 0), 0);
        List<Notice> mine = st.notices.stream().filter(n -> me.equals(n.userId))
                .sorted(Comparator.comparingLong((Notice n) -> n.date).reversed().thenComparing(n -> -n.id))
                .collect(Collectors.toList());
        int from = Math.min(page * NOTIFICATIONS_PAGE, mine.size());
        int to = Math.min(from + NOTIFICATIONS_PAGE, mine.size());
        JsonArray items = new JsonArray();
        mine.subList(from, to).forEach(n -> items.add(st.notification(n)));
        return obj("totalNotifications", mine.size(), "unRead", mine.stream().filter(n -> !n.read).count(),
                "page", page, "notifications", items);
    }

    private Notice notice(Req q) {
        String me = q.userId();
        long id = q.longVar("id");
        return st.notices.stream().filter(n -> n.id == id && me.equals(n.userId)).findFirst()
                .orElseThrow(() -> notFound("Notification " + id));
    }

    /** wall.NotificationRequest ({"read": "true"}) */
    private Object readNotification(Req q) {
        Notice n = notice(q);
        JsonObject body = q.json();
        n.read = !has(body, "read") || Boolean.parseBoolean(str(body, "read"));
        Event e = st.events.get(n.eventId);
        if (e != null) e.nominees.stream().filter(x -> x.userId.equals(n.userId)).forEach(x -> x.viewed = true);
        return Resp.empty(200);
    }

    // ------------------------------------------------------------------ reward catalog

    /** catalog.CatalogGroupsResponse; a group's points are the user's balance. */
    private Object catalogGroups(Req q) {
        JsonObject u = q.user();
        JsonArray groups = new JsonArray();
        for (JsonElement g : arrOf(st.catalogGroups, "groups")) {
            JsonObject group = g.getAsJsonObject().deepCopy();
            group.addProperty("points", lng(u, "points", 0));
            groups.add(group);
        }
        return obj("defaultGroup", str(st.catalogGroups, "defaultGroup"), "catalogGroups", groups);
    }

    private Object categories(Req q) {
        q.user();
        String catalogId = q.var("catalogId");
        st.catalog(catalogId);
        JsonArray out = new JsonArray();
        for (JsonObject c : st.categories) {
            long id = lng(c, "id", 0);
            boolean used = st.products.values().stream()
                    .anyMatch(p -> lng(p, "categoryId", -1) == id && StubServer.ids(p, "catalogs").contains(catalogId));
            if (used) out.add(c.deepCopy());
        }
        return out;
    }

    /** A page of catalog.CatalogItem, filtered by points, category and text. */
    private Object products(Req q) {
        String me = q.userId();
        String catalogId = q.var("catalogId");
        st.catalog(catalogId);
        Integer high = q.q("highPoints") == null ? null : q.intQ("highPoints", 0);
        Integer low = q.q("lowPoints") == null ? null : q.intQ("lowPoints", 0);
        Long category = q.q("categoryId") == null ? null : (long) q.intQ("categoryId", 0);
        String text = q.q("searchText") == null ? null : q.q("searchText").trim().toLowerCase(Locale.ROOT);
        Set<Long> favs = st.catalogFavorites(me, catalogId);
        List<JsonObject> list = st.products.values().stream()
                .filter(p -> StubServer.ids(p, "catalogs").contains(catalogId))
                .filter(p -> high == null || high <= 0 || lng(p, "points", 0) <= high)
                .filter(p -> low == null || lng(p, "points", 0) >= low)
                .filter(p -> category == null || category <= 0 || lng(p, "categoryId", -1) == category || lng(p, "subcategoryId", -1) == category)
                .filter(p -> text == null || text.isEmpty() || (str(p, "shortDesc") + " " + str(p, "detailedDesc") + " " + str(p, "partNum"))
                        .toLowerCase(Locale.ROOT).contains(text))
                .collect(Collectors.toList());
        String ascending = q.q("ascending");
        if (ascending != null) {
            Comparator<JsonObject> byPoints = Comparator.comparingLong(p -> lng(p, "points", 0));
            list.sort(Boolean.parseBoolean(ascending) ? byPoints : byPoints.reversed());
        }
        int start = Math.max(q.intQ("startIndex", 0), 0);
        int size = q.intQ("pageSize", 20);
        if (size <= 0) size = 20;
        JsonArray out = new JsonArray();
        for (int i = start; i < Math.min(list.size(), start + size); i++) {
            JsonObject p = list.get(i);
            out.add(st.catalogItem(p, favs.contains(lng(p, "productId", 0))));
        }
        return out;
    }

    private Object product(Req q) {
        q.user();
        return st.productDetails(st.product(q.var("catalogId"), q.longVar("productId")));
    }

    /** catalog.CartLines of the user's cart in a catalog. */
    private JsonObject cartLines(String userId, String catalogId) {
        JsonObject catalog = st.catalog(catalogId);
        Cart cart = st.cart(userId, catalogId);
        Set<Long> favs = st.catalogFavorites(userId, catalogId);
        JsonArray lines = new JsonArray();
        for (JsonObject line : cart.lines) lines.add(cartItem(catalogId, line, favs));
        boolean taxId = "BR".equalsIgnoreCase(str(catalog, "country_code"));
        return obj("cartLines", lines, "catalogId", catalogId, "taxIdRequired", taxId, "taxId", cart.taxId);
    }

    /** catalog.CartItem */
    private JsonObject cartItem(String catalogId, JsonObject line, Set<Long> favs) {
        JsonObject p = st.products.get(lng(line, "productId", 0));
        String option = str(line, "option");
        String optionDesc = null;
        for (JsonElement o : arrOf(p, "options")) {
            if (option != null && option.equals(str(o.getAsJsonObject(), "partNumber"))) optionDesc = str(o.getAsJsonObject(), "desc");
        }
        return obj("product", st.catalogItem(p, favs.contains(lng(p, "productId", 0))), "quantity", lng(line, "quantity", 1),
                "maxQuantity", 10, "catalogId", catalogId, "option", option, "optionDesc", optionDesc);
    }

    /**
     * Two bodies share this path: catalog.CartLines replaces the cart's lines and answers the new
     * CartLines; catalog.RequestOrder (lines with product.item and postalAddressId) sets the lines
     * and the shipping address before an order and answers the first catalog.CartItem.
     */
    private Object putCartLines(Req q) {
        String me = q.userId();
        String catalogId = q.var("catalogId");
        st.catalog(catalogId);
        JsonObject body = q.json();
        JsonArray lines = arrOf(body, "cartLines");
        boolean requestOrder = false;
        List<JsonObject> parsed = new ArrayList<>();
        Long addressId = null;
        for (JsonElement le : lines) {
            JsonObject line = le.getAsJsonObject();
            JsonObject product = objOf(line, "product");
            long productId;
            if (has(product, "item") || has(line, "postalAddressId")) {
                requestOrder = true;
                JsonObject item = objOf(product, "item");
                productId = has(product, "productId") ? lng(product, "productId", 0)
                        : lng(objOf(item, "product"), "productId", 0);
                if (has(line, "postalAddressId")) addressId = lng(line, "postalAddressId", 0);
            } else {
                productId = lng(product, "productId", 0);
            }
            st.product(catalogId, productId);
            long quantity = lng(line, "quantity", 1);
            if (quantity < 0 || quantity > 10) throw badRequest("Quantity must be between 0 and 10");
            if (quantity == 0) continue;
            String option = str(line, "option");
            parsed.removeIf(l -> lng(l, "productId", 0) == productId && java.util.Objects.equals(str(l, "option"), option));
            parsed.add(obj("productId", productId, "quantity", quantity, "option", option));
        }
        Cart cart = st.cart(me, catalogId);
        cart.lines.clear();
        cart.lines.addAll(parsed);
        if (has(body, "taxId")) cart.taxId = str(body, "taxId");
        if (requestOrder) {
            if (addressId != null) {
                JsonObject a = st.addresses.get(addressId);
                if (a == null || !me.equals(str(a, "userId"))) throw notFound("Address " + addressId);
                cart.addressId = addressId;
            }
            if (cart.lines.isEmpty()) throw badRequest("The cart is empty");
            return cartItem(catalogId, cart.lines.get(0), st.catalogFavorites(me, catalogId));
        }
        return cartLines(me, catalogId);
    }

    /** catalog.UserInfoRequestBody -> catalog.PostOrderResponse; the points are taken from the user. */
    private Object order(Req q) {
        JsonObject u = q.user();
        String me = str(u, "id");
        String catalogId = q.var("catalogId");
        st.catalog(catalogId);
        JsonObject body = q.json();
        Cart cart = st.cart(me, catalogId);
        if (cart.lines.isEmpty()) return obj("requestSuccessful", false, "errorMessage", "The cart is empty");
        Long addressId = cart.addressId;
        if (addressId == null) {
            addressId = st.addresses.values().stream().filter(a -> me.equals(str(a, "userId")))
                    .map(a -> lng(a, "id", 0)).findFirst().orElse(null);
        }
        if (addressId == null) return obj("requestSuccessful", false, "errorMessage", "A shipping address is required");
        long total = 0;
        for (JsonObject line : cart.lines) {
            total += lng(st.products.get(lng(line, "productId", 0)), "points", 0) * lng(line, "quantity", 1);
        }
        long points = lng(u, "points", 0);
        if (total > points) {
            return obj("requestSuccessful", false, "errorMessage", "Not enough points: the order needs " + total + ", the balance is " + points);
        }
        st.addPoints(me, -total);
        long orderId = st.nextId();
        long sap = 4_500_000_000L + orderId;
        JsonArray lines = new JsonArray();
        cart.lines.forEach(l -> lines.add(l.deepCopy()));
        st.orders.add(obj("orderId", orderId, "sapOrderNumber", sap, "userId", me, "catalogId", catalogId,
                "lines", lines, "points", total, "addressId", addressId,
                "email", str(body, "userEmailAddress"), "phone", str(body, "userPhoneNumber"),
                "date", State.iso(System.currentTimeMillis())));
        cart.lines.clear();
        cart.addressId = null;
        return obj("orderId", orderId, "sapOrderNumber", sap, "requestSuccessful", true);
    }

    /** The user's favourite catalog.CatalogItem list. */
    private Object favorites(Req q) {
        String me = q.userId();
        String catalogId = q.var("catalogId");
        st.catalog(catalogId);
        JsonArray out = new JsonArray();
        for (long id : st.catalogFavorites(me, catalogId)) {
            JsonObject p = st.products.get(id);
            if (p != null) out.add(st.catalogItem(p, true));
        }
        return out;
    }

    private Object favorite(Req q, boolean add) {
        String me = q.userId();
        String catalogId = q.var("catalogId");
        long productId = q.longVar("productId");
        st.product(catalogId, productId);
        if (add) st.catalogFavorites(me, catalogId).add(productId);
        else st.catalogFavorites(me, catalogId).remove(productId);
        return Resp.empty(200);
    }

    // ------------------------------------------------------------------ addresses

    /** catalog.CatalogAddressResponse */
    private Object addresses(Req q) {
        String me = q.userId();
        String catalogId = q.var("catalogId");
        st.catalog(catalogId);
        JsonArray out = new JsonArray();
        st.addresses.values().stream().filter(a -> me.equals(str(a, "userId"))).forEach(a -> out.add(State.address(a)));
        return obj("systemUserId", me, "catalogId", catalogId, "addresses", out);
    }

    /** State code to name for the catalog's country. */
    private Object states(Req q) {
        q.user();
        JsonObject catalog = st.catalog(q.var("catalogId"));
        JsonObject states = objOf(st.statesByCountry, str(catalog, "country_code"));
        return states == null ? new JsonObject() : states.deepCopy();
    }

    private static final String[] ADDRESS_FIELDS = {"addressLine1", "addressLine2", "addressLine3", "city", "county",
            "postalCode", "state", "country", "taxJurisdictionCode", "name", "recipientFirstName", "recipientLastName", "addressType"};

    private JsonObject saveAddress(JsonObject target, JsonObject body) {
        for (String f : ADDRESS_FIELDS) {
            if (body.has(f)) target.add(f, body.get(f).deepCopy());
        }
        if (!has(target, "addressLine1") || !has(target, "city") || !has(target, "postalCode")) {
            throw badRequest("An address needs addressLine1, city and postalCode");
        }
        return State.address(target);
    }

    /** catalog.CatalogAddress in, the stored CatalogAddress (with its id) out. */
    private Object addAddress(Req q) {
        String me = q.userId();
        JsonObject a = obj("id", st.nextId(), "userId", me, "editable", true, "addressType", 1);
        JsonObject out = saveAddress(a, q.json());
        st.addresses.put(lng(a, "id", 0), a);
        return Resp.json(201, out);
    }

    private Object updateAddress(Req q) {
        String me = q.userId();
        JsonObject a = st.addresses.get(q.longVar("addressId"));
        if (a == null || !me.equals(str(a, "userId"))) throw notFound("Address " + q.var("addressId"));
        if (!bool(a, "editable", true)) throw new HttpError(403, "NOT_EDITABLE", "This address cannot be changed");
        JsonObject copy = a.deepCopy();
        JsonObject out = saveAddress(copy, q.json());
        copy.entrySet().forEach(en -> a.add(en.getKey(), en.getValue()));
        return out;
    }
}
