// API replacement server: going live, the live and party rooms, guests and calls, PK, pinned notices and room games.
package com.lorbevia.mango.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.lorbevia.mango.server.Store.o;

final class Rooms {
    private Rooms() {
    }

    /** An encoder profile of the given size (kbps bitrates, 15 fps). */
    private static JsonObject profile(int width, int height) {
        return o("width", width, "height", height, "fps", 15, "brinit", width * 2, "brmin", width, "brmax", width * 3, "gop", 2);
    }

    static void register(ApiServer s) {
        Store st = s.store;

        // ------------------------------------------------ going live
        s.on("/live/prepare", r -> {
            Store.User u = st.user(r.uid);
            if (!u.anchor) {
                throw new ApiServer.Fail("F_FORBIDDEN", "certify as a host first");
            }
            if (Store.str(u.base, "liveBanEnd") != null && u.base.get("liveBanEnd").getAsLong() > System.currentTimeMillis()) {
                throw new ApiServer.Fail("F_BAN_LIVE", "live banned", o("bannedEndTime", u.base.get("liveBanEnd")));
            }
            Store.Room room = st.rooms.get(r.uid);
            if (room != null && room.live && room.party) {
                throw new ApiServer.Fail("F_LIVE_NOT_CLOSED", "your party is still open");
            }
            JsonObject info = room == null ? new JsonObject() : room.info;
            String stream = "stream-" + r.uid;
            Store.Room own = st.room(r.uid);
            JsonArray prices = new JsonArray();
            st.list("ticketPrices").forEach(p -> prices.add(o("price", p, "lock", false)));
            return o("streamName", stream, "publishStreamUrl", "rtmp://127.0.0.1/live/" + stream, "retry", false, "coverUrl", Store.str(info, "coverUrl"),
                    "title", Store.str(info, "title"), "optionPriceList", st.list("ticketPrices"), "optionPriceInPeriodList", st.list("minutePrices"), "newOptionPriceList", prices, "optionTagList", st.list("liveTags"),
                    "tagList", info.has("tagList") ? info.get("tagList") : new JsonArray(), "livingId", own.lid, "agoraChannelToken", rtc(st, own, r.uid),
                    "publicAgoraChannelToken", rtc(st, own, r.uid), "privateAgoraChannelToken", rtc(st, own, r.uid),
                    "videoProfile", profile(720, 1280), "pkVideoProfile", profile(360, 640), "gl1VideoProfile", profile(360, 640),
                    "partyPrepareParams", info.has("party_opts") ? info.get("party_opts") : o("maxPosition", 8, "partyRoomType", 0));
        });
        s.on("/live/on", r -> {
            Store.User u = st.user(r.uid);
            if (!u.anchor) {
                throw new ApiServer.Fail("F_FORBIDDEN", "certify as a host first");
            }
            Store.Room room = st.room(r.uid);
            room.lid = st.nextId++ * 1000 + r.uid % 1000;
            room.live = true;
            room.party = r.p.has("partyOnParams") && r.p.get("partyOnParams").isJsonObject();
            room.startTime = System.currentTimeMillis();
            room.diamondSum = 0;
            room.audience.clear();
            room.paid.clear();
            room.waiting.clear();
            room.connecting.clear();
            room.seats.clear();
            for (String k : new String[] {"title", "coverUrl", "secret", "streamName", "tagList"}) {
                if (r.p.has(k)) {
                    room.info.add(k, r.p.get(k));
                }
            }
            room.info.addProperty("call", r.b("callRoom"));
            long ticket = r.l("ticketPrice"), minute = r.l("ticketPriceInPeriod");
            room.info.addProperty("priceOn", ticket > 0);
            room.info.addProperty("price", r.b("callRoom") && room.info.has("callPrice") ? room.info.get("callPrice").getAsLong() : ticket); // what a call costs, as the app shows it
            room.info.addProperty("priceInPeriodOn", minute > 0);
            room.info.addProperty("priceInPeriod", minute);
            room.info.addProperty("passphaseOn", r.s("ticketPassphase") != null && !r.s("ticketPassphase").isEmpty());
            room.info.addProperty("passphase", r.s("ticketPassphase"));
            room.info.addProperty("liveType", room.party ? 1 : r.b("callRoom") ? 2 : 0);
            if (room.party) {
                JsonObject opt = r.p.getAsJsonObject("partyOnParams");
                room.info.add("party_opts", opt);
                room.info.addProperty("partyRoomType", opt.has("partyRoomType") ? opt.get("partyRoomType").getAsInt() : 0);
            }
            s.log("live on: " + r.uid + " lid " + room.lid + (room.party ? " (party)" : ""));
            for (Store.User f : st.users.values()) {
                if (f.follows.contains(r.uid)) {
                    s.toUser(f.uid, "OFFICIAL", o("text", Store.str(u.base, "name") + " is live", "mangoUrl", "mangolive://live?tid=" + r.uid), r.uid);
                }
            }
            return entry(s, room, r.uid);
        });
        s.on("/live/off", r -> {
            Store.Room room = st.rooms.get(r.uid);
            if (room == null || !room.live) {
                throw new ApiServer.Fail("F_NOT_FOUND", "not live");
            }
            JsonObject result = close(s, room);
            return result;
        });
        s.on("/live/entry", r -> {
            Store.Room room = st.roomByLid(r.l("lid"));
            s.log("entry: " + r.uid + " lid " + room.lid);
            Store.Room own = st.rooms.get(r.uid);
            if (own != null && own != room && own.live && own.party) {
                throw new ApiServer.Fail("F_LIVE_NOT_CLOSED", "your party is still open", entry(s, own, r.uid));
            }
            if (!room.live) {
                return entry(s, room, r.uid);
            }
            if (room.kicked.contains(r.uid)) {
                throw new ApiServer.Fail("F_FORBIDDEN", "you were removed from this room");
            }
            if (st.user(room.anchor).blacks.contains(r.uid)) {
                throw new ApiServer.Fail("F_FORBIDDEN", "blocked by the host");
            }
            if (room.anchor != r.uid && room.audience.add(r.uid)) {
                s.toRoom(room.anchor, "LIVE_USER_ACTION", o("text", "joined", "user", st.liveUser(r.uid), "showFans", false), r.uid);
                audienceChanged(s, room);
            }
            return entry(s, room, r.uid);
        });
        s.on("/live/pay/passphase", r -> {
            Store.Room room = liveRoom(st, r.l("lid"));
            String passphase = Store.str(room.info, "passphase");
            if (passphase != null && !passphase.isEmpty() && !passphase.equals(r.s("passphase"))) {
                throw new ApiServer.Fail("F_PASSWORD", "wrong room password");
            }
            room.paid.add(r.uid);
            return entry(s, room, r.uid);
        });
        s.on("/live/pay/price", r -> {
            Store.Room room = liveRoom(st, r.l("lid"));
            if (!room.paid.contains(r.uid)) {
                Shop.pay(st, r.uid, room.info.has("price") ? room.info.get("price").getAsLong() : 0);
                Shop.earn(st, room.anchor, room.info.get("price").getAsLong());
                room.paid.add(r.uid);
            }
            return entry(s, room, r.uid);
        });
        s.on("/live/pay/price/minute/first", r -> {
            Store.Room room = liveRoom(st, r.l("lid"));
            chargeMinute(st, room, r.uid);
            room.paid.add(r.uid);
            return entry(s, room, r.uid);
        });
        s.on("/live/pay/price/minute", r -> {
            Store.Room room = liveRoom(st, r.l("lid"));
            chargeMinute(st, room, r.uid);
            return o("account", st.account(st.user(r.uid)), "priceInPeriod", room.info.get("priceInPeriod"));
        });
        s.on("/live/exit", r -> {
            Store.Room room = st.roomByLid(r.l("lid"));
            if (room.audience.remove(r.uid)) {
                room.waiting.remove(r.uid);
                room.connecting.remove(r.uid);
                room.seats.values().removeIf(x -> x == r.uid);
                audienceChanged(s, room);
            }
            return null;
        });
        for (String p : new String[] {"/live/pk/touch", "/live/multiple/pk/touch"}) {
            s.on(p, r -> {
                Store.Room room = st.roomByLid(r.l("lid"));
                if (room.pkWith != 0 && System.currentTimeMillis() - room.pkStart > PK_MILLIS) {
                    endPk(s, room, p.contains("multiple"));
                }
                if (room.pkWith == 0) {
                    throw new ApiServer.Fail("F_NOT_FOUND", "no PK");
                }
                return null;
            });
        }
        for (String p : new String[] {"/live/touch", "/live/guest/ehlo", "/live/call/ehlo", "/party/talk/touch",
                "/party/ehlo", "/live/updateAnchorLocation", "/live/call/user/back"}) {
            s.on(p, r -> null);
        }
        // heartbeats of a guest, a caller or a seat (a party listener's begins with her seat request): F_RTC_NOT_FOUND once the server no longer has them connected or waiting
        for (String p : new String[] {"/live/guest/touch", "/live/guest/helo", "/live/call/helo", "/live/call/touch", "/party/touch", "/party/helo"}) {
            s.on(p, r -> {
                Store.Room room = st.roomByLid(r.l("lid") != 0 ? r.l("lid") : r.uid);
                boolean on = !room.live ? false : room.anchor == r.uid || (p.startsWith("/party") ? room.seats.containsValue(r.uid) || room.waiting.contains(r.uid)
                        : p.contains("call") ? room.calling.contains(r.uid) : room.connecting.contains(r.uid));
                if (!on) {
                    throw new ApiServer.Fail("F_RTC_NOT_FOUND", "not connected");
                }
                return null;
            });
        }
        s.on("/live/getToken", r -> rtc(st, st.roomByLid(r.l("lid")), r.uid));
        s.on("/live/getUniversalToken", r -> o("appId", Store.str(st.obj("config"), "agoraAppid"), "channel", r.s("channel"), "token", st.newToken(), "username", String.valueOf(r.uid)));
        s.on("/party/getToken", r -> o("agoraPartyChannelToken", rtc(st, st.roomByLid(r.l("lid")), r.uid)));
        s.on("/live/audiences", r -> users(st, r, r.page(new ArrayList<>(st.roomByLid(r.l("lid")).audience))));
        s.on("/live/administers", r -> users(st, r, r.page(new ArrayList<>(st.roomByLid(r.l("lid")).admins))));
        s.on("/live/user/get", r -> {
            Store.Room room = st.roomByLid(r.l("lid"));
            long tid = r.l("tid");
            JsonObject info = Accounts.userInfo(st, r.uid, tid);
            boolean manages = (room.anchor == r.uid || room.admins.contains(r.uid)) && tid != room.anchor && tid != r.uid; // what the caller may do to tid
            info.addProperty("admin", room.anchor == r.uid && tid != r.uid);
            info.addProperty("kick", manages);
            info.addProperty("forbid", manages);
            return info;
        });
        s.on("/live/user/setadmin", r -> {
            Store.Room room = hostRoom(st, r);
            Accounts.toggle(room.admins, r.l("tid"), r.b("onoff"));
            s.toRoomUser(room.anchor, r.l("tid"), "LIVE_ADMIN", o("onoff", r.b("onoff")));
            return null;
        });
        s.on("/live/user/forbid", r -> {
            Store.Room room = managedRoom(st, r);
            room.forbidden.add(r.l("tid"));
            s.toRoomUser(room.anchor, r.l("tid"), "LIVE_FORBID", o("onoff", true));
            return null;
        });
        s.on("/live/user/kick", r -> {
            Store.Room room = managedRoom(st, r);
            long tid = r.l("tid");
            room.kicked.add(tid);
            room.audience.remove(tid);
            s.toRoomUser(room.anchor, tid, "LIVE_KICK", o("onoff", true));
            audienceChanged(s, room);
            return null;
        });

        // ------------------------------------------------ games, emoticons, bullets, more options
        s.on("/live/game/list", r -> {
            JsonArray games = st.list("roomGames");
            Store.Room room = st.rooms.get(r.uid);
            games.forEach(g -> g.getAsJsonObject().addProperty("isUse", room != null && room.game == g.getAsJsonObject().get("gameId").getAsLong()));
            return games;
        });
        s.on("/live/game/use", r -> {
            Store.Room room = st.roomByLid(r.l("lid"));
            room.game = r.l("gameId");
            JsonObject game = room.game == 0 ? new JsonObject() : st.find("roomGames", "gameId", room.game);
            s.toRoom(room.anchor, "LIVE_GAME_CHANGE", o("gameId", room.game, "gameUrl", game.has("gameUrl") ? s.onThisServer(Store.str(game, "gameUrl")) : null, "gameCover", game.get("imgUrl")), 0);
            return null;
        });
        s.on("/live/ex/party/more/h5", r -> st.list("moreOptions"));
        s.on("/live/emoticon/list", r -> st.list("emoticons"));
        s.on("/live/emoticon/send", r -> {
            Store.Room room = st.roomByLid(r.l("tid") != 0 ? r.l("tid") : r.uid);
            JsonObject emoji = st.find("emoticons", "resourcesId", r.l("resourceId"));
            s.toRoom(room.anchor, "LIVE_EMOTE", o("emoticonId", r.l("resourceId"), "gifImg", emoji.get("resourcesImg"), "coverImg", emoji.get("resourcesImg"),
                    "position", r.i("position"), "user", st.liveUser(r.uid)), r.uid);
            return null;
        });
        s.on("/prop/bullet/list", r -> o("bulletList", st.list("bullets"), "junkMsg", false));
        s.on("/prop/bullet/use", r -> {
            JsonObject bullet = null;
            for (JsonElement b : st.list("bullets")) {
                if (String.valueOf(r.s("ptype")).equals(Store.str(b.getAsJsonObject(), "ptype"))) {
                    bullet = b.getAsJsonObject();
                }
            }
            if (bullet == null) {
                throw new ApiServer.Fail("F_NOT_FOUND", "no such bullet");
            }
            Store.Room room = st.roomByLid(r.l("lid"));
            long price = bullet.has("price") ? bullet.get("price").getAsLong() : 0;
            Shop.pay(st, r.uid, price);
            Shop.earn(st, room.anchor, price);
            s.toRoom(room.anchor, "LIVE_SYS_TRUMP", o("text", r.s("content"), "ptype", r.s("ptype"), "user", st.liveUser(r.uid)), r.uid);
            return null;
        });

        // ------------------------------------------------ co-hosts (guest live) and paid calls
        s.on("/live/guest/join", r -> {
            Store.Room room = liveRoom(st, r.l("lid"));
            if (!room.waiting.contains(r.uid) && !room.connecting.contains(r.uid)) {
                room.waiting.add(r.uid);
            }
            s.toRoomUser(room.anchor, room.anchor, "LIVE_RTC_HELO", hello(st, r.uid, "guest"));
            return guests(st, room.waiting, room.connecting);
        });
        s.on("/live/guest/join/cancel", r -> {
            Store.Room room = st.roomByLid(r.l("lid"));
            room.waiting.remove(r.uid);
            return guests(st, room.waiting, room.connecting);
        });
        s.on("/live/guest/join/accept", r -> {
            Store.Room room = hostRoom(st, r);
            long tid = r.l("tid");
            if (!room.waiting.remove(tid)) {
                throw new ApiServer.Fail("F_NOT_FOUND", "no such request");
            }
            room.connecting.add(tid);
            s.toRoomUser(room.anchor, tid, "LIVE_RTC_ACCEPT", hello(st, tid, "guest"));
            s.toRoom(room.anchor, "LIVE_RTC_BOARD", board(st, room, room.connecting), 0);
            return guests(st, room.waiting, room.connecting);
        });
        s.on("/live/guest/join/reject", r -> {
            Store.Room room = hostRoom(st, r);
            room.waiting.remove(r.l("tid"));
            s.toRoomUser(room.anchor, r.l("tid"), "LIVE_RTC_REJECT", hello(st, r.l("tid"), "guest"));
            return guests(st, room.waiting, room.connecting);
        });
        s.on("/live/guest/list", r -> {
            Store.Room room = st.roomByLid(r.l("lid"));
            return guests(st, room.waiting, room.connecting);
        });
        s.on("/live/guest/hangup", r -> {
            Store.Room room = st.roomByLid(r.l("lid"));
            room.connecting.remove(r.uid);
            s.toRoom(room.anchor, "LIVE_RTC_BOARD", board(st, room, room.connecting), 0);
            return guests(st, room.waiting, room.connecting);
        });
        s.on("/live/guest/hangup/by/host", r -> {
            Store.Room room = hostRoom(st, r);
            room.connecting.remove(r.l("tid"));
            s.toRoomUser(room.anchor, r.l("tid"), "LIVE_RTC_HANG_UP", hello(st, r.l("tid"), "MASTER"));
            s.toRoom(room.anchor, "LIVE_RTC_BOARD", board(st, room, room.connecting), 0);
            return guests(st, room.waiting, room.connecting);
        });
        s.on("/live/guest/rank/list", r -> {
            JsonArray out = new JsonArray();
            int rank = 1;
            for (JsonElement e : ranks(st, st.roomByLid(r.l("lid")).contribution)) {
                JsonObject u = e.getAsJsonObject().getAsJsonObject("user");
                out.add(o("uuid", u.get("uid"), "head", u.get("head"), "name", u.get("name"), "nameColor", u.get("nameColor"), "headbox", u.get("headbox"),
                        "value", e.getAsJsonObject().get("count"), "rank", rank++));
            }
            return out;
        });
        s.on("/live/call/exist/coupon", r -> o("coupon", st.user(r.uid).owned.getOrDefault("coupon", Map.of()).values().stream().anyMatch(t -> t > System.currentTimeMillis())));
        s.on("/live/call/list", r -> {
            Store.Room room = st.roomByLid(r.l("lid"));
            return guests(st, room.callWaiting, room.calling);
        });
        s.on("/live/call/join", r -> {
            Store.Room room = liveRoom(st, r.l("lid"));
            long price = room.info.has("callPrice") ? room.info.get("callPrice").getAsLong() : 0;
            if (st.user(r.uid).jewel < price) {
                throw new ApiServer.Fail("F_BALANCE", "not enough diamonds");
            }
            if (!room.callWaiting.contains(r.uid)) {
                room.callWaiting.add(r.uid);
            }
            s.toRoomUser(room.anchor, room.anchor, "LIVE_CALL_JOIN", o("user", st.liveUser(r.uid), "price", price, "min", 1));
            return guests(st, room.callWaiting, room.calling);
        });
        s.on("/live/call/join/cancel", r -> {
            Store.Room room = st.roomByLid(r.l("lid"));
            room.callWaiting.remove(r.uid);
            s.toRoomUser(room.anchor, room.anchor, "LIVE_CALL_CANCEL", o("user", st.liveUser(r.uid)));
            return guests(st, room.callWaiting, room.calling);
        });
        s.on("/live/call/join/accept", r -> {
            Store.Room room = hostRoom(st, r);
            long tid = r.l("tid");
            if (!room.callWaiting.remove(tid)) {
                throw new ApiServer.Fail("F_NOT_FOUND", "no such call");
            }
            long price = room.info.has("callPrice") ? room.info.get("callPrice").getAsLong() : 0;
            Shop.pay(st, tid, price);
            Shop.earn(st, room.anchor, price);
            room.calling.add(tid);
            s.toRoom(room.anchor, "LIVE_CALL_ACCEPT", o("user", st.liveUser(tid)), 0);
            return guests(st, room.callWaiting, room.calling);
        });
        s.on("/live/call/join/reject", r -> {
            Store.Room room = hostRoom(st, r);
            room.callWaiting.remove(r.l("tid"));
            s.toRoomUser(room.anchor, r.l("tid"), "LIVE_CALL_CANCEL", o("user", st.liveUser(room.anchor)));
            return guests(st, room.callWaiting, room.calling);
        });
        s.on("/live/call/join/accept/cancel", r -> {
            Store.Room room = st.roomByLid(r.l("lid"));
            room.calling.remove(r.l("tid"));
            room.callWaiting.remove(r.l("tid"));
            return guests(st, room.callWaiting, room.calling);
        });
        s.on("/live/call/hangup", r -> {
            Store.Room room = st.roomByLid(r.l("lid"));
            room.calling.remove(r.uid);
            s.toRoomUser(room.anchor, room.anchor, "LIVE_CALL_DISCONNECT", o("user", st.liveUser(r.uid)));
            return guests(st, room.callWaiting, room.calling);
        });
        s.on("/live/call/hangup/by/host", r -> {
            Store.Room room = hostRoom(st, r);
            room.calling.remove(r.l("tid"));
            s.toRoomUser(room.anchor, r.l("tid"), "LIVE_CALL_DISCONNECT", o("user", st.liveUser(room.anchor)));
            return guests(st, room.callWaiting, room.calling);
        });

        // ------------------------------------------------ party rooms
        s.on("/party/list", r -> party(st, st.roomByLid(r.l("lid"))));
        s.on("/party/join", r -> {
            Store.Room room = liveRoom(st, r.l("lid"));
            int position = r.i("position");
            if (position > 0 && (room.seats.containsKey(position) || room.shutSeats.contains(position))) {
                throw new ApiServer.Fail("F_SEAT_OCCUPIED", "seat taken");
            }
            room.waiting.remove(r.uid);
            room.waiting.add(r.uid);
            room.info.addProperty("want_" + r.uid, position);
            s.toRoomUser(room.anchor, room.anchor, "LIVE_RTC_HELO", hello(st, r.uid, "party"));
            if (room.info.remove("invited_" + r.uid) != null || room.info.has("party_opts") && room.info.getAsJsonObject("party_opts").has("autoInvite")
                    && room.info.getAsJsonObject("party_opts").get("autoInvite").getAsInt() == 1) {
                seat(s, room, r.uid);
            }
            return null;
        });
        s.on("/party/join/cancel", r -> {
            Store.Room room = st.roomByLid(r.l("lid"));
            room.waiting.remove(r.uid);
            return null;
        });
        s.on("/party/join/accept", r -> {
            Store.Room room = hostRoom(st, r);
            if (!room.waiting.contains(r.l("tid"))) {
                throw new ApiServer.Fail("F_NOT_FOUND", "no such request");
            }
            seat(s, room, r.l("tid"));
            return null;
        });
        s.on("/party/invite/join", r -> {
            Store.Room room = st.roomByLid(r.l("lid"));
            if (r.uid == room.anchor) {
                room.info.addProperty("invited_" + r.l("tid"), true);
                s.toRoomUser(room.anchor, r.l("tid"), "LIVE_RTC_INVITE", o("user", st.liveUser(room.anchor)));
            } else {
                room.waiting.add(r.uid);
                seat(s, room, r.uid);
            }
            return null;
        });
        s.on("/party/join/reject", r -> {
            Store.Room room = hostRoom(st, r);
            room.waiting.remove(r.l("tid"));
            s.toRoomUser(room.anchor, r.l("tid"), "LIVE_RTC_REJECT", hello(st, r.l("tid"), "MASTER"));
            return null;
        });
        s.on("/party/hangup", r -> {
            Store.Room room = st.roomByLid(r.l("lid"));
            if (room.seats.values().removeIf(x -> x == r.uid)) { // her own room turns her back into a listener on this
                s.toRoomUser(room.anchor, r.uid, "LIVE_RTC_HANG_UP", hello(st, r.uid, "SELF"));
            }
            s.toRoom(room.anchor, "LIVE_RTC_BOARD", board(st, room, null), 0);
            return null;
        });
        s.on("/party/hangup/by/host", r -> {
            Store.Room room = hostRoom(st, r);
            room.seats.values().removeIf(x -> x == r.l("tid"));
            s.toRoomUser(room.anchor, r.l("tid"), "LIVE_RTC_HANG_UP", hello(st, r.l("tid"), "MASTER"));
            s.toRoom(room.anchor, "LIVE_RTC_BOARD", board(st, room, null), 0);
            return null;
        });
        s.on("/party/seat/mute", r -> {
            Store.Room room = st.roomByLid(r.l("lid"));
            // onOff is the seat's mic: the app sends a seat's muted state, so false mutes it and true opens it again.
            Accounts.toggle(room.muted, r.l("tid"), !r.b("onOff"));
            s.toRoomUser(room.anchor, r.l("tid"), "LIVE_RTC_MUTE", o("mute", !r.b("onOff")));
            s.toRoom(room.anchor, "LIVE_RTC_POSITION", seatStatus(room), 0);
            return null;
        });
        s.on("/party/seat/shut", r -> {
            Store.Room room = hostRoom(st, r);
            // onOff is the seat's state: the app sends false to shut an open seat and true to open a shut one.
            if (!r.b("onOff")) {
                room.shutSeats.add(r.i("position"));
            } else {
                room.shutSeats.remove(r.i("position"));
            }
            s.toRoom(room.anchor, "LIVE_RTC_POSITION", seatStatus(room), 0);
            return null;
        });
        s.on("/party/seat/shut/all", r -> {
            Store.Room room = hostRoom(st, r);
            int max = maxPosition(room);
            for (int i = 1; i <= max; i++) { // onOff as /party/seat/shut reads it: false shuts, true opens
                if (!r.b("onOff")) {
                    room.shutSeats.add(i);
                } else {
                    room.shutSeats.remove(i);
                }
            }
            s.toRoom(room.anchor, "LIVE_RTC_POSITION", seatStatus(room), 0);
            return null;
        });
        s.on("/party/position/change", r -> {
            Store.Room room = hostRoom(st, r);
            opts(room).addProperty("maxPosition", r.i("maxPosition"));
            room.seats.keySet().removeIf(p -> p > r.i("maxPosition"));
            opts(room).addProperty("partyRoomType", r.i("partyRoomType"));
            room.info.addProperty("partyRoomType", r.i("partyRoomType")); // the room's Live, as the party list shows it
            s.toRoom(room.anchor, "LIVE_RTC_POSITION", seatStatus(room), 0);
            return null;
        });
        s.on("/party/list/background", r -> {
            JsonArray bgs = st.list("backgrounds");
            Store.Room room = st.rooms.get(r.uid);
            long use = room == null ? 0 : opts(room).has("bgId") ? opts(room).get("bgId").getAsLong() : 0;
            bgs.forEach(b -> b.getAsJsonObject().addProperty("use", b.getAsJsonObject().get("resourcesId").getAsLong() == use));
            return bgs;
        });
        s.on("/party/use/background", r -> {
            Store.Room room = st.room(r.uid);
            JsonObject bg = st.find("backgrounds", "resourcesId", r.l("resourceId"));
            opts(room).addProperty("bgId", r.l("resourceId"));
            room.info.add("partyBg", bg.get("resourcesUrl"));
            s.toRoom(room.anchor, "LIVE_PARTY_BG", bg, 0);
            return null;
        });
        s.on("/party/invite/change", r -> {
            Store.Room room = hostRoom(st, r);
            opts(room).addProperty("autoInvite", r.l("invite"));
            return null;
        });
        s.on("/party/mode/change", r -> {
            Store.Room room = hostRoom(st, r);
            opts(room).addProperty("mode", r.l("mode"));
            s.toRoom(room.anchor, "LIVE_INTERACTIVE_CHANGE", o("mode", r.l("mode")), 0);
            return null;
        });
        s.on("/party/notify/edit", r -> {
            Store.Room room = st.room(r.uid);
            room.notify = r.s("notify");
            s.toRoom(room.anchor, "LIVE_SYS_TEXT", o("text", room.notify), 0);
            return null;
        });
        s.on("/party/notify/show", r -> {
            Store.Room room = st.room(r.l("tid") == 0 ? r.uid : r.l("tid"));
            JsonObject opts = opts(room);
            return o("notify", room.notify, "autoInvite", opts.has("autoInvite") ? opts.get("autoInvite") : null, "mode", opts.has("mode") ? opts.get("mode") : null);
        });
        s.on("/party/video", r -> {
            Store.Room room = st.roomByLid(r.l("lid"));
            room.info.addProperty("video_" + r.uid, r.b("video"));
            s.toRoom(room.anchor, "LIVE_RTC_BOARD", board(st, room, null), 0);
            return null;
        });
        s.on("/party/refresh/msg", r -> {
            Store.Room room = st.roomByLid(r.l("lid"));
            s.toRoom(room.anchor, "LIVE_PUBLIC_SCREEN_REFRESH_MSG", new JsonObject(), 0);
            return null;
        });
        s.on("/party/battle/change", r -> {
            Store.Room room = hostRoom(st, r);
            room.info.add("battle", r.p);
            s.toRoom(room.anchor, r.i("battleOn") == 1 ? "LIVE_PARTY_PK_START" : "LIVE_PARTY_PK_END", r.p, 0);
            return null;
        });
        s.on("/party/battle/start", r -> {
            Store.Room room = hostRoom(st, r);
            s.toRoom(room.anchor, "LIVE_PARTY_PK_START", room.info.has("battle") ? room.info.get("battle") : new JsonObject(), 0);
            return null;
        });
        s.on("/party/music/list", r -> {
            List<JsonObject> all = new ArrayList<>();
            st.list("music").forEach(m -> all.add(m.getAsJsonObject()));
            st.rooms.values().forEach(room -> all.addAll(room.music));
            return r.page(all);
        });
        s.on("/party/music/share", r -> {
            Store.Room room = st.room(r.uid);
            for (JsonElement song : r.p.getAsJsonArray("list")) { // the app shares a list of songs, each with its name and musicUrl
                room.music.add(o("id", st.nextId++, "name", song.getAsJsonObject().get("name"), "musicUrl", song.getAsJsonObject().get("musicUrl"), "userName", st.user(r.uid).base.get("name"), "userId", r.uid, "invalid", 0));
            }
            return null;
        });

        // ------------------------------------------------ PK
        s.on("/live/pk/get", r -> pk(st, st.room(r.uid)));
        s.on("/live/multiple/pk/get", r -> multiPk(st, st.room(r.uid)));
        for (String p : new String[] {"/live/pk/invite", "/live/multiple/pk/invite"}) {
            s.on(p, r -> {
                Store.Room room = hostRoom(st, r);
                List<Long> targets = new ArrayList<>();
                if (r.p.has("tids") && r.p.get("tids").isJsonArray()) {
                    r.p.getAsJsonArray("tids").forEach(e -> targets.add(e.getAsLong()));
                } else if (r.l("tid") != 0) {
                    targets.add(r.l("tid"));
                } else {
                    st.liveAnchors(false).stream().filter(a -> a != r.uid && st.rooms.get(a).pkWith == 0).findFirst().ifPresent(targets::add);
                }
                if (targets.isEmpty()) {
                    throw new ApiServer.Fail("F_NOT_FOUND", "no host to invite");
                }
                for (long t : targets) {
                    Store.Room other = liveRoom(st, t);
                    other.pkInvite = r.uid;
                    other.pkCountdown = r.l("countdownSeconds");
                    s.toRoomUser(other.anchor, other.anchor, p.contains("multiple") ? "LIVE_MULTIPLE_PK_INVITED" : "LIVE_PK_INVITED",
                            o("pkId", room.lid, "user", pkUser(st, room), "countdownSeconds", r.l("countdownSeconds")));
                }
                room.pkInvite = -1;
                return p.contains("multiple") ? multiPk(st, room) : pk(st, room);
            });
        }
        for (String p : new String[] {"/live/pk/invite/accept", "/live/multiple/pk/invite/accept"}) {
            s.on(p, r -> {
                Store.Room room = hostRoom(st, r);
                Store.Room other = liveRoom(st, r.l("tid"));
                if (room.pkInvite != other.anchor) {
                    throw new ApiServer.Fail("F_NOT_FOUND", "no such invitation");
                }
                room.pkWith = other.anchor;
                other.pkWith = room.anchor;
                room.pkStart = other.pkStart = System.currentTimeMillis();
                room.pkInvite = other.pkInvite = 0;
                room.pkScore.clear();
                other.pkScore.clear();
                pkBoard(s, room, p.contains("multiple") ? "LIVE_MULTIPLE_PK_BEGIN" : "LIVE_PK_BEGIN");
                return p.contains("multiple") ? multiPk(st, room) : pk(st, room);
            });
        }
        for (String p : new String[] {"/live/pk/invite/reject", "/live/multiple/pk/invite/reject"}) {
            s.on(p, r -> {
                Store.Room room = hostRoom(st, r);
                room.pkInvite = 0;
                s.toRoomUser(r.l("tid"), r.l("tid"), p.contains("multiple") ? "LIVE_MULTIPLE_PK_INVITE_REJECT" : "LIVE_PK_INVITE_REJECT", o("pkId", r.l("tid"), "user", pkUser(st, room)));
                return null;
            });
        }
        for (String p : new String[] {"/live/pk/invite/cancel", "/live/multiple/pk/invite/cancel"}) {
            s.on(p, r -> {
                for (Store.Room x : st.rooms.values()) {
                    if (x.pkInvite == r.uid) {
                        x.pkInvite = 0;
                        s.toRoomUser(x.anchor, x.anchor, p.contains("multiple") ? "LIVE_MULTIPLE_PK_INVITE_CANCEL" : "LIVE_PK_INVITE_CANCEL", o("pkId", r.uid, "user", pkUser(st, st.room(r.uid))));
                    }
                }
                return null;
            });
        }
        for (String p : new String[] {"/live/pk/giveup", "/live/multiple/pk/giveup", "/live/multiple/pk/quit"}) {
            s.on(p, r -> {
                Store.Room room = hostRoom(st, r);
                if (room.pkWith != 0) {
                    endPk(s, room, p.contains("multiple"));
                }
                return null;
            });
        }
        s.on("/live/multiple/pk/again", r -> {
            Store.Room room = hostRoom(st, r);
            JsonArray out = new JsonArray();
            if (room.pkWith != 0) {
                out.add(o("status", r.b("again") ? 1 : 0, "user", st.userBase(room.pkWith)));
                s.toRoomUser(room.pkWith, room.pkWith, "LIVE_MULTIPLE_PK_AGAIN", o("pkId", room.lid, "user", pkUser(st, room), "again", r.b("again")));
            }
            return out;
        });
        s.on("/live/multiple/pk/punish", r -> {
            Store.Room room = hostRoom(st, r);
            s.toRoom(room.anchor, "LIVE_PK_PUNISH", o("tid", r.l("tid")), 0);
            return null;
        });
        for (String p : new String[] {"/live/pk/list/idle", "/live/multiple/pk/list/idle"}) {
            s.on(p, r -> {
                JsonArray out = new JsonArray();
                for (long a : st.liveAnchors(false)) {
                    String name = String.valueOf(Store.str(st.user(a).base, "name")), keyword = r.s("keyword"); // a search: the hosts whose name holds the keyword
                    if (a != r.uid && st.rooms.get(a).pkWith == 0 && (keyword == null || name.toLowerCase().contains(keyword.toLowerCase()))) {
                        out.add(grade(st, a));
                    }
                }
                return out;
            });
        }
        for (String p : new String[] {"/live/pk/list/record", "/live/multiple/pk/list/record"}) {
            s.on(p, r -> r.page(records(st, r.uid)));
        }
        for (String p : new String[] {"/pk/rank/getPkRankList", "/pk/rank/multiple/getPkRankList"}) {
            s.on(p, r -> {
                JsonArray out = new JsonArray();
                st.users.values().stream().filter(u -> u.anchor).forEach(u -> out.add(st.userBase(u.uid)));
                return out;
            });
        }
        for (String p : new String[] {"/pk/rank/getPkRankInLive", "/pk/rank/multiple/getPkRankInLive"}) {
            s.on(p, r -> {
                JsonArray out = new JsonArray();
                int rank = 1;
                for (JsonElement e : ranks(st, st.room(r.l("tid")).pkScore)) {
                    JsonObject g = e.getAsJsonObject();
                    out.add(o("user", g.get("user"), "score", g.get("count"), "rank", rank++));
                }
                return out;
            });
        }

        // ------------------------------------------------ pinned notices
        s.on("/stick/getStickyNodes", r -> {
            JsonArray out = st.list("stickies");
            Store.Room room = st.rooms.get(r.uid);
            out.forEach(x -> x.getAsJsonObject().addProperty("used", room != null && room.stickies.stream()
                    .anyMatch(n -> n.get("stickyNoteId").getAsLong() == x.getAsJsonObject().get("stickyNoteId").getAsLong())));
            out.forEach(x -> x.getAsJsonObject().add("id", x.getAsJsonObject().get("stickyNoteId"))); // the app's Sticky reads "id"
            return out;
        });
        s.on("/stick/setStickyNodes", r -> {
            Store.Room room = st.room(r.uid);
            room.stickies.removeIf(n -> n.get("stickyNoteId").getAsLong() == r.l("stickyNoteId"));
            JsonObject note = st.find("stickies", "stickyNoteId", r.l("stickyNoteId")).deepCopy();
            r.p.entrySet().forEach(e -> note.add(e.getKey(), e.getValue()));
            note.addProperty("action", "SET");
            room.stickies.add(note);
            room.info.add("stickyNode", note);
            s.toRoom(room.anchor, "LIVE_STICKY_NOTE", note, 0);
            return null;
        });
        s.on("/stick/removeStickyNodes", r -> {
            Store.Room room = st.room(r.uid);
            room.stickies.removeIf(n -> n.get("stickyNoteId").getAsLong() == r.l("stickyNoteId"));
            room.info.remove("stickyNode");
            s.toRoom(room.anchor, "LIVE_STICKY_NOTE", o("stickyNoteId", r.l("stickyNoteId"), "action", "REMOVE"), 0);
            return null;
        });
        s.on("/stick/changePos", r -> {
            Store.Room room = st.room(r.uid);
            for (JsonObject n : room.stickies) {
                if (n.get("stickyNoteId").getAsLong() == r.l("stickyNoteId")) {
                    n.add("x", r.p.get("x"));
                    n.add("y", r.p.get("y"));
                    s.toRoom(room.anchor, "LIVE_STICKY_NOTE", n, 0);
                }
            }
            return null;
        });
    }

