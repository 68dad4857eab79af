/*
 * Stand-in for the app's backend server (part of BackendServer): devices, accounts, logins and
 * tokens, account-change codes, profiles, statuses, friends and friend requests, blocks, reports,
 * Twitter invitations, stamp invitations, call results and the timeline.
 */
package standin.backend;

import com.google.gson.*;
import java.time.*;
import java.util.*;

abstract class UserRoutes extends BackendCore {
    final Map<Long, JsonObject> friendRequests = new LinkedHashMap<>(), blocks = new LinkedHashMap<>(),
            stampInvitations = new LinkedHashMap<>(), reports = new LinkedHashMap<>(), pushSettings = new HashMap<>();
    final List<JsonObject> twitterInvitations = new ArrayList<>(), events = new ArrayList<>();
    final Set<String> maybeOptouts = new HashSet<>();
    final Map<Long, Set<Long>> statusReads = new HashMap<>();
    final Map<String, Long> changeCodes = new HashMap<>();
    final Map<Long, String> firebaseTokens = new HashMap<>();
    static final int REVIEW_THRESHOLD = 3;

    UserRoutes(int port) { super(port); }

    // ---- model helpers ----
    JsonObject newUser(String name, String deviceUid) {
        long id = next("user");
        JsonObject u = obj("id", id, "name", name, "unique_id", candidate(), "gender", "", "description", "", "twitter_id", "",
                "image_url", null, "user_images", new JsonArray(), "custom_status", "", "is_status_hidden", false,
                "is_busy_hidden", false, "onboarding_finished", false, "initialized", false, "created_at", now());
        users.put(id, u);
        if (deviceUid != null) device(deviceUid).addProperty("user_id", id);
        return u;
    }

    JsonObject device(String uid) {
        return devices.computeIfAbsent(uid, k -> obj("id", next("device"), "uid", k, "os", null, "lang", null, "created_at", now()));
    }

    String candidate() {
        String c;
        do c = "user" + (1000 + next("unique")); while (uniqueTaken(c));
        return c;
    }

    boolean uniqueTaken(String c) {
        return users.values().stream().anyMatch(u -> u.get("unique_id").getAsString().equalsIgnoreCase(c));
    }

