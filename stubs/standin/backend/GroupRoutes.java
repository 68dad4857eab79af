/*
 * Stand-in for the app's backend server (part of BackendServer): chat groups and their users,
 * rooms and room users, room sessions (content start/join/leave/finish/reset), word-wolf games,
 * room videos, internal/external apps and invitations.
 */
package standin.backend;

import com.google.gson.*;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.*;

abstract class GroupRoutes extends UserRoutes {
    final Map<Long, JsonObject> categories = new LinkedHashMap<>(), externalApps = new LinkedHashMap<>(), internalApps = new LinkedHashMap<>();
    final Map<Long, List<String[]>> wordPairs = new HashMap<>();
    final Map<Long, Set<Long>> installations = new HashMap<>();
    static final int TALK_SECONDS = 180;

    GroupRoutes(int port) { super(port); }

    Group group(Req r, long me) {
        Group g = found(groups.get(r.id("id")), "chat group");
        if (!g.members.containsKey(me)) throw err(403, "not a member of this chat group");
        return g;
    }

    Room room(Req r, long me) {
        Group g = group(r, me);
        Room rm = rooms.get(r.id("roomId"));
        if (rm == null || rm.group != g) throw err(404, "chat group room not found");
        return rm;
    }

    Session session(Req r, long me) {
        Room rm = room(r, me);
        Session s = sessions.get(r.id("sessionId"));
        if (s == null || s.room != rm) throw err(404, "chat group room session not found");
        return s;
    }

    Group owned(Req r, long me) {
        Group g = group(r, me);
        if (lid(g.o, "owner_id") != me) throw err(403, "only the owner may do this");
        return g;
    }

    JsonObject groupJson(Group g, long viewer) {
        JsonObject o = g.o.deepCopy();
        List<JsonElement> us = new ArrayList<>(), rs = new ArrayList<>();
        for (long m : g.members.keySet()) {
            JsonObject u = userJson(m, viewer);
            u.addProperty("is_owner", m == lid(g.o, "owner_id"));
            us.add(u);
        }
        for (Room rm : rooms.values()) if (rm.group == g) rs.add(roomJson(rm, viewer));
        o.add("users", js(us));
        o.add("chat_group_user", js(g.members.get(viewer)));
        o.add("chat_group_rooms", js(rs));
        return o;
    }

    JsonObject roomJson(Room rm, long viewer) {
        JsonObject o = rm.o.deepCopy();
        List<JsonElement> us = new ArrayList<>();
        for (JsonObject ru : rm.users.values()) {
            JsonObject u = ru.deepCopy();
            u.add("user", userJson(lid(ru, "user_id"), viewer));
            us.add(u);
        }
        o.add("chat_group_room_users", js(us));
        o.add("chat_group_room_session", rm.active == null ? JsonNull.INSTANCE : sessionJson(rm.active, viewer));
        o.add("video", js(rm.video));
        return o;
    }

    JsonObject sessionJson(Session s, long viewer) {
        JsonObject o = s.o.deepCopy();
        List<JsonElement> us = new ArrayList<>();
        for (JsonObject su : s.users.values()) us.add(withUser(su, "user_id", viewer));
        o.add("chat_group_room_session_users", js(us));
        return o;
    }

    JsonObject addSessionUser(Session s, long uid, boolean owner, boolean observer) {
        found(users.get(uid), "user");
        for (JsonObject su : s.users.values()) if (lid(su, "user_id") == uid) throw err(422, "user already in session");
        long id = next("session_user");
        s.users.put(id, obj("id", id, "user_id", uid, "is_owner", owner, "is_observer", observer, "created_at", now()));
        return s.users.get(id);
    }

    List<Long> players(Session s) {
        List<Long> out = new ArrayList<>();
        for (JsonObject su : s.users.values()) if (!su.get("is_observer").getAsBoolean()) out.add(lid(su, "user_id"));
        return out;
    }

