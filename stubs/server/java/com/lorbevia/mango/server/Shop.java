// API replacement server: gifts and the diamond wallet, orders, VIP, store and outfit, guardian, wish lists, families, fans clubs, tasks and ranks.
package com.lorbevia.mango.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import static com.lorbevia.mango.server.Store.o;

final class Shop {
    private static final long DAY = 24L * 3600 * 1000;

    private Shop() {
    }

    /** Takes diamonds from a user, or fails with F_BALANCE. */
    static void pay(Store st, long uid, long jewel) {
        Store.User u = st.user(uid);
        if (jewel < 0 || u.jewel < jewel) {
            throw new ApiServer.Fail("F_BALANCE", "not enough diamonds", o("account", st.account(u)));
        }
        int level = Store.level(u);
        u.jewel -= jewel;
        u.sent += jewel;
        u.exp += jewel;
        if (Store.level(u) > level && st.server != null) {
            st.server.toUser(uid, "USER_LEVEL_UP", o("level", Store.level(u)), 0);
        }
    }

    /** Credits a host's beans. */
    static void earn(Store st, long uid, long beans) {
        Store.User u = st.user(uid);
        u.bean += beans;
        u.received += beans;
    }

    static void register(ApiServer s) {
        Store st = s.store;

        // ------------------------------------------------ gifts
        s.on("/gift/list", r -> {
            JsonArray gifts = st.list("gifts");
            Map<String, JsonArray> byCategory = new LinkedHashMap<>();
            gifts.forEach(g -> byCategory.computeIfAbsent(String.valueOf(Store.str(g.getAsJsonObject(), "category")), k -> new JsonArray()).add(g));
            JsonArray others = new JsonArray();
            byCategory.forEach((k, v) -> others.add(o("category", k, "type", k, "list", v)));
            return o("account", st.account(st.user(r.uid)), "list", gifts, "others", others);
        });
        s.on("/gift/list/bag", r -> {
            JsonArray bag = new JsonArray();
            st.user(r.uid).bag.forEach((gid, count) -> {
                JsonObject g = st.find("gifts", "gid", gid).deepCopy();
                g.addProperty("count", count);
                bag.add(g);
            });
            return o("account", st.account(st.user(r.uid)), "list", bag, "others", new JsonArray());
        });
        s.on("/gift/send", r -> sendGift(s, r, false));
        s.on("/gift/send/bag", r -> sendGift(s, r, true));
        s.on("/gift/list/send/rank", r -> rank(st, r, true));
        s.on("/gift/list/receive/rank", r -> rank(st, r, false));
        s.on("/gift/list/receive/rank/with/self", r -> {
            JsonArray list = rank(st, r, false);
            JsonObject mine = null;
            for (JsonElement e : list) {
                if (e.getAsJsonObject().getAsJsonObject("user").get("uid").getAsLong() == r.uid) {
                    mine = e.getAsJsonObject();
                }
            }
            return o("list", list, "mine", mine != null ? mine : o("user", st.userBase(r.uid), "count", 0));
        });
        s.on("/gift/list/send/rank/in/bean/after/live", r -> {
            Store.Room room = st.roomByLid(r.l("lid"));
            JsonArray out = new JsonArray();
            int rank = 1;
            for (JsonElement e : Rooms.ranks(st, room.contribution)) {
                JsonObject row = e.getAsJsonObject();
                row.addProperty("rank", rank++);
                row.add("relation", st.relation(r.uid, row.getAsJsonObject("user").get("uid").getAsLong()));
                out.add(row);
            }
            return r.page(out.asList());
        });
        s.on("/gift/list/receive/summary", r -> received(st, r.l("tid")));
        s.on("/gift/list/receive/summary/v3", r -> {
            JsonArray all = received(st, r.l("tid") == 0 ? r.uid : r.l("tid"));
            List<String> catalogue = catalogueCategories(st);
            all.asList().removeIf(g -> r.l("categoryId") != 0 && catalogue.indexOf(String.valueOf(Store.str(g.getAsJsonObject(), "category"))) + 1 != r.l("categoryId"));
            return o("data", all, "total", all.size());
        });
        s.on("/gift/list/wall/categories", r -> {
            JsonArray all = received(st, r.l("tid") == 0 ? r.uid : r.l("tid"));
            return categories(st, all);
        });
        s.on("/gift/list/wall/detail", r -> {
            JsonArray rows = new JsonArray();
            for (JsonObject g : st.giftLog) {
                if (g.get("to").getAsLong() == r.l("tid") && g.get("gid").getAsLong() == r.l("giftCode")) {
                    rows.add(o("user", st.userBase(g.get("from").getAsLong()), "count", g.get("count")));
                }
            }
            return o("data", rows);
        });

        // ------------------------------------------------ wallet and orders
        s.on("/user/charge/list", r -> chargeList(st, r, null));
        s.on("/user/charge/list/two", r -> chargeList(st, r, null));
        s.on("/user/charge/listByArea", r -> chargeList(st, r, r.s("countryCode")));
        s.on("/user/charge/list/area", r -> st.list("chargeCountries"));
        s.on("/user/charge", r -> {
            JsonObject item = null;
            for (JsonElement m : st.list("chargeMethods")) {
                for (JsonElement c : m.getAsJsonObject().getAsJsonArray("catalogs")) {
                    if (String.valueOf(r.s("catalogCode")).equals(Store.str(c.getAsJsonObject(), "catalogCode"))) {
                        item = c.getAsJsonObject();
                    }
                }
            }
            if (item == null) {
                throw new ApiServer.Fail("F_NOT_FOUND", "no such product");
            }
            String id = "T" + (st.nextId++) + "-" + r.uid;
            JsonObject order = o("transactionId", id, "uid", r.uid, "code", r.s("catalogCode"), "amount", item.get("amount"), "price", item.get("price"),
                    "priceUnit", item.get("currency"), "time", System.currentTimeMillis(), "state", "Waiting");
            st.orders.put(id, order);
            s.log("order " + id + " created for " + r.uid);
            return o("transactionId", id, "url", s.baseUrl() + "/pay/order.html?transactionId=" + id);
        });
        s.on("/user/charge/gplay/ack", r -> {
            JsonObject order = st.orders.get(String.valueOf(r.s("transactionId")));
            if (order == null || order.get("uid").getAsLong() != r.uid) {
                throw new ApiServer.Fail("F_NOT_FOUND", "no such order");
            }
            if (!"Waiting".equals(Store.str(order, "state"))) {
                return null;
            }
            if (!s.purchaseVerifier.test(r.p)) {
                order.addProperty("state", "Failed");
                s.log("purchase for " + order.get("transactionId").getAsString() + " not verified: no diamonds");
                throw new ApiServer.Fail("F_ILLEGAL_PARAMS", "purchase not verified");
            }
            Store.User u = st.user(r.uid);
            long amount = order.get("amount").getAsLong();
            boolean first = !st.bought(r.uid);
            u.jewel += amount;
            if (first) {
                u.firstChargeReward = amount / 10;
                u.jewel += u.firstChargeReward;
            }
            order.addProperty("state", "Success");
            return null;
        });
        s.on("/user/charge/record", r -> {
            List<JsonObject> mine = new ArrayList<>();
            st.orders.values().stream().filter(x -> x.get("uid").getAsLong() == r.uid).forEach(x -> mine.add(0, x));
            return r.page(mine);
        });
        s.on("/shop/coupon/account", r -> o("account", st.account(st.user(r.uid)), "discount", 0, "couponList", coupons(st, r.uid)));
        s.on("/shop/coupon/mine", r -> o("nowTime", System.currentTimeMillis(), "mine", st.userBase(r.uid), "list", coupons(st, r.uid)));

        // ------------------------------------------------ VIP, store and outfit
        s.on("/shop/vip/store", r -> vip(st, r.uid));
        s.on("/shop/vip/mine", r -> vip(st, r.uid));
        s.on("/shop/vip/buy", r -> {
            long tid = r.l("tid") == 0 ? r.uid : r.l("tid");
            JsonObject price = price(st, "vip", r.i("code"), r.i("multiple"));
            pay(st, r.uid, price.get("jewel").getAsLong());
            Store.User u = st.user(tid);
            u.vipExpire = Math.max(u.vipExpire, System.currentTimeMillis()) + price.get("days").getAsLong() * DAY;
            u.base.addProperty("vipLevel", r.s("vipLevel") != null ? r.s("vipLevel") : "vip1");
            s.toUser(tid, "CUSTOM_VIP_BECOME", o("vipLevel", u.base.get("vipLevel"), "expireTime", u.vipExpire), r.uid);
            return null;
        });
        s.on("/shop/vip/receive/diamond", r -> {
            Store.User u = st.user(r.uid);
            if (u.vipExpire < System.currentTimeMillis() || u.owned.computeIfAbsent("vipDiamond", k -> new HashMap<>()).containsKey(today())) {
                throw new ApiServer.Fail("F_PERMISSION", "nothing to receive");
            }
            u.owned.get("vipDiamond").put(today(), System.currentTimeMillis());
            u.jewel += st.obj("config").has("vipDailyDiamond") ? st.obj("config").get("vipDailyDiamond").getAsLong() : 0;
            return null;
        });
        for (String kind : new String[] {"headbox", "car", "bubbles", "special/id"}) {
            s.on("/shop/" + kind + "/store", r -> items(st, r.uid, kind, false));
            s.on("/shop/" + kind + "/mine", r -> items(st, r.uid, kind, true));
            s.on("/shop/" + kind + "/buy", r -> {
                JsonObject item = item(st, kind, r.i("code"));
                if (item.has("vipLevel") && st.user(r.uid).vipExpire < System.currentTimeMillis()) {
                    throw new ApiServer.Fail("F_PERMISSION", "VIP only");
                }
                JsonObject price = price(st, "store/" + kind, r.i("code"), r.i("multiple"));
                pay(st, r.uid, price.get("jewel").getAsLong());
                Map<Integer, Long> owned = st.user(r.uid).owned.computeIfAbsent(kind, k -> new HashMap<>());
                owned.put(r.i("code"), Math.max(owned.getOrDefault(r.i("code"), 0L), System.currentTimeMillis()) + price.get("days").getAsLong() * DAY);
                return null;
            });
            s.on("/shop/" + kind + "/use", r -> {
                Store.User u = st.user(r.uid);
                Long expiry = u.owned.getOrDefault(kind, Map.of()).get(r.i("code"));
                if (expiry == null || expiry < System.currentTimeMillis()) {
                    throw new ApiServer.Fail("F_EXPIRE", "not owned or expired");
                }
                JsonObject item = item(st, kind, r.i("code"));
                String field = kind.equals("headbox") ? "headbox" : kind.equals("car") ? "carUrl" : kind.equals("bubbles") ? "bubbleUrl" : "specialIdGroup";
                if (r.b("onoff")) {
                    u.inUse.put(kind, r.i("code"));
                    u.base.add(field, kind.equals("special/id") ? item : item.get(kind.equals("headbox") ? "iconUrl" : "svgaUrl"));
                } else {
                    u.inUse.remove(kind);
                    u.base.remove(field);
                }
                return null;
            });
        }

        // ------------------------------------------------ guardian
        s.on("/guard/store", r -> {
            JsonArray list = st.list("guard");
            Long expiry = st.user(r.uid).owned.getOrDefault("guard:" + r.l("tid"), Map.of()).get(0);
            list.forEach(g -> g.getAsJsonObject().addProperty("expireTime", expiry == null ? 0 : expiry));
            return o("mine", st.userBase(r.uid), "list", list);
        });
        s.on("/guard/buy", r -> {
            st.user(r.l("tid"));
            JsonObject price = price(st, "guard", r.i("code"), r.i("multiple"));
            pay(st, r.uid, price.get("jewel").getAsLong());
            earn(st, r.l("tid"), price.get("jewel").getAsLong());
            Map<Integer, Long> owned = st.user(r.uid).owned.computeIfAbsent("guard:" + r.l("tid"), k -> new HashMap<>());
            owned.put(0, Math.max(owned.getOrDefault(0, 0L), System.currentTimeMillis()) + price.get("days").getAsLong() * DAY);
            Store.Room room = st.rooms.get(r.l("tid"));
            if (room != null && room.live) {
                s.toRoom(room.anchor, "LIVE_GUARD_HOST", o("user", st.userBase(r.uid), "hostUser", st.userBase(room.anchor), "days", price.get("days"),
                        "guardType", Store.str(guardOf(st, r.i("code")), "quality")), r.uid);
            }
            return null;
        });
        s.on("/guard/rank", r -> {
            long tid = r.l("tid");
            JsonArray ranks = new JsonArray();
            JsonObject mine = null;
            int rank = 1;
            for (Store.User u : st.users.values()) {
                Long expiry = u.owned.getOrDefault("guard:" + tid, Map.of()).get(0);
                if (expiry != null && expiry > System.currentTimeMillis()) {
                    JsonObject row = o("user", st.userBase(u.uid), "relation", st.relation(r.uid, u.uid), "rank", rank++, "dayRemain", (expiry - System.currentTimeMillis()) / DAY);
                    ranks.add(row);
                    if (u.uid == r.uid) {
                        mine = row;
                    }
                }
            }
            return o("mine", mine, "starUser", st.userBase(tid), "guardRanks", ranks);
        });

        // ------------------------------------------------ wish lists
        s.on("/wish/host/get", r -> {
            Store.Room room = st.room(r.uid);
            return o("wishings", wishes(room), "wishConfs", st.list("wishConfigs"), "tiers", st.list("wishTiers"), "completeToday", 0);
        });
        s.on("/wish/user/get", r -> wishes(st.room(r.l("tid"))));
        s.on("/wish/set", r -> {
            Store.Room room = st.room(r.uid);
            JsonObject conf = st.find("wishConfigs", "confId", r.l("confId"));
            JsonObject gift = st.find("gifts", "gid", r.l("gid"));
            JsonObject wish = o("gid", r.l("gid"), "giftName", gift.get("name"), "giftUrl", gift.get("iconUrl"), "giftPrice", gift.get("price"),
                    "wishNumber", conf.has("wishNumber") ? conf.get("wishNumber") : 10, "completeNumber", 0, "endTime", System.currentTimeMillis() + DAY, "assisUsers", new JsonArray());
            for (JsonElement tier : st.list("wishTiers")) { // the tier whose configs offer this wish
                tier.getAsJsonObject().getAsJsonArray("wishConfs").forEach(c -> { if (c.getAsJsonObject().get("confId").getAsLong() == r.l("confId")) wish.add("tier", tier.getAsJsonObject().get("tier")); });
            }
            if (room.wish == null) {
                room.wish = new JsonObject();
            }
            room.wish.add(String.valueOf(r.l("gid")), wish);
            s.toRoom(r.uid, "LIVE_WISH_BEGIN", wish, 0);
            return null;
        });
        s.on("/wish/cancel", r -> {
            Store.Room room = st.room(r.uid);
            JsonElement wish = room.wish == null ? null : room.wish.remove(String.valueOf(r.l("gid")));
            if (wish == null) {
                throw new ApiServer.Fail("F_NOT_FOUND", "no such wish");
            }
            s.toRoom(r.uid, "LIVE_WISH_CANCEL", wish, 0);
            return o("wishInfo", wish, "assisUser", wish.getAsJsonObject().get("assisUsers"));
        });
        s.on("/wish/record", r -> r.page(st.user(r.l("tid")).feedback.stream().filter(x -> x.has("wishDone")).map(x -> x.getAsJsonObject("wishDone")).toList()));
        s.on("/wish/sendBefore", r -> {
            JsonObject gift = st.find("gifts", "gid", r.l("gid"));
            return o("price", gift.get("price").getAsString(), "balance", String.valueOf(st.user(r.uid).jewel));
        });
        s.on("/activity/wishlist/week-rank", r -> {
            Map<Long, Long> amounts = new HashMap<>();
            st.rooms.values().forEach(room -> amounts.put(room.anchor, room.diamondSum));
            JsonArray list = new JsonArray();
            Rooms.ranks(st, amounts).forEach(list::add);
            return o("list", list, "myScore", amounts.getOrDefault(r.uid, 0L), "weekCountdownSeconds", 7 * 24 * 3600);
        });
        s.on("/activity/wishlist/index", r -> o("eventStatus", 1, "userPoints", st.user(r.uid).sent, "hostPoints", st.user(r.uid).received, "freeChances", 0, "totalChances", 0));

        // ------------------------------------------------ family (clan)
        s.on("/clan/list", r -> {
            List<JsonObject> all = new ArrayList<>();
            st.clans.keySet().forEach(id -> all.add(clan(st, id, r.uid)));
            return r.page(all);
        });
        s.on("/clan/list/rank", r -> {
            List<JsonObject> all = new ArrayList<>();
            st.clans.keySet().forEach(id -> all.add(clan(st, id, r.uid)));
            all.sort((a, b) -> Long.compare(b.get("count").getAsLong(), a.get("count").getAsLong()));
            return r.page(all);
        });
        s.on("/clan/get", r -> {
            int id = r.i("clanId") != 0 ? r.i("clanId") : st.user(r.uid).base.get("clanId").getAsInt();
            if (!st.clans.containsKey(id)) {
                throw new ApiServer.Fail("F_FORBIDDEN", "not in a family");
            }
            return clan(st, id, r.uid);
        });
        s.on("/clan/browseClan", r -> clan(st, r.i("clanId"), r.uid));
        s.onGet("/clan/getPreviewBG", r -> st.obj("clanPreview"));
        s.on("/clan/preCreate", r -> {
            if (st.user(r.uid).base.get("clanId").getAsInt() != 0) {
                throw new ApiServer.Fail("F_DUPLICATE", "already in a family");
            }
            return null;
        });
        s.on("/clan/create", r -> {
            Store.User u = st.user(r.uid);
            if (u.base.get("clanId").getAsInt() != 0) {
                throw new ApiServer.Fail("F_DUPLICATE", "already in a family");
            }
            int id = (int) st.nextId++ + 1000;
            st.clans.put(id, o("clanId", id, "name", r.s("name"), "announcement", r.s("announcement"), "nameplate", r.s("nameplate"), "needAudit", r.b("needAudit"),
                    "ownerUid", r.uid, "head", u.base.get("head")));
            st.clanMembers.put(id, new LinkedHashSet<>(List.of(r.uid)));
            setClan(s, r.uid, id);
            return null;
        });
        s.on("/clan/edit", r -> {
            JsonObject clan = ownClan(st, r.uid);
            for (String k : new String[] {"name", "announcement", "nameplate", "needAudit"}) {
                if (r.p.has(k) && !r.p.get(k).getAsString().isEmpty()) {
                    clan.add(k, r.p.get(k));
                }
            }
            return null;
        });
        s.on("/clan/join", r -> {
            Store.User u = st.user(r.uid);
            JsonObject clan = st.clans.get(r.i("clanId"));
            if (clan == null) {
                throw new ApiServer.Fail("F_NOT_FOUND", "no family");
            }
            if (u.base.get("clanId").getAsInt() != 0) {
                throw new ApiServer.Fail("F_DUPLICATE", "already in a family");
            }
            if (clan.has("needAudit") && clan.get("needAudit").getAsBoolean()) {
                st.clanApplies.computeIfAbsent(r.i("clanId"), k -> new LinkedHashSet<>()).add(r.uid);
                // not S_OK, which the app takes for a joining (MyFamilyActivity.handleJoinResult)
                throw new ApiServer.Fail("S_TIPS", "Application sent; the family's owner will review it");
            } else {
                st.clanMembers.get(r.i("clanId")).add(r.uid);
                setClan(s, r.uid, r.i("clanId"));
            }
            return null;
        });
        s.on("/clan/quit", r -> {
            Store.User u = st.user(r.uid);
            int id = u.base.get("clanId").getAsInt();
            if (id == 0) {
                throw new ApiServer.Fail("F_NOT_FOUND", "not in a family");
            }
            if (st.clans.get(id).get("ownerUid").getAsLong() == r.uid) {
                throw new ApiServer.Fail("F_PERMISSION", "hand the family over first");
            }
            st.clanMembers.get(id).remove(r.uid);
            setClan(s, r.uid, 0);
            return null;
        });
        s.on("/clan/getApplyList", r -> {
            JsonObject clan = ownClan(st, r.uid);
            List<JsonObject> out = new ArrayList<>();
            st.clanApplies.getOrDefault(clan.get("clanId").getAsInt(), new LinkedHashSet<>()).forEach(u -> out.add(o("uuid", u, "user", st.userBase(u), "applyTime", 0)));
            return r.page(out);
        });
        s.on("/clan/doAudit", r -> {
            int id = ownClan(st, r.uid).get("clanId").getAsInt();
            if (!st.clanApplies.getOrDefault(id, new LinkedHashSet<>()).remove(r.l("tid"))) {
                throw new ApiServer.Fail("F_NOT_FOUND", "no such application");
            }
            if (r.b("pass") && st.user(r.l("tid")).base.get("clanId").getAsInt() == 0) {
                st.clanMembers.get(id).add(r.l("tid"));
                setClan(s, r.l("tid"), id);
            }
            return null;
        });
        s.on("/clan/eliminate", r -> {
            int id = ownClan(st, r.uid).get("clanId").getAsInt();
            if (r.l("tid") == r.uid || !st.clanMembers.get(id).remove(r.l("tid"))) {
                throw new ApiServer.Fail("F_NOT_FOUND", "not a member");
            }
            setClan(s, r.l("tid"), 0);
            return null;
        });
        s.on("/clan/makeOver", r -> {
            JsonObject clan = ownClan(st, r.uid);
            if (!st.clanMembers.get(clan.get("clanId").getAsInt()).contains(r.l("tid"))) {
                throw new ApiServer.Fail("F_NOT_FOUND", "not a member");
            }
            clan.addProperty("ownerUid", r.l("tid"));
            return null;
        });
        s.on("/clan/list/user/rank", r -> {
            int id = r.i("clanId") != 0 ? r.i("clanId") : st.user(r.uid).base.get("clanId").getAsInt();
            List<JsonObject> out = new ArrayList<>();
            JsonObject clan = st.clans.get(id);
            if (clan == null) {
                throw new ApiServer.Fail("F_NOT_FOUND", "no family");
            }
            for (long m : st.clanMembers.get(id)) {
                out.add(o("clanId", id, "user", st.userBase(m), "count", st.user(m).received + st.user(m).sent, "ifOwner", clan.get("ownerUid").getAsLong() == m));
            }
            out.sort((a, b) -> Long.compare(b.get("count").getAsLong(), a.get("count").getAsLong()));
            for (int i = 0; i < out.size(); i++) {
                out.get(i).addProperty("rank", i + 1);
            }
            return r.page(out);
        });
        s.on("/clan/get/inviteText", r -> {
            int id = st.user(r.uid).base.get("clanId").getAsInt();
            JsonObject clan = st.clans.get(id);
            if (clan == null) {
                throw new ApiServer.Fail("F_NOT_FOUND", "not in a family");
            }
            String text = "Join my family " + Store.str(clan, "name");
            return o("clanId", id, "clanName", clan.get("name"), "text", text, "textI18n", text, "jumpUrl", "mangolive://joinclan?clanId=" + id);
        });
        s.on("/clan/invite", r -> {
            int id = st.user(r.uid).base.get("clanId").getAsInt();
            for (JsonElement e : r.p.has("uuids") ? r.p.getAsJsonArray("uuids") : new JsonArray()) {
                s.toUser(e.getAsLong(), "USER_TEXT_WITH_JUMP", o("text", "Join my family", "mangoUrl", "mangolive://joinclan?clanId=" + id), r.uid);
            }
            return null;
        });
        s.on("/clan/getClanTask", r -> o("completionTimes", 0, "todayPower", st.user(r.uid).sent, "task", tasks(st, st.user(r.uid), "clanTasks")));
        s.on("/clan/receiveRewards", r -> rewards(st, st.user(r.uid), "clanTasks", r.s("type")));

        // ------------------------------------------------ fans club
        s.on("/fans/create", r -> {
            if (st.fansClubs.containsKey(r.uid)) {
                throw new ApiServer.Fail("F_DUPLICATE", "you have a fans club");
            }
            st.fansClubs.put(r.uid, o("fansGroupId", r.uid, "name", r.s("name"), "nameplate", r.s("nameplate"), "ownerUuid", r.uid));
            st.fansMembers.put(r.uid, new LinkedHashMap<>());
            return null;
        });
        s.on("/fans/edit", r -> {
            JsonObject club = club(st, r.uid);
            for (String k : new String[] {"name", "nameplate"}) {
                if (r.s(k) != null) {
                    club.addProperty(k, r.s(k));
                }
            }
            return null;
        });
        s.on("/fans/getFansGroup", r -> fansClub(st, r.l("fansGroupId") == 0 ? r.uid : r.l("fansGroupId"), r.uid));
        s.on("/fans/getFansGroupWithMember", r -> fansClub(st, r.l("fansGroupId") == 0 ? r.uid : r.l("fansGroupId"), r.uid));
        s.on("/fans/getFansGroupLevBg", r -> clubInfo(st, r.l("fansGroupId") == 0 ? r.uid : r.l("fansGroupId"), r.uid));
        s.on("/fans/getMyFansGroupShow", r -> st.fansClubs.containsKey(r.uid) ? clubInfo(st, r.uid, r.uid) : null);
        s.on("/fans/getFansGroupMember", r -> {
            long id = r.l("fansGroupId");
            List<JsonObject> members = new ArrayList<>();
            st.fansMembers.getOrDefault(id, Map.of()).forEach((u, v) -> members.add(fan(st, u, v)));
            members.sort((a, b) -> Long.compare(b.get("value").getAsLong(), a.get("value").getAsLong()));
            return o("fansGroupInfo", fansClub(st, id, r.uid), "members", r.page(members));
        });
        s.on("/fans/joinGift", r -> {
            JsonObject g = st.find("gifts", "gid", st.obj("config").has("fansJoinGift") ? st.obj("config").get("fansJoinGift").getAsLong() : 0);
            String icon = Store.str(g, "iconUrl"); // a gift without art of its own: the server's file of it
            return o("gid", g.get("gid"), "url", icon == null || icon.isEmpty() ? s.fileUrl("gift-" + g.get("gid") + ".png") : icon, "count", 1);
        });
        s.on("/fans/join", r -> {
            long id = r.l("fansGroupId");
            club(st, id);
            JsonObject g = st.find("gifts", "gid", st.obj("config").has("fansJoinGift") ? st.obj("config").get("fansJoinGift").getAsLong() : 0);
            if (!st.user(r.uid).vouchers.remove(id + ":" + r.s("voucherId"))) { // a join gift already sent pays for it
                pay(st, r.uid, g.get("price").getAsLong());
                earn(st, id, g.get("price").getAsLong());
            }
            st.fansMembers.get(id).putIfAbsent(r.uid, 0L);
            st.user(r.uid).nameplates.put(id, System.currentTimeMillis());
            return null;
        });
        s.on("/fans/quit", r -> {
            if (st.fansMembers.getOrDefault(r.l("fansGroupId"), new HashMap<>()).remove(r.uid) == null) {
                throw new ApiServer.Fail("F_NOT_FOUND", "not a member");
            }
            st.user(r.uid).nameplates.remove(r.l("fansGroupId"));
            return null;
        });
        s.on("/fans/getFansGroupRank", r -> {
            List<JsonObject> out = new ArrayList<>();
            st.fansClubs.forEach((id, c) -> out.add(o("fansGroupId", id, "head", st.userBase(id).get("head"), "name", c.get("name"),
                    "value", st.fansMembers.get(id).values().stream().mapToLong(Long::longValue).sum())));
            out.sort((a, b) -> Long.compare(b.get("value").getAsLong(), a.get("value").getAsLong()));
            for (int i = 0; i < out.size(); i++) {
                out.get(i).addProperty("rank", i + 1);
            }
            return r.page(out);
        });
        s.on("/fans/getJoinedFansGroupShow", r -> {
            List<JsonObject> out = new ArrayList<>();
            st.user(r.uid).nameplates.keySet().forEach(id -> out.add(clubInfo(st, id, r.uid)));
            return r.page(out);
        });
        s.on("/fans/task/getFansGroupTask", r -> o("task", tasks(st, st.user(r.uid), "fansTasks")));
        s.on("/fans/task/receiveRewards", r -> rewards(st, st.user(r.uid), "fansTasks", r.s("type")));
        s.on("/fans/myNameplate", r -> {
            Store.User u = st.user(r.uid);
            List<JsonObject> out = new ArrayList<>();
            u.nameplates.keySet().forEach(id -> out.add(o("fansGroupId", id, "nameplate", club(st, id).get("nameplate"), "ifUse", u.nameplateInUse == id)));
            return r.page(out);
        });
        s.on("/fans/nameplateInUse", r -> {
            Store.User u = st.user(r.uid);
            return u.nameplateInUse == 0 ? null : o("fansGroupId", u.nameplateInUse, "nameplate", club(st, u.nameplateInUse).get("nameplate"), "ifUse", true);
        });
        s.on("/fans/useNameplate", r -> {
            Store.User u = st.user(r.uid);
            if (r.l("fansGroupId") != 0 && !u.nameplates.containsKey(r.l("fansGroupId"))) {
                throw new ApiServer.Fail("F_NOT_FOUND", "not a member");
            }
            u.nameplateInUse = r.l("fansGroupId");
            return null;
        });
        s.onGet("/fans/getPreviewBG", r -> st.obj("fansPreview"));

        // ------------------------------------------------ tasks, check-in, games, props
        s.on("/task/watch", r -> {
            Store.User u = st.user(r.uid);
            u.exp += 1;
            return o("interval", 60);
        });
        s.on("/task/share", r -> {
            st.user(r.uid).exp += 5;
            return null;
        });
        s.on("/app/checkinStatus", r -> o("checked", st.user(r.uid).owned.getOrDefault("checkin", Map.of()).containsKey(today()), "checkinAward", st.list("checkinAward")));
        s.on("/app/check", r -> {
            Store.User u = st.user(r.uid);
            Map<Integer, Long> days = u.owned.computeIfAbsent("checkin", k -> new HashMap<>());
            if (days.containsKey(today())) {
                throw new ApiServer.Fail("F_DUPLICATE", "already checked in today");
            }
            days.put(today(), System.currentTimeMillis());
            for (JsonElement a : st.list("checkinAward")) {
                u.score += a.getAsJsonObject().has("quantity") ? a.getAsJsonObject().get("quantity").getAsLong() : 0;
            }
            return o("checked", true, "checkinAward", st.list("checkinAward"));
        });
        s.on("/game/center/index", r -> o("scoreBalance", st.user(r.uid).score, "expiringScore", 0, "showShop", true, "showRank", true));
        s.on("/game/shop/list", r -> o("scoreBalance", st.user(r.uid).score, "expiringScore", 0, "items", st.list("gameShop"), "value", r.s("filter")));
        s.on("/game/shop/exchange", r -> {
            JsonObject item = st.find("gameShop", "id", r.l("goodsId"));
            Store.User u = st.user(r.uid);
            long price = item.get("scorePrice").getAsLong();
            if (u.score < price) {
                throw new ApiServer.Fail("F_NOT_ENOUGH", "not enough points");
            }
            u.score -= price;
            u.owned.computeIfAbsent(Store.str(item, "itemType"), k -> new HashMap<>()).put(item.get("id").getAsInt(), System.currentTimeMillis() + item.get("validDays").getAsLong() * DAY);
            JsonArray out = new JsonArray();
            out.add(o("name", item.get("itemName"), "imgUrl", item.get("icon"), "quantity", 1, "price", price, "type", item.get("itemType")));
            return out;
        });
        s.on("/prop/list", r -> o("list", st.list("props")));
        s.on("/prop/getExtraInfo", r -> {
            for (JsonElement p : st.list("props")) {
                if (String.valueOf(r.s("ptype")).equals(Store.str(p.getAsJsonObject(), "ptype"))) {
                    return p.getAsJsonObject().has("extraInfo") ? p.getAsJsonObject().get("extraInfo") : new JsonObject();
                }
            }
            throw new ApiServer.Fail("F_NOT_FOUND", "no such prop");
        });
        s.on("/prop/blindbox/listGifts", r -> st.list("blindboxGifts"));
        s.on("/prop/blindbox/listRecord", r -> r.page(st.user(r.uid).feedback.stream().filter(x -> x.has("blindbox")).map(x -> x.getAsJsonObject("blindbox")).toList()));
        s.on("/prop/blindbox/getInfo", r -> st.room(r.l("livingId")).info.has("blindbox") ? st.room(r.l("livingId")).info.get("blindbox") : null);
        s.on("/prop/blindbox/use", r -> {
            Store.Room room = st.roomByLid(r.l("lid"));
            JsonObject prop = null;
            for (JsonElement p : st.list("props")) {
                if (String.valueOf(r.s("ptype")).equals(Store.str(p.getAsJsonObject(), "ptype"))) {
                    prop = p.getAsJsonObject();
                }
            }
            if (prop == null) {
                throw new ApiServer.Fail("F_NOT_FOUND", "no such prop");
            }
            pay(st, r.uid, prop.get("price").getAsLong());
            JsonObject box = o("blindboxId", st.nextId++, "livingId", room.lid, "startTime", System.currentTimeMillis(), "endTime", System.currentTimeMillis() + 60000,
                    "giver", st.user(r.uid).base.get("name"), "votes", new JsonObject(), "tid", r.l("tid"), "price", prop.get("price"));
            room.info.add("blindbox", box);
            s.toRoom(room.anchor, "LIVE_PROP_BLINDBOX_SEND", box, r.uid);
            return null;
        });
        s.on("/prop/blindbox/start", r -> {
            Store.Room room = blindboxRoom(st, r.l("blindboxId"));
            s.toRoom(room.anchor, "LIVE_PROP_BLINDBOX_VOTE_START", room.info.get("blindbox"), 0);
            return null;
        });
        s.on("/prop/blindbox/vote", r -> {
            Store.Room room = blindboxRoom(st, r.l("blindboxId"));
            JsonObject votes = room.info.getAsJsonObject("blindbox").getAsJsonObject("votes");
            String which = String.valueOf(r.s("whichOne"));
            votes.addProperty(which, votes.has(which) ? votes.get(which).getAsLong() + 1 : 1);
            s.toRoom(room.anchor, "LIVE_PROP_BLINDBOX_VOTE", room.info.get("blindbox"), r.uid);
            return null;
        });
        s.on("/prop/blindbox/open", r -> {
            Store.Room room = blindboxRoom(st, r.l("blindboxId") != 0 ? r.l("blindboxId") : r.l("value"));
            JsonObject box = room.info.remove("blindbox").getAsJsonObject();
            JsonArray gifts = st.list("blindboxGifts");
            if (gifts.isEmpty()) {
                throw new ApiServer.Fail("F_NOT_FOUND", "no gifts in the box");
            }
            JsonObject won = gifts.get((int) (Math.abs(box.get("blindboxId").getAsLong()) % gifts.size())).getAsJsonObject();
            earn(st, room.anchor, won.get("giftValue").getAsLong());
            st.user(r.uid).feedback.add(0, o("blindbox", o("giver", box.get("giver"), "iconUrl", won.get("url"), "recordTime", System.currentTimeMillis(), "giftValue", won.get("giftValue"))));
            s.toRoom(room.anchor, "LIVE_PROP_BLINDBOX_OPEN", o("box", box, "gift", won), r.uid);
            return null;
        });
    }