    // ---------------------------------------------------------------- helpers

    private static final long PK_MILLIS = 300_000;

    /** Both rooms of a running PK hear its board (self, match, scores): as it begins, and as a gift changes the scores. */
    static void pkBoard(ApiServer s, Store.Room room, String payloadType) {
        Store.Room other = s.store.room(room.pkWith);
        long left = Math.max(0, (PK_MILLIS - (System.currentTimeMillis() - room.pkStart)) / 1000);
        for (Store.Room x : new Store.Room[] {room, other}) {
            Store.Room y = x == room ? other : room;
            JsonArray matchs = new JsonArray();
            matchs.add(pkUser(s.store, y));
            s.toRoom(x.anchor, payloadType, o("pkId", room.lid, "countdownSeconds", left, "self", pkUser(s.store, x), "match", pkUser(s.store, y), "matchs", matchs, "pkStatus", 1), 0);
        }
    }

    /** Ends a PK: the higher score wins; both rooms hear the result and the end, and each host's record keeps it. */
    private static void endPk(ApiServer s, Store.Room room, boolean multiple) {
        Store st = s.store;
        Store.Room other = st.room(room.pkWith);
        long a = total(room.pkScore), b = total(other.pkScore);
        for (Store.Room x : new Store.Room[] {room, other}) {
            Store.Room y = x == room ? other : room;
            long mine = total(x.pkScore), theirs = total(y.pkScore);
            String result = mine > theirs ? "WIN" : mine < theirs ? "LOSE" : "TIE";
            JsonArray matchs = new JsonArray();
            matchs.add(pkUser(st, y));
            s.toRoom(x.anchor, multiple ? "LIVE_MULTIPLE_PK_WIN" : "LIVE_PK_WIN", o("pkId", room.lid, "result", result, "countdownSeconds", 0, "matchs", matchs), 0);
            s.toRoom(x.anchor, multiple ? "LIVE_MULTIPLE_PK_END" : "LIVE_PK_END", o("pkId", room.lid, "countdownSeconds", 0), 0);
            JsonObject self = st.userBase(x.anchor), match = st.userBase(y.anchor);
            self.addProperty("score", mine);
            self.addProperty("resultStatus", mine > theirs ? 1 : mine < theirs ? 2 : 3); // the record's marks: 1 this host won, 2 the match won, 3 a tie
            match.addProperty("score", theirs);
            JsonArray matched = new JsonArray();
            matched.add(match);
            if (!st.seed.has("pkRecords")) {
                st.seed.add("pkRecords", new JsonArray());
            }
            st.seed.getAsJsonArray("pkRecords").add(o("self", self, "matchs", matched));
        }
        s.log("PK " + room.anchor + " " + a + " : " + b + " " + other.anchor);
        room.pkWith = other.pkWith = 0;
    }

