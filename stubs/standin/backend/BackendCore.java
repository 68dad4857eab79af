/*
 * Stand-in for the app's backend server (part of BackendServer): HTTP plumbing over the JDK's
 * com.sun.net.httpserver, a route table, lenient request parsing (multipart, JSON, url-encoded
 * forms and query, each read into bracketed keys), bearer tokens and the in-memory state.
 */
package standin.backend;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.regex.*;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.ResponseBody;

abstract class BackendCore {
    static final class HttpError extends RuntimeException {
        final int code;
        HttpError(int code, String msg) { super(msg); this.code = code; }
    }
    /** A body with its content type: an uploaded file part, a stored upload, a non-JSON answer. */
    static final class Raw { final String type; final byte[] data; Raw(String t, byte[] d) { type = t; data = d; } }
    interface Handler { Object handle(Req r) throws Exception; }
    private record Route(String method, Pattern pattern, List<String> vars, Handler h) {}
    static final Pattern INTEGER = Pattern.compile("-?\\d+"), DIGITS = Pattern.compile("\\d+"),
            NOT_IDS = Pattern.compile(".*[^\\d,\\s\\[\\]{}].*"), BRACES_SPACE = Pattern.compile("[{}\\s]"),
            PART_NAME = Pattern.compile("\\bname=\"([^\"]*)\"");

    /** One request: path variables, every field (query, then body) by its full key and by leaf name. */
    static final class Req {
        String method, path, base;
        Headers headers;
        final Map<String, String> vars = new HashMap<>(), f = new LinkedHashMap<>(), leaf = new HashMap<>();
        final Map<String, Raw> files = new LinkedHashMap<>();

        /** First value found: exact key, then (for a bare name) any key ending in [name] or its camelCase. */
        String p(String... keys) {
            for (String k : keys) {
                if (f.containsKey(k)) return f.get(k);
                if (!k.contains("[") && leaf.containsKey(k)) return leaf.get(k);
            }
            return null;
        }
        String need(String... keys) {
            String v = p(keys);
            if (v == null || v.isEmpty()) throw new HttpError(422, "missing parameter " + keys[0]);
            return v;
        }
        Long l(String... keys) {
            String v = p(keys);
            Matcher m = v == null ? null : INTEGER.matcher(v);
            return m != null && m.find() ? Long.valueOf(m.group()) : null;
        }
        long needL(String... keys) {
            Long v = l(keys);
            if (v == null) throw new HttpError(422, "missing parameter " + keys[0]);
            return v;
        }
        Boolean b(String... keys) {
            for (String k : keys) {
                String v = p(k);
                if (v == null) continue;
                v = BRACES_SPACE.matcher(v).replaceAll("");
                if (v.equals("true") || v.equals("1")) return true;
                if (v.equals("false") || v.equals("0")) return false;
            }
            return null;
        }
        long id(String var) { return Long.parseLong(vars.get(var)); }
        String header(String name) { return headers.getFirst(name); }
        /** A file part whose name contains the given word. */
        Raw file(String word) {
            for (Map.Entry<String, Raw> e : files.entrySet()) if (e.getKey().contains(word)) return e.getValue();
            return null;
        }

        void put(String key, String value) {
            f.put(key, value);
            String[] segs = key.replace("]", "").split("\\[");
            String last = segs[segs.length - 1];
            for (int i = segs.length - 1; last.isEmpty() && i > 0; i--) last = segs[i - 1];
            leaf.putIfAbsent(snake(last), value);
            leaf.putIfAbsent(last, value);
            if (value.trim().startsWith("{")) braces(key, value.trim());
        }
        /** Text like {notification: true} is read as lenient JSON, a bare {Lobby} as key[_]. */
        private void braces(String key, String v) {
            try {
                JsonElement e = JsonParser.parseString(v);
                if (e.isJsonObject()) { flatten(key, e); return; }
            } catch (Exception ignored) {
            }
            for (String t : v.replaceAll("^\\{+|}+$", "").split(","))
                if (!t.contains(":") && !t.isBlank()) { put(key + "[_]", t.trim()); break; }
        }
        void flatten(String prefix, JsonElement e) {
            if (e.isJsonObject()) {
                for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
                    flatten(prefix == null ? en.getKey() : prefix + "[" + en.getKey() + "]", en.getValue());
            } else if (e.isJsonArray()) {
                boolean prim = true;
                for (JsonElement x : e.getAsJsonArray()) prim &= x.isJsonPrimitive();
                if (prim) put(prefix, e.toString().replace("\"", ""));
                else for (int i = 0; i < e.getAsJsonArray().size(); i++) flatten(prefix + "[" + i + "]", e.getAsJsonArray().get(i));
            } else if (e.isJsonPrimitive() && prefix != null) put(prefix, e.getAsString());
        }
    }