    // ---------------------------------------------------------------- helpers

    private static Object sendGift(ApiServer s, ApiServer.Req r, boolean fromBag) {
        Store st = s.store;
        Store.Room room = Rooms.liveRoom(st, r.l("lid"));
        JsonObject gift = st.find("gifts", "gid", r.l("gid"));
        long count = Math.max(1, r.l("count"));
        List<Long> targets = new ArrayList<>();
        if (r.p.has("tuids") && r.p.get("tuids").isJsonArray() && r.p.getAsJsonArray("tuids").size() > 0) {
            r.p.getAsJsonArray("tuids").forEach(e -> targets.add(e.getAsLong()));
        } else {
            targets.add(r.l("tid") != 0 ? r.l("tid") : room.anchor);
        }
        long price = gift.get("price").getAsLong();
        if (gift.has("vipOnly") && gift.get("vipOnly").getAsBoolean() && st.user(r.uid).vipExpire < System.currentTimeMillis()) {
            throw new ApiServer.Fail("F_PERMISSION", "VIP gift");
        }
        Store.User u = st.user(r.uid);
        if (fromBag) {
            long have = u.bag.getOrDefault(r.l("gid"), 0L);
            if (have < count * targets.size()) {
                throw new ApiServer.Fail("F_NOT_ENOUGH", "not enough in the bag");
            }
            u.bag.put(r.l("gid"), have - count * targets.size());
            u.bag.values().removeIf(v -> v == 0);
        } else {
            pay(st, r.uid, price * count * targets.size());
        }
        long loopId = r.p.has("loopId") && !r.p.get("loopId").isJsonNull() ? r.l("loopId") : st.nextId++;
        for (long to : targets) {
            earn(st, to, price * count);
            room.diamondSum += price * count;
            room.contribution.merge(r.uid, price * count, Long::sum);
            Store.Room pkRoom = st.rooms.get(to);
            if (pkRoom != null && pkRoom.pkWith != 0) {
                pkRoom.pkScore.merge(r.uid, price * count, Long::sum);
                Rooms.pkBoard(s, pkRoom, "LIVE_MULTIPLE_PK_BOARD");
            }
            st.giftLog.add(o("from", r.uid, "to", to, "gid", r.l("gid"), "count", count, "value", price * count, "lid", room.lid, "time", System.currentTimeMillis()));
            JsonObject wish = room.wish == null ? null : room.wish.getAsJsonObject(String.valueOf(r.l("gid")));
            if (wish != null && to == room.anchor) {
                wish.addProperty("completeNumber", wish.get("completeNumber").getAsLong() + count);
                wish.getAsJsonArray("assisUsers").add(o("uuid", r.uid, "name", u.base.get("name"), "head", u.base.get("head"), "value", count));
                if (wish.get("completeNumber").getAsLong() >= wish.get("wishNumber").getAsLong()) {
                    room.wish.remove(String.valueOf(r.l("gid")));
                    st.user(room.anchor).feedback.add(0, o("wishDone", wish));
                    s.toRoom(room.anchor, "LIVE_WISH_COMPLETE", wish, 0);
                }
            }
        }
        JsonObject event = o("gid", r.l("gid"), "count", count, "loopId", loopId, "iconUrl", gift.get("iconUrl"), "svgaUrl", gift.get("svgaUrl"), "userName", u.base.get("name"),
                "userHead", u.base.get("head"), "sendUserName", u.base.get("name"), "hostName", st.user(room.anchor).base.get("name"),
                "targetSeatIndexs", r.p.has("positionsIndexs") && r.p.get("positionsIndexs").isJsonArray() ? r.p.get("positionsIndexs") : new JsonArray(), "user", st.liveUser(r.uid));
        s.toRoom(room.anchor, targets.size() > 1 ? "LIVE_USER_GIFT_MULTI" : "LIVE_USER_GIFT", event, r.uid);
        s.toRoom(room.anchor, "LIVE_DIAMOND_CHANGE", o("diamondCount", room.diamondSum, "rank", hourRank(st, room.anchor)), 0);
        String voucher = r.b("join") && st.fansClubs.containsKey(targets.get(0)) && !st.fansMembers.get(targets.get(0)).containsKey(r.uid) ? "v" + loopId : null;
        if (voucher != null) {
            u.vouchers.add(targets.get(0) + ":" + voucher);
        }
        return fromBag ? o("count", u.bag.getOrDefault(r.l("gid"), 0L), "account", st.account(u), "loopId", loopId) : o("loopId", loopId, "account", st.account(u), "voucherId", voucher);
    }