    /** The game as the viewer may see it: words and wolves only for the viewer until it is judged. */
    JsonObject gameJson(Session s, long viewer) {
        JsonObject g = found(s.game, "wordwolf game").deepCopy();
        boolean wolf = g.getAsJsonArray("wolf_ids").contains(new JsonPrimitive(viewer));
        boolean plays = players(s).contains(viewer);
        g.addProperty("my_word", plays ? g.get(wolf ? "wolf_word" : "citizen_word").getAsString() : null);
        if (!g.get("status").getAsString().equals("judged")) {
            g.remove("wolf_ids");
            g.remove("wolf_word");
            g.remove("citizen_word");
            g.addProperty("is_wolf", plays && wolf);
        }
        g.add("player_ids", js(players(s)));
        return obj("wordwolf", g);
    }

    void groupRoutes() {
        route("GET", "/v1/chat_groups", r -> {
            long me = meId(r);
            return obj("chat_groups", groups.values().stream().filter(g -> g.members.containsKey(me)).map(g -> (JsonElement) groupJson(g, me)).toList());
        });
        route("GET", "/v1/chat_groups/default_cover", r -> obj("default_cover", obj("url", defaultCoverUrl)));
        route("POST", "/v2/chat_groups", r -> {
            long me = meId(r);
            Group g = newGroup(r.need("chat_group[name]"), "group", me);
            for (long u : ids(r.p("chat_group[user_ids]", "user_ids"))) if (users.containsKey(u)) addMember(g, u);
            editGroup(r, g);
            return obj("chat_group", groupJson(g, me));
        });
        route("GET", "/v1/chat_groups/{id}", r -> {
            long me = meId(r);
            return obj("chat_group", groupJson(group(r, me), me));
        });
        route("PATCH", "/v1/chat_groups/{id}", r -> {
            long me = meId(r);
            Group g = group(r, me);
            String name = r.p("chat_group[name]");
            if (name != null) g.o.addProperty("name", name);
            editGroup(r, g);
            return obj("chat_group", groupJson(g, me));
        });
        route("DELETE", "/v1/chat_groups/{id}", r -> {
            long me = meId(r);
            Group g = group(r, me);
            if (!g.o.get("kind").getAsString().equals("friend")) owned(r, me);
            deleteGroup(g);
            return obj("chat_group", g.o, "deleted", true);
        });
        route("POST", "/v1/chat_groups/{id}/chat_group_users", r -> {
            long me = meId(r);
            Group g = group(r, me);
            List<Long> add = ids(r.need("chat_group_user[user_ids]", "user_ids"));
            for (long u : add) found(users.get(u), "user");
            for (long u : add) addMember(g, u);
            return obj("chat_group", groupJson(g, me));
        });
        route("DELETE", "/v1/chat_groups/{id}/chat_group_users", r -> {
            long me = meId(r);
            Group g = group(r, me);
            long uid = Objects.requireNonNullElse(r.l("user_id"), me);
            if (uid != me) throw err(403, "you can only leave yourself");
            removeMember(g, me);
            return obj("chat_group_id", g.id(), "user_id", me, "left", true);
        });
        route("*", "/v1/chat_groups/{id}/chat_group_users/kick_user", r -> {
            long me = meId(r);
            Group g = owned(r, me);
            long uid = r.needL("user_id");
            found(g.members.get(uid), "chat group user");
            if (uid == me) throw err(422, "cannot kick yourself");
            removeMember(g, uid);
            return obj("chat_group", groupJson(g, me));
        });
        route("PATCH", "/v1/chat_groups/{id}/chat_group_users/transfer_owner", r -> {
            long me = meId(r);
            Group g = owned(r, me);
            long uid = r.needL("user_id");
            found(g.members.get(uid), "chat group user");
            g.o.addProperty("owner_id", uid);
            return obj("chat_group", groupJson(g, me));
        });
        for (String what : List.of("notification", "opened_chat", "clear_unread_count"))
            route("PATCH", "/v1/chat_groups/{id}/chat_group_users/" + what, r -> {
                long me = meId(r);
                Group g = group(r, me);
                JsonObject m = found(g.members.get(Objects.requireNonNullElse(r.l("user_id"), me)), "chat group user");
                if (what.equals("clear_unread_count")) m.addProperty("unread_count", 0);
                else {
                    Boolean b = r.b(what);
                    if (b == null && what.equals("notification")) throw err(422, "missing parameter notification");
                    m.addProperty(what, b == null || b);
                }
                return obj("chat_group_user", m);
            });
        route("GET", "/v1/chat_groups/{id}/chat_group_blocked_users", r -> { long me = meId(r); return blockedJson(group(r, me), me); });
        route("POST", "/v1/chat_groups/{id}/chat_group_blocked_users", r -> {
            long me = meId(r);
            Group g = owned(r, me);
            long uid = r.needL("user_id");
            found(users.get(uid), "user");
            if (uid == me) throw err(422, "cannot block yourself");
            if (g.members.containsKey(uid)) removeMember(g, uid);
            g.blocked.add(uid);
            return blockedJson(g, me);
        });
        route("DELETE", "/v1/chat_groups/{id}/chat_group_blocked_users/{blockedUserId}", r -> {
            long me = meId(r);
            Group g = owned(r, me);
            if (!g.blocked.remove(r.id("blockedUserId"))) throw err(404, "blocked user not found");
            return blockedJson(g, me);
        });

        // rooms
        route("GET", "/v1/chat_groups/{id}/chat_group_rooms", r -> {
            long me = meId(r);
            Group g = group(r, me);
            return obj("chat_group_rooms", rooms.values().stream().filter(rm -> rm.group == g).map(rm -> (JsonElement) roomJson(rm, me)).toList());
        });
        route("POST", "/v2/chat_groups/{id}/chat_group_rooms", r -> {
            long me = meId(r);
            Group g = group(r, me);
            Room rm = newRoom(g, Objects.requireNonNullElse(r.p("chat_group_room[name]", "name", "chat_group_room[_]"), ""));
            rm.o.addProperty("is_free", true);
            joinRoom(rm, me);
            return obj("chat_group_room", roomJson(rm, me));
        });
        route("PATCH", "/v1/chat_groups/{id}/chat_group_rooms/{roomId}", r -> {
            long me = meId(r);
            Room rm = room(r, me);
            rm.o.addProperty("name", r.need("chat_group_room[name]", "name", "chat_group_room[_]"));
            return obj("chat_group_room", roomJson(rm, me));
        });
        route("*", "/v1/chat_groups/{id}/chat_group_rooms/{roomId}/chat_group_room_users", r -> {
            long me = meId(r);
            Room rm = room(r, me);
            switch (r.method) {
                case "POST" -> joinRoom(rm, me);
                case "DELETE" -> { found(rm.users.get(me), "chat group room user"); leaveRoom(rm, me); }
                case "PATCH" -> {
                    JsonObject ru = found(rm.users.get(me), "chat group room user");
                    for (Map.Entry<String, String> e : r.f.entrySet()) {
                        String k = snake(e.getKey().replaceAll(".*\\[|]", ""));
                        if (k.equals("user_id") || k.equals("joined_at")) continue;
                        Boolean b = r.b(e.getKey());
                        ru.add(k, b != null ? new JsonPrimitive(b) : new JsonPrimitive(e.getValue()));
                    }
                }
                default -> { }
            }
            return obj("chat_group_room", roomJson(rm, me));
        });
        route("GET", "/v1/chat_groups/{id}/chat_group_rooms/{roomId}/chat_group_room_sessions/candidates", r -> {
            long me = meId(r);
            Room rm = room(r, me);
            List<JsonElement> out = new ArrayList<>();
            for (long u : rm.users.keySet()) {
                JsonObject j = userJson(u, me);
                j.addProperty("is_playing", rm.active != null && rm.active.users.values().stream().anyMatch(su -> lid(su, "user_id") == u));
                out.add(j);
            }
            return obj("candidates", out);
        });
        for (String kind : List.of("internal_apps", "external_apps"))
            route("GET", "/v1/chat_groups/{id}/chat_group_rooms/{roomId}/" + kind, r -> {
                Room rm = room(r, meId(r));
                List<JsonElement> out = new ArrayList<>();
                for (JsonObject app : (kind.equals("internal_apps") ? internalApps : externalApps).values()) {
                    JsonObject a = app.deepCopy();
                    List<Long> have = rm.users.keySet().stream().filter(u -> installations.getOrDefault(u, Set.of()).contains(lid(app, "id"))).toList();
                    if (kind.equals("external_apps")) {
                        if (have.isEmpty()) continue;
                        a.add("installed_user_ids", js(have));
                    }
                    a.addProperty("is_playing", rm.active != null && rm.active.o.get("app_type").getAsString().startsWith(kind.substring(0, 8))
                            && lid(rm.active.o, "app_id") == lid(app, "id"));
                    out.add(a);
                }
                return obj(kind, out);
            });
        route("GET", "/v1/external_apps", r -> {
            Long me = bearer(r);
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject app : externalApps.values()) {
                JsonObject c = app.deepCopy();
                c.addProperty("installed", me != null && installations.getOrDefault(me, Set.of()).contains(lid(app, "id")));
                out.add(c);
            }
            return obj("external_apps", out);
        });
        route("POST", "/v1/external_app_installations", r -> {
            long me = meId(r);
            List<Long> appIds = ids(r.need("external_app_installation[external_app_ids]", "external_app_ids"));
            for (long a : appIds) found(externalApps.get(a), "external app");
            installations.put(me, new LinkedHashSet<>(appIds));
            return obj("external_app_installation", obj("user_id", me, "external_app_ids", appIds));
        });

