/*
 * Stand-in for the app's backend API server (every endpoint of the Retrofit interfaces in
 * com.bellevo.cocalero.data.source.network.api), and for the other HTTP endpoints the app calls
 * that can't be reached here: the video store's catalogue, playback-resources and usage endpoints
 * that AmazonRestClient calls, Twitter's v2 GET /2/users/me and v1.1 account/verify_credentials (the
 * e-mail the Twitter kit asks for). All data lives in memory; ids come from counters. Run main (port
 * argument, default 8080) or new BackendServer(port).start().
 */
package standin.backend;

import com.google.gson.*;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;

public class BackendServer extends GroupRoutes {
    private final Map<String, JsonObject> amazonTitles = new LinkedHashMap<>(), amazonAccounts = new LinkedHashMap<>(),
            twitterUsers = new LinkedHashMap<>();
    private static final String MIN_APP_VERSION = "0.0.0";
    private static final Pattern OAUTH_TOKEN = Pattern.compile("oauth_token=\"([^\"]*)\"");

    public BackendServer(int port) {
        super(port);
        addWordWolfCategory("食べ物", new String[]{"りんご", "なし"}, new String[]{"ラーメン", "うどん"}, new String[]{"カレー", "シチュー"});
        addWordWolfCategory("動物", new String[]{"犬", "猫"}, new String[]{"ライオン", "トラ"});
        addWordWolfCategory("場所", new String[]{"海", "プール"}, new String[]{"図書館", "本屋"});
        for (String key : List.of("wordwolf", "video")) {
            long id = next("internal_app");
            internalApps.put(id, obj("id", id, "key", key, "app_type", "internal"));
        }
    }

    @Override
    void routes() {
        userRoutes();
        groupRoutes();
        route("GET", "/uploads/{id}", r -> found(uploads.get(r.id("id")), "upload"));
        route("GET", "/client_config", r -> {
            String v = r.need("version");
            return obj("client_config", obj("version", v, "min_version", MIN_APP_VERSION, "force_update", compareVersions(v, MIN_APP_VERSION) < 0));
        });
        route("GET", "/websocket_endpoint", r -> obj("url", r.base.replaceFirst("^http", "ws") + "/cable"));

        route("POST", "/cdp/catalog/GetPlaybackResources", r -> {
            String asin = r.need("asin"), want = Objects.toString(r.p("desiredResources"), "");
            JsonObject t = found(amazonTitles.get(asin), "title " + asin), out = new JsonObject();
            if (want.contains("CatalogMetadata")) {
                out.add("catalogMetadata", obj("catalog", obj("id", asin, "entityType", t.get("entityType"), "title", t.get("title"))));
                JsonObject family = new JsonObject();
                if (!t.get("seriesAsin").isJsonNull())
                    family.add("tvAncestors", js(List.of(obj("catalog", obj("id", t.get("seriesAsin"), "entityType", "TV Show", "title", t.get("seriesTitle"))))));
                out.add("family", family);
            }
            if (want.contains("PlaybackUrls")) {
                JsonObject acct = amazonAccount(r);
                if (acct == null) throw err(401, "not signed in");
                if (!acct.get("prime").getAsBoolean()) throw err(403, "no entitlement for " + asin);
                String manifest = t.get("manifestUrl").getAsString(), dir = manifest.replaceAll("[^/]*$", "");
                List<JsonElement> audio = new ArrayList<>(), subs = new ArrayList<>();
                for (JsonElement l : t.getAsJsonArray("languages")) {
                    String lang = l.getAsString();
                    audio.add(obj("audioSubtype", "dialog", "audioTrackId", asin + "_" + lang, "displayName", lang, "languageCode", lang));
                    subs.add(obj("displayName", lang, "languageCode", lang, "url", dir + "subtitles/" + lang + ".ttml"));
                }
                out.add("playbackUrls", obj("defaultUrlSetId", "1", "urlSets", obj("1", obj("urlSetId", "1",
                        "urls", obj("manifest", obj("url", manifest, "cdn", "local", "streamingTechnology", "DASH")))), "audioTracks", audio));
                if (want.contains("SubtitleUrls")) out.add("subtitleUrls", js(subs));
                if (want.contains("ForcedNarratives")) out.add("forcedNarratives", new JsonArray());
            }
            return out;
        });
        route("GET", "/cdp/usage/GetAppStartupConfig", r -> {
            JsonObject acct = amazonAccount(r);
            if (acct == null) throw err(401, "not signed in");
            JsonObject out = obj("customerConfig", obj("customerId", acct.get("customerId"), "homeRegion", "FE", "deviceId", r.p("deviceID")));
            if ("true".equals(r.p("customer.benefits"))) out.add("benefits", js(acct.get("prime").getAsBoolean() ? List.of("PRIME") : List.of()));
            return out;
        });

        route("GET", "/2/users/me", r -> {
            JsonObject u = twitterUser(r);
            String fields = Objects.toString(r.p("user.fields"), "");
            JsonObject data = obj("id", u.get("id"), "name", u.get("name"), "username", u.get("username"));
            // Twitter's v2 API also returns other requested user.fields, such as created_at or
            // public_metrics. This stub adds only description and profile_image_url, each matched
            // as a substring of the user.fields text, and ignores the rest.
            for (String f : List.of("description", "profile_image_url")) if (fields.contains(f)) data.add(f, u.get(f));
            return obj("data", data);
        });
        // Twitter's v1.1 verify_credentials returns id as a number and id_str as its string form,
        // along with many more profile fields. This stub sends the same stored id string in both
        // id and id_str and returns only these fields. It includes email whenever include_email is
        // exactly "true"; otherwise email is null.
        route("GET", "/1.1/account/verify_credentials.json", r -> {
            JsonObject u = twitterUser(r);
            return obj("id", u.get("id"), "id_str", u.get("id"), "name", u.get("name"), "screen_name", u.get("username"),
                    "description", u.get("description"), "email", "true".equals(r.p("include_email")) ? u.get("email") : null);
        });
    }