    /** A host's place among hosts by the gifts received in the last hour; 0 when none came. */
    private static long hourRank(Store st, long host) {
        Map<Long, Long> received = amounts(st, System.currentTimeMillis() - 3600_000L, 0, false);
        received.keySet().removeIf(u -> !st.user(u).anchor);
        Long mine = received.get(host);
        return mine == null ? 0 : 1 + received.values().stream().filter(v -> v > mine).count();
    }

    private static JsonArray rank(Store st, ApiServer.Req r, boolean send) {
        long tid = r.p.has("tid") && !r.p.get("tid").isJsonNull() ? r.l("tid") : 0;
        String period = String.valueOf(r.s("period"));
        long window = period.equals("HALF_HOURLY") ? 1800_000L : period.equals("HOURLY") ? 3600_000L : period.equals("DAILY") ? DAY
                : period.equals("WEEKLY") ? 7 * DAY : period.equals("MONTHLY") ? 30 * DAY : Long.MAX_VALUE;
        Map<Long, Long> amounts = amounts(st, System.currentTimeMillis() - window, tid, send);
        String country = r.s("country");
        if (tid == 0 && country != null && !country.isEmpty()) { // one user's givers are not filtered by country
            amounts.keySet().removeIf(u -> !country.equalsIgnoreCase(Store.str(st.user(u).base, "country")));
        }
        JsonArray all = Rooms.ranks(st, amounts);
        all.forEach(row -> {
            long uid = row.getAsJsonObject().getAsJsonObject("user").get("uid").getAsLong();
            row.getAsJsonObject().add("relation", st.relation(r.uid, uid));
        });
        JsonArray page = new JsonArray();
        r.page(all.asList()).forEach(page::add);
        return page;
    }