    static final class Group {
        final JsonObject o;
        final Map<Long, JsonObject> members = new LinkedHashMap<>();
        final Set<Long> blocked = new LinkedHashSet<>();
        Group(JsonObject o) { this.o = o; }
        long id() { return lid(o, "id"); }
    }
    static final class Room {
        final JsonObject o;
        final Group group;
        final Map<Long, JsonObject> users = new LinkedHashMap<>();
        final Map<Long, Long> since = new HashMap<>();
        final Map<Long, Set<Long>> met = new HashMap<>();
        JsonObject video;
        Session active;
        Room(JsonObject o, Group g) { this.o = o; group = g; }
    }
    static final class Session {
        final JsonObject o;
        final Room room;
        final Map<Long, JsonObject> users = new LinkedHashMap<>();
        JsonObject game;
        Session(JsonObject o, Room r) { this.o = o; room = r; }
    }
    record CallLog(long user, long start, long seconds, Set<Long> partners) {}

    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private final int wantedPort;
    volatile boolean maintenance;
    private final Map<String, Headers> seen = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, Long> counters = new HashMap<>();
    final Random random = new Random();

    // state
    final Map<Long, JsonObject> users = new LinkedHashMap<>();
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, Long> accounts = new HashMap<>();       // provider:uid -> user
    final Map<String, Long> providerTokens = new HashMap<>(); // provider access token -> user
    final Map<Long, Raw> uploads = new HashMap<>();
    final Map<Long, Group> groups = new LinkedHashMap<>();
    final Map<Long, Room> rooms = new LinkedHashMap<>();
    final Map<Long, Session> sessions = new LinkedHashMap<>();
    final List<CallLog> callLogs = new ArrayList<>();
    String defaultCoverUrl;

    BackendCore(int port) { wantedPort = port; }

    long next(String kind) { return counters.merge(kind, 1L, Long::sum); }

    void route(String method, String path, Handler h) {
        List<String> vars = new ArrayList<>();
        Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
        StringBuilder re = new StringBuilder();
        int last = 0;
        while (m.find()) {
            re.append(Pattern.quote(path.substring(last, m.start()))).append("(\\d+)");
            vars.add(m.group(1));
            last = m.end();
        }
        re.append(Pattern.quote(path.substring(last))).append("/?");
        routes.add(new Route(method, Pattern.compile(re.toString()), vars, h));
    }

    abstract void routes();

    public synchronized void start() throws IOException {
        if (routes.isEmpty()) routes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", wantedPort), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "backend-standin"); t.setDaemon(true); return t; }));
        server.start();
        byte[] png = placeholderPng(0x4A90D9);
        long id = next("upload");
        uploads.put(id, new Raw("image/png", png));
        defaultCoverUrl = "http://127.0.0.1:" + getPort() + "/uploads/" + id;
    }

    public void stop() { if (server != null) server.stop(0); }

    public int getPort() { return server.getAddress().getPort(); }

    public void setMaintenance(boolean on) { maintenance = on; }

    /** The headers of the last request to a path, e.g. lastHeaders("GET /client_config"). */
    public Headers lastHeaders(String request) { return seen.get(request); }