    static Store.Room liveRoom(Store st, long lid) {
        Store.Room room = st.roomByLid(lid);
        if (!room.live) {
            throw new ApiServer.Fail("F_NOT_FOUND", "the live has ended");
        }
        return room;
    }

    /** The room the caller hosts. */
    private static Store.Room hostRoom(Store st, ApiServer.Req r) {
        Store.Room room = st.rooms.get(r.uid);
        if (room == null || !room.live) {
            throw new ApiServer.Fail("F_PERMISSION", "you are not live");
        }
        return room;
    }

    /** The room of lid, which the caller hosts or administers. */
    private static Store.Room managedRoom(Store st, ApiServer.Req r) {
        Store.Room room = st.roomByLid(r.l("lid"));
        if (room.anchor != r.uid && !room.admins.contains(r.uid)) {
            throw new ApiServer.Fail("F_PERMISSION", "not an administrator");
        }
        if (r.l("tid") == room.anchor) {
            throw new ApiServer.Fail("F_PERMISSION", "not the host");
        }
        return room;
    }

    static JsonObject rtc(Store st, Store.Room room, long uid) {
        // The token here is only the hex of lid * 31 + uid (lid 5001 and uid 7 give "25d9e"), so
        // it comes out the same on every call for a room and user. A real Agora RTC token is
        // different: Agora's token builder signs it with the project's app certificate and gives
        // it an expiry, and an Agora channel that checks tokens accepts only such a signed token.
        return o("appId", Store.str(st.obj("config"), "agoraAppid"), "channel", "live-" + room.anchor, "token", Long.toHexString(room.lid * 31 + uid), "username", String.valueOf(uid));
    }