    /** The gifts' value since a time, by giver (to one user tid, or when send) or by receiver. */
    private static Map<Long, Long> amounts(Store st, long since, long tid, boolean send) {
        Map<Long, Long> amounts = new HashMap<>();
        for (JsonObject g : st.giftLog) {
            long from = g.get("from").getAsLong(), to = g.get("to").getAsLong();
            if (tid != 0 && to != tid || g.get("time").getAsLong() < since) {
                continue;
            }
            long who = tid != 0 ? from : send ? from : to;
            amounts.merge(who, g.get("value").getAsLong(), Long::sum);
        }
        return amounts;
    }

    private static JsonArray received(Store st, long tid) {
        Map<Long, Long> counts = new LinkedHashMap<>();
        for (JsonObject g : st.giftLog) {
            if (g.get("to").getAsLong() == tid) {
                counts.merge(g.get("gid").getAsLong(), g.get("count").getAsLong(), Long::sum);
            }
        }
        JsonArray out = new JsonArray();
        counts.forEach((gid, n) -> {
            JsonObject g = st.find("gifts", "gid", gid).deepCopy();
            g.addProperty("count", n);
            out.add(g);
        });
        return out;
    }

    private static JsonArray categories(Store st, JsonArray received) {
        Map<String, JsonArray> by = new LinkedHashMap<>();
        received.forEach(g -> by.computeIfAbsent(String.valueOf(Store.str(g.getAsJsonObject(), "category")), k -> new JsonArray()).add(g));
        JsonArray out = new JsonArray();
        List<String> catalogue = catalogueCategories(st);
        for (Map.Entry<String, JsonArray> e : by.entrySet()) {
            out.add(o("id", catalogue.indexOf(e.getKey()) + 1, "name", e.getKey(), "children", new JsonArray(), "data", e.getValue()));
        }
        return out;
    }

