// In-memory state of the API replacement server (users, sessions, rooms, wallets, orders ...), loaded from a seed file.
package com.lorbevia.mango.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The server's state. Access is serialized on the Store instance. */
final class Store {
    /** A user: the public profile (UserBase fields) and what the server keeps beside it. */
    static final class User {
        long uid;
        JsonObject base = new JsonObject();
        String phone;
        String countryCode;
        String pwd;
        String bio = "";
        long birthday;
        List<String> photos = new ArrayList<>();
        long registerTime = System.currentTimeMillis();
        long jewel;
        long bean;
        long score;
        long exp;
        long sent;
        long received;
        long mutedUntil;
        long vipExpire;
        boolean anchor;
        String certStatus;
        JsonObject cert;
        long firstChargeReward;
        final Set<Long> follows = new LinkedHashSet<>();
        final Set<Long> blacks = new LinkedHashSet<>();
        final Set<Long> dislikes = new LinkedHashSet<>();
        /** Users this one has sent a chat message to. */
        final Set<Long> wrote = new LinkedHashSet<>();
        final Map<Long, Long> bag = new LinkedHashMap<>();
        /** kind (headbox, car, bubbles, special/id, vip, guard:tid, coupon) -> code -> expiry time. */
        final Map<String, Map<Integer, Long>> owned = new HashMap<>();
        final Map<String, Integer> inUse = new HashMap<>();
        final Map<Long, Long> nameplates = new LinkedHashMap<>();
        long nameplateInUse;
        /** Vouchers of gifts sent with "join" (receiver:voucher): each pays for one join of the receiver's fans club. */
        final Set<String> vouchers = new LinkedHashSet<>();
        final List<JsonObject> feedback = new ArrayList<>();
        final List<JsonObject> liveSessions = new ArrayList<>();

        long id() {
            return uid;
        }
    }

    /** A live or party room, keyed by its anchor's uid. */
    static final class Room {
        long lid;
        long anchor;
        boolean live;
        boolean party;
        JsonObject info = new JsonObject();
        long startTime;
        long stopTime;
        long diamondSum;
        final Set<Long> audience = new LinkedHashSet<>();
        final Set<Long> admins = new LinkedHashSet<>();
        final Set<Long> kicked = new LinkedHashSet<>();
        final Set<Long> forbidden = new LinkedHashSet<>();
        final Set<Long> paid = new LinkedHashSet<>();
        final List<Long> waiting = new ArrayList<>();
        final List<Long> connecting = new ArrayList<>();
        final List<Long> callWaiting = new ArrayList<>();
        final List<Long> calling = new ArrayList<>();
        final Map<Integer, Long> seats = new HashMap<>();
        final Set<Integer> shutSeats = new LinkedHashSet<>();
        final Set<Long> muted = new LinkedHashSet<>();
        final Map<Long, Long> contribution = new LinkedHashMap<>();
        final List<JsonObject> stickies = new ArrayList<>();
        final List<JsonObject> music = new ArrayList<>();
        JsonObject wish;
        long pkWith;
        long pkStart;
        long pkInvite;
        long pkCountdown;
        final Map<Long, Long> pkScore = new HashMap<>();
        String notify = "";
        long game;
    }

    final JsonObject seed;
    /** Where the server's notices go (USER_LEVEL_UP ...). */
    ApiServer server;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Room> rooms = new LinkedHashMap<>();
    final Map<String, Long> sessions = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    final Map<String, String> registerTokens = new HashMap<>();
    final Set<String> verifiedPhones = new LinkedHashSet<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<Integer, JsonObject> clans = new LinkedHashMap<>();
    final Map<Integer, Set<Long>> clanMembers = new HashMap<>();
    final Map<Integer, Set<Long>> clanApplies = new HashMap<>();
    final Map<Long, JsonObject> fansClubs = new LinkedHashMap<>();
    final Map<Long, Map<Long, Long>> fansMembers = new HashMap<>();
    final List<JsonObject> reports = new ArrayList<>();
    final List<JsonObject> giftLog = new ArrayList<>();
    long nextUid = 100000;
    long nextId = 1;

    private Store(JsonObject seed) {
        this.seed = seed;
    }