        // sessions
        String ses = "/v1/chat_groups/{id}/chat_group_rooms/{roomId}/chat_group_room_sessions";
        route("POST", ses, r -> {
            long me = meId(r);
            Room rm = room(r, me);
            if (rm.active != null) throw err(409, "a session is already running in this room");
            long app = r.needL("chat_group_room_session[app_id]", "app_id");
            long id = next("session");
            Session s = new Session(obj("id", id, "chat_group_room_id", lid(rm.o, "id"), "app_id", app,
                    "app_type", r.need("chat_group_room_session[app_type]", "app_type"), "status", "playing", "owner_id", me, "created_at", now()), rm);
            addSessionUser(s, me, true, false);
            for (long u : ids(r.p("chat_group_room_session[user_ids]", "user_ids"))) if (u != me) addSessionUser(s, u, false, false);
            sessions.put(id, s);
            rm.active = s;
            event("game", me, "chat_group_room_session_id", id, "app_id", app);
            return obj("chat_group_room_session", sessionJson(s, me));
        });
        route("POST", ses + "/{sessionId}/chat_group_room_session_users", r -> {
            long me = meId(r);
            Session s = session(r, me);
            if (!s.o.get("status").getAsString().equals("playing")) throw err(422, "session is finished");
            JsonObject su = addSessionUser(s, r.needL("chat_group_room_session_user[user_id]", "user_id"),
                    Boolean.TRUE.equals(r.b("is_owner")), Boolean.TRUE.equals(r.b("is_observer")));
            return obj("chat_group_room_session_user", withUser(su, "user_id", me));
        });
        route("DELETE", ses + "/{sessionId}/chat_group_room_session_users/{sessionUserId}", r -> {
            long me = meId(r);
            Session s = session(r, me);
            found(s.users.remove(r.id("sessionUserId")), "chat group room session user");
            return obj("chat_group_room_session", sessionJson(s, me));
        });
        route("DELETE", ses + "/{sessionId}", r -> {
            long me = meId(r);
            Session s = session(r, me);
            s.o.addProperty("status", "finished");
            s.o.addProperty("finished_at", now());
            if (s.room.active == s) s.room.active = null;
            return obj("chat_group_room_session", sessionJson(s, me));
        });
        route("POST", ses + "/{sessionId}/reset", r -> {
            long me = meId(r);
            Session s = session(r, me);
            s.game = null;
            s.o.addProperty("status", "playing");
            s.o.addProperty("reset_at", now());
            s.room.active = s;
            return obj("chat_group_room_session", sessionJson(s, me));
        });
        route("POST", ses + "/{sessionId}/general_game/notify", r -> {
            long me = meId(r);
            Session s = session(r, me);
            List<Long> sent = new ArrayList<>();
            for (long u : ids(r.need("notify[user_ids]", "user_ids"))) {
                JsonObject m = s.room.group.members.get(u);
                if (m == null || u == me) continue;
                m.addProperty("unread_count", m.get("unread_count").getAsInt() + 1);
                sent.add(u);
            }
            return obj("notify", obj("chat_group_room_session_id", lid(s.o, "id"), "category", r.needL("notify[category]", "category"), "user_ids", sent));
        });