    /** The catalogue's gift categories in their order; a category's id is its place here, from 1. */
    private static List<String> catalogueCategories(Store st) {
        return st.list("gifts").asList().stream().map(g -> String.valueOf(Store.str(g.getAsJsonObject(), "category"))).distinct().toList();
    }

    private static JsonObject chargeList(Store st, ApiServer.Req r, String country) {
        JsonArray methods = new JsonArray();
        for (JsonElement m : st.list("chargeMethods")) {
            String c = Store.str(m.getAsJsonObject(), "countryCode");
            if (country == null || c == null || c.equalsIgnoreCase(country)) {
                methods.add(m);
            }
        }
        return o("account", st.account(st.user(r.uid)), "catalogLists", methods, "couponList", coupons(st, r.uid));
    }

    private static JsonArray coupons(Store st, long uid) {
        JsonArray out = new JsonArray();
        st.user(uid).owned.getOrDefault("coupon", Map.of()).forEach((id, expiry) -> {
            JsonObject c = st.find("coupons", "couponId", id).deepCopy();
            c.addProperty("endTime", expiry);
            out.add(c);
        });
        return out;
    }

    private static JsonObject vip(Store st, long uid) {
        Store.User u = st.user(uid);
        JsonArray list = st.list("vip");
        list.forEach(v -> v.getAsJsonObject().addProperty("expireTime", u.vipExpire));
        return o("mine", st.userBase(uid), "list", list, "vipDiamond", u.vipExpire > System.currentTimeMillis(), "receivedStatus",
                u.owned.getOrDefault("vipDiamond", Map.of()).containsKey(today()));
    }