    static Store load(File file) throws IOException {
        JsonObject seed = file.exists() ? JsonParser.parseString(Files.readString(file.toPath(), StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
        Store store = new Store(seed);
        for (JsonElement e : store.list("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = store.newUser(o.get("uid").getAsLong(), str(o, "name"), str(o, "head"), str(o, "gender"), str(o, "country"));
            u.phone = str(o, "phone");
            u.countryCode = str(o, "countryCode");
            u.pwd = str(o, "pwd");
            u.bio = o.has("bio") ? o.get("bio").getAsString() : "";
            u.jewel = o.has("jewel") ? o.get("jewel").getAsLong() : 0;
            u.bean = o.has("bean") ? o.get("bean").getAsLong() : 0;
            u.anchor = o.has("anchor") && o.get("anchor").getAsBoolean();
            if (o.has("bag")) {
                o.getAsJsonObject("bag").entrySet().forEach(b -> u.bag.put(Long.parseLong(b.getKey()), b.getValue().getAsLong()));
            }
            if (o.has("follows")) o.getAsJsonArray("follows").forEach(x -> u.follows.add(x.getAsLong()));
            if (o.has("owned")) o.getAsJsonObject("owned").entrySet().forEach(k -> k.getValue().getAsJsonObject().entrySet()
                    .forEach(c -> u.owned.computeIfAbsent(k.getKey(), x -> new HashMap<>()).put(Integer.valueOf(c.getKey()), c.getValue().getAsLong())));
            if (o.has("charges")) { // charges paid before the run
                for (JsonElement x : o.getAsJsonArray("charges")) {
                    JsonObject order = x.getAsJsonObject().deepCopy();
                    order.addProperty("uid", u.uid);
                    order.addProperty("state", "Success");
                    store.orders.put(str(order, "transactionId"), order);
                }
            }
            if (o.has("liveSessions")) {
                o.getAsJsonArray("liveSessions").forEach(x -> u.liveSessions.add(x.getAsJsonObject()));
            }
            if (o.has("level")) {
                u.base.addProperty("level", o.get("level").getAsInt());
            }
        }
        for (JsonElement e : store.list("rooms")) {
            JsonObject o = e.getAsJsonObject();
            Room r = store.room(o.get("anchor").getAsLong());
            r.lid = r.anchor;
            r.party = o.has("party") && o.get("party").getAsBoolean();
            r.live = !o.has("live") || o.get("live").getAsBoolean();
            r.wish = o.has("wish") ? o.getAsJsonObject("wish") : null;
            r.startTime = System.currentTimeMillis();
            for (String k : o.keySet()) {
                if (!k.equals("anchor")) {
                    r.info.add(k, o.get(k));
                }
            }
        }
        for (JsonElement e : store.list("clans")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            int id = o.get("clanId").getAsInt();
            store.clans.put(id, o);
            Set<Long> members = new LinkedHashSet<>();
            for (JsonElement m : o.has("memberUids") ? o.remove("memberUids").getAsJsonArray() : new JsonArray()) {
                members.add(m.getAsLong());
                store.users.get(m.getAsLong()).base.addProperty("clanId", id);
            }
            store.clanMembers.put(id, members);
        }
        for (long uid : store.users.keySet()) {
            store.nextUid = Math.max(store.nextUid, uid + 1);
        }
        return store;
    }

    /** A catalogue of the seed (gifts, countries, banners ...): a copy, empty when the seed has none. */
    JsonArray list(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray().deepCopy() : new JsonArray();
    }

    JsonObject obj(String key) {
        JsonElement e = seed.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    /** The seed entry of a catalogue whose field key has the value. */
    JsonObject find(String list, String key, long value) {
        for (JsonElement e : list(list)) {
            if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsLong() == value) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiServer.Fail("F_NOT_FOUND", list + " " + value + " not found");
    }

    User newUser(long uid, String name, String head, String gender, String country) {
        User u = new User();
        u.uid = uid;
        u.base = o("uid", uid, "shortUid", uid, "shortId", uid, "name", name, "head", head == null ? "" : head, "gender", gender == null ? "secret" : gender,
                "country", country, "level", 1, "wealthGrade", 0, "medals", new JsonArray(), "nameColor", new JsonArray(), "clanId", 0, "headbox", ""); // no headbox worn: an empty one
        users.put(uid, u);
        return u;
    }

    User user(long uid) {
        User u = users.get(uid);
        if (u == null) {
            throw new ApiServer.Fail("F_NOT_FOUND", "no user " + uid);
        }
        return u;
    }

    Room room(long anchor) {
        Room r = rooms.get(anchor);
        if (r == null) {
            r = new Room();
            r.anchor = anchor;
            rooms.put(anchor, r);
        }
        return r;
    }

    /** The room whose live id is lid (a room's lid is its anchor uid until it goes live again). */
    Room roomByLid(long lid) {
        for (Room r : rooms.values()) {
            if (r.lid == lid || r.anchor == lid) {
                return r;
            }
        }
        throw new ApiServer.Fail("F_NOT_FOUND", "no live " + lid);
    }

    String newToken() {
        return Long.toHexString(Double.doubleToLongBits(Math.random())) + Long.toHexString(System.nanoTime());
    }

    // ---------------------------------------------------------------- views, by the app's model field names

    JsonObject userBase(long uid) {
        User u = user(uid);
        JsonObject b = u.base.deepCopy();
        b.addProperty("level", level(u));
        if (fansClubs.containsKey(uid)) { // the club this user owns
            b.add("fansGroup", o("fansGroupId", uid, "name", fansClubs.get(uid).get("name"), "nameplate", fansClubs.get(uid).get("nameplate"), "isOwner", true));
        }
        if (u.vipExpire > System.currentTimeMillis() && b.has("vipLevel") == false) {
            b.addProperty("vipLevel", "vip1");
        } else if (u.vipExpire <= System.currentTimeMillis()) {
            b.remove("vipLevel");
        }
        return b;
    }

    static int level(User u) {
        return 1 + (int) Math.sqrt(u.exp / 100.0);
    }

    /** The chat relation (ChatStatusEnum) of viewer with uid: 3 for friends or once both wrote, 2 while only uid wrote, 1 while only viewer did, else 0. */
    int chatStatus(long viewer, long uid) {
        User v = users.get(viewer), u = users.get(uid);
        boolean sent = v != null && v.wrote.contains(uid), got = u != null && u.wrote.contains(viewer);
        return v != null && u != null && v.follows.contains(uid) && u.follows.contains(viewer) || sent && got ? 3 : got ? 2 : sent ? 1 : 0;
    }

    JsonObject relation(long viewer, long uid) {
        User v = users.get(viewer), u = users.get(uid);
        return o("follow", v != null && v.follows.contains(uid), "fan", u != null && u.follows.contains(viewer), "black", v != null && v.blacks.contains(uid));
    }

    /** The fields of the app's Live model; the room's other keys stay on the server. */
    private static final Set<String> LIVE_KEYS = Set.of("coverUrl", "tagList", "passphaseOn", "priceOn", "price", "priceInPeriodOn", "priceInPeriod",
            "secret", "title", "pullUrlList", "coverLabelUrl", "frameUrl", "roomBg", "stickyNode", "partyImg", "partyBg", "liveType", "call", "partyRoomType");

    JsonObject live(Room r) {
        JsonObject l = new JsonObject();
        r.info.entrySet().stream().filter(e -> LIVE_KEYS.contains(e.getKey())).forEach(e -> l.add(e.getKey(), e.getValue().deepCopy()));
        l.addProperty("lid", r.lid == 0 ? r.anchor : r.lid);
        l.addProperty("audienceCount", r.audience.size());
        l.addProperty("diamondSum", r.diamondSum);
        l.addProperty("party", r.party);
        l.addProperty("guest", !r.connecting.isEmpty());
        l.addProperty("pk", r.pkWith != 0);
        if (!l.has("title")) {
            l.addProperty("title", "");
        }
        return l;
    }

    /** Anchor, LiveUser, GiftRank and similar: {user, live, relation}. */
    JsonObject anchor(long viewer, long uid) {
        JsonObject a = o("user", userBase(uid), "relation", relation(viewer, uid));
        Room r = rooms.get(uid);
        if (r != null && r.live) {
            a.add("live", live(r));
        }
        return a;
    }

    /** The sender as IM payloads carry it (LiveUser of data.im.payload.live). */
    JsonObject liveUser(long uid) {
        JsonObject b = userBase(uid);
        return o("uid", uid, "shortId", b.get("shortId"), "head", b.get("head"), "name", b.get("name"), "nameColor", b.get("nameColor"),
                "vipLevel", b.get("vipLevel"));
    }

    /** ChatUser of the IM wrapper. */
    JsonObject chatUser(long uid) {
        JsonObject b = userBase(uid);
        return o("uid", uid, "shortId", b.get("shortId"), "name", b.get("name"), "head", b.get("head"), "gender", b.get("gender"),
                "nameColor", b.get("nameColor"));
    }

    JsonObject account(User u) {
        return o("bean", u.bean, "jewel", u.jewel, "score", u.score);
    }

    JsonObject detail(User u) {
        int age = u.birthday == 0 ? 0 : (int) ((System.currentTimeMillis() - u.birthday) / (365L * 24 * 3600 * 1000));
        return o("age", age, "bio", u.bio, "photoList", u.photos, "registerTime", u.registerTime, "firstCharge", !bought(u.uid));
    }

    /** Whether the user has bought diamonds: has a paid charge. */
    boolean bought(long uid) {
        return orders.values().stream().anyMatch(x -> x.get("uid").getAsLong() == uid && "Success".equals(str(x, "state")));
    }

    JsonObject userFull(long viewer, long uid) {
        User u = user(uid);
        return o("user", userBase(uid), "detail", detail(u), "relation", relation(viewer, uid), "privacy", o("birthday", u.birthday));
    }

    long fansCount(long uid) {
        return users.values().stream().filter(x -> x.follows.contains(uid)).count();
    }

    List<Long> liveAnchors(boolean party) {
        List<Long> out = new ArrayList<>();
        for (Room r : rooms.values()) {
            if (r.live && r.party == party) {
                out.add(r.anchor);
            }
        }
        out.sort((a, b) -> Long.compare(rooms.get(b).audience.size() * 1000 + rooms.get(b).diamondSum, rooms.get(a).audience.size() * 1000 + rooms.get(a).diamondSum));
        return out;
    }

    // ---------------------------------------------------------------- JSON helpers

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** A JSON object from key, value pairs; values go through Gson. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : ApiServer.GSON.toJsonTree(v));
        }
        return o;
    }

    static JsonArray arr(List<?> items) {
        JsonArray a = new JsonArray();
        for (Object x : items) {
            a.add(x instanceof JsonElement ? (JsonElement) x : ApiServer.GSON.toJsonTree(x));
        }
        return a;
    }
}