    /** LiveEntryData of a room for a user. */
    private static JsonObject entry(ApiServer s, Store.Room room, long uid) {
        Store st = s.store;
        // A party's detail also says whether the user administers it (the party room reads it there).
        JsonObject party = room.party ? opts(room).deepCopy() : null;
        if (party != null) {
            party.addProperty("manager", room.admins.contains(uid));
        }
        JsonObject detail = o("administerCount", room.admins.size(), "administerLimit", 10, "manager", room.admins.contains(uid), "newFansCount", 0,
                "startTime", room.startTime, "stopTime", room.live ? 0 : room.stopTime, "maxPosition", maxPosition(room), "partyDetail", party);
        JsonObject live = st.live(room);
        live.remove("passphase");
        JsonObject out = o("livingId", room.lid, "account", st.account(st.user(uid)), "fullLive", o("detail", detail, "live", live),
                "publicAgoraChannelToken", rtc(st, room, uid), "guestListData", guests(st, room.waiting, room.connecting), "showWish", room.wish != null, "wishingGifts", Shop.wishes(room),
                "bannerList", st.list("banners/room"), "gameList", st.list("games"), "liveRankConf", st.list("liveRankConf"));
        out.add("privateAgoraChannelToken", rtc(st, room, uid));
        out.addProperty("beenMutedTime", st.user(uid).mutedUntil);
        out.addProperty("firstCharge", !st.bought(uid));
        if (room.party) {
            out.add("agoraPartyChannelToken", rtc(st, room, uid));
        }
        if (st.fansMembers.getOrDefault(room.anchor, Map.of()).containsKey(uid) || st.fansClubs.containsKey(uid) && room.anchor == uid) { // the viewer's own membership
            JsonObject club = st.fansClubs.get(room.anchor);
            out.add("fansGroup", o("fansGroupId", room.anchor, "fansGroupName", club.get("name"), "name", club.get("name"), "isOwner", room.anchor == uid));
        }
        if (room.paid.contains(uid)) {
            out.add("ticket", o("lid", room.lid, "tkid", room.lid * 10 + uid, "ticketTime", System.currentTimeMillis()));
        }
        return out;
    }