    private void serve(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        try {
            Req r = parse(ex);
            seen.put(r.method + " " + r.path, r.headers);
            Object res = null;
            boolean pathKnown = false, done = false;
            synchronized (this) {
                for (Route rt : routes) {
                    Matcher m = rt.pattern.matcher(r.path);
                    if (!m.matches()) continue;
                    pathKnown = true;
                    if (!rt.method.equals("*") && !rt.method.equals(r.method)) continue;
                    for (int i = 0; i < rt.vars.size(); i++) r.vars.put(rt.vars.get(i), m.group(i + 1));
                    res = rt.h.handle(r);
                    done = true;
                    break;
                }
            }
            if (!done) throw new HttpError(pathKnown ? 405 : 404, "no route " + r.method + " " + r.path);
            if (res instanceof Raw raw) {
                type = raw.type;
                out = raw.data;
            } else {
                JsonElement json = res == null ? new JsonObject() : (JsonElement) res;
                if (maintenance && json.isJsonObject()) json.getAsJsonObject().addProperty("maintenance", true);
                out = json.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (HttpError e) {
            code = e.code;
            out = obj("error", e.getMessage(), "status", e.code).toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            code = 500;
            out = obj("error", String.valueOf(e), "status", 500).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath();
        r.headers = ex.getRequestHeaders();
        String host = r.header("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + getPort());
        form(r, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = Objects.toString(r.header("Content-Type"), "");
        if (body.length == 0) return r;
        if (ct.startsWith("multipart/")) {
            try (MultipartReader mr = new MultipartReader(ResponseBody.Companion.create(body, MediaType.parse(ct)))) {
                MultipartReader.Part part;
                while ((part = mr.nextPart()) != null) {
                    String cd = Objects.toString(part.headers().get("Content-Disposition"), "");
                    Matcher nm = PART_NAME.matcher(cd);
                    String name = nm.find() ? nm.group(1) : "";
                    byte[] data = part.body().readByteArray();
                    if (cd.contains("filename=") || isBinary(part))
                        r.files.put(name, new Raw(Objects.toString(part.headers().get("Content-Type"), "application/octet-stream"), data));
                    else r.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
        } else if (ct.contains("x-www-form-urlencoded")) {
            form(r, new String(body, StandardCharsets.UTF_8));
        } else {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.startsWith("{") || s.startsWith("[")) r.flatten(null, JsonParser.parseString(s));
        }
        return r;
    }

    private static boolean isBinary(MultipartReader.Part p) {
        String t = p.headers().get("Content-Type");
        return t != null && !t.startsWith("text/");
    }

    private static void form(Req r, String q) {
        if (q == null || q.isEmpty()) return;
        Map<String, String> multi = new LinkedHashMap<>();
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
            multi.merge(k, v, (a, b) -> a + "," + b);
        }
        multi.forEach(r::put);
    }

    // ---- helpers ----
    static HttpError err(int code, String msg) { return new HttpError(code, msg); }

    static <T> T found(T v, String what) {
        if (v == null) throw err(404, what + " not found");
        return v;
    }

    static String now() { return Instant.now().toString(); }

    static String snake(String s) { return s.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT); }

    static List<Long> ids(String s) {
        List<Long> out = new ArrayList<>();
        if (s == null) return out;
        if (NOT_IDS.matcher(s).matches()) throw err(422, "not a list of ids: " + s);
        Matcher m = DIGITS.matcher(s);
        while (m.find()) out.add(Long.valueOf(m.group()));
        return out;
    }

    static JsonElement js(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            for (Object o : c) a.add(js(o));
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], js(kv[i + 1]));
        return o;
    }

    static long lid(JsonObject o, String key) { return o.get(key).getAsLong(); }

    /** A window of a list by the offset and limit query params, with next_offset when more remain. */
    static JsonObject page(String key, List<? extends JsonElement> all, Req r, int defLimit) {
        Long o = r.l("offset"), l = r.l("limit");
        int from = (int) Math.min(all.size(), o == null ? 0 : Math.max(0, o));
        int to = (int) Math.min(all.size(), from + (l == null ? defLimit : Math.max(0, l)));
        return obj(key, new ArrayList<>(all.subList(from, to)), "total", all.size(), "next_offset", to < all.size() ? to : null);
    }

    /** The user a "Bearer <token>" Authorization header names, or null. */
    Long bearer(Req r) {
        String a = r.header("Authorization");
        return a != null && a.startsWith("Bearer ") ? tokens.get(a.substring(7).trim()) : null;
    }

    JsonObject me(Req r) {
        Long id = bearer(r);
        if (id == null || !users.containsKey(id)) throw err(401, "unauthorized");
        return users.get(id);
    }

    long meId(Req r) { return lid(me(r), "id"); }

    /** The signed-in user, who must be the one the path names. */
    long self(Req r, String var) {
        long me = meId(r), id = r.id(var);
        found(users.get(id), "user");
        if (me != id) throw err(403, "not your account");
        return me;
    }

    String upload(Req r, Raw p) {
        long id = next("upload");
        uploads.put(id, p);
        return r.base + "/uploads/" + id;
    }

    /** An image given as a file part (name containing word) or, failing that, as a uri text field. */
    String image(Req r, String word) {
        Raw p = r.file(word);
        if (p != null) return upload(r, p);
        for (Map.Entry<String, String> e : r.f.entrySet())
            if (e.getKey().contains(word) && e.getKey().endsWith("[uri]") && !e.getValue().isEmpty()) return e.getValue();
        return null;
    }

    static byte[] placeholderPng(int rgb) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", bos);
        return bos.toByteArray();
    }
}