    /** The Twitter user of the request's OAuth token (Authorization header or oauth_token), else 401. */
    private JsonObject twitterUser(Req r) {
        // Twitter verifies the OAuth 1.0a signature of each request. This stub only reads the
        // token, from the oauth_token value of the Authorization header, a Bearer header or an
        // oauth_token parameter. It then looks that token up, so any signature, or none, is
        // accepted. A token found only in providerTokens also passes if its app user has a
        // twitter: account, and the Twitter profile is then built from that app user's fields.
        String auth = Objects.toString(r.header("Authorization"), ""), token = r.p("oauth_token");
        Matcher m = OAUTH_TOKEN.matcher(auth);
        if (m.find()) token = URLDecoder.decode(m.group(1), StandardCharsets.UTF_8);
        else if (auth.startsWith("Bearer ")) token = auth.substring(7).trim();
        JsonObject u = token == null ? null : twitterUsers.get(token);
        Long appUser = token == null ? null : providerTokens.get(token);
        if (u == null && appUser != null && users.containsKey(appUser)) {
            JsonObject a = users.get(appUser);
            String twUid = accounts.entrySet().stream().filter(e -> e.getKey().startsWith("twitter:") && e.getValue().equals(appUser))
                    .map(e -> e.getKey().substring(8)).findFirst().orElse(null);
            if (twUid != null) u = obj("id", twUid, "name", a.get("name"), "username", a.get("twitter_id"),
                    "description", a.get("description"), "profile_image_url", a.get("image_url"));
        }
        if (u == null) throw err(401, "Unauthorized");
        return u;
    }

    private JsonObject amazonAccount(Req r) {
        String cookie = Objects.toString(r.header("Cookie"), "");
        Set<String> parts = new HashSet<>();
        for (String p : cookie.split(";")) parts.add(p.trim());
        for (Map.Entry<String, JsonObject> e : amazonAccounts.entrySet())
            if (!e.getKey().isEmpty() && (cookie.trim().equals(e.getKey()) || parts.contains(e.getKey()))) return e.getValue();
        return null;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0, q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return Long.compare(p, q);
        }
        return 0;
    }

    // ---- seeding (for tests and local runs) ----
    public String baseUrl() { return "http://127.0.0.1:" + getPort() + "/"; }

    public synchronized long addUser(String name, String deviceUid) { return lid(newUser(name, deviceUid), "id"); }

    public synchronized String issueToken(long userId) {
        found(users.get(userId), "user");
        return session(userId, null).get("token").getAsString();
    }

    /** Makes two users friends; returns the id of their friend chat group. */
    public synchronized long addFriendship(long a, long b) { return befriend(a, b).id(); }

    /** Puts the user into the voice room, as joining it in the app does. */
    public synchronized void enterRoom(long roomId, long userId) { joinRoom(found(rooms.get(roomId), "room"), userId); }

    public synchronized long addWordWolfCategory(String name, String[]... pairs) {
        long id = next("wordwolf_content");
        categories.put(id, obj("id", id, "name", name, "words_count", pairs.length));
        wordPairs.put(id, List.of(pairs));
        return id;
    }

    public synchronized long addExternalApp(String name, String packageName) {
        long id = next("external_app");
        externalApps.put(id, obj("id", id, "name", name, "package_name", packageName, "app_type", "external"));
        return id;
    }

    public synchronized void addAmazonTitle(String asin, String title, String entityType, String seriesAsin, String seriesTitle,
                                            String manifestUrl, String... languages) {
        amazonTitles.put(asin, obj("title", title, "entityType", entityType, "seriesAsin", seriesAsin, "seriesTitle", seriesTitle,
                "manifestUrl", manifestUrl, "languages", List.of(languages)));
    }

    /** An account known by one cookie ("name=value") of the Cookie header. */
    public synchronized void addAmazonAccount(String cookie, String customerId, boolean prime) {
        amazonAccounts.put(cookie, obj("customerId", customerId, "prime", prime));
    }

    public synchronized void addTwitterUser(String accessToken, String id, String name, String username, String description, String profileImageUrl) {
        twitterUsers.put(accessToken, obj("id", id, "name", name, "username", username, "description", description, "profile_image_url", profileImageUrl));
    }

    public synchronized void setTwitterEmail(String accessToken, String email) { twitterUsers.get(accessToken).addProperty("email", email); }

    public synchronized void addCallLog(long userId, long startEpochSecond, long seconds, long... partnerIds) {
        Set<Long> p = new HashSet<>();
        for (long id : partnerIds) p.add(id);
        callLogs.add(new CallLog(userId, startEpochSecond, seconds, p));
    }

    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        s.start();
        System.out.println("BackendServer listening on port " + s.getPort());
        Thread.currentThread().join();
    }
}