    private static JsonObject close(ApiServer s, Store.Room room) {
        Store st = s.store;
        long now = System.currentTimeMillis();
        room.live = false;
        room.stopTime = now;
        Store.User host = st.user(room.anchor);
        host.liveSessions.add(0, o("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(room.startTime)), "duration", (now - room.startTime) / 1000,
                "validTime", (now - room.startTime) / 1000, "timeUnit", "s", "income", room.diamondSum, "hostId", room.anchor, "hostName", host.base.get("name")));
        JsonObject complete = o("audienceCount", room.audience.size(), "diamondCount", room.diamondSum, "startTime", room.startTime, "stopTime", now,
                "title", Store.str(room.info, "title"), "coverUrl", Store.str(room.info, "coverUrl"), "user", st.liveUser(room.anchor), "banned", false, "closeStatus", 0,
                "scoreInfo", o("TOTAL", room.diamondSum, "GIFT", room.diamondSum)); // the session's income, its gifts (as the session record's)
        s.toRoom(room.anchor, "LIVE_STREAMING_COMPLETE", complete, 0);
        JsonObject out = o("livingId", room.lid, "account", st.account(host), "fullLive", o("detail", o("startTime", room.startTime, "stopTime", now), "live", st.live(room)),
                "scoreInfo", complete.get("scoreInfo"));
        room.audience.clear();
        room.pkWith = 0;
        s.log("live off: " + room.anchor);
        return out;
    }