        // word wolf
        route("GET", "/v1/wordwolf_contents", r -> obj("wordwolf_contents", new ArrayList<>(categories.values())));
        String ww = ses + "/{sessionId}/wordwolf";
        route("GET", ww, r -> { long me = meId(r); return gameJson(session(r, me), me); });
        route("POST", ww, r -> {
            long me = meId(r);
            Session s = session(r, me);
            long cat = r.needL("wordwolf[category]", "category", "category_id");
            found(categories.get(cat), "wordwolf content");
            long wolves = Objects.requireNonNullElse(r.l("number_of_wolves"), 1L);
            List<Long> ps = new ArrayList<>(players(s));
            if (wolves < 1 || wolves >= ps.size()) throw err(422, "number_of_wolves must be at least 1 and fewer than the players");
            List<String[]> pairs = wordPairs.get(cat);
            String[] pair = pairs.get((int) ((next("wordwolf_play:" + cat) - 1) % pairs.size()));
            Collections.shuffle(ps, random);
            s.game = obj("category_id", cat, "number_of_wolves", wolves, "citizen_word", pair[0], "wolf_word", pair[1],
                    "wolf_ids", ps.subList(0, (int) wolves), "votes", new JsonObject(), "status", "talking",
                    "game_finish_time", Instant.now().getEpochSecond() + TALK_SECONDS, "winner", null, "started_at", now());
            return gameJson(s, me);
        });
        route("POST", ww + "/change_duration", r -> {
            long me = meId(r);
            Session s = session(r, me);
            JsonObject g = found(s.game, "wordwolf game");
            Long at = r.l("game_finish_time");
            boolean plus = !Boolean.FALSE.equals(r.b("is_plus"));
            g.addProperty("game_finish_time", at != null ? at : g.get("game_finish_time").getAsLong() + (plus ? 60 : -60));
            g.addProperty("is_plus", plus);
            return gameJson(s, me);
        });
        route("PATCH", ww + "/vote", r -> {
            long me = meId(r);
            Session s = session(r, me);
            JsonObject g = found(s.game, "wordwolf game");
            long from = r.needL("from_id"), to = r.needL("to_id");
            if (!players(s).contains(from) || !players(s).contains(to)) throw err(422, "voter and target must be players");
            if (g.get("status").getAsString().equals("judged")) throw err(422, "game already judged");
            g.getAsJsonObject("votes").addProperty(Long.toString(from), to);
            g.addProperty("status", g.getAsJsonObject("votes").size() >= players(s).size() ? "voted" : "voting");
            return gameJson(s, me);
        });
        route("PATCH", ww + "/judge", r -> {
            long me = meId(r);
            Session s = session(r, me);
            JsonObject g = found(s.game, "wordwolf game");
            Map<Long, Integer> tally = new HashMap<>();
            for (Map.Entry<String, JsonElement> v : g.getAsJsonObject("votes").entrySet()) tally.merge(v.getValue().getAsLong(), 1, Integer::sum);
            if (tally.isEmpty()) throw err(422, "no votes");
            int max = Collections.max(tally.values());
            List<Long> top = tally.entrySet().stream().filter(e -> e.getValue() == max).map(Map.Entry::getKey).sorted().toList();
            boolean caught = top.size() == 1 && g.getAsJsonArray("wolf_ids").contains(new JsonPrimitive(top.get(0)));
            g.add("most_voted_ids", js(top));
            g.addProperty("winner", caught ? "citizen" : "wolf");
            g.addProperty("status", "judged");
            return gameJson(s, me);
        });

