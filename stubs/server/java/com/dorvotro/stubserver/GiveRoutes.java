// Stand-in for the app's backend: the /api/give paths of the stub server. Recognition types,
// programs, award levels and the award wizard, approvers and presenters, nominations and their
// approval and presentation tasks, eCards (eProducts, favourites, uploads, cancelling) and reward
// codes. What is submitted here shows in the walls, histories, notifications and tasks.
package com.dorvotro.stubserver;

import static com.dorvotro.stubserver.StubServer.arr;
import static com.dorvotro.stubserver.StubServer.arrOf;
import static com.dorvotro.stubserver.StubServer.badRequest;
import static com.dorvotro.stubserver.StubServer.bool;
import static com.dorvotro.stubserver.StubServer.has;
import static com.dorvotro.stubserver.StubServer.lng;
import static com.dorvotro.stubserver.StubServer.notFound;
import static com.dorvotro.stubserver.StubServer.obj;
import static com.dorvotro.stubserver.StubServer.str;

import com.dorvotro.stubserver.State.Event;
import com.dorvotro.stubserver.State.Nominee;
import com.dorvotro.stubserver.State.Step;
import com.dorvotro.stubserver.StubServer.HttpError;
import com.dorvotro.stubserver.StubServer.Req;
import com.dorvotro.stubserver.StubServer.Resp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class GiveRoutes {

    static final int TASKS_PAGE = 10;
    private static final String[] TYPES = {"Nomination", "ECard", "EButton"};

    private final State st;

    private GiveRoutes(State st) {
        this.st = st;
    }

    static void register(StubServer s, State st) {
        GiveRoutes r = new GiveRoutes(st);
        s.on("GET", "/api/give", r::give);
        s.on("POST", "/api/give/", r::submitNomination);
        s.on("POST", "/api/give/types", r::types);
        s.on("POST", "/api/give/programs", r::programs);
        s.on("POST", "/api/give/programAwardLevels", r::programAwardLevels);
        s.on("POST", "/api/give/awardLevels", r::awardLevels);
        s.on("POST", "/api/give/wizard", r::wizard);
        s.on("POST", "/api/give/approvers", r::approvers);
        s.on("GET", "/api/give/canApprove", q -> r.can(q, "APPROVE"));
        s.on("GET", "/api/give/canPresent", q -> r.can(q, "PRESENT"));
        s.on("GET", "/api/give/canBeNextApprover", q -> r.can(q, "NEXT_APPROVER"));
        // tasks
        s.on("GET", "/api/give/currentTasksCount", q -> r.tasks(q, -1));
        s.on("GET", "/api/give/nominationTasks", q -> r.tasks(q, Math.max(q.intQ("pageNum", 0), 0)));
        s.on("POST", "/api/give/nominationTasks/awardLevels", r::changeableAwardLevels);
        s.on("POST", "/api/give/nominationTasks/approvalAction", r::approvalAction);
        s.on("POST", "/api/give/nominationTasks/completePresentations", r::completePresentations);
        s.on("GET", "/api/give/nominationApprovals/{id}", q -> r.approvalResponse(st.event(q.longVar("id")), q.userId(), true));
        s.on("GET", "/api/give/nominationInfo/{id}", q -> r.presentationResponse(st.event(q.longVar("id")), q.userId(), true));
        s.on("GET", "/api/give/approvals", r::pendingApprovals);
        s.on("GET", "/api/give/presentations", r::pendingPresentations);
        // eCards
        s.on("POST", "/api/give/eProducts", r::eProducts);
        s.on("GET", "/api/give/eProduct/{id}", q -> {
            q.user();
            JsonObject p = st.eProducts.get(q.longVar("id"));
            if (p == null) throw notFound("eProduct " + q.var("id"));
            return st.eProduct(p);
        });
        s.on("POST", "/api/give/favoriteEproduct", r::favoriteEProduct);
        s.on("POST", "/api/give/eProductSelected", r::eProductSelected);
        s.on("POST", "/api/give/eProductProgramInfo", r::eProductProgramInfo);
        s.on("POST", "/api/give/submitEProduct", r::submitEProduct);
        s.on("PUT", "/api/give/recipient/eCard/{recipientId}", r::eCardViewed);
        s.on("GET", "/api/give/eCard/cancel", r::cancelForm);
        s.on("POST", "/api/give/eCard/cancel", r::cancelECard);
        s.on("POST", "/api/give/eCardImage", r::uploadECardImage);
        s.on("GET", "/api/give/eCardImage/{imageId}", q -> {
            q.user();
            long id = q.longVar("imageId");
            if (!st.images.containsKey("ecard-upload-" + id + ".png")) throw notFound("Image " + id);
            return st.uploadedImage(id);
        });
        // reward codes
        s.on("POST", "/api/give/rewardCodes/validate", r::validateCode);
        s.on("POST", "/api/give/rewardCodes/claim", r::claimCode);
    }

    // ------------------------------------------------------------------ shared checks

    private String recognizer(JsonObject body, String me) {
        String id = str(body, "recognizerId");
        if (id == null || id.isBlank()) return me;
        JsonObject u = st.userOrNull(id);
        if (u == null || !st.active(u)) throw badRequest("Unknown recognizer " + id);
        return id.trim();
    }

    private List<String> recipients(JsonObject body, String recognizer, boolean required) {
        List<String> ids = StubServer.ids(body, "recipientIds");
        if (required && ids.isEmpty()) throw badRequest("At least one recipient is required");
        for (String id : ids) {
            JsonObject u = st.userOrNull(id);
            if (u == null || !st.active(u)) throw new HttpError(400, "INVALID_RECIPIENT", "Recipient " + id + " is not an active user");
            if (id.equals(recognizer)) throw new HttpError(400, "INVALID_RECIPIENT", "You cannot recognize yourself");
        }
        return ids;
    }

    private static boolean hasType(JsonObject program, String type) {
        if (type == null || type.isBlank()) return true;
        for (JsonElement t : arrOf(program, "recognitionTypes")) if (t.getAsString().equalsIgnoreCase(type.trim())) return true;
        return false;
    }

    private JsonObject programFor(JsonObject body, String type) {
        long id = lng(body, "programId", -1);
        JsonObject p = st.programs.get(id);
        if (p == null) throw new HttpError(400, "INVALID_PROGRAM", "Unknown program " + str(body, "programId"));
        if (!hasType(p, type)) throw new HttpError(400, "INVALID_PROGRAM", "Program " + id + " does not allow " + type);
        return p;
    }

    private static JsonObject levelOf(JsonObject program, Long levelId) {
        if (levelId == null) return null;
        for (JsonElement l : arrOf(program, "awardLevels")) {
            if (lng(l.getAsJsonObject(), "id", -1) == levelId) return l.getAsJsonObject();
        }
        throw new HttpError(400, "INVALID_AWARD_LEVEL", "Award level " + levelId + " is not part of program " + str(program, "id"));
    }

    private static Long optLong(JsonObject body, String key) {
        String v = str(body, key);
        return v == null || v.isBlank() ? null : lng(body, key, 0);
    }

    private static JsonArray levelOptions(JsonObject program) {
        JsonArray out = new JsonArray();
        for (JsonElement l : arrOf(program, "awardLevels")) {
            JsonObject level = l.getAsJsonObject();
            out.add(State.option(str(level, "name"), lng(level, "id", 0), false));
        }
        return out;
    }

    private static JsonArray valueOptions(JsonObject program) {
        JsonArray out = new JsonArray();
        for (JsonElement v : arrOf(program, "corporateValues")) {
            out.add(State.option(str(v.getAsJsonObject(), "text"), lng(v.getAsJsonObject(), "id", 0), false));
        }
        return out;
    }

    /** approvers.Note: a text field of a form. */
    private static JsonObject note(String type, boolean required, long max, String title) {
        return obj("type", type, "required", required, "disabled", false, "max", max, "title", title);
    }

    private JsonObject ccUsers() {
        return obj("used", true, "editable", true, "prePopulatedValues", new JsonArray());
    }

    // ------------------------------------------------------------------ give entry, types, programs

    /** catalog.GiveResponse: the recognize form and the days since the user last recognized someone. */
    private Object give(Req q) {
        String me = q.userId();
        Long last = null;
        for (Event e : st.events.values()) if (me.equals(e.senderId) && (last == null || e.date > last)) last = e.date;
        return obj("recognize", obj("action", "/api/give/", "method", "POST", "input", obj("recipientIds",
                        obj("type", "search", "required", true, "disabled", false,
                                "suggestions", obj("href", "/api/search/users"), "placeholder", "Search for colleagues",
                                "multiple", true))),
                "href", "/api/give",
                "hasBulkPermission", bool(st.role(q.user()), "managerDashboard", false),
                "termsOfService", true,
                "daysFromLastRecognition", last == null ? null : (int) ((System.currentTimeMillis() - last) / State.DAY));
    }

    /** activity.GetEProductTypesResponse: the recognition types the user's programs offer. */
    private Object types(Req q) {
        String me = q.userId();
        recipients(q.json(), me, false);
        JsonArray options = new JsonArray();
        for (String type : TYPES) {
            if (st.programs.values().stream().anyMatch(p -> hasType(p, type))) options.add(State.option(type, type, false));
        }
        return obj("selectRecognitionType", obj("input", obj("recognitionType", obj("options", options))));
    }

    /** programs.ProgramsResponse: the programs of a recognition type. */
    private Object programs(Req q) {
        JsonObject body = q.json();
        String me = recognizer(body, q.userId());
        recipients(body, me, false);
        String type = str(body, "recognitionType");
        JsonArray options = new JsonArray();
        st.programs.values().stream().filter(p -> hasType(p, type))
                .sorted((a, b) -> Long.compare(lng(a, "sortOrder", 0), lng(b, "sortOrder", 0)))
                .forEach(p -> options.add(State.option(str(p, "name"), lng(p, "id", 0), false)));
        return obj("selectProgram", obj("input", obj("programId", obj("options", options))));
    }

    /** award.AwardLevelsResponse: every program with its award levels and values, by recognition type. */
    private Object programAwardLevels(Req q) {
        JsonObject body = q.json();
        String me = q.userId();
        String sender = str(body, "senderId") == null || str(body, "senderId").isBlank() ? me : str(body, "senderId");
        recipients(body, sender, false);
        JsonArray data = new JsonArray();
        for (String type : TYPES) {
            JsonArray details = new JsonArray();
            for (JsonObject p : st.programs.values()) {
                if (!hasType(p, type)) continue;
                long pid = lng(p, "id", 0);
                JsonArray levels = new JsonArray();
                for (JsonElement l : arrOf(p, "awardLevels")) {
                    JsonObject level = l.getAsJsonObject();
                    levels.add(obj("awardLevelId", lng(level, "id", 0), "programId", pid, "recognitionType", type,
                            "awardName", str(level, "name"), "awardSortOrder", lng(level, "sortOrder", 0)));
                }
                JsonArray values = new JsonArray();
                for (JsonElement v : arrOf(p, "corporateValues")) {
                    values.add(obj("id", lng(v.getAsJsonObject(), "id", 0), "text", str(v.getAsJsonObject(), "text")));
                }
                details.add(obj("recognitionType", type, "awardLevelDetails", levels, "corporateValueDetails", values,
                        "programId", pid, "programName", str(p, "name"), "programSortOrder", lng(p, "sortOrder", 0),
                        "programType", str(p, "programType")));
            }
            if (details.size() > 0) data.add(obj("programAwardLevelDetails", details, "recognitionType", type));
        }
        return obj("success", true, "data", data);
    }

    /** The award level the wizard answers point to, or null without answers. */
    private Long recommended(JsonObject program, List<String> answerIds) {
        if (answerIds.isEmpty()) return null;
        long score = 0;
        for (JsonElement qe : arrOf(program, "wizard")) {
            for (JsonElement a : arrOf(qe.getAsJsonObject(), "answers")) {
                if (answerIds.contains(str(a.getAsJsonObject(), "id"))) score += lng(a.getAsJsonObject(), "score", 0);
            }
        }
        Long best = null;
        long bestMin = Long.MIN_VALUE;
        for (JsonElement r : arrOf(program, "recommendations")) {
            long min = lng(r.getAsJsonObject(), "minScore", 0);
            if (score >= min && min >= bestMin) {
                bestMin = min;
                best = lng(r.getAsJsonObject(), "awardLevelId", 0);
            }
        }
        return best;
    }

    /** award.AwardLevelResponse (selectAwardLevel) of a program, with the recommendation of the answers. */
    private JsonObject selectAwardLevel(JsonObject program, List<String> answers) {
        Long rec = recommended(program, answers);
        return obj("selectAwardLevel", obj("input", obj(
                "awardLevelId", obj("options", levelOptions(program)),
                "recommendedAwardLevelId", obj("type", "hidden", "value", rec == null ? "" : String.valueOf(rec), "required", "false"),
                "answerIds", obj("type", "hidden", "value", String.join(", ", answers), "required", "false"))));
    }

    private Object awardLevels(Req q) {
        JsonObject body = q.json();
        String me = recognizer(body, q.userId());
        recipients(body, me, true);
        JsonObject program = programFor(body, str(body, "recognitionType"));
        return selectAwardLevel(program, StubServer.ids(body, "answerIds"));
    }

    /** wizard.WizardResponse: the next unanswered question, or the award levels when all are answered. */
    private Object wizard(Req q) {
        JsonObject body = q.json();
        String me = recognizer(body, q.userId());
        recipients(body, me, true);
        JsonObject program = programFor(body, "Nomination");
        List<String> answers = StubServer.ids(body, "answerIds");
        JsonArray questions = arrOf(program, "wizard");
        for (int i = 0; i < questions.size(); i++) {
            JsonObject question = questions.get(i).getAsJsonObject();
            JsonArray options = new JsonArray();
            boolean answered = false;
            for (JsonElement a : arrOf(question, "answers")) {
                String id = str(a.getAsJsonObject(), "id");
                answered |= answers.contains(id);
                options.add(obj("value", id, "text", str(a.getAsJsonObject(), "text")));
            }
            if (!answered) {
                return obj("wizard", obj("input", obj(
                                "question", obj("type", "text", "value", str(question, "question"), "required", true),
                                "answerId", obj("required", true, "options", options),
                                "questionNum", obj("value", String.valueOf(i + 1))),
                        "action", "/api/give/wizard"));
            }
        }
        return selectAwardLevel(program, answers);
    }

    // ------------------------------------------------------------------ approvers and presenters

    private List<JsonObject> candidates(List<String> recipients, String recognizer) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : st.users.values()) {
            String id = str(u, "id");
            if (st.active(u) && !recipients.contains(id) && !id.equals(recognizer)) out.add(u);
        }
        return out;
    }

    /** approvers.ApproverResponse.Approver / Presenter with its choices. */
    private JsonObject chooser(String defaultId, List<JsonObject> candidates, boolean presenter) {
        JsonObject dflt = st.user(defaultId);
        JsonArray options = new JsonArray();
        // The default comes first: the give flow preselects the first option.
        candidates.stream().filter(u -> str(u, "id").equals(defaultId)).forEach(u -> options.add(st.userOption(u, true)));
        for (JsonObject u : candidates) if (!str(u, "id").equals(defaultId)) options.add(st.userOption(u, false));
        // Approver reads "selection-type" as text and keeps the parsed SelectionType in
        // "selection_type"; Presenter reads "selection-type" as the SelectionType constant.
        JsonObject out = obj("type", "select", "value", defaultId, "required", true, "placeholder", st.name(dflt),
                "options", options,
                "selection-type", presenter ? "PROVIDED" : "provided",
                "user_options", options.deepCopy(),
                "id", defaultId, "name", st.name(dflt));
        if (!presenter) out.addProperty("selection_type", "PROVIDED");
        return out;
    }

    private String defaultPresenter(String recipientId, String recognizer) {
        JsonObject r = st.user(recipientId);
        String manager = str(r, "managerId");
        return manager != null && !manager.equals(recipientId) ? manager : recognizer;
    }

    /** approvers.ApproverRequest -> approvers.ApproverResponse */
    private Object approvers(Req q) {
        JsonObject body = q.json();
        String me = recognizer(body, q.userId());
        List<String> recipients = recipients(body, me, true);
        JsonObject program = programFor(body, "Nomination");
        levelOf(program, optLong(body, "awardLevelId"));
        List<JsonObject> candidates = candidates(recipients, me);
        // Without approval or presentation the entry is hidden: the app waits for one of each.
        JsonArray approverIds = new JsonArray();
        if (lng(program, "approvalLevels", 0) > 0) {
            approverIds.add(chooser(st.defaultApprover(recipients.get(0), me), candidates, false));
        } else {
            approverIds.add(obj("type", "hidden", "required", false));
        }
        JsonArray presenterIds = new JsonArray();
        if (bool(program, "presenter", false)) {
            presenterIds.add(chooser(defaultPresenter(recipients.get(0), me), candidates, true));
        } else {
            presenterIds.add(obj("type", "hidden", "required", false));
        }
        JsonObject input = obj(
                "corporateValueId", obj("required", bool(program, "corporateValueRequired", false), "disabled", false,
                        "options", valueOptions(program)),
                "presenterIds", presenterIds,
                "approverIds", approverIds,
                "message", note("textarea", true, 1000, "Message"),
                "thankYouNote", note("textarea", false, 500, "Thank-you note"),
                "noteToApprover", lng(program, "approvalLevels", 0) > 0 ? note("textarea", false, 500, "Note to the approver") : null,
                "ccUserIds", ccUsers());
        return obj("selectApproversAndPresenters", obj("input", input),
                "privateRecognitionEnabled", bool(program, "privateRecognitionEnabled", false));
    }

    /** user.IsSomeoneResponse for canApprove, canPresent and canBeNextApprover. */
    private Object can(Req q, String activity) {
        String me = q.userId();
        String userId = q.q("systemUserId");
        JsonObject u = st.userOrNull(userId);
        boolean eligible = u != null && st.active(u);
        String programId = q.q("programId");
        if (eligible && programId != null && !"null".equals(programId) && !programId.isBlank()) {
            try {
                eligible = st.programs.containsKey(Long.parseLong(programId.trim()));
            } catch (NumberFormatException e) {
                eligible = false;
            }
        }
        String approvalId = q.q("nominationApprovalId");
        if (eligible && approvalId != null && !"null".equals(approvalId)) {
            Object[] found = findStep(approvalId);
            if (found == null) {
                eligible = false;
            } else {
                Nominee n = (Nominee) found[1];
                eligible = !userId.equals(n.userId) && n.steps.stream().noneMatch(s -> userId.equals(s.approverId))
                        && !userId.equals(me) && !userId.equals(((Event) found[0]).senderId);
            }
        }
        return obj("system_user_id", userId, "program_id", programId, "award_level_id", q.q("awardLevelId"),
                "activity", activity, "eligible", eligible);
    }

    // ------------------------------------------------------------------ nominations

    /** nomination.SubmitNominationRequest: a nomination goes to its approvers (or straight to its recipients). */
    private Object submitNomination(Req q) {
        JsonObject body = q.json();
        String me = recognizer(body, q.userId());
        List<String> recipients = recipients(body, me, true);
        JsonObject program = programFor(body, "Nomination");
        Long levelId = optLong(body, "awardLevelId");
        if (levelId == null) levelId = optLong(body, "recommendedAwardLevelId");
        if (levelId == null && arrOf(program, "awardLevels").size() > 0) {
            throw new HttpError(400, "INVALID_AWARD_LEVEL", "An award level is required");
        }
        levelOf(program, levelId);
        Long value = optLong(body, "corporateValueId");
        if (value == null && bool(program, "corporateValueRequired", false)) throw badRequest("A corporate value is required");
        String message = str(body, "message");
        if (message == null || message.isBlank()) throw badRequest("A message is required");
        List<String> approverIds = StubServer.ids(body, "approverIds");
        List<String> presenterIds = StubServer.ids(body, "presenterIds");
        for (String id : approverIds) {
            JsonObject a = st.userOrNull(id);
            if (a == null || !st.active(a) || recipients.contains(id)) throw new HttpError(400, "INVALID_APPROVER", "Approver " + id + " cannot approve this nomination");
        }
        for (String id : presenterIds) {
            if (st.userOrNull(id) == null) throw new HttpError(400, "INVALID_PRESENTER", "INVALID_PRESENTER: " + id);
        }
        duplicate(str(body, "transactionId"));
        long now = System.currentTimeMillis();
        Event e = new Event();
        e.id = st.nextId();
        e.type = "Nomination";
        e.senderId = me;
        e.programId = lng(program, "id", 0);
        e.awardLevelId = levelId;
        e.corporateValueId = value;
        e.message = message.trim();
        e.thankYouNote = str(body, "thankYouNote");
        e.noteToApprover = str(body, "noteToApprover");
        e.privateRecognition = bool(body, "privateRecognition", false);
        e.transactionId = str(body, "transactionId");
        e.date = now;
        e.ccUserIds.addAll(StubServer.ids(body, "ccUserIds"));
        long levels = lng(program, "approvalLevels", 0);
        boolean presenter = bool(program, "presenter", false);
        for (int i = 0; i < recipients.size(); i++) {
            String rid = recipients.get(i);
            Nominee n = new Nominee();
            n.id = st.nextId();
            n.userId = rid;
            n.awardLevelId = levelId;
            n.viewed = true;
            if (presenter) n.presenterId = presenterIds.isEmpty() ? defaultPresenter(rid, me) : presenterIds.get(Math.min(i, presenterIds.size() - 1));
            e.nominees.add(n);
            if (levels > 0) {
                n.status = "pending";
                Step s = new Step();
                s.id = st.nextId();
                s.approverId = approverIds.isEmpty() ? st.defaultApprover(rid, me) : approverIds.get(Math.min(i, approverIds.size() - 1));
                n.steps.add(s);
                st.notify(s.approverId, "Nomination", e, rid, now);
            } else if (presenter) {
                n.status = "presentation";
                st.notify(n.presenterId, "Nomination", e, rid, now);
            } else {
                st.complete(e, n, now);
            }
        }
        st.events.put(e.id, e);
        return State.submitted("Nomination created successfully");
    }

    private void duplicate(String transactionId) {
        if (transactionId != null && !transactionId.isBlank() && !st.transactionIds.add(transactionId)) {
            throw new HttpError(409, "DUPLICATE_REQUEST", "Duplicate request");
        }
    }

    /** {event, nominee, step} of a nominationApprovalId, or null. */
    private Object[] findStep(String approvalId) {
        for (Event e : st.events.values()) {
            for (Nominee n : e.nominees) {
                for (Step s : n.steps) if (String.valueOf(s.id).equals(approvalId.trim())) return new Object[]{e, n, s};
            }
        }
        return null;
    }

    private boolean pendingAt(Nominee n, String userId) {
        Step s = n.currentStep();
        return "pending".equals(n.status) && s != null && "pending".equals(s.status) && userId.equals(s.approverId);
    }

    /** nomination.NominationTaskResponse: the approvals and presentations waiting for the user. */
    private Object tasks(Req q, int page) {
        String me = q.userId();
        List<JsonObject> tasks = new ArrayList<>();
        for (Event e : st.eventsNewestFirst()) {
            if (!"Nomination".equals(e.type)) continue;
            if (e.nominees.stream().anyMatch(n -> pendingAt(n, me))) {
                tasks.add(obj("href", "/api/give/nominationApprovals/" + e.id, "nominationId", String.valueOf(e.id), "status", "Approval"));
            }
            if (e.nominees.stream().anyMatch(n -> "presentation".equals(n.status) && me.equals(n.presenterId))) {
                tasks.add(obj("href", "/api/give/nominationInfo/" + e.id, "nominationId", String.valueOf(e.id), "status", "Presentation"));
            }
        }
        List<JsonObject> shown = tasks;
        if (page >= 0) {
            int from = Math.min(page * TASKS_PAGE, tasks.size());
            shown = tasks.subList(from, Math.min(from + TASKS_PAGE, tasks.size()));
        }
        return obj("href", page < 0 ? "/api/give/currentTasksCount" : "/api/give/nominationTasks",
                "count", tasks.size(), "currentTasksCount", tasks.size(), "nominations", arr(shown));
    }

    private JsonObject approverChoice(String approverId, String recipientId, String senderId, JsonObject program) {
        JsonObject choice = chooser(approverId, candidates(List.of(recipientId), senderId), false);
        // A program may leave the next approver to the approver ("search" or "select").
        if (has(program, "nextApproverSelection")) {
            choice.addProperty("selection-type", str(program, "nextApproverSelection"));
            choice.addProperty("selection_type", str(program, "nextApproverSelection").toUpperCase(java.util.Locale.ROOT));
        }
        return choice;
    }

    /** approval.ApprovalResponse.Approval for one nominee, seen from one of its approval steps. */
    private JsonObject approval(Event e, Nominee n, Step s, JsonObject program, String me) {
        JsonObject level = st.awardLevel(n.awardLevelId);
        JsonObject nominee = st.user(n.userId);
        JsonObject dept = st.departments.get(lng(nominee, "departmentId", -1));
        int index = n.steps.indexOf(s);
        boolean last = index + 1 >= lng(program, "approvalLevels", 0);
        boolean pending = pendingAt(n, me) && n.currentStep() == s;
        JsonArray awardOptions = new JsonArray();
        for (JsonElement l : arrOf(program, "awardLevels")) {
            awardOptions.add(obj("text", str(l.getAsJsonObject(), "name"), "value", lng(l.getAsJsonObject(), "id", 0)));
        }
        return obj("href", "/api/give/nominationApprovals/" + e.id,
                "approvalId", String.valueOf(s.id),
                "currentApprover", st.taskUser(n.currentStep() == null ? null : n.currentStep().approverId),
                "nominee", st.taskUser(n.userId),
                "nominationNomineeId", String.valueOf(n.id),
                "department", dept == null ? null : str(dept, "title"),
                "nextApprover", pending && !last ? approverChoice(st.nextApprover(me, n.userId), n.userId, e.senderId, program) : null,
                "presenter", st.taskUser(n.presenterId),
                "finalApproval", last,
                "canChangeAwardLevel", pending,
                "approvalAction", obj("input", obj("awardLevel", obj("options", awardOptions))),
                "canTransfer", false,
                "nomineeTerminated", !st.active(nominee),
                "actionDate", s.actionDate == null ? null : State.iso(s.actionDate),
                "awardLevelId", n.awardLevelId == null ? null : String.valueOf(n.awardLevelId),
                "awardName", level == null ? null : str(level, "name"),
                "approver", st.taskUser(s.approverId));
    }

    /** The AwardPresentationBase fields shared by approval and presentation details. */
    private void base(JsonObject out, Event e, JsonObject program) {
        JsonObject level = st.awardLevel(e.awardLevelId);
        Set<String> levelNames = new LinkedHashSet<>();
        e.nominees.forEach(n -> {
            JsonObject l = st.awardLevel(n.awardLevelId);
            if (l != null) levelNames.add(str(l, "name"));
        });
        Nominee first = e.nominees.get(0);
        JsonObject value = st.corporateValue(e.corporateValueId);
        out.addProperty("awardLevel", level == null ? null : str(level, "name"));
        out.addProperty("awardLevelNames", String.join(", ", levelNames));
        out.addProperty("descriptionOfAchievement", e.message);
        out.addProperty("nomineeImageUrl", st.avatarUrl(st.user(first.userId), "thumb"));
        out.addProperty("nominee", st.name(st.user(first.userId)));
        out.addProperty("thankYouNote", e.thankYouNote);
        out.addProperty("noteToApprover", e.noteToApprover);
        out.addProperty("message", e.message);
        out.addProperty("presenter", first.presenterId == null ? null : st.name(st.user(first.presenterId)));
        out.addProperty("program", str(program, "name"));
        out.addProperty("corporateValue", value == null ? null : str(value, "text"));
    }

    /** approval.ApprovalResponse: the nominees of a nomination grouped by what the user did or has to do. */
    private JsonObject approvalResponse(Event e, String me, boolean strict) {
        if (!"Nomination".equals(e.type)) throw notFound("Nomination " + e.id);
        boolean involved = me.equals(e.senderId) || e.nominees.stream().anyMatch(n -> n.steps.stream().anyMatch(s -> me.equals(s.approverId)));
        if (strict && !involved) throw notFound("Nomination " + e.id);
        JsonObject program = st.program(e.programId);
        JsonArray pending = new JsonArray();
        JsonArray approved = new JsonArray();
        JsonArray declined = new JsonArray();
        for (Nominee n : e.nominees) {
            Step mine = null;
            for (Step s : n.steps) if (me.equals(s.approverId)) mine = s;
            Step shown = mine != null ? mine : n.currentStep();
            if (shown == null) continue;
            if (pendingAt(n, me)) pending.add(approval(e, n, n.currentStep(), program, me));
            else if ("declined".equals(n.status)) declined.add(approval(e, n, shown, program, me));
            else if (mine != null && "approved".equals(mine.status)) approved.add(approval(e, n, mine, program, me));
        }
        JsonObject sender = st.userOrNull(e.senderId);
        JsonObject dept = sender == null ? null : st.departments.get(lng(sender, "departmentId", -1));
        JsonObject out = obj("href", "/api/give/nominationApprovals/" + e.id,
                "nominationId", String.valueOf(e.id),
                "department", dept == null ? null : str(dept, "title"),
                "awardLevelId", e.awardLevelId == null ? null : String.valueOf(e.awardLevelId),
                "programId", String.valueOf(e.programId),
                "nominationDate", State.iso(e.date),
                "nominator", st.taskUser(e.senderId),
                "pendingNominees", pending,
                "transferredNominees", new JsonArray(),
                "declinedNominees", declined,
                "approvedNominees", approved);
        base(out, e, program);
        return out;
    }

    /** presentation.PresentationResponse */
    private JsonObject presentationResponse(Event e, String me, boolean strict) {
        if (!"Nomination".equals(e.type)) throw notFound("Nomination " + e.id);
        boolean involved = me.equals(e.senderId) || e.nominees.stream().anyMatch(n -> me.equals(n.presenterId));
        if (strict && !involved) throw notFound("Nomination " + e.id);
        JsonObject program = st.program(e.programId);
        JsonArray items = new JsonArray();
        Long approvalDate = null;
        for (Nominee n : e.nominees) {
            if (n.presenterId == null || !("presentation".equals(n.status) || "complete".equals(n.status))) continue;
            Step last = n.currentStep();
            if (last != null && last.actionDate != null) approvalDate = last.actionDate;
            JsonObject level = st.awardLevel(n.awardLevelId);
            items.add(obj("nominationNomineeId", String.valueOf(n.id),
                    "nominationId", String.valueOf(e.id),
                    "awardLevelName", level == null ? null : str(level, "name"),
                    "awardLevelId", n.awardLevelId == null ? null : String.valueOf(n.awardLevelId),
                    "nominee", st.taskUser(n.userId),
                    "presenter", st.taskUser(n.presenterId),
                    "status", "presentation".equals(n.status) ? "pending" : "completed",
                    "approver", last == null ? null : st.taskUser(last.approverId),
                    "currentNominationApprovalId", last == null ? null : String.valueOf(last.id)));
        }
        JsonObject out = obj("href", "/api/give/nominationInfo/" + e.id,
                "nominationId", String.valueOf(e.id),
                "programId", String.valueOf(e.programId),
                "programName", str(program, "name"),
                "nominatorId", e.senderId,
                "nominator", st.taskUser(e.senderId),
                "approvalDate", approvalDate == null ? null : State.iso(approvalDate),
                "createdOn", State.iso(e.date),
                "notifyNomineeConfigured", false,
                "nominationNominees", items);
        base(out, e, program);
        return out;
    }

    /** The pageNum-th nomination waiting for the user's approval. */
    private Object pendingApprovals(Req q) {
        String me = q.userId();
        int page = Math.max(q.intQ("pageNum", 0), 0);
        List<Event> list = new ArrayList<>();
        for (Event e : st.eventsNewestFirst()) if (e.nominees.stream().anyMatch(n -> pendingAt(n, me))) list.add(e);
        if (page >= list.size()) {
            return obj("href", "/api/give/approvals", "pendingNominees", new JsonArray());
        }
        return approvalResponse(list.get(page), me, true);
    }

    /** The pageNum-th nomination waiting for the user to present it. */
    private Object pendingPresentations(Req q) {
        String me = q.userId();
        int page = Math.max(q.intQ("pageNum", 0), 0);
        List<Event> list = new ArrayList<>();
        for (Event e : st.eventsNewestFirst()) {
            if (e.nominees.stream().anyMatch(n -> "presentation".equals(n.status) && me.equals(n.presenterId))) list.add(e);
        }
        if (page >= list.size()) {
            return obj("href", "/api/give/presentations", "nominationNominees", new JsonArray());
        }
        return presentationResponse(list.get(page), me, true);
    }

    /** approval.ChangeAwardLevelRequest -> approval.ChangeAwardLevelResponse */
    private Object changeableAwardLevels(Req q) {
        q.user();
        JsonObject program = st.programs.get(lng(q.json(), "programId", -1));
        if (program == null) throw new HttpError(400, "INVALID_PROGRAM", "Unknown program " + str(q.json(), "programId"));
        JsonArray out = new JsonArray();
        for (JsonElement l : arrOf(program, "awardLevels")) {
            out.add(obj("awardLevelId", str(l.getAsJsonObject(), "id"), "awardLevelName", str(l.getAsJsonObject(), "name")));
        }
        return obj("collection", out);
    }

    /** approval.SubmitApprovalRequest (one, or several in approvals): approve or decline nominees. */
    private Object approvalAction(Req q) {
        String me = q.userId();
        JsonObject body = q.json();
        List<JsonObject> actions = new ArrayList<>();
        if (has(body, "approvals") && arrOf(body, "approvals").size() > 0) {
            // The app sends the action, reasons, note and award level once, beside the approvals.
            for (JsonElement el : arrOf(body, "approvals")) {
                JsonObject a = el.getAsJsonObject().deepCopy();
                for (String k : new String[]{"action", "declineReason", "declineCustomReason", "noteFromApprover", "awardLevelId"}) {
                    if ((!has(a, k) || str(a, k).isBlank()) && has(body, k)) a.add(k, body.get(k));
                }
                actions.add(a);
            }
        } else {
            actions.add(body);
        }
        long now = System.currentTimeMillis();
        boolean declined = false;
        for (JsonObject a : actions) {
            String approvalId = str(a, "nominationApprovalId");
            Object[] found = approvalId == null ? null : findStep(approvalId);
            if (found == null) throw notFound("Approval " + approvalId);
            Event e = (Event) found[0];
            Nominee n = (Nominee) found[1];
            Step s = (Step) found[2];
            if (!me.equals(s.approverId)) throw new HttpError(403, "NOT_APPROVER", "This approval belongs to someone else");
            if (!pendingAt(n, me) || n.currentStep() != s) throw new HttpError(409, "ALREADY_DONE", "Approval not in pending state: it was already done");
            JsonObject program = st.program(e.programId);
            String action = str(a, "action") == null ? "" : str(a, "action").toUpperCase(Locale.ROOT);
            if ("APPROVE".equals(action) && n.steps.size() >= lng(program, "approvalLevels", 0) && st.approvalBudgets.containsKey(me)) {
                // The last approval grants the award from the approver's budget; beyond it, the nomination waits.
                Long level = optLong(a, "awardLevelId");
                long points = lng(level != null ? levelOf(program, level) : st.awardLevel(n.awardLevelId), "points", 0);
                long left = st.approvalBudgets.get(me);
                String text = "Insufficient budget: " + left + " points left";
                if (points > left) return obj("status", 402, "statusText", text, "readyState", 4, "responseText", text, "errorType", "InsufficientBudget");
                st.approvalBudgets.put(me, left - points);
            }
            s.actionDate = now;
            s.note = str(a, "noteFromApprover");
            if ("APPROVE".equals(action)) {
                Long level = optLong(a, "awardLevelId");
                if (level != null) {
                    n.awardLevelId = lng(levelOf(program, level), "id", 0);
                    if (e.nominees.size() == 1) e.awardLevelId = n.awardLevelId;
                }
                s.status = "approved";
                if (n.steps.size() < lng(program, "approvalLevels", 0)) {
                    String next = str(a, "nextApproverId");
                    if (next == null || next.isBlank()) next = st.nextApprover(me, n.userId);
                    JsonObject nu = st.userOrNull(next);
                    if (nu == null || !st.active(nu) || next.equals(n.userId) || next.equals(me)) throw new HttpError(400, "INVALID_APPROVER", "Approver " + next + " cannot approve this nomination");
                    Step ns = new Step();
                    ns.id = st.nextId();
                    ns.approverId = next;
                    n.steps.add(ns);
                    st.notify(next, "Nomination", e, n.userId, now);
                } else if (bool(program, "presenter", false)) {
                    if (n.presenterId == null) n.presenterId = defaultPresenter(n.userId, e.senderId);
                    n.status = "presentation";
                    st.notify(n.presenterId, "Nomination", e, n.userId, now);
                } else {
                    st.complete(e, n, now);
                }
            } else if ("DECLINE".equals(action)) {
                s.status = "declined";
                n.status = "declined";
                String custom = str(a, "declineCustomReason");
                n.cancelReason = custom != null && !custom.isBlank() ? custom : str(a, "declineReason");
                declined = true;
            } else {
                throw badRequest("action must be APPROVE or DECLINE");
            }
        }
        return State.submitted(declined ? "Approval was declined!" : "Approval was submitted");
    }

    /** presentation.MarkPresentationRequest: the listed nominees were presented and get their award. */
    private Object completePresentations(Req q) {
        String me = q.userId();
        List<String> ids = StubServer.ids(q.json(), "ids");
        if (ids.isEmpty()) throw badRequest("ids is required");
        long now = System.currentTimeMillis();
        for (String id : ids) {
            Event event = null;
            Nominee nominee = null;
            for (Event e : st.events.values()) {
                for (Nominee n : e.nominees) if (String.valueOf(n.id).equals(id)) {
                    event = e;
                    nominee = n;
                }
            }
            if (nominee == null) throw notFound("Nominee " + id);
            if (!me.equals(nominee.presenterId)) throw new HttpError(403, "INVALID_PRESENTER", "INVALID_PRESENTER: the user does not present this award");
            if (!"presentation".equals(nominee.status)) throw new HttpError(409, "ALREADY_DONE", "This award was already presented");
            st.complete(event, nominee, now);
        }
        return State.submitted("Presentation was completed!");
    }

    // ------------------------------------------------------------------ eCards

    /** eproduct.GetEItemsResponse: the eCards of a program, their categories and the user's favourites. */
    private Object eProducts(Req q) {
        JsonObject body = q.json();
        String me = recognizer(body, q.userId());
        recipients(body, me, false);
        String type = str(body, "recognitionType");
        JsonObject program = programFor(body, type);
        long pid = lng(program, "id", 0);
        Set<String> favs = st.eProductFavorites.getOrDefault(q.userId(), Set.of());
        JsonArray options = new JsonArray();
        Set<String> categories = new LinkedHashSet<>();
        for (JsonObject p : st.eProducts.values()) {
            if (lng(p, "programId", -1) != pid) continue;
            if (type != null && !type.isBlank() && !type.equalsIgnoreCase(str(p, "type"))) continue;
            JsonObject e = st.eProduct(p);
            arrOf(p, "categories").forEach(c -> categories.add(c.getAsString()));
            options.add(obj("text", str(p, "title"), "eproductName", str(p, "name"), "value", str(p, "id"),
                    "categories", arrOf(p, "categories").deepCopy(),
                    "thumbNailUrl", str(e, "thumbNailUrl"), "normalUrl", str(e, "normalUrl"), "largeUrl", str(e, "largeUrl"),
                    "is_favorite", favs.contains(str(p, "name")), "recognition_type", str(p, "type")));
        }
        return obj("selectEProduct", obj("input", obj(
                "eProductId", obj("options", options, "filters", obj("categories", arr(categories))),
                "favoriteEproducts", arr(favs),
                "programId", obj("type", "hidden", "value", String.valueOf(pid), "required", true, "disabled", false))));
    }

    /** eproduct.EProductFavoriteRequest -> eproduct.EProductFavoriteResponse */
    private Object favoriteEProduct(Req q) {
        String me = q.userId();
        JsonObject body = q.json();
        String name = str(body, "eProductName");
        if (st.eProducts.values().stream().noneMatch(p -> str(p, "name").equals(name))) throw notFound("eProduct " + name);
        Set<String> favs = st.eProductFavorites.computeIfAbsent(me, k -> new LinkedHashSet<>());
        boolean favorite = bool(body, "isFavorite", false);
        if (favorite) favs.add(name);
        else favs.remove(name);
        return obj("statusText", favorite ? "Favorite added" : "Favorite removed");
    }

    /** eproduct.EProductsSelectedResponse: the form that goes with a chosen eCard. */
    private Object eProductSelected(Req q) {
        JsonObject body = q.json();
        String me = recognizer(body, q.userId());
        recipients(body, me, true);
        JsonObject program = programFor(body, str(body, "recognitionType"));
        JsonObject p = st.eProducts.get(lng(body, "eProductId", -1));
        if (p == null || lng(p, "programId", -1) != lng(program, "id", 0)) throw notFound("eProduct " + str(body, "eProductId"));
        return obj("input", obj("submitEProduct", obj(
                "corporateValueId", obj("options", valueOptions(program)),
                "awardLevelId", obj("type", "select", "required", arrOf(program, "awardLevels").size() > 0, "options", levelOptions(program)),
                "ccUserIds", ccUsers(),
                "message", note("textarea", !"EButton".equalsIgnoreCase(str(p, "type")), 1000, "Message"))));
    }

    /** eproduct.EProductProgramInfoResponse */
    private Object eProductProgramInfo(Req q) {
        JsonObject body = q.json();
        String me = recognizer(body, q.userId());
        recipients(body, me, false);
        JsonObject program = programFor(body, null);
        JsonObject input = obj(
                "corporateValueId", obj("required", bool(program, "corporateValueRequired", false), "disabled", false,
                        "options", valueOptions(program)),
                "awardLevelId", obj("type", "select", "required", arrOf(program, "awardLevels").size() > 0, "options", levelOptions(program)),
                "ccUserIds", ccUsers(),
                "message", note("textarea", true, 1000, "Message"),
                "notifyViewed", note("checkbox", false, 0, "Tell me when it is viewed"),
                "scheduledDeliverDate", note("date", false, 0, "Deliver on"));
        return obj("eProductProgInfo", obj("input", input),
                "privateRecognitionEnabled", bool(program, "privateRecognitionEnabled", false),
                "ecardUploadPhotoEnabled", bool(program, "ecardUploadPhotoEnabled", false));
    }

    /** eproduct.SubmitEProductRequest: sends the eCard; points of the award level go to the recipients. */
    private Object submitEProduct(Req q) {
        JsonObject body = q.json();
        String me = q.userId();
        String type = str(body, "recognitionType") == null ? "ECard" : str(body, "recognitionType");
        List<String> recipients = recipients(body, me, true);
        JsonObject program = programFor(body, type);
        Long imageId = optLong(body, "imageId");
        Long productId = optLong(body, "eProductId");
        if (imageId != null) {
            if (!st.images.containsKey("ecard-upload-" + imageId + ".png")) throw notFound("Image " + imageId);
        } else {
            JsonObject p = productId == null ? null : st.eProducts.get(productId);
            if (p == null || lng(p, "programId", -1) != lng(program, "id", 0)) throw notFound("eProduct " + productId);
        }
        Long levelId = optLong(body, "awardLevelId");
        levelOf(program, levelId);
        Long value = optLong(body, "corporateValueId");
        if (value == null && bool(program, "corporateValueRequired", false)) throw badRequest("A corporate value is required");
        String message = str(body, "message");
        if ((message == null || message.isBlank()) && !"EButton".equalsIgnoreCase(type)) throw badRequest("A message is required");
        duplicate(str(body, "eCardTransactionId"));
        long now = System.currentTimeMillis();
        Long scheduled = State.parseDate(str(body, "scheduledDeliverDate"));
        Event e = new Event();
        e.id = st.nextId();
        e.type = "eCard";
        e.senderId = me;
        e.programId = lng(program, "id", 0);
        e.awardLevelId = levelId;
        e.corporateValueId = value;
        e.eProductId = imageId == null ? productId : null;
        e.imageId = imageId;
        e.message = message == null ? null : message.trim();
        e.copySender = bool(body, "copySender", false);
        e.notifyViewed = bool(body, "notifyViewed", false);
        e.privateRecognition = bool(body, "privateRecognition", false);
        e.transactionId = str(body, "eCardTransactionId");
        e.date = now;
        e.scheduledDate = scheduled != null && scheduled > now ? scheduled : null;
        e.ccUserIds.addAll(StubServer.ids(body, "ccUserIds"));
        for (String rid : recipients) {
            Nominee n = new Nominee();
            n.id = st.nextId();
            n.userId = rid;
            n.awardLevelId = levelId;
            e.nominees.add(n);
            if (e.scheduledDate != null) n.status = "scheduled";
            else st.complete(e, n, now);
        }
        st.events.put(e.id, e);
        return State.submitted(e.scheduledDate != null ? "eCard scheduled" : "eCard sent");
    }

    /**
     * {event, nominee} of an eCard recipient id, or of an eCard's own id (the id of its WallEvent,
     * which the app sends): then the caller's copy, else the first recipient not yet cancelled.
     */
    private Object[] participant(long participantId, String me) {
        for (Event e : st.events.values()) {
            for (Nominee n : e.nominees) if (n.id == participantId && "eCard".equals(e.type)) return new Object[]{e, n};
        }
        Event e = st.events.get(participantId);
        if (e != null && "eCard".equals(e.type)) {
            Nominee n = e.nominees.stream().filter(x -> me.equals(x.userId)).findFirst()
                    .orElse(e.nominees.stream().filter(x -> !"cancelled".equals(x.status)).findFirst().orElse(null));
            if (n != null) return new Object[]{e, n};
        }
        throw notFound("eCard recipient " + participantId);
    }

    /** The recipient opened the eCard. */
    private Object eCardViewed(Req q) {
        String me = q.userId();
        Object[] found = participant(q.longVar("recipientId"), me);
        Nominee n = (Nominee) found[1];
        if (!me.equals(n.userId)) throw new HttpError(403, "FORBIDDEN", "Only the recipient can open this eCard");
        n.viewed = true;
        return Resp.empty(200);
    }

    /** eproduct.EProductCancelFormResponse */
    private Object cancelForm(Req q) {
        String me = q.userId();
        String rid = q.q("eProductRecipientId");
        if (rid == null) throw badRequest("eProductRecipientId is required");
        Object[] found = participant(Long.parseLong(rid.trim()), me);
        Event e = (Event) found[0];
        Nominee n = (Nominee) found[1];
        if (!me.equals(e.senderId)) throw new HttpError(403, "FORBIDDEN", "Only the sender can cancel this eCard");
        if ("cancelled".equals(n.status)) throw new HttpError(409, "ALREADY_CANCELLED", "This eCard was already cancelled");
        JsonObject level = st.awardLevel(n.awardLevelId);
        boolean deposited = "complete".equals(n.status) && level != null && lng(level, "points", 0) > 0;
        JsonArray reasons = new JsonArray();
        for (String r : new String[]{"Sent to the wrong person", "Sent by mistake", "Other"}) {
            reasons.add(obj("text", r, "value", r, "required", false, "disabled", false));
        }
        return obj("cancel", obj("input", obj(
                "eProductRecipientId", obj("type", "hidden", "value", String.valueOf(n.id), "required", true, "disabled", false),
                "reason", obj("type", "select", "required", true, "disabled", false, "options", reasons),
                "customReason", obj("type", "textarea", "required", false, "disabled", false),
                "awardAlreadyDeposited", obj("type", "hidden", "value", String.valueOf(deposited), "required", false, "disabled", true))));
    }

    /** eproduct.EProductCancelFormRequest: the eCard is withdrawn (and its points taken back). */
    private Object cancelECard(Req q) {
        String me = q.userId();
        JsonObject body = q.json();
        Object[] found = participant(lng(body, "eProductRecipientId", -1), me);
        Event e = (Event) found[0];
        Nominee n = (Nominee) found[1];
        if (!me.equals(e.senderId)) throw new HttpError(403, "FORBIDDEN", "Only the sender can cancel this eCard");
        if ("cancelled".equals(n.status)) throw new HttpError(409, "ALREADY_CANCELLED", "This eCard was already cancelled");
        if (str(body, "reason") == null || str(body, "reason").isBlank()) throw badRequest("A reason is required");
        JsonObject level = st.awardLevel(n.awardLevelId);
        if ("complete".equals(n.status) && level != null) st.addPoints(n.userId, -lng(level, "points", 0));
        n.status = "cancelled";
        n.cancelReason = str(body, "customReason") != null && !str(body, "customReason").isBlank() ? str(body, "customReason") : str(body, "reason");
        st.notices.removeIf(x -> x.eventId == e.id && x.userId.equals(n.userId));
        return State.submitted("eCard cancelled");
    }

    /** A custom eCard image (multipart) -> eproduct.UploadEProductResponse */
    private Object uploadECardImage(Req q) {
        q.user();
        byte[] bytes = q.firstFilePart();
        long id = st.nextId();
        st.images.put("ecard-upload-" + id + ".png", bytes);
        return obj("imageId", id, "imageUrl", st.base + "/images/ecard-upload-" + id + ".png", "deleted", false);
    }

    // ------------------------------------------------------------------ reward codes

    private JsonObject code(JsonObject body) {
        String code = str(body, "code");
        JsonObject c = code == null ? null : st.rewardCodes.get(code.trim().toUpperCase(Locale.ROOT));
        if (c == null) throw new HttpError(400, "INVALID_CODE", "This code is not valid");
        if (bool(c, "claimed", false)) throw new HttpError(400, "CODE_CLAIMED", "This code was already claimed");
        return c;
    }

    /** reward.ClaimCodeRequest -> reward.ClaimCodeResponse: the claim form of a valid code. */
    private Object validateCode(Req q) {
        String me = q.userId();
        JsonObject c = code(q.json());
        JsonObject program = st.programOrNull(lng(c, "programId", -1));
        JsonArray values = new JsonArray();
        if (program != null) {
            for (JsonElement v : arrOf(program, "corporateValues")) {
                values.add(obj("text", str(v.getAsJsonObject(), "text"), "value", str(v.getAsJsonObject(), "id")));
            }
        }
        JsonObject suggestions = obj("href", "/api/search/users");
        return obj("href", "/api/give/rewardCodes/validate", "rewardCodeForm", obj(
                "action", "/api/give/rewardCodes/claim", "method", "POST",
                "input", obj(
                        "code", obj("type", "hidden", "value", str(c, "code"), "required", true, "disabled", true),
                        "recipientId", obj("type", "search", "required", false, "disabled", false, "suggestions", suggestions),
                        "recognizerId", obj("type", "hidden", "required", true, "disabled", true, "suggestions", suggestions),
                        "claim", obj("type", "radio", "required", true, "disabled", false, "options", arr(List.of(
                                obj("text", "For Myself", "value", "self"), obj("text", "For Someone Else", "value", "others")))),
                        "achievementDescription", obj("type", "textarea", "required", true, "disabled", false, "max", 500),
                        "corporateValueId", obj("type", "select", "required", false, "disabled", false, "options", values))));
    }

    /** reward.ClaimCodeRequest -> reward.ClaimCodeSubmitResponse: the code's points go to the recipient. */
    private Object claimCode(Req q) {
        String me = q.userId();
        JsonObject body = q.json();
        JsonObject c = code(body);
        String recipient = str(body, "recipientId");
        if (recipient == null || recipient.isBlank()) recipient = me;
        JsonObject ru = st.userOrNull(recipient);
        if (ru == null || !st.active(ru)) throw new HttpError(400, "INVALID_RECIPIENT", "Recipient " + recipient + " is not an active user");
        String recognizer = str(body, "recognizerId") == null || str(body, "recognizerId").isBlank() ? me : str(body, "recognizerId");
        String description = str(body, "achievementDescription");
        if (description == null || description.isBlank()) throw badRequest("achievementDescription is required");
        c.addProperty("claimed", true);
        c.addProperty("claimedBy", recipient);
        long now = System.currentTimeMillis();
        Event e = new Event();
        e.id = st.nextId();
        e.type = "reward";
        e.senderId = recognizer;
        e.programId = lng(c, "programId", 0);
        e.corporateValueId = optLong(body, "corporateValueId");
        e.message = description.trim();
        e.title = str(c, "title");
        e.date = now;
        Nominee n = new Nominee();
        n.id = st.nextId();
        n.userId = recipient;
        n.status = "complete";
        n.completedAt = now;
        n.viewed = true;
        e.nominees.add(n);
        st.events.put(e.id, e);
        st.addPoints(recipient, lng(c, "points", 0));
        st.notify(recipient, "reward", e, recipient, now);
        return obj("claimed", true);
    }
}