    private static void chargeMinute(Store st, Store.Room room, long uid) {
        long price = room.info.has("priceInPeriod") ? room.info.get("priceInPeriod").getAsLong() : 0;
        Shop.pay(st, uid, price);
        Shop.earn(st, room.anchor, price);
    }

    private static void audienceChanged(ApiServer s, Store.Room room) {
        JsonArray list = new JsonArray();
        room.audience.stream().limit(10).forEach(a -> list.add(s.store.liveUser(a)));
        s.toRoom(room.anchor, "LIVE_AUDIENCE_CHANGE", o("audienceList", list, "audienceCount", room.audience.size()), 0);
    }

    private static JsonArray users(Store st, ApiServer.Req r, List<Long> uids) {
        JsonArray out = new JsonArray();
        for (long u : uids) {
            JsonArray wishGiftImgs = new JsonArray();
            Shop.wishes(st.rooms.getOrDefault(u, new Store.Room())).forEach(w -> wishGiftImgs.add(w.getAsJsonObject().get("giftUrl")));
            out.add(o("user", st.userBase(u), "relation", st.relation(r.uid, u), "wishGiftImgs", wishGiftImgs));
        }
        return out;
    }

    /** GuestLiveUser: a user on a seat or in the co-host list. */
    private static JsonObject guestUser(Store st, Store.Room room, long uid, int position) {
        JsonObject b = st.userBase(uid);
        return o("uid", uid, "name", b.get("name"), "head", b.get("head"), "headbox", b.get("headbox"), "nameColor", b.get("nameColor"), "vipLevel", b.get("vipLevel"),
                "position", position, "admin", room != null && room.admins.contains(uid), "income", room == null ? 0 : room.contribution.getOrDefault(uid, 0L),
                "video", room != null && room.info.has("video_" + uid) && room.info.get("video_" + uid).getAsBoolean());
    }