    private static JsonObject items(Store st, long uid, String kind, boolean mine) {
        Store.User u = st.user(uid);
        Map<Integer, Long> owned = u.owned.getOrDefault(kind, Map.of());
        JsonArray list = new JsonArray();
        for (JsonElement e : st.list("store/" + kind)) {
            JsonObject item = e.getAsJsonObject();
            int code = item.getAsJsonArray("priceInMultiple").get(0).getAsJsonObject().get("code").getAsInt();
            Long expiry = owned.get(code);
            if (mine && expiry == null) {
                continue;
            }
            item.addProperty("expireTime", expiry == null ? 0 : expiry);
            item.addProperty("selected", Integer.valueOf(code).equals(u.inUse.get(kind)));
            list.add(item);
        }
        return o("mine", st.userBase(uid), "list", list);
    }

    /** The store item of a kind whose price code is code. */
    private static JsonObject item(Store st, String kind, int code) {
        for (JsonElement e : st.list("store/" + kind)) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("priceInMultiple")) {
                if (p.getAsJsonObject().get("code").getAsInt() == code) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new ApiServer.Fail("F_NOT_FOUND", "no such item");
    }

    /** The Price (code, days, jewel) of a catalogue entry, for a multiple of it. */
    private static JsonObject price(Store st, String list, int code, int multiple) {
        for (JsonElement e : st.list(list)) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("priceInMultiple")) {
                JsonObject price = p.getAsJsonObject();
                if (price.get("code").getAsInt() == code && (multiple <= 0 || !price.has("multiple") || price.get("multiple").getAsInt() == multiple)) {
                    return price;
                }
            }
        }
        throw new ApiServer.Fail("F_NOT_FOUND", "no such price");
    }

    private static JsonObject guardOf(Store st, int code) {
        for (JsonElement e : st.list("guard")) {
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("priceInMultiple")) {
                if (p.getAsJsonObject().get("code").getAsInt() == code) {
                    return e.getAsJsonObject();
                }
            }
        }
        return new JsonObject();
    }

    static JsonArray wishes(Store.Room room) {
        JsonArray out = new JsonArray();
        if (room.wish != null) {
            room.wish.entrySet().forEach(e -> out.add(e.getValue()));
        }
        return out;
    }

    private static JsonObject clan(Store st, int id, long viewer) {
        JsonObject c = st.clans.get(id);
        if (c == null) {
            throw new ApiServer.Fail("F_NOT_FOUND", "no family");
        }
        c = c.deepCopy();
        long owner = c.get("ownerUid").getAsLong();
        long count = 0;
        for (long m : st.clanMembers.get(id)) {
            count += st.user(m).received;
        }
        c.addProperty("members", st.clanMembers.get(id).size());
        c.addProperty("count", count);
        c.addProperty("ifOwner", owner == viewer);
        c.add("user", st.userBase(owner));
        c.add("clanOwnerInfo", o("clanId", id, "user", st.userBase(owner), "ifOwner", true));
        return c;
    }

    /** Puts the user in family id (0: in none) and has his app read him again, as it does on USER_UPDATE. */
    private static void setClan(ApiServer s, long uid, int id) {
        s.store.user(uid).base.addProperty("clanId", id);
        s.toUser(uid, "USER_UPDATE", o("uuid", uid), 0);
    }

    private static JsonObject ownClan(Store st, long uid) {
        JsonObject clan = st.clans.get(st.user(uid).base.get("clanId").getAsInt());
        if (clan == null || clan.get("ownerUid").getAsLong() != uid) {
            throw new ApiServer.Fail("F_PERMISSION", "not the family owner");
        }
        return clan;
    }

    private static JsonObject club(Store st, long id) {
        JsonObject c = st.fansClubs.get(id);
        if (c == null) {
            throw new ApiServer.Fail("F_NOT_FOUND", "no fans club");
        }
        return c;
    }

    private static JsonObject fansClub(Store st, long id, long viewer) {
        JsonObject c = club(st, id).deepCopy();
        Map<Long, Long> members = st.fansMembers.get(id);
        c.addProperty("members", members.size());
        c.addProperty("value", members.values().stream().mapToLong(Long::longValue).sum());
        c.addProperty("isOwner", id == viewer);
        c.add("head", st.userBase(id).get("head"));
        c.add("nickname", st.userBase(id).get("name"));
        if (members.containsKey(viewer) || id == viewer) {
            c.add("memberData", fan(st, viewer, members.getOrDefault(viewer, 0L)));
            c.getAsJsonObject("memberData").addProperty("isOwner", id == viewer);
        }
        return c;
    }

    private static JsonObject clubInfo(Store st, long id, long viewer) {
        JsonObject c = club(st, id);
        return o("fansGroupId", id, "fansGroupName", c.get("name"), "name", c.get("name"), "head", st.userBase(id).get("head"), "isOwner", id == viewer, "lev", 1);
    }

    private static JsonObject fan(Store st, long uid, long value) {
        JsonObject b = st.userBase(uid);
        return o("uuid", uid, "nickname", b.get("name"), "head", b.get("head"), "value", value, "lev", 1 + value / 100, "currentLev", 1 + value / 100);
    }

    private static JsonArray tasks(Store st, Store.User u, String list) {
        JsonArray tasks = st.list(list);
        for (JsonElement t : tasks) {
            JsonObject task = t.getAsJsonObject();
            String type = String.valueOf(Store.str(task, "type")).toLowerCase();
            long done = type.startsWith("gift") ? u.sent : type.startsWith("watch") ? u.exp : 0;
            task.addProperty("complateCount", done);
            task.addProperty("lightUp", task.has("limit") && done >= task.get("limit").getAsLong());
        }
        return tasks;
    }

    private static JsonArray rewards(Store st, Store.User u, String list, String type) {
        for (JsonElement t : tasks(st, u, list)) {
            JsonObject task = t.getAsJsonObject();
            if (String.valueOf(type).equals(Store.str(task, "type"))) {
                if (!task.get("lightUp").getAsBoolean()) {
                    throw new ApiServer.Fail("F_PERMISSION", "task not done");
                }
                Map<Integer, Long> got = u.owned.computeIfAbsent(list + ":" + type, k -> new HashMap<>());
                if (got.containsKey(today())) {
                    throw new ApiServer.Fail("F_DUPLICATE", "already received");
                }
                got.put(today(), System.currentTimeMillis());
                return task.has("rewards") ? task.getAsJsonArray("rewards") : new JsonArray();
            }
        }
        throw new ApiServer.Fail("F_NOT_FOUND", "no such task");
    }

    private static Store.Room blindboxRoom(Store st, long id) {
        for (Store.Room room : st.rooms.values()) {
            if (room.info.has("blindbox") && room.info.getAsJsonObject("blindbox").get("blindboxId").getAsLong() == id) {
                return room;
            }
        }
        throw new ApiServer.Fail("F_NOT_FOUND", "no such blind box");
    }

    static int today() {
        return (int) (System.currentTimeMillis() / DAY);
    }
}
