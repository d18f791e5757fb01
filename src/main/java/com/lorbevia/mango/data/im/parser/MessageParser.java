/*
 * Turns raw instant-message JSON into typed payload wrappers, and separately pulls the client id
 * out of kick messages. The public parse methods read the message data and check its top-level
 * "action" against the ActionType the caller expects. They then take the nested "data" object,
 * read its "payloadType" and use it to pick a Gson target type. Every failure on the way, from
 * empty input to unknown enum names or malformed JSON, ends in a null return rather than an
 * exception, so callers must treat null as "not mine or unreadable".
 */
package com.lorbevia.mango.data.im.parser;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbevia.im.api.events.biz.InstantMessage;
import com.lorbevia.mango.data.im.payload.Onoff;
import com.lorbevia.mango.data.im.payload.PayloadType;
import com.lorbevia.mango.data.im.payload.PayloadWrapper;
import com.lorbevia.mango.data.im.payload.chat.ChatAudio;
import com.lorbevia.mango.data.im.payload.chat.ChatGift;
import com.lorbevia.mango.data.im.payload.chat.ChatImg;
import com.lorbevia.mango.data.im.payload.chat.ChatOffical;
import com.lorbevia.mango.data.im.payload.chat.ChatOfficalBrocasting;
import com.lorbevia.mango.data.im.payload.chat.ChatText;
import com.lorbevia.mango.data.im.payload.chat.ChatUserLevelUp;
import com.lorbevia.mango.data.im.payload.chat.ChatVideo;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveBoard;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveCount;
import com.lorbevia.mango.data.im.payload.guestlive.GuestLiveHello;
import com.lorbevia.mango.data.im.payload.live.LiveAction;
import com.lorbevia.mango.data.im.payload.live.LiveAudience;
import com.lorbevia.mango.data.im.payload.live.LiveChat;
import com.lorbevia.mango.data.im.payload.live.LiveComplete;
import com.lorbevia.mango.data.im.payload.live.LiveEntry;
import com.lorbevia.mango.data.im.payload.live.LiveFollow;
import com.lorbevia.mango.data.im.payload.live.LiveGift;
import com.lorbevia.mango.data.im.payload.live.LiveLuckGift;
import com.lorbevia.mango.data.im.payload.live.LiveNotification;
import com.lorbevia.mango.data.im.payload.live.LiveStatistics;
import com.lorbevia.mango.data.im.payload.live.LiveText;
import com.lorbevia.mango.data.im.payload.live.LiveVipEntry;
import com.lorbevia.mango.data.im.payload.pk.PkBoard;
import com.lorbevia.mango.data.im.payload.pk.PkCountdown;
import com.lorbevia.mango.data.im.payload.pk.PkInvitation;
import com.lorbevia.mango.data.im.payload.pk.PkResult;
import com.lorbevia.mango.util.Logger;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class MessageParser {
    public static final String TAG = "MessageParser";

    /**
     * Reads only the top-level "clientId" of the message data; returns null for a null message,
     * empty data or JSON that does not parse.
     */
    public static String parseKick(InstantMessage message) {
        if (message == null) {
            return null;
        }

        String jsonMsg = message.getData();
        if (TextUtils.isEmpty(jsonMsg)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonMsg);
            // optString gives an empty string, not null, when the key is absent, so that case
            // differs from a parse failure.
            return jsonObject.optString("clientId");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Entry point for messages from the IM layer; a null message or empty data returns null before
     * anything is logged.
     */
    public static PayloadWrapper parse(InstantMessage message, ActionType targetAction) {
        if (message == null) {
            return null;
        }

        String jsonMsg = message.getData();
        if (TextUtils.isEmpty(jsonMsg)) {
            return null;
        }

        Logger.logInfo(TAG, "instant message:" + jsonMsg);
        return parse(jsonMsg, targetAction);
    }

    /**
     * Also callable with an already extracted JSON string. Example:
     * {"action":"LIVE","data":{"payloadType":"LIVE_USER_GIFT",...}} with targetAction LIVE yields
     * a PayloadWrapper whose payload is a LiveGift, while the same text with targetAction CHAT
     * returns null.
     */
    public static PayloadWrapper parse(String jsonMsg, ActionType targetAction) {
        try {
            JSONObject jsonObject = new JSONObject(jsonMsg);
            String action = jsonObject.optString("action");
            // A missing or empty action carries no routing information, so the message is dropped.
            if (TextUtils.isEmpty(action)) {
                return null;
            }
            // valueOf is case-sensitive and throws IllegalArgumentException for any name other
            // than LIVE, CHAT or SYS (for example "live"); the catch below turns that into null.
            ActionType actionType = ActionType.valueOf(action);
            // A message for another action type is not an error: it falls through silently to the
            // final null return.
            if (actionType.equals(targetAction)) {
                // getJSONObject, unlike optJSONObject, throws when "data" is missing or is not an
                // object, which also ends in null.
                JSONObject data = jsonObject.getJSONObject("data");
                String payloadTypeStr = data.optString("payloadType");
                // An absent payloadType comes back from optString as an empty string, and valueOf
                // throws for that or for any unknown name; both are caught below.
                PayloadType payloadType = PayloadType.valueOf(payloadTypeStr);
                // The whole data object, payloadType included, is handed to Gson, so the wrapper
                // is filled from the keys of data, not from the outer message.
                return parse(data.toString(), payloadType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Maps a payload type to the generic wrapper type Gson should build. Each TypeToken subclass
     * keeps its type argument at runtime, which PayloadWrapper.class alone would lose. Cases
     * stacked without a break share one class; for example, all four PK invitation events decode
     * to PkInvitation. This is called only from inside the try of the public parse, so a Gson
     * exception here also ends in null.
     */
    private static PayloadWrapper parse(String jsonMsg, PayloadType payloadType) {
        Type type = null;
        switch (payloadType) {
            case LIVE_SYS_TEXT:
            case LIVE_WARN:
                type = new TypeToken<PayloadWrapper<LiveText>>() {
                }.getType();
                break;

            case LIVE_USER_CHAT:
                type = new TypeToken<PayloadWrapper<LiveChat>>() {
                }.getType();
                break;

            case LIVE_PK_INVITED:
            case LIVE_PK_INVITE_CANCEL:
            case LIVE_PK_INVITE_ACCEPT:
            case LIVE_PK_INVITE_REJECT:
                type = new TypeToken<PayloadWrapper<PkInvitation>>() {
                }.getType();
                break;
            case LIVE_PK_RUSH:
            case LIVE_PK_END:
                type = new TypeToken<PayloadWrapper<PkCountdown>>() {
                }.getType();
                break;
            case LIVE_PK_BEGIN:
            case LIVE_PK_BOARD:
                type = new TypeToken<PayloadWrapper<PkBoard>>() {
                }.getType();
                break;
            case LIVE_PK_WIN:
                type = new TypeToken<PayloadWrapper<PkResult>>() {
                }.getType();
                break;
            case LIVE_DIAMOND_CHANGE:
                type = new TypeToken<PayloadWrapper<LiveStatistics>>() {
                }.getType();
                break;
            case LIVE_AUDIENCE_CHANGE:
                type = new TypeToken<PayloadWrapper<LiveAudience>>() {
                }.getType();
                break;
            case LIVE_STREAMING_COMPLETE:
                type = new TypeToken<PayloadWrapper<LiveComplete>>() {
                }.getType();
                break;
            case LIVE_USER_ACTION:
                type = new TypeToken<PayloadWrapper<LiveEntry>>() {
                }.getType();
                break;
            case LIVE_USER_CAR:
                type = new TypeToken<PayloadWrapper<LiveVipEntry>>() {
                }.getType();
                break;
            case LIVE_USER_GIFT:
                type = new TypeToken<PayloadWrapper<LiveGift>>() {
                }.getType();
                break;
            case LIVE_USER_GIFT_LUCK:
                type = new TypeToken<PayloadWrapper<LiveLuckGift>>() {
                }.getType();
                break;
            case LIVE_FOLLOW_TIPS:
                type = new TypeToken<PayloadWrapper<LiveFollow>>() {
                }.getType();
                break;
            case LIVE_USER_OTHER:
                type = new TypeToken<PayloadWrapper<LiveAction>>() {
                }.getType();
                break;
            case LIVE_HUODONG_WORLD:
                type = new TypeToken<PayloadWrapper<LiveNotification>>() {
                }.getType();
                break;
            // Kick, forbid and admin events all carry an on/off style Onoff payload.
            case LIVE_KICK:
            case LIVE_FORBID:
            case LIVE_ADMIN:
                type = new TypeToken<PayloadWrapper<Onoff>>() {
                }.getType();
                break;
            // The guest-live request, reject, accept and hang-up events share GuestLiveHello;
            // count and board updates have their own types.
            case LIVE_RTC_HELO:
            case LIVE_RTC_REJECT:
            case LIVE_RTC_ACCEPT:
            case LIVE_RTC_HANG_UP:
                type = new TypeToken<PayloadWrapper<GuestLiveHello>>() {
                }.getType();
                break;
            case LIVE_RTC_COUNT:
                type = new TypeToken<PayloadWrapper<GuestLiveCount>>() {
                }.getType();
                break;
            case LIVE_RTC_BOARD:
                type = new TypeToken<PayloadWrapper<GuestLiveBoard>>() {
                }.getType();
                break;
            // USER_ and OFFICIAL types map to chat payload classes and the cases above to live
            // ones; nothing here checks that the group matches the message's action.
            case USER_TEXT:
                type = new TypeToken<PayloadWrapper<ChatText>>() {
                }.getType();
                break;
            case USER_IMG:
                type = new TypeToken<PayloadWrapper<ChatImg>>() {
                }.getType();
                break;
            case USER_AUDIO:
                type = new TypeToken<PayloadWrapper<ChatAudio>>() {
                }.getType();
                break;
            case USER_VIDEO:
                type = new TypeToken<PayloadWrapper<ChatVideo>>() {
                }.getType();
                break;
            case USER_GIFT:
                type = new TypeToken<PayloadWrapper<ChatGift>>() {
                }.getType();
                break;
            case USER_LEVEL_UP:
                type = new TypeToken<PayloadWrapper<ChatUserLevelUp>>() {
                }.getType();
                break;
            case OFFICIAL:
                type = new TypeToken<PayloadWrapper<ChatOffical>>() {
                }.getType();
                break;
            case OFFICIAL_BROADCASTING:
                type = new TypeToken<PayloadWrapper<ChatOfficalBrocasting>>() {
                }.getType();
                break;
            // For any PayloadType constant not listed above, type stays null.
            default:
                break;
        }

        // The declared return type is raw, but the payload's runtime class follows the type chosen
        // in the switch.
        Gson gson = new Gson();
        return gson.fromJson(jsonMsg, type);
    }
}