    /** GuestLiveHello: who asks, accepts, rejects or hangs up. */
    private static JsonObject hello(Store st, long uid, String source) {
        return o("source", source, "head", guestUser(st, null, uid, 0));
    }

    /** GuestLiveBoard: the connected co-hosts (or the party seats) and how many wait. */
    private static JsonObject board(Store st, Store.Room room, List<Long> connecting) {
        JsonArray heads = new JsonArray();
        if (connecting != null) {
            for (int i = 0; i < connecting.size(); i++) {
                heads.add(guestUser(st, room, connecting.get(i), i + 1));
            }
        } else {
            room.seats.forEach((pos, u) -> heads.add(guestUser(st, room, u, pos)));
        }
        return o("headList", heads, "waiting", room.waiting.size());
    }

    /** PkUser: a host in a PK (status 1 while in it; the app leaves out the others, 0 and 2). */
    private static JsonObject pkUser(Store st, Store.Room room) {
        JsonObject b = st.userBase(room.anchor);
        return o("uid", room.anchor, "name", b.get("name"), "shortId", b.get("shortId"), "head", b.get("head"), "coverUrl", Store.str(room.info, "coverUrl"),
                "score", total(room.pkScore), "headList", new JsonArray(), "status", room.pkWith != 0 ? 1 : 0);
    }