    /** Issues a token for the user (binding the device to it) and answers with both. */
    JsonObject session(long uid, String deviceUid) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, uid);
        if (deviceUid != null) device(deviceUid).addProperty("user_id", uid);
        return obj("token", t, "user", userJson(uid, null));
    }

    Long deviceUser(String uid) {
        JsonObject d = devices.get(uid);
        Long id = d == null || d.get("user_id") == null ? null : d.get("user_id").getAsLong();
        return id != null && users.containsKey(id) ? id : null;
    }

    JsonObject userJson(long id, Long viewer) {
        JsonObject u = found(users.get(id), "user").deepCopy();
        if (viewer != null && viewer != id) {
            Group fg = friendGroup(viewer, id);
            u.addProperty("is_friend", fg != null);
            u.add("friend_chat_group_id", js(fg == null ? null : fg.id()));
            u.addProperty("is_blocked", blocked(viewer, id));
        }
        return u;
    }

    void addImage(JsonObject u, String url, Long order) {
        if (url == null) return;
        JsonArray imgs = u.getAsJsonArray("user_images");
        imgs.add(obj("id", next("image"), "url", url, "order", order == null ? imgs.size() + 1 : order));
        List<JsonElement> l = new ArrayList<>(imgs.asList());
        l.sort(Comparator.comparingLong(e -> lid(e.getAsJsonObject(), "order")));
        u.add("user_images", js(l));
        u.add("image_url", l.get(0).getAsJsonObject().get("url"));
    }

    /**
     * The provider accounts the request's prefix[provider_attributes] name (provider:uid key to access
     * token or null), all checked before anything is written: 422 if one is linked to a user other than uid.
     */
    Map<String, String> links(Req r, String prefix, long uid) {
        Map<String, String> out = new LinkedHashMap<>();
        for (String prov : List.of("twitter", "facebook", "line")) {
            String a = prefix + "[" + prov + "_attributes]";
            String pu = r.p(a + "[uid]"), tok = r.p(a + "[access_token]", a + "[fb_access_token]");
            if (pu == null && tok == null) continue;
            String key = prov + ":" + (pu != null ? pu : tok);
            Long owner = accounts.get(key);
            if (owner != null && owner != uid) throw err(422, prov + " account already linked");
            out.put(key, tok);
        }
        return out;
    }

    void link(Map<String, String> links, long uid) {
        links.forEach((key, tok) -> {
            accounts.put(key, uid);
            if (tok != null) providerTokens.put(tok, uid);
        });
    }

    boolean blocked(long from, long to) {
        return blocks.values().stream().anyMatch(b -> lid(b, "from_id") == from && lid(b, "to_id") == to);
    }

    Group friendGroup(long a, long b) {
        for (Group g : groups.values())
            if (g.o.get("kind").getAsString().equals("friend") && g.members.containsKey(a) && g.members.containsKey(b) && a != b) return g;
        return null;
    }

    List<Long> friendsOf(long a) {
        List<Long> out = new ArrayList<>();
        for (Group g : groups.values())
            if (g.o.get("kind").getAsString().equals("friend") && g.members.containsKey(a))
                for (long m : g.members.keySet()) if (m != a) out.add(m);
        return out;
    }

    Group newGroup(String name, String kind, long owner) {
        long id = next("group");
        Group g = new Group(obj("id", id, "name", name, "kind", kind, "owner_id", owner, "image_url", null,
                "cover_url", defaultCoverUrl, "disclosure_range", "private", "created_at", now()));
        groups.put(id, g);
        addMember(g, owner);
        newRoom(g, kind.equals("friend") ? "" : name);
        return g;
    }

    Room newRoom(Group g, String name) {
        long id = next("room");
        Room rm = new Room(obj("id", id, "chat_group_id", g.id(), "name", name, "created_at", now()), g);
        rooms.put(id, rm);
        return rm;
    }

    void addMember(Group g, long uid) {
        if (g.blocked.contains(uid)) throw err(403, "user is blocked in this group");
        g.members.putIfAbsent(uid, obj("user_id", uid, "notification", true, "opened_chat", false, "unread_count", 0, "joined_at", now()));
    }

    Group befriend(long a, long b) {
        Group g = friendGroup(a, b);
        if (g != null) return g;
        g = newGroup("", "friend", a);
        addMember(g, b);
        event("friend", a, "friend_id", b);
        return g;
    }

    void removeMember(Group g, long uid) {
        for (Room rm : rooms.values()) if (rm.group == g) leaveRoom(rm, uid);
        g.members.remove(uid);
        if (g.members.isEmpty() || g.o.get("kind").getAsString().equals("friend")) deleteGroup(g);
        else if (lid(g.o, "owner_id") == uid) g.o.addProperty("owner_id", g.members.keySet().iterator().next());
    }

    void deleteGroup(Group g) {
        for (Room rm : new ArrayList<>(rooms.values()))
            if (rm.group == g) {
                for (long u : new ArrayList<>(rm.users.keySet())) leaveRoom(rm, u);
                rooms.remove(lid(rm.o, "id"));
                sessions.values().removeIf(s -> s.room == rm);
            }
        groups.remove(g.id());
    }

    Room roomOf(long uid) {
        for (Room rm : rooms.values()) if (rm.users.containsKey(uid)) return rm;
        return null;
    }

    void joinRoom(Room rm, long uid) {
        if (rm.users.containsKey(uid)) return;
        Room old = roomOf(uid);
        if (old != null) leaveRoom(old, uid);
        rm.met.put(uid, new HashSet<>(rm.users.keySet()));
        for (long o : rm.users.keySet()) rm.met.get(o).add(uid);
        rm.users.put(uid, obj("user_id", uid, "is_muted", false, "joined_at", now()));
        rm.since.put(uid, Instant.now().getEpochSecond());
        event("room", uid, "chat_group_id", rm.group.id(), "chat_group_room_id", lid(rm.o, "id"));
    }

    void leaveRoom(Room rm, long uid) {
        if (rm.users.remove(uid) == null) return;
        long start = rm.since.remove(uid);
        callLogs.add(new CallLog(uid, start, Instant.now().getEpochSecond() - start, rm.met.remove(uid)));
    }

    void event(String type, long uid, Object... extra) {
        JsonObject e = obj("id", next("event"), "type", type, "user_id", uid, "created_at", now());
        for (int i = 0; i < extra.length; i += 2) e.add((String) extra[i], js(extra[i + 1]));
        events.add(e);
    }

    void dropUser(long id) {
        users.remove(id);
        tokens.values().removeIf(v -> v == id);
        accounts.values().removeIf(v -> v == id);
        providerTokens.values().removeIf(v -> v == id);
        devices.values().forEach(d -> { if (d.has("user_id") && d.get("user_id").getAsLong() == id) d.remove("user_id"); });
        for (Group g : new ArrayList<>(groups.values())) if (g.members.containsKey(id)) removeMember(g, id);
        for (Map<Long, JsonObject> m : List.of(friendRequests, blocks, stampInvitations))
            m.values().removeIf(o -> lid(o, "from_id") == id || lid(o, "to_id") == id);
        twitterInvitations.removeIf(o -> lid(o, "from_id") == id || lid(o, "to_id") == id);
    }

    JsonObject status(long id, long viewer) {
        JsonObject u = found(users.get(id), "user");
        Room rm = roomOf(id);
        boolean hidden = u.get("is_status_hidden").getAsBoolean();
        String st = hidden ? "offline" : rm != null && !u.get("is_busy_hidden").getAsBoolean() ? "in_room" : "online";
        return obj("user_id", id, "user", userJson(id, viewer), "status", st, "custom_status", u.get("custom_status"),
                "custom_status_read", statusReads.getOrDefault(id, Set.of()).contains(viewer),
                "is_status_hidden", hidden, "is_busy_hidden", u.get("is_busy_hidden"),
                "chat_group_id", st.equals("in_room") ? rm.group.id() : null,
                "chat_group_room_id", st.equals("in_room") ? lid(rm.o, "id") : null);
    }

    JsonObject callResult(long id, Integer year) {
        long total = 0, count = 0, longest = 0;
        Map<Long, Long> partners = new HashMap<>();
        for (CallLog c : callLogs) {
            if (c.user() != id || year != null && Instant.ofEpochSecond(c.start()).atZone(ZoneOffset.UTC).getYear() != year) continue;
            total += c.seconds();
            count++;
            longest = Math.max(longest, c.seconds());
            for (long p : c.partners()) partners.merge(p, c.seconds(), Long::sum);
        }
        List<JsonElement> top = new ArrayList<>();
        partners.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue()))
                .filter(e -> users.containsKey(e.getKey())).limit(5)
                .forEach(e -> top.add(obj("user", userJson(e.getKey(), id), "total_call_time", e.getValue())));
        return obj("user_id", id, "year", year, "total_call_time", total, "call_count", count, "longest_call_time", longest, "partners", top);
    }

    JsonObject withUser(JsonObject o, String idKey, long viewer) {
        JsonObject c = o.deepCopy();
        c.add("user", userJson(lid(o, idKey), viewer));
        return c;
    }

    List<JsonElement> list(Collection<JsonObject> src, java.util.function.Predicate<JsonObject> keep, String idKey, long viewer) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonObject o : src) if (keep.test(o)) out.add(withUser(o, idKey, viewer));
        return out;
    }

    void userRoutes() {
        // devices and accounts
        route("POST", "/v1/devices", r -> {
            JsonObject d = device(r.need("device[uid]", "uid"));
            for (String k : List.of("os", "token", "adid", "origin", "country", "gaid")) {
                String v = r.p("device[" + k + "]", k);
                if (v != null) d.addProperty(k, v);
            }
            return obj("device", d);
        });
        route("PATCH", "/v1/devices/lang", r -> {
            JsonObject d = found(devices.get(r.need("device[uid]", "uid")), "device");
            d.addProperty("lang", r.need("device[lang]", "lang"));
            return obj("device", d);
        });
        route("GET", "/v1/users/android_login", r -> {
            Long u = deviceUser(Objects.requireNonNullElse(r.p("uid"), Objects.toString(r.header("X-Device-Id"), "")));
            return obj("users", u == null ? List.of() : List.of(userJson(u, null)));
        });
        route("POST", "/v2/users/login", r -> {
            String dev = r.need("user[uid]", "uid");
            return session(found(deviceUser(dev), "user"), dev);
        });
        route("POST", "/v2/users/guest_login", r -> {
            String dev = r.need("user[uid]", "uid");
            Long u = deviceUser(dev);
            return session(u != null ? u : lid(newUser("guest", dev), "id"), dev);
        });
        route("POST", "/v1/third_party_accounts/login", r -> {
            String prov = r.need("third_party_account[provider]", "provider"), uid = r.need("third_party_account[uid]", "uid");
            String tok = r.need("third_party_account[access_token]", "third_party_account[fb_access_token]", "access_token");
            long u = found(accounts.get(prov + ":" + uid), "account");
            providerTokens.put(tok, u);
            return session(u, r.p("third_party_account[device_uid]", "device_uid"));
        });
        route("POST", "/v2/users", r -> {
            String name = r.need("user[name]", "name"), dev = r.need("user[uid]");
            String uq = r.p("user[unique_id]", "unique_id");
            if (uq != null && !uq.isEmpty() && uniqueTaken(uq)) throw err(422, "unique_id already taken");
            Map<String, String> links = links(r, "user", 0); // user ids start at 1: any owner is another user
            JsonObject u = newUser(name, dev);
            long id = lid(u, "id");
            link(links, id);
            if (uq != null && !uq.isEmpty()) u.addProperty("unique_id", uq);
            for (String k : List.of("gender", "description", "twitter_id")) u.addProperty(k, Objects.toString(r.p("user[" + k + "]"), ""));
            String img = image(r, "image");
            if (img == null) img = r.p("user[user_images_attributes][][name]");
            addImage(u, img, r.l("user[user_images_attributes][][order]"));
            Long inviter = r.l("user[inviter][id]", "inviter_id");
            if (inviter != null && users.containsKey(inviter))
                twitterInvitations.add(obj("id", next("twitter_invitation"), "from_id", inviter, "to_id", id, "created_at", now()));
            return session(id, dev);
        });
        route("DELETE", "/v2/user", r -> {
            long id = meId(r);
            dropUser(id);
            return obj("id", id, "deleted", true);
        });
        route("POST", "/v1/users/{id}/init", r -> {
            JsonObject u = users.get(self(r, "id"));
            u.addProperty("initialized", true);
            return obj("user", u);
        });
        route("GET", "/v2/user/unique_id_candidate", r -> obj("unique_id", candidate()));
        route("POST", "/v1/account_change_codes", r -> {
            long id = meId(r);
            String code;
            do code = Long.toString(100000000L + random.nextInt(900000000), 36).toUpperCase(Locale.ROOT); while (changeCodes.containsKey(code));
            changeCodes.put(code, id);
            return obj("account_change_code", obj("code", code, "user_id", id));
        });
        route("POST", "/v1/account_change_codes/code_confirm", r -> {
            String code = r.need("account_change_code[code]", "code"), dev = r.need("account_change_code[device_uid]", "device_uid");
            long u = found(changeCodes.remove(code.toUpperCase(Locale.ROOT)), "account change code");
            return session(u, dev);
        });
        route("GET", "/users", r -> obj("users", users.keySet().stream().map(id -> userJson(id, null)).toList()));

        // profile
        route("GET", "/v1/users/{id}", r -> obj("user", userJson(r.id("id"), meId(r))));
        route("PATCH", "/v1/users/{id}", r -> {
            long id = self(r, "id");
            JsonObject u = users.get(id);
            String uq = r.p("user[unique_id]", "unique_id");
            if (uq != null && !uq.equalsIgnoreCase(u.get("unique_id").getAsString()) && uniqueTaken(uq)) throw err(422, "unique_id already taken");
            link(links(r, "user", id), id);
            for (String k : List.of("name", "gender", "description", "unique_id", "twitter_id")) {
                String v = r.p("edit_user[" + k + "]", "user[" + k + "]", k);
                if (v != null) u.addProperty(k, v);
            }
            addImage(u, image(r, "image"), null);
            return obj("user", u);
        });
        route("GET", "/v1/users/{id}/finish_onboarding", r -> {
            JsonObject u = users.get(self(r, "id"));
            u.addProperty("onboarding_finished", true);
            return obj("user", u);
        });
        route("POST", "/v1/users/user_images", r -> {
            JsonObject u = me(r);
            String url = image(r, "");
            if (url == null) url = r.need("user_image[name][_]", "user_image[name]", "name");
            addImage(u, url, r.l("order"));
            JsonArray imgs = u.getAsJsonArray("user_images");
            return obj("user_images", imgs, "user", u);
        });
        route("GET", "/v1/users/{id}/push_notification_settings", r -> obj("push_notification_setting", pushSetting(self(r, "id"))));
        route("PATCH", "/v1/users/{id}/push_notification_settings", r -> {
            JsonObject s = pushSetting(self(r, "id"));
            for (String k : s.keySet()) {
                Boolean b = r.b(k);
                if (b != null) s.addProperty(k, b);
            }
            return obj("push_notification_setting", s);
        });
        route("GET", "/v1/users/{id}/firebase_token", r ->
                obj("firebase_token", firebaseTokens.computeIfAbsent(self(r, "id"), k -> UUID.randomUUID().toString())));
        route("GET", "/v1/users/{id}/review_threshold", r -> {
            long id = self(r, "id"), calls = callLogs.stream().filter(c -> c.user() == id).count();
            return obj("review_threshold", REVIEW_THRESHOLD, "call_count", calls, "should_review", calls >= REVIEW_THRESHOLD);
        });
        route("GET", "/v1/users/{id}/free_room_invitation_image", r -> {
            me(r);
            JsonElement img = found(users.get(r.id("id")), "user").get("image_url");
            return obj("user_id", r.id("id"), "image_url", img.isJsonNull() ? defaultCoverUrl : img.getAsString());
        });
        route("GET", "/v1/users/{id}/call_result", r -> obj("call_result", callResult(self(r, "id"), null)));
        route("GET", "/v1/users/{id}/call_result_in_2021", r -> obj("call_result", callResult(self(r, "id"), 2021)));
        route("GET", "/v2/timeline", r -> {
            long me = meId(r);
            Set<Long> who = new HashSet<>(friendsOf(me));
            who.add(me);
            List<JsonElement> out = new ArrayList<>();
            for (int i = events.size() - 1; i >= 0 && out.size() < 50; i--)
                if (who.contains(lid(events.get(i), "user_id")) && users.containsKey(lid(events.get(i), "user_id")))
                    out.add(withUser(events.get(i), "user_id", me));
            return obj("timeline", out);
        });

        // statuses
        route("GET", "/v1/users/{id}/status", r -> obj("user_status", status(r.id("id"), meId(r))));
        route("PATCH", "/v1/users/{id}/custom_status", r -> {
            long id = self(r, "id");
            String text = r.p("custom_status");
            if (text == null) throw err(422, "missing parameter custom_status");
            users.get(id).addProperty("custom_status", text);
            users.get(id).addProperty("custom_status_updated_at", now());
            statusReads.remove(id);
            if (!text.isEmpty()) event("custom_status", id, "custom_status", text);
            return obj("user_status", status(id, id));
        });
        for (String flag : List.of("is_status_hidden", "is_busy_hidden"))
            route("PATCH", "/v1/users/{id}/" + flag, r -> {
                long id = self(r, "id");
                Boolean b = r.b(flag);
                if (b == null) throw err(422, "missing parameter " + flag);
                users.get(id).addProperty(flag, b);
                return obj("user_status", status(id, id));
            });
        route("PATCH", "/v1/users/{id}/custom_status_reads", r -> {
            long id = self(r, "id");
            List<Long> read = new ArrayList<>();
            for (long to : ids(r.need("to_ids")))
                if (users.containsKey(to)) { statusReads.computeIfAbsent(to, k -> new HashSet<>()).add(id); read.add(to); }
            return obj("read_user_ids", read);
        });

        // friends
        route("GET", "/v1/users/{id}/user_friends", r -> {
            long me = meId(r);
            found(users.get(r.id("id")), "user");
            return page("user_friends", friendsOf(r.id("id")).stream().map(f -> (JsonElement) userJson(f, me)).toList(), r, 20);
        });
        route("GET", "/v1/users/{id}/user_friends/status", r -> {
            long id = self(r, "id");
            List<Long> only = ids(r.p("friend_ids"));
            String filter = r.p("filter");
            List<JsonElement> out = new ArrayList<>();
            for (long f : friendsOf(id)) {
                JsonObject st = status(f, id);
                if ((only.isEmpty() || only.contains(f)) && (filter == null || filter.isEmpty() || filter.equals("all")
                        || filter.equals(st.get("status").getAsString()))) out.add(st);
            }
            return page("user_friends", out, r, 20);
        });
        route("GET", "/v1/users/{id}/user_friends/search", r -> {
            long id = self(r, "id");
            String q = r.need("query").toLowerCase(Locale.ROOT);
            List<JsonElement> out = new ArrayList<>();
            for (long f : friendsOf(id)) {
                JsonObject u = users.get(f);
                if ((u.get("name").getAsString() + "\n" + u.get("unique_id").getAsString()).toLowerCase(Locale.ROOT).contains(q))
                    out.add(userJson(f, id));
            }
            return page("user_friends", out, r, 20);
        });
        route("POST", "/v1/users/{id}/user_friends/confirm_joined_room", r -> {
            long id = self(r, "id");
            List<JsonElement> out = new ArrayList<>();
            for (long f : friendsOf(id)) if (roomOf(f) != null) out.add(status(f, id));
            return obj("user_friends", out);
        });
        route("GET", "/v1/users/{id}/maybe_friends", r -> {
            long id = self(r, "id");
            Set<Long> friends = new HashSet<>(friendsOf(id));
            Map<Long, Integer> score = new HashMap<>();
            for (long f : friends) for (long ff : friendsOf(f)) score.merge(ff, 1, Integer::sum);
            for (Group g : groups.values())
                if (g.o.get("kind").getAsString().equals("group") && g.members.containsKey(id))
                    for (long m : g.members.keySet()) score.merge(m, 0, Integer::sum);
            List<JsonElement> out = new ArrayList<>();
            score.entrySet().stream().sorted(Map.Entry.<Long, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                    .filter(e -> e.getKey() != id && !friends.contains(e.getKey()) && !blocked(id, e.getKey()) && !blocked(e.getKey(), id)
                            && !maybeOptouts.contains(id + ":" + e.getKey()) && users.containsKey(e.getKey()))
                    .forEach(e -> { JsonObject u = userJson(e.getKey(), id); u.addProperty("mutual_friends_count", e.getValue()); out.add(u); });
            return page("maybe_friends", out, r, 20);
        });
        route("POST", "/v1/users/{id}/user_friends/maybe_friends_optout", r -> {
            long id = self(r, "id"), to = r.needL("to_id");
            found(users.get(to), "user");
            maybeOptouts.add(id + ":" + to);
            return obj("user_id", to, "opted_out", true);
        });
        route("GET", "/v1/users/{id}/twitter_invitations", r -> {
            long id = self(r, "id");
            List<JsonElement> out = list(twitterInvitations, o -> lid(o, "from_id") == id, "to_id", id);
            if ("1".equals(r.p("random"))) Collections.shuffle(out, random);
            return page("twitter_invitations", out, r, 100);
        });
        route("DELETE", "/v1/users/{id}/twitter_invitations/{toId}", r -> {
            long id = self(r, "id"), to = r.id("toId");
            if (!twitterInvitations.removeIf(o -> lid(o, "from_id") == id && lid(o, "to_id") == to)) throw err(404, "twitter invitation not found");
            return obj("to_id", to, "deleted", true);
        });
        route("GET", "/v2/users/{id}/friend_requests", r -> {
            long id = self(r, "id");
            return obj("received", list(friendRequests.values(), o -> lid(o, "to_id") == id, "from_id", id),
                    "sent", list(friendRequests.values(), o -> lid(o, "from_id") == id, "to_id", id));
        });
        route("POST", "/v1/users/{id}/friend_requests", r -> {
            long id = self(r, "id"), to = r.needL("to_id");
            found(users.get(to), "user");
            if (to == id || friendGroup(id, to) != null) throw err(422, "already friends");
            if (blocked(to, id) || blocked(id, to)) throw err(403, "blocked");
            for (JsonObject fr : friendRequests.values()) if (lid(fr, "from_id") == id && lid(fr, "to_id") == to) return obj("friend_request", fr);
            long frId = next("friend_request");
            friendRequests.put(frId, obj("id", frId, "from_id", id, "to_id", to, "created_at", now()));
            return obj("friend_request", withUser(friendRequests.get(frId), "to_id", id));
        });
        route("PATCH", "/v1/users/{id}/friend_requests/{frId}", r -> {
            long id = self(r, "id");
            JsonObject fr = found(friendRequests.get(r.id("frId")), "friend request");
            if (lid(fr, "to_id") != id) throw err(403, "not addressed to you");
            friendRequests.remove(r.id("frId"));
            Group g = befriend(lid(fr, "from_id"), id);
            return obj("friend_request", withUser(fr, "from_id", id), "chat_group_id", g.id());
        });
        route("DELETE", "/v1/users/{id}/friend_requests/{frId}", r -> {
            long id = self(r, "id");
            JsonObject fr = found(friendRequests.get(r.id("frId")), "friend request");
            if (lid(fr, "to_id") != id && lid(fr, "from_id") != id) throw err(403, "not your friend request");
            friendRequests.remove(r.id("frId"));
            return obj("friend_request", fr, "deleted", true);
        });

        // blocks, reports
        route("POST", "/v1/users/{id}/user_blocks", r -> {
            long id = self(r, "id"), to = r.needL("to_id");
            found(users.get(to), "user");
            if (to == id) throw err(422, "cannot block yourself");
            for (JsonObject b : blocks.values()) if (lid(b, "from_id") == id && lid(b, "to_id") == to) return obj("user_block", withUser(b, "to_id", id));
            friendRequests.values().removeIf(o -> Set.of(lid(o, "from_id"), lid(o, "to_id")).equals(Set.of(id, to)));
            long bid = next("block");
            blocks.put(bid, obj("id", bid, "from_id", id, "to_id", to, "created_at", now()));
            return obj("user_block", withUser(blocks.get(bid), "to_id", id));
        });
        route("GET", "/v1/users/{id}/user_blocks", r -> {
            long id = self(r, "id");
            return obj("user_blocks", list(blocks.values(), o -> lid(o, "from_id") == id, "to_id", id));
        });
        route("*", "/v1/users/{id}/user_blocks/unblock", r -> {
            long id = self(r, "id"), to = r.needL("to_id");
            JsonObject b = blocks.values().stream().filter(o -> lid(o, "from_id") == id && lid(o, "to_id") == to).findFirst().orElse(null);
            blocks.remove(lid(found(b, "block"), "id"));
            return obj("user_block", b, "deleted", true);
        });
        route("POST", "/v1/users/{id}/user_reports", r -> {
            long id = self(r, "id"), to = r.needL("to_id");
            found(users.get(to), "user");
            long rid = next("report");
            reports.put(rid, obj("id", rid, "from_id", id, "to_id", to, "description", Objects.toString(r.p("description"), ""), "created_at", now()));
            return obj("user_report", reports.get(rid));
        });

        // stamp invitations
        route("*", "/v1/users/{id}/stamp_invitations", r -> {
            long id = self(r, "id");
            if (r.method.equals("GET") && r.p("to_id") == null)
                return obj("received", list(stampInvitations.values(), o -> lid(o, "to_id") == id, "from_id", id),
                        "sent", list(stampInvitations.values(), o -> lid(o, "from_id") == id, "to_id", id));
            long to = r.needL("to_id"), sticker = r.needL("sticker_id");
            found(users.get(to), "user");
            if (blocked(to, id)) throw err(403, "blocked");
            long sid = next("stamp_invitation");
            stampInvitations.put(sid, obj("id", sid, "from_id", id, "to_id", to, "sticker_id", sticker, "approval", null, "created_at", now()));
            return obj("stamp_invitation", withUser(stampInvitations.get(sid), "to_id", id));
        });
        route("PATCH", "/v1/users/{id}/stamp_invitations/{stampInvitationId}", r -> {
            long id = self(r, "id");
            JsonObject si = found(stampInvitations.get(r.id("stampInvitationId")), "stamp invitation");
            if (lid(si, "to_id") != id) throw err(403, "not addressed to you");
            Boolean ok = r.b("approval");
            if (ok == null) throw err(422, "missing parameter approval");
            si.addProperty("approval", ok);
            si.addProperty("answered_at", now());
            return obj("stamp_invitation", withUser(si, "from_id", id));
        });
    }

    JsonObject pushSetting(long id) {
        return pushSettings.computeIfAbsent(id, k -> obj("friend_request", true, "chat", true, "room", true, "stamp_invitation", true, "game", true));
    }
}
