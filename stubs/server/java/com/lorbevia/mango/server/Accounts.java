// API replacement server: accounts, sessions, profiles, relations, home lists, search, configuration and the small services.
package com.lorbevia.mango.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static com.lorbevia.mango.server.Store.arr;
import static com.lorbevia.mango.server.Store.o;

final class Accounts {
    private static final Random RANDOM = new Random();

    private Accounts() {
    }

    static void register(ApiServer s) {
        Store st = s.store;

        // ------------------------------------------------ sign-up and login
        s.openOn("/tour/phone", r -> {
            String phone = phone(r);
            if (byPhone(st, phone) != null) {
                return null;
            }
            String token = st.newToken();
            st.registerTokens.put(token, phone);
            throw new ApiServer.Fail("F_NEED_REG", "not registered", o("registerToken", token));
        });
        s.openOn("/tour/sms", r -> {
            String phone = phone(r);
            if (phone.isEmpty()) {
                throw new ApiServer.Fail("F_ILLEGAL_PARAMS", "no phone number");
            }
            String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
            st.smsCodes.put(phone, code);
            // The code is only written to the server log, and no text message reaches the phone.
            s.log("SMS to " + phone + ": your code is " + code);
            return new JsonObject();
        });
        s.openOn("/tour/sms/check", r -> {
            checkSms(st, phone(r), r.s("smsCode"));
            st.verifiedPhones.add(phone(r));
            return null;
        });
        s.openOn("/tour/register", r -> {
            String phone = st.registerTokens.get(String.valueOf(r.s("registerToken")));
            if (phone == null) {
                throw new ApiServer.Fail("F_EXPIRE", "register token expired");
            }
            if (!phone.startsWith("ext:") && !st.verifiedPhones.remove(phone)) {
                throw new ApiServer.Fail("F_SMSCODE", "the phone number is not verified");
            }
            st.registerTokens.remove(String.valueOf(r.s("registerToken")));
            Store.User u = st.newUser(st.nextUid++, null, null, r.s("gender"), r.s("country"));
            String head = r.s("head");
            boolean url = head != null && head.contains("://");
            u.base.addProperty("head", url ? head : null);
            u.base.addProperty("name", r.s("name") != null ? r.s("name") : !url && head != null && !head.isEmpty() ? head : "user" + u.uid);
            u.birthday = r.l("birthday");
            u.countryCode = r.s("countryCode");
            u.pwd = r.s("pwd") == null || r.s("pwd").isEmpty() ? null : r.s("pwd");
            if (phone.startsWith("ext:")) {
                u.base.addProperty("ext", phone);
            } else {
                u.phone = phone;
            }
            s.log("registered " + u.uid + " (" + phone + ")");
            return login(s, u);
        });
        s.openOn("/tour/login/pwd", r -> {
            Store.User u = byPhone(st, phone(r));
            if (u == null) {
                throw new ApiServer.Fail("F_NEED_REG", "not registered", new JsonObject());
            }
            if (u.pwd == null || !u.pwd.equals(r.s("pwd"))) {
                throw new ApiServer.Fail("F_PASSWORD", "wrong password");
            }
            return login(s, u);
        });
        s.openOn("/tour/login/smscode", r -> {
            String phone = phone(r);
            checkSms(st, phone, r.s("smsCode"));
            Store.User u = byPhone(st, phone);
            if (u == null) {
                st.verifiedPhones.add(phone);
                String token = st.newToken();
                st.registerTokens.put(token, phone);
                throw new ApiServer.Fail("F_NEED_REG", "not registered", o("registerToken", token));
            }
            return login(s, u);
        });
        for (String provider : new String[] {"googleplus", "huawei", "facebook"}) {
            s.openOn("/tour/login/" + provider, r -> {
                String id = r.s("idToken") != null ? r.s("idToken") : r.s("accessToken");
                if (id == null || id.isEmpty()) {
                    throw new ApiServer.Fail("F_EXT_ACCESS", "no sign-in token");
                }
                String key = "ext:" + provider + ":" + id;
                for (Store.User u : st.users.values()) {
                    if (key.equals(Store.str(u.base, "ext"))) {
                        return login(s, u);
                    }
                }
                String token = st.newToken();
                st.registerTokens.put(token, key);
                throw new ApiServer.Fail("F_NEED_REG", "not registered", o("registerToken", token, "name", "", "avatar", ""));
            });
        }
        s.openOn("/tour/reset/pwd", r -> {
            String phone = phone(r);
            checkSms(st, phone, r.s("smsCode"));
            Store.User u = byPhone(st, phone);
            if (u == null) {
                throw new ApiServer.Fail("F_NOT_FOUND", "not registered");
            }
            u.pwd = r.s("pwd");
            return null;
        });
        s.on("/tour/bind/check", r -> {
            Store.User u = st.user(r.uid);
            if (u.phone == null) {
                return null;
            }
            throw new ApiServer.Fail("F_DUPLICATE", "a phone is bound", o("contryCode", u.countryCode, "phoneNumber", u.phone.substring(u.phone.indexOf(' ') + 1)));
        });
        s.on("/tour/bind/doit", r -> {
            String phone = phone(r);
            if (r.s("smsCode") != null) {
                checkSms(st, phone, r.s("smsCode"));
            } else if (!st.verifiedPhones.contains(phone)) {
                throw new ApiServer.Fail("F_PERMISSION", "verify the phone number first");
            }
            if (r.s("confirmPwd") != null && !r.s("confirmPwd").equals(r.s("pwd"))) {
                throw new ApiServer.Fail("F_ILLEGAL_PARAMS", "the passwords differ");
            }
            st.verifiedPhones.remove(phone);
            Store.User other = byPhone(st, phone);
            if (other != null && other.uid != r.uid) {
                throw new ApiServer.Fail("F_DUPLICATE", "phone already bound");
            }
            Store.User u = st.user(r.uid);
            u.phone = phone;
            if (r.s("pwd") != null) {
                u.pwd = r.s("pwd");
            }
            return null;
        });
        s.openOn("/tour/check", r -> {
            if (r.uid == 0) {
                throw new ApiServer.Fail("F_AUTH", "not signed in");
            }
            return checkin(s, st.user(r.uid));
        });
        s.openOn("/revokeCancellation", r -> null);

        // ------------------------------------------------ profile
        s.on("/user/get", r -> userInfo(st, r.uid, r.l("tid") == 0 ? r.uid : r.l("tid")));
        s.on("/user/set", r -> {
            Store.User u = st.user(r.uid);
            for (String k : new String[] {"name", "head", "gender", "country"}) {
                if (r.s(k) != null) {
                    u.base.addProperty(k, r.s(k));
                }
            }
            if (r.s("bio") != null) {
                u.bio = r.s("bio");
            }
            if (r.p.has("birthday") && !r.p.get("birthday").isJsonNull()) {
                u.birthday = r.l("birthday");
            }
            if (r.p.has("photoList") && r.p.get("photoList").isJsonArray()) {
                u.photos.clear();
                r.p.getAsJsonArray("photoList").forEach(e -> u.photos.add(e.getAsString()));
            }
            return userInfo(st, r.uid, r.uid);
        });
        s.on("/user/get/in/chat", r -> {
            long tid = r.l("tid");
            Store.User me = st.user(r.uid), other = st.user(tid);
            Store.Room room = st.rooms.get(tid);
            return o("id", tid, "userBase", st.userBase(tid), "black", me.blacks.contains(tid) ? 1 : other.blacks.contains(r.uid) ? 2 : 0, "report", false, "translate", true,
                    "chatLimit", 0, "chatUnLock", true, "chatRelationStatus", st.chatStatus(r.uid, tid), "live", room != null && room.live ? st.live(room) : null);
        });
        s.on("/chat/list/friend/relation", r -> {
            Store.User me = st.user(r.uid);
            JsonArray out = new JsonArray();
            for (JsonElement e : r.p.has("targetTids") ? r.p.getAsJsonArray("targetTids") : new JsonArray()) {
                Store.User other = st.users.get(e.getAsLong());
                boolean friend = other != null && me.follows.contains(other.uid) && other.follows.contains(r.uid);
                out.add(o("tid", e.getAsLong(), "isFriend", friend, "statusCode", st.chatStatus(r.uid, e.getAsLong()), "isBlack", me.blacks.contains(e.getAsLong()), "isReport", false));
            }
            return out;
        });
        s.on("/chat/list/intimacy", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : r.p.has("targetTids") ? r.p.getAsJsonArray("targetTids") : new JsonArray()) {
                out.add(o("tid", e.getAsLong(), "intimacy", (double) giftsBetween(st, r.uid, e.getAsLong())));
            }
            return out;
        });
        s.on("/user/account", r -> st.account(st.user(r.uid)));
        s.on("/user/level", r -> {
            Store.User u = st.user(r.uid);
            int level = Store.level(u);
            return o("currentExp", u.exp, "currentLevel", level, "currentLevelExp", (level - 1) * (level - 1) * 100, "nextLevel", level + 1, "nextLevelExp", level * level * 100);
        });
        s.on("/wealth/grade/get", r -> {
            Store.User u = st.user(r.uid);
            int grade = (int) (u.sent / 1000);
            return o("nowGrade", grade, "nextGrade", grade + 1, "nowWcoin", u.sent, "nowGradeWcoin", grade * 1000, "nextWcoin", (grade + 1) * 1000);
        });

        // ------------------------------------------------ relations
        s.on("/relation/follow", r -> {
            follow(s, r.uid, r.l("tid"), r.b("onoff"));
            return null;
        });
        s.on("/relation/follow/batch", r -> {
            for (JsonElement e : r.p.has("tids") ? r.p.getAsJsonArray("tids") : new JsonArray()) {
                follow(s, r.uid, e.getAsLong(), r.b("onoff"));
            }
            return new JsonObject();
        });
        s.on("/relation/dislike", r -> {
            toggle(st.user(r.uid).dislikes, r.l("tid"), r.b("onoff"));
            return null;
        });
        s.on("/relation/black", r -> {
            st.user(r.l("tid"));
            toggle(st.user(r.uid).blacks, r.l("tid"), r.b("onoff"));
            if (r.b("onoff")) {
                st.user(r.uid).follows.remove(r.l("tid"));
            }
            return null;
        });
        s.on("/relation/preRelation", r -> {
            Store.User u = st.user(r.uid);
            if (st.user(r.l("tid")).blacks.contains(r.uid)) {
                throw new ApiServer.Fail("F_FORBIDDEN", "you are in the blacklist");
            }
            Long guard = u.owned.getOrDefault("guard:" + r.l("tid"), java.util.Map.of()).get(0);
            if (guard != null && guard > System.currentTimeMillis()) {
                throw new ApiServer.Fail("S_TIPS", "You guard this host. Continue?");
            }
            if (u.nameplates.containsKey(r.l("tid"))) {
                throw new ApiServer.Fail("S_TIPS", "You are in this host's fans club. Continue?");
            }
            return null;
        });
        s.on("/relation/count", r -> {
            Store.User u = st.user(r.uid);
            return o("blackCount", u.blacks.size(), "fansCount", st.fansCount(r.uid), "followCount", u.follows.size());
        });
        s.on("/relation/list/black", r -> users(st, r, r.page(new ArrayList<>(st.user(r.uid).blacks))));
        s.on("/relation/list/follow", r -> users(st, r, r.page(new ArrayList<>(st.user(r.l("tid") == 0 ? r.uid : r.l("tid")).follows))));
        s.on("/relation/list/fans", r -> {
            long tid = r.l("tid") == 0 ? r.uid : r.l("tid");
            List<Long> fans = new ArrayList<>();
            st.users.values().stream().filter(u -> u.follows.contains(tid)).forEach(u -> fans.add(u.uid));
            return users(st, r, r.page(fans));
        });
        s.on("/relation/list/friend", r -> {
            List<Long> friends = new ArrayList<>();
            for (long f : st.user(r.uid).follows) {
                if (st.user(f).follows.contains(r.uid)) {
                    friends.add(f);
                }
            }
            return users(st, r, r.page(friends));
        });

        // ------------------------------------------------ home lists and search
        s.on("/main/get", r -> st.anchor(r.uid, st.user(r.l("tid")).uid));
        s.on("/main/random/ing", r -> {
            List<Long> live = st.liveAnchors(false);
            live.addAll(st.liveAnchors(true));
            live.remove(r.uid);
            if (live.isEmpty()) {
                throw new ApiServer.Fail("F_NOT_FOUND", "nobody is live");
            }
            return st.anchor(r.uid, live.get(RANDOM.nextInt(live.size())));
        });
        s.on("/main/random/private", r -> st.anchor(r.uid, st.user(r.l("tid")).uid));
        s.on("/main/list/hot", r -> o("anchors", anchors(st, r, r.page(visible(st, r.uid, st.liveAnchors(false)))), "banners", st.list("hotBanners")));
        s.on("/main/list/hotV3", r -> {
            List<Long> live = visible(st, r.uid, st.liveAnchors(false));
            String area = r.s("search");
            if (area != null && !area.isEmpty()) {
                live.removeIf(a -> !area.equalsIgnoreCase(Store.str(st.user(a).base, "country")));
            }
            return o("anchors", anchors(st, r, r.page(live)), "banners", st.list("hotBanners"));
        });
        s.on("/main/list/party", r -> o("anchors", anchors(st, r, r.page(visible(st, r.uid, st.liveAnchors(true)))), "banners", st.list("partyBanners")));
        s.on("/main/list/new", r -> {
            List<Long> live = visible(st, r.uid, r.b("party") ? st.liveAnchors(true) : st.liveAnchors(false));
            live.sort(Comparator.comparingLong((Long a) -> st.user(a).registerTime).reversed());
            return anchors(st, r, r.page(live));
        });
        s.on("/main/list/risingStar", r -> {
            List<Long> live = visible(st, r.uid, st.liveAnchors(false));
            live.sort(Comparator.comparingLong((Long a) -> st.user(a).registerTime).reversed());
            return anchors(st, r, r.page(live));
        });
        s.on("/main/list/nearby", r -> {
            List<Long> live = visible(st, r.uid, st.liveAnchors(false));
            JsonArray out = anchors(st, r, r.page(live));
            out.forEach(a -> a.getAsJsonObject().getAsJsonObject("live").addProperty("distance", "<1km"));
            return out;
        });
        s.on("/main/list/follow", r -> {
            List<Long> live = new ArrayList<>();
            for (long f : st.user(r.uid).follows) {
                Store.Room room = st.rooms.get(f);
                if (room != null && room.live && room.party == r.b("party")) {
                    live.add(f);
                }
            }
            return anchors(st, r, r.page(live));
        });
        s.on("/main/list/anchorByCountry", r -> {
            List<Long> live = visible(st, r.uid, st.liveAnchors(r.b("party")));
            live.removeIf(a -> !String.valueOf(r.s("code")).equalsIgnoreCase(Store.str(st.user(a).base, "country")));
            return anchors(st, r, r.page(live));
        });
        s.on("/main/list/anchorByClan", r -> {
            List<Long> live = st.liveAnchors(false);
            live.addAll(st.liveAnchors(true));
            live.removeIf(a -> st.user(a).base.get("clanId").getAsInt() != r.i("clanId"));
            return anchors(st, r, r.page(live));
        });
        s.on("/main/list/country", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement c : st.list("countries")) {
                String code = c.getAsJsonObject().get("code").getAsString();
                if (st.liveAnchors(false).stream().anyMatch(a -> code.equalsIgnoreCase(Store.str(st.user(a).base, "country")))) {
                    out.add(c);
                }
            }
            return out;
        });
        s.on("/main/search/criteria", r -> o("criteriaDos", st.list("areas")));
        s.on("/main/search/user", r -> {
            String key = String.valueOf(r.s("keyword")).toLowerCase(Locale.ROOT);
            List<Long> found = new ArrayList<>();
            for (Store.User u : st.users.values()) {
                String name = String.valueOf(Store.str(u.base, "name")).toLowerCase(Locale.ROOT);
                if (!key.isEmpty() && (name.contains(key) || String.valueOf(u.uid).equals(key) || String.valueOf(u.base.get("shortId")).equals(key))) {
                    found.add(u.uid);
                }
            }
            return anchors(st, r, r.page(found));
        });
        for (String p : new String[] {"/main/recommend/user/follow", "/main/recommend/user/liveoff", "/main/recommend/user/popular", "/main/recommend/user/search"}) {
            s.on(p, r -> {
                List<Long> hosts = recommended(st, r.uid);
                hosts.removeIf(a -> st.rooms.get(a) == null || !st.rooms.get(a).live); // the app opens each as a live room
                return anchors(st, r, r.page(hosts));
            });
        }
        s.on("/main/recommend/user/register", r -> {
            JsonArray out = anchors(st, r, r.page(recommended(st, r.uid)));
            out.forEach(a -> a.getAsJsonObject().addProperty("isSelect", true));
            return out;
        });
        s.on("/main/face/recognition", r -> null);

        // ------------------------------------------------ configuration and small services
        for (String p : new String[] {"/splash/get/conf", "/splash/get/conf2"}) {
            s.openOn(p, r -> conf(st));
        }
        s.openOn("/version", r -> {
            JsonObject v = st.obj("version");
            int latest = v.has("build") ? v.get("build").getAsInt() : 0;
            boolean update = r.base.has("build") && r.base.get("build").getAsInt() < latest;
            return o("update", update, "force", update && v.has("force") && v.get("force").getAsBoolean(), "downloadUrl", Store.str(v, "downloadUrl"), "updateTips", Store.str(v, "updateTips"));
        });
        // Always answers with the loopback address and the configured default country, not with
        // the caller's own address.
        s.openOn("/country/ip", r -> o("ip", "127.0.0.1", "country", Store.str(st.obj("config"), "defaultCountry")));
        s.openOn("/country", r -> o("country", Store.str(st.obj("config"), "defaultCountry")));
        s.on("/announcement", r -> st.list("announcements"));
        for (String kind : new String[] {"launch", "new", "broadcast", "gift/board", "charge", "package"}) {
            s.openOn("/res/" + kind + "/banner", r -> st.list("banners/" + kind));
        }
        for (String kind : new String[] {"svga", "mp4", "webp"}) {
            s.openOn("/res/" + kind, r -> st.list("res/" + kind));
        }
        s.on("/res/broadcast/guidance", r -> st.list("guidance"));
        s.on("/games/list", r -> {
            // a game's page, given as a path, is on this server
            JsonArray games = st.list("games");
            games.forEach(g -> g.getAsJsonObject().addProperty("jumpUrl", s.onThisServer(Store.str(g.getAsJsonObject(), "jumpUrl"))));
            return r.page(games.asList());
        });
        s.on("/get/report", r -> st.list("reportReasons"));
        for (String p : new String[] {"/report", "/report/chat", "/live/report/content", "/chargefeedback"}) {
            s.on(p, r -> {
                JsonObject rep = r.p.deepCopy();
                rep.addProperty("from", r.uid);
                rep.addProperty("path", r.path);
                st.reports.add(rep);
                s.log("report from " + r.uid + ": " + rep);
                return null;
            });
        }
        s.on("/getForbidTime", r -> o("banChatEndTime", st.user(r.uid).mutedUntil));
        s.on("/forbid/speck", r -> {
            Store.User u = st.user(r.uid);
            String text = String.valueOf(r.s("text")).toLowerCase(Locale.ROOT);
            for (JsonElement w : st.list("bannedWords")) {
                if (text.contains(w.getAsString())) {
                    u.mutedUntil = System.currentTimeMillis() + 10 * 60 * 1000;
                    s.toUser(r.uid, "USER_BAN_SPEAK", o("beenMutedTime", u.mutedUntil), 0);
                }
            }
            return o("banChatEndTime", u.mutedUntil);
        });
        s.on("/feedback", r -> {
            Store.User u = st.user(r.uid);
            u.feedback.add(0, o("text", r.s("text"), "imageUrl", r.s("imageList"), "feedbackTime", System.currentTimeMillis()));
            return null;
        });
        s.on("/feedback/list", r -> r.page(st.user(r.uid).feedback));
        for (String p : new String[] {"/dosomething/log", "/dosomething/vpnLog", "/dosomething/beautyLog"}) {
            s.openOn(p, r -> {
                s.log(r.path + " " + r.p);
                return null;
            });
        }
        s.on("/fcharge/diamond/reward/notice", r -> st.user(r.uid).firstChargeReward == 0 ? null : o("amount", st.user(r.uid).firstChargeReward));
        for (String p : new String[] {"/file/get/token", "/party/music/check"}) {
            s.openOn(p, r -> {
                String name = (st.nextId++) + "-" + String.valueOf(r.s("filename")).replaceAll("[^A-Za-z0-9._-]", "_");
                String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp3") ? "audio/mpeg" : name.endsWith(".mp4") ? "video/mp4" : "image/jpeg";
                return o("uploadUrl", s.uploadUrl(name), "downloadUrl", s.fileUrl(name), "contentType", type);
            });
        }
        s.on("/translate/to", r -> {
            String lang = r.base.has("language") ? r.base.get("language").getAsString() : "en";
            // Nothing is translated: the text comes back with the language tag in front of it.
            return o("content", "[" + lang + "] " + r.s("text"));
        });
        for (String p : new String[] {"/button/status/getNow", "/button/status/getNowV2"}) {
            s.on(p, r -> {
                return o("key", "firstcharge", "number", 0, "show", !st.bought(r.uid), "showNumber", false, "timestamp", System.currentTimeMillis(),
                        "svgaUrl", "", "agreementUrl", s.baseUrl() + "/firstcharge.html?uid=" + r.uid);
            });
        }
        s.on("/stickers/getList", r -> st.list("stickers"));
        s.on("/stickers/getList/v2", r -> st.list("stickers"));
        s.openOn("/shop/bubbles/conf", r -> st.obj("bubbles"));
        s.openOn("/shop/svip/conf", r -> st.list("svipConf"));

        // ------------------------------------------------ host certification
        s.on("/live/anchor/check/code", r -> o("realAuth", agentCode(st, r.s("inviteCode"))));
        s.on("/live/anchor/in", r -> {
            Store.User u = st.user(r.uid);
            if (r.s("certifiedPhoto") == null || r.s("liveCover") == null) {
                throw new ApiServer.Fail("F_ILLEGAL_PARAMS", "photo and cover are needed");
            }
            boolean agent = agentCode(st, r.s("inviteCode"));
            u.cert = r.p.deepCopy();
            u.certStatus = agent ? "ADMIN_SUCCESS" : "WAIT_AUDIT";
            u.anchor = u.anchor || agent;
            s.log("certification of " + r.uid + ": " + u.certStatus);
            return null;
        });
        s.on("/live/anchor/get", r -> {
            Store.User u = st.user(r.uid);
            JsonObject c = u.cert == null ? new JsonObject() : u.cert.deepCopy();
            c.addProperty("uuid", r.uid);
            c.addProperty("status", u.anchor ? "ADMIN_SUCCESS" : u.certStatus == null ? "" : u.certStatus);
            c.addProperty("usable", u.anchor);
            c.addProperty("hostType", u.anchor ? 1 : 0);
            return c;
        });

        // ------------------------------------------------ host earnings and time
        s.on("/user/live/time", r -> {
            Store.User u = st.user(r.uid);
            long total = u.liveSessions.stream().mapToLong(x -> x.get("duration").getAsLong()).sum();
            return o("time", total, "timeUnit", "s", "liveTimes", u.liveSessions, "familyName", clanName(st, u));
        });
        s.on("/user/live/income", r -> {
            Store.User u = st.user(r.uid);
            JsonArray rows = new JsonArray();
            u.liveSessions.forEach(x -> rows.add(o("date", x.get("date"), "income", x.get("income"), "remark", "")));
            return o("income", u.bean, "liveIncomes", rows, "familyName", clanName(st, u), "salary", 0);
        });
        s.on("/user/live/timeAndIncome", r -> {
            Store.User u = st.user(r.uid);
            long total = u.liveSessions.stream().mapToLong(x -> x.get("duration").getAsLong()).sum();
            return o("time", total, "income", u.bean, "timeUnit", "s", "familyName", clanName(st, u), "liveTimeAndIncomes", u.liveSessions);
        });
        s.on("/user/live/timeAndIncome/detail", r -> st.user(r.l("hostId") == 0 ? r.uid : r.l("hostId")).liveSessions);
        s.on("/user/live/call/timeAndIncome", r -> o("totalFreeCall", 0, "totalPaidCall", 0, "totalBean", st.user(r.uid).bean, "familyName", clanName(st, st.user(r.uid)),
                "liveTimeAndIncomeDetails", new JsonArray()));
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject conf(Store st) {
        JsonObject c = st.obj("config");
        c.remove("defaultCountry");
        c.add("criteriaDos", st.list("areas"));
        return c;
    }

    private static boolean agentCode(Store st, String code) {
        for (JsonElement e : st.list("agentCodes")) {
            if (e.getAsString().equals(code)) {
                return true;
            }
        }
        return false;
    }

    private static String phone(ApiServer.Req r) {
        String number = r.s("phoneNumber") != null ? r.s("phoneNumber") : r.s("phone") != null ? r.s("phone") : r.s("account") != null ? r.s("account") : "";
        String cc = r.s("contryCode") != null ? r.s("contryCode") : r.s("countryCode") != null ? r.s("countryCode") : "";
        return (cc + " " + number).trim();
    }

    private static Store.User byPhone(Store st, String phone) {
        for (Store.User u : st.users.values()) {
            if (u.phone != null && (u.phone.equals(phone) || ((u.countryCode == null ? "" : u.countryCode) + " " + u.phone).equals(phone))) {
                return u;
            }
        }
        return null;
    }

    private static void checkSms(Store st, String phone, String code) {
        String sent = st.smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) {
            throw new ApiServer.Fail("F_SMSCODE", "wrong SMS code");
        }
    }

    /** A new session: LoginData with the token, the user and the IM credentials. */
    static JsonObject login(ApiServer s, Store.User u) {
        Store st = s.store;
        st.sessions.values().removeIf(id -> id == u.uid);
        String token = st.newToken();
        st.sessions.put(token, u.uid);
        JsonObject messaging = o("username", "u" + u.uid, "pwd", token, "clientId", "android-" + u.uid, "serverUrl", s.brokerUrl(),
                "client_id", "android-" + u.uid, "server_url", s.brokerUrl());
        return o("token", token, "fullUser", st.userFull(u.uid, u.uid), "messaging", messaging, "confData", conf(st),
                "checkData", checkin(s, u), "name", u.base.get("name"), "avatar", u.base.get("head"));
    }

    /** The check-in offer: shown while the seed gives awards, done once checked in today; its page as the app routes it (the web page). */
    static JsonObject checkin(ApiServer s, Store.User u) {
        return o("checkin", u.owned.getOrDefault("checkin", Map.of()).containsKey(Shop.today()), "showCheckin", s.store.list("checkinAward").size() > 0,
                "checkinUrl", "mangolive://webview?url=" + s.baseUrl() + "/activity/checkin/index.html");
    }

    static JsonObject userInfo(Store st, long viewer, long uid) {
        Store.User u = st.user(uid);
        Store.Room room = st.rooms.get(uid);
        int clan = u.base.get("clanId").getAsInt();
        return o("user", st.userBase(uid), "detail", st.detail(u), "relation", st.relation(viewer, uid), "privacy", o("birthday", u.birthday),
                "fansCount", st.fansCount(uid), "followCount", u.follows.size(), "giftReceiveCount", u.received, "giftSendCount", u.sent,
                "live", room != null && room.live ? st.live(room) : null, "clanInfo", clan == 0 ? null : st.clans.get(clan), "anchor", u.anchor,
                "bind", u.phone != null, "beenMutedTime", u.mutedUntil, "hostType", u.anchor ? 1 : 0);
    }

    static void follow(ApiServer s, long uid, long tid, boolean on) {
        Store st = s.store;
        st.user(tid);
        if (uid == tid) {
            throw new ApiServer.Fail("F_ILLEGAL_PARAMS", "cannot follow yourself");
        }
        if (on && st.user(tid).blacks.contains(uid)) {
            throw new ApiServer.Fail("F_FORBIDDEN", "blocked");
        }
        boolean changed = toggle(st.user(uid).follows, tid, on);
        Store.Room room = st.rooms.get(tid);
        if (changed && on && room != null && room.live && room.audience.contains(uid)) {
            s.toRoom(tid, "LIVE_USER_ACTION", o("text", "followed the host", "user", st.liveUser(uid)), uid);
        }
    }

    static boolean toggle(java.util.Set<Long> set, long id, boolean on) {
        return on ? set.add(id) : set.remove(id);
    }

    private static List<Long> visible(Store st, long viewer, List<Long> anchors) {
        Store.User v = st.users.get(viewer);
        if (v != null) {
            anchors.removeIf(a -> v.blacks.contains(a) || v.dislikes.contains(a) || st.user(a).blacks.contains(viewer));
        }
        return anchors;
    }

    private static List<Long> recommended(Store st, long viewer) {
        List<Long> hosts = new ArrayList<>();
        Store.User v = st.user(viewer);
        for (Store.User u : st.users.values()) {
            if (u.anchor && u.uid != viewer && !v.follows.contains(u.uid) && !v.blacks.contains(u.uid)) {
                hosts.add(u.uid);
            }
        }
        hosts.sort(Comparator.comparingLong((Long a) -> st.fansCount(a)).reversed());
        return hosts;
    }

    static JsonArray anchors(Store st, ApiServer.Req r, List<Long> uids) {
        JsonArray out = new JsonArray();
        uids.forEach(a -> out.add(st.anchor(r.uid, a)));
        return out;
    }

    private static JsonArray users(Store st, ApiServer.Req r, List<Long> uids) {
        return anchors(st, r, uids);
    }

    private static long giftsBetween(Store st, long a, long b) {
        long sum = 0;
        for (JsonObject g : st.giftLog) {
            long from = g.get("from").getAsLong(), to = g.get("to").getAsLong();
            if (from == a && to == b || from == b && to == a) {
                sum += g.get("value").getAsLong();
            }
        }
        return sum;
    }

    private static String clanName(Store st, Store.User u) {
        JsonObject clan = st.clans.get(u.base.get("clanId").getAsInt());
        return clan == null ? "" : Store.str(clan, "name");
    }

    static JsonArray list(List<JsonObject> items) {
        return arr(items);
    }
}