        // video
        String vid = "/v1/chat_groups/{id}/chat_group_rooms/{roomId}/video";
        route("GET", vid, r -> obj("video", found(room(r, meId(r)).video, "video")));
        route("DELETE", vid, r -> {
            Room rm = room(r, meId(r));
            found(rm.video, "video");
            rm.video = null;
            return obj("deleted", true);
        });
        route("PATCH", vid, r -> {
            long me = meId(r);
            Room rm = room(r, me);
            if (rm.video == null) rm.video = obj("id", next("video"), "video_id", null, "paused", false, "elapsed_time", 0, "is_search", false);
            String v = r.p("video[videoId]", "video_id");
            if (v != null) rm.video.addProperty("video_id", v);
            for (String k : List.of("paused", "is_search")) if (r.b(k) != null) rm.video.addProperty(k, r.b(k));
            if (r.l("elapsed_time") != null) rm.video.addProperty("elapsed_time", r.l("elapsed_time"));
            rm.video.addProperty("updated_by", me);
            rm.video.addProperty("updated_at", now());
            return obj("video", rm.video);
        });

        // invitations
        route("GET", "/v1/invitations", r -> {
            long uid = r.needL("userId", "user_id");
            String type = r.need("type");
            JsonObject inv = obj("type", type, "user", userJson(uid, null));
            if (type.equals("group")) {
                Group g = found(groups.get(r.needL("chat_group_id")), "chat group");
                if (!g.members.containsKey(uid)) throw err(404, "inviter is not in this chat group");
                inv.add("chat_group", obj("id", g.id(), "name", g.o.get("name"), "image_url", g.o.get("image_url"), "users_count", g.members.size()));
            }
            return obj("invitation", inv);
        });
        route("POST", "/v1/invitations/encrypt", r -> {
            JsonObject o = new JsonObject();
            r.f.forEach(o::addProperty);
            return obj("code", Base64.getUrlEncoder().withoutPadding().encodeToString(o.toString().getBytes(StandardCharsets.UTF_8)));
        });
        route("POST", "/v1/invitations/decrypt", r -> {
            try {
                return obj("invitation", JsonParser.parseString(new String(Base64.getUrlDecoder().decode(r.need("code")), StandardCharsets.UTF_8)));
            } catch (IllegalArgumentException | JsonParseException e) {
                throw err(422, "invalid code");
            }
        });
        route("POST", "/v1/invitations/accept_friend_request", r -> {
            long me = meId(r), uid = r.needL("user_id", "inviter_id");
            found(users.get(uid), "user");
            if (uid == me) throw err(422, "cannot befriend yourself");
            if (blocked(uid, me) || blocked(me, uid)) throw err(403, "blocked");
            return obj("chat_group", groupJson(befriend(uid, me), me));
        });
        route("POST", "/v1/invitations/join_chat_group", r -> {
            long me = meId(r);
            Group g = found(groups.get(r.needL("chat_group_id")), "chat group");
            addMember(g, me);
            return obj("chat_group", groupJson(g, me));
        });
    }

    private JsonObject blockedJson(Group g, long me) {
        return obj("chat_group_blocked_users", g.blocked.stream().filter(users::containsKey).map(u -> (JsonElement) userJson(u, me)).toList());
    }

    private void editGroup(Req r, Group g) {
        String img = image(r, "image"), cover = image(r, "cover"), range = r.p("chat_group[disclosure_range]", "disclosure_range");
        if (img != null) g.o.addProperty("image_url", img);
        if (cover != null) g.o.addProperty("cover_url", cover);
        if (range != null) g.o.addProperty("disclosure_range", range);
    }
}