    static JsonObject guests(Store st, List<Long> waiting, List<Long> connecting) {
        JsonArray w = new JsonArray(), c = new JsonArray();
        waiting.forEach(u -> w.add(st.userBase(u)));
        connecting.forEach(u -> c.add(st.userBase(u)));
        return o("waiting", w, "connecting", c);
    }

    private static JsonObject opts(Store.Room room) {
        if (!room.info.has("party_opts")) {
            room.info.add("party_opts", new JsonObject());
        }
        return room.info.getAsJsonObject("party_opts");
    }

    /** SeatStatus: how many seats, the room's type and each seat's mute and shut state. */
    private static JsonObject seatStatus(Store.Room room) {
        JsonArray seats = new JsonArray();
        for (int i = 1; i <= maxPosition(room); i++) {
            seats.add(o("position", i, "mute", room.seats.containsKey(i) && room.muted.contains(room.seats.get(i)), "shut", room.shutSeats.contains(i)));
        }
        return o("maxPosition", maxPosition(room), "partyRoomType", opts(room).get("partyRoomType"), "rtcStatusList", seats);
    }

    private static int maxPosition(Store.Room room) {
        JsonObject opts = opts(room);
        return opts.has("maxPosition") ? opts.get("maxPosition").getAsInt() : 8;
    }

    /** Moves a waiting user to the seat asked for, or the first free one. */
    private static void seat(ApiServer s, Store.Room room, long uid) {
        int want = room.info.has("want_" + uid) ? room.info.remove("want_" + uid).getAsInt() : 0;
        int seat = 0;
        if (want > 0 && !room.seats.containsKey(want) && !room.shutSeats.contains(want)) {
            seat = want;
        }
        for (int i = 1; seat == 0 && i <= maxPosition(room); i++) {
            if (!room.seats.containsKey(i) && !room.shutSeats.contains(i)) {
                seat = i;
            }
        }
        if (seat == 0) {
            throw new ApiServer.Fail("F_SEAT_OCCUPIED", "no free seat");
        }
        room.waiting.remove(uid);
        room.seats.values().removeIf(x -> x == uid);
        room.seats.put(seat, uid);
        s.toRoomUser(room.anchor, uid, "LIVE_RTC_ACCEPT", hello(s.store, uid, "party"));
        s.toRoom(room.anchor, "LIVE_RTC_BOARD", board(s.store, room, null), 0);
    }

    /** AudioGuestList: the mode, who waits and who sits where. */
    static JsonObject party(Store st, Store.Room room) {
        JsonArray waiting = new JsonArray(), seats = new JsonArray();
        room.waiting.forEach(u -> waiting.add(audioGuest(st, room, u, 0)));
        room.seats.forEach((pos, u) -> seats.add(audioGuest(st, room, u, pos)));
        JsonObject opts = opts(room);
        return o("mode", opts.has("mode") ? opts.get("mode").getAsInt() : 0, "waiting", waiting, "connecting", seats);
    }

    private static JsonObject audioGuest(Store st, Store.Room room, long uid, int position) {
        JsonObject g = st.userBase(uid);
        g.addProperty("position", position);
        g.addProperty("mute", room.muted.contains(uid));
        g.addProperty("video", room.info.has("video_" + uid) && room.info.get("video_" + uid).getAsBoolean());
        return g;
    }

    private static JsonObject grade(Store st, long uid) {
        long wins = 0, times = 0;
        for (JsonObject rec : records(st, uid)) {
            times++;
            wins += rec.getAsJsonObject("self").get("resultStatus").getAsInt() == 1 ? 1 : 0;
        }
        Store.Room room = st.rooms.get(uid);
        return o("user", st.userBase(uid), "times", times, "wins", wins, "status", room != null && room.pkWith != 0 ? 1 : 0, "countdownSeconds", 0);
    }

    private static List<JsonObject> records(Store st, long uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("pkRecords")) {
            if (e.getAsJsonObject().getAsJsonObject("self").get("uid").getAsLong() == uid) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject pk(Store st, Store.Room room) {
        JsonObject self = grade(st, room.anchor);
        self.addProperty("score", total(room.pkScore));
        JsonObject out = o("self", self, "srcAgoraChannelToken", rtc(st, room, room.anchor), "state", room.pkWith != 0 ? "PKING" : room.pkInvite != 0 ? "INVITING" : "IDLE");
        if (room.pkWith != 0) {
            Store.Room other = st.room(room.pkWith);
            JsonObject match = grade(st, other.anchor);
            match.addProperty("score", total(other.pkScore));
            out.add("match", match);
            out.add("destAgoraChannelToken", rtc(st, other, room.anchor));
        }
        return out;
    }

    private static JsonObject multiPk(Store st, Store.Room room) {
        JsonObject single = pk(st, room);
        JsonArray matchs = new JsonArray(), tokens = new JsonArray();
        if (single.has("match")) {
            matchs.add(single.remove("match"));
            tokens.add(single.remove("destAgoraChannelToken"));
        } else {
            // While inviting, the hosts matched to the invitation, until they accept or reject.
            st.rooms.values().stream().filter(x -> x.pkInvite == room.anchor).forEach(x -> {
                JsonObject g = grade(st, x.anchor);
                g.addProperty("countdownSeconds", x.pkCountdown); // the invitation's, which the list's invite sends again
                matchs.add(g);
                tokens.add(rtc(st, x, room.anchor));
            });
        }
        single.add("matchs", matchs);
        single.add("destAgoraChannelTokens", tokens);
        return single;
    }

    static long total(Map<Long, Long> scores) {
        return scores.values().stream().mapToLong(Long::longValue).sum();
    }

    /** GiftRank rows {user, count, lagBehind} from a uid -> amount map, highest first. */
    static JsonArray ranks(Store st, Map<Long, Long> amounts) {
        List<Map.Entry<Long, Long>> rows = new ArrayList<>(amounts.entrySet());
        rows.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray out = new JsonArray();
        long prev = -1;
        for (Map.Entry<Long, Long> e : rows) {
            out.add(o("user", st.userBase(e.getKey()), "count", e.getValue(), "lagBehind", prev < 0 ? 0 : prev - e.getValue()));
            prev = e.getValue();
        }
        return out;
    }
}
