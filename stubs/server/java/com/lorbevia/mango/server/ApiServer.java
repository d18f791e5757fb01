// Replacement for the app's backend API (not available): a small HTTP server on loopback, doing the work on in-memory state.
package com.lorbevia.mango.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * Serves every gateway path the app calls. A POST body is {"data": ae(json)} with the headers
 * signature = s(sorted top-level keys) and sign-agent; the reply is {code, message, messageI18n,
 * data: ae(json), mangoUrl}. Start it with {@link #start(int, String, File)}.
 */
public final class ApiServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A handler's failure: a result code, a message and, for some codes, data. */
    static final class Fail extends RuntimeException {
        final String code;
        final Object data;

        Fail(String code, String message) {
            this(code, message, null);
        }

        Fail(String code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** One request as the handlers see it. */
    static final class Req {
        final String path;
        final JsonObject base;
        final JsonObject p;
        final long uid;

        Req(String path, JsonObject base, JsonObject params, long uid) {
            this.path = path;
            this.base = base;
            this.p = params;
            this.uid = uid;
        }

        long l(String key) {
            JsonElement e = p.get(key);
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        }

        int i(String key) {
            return (int) l(key);
        }

        String s(String key) {
            JsonElement e = p.get(key);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        boolean b(String key) {
            JsonElement e = p.get(key);
            return e != null && !e.isJsonNull() && e.getAsBoolean();
        }

        /** "offset" and "limit" of a page (limit 20 when not given). */
        <T> List<T> page(List<T> all) {
            int offset = Math.max(0, i("offset")), limit = i("limit") > 0 ? i("limit") : 20;
            return offset >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + limit)));
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final Map<String, Boolean> unsigned = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    final List<String> log = new ArrayList<>();
    final Store store;
    private HttpServer http;
    private MqttClient mqtt;
    private String brokerUrl;
    private long msgId = System.currentTimeMillis();
    /** Checks a purchase the app acknowledges; nothing verifies one here, so every purchase is refused. */
    Predicate<JsonObject> purchaseVerifier = purchase -> false;

    private ApiServer(Store store) {
        this.store = store;
    }

    /**
     * Starts the server on 127.0.0.1:port (0 = a free port), connected to the MQTT broker at
     * brokerUrl (null = none), with the users, rooms, gifts and catalogues of seedFile (null = the
     * seed under stubs/server/).
     */
    public static ApiServer start(int port, String brokerUrl, File seedFile) throws IOException {
        File seed = seedFile != null ? seedFile : new File("stubs/server/seed.json");
        ApiServer server = new ApiServer(Store.load(seed));
        server.store.server = server;
        server.brokerUrl = brokerUrl;
        Accounts.register(server);
        Rooms.register(server);
        Shop.register(server);
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        server.http.start();
        if (brokerUrl != null) {
            server.connectBroker();
        }
        return server;
    }

    /** The gateway address, for the app's `bu` setting (keys gw and h5). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** A routed link (mangolive://...?url=/path) whose page path is on this server, with that path made absolute. */
    String onThisServer(String link) {
        return link.replace("url=/", "url=" + baseUrl() + "/");
    }

    public void stop() {
        http.stop(0);
        try {
            if (mqtt != null) {
                mqtt.disconnect();
                mqtt.close();
            }
        } catch (Exception ignored) {
            // already gone
        }
    }

    /** The last SMS code "sent" to a phone (the server's log is the SMS stand-in), or null. */
    public String lastSmsCode(String phone) {
        return store.smsCodes.get(phone);
    }

    /** The server's log lines (SMS codes, published messages ...). */
    public synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** The stored diamonds (jewel) of a user. */
    public long diamonds(long uid) {
        return store.user(uid).jewel;
    }

    /** Gives a user game points, as play earns them. */
    public synchronized void givePoints(long uid, long points) {
        store.user(uid).score += points;
    }

    /** Sets what verifies an acknowledged purchase; a test alone may set one that accepts. */
    public void setPurchaseVerifier(Predicate<JsonObject> verifier) {
        purchaseVerifier = verifier;
    }

    /** Publishes a newer build of the app: /version then offers it as an update. */
    public void releaseBuild(int build) {
        store.seed.getAsJsonObject("version").addProperty("build", build);
    }

    /** Runs a path's handler as the signed-in user uid calls it (a second user's part in a test); its answer as JSON. */
    public String as(long uid, String path, String params) {
        synchronized (store) {
            return GSON.toJson(routes.get(path).handle(new Req(path, new JsonObject(), JsonParser.parseString(params).getAsJsonObject(), uid)));
        }
    }

    synchronized void log(String line) {
        log.add(line);
        System.out.println("[api-server] " + line);
    }

    void on(String path, Handler h) {
        routes.put(path, h);
    }

    void openOn(String path, Handler h) {
        routes.put(path, h);
        open.put(path, true);
    }

    /** A @GET path: no body, so no envelope and no signature. */
    void onGet(String path, Handler h) {
        openOn(path, h);
        unsigned.put(path, true);
    }

    String fileUrl(String name) {
        return baseUrl() + "/files/" + name;
    }

    String uploadUrl(String name) {
        return baseUrl() + "/upload/" + name;
    }

    String brokerUrl() {
        return brokerUrl;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            byte[] body = readAll(ex.getRequestBody());
            String method = ex.getRequestMethod();
            if ("PUT".equals(method) && path.startsWith("/upload/")) {
                String name = path.substring("/upload/".length());
                files.put(name, body);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                fileTypes.put(name, type == null ? "application/octet-stream" : type);
                log("stored upload " + name + " (" + body.length + " bytes)");
                reply(ex, 200, "text/plain", new byte[0]);
            } else if ("GET".equals(method) && path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                byte[] data = files.get(name);
                reply(ex, data == null ? 404 : 200, data == null ? "text/plain" : fileTypes.get(name), data == null ? new byte[0] : data);
            } else if (path.equals("/im/get/url")) {
                JsonObject url = Store.o("url", brokerUrl, "serverUrl", brokerUrl, "server_url", brokerUrl);
                JsonObject res = Store.o("code", brokerUrl == null ? "F_NOT_FOUND" : "S_OK", "data", url);
                res.add("url", url.get("url"));
                reply(ex, 200, "application/json", GSON.toJson(res).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/i18n/get/conf")) {
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                JsonElement strings = store.seed.has("i18n") ? store.seed.getAsJsonObject("i18n").get(String.valueOf(q.get("language"))) : null;
                JsonArray resources = new JsonArray();
                if (strings != null && strings.isJsonObject()) {
                    strings.getAsJsonObject().entrySet().forEach(e -> resources.add(Store.o("resId", e.getKey(), "content", e.getValue().getAsString())));
                }
                JsonObject res = Store.o("code", "S_OK", "data", Store.o("language", q.get("language"), "region", q.get("region"), "resources", resources));
                reply(ex, 200, "application/json", GSON.toJson(res).getBytes(StandardCharsets.UTF_8));
            } else if (routes.containsKey(path)) {
                reply(ex, 200, "application/json; charset=UTF-8", call(path, ex, body).getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(method) && path.equals("/modules/logout/confirm")) {
                // The account-deletion page's link (uid and the token's first 8 characters): the account goes, and the page sends the app to its logout.
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                synchronized (store) {
                    store.sessions.entrySet().stream().filter(e -> q.get("token") != null && e.getKey().startsWith(q.get("token")) && String.valueOf(e.getValue()).equals(q.get("uid")))
                            .findFirst().map(e -> store.user(e.getValue())).ifPresent(u -> {
                                u.phone = null;
                                u.pwd = null;
                                store.sessions.values().removeIf(id -> id == u.uid);
                                log("deleted account " + u.uid);
                            });
                }
                ex.getResponseHeaders().set("Location", "mangolive://logout");
                reply(ex, 302, "text/plain", new byte[0]);
            } else if ("GET".equals(method) && path.endsWith(".html")) {
                String page = "<html><head><title>" + path + "</title></head><body><h1>" + path + "</h1>"
                        + (path.equals("/modules/logout/index.html") ? "<a href=\"confirm?" + ex.getRequestURI().getRawQuery() + "\">Delete my account</a>" : "") + "</body></html>";
                reply(ex, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                log("no such path: " + method + " " + path);
                reply(ex, 404, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Undoes the envelope, checks the signature and the session, runs the handler and wraps its answer. */
    private String call(String path, HttpExchange ex, byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        JsonObject base = new JsonObject();
        String plain = "";
        if (!text.isEmpty()) {
            JsonObject wrapped = JsonParser.parseString(text).getAsJsonObject();
            JsonElement data = wrapped.get("data");
            plain = data == null || data.isJsonNull() ? "" : ScNative.ad(null, data.getAsString());
            if (data != null && !data.isJsonNull() && !data.getAsString().isEmpty() && plain.isEmpty()) {
                return envelope("F_ILLEGAL_PARAMS", "undecodable body", null);
            }
            if (!plain.isEmpty()) {
                base = JsonParser.parseString(plain).getAsJsonObject();
            }
        }
        String signature = ex.getRequestHeaders().getFirst("signature");
        if (!unsigned.containsKey(path) && (signature == null || !signature.equals(ScNative.s(null, queryString(base, plain))))) {
            log("bad signature on " + path);
            return envelope("F_ILLEGAL_PARAMS", "bad signature", null);
        }
        JsonObject params = base.has("params") && base.get("params").isJsonObject() ? base.getAsJsonObject("params") : new JsonObject();
        query(ex.getRequestURI().getRawQuery()).forEach(params::addProperty);
        long uid = base.has("uid") ? base.get("uid").getAsLong() : 0;
        String token = base.has("token") && !base.get("token").isJsonNull() ? base.get("token").getAsString() : null;
        Long session = token == null ? null : store.sessions.get(token);
        if (!open.containsKey(path) && (session == null || session != uid)) {
            return envelope("F_AUTH", "not signed in", null);
        }
        JsonObject version = store.obj("version");
        if (version.has("minBuild") && base.has("build") && base.get("build").getAsInt() < version.get("minBuild").getAsInt()
                && !path.equals("/version") && !path.startsWith("/splash/")) {
            return envelope("F_LOW_VERSION", "please update the app", null);
        }
        Req req = new Req(path, base, params, session == null ? 0 : session);
        try {
            Object result;
            synchronized (store) {
                result = routes.get(path).handle(req);
            }
            return envelope("S_OK", "", result, !unsigned.containsKey(path));
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), f.data, !unsigned.containsKey(path));
        }
    }

    /** The string the app signs: sorted top-level keys as k=v&, without params and five keys. */
    private static String queryString(JsonObject base, String plain) {
        if (plain.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, JsonElement> e : new TreeMap<>(base.asMap()).entrySet()) {
            String k = e.getKey();
            if (k.equals("params") || k.equals("adid") || k.equals("advId") || k.equals("statId") || k.equals("region") || k.equals("language")) {
                continue;
            }
            JsonElement v = e.getValue();
            sb.append(k).append('=').append(v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "null" : v.toString()).append('&');
        }
        return sb.toString();
    }

    private static String envelope(String code, String message, Object data) {
        return envelope(code, message, data, true);
    }

    /** The reply; data is encoded unless the request had no body (the app unwraps only what it wrapped). */
    private static String envelope(String code, String message, Object data, boolean encode) {
        JsonObject res = new JsonObject();
        res.addProperty("code", code);
        res.addProperty("message", message);
        res.addProperty("messageI18n", message);
        JsonElement tree = data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
        if (tree.isJsonObject() || tree.isJsonArray()) {
            if (encode) {
                res.addProperty("data", ScNative.ae(null, GSON.toJson(tree)));
            } else {
                res.add("data", tree);
            }
            if (tree.isJsonObject() && tree.getAsJsonObject().has("mangoUrl")) {
                res.add("mangoUrl", tree.getAsJsonObject().get("mangoUrl"));
            }
        }
        return GSON.toJson(res);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    // ---------------------------------------------------------------- MQTT

    /** Paho reconnects only a client that was once connected, so a first connect that the broker drops is tried again. */
    private void connectBroker() {
        for (int attempt = 1; ; attempt++) {
            try {
                mqtt = new MqttClient(brokerUrl, "api-server-" + System.nanoTime(), new MemoryPersistence());
                MqttConnectOptions options = new MqttConnectOptions();
                options.setAutomaticReconnect(true);
                options.setCleanSession(true);
                mqtt.connect(options);
                mqtt.subscribe("mango/chat/+/send/+", 1, (topic, m) -> onChat(topic, m));
                mqtt.subscribe("mango/live/+/pub/+", 1, (topic, m) -> onRoomChat(topic, m));
                log("connected to the broker at " + brokerUrl);
                return;
            } catch (Exception e) {
                log("no broker at " + brokerUrl + ": " + e);
                if (attempt == 5) {
                    return;
                }
                try {
                    Thread.sleep(200);
                } catch (InterruptedException stop) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    /** Publishes {"action": action, "data": {payloadType, liveUid, time, payload, msgId, user}}. */
    synchronized long publish(String topic, String action, String payloadType, long liveUid, Object payload, JsonObject user) {
        long id = ++msgId;
        JsonObject data = Store.o("payloadType", payloadType, "liveUid", liveUid, "time", System.currentTimeMillis(), "payload", payload, "msgId", id);
        if (user != null) {
            data.add("user", user);
        }
        JsonObject msg = Store.o("action", action, "data", data);
        log("publish " + topic + " " + payloadType);
        if (mqtt != null && mqtt.isConnected()) {
            try {
                MqttMessage m = new MqttMessage(GSON.toJson(msg).getBytes(StandardCharsets.UTF_8));
                m.setQos(1);
                mqtt.publish(topic, m);
            } catch (Exception e) {
                log("publish failed: " + e);
            }
        }
        return id;
    }

    void toRoom(long anchor, String payloadType, Object payload, long fromUid) {
        publish("mango/live/" + anchor + "/bcast", "LIVE", payloadType, anchor, payload, fromUid == 0 ? null : store.chatUser(fromUid));
    }

    void toRoomUser(long anchor, long uid, String payloadType, Object payload) {
        publish("mango/live/" + anchor + "/ucast/" + uid, "LIVE", payloadType, anchor, payload, null);
    }

    void toUser(long uid, String payloadType, Object payload, long fromUid) {
        JsonObject user = fromUid == 0 ? null : store.chatUser(fromUid);
        if (user != null) user.addProperty("relationCode", store.chatStatus(uid, fromUid));
        publish("mango/chat/recv/" + uid, "CHAT", payloadType, 0, payload, user);
    }

    /** mango/chat/{to}/send/{from}: a ChatSendBody, delivered to mango/chat/recv/{to} unless blocked. */
    private void onChat(String topic, MqttMessage m) {
        String[] parts = topic.split("/");
        long to = Long.parseLong(parts[2]), from = Long.parseLong(parts[4]);
        JsonObject body = JsonParser.parseString(new String(m.getPayload(), StandardCharsets.UTF_8)).getAsJsonObject();
        synchronized (store) {
            Store.User sender = store.users.get(from), receiver = store.users.get(to);
            if (sender == null || receiver == null) {
                return;
            }
            if (receiver.blacks.contains(from)) {
                toUser(from, "USER_BEEN_BLACK_WARN", Store.o("text", "blocked", "textInList", "blocked"), to);
                return;
            }
            if (sender.blacks.contains(to)) {
                toUser(from, "USER_BLACK_WARN", Store.o("text", "blocked", "textInList", "blocked"), to);
                return;
            }
            boolean img = body.has("imageUrl");
            String text = body.has("body") ? body.get("body").getAsString() : "";
            JsonObject payload = img ? Store.o("imgUrl", body.get("imageUrl").getAsString(), "textInList", "[image]")
                    : Store.o("text", text, "body", text, "textInList", text);
            sender.wrote.add(to);
            toUser(to, img ? "USER_IMG" : "USER_TEXT", payload, from);
        }
    }

    /** mango/live/{anchor}/pub/{uid}: a LiveSendBody, shown to the room unless the user is silenced. */
    private void onRoomChat(String topic, MqttMessage m) {
        String[] parts = topic.split("/");
        long anchor = Long.parseLong(parts[2]), uid = Long.parseLong(parts[4]);
        JsonObject body = JsonParser.parseString(new String(m.getPayload(), StandardCharsets.UTF_8)).getAsJsonObject();
        synchronized (store) {
            Store.Room room = store.rooms.get(anchor);
            if (room == null || store.users.get(uid) == null) {
                return;
            }
            if (room.forbidden.contains(uid) || store.users.get(uid).mutedUntil > System.currentTimeMillis()) {
                toRoomUser(anchor, uid, "LIVE_FORBID", Store.o("onoff", true));
                return;
            }
            String text = body.has("body") ? body.get("body").getAsString() : "";
            toRoom(anchor, "LIVE_USER_CHAT", Store.o("text", text, "user", store.liveUser(uid)), uid);
        }
    }
}
